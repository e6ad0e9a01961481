/*
 * Converts text to lower-case pinyin one character at a time through the Pinyin library, and tests
 * whether a string is made only of ASCII letters.
 */
package greendao.util;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.regex.Pattern;

/**
 * 汉字转拼音工具类
 */
public class PinYinHelper {

    /**
     * 获得字母正则
     */
    private final static String PATTERN_LETTER = "^[a-zA-Z]+$";

    /**
     * 获取汉字的拼音（小写）
     *
     * @param chinese
     * @return
     */
    public static String getPingYin(String chinese) {
        // A null argument throws NullPointerException here; surrounding whitespace is dropped, and
        // an empty string yields an empty result.
        chinese = chinese.trim();
        String pinyinName = "";
        char[] nameChar = chinese.toCharArray();
        for (int i = 0; i < nameChar.length; i++) {
            String str = Pinyin.toPinyin(nameChar[i]);
            pinyinName += str;
        }
        return pinyinName.toLowerCase();

    }

    /**
     * 是否为字母
     * @param str
     * @return
     */
    public static boolean isLetter(String str){
        // Pattern.matches needs the whole string to match, so the empty string, or any digit,
        // space or non-ASCII letter, gives false.
        return Pattern.matches(PATTERN_LETTER, str);
    }


}

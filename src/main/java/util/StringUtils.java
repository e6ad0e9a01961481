package util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /** Colour of the matched key words when the caller passes no context. */
    private static final int HIGH_LIGHT_COLOR = Color.parseColor("#2E7CF6");

    private static final Pattern TELEPHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, "" or text of white space only.
     */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isEmptyString(String str) {
        return isEmpty(str);
    }

    public static boolean isNotEmptyString(String str) {
        return !isEmpty(str);
    }

    /**
     * The last path segment of a path or url, without a query or fragment. With withSuffix false
     * the extension is cut off ("a/b/c.jpg" gives "c.jpg" or "c").
     */
    public static String getFileNameByPath(String path, boolean withSuffix) {
        if (isEmpty(path)) {
            return "";
        }
        String name = path;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        if (!withSuffix) {
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
        }
        return name;
    }

    /**
     * The extension of the file a path names, "" when it has none. With withDot true the dot is
     * kept (".jpg"), otherwise not ("jpg").
     */
    public static String getFileTypeByPath(String path, boolean withDot) {
        String name = getFileNameByPath(path, true);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return withDot ? name.substring(dot) : name.substring(dot + 1);
    }

    /**
     * Half-width to full-width: ASCII 33..126 move to U+FF01..U+FF5E and a space becomes U+3000,
     * so mixed text lines up in a TextView.
     */
    public static String ToSBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * Marks every case-insensitive occurrence of each key word in text with the highlight colour.
     * context may be null; it is only used for its theme colour when given.
     */
    public static SpannableStringBuilder getHighLightKeyWord(Context context, String text, List<String> keyWords) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (isEmpty(text) || keyWords == null || keyWords.isEmpty()) {
            return builder;
        }
        int color = HIGH_LIGHT_COLOR;
        if (context != null) {
            android.util.TypedValue value = new android.util.TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                    && value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= android.util.TypedValue.TYPE_LAST_COLOR_INT) {
                color = value.data;
            }
        }
        String lower = text.toLowerCase(Locale.getDefault());
        for (String keyWord : keyWords) {
            if (isEmpty(keyWord)) {
                continue;
            }
            String key = keyWord.toLowerCase(Locale.getDefault());
            int start = lower.indexOf(key);
            while (start >= 0) {
                int end = start + key.length();
                builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = lower.indexOf(key, end);
            }
        }
        return builder;
    }

    /**
     * Splits a search text into runs of Chinese characters, letters and digits; any other
     * character only separates runs. "张三abc138" gives [张三, abc, 138].
     */
    public static ArrayList<String> splitWithAnyChracter(String content) {
        SplitWithAnyCharacterBean bean = splitWithAnyCharacterBean(content);
        ArrayList<String> result = new ArrayList<>();
        result.addAll(bean.getHanZi());
        result.addAll(bean.getZiMu());
        result.addAll(bean.getShuZi());
        return result;
    }

    /**
     * The runs of splitWithAnyChracter, kept apart by kind.
     */
    public static SplitWithAnyCharacterBean splitWithAnyCharacterBean(String content) {
        ArrayList<String> hanZi = new ArrayList<>();
        ArrayList<String> ziMu = new ArrayList<>();
        ArrayList<String> shuZi = new ArrayList<>();
        if (content != null) {
            StringBuilder run = new StringBuilder();
            int runKind = 0;
            for (int i = 0; i <= content.length(); i++) {
                int kind = 0;
                char ch = 0;
                if (i < content.length()) {
                    ch = content.charAt(i);
                    if (ch >= '\u4e00' && ch <= '\u9fa5') {
                        kind = 1;
                    } else if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
                        kind = 2;
                    } else if (ch >= '0' && ch <= '9') {
                        kind = 3;
                    }
                }
                if (kind != runKind && run.length() > 0) {
                    (runKind == 1 ? hanZi : runKind == 2 ? ziMu : shuZi).add(run.toString());
                    run.setLength(0);
                }
                if (kind != 0) {
                    run.append(ch);
                }
                runKind = kind;
            }
        }
        SplitWithAnyCharacterBean bean = new SplitWithAnyCharacterBean();
        bean.setHanZi(hanZi);
        bean.setZiMu(ziMu);
        bean.setShuZi(shuZi);
        return bean;
    }

    /**
     * An 11-digit mainland mobile number starting with 13..19.
     */
    public static boolean isTelephoneNum(String telephone) {
        return telephone != null && TELEPHONE.matcher(telephone).matches();
    }

    /**
     * A duration in whole seconds as "mm:ss", or "hh:mm:ss" from one hour on; "" for empty or
     * non-numeric text.
     */
    public static String getSightDuration(String duration) {
        if (isEmpty(duration)) {
            return "";
        }
        int dur;
        try {
            dur = Integer.parseInt(duration.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        if (dur <= 0) {
            return "00:00";
        }
        if (dur >= 360000) {
            return "99:59:59";
        }
        int hour = dur / 3600;
        int minute = dur % 3600 / 60;
        int second = dur % 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }
}

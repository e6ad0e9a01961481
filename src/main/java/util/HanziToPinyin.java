package util;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;

/**
 * Splits text into tokens: runs of Latin letters/digits/other characters stay as they are, each
 * Chinese character becomes its pinyin in upper case ("张a" gives ZHANG, a).
 */
public class HanziToPinyin {

    private static final HanziToPinyin INSTANCE = new HanziToPinyin();

    /**
     * One piece of the input: source is the original text, target the pinyin (for a Chinese
     * character) or the text itself.
     */
    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null || input.length() == 0) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        int runType = 0;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.isWhitespace(c)) {
                addRun(tokens, run, runType);
                runType = 0;
                continue;
            }
            if (Pinyin.isChinese(c)) {
                addRun(tokens, run, runType);
                runType = 0;
                tokens.add(new Token(Token.PINYIN, String.valueOf(c), Pinyin.toPinyin(c)));
                continue;
            }
            int type = c < 128 ? Token.LATIN : Token.UNKNOWN;
            if (type != runType) {
                addRun(tokens, run, runType);
                runType = type;
            }
            run.append(c);
        }
        addRun(tokens, run, runType);
        return tokens;
    }

    private static void addRun(ArrayList<Token> tokens, StringBuilder run, int type) {
        if (run.length() > 0) {
            tokens.add(new Token(type, run.toString(), run.toString()));
            run.setLength(0);
        }
    }
}

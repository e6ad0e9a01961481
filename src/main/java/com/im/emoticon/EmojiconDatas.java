/*
 * Static table pairing emoji text codes with drawable ids by array index, plus an array of
 * NORMAL-type Emojicon objects built once when the class loads. Code i in emojis goes with icon i
 * in icons, so both arrays must keep the same order. Both getters return the live arrays
 * themselves.
 */
package com.im.emoticon;

import com.zg.IM.R;

public class EmojiconDatas {

    /**
     * Text codes; each index must line up with the drawable at the same index in icons. Both
     * arrays hold 105 entries.
     */
    public static String[] emojis = new String[]{
            "[):]", "[:-o]", "[:@]", "[:(]", "[(a)]", "[(})]", "[({)]", "[:D]",
            "[:p]", "[:s]", "[:'(]", "[8o|]", "[+o(]", "[*-)]", "[;)]",
            "[(H)]", "[:$]", "[:|]", "[8-|]", "[|-)]", "[:-#]", "[:-*]",
            "[^o)]", "[8-)]", "[(S)]", "[<o)]", "[(u)]", "[(#)]", "[(*)]",
            "[(k)]", "[(R)]", "[(W)]", "[(F)]", "[(|)]", "[(D)]", "[机智]",
            "[捂脸哭]", "[笑哭]", "[抱拳]", "[鼓掌]", "[OK]", "[忙疯了]", "[让人头大]", "[看不见]",
            "[大笑]", "[流汗]", "[天啊]", "[惊讶]", "[迎新]", "[疑问]", "[完成]",
            "[加油]", "[耶]", "[赞]", "[呲牙]", "[开心]", "[惊愕]", "[恭喜]",
            "[可怜]", "[比心]", "[免打扰]", "[笑]", "[庆祝]", "[收到]", "[牛]",
            "[干]", "[酷]", "[哇]",  "[通知]", "[发怒]", "[飞吻]",
            "[爱慕]", "[财迷]", "[捧脸]", "[小天才]", "[专注]",
            "[小天使]", "[抱大腿]", "[yes]", "[no]", "[大富翁]", "[送花]", "[加1]", "[满分]",
            "[邮件]",  "[@]","[红包]", "[煤炭]", "[机器人]", "[生日蛋糕]", "[晚安]", "[太阳]", "[烟花]", "[徽章]", "[红心]"
            , "[彩虹]", "[嘴唇]", "[星星]", "[握手]", "[拱拳]", "[点赞]"
            , "[没问题]", "[胜利]", "[加油干]", "[拳头]"
    };

    /**
     * The order here is positional, not numeric, and some ids appear out of sequence on purpose to
     * match their codes. Reordering would attach the wrong image to a code.
     */
    public static int[] icons = new int[]{
            R.drawable.version1_1, R.drawable.version1_2, R.drawable.version1_3,
            R.drawable.version1_4, R.drawable.version1_5, R.drawable.version1_6, R.drawable.version1_7,
            R.drawable.version1_8, R.drawable.version1_9, R.drawable.version1_10, R.drawable.version1_11,
            R.drawable.version1_12, R.drawable.version1_13, R.drawable.version1_14, R.drawable.version1_15,
            R.drawable.version1_16, R.drawable.version1_17, R.drawable.version1_18, R.drawable.version1_19,
            R.drawable.version1_20, R.drawable.version1_21, R.drawable.version1_22, R.drawable.version1_23,
            R.drawable.version1_24, R.drawable.version1_25, R.drawable.version1_26, R.drawable.version1_27,
            R.drawable.version1_28, R.drawable.version1_29, R.drawable.version1_30, R.drawable.version1_31,
            R.drawable.version1_32, R.drawable.version1_33, R.drawable.version1_34, R.drawable.version1_35,
            R.drawable.version1_36, R.drawable.version1_37, R.drawable.version1_38, R.drawable.version1_39,
            R.drawable.version1_40, R.drawable.version1_41, R.drawable.version1_42, R.drawable.version1_43,
            R.drawable.version1_44, R.drawable.version1_45, R.drawable.version1_46, R.drawable.version1_47,
            R.drawable.version1_48, R.drawable.version1_49, R.drawable.version1_50, R.drawable.version1_51,
            R.drawable.version1_52, R.drawable.version1_53, R.drawable.version1_54, R.drawable.version1_55,
            R.drawable.version1_56, R.drawable.version1_57, R.drawable.version1_58, R.drawable.version1_59,
            R.drawable.version1_60, R.drawable.version1_61, R.drawable.version1_62, R.drawable.version1_63,
            R.drawable.version1_64, R.drawable.version1_65, R.drawable.version1_66, R.drawable.version1_67,
            R.drawable.version1_68, R.drawable.version1_69, R.drawable.version1_70, R.drawable.version1_71,
            R.drawable.version1_72, R.drawable.version1_73, R.drawable.version1_74, R.drawable.version1_75,
            R.drawable.version1_76, R.drawable.version1_77, R.drawable.version1_78, R.drawable.version1_79,
            R.drawable.version1_80, R.drawable.version1_81, R.drawable.version1_82, R.drawable.version1_84,
            R.drawable.version1_85, R.drawable.version1_86, R.drawable.version1_87, R.drawable.version1_88,
            R.drawable.version1_89, R.drawable.version1_90, R.drawable.version1_91, R.drawable.version1_92,
            R.drawable.version1_93, R.drawable.version1_94, R.drawable.version1_95, R.drawable.version1_96,
            R.drawable.version1_97, R.drawable.version1_98, R.drawable.version1_100, R.drawable.version1_83,
            R.drawable.version1_102, R.drawable.version1_101, R.drawable.version1_103,R.drawable.version1_104,
            R.drawable.version1_105, R.drawable.version1_106

    };

    /**
     * Returns the shared array itself, so writes by a caller change the table for everyone.
     */
    public static String[] getEmojiconCode() {
        return emojis;
    }

    public static int[] getEmojiconId() {
        return icons;
    }

    private static Emojicon[] createData() {
        Emojicon[] datas = new Emojicon[icons.length];
        // Loops over icons.length and indexes emojis with the same i, so emojis must be at least
        // as long.
        for (int i = 0; i < icons.length; i++) {
            datas[i] = new Emojicon(icons[i], emojis[i], Emojicon.Type.NORMAL);
        }
        return datas;
    }


    /**
     * Must stay below both arrays: static fields initialise in source order, and createData run
     * earlier would read null arrays.
     */
    private static final Emojicon[] DATA = createData();

    public static Emojicon[] getData() {
        return DATA;
    }
}

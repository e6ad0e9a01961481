/*
 * Builds, once per class load, a fixed table of chat emoticons, where each bracketed text token is
 * paired with a drawable resource and a list of short caption strings. Three parallel sequences
 * are matched by position only: the token array, the drawable array and the ordered list of
 * caption arrays built in initTipsMap. The static initializer fills tipsMap first, then builds one
 * EmojiconEntry per token into an insertion-ordered map. getEmojiconMap then hands out that shared
 * map.
 */
package com.im.emoticon;

import com.zg.IM.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is static, and the static block runs when the class is first initialized, for example
 * on the first call to getEmojiconMap.
 */
public class EmojiconDataMap {
	/**
	 * Each token's index ties it to icons and to initTipsMap's list. The order here is also the
	 * iteration order of getEmojiconMap, and tokens must be distinct to each get their own entry.
	 */
	public static String[] emojis = { "[机智]", "[捂脸哭]", "[笑哭]", "[抱拳]", "[鼓掌]", "[OK]", "[忙疯了]",
			"[让人头大]", "[看不见]", "[大笑]", "[流汗]", "[天啊]", "[惊讶]", "[迎新]",
			"[疑问]","[完成]","[加油]","[耶]", "[赞]", "[呲牙]", "[开心]",
			"[惊愕]", "[恭喜]", "[可怜]", "[比心]", "[免打扰]",
			"[笑]", "[庆祝]","[收到]", "[牛]", "[干]", "[酷]", "[哇]", "[通知]",
			"[发怒]", "[飞吻]", "[爱慕]", "[财迷]",
			"[捧脸]","[小天才]" ,"[专注]", "[小天使]", "[抱大腿]","[yes]",
			"[no]", "[大富翁]","[送花]" ,"[加1]",
			"[满分]","[邮件]", "[@]", "[红包]",
			"[煤炭]", "[机器人]","[生日蛋糕]",
			"[晚安]","[太阳]","[烟花]",
			"[徽章]", "[红心]", "[彩虹]", "[嘴唇]",
			"[星星]", "[握手]", "[拱拳]", "[点赞]",
			"[没问题]", "[胜利]", "[加油干]", "[拳头]"
			};

	// icons[i] is the drawable for emojis[i]
	public static int[] icons = new int[] { R.drawable.version1_36,
			R.drawable.version1_37, R.drawable.version1_38,
			R.drawable.version1_39, R.drawable.version1_40,
			R.drawable.version1_41, R.drawable.version1_42,
			R.drawable.version1_43, R.drawable.version1_44,
			R.drawable.version1_45, R.drawable.version1_46,
			R.drawable.version1_47, R.drawable.version1_48,
			R.drawable.version1_49, R.drawable.version1_50,
			R.drawable.version1_51, R.drawable.version1_52,
			R.drawable.version1_53, R.drawable.version1_54,
			R.drawable.version1_55, R.drawable.version1_56,
			R.drawable.version1_57, R.drawable.version1_58,
			R.drawable.version1_59, R.drawable.version1_60,
			R.drawable.version1_61, R.drawable.version1_62,
			R.drawable.version1_63, R.drawable.version1_64,
			R.drawable.version1_65, R.drawable.version1_66,
			R.drawable.version1_67, R.drawable.version1_68,
			R.drawable.version1_69, R.drawable.version1_70,
			R.drawable.version1_71, R.drawable.version1_72,
			R.drawable.version1_73, R.drawable.version1_74,
			R.drawable.version1_75, R.drawable.version1_76,
			R.drawable.version1_77, R.drawable.version1_78,
			R.drawable.version1_79, R.drawable.version1_80,
			R.drawable.version1_81, R.drawable.version1_82,
			R.drawable.version1_84, R.drawable.version1_85,
			R.drawable.version1_86, R.drawable.version1_87,
			R.drawable.version1_88, R.drawable.version1_89,
			R.drawable.version1_90, R.drawable.version1_91,
			R.drawable.version1_92, R.drawable.version1_93,
			R.drawable.version1_94, R.drawable.version1_95,
			R.drawable.version1_96, R.drawable.version1_97,
			R.drawable.version1_98, R.drawable.version1_100,
			R.drawable.version1_83, R.drawable.version1_102,
			R.drawable.version1_101, R.drawable.version1_103,
			R.drawable.version1_104, R.drawable.version1_105,
			R.drawable.version1_106

	};

	/**
	 * Filled only by initTipsMap and keyed by token; a token that received no caption array has no
	 * key here, so a lookup returns null.
	 */
	public static Map<String, List<String>> tipsMap = new HashMap();
	
	/**
	 * The number in each array name matches a drawable number, not a position. ee54Tips lands at
	 * index 54 - 36 = 18, which is "[赞]", only because initTipsMap adds it eighteenth. The order
	 * of these declarations has no effect.
	 */
	public static String[] ee54Tips={ "你真棒！","你太厉害啦！","你太帅啦！","你真了不起！","牛!"};
	public static String[] ee36Tips={ "给力！","有内味了。","看好你哟！","精神小伙！","你懂得~"};
	public static String[] ee58Tips={ "拜托拜托…","恭喜发财！","有劳了。"};
	public static String[] ee74Tips={ "乖巧，懂事。","敲可爱。","没事，我就看看。"};	
	public static String[] ee52Tips={ "奥力给！","加油，星禾人！","因为相信，所以看见。","永不言弃！"};
	public static String[] ee49Tips={ "热烈欢迎！","给你打call。","万岁~"};
	public static String[] ee41Tips={ "小事一桩！","没问题！","So easy!","谋闷台~"};
	public static String[] ee60Tips={ "爱你哟！","送你一颗小心心。","笔芯~"};
	public static String[] ee37Tips={ "我太难了。","好尴尬。","又丢人惹。"};
	public static String[] ee83Tips={ "幸会幸会。","合作愉快。","达成一致。"};
	public static String[] ee39Tips={ "多谢！","后会有期！","辛苦辛苦！","在下佩服！","受累了！"};
	public static String[] ee51Tips={ "nice！","太棒了！","BINGO!","完美～"};
	public static String[] ee48Tips={ "what？","哇哦！","哦买噶！","纳尼～"};
	public static String[] ee44Tips={ "看不下去！","听不见看不到！","我不看！"};
	public static String[] ee91Tips={ "生日快乐！","破蛋快乐！","永远18！"};
	public static String[] ee53Tips={ "666","开心到飞起。","nice！","呜呼！"};
	public static String[] ee43Tips={ "Amazing！","真让人摸不着头脑！","发愁～"};
	public static String[] ee94Tips={ "祝贺祝贺。","一起happy。","嗨起来！"};
	public static String[] ee89Tips={ "脸黑！","黑人笑脸！"};
	public static String[] ee92Tips={ "晚安梦到我","good night","好梦～"};
	public static String[] ee69Tips={ "注意注意","号外号外","敲黑板！","请回电话！","请回微信！"};
	public static String[] ee67Tips={ "cool！","666～","牛！"};
	public static String[] ee71Tips={ "谢谢亲。","么么哒～"};
	public static String[] ee38Tips={ "哈哈哈～","太搞笑了～","笑出鱼尾纹～"};
	public static String[] ee72Tips={ "哇！","好喜欢！","期待！"};
	public static String[] ee73Tips={ "我出来打工不为钱我为什么！"};
	public static String[] ee64Tips={ "明白！","好的。","了解。"};
	public static String[] ee81Tips={ "有钱任性！","买！","不缺钱儿！","家里有矿！"};
	public static String[] ee55Tips={ "嘿嘿嘿。","调皮！","嘻嘻 ！"};
	public static String[] ee61Tips={ "正忙，勿cue！","请勿打扰！","正忙，等会儿再找！"};
	public static String[] ee78Tips={ "爱我别走！","ball ball了！","大佬！大佬！救救孩子吧","求求了～"};
	public static String[] ee66Tips={ "干就完事！","努力工作ing！","就是干！"};
	public static String[] ee93Tips={ "满满的正能量。","明媚～","早上好！老铁"};
	public static String[] ee63Tips={ "恭喜恭喜。","下班了！","撒花撒花。"};
	public static String[] ee76Tips={ "废寝忘食中！","专注读书"};
	public static String[] ee75Tips={ "你可真是个小机灵鬼。","棒棒棒！","机智！"};
	public static String[] ee57Tips={ "不是吧....","我的天呐","我滴个神呐～"};
	public static String[] ee90Tips={ "托管中...","待机状态...","忙碌中..."};
	public static String[] ee87Tips={ "提醒!","注意。","画重点！"};
	public static String[] ee70Tips={ "抽出我的八十米大砍刀!","气死我惹!"};
	public static String[] ee42Tips={ "打工人打工魂！","先赚他个一百亿！","燃烧我的卡路里！","疯狂码农！","沉迷工作！","忙疯了！","疯狂加班中！"};
	public static String[] ee79Tips={ "是的。","你说对了。","就是这样。"};
	public static String[] ee65Tips={ "厉害了！","真优秀！","666～"};
	public static String[] ee77Tips={ "感谢！","小天使"};
	public static String[] ee56Tips={ "哈哈哈～","抑制不住内心的喜悦～","我太高兴了～"};
	public static String[] ee62Tips={ "好的！","开心！","期待！"};
	public static String[] ee95Tips={ "你真棒！","奖励徽章一枚！"};
	public static String[] ee82Tips={ "送你一朵小花花！","感谢！"};
	public static String[] ee85Tips={ "优秀！","perfect！","漂亮！","可以可以！","满分！"};
	public static String[] ee86Tips={ "您有一封邮件，请注意查收","请回复QA邮件。"};
	public static String[] ee40Tips={ "真棒！","厉害了。","掌声响起来！","此处应有掌声！"};
	public static String[] ee45Tips={ "2333333～","哈哈哈哈哈哈～","hhhhhhhh～","哄堂大笑了，家人们～"};
	public static String[] ee84Tips={ "附议！","算我一个！","赞同！"};
	public static String[] ee80Tips={ "拒绝。","不同意。","pass"};
	public static String[] ee59Tips={ "ball ball了！","可怜可怜孩子吧！","嘤嘤嘤～","QAQ～","同情你！"};
	public static String[] ee68Tips={ "星星眼！","太酷了吧！","好喜欢！","哎呦我去~"};
	public static String[] ee47Tips={ "这也太内啥了吧～","omg～","啊这...","啊？！"};
	public static String[] ee46Tips={ "额…","啊这。。。","emmm～","无语。","你这样会没朋友的~"};
	public static String[] ee50Tips={ "什么意思？","不懂哎","认真的？","谁在cue我？","what's happend？","啥？"};
	public static String[] ee88Tips={ "谢谢老板～","恭喜发财，红包拿来～","老板大气～","感谢老板的一百个飞机～"};
	public static String[] ee96Tips={ "送你一颗小红心。","大大的拥抱！","好有爱呀！"};
	public static String[] ee97Tips={ "雨过天晴。","坚持就是胜利！","风雨过后，便是彩虹！"};
	public static String[] ee98Tips={ "给你一个吻。"};	
	public static String[] ee100Tips={ "星光无限！","星辰大海！"};
	public static String[] ee101Tips={ "给力！","超级棒！","强烈支持！","赞同！"};
	public static String[] ee102Tips={ "麻烦您了！","后会有期！","幸会幸会！","让您费心了！"};
	public static String[] ee103Tips={ "没问题！","好的，收到。","明白，马上执行。"};
	public static String[] ee104Tips={ "我赢了！","超开心，耶！"};
	public static String[] ee105Tips={ "加油干！","路径最短！","兄弟们，加油！"};
	public static String[] ee106Tips={ "火力全开！","一往无前！"};
	
	/**
	 * A LinkedHashMap keeps entries in emojis order. It and the arrays above are declared before
	 * the static block, because static initializers run top to bottom and would otherwise see
	 * null.
	 */
	public static Map<String, EmojiconEntry> emojiconEntryMap = new LinkedHashMap<String, EmojiconEntry>();

	static {
		// Must run before the loop, since each entry's description is read from tipsMap.
		initTipsMap();
		
		// Runs over emojis.length, so icons must be at least that long. A shorter icons array
		// throws ArrayIndexOutOfBoundsException here and fails class initialization.
		for (int x = 0; x < emojis.length; x++) {
			EmojiconEntry entry = new EmojiconEntry();
			entry.setKey(emojis[x]);
			entry.setValue(icons[x]);
			// Null when the token got no caption list in initTipsMap.
			entry.setDesc(tipsMap.get(emojis[x]));
			
			// A repeated token would replace the earlier entry's value while keeping the first
			// one's position in iteration order.
			emojiconEntryMap.put(emojis[x], entry);
		}
	}
	
	/**
	 * Relies purely on add order. Inserting or dropping one line shifts every later caption list
	 * onto the wrong token, with no error raised.
	 */
	private static void initTipsMap(){
		// list.get(i) holds the tips for emojis[i], in the same order as icons
		List<String[]> list=new ArrayList();
		list.add(ee36Tips);
		list.add(ee37Tips);
		list.add(ee38Tips);
		list.add(ee39Tips);
		list.add(ee40Tips);
		list.add(ee41Tips);
		list.add(ee42Tips);
		list.add(ee43Tips);
		list.add(ee44Tips);
		list.add(ee45Tips);
		list.add(ee46Tips);
		list.add(ee47Tips);
		list.add(ee48Tips);
		list.add(ee49Tips);
		list.add(ee50Tips);
		list.add(ee51Tips);
		list.add(ee52Tips);
		list.add(ee53Tips);
		list.add(ee54Tips);
		list.add(ee55Tips);
		list.add(ee56Tips);
		list.add(ee57Tips);
		list.add(ee58Tips);
		list.add(ee59Tips);
		list.add(ee60Tips);
		list.add(ee61Tips);
		list.add(ee62Tips);
		list.add(ee63Tips);
		list.add(ee64Tips);
		list.add(ee65Tips);
		list.add(ee66Tips);
		list.add(ee67Tips);
		list.add(ee68Tips);
		list.add(ee69Tips);
		list.add(ee70Tips);
		list.add(ee71Tips);
		list.add(ee72Tips);
		list.add(ee73Tips);
		list.add(ee74Tips);
		list.add(ee75Tips);
		list.add(ee76Tips);
		list.add(ee77Tips);
		list.add(ee78Tips);
		list.add(ee79Tips);
		list.add(ee80Tips);
		list.add(ee81Tips);
		list.add(ee82Tips);
		list.add(ee84Tips);
		list.add(ee85Tips);
		list.add(ee86Tips);
		list.add(ee87Tips);
		list.add(ee88Tips);
		list.add(ee89Tips);
		list.add(ee90Tips);
		list.add(ee91Tips);
		list.add(ee92Tips);
		list.add(ee93Tips);
		list.add(ee94Tips);
		list.add(ee95Tips);
		list.add(ee96Tips);
		list.add(ee97Tips);
		list.add(ee98Tips);
		// The drawable numbers run out of order here to mirror icons. Index 62 "[星星]" gets
		// ee100Tips, and index 63 "[握手]" gets ee83Tips along with version1_83.
		list.add(ee100Tips);
		list.add(ee83Tips);
		list.add(ee102Tips);
		list.add(ee101Tips);
		list.add(ee103Tips);
		list.add(ee104Tips);
		list.add(ee105Tips);
		list.add(ee106Tips);
		
		for(int j=0;j<emojis.length;j++) {
			// Tokens past the end of the list are simply left without captions, and extra arrays
			// past emojis.length are never read.
			if(j<list.size()) {
				// Arrays.asList returns a fixed-size view backed by the array, so edits to an ee
				// array show through, and add or remove on the list throws
				// UnsupportedOperationException.
				tipsMap.put(emojis[j], Arrays.asList(list.get(j)));
			}
		}
	}
	
	/**
	 * Returns the same static map each time rather than a copy, so a change made by one caller is
	 * seen by all others.
	 */
	public static Map<String, EmojiconEntry> getEmojiconMap() {
		return emojiconEntryMap;
	}
}

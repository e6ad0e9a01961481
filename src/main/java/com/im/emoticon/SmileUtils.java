/*
 * Turns bracketed emoticon codes inside chat text into inline image spans. A static map from
 * quoted literal patterns to images is filled once, when the class is first used: first from
 * EmojiconDatas, then from the text-to-emoticon mapping of any provider registered with RongIM.
 * addPattern can add or replace entries later. Every addSmiles overload scans a Spannable for each
 * pattern and attaches a span where a code is found. The getSmiled* methods wrap the incoming text
 * with the shared factory, call addSmiles, and then add URLSpans or ForegroundColorSpans on top.
 */
package com.im.emoticon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.Spannable.Factory;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;

import com.im.base.RongIM;
import com.im.util.EmojiconSpan;
import com.im.util.ImageScaleUtils;
import util.WindowUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileUtils {
	/**
	 * Each code is plain text. addPattern quotes it, so characters such as brackets, parentheses,
	 * *, | and $ match literally instead of acting as regex syntax.
	 */
	public static final String ee_1 = "[):]";
	public static final String ee_2 = "[:-o]";
	public static final String ee_3 = "[:@]";
	public static final String ee_4 = "[:(]";
	public static final String ee_5 = "[(a)]";
	public static final String ee_6 = "[(})]";
	public static final String ee_7 = "[({)]";
	public static final String ee_8 = "[:D]";
	public static final String ee_9 = "[:p]";
	public static final String ee_10 = "[:s]";
	public static final String ee_11 = "[:'(]";
	public static final String ee_12 = "[8o|]";
	public static final String ee_13 = "[+o(]";
	public static final String ee_14 = "[*-)]";
	public static final String ee_15 = "[;)]";
	public static final String ee_16 = "[(H)]";
	public static final String ee_17 = "[:$]";
	public static final String ee_18 = "[:|]";
	public static final String ee_19 = "[8-|]";
	public static final String ee_20 = "[|-)]";
	public static final String ee_21 = "[:-#]";
	public static final String ee_22 = "[:-*]";
	public static final String ee_23 = "[^o)]";
	public static final String ee_24 = "[8-)]";
	public static final String ee_25 = "[(S)]";
	public static final String ee_26 = "[<o)]";
	public static final String ee_27 = "[(u)]";
	public static final String ee_28 = "[(#)]";
	public static final String ee_29 = "[(*)]";
	public static final String ee_30 = "[(k)]";
	public static final String ee_31 = "[(R)]";
	public static final String ee_32 = "[(W)]";
	public static final String ee_33 = "[(F)]";
	public static final String ee_34 = "[(|)]";
	public static final String ee_35 = "[(D)]";
	//        机智
	public static final String ee_36 = "[机智]";
	//        捂脸哭
	public static final String ee_37 = "[捂脸哭]";
	//        笑哭

	public static final String ee_38 = "[笑哭]";
	//        抱拳
	public static final String ee_39 = "[抱拳]";
	//        鼓掌
	public static final String ee_40 = "[鼓掌]";
	//        OK
	public static final String ee_41 = "[OK]";

	public static final String ee_42 = "[忙疯了]";
	public static final String ee_43 = "[让人头大]";
	public static final String ee_44 = "[看不见]";
	public static final String ee_45 = "[大笑]";
	public static final String ee_46 = "[流汗]";
	public static final String ee_47 = "[天啊]";
	public static final String ee_48 = "[惊讶]";
	public static final String ee_49 = "[迎新]";
	public static final String ee_50 = "[疑问]";
	public static final String ee_51 = "[完成]";
	public static final String ee_52 = "[加油]";
	public static final String ee_53 = "[耶]";
	public static final String ee_54 = "[赞]";
	public static final String ee_55 = "[呲牙]";
	public static final String ee_56 = "[开心]";
	public static final String ee_57 = "[惊愕]";
	public static final String ee_58 = "[恭喜]";
	public static final String ee_59 = "[可怜]";
	public static final String ee_60 = "[比心]";
	public static final String ee_61 = "[免打扰]";
	public static final String ee_62 = "[笑]";
	public static final String ee_63 = "[庆祝]";
	public static final String ee_64 = "[收到]";
	public static final String ee_65 = "[牛]";
	public static final String ee_66 = "[干]";
	public static final String ee_67 = "[酷]";
	public static final String ee_68 = "[哇]";
	public static final String ee_69 = "[通知]";
	public static final String ee_70 = "[发怒]";
	public static final String ee_71 = "[飞吻]";
	public static final String ee_72 = "[爱慕]";
	public static final String ee_73 = "[财迷]";
	public static final String ee_74 = "[捧脸]";
	public static final String ee_75 = "[小天才]";
	public static final String ee_76 = "[专注]";
	public static final String ee_77 = "[小天使]";
	public static final String ee_78 = "[抱大腿]";
	public static final String ee_79 = "[yes]";
	public static final String ee_80 = "[no]";
	public static final String ee_81 = "[大富翁]";
	public static final String ee_82 = "[送花]";
	public static final String ee_83 = "[握手]";
	public static final String ee_84 = "[加1]";
	public static final String ee_85 = "[满分]";
	public static final String ee_86 = "[邮件]";
	public static final String ee_87 = "[@]";
	public static final String ee_88 = "[红包]";
	public static final String ee_89 = "[煤炭]";
	public static final String ee_90 = "[机器人]";
	public static final String ee_91 = "[生日蛋糕]";
	public static final String ee_92 = "[晚安]";
	public static final String ee_93 = "[太阳]";
	public static final String ee_94 = "[烟花]";
	public static final String ee_95 = "[徽章]";
	public static final String ee_96 = "[红心]";
	public static final String ee_97 = "[彩虹]";
	public static final String ee_98 = "[嘴唇]";
	public static final String ee_100 = "[星星]";
	public static final String ee_101 = "[点赞]";
	public static final String ee_102 = "[拱拳]";
	public static final String ee_103 = "[没问题]";
	public static final String ee_104 = "[胜利]";
	public static final String ee_105 = "[加油干]";
	public static final String ee_106 = "[拳头]";
	public static final String DELETE_KEY = "em_delete_delete_expression";

	/**
	 * Factory.getInstance returns the default factory, whose newSpannable builds a SpannableString
	 * holding the same characters, so offsets in the source text stay valid in the result.
	 */
	private static final Factory spannableFactory = Factory
	        .getInstance();

	/**
	 * Keys are Pattern objects, which compare by identity. Registering the same code again replaces
	 * the earlier entry, as addPattern removes any key with the same pattern text. HashMap iteration order
	 * is unspecified, so patterns are applied in no fixed order.
	 */
	private static final Map<Pattern, Object> emoticons = new HashMap<Pattern, Object>();
	static {

		// Built-in codes are registered first so that a provider mapping with the same code text
		// replaces them, because addPattern drops any earlier key with equal pattern text.
		for (Emojicon emoji : EmojiconDatas.getData()) {
			addPattern(emoji.getEmojiText(), emoji.getIcon());
		}

		//		添加自定义图标
		RongIM.EmojiconInfoProvider provider = RongIM.getInstance().getEmojiconInfoProvider();
		// The provider is read only once, during class initialisation. Codes it would supply
		// afterwards reach the map only through an explicit addPattern call.
		if (provider != null && provider.getTextEmojiconMapping() != null) {
			for (Map.Entry<String, Object> entry : provider.getTextEmojiconMapping().entrySet()) {
				addPattern(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * 添加表情code和表情id映射到map中

	 */
	public static void addPattern(String emoticonText, Object emoticonRes) {
		// Pattern.quote wraps the text in \Q and \E, so "[:D]" becomes "\Q[:D]\E". Two
		// registrations of the same code therefore produce equal pattern strings, which is what
		// the duplicate check below compares.
		Pattern pattern = Pattern.compile(Pattern.quote(emoticonText));
		// The key set is copied before iterating so that the remove call inside the loop does not
		// modify the collection being walked. Pattern keys are compared by their source text
		// because Pattern has no value equality.
		for (Pattern key : new ArrayList<Pattern>(emoticons.keySet())) {
			if (key.pattern().equals(pattern.pattern())) {
				emoticons.remove(key);
			}
		}
		emoticons.put(pattern, emoticonRes);
	}

	/**
	 * 添加表情到文本中
	 */
	public static boolean addSmiles(final Context context, final Spannable spannable) {
		// True when at least one occurrence was matched and not blocked by another span.
		boolean hasChanges = false;
		// Each registered pattern is searched over the whole spannable in turn, and every
		// non-overlapping occurrence is considered. Because patterns run in map order, an
		// occurrence already given an image by an earlier pattern can block a later, longer code
		// over the same characters.
		for (Entry<Pattern, Object> entry : emoticons.entrySet()) {
			Matcher matcher = entry.getKey().matcher(spannable);
			while (matcher.find()) {
				boolean set = true;
				// An ImageSpan lying wholly inside the match is removed so that the new span
				// replaces it. A span reaching past either end blocks this occurrence. For
				// example, with an image span on 0..8 and a match on 0..4, the span end 8 exceeds
				// 4, so the match stays plain text.
				for (ImageSpan span : spannable.getSpans(matcher.start(),
				        matcher.end(), ImageSpan.class))
					if (spannable.getSpanStart(span) >= matcher.start()
					        && spannable.getSpanEnd(span) <= matcher.end())
						spannable.removeSpan(span);
					else {
						set = false;
						break;
					}
				if (set) {
					hasChanges = true;
					Object value = entry.getValue();
					// A String value not starting with "http" is taken as a local file path. An
					// Integer value is taken as a drawable resource id. Any other value, including
					// a web address, attaches nothing, yet hasChanges has already been set to
					// true.
					if(value instanceof String && !((String) value).startsWith("http")) {
						File file = new File((String) value);
						if(!file.exists() || file.isDirectory()) {
							// This occurrence is left as text and the search goes on with the
							// next one.
							continue;
						}
						// The file image is attached through a plain ImageSpan from its Uri,
						// without the fixed-size scaling applied to resource images.
						spannable.setSpan(new ImageSpan(context, Uri.fromFile(file)),
						        matcher.start(), matcher.end(),
						        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					} else if (value instanceof Integer) {
						// This branch casts the value to an Integer drawable resource id and
						// scales the bitmap to a 24dp square. A web address takes neither branch
						// and stays as text.
						Bitmap bitmap = BitmapFactory.decodeResource(
								context.getResources(),
								(Integer) entry.getValue());
						// The decoded resource bitmap is scaled to dp2px(24) by dp2px(24) pixels
						// before wrapping, so built-in emoticons keep one size regardless of the
						// drawable's own dimensions.
						spannable.setSpan(new EmojiconSpan(context,ImageScaleUtils.imageScale(bitmap, WindowUtils.dp2px(24), WindowUtils.dp2px(24))),
								matcher.start(), matcher.end(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
		}
		return hasChanges;
	}

	/**
	 * 添加表情到文本中
	 *
	 * @param size 表情大小，单位dp
	 */
	public static boolean addSmiles(final Context context, final Spannable spannable,int size) {
		// Same matching, overlap handling and value kinds as the Spannable overload above. The
		// difference is that resource images are scaled to the given size in dp rather than to
		// 24dp.
		boolean result = false;
		for (Entry<Pattern, Object> entry : emoticons.entrySet()) {
			Matcher matcher = entry.getKey().matcher(spannable);
			while (matcher.find()) {
				boolean set = true;
				for (ImageSpan span : spannable.getSpans(matcher.start(),
						matcher.end(), ImageSpan.class))
					if (spannable.getSpanStart(span) >= matcher.start()
							&& spannable.getSpanEnd(span) <= matcher.end())
						spannable.removeSpan(span);
					else {
						set = false;
						break;
					}
				if (set) {
					result = true;
					Object value = entry.getValue();
					if(value instanceof String && !((String) value).startsWith("http")) {
						File file = new File((String) value);
						if(!file.exists() || file.isDirectory()) {
							continue;
						}
						spannable.setSpan(new ImageSpan(context, Uri.fromFile(file)),
								matcher.start(), matcher.end(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					} else if (value instanceof Integer) {
						Bitmap bitmap = BitmapFactory.decodeResource(
								context.getResources(),
								(Integer) entry.getValue());
						// For size 42, as passed by getSmiledUrlSingleSetSizeText, both width and
						// height are dp2px(42).
						spannable.setSpan(new EmojiconSpan(context,ImageScaleUtils.imageScale(bitmap, WindowUtils.dp2px(size), WindowUtils.dp2px(size))),
								matcher.start(), matcher.end(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
		}
		return result;
	}


	/**
	 * 添加表情到文本中
	 */
	public static boolean addSmiles(final Context context, final SpannableString spannable) {
		// Java picks this overload at compile time whenever the argument's static type is
		// SpannableString, as in getSmiledTextWithHighLight. Its body matches the 24dp Spannable
		// version.
		boolean hasChanges = false;
		for (Entry<Pattern, Object> entry : emoticons.entrySet()) {
			Matcher matcher = entry.getKey().matcher(spannable);
			while (matcher.find()) {
				boolean set = true;
				for (ImageSpan span : spannable.getSpans(matcher.start(),
				        matcher.end(), ImageSpan.class))
					if (spannable.getSpanStart(span) >= matcher.start()
					        && spannable.getSpanEnd(span) <= matcher.end())
						spannable.removeSpan(span);
					else {
						set = false;
						break;
					}
				if (set) {
					hasChanges = true;
					Object value = entry.getValue();
					if(value instanceof String && !((String) value).startsWith("http")) {
						File file = new File((String) value);
						if(!file.exists() || file.isDirectory()) {
							continue;
						}
						spannable.setSpan(new ImageSpan(context, Uri.fromFile(file)),
								matcher.start(), matcher.end(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					} else if (value instanceof Integer) {
						Bitmap bitmap = BitmapFactory.decodeResource(
								context.getResources(),
								(Integer) entry.getValue());
						spannable.setSpan(new EmojiconSpan(context,ImageScaleUtils.imageScale(bitmap, WindowUtils.dp2px(24), WindowUtils.dp2px(24))),
								matcher.start(), matcher.end(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
		}
		return hasChanges;
	}


	public static Spannable getSmiledUrlText(Context context, CharSequence text) {
		// A null text yields a new empty SpannableString rather than null, so callers can hand the
		// result straight to a view.
		if (text == null) {
			SpannableString spannableString = new SpannableString("");
			return spannableString;
		}
		// Only emoticon spans are added here. This method sets no URLSpan.
		Spannable spannable = spannableFactory.newSpannable(text);
		addSmiles(context, spannable);
		return spannable;
	}


	public static Spannable getSmiledUrlSingleSetSizeText(Context context,CharSequence text){
		if (text == null) {
			SpannableString spannableString = new SpannableString("");
			return spannableString;
		}
		Spannable spannable = spannableFactory.newSpannable(text);
		// The whole text, with surrounding whitespace trimmed, is looked up in EmojiconDataMap.
		// For example, " [:D] " is looked up as "[:D]". A hit draws resource images at 42dp
		// instead of the usual 24dp.
		Object emoji = EmojiconDataMap.getEmojiconMap().get(text.toString().trim());
		if (emoji != null) {
			addSmiles(context, spannable,42);
		} else {
			addSmiles(context, spannable);
		}
		return spannable;
	}

	public static Spannable getSpannable(Context context, CharSequence text) {
		// The result carries whatever spans the factory copies from the input. It adds no emoticon
		// or link spans, and null gives an empty string.
		if (text == null) {
			SpannableString spannableString = new SpannableString("");
			return spannableString;
		}
		Spannable spannable = spannableFactory.newSpannable(text);
		return spannable;
	}



	/**
	 * 获取带表情的文字
	 */
	public static Spannable getSmiledTextWithHighLight(Context context, CharSequence text) {
		if (text == null) {
			SpannableString spannableString = new SpannableString("");
			return spannableString;
		}
		// Newlines are removed before anything else, so a tag split across lines is still
		// recognised and every later offset refers to the joined text.
		String content = text.toString().replace("\n", "");
		List<String> list  = new ArrayList<>();
		if (content.contains("<font color=#4498f0>")) {
			// The text between each exact opening tag and the next closing tag is collected as a
			// name to highlight. For example, "a<font color=#4498f0>Bob</font>b" yields the list
			// ["Bob"] and the content "aBobb".
			for (String s : content.split("<font color=#4498f0>")) {
				if (s.contains("</font>")) {
					list.add(s.split("</font>")[0]);
				}
			}
			content = content.replaceAll("<font color=#4498f0>","").replaceAll("</font>","");
		}
		SpannableString spannable = new SpannableString(content);
		// Emoticons are placed on the tag-free content first, so the image spans and the highlight
		// colour refer to the same offsets.
		addSmiles(context, spannable);
		if (list.size() > 0) {
			for (String highName : list) {
				// Each collected name is coloured at every occurrence in the content, including
				// occurrences that were never inside a tag.
				Matcher matcher = Pattern.compile(Pattern.quote(highName)).matcher(spannable);
				while (matcher.find()) {
					int start = matcher.start();
					int end = matcher.end();
					spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4498f0")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return spannable;
	}



	/**
	 * 获取带表情的文字
	 * @param size 表情大小，单位dp
	 */
	public static Spannable getSmiledText(Context context, CharSequence text,int size) {
		// Unlike the methods above, this method has no null check: text must not be null, since
		// both newSpannable and text.toString() are called on it.
		Spannable spannable = spannableFactory.newSpannable(text);
		addSmiles(context, spannable,size);
		String info = text.toString();
		int endIndex;
		int startIndex ;
		// URLs are searched in the original text. Emoticon spans do not change the characters, so
		// indexes into info are also valid positions in spannable.
		List<String> urls = getUrlsInContent(info);
		if(urls != null && urls.size() > 0) {
			endIndex = 0;
			for(int i=0;i<urls.size(); i++) {
				// The search for each URL starts at the previous URL's end. Because
				// the list holds distinct URLs, only the first occurrence of each is linked.
				startIndex = info.indexOf(urls.get(i), endIndex);
				endIndex = startIndex != -1 ? startIndex + urls.get(i).length() : endIndex;
				// The URL span covers exactly the found characters and, via URLSpan, opens the
				// matched string itself when clicked.
				if(startIndex != -1)
					spannable.setSpan(new URLSpan(urls.get(i)), startIndex, urls.get(i).length()+startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		return spannable;
	}
	/**
	 * 获取带表情的文字
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		// Same steps as the sized overload, with resource emoticons drawn at the default 24dp.
		Spannable spannable = spannableFactory.newSpannable(text);
		addSmiles(context, spannable);
		String info = text.toString();
		int endIndex;
		int startIndex ;
		List<String> urls = getUrlsInContent(info);
		if(urls != null && urls.size() > 0) {
			endIndex = 0;
			for(int i=0;i<urls.size(); i++) {
				startIndex = info.indexOf(urls.get(i), endIndex);
				endIndex = startIndex != -1 ? startIndex + urls.get(i).length() : endIndex;
				if(startIndex != -1)
					spannable.setSpan(new URLSpan(urls.get(i)), startIndex, urls.get(i).length()+startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		return spannable;
	}

	private static List<String> getUrlsInContent(String info) {
		List<String> imageInfos = new ArrayList<String>();
		Pattern p = Pattern.compile("(http|https)://[0-9A-Za-z:/[-]_#[?][=][.][&][%]]*");
		Matcher m = p.matcher(info);
		while(m.find()) {
			// Duplicates are skipped while the order of first appearance is kept. That order is
			// what lets getSmiledText search forward from the previous URL's end.
			if(!imageInfos.contains(m.group())) {
				imageInfos.add(m.group());
			}
		}
		return imageInfos;
	}

	/**
	 * 判断文本中是否包含表情
	 */
	public static boolean containsKey(String text) {
		// Returns true as soon as any registered code occurs anywhere in the text. With an empty
		// map it returns false.
		for (Entry<Pattern, Object> entry : emoticons.entrySet()) {
			Matcher matcher = entry.getKey().matcher(text);
			if (matcher.find()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts registered patterns; a code registered twice counts once.
	 */
	public static int getSmilesSize() {
		return emoticons.size();
	}

}

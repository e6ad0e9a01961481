/*
 * Renders text chat messages as bubbles and handles taps on them. bindView passes the text to
 * recognUrl, which fills the shared mStringList and mUrlInfos lists; jointText and the single-link
 * check then read those lists, so recognUrl must run first. A message that is exactly one web
 * address is shown as a link card. analysisLinkData fetches the card's title, summary and image
 * off the main thread, caches them in DataCenter, and applies them only if the row still shows the
 * same message. Long texts are cut to 500 characters behind a show-more control. onItemClick opens
 * the single link or, on a quick second tap, a full-text screen.
 */
package com.im.widge.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.QuickBean;

import com.bumptech.glide.Glide;
import com.im.base.text_select.TextMessageDoubleClickActivity;
import com.im.bean.UIMessage;
import com.im.emoticon.AndroidEmoji;
import com.im.emoticon.EmojiconDataMap;
import com.im.emoticon.SmileUtils;
import com.im.public_interface.ProviderTag;
import com.im.util.SpannableStringBuilderAllVer;
import util.StringUtils;
import com.im.widge.TextViewClickMovementMethod;
import com.zg.IM.R;
import com.zg.android_net.util.AnalysisHtmlUtils;
import com.zg.android_utils.util_common.Md5Util;
import com.zg.android_utils.util_common.QueckClickUtil;

import greendao.bean_dao.AnalysisHtmlInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.RuntimeUtil;
import util.toast.ToastUtil;

import view.X5WebViewActivity;

/**
 * The tag binds this provider to TextMessage content.
 */
@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
    /**
     * Maximum gap in milliseconds between two taps for onItemClick to treat them as a double tap.
     */
    private static int DOUBLE_CLICK_SPACE = 300;
    /**
     * Time of the previous tap. It is kept on the provider, not on a message, so any tap handled
     * by this instance updates it.
     */
    private long lastClickTime;

    /**
     * Holds the child views found once in newView, so bindView can reach them through the row's
     * tag instead of searching again.
     */
    private static class ViewHolder {
        LinearLayout moreLayout;
        View shadowView;
        TextView tvShowMore;
        RelativeLayout textLayout;
        TextView linkMsg;
        TextView message;
        LinearLayout moreButtonView;
        LinearLayout mLLLink;
        TextView mTvTitle;
        ImageView mIvPic;
        TextView mTvContent;
        ImageView mIvCopy;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_text_message, null);
        ViewHolder holder = new ViewHolder();
        holder.textLayout = (RelativeLayout) view.findViewById(R.id.text_message);
        holder.tvShowMore = (TextView) view.findViewById(R.id.tv_show_more);
        holder.moreLayout = (LinearLayout) view.findViewById(R.id.more_layout);
        holder.shadowView = (View) view.findViewById(R.id.shadow_view);
        holder.moreButtonView = (LinearLayout) view.findViewById(R.id.button_layout);
        holder.message = (TextView) view.findViewById(R.id.text_message_content);
        holder.linkMsg = (TextView) view.findViewById(R.id.tv_msg_link);
        holder.mIvCopy = (ImageView) view.findViewById(R.id.iv_copy);
        holder.mTvContent = (TextView) view.findViewById(R.id.tv_link_content);
        holder.mIvPic = (ImageView) view.findViewById(R.id.iv_link_pic);
        holder.mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        holder.mLLLink = (LinearLayout) view.findViewById(R.id.ll_link);
        ViewHolder tag = holder;
        // Focus, click and long-click are turned off on both text views; bindView later attaches
        // TextViewClickMovementMethod to them as the touch listener.
        tag.message.setFocusable(false);
        tag.message.setClickable(false);
        tag.message.setLongClickable(false);
        tag.linkMsg.setFocusable(false);
        tag.linkMsg.setClickable(false);
        tag.linkMsg.setLongClickable(false);
        view.setTag(holder);
        return view;
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return null;
    }

    /**
     * Builds the conversation-list preview. A null message or null content gives null; otherwise
     * at most the first 100 characters go through AndroidEmoji.ensure, so a 250-character text is
     * cut to characters 0 to 99.
     */
    @Override
    public Spannable getContentSummary(Context context, TextMessage data) {
        if (data == null) {
            return null;
        } else {
            String content = data.getContent();
            if (content != null) {
                if (content.length() > 100) {
                    content = content.substring(0, 100);
                }
                return new SpannableString(AndroidEmoji.ensure(content));
            } else {
                return null;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
        // bindView sets the single URL only when the whole message is one link. A tap then opens
        // that link in X5WebViewActivity, and QueckClickUtil drops rapid repeat taps.
        if (!StringUtils.isEmptyString(message.getSingleUrl())) {
            if (QueckClickUtil.isFastClick()) {
                return;
            }
            String url = message.getSingleUrl();
            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("rtsp://") && !url.startsWith("ftp://")) {
                url = "http://" + url;
            }
            Intent intent = new Intent(view.getContext(), X5WebViewActivity.class);
            QuickBean quickBean = new QuickBean(url, null, 2, false);
            intent.putExtra("quickBean", quickBean);
            view.getContext().startActivity(intent);
        } else {
            // Without a single link, two taps within DOUBLE_CLICK_SPACE count as a double tap.
            // Taps at 1000 and 1250 ms are 250 apart, which is at most 300, so the full-text
            // screen opens with the message and its conversation name.
            long now = System.currentTimeMillis();
            long flag = now - lastClickTime;
            if (flag <= DOUBLE_CLICK_SPACE) {
                // Children of a combined message never open the full-text screen.
                if (message.isCombineChildMessage()) {
                    return;
                }
                view.getContext().startActivity(new Intent(view.getContext(), TextMessageDoubleClickActivity.class)
                        .putExtra("current_message", message.getMessage()).putExtra("transmitMessageFromTargetName", message.getConversationName()));
            }

            // Stored on every tap, including one that opened the screen, so a third quick tap is
            // measured against the second.
            lastClickTime = now;

        }

    }

    /**
     * Binds one message to a reused row. It picks the bubble background from direction and
     * adapterType, shortens long text, and chooses between the plain text view and the single-link
     * card. It also wires the copy and show-more buttons.
     */
    @Override
    public void bindView(View v, final int position, TextMessage content, final UIMessage data, final int adapterType) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        // True for sent messages. Received bubbles get their background right here; sent ones get
        // it only after the link check below, because their color depends on that check.
        boolean text = (data.getMessageDirection() == Message.MessageDirection.SEND) ? true : false;
        //只有第一个才是普通聊天的背景
        if (adapterType == 0) {
            if (!text) {
                holder.textLayout.setBackgroundResource(R.drawable.shape_solid_ffffff_righttop_rightbottom_leftbottom_radius_16dp);
            }
        } else {
            if (!text) {
                holder.textLayout.setBackgroundResource(R.drawable.shape_solid_eff2f6_righttop_rightbottom_leftbottom_radius_16dp);
            }
        }
        // Copies the full message text, not the shortened display text, and confirms with a toast.
        holder.mIvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null&&data.getTextMessageContent()!=null) {
                    RuntimeUtil.clipboard(v.getContext(), data.getTextMessageContent().toString());
                    ToastUtil.showToast("复制成功");
                }
            }
        });
        if (data.getTextMessageContent() != null) {
            boolean isMore = false;
            String str = data.getTextMessageContent().toString();
            final String fullStr = str;
            // Text over 500 characters is cut to its first 500 unless this message was already
            // expanded; fullStr keeps the whole text for the show-more button.
            if (str.length() > 500 && !data.isTxtExpand()) {
                str = str.substring(0, 500);
                isMore = true;
            }

            // Also fills mStringList and mUrlInfos with the addresses found in the possibly
            // shortened text, which the check below reads.
            SpannableStringBuilderAllVer spannable = recognUrl(str);

            boolean isJust = false;
            String url = "";
            // A message counts as a bare link only when exactly one address was found and it
            // equals the whole trimmed text. Such a message is shown as a card and never
            // shortened, so isMore is reset.
            if (mStringList != null && mStringList.size() == 1 && mStringList.get(0) != null && mStringList.get(0).equals(data.getTextMessageContent().toString().trim())) {
                isJust = true;
                isMore = false;
                url = mStringList.get(0);
            }
            if (adapterType == 0) {
                if (text) {
                    //发送方
                    if (isJust) {
                        holder.textLayout.setBackgroundResource(R.drawable.shape_solid_ffffff_lefttop_leftbottom_rightbottom_radius_16dp);
                    } else {
                        holder.textLayout.setBackgroundResource(R.drawable.shape_solid_cce0fe_lefttop_leftbottom_rightbottom_radius_16dp);
                    }
                }
            } else {
                if (text) {
                    //发送方
                    if(isJust){
                        holder.textLayout.setBackgroundResource(R.drawable.shape_solid_ffffff_lefttop_leftbottom_rightbottom_radius_16dp);
                    }else{
                        holder.textLayout.setBackgroundResource(R.drawable.shape_solid_99f0cb_lefttop_leftbottom_rightbottom_radius_16dp);
                    }

                }
            }
            // A message whose trimmed text is a key in the emoticon map is drawn with no bubble
            // background.
            if (EmojiconDataMap.getEmojiconMap().get(data.getTextMessageContent().toString().trim()) != null) {
                holder.textLayout.setBackgroundResource(0);
            }
            // Emoticon codes in the link-marked text become images; either text view shows this
            // result.
            Spannable span = SmileUtils.getSmiledUrlSingleSetSizeText(v.getContext(), spannable);
            if (isJust) {
                holder.mLLLink.setVisibility(View.VISIBLE);
                holder.message.setVisibility(View.GONE);
                holder.linkMsg.setText(span, TextView.BufferType.SPANNABLE);
                holder.linkMsg.setOnTouchListener(TextViewClickMovementMethod.getInstance());
                // The message id and sent time feed the preview cache key and the stale-row check
                // in analysisLinkData. Setting the single URL here is what makes onItemClick open
                // the link.
                analysisLinkData(String.valueOf(data.getMessageId()), data.getSentTime(), holder, url);
                data.setSingleUrl(url);
            } else {
                holder.mLLLink.setVisibility(View.GONE);
                holder.message.setVisibility(View.VISIBLE);
                holder.message.setText(span, TextView.BufferType.SPANNABLE);
                holder.message.setOnTouchListener(TextViewClickMovementMethod.getInstance());
                // Cleared so that onItemClick takes the double-tap path for this message.
                data.setSingleUrl(null);
            }
            // The fade and button colors follow the bubble: blue-toned for sent messages, white
            // for received ones.
            if (isMore) {
                holder.moreLayout.setVisibility(View.VISIBLE);
                holder.shadowView.setBackgroundResource(text ? R.drawable.shape_graduated_d7e5ff_to_d7e5ff_alpha70 : R.drawable.shape_graduated_ffffff_to_ffffff_alpha70);
                holder.moreButtonView.setBackgroundColor(ContextCompat.getColor(v.getContext(), text ? R.color.color_D7E5FF : R.color.base_color_ffffff));
                holder.tvShowMore.setBackgroundResource(text ? R.drawable.shape_solid_ffffff_radius_15dp : R.drawable.shape_solid_ffffff_stroke_c9cfd8_radius_15dp);
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }
            holder.message.setTag(data);
            holder.tvShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The expanded flag is kept on the message, so later binds of it skip the
                    // 500-character cut.
                    data.setTxtExpand(true);
                    showAllTxt(view.getContext(), holder.message, fullStr, holder.moreLayout);
                }
            });
        }
    }

    /**
     * 展开
     */
    private void showAllTxt(Context context, TextView message, String str, LinearLayout moreLayout) {
        // Shows the whole text with links and emoticons, clears the view's tag and hides the
        // show-more area. Calling recognUrl here refills the shared address lists.
        message.setText(SmileUtils.getSmiledUrlText(context, recognUrl(str)), TextView.BufferType.SPANNABLE);
        message.setTag(null);
        message.setOnTouchListener(TextViewClickMovementMethod.getInstance());
        moreLayout.setVisibility(View.GONE);
    }

    /**
     * 识别链接
     */
    Pattern urlPattern;
    /**
     * Matches three kinds of address. The first is an http, https or ftp address whose host ends
     * in a 2 to 6 letter suffix. The second is a host starting with www, and the third is a dotted
     * IPv4 address with parts 0 to 255 and an optional scheme. Each kind may carry a port and a
     * path.
     */
    String pattern = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,6})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,6})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(((http[s]{0,1}|ftp)://|)((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";
    Matcher matcher;
    /**
     * mStringList holds each matched address and mUrlInfos its offsets, index for index. Both
     * lists are cleared at the start of every recognUrl call, so they describe only the most
     * recent text.
     */
    LinkedList<String> mStringList = new LinkedList<String>();
    LinkedList<UrlInfo> mUrlInfos = new LinkedList<UrlInfo>();
    /**
     * Link spans do not grow when text is inserted at their edges.
     */
    int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    {
        urlPattern = Pattern.compile(pattern);
    }

    /**
     * Returns the text with each found address made clickable; null input is treated as empty.
     * When the input already has ClickableSpans, only the text after them is scanned, so offsets
     * in mUrlInfos count from that point.
     */
    private SpannableStringBuilderAllVer recognUrl(CharSequence text) {
        mStringList.clear();
        mUrlInfos.clear();
        if (null == text) {
            text = "";
        }

        SpannableStringBuilderAllVer allString = new SpannableStringBuilderAllVer(text);
        ClickableSpan[] clickSpans = allString.getSpans(0, text.length(), ClickableSpan.class);
        CharSequence spans = null;
        if (clickSpans.length > 0) {
            int start = 0;
            int end = 0;
            for (int i = 0; i < clickSpans.length; i++) {
                start = allString.getSpanStart(clickSpans[0]);
                end = allString.getSpanEnd(clickSpans[i]);
            }
            // 已有可点击部分保留在前，只在其后的文本中识别链接
            spans = text.subSequence(start, end);
            text = text.subSequence(end, text.length());
        }


        // Each match records its text and its start and end within the scanned text.
        matcher = urlPattern.matcher(text);
        while (matcher.find()) {
            UrlInfo result = new UrlInfo();
            result.start = matcher.start();
            result.end = matcher.end();
            mStringList.add(matcher.group());
            mUrlInfos.add(result);
        }

        // The preserved clickable part goes in as the first argument, so it comes first in the
        // result.
        return jointText(spans, text);
    }

    private SpannableStringBuilderAllVer jointText(CharSequence text, CharSequence spans) {
        SpannableStringBuilderAllVer ssb = null;
        if (text != null) {
            ssb = new SpannableStringBuilderAllVer(text);
        } else {
            ssb = new SpannableStringBuilderAllVer();
        }

        if (mStringList.size() > 0) {
            if (mStringList.size() == 1) {
                ssb.append(spans.toString().substring(0, mUrlInfos.get(0).start));

                String temp = mStringList.get(0);
                ssb.append(temp, new URLClick(temp), flag);
                ssb.append(spans.toString().substring(mUrlInfos.get(0).end));

            } else {
                // For several matches, the text before the first address is added once. Then each
                // address is followed by the text up to the next address's start, and the last
                // address by the rest of the text.
                for (int i = 0; i < mStringList.size(); i++) {

                    if (i == 0) {
                        ssb.append(spans.toString().substring(0, mUrlInfos.get(0).start));
                    }

                    if (i == mStringList.size() - 1) {
                        ssb.append(mStringList.get(i), new URLClick(mStringList.get(i)), flag);
                        ssb.append(spans.toString().substring(mUrlInfos.get(i).end));
                    }
                    if (i != mStringList.size() - 1)
                        ssb.append(mStringList.get(i), new URLClick(mStringList.get(i)), flag);
                    if (i != mStringList.size() - 1)
                        ssb.append(spans.toString().substring(mUrlInfos.get(i).end, mUrlInfos.get(i + 1).start));
                }
            }
        } else {
            ssb.append(spans);
        }

        return ssb;
    }

    /**
     * Start and end offsets of one match, end exclusive, as returned by Matcher.
     */
    class UrlInfo {
        public int start;
        public int end;
    }

    class URLClick extends ClickableSpan {
        private String text;

        public URLClick(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View view) {
            if (!text.startsWith("http://") && !text.startsWith("https://") && !text.startsWith("rtsp://") && !text.startsWith("ftp://")) {
                text = "http://" + text;
            }
            Intent intent = new Intent(view.getContext(), X5WebViewActivity.class);
            QuickBean quickBean = new QuickBean(text, null, 2, false);
            intent.putExtra("quickBean", quickBean);
            view.getContext().startActivity(intent);
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Links are drawn in a fixed blue without underline.
            ds.setColor(Color.parseColor("#4498f0"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 链接数据分析
     */
    private void analysisLinkData(String messageId, long sentTime, ViewHolder holder, String url) {
        if (holder == null) {
            return;
        }
        // Placeholder title, host and image appear at once, while the real preview loads on an io
        // thread and is delivered on the main thread.
        holder.mTvTitle.setText("内容分享\n");
        holder.mTvContent.setText(getInterceptUrl(url));
        holder.mIvPic.setImageResource(R.drawable.web_share_no_thumb);
        // The sent time stored here lets both callbacks tell whether the reused row still shows
        // this message.
        holder.mTvTitle.setTag(sentTime);
        Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(Subscriber<? super Map<String, String>> subscriber) {
                Map<String, String> map = null;
                StringBuffer buffer = null;
                // The cache key joins the MD5 of the address and the sent time, so the same link
                // sent at another time gets its own entry.
                buffer = new StringBuffer().append(Md5Util.md5(url)).append("&").append(sentTime);
                String saveKey = buffer.toString();
                AnalysisHtmlInfo localData = null;
                if (!StringUtils.isEmptyString(saveKey)) {
                    localData = DataCenter.instance().getAnalysisHtmlInfo(saveKey);
                }
                // A cached entry becomes the same three-key map the HTML parser returns, so onNext
                // handles both alike.
                if (localData != null) {
                    map = new HashMap<>(3);
                    map.put("title", localData.getLinkTitle());
                    map.put("linkContent", localData.getLinkContent());
                    map.put("imgUrl", localData.getLinkImgUrl());
                } else {
                    // On a cache miss the page is parsed by AnalysisHtmlUtils, and a non-null
                    // result is saved with the current time before delivery.
                    map = AnalysisHtmlUtils.getHtmlData(url);
                    if (map != null && !StringUtils.isEmptyString(saveKey)) {
                        long currentTime = System.currentTimeMillis();
                        AnalysisHtmlInfo info = new AnalysisHtmlInfo(null, messageId, map.get("title"), map.get("linkContent"), map.get("imgUrl"), currentTime, saveKey);
                        DataCenter.instance().saveAnalysisHtmlInfo(info);
                    }
                }
                subscriber.onNext(map);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (holder == null) {
                    return;
                }
                long tag = 0;
                try {
                    tag = Long.valueOf(String.valueOf(holder.mTvTitle.getTag()));
                } catch (Exception ex) {

                }
                // Nothing changes if the row was rebound to another message or no longer shows the
                // card. An unreadable tag stays 0 and counts as a mismatch unless the sent time is
                // 0.
                if (tag != sentTime || holder.mLLLink.getVisibility() != View.VISIBLE) {
                    return;
                }
                // Falls back to the plain text view, reusing the link text already shown on the
                // card.
                holder.mLLLink.setVisibility(View.GONE);
                holder.message.setVisibility(View.VISIBLE);
                holder.message.setText(holder.linkMsg.getText(), TextView.BufferType.SPANNABLE);
                holder.message.setOnTouchListener(TextViewClickMovementMethod.getInstance());
            }

            @Override
            public void onNext(Map<String, String> map) {
                if (holder == null) {
                    return;
                }
                long tag = 0;
                try {
                    tag = Long.valueOf(String.valueOf(holder.mTvTitle.getTag()));
                } catch (Exception e) {

                }
                // Results for a row that now shows another message are dropped.
                if (tag == sentTime) {
                    // A null map means no data was found, so the placeholder texts and image are
                    // set again.
                    if (map == null) {
                        holder.mTvTitle.setText("内容分享");

                        holder.mTvContent.setText(getInterceptUrl(url));
                        holder.mIvPic.setImageResource(R.drawable.web_share_no_thumb);
                    } else {
                        // A missing title or summary falls back to "内容分享" or the host. The image
                        // shows the no-thumbnail drawable while loading and on error.
                        Glide.with(holder.mIvPic.getContext()).load(map.get("imgUrl")).placeholder(R.drawable.web_share_no_thumb).error(R.drawable.web_share_no_thumb).into(holder.mIvPic);
                        holder.mTvTitle.setText(StringUtils.isEmptyString(map.get("title")) ? "内容分享" : map.get("title"));
                        holder.mTvContent.setText(StringUtils.isEmptyString(map.get("linkContent")) ? getInterceptUrl(url) : map.get("linkContent"));
                    }
                }
            }
        });
    }

    /**
     * 取链接中 "//" 之后到下一个 "/" 之前的域名部分
     */
    private String getInterceptUrl(String linkUrl) {
        try {
            int hostStart = linkUrl.indexOf("//") + 2;
            int hostEnd = linkUrl.indexOf("/", hostStart);
            if (hostStart != 1) {
                if (hostEnd == -1)
                    linkUrl = linkUrl.substring(hostStart, linkUrl.length());
                else if (hostEnd > hostStart)
                    linkUrl = linkUrl.substring(hostStart, hostEnd);
            }
        } catch (Exception e) {
        }
        return linkUrl;
    }
}

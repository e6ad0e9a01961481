/*
 * Renders to-do chat messages as bubbles whose text gets clickable links, emoji and, for some
 * companies, highlighted participant names. newView builds a ViewHolder once per row, and bindView
 * reuses it to pick the bubble background and fill the text through setContentStyle.
 * setContentStyle cuts long text to 500 characters and shows a "more" bar whose click puts back
 * the full text. recordUrl and jointText share the instance fields urlMatcher, mStringList and
 * mUrlInfoList, so jointText must run straight after recordUrl fills them, on the same thread.
 */
package com.im.message_type.todolist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.QuickBean;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.CorpTypeEnums;
import cache.bean.ToDoPlayers;

import com.im.base.RongIM;
import com.im.base.text_select.TextMessageDoubleClickActivity;
import com.im.bean.UIMessage;
import com.im.emoticon.AndroidEmoji;
import com.im.emoticon.SmileUtils;
import com.im.public_interface.ProviderTag;
import com.im.util.SpannableStringBuilderAllVer;
import com.im.widge.TextViewClickMovementMethod;
import com.im.widge.provider.IContainerItemProvider;
import com.zg.IM.R;

import io.rong.imlib.model.Message;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import view.X5WebViewActivity;

@ProviderTag(messageContent = ToDoMessage.class, showReadState = true)
public class ToDoMessageItemProvider extends IContainerItemProvider.MessageProvider<ToDoMessage> {
    /**
     * Largest gap, in milliseconds, between two clicks for them to count as a double click.
     */
    private static int DOUBLE_CLICK_SPACE = 300;
    /**
     * Time of the previous click on any item handled by this provider instance; zero before the
     * first click.
     */
    private long lastClickTime;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated with no parent, so the adapter attaches the row; the holder is stored as the
        // view tag for bindView to read back.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_to_do_message, null);
        ViewHolder holder = new ViewHolder();
        holder.textLayout = view.findViewById(R.id.to_do_message);
        holder.message = view.findViewById(R.id.tv_to_do_message_content);
        holder.moreLayout = view.findViewById(R.id.more_layout);
        holder.tvShowMore = view.findViewById(R.id.tv_show_more);
        holder.shadowView = view.findViewById(R.id.shadow_view);
        holder.moreButtonView = view.findViewById(R.id.button_layout);
        view.setTag(holder);
        return view;
    }

    @Override
    public Spannable getContentSummary(Context context, ToDoMessage data) {
        // Summary text: null when the message or its content is null, otherwise at most the first
        // 100 characters with emoji passed through AndroidEmoji.ensure.
        if (data == null)
            return null;
        String content = data.getContent();

        if (content != null) {
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            return new SpannableString(AndroidEmoji.ensure(content));
        }
        return null;
    }

    /**
     * The overload without a Context always returns null.
     */
    @Override
    public Spannable getContentSummary(ToDoMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, ToDoMessage content, UIMessage message) {
        // lastClickTime is updated on every click, so with clicks at 1000 and 1250 ms the gap of
        // 250 ≤ 300 opens the activity, and a third click at 1500 ms opens it again.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime <= DOUBLE_CLICK_SPACE) {
            // Messages nested inside a combined message ignore the double click but still record
            // the click time below.
            if (message.isCombineChildMessage()) {
                return;
            }
            view.getContext().startActivity(new Intent(view.getContext(), TextMessageDoubleClickActivity.class)
                    .putExtra("current_message", message.getMessage())
                    .putExtra("transmitMessageFromTargetName", message.getConversationName()));
        }
        lastClickTime = currentTime;
    }

    @Override
    public void bindView(View v, int position, ToDoMessage content, UIMessage message, int adapterType) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        // adapterType 1 uses its own pair of bubble drawables; any other value uses the default
        // pair, each chosen by message direction.
        if (adapterType == 1){
            if (message.getMessageDirection() == Message.MessageDirection.SEND){
                holder.textLayout.setBackgroundResource(R.drawable.waixie_right_qipao_green_with_press_state);
            } else {
                holder.textLayout.setBackgroundResource(R.drawable.waixie_left_qipao_with_press_state);
            }
        } else {
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息靠右显示
                holder.textLayout.setBackgroundResource(R.drawable.right_qipao_blue_with_press_state);
            } else {
                holder.textLayout.setBackgroundResource(R.drawable.left_qipao_with_press_state);
            }
        }

        // A message with null content keeps whatever text and listener the reused row had before.
        if (content.getContent() != null) {
            setContentStyle(v.getContext(), content, message, holder);
            holder.tvShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marking the message expanded makes later rebinds of this row skip the
                    // 500-character cut in setContentStyle.
                    message.setTxtExpand(true);
                    // The expanded text is rebuilt from the full content with links and emoji
                    // only; setTodoHighlight is not applied here.
                    SpannableStringBuilderAllVer stringBuilder = recordUrl(content.getContent());
                    Spannable charSequence = SmileUtils.getSmiledUrlText(view.getContext(), stringBuilder);
                    holder.message.setText(charSequence, TextView.BufferType.SPANNABLE);
                    holder.message.setTag(null);
                    holder.message.setOnTouchListener(TextViewClickMovementMethod.getInstance());
                    holder.moreLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    private void setContentStyle(Context context, ToDoMessage content, UIMessage message, ViewHolder holder) {
        String contentText = content.getContent();
        // Text is cut only when it is longer than 500 characters and the user has not expanded it
        // yet, e.g. 620 characters unexpanded show the first 500 and the more bar.
        boolean isOverSize = false;

        if (content.getContent().length() > 500 && !message.isTxtExpand()) {
            isOverSize = true;
            contentText = content.getContent().substring(0, 500);
        }

        SpannableStringBuilderAllVer stringBuilder = recordUrl(contentText);
        Spannable obj = setTodoHighlight(context, message.getSenderUserId(),content, stringBuilder);
        // Emoji are added to the highlighted spannable in place, after link and highlight spans
        // exist.
        SmileUtils.addSmiles(context, obj);

        holder.message.setText(obj, TextView.BufferType.SPANNABLE);
        holder.message.setOnTouchListener(TextViewClickMovementMethod.getInstance());

        if (isOverSize) {
            // The view tag holds the full text while truncated and is null otherwise.
            holder.message.setTag(content.getContent());
            holder.moreLayout.setVisibility(View.VISIBLE);
            // The shadow, button strip and button backgrounds all follow the send direction so the
            // more bar matches the bubble.
            holder.shadowView.setBackgroundResource(message.getMessageDirection() ==  Message.MessageDirection.SEND ? R.drawable.shape_graduated_d7e5ff_to_d7e5ff_alpha70 : R.drawable.shape_graduated_ffffff_to_ffffff_alpha70);
            holder.moreButtonView.setBackgroundColor(ContextCompat.getColor(context, message.getMessageDirection() ==  Message.MessageDirection.SEND ? R.color.color_D7E5FF : R.color.base_color_ffffff));
            holder.tvShowMore.setBackgroundResource(message.getMessageDirection() ==  Message.MessageDirection.SEND ? R.drawable.shape_solid_ffffff_radius_15dp : R.drawable.shape_solid_ffffff_stroke_c9cfd8_radius_15dp);

        } else {
            holder.message.setTag(null);
            holder.moreLayout.setVisibility(View.GONE);
        }
    }

    private Spannable setTodoHighlight(Context context, String userId,ToDoMessage content, SpannableStringBuilderAllVer charSequence){
        // Highlights are kept only when atNeed ends true: the current user sent the message, the
        // to-do type is "ALL", or the current user is among the players.
        boolean atNeed = false;
        Spannable obj = SmileUtils.getSpannable(context, charSequence);

        boolean direct = false;
        // Highlighting applies only when the to-do's company id matches one of the user's
        // companies whose type is DIRECT; otherwise the plain spannable is returned.
        List<CompanyUserMessage> corpUsers = PrefManager.getUserMessage().getCorpUsers();
        if (corpUsers != null){
            for (CompanyUserMessage corpUserMessage : corpUsers){
                if (corpUserMessage.getCorpId().equals(content.getToDoCorpId())){
                    if (corpUserMessage.getCorp() != null && CorpTypeEnums.DIRECT == corpUserMessage.getCorp().getCorpTypeEnums()) {
                        direct = true;
                    }
                }
            }
        }
        if (!direct) {
            return obj;
        }
        String currentUserId = RongIM.getInstance().getCurrentUserId();

        // Each player carries a character range in the shown text to colour.
        List<ToDoPlayers> toDoPlayersList = content.getToDoPlayersList();
        if (currentUserId.equals(userId) || "ALL".equals(content.getToDoType())) {
            atNeed = true;
        }
        if (toDoPlayersList != null) {
            for (ToDoPlayers toDoPlayers : toDoPlayersList){
                // Ranges are checked against the possibly truncated text, e.g. with 500
                // characters, start 10 and end 20 are coloured but end 510 is skipped.
                if (toDoPlayers.getStartIndex() >= 0
                        && toDoPlayers.getStartIndex() <= toDoPlayers.getEndIndex()
                        && toDoPlayers.getEndIndex() <= obj.length()) {
                    obj.setSpan(new ForegroundColorSpan(Color.parseColor("#4498F0")), toDoPlayers.getStartIndex(), toDoPlayers.getEndIndex(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (currentUserId.equals(toDoPlayers.getAccountId())) {
                    atNeed = true;
                }
            }
            // Without atNeed the coloured spannable is dropped and rebuilt from the same builder,
            // so no player colour remains.
            if(!atNeed){
                obj = SmileUtils.getSpannable(context, charSequence);
            }
        }
        return obj;
    }

    /**
     * Child views looked up once in newView and cached in the row's tag.
     */
    private static class ViewHolder {
        RelativeLayout textLayout;
        TextView message;
        LinearLayout moreLayout;
        TextView tvShowMore;
        View shadowView;
        LinearLayout moreButtonView;
    }

    /**
     * Three alternatives: a host with an http, https or ftp scheme and a 2–6 letter final label, a
     * host starting with www, or an IPv4 address with an optional scheme; each takes an optional
     * port and path.
     */
    String pattern = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,6})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|"
            + "(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,6})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|"
            + "(((http[s]{0,1}|ftp)://|)((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";
    Pattern urlPattern = Pattern.compile(pattern);
    /**
     * Reused across calls, so only the latest recordUrl result is kept.
     */
    Matcher urlMatcher;
    LinkedList<String> mStringList = new LinkedList<>();
    LinkedList<UrlInfo> mUrlInfoList = new LinkedList<>();
    /**
     * Exclusive-exclusive spans do not grow when text is inserted at their edges.
     */
    int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    private SpannableStringBuilderAllVer recordUrl(CharSequence text) {
        // Both lists are cleared first so matches from the previous message do not leak into this
        // one.
        mStringList.clear();
        mUrlInfoList.clear();
        if (text == null)
            text = "";
        CharSequence atSpan = null;
        SpannableStringBuilderAllVer mBuilder = new SpannableStringBuilderAllVer(text);
        ClickableSpan[] atSpans = mBuilder.getSpans(0, text.length(), ClickableSpan.class);
        // With ClickableSpans present, the stretch from the first span's start to the last span's
        // end becomes the prefix, and only the text after it is scanned for links.
        if (atSpans.length > 0) {
            int start = 0;
            int end = 0;
            for (int i = 0; i < atSpans.length; i++) {
                start = mBuilder.getSpanStart(atSpans[0]);
                end = mBuilder.getSpanEnd(atSpans[i]);
            }
            CharSequence endSpan = text.subSequence(end, text.length());
            atSpan = text.subSequence(start, end);//获取当前开始位置到end 的字符串(@完整信息)

            text = endSpan;
        }
        // Offsets are recorded relative to the scanned remainder, which is the same text jointText
        // slices.
        urlMatcher = urlPattern.matcher(text);
        while (urlMatcher.find()) {
            UrlInfo urlInfo = new UrlInfo();
            urlInfo.start = urlMatcher.start();
            urlInfo.end = urlMatcher.end();
            mStringList.add(urlMatcher.group());
            mUrlInfoList.add(urlInfo);
        }
        SpannableStringBuilderAllVer spannableStringBuilder = jointText(atSpan, text);
        return spannableStringBuilder;
    }
    /**
     * 链接拼接
     * */
    private SpannableStringBuilderAllVer jointText(CharSequence atSpan, CharSequence text){
        SpannableStringBuilderAllVer spannableStringBuilder;
        // The ClickableSpan prefix, when present, is put first, before the rebuilt remainder.
        if (atSpan != null) {
            spannableStringBuilder = new SpannableStringBuilderAllVer(atSpan);
        }else {
            spannableStringBuilder = new SpannableStringBuilderAllVer();
        }
        if (mStringList.size() > 0) {
            if (mStringList.size() == 1) {
                spannableStringBuilder.append(text.toString().substring(0, mUrlInfoList.get(0).start));
                String url = mStringList.get(0);
                spannableStringBuilder.append(url, new URLClick(url), flag);
                spannableStringBuilder.append(text.toString().substring(mUrlInfoList.get(0).end));
            } else {
                // With two or more matches, index 0 first adds the text before the first URL,
                // every URL but the last adds the gap up to the next match, and the last adds
                // everything after it.
                for (int i = 0; i < mStringList.size(); i++) {
                    if (i == 0) {
                        spannableStringBuilder.append(text.toString().substring(0, mUrlInfoList.get(0).start));
                    }
                    if (i == (mStringList.size() - 1)) {
                        String url = mStringList.get(i);
                        spannableStringBuilder.append(url, new URLClick(url), flag);
                        spannableStringBuilder.append(text.toString().substring(mUrlInfoList.get(i).end));
                    }
                    if (i != (mStringList.size() - 1)) {
                        String url = mStringList.get(i);
                        spannableStringBuilder.append(url, new URLClick(url), flag);
                        spannableStringBuilder.append(text.toString().substring(mUrlInfoList.get(i).end, mUrlInfoList.get(i + 1).start));
                    }
                }
            }
        }else{
            // With no match the remainder is appended unchanged.
            spannableStringBuilder.append(text);
        }
        return spannableStringBuilder;
    }

    /**
     * 点击事件
     */
    class URLClick extends ClickableSpan {
        private String text;

        /**
         * Holds the matched URL text that is opened on click.
         */
        public  URLClick(String text){
            this.text = text;
        }

        @Override
        public void onClick(View view) {
            if (!text.startsWith("http://") && !text.startsWith("https://") && !text.startsWith("rtsp://") && !text.startsWith("ftp://")) {
                text = "http://" + text;
            }
            Intent intent = new Intent(view.getContext(), X5WebViewActivity.class);
            // The URL is passed to the web view activity wrapped in a QuickBean under the key
            // "quickBean".
            QuickBean quickBean = new QuickBean(text, null, 2, false);
            intent.putExtra("quickBean", quickBean);
            view.getContext().startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);        // 去掉下划线
            // Links are drawn in a fixed colour instead of the paint's default link colour.
            ds.setColor(Color.parseColor("#4498f0"));
            ds.setUnderlineText(false);
        }

    }

    /**
     * Start (inclusive) and end (exclusive) offsets of one URL match in the scanned text, kept in
     * step with mStringList by index.
     */
    class UrlInfo {
        public int start;
        public int end;

    }
}

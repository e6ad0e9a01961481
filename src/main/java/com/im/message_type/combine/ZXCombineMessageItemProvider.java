/*
 * Shows the packed-record message as a chat bubble and opens its detail screen on tap. newView
 * inflates the layout and stores a ViewHolder as the view's tag. bindView reads that holder back,
 * picks a background from the adapter type and message direction, builds a title with bold names
 * and fills up to three summary lines. onItemClick builds the same title as HTML with strong tags
 * and passes it on to CombineDetailActivity. getContentSummary returns one fixed label whatever
 * the message holds.
 */
package com.im.message_type.combine;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.bean.UIMessage;
import com.im.public_interface.ProviderTag;
import com.im.widge.provider.IContainerItemProvider;
import com.zg.IM.R;
import com.zg.android_utils.util_common.QueckClickUtil;

import io.rong.imlib.model.Message;

@ProviderTag(messageContent = ZXCombineMessage.class, showReadState = true)
public class ZXCombineMessageItemProvider extends IContainerItemProvider.MessageProvider<ZXCombineMessage> {
    /**
     * Compared with the message's conversationType; any other value takes the group branch in both
     * bindView and onItemClick.
     */
    public static final int PRIVATE_TYPE = 1;

    public static final int GROUP_TYPE = 3;


    /**
     * Caches the looked-up child views so bindView avoids repeated findViewById calls on reused
     * views.
     */
    private static class ViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
        TextView mTvDetail;
        LinearLayout mLlMessage;

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent, so the caller's container decides the layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_card_combine_message, null);
        ViewHolder holder = new ViewHolder();
        holder.mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        holder.mTvContent = (TextView) view.findViewById(R.id.tv_content);
        holder.mTvDetail = (TextView) view.findViewById(R.id.tv_detail);
        holder.mLlMessage = (LinearLayout) view.findViewById(R.id.ll_message);
        // bindView relies on this tag and casts it straight back to ViewHolder.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, ZXCombineMessage combineMessage, UIMessage uiMessage, int adapterType) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Adapter type 0 uses white bubbles for both directions; any other type uses coloured
        // ones, and the direction picks which corner is left square.
        if (adapterType == 0) {
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.mLlMessage.setBackgroundResource(R.drawable.shape_solid_ffffff_lefttop_leftbottom_rightbottom_radius_16dp);
            } else {
                holder.mLlMessage.setBackgroundResource(R.drawable.shape_solid_ffffff_righttop_rightbottom_leftbottom_radius_16dp);

            }
        } else {
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.mLlMessage.setBackgroundResource(R.drawable.shape_solid_99f0cb_lefttop_leftbottom_rightbottom_radius_16dp);
            } else {
                holder.mLlMessage.setBackgroundResource(R.drawable.shape_solid_eff2f6_righttop_rightbottom_leftbottom_radius_16dp);

            }
        }

        if (combineMessage.getConversationType() == PRIVATE_TYPE) {
            // Needs at least two names; with fewer, or a null list, the title falls back to the
            // plain content.
            if (combineMessage.getNameList() != null && combineMessage.getNameList().size() > 1) {
                String firstName = combineMessage.getNameList().get(0);
                String secondName = combineMessage.getNameList().get(1);
                String tempStr = firstName + " 与 " + secondName;
                String title = tempStr + " 的聊天记录";

                SpannableString spanableInfo = new SpannableString(title);

                // 两个名字加粗
                spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), 0, firstName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Bolds the second name by measuring back from the end, e.g. names "Ann" and "Bo"
                // give tempStr "Ann 与 Bo" (length 8), so the spans are 0–3 and 6–8.
                spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), tempStr.length() - secondName.length(), tempStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // 使用 TextView 显示
                holder.mTvTitle.setText(spanableInfo);
            } else {
                holder.mTvTitle.setText(combineMessage.getContent());
            }
        } else {

            // Uses only the first name; for example "Dev" gives groupName "群 Dev" (length 5).
            if (combineMessage.getNameList() != null && combineMessage.getNameList().size() > 0) {
                String groupName = "群 " + combineMessage.getNameList().get(0);
                String groupTitle = groupName + " 的聊天记录";
                SpannableString spanableInfo = new SpannableString(groupTitle);

                // Starting at index 1 bolds the space plus the name, so with "Dev" the span covers
                // 1–5.
                spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), 1, groupName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // 使用 TextView 显示
                holder.mTvTitle.setText(spanableInfo);
            } else {
                holder.mTvTitle.setText(combineMessage.getContent());
            }

        }

        StringBuffer stringBuffer = new StringBuffer();

        // 最多显示前三条摘要
        if (combineMessage.getSummaryList() != null && combineMessage.getSummaryList().size() > 0) {
            // Lists longer than three show only the first three entries, joined by newlines with
            // no trailing newline.
            if (combineMessage.getSummaryList().size() == 1) {
                stringBuffer.append(combineMessage.getSummaryList().get(0));
            } else if (combineMessage.getSummaryList().size() == 2) {
                stringBuffer.append(combineMessage.getSummaryList().get(0));
                stringBuffer.append("\n");
                stringBuffer.append(combineMessage.getSummaryList().get(1));
            } else {
                stringBuffer.append(combineMessage.getSummaryList().get(0));
                stringBuffer.append("\n");
                stringBuffer.append(combineMessage.getSummaryList().get(1));
                stringBuffer.append("\n");
                stringBuffer.append(combineMessage.getSummaryList().get(2));
            }
            holder.mTvContent.setText(stringBuffer.toString());
        } else {
            // Cleared explicitly because the view may be reused and still show a previous
            // message's summary.
            holder.mTvContent.setText("");

        }
    }

    @Override
    public Spannable getContentSummary(ZXCombineMessage combineMessage) {
        // Every message of this type gets the same label, whatever its names or summaries hold.
        return new SpannableString("[聊天记录]");
    }

    @Override
    public void onItemClick(View view, int i, ZXCombineMessage combineMessage, UIMessage uiMessage) {
        // Taps that QueckClickUtil reports as too fast are dropped, so a quick double tap opens
        // only one screen.
        if (QueckClickUtil.isFastClick()) {
            return;
        }
        String title;
        // Same branch rules as bindView, but the bold is expressed as strong tags, so the title
        // passed on is HTML text rather than a span.
        if (combineMessage.getConversationType() == PRIVATE_TYPE) {
            if (combineMessage.getNameList() != null && combineMessage.getNameList().size() > 1) {
                String firstName = combineMessage.getNameList().get(0);
                String secondName = combineMessage.getNameList().get(1);
                title = "<strong>" + firstName + "</strong> 与 <strong>" + secondName + "</strong> 的聊天记录";
            } else {
                title = combineMessage.getContent();
            }

        } else {
            if (combineMessage.getNameList() != null && combineMessage.getNameList().size() > 0) {
                String groupName = "群 <strong>" + combineMessage.getNameList().get(0) + "</strong> 的聊天记录";
                title = groupName;
            } else {
                title = combineMessage.getContent();
            }


        }
        // Passes along the remote URL, which encode omits when it is empty, so the detail screen
        // may receive null here.
        CombineDetailActivity.startCombineDetailActivity(view.getContext(), title, combineMessage.getRemoteUrl(),uiMessage.getMessage(),uiMessage.getConversationName());
    }
}

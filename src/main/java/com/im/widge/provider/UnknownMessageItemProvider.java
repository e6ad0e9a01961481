/*
 * Shows any message of unknown type as a centered notice with one fixed string resource, without
 * portrait or warning. The same string serves as the conversation preview, and clicks do nothing.
 */
package com.im.widge.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.im.bean.UIMessage;
import com.im.public_interface.ProviderTag;
import com.zg.IM.R;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;

@ProviderTag(messageContent = UnknownMessage.class, showPortrait = false,showWarning = false, showSummaryWithName = false,centerInHorizontal = true)
public class UnknownMessageItemProvider extends IContainerItemProvider.MessageProvider<MessageContent> {

    private static class ViewHolder {
        TextView contentTextView;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_information_notification_message, null);
        ViewHolder holder = new ViewHolder();
        holder.contentTextView = (TextView) view.findViewById(R.id.rc_msg);
        // LinkMovementMethod lets link spans in the notice text respond to taps.
        holder.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage data, int adapterType) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The content is ignored; every unknown message shows the same text.
        holder.contentTextView.setText(R.string.rc_message_unknown);
    }

    @Override
    public Spannable getContentSummary(Context context, MessageContent data) {
        String content = context.getResources().getString(R.string.rc_message_unknown);
        return new SpannableString(content);
    }


    @Override
    public Spannable getContentSummary(MessageContent data) {
        // Only the overload that takes a context gives a summary; this one returns null.
        return null;
    }


    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }
}

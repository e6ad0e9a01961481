/*
 * bindView picks one of four bubble backgrounds from the adapter type and the message direction.
 * It fills the title and link, using fallbacks when they are empty, and shows the decoded
 * thumbnail or a default picture. getContentSummary builds the list preview line from the title or
 * URL. onItemClick ignores taps that QueckClickUtil reports as too fast, and taps on a message
 * with no link.
 */
package com.im.message_type.webShare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bean.QuickBean;

import com.im.bean.UIMessage;
import com.im.public_interface.ProviderTag;
import com.im.widge.provider.IContainerItemProvider;
import com.zg.IM.R;
import com.zg.android_utils.util_common.QueckClickUtil;

import io.rong.imlib.model.Message;

import util.StringUtils;
import view.X5WebViewActivity;

/**
 * Draws a shared web page (ZX:WebShareMsg): title, link and the base64 thumbnail; a tap opens the link in the app's
 * web view.
 */
@ProviderTag(messageContent = WebSharePathMessage.class, showReadState = true)
public class WebSharePathMessageItemProvider extends IContainerItemProvider.MessageProvider<WebSharePathMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.rc_item_web_share_message, null);
    }

    @Override
    public void bindView(View v, int position, WebSharePathMessage content, UIMessage message, int adapterType) {
        boolean send = message.getMessageDirection() == Message.MessageDirection.SEND;
        // Adapter type 0 uses one pair of bubbles and any other value uses a second pair. Within
        // each pair, sent messages take the right-hand bubble.
        if (adapterType == 0) {
            v.setBackgroundResource(send ? R.drawable.right_qipao_white_with_press_state : R.drawable.left_qipao_with_press_state);
        } else {
            v.setBackgroundResource(send ? R.drawable.waixie_right_qipao_green_with_press_state : R.drawable.waixie_left_qipao_with_press_state);
        }
        ((TextView) v.findViewById(R.id.tv_title)).setText(StringUtils.isEmpty(content.getName()) ? "精彩内容,请您点击查阅" : content.getName());
        ((TextView) v.findViewById(R.id.tv_path)).setText(StringUtils.isEmpty(content.getUrl()) ? "" : content.getUrl());
        // The thumbnail falls back to the default picture in two cases. One is text that is not
        // valid base64, where Base64.decode throws IllegalArgumentException. The other is bytes
        // that do not form a decodable image, where decodeByteArray returns null.
        Bitmap bitmap = null;
        if (!StringUtils.isEmpty(content.getImageBase64())) {
            try {
                byte[] bytes = Base64.decode(content.getImageBase64(), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException ignored) {
            }
        }
        ImageView thumb = v.findViewById(R.id.img_thumb);
        if (bitmap != null) {
            thumb.setImageBitmap(bitmap);
        } else {
            thumb.setImageResource(R.drawable.web_share_no_thumb);
        }
    }

    @Override
    public Spannable getContentSummary(WebSharePathMessage data) {
        // Uses the title when present, otherwise the URL. For example, a message titled "Docs"
        // shows "[链接] Docs".
        return new SpannableString("[链接] " + (StringUtils.isEmpty(data.getName()) ? data.getUrl() : data.getName()));
    }

    @Override
    public void onItemClick(View view, int position, WebSharePathMessage content, UIMessage message) {
        if (QueckClickUtil.isFastClick() || StringUtils.isEmpty(content.getUrl())) {
            return;
        }
        Intent intent = new Intent(view.getContext(), X5WebViewActivity.class);
        // The URL is handed to the web view activity inside a QuickBean under the extra
        // "quickBean".
        intent.putExtra("quickBean", new QuickBean(content.getUrl(), null, 2, false));
        view.getContext().startActivity(intent);
    }
}

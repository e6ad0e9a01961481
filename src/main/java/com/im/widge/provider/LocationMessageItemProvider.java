/*
 * Shows location messages as list rows. bindView sets the bubble on the row root and decodes the
 * base64 snapshot in the message extra into the image, falling back to a stock icon. It also
 * writes the place name. onItemClick passes the stored coordinates and place to the map activity.
 */
package com.im.widge.provider;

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
import android.widget.TextView;

import com.im.bean.UIMessage;
import com.im.plugin.location.BaiduMapShowPositionActivity;
import com.im.public_interface.ProviderTag;
import com.zg.IM.R;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.QueckClickUtil;

import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Message;

import util.StringUtils;

/**
 * Draws a location message (RC:LBSMsg): the map snapshot that the chooser put in extra (base64) and the place; a tap
 * opens BaiduMapShowPositionActivity at that point.
 */
@ProviderTag(messageContent = LocationMessage.class, showReadState = true)
public class LocationMessageItemProvider extends IContainerItemProvider.MessageProvider<LocationMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // No holder is kept, so bindView looks up its child views on every bind.
        return LayoutInflater.from(context).inflate(R.layout.rc_item_location_message, null);
    }

    @Override
    public void bindView(View v, int position, LocationMessage content, UIMessage message, int adapterType) {
        boolean send = message.getMessageDirection() == Message.MessageDirection.SEND;
        if (adapterType == 0) {
            // Same bubble choice as for file messages: adapter type 0 or any other, sent or
            // received.
            v.setBackgroundResource(send ? R.drawable.right_qipao_blue_with_press_state : R.drawable.left_qipao_with_press_state);
        } else {
            v.setBackgroundResource(send ? R.drawable.waixie_right_qipao_green_with_press_state : R.drawable.waixie_left_qipao_with_press_state);
        }
        EaseImageView image = v.findViewById(R.id.rc_img);
        String snapshot = content.getExtra();
        // A 16-character prefix is cut off first: "isServerMessage:AAAA" leaves "AAAA".
        if (snapshot != null && snapshot.startsWith("isServerMessage:")) {
            snapshot = snapshot.substring(16);
        }
        Bitmap bitmap = null;
        if (!StringUtils.isEmpty(snapshot)) {
            try {
                // Invalid base64 throws IllegalArgumentException, caught below, and bytes that are
                // no image make decodeByteArray return null; both leave bitmap null.
                byte[] bytes = Base64.decode(snapshot, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            // The default is set on each failed decode, so a reused row does not keep the previous
            // message's map.
            image.setImageResource(R.drawable.rc_ic_location_item_default);
        }
        ((TextView) v.findViewById(R.id.rc_content)).setText(content.getPoi());
    }

    @Override
    public Spannable getContentSummary(LocationMessage data) {
        // A null place gives just the prefix rather than the text "null".
        return new SpannableString("[位置] " + (data.getPoi() == null ? "" : data.getPoi()));
    }

    @Override
    public void onItemClick(View view, int position, LocationMessage content, UIMessage message) {
        if (QueckClickUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent(view.getContext(), BaiduMapShowPositionActivity.class);
        // The stored coordinates go through unchanged; no conversion happens here.
        intent.putExtra("latitude", content.getLat());
        intent.putExtra("longitude", content.getLng());
        intent.putExtra("address", content.getPoi());
        view.getContext().startActivity(intent);
    }
}

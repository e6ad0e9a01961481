/*
 * Renders encrypted-file chat messages as bubbles that show the file name, its size and one fixed
 * encrypted-file icon, and opens a file preview screen on tap. newView inflates the row and caches
 * its child views in a ViewHolder kept as the view's tag. bindView reads that tag back, so it must
 * be given a view made by newView. bindView shows an upload progress bar only during an active
 * send and wires a cancel button that stops the media upload. getContentSummary builds the text
 * for the conversation list, and onItemClick passes the file's paths to FileLoadActivity marked as
 * encrypted.
 */
package com.im.message_type.file_encrypt;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.im.base.RongIM;
import com.im.bean.UIMessage;
import com.im.public_interface.ProviderTag;
import util.StringUtils;
import com.im.widge.provider.IContainerItemProvider;
import com.zg.IM.R;
import com.zg.android_utils.util_common.FileTypeUtils;
import com.zg.android_utils.util_common.QueckClickUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.io.Serializable;

import util.file_preview.FileLoadActivity;

/**
 * Bound to EncryptFileMessage content with the shared progress display off and read state on;
 * upload progress is drawn by this provider's own bar instead.
 */
@ProviderTag(messageContent = EncryptFileMessage.class, showProgress = false,showReadState=true)
public class EncryptFileMessageItemProvider extends IContainerItemProvider.MessageProvider<EncryptFileMessage> {

    /**
     * Holds the child views of one inflated row so bindView can reuse them without repeating the
     * findViewById lookups.
     */
    private static class ViewHolder {
        TextView fileName;
        TextView fileSize;
        ImageView fileTypeImage;
        TextView canceledMessage;
        RelativeLayout cancelButton;
        LinearLayout message;
        ProgressBar fileUploadProgress;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent, so the layout parameters of the XML root are not applied at
        // this point.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_file_message, null);
        ViewHolder holder = new ViewHolder();
        holder.message = (LinearLayout) view.findViewById(R.id.rc_message);
        holder.fileTypeImage = view.findViewById(R.id.rc_msg_iv_file_type_image);
        holder.fileName = view.findViewById(R.id.rc_msg_tv_file_name);
        holder.fileSize = view.findViewById(R.id.rc_msg_tv_file_size);
        holder.fileUploadProgress = view.findViewById(R.id.rc_msg_pb_file_upload_progress);
        holder.cancelButton = view.findViewById(R.id.rc_btn_cancel);
        holder.canceledMessage = view.findViewById(R.id.rc_msg_canceled);
        // bindView casts this tag back to a ViewHolder, so every view passed to bindView must come
        // from this method.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, final EncryptFileMessage content, final UIMessage message, int adapterType) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        // adapterType picks the bubble set: 0 uses the blue and plain bubbles, any other value the green
        // alternate set; direction then picks right for sent and left for received.
        if (adapterType == 0) {
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.message.setBackgroundResource(R.drawable.right_qipao_blue_with_press_state);
            } else
                holder.message.setBackgroundResource(R.drawable.left_qipao_with_press_state);
        } else {
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.message.setBackgroundResource(R.drawable.waixie_right_qipao_green_with_press_state);
            } else {
                holder.message.setBackgroundResource(R.drawable.waixie_left_qipao_with_press_state);
            }
        }

        //设置该文件消息的名称。
        String fileName = StringUtils.isEmptyString(content.getName()) ? util.StringUtils.getFileNameByPath((content.getMediaUrl() != null ? content.getMediaUrl() : content.getLocalPath()).toString(), true) : content.getName();
        // The name shown is the message's own name or, when that is empty, one taken from the
        // media URL, falling back to the local path when the URL is null.
        holder.fileName.setText(fileName);
        long fileSize = content.getSize();

        // A size of 0 is treated as unknown and shown as the fixed "未知大小" text; any other value,
        // for example 2048, is formatted by FileTypeUtils.formatFileSize.
        if (fileSize == 0) {
            holder.fileSize.setText("未知大小");
        } else
            holder.fileSize.setText(FileTypeUtils.formatFileSize(fileSize));
        // The icon does not depend on the file's type, so every encrypted file shows
        // file_encrypt_icon.
        holder.fileTypeImage.setImageResource(R.drawable.file_encrypt_icon);

        // The bar shows only while the status is SENDING and progress is under 100, so 40 shows a
        // bar at 40, while SENDING at 100 falls through to the hidden state below.
        if (message.getSentStatus().equals(Message.SentStatus.SENDING) && message.getProgress() < 100) {
            holder.fileUploadProgress.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.canceledMessage.setVisibility(View.GONE);
            holder.fileUploadProgress.setProgress(message.getProgress());
        } else {
            if (message.getSentStatus().equals(Message.SentStatus.CANCELED)) {
                holder.canceledMessage.setVisibility(View.GONE);
            } else holder.canceledMessage.setVisibility(View.GONE);
            // Outside an active upload, the bar, the cancel button and the canceled label all end
            // up hidden.
            holder.fileUploadProgress.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
        }

        // The listener is set again on each bind, replacing the one from the row's previous
        // message, so a recycled view cancels the message it now displays.
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a successful cancel changes the row: it shows the canceled label and hides
                // the bar and the button, while an error leaves the row as it was.
                RongIM.getInstance().cancelSendMediaMessage(message.getMessage(), new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        holder.canceledMessage.setVisibility(View.VISIBLE);
                        holder.fileUploadProgress.setVisibility(View.GONE);
                        holder.cancelButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode code) {

                    }
                });
            }
        });
    }

    /**
     * This overload has no Context and returns null; the overload below builds the summary text.
     */
    @Override
    public Spannable getContentSummary(EncryptFileMessage data) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, EncryptFileMessage data) {
        StringBuilder spb = new StringBuilder();
        String fileName = "";
        // The summary is the localized "file" string, a space and the name; with no name, the text
        // after the last "/" of the media URL, or else of the local path, is used, so
        // ".../docs/a.pdf" gives "a.pdf", and a path with no slash is used whole.
        if (util.StringUtils.isEmpty(data.getName())) {
            if (data.getMediaUrl() != null)
                fileName = data.getMediaUrl().toString().substring(data.getMediaUrl().toString().lastIndexOf("/") + 1);
            else if (data.getLocalPath() != null) {
                fileName = data.getLocalPath().toString().substring(data.getLocalPath().toString().lastIndexOf("/") + 1);
            }
        } else {
            fileName = data.getName();
        }
        spb.append(context.getString(R.string.file)).append(" ").append(fileName);
        return new SpannableString(spb);
    }

    @Override
    public void onItemClick(View view, int position, EncryptFileMessage content, UIMessage message) {

        // When QueckClickUtil.isFastClick reports a fast click, the tap is ignored so repeated
        // taps do not stack preview screens.
        if (QueckClickUtil.isFastClick()) return;

        Intent intent = new Intent(view.getContext(), FileLoadActivity.class);
        intent.putExtra(FileLoadActivity.FILE_NAME, content.getName());
        // Null paths become empty strings, so both path extras are always present as strings.
        intent.putExtra(FileLoadActivity.FILE_REMOTE_PATH, content.getMediaUrl()==null ? "" : content.getMediaUrl().toString());
        intent.putExtra(FileLoadActivity.FILE_LOCAL_PATH, content.getLocalPath() != null ? content.getLocalPath().getPath() : "");
        intent.putExtra(FileLoadActivity.FILE_PATH_NEED_TOKEN, true);
        // The extra holds the UId when it is set, or else the numeric message id, so its type is
        // String or Integer; the casts to Serializable let one putExtra overload take either.
        intent.putExtra(FileLoadActivity.PRE_NAME, util.StringUtils.isEmpty(message.getUId()) ? (Serializable) Integer.valueOf(message.getMessageId()) : (Serializable) message.getUId());
        intent.putExtra(FileLoadActivity.IS_ENCRYPT,true);
        view.getContext().startActivity(intent);
    }
}

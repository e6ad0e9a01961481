/*
 * Shows file messages as list rows. newView inflates the row once and keeps its child views in a
 * ViewHolder tag, which bindView and refreshContent read back, so both need a view made by
 * newView. bindView sets the bubble, name, size, icon and upload bar, while refreshContent redoes
 * only the upload bar. fileName gives the shown name that binding, summaries and the click all
 * use.
 */
package com.im.widge.provider;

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
import android.widget.TextView;

import com.im.bean.UIMessage;
import com.im.public_interface.ProviderTag;
import com.zg.IM.R;
import com.zg.android_utils.util_common.FileTypeUtils;
import com.zg.android_utils.util_common.QueckClickUtil;

import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

import java.io.Serializable;

import util.StringUtils;
import util.file_preview.FileLoadActivity;

/**
 * Draws a plain file message (RC:FileMsg, what FilePlugin sends): name, size, type icon and the upload progress; a tap
 * opens FileLoadActivity, which downloads and previews it.
 */
@ProviderTag(messageContent = FileMessage.class, showProgress = false, showReadState = true)
public class FileMessageItemProvider extends IContainerItemProvider.MessageProvider<FileMessage> {

    /**
     * Child views are looked up once per inflated row instead of on every bind.
     */
    private static class ViewHolder {
        LinearLayout message;
        TextView fileName;
        TextView fileSize;
        ImageView fileTypeImage;
        ProgressBar fileUploadProgress;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_file_message, null);
        ViewHolder holder = new ViewHolder();
        holder.message = view.findViewById(R.id.rc_message);
        holder.fileName = view.findViewById(R.id.rc_msg_tv_file_name);
        holder.fileSize = view.findViewById(R.id.rc_msg_tv_file_size);
        holder.fileTypeImage = view.findViewById(R.id.rc_msg_iv_file_type_image);
        holder.fileUploadProgress = view.findViewById(R.id.rc_msg_pb_file_upload_progress);
        // The cancel button and canceled label are hidden here, and nothing in this provider shows
        // them again.
        view.findViewById(R.id.rc_btn_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.rc_msg_canceled).setVisibility(View.GONE);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, FileMessage content, UIMessage message, int adapterType) {
        ViewHolder holder = (ViewHolder) v.getTag();
        boolean send = message.getMessageDirection() == Message.MessageDirection.SEND;
        // Adapter type 0 picks one bubble set and any other value picks the second; within each
        // set, sent and received messages get mirrored bubbles.
        if (adapterType == 0) {
            holder.message.setBackgroundResource(send ? R.drawable.right_qipao_blue_with_press_state : R.drawable.left_qipao_with_press_state);
        } else {
            holder.message.setBackgroundResource(send ? R.drawable.waixie_right_qipao_green_with_press_state : R.drawable.waixie_left_qipao_with_press_state);
        }
        String name = fileName(content);
        holder.fileName.setText(name);
        // A size of 0 is shown as a fixed placeholder text instead of a formatted size.
        holder.fileSize.setText(content.getSize() == 0 ? "未知大小" : FileTypeUtils.formatFileSize(content.getSize()));
        holder.fileTypeImage.setImageResource(FileTypeUtils.fileTypeImageId(name));
        // The bar shows only while the message is still SENDING below 100. SENDING at 40 shows the
        // bar at 40, while SENDING at 100 or any other sent status hides it.
        boolean uploading = message.getSentStatus() == Message.SentStatus.SENDING && message.getProgress() < 100;
        holder.fileUploadProgress.setVisibility(uploading ? View.VISIBLE : View.GONE);
        holder.fileUploadProgress.setProgress(message.getProgress());
    }

    /** The list's in-place refresh, as upload progress comes in: only the progress bar changes. */
    @Override
    public void refreshContent(View view, int position, FileMessage content, UIMessage message) {
        // Same rule as in bindView, applied to rows already bound.
        ViewHolder holder = (ViewHolder) view.getTag();
        boolean uploading = message.getSentStatus() == Message.SentStatus.SENDING && message.getProgress() < 100;
        holder.fileUploadProgress.setVisibility(uploading ? View.VISIBLE : View.GONE);
        holder.fileUploadProgress.setProgress(message.getProgress());
    }

    /**
     * Falls back in order: the message's name, then the file name StringUtils derives from the
     * remote URL, then the one from the local path, else an empty string.
     */
    private static String fileName(FileMessage content) {
        if (!StringUtils.isEmpty(content.getName())) {
            return content.getName();
        }
        if (content.getMediaUrl() != null) {
            return StringUtils.getFileNameByPath(content.getMediaUrl().toString(), true);
        }
        return content.getLocalPath() == null ? "" : StringUtils.getFileNameByPath(content.getLocalPath().toString(), true);
    }

    @Override
    public Spannable getContentSummary(FileMessage data) {
        // A fixed prefix goes before the name; the Context variant takes the prefix from the file
        // string resource instead.
        return new SpannableString("[文件] " + fileName(data));
    }

    @Override
    public Spannable getContentSummary(Context context, FileMessage data) {
        return new SpannableString(context.getString(R.string.file) + " " + fileName(data));
    }

    @Override
    public void onItemClick(View view, int position, FileMessage content, UIMessage message) {
        // Repeated fast taps are dropped, so the activity opens once.
        if (QueckClickUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent(view.getContext(), FileLoadActivity.class);
        intent.putExtra(FileLoadActivity.FILE_NAME, fileName(content));
        intent.putExtra(FileLoadActivity.FILE_REMOTE_PATH, content.getMediaUrl() == null ? "" : content.getMediaUrl().toString());
        // A null local Uri is sent as an empty string, like a null remote URL above.
        intent.putExtra(FileLoadActivity.FILE_LOCAL_PATH, content.getLocalPath() != null ? content.getLocalPath().getPath() : "");
        // The casts give both branches the type Serializable, so the Serializable putExtra
        // overload carries either the message UId or, when that is empty, its numeric id.
        intent.putExtra(FileLoadActivity.PRE_NAME, StringUtils.isEmpty(message.getUId()) ? (Serializable) Integer.valueOf(message.getMessageId()) : (Serializable) message.getUId());
        view.getContext().startActivity(intent);
    }
}

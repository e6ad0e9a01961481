/*
 * Renders an encrypted video message as a chat bubble and opens it for playback. newView inflates
 * the item layout and caches its child views in a ViewHolder stored as the view's tag. bindView
 * reads that holder to set the bubble side, a fixed encrypted-video icon, the duration and size
 * labels, and one of three transfer states. onItemClick checks storage permissions, derives a save
 * name and starts VideoPlayerEnlargeActivity with the remote URL flagged for decryption, using the
 * holder's fake view for a shared-element transition. Private helpers at the end format durations
 * and decode or scale bitmaps.
 */
package com.im.message_type.video_encrypt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.im.bean.UIMessage;
import com.im.dialogue.DialogueItemViewSharedElement;
import com.im.public_interface.ProviderTag;
import com.im.widge.CircleProgressView;
import com.im.widge.provider.IContainerItemProvider;
import com.im.widge.provider.view.AsyncImageView;
import com.zg.IM.R;
import com.zg.android_utils.util_common.FileUtil;
import com.zg.android_utils.util_common.PermissionUtil;
import com.zg.android_utils.video_player.VideoPlayerEnlargeActivity;

import io.rong.imlib.model.Message;

import util.ConstantUtil;
import util.LogUtil;
import util.StringUtils;
import util.WindowUtils;

/**
 * 发送和接收加密的视频消息的 Provider
 */
@ProviderTag(messageContent = EncryptVideoMessage.class, showReadState = true)
public class EncryptVideoMessageItemProvider extends IContainerItemProvider.MessageProvider<EncryptVideoMessage> {
    /**
     * 140 dp converted to pixels; setBitmapWidthAndHeight uses it as the bound for both width and
     * height.
     */
    private final int IMG_SCALE_HEIGHT = WindowUtils.dp2px(140);  //最高可展示的图片
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_sight_message, null);
        ViewHolder holder = new ViewHolder();
        holder.operationButton = (RelativeLayout) view.findViewById(R.id.rc_sight_operation);
        holder.operationIcon = (ImageView) view.findViewById(R.id.rc_sight_operation_icon);
        holder.message = (FrameLayout) view.findViewById(R.id.rc_message);
        holder.compressProgress = (ProgressBar) view.findViewById(R.id.compressVideoBar);
        holder.loadingProgress = (CircleProgressView) view.findViewById(R.id.rc_sight_progress);
        holder.thumbImg = (AsyncImageView) view.findViewById(R.id.rc_sight_thumb);
        holder.tagImg = (ImageView) view.findViewById(R.id.rc_sight_tag);
        holder.duration = (TextView) view.findViewById(R.id.rc_sight_duration);
        holder.mTvSize = (TextView) view.findViewById(R.id.rc_sight_size);
        holder.fake = view.findViewById(R.id.rc_fake); // 共享元素转场动画用的视图
        // bindView casts this tag back to ViewHolder, so it needs views created here.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, EncryptVideoMessage content, UIMessage message, int adapterType) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Only the bubble drawable differs by direction. Both branches give the duration label
        // right padding and the size label left padding of the same margin.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) { // 气泡背景
            holder.message.setBackgroundResource(R.drawable.new_xiaoxi_right_qipao_bg);
            int gap = (int) v.getContext().getResources().getDimension(R.dimen.margin_6);
            holder.duration.setPadding(0, 0, gap, 0);
            holder.mTvSize.setPadding(gap, 0, 0, 0);
        } else {
            holder.message.setBackgroundResource(R.drawable.new_xiaoxi_qipao_bg);
            int gap = (int) v.getContext().getResources().getDimension(R.dimen.margin_6);
            holder.duration.setPadding(0, 0, gap, 0);
            holder.mTvSize.setPadding(gap, 0, 0, 0);
        }
        int progress = message.getProgress(); // 进度
        Message.SentStatus sentStatus = message.getSentStatus(); // 发送状态
        Bitmap thumbnailBMP = null;
        // The thumbnail is always the fixed encrypted-video drawable, not the message's
        // thumbnailImage, and the cast assumes that resource is a bitmap drawable. Below, a
        // duration that is empty or "0" shows no text. A size must be empty or a decimal byte
        // count, because Long.parseLong throws otherwise, and a size of 0 shows blank.
        thumbnailBMP = ((BitmapDrawable) ContextCompat.getDrawable(v.getContext(), R.drawable.video_encrypt_icon)).getBitmap();
        holder.thumbImg.setBitmap(thumbnailBMP);
        // 视频时长
        holder.duration.setText(!StringUtils.isEmpty(content.getDuration()) && !"0".equals(content.getDuration())? getSightDuration(content.getDuration()):"");
        // 视频大小
        holder.mTvSize.setText(!StringUtils.isEmpty(content.getSize()) && Long.parseLong(content.getSize()) != 0? FileUtil.formatFileSize(Long.parseLong(content.getSize())): "");
        // States in priority order: a progress strictly between 0 and 100, e.g. 45, shows the
        // circular indicator. Otherwise a SENDING status shows the indeterminate bar. Everything
        // else, including progress 0 and 100, shows the play tag.
        if (progress > 0 && progress < 100) { // 传输进度
            holder.loadingProgress.setProgress(progress, true);
            holder.tagImg.setVisibility(View.GONE);
            holder.loadingProgress.setVisibility(View.VISIBLE);
            holder.compressProgress.setVisibility(View.GONE);
        } else if (sentStatus.equals(Message.SentStatus.SENDING)) { // 正在发送
            holder.tagImg.setVisibility(View.GONE);
            holder.loadingProgress.setVisibility(View.GONE);
            holder.compressProgress.setVisibility(View.VISIBLE);
        } else { // 播放按钮
            holder.tagImg.setVisibility(View.VISIBLE);
            holder.loadingProgress.setVisibility(View.GONE);
            holder.compressProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position, EncryptVideoMessage content, UIMessage message) {
        if (content != null) {
            // 先检测权限
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            // Without storage permission, this asks for it and returns, so playback needs a second
            // tap after granting.
            if (!PermissionUtil.checkPermissions(view.getContext(), permissions)) {
                PermissionUtil.applyPermission((Activity) view.getContext(), permissions, ConstantUtil.APPLY_MORE_PERMISSIONS_CODE);
                return;
            }
            try {
                String saveName;
                // The save name is the file name without its last extension plus the message id.
                // With id 42, "clip.mp4" gives "clip_42", "a.b.mp4" gives "a.b_42" and "clip"
                // gives "clip_42". With no name, id and sent time are joined as text, e.g. 42 and
                // 1000 give "421000".
                if (StringUtils.isEmpty(content.getName()))
                    saveName = String.valueOf(message.getMessageId()) + message.getSentTime();
                else if (content.getName().contains(".")) {
                    int index = content.getName().lastIndexOf(".");
                    saveName = content.getName().substring(0, index) + "_" + message.getMessageId();
                } else {
                    saveName = content.getName() + "_" + message.getMessageId();
                }
                Intent intent = new Intent(view.getContext(), VideoPlayerEnlargeActivity.class);
                intent.putExtra(VideoPlayerEnlargeActivity.REMOTE_PATH, content.getVideoUrl());
                intent.putExtra(VideoPlayerEnlargeActivity.REMOTE_PATH_NEED_DECRYPT, true);
                intent.putExtra(VideoPlayerEnlargeActivity.SAVE_NAME, saveName);
                intent.putExtra(VideoPlayerEnlargeActivity.LOCATION_PATH, content.getLocal());
                intent.putExtra(VideoPlayerEnlargeActivity.THUMBNAIL_IMAGE, content.getThumbnailImage());
                intent.putExtra(VideoPlayerEnlargeActivity.IS_ENCRYPT, true);
                intent.putExtra(VideoPlayerEnlargeActivity.VIDEO_ID, message.getMessageId());

                ViewHolder holder = (ViewHolder) view.getTag();
                // Only a host implementing DialogueItemViewSharedElement is told about the fake
                // view. The fake view is first resized to the thumbnail's current pixel size so
                // the transition starts from the bubble's bounds.
                if (view.getContext() instanceof DialogueItemViewSharedElement) {
                    FrameLayout.LayoutParams fakeParams= (FrameLayout.LayoutParams) holder.fake.getLayoutParams();
                    if(fakeParams == null)
                        fakeParams = new FrameLayout.LayoutParams(holder.thumbImg.getWidth(), holder.thumbImg.getHeight());
                    else {
                        fakeParams.width = holder.thumbImg.getWidth();
                        fakeParams.height = holder.thumbImg.getHeight();
                    }
                    holder.fake.setLayoutParams(fakeParams);
                    ((DialogueItemViewSharedElement) view.getContext()).sharedElementView(holder.fake, message.getMessageId(), position);
                }
                // The transition is built for any Activity host, even one not implementing the
                // interface. A non-Activity context fails the cast here, and the catch below only
                // logs, so nothing opens.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) view.getContext(), holder.fake, "share_view");
                view.getContext().startActivity(intent, options.toBundle());
            } catch (Exception e) {
                LogUtil.e("VideoMessageItemProvider", e.getMessage());
            }
        }
    }

    /**
     * Returns null; the overload taking a Context supplies the localized video label.
     */
    @Override
    public Spannable getContentSummary(EncryptVideoMessage message) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, EncryptVideoMessage data) {
        return new SpannableString(context.getResources().getString(R.string.video));
    }

    /**
     * Caches child views so bindView can reuse them without repeated findViewById lookups.
     */
    private static class ViewHolder {
        TextView duration;
        FrameLayout message;
        ProgressBar compressProgress;
        CircleProgressView loadingProgress;
        AsyncImageView thumbImg;
        ImageView tagImg;
        RelativeLayout operationButton;
        ImageView operationIcon;
        TextView mTvSize;  // 视频大小
        View fake; // 共享元素转场用的 view
    }

    // 基64转图片
    private Bitmap stringtoBitmap(String str){
        // Returns null when the text is not valid Base64 or the bytes are not a decodable image;
        // decodeByteArray returns null for the latter without throwing.
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(str, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    // 设置位图宽高
    private Bitmap setBitmapWidthAndHeight(Bitmap bitmap){
        // Scales uniformly by the smaller of the two ratios, so the result fits inside an
        // IMG_SCALE_HEIGHT square with its aspect ratio kept, and small images are enlarged. E.g.
        // a bound of 420 px and a 280x140 bitmap give ratios 1.5 and 3, so the scale is 1.5 and
        // the result is 420x210.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) IMG_SCALE_HEIGHT) / width;
        float scaleHeight = ((float) IMG_SCALE_HEIGHT) / height;
        Matrix matrix = new Matrix();
        if(scaleWidth < scaleHeight)
            matrix.postScale(scaleWidth, scaleWidth);
        else
            matrix.postScale(scaleHeight, scaleHeight);
        Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        if(newBmp != null)
            return newBmp;
        else
            return bitmap;
    }
    // 获取视频时长, mm:ss 或 hh:mm:ss
    private String getSightDuration(String duration){
        // Input is whole seconds as text; non-numeric text makes Integer.valueOf throw.
        if(StringUtils.isEmpty(duration))
            return "";
        int sec = Integer.valueOf(duration);
        if(sec <= 0)
            return "00:00";
        // Under an hour, 125 s gives 2 min and 5 s, shown as "02:05". From an hour up, 3725 s
        // gives 62 min, then hour 1, min 2 and seconds 3725 - 3600 - 120 = 5, shown as "01:02:05".
        // At 360000 s or more, i.e. over 99 hours, the text is capped at "99:59:59".
        int min = sec/60;
        String newtime;
        if (min < 60) {
            sec = sec%60;
            newtime = unitFormat(min) + ":" + unitFormat(sec);
        } else {
            int hour = min / 60;
            if (hour > 99)
                return "99:59:59";
            min = min % 60;
            newtime = unitFormat(hour) + ":" + unitFormat(min) + ":" + unitFormat(sec - hour * 3600 - min * 60);
        }
        return newtime;
    }
    /**
     * Pads 0 to 9 to two digits; larger or negative values are printed unchanged.
     */
    private String unitFormat(int i){
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

}

/*
 * Renders video messages in the chat list and opens them in a full-screen player. newView inflates
 * the bubble layout and caches its child views in a ViewHolder set as the view's tag. bindView
 * reads that holder to choose the bubble background by direction, show a base64 thumbnail scaled
 * into a 140dp box, fill in duration and size, and pick which progress indicator is visible.
 * onItemClick reads the same holder to size a placeholder view for a shared-element transition,
 * then starts VideoPlayerEnlargeActivity with the remote URL, local path and a derived save name.
 */
package com.im.message_type.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityOptionsCompat;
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
import com.zg.android_utils.util_common.QueckClickUtil;
import com.zg.android_utils.video_player.VideoPlayerEnlargeActivity;

import io.rong.imlib.model.Message;

import util.ConstantUtil;
import util.LogUtil;
import util.StringUtils;
import util.WindowUtils;

@ProviderTag(messageContent = VideoMessage.class, showReadState = true)
public class VideoMessageItemProvider extends IContainerItemProvider.MessageProvider<VideoMessage> {
    /**
     * Pixel length of the square box that thumbnails are scaled to fit, converted from 140dp once
     * per provider instance.
     */
    private final int IMG_SCALE_HEIGHT=WindowUtils.dp2px(140);

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent, so the root element's layout_ attributes are not resolved
        // against group here.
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
        holder.mTvSize = (TextView) view.findViewById(R.id.rc_sight_size); // 针对小视频待播放展示的size
        holder.fake = view.findViewById(R.id.rc_fake);
        // bindView and onItemClick cast getTag() back to ViewHolder, so the views passed to them
        // must come from this method.
        view.setTag(holder);
        return view;
    }


    @Override
    public void bindView(View v, final int position, final VideoMessage content, final UIMessage message, int adapterType) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        // Only the bubble background differs by direction. Both branches put end padding on the
        // duration and start padding on the size.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.message.setBackgroundResource(R.drawable.new_xiaoxi_right_qipao_bg);
            int padding = (int)v.getContext().getResources().getDimension(R.dimen.margin_6);
            holder.duration.setPadding(0,0,padding,0);
            holder.mTvSize.setPadding(padding,0,0,0);
        } else {
            holder.message.setBackgroundResource(R.drawable.new_xiaoxi_qipao_bg);
            int padding = (int)v.getContext().getResources().getDimension(R.dimen.margin_6);
            holder.duration.setPadding(0,0,padding,0);
            holder.mTvSize.setPadding(padding,0,0,0);
        }

        int progress = message.getProgress();
        Message.SentStatus sentStatus = message.getSentStatus();
        // The thumbnail stays null when the message has none or it cannot be decoded, and the
        // default image is shown instead.
        Bitmap thumb = null;
        if (!StringUtils.isEmpty(content.getThumbnailImage())) {
            thumb = stringtoBitmap(content.getThumbnailImage());
        }

        if (thumb != null) {
            Bitmap bitmap= setBitmapWidthAndHeight(thumb);
            holder.thumbImg.setBitmap(bitmap);
        } else {
            Drawable drawable = v.getContext().getResources().getDrawable(R.drawable.ease_default_image);
            // The cast requires ease_default_image to be a bitmap drawable resource.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            holder.thumbImg.setBitmap(bitmap);
        }
        // Non-numeric duration or size strings make Integer.valueOf or Long.parseLong throw out of
        // bindView; empty ones show blank text.
        holder.duration.setText(getSightDuration(content.getDuration()));
        holder.mTvSize.setText(StringUtils.isEmpty(content.getSize()) ? "" : FileUtil.formatFileSize(Long.parseLong(content.getSize())));


        // A progress strictly between 0 and 100, e.g. 37, shows the circular progress. Otherwise a
        // SENDING status shows the compress bar, and anything else, including 0 or 100, shows the
        // tag image. Every branch sets all three visibilities because a recycled view keeps what
        // the previous bind left.
        if (progress > 0 && progress < 100) {
            holder.loadingProgress.setProgress(progress, true);
            holder.tagImg.setVisibility(View.GONE);
            holder.loadingProgress.setVisibility(View.VISIBLE);
            holder.compressProgress.setVisibility(View.GONE);
        } else if (sentStatus.equals(Message.SentStatus.SENDING)) {
            holder.tagImg.setVisibility(View.GONE);
            holder.loadingProgress.setVisibility(View.GONE);
            holder.compressProgress.setVisibility(View.VISIBLE);
        }  else {
            holder.tagImg.setVisibility(View.VISIBLE);
            holder.loadingProgress.setVisibility(View.GONE);
            holder.compressProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null; the Context overload below supplies the localized video label.
     */
    @Override
    public Spannable getContentSummary(VideoMessage data) {
        return null;
    }

    @Override
    public Spannable getContentSummary(final Context context, final VideoMessage data) {
        return new SpannableString(context.getResources().getString(R.string.video));
    }


    @Override
    public void onItemClick(View view, int position, VideoMessage content, final UIMessage message) {
        // Repeated taps within the fast-click window are ignored.
        if (QueckClickUtil.isFastClick()){
            return;
        }
        if (content == null) {
            return;
        }
        // Both storage permissions are required. Without them the tap only requests permission,
        // and the user must tap again once it is granted.
        String [] permission ={ Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!PermissionUtil.checkPermissions(view.getContext(), permission)){
            // The context is cast to Activity outside the try block, so the item must be shown in
            // an Activity.
            PermissionUtil.applyPermission((Activity) view.getContext(),permission, ConstantUtil.APPLY_MORE_PERMISSIONS_CODE);
            return;
        }
        try {
            // Save name is the file name without its last extension plus the message id:
            // "clip.mp4" with id 42 gives "clip_42", and "a.b.mp4" gives "a.b_42". With no name,
            // the id and sent time are concatenated, e.g. 42 and 1000 give "421000".
            String savaName ="";
            if (StringUtils.isEmpty(content.getName())){
                savaName = String.valueOf(message.getMessageId()) + message.getSentTime();
            }else {
                if (content.getName().contains(".")){
                    int dotIndex = content.getName().lastIndexOf(".");
                    savaName = content.getName().substring(0,dotIndex) + "_" +message.getMessageId();
                }else {
                    savaName = content.getName()+ "_" +message.getMessageId();
                }
            }
            Intent intent = new Intent(view.getContext(), VideoPlayerEnlargeActivity.class);
            intent.putExtra(VideoPlayerEnlargeActivity.REMOTE_PATH,content.getVideoUrl());
            intent.putExtra(VideoPlayerEnlargeActivity.REMOTE_PATH_NEED_DECRYPT,true);
            intent.putExtra(VideoPlayerEnlargeActivity.SAVE_NAME,savaName);
            intent.putExtra(VideoPlayerEnlargeActivity.LOCATION_PATH,content.getLocal());
            intent.putExtra(VideoPlayerEnlargeActivity.THUMBNAIL_IMAGE,content.getThumbnailImage());
            intent.putExtra(VideoPlayerEnlargeActivity.VIDEO_ID,message.getMessageId());
            final VideoMessageItemProvider.ViewHolder holder = (VideoMessageItemProvider.ViewHolder) view.getTag();
            // The placeholder view is resized to the thumbnail's current size so the transition
            // starts from the thumbnail's bounds. Only a context implementing
            // DialogueItemViewSharedElement is told the message id and position.
            if (view.getContext() instanceof DialogueItemViewSharedElement) {
                FrameLayout.LayoutParams layoutParams = null;
                if (((FrameLayout.LayoutParams) holder.fake.getLayoutParams()) == null) {
                    layoutParams = new FrameLayout.LayoutParams(holder.thumbImg.getWidth(), holder.thumbImg.getHeight());
                } else {
                    layoutParams = ((FrameLayout.LayoutParams) holder.fake.getLayoutParams());
                    layoutParams.width = holder.thumbImg.getWidth();
                    layoutParams.height = holder.thumbImg.getHeight();
                }
                holder.fake.setLayoutParams(layoutParams);
                ((DialogueItemViewSharedElement)  view.getContext()).sharedElementView(holder.fake, message.getMessageId(), position);
            }
            // The transition runs even when the context does not implement that interface, and
            // then the placeholder keeps whatever size it last had.
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) view.getContext(),holder.fake,"share_view");
            view.getContext().startActivity(intent,activityOptionsCompat.toBundle());

        } catch (Exception e) {
            // Any failure while building the intent or transition is logged, and the tap does
            // nothing.
            LogUtil.e("VideoMessageItemProvider",e.getMessage());
        }
    }


    // 将base64转换成bitmap图片
    private Bitmap stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        // Base64.decode throws IllegalArgumentException on bad input, which is caught here, and
        // decodeByteArray returns null for bytes that are not an image. Either way bindView
        // receives null.
        try {
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // 设置图片自适应大小
    private Bitmap setBitmapWidthAndHeight(Bitmap bitmap) {
        // Scales uniformly so the longer side equals IMG_SCALE_HEIGHT. With IMG_SCALE_HEIGHT = 420
        // (140dp at 3x density) and a 280x140 thumb: ww = 1.5, wh = 3.0, and the smaller value 1.5
        // wins, giving 420x210. Smaller thumbs are enlarged the same way.
        int width = bitmap.getWidth();
        int height = bitmap .getHeight();
        float ww = (float)IMG_SCALE_HEIGHT/ width;
        float wh = (float)IMG_SCALE_HEIGHT/ height;
        // 取较小的缩放比例等比缩放，保证图片不会变形
        if (ww<wh){
            wh=ww;
        }else {
            ww=wh;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(ww, wh);
        //获取自适应的bitmap
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // Falls back to the unscaled bitmap if no scaled copy is produced.
        if (bitmap2 != null) {
            return bitmap2;
        } else {
            return bitmap;
        }
    }

    /**
     * 获取时长
     * @return 时长
     */
    private String getSightDuration(String duration) {
        // Turns a count of seconds into clock text: 45 gives "00:45", 125 gives "02:05" and 3725
        // gives "01:02:05". Zero or negative gives "00:00".
        if (StringUtils.isEmpty(duration)){
            return "";
        }
        int sum;
        int dur = Integer.valueOf(duration);
        if (dur > 0) {
            if (dur < 60) {
                sum = dur % 60;
                return "00:" + unitFormat(sum);
            }
            if (dur < 3600) {
                sum = dur / 60;
                return unitFormat(sum) + ":" + unitFormat(dur - sum * 60);
            }
            if (dur < 360000) {
                sum = dur / 3600;
                int rest = dur % 3600;
                int min = rest / 60;
                return unitFormat(sum) + ":" + unitFormat(min) + ":" + unitFormat(rest - min * 60);
            }
        } else {
            return "00:00";
        }
        // Reached only at 360000 seconds (100 hours) or more, which is capped to this fixed text.
        return "99:59:59";
    }

    /**
     * Pads 0 through 9 to two digits, e.g. 5 becomes "05". Values of 10 or more and negatives are
     * returned as plain numbers.
     */
    private String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * Child views looked up once in newView and reused on every bind and click, so no findViewById
     * runs per row.
     */
    private static class ViewHolder {
        RelativeLayout operationButton;
        ImageView operationIcon;
        FrameLayout message;
        ProgressBar compressProgress;
        CircleProgressView loadingProgress;
        AsyncImageView thumbImg;
        ImageView tagImg;
        TextView duration;
        View fake;
        TextView mTvSize;
    }
}

/*
 * Renders GIF chat messages in a conversation list. newView inflates the item layout and stores a
 * ViewHolder as the view's tag, and bindView, refreshContent and onItemClick all read it back, so
 * every view they receive must come from newView. bindView picks the bubble background and sizes
 * the image with setWidthAndHeight, then sets a placeholder and applies the overlay state through
 * setProgressLayout. It then loads the GIF from the sender's local file, a small-image cache, a
 * download folder, or by starting a server download while a Base64 preview is shown.
 * refreshContent only reapplies the overlay state, and a tap opens a picture pager with a
 * shared-element transition.
 */
package com.im.message_type.gif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.im.bean.UIMessage;
import com.im.big_image.PicturePagerActivity;
import com.im.dialogue.DialogueItemViewSharedElement;
import com.im.manager.ThumbnailImageLoadManager;
import com.im.public_interface.ProviderTag;
import com.im.widge.CircleProgressView;
import com.im.widge.provider.IContainerItemProvider;
import com.zg.IM.R;
import com.zg.android_utils.util_common.QueckClickUtil;
import com.zg.android_utils.util_common.noun_progress.ChrysanthemumProgressBar;
import com.zg.android_utils.video_player.utils.CommonUtil;

import io.rong.imlib.model.Message;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import util.SDCardUtils;
import util.StringUtils;
import util.WindowUtils;

/**
 * 自定义的gif消息展示类，继承自IContainerItemProvider.MessageProvider。
 * <p>
 * 必须添加注解 {@link ProviderTag}.
 */
@ProviderTag(messageContent = GIFMessage.class, showReadState = true)
public class GIFMessageItemProvider extends IContainerItemProvider.MessageProvider<GIFMessage> {
    /**
     * Longest allowed edge of the displayed image, 160dp converted to pixels once per provider
     * instance; setWidthAndHeight scales against it.
     */
    private final int IMG_SCALE = WindowUtils.dp2px(160);

    public GIFMessageItemProvider() {

    }

    /**
     * Caches the child views looked up once in newView, so binding a recycled row does no further
     * findViewById calls.
     */
    private static class ViewHolder {
        GifImageView gifImageView;
        TextView tv_gif;
        CircleProgressView progress;
        ImageView downLoadFail;
        ChrysanthemumProgressBar preProgress;

        private ViewHolder(View view) {
            gifImageView = (GifImageView) view.findViewById(R.id.rc_gif_img);
            tv_gif = (TextView) view.findViewById(R.id.tv_gif);
            progress = (CircleProgressView) view.findViewById(R.id.progress_bar);
            downLoadFail = (ImageView) view.findViewById(R.id.rc_download_failed);
            preProgress = (ChrysanthemumProgressBar) view.findViewById(R.id.rc_pre_progress);
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View result = LayoutInflater.from(context).inflate(R.layout.rc_item_gif_image_message, null);
        ViewHolder holder = new ViewHolder(result);
        // The holder is kept as the view's tag; the other methods cast getTag() back to
        // ViewHolder, so a view not built here would fail on that cast or on a null holder.
        result.setTag(holder);
        return result;
    }

    @Override
    public void onItemClick(View view, int position, GIFMessage content, UIMessage message) {
        // Ignores repeated taps within the fast-click window so the pager is not opened twice.
        if (QueckClickUtil.isFastClick()) return;
        if (content != null) {
            Intent intent = new Intent(view.getContext(), PicturePagerActivity.class);
            // The full Message and the conversation name go to the pager under these two keys,
            // which the pager must read with the same names.
            intent.putExtra("current_message", message.getMessage());
            intent.putExtra("current_conversation_name", message.getConversationName());
            ViewHolder holder = (ViewHolder) view.getTag();
            // If the hosting screen implements DialogueItemViewSharedElement, it is told the image
            // view, message id and adapter position before the transition starts.
            if (view.getContext() instanceof DialogueItemViewSharedElement) {
                ((DialogueItemViewSharedElement) view.getContext()).sharedElementView(holder.gifImageView, message.getMessageId(), position);
            }
            // The context is cast to Activity for the scene transition; the name "share_view" must
            // match the shared element name used in the pager.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) view.getContext(), holder.gifImageView, "share_view");
            view.getContext().startActivity(intent, options.toBundle());
        }
    }

    @Override
    public Spannable getContentSummary(Context context, GIFMessage data) {
        // Summary with a context returns the localized GIF label; the overload without a context
        // returns null.
        return new SpannableString(context.getResources().getString(R.string.gif_picture));
    }

    @Override
    public Spannable getContentSummary(GIFMessage data) {
        return null;
    }

    @Override
    public void bindView(View v, int position, GIFMessage content, UIMessage message, int adapterType) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Sent messages get the right-side bubble and received ones the left-side bubble.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            // 发送出去的消息
            v.setBackgroundResource(R.drawable.new_xiaoxi_right_qipao_bg);
        } else {
            // 接收进来的消息
            v.setBackgroundResource(R.drawable.new_xiaoxi_qipao_bg);
        }
        // The display size comes from the dimensions stored in the message, not from the file, so
        // it can be set before any image is loaded.
        int[] size = setWidthAndHeight(v.getContext(), content.getWidth(), content.getHeight());
        // 获取imageView的布局params
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.gifImageView.getLayoutParams();
        // A freshly inflated image view may have no params yet, so new ones are made; otherwise
        // the existing params are resized in place. The cast assumes the image's parent is a
        // FrameLayout.
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(size[0], size[1]);
        } else {
            layoutParams.width = size[0];
            layoutParams.height = size[1];
        }
        // 重新设置
        holder.gifImageView.setLayoutParams(layoutParams);
        // The placeholder is set first so a recycled row does not keep showing the previous
        // message's GIF while this one loads.
        holder.gifImageView.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.def_gif_bg));

        // Overlay state is applied before loading, because getCacheGif may then hide the overlays
        // once it finds a file.
        setProgressLayout(v.getContext(), holder, content, message);
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            // A sent GIF whose local file still exists is shown directly; otherwise it follows the
            // same lookup path as received messages.
            if (content.getLocalUri() != null && content.getLocalUri().getPath() != null && new File(content.getLocalUri().getPath()).exists()) {
                holder.gifImageView.setImageURI(content.getLocalUri());
            } else {
                getCacheGif(holder, content, message, true, position);
            }
        } else {
            getCacheGif(holder, content, message, true, position);
        }
    }

    // 缓存图片
    private void getCacheGif(ViewHolder holder, GIFMessage content, UIMessage message, boolean isDownLoad, final int position) {
        // Despite its name, this holds the remote media URL string; an empty value sends control
        // to the no-address branch.
        String localPath = "";
        // 取图片地址
        if (content.getMediaUrl() != null) {
            localPath = content.getMediaUrl().toString();
        }

        if (!StringUtils.isEmpty(localPath)) {
            // The small-cache name is the message UId, or, when that is empty, the file name taken
            // from the URL. The download-folder name on the later line differs: it is the UId
            // followed by the type string from getFileTypeByPath.
            String cachePath = StringUtils.isEmpty(message.getUId()) ? util.StringUtils.getFileNameByPath(localPath, true) : message.getUId();
            File file = new File(Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH + cachePath);
            if (file.exists()) {// 先从缓存中查找
                holder.gifImageView.setImageURI(Uri.parse(file.getPath().startsWith("file://") ? file.getPath() : "file://" + file.getPath()));
                holder.progress.setVisibility(View.GONE);
                holder.downLoadFail.setVisibility(View.GONE);
                holder.tv_gif.setVisibility(View.GONE);
                holder.preProgress.setVisibility(View.GONE);
            } else {
                String suffixes = StringUtils.getFileTypeByPath(localPath, true);
                String fileCachePath = StringUtils.isEmpty(message.getUId()) ? StringUtils.getFileNameByPath(localPath, true) : message.getUId() + suffixes;
                // Second lookup, in a fixed download directory under external storage.
                File fileCache = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/\u667a\u4fe1\u76f8\u518c/" + fileCachePath);   //去下载中去找
                if (fileCache.exists()) {
                    holder.gifImageView.setImageURI(Uri.parse(fileCache.getPath().startsWith("file://") ? fileCache.getPath() : "file://" + fileCache.getPath()));
                    holder.progress.setVisibility(View.GONE);
                    holder.downLoadFail.setVisibility(View.GONE);
                    holder.tv_gif.setVisibility(View.GONE);
                    holder.preProgress.setVisibility(View.GONE);
                } else {                  //从服务器去下载
                    // Marks the message as downloading before the load starts, so later
                    // refreshContent calls take the download branch of setProgressLayout.
                    message.getReceivedStatus().setDownload();
                    holder.preProgress.setVisibility(View.VISIBLE);
                    ThumbnailImageLoadManager.getInstance().loadPrimaryImage(message.getMessage(), false, false);
                    // While the download runs, the Base64 thumbnail carried in the message is
                    // shown as a still preview if it decodes.
                    if (!StringUtils.isEmpty(content.getBase64())) {
                        Bitmap bitmap = stringtoBitmap(content.getBase64());
                        if (bitmap != null) {
                            holder.gifImageView.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        } else {
            // Every shown caller passes true, so a message with no media URL always shows the
            // failure icon, plus the Base64 preview when one decodes.
            if (isDownLoad) {
                // 没有地址，显示下载失败并用Base64显示
                holder.downLoadFail.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(content.getBase64())) {
                Bitmap bitmap = stringtoBitmap(content.getBase64());
                if (bitmap != null) {
                    holder.gifImageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Returns null when decoding fails: Base64.decode throws on malformed input, which is caught
     * here, and BitmapFactory returns null for bytes it cannot decode.
     */
    private Bitmap stringtoBitmap(String imageStr) {
        //将Base64字符串转换成Bitmap类型
        Bitmap bitmap = null;

        try {

            byte[] bitmapArray;

            bitmapArray = Base64.decode(imageStr, Base64.DEFAULT);

            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,

                    bitmapArray.length);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return bitmap;
    }


    @Override
    public void refreshContent(View view, int position, GIFMessage content, UIMessage message) {
        // Only the overlay views are updated here; the image itself is not reloaded.
        super.refreshContent(view, position, content, message);
        ViewHolder holder = (ViewHolder) view.getTag();
        setProgressLayout(view.getContext(), holder, content, message);
    }

    private void setProgressLayout(Context context, ViewHolder holder, GIFMessage content, UIMessage message) {
        // Progress values as the branches below read them: 1 to 99 means transfer in progress, 100
        // means done and -1 means failed.
        int progress = message.getProgress();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            Message.SentStatus sentStatus = message.getSentStatus();
            holder.preProgress.setVisibility(View.GONE);
            // For sent messages, a progress value between 1 and 99 takes priority over the sent
            // status.
            if (progress > 0 && progress < 100) {
                holder.progress.setProgress(progress, true);
                holder.progress.setVisibility(View.VISIBLE);
                holder.downLoadFail.setVisibility(View.GONE);
                holder.tv_gif.setVisibility(View.VISIBLE);
            } else if (sentStatus.equals(Message.SentStatus.SENDING)) {
                holder.progress.setVisibility(View.VISIBLE);
                holder.downLoadFail.setVisibility(View.GONE);
                holder.tv_gif.setVisibility(View.VISIBLE);
            } else if (sentStatus.equals(Message.SentStatus.SENT)) {
                holder.progress.setVisibility(View.GONE);
                holder.downLoadFail.setVisibility(View.GONE);
                holder.tv_gif.setVisibility(View.GONE);
            } else {
                // On other statuses with progress -1, the spinner and failure icon are hidden and
                // the label is left as it was.
                if (progress == -1) {
                    holder.progress.setVisibility(View.GONE);
                    holder.downLoadFail.setVisibility(View.GONE);
                } else {
                    holder.progress.setVisibility(View.GONE);
                    holder.downLoadFail.setVisibility(View.GONE);
                    holder.tv_gif.setVisibility(View.GONE);
                }
            }
        } else {
            // For received messages, the download flag set in getCacheGif decides whether progress
            // is shown at all.
            if (message.getReceivedStatus().isDownload()) {
                // 下载中
                holder.tv_gif.setVisibility(View.VISIBLE);
                if (progress > 0 && progress < 100) {
                    holder.progress.setProgress(progress, true);
                    holder.progress.setVisibility(View.VISIBLE);
                    holder.downLoadFail.setVisibility(View.GONE);
                    holder.preProgress.setVisibility(View.GONE);
                } else if (progress == 100) {
                    holder.preProgress.setVisibility(View.GONE);
                    holder.tv_gif.setVisibility(View.GONE);
                    holder.progress.setVisibility(View.GONE);
                    holder.downLoadFail.setVisibility(View.GONE);
                } else if (progress == -1) {
                    holder.tv_gif.setVisibility(View.VISIBLE);
                    holder.preProgress.setVisibility(View.GONE);
                    holder.progress.setVisibility(View.GONE);
                    holder.downLoadFail.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_gif.setVisibility(View.VISIBLE);
                    holder.preProgress.setVisibility(View.VISIBLE);
                    holder.progress.setVisibility(View.GONE);
                    holder.downLoadFail.setVisibility(View.GONE);
                }
            } else {
                // When no download is marked, every overlay is hidden, and the failure icon
                // returns only for progress -1.
                holder.preProgress.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
                holder.downLoadFail.setVisibility(View.GONE);
                holder.tv_gif.setVisibility(View.GONE);
                if (progress == -1) {
                    holder.downLoadFail.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Uses the stored dimensions when both are positive; otherwise it reads only the file's bounds
     * (inJustDecodeBounds) without decoding any pixels.
     */
    private int[] getCacheWidthHeight(Context context, String imagePath, GIFMessage content) {
        if (content.getWidth() > 0 && content.getHeight() > 0) {
            return setWidthAndHeight(context, content.getWidth(), content.getHeight());
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return setWidthAndHeight(context, options.outWidth, options.outHeight);
    }

    /**
     * Fits a width and height into the bubble. A zero side becomes the minimum and the other side
     * is only capped, so aspect ratio is not kept: 0x500 with IMG_SCALE 320 and a minimum of 160
     * gives 160x320. Otherwise both branches set the longer edge to IMG_SCALE and scale the
     * shorter one, which is raised to the minimum if smaller. For example, 800x400 gives ratio 2,
     * so the result is 320x160, and 100x50 is also enlarged to 320x160.
     */
    private int[] setWidthAndHeight(Context context, int width, int height) {
        // An 80dp lower bound, applied to whichever edge ends up shorter.
        int mMinWidth = CommonUtil.dip2px(context, 80);
        if (height == 0 || width == 0) {
            if (width == 0) {
                width = mMinWidth;
            } else if (width > IMG_SCALE) {
                width = IMG_SCALE;
            }
            if (height == 0) {
                height = mMinWidth;
            } else if (height > IMG_SCALE) {
                height = IMG_SCALE;
            }
        } else if (width > IMG_SCALE && height > IMG_SCALE) {
            float value = (width * 1.0f) / height;
            if (value > 1) {
                height = (int) (IMG_SCALE / value);
                width = IMG_SCALE;
                if (height < mMinWidth) {
                    height = mMinWidth;
                }
            } else {
                width = (int) (IMG_SCALE * value);
                height = IMG_SCALE;
                if (width < mMinWidth) {
                    width = mMinWidth;
                }
            }
        } else {
            float value = (width * 1.0f) / height;
            if (value > 1) {
                height = (int) (IMG_SCALE / value);
                width = IMG_SCALE;
                if (height < mMinWidth) {
                    height = mMinWidth;
                }
            } else {
                width = (int) (IMG_SCALE * value);
                height = IMG_SCALE;
                if (width < mMinWidth) {
                    width = mMinWidth;
                }
            }
        }
        return new int[]{width, height};
    }
}

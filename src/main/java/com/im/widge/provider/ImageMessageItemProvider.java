/*
 * Renders image messages in the conversation and opens the image viewer on tap. bindView uses the
 * first source that works: a cached file in the thumbnail folder, one in the small-image folder,
 * the message's thumbnail URI, base64 image data after the "isServerMessage:" prefix in the extra,
 * or a placeholder. Whenever neither cache-folder file is used, it also asks
 * ThumbnailImageLoadManager to load a thumbnail. Base64 pictures are decoded by stringtoBitmap,
 * saved to the thumbnail folder by saveThumUri, and the message's thumbnail URI is pointed at the
 * saved file. onItemClick does the same save, then starts PicturePagerActivity with a
 * shared-element transition from fakeImg.
 */
package com.im.widge.provider;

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
import android.widget.TextView;

import com.im.bean.UIMessage;
import com.im.big_image.PicturePagerActivity;
import com.im.dialogue.DialogueItemViewSharedElement;
import com.im.manager.ThumbnailImageLoadManager;
import com.im.public_interface.ProviderTag;
import com.im.widge.provider.view.AsyncImageView;
import com.zg.IM.R;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import util.LogUtil;
import util.SDCardUtils;
import util.StringUtils;

/**
 * 描   述：自定义图片Item展示类
 * <p/>
 */
@ProviderTag(messageContent = ImageMessage.class, showReadState = true, showProgress = false)
public class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        // The holder goes in the view's tag so that bindView and onItemClick reuse the looked-up
        // views.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_image_message, null);
        ViewHolder holder = new ViewHolder();
        holder.message = view.findViewById(R.id.rc_msg);
        holder.img = view.findViewById(R.id.rc_img);
        holder.fakeImg = view.findViewById(R.id.rc_fake_img);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemClick(View view, int position, ImageMessage data, UIMessage uiMessage) {
        if (data != null) {
            try {
                Intent intent = new Intent(view.getContext(), PicturePagerActivity.class);
                intent.putExtra("current_message", uiMessage.getMessage());
                intent.putExtra("current_conversation_name", uiMessage.getConversationName());

                // 兼容不同终端发出的图片消息，根据 extra 数据进行处理
                if (data.getExtra() != null && data.getExtra().startsWith("isServerMessage:")) {
                    // Cache file name is the message UId plus ".jpg" when UId is set, e.g. "abc"
                    // gives "abc.jpg", otherwise the file name taken from the remote URI. The
                    // base64 data is decoded and saved only when neither the thumbnail nor the
                    // small-image file exists.
                    if (!new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + (StringUtils.isEmpty(uiMessage.getUId()) ? StringUtils.getFileNameByPath(data.getRemoteUri().toString(), true) : uiMessage.getUId() + ".jpg")).exists()
                            && !new File(Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH + (StringUtils.isEmpty(uiMessage.getUId()) ? StringUtils.getFileNameByPath(data.getRemoteUri().toString(), true) : uiMessage.getUId() + ".jpg")).exists()) {
                        // Everything after the prefix is taken as base64 image data. After this
                        // block the extra on the message content is cleared, so later taps and
                        // binds no longer see the prefix.
                        String base64Data = data.getExtra().substring("isServerMessage:".length());
                        if (!StringUtils.isEmpty(base64Data)) {
                            Bitmap bitmap = stringtoBitmap(base64Data);
                            // 保存缩略图
                            if (bitmap != null) {
                                Uri tempUri = saveThumUri((StringUtils.isEmpty(uiMessage.getUId()) ? StringUtils.getFileNameByPath(data.getRemoteUri().toString(), true) : uiMessage.getUId() + ".jpg"), bitmap);
                                ((ImageMessage) uiMessage.getMessage().getContent()).setThumUri(tempUri);
                            }
                        }
                    }
                    ((ImageMessage) uiMessage.getMessage().getContent()).setExtra("");
                }

                ViewHolder holder = (ViewHolder) view.getTag();
                // Only a context implementing DialogueItemViewSharedElement gets fakeImg resized
                // to the shown image and registered with the message id and position. Otherwise
                // fakeImg keeps the 0x0 size bindView gave it.
                if (view.getContext() instanceof DialogueItemViewSharedElement) {
                    FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) holder.fakeImg.getLayoutParams();
                    if (linearParams == null) {
                        linearParams = new FrameLayout.LayoutParams(holder.img.getWidth(), holder.img.getHeight());
                    } else {
                        linearParams.width = holder.img.getWidth();
                        linearParams.height = holder.img.getHeight();
                    }
                    holder.fakeImg.setLayoutParams(linearParams);
                    ((DialogueItemViewSharedElement) view.getContext()).sharedElementView(holder.fakeImg, uiMessage.getMessageId(), position);
                }

                // Shared-element transitions pair views by name, so the receiving screen needs a
                // view named "share_view". Any failure here, including a context that isn't an
                // Activity, is caught and only logged, and the tap then does nothing.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) view.getContext(), holder.fakeImg, "share_view");
                view.getContext().startActivity(intent, options.toBundle());
            } catch (Exception e) {
                LogUtil.e("ImageMessageItemProvider", e.getMessage());
            }
        }
    }

    @Override
    public void bindView(View v, int position, ImageMessage content, UIMessage message, int adapterType) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            v.setBackgroundResource(R.drawable.new_xiaoxi_right_qipao_bg);
        } else {
            v.setBackgroundResource(R.drawable.new_xiaoxi_qipao_bg);
        }
        // Resets fakeImg to 0x0 because rows are reused, and an earlier tap may have sized it to
        // another image.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) holder.fakeImg.getLayoutParams();
        if (linearParams != null) {
            linearParams.width = 0;
            linearParams.height = 0;
            holder.fakeImg.setLayoutParams(linearParams);
        }

        // 做缓存处理
        String path = content.getRemoteUri() == null ? "" : content.getRemoteUri().toString();
        if (!StringUtils.isEmpty(path)) {
            // 缩略图 (获取缩略图，没有就显示小图)
            File file = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + (StringUtils.isEmpty(message.getUId()) ? StringUtils.getFileNameByPath(path, true) : message.getUId() + ".jpg"));
            if (file.exists()) {
                holder.img.setResource(file.getPath());
            } else {
                file = new File(Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH + (StringUtils.isEmpty(message.getUId()) ? StringUtils.getFileNameByPath(path, true) : message.getUId() + ".jpg"));
                if (file.exists()) {
                    holder.img.setResource(file.getPath());
                } else {
                    // Thumbnail URI set but its file gone: the base64 extra is tried next, then
                    // the placeholder.
                    if (content.getThumUri() != null && !StringUtils.isEmpty(content.getThumUri().getPath())) {
                        // 判断本地是否存在，不存在则取 extra 中的图片或显示默认占位图
                        if (new File(content.getThumUri().getPath()).exists()) {
                            holder.img.setResource(content.getThumUri().getPath());
                        } else {
                            if (content.getExtra() != null && content.getExtra().startsWith("isServerMessage:")) {
                                String base64Data = content.getExtra().substring("isServerMessage:".length());
                                Bitmap bitmap = null;
                                if (!StringUtils.isEmpty(base64Data)) {
                                    bitmap = stringtoBitmap(base64Data);
                                }
                                // The bitmap is shown directly from memory, then saved so that the
                                // next bind finds the thumbnail file first.
                                if (bitmap != null) {
                                    holder.img.setBitmap(bitmap);
                                    // 保存缩略图
                                    Uri tempUri = saveThumUri((StringUtils.isEmpty(message.getUId()) ? StringUtils.getFileNameByPath(content.getRemoteUri().toString(), true) : message.getUId() + ".jpg"), bitmap);
                                    ((ImageMessage) message.getMessage().getContent()).setThumUri(tempUri);
                                } else {
                                    holder.img.setImageResource(R.drawable.ease_default_image);
                                }
                            } else {
                                // 显示默认的占位图
                                holder.img.setImageResource(R.drawable.ease_default_image);
                            }
                        }
                    } else {
                        // No thumbnail URI: same base64-or-placeholder choice as in the branch
                        // above.
                        if (content.getExtra() != null && content.getExtra().startsWith("isServerMessage:")) {
                            String base64Data = content.getExtra().substring("isServerMessage:".length());
                            Bitmap bitmap = null;
                            if (!StringUtils.isEmpty(base64Data)) {
                                bitmap = stringtoBitmap(base64Data);
                            }
                            if (bitmap != null) {
                                holder.img.setBitmap(bitmap);
                                // 保存缩略图
                                Uri tempUri = saveThumUri((StringUtils.isEmpty(message.getUId()) ? StringUtils.getFileNameByPath(content.getRemoteUri().toString(), true) : message.getUId() + ".jpg"), bitmap);
                                ((ImageMessage) message.getMessage().getContent()).setThumUri(tempUri);
                            } else {
                                holder.img.setImageResource(R.drawable.ease_default_image);
                            }
                        } else {
                            // 显示默认的占位图
                            holder.img.setImageResource(R.drawable.ease_default_image);
                        }
                    }
                    // 后期更新通过ThumbnailImageLoadManager 通知
                    ThumbnailImageLoadManager.getInstance().loadThumbnail(message.getMessage());
                }
            }
        } else {
            // 无远程地址，判断本地是否存在，不存在，显示默认占位图并且下载
            if (content.getThumUri() != null) {
                // Without a remote URI the cache folders are not checked; only the thumbnail URI,
                // the base64 extra and the placeholder are tried.
                if (new File(content.getThumUri().getPath()).exists()) {
                    holder.img.setResource(content.getThumUri().getPath());
                } else {
                    if (content.getExtra() != null && content.getExtra().startsWith("isServerMessage:")) {
                        String base64Data = content.getExtra().substring("isServerMessage:".length());
                        Bitmap bitmap = null;
                        if (!StringUtils.isEmpty(base64Data)) {
                            bitmap = stringtoBitmap(base64Data);
                        }
                        if (bitmap != null) {
                            holder.img.setBitmap(bitmap);
                            // 保存缩略图
                            if (!StringUtils.isEmpty(message.getUId())) {
                                // The file is saved only when there is a UId, since without a
                                // remote URI there is no other name to use.
                                Uri tempUri = saveThumUri(message.getUId() + ".jpg", bitmap);
                                ((ImageMessage) message.getMessage().getContent()).setThumUri(tempUri);
                            }
                        } else {
                            holder.img.setImageResource(R.drawable.ease_default_image);
                        }
                    } else {
                        // 显示默认的占位图
                        holder.img.setImageResource(R.drawable.ease_default_image);
                    }
                }
            } else {
                if (content.getExtra() != null && content.getExtra().startsWith("isServerMessage:")) {
                    String base64Data = content.getExtra().substring("isServerMessage:".length());
                    Bitmap bitmap = null;
                    if (!StringUtils.isEmpty(base64Data)) {
                        bitmap = stringtoBitmap(base64Data);
                    }
                    if (bitmap != null) {
                        holder.img.setBitmap(bitmap);
                        // 保存缩略图
                        if (!StringUtils.isEmpty(message.getUId())) {
                            Uri tempUri = saveThumUri(message.getUId() + ".jpg", bitmap);
                            ((ImageMessage) message.getMessage().getContent()).setThumUri(tempUri);
                        }
                    } else {
                        holder.img.setImageResource(R.drawable.ease_default_image);
                    }
                } else {
                    holder.img.setImageResource(R.drawable.ease_default_image);
                }
            }
            // 后期更新通过ThumbnailImageLoadManager 通知
            ThumbnailImageLoadManager.getInstance().loadThumbnail(message.getMessage());
        }

        // Progress text shows only while sending and below 100, e.g. 42 shows "42%". At 100, or
        // with any other status, it is hidden.
        int progress = message.getProgress();
        if (message.getSentStatus().equals(Message.SentStatus.SENDING) && progress < 100) {
            holder.message.setText(progress + "%");
            holder.message.setVisibility(View.VISIBLE);
        } else {
            holder.message.setVisibility(View.GONE);
        }
    }

    /**
     * 字符串转bitmap
     */
    private Bitmap stringtoBitmap(String string) {
        //将 Base64 字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            // Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray
            // returns null for bytes that aren't an image. Both end in a null result, which
            // callers answer with the placeholder.
            byte[] decode = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private Uri saveThumUri(String name, Bitmap bitmap) {
        // Writes into the same thumbnail folder that bindView and onItemClick check first,
        // creating it when absent.
        File dir = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH);
        if (!dir.exists()) { // 判断文件是否存在，不存在创建
            dir.mkdirs();
        }
        File file = new File(dir, name);

        Uri originUri = null;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Saved as JPEG at quality 100; an existing file with the same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (file.getPath().startsWith("file://")) {
                originUri = Uri.parse(file.getPath());
            } else {
                originUri = Uri.parse("file://" + file.getPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return originUri;
    }


    @Override
    public Spannable getContentSummary(Context context, ImageMessage data) {
        // The summary is the same string resource for every image message.
        return new SpannableString(context.getString(R.string.picture));
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return null;
    }

    /**
     * message shows the upload progress text; fakeImg only serves as the shared-element source for
     * the viewer transition.
     */
    private static class ViewHolder {
        TextView message;
        AsyncImageView img;
        View fakeImg;
    }
}

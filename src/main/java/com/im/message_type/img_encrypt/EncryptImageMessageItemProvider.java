/*
 * Renders encrypted image messages in the chat list and opens the decrypting preview on tap.
 * bindView shows a decrypted copy if decryptedFile finds one on the device. Otherwise it shows the
 * lock icon and calls loadDecrypted, which resolves a download URL either directly or through the
 * media-URL service. download then fetches the file with Glide, decrypts it into the preview cache
 * and posts the message on the event bus so the row is refreshed. The loading set links these
 * steps: an address enters it when work starts and leaves it when that work finishes or fails.
 */
package com.im.message_type.img_encrypt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.im.base.RongContext;
import com.im.bean.UIMessage;
import com.im.big_image.EncryptImageMessagePreviewActivity;
import com.im.dialogue.DialogueItemViewSharedElement;
import com.im.public_interface.ProviderTag;
import com.im.widge.provider.IContainerItemProvider;
import com.im.widge.provider.view.AsyncImageView;
import com.zg.IM.R;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.oss.OSSInterface;
import com.zg.android_net.oss.UpLoadMedia;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.util_common.FileEnDecryptManager;
import com.zg.proxy_cache_server.BaseStorageUtils;

import io.rong.imlib.model.Message;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import util.BaseUtil;
import util.LogUtil;
import util.StringUtils;

/**
 * 发送和接收加密的图片消息的 Provider：行内显示解密后的图片，点击进入解密预览
 */
@ProviderTag(messageContent = EncryptImageMessage.class, showReadState = true, showProgress = false)
public class EncryptImageMessageItemProvider extends IContainerItemProvider.MessageProvider<EncryptImageMessage> {
    /** Remote addresses whose download and decryption is under way, so a re-bind starts no second one. */
    private final Set<String> loading = new HashSet<>();

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_image_message, null);
        ViewHolder holder = new ViewHolder();
        holder.message = view.findViewById(R.id.rc_msg);
        holder.img = view.findViewById(R.id.rc_img);
        holder.fakeImg = view.findViewById(R.id.rc_fake_img);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, EncryptImageMessage content, UIMessage message, int adapterType) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Sent messages get the right-hand bubble and received ones the left-hand bubble.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            v.setBackgroundResource(R.drawable.new_xiaoxi_right_qipao_bg);
        } else {
            v.setBackgroundResource(R.drawable.new_xiaoxi_qipao_bg);
        }
        // The shared-element placeholder is shrunk to 0×0 on every bind. onItemClick enlarges it
        // to the image's size, and a recycled row would otherwise keep that size.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) holder.fakeImg.getLayoutParams();
        if (linearParams != null) {
            linearParams.width = 0;
            linearParams.height = 0;
            holder.fakeImg.setLayoutParams(linearParams);
        }
        // When a decrypted file is found, no network work is needed and the image view loads
        // straight from its path.
        File decrypted = decryptedFile(content);
        if (decrypted != null) {
            holder.img.setResource(decrypted.getPath());
        } else {
            // 未解密前显示加密图标，下载解密完成后刷新本条消息
            holder.img.setBitmap(((BitmapDrawable) ContextCompat.getDrawable(v.getContext(), R.drawable.image_encrypt_icon)).getBitmap());
            // Without a remote URL there is nothing to fetch, so the icon stays until the message
            // is bound again with one.
            if (content.getRemoteUri() != null) {
                loadDecrypted(content, message.getMessage());
            }
        }
        // Upload progress shows only while the message is sending and below 100. For example, 42
        // while SENDING shows "42%", while 100 or any other status hides the label.
        int progress = message.getProgress();
        if (message.getSentStatus().equals(Message.SentStatus.SENDING) && progress < 100) {
            holder.message.setText(progress + "%");
            holder.message.setVisibility(View.VISIBLE);
        } else {
            holder.message.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position, EncryptImageMessage content, UIMessage uiMessage) {
        if (content != null) {
            try {
                // The preview receives the whole Message and does its own fetching and decryption.
                Intent intent = new Intent(view.getContext(), EncryptImageMessagePreviewActivity.class);
                intent.putExtra(EncryptImageMessagePreviewActivity.MESSAGE, uiMessage.getMessage());
                ViewHolder holder = (ViewHolder) view.getTag();
                // Only a host that implements DialogueItemViewSharedElement is told which view,
                // message id and position the transition starts from. The placeholder is first
                // sized to the image's current width and height so the animation starts from the
                // thumbnail's bounds.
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
                // The context is cast to Activity for the scene transition. Any exception here or
                // earlier in the block is logged, and the preview is not opened.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) view.getContext(), holder.fakeImg, "share_view");
                view.getContext().startActivity(intent, options.toBundle());
            } catch (Exception e) {
                LogUtil.e("EncryptImageMessageItemProvider", e.getMessage());
            }
        }
    }

    /**
     * The decrypted picture already on this device: the sender's own file, else the copy that the
     * preview saved to the album or decrypted into the preview cache; null when there is none.
     */
    private File decryptedFile(EncryptImageMessage content) {
        // Candidates are checked in this order, and the first that exists is returned: the file at
        // the local URI (present on the sender's side), then the album copy, then the preview
        // cache.
        if (content.getLocalUri() != null && !StringUtils.isEmpty(content.getLocalUri().getPath()) && new File(content.getLocalUri().getPath()).exists()) {
            return new File(content.getLocalUri().getPath());
        }
        if (content.getRemoteUri() == null) {
            return null;
        }
        // The album and cache lookups use the same name that download writes, derived from the
        // remote URI string, so a file decrypted there is found here on the next bind.
        String name = StringUtils.getFileNameByPath(content.getRemoteUri().toString(), true);
        File album = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/" + name);
        if (album.exists()) {
            return album;
        }
        File cache = new File(BaseStorageUtils.getPreviewCacheDirectory(), name);
        return cache.exists() ? cache : null;
    }

    /** Fetches the encrypted picture the way the preview does and decrypts it into the preview cache. */
    private void loadDecrypted(EncryptImageMessage content, final Message message) {
        final String remote = content.getRemoteUri().toString();
        // add returns false when the address is already present, which stops repeated binds of the
        // same row from starting parallel downloads.
        if (!loading.add(remote)) {
            return;
        }
        // needGetUrlToken splits the media URL into a map. When its "oss_url_token" entry is
        // "decrypt", the "oss_url" entry is downloaded as is. Otherwise that address is first sent
        // to the media-URL service, and the service's reply becomes the download URL.
        LinkedHashMap<String, String> hashMap = UpLoadMedia.needGetUrlToken(content.getMediaUrl().toString());
        if ("decrypt".equals(hashMap.get("oss_url_token"))) {
            download(hashMap.get("oss_url"), remote, message);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("url", hashMap.get("oss_url"));
        RetrofitHandler.getService(OSSInterface.class).getMediaUrl(map).subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
            @Override
            public void onSuccess(JsonObjectResult<String> data) {
                super.onSuccess(data);
                // An empty reply, like a failed call below, frees the address so a later bind can
                // try again.
                if (StringUtils.isEmpty(data.getData())) {
                    loading.remove(remote);
                } else {
                    download(data.getData(), remote, message);
                }
            }

            @Override
            public void onFail(Throwable t) {
                loading.remove(remote);
            }
        });
    }

    private void download(String url, final String remote, final Message message) {
        Glide.with(BaseUtil.getContext()).load(url).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                String name = StringUtils.getFileNameByPath(remote, true);
                // Decrypts the downloaded file into the preview cache under the name decryptedFile
                // looks for. An empty result means no file was produced, so no refresh is posted.
                String decrypted = FileEnDecryptManager.initDecryptBySection(resource.getPath(), BaseStorageUtils.getPreviewCacheDirectory().getPath(), name);
                // The address is freed whether or not decryption succeeded, so a later bind that
                // still finds no file can start a new attempt.
                loading.remove(remote);
                if (!StringUtils.isEmpty(decrypted)) {
                    RongContext.getInstance().getEventBus().post(message);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // A failed download also frees the address, so the icon stays and the next bind
                // retries.
                loading.remove(remote);
            }
        });
    }

    @Override
    public Spannable getContentSummary(Context context, EncryptImageMessage data) {
        // List summaries show the localized word for a picture, never image data.
        return new SpannableString(context.getString(R.string.picture));
    }

    @Override
    public Spannable getContentSummary(EncryptImageMessage data) {
        // The variant without a context yields no summary at all.
        return null;
    }

    private static class ViewHolder {
        TextView message;
        AsyncImageView img;
        View fakeImg;
    }
}

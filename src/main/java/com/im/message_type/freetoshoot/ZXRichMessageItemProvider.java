/*
 * Inflates and fills one chat list row for a captured photo or video message, then opens a full
 * preview when the row is tapped. newView builds a ViewHolder and stores it as the view's tag, and
 * bindView reads that tag back on every bind, so a view must come from newView before bindView can
 * use it. bindView picks a preview image from the first media entry by probing several local files
 * in turn. If none exists, it shows a default image and asks ThumbnailImageLoadManager to fetch
 * one; with no media list it decodes the message's embedded thumbnail string instead. It also
 * fills the avatar, sender label, optional note, time, location, media badge and upload progress.
 */
package com.im.message_type.freetoshoot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.im.bean.UIMessage;
import com.im.manager.ThumbnailImageLoadManager;
import com.im.public_interface.ProviderTag;
import com.im.widge.provider.IContainerItemProvider;
import com.zg.IM.R;
import com.zg.android_utils.preview.rich_image.ImageListPagerPreviewActivity;
import com.zg.android_utils.preview.rich_image.RichImageContent;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.ImageUtils;
import com.zg.android_utils.util_common.QueckClickUtil;
import com.zg.proxy_cache_server.BaseStorageUtils;

import greendao.bean.RichMediaBean;

import io.rong.imlib.model.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;

import util.SDCardUtils;
import util.StringUtils;

/**
 * ClassName:ZXRichMessageItemProvider
 * Description:聊天item-拍下信息
 */
@ProviderTag(
        messageContent = ZXRichMessage.class,
        showReadState = true
)
public class ZXRichMessageItemProvider extends IContainerItemProvider.MessageProvider<ZXRichMessage> {

    /**
     * Holds the row's child views so they are looked up once in newView rather than on every bind;
     * it reaches bindView only through the row's tag.
     */
    private static class ViewHolder {
        LinearLayout mLl;
        EaseImageView avatar;
        TextView mTvInfo;
        TextView tvDepict;
        EaseImageView img;
        ImageView imgUnit;
        TextView tvTime;
        TextView tvLocation;
        TextView mTvProgress;

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // With a null root, the layout_ attributes on the inflated root are not resolved against a
        // parent; the list container sizes the row instead.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_free_to_shoot_message, null);

        ViewHolder holder = new ViewHolder();
        holder.mLl = (LinearLayout) view.findViewById(R.id.item);
        holder.avatar = (EaseImageView) view.findViewById(R.id.avatar);
        holder.mTvInfo = (TextView) view.findViewById(R.id.tv_info);
        holder.tvDepict = (TextView) view.findViewById(R.id.tv_depict);
        holder.img = (EaseImageView) view.findViewById(R.id.img);
        holder.imgUnit = (ImageView) view.findViewById(R.id.img_unit);
        holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
        holder.tvLocation = (TextView) view.findViewById(R.id.tv_location);
        holder.mTvProgress = (TextView) view.findViewById(R.id.tv_progress);
        // bindView casts getTag back to ViewHolder, so a row view not created here would fail at
        // that cast or at the first holder field.
        view.setTag(holder);
        return view;
    }

    /**
     * 获取视频富文本的视频截图
     */
    public void setRichVideoImage(RichMediaBean mediaBean, View view, ImageView imageView, UIMessage uiMessage) {
        // Probe order is the thumbnail folder, then the stored local path, then a fixed download
        // folder, then the per-app cache, then a default plus a fetch request. For example, with
        // an empty originalMediaUrl and mediaName "clip.mp4", the thumbnail and cache lookups use
        // "clip" and the download folder uses "clip.mp4".
        File file = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + imageName(mediaBean.getOriginalMediaUrl(), mediaBean.getMediaName(), false));
        if (file.exists()) {
            Glide.with(view.getContext()).load(file).centerCrop().into(imageView);
        } else { //获取富文本视频缩略图
            // An empty local path skips the local-file check, but the download and cache probes
            // that follow are the same in both branches.
            if (StringUtils.isEmpty(mediaBean.getLocalMediaPath())) {
                File fileUpload = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信视频/" + imageName(mediaBean.getOriginalMediaUrl(), mediaBean.getMediaName(), true));
                if (fileUpload.exists()) {
                    Glide.with(view.getContext()).load(fileUpload).centerCrop().into(imageView);
                } else { //缓存
                    // The cache directory from BaseStorageUtils is searched with the
                    // extension-stripped name, as the thumbnail folder is.
                    File cacheFile = new File(BaseStorageUtils.getIndividualCacheDirectory(view.getContext()), imageName(mediaBean.getOriginalMediaUrl(), mediaBean.getMediaName(), false));
                    if (cacheFile.exists()) {
                        Glide.with(view.getContext()).load(cacheFile).centerCrop().into(imageView);
                    } else {//默认和下载
                        // The default image is drawn at once so the row never keeps a recycled
                        // row's picture; the whole message goes to ThumbnailImageLoadManager to
                        // obtain the thumbnail.
                        imageView.setImageBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.ease_default_image));
                        ThumbnailImageLoadManager.getInstance().loadThumbnail(uiMessage.getMessage());
                    }
                }

            } else {
                if (new File(mediaBean.getLocalMediaPath()).exists()) { //存在本地文件
                    // Loaded by path string rather than File; the existence check on the line
                    // above guards it.
                    Glide.with(view.getContext()).load(mediaBean.getLocalMediaPath()).centerCrop().into(imageView);
                } else {
                    //本地sd卡
                    File fileDownload = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信视频/" + imageName(mediaBean.getOriginalMediaUrl(), mediaBean.getMediaName(), true));
                    if (fileDownload.exists()) {
                        Glide.with(view.getContext()).load(fileDownload).centerCrop().into(imageView);
                    } else {
                        //缓存
                        File cacheFile = new File(BaseStorageUtils.getIndividualCacheDirectory(view.getContext()), imageName(mediaBean.getOriginalMediaUrl(), mediaBean.getMediaName(), false));
                        if (cacheFile.exists()) {
                            Glide.with(view.getContext()).load(cacheFile).centerCrop().into(imageView);
                        } else {
                            //默认和下载
                            imageView.setImageBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.ease_default_image));
                            ThumbnailImageLoadManager.getInstance().loadThumbnail(uiMessage.getMessage());
                        }
                    }

                }
            }

        }
    }


    @Override
    public void bindView(View view, int i, ZXRichMessage zxRichMessage, UIMessage uiMessage, int adapterType) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // adapterType 0 selects one pair of bubble backgrounds and any other value selects the
        // second pair; within each pair the message direction picks the right (sent) or left
        // (received) shape.
        if (adapterType == 0) {
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.mLl.setBackgroundResource(R.drawable.right_qipao_white_with_press_state);
            } else {
                holder.mLl.setBackgroundResource(R.drawable.left_qipao_with_press_state);
            }
        } else {
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.mLl.setBackgroundResource(R.drawable.waixie_right_qipao_green_with_press_state);
            } else {
                holder.mLl.setBackgroundResource(R.drawable.waixie_left_qipao_with_press_state);
            }
        }

        /**
         * 拍下图片
         */
        if (null != zxRichMessage.getUrlList() && zxRichMessage.getUrlList().size() != 0) {
            // Only the first media entry drives the preview, even when the list holds several; the
            // badge set further down signals the rest.
            RichMediaBean mediaBean = zxRichMessage.getUrlList().get(0);
            // A mediaType of exactly "1" is the video case; any other value, including null, takes
            // the image path.
            if ("1".equals(mediaBean.getMediaType())) { //视频富文本
                setRichVideoImage(mediaBean, view, holder.img, uiMessage);
            } else {
                //原图截图地址
                File file = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + imageName(mediaBean.getOriginalMediaUrl(), mediaBean.getMediaName(), false));
                // The image path probes the same thumbnail folder but then uses a different fixed
                // download folder from the video path. It has no cache-directory step before
                // falling back to the default image and fetch.
                if (file.exists()) {
                    Glide.with(view.getContext()).load(file).centerCrop().into(holder.img);
                } else {
                    // With no recorded local path, only the download folder is checked before the
                    // fallback.
                    if (StringUtils.isEmpty(mediaBean.getLocalMediaPath())) {
                        File fileUpload = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/" + imageName(mediaBean.getOriginalMediaUrl(), mediaBean.getMediaName(), true));
                        if (fileUpload.exists()) {
                            Glide.with(view.getContext()).load(fileUpload).centerCrop().into(holder.img);
                        } else { //默认和下载
                            holder.img.setImageBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.ease_default_image));
                            ThumbnailImageLoadManager.getInstance().loadThumbnail(uiMessage.getMessage());
                        }
                    } else {
                        if (new File(mediaBean.getLocalMediaPath()).exists()) { //存在本地文件
                            Glide.with(view.getContext()).load(mediaBean.getLocalMediaPath()).centerCrop().into(holder.img);
                        } else {
                            //本地sd卡
                            File fileDownload = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/" + imageName(mediaBean.getOriginalMediaUrl(), mediaBean.getMediaName(), true));
                            if (fileDownload.exists()) {
                                Glide.with(view.getContext()).load(fileDownload).centerCrop().into(holder.img);
                            } else {
                                //默认和下载
                                holder.img.setImageBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.ease_default_image));
                                ThumbnailImageLoadManager.getInstance().loadThumbnail(uiMessage.getMessage());
                            }

                        }
                    }
                }
            }
        } else { //图片为空
            // No media list, or an empty one, falls back to the message's thumbnail string;
            // stringToBitmap returns null for an empty or undecodable string, which leads to the
            // default image.
            Bitmap bt = stringToBitmap(zxRichMessage.getThumbnailImage());
            if (null == bt) {
                holder.img.setImageBitmap(BitmapFactory.decodeResource(view.getResources(), R.drawable.ease_default_image));
            } else {
                // The decoded bitmap is re-encoded as PNG bytes so Glide can load and center-crop
                // it like the other sources; PNG is lossless, so the quality value of 100 has no
                // effect.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bt.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bytes = baos.toByteArray();
                Glide.with(view.getContext()).load(bytes).centerCrop().into(holder.img);
            }
        }


        /**
         * 发送方头像
         */
        setUserAvatar(view.getContext(), holder.avatar, zxRichMessage.getOperatorUserId(), zxRichMessage.getOperatorName());

        // String concatenation turns a null operator name into the text "null" here, while
        // setUserAvatar treats a null name as empty.
        holder.mTvInfo.setText("来自" + zxRichMessage.getOperatorName() + "：");

        /**
         * 备注文本
         * */
        if (!TextUtils.isEmpty(zxRichMessage.getDigest())) {
            // Each optional text view sets its visibility in both branches because rows are
            // recycled; skipping the GONE branch would leave a previous message's note, time or
            // location visible.
            holder.tvDepict.setVisibility(View.VISIBLE);
            holder.tvDepict.setText(zxRichMessage.getDigest());

        } else {
            holder.tvDepict.setVisibility(View.GONE);
        }


        /**
         * 拍下时间
         */
        if (StringUtils.isEmpty(zxRichMessage.getHandClapTime())) {
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(zxRichMessage.getHandClapTime());
        }

        /**
         * 拍下地点
         */
        if (StringUtils.isEmpty(zxRichMessage.getHandClapLocation())) {
            holder.tvLocation.setVisibility(View.GONE);
        } else {
            holder.tvLocation.setVisibility(View.VISIBLE);
            holder.tvLocation.setText(zxRichMessage.getHandClapLocation());
        }

        // More than one entry shows the multi-image badge, and exactly one video entry shows the
        // video badge; every other case hides the badge. Each hidden case still resets the icon,
        // so a recycled row does not carry over the video icon.
        if (null != zxRichMessage.getUrlList() && zxRichMessage.getUrlList().size() > 1) {
            holder.imgUnit.setVisibility(View.VISIBLE);
            holder.imgUnit.setImageResource(R.drawable.images_unit);
        } else if (null != zxRichMessage.getUrlList() && zxRichMessage.getUrlList().size() == 1) {
            RichMediaBean richMediaBean = zxRichMessage.getUrlList().get(0);
            //视频
            if ("1".equals(richMediaBean.getMediaType())) {
                holder.imgUnit.setVisibility(View.VISIBLE);
                holder.imgUnit.setImageResource(R.drawable.icon_video_tips);
            } else {
                holder.imgUnit.setVisibility(View.GONE);
                holder.imgUnit.setImageResource(R.drawable.images_unit);
            }
        } else {
            holder.imgUnit.setVisibility(View.GONE);
            holder.imgUnit.setImageResource(R.drawable.images_unit);
        }

        // Progress
        int progress = uiMessage.getProgress();
        // Progress shows only while the message is SENDING and below 100; for example, a progress
        // of 42 shows "42%", and reaching 100 hides the label even if the status is still SENDING.
        if (uiMessage.getSentStatus().equals(Message.SentStatus.SENDING) && progress < 100) {
            holder.mTvProgress.setText(progress + "%");
            holder.mTvProgress.setVisibility(View.VISIBLE);
        } else {
            holder.mTvProgress.setVisibility(View.GONE);
        }
    }

    /**
     * 截图生成的名称
     */
    private String imageName(String originalMediaUrl, String mediaName, boolean isOriginal) {
        // A non-empty URL wins and is passed to StringUtils.getFileNameByPath with the same flag.
        // Otherwise mediaName is used, and with isOriginal false everything from its last dot is
        // cut, so "a.b.jpg" becomes "a.b". With both inputs empty, the name is the current time in
        // milliseconds, which differs on each call.
        String name;
        if (!StringUtils.isEmpty(originalMediaUrl)) {
            name = StringUtils.getFileNameByPath(originalMediaUrl, isOriginal);
        } else if (StringUtils.isEmpty(mediaName)) {
            name = String.valueOf(System.currentTimeMillis());
        } else {
            if (mediaName.contains(".") && !isOriginal) { //截图生成名称
                name = mediaName.substring(0, mediaName.lastIndexOf("."));
            } else {
                name = mediaName;
            }
        }
        return name;
    }


    /**
     * The avatar file path is built from the userId alone. The name is cut to its last two
     * characters for the generated fallback image, so "Alexander" becomes "er" and a null or empty
     * name becomes "".
     */
    private void setUserAvatar(Context context, ImageView imageView, String userId, String userName) {
        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userId + "/user_" + userId);
        if (!StringUtils.isEmpty(userName)) {
            if (userName.length() > 2) {
                userName = userName.substring(userName.length() - 2);
            }
        } else {
            userName = "";
        }

        if (file.exists()) {
            // Glide shows worker_img while loading and falls back to a name image from
            // ImageUtils.createNameImage when the load fails, for example when the avatar file is
            // absent.
            Glide.with(context).load(file)
                    .placeholder(R.drawable.worker_img)
                    .error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(userId, userName, 6)))
                    .into(imageView);
        } else {
            Glide.with(context).load(file)
                    .placeholder(R.drawable.worker_img)
                    .error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(userId, userName, 6)))
                    .into(imageView);
        }
    }

    /**
     * This overload gives no summary; the overload that takes a Context returns a fixed string
     * resource.
     */
    @Override
    public Spannable getContentSummary(ZXRichMessage zxRichMessage) {
        return null;
    }

    /***
     * 消息列表显示
     */
    @Override
    public Spannable getContentSummary(Context context, ZXRichMessage zxRichMessage) {
        return new SpannableString(context.getString(R.string.rc_message_content_rich_text));
    }

    /**
     * 点击事件
     */
    @Override
    public void onItemClick(View view, int i, ZXRichMessage richMessage, UIMessage uiMessage) {
        // Repeated taps within the interval QueckClickUtil checks are dropped, so the preview
        // screen is not opened twice.
        if (QueckClickUtil.isFastClick()) {
            return;
        }
        if (null != richMessage) {
            // The message fields are copied one by one into RichImageContent, with handClapId
            // carried as messageInfoId. putExtra requires RichImageContent to be Serializable or
            // Parcelable for this to compile.
            Intent intent = new Intent(view.getContext(), ImageListPagerPreviewActivity.class);
            RichImageContent imageContent = new RichImageContent();
            imageContent.setOperatorUserId(richMessage.getOperatorUserId());
            imageContent.setOperatorName(richMessage.getOperatorName());
            imageContent.setOperatorUrl(richMessage.getOperatorUrl());
            imageContent.setMessageInfoId(richMessage.getHandClapId());
            imageContent.setHandClapTime(richMessage.getHandClapTime());
            imageContent.setDigest(richMessage.getDigest());
            imageContent.setHandClapLocation(richMessage.getHandClapLocation());
            imageContent.setTabList(richMessage.getLabelList());
            imageContent.setUrlList(richMessage.getUrlList());
            imageContent.setThumbnailImage(richMessage.getThumbnailImage());
            imageContent.setUrl(richMessage.getUrl());
            imageContent.setLocalPath(richMessage.getLocal());

            intent.putExtra(ImageListPagerPreviewActivity.RICH_IMAGE_CONTENT, imageContent);
            // The activity is started from the row view's own context with no extra intent flags.
            view.getContext().startActivity(intent);
        }

    }

    /**
     * 将string转成bitmap
     */
    private Bitmap stringToBitmap(String bitmapString) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        // An empty string returns null at once. Otherwise the string is Base64-decoded with
        // DEFAULT flags and the bytes are decoded as an image. decodeByteArray returns null for
        // bytes that are not an image, and a Base64 error is caught and printed, so every failure
        // yields null.
        if (StringUtils.isEmpty(bitmapString))
            return null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(bitmapString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}

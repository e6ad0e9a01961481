/*
 * Builds a RecyclerView preview of outgoing content, drawing each row as a chat bubble whose
 * layout depends on the message type. setData supplies the data in one of two forms: a list of IM
 * Message objects, or, in outside-resource mode, a single key/value map whose "TYPE" entry picks
 * the bubble. onBindViewHolder works out a type string for the row and passes it, together with
 * the holder's FrameLayout, to setChildView. setChildView inflates or reuses a per-type layout and
 * fills it from either the Message or the map. The private helpers decode Base64 thumbnails, size
 * bitmaps and GIF views, format video durations, and search local folders for cached media before
 * falling back to default drawables.
 */
package com.cyviro.smart_message.widget.message_transmit_dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.im.emoticon.EmojiconDataMap;
import com.im.emoticon.SmileUtils;
import com.im.message_type.combine.ZXCombineMessage;
import com.im.message_type.file_encrypt.EncryptFileMessage;
import com.im.message_type.freetoshoot.ZXRichMessage;
import com.im.message_type.gif.GIFMessage;
import com.im.message_type.img_encrypt.EncryptImageMessage;
import com.im.message_type.link.AppLinkMessage;
import com.im.message_type.todolist.ToDoMessage;
import com.im.message_type.video.VideoMessage;
import com.im.message_type.video_encrypt.EncryptVideoMessage;
import com.im.message_type.webShare.WebSharePathMessage;
import com.im.widge.CircleProgressView;
import com.im.widge.provider.view.AsyncImageView;
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.FileTypeUtils;
import com.zg.android_utils.util_common.FileUtil;
import com.zg.android_utils.util_common.ImageUtils;
import com.zg.android_utils.video_player.utils.CommonUtil;
import com.zg.proxy_cache_server.BaseStorageUtils;

import greendao.bean.HandClapCommonBean;
import greendao.bean.RichMediaBean;

import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import util.SDCardUtils;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * The adapter holds two data sources that are swapped together by setData: messageList is read
 * only when isOutSideResource is false, and outsideResourceMap only when it is true. Every row
 * uses the same wrapper layout, so the difference between message types lives inside each holder's
 * child FrameLayout rather than in view types.
 */
public class TransInZhuTiaoMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<Message> messageList;

    /**
     * Target length in pixels for the longer side of a bitmap rescaled by setBitmapWidthAndHeight.
     * It is converted from 140 dp once per adapter instance.
     */
    private final int IMG_SCALE_HEIGHT = WindowUtils.dp2px(140);
    /**
     * Pixel bound that setWidthAndHeight uses for GIF views, converted from 160 dp. It caps a lone
     * known dimension, and when both dimensions are known the longer side is set to exactly this
     * value.
     */
    private final int IMG_SCALE = WindowUtils.dp2px(160);

    private Context context;
    private Activity activity;

    //外部资源
    private Map<String,Object> outsideResourceMap; //TYPE:用于区分是哪种消息类型
    /**
     * When true, each bind reads outsideResourceMap and passes a null Message to setChildView.
     * Keys read from the map include TYPE, TXT, encryptType, localPath, fileType, fileName,
     * fileUrl, the app_link_ entries, reportOwner, reportPeriod, the rich_image_ entries,
     * MICRO_APP, OBJECT_IMAGE and the WEB_SHARE_ entries.
     */
    private boolean isOutSideResource;            //是否是外部资源

    /**
     * Replaces both data sources at once and redraws every row. If outside mode is chosen with a
     * null map, getItemCount returns 0. The same happens if message mode is chosen with a null
     * list.
     */
    public void setData(List<Message> messageList, boolean isOutSideResource, Map<String, Object> outsideResourceMap) {
        this.messageList = messageList;
        this.isOutSideResource = isOutSideResource;
        this.outsideResourceMap = outsideResourceMap;
        notifyDataSetChanged();
    }

    /**
     * Both references are kept for the adapter's lifetime. The context is the one used for every
     * inflate and resource lookup, and for most Glide loads.
     */
    public TransInZhuTiaoMessageListAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same wrapper layout is inflated for every viewType. attachToRoot is false so
        // RecyclerView attaches the view itself, while the parent still supplies the layout params
        // the root is inflated with.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trans_zhu_tiao_item_message_view, parent, false);
        RecyclerView.ViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder taskHolder = (ItemViewHolder)holder;
        if (position==0){//子聊天界面显示时间,
            taskHolder.layoutTop.setVisibility(View.VISIBLE);
            // Only the first row shows the header and the current user's avatar, so they appear
            // once, above the first bubble. The time is the device clock at bind time in two-digit
            // hour and minute form, such as 09:05, not a timestamp from any message.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            taskHolder.time.setText(sdf.format(System.currentTimeMillis()));
            //设置自己的头像
            UserMessage user = PrefManager.getUserMessage();
            // The current user is read from PrefManager on each bind of the first row. Its id and
            // name feed setUserAvatar, which looks for a cached avatar file named by that id.
            taskHolder.avatar.setVisibility(View.VISIBLE);
            setUserAvatar(context,taskHolder.avatar,user.getId(),user.getLatterTwoName());
        }else{
            taskHolder.layoutTop.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the avatar's space in the row. That keeps the
            // bubbles of later rows lined up with the first one.
            taskHolder.avatar.setVisibility(View.INVISIBLE);
        }
        //外部资源
        if (isOutSideResource){
            // In outside mode the row's type comes only from the map's TYPE value, and no Message
            // exists. Each setChildView branch therefore reads its data from outsideResourceMap
            // whenever isOutSideResource is set. A TYPE that matches no case ends in the default
            // unsupported-message layout.
            String type = (String) outsideResourceMap.get("TYPE");
            setChildView(type, taskHolder.childView,null);
        }else{
            //消息的类型
            Message message = messageList.get(position);
            // The row's Message is looked up by position. Its stored object name takes priority
            // over the type inferred from the content's class below.
            MessageContent messageContent = message.getContent();
            String objectName = message.getObjectName();

            // Only an empty object name is rebuilt, from the runtime class of the content, so that
            // messages created without one still reach the matching setChildView case. Content of
            // any class not listed maps to the empty string, which no case matches, so the row
            // shows the default notice.
            if (StringUtils.isEmpty(objectName)){
                if (messageContent==null){
                    // A message with no object name and null content cannot be classified. The
                    // bind shows a toast and returns before setChildView, so the child frame is
                    // not updated for this row.
                    ToastUtil.showToast("转发失败,消息类型解析错误");
                    return;
                }else if (messageContent instanceof ImageMessage){
                    objectName = "RC:ImgMsg";
                }else if (messageContent instanceof VideoMessage){
                    objectName = "ZX:VideoMsg";
                }else if (messageContent instanceof LocationMessage){
                    objectName = "RC:LBSMsg";
                }else if (messageContent instanceof TextMessage){
                    objectName = "RC:TxtMsg";
                }else if (messageContent instanceof AppLinkMessage){
                    objectName = "ZX:AppLinkMsg";
                }else if (messageContent instanceof WebSharePathMessage){
                    objectName = "ZX:WebShareMsg";
                }else if (messageContent instanceof FileMessage){
                    objectName = "RC:FileMsg";
                }else if (messageContent instanceof ZXRichMessage){
                    objectName = "ZX:RichMsg";
                }else if (messageContent instanceof ToDoMessage){
                    objectName = "ZX:ToDoMsg";
                }else if (messageContent instanceof EncryptFileMessage){
                    objectName = "ZX:EncryptFileMsg";
                }else if (messageContent instanceof EncryptImageMessage){
                    objectName = "ZX:EncryptImgMsg";
                }else if (messageContent instanceof EncryptVideoMessage){
                    objectName = "ZX:EncryptVideoMsg";
                }else if (messageContent instanceof GIFMessage){
                    objectName = "ZX:GIFMsg";
                }else if (messageContent instanceof ZXCombineMessage){
                    objectName = "ZX:CombineMsg";
                }else{
                    objectName = "";
                }
            }

            //格式化用于显示子聊天界面的布局
            setChildView(objectName, taskHolder.childView, message);
        }
    }

    /**
     * 根据消息类型填充子聊天界面的布局
     */
    private void setChildView(String objectName, FrameLayout childView, Message message){
        //得到存在childView中的子聊天界面类型
        String type = (String)childView.getTag();
        // Every case follows one pattern. If the frame's tag equals this case's type, the frame's
        // first child is reused; otherwise the frame is cleared and the case's layout is inflated
        // into it. The case then looks up its views and fills them. Paired types, such as plain
        // and encrypted images, share a layout and split inside the case. Several branches return
        // once their content is set, which ends the method because nothing follows the switch.
        switch (objectName){
            case "RC:TxtMsg":
                View textMsgView;
                if (type!=null && type.equals(objectName)){
                     textMsgView = childView.getChildAt(0);
                }else {
                    childView.removeAllViews();
                    // Inflating with a null parent means the bubble root's XML layout attributes
                    // are not applied. FrameLayout supplies default params when addView is called.
                    textMsgView = LayoutInflater.from(context).inflate(R.layout.rc_item_text_message, null);
                    childView.addView(textMsgView);
                }
                final TextView tv_show_more = (TextView) textMsgView.findViewById(R.id.tv_show_more);
                final LinearLayout more_layout = (LinearLayout) textMsgView.findViewById(R.id.more_layout);
                View shadow_view = textMsgView.findViewById(R.id.shadow_view);
                LinearLayout button_layout = (LinearLayout) textMsgView.findViewById(R.id.button_layout);
                final TextView message_content = (TextView) textMsgView.findViewById(R.id.text_message_content);
                LinearLayout ll_link = (LinearLayout) textMsgView.findViewById(R.id.ll_link);
                // The background is set again on every bind, not only at inflation. The
                // large-emoji check below may have cleared it on this reused view during an
                // earlier bind.
                textMsgView.setBackgroundResource(R.drawable.shape_solid_cce0fe_lefttop_leftbottom_rightbottom_radius_16dp);
                if (isOutSideResource){//外部调用
                    // Outside-mode text comes from the map's TXT entry. It is set as plain text,
                    // with no emoji or link spans and no 500-character cut.
                    String TXT = (String) outsideResourceMap.get("TXT");
                    message_content.setText(TXT);
                }else {
                    final TextMessage txtMessage = (TextMessage) message.getContent();
                    String content = txtMessage.getContent();

                    // Truncation needs all three conditions: the text is longer than 500
                    // characters, extra is not null, and extra is not "expand". An 800-character
                    // text with extra "x" shows its first 500 characters and the more button. The
                    // same text with a null extra, or with "expand", shows all 800 characters.
                    String mText = null;//如果很长就显示前500个字符，默认也只现实500个字符
                    boolean isShowMore = false;
                    if (content.length() > 500 && txtMessage.getExtra() != null && !txtMessage.getExtra().equals("expand")) {
                        mText = content.substring(0, 500);
                        isShowMore = true;
                    } else {
                        mText = content;
                    }
                    // The whole trimmed text is looked up in the emoticon map, not the possibly
                    // truncated mText. A hit marks a message that is a single large emoticon, and
                    // the bubble background is removed so the image stands alone.
                    if (EmojiconDataMap.getEmojiconMap().get(content.trim()) != null) { //大表情
                        textMsgView.setBackgroundResource(0);
                    }

                    ll_link.setVisibility(View.GONE);
                    // SmileUtils converts emoji codes and URLs in the text into spans. Passing
                    // BufferType.SPANNABLE makes the TextView store the text as a Spannable so
                    // those spans are kept.
                    message_content.setText(SmileUtils.getSmiledUrlSingleSetSizeText(context, mText), TextView.BufferType.SPANNABLE);
                    if (isShowMore == true) {
                        more_layout.setVisibility(View.VISIBLE);
                        shadow_view.setBackgroundResource(R.drawable.shape_graduated_d7e5ff_to_d7e5ff_alpha70);
                        button_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_D7E5FF));
                        tv_show_more.setBackgroundResource(R.drawable.shape_solid_ffffff_radius_15dp);
                    } else {
                        more_layout.setVisibility(View.GONE);
                    }

                    // The listener is set on every bind, replacing any listener left by another
                    // message previously bound to this reused view. A tap writes "expand" into the
                    // message's extra, redraws the full text through getSmiledUrlText and hides
                    // the more controls. Because extra now equals "expand", later binds of the
                    // same message skip truncation.
                    tv_show_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txtMessage.setExtra("expand"); //默认设置此条消息是被展开了。
                            Spannable span = SmileUtils.getSmiledUrlText(context, txtMessage.getContent());
                            message_content.setText(span, TextView.BufferType.SPANNABLE);
                            more_layout.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            case "RC:ImgMsg":
            case "ZX:EncryptImgMsg":
                View imgMsgView;
                if (type!=null && type.equals(objectName)){
                    imgMsgView = childView.getChildAt(0);
                }else {
                    childView.removeAllViews();
                    imgMsgView = LayoutInflater.from(context).inflate(R.layout.rc_item_image_message, null);
                    childView.addView(imgMsgView);
                }
                AsyncImageView imgMessage = (AsyncImageView) imgMsgView.findViewById(R.id.rc_img);
                // Image bubbles use the right-side bubble background. The caption TextView is
                // hidden, so only the picture is shown.
                imgMsgView.setBackgroundResource(R.drawable.new_xiaoxi_right_qipao_bg);
                TextView rcMsg = (TextView)imgMsgView.findViewById(R.id.rc_msg);
                rcMsg.setVisibility(View.GONE);
                if (isOutSideResource){//外部调用
                    String encryptType = (String) outsideResourceMap.get("encryptType");
                    // An encryptType of exactly "1" shows the encrypted-image icon, scaled by
                    // setBitmapWidthAndHeight. Any other value, including a missing one, shows the
                    // file at localPath, or the default image when no path is given.
                    if ("1".equals(encryptType)){
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.image_encrypt_icon);
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        imgMessage.setBitmap(setBitmapWidthAndHeight(bitmap));
                    }else {
                        if (outsideResourceMap.get("localPath")!=null){
                            imgMessage.setResource((String) outsideResourceMap.get("localPath"));
                        }else {
                            //设置默认图片
                            imgMessage.setImageResource(R.drawable.ease_default_image);
                        }
                    }
                }else {

                    // Encrypted image content is never opened here. The bubble shows a fixed icon,
                    // scaled so that its longer side equals IMG_SCALE_HEIGHT.
                    if (objectName.equals("ZX:EncryptImgMsg")){
                        //加密图片消息
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.image_encrypt_icon);
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        imgMessage.setBitmap(setBitmapWidthAndHeight(bitmap));
                    }else {
                        //普通图片消息
                        ImageMessage imageMessage = (ImageMessage) message.getContent();

                        // A plain image is looked up in this order: the thumbnail cache file, a
                        // previously downloaded small image, the message's thumbnail temp file,
                        // then a Base64 thumbnail stored in extra, and finally the default image.
                        // The first file found is shown and setChildView returns at once.
                        String mImageUri = null;
                        if (imageMessage.getRemoteUri() != null) {
                            mImageUri = imageMessage.getRemoteUri().toString();
                        }
                        if (!StringUtils.isEmpty(mImageUri)) {//远程路径不为空
                            //判断此远程路径对应的缩略图是否在缓存文件夹有缓存
                            File f = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + (StringUtils.isEmpty(message.getUId()) ? StringUtils.getFileNameByPath(mImageUri, true) : message.getUId() + ".jpg"));
                            // The cached name is the message UId plus ".jpg" when a UId exists.
                            // Otherwise it is the file name that StringUtils.getFileNameByPath
                            // extracts from the remote URI with its true flag. For a UId of "abc",
                            // the path is external storage plus SDCardUtils.THUMBNAIL_PATH plus
                            // "abc.jpg".
                            if (f.exists()) {
                                imgMessage.setResource(f.getPath());
                                return;
                            }

                            //判断缩略图上以前是否已经自动下载到本地
                            File file = new File(Environment.getExternalStorageDirectory() + (SDCardUtils.IMAGE_SMALL_PATH + (StringUtils.isEmpty(message.getUId()) ? StringUtils.getFileNameByPath(mImageUri, true) : message.getUId() + ".jpg")));
                            // The same naming rule is applied under SDCardUtils.IMAGE_SMALL_PATH.
                            // The thumbnail folder is therefore always checked before the
                            // small-image folder for the same name.
                            if (file.exists()) {
                                imgMessage.setResource(file.getPath());
                                return;
                            }

                            // The thumbnail URI is used only when its path is non-empty. A URI
                            // with an empty path goes to the outer else, where only the Base64 in
                            // extra is tried.
                            if (imageMessage.getThumUri() != null && !StringUtils.isEmpty(imageMessage.getThumUri().getPath())) {
                                //判断缩略图的临时文件是否存在，若存在则设置为图片的路径
                                File tempThumImg = new File(imageMessage.getThumUri().getPath());
                                if (tempThumImg.exists()) {
                                    imgMessage.setResource(imageMessage.getThumUri().getPath());
                                    return;
                                } else { // 若不存在，则尝试使用消息附带的缩略图，否则设置默认图片
                                    // Extra carries an inline thumbnail only when it starts with
                                    // "isServerMessage:". That prefix is 16 characters, so
                                    // substring(16) leaves exactly the Base64 text for
                                    // stringtoBitmap. Text that does not decode to an image yields
                                    // null, and the default image is shown.
                                    if (imageMessage.getExtra() != null && imageMessage.getExtra().startsWith("isServerMessage:")) {
                                        Bitmap stBitmap = null;
                                        String mJson = imageMessage.getExtra().substring(16);
                                        if (!StringUtils.isEmpty(mJson)) {
                                            //转成Bitmap
                                            stBitmap = stringtoBitmap(mJson);
                                        }

                                        if (stBitmap != null){
                                            imgMessage.setBitmap(stBitmap);
                                        }else {//设置默认图片
                                            imgMessage.setImageResource(R.drawable.ease_default_image);
                                        }
                                    }else {
                                        //设置默认图片
                                        imgMessage.setImageResource(R.drawable.ease_default_image);
                                    }
                                }
                            }else {
                                //默认图片
                                if (imageMessage.getExtra() != null && imageMessage.getExtra().startsWith("isServerMessage:")) {
                                    Bitmap mBitmap = null;
                                    String mJson = imageMessage.getExtra().substring(16);

                                    if (!StringUtils.isEmpty(mJson)) {

                                        //转成Bitmap
                                        mBitmap = stringtoBitmap(mJson);
                                    }
                                    if (mBitmap != null){
                                        //根据Bitmap加载图片
                                        imgMessage.setBitmap(mBitmap);
                                    }else {
                                        //设置默认图片
                                        imgMessage.setImageResource(R.drawable.ease_default_image);
                                    }
                                }else {
                                    //设置默认图片
                                    imgMessage.setImageResource(R.drawable.ease_default_image);
                                }
                            }
                        } else {
                            //没有远程路径
                            //判断是否有本地路径(也就是说此图片没有开始上传)
                            if (imageMessage.getThumUri() != null) {
                                //判断本地路径的临时文件是否存在
                                File tempThumImg = new File(imageMessage.getThumUri().getPath());
                                // Without a remote URI no cache folder is searched; only the
                                // thumbnail temp file and the Base64 in extra are tried. Here the
                                // thumbnail URI is checked without first testing that its path is
                                // non-empty.
                                if (tempThumImg.exists()) {
                                    imgMessage.setResource(imageMessage.getThumUri().getPath());
                                    return;
                                } else { // 若不存在，则尝试使用消息附带的缩略图，否则设置默认图片
                                    if (imageMessage.getExtra() != null && imageMessage.getExtra().startsWith("isServerMessage:")) {
                                        Bitmap stBitmap = null;
                                        String mJson = imageMessage.getExtra().substring(16);
                                        if (!StringUtils.isEmpty(mJson)) {
                                            //转成Bitmap
                                            stBitmap = stringtoBitmap(mJson);
                                        }

                                        if (stBitmap != null){
                                            imgMessage.setBitmap(stBitmap);
                                        }else {//设置默认图片
                                            imgMessage.setImageResource(R.drawable.ease_default_image);
                                        }
                                    }else {
                                        //设置默认图片
                                        imgMessage.setImageResource(R.drawable.ease_default_image);
                                    }
                                }
                            }else { //如果不存在，则设置默认图片
                                //默认图片
                                if (imageMessage.getExtra() != null && imageMessage.getExtra().startsWith("isServerMessage:")) {
                                    // With neither a remote URI nor a thumbnail URI, the prefixed
                                    // Base64 in extra is the only possible source before the
                                    // default image.
                                    Bitmap mBitmap = null;
                                    String mJson = imageMessage.getExtra().substring(16);

                                    if (!StringUtils.isEmpty(mJson)) {

                                        //转成Bitmap
                                        mBitmap = stringtoBitmap(mJson);
                                    }
                                    if (mBitmap != null){
                                        //根据Bitmap加载图片
                                        imgMessage.setBitmap(mBitmap);
                                    }else {
                                        //设置默认图片
                                        imgMessage.setImageResource(R.drawable.ease_default_image);
                                    }
                                }else {
                                    //设置默认图片
                                    imgMessage.setImageResource(R.drawable.ease_default_image);
                                }
                            }
                        }
                    }
                }
                break;
            case "RC:LBSMsg":
                View lbsMsgView;
                if (type!=null && type.equals(objectName)){
                    lbsMsgView = childView.getChildAt(0);
                }else {
                    childView.removeAllViews();
                    lbsMsgView = LayoutInflater.from(context).inflate(R.layout.rc_item_location_message, null);
                    childView.addView(lbsMsgView);
                }
                EaseImageView lbsMessageImage = (EaseImageView) lbsMsgView.findViewById(R.id.rc_img);
                TextView lbsMessageContent = (TextView) lbsMsgView.findViewById(R.id.rc_content);
                lbsMsgView.setBackgroundResource(R.drawable.shape_solid_cce0fe_lefttop_leftbottom_rightbottom_radius_16dp);
                if (isOutSideResource){
                    //外部调用不显示位置内容
                }else {
                    // The map snapshot is carried in extra, with or without the "isServerMessage:"
                    // prefix, and the prefix is stripped when present. The rest is decoded as
                    // Base64. An empty or undecodable value falls back to the default location
                    // picture, which is decoded from resources on each bind.
                    LocationMessage locationMessage = (LocationMessage) message.getContent();
                    // 额外的属性，用来保存俯视图。
                    String mJson = locationMessage.getExtra();
                    lbsMessageImage.setCorners(12);
                    if (!util.StringUtils.isEmptyString(mJson)) {
                        if (mJson.startsWith("isServerMessage:")){
                            mJson = mJson.substring(16);
                        }
                        Bitmap mBitmap = null;
                        if (!util.StringUtils.isEmptyString( mJson)) {
                            //转成Bitmap
                            mBitmap = stringtoBitmap(mJson);
                        }

                        if (mBitmap != null) {
                            lbsMessageImage.setImageBitmap(mBitmap);
                        } else {
                            lbsMessageImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.rc_ic_location_item_default));
                        }
                    } else {
                        lbsMessageImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.rc_ic_location_item_default));
                    }
                    // This replaces the background set just after inflation with a bubble that has
                    // a pressed state. Message-mode location rows therefore look different from
                    // outside-mode ones. The point-of-interest text from the message is shown
                    // beneath the picture.
                    lbsMsgView.setBackgroundResource(R.drawable.right_qipao_blue_with_press_state);
                    lbsMessageContent.setText(locationMessage.getPoi());
                }
                break;
            case "ZX:VideoMsg":
            case "ZX:EncryptVideoMsg":
                View sightMsgView;
                if (type!=null && type.equals(objectName)){
                    sightMsgView = childView.getChildAt(0);
                }else {
                    childView.removeAllViews();
                    sightMsgView = LayoutInflater.from(context).inflate(R.layout.rc_item_sight_message, null);
                    childView.addView(sightMsgView);
                }
                AsyncImageView sightMessageThumb = (AsyncImageView) sightMsgView.findViewById(R.id.rc_sight_thumb);
                ImageView mTag = (ImageView) sightMsgView.findViewById(R.id.rc_sight_tag);
                TextView mDurationTextView = (TextView)  sightMsgView.findViewById(R.id.rc_sight_duration);
                TextView mFileSizeTextView = (TextView)sightMsgView.findViewById(R.id.rc_sight_size);
                sightMsgView.setBackgroundResource(R.drawable.new_xiaoxi_right_qipao_bg);
                if (isOutSideResource){
                    String encryptType = (String) outsideResourceMap.get("encryptType");
                    // Outside-mode video thumbnails are loaded through Glide using
                    // App.getContext(). An encryptType of "1" shows the encrypted-video icon.
                    // Otherwise the path of the picked Image in OBJECT_IMAGE is loaded as a
                    // bitmap, with the default image on error, or the default image is shown when
                    // the Image or its path is missing.
                    if ("1".equals(encryptType)){
                        Glide.with(App.getContext()).load(R.drawable.video_encrypt_icon).into(sightMessageThumb);
                    }else {
                        Image pickImage = (Image) outsideResourceMap.get("OBJECT_IMAGE");
                        if (pickImage!=null && pickImage.getPath()!=null){
                            Glide.with(App.getContext()).load(pickImage.getPath()).asBitmap().error(R.drawable.ease_default_image).into(sightMessageThumb);
                        }else {
                            //设置默认图片
                            Glide.with(App.getContext()).load(R.drawable.ease_default_image).into(sightMessageThumb);
                        }
                    }
                }else {
                    // An encrypted video shows a fixed icon at its natural size instead of a
                    // frame. The duration and size are still taken from the message.
                    if (objectName.equals("ZX:EncryptVideoMsg")){
                        EncryptVideoMessage svm = (EncryptVideoMessage) message.getContent();
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.video_encrypt_icon);
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        sightMessageThumb.setBitmap(bitmap);
                        /**加密视频消息**/
                        mDurationTextView.setText(getSightDuration(svm.getDuration()));//设置时间
                        // The size is a numeric string that is parsed with Long.parseLong before
                        // formatting, and an empty size leaves the text blank. Non-numeric text
                        // makes parseLong throw NumberFormatException, which nothing here catches.
                        mFileSizeTextView.setText(!StringUtils.isEmpty(svm.getSize()) ? FileUtil.formatFileSize(Long.parseLong(svm.getSize())) : "");//设置视频文件大小
                    }else {
                        /**普通视频消息***/
                        VideoMessage svm = (VideoMessage) message.getContent();

                        // The first frame is stored on the message as a Base64 string. When it
                        // decodes, it is scaled by setBitmapWidthAndHeight; otherwise the default
                        // drawable's bitmap is used unscaled.
                        Bitmap videoFirstFrame = null;
                        if (!StringUtils.isEmpty(svm.getThumbnailImage())) {
                            videoFirstFrame = stringtoBitmap(svm.getThumbnailImage());
                        }
                        if (videoFirstFrame != null) {
                            sightMessageThumb.setBitmap(setBitmapWidthAndHeight(videoFirstFrame));
                        } else {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ease_default_image);
                            Bitmap bitmap = bitmapDrawable.getBitmap();
                            sightMessageThumb.setBitmap(bitmap);
                        }
                        mDurationTextView.setText(getSightDuration(svm.getDuration()));//设置时间
                        mFileSizeTextView.setText(!StringUtils.isEmpty(svm.getSize()) ? FileUtil.formatFileSize(Long.parseLong(svm.getSize())) : "");//设置视频文件大小
                    }
                    // The play tag is made visible only in message mode. In outside mode it keeps
                    // whatever visibility it already had.
                    mTag.setVisibility(View.VISIBLE);
                }

                break;
            case "ZX:AppLinkMsg":{
                View linkMsgView;
                if (type!=null && type.equals(objectName)){
                    linkMsgView = childView.getChildAt(0);
                }else {
                    childView.removeAllViews();
                    linkMsgView = LayoutInflater.from(context).inflate(R.layout.rc_item_link_message, null);
                    childView.addView(linkMsgView);
                }
                EaseImageView avatar = (EaseImageView) linkMsgView.findViewById(R.id.logo);
                TextView tv_warning = (TextView) linkMsgView.findViewById(R.id.tv_warning);
                TextView tv_title = (TextView) linkMsgView.findViewById(R.id.tv_title);
                TextView tv_content = (TextView) linkMsgView.findViewById(R.id.tv_content);
                linkMsgView.setBackgroundResource(R.drawable.shape_solid_cce0fe_lefttop_leftbottom_rightbottom_radius_16dp);
                //region 【设置app卡片消息】
                if (isOutSideResource) {
                    // Outside-mode cards branch on app_link_type. For "7", the card shows a fixed
                    // prompt and uses the app_link_card_colleague drawable when no logo URL is
                    // given, and it never shows content. For any other value, including a missing
                    // one, the prompt comes from app_link_prompt and content is shown when
                    // present. Both paths return before the message-based code below, since
                    // message is null in this mode.
                    if ("7".equals(outsideResourceMap.get("app_link_type"))) {

                        //一：设置logo
                        if (StringUtils.isEmpty((String) outsideResourceMap.get("app_link_logo"))) {
                            avatar.setImageResource(R.drawable.app_link_card_colleague);
                        } else {
                            // Glide shows app_link_logo while loading and again on failure. A
                            // broken or unreachable logo URL therefore still leaves a logo in
                            // place.
                            Glide.with(context).load((String) outsideResourceMap.get("app_link_logo")).placeholder(R.drawable.app_link_logo).error(R.drawable.app_link_logo).into(avatar);
                        }

                        //二：设置提示语
                        tv_warning.setText("来自圈子:");

                        //三：设置标题
                        if (outsideResourceMap.get("app_link_title") != null) {
                            tv_title.setText((String) outsideResourceMap.get("app_link_title"));
                            tv_title.setVisibility(View.VISIBLE);
                        } else {
                            tv_title.setVisibility(View.GONE);
                        }

                        //四：设置内容
                        tv_content.setVisibility(View.GONE);

                    } else {

                        //一：设置logo
                        if (StringUtils.isEmpty((String) outsideResourceMap.get("app_link_logo"))) {
                            avatar.setImageResource(R.drawable.app_link_logo);
                        } else {
                            Glide.with(context).load((String) outsideResourceMap.get("app_link_logo")).placeholder(R.drawable.app_link_logo).error(R.drawable.app_link_logo).into(avatar);
                        }

                        //二：设置提示语
                        tv_warning.setText((String) outsideResourceMap.get("app_link_prompt"));

                        //三：设置标题
                        if (outsideResourceMap.get("app_link_title") != null) {
                            tv_title.setText((String) outsideResourceMap.get("app_link_title"));
                            tv_title.setVisibility(View.VISIBLE);
                        } else {
                            tv_title.setVisibility(View.GONE);
                        }

                        //四：设置内容
                        if (outsideResourceMap.get("app_link_content") != null) {
                            tv_content.setText((String) outsideResourceMap.get("app_link_content"));
                            tv_content.setVisibility(View.VISIBLE);
                        } else {
                            tv_content.setVisibility(View.GONE);
                        }

                    }
                    return;
                }
                //endregion
                AppLinkMessage appLinkMessage = (AppLinkMessage) message.getContent();

                // linkType selects the card style. "1" is a report card with the owner in the
                // prompt, the period as title and the content. "7" shows a fixed prompt and an
                // emoji-parsed title with no content. Any other value uses the logo URL, owner,
                // title and content, and a null type runs the same steps in the else branch. Cases
                // "1" and default return, while "7" breaks out of the inner switch and reaches the
                // outer break.
                if (appLinkMessage.getLinkType() != null) {
                    switch (appLinkMessage.getLinkType()) {

                        //报表推送
                        case "1": {

                            //设置图片
                            avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.app_link_card_report));

                            //设置提示语
                            tv_warning.setText("来自" + appLinkMessage.getLinkOwner() + ":");

                            //设置标题
                            if (StringUtils.isEmpty(appLinkMessage.getLinkPeriod())) {
                                tv_title.setVisibility(View.GONE);
                            } else {
                                tv_title.setVisibility(View.VISIBLE);
                                tv_title.setText(appLinkMessage.getLinkPeriod());
                            }

                            //设置内容
                            if (StringUtils.isEmpty(appLinkMessage.getLinkContent())) {
                                tv_content.setVisibility(View.GONE);
                            } else {
                                tv_content.setVisibility(View.VISIBLE);
                                tv_content.setText(appLinkMessage.getLinkContent());
                            }
                            return;
                        }

                        //圈子消息卡片
                        case "7": {

                            //设置图片
                            avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.app_link_card_colleague));

                            //设置提示语
                            tv_warning.setText("来自圈子:");

                            //设置标题
                            tv_title.setText(SmileUtils.getSmiledUrlText(context, appLinkMessage.getLinkTitle()), TextView.BufferType.SPANNABLE);

                            //设置内容 (暂无)
                            tv_content.setVisibility(View.GONE);
                            // Leaving the inner switch here drops into the break of the
                            // ZX:AppLinkMsg case. The result is the same as the return used by the
                            // other cases.
                            break;
                        }

                        //普通状况
                        default: {

                            //设置图片
                            Glide.with(context)
                                    .load(appLinkMessage.getLinkPathLogo())
                                    .placeholder(R.drawable.app_link_logo)
                                    .error(R.drawable.app_link_logo)
                                    .into(avatar);

                            //设置提示语
                            tv_warning.setText(!StringUtils.isEmpty(appLinkMessage.getLinkOwner()) ? appLinkMessage.getLinkOwner() : "");

                            //设置标题
                            if (StringUtils.isEmpty(appLinkMessage.getLinkTitle())) {
                                tv_title.setVisibility(View.GONE);
                            } else {
                                tv_title.setVisibility(View.VISIBLE);
                                tv_title.setText(appLinkMessage.getLinkTitle());
                            }

                            //设置内容
                            if (StringUtils.isEmpty(appLinkMessage.getLinkContent())) {
                                tv_content.setVisibility(View.GONE);
                            } else {
                                tv_content.setVisibility(View.VISIBLE);
                                tv_content.setText(SmileUtils.getSmiledUrlText(context, appLinkMessage.getLinkContent()), TextView.BufferType.SPANNABLE);
                            }
                            return;
                        }
                    }
                } else {

                    /****
                     * 普通状况
                     * •	设置图片 getLinkPathLogo()
                     * •	设置提示语 getLinkOwner()
                     * •	设置标题 getLinkTitle()
                     * •	设置内容 getLinkContent()
                     */
                    //设置图片
                    Glide.with(context)
                            .load(appLinkMessage.getLinkPathLogo())
                            .placeholder(R.drawable.app_link_logo)
                            .error(R.drawable.app_link_logo)
                            .into(avatar);

                    //设置提示语
                    tv_warning.setText(!StringUtils.isEmpty(appLinkMessage.getLinkOwner()) ? appLinkMessage.getLinkOwner() : "");

                    //设置标题
                    if (StringUtils.isEmpty(appLinkMessage.getLinkTitle())) {
                        tv_title.setVisibility(View.GONE);
                    } else {
                        tv_title.setVisibility(View.VISIBLE);
                        tv_title.setText(appLinkMessage.getLinkTitle());
                    }

                    //设置内容
                    if (StringUtils.isEmpty(appLinkMessage.getLinkContent())) {
                        tv_content.setVisibility(View.GONE);
                    } else {
                        tv_content.setVisibility(View.VISIBLE);
                        tv_content.setText(SmileUtils.getSmiledUrlText(context, appLinkMessage.getLinkContent()), TextView.BufferType.SPANNABLE);
                    }
                }
                break;
            }
            // Report cards reuse the app-link layout but read only outsideResourceMap. reportOwner
            // fills the prompt, reportPeriod fills the title when present, and content is always
            // hidden. This case and ZX:AppLinkMsg have different type names, so the tag check
            // never reuses one's view for the other, even though the layout is the same.
            case "REPORT":
                View reportMsgView;
                if (type!=null && type.equals(objectName)){
                    reportMsgView = childView.getChildAt(0);
                }else {
                    childView.removeAllViews();
                    reportMsgView = LayoutInflater.from(context).inflate(R.layout.rc_item_link_message, null);
                    childView.addView(reportMsgView);
                }
                EaseImageView avatar = (EaseImageView) reportMsgView.findViewById(R.id.logo);
                TextView tv_warning = (TextView) reportMsgView.findViewById(R.id.tv_warning);
                TextView tv_title = (TextView) reportMsgView.findViewById(R.id.tv_title);
                TextView tv_content = (TextView) reportMsgView.findViewById(R.id.tv_content);
                reportMsgView.setBackgroundResource(R.drawable.shape_solid_cce0fe_lefttop_leftbottom_rightbottom_radius_16dp);
                //设置图片
                avatar.setImageResource(R.drawable.app_link_card_report);
                //设置提示语
                tv_warning.setText("来自"+outsideResourceMap.get("reportOwner")+":");
                //设置标题
                if (outsideResourceMap.get("reportPeriod")!=null){
                    tv_title.setText((String)outsideResourceMap.get("reportPeriod"));
                    tv_title.setVisibility(View.VISIBLE);
                }else {
                    tv_title.setVisibility(View.GONE);
                }
                //设置内容
                tv_content.setVisibility(View.GONE);
                break;

            case "ZX:WebShareMsg":
                View webShareMessageView;
                if (type!=null && type.equals(objectName)){
                    webShareMessageView = childView.getChildAt(0);
                }else {
                    childView.removeAllViews();
                    webShareMessageView = LayoutInflater.from(context).inflate(R.layout.rc_item_web_share_message, null);
                    childView.addView(webShareMessageView);
                }
                TextView tv_title_web_share = (TextView) webShareMessageView.findViewById(R.id.tv_title);
                TextView tv_path_web_share = (TextView) webShareMessageView.findViewById(R.id.tv_path);
                ImageView img_thumb_web_share = (ImageView) webShareMessageView.findViewById(R.id.img_thumb);
                webShareMessageView.setBackgroundResource(R.drawable.shape_solid_cce0fe_lefttop_leftbottom_rightbottom_radius_16dp);
                if (isOutSideResource){
                    // An outside-mode web share falls back to a fixed prompt title when TXT is
                    // empty. The second line is "[链接]" followed by WEB_SHARE_TITLE, or
                    // WEB_SHARE_URL when the title is empty. The thumbnail is always the no-thumb
                    // drawable.
                    tv_title_web_share.setText(StringUtils.isEmpty((String) outsideResourceMap.get("TXT")) ? "精彩内容,请您点击查阅" : (String) outsideResourceMap.get("TXT"));
                    tv_path_web_share.setText("[链接]"+(StringUtils.isEmpty((String) outsideResourceMap.get("WEB_SHARE_TITLE")) ? (String) outsideResourceMap.get("WEB_SHARE_URL") : (String) outsideResourceMap.get("WEB_SHARE_TITLE")));
                    img_thumb_web_share.setImageResource(R.drawable.web_share_no_thumb);
                }else {
                    // A message-mode web share shows its name, or the fixed prompt when the name
                    // is empty, and the URL as stored. Its Base64 thumbnail is decoded by
                    // stringtoBitmap, with the no-thumb drawable as fallback.
                    WebSharePathMessage model = (WebSharePathMessage) message.getContent();
                    //设置标题
                    tv_title_web_share.setText(StringUtils.isEmpty(model.getName()) ? "精彩内容,请您点击查阅" : model.getName());
                    //设置路径
                    tv_path_web_share.setText(!StringUtils.isEmpty(model.getUrl()) ? model.getUrl() : "");
                    //设置缩略图
                    Bitmap mBitmap = null;
                    if (!StringUtils.isEmpty(model.getImageBase64())) {
                        //转成Bitmap
                        mBitmap = stringtoBitmap(model.getImageBase64());
                    }
                    if (mBitmap != null) {
                        //根据Bitmap加载图片
                        img_thumb_web_share.setImageBitmap(mBitmap);
                    } else {
                        //默认图片
                        img_thumb_web_share.setImageResource(R.drawable.web_share_no_thumb);
                    }
                }
                break;
            case "RC:FileMsg":
            case "ZX:EncryptFileMsg":
                View fileMsgView;
                if (type!=null && type.equals(objectName)){
                    fileMsgView = childView.getChildAt(0);
                }else {
                    childView.removeAllViews();
                    fileMsgView = LayoutInflater.from(context).inflate(R.layout.rc_item_file_message, null);
                    childView.addView(fileMsgView);
                }
                TextView rc_msg_tv_file_name = (TextView) fileMsgView.findViewById(R.id.rc_msg_tv_file_name); // 文件名称
                TextView rc_msg_tv_file_size = (TextView) fileMsgView.findViewById(R.id.rc_msg_tv_file_size);// 大小
                ImageView rc_msg_iv_file_type_image = (ImageView) fileMsgView.findViewById(R.id.rc_msg_iv_file_type_image);// 图片
                RelativeLayout rc_btn_cancel = (RelativeLayout) fileMsgView.findViewById(R.id.rc_btn_cancel);// 转圈的小圈父布局
                // The cancel area that holds the progress ring is hidden in every row, for both
                // plain and encrypted files.
                rc_btn_cancel.setVisibility(View.GONE);
                fileMsgView.setBackgroundResource(R.drawable.shape_solid_cce0fe_lefttop_leftbottom_rightbottom_radius_16dp);
                if (isOutSideResource){//外部调用
                    // filePathTrim is used only to choose the icon. fileType wins and gets a
                    // leading dot when it lacks one, so "pdf" becomes ".pdf". Otherwise the whole
                    // local path is used, or else the whole remote URL. The name follows its own
                    // order: fileName, then the name part of localPath, then the name part of
                    // fileUrl. The size text is not set in this mode.
                    String filePathTrim = "";
                    String fileNameTrim = "";
                    if (outsideResourceMap.get("fileType")!=null){
                        filePathTrim = (String) outsideResourceMap.get("fileType");//文件格式
                        if (!filePathTrim.startsWith(".")) filePathTrim = "."+filePathTrim;
                    }else if (outsideResourceMap.get("localPath")!=null && !StringUtils.isEmpty((String) outsideResourceMap.get("localPath"))){
                        filePathTrim = (String) outsideResourceMap.get("localPath");//本地路径
                    }else if (outsideResourceMap.get("fileUrl")!=null && !StringUtils.isEmpty((String) outsideResourceMap.get("fileUrl"))){
                        filePathTrim = (String) outsideResourceMap.get("fileUrl");//远程路径
                    }
                    if (outsideResourceMap.get("fileName")!=null){
                        fileNameTrim = (String) outsideResourceMap.get("fileName");//文件名称
                    } else if (outsideResourceMap.get("localPath")!=null && !StringUtils.isEmpty((String) outsideResourceMap.get("localPath"))){
                        fileNameTrim = StringUtils.getFileNameByPath((String) outsideResourceMap.get("localPath"),true);
                    } else if (outsideResourceMap.get("fileUrl")!=null && !StringUtils.isEmpty((String) outsideResourceMap.get("fileUrl"))){
                        fileNameTrim = StringUtils.getFileNameByPath((String) outsideResourceMap.get("fileUrl"),true);
                    }
                    rc_msg_tv_file_name.setText(fileNameTrim);
                    String encryptType = (String) outsideResourceMap.get("encryptType");
                    if ("1".equals(encryptType)){
                        rc_msg_iv_file_type_image.setImageResource(R.drawable.file_encrypt_icon);
                    }else {
                        rc_msg_iv_file_type_image.setImageResource(FileTypeUtils.fileTypeImageId(filePathTrim));
                    }

                }else {

                    // An encrypted file shows the name and formatted size from the message, with
                    // the fixed file_encrypt_icon drawable. A plain file gets its icon from
                    // FileTypeUtils.fileTypeImageId, using the file name.
                    if (objectName.equals("ZX:EncryptFileMsg")){
                        /**加密文件消息**/
                        EncryptFileMessage fileMessage = (EncryptFileMessage)message.getContent();
                        rc_msg_tv_file_name.setText(fileMessage.getName());//文件名称
                        rc_msg_tv_file_size.setText(FileTypeUtils.formatFileSize(fileMessage.getSize()));//文件大小
                        rc_msg_iv_file_type_image.setImageResource(R.drawable.file_encrypt_icon);// 设置加密文件消息图标
                    }else {
                        /**普通文件消息*/
                        FileMessage fileMessage = (FileMessage) message.getContent();
                        rc_msg_tv_file_name.setText(fileMessage.getName());//文件名称
                        rc_msg_tv_file_size.setText(FileTypeUtils.formatFileSize(fileMessage.getSize()));//文件大小
                        rc_msg_iv_file_type_image.setImageResource(FileTypeUtils.fileTypeImageId(fileMessage.getName()));//文件类型的图标
                    }

                }
                break;

            case "ZX:RichMsg":
                View richMsgView;
                if (type!=null && type.equals(objectName)){
                    richMsgView = childView.getChildAt(0);
                }else {
                    childView.removeAllViews();
                    richMsgView = LayoutInflater.from(context).inflate(R.layout.rc_item_free_to_shoot_message, null);
                    childView.addView(richMsgView);
                }
                EaseImageView avatarRichMsg = (EaseImageView) richMsgView.findViewById(R.id.avatar);
                TextView tv_info = (TextView) richMsgView.findViewById(R.id.tv_info);
                TextView tv_depict = (TextView) richMsgView.findViewById(R.id.tv_depict);
                EaseImageView img = (EaseImageView) richMsgView.findViewById(R.id.img);
                ImageView img_unit = (ImageView) richMsgView.findViewById(R.id.img_unit);
                TextView tv_time = (TextView) richMsgView.findViewById(R.id.tv_time);
                TextView tv_location = (TextView) richMsgView.findViewById(R.id.tv_location);
                richMsgView.setBackgroundResource(R.drawable.shape_solid_cce0fe_lefttop_leftbottom_rightbottom_radius_16dp);
                if (isOutSideResource){
                    // Outside rich content supplies a shared bean (digest, time, location) and a
                    // media list, and only the first media item is drawn. MICRO_APP changes only
                    // how a picture is loaded. With it, setFirstRichImageThumb searches the cache
                    // folders. Without it, the local media path is loaded by Glide with its disk
                    // cache turned off. A media type of "1" goes to the video-still search in both
                    // cases.
                    HandClapCommonBean bean  = (HandClapCommonBean) outsideResourceMap.get("rich_image_common");
                    List<RichMediaBean> mRichLists = (List<RichMediaBean>) outsideResourceMap.get("rich_image_list");

                    //拍照的图片
                    RichMediaBean mRichImage = mRichLists.get(0);
                    if (mRichImage == null) {
                        img.setImageResource(R.drawable.ease_default_image);
                    } else {
                        if (outsideResourceMap.get("MICRO_APP")!=null){
                            //微应用-数据图片
                            if ("1".equals(mRichImage.getMediaType())) {
                                setRichVideoImage(mRichImage,context,img);
                            } else {
                                setFirstRichImageThumb(mRichImage,img);
                            }
                        }else {
                            //自由拍,智信相册
                            if ("1".equals(mRichImage.getMediaType())) {
                                //视频,视频处理
                                setRichVideoImage(mRichImage, context, img);
                            } else {
                                Glide.with(context).load(mRichImage.getLocalMediaPath()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(img);
                            }
                        }
                    }

                    //设置用户头像
                    UserMessage user = PrefManager.getUserMessage();
                    // Outside rich rows are credited to the current user from PrefManager. Both
                    // the avatar and the "来自" prompt use that user's id and nickname.
                    setUserAvatar(context,avatarRichMsg,user.getId(),user.getLatterTwoName());
                    tv_info.setText("来自" + user.getNickName() + "：");
                    if (!TextUtils.isEmpty(bean.getDigest())) {
                        tv_depict.setVisibility(View.VISIBLE);
                        tv_depict.setText(bean.getDigest());
                    } else {
                        tv_depict.setVisibility(View.GONE);
                    }
                    if (StringUtils.isEmpty(bean.getTime())) {
                        tv_time.setVisibility(View.GONE);
                    } else {
                        tv_time.setVisibility(View.VISIBLE);
                        tv_time.setText(bean.getTime());
                    }
                    if (StringUtils.isEmpty(bean.getLocation())) {
                        tv_location.setVisibility(View.GONE);
                    } else {
                        tv_location.setVisibility(View.VISIBLE);
                        tv_location.setText(bean.getLocation());
                    }
                    // The corner badge shows images_unit when there is more than one item,
                    // icon_video_tips for a single video, and is hidden otherwise. For example,
                    // three pictures show images_unit, one video shows icon_video_tips, and one
                    // picture hides the badge.
                    if (mRichLists.size() > 1) {
                        img_unit.setVisibility(View.VISIBLE);
                        img_unit.setImageResource(R.drawable.images_unit);
                    } else if (mRichLists.size() == 1) {
                        if ("1".equals(mRichLists.get(0).getMediaType())) {
                            img_unit.setVisibility(View.VISIBLE);
                            img_unit.setImageResource(R.drawable.icon_video_tips);
                        } else {
                            img_unit.setVisibility(View.GONE);
                            img_unit.setImageResource(R.drawable.images_unit);
                        }
                    } else {
                        img_unit.setVisibility(View.GONE);
                    }
                }else {
                    // 随手拍消息
                    ZXRichMessage zxRichMessage = (ZXRichMessage) message.getContent();
                    // A message-mode rich message draws the first entry of its URL list. When the
                    // list is null or empty, it falls back to the Base64 thumbnail on the message,
                    // or the default image if that fails to decode.
                    if (zxRichMessage.getUrlList() != null && zxRichMessage.getUrlList().size() != 0) {
                        //获取第一张图片，如果是视频就走视频，如果是图片就走图片
                        RichMediaBean mRichImage = (RichMediaBean) zxRichMessage.getUrlList().get(0);
                        if ("1".equals(mRichImage.getMediaType())) {
                            //视频,视频处理
                            setRichVideoImage(mRichImage, context, img);
                        } else {
                            setFirstRichImageThumb(mRichImage, img);
                        }
                    } else {
                        Bitmap imageBitmap = stringtoBitmap(zxRichMessage.getThumbnailImage());
                        if (imageBitmap == null) {
                            imageBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_default_image);
                            img.setImageBitmap(imageBitmap);
                        } else {
                            // The decoded thumbnail is re-encoded as PNG bytes so that Glide can
                            // load it with centerCrop. PNG is lossless, so the quality argument of
                            // 100 does not change the output.
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] bytes = baos.toByteArray();
                            Glide.with(context).load(bytes).centerCrop().into(img);
                        }
                    }
                    // In message mode the avatar and prompt use the operator recorded in the
                    // message, not the current user as in outside mode.
                    setUserAvatar(context,avatarRichMsg,zxRichMessage.getOperatorUserId(),zxRichMessage.getOperatorName());
                    tv_info.setText("来自" + zxRichMessage.getOperatorName() + "：");
                    if (!TextUtils.isEmpty(zxRichMessage.getDigest())) {
                        tv_depict.setVisibility(View.VISIBLE);
                        tv_depict.setText(zxRichMessage.getDigest());
                    } else {
                        tv_depict.setVisibility(View.GONE);
                    }

                    if (StringUtils.isEmpty(zxRichMessage.getHandClapTime())) {
                        tv_time.setVisibility(View.GONE);
                    } else {
                        tv_time.setVisibility(View.VISIBLE);
                        tv_time.setText(zxRichMessage.getHandClapTime());
                    }


                    if (StringUtils.isEmpty(zxRichMessage.getHandClapLocation())) {
                        tv_location.setVisibility(View.GONE);
                    } else {
                        tv_location.setVisibility(View.VISIBLE);
                        tv_location.setText(zxRichMessage.getHandClapLocation());
                    }


                    // The badge rule matches outside mode, with a null URL list treated like an
                    // empty one: the badge is hidden.
                    if (zxRichMessage.getUrlList() != null && zxRichMessage.getUrlList().size() > 1) {
                        img_unit.setVisibility(View.VISIBLE);
                        img_unit.setImageResource(R.drawable.images_unit);
                    } else if (zxRichMessage.getUrlList() != null && zxRichMessage.getUrlList().size() == 1) {
                        if ("1".equals(((RichMediaBean) zxRichMessage.getUrlList().get(0)).getMediaType())) {
                            img_unit.setVisibility(View.VISIBLE);
                            img_unit.setImageResource(R.drawable.icon_video_tips);
                        } else {
                            img_unit.setVisibility(View.GONE);
                            img_unit.setImageResource(R.drawable.images_unit);
                        }
                    } else {
                        img_unit.setVisibility(View.GONE);
                        img_unit.setImageResource(R.drawable.images_unit);
                    }
                }

                break;
            case "ZX:ToDoMsg":
                View toDoView;
                if (type!=null && type.equals(objectName)){
                    toDoView = childView.getChildAt(0);
                }else {
                    childView.removeAllViews();
                    toDoView = LayoutInflater.from(context).inflate(R.layout.rc_item_to_do_message, null);
                    childView.addView(toDoView);
                }
                // To-do rows repeat the text-message logic under separate variable names. That
                // means the same 500-character cut, the same background removal for a lone
                // emoticon, and an expand button that writes "expand" into the message's extra. In
                // outside mode nothing is filled in.
                final TextView tv_show_more_toDoMsg = (TextView) toDoView.findViewById(R.id.tv_show_more);
                final LinearLayout more_layout_toDoMsg = (LinearLayout) toDoView.findViewById(R.id.more_layout);
                View shadow_view_toDoMsg = toDoView.findViewById(R.id.shadow_view);
                LinearLayout button_layout_toDoMsg = (LinearLayout) toDoView.findViewById(R.id.button_layout);
                final TextView message_content_toDoMsg = (TextView) toDoView.findViewById(R.id.text_message_content);
                LinearLayout ll_link_toDoMsg = (LinearLayout) toDoView.findViewById(R.id.ll_link);
                toDoView.setBackgroundResource(R.drawable.shape_solid_cce0fe_lefttop_leftbottom_rightbottom_radius_16dp);

                if (isOutSideResource){//外部调用不设置内容

                }else {
                    final ToDoMessage txtMessage = (ToDoMessage) message.getContent();
                    String content = txtMessage.getContent();
                    String mText = null;//如果很长就显示前500个字符，默认也只现实500个字符
                    boolean isShowMore_toDoMsg = false;
                    if (content.length() > 500 && txtMessage.getExtra() != null && !txtMessage.getExtra().equals("expand")) {
                        mText = content.substring(0, 500);
                        isShowMore_toDoMsg = true;
                    } else {
                        mText = content;
                    }
                    if (EmojiconDataMap.getEmojiconMap().get(content.trim()) != null) { //大表情
                        toDoView.setBackgroundResource(0);
                    }

                    ll_link_toDoMsg.setVisibility(View.GONE);
                    message_content_toDoMsg.setText(SmileUtils.getSmiledUrlSingleSetSizeText(context, mText), TextView.BufferType.SPANNABLE);
                    if (isShowMore_toDoMsg == true) {
                        more_layout_toDoMsg.setVisibility(View.VISIBLE);
                        shadow_view_toDoMsg.setBackgroundResource(R.drawable.shape_graduated_d7e5ff_to_d7e5ff_alpha70);
                        button_layout_toDoMsg.setBackgroundColor(ContextCompat.getColor(context, R.color.color_D7E5FF));
                        tv_show_more_toDoMsg.setBackgroundResource(R.drawable.shape_solid_ffffff_radius_15dp);
                    } else {
                        more_layout_toDoMsg.setVisibility(View.GONE);
                    }

                    tv_show_more_toDoMsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txtMessage.setExtra("expand"); //默认设置此条消息是被展开了。
                            Spannable span = SmileUtils.getSmiledUrlText(context, txtMessage.getContent());
                            message_content_toDoMsg.setText(span, TextView.BufferType.SPANNABLE);
                            more_layout_toDoMsg.setVisibility(View.GONE);
                        }
                    });
                }
                break;

            case "ZX:GIFMsg":
                View gifMsgView;
                if (type!=null && type.equals(objectName)){
                    gifMsgView = childView.getChildAt(0);
                }else {
                    childView.removeAllViews();
                    gifMsgView = LayoutInflater.from(context).inflate(R.layout.rc_item_gif_image_message, null);
                    childView.addView(gifMsgView);
                }
                GifImageView gifView = (GifImageView)gifMsgView.findViewById(R.id.rc_gif_img);
                TextView gif_note = (TextView)gifMsgView.findViewById(R.id.tv_gif);
                CircleProgressView rc_progress_num = (CircleProgressView) gifMsgView.findViewById(R.id.progress_bar);//图片loading
                // The loading ring stays hidden. This adapter reads GIFs only from local files or
                // Base64 and starts no download.
                rc_progress_num.setVisibility(View.GONE);
                gifMsgView.setBackgroundResource(R.drawable.new_xiaoxi_right_qipao_bg);
                if (isOutSideResource){//外部调用
                    String encryptType = (String) outsideResourceMap.get("encryptType");
                    if ("1".equals(encryptType)){
                        gifView.setImageResource(R.drawable.image_encrypt_icon);
                    }else {
                        // A local path is used only when the file exists; otherwise the default
                        // image is shown. An encryptType of "1" takes priority and shows the
                        // encrypted-image icon.
                        if (outsideResourceMap.get("localPath")!=null && new File((String) outsideResourceMap.get("localPath")).exists()){
                            gifView.setImageURI(Uri.parse(((String) outsideResourceMap.get("localPath")).startsWith("file://") ? ((String) outsideResourceMap.get("localPath")) : "file://"+outsideResourceMap.get("localPath")));
                        }else {
                            //设置默认图片
                            gifView.setImageResource(R.drawable.ease_default_image);
                        }
                    }
                }else {
                    GIFMessage content = (GIFMessage) message.getContent();

                    /**图片*/
                    int[] ints = setWidthAndHeight(context, content.getWidth(), content.getHeight());

                    //重新设置宽高
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gifView.getLayoutParams();
                    // setWidthAndHeight converts the message's width and height into the view
                    // size. The view's existing FrameLayout params are updated in place, or
                    // created when absent, and set again so the new size takes effect.
                    if (layoutParams == null) {
                        layoutParams = new FrameLayout.LayoutParams(ints[0], ints[1]);
                    } else {
                        layoutParams.width = ints[0];
                        layoutParams.height = ints[1];
                    }
                    gifView.setLayoutParams(layoutParams);
                    //设置默认背景
                    gifView.setImageDrawable(childView.getResources().getDrawable(R.drawable.def_gif_bg));

                    // The def_gif_bg placeholder is set first, so a reused view drops any earlier
                    // GIF. Only sent messages look for a file: the local URI when its file exists,
                    // otherwise getCacheGif. Received messages keep the placeholder.
                    if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                        //本地路径是否存在
                        if (content.getLocalUri() != null && content.getLocalUri().getPath() != null && new File(content.getLocalUri().getPath()).exists()) {
                            gifView.setImageURI(content.getLocalUri());
                        } else {
                            getCacheGif(gifView, content, message);
                        }
                    }
                }
                break;
            case "ZX:CombineMsg":
                View combineMsgView;
                if (type!=null && type.equals(objectName)){
                    combineMsgView = childView.getChildAt(0);
                }else {
                    childView.removeAllViews();
                    combineMsgView = LayoutInflater.from(context).inflate(R.layout.rc_item_card_combine_message, null);
                    childView.addView(combineMsgView);
                }
                TextView tv_title_combineMsg = (TextView) combineMsgView.findViewById(R.id.tv_title);
                TextView tv_content_combineMsg = (TextView) combineMsgView.findViewById(R.id.tv_content);
                combineMsgView.setBackgroundResource(R.drawable.shape_solid_cce0fe_lefttop_leftbottom_rightbottom_radius_16dp);

                // The combine content is always read from message. This case has no branch for
                // outside mode.
                ZXCombineMessage combineMessage = (ZXCombineMessage) message.getContent();
                // Conversation type 1 builds a title from two names. For the names "AB" and "CDE"
                // the text is "AB与CDE聊天记录", with spans 0–2 and 3–6 in bold; the +1 skips the
                // single joining character. With fewer than two names, the message's own content
                // is shown instead.
                if(combineMessage.getConversationType()==1){
                    //单聊
                    if(combineMessage.getNameList()!=null&&combineMessage.getNameList().size()>1){
                        String firstName = combineMessage.getNameList().get(0);
                        String secondName = combineMessage.getNameList().get(1);
                        String conversation = firstName+"与"+secondName+
                                "聊天记录";
                        SpannableString span = new SpannableString(conversation);
                        //字体加粗
                        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),0,firstName.length(), Spannable.
                                SPAN_INCLUSIVE_INCLUSIVE);
                        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),firstName.length()+1,
                                firstName.length()+1+secondName.length(), Spannable.
                                SPAN_INCLUSIVE_INCLUSIVE);
                        tv_title_combineMsg.setText(span);
                    }else{
                        tv_title_combineMsg.setText(combineMessage.getContent());
                    }
                }else {
                    //群聊
                    if(combineMessage.getNameList()!=null&&combineMessage.getNameList().size()>0){
                        // Other conversation types treat the first name as the group name. For
                        // "XYZ" the text is "群XYZ聊天记录", and the bold span runs from index 1 to 4,
                        // covering the name but not the one-character prefix. An empty or null
                        // name list falls back to the message content.
                        String groupName = combineMessage.getNameList().get(0);
                        String conversation = "群"+groupName+ "聊天记录";
                        SpannableString span = new SpannableString(conversation);
                        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),1,"群".length()+groupName.length(), Spannable.
                                SPAN_INCLUSIVE_INCLUSIVE);
                        tv_title_combineMsg.setText(span);
                    }else{
                        tv_title_combineMsg.setText(combineMessage.getContent());
                    }
                }
                // At most three summary lines are joined with newlines. A list of five summaries
                // shows only the first three, and a null or empty list clears the text.
                StringBuffer sb = new StringBuffer();
                if(combineMessage.getSummaryList()!=null&&combineMessage.getSummaryList().size()>0){
                    if(combineMessage.getSummaryList().size()==1){
                        sb.append(combineMessage.getSummaryList().get(0));
                    }else if(combineMessage.getSummaryList().size()==2){
                        sb.append(combineMessage.getSummaryList().get(0));
                        sb.append("\n");
                        sb.append(combineMessage.getSummaryList().get(1));
                    }else{
                        sb.append(combineMessage.getSummaryList().get(0));
                        sb.append("\n");
                        sb.append(combineMessage.getSummaryList().get(1));
                        sb.append("\n");
                        sb.append(combineMessage.getSummaryList().get(2));
                    }
                    tv_content_combineMsg.setText(sb.toString());
                }else{
                    tv_content_combineMsg.setText("");
                }
                break;
            default: {
                View defView;
                if (type != null && type.equals(objectName)) {
                    defView = childView.getChildAt(0);
                } else {
                    childView.removeAllViews();
                    // Unknown types fall here, including the empty name given to unrecognized
                    // content. They show the information-notification layout with a fixed notice
                    // that this version cannot display the message.
                    defView = LayoutInflater.from(context).inflate(R.layout.rc_item_information_notification_message, null);
                    childView.addView(defView);
                }
                TextView def_tv_msg = (TextView) defView.findViewById(R.id.rc_msg);
                def_tv_msg.setText("当前版本暂不支持查看此消息");
                break;
            }
        }
    }

    /**
     * Finds a sent GIF whose local file is gone. With a media URL, it first tries the small-image
     * folder under the UId with no extension, or under the URL's file name when the UId is empty.
     * It then tries the album download folder under the UId plus the extension from
     * getFileTypeByPath. Without a URL, it decodes the Base64 content as a still bitmap. When
     * nothing is found, the view keeps the placeholder its caller set.
     */
    private void getCacheGif(GifImageView gifView, GIFMessage content, Message message){
        String url=null;
        if(content.getMediaUrl()!=null){
            url=content.getMediaUrl().toString();
        }else{
            url= "";
        }
        if(!StringUtils.isEmpty(url)){
            File fileSmall = new File(Environment.getExternalStorageDirectory()+SDCardUtils.IMAGE_SMALL_PATH+
                    (StringUtils.isEmpty(message.getUId())? StringUtils.getFileNameByPath(url,true):message.getUId()));
            if(fileSmall.exists()){
                // The path is turned into a file URI, adding the scheme only when the path lacks
                // it, so setImageURI reads the file directly.
                gifView.setImageURI(Uri.parse(fileSmall.getPath().startsWith("file://")?fileSmall.getPath():"file://"+fileSmall.getPath()));
            }else{
                File smallFile = new File(Environment.getExternalStorageDirectory()+"/ZhiXin/Download/智信相册/"+
                        (StringUtils.isEmpty(message.getUId())? StringUtils.getFileNameByPath(url,true):message.getUId()+ StringUtils.getFileTypeByPath(url,true)));
                if(smallFile.exists()){
                    gifView.setImageURI(Uri.parse(smallFile.getPath().startsWith("file://")?smallFile.getPath():"file://"+smallFile.getPath()));
                }
            }
        }else if(!StringUtils.isEmpty(content.getBase64())){
            Bitmap mBitmap = stringtoBitmap(content.getBase64());
            if(mBitmap!=null){
                gifView.setImageBitmap(mBitmap);
            }
        }
    }

    /**
     * Treats the duration as seconds. It returns mm:ss below one hour and hh:mm:ss from one hour
     * on, capped at "99:59:59". For "125": minute 2, second 5, giving "02:05". An empty string
     * gives "", zero or a negative value gives "00:00", and 360000 or more gives the cap.
     * Non-numeric text makes Integer.valueOf throw NumberFormatException.
     */
    private String getSightDuration(String duration) {
        if(StringUtils.isEmpty(duration)){
            return  "";
        }

        int time = Integer.valueOf(duration);

        if(time <= 0 ){
            return "00:00";
        }

        int minute = time / 60;

        if(minute < 60) {
            int second = time % 60;
            return unitFormat(minute)+":"+unitFormat(second);
        }else {
            int hour = minute / 60;
            if(hour > 99)
                return "99:59:59";
            minute = minute % 60;
            // Seconds are what remains after whole hours and minutes are taken off. For 7384: 123
            // minutes, so hour 2 and minute 3, and second = 7384 − 7200 − 180 = 4, giving
            // "02:03:04".
            int second = time - hour * 3600 - minute * 60;
            return unitFormat(hour)+":"+unitFormat(minute)+":"+unitFormat(second);
        }
    }

    /**
     * Pads values 0 to 9 with a leading zero, so 7 becomes "07". Values of 10 and above, and
     * negative values, are printed unchanged, so 42 stays "42".
     */
    private String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


    /**
     * Returns {width, height} in pixels for a GIF view. When both dimensions are known, the longer
     * side is set to IMG_SCALE and the shorter side follows the aspect ratio, but never falls
     * below the 80 dp minimum. Both outer branches run the same steps, so small images are
     * enlarged as well. Taking one dp as one pixel: 400×200 gives 160×80, and 50×50 gives 160×160.
     */
    private int[] setWidthAndHeight( Context context, int width, int height){// 填充宽和高
        int imageMaxWidth;
        int imageMaxHeight;
        int imageMinWidth = CommonUtil.dip2px(context, 80);
        int imageMinHeight = imageMinWidth;

        // When either dimension is zero no ratio can be formed, so each side is set on its own. A
        // zero becomes the minimum and a larger value is capped at IMG_SCALE. For example, 300×0
        // becomes 160×80, and 0×0 becomes 80×80.
        if (height == 0 || width == 0) {//没有图片尺寸

            if (width == 0) {
                width = imageMinWidth;
            } else {
                if (width > IMG_SCALE) {
                    width = IMG_SCALE;
                }
            }

            if (height == 0) {
                height = imageMinHeight;
            } else {
                if (height > IMG_SCALE) {
                    height = IMG_SCALE;
                }
            }
            imageMaxWidth = width;
            imageMaxHeight = height;

        } else { //有图片尺寸

            if(width > IMG_SCALE && height > IMG_SCALE) {

                float aspectRatio = width * 1f / height;

                if (aspectRatio > 1) {//长方形宽图
                    int tempHeight = (int) (IMG_SCALE / aspectRatio);
                    // The minimum keeps very wide or very tall images from becoming a thin strip.
                    // For 800×100 the ratio is 8, and 160 / 8 = 20 is raised to 80, giving 160×80.
                    // Likewise 100×400 gives 40, raised to 80, for 80×160.
                    if (tempHeight < imageMinHeight) {
                        tempHeight = imageMinHeight;
                    }
                    imageMaxHeight = tempHeight;
                    imageMaxWidth = IMG_SCALE;

                } else {//长方形窄图
                    int tempWidth = (int) (IMG_SCALE * aspectRatio);
                    if (tempWidth < imageMinWidth) {
                        tempWidth = imageMinWidth;
                    }
                    imageMaxWidth = tempWidth;
                    imageMaxHeight = IMG_SCALE;
                }

            } else {//不用压缩
                float aspectRatio = width * 1f / height;

                if (aspectRatio > 1) {//长方形宽图
                    int tempHeight = (int) (IMG_SCALE / aspectRatio);
                    if (tempHeight < imageMinHeight) {
                        tempHeight = imageMinHeight;
                    }
                    imageMaxHeight = tempHeight;
                    imageMaxWidth = IMG_SCALE;

                } else {//长方形窄图
                    int tempWidth = (int) (IMG_SCALE * aspectRatio);
                    if (tempWidth < imageMinWidth) {
                        tempWidth = imageMinWidth;
                    }
                    imageMaxWidth = tempWidth;
                    imageMaxHeight = IMG_SCALE;
                }

            }
        }

        return new int[]{imageMaxWidth, imageMaxHeight};//width  height

    }



    /**
     * Finds a still for a video item. It checks, in order, the thumbnail folder, the item's local
     * path, the video download folder, and the proxy cache directory from BaseStorageUtils. The
     * first file that exists is loaded with Glide and centerCrop; if none exists, the default
     * image is decoded and set directly.
     */
    public  void setRichVideoImage(RichMediaBean mRichImage,Context context,ImageView imageView){
        //（1）程序缩略图路径
        String thumPath = Environment.getExternalStorageDirectory()+SDCardUtils.THUMBNAIL_PATH+ StringUtils.getFileNameByPath(mRichImage.getOriginalMediaUrl(),false);
        File thumFile = new File(thumPath);
        if (thumFile.exists()){
            //存在就显示出来
            Glide.with(context).load(thumFile).centerCrop().into(imageView);
            return;
        }
        // An empty local path skips the file check and goes straight to the download folder and
        // the cache. Both branches then run the same later steps.
        if (!StringUtils.isEmpty(mRichImage.getLocalMediaPath())){ //不为空，表示可能存在一个完整路径
            File file = new File(mRichImage.getLocalMediaPath());
            if (file.exists()){
                //1) 视频的本地路径,存在就显示出来
                Glide.with(context).load(mRichImage.getLocalMediaPath()).centerCrop().into(imageView);
                return;
            }else { //不存在
                //（2）程序下载完成路径: /ZhiXin/Download/智信视频/
                String videoPath = Environment.getExternalStorageDirectory()+"/ZhiXin/Download/智信视频/"+StringUtils.getFileNameByPath(mRichImage.getOriginalMediaUrl(),true);
                File videoFile = new File(videoPath);
                if (videoFile.exists()){
                    //存在就显示出来
                    Glide.with(context).load(videoFile).centerCrop().into(imageView);
                    return;
                }
                //（3）系统缓存路径
                File cacheFile = new File(BaseStorageUtils.getIndividualCacheDirectory(context), StringUtils.getFileNameByPath(mRichImage.getOriginalMediaUrl(),false));
                // The proxy cache directory is checked last. Its name comes from getFileNameByPath
                // with the false flag, as for the thumbnail folder, while the download folder uses
                // the true flag.
                if (cacheFile.exists()){
                    //存在就显示出来
                    Glide.with(context).load(cacheFile).centerCrop().into(imageView);
                    return;
                }else {
                    imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_default_image));
                }
            }
        }else {//为空，表示没有本地路径
            //（2）程序下载完成路径: /ZhiXin/Download/智信视频/
            String videoPath = Environment.getExternalStorageDirectory()+"/ZhiXin/Download/智信视频/"+StringUtils.getFileNameByPath(mRichImage.getOriginalMediaUrl(),true);
            File videoFile = new File(videoPath);
            if (videoFile.exists()){
                //存在就显示出来
                Glide.with(context).load(videoFile).centerCrop().into(imageView);
                return;
            }
            //（3）系统缓存路径
            File cacheFile = new File(BaseStorageUtils.getIndividualCacheDirectory(context), StringUtils.getFileNameByPath(mRichImage.getOriginalMediaUrl(),false));
            if (cacheFile.exists()){
                //存在就显示出来
                Glide.with(context).load(cacheFile).centerCrop().into(imageView);
                return;
            }else {
                imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_default_image));
            }
        }
    }
    /**
     * Runs the same search as setRichVideoImage for a picture, but without the proxy cache step:
     * thumbnail folder, local path, then the album download folder, and otherwise the default
     * image. It uses the adapter's context field rather than a parameter.
     */
    public void setFirstRichImageThumb(RichMediaBean mRichImage,ImageView imageView){
        //（1）程序缩略图路径
        String thumPath = Environment.getExternalStorageDirectory()+SDCardUtils.THUMBNAIL_PATH+ StringUtils.getFileNameByPath(mRichImage.getOriginalMediaUrl(),false);
        File thumFile = new File(thumPath);
        if (thumFile.exists()){
            //存在就显示出来
            Glide.with(context).load(thumFile).centerCrop().into(imageView);
            return;
        }

        if (!StringUtils.isEmpty(mRichImage.getLocalMediaPath())){ //不为空，表示可能存在一个完整路径
            File file = new File(mRichImage.getLocalMediaPath());
            if (file.exists()){
                //1) 图片的本地路径,存在就显示出来
                Glide.with(context).load(mRichImage.getLocalMediaPath()).centerCrop().into(imageView);
                return;
            }else { //不存在
                //（2）程序下载完成路径: /ZhiXin/Download/智信相册/
                String videoPath = Environment.getExternalStorageDirectory()+"/ZhiXin/Download/智信相册/"+StringUtils.getFileNameByPath(mRichImage.getOriginalMediaUrl(),true);
                File videoFile = new File(videoPath);
                if (videoFile.exists()){
                    //存在就显示出来
                    Glide.with(context).load(videoFile).centerCrop().into(imageView);
                    return;
                }else {
                    imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_default_image));
                }
            }
        }else {//为空，表示没有本地路径
            //（2）程序下载完成路径: /ZhiXin/Download/智信相册/
            String videoPath = Environment.getExternalStorageDirectory()+"/ZhiXin/Download/智信相册/"+StringUtils.getFileNameByPath(mRichImage.getOriginalMediaUrl(),true);
            File videoFile = new File(videoPath);
            if (videoFile.exists()){
                //存在就显示出来
                Glide.with(context).load(videoFile).centerCrop().into(imageView);
                return;
            }else {
                imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_default_image));
            }
        }
    }

    /**
     * 设置用户头像，加载失败时显示昵称后两个字符生成的图片
     */
    private void setUserAvatar(Context context, ImageView userImg, String userId, String nickName) {
        // The cached avatar is expected in a folder named by userId under external storage, with
        // the file name "user_" followed by userId.
        File file = null;
        file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userId + "/" + "user_" + userId);

        //只截取两个字符
        if (!StringUtils.isEmpty(nickName)) {
            // Only the last two characters are kept, so "abcde" becomes "de". Names of one or two
            // characters are used whole, and a null or empty name becomes "". The result is what
            // createNameImage draws.
            if (nickName.length() > 2) {
                nickName = nickName.substring(nickName.length() - 2);
            }
        } else {
            nickName = "";
        }

        // Both outcomes issue the same Glide request. An existing file loads, with worker_img
        // shown meanwhile. A missing or unreadable file ends on the generated name image set as
        // the error drawable.
        if (file != null && file.exists()) {
            Glide.with(context)
                    .load(file)
                    .placeholder(R.drawable.worker_img)
                    .error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(userId, nickName, 6)))
                    .into(userImg);
        } else {
            Glide.with(context)
                    .load(file)
                    .placeholder(R.drawable.worker_img)
                    .error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(userId, nickName, 6)))
                    .into(userImg);
        }
    }

    /**
     * Scales a bitmap by a single factor, keeping its ratio, so that its longer side becomes
     * IMG_SCALE_HEIGHT; the smaller of the two factors belongs to the longer side. With
     * IMG_SCALE_HEIGHT taken as 140, a 280×70 bitmap gets factors 0.5 and 2, uses 0.5, and becomes
     * 140×35. A 70×35 bitmap uses 2 and grows to 140×70. Filtering is on.
     */
    private Bitmap setBitmapWidthAndHeight(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) IMG_SCALE_HEIGHT) / width;
        float scaleHeight = ((float) IMG_SCALE_HEIGHT) / height;
        Matrix matrix = new Matrix();
        if (scaleWidth < scaleHeight) {
            matrix.postScale(scaleWidth, scaleWidth);
        } else {
            matrix.postScale(scaleHeight, scaleHeight);
        }
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        if (resizeBitmap != null) {
            return resizeBitmap;
        } else {
            return bitmap;
        }
    }

    /**
     * 将String(Base64)转换成Bitmap
     */
    private Bitmap stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        // Base64.DEFAULT accepts standard Base64, including line breaks. Malformed input throws
        // IllegalArgumentException, and bytes that are not an image make decodeByteArray return
        // null. Exceptions are caught and printed, so callers get null and must supply their own
        // fallback.
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public int getItemCount() {
        // Outside mode shows exactly one row when the map is set. That is why onBindViewHolder
        // uses position only for the header in that mode and never as an index into the data.
        if (isOutSideResource){
            return outsideResourceMap != null ? 1:0;
        }else {
            return messageList != null ? messageList.size():0;
        }
    }

    /**
     * Holds the wrapper views for a row. layoutTop and time form the header, which only the first
     * row shows. avatar sits beside the bubble, and childView is the FrameLayout whose single
     * child setChildView swaps by type. The views are looked up once here, so each bind reuses
     * them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layoutTop;
        TextView time;
        EaseImageView avatar;
        FrameLayout childView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            layoutTop = (LinearLayout) itemView.findViewById(R.id.layout_top);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            avatar = (EaseImageView) itemView.findViewById(R.id.avatar);
            childView = (FrameLayout) itemView.findViewById(R.id.frame_layout_child_view);
        }
    }
}

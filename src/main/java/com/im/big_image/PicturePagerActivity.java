/*
 * Shows the image and GIF messages of one conversation in a full-screen swipeable pager. It starts
 * at the message passed in the launching intent and grows in both directions by loading
 * conversation history five messages at a time, first when the enter transition ends and then
 * whenever the first or last page is reached. The inner ImageAdapter holds one ImageInfo per
 * message and renders each page from the first local copy it finds, falling back to thumbnails,
 * base64 data in the message, or a default drawable; until the shared-element enter transition
 * ends, pages show only preview bitmaps. Full-size downloads go through ThumbnailImageLoadManager,
 * and their progress, length and completion come back as EventBus events that update the entry's
 * load status and, through updatePrimaryButtonView, the original-image button. A drag-to-close
 * helper sees every touch first, and image taps it reports open an action dialog for save, edit,
 * forward and QR scanning.
 */
package com.im.big_image;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.QuickBean;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.im.base.Event;
import com.im.base.RongIM;
import com.im.event_bus.EventBus;
import com.im.manager.ThumbnailImageLoadManager;
import com.im.message_type.gif.GIFMessage;
import com.im.util.ImageUtilsAngle;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.IM.R;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.glide.ProgressInterceptor;
import com.zg.android_net.glide.ProgressListener;
import com.zg.android_net.oss.OSSInterface;
import com.zg.android_net.oss.UpLoadMedia;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_net.util.NetUtil;
import com.zg.android_utils.anim_close_viewpager.DragCloseHelper;
import com.zg.android_utils.connect_main_module.UserCodeInterface;
import com.zg.android_utils.connect_main_module.UtilUtil;
import com.zg.android_utils.imageselector.imaging.IMGEditActivity;
import com.zg.android_utils.imageselector.imaging.widget.ImageMessageEditDialog;
import com.zg.android_utils.subsampling_scale_image_view.ImageSource;
import com.zg.android_utils.subsampling_scale_image_view.SubsamplingScaleImageView;
import com.zg.android_utils.util_common.FileUtil;
import com.zg.android_utils.video_player.listener.OnTransitionListener;
import com.zg.android_utils.widge.HackyViewPager;
import com.zg.proxy_cache_server.BaseStorageUtils;

import greendao.bean_dao.MicroApp;

import io.rong.imlib.RongCommonDefine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

import rx.functions.Action1;

import util.BaseUtil;
import util.LogUtil;
import util.QuickUtil;
import util.SDCardUtils;
import util.StringUtils;
import util.ThreadUtil;
import util.WindowUtils;
import util.system_bar.OnNavigationStateListener;
import util.system_bar.SystemTitleBar;
import util.toast.ToastUtil;

import view.X5WebViewActivity;

/**
 * Registered on EventBus from onCreate until onDestroy. The two onEventMainThread overloads near
 * the end receive image length and download events and match them back to pages by sent time and
 * URL.
 */
public class PicturePagerActivity extends AppCompatActivity{

    /**
     * Extra key for the parcelable Message that opens the viewer. onCreate reads it without a null
     * check and takes the conversation type and target id from it, so every launch must supply it.
     */
    public static final String CURRENT_MESSAGE="current_message";
    /**
     * Extra key for the conversation title. It is only carried on to the image wall, the editor
     * and the forward screen, and is never shown here.
     */
    public static final String CURRENT_CONVERSATION_NAME="current_conversation_name";
    private static final String TAG = PicturePagerActivity.class.getSimpleName();
    /**
     * Root view handed, together with the pager, to DragCloseHelper.setDragCloseViews.
     */
    private View parentView;
    private HackyViewPager mViewPager;
    /**
     * Original-image button. updatePrimaryButtonView sets its text and visibility for the entry at
     * mCurrentIndex, and the save and edit paths hide it directly once they find a full-size file.
     */
    private TextView showPrimary;
    /**
     * downLoad and ivWall are made visible when the shared-element enter transition ends. ivEdit
     * is then shown only if the current entry is not a GIF message, and setEditVisible repeats
     * that check on every page change.
     */
    private ImageView downLoad,ivEdit,ivWall;
    /**
     * Bottom bar holding the buttons. It is hidden when a drag starts or back is pressed, shown
     * again on drag cancel, and its margins come from setBottomMargin.
     */
    private RelativeLayout layoutBottom;
    private ImageAdapter mImageAdapter;
    /**
     * Target id copied from the opened message. An empty value makes getConversationImageUris
     * return without loading any history.
     */
    private String mTargetId = null;
    private String mConversationName = null;
    /**
     * Orientation cached by getConfiguration. setBottomMargin reads only this field, so
     * getConfiguration must run before it, as both call sites do.
     */
    private int orientation;
    private DragCloseHelper dragCloseHelper;
    /**
     * Status bar height from ImmersionBar, read once in onCreate and passed to the drag helper.
     */
    private int statusBarHeight;
    /**
     * Navigation bar height, 0 until the SystemTitleBar callback delivers it. The callback may
     * arrive before or after setDragCloseHelper, so both places push the value into the helper.
     */
    private int navigationBarHeight;
    /**
     * Set by the first drag movement and cleared only on drag cancel. While it is true,
     * updatePrimaryButtonView ends by hiding the original-image button, so progress updates cannot
     * show it during a drag.
     */
    private boolean isDragging;

    /**
     * 是否是Enter和Exit过渡
     * */
    private boolean isInterTransition = true;

    /**
     * Conversation type of the opened message. It is used to query history and is passed by name
     * to the editor and forward screens.
     */
    private Conversation.ConversationType mConversationType;
    /**
     * Message from the launching intent. Its sent time anchors the first two history loads, and it
     * is the message the image wall opens with.
     */
    private Message mMessage;
    //默认显示第一页
    private int mCurrentIndex=0;
    //接收更新按钮状态
    private final int POSITION_CHANGE=0;
    /**
     * Reason codes for updatePrimaryButtonView's second argument. Only LOAD_SUCCESS changes what
     * that method does; the other codes just refresh the label. LOAD_PROGRESS is also the only
     * message code the handler reacts to.
     */
    private final int GET_LENGTH=1;
    private final int LOAD_PROGRESS=2;
    private final int LOAD_SUCCESS=3;
    private final int LOAD_ERROR=4;
    /**
     * Lets onResume skip the first resume, because the navigation bar callback registered in
     * onCreate already computes orientation and bottom margins.
     */
    private boolean isFirstResume=true;


    //【需要处理的消息类型】
    private List<String> objectNames = new ArrayList<>(Arrays.asList("RC:ImgMsg", "ZX:GIFMsg"));
    /**
     * Set by onBackPressed. onSharedElementsArrived in the enter callback uses it to tell the exit
     * transition apart from the enter one.
     */
    private boolean onBacking=false;

    //接收下载进度,刷新原图按钮
    private Handler handler = new Handler(new Handler.Callback() {
        // The handler is created with the activity on the main thread, so this runs on the main
        // looper. loadImage's progress listener posts here with arg1 holding the adapter position
        // of the download, at most once per second.
        @Override
        public boolean handleMessage(android.os.Message msg) {
            if (msg.what == LOAD_PROGRESS) {
                updatePrimaryButtonView(msg.arg1, LOAD_PROGRESS, "");
            }
            return false;
        }
    });

    /**
     * The drag helper is created here because dispatchTouchEvent uses it unchecked. The message
     * must be read before the adapter is built, and the listeners are attached last so their
     * callbacks find the adapter and views ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ImmersionBar is applied before super.onCreate and setContentView: it hides the status
        // bar and makes both system bars transparent for the full-screen viewer.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentStatusBar()
                .transparentNavigationBar()
                .init();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rc_fr_photo);
        //判断是否需要加入状态栏高度
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        mMessage=getIntent().getParcelableExtra(CURRENT_MESSAGE);
        mConversationType = mMessage.getConversationType();
        mTargetId = mMessage.getTargetId();
        mConversationName=getIntent().getStringExtra(CURRENT_CONVERSATION_NAME);
        parentView = findViewById(R.id.item_view);
        mViewPager = findViewById(R.id.viewpager);
        showPrimary = findViewById(R.id.tv_primary_image);
        downLoad=findViewById(R.id.img_down_image);
        ivEdit=findViewById(R.id.iv_edit);
        ivWall=findViewById(R.id.iv_wall);
        layoutBottom = findViewById(R.id.layout_bottom);
        ImageInfo imageInfo;
        // Any content that is not a GIFMessage is cast to ImageMessage, so the intent must carry
        // one of these two kinds. GIF entries get no thumbnail uri; image entries keep theirs for
        // preview lookups.
        MessageContent messageContent = mMessage.getContent();
        if(messageContent instanceof GIFMessage){
            imageInfo = new ImageInfo(mMessage,null,((GIFMessage) messageContent).getLocalUri(), ((GIFMessage) messageContent).getMediaUrl(),true);
        }else {
            imageInfo = new ImageInfo(mMessage, ((ImageMessage) messageContent).getThumUri(), ((ImageMessage) messageContent).getLocalUri(), ((ImageMessage) messageContent).getMediaUrl(), false);
        }
        // The adapter starts with only the opened message at index 0. Older and newer pages are
        // added once the enter transition ends.
        mImageAdapter = new ImageAdapter(imageInfo);
        mViewPager.setAdapter(mImageAdapter);
        // Pairs with the unregister in onDestroy; download and length events reach this activity
        // only from here on.
        EventBus.getDefault().register(this);
        // The callback recomputes orientation and bottom margins with the reported height, and
        // also pushes the height into the drag helper if that helper already exists.
        SystemTitleBar.isNavigationBarExist(this, new OnNavigationStateListener() {
            @Override
            public void onNavigationState(boolean isExist, int navigationBarHeight) {
                PicturePagerActivity.this.navigationBarHeight = navigationBarHeight;
                getConfiguration();
                setBottomMargin();
                if(dragCloseHelper!=null) {
                    dragCloseHelper.setNavigationBarHeight(PicturePagerActivity.this.navigationBarHeight);
                }
            }
        });
        // Only onSharedElementsArrived adds behaviour; the other overrides call straight through
        // to the base class.
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
            }

            @Override
            public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
            }

            @Override
            public void onRejectSharedElements(List<View> rejectedSharedElements) {
                super.onRejectSharedElements(rejectedSharedElements);
            }

            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
            }

            @Override
            public View onCreateSnapshotView(Context context, Parcelable snapshot) {
                return super.onCreateSnapshotView(context, snapshot);
            }

            @Override
            public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, OnSharedElementsReadyListener listener) {
                //退出时必须置Alpha为0,否则再次点击预览图的时候,在放大退出时,会预览图会直接变0,显示为全黑
                //查找是否是adapter中holder的photoView
                if(onBacking) {
                    // onBacking is true only after onBackPressed, so during the enter transition
                    // the element's alpha is left untouched.
                    if (sharedElements.get(0) != null) {
                        sharedElements.get(0).setAlpha(0f);
                    }
                }
                super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
            }
        });
        // Passes 1 for a GIF entry and 0 for a still image; onPageSelected passes the same kind of
        // value on each page change.
        setDragCloseHelper(imageInfo.isGif?1:0);
        // These three calls only attach listeners; none of their callbacks runs before the
        // transition or user input starts.
        initEnterTransition();
        buttonClickListener();
        viewPagerPageChangeListener();
    }

    private void initEnterTransition() {
        // Runs once: the listener removes itself at the end, so later shared-element transitions
        // do not reload history.
        getWindow().getSharedElementEnterTransition().addListener(new OnTransitionListener() {
            @Override
            public void onTransitionEnd(Transition transition) {
                super.onTransitionEnd(transition);
                transition.removeListener(this);
                // Cleared before page 0 is refreshed, so updatePhotoView takes the full-image path
                // instead of returning after the preview bitmap.
                isInterTransition = false;
                //当Transition完成后,显示出来
                downLoad.setVisibility(View.VISIBLE);
                setEditVisible();
                ivWall.setVisibility(View.VISIBLE);
                //防止过渡后数据显示有问题
                View vh = mViewPager.findViewById(0);
                // Page views carry their adapter position as view id (set in instantiateItem), so
                // id 0 is the opened message's page. Both history loads that follow are anchored
                // at the opened message's sent time.
                mImageAdapter.updatePhotoView(0, vh);
                //初始化数据
                getConversationImageUris(mMessage.getSentTime(), RongCommonDefine.GetMessageDirection.FRONT);
                //获取历史消息
                getConversationImageUris(mMessage.getSentTime(), RongCommonDefine.GetMessageDirection.BEHIND);
            }
        });
    }

    /**
     * A null adapter or a missing item shows the edit button; only an entry known to be a GIF
     * message hides it.
     */
    private void setEditVisible() {
        if (mImageAdapter != null) {
            ImageInfo item = mImageAdapter.getItem(mCurrentIndex);
            if (item != null && item.isGif) {
                ivEdit.setVisibility(View.GONE);
            } else {
                ivEdit.setVisibility(View.VISIBLE);
            }
        } else {
            ivEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the drag-to-close helper. The argument is 1 for a GIF entry and 0 for a still image.
     * The helper gets both bar heights, the views to move, a tap listener that opens the action
     * dialog, and a listener that hides and restores the bottom bar around a drag.
     */
    private void setDragCloseHelper(int gifImageCount) {
        dragCloseHelper = new DragCloseHelper(PicturePagerActivity.this);
        dragCloseHelper.setStatusBarHeight(statusBarHeight);
        dragCloseHelper.setNavigationBarHeight(navigationBarHeight);
        dragCloseHelper.setShareElementMode(true);
        dragCloseHelper.setDragCloseViews(parentView, mViewPager);
        dragCloseHelper.setClickListener(new DragCloseHelper.ClickListener() {
            @Override
            public void onClick(View v, boolean isImageClicked) {
                if (mImageAdapter != null) {
                    ImageInfo item = mImageAdapter.getItem(mCurrentIndex);
                    // Taps outside the image, taps with no current entry, and taps while the
                    // activity is finishing open no dialog.
                    if (!isImageClicked||item==null||PicturePagerActivity.this.isFinishing()){
                        return;
                    }
                    final ImageMessageEditDialog dialog=new ImageMessageEditDialog(PicturePagerActivity.this, R.style.loading_dialog_style, false,"");
                    // GIF messages cannot be edited, so the dialog's edit action is removed for
                    // them.
                    if(item.isGif){
                        dialog.hideEdit();
                    }
                    dialog.show();
                    dialog.setOnItemClickListener(new ImageMessageEditDialog.OnItemClickListener() {
                        @Override
                        public void onSave() {
                            saveImageToLocation();
                        }

                        @Override
                        public void onEdit() {
                            editImage();
                        }

                        @Override
                        public void onForward() {
                            forward();
                        }

                        @Override
                        public void onForScan(String url) {
                            // The scan action only becomes visible after a successful decode in
                            // scanBitmap; an empty value still ends in the error toast.
                            if(StringUtils.isEmpty(url)){
                                ToastUtil.showToast(R.string.sao_yi_sao_url_error);
                            }else{
                                analysisData(url);
                            }
                        }

                        @Override
                        public void onSendToCurrentConversation() {

                        }
                    });
                    // Finding and decoding the bitmap reads files and runs the scanner, so it runs
                    // on a worker thread. scanBitmap returns to the main thread before it touches
                    // the dialog.
                    ThreadUtil.executeChildThread(new Runnable() {
                        @Override
                        public void run() {
                            scanBitmap(dialog,analysisScanBitmap(item));
                        }
                    });
                }
            }
        });
        // Drag callbacks: the bottom bar disappears when dragging starts and comes back only on
        // cancel.
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public void dragStart() {
                //这个监听主要用于解决拖动关闭时，底部按钮要消失
                EventBus.getDefault().post(new Event.ImageDragCloseEvent(true));
                layoutBottom.setVisibility(View.GONE);
            }

            @Override
            public void dragging(float percentage) {
               isDragging=true;
            }

            @Override
            public void dragCancel() {
                isDragging=false;
                layoutBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void dragClose(boolean clickAnim) {
                // Only a close flagged with clickAnim calls onBackPressed; otherwise this listener
                // does nothing on close.
                if(clickAnim) {
                    onBackPressed();
                }
            }

            @Override
            public boolean intercept() {
                return false;
            }
        });
        // Sets the media type for the first page; onPageSelected updates it afterwards.
        dragCloseHelper.setCurrentMediaType(gifImageCount);
    }

    /**
     * Finds a bitmap of the current entry for QR scanning. It tries, in order: the sender's own
     * local file, the album download folder, the preview cache, the small-image cache, the
     * thumbnail cache, the message thumbnail uri, and finally base64 data in the extra. It returns
     * null when none exists, and each file it finds is decoded at full size.
     */
    private Bitmap analysisScanBitmap(ImageInfo item){
        MediaMessageContent mediaMessageContent = (MediaMessageContent) item.getMessage().getContent();
        // For sent messages the extra may hold the current user id, a colon and a local path. For
        // example, with user id u1, an extra of u1:/sdcard/a.jpg gives the path /sdcard/a.jpg. A
        // path ending in null is treated as absent.
        if(item.getMessage().getMessageDirection() == Message.MessageDirection.SEND && mediaMessageContent.getExtra() != null && mediaMessageContent.getExtra().startsWith(RongIM.getInstance().getCurrentUserId() + ":")){
            String sendPath = mediaMessageContent.getExtra().substring((RongIM.getInstance().getCurrentUserId() + ":").length());
            if (!StringUtils.isEmpty(sendPath) && !sendPath.endsWith("null")) {
                File file = new File(sendPath);
                if (file.exists()) {
                    return BitmapFactory.decodeFile(file.getPath());
                }
            }
        }
        Uri mediaUri = item.getOrImageUri();
        String imageUri = "";
        if(mediaUri!=null){
            imageUri=item.getOrImageUri().toString();
        }
        if(!StringUtils.isEmpty(imageUri)){
            // Album and preview cache files are named after the last segment of the remote URL, so
            // both lookups need a non-empty remote uri.
            File file = new File(SDCardUtils.path+"/ZhiXin/Download/智信相册/", StringUtils.getFileNameByPath(item.getOrImageUri().toString(), true));
            if (file.exists()) {
                return BitmapFactory.decodeFile(file.getPath());
            }
        }
        if(!StringUtils.isEmpty(imageUri)) {
            File cacheDir = BaseStorageUtils.getPreviewCacheDirectory();
            File file = new File(cacheDir, StringUtils.getFileNameByPath(item.getOrImageUri().toString(), true));
            if (file.exists()) {
                return BitmapFactory.decodeFile(file.getPath());
            }
        }
        //判断图片缓存是否存在
        File imgFile = new File(Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH
                + (StringUtils.isEmpty(item.getMessage().getUId()) ? StringUtils.getFileNameByPath(imageUri, true) : item.getMessage().getUId() + (item.isGif ? "" : ".jpg")));
        // The small-image cache key is the message UId, with .jpg added for non-GIF entries, or
        // the remote file name when the UId is empty.
        if (imgFile.exists()) {
            return BitmapFactory.decodeFile(imgFile.getPath());
        }
        imgFile = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH
                + (StringUtils.isEmpty(item.getMessage().getUId()) ? StringUtils.getFileNameByPath(imageUri, true) : item.getMessage().getUId() + ".jpg"));
        // The thumbnail cache key ends in .jpg whenever a UId exists, whether or not the entry is
        // a GIF.
        if (imgFile.exists()) {
            return BitmapFactory.decodeFile(imgFile.getPath());
        }
        if(item.getThumbUri()!=null&&!StringUtils.isEmpty(item.getThumbUri().getPath())){
            File file = new File(item.getThumbUri().getPath());
            if (file.exists()) {
                return BitmapFactory.decodeFile(file.toString());
            }
        }
        // The prefix isServerMessage: is 16 characters long, so substring(16) leaves only the
        // base64 payload, which the adapter decodes.
        if (mediaMessageContent.getExtra() != null && mediaMessageContent.getExtra().startsWith("isServerMessage:")) {
            String base64Str = mediaMessageContent.getExtra().substring(16);
            if (!StringUtils.isEmpty(base64Str)) {
                return mImageAdapter.stringtoBitmap(base64Str);
            }
        }
        return null;
    }
    /**
     * Runs on the worker thread. Only the first scan result counts, and only if its text is
     * non-empty; nothing happens when no code is found.
     */
    private void scanBitmap(final ImageMessageEditDialog dialog, Bitmap bitmap) {
        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(PicturePagerActivity.this, bitmap,
                new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
        if(hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())){
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog may have been dismissed while decoding ran, so the scan entry is
                    // revealed only on a dialog that is still showing.
                    if(dialog!=null && dialog.isShowing()){
                        // Grows the scan entry vertically from 0 to full height over 500 ms.
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(dialog.getTvToScan(), "scaleY", 0f, 1f);

                        AnimatorSet mAnimatorSet = new AnimatorSet();
                        mAnimatorSet.playTogether(objectAnimator);
                        mAnimatorSet.setDuration(500);
                        mAnimatorSet.start();

                        // The decoded text is stored as the view's tag for the dialog's scan
                        // action to use.
                        dialog.getTvToScan().setTag(hmsScans[0].getOriginalValue());
                        dialog.getTvToScan().setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Keeps mCurrentIndex in step with the pager and loads more history when the first or last
     * page is reached.
     */
    private void viewPagerPageChangeListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //page滑动到最后,获取新的message数据
                mCurrentIndex = position;
                // Reaching the last page loads messages after its sent time; reaching page 0 loads
                // earlier ones. With a single page, position 0 is also the last, so only the
                // BEHIND load runs.
                if (position == mImageAdapter.getCount() - 1) {
                    ImageInfo imageInfo = mImageAdapter.getItem(position);
                    if (imageInfo == null) {
                        return;
                    }
                    //获取Behind历史消息
                    getConversationImageUris(imageInfo.getMessageId().getSentTime(), RongCommonDefine.GetMessageDirection.BEHIND);
                } else if (position == 0) {
                    //page滑动到头,获取新的message数据
                    ImageInfo imageInfo = mImageAdapter.getItem(position);
                    if (imageInfo == null) {
                        return;
                    }
                    //获取Front历史消息
                    getConversationImageUris(imageInfo.getMessageId().getSentTime(), RongCommonDefine.GetMessageDirection.FRONT);
                }
                //之前其他页面已经开启了下载,这里手动滑回到正在下载图片的页面时,需要显示按钮视图
                updatePrimaryButtonView(mCurrentIndex, 0,"");
                // Tells the drag helper whether the new page holds a GIF message (1) or a still
                // image (0).
                dragCloseHelper.setCurrentMediaType(mImageAdapter.getItem(mCurrentIndex).isGif ?1:0);
                //根据滑动的页面判断是否显示编辑按钮
                setEditVisible();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.d("", state + "");
            }
        });
    }

    /**
     * Each button accepts at most one click per second: throttleFirst passes the first click and
     * drops the rest in that window.
     */
    private void buttonClickListener() {
        RxView.clicks(downLoad)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void o) {
                        //保存图片到本地
                        saveImageToLocation();
                    }
                });
        RxView.clicks(showPrimary)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void o) {
                        //加载原图,如果已经加载成功,则不处理
                        ImageInfo item = mImageAdapter.getItem(mCurrentIndex);
                        if(item==null){
                            return;
                        }
                        // Status 0 (untouched) or 2 (failed) starts a full download. Status 1
                        // means the original is already loaded, so the button is just hidden.
                        // Status 3, a download in progress, matches neither branch and does
                        // nothing.
                        if(item.loadStatus==2||item.loadStatus==0){
                            //远程路径失效,下载失败
                            if (item.getOrImageUri()==null){
                                ToastUtil.showToast("远程路径已失效,下载失败");
                                return;
                            }
                            if(item.loadStatus == 3) {
                                return;
                            }
                            // Marking the entry as loading before the request blocks repeat
                            // requests from the save and edit paths, which return early on status
                            // 3. It also makes updatePrimaryButtonView show the percentage label.
                            item.setLoadStatus(3);
                            updatePrimaryButtonView(mCurrentIndex,LOAD_PROGRESS,"");
                            // Progress, completion and failure come back as Event.ImageLoadEvent.
                            // The save path passes true,false and the edit path false,true for the
                            // two flags; this button passes false for both.
                            ThumbnailImageLoadManager.getInstance().loadPrimaryImage(item.message,false,false);
                        }else if(item.loadStatus==1){
                            showPrimary.setVisibility(View.GONE);
                        }
                    }
                });
        RxView.clicks(ivEdit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void o) {
                        //编辑本地图片,先获取已预览的原始图片,再获取预览缩略图
                        editImage();
                    }
                });

        RxView.clicks(ivWall)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void o) {
                        // Opens the image wall for the message that launched the viewer, not for
                        // the page currently shown.
                        ImageWallActivity.IntentImageWallActivity(PicturePagerActivity.this, mConversationName, mMessage);
                    }
                });
    }
    /**
     * Sets onBacking first so the shared-element callback sees it during the exit transition, and
     * hides the bottom bar before that transition starts.
     */
    @Override
    public void onBackPressed(){
        onBacking=true;
        layoutBottom.setVisibility(View.GONE);
        super.onBackPressed();
    }
    /**
     * Starts the image editor with request code 101. The output path is fileName inside the edit
     * cache directory, so two edits of the same file name write to the same output path.
     */
    private void jumpEditImageActivity(String path, String fileName){
        Intent intent = new Intent(this, IMGEditActivity.class);
        intent.putExtra("IMAGE_URI",path);
        File cacheDir = BaseStorageUtils.getImageEditCacheDirectory(this);
        File saveFile = new File(cacheDir.getAbsolutePath() + File.separator + fileName);
        intent.putExtra("IMAGE_SAVE_PATH",saveFile.toString());
        intent.putExtra("image_receive_edit", true);
        intent.putExtra("current_conversation_name",mConversationName);
        intent.putExtra("current_conversation_id",mTargetId);
        intent.putExtra("current_conversation_type", mConversationType.getName());
        startActivityForResult(intent,101);
    }
    //编辑图片
    private void editImage(){
        // Finds a local full-size file to edit, checking the sender's own file, the album folder,
        // the preview cache and the small-image cache, in that order. If none exists, it starts a
        // download with the edit flag, and onEventMainThread opens the editor when that completes.
        ImageInfo item = mImageAdapter.getItem(mCurrentIndex);
        if(item==null){
            ToastUtil.showToast("原图不存在无法编辑");
            return;
        }
        MediaMessageContent mediaMessageContent = (MediaMessageContent) item.getMessage().getContent();
        // Same extra format as in analysisScanBitmap: user id, colon, local path.
        if(item.getMessage().getMessageDirection() == Message.MessageDirection.SEND && mediaMessageContent.getExtra() != null && mediaMessageContent.getExtra().startsWith(RongIM.getInstance().getCurrentUserId() + ":")){
            String sendPath = mediaMessageContent.getExtra().substring((RongIM.getInstance().getCurrentUserId() + ":").length());
            if (!StringUtils.isEmpty(sendPath) && !sendPath.endsWith("null")) {
                File file = new File(sendPath);
                if (file.exists()) {
                    jumpEditImageActivity(file.getPath(),StringUtils.getFileNameByPath(sendPath, false));
                    return;
                }
            }
        }
        Message msg = item.getMessageId();
        Uri mediaUri = item.getOrImageUri();
        // Without a remote uri there is no name to look up in the caches and nothing to download.
        if(mediaUri==null){
            ToastUtil.showToast("远程路径已失效,无法编辑");
            showPrimary.setVisibility(View.GONE);
            return;
        }
        // The cache lookups below and the editor's output file all use the last segment of the
        // remote URL as the name.
        String imageName = StringUtils.getFileNameByPath(mediaUri.toString(), true);
        File file = new File(Environment.getExternalStorageDirectory()+"/ZhiXin/Download/智信相册/", imageName);
        if (file.exists()){
            showPrimary.setVisibility(View.GONE);
            jumpEditImageActivity(file.getPath(),imageName);
            return;
        }
        File cacheDir = BaseStorageUtils.getPreviewCacheDirectory();
        file = new File(cacheDir, imageName);
        if (file.exists()){
            showPrimary.setVisibility(View.GONE);
            jumpEditImageActivity(file.getPath(),imageName);
            return;
        }
        //判断图片缓存是否存在
        File imgFile = new File(Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH, item.isGif ? msg.getUId() : msg.getUId() + ".jpg");
        // A file from the small-image cache still gets the remote-derived name for the editor's
        // output, not its UId-based cache name.
        if(imgFile.exists()){
            showPrimary.setVisibility(View.GONE);
            jumpEditImageActivity(imgFile.getPath(),imageName);
            return;
        }
        //重复点击
        if(item.loadStatus == 3) {
            return;
        }
        item.setLoadStatus(3);
        updatePrimaryButtonView(mCurrentIndex,LOAD_PROGRESS,"");
        ThumbnailImageLoadManager.getInstance().loadPrimaryImage(item.message,false,true);
    }
    //保存为智信相册
    private void saveImageToLocation(){
        // Saves the current entry to the album folder. The sender's own file is tried first. If it
        // is missing, the album copy, the preview cache and the small-image cache are tried, and
        // only when all are missing is a download with the save flag started. Completion then
        // arrives as ImageLoadEvent, whose saveMsg drives the media scan and toast.
        ImageInfo item = mImageAdapter.getItem(mCurrentIndex);
        if(item==null){
            return;
        }
        boolean success=false;
        Message msg = item.getMessageId();
        Uri mediaUri = item.getOrImageUri();
        MediaMessageContent mediaMessageContent = (MediaMessageContent) item.getMessage().getContent();
        if(item.getMessage().getMessageDirection() == Message.MessageDirection.SEND && mediaMessageContent.getExtra() != null && mediaMessageContent.getExtra().startsWith(RongIM.getInstance().getCurrentUserId() + ":")){
            String sendPath = mediaMessageContent.getExtra().substring((RongIM.getInstance().getCurrentUserId() + ":").length());
            if (!StringUtils.isEmpty(sendPath) && !sendPath.endsWith("null")) {
                // success is true whenever the sender's file exists, even though the copy it
                // starts finishes later on a worker thread.
                success = saveImageAsZhiXinImages(sendPath);
            }
        }
        if(!success){
            //复制原图
            if (mediaUri==null){
                ToastUtil.showToast("远程路径已失效,下载失败");
                showPrimary.setVisibility(View.GONE);
                return;
            }
            String imageName = StringUtils.getFileNameByPath(mediaUri.toString(), true);
            File file = new File(Environment.getExternalStorageDirectory()+"/ZhiXin/Download/智信相册/", imageName);
            // A file already in the album folder is not copied again; the media-scan broadcast and
            // toast are still sent.
            if (file.exists()){
                SDCardUtils.sendImageOrVideoBroadCastToSystem(PicturePagerActivity.this,file);
                ToastUtil.showToast("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/"+imageName);
                showPrimary.setVisibility(View.GONE);
                return;
            }
            File cacheDir = BaseStorageUtils.getPreviewCacheDirectory();
            file = new File(cacheDir, imageName);
            if (file.exists()){
                // Copies into the album folder (isToLoad true) with the toast enabled (isEdit
                // false); on success the listener only hides the original-image button.
                copyFile(file,imageName,true,false,new CopyStatusListener(){

                    @Override
                    public void onSuccess(File saveFile) {
                        showPrimary.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {

                    }
                });
                return;
            }
            //判断图片缓存是否存在
            File imgFile = new File(Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH, item.isGif ? msg.getUId() : msg.getUId() + ".jpg");
            if(imgFile.exists()){
                copyFile(imgFile,imageName,true,false,new CopyStatusListener(){

                    @Override
                    public void onSuccess(File saveFile) {
                        showPrimary.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {

                    }
                });
                return;
            }
            // Status 1 marks the original as loaded, so no new download starts and only the button
            // is hidden.
            if(item.loadStatus == 1){
                showPrimary.setVisibility(View.GONE);
                return;
            }
            //重复点击
            if(item.loadStatus == 3) {
                return;
            }
            // Same start sequence as the primary button: mark the entry as loading, show progress,
            // then request the download, here with the save flag.
            item.setLoadStatus(3);
            updatePrimaryButtonView(mCurrentIndex,LOAD_PROGRESS,"");
            ThumbnailImageLoadManager.getInstance().loadPrimaryImage(item.message,true,false);
        }
    }

    /**
     * Hands the current page's message to the transmit screen, along with the source
     * conversation's id, name and type.
     */
    private void forward(){
        //转发图片
        ImageInfo item = mImageAdapter.getItem(mCurrentIndex);
        if(item==null){
            return;
        }
        List<Message> messageList = new ArrayList<>();
        messageList.add(item.getMessage());
        // The target is an implicit action made of the package name plus .transmitMainActivity, so
        // a matching activity must be declared in the app.
        Intent intent = new Intent(getPackageName()+".transmitMainActivity");
        intent.putExtra("transmitMessageFromTargetId",mTargetId);
        intent.putExtra("transmitMessageFromTargetName",mConversationName);
        intent.putExtra("transmitMessageFromConversationType",mConversationType.getName());
        // ArrayList implements Serializable, so the list can be put as a serializable extra.
        intent.putExtra("EM_MESSAGE", (Serializable) messageList);
        PicturePagerActivity.this.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume){
            isFirstResume=false;
        } else{
           getConfiguration();
           setBottomMargin();
        }
    }

    /**
     * Loads up to five image or GIF messages on one side of sentTime and merges them into the
     * adapter. FRONT batches are reversed and prepended, and BEHIND batches are appended. After a
     * prepend the pager moves forward by the batch size so the same image stays on screen.
     */
    private void getConversationImageUris(long sentTime, final RongCommonDefine.GetMessageDirection direction) {
        if (mConversationType == null || TextUtils.isEmpty(mTargetId))
            return;
        // objectNames restricts the query to the image and GIF message types listed in that field.
        RongIMClient.getInstance().getHistoryMessages(
                mConversationType,
                mTargetId,
                objectNames ,
                sentTime,
                5,
                direction,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        ArrayList<ImageInfo> imageInfoList = new ArrayList<>();

                        if (messages != null) {
                            if (direction.equals(RongCommonDefine.GetMessageDirection.FRONT))
                                Collections.reverse(messages);

                            for (int i = 0; i < messages.size(); i++) {
                                Message message = messages.get(i);
                                // Other content types are skipped, and GIF entries get no
                                // thumbnail uri.
                                if(message.getContent() instanceof ImageMessage) {
                                    ImageMessage imageMessage = (ImageMessage) message.getContent();

                                    imageInfoList.add(new ImageInfo(message, imageMessage.getThumUri(), imageMessage.getLocalUri(), imageMessage.getMediaUrl(),false));
                                }else if(message.getContent() instanceof GIFMessage){
                                    GIFMessage gifMessage = (GIFMessage) message.getContent();

                                    imageInfoList.add(new ImageInfo(message, null, gifMessage.getLocalUri(), gifMessage.getMediaUrl(),true));
                                }
                            }
                        }

                        //更新数据
                        if (imageInfoList.size() > 0) {
                            // addData drops the whole batch if its first message is already
                            // listed, so repeated loads at the edges do not duplicate pages.
                            mImageAdapter.addData(imageInfoList, direction.equals(RongCommonDefine.GetMessageDirection.FRONT));
                            mImageAdapter.notifyDataSetChanged();
                            if (direction.equals(RongCommonDefine.GetMessageDirection.FRONT)) {
                                // FRONT loads are only requested from page 0, so after n entries
                                // are prepended the viewed image sits at index n. For example, 5
                                // older images move it from 0 to 5, and the pager jumps there
                                // without animation.
                                mViewPager.setCurrentItem(imageInfoList.size(), false);
                                mCurrentIndex = imageInfoList.size();
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        // Failures are only logged, and the pager keeps the pages it has.
                        LogUtil.e(TAG+" getHistoryMessages", e.getMessage());
                    }
                });
    }

    private void getConfiguration() {
        Configuration configuration = getResources().getConfiguration();
        orientation = configuration.orientation;
    }

    //如果本地已存在多媒体消息,将文件另存为智信图集
    private boolean saveImageAsZhiXinImages(String sendPath){
        // Puts the sender's own file into the album folder. If the file already lives there, only
        // the media-scan broadcast and toast are sent; otherwise it is copied under its own name.
        // Returns false only when the file does not exist.
        File file = new File(sendPath);
        if (file.exists()){
            File dcimFile = new File(SDCardUtils.path+"/ZhiXin/Download/智信相册/", file.getName());
            // Compares full paths, so a file with the same name in another folder is still copied.
            if(file.getPath().equals(dcimFile.getPath())) {
                //文件已经在智信相册下存在,减少一次拷贝
                SDCardUtils.sendImageOrVideoBroadCastToSystem(PicturePagerActivity.this,file);
                ToastUtil.showToast("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/"+file.getName());
            }else {
                copyFile(file, file.getName(), true, false, new CopyStatusListener() {
                    @Override
                    public void onSuccess(File saveFile) {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
            return true;
        }else{
            return false;
        }
    }

    /**
     * Completion callback for copyFile, invoked on the main thread.
     */
    public interface CopyStatusListener{
        void onError();
        void onSuccess(File saveFile);
    }
    //将缓存文件拷贝到本地
    private void copyFile(final File oldPath, final String fileName, final boolean isToLoad, final boolean isEdit,final CopyStatusListener copyStatusListener) {
        // Copies oldPath to fileName in either the album folder (isToLoad) or the preview cache,
        // showing a cancelable progress dialog meanwhile. The copy runs on a worker thread with a
        // 1 KB buffer. Dialog dismissal, the listener and the media scan then run on the main
        // thread, and isEdit suppresses only the success toast.
        final ProgressSubscriber.CustomProgressDialog dialog = new ProgressSubscriber.CustomProgressDialog(PicturePagerActivity.this);
        dialog.setCancelable(true);
        dialog.setMessage("正在拷贝图片到内存卡");
        dialog.show();
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                File dir;
                if(isToLoad) {
                    dir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/");
                    // The album folder is created on demand; the preview cache directory is used
                    // as returned.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }else{
                    dir=BaseStorageUtils.getPreviewCacheDirectory();
                }
                // An existing file with the same name is overwritten, because FileOutputStream
                // truncates it.
                final File saveFile = new File(dir.getAbsolutePath() + File.separator + fileName);
                try {
                    // try-with-resources closes both streams even when a read or write throws, and
                    // the outer catch then reports the failure.
                    try (InputStream inStream = new FileInputStream(oldPath);
                         FileOutputStream outStream = new FileOutputStream(saveFile)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = inStream.read(buffer)) != -1) {
                            outStream.write(buffer, 0, length);
                        }
                    }
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if(copyStatusListener!=null){
                                copyStatusListener.onSuccess(saveFile);
                            }
                            // Only copies into the album folder are announced to the media
                            // scanner.
                            if(isToLoad) {
                                SDCardUtils.sendImageOrVideoBroadCastToSystem(PicturePagerActivity.this, saveFile);
                                if (!isEdit) {
                                    ToastUtil.showToast("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/" + fileName);
                                }
                            }
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    // On failure the listener runs first, then the dialog is dismissed and a
                    // failure toast is shown.
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (copyStatusListener!=null){
                                copyStatusListener.onError();
                            }
                            dialog.dismiss();
                            ToastUtil.showToast("拷贝图片失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Resolves a download URL for a remote image. When needGetUrlToken returns the token value
     * decrypt, its oss_url is loaded directly; otherwise that URL is sent to the OSS service for
     * one to load. An empty reply or a failed request marks the entry as failed (status 2) and
     * refreshes the button.
     */
    private void getRemoteUrl(final String imageUrl, final long sendTime, final boolean isToLoad) {
        LinkedHashMap news_map = UpLoadMedia.needGetUrlToken(imageUrl);
        String oss_url_token = (String) news_map.get("oss_url_token");
        final String oss_url = (String) news_map.get("oss_url");
        if (oss_url_token.equals("decrypt")) {
            loadImage(sendTime, oss_url,isToLoad);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("url", oss_url);
            RetrofitHandler
                    .getService(OSSInterface.class)
                    .getMediaUrl(params)
                    .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<String> result) {
                            super.onSuccess(result);
                            //主要是更新Url
                            String url = result.getData();
                            if (!StringUtils.isEmpty(url)) {
                                loadImage(sendTime, url,isToLoad);
                            }else {
                                int sendMessageIndex = mImageAdapter.setLoadStatusToImageInfo(sendTime, imageUrl, 2);
                                updatePrimaryButtonView(sendMessageIndex,LOAD_ERROR,"");
                                ToastUtil.showToast("远程路径已失效,下载失败");
                            }
                        }
                        @Override
                        public void onFail(Throwable e) {
                            int sendMessageIndex = mImageAdapter.setLoadStatusToImageInfo(sendTime, imageUrl, 2);
                            updatePrimaryButtonView(sendMessageIndex,LOAD_ERROR,"");
                            ToastUtil.showToast(e.toString());
                        }
                    });
        }
    }

    /**
     * Downloads oss_url through Glide while a ProgressInterceptor listener for the same URL
     * reports percentages; entries are matched by sent time and by the URL without its query
     * string. On success the file is copied, to the album folder if isToLoad, and the page
     * switches to it. On failure the entry is marked status 2.
     */
    private void loadImage(final long sendTime, final String oss_url,final boolean isToLoad) {
        ProgressInterceptor.addListener(oss_url, new ProgressListener() {
            @Override
            public void onProgress(String url,int percentage) {
                String newUrl=url;
                if(url.contains("?")) {
                    newUrl = url.substring(0, url.lastIndexOf("?"));
                }
                int sendMessageIndex = mImageAdapter.setLoadProgressToImageInfo(sendTime,newUrl,percentage);
                long index = System.currentTimeMillis();
                //通过handler发送更新UI显示
                if ((index - lastFreshTime) >= 1000) {
                    //速度和进度
                    android.os.Message message=handler.obtainMessage();
                    // Progress is stored on every callback, but the UI is refreshed at most once
                    // per 1000 ms, measured against lastFreshTime.
                    message.what=LOAD_PROGRESS;
                    message.arg1=sendMessageIndex;
                    handler.sendMessage(message);
                    lastFreshTime = index;
                }
            }
        });
        Glide.with(BaseUtil.getContext())
                .load(oss_url)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(final File resource, GlideAnimation<? super File> glideAnimation) {
                        // The progress listener is removed as soon as the file is ready, so it
                        // stops receiving updates for this URL.
                        ProgressInterceptor.removeListener(oss_url);
                        //预览成功后再加载到相册
                        String url=oss_url;
                        if(url.contains("?")) {
                            url = oss_url.substring(0, oss_url.lastIndexOf("?"));
                        }
                        String fileName = StringUtils.getFileNameByPath(url, true);
                        final String finalUrl = url;
                        copyFile(resource,fileName,isToLoad,false,new CopyStatusListener(){

                            @Override
                            public void onSuccess(File saveFile) {
                                // If the copy is missing, the entry keeps its previous status.
                                if(saveFile==null||!saveFile.exists())
                                    return;
                                int sendMessageIndex = mImageAdapter.setLoadStatusToImageInfo(sendTime, finalUrl, 1);
                                updatePrimaryButtonView(sendMessageIndex,LOAD_SUCCESS,saveFile.getPath());
                            }

                            @Override
                            public void onError() {
                            }
                        });
                    }


                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        String url=oss_url;
                        if(url.contains("?")) {
                            url = oss_url.substring(0, oss_url.lastIndexOf("?"));
                        }
                        // Marking status 2 makes the button offer the original again on the
                        // current page.
                        int sendMessageIndex = mImageAdapter.setLoadStatusToImageInfo(sendTime, url, 2);
                        updatePrimaryButtonView(sendMessageIndex,LOAD_ERROR,"");
                        if (e!=null&&e.getMessage()!=null){
                            ToastUtil.showToast(e.getMessage());
                        }
                    }
                });
    }
    //更新原图按钮:如果还在加载,则显示百分比,如果加载完成,则显示原图
    private void updatePrimaryButtonView(int position,int nextIndex,String localPath) {
        // Refreshes the original-image button for the entry at position, and on LOAD_SUCCESS swaps
        // that page's view to the downloaded file at localPath. For the current page, the label
        // shows the percentage while status is 3, a done label for one second after success, and
        // otherwise the view-original label with the size when known. For the pages on either
        // side, only the image is swapped.
        ImageInfo item = mImageAdapter.getItem(position);
        if(item==null){
            return;
        }
        // Events for other pages must not change the shared button, which describes the current
        // page.
        if(position == this.mCurrentIndex){
            if (item.loadStatus == 3) {
                showPrimary.setText("下载中：" + item.getLoadProgress() + "%");
                showPrimary.setVisibility(View.VISIBLE);
            } else if (item.loadStatus == 1) {
                if (nextIndex == LOAD_SUCCESS) {
                    showPrimary.setText("已完成");
                    showPrimary.setVisibility(View.VISIBLE);
                    // Finds the page through the position used as its view id. A page the pager
                    // has not created comes back null and is left alone.
                    View vh = mViewPager.findViewById(position);
                    if(vh!=null&&vh.getTag()!=null) {
                        ImageAdapter.ViewHolder viewHolder = (ImageAdapter.ViewHolder) vh.getTag();
                        if (item.isGif) {
                            viewHolder.gifImageView.setVisibility(View.VISIBLE);
                            viewHolder.photoView.setVisibility(View.GONE);
                            Uri uri=localPath.startsWith("file://")?Uri.parse(localPath):Uri.parse("file://"+localPath);
                            viewHolder.gifImageView.setImageURI(uri);
                        }else {
                            // imageStreamIsGif caches the sniffed format: 0 unknown, 1 GIF, 2 not
                            // GIF. An image message whose file is really a GIF is shown in the GIF
                            // view.
                            if (item.getImageStreamIsGif() == 0) {
                                boolean gif = FileUtil.isGifImage(new File(localPath));
                                item.setImageStreamIsGif(gif ? 1 : 2);
                            }
                            if (item.getImageStreamIsGif() == 1) {
                                viewHolder.photoView.setVisibility(View.GONE);
                                viewHolder.gifImageView.setVisibility(View.VISIBLE);
                                Uri uri=localPath.startsWith("file://")?Uri.parse(localPath):Uri.parse("file://"+localPath);
                                viewHolder.gifImageView.setImageURI(uri);
                            }else{
                                viewHolder.gifImageView.setVisibility(View.GONE);
                                viewHolder.photoView.setVisibility(View.VISIBLE);
                                ImageSource imageSource = ImageSource.uri(localPath);
                                viewHolder.photoView.setImage(imageSource);
                            }
                        }
                        // The done label stays for 1000 ms and is then hidden.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showPrimary.setVisibility(View.GONE);
                            }
                        }, 1000);

                    }
                } else {
                    showPrimary.setVisibility(View.GONE);
                }
            } else {
                // For status 0 or 2 the button offers the original, adding the formatted size once
                // an ImageLengthEvent has stored it.
                showPrimary.setText("查看原图" + (item.getImageSize() > 0 ? ("（" + FileUtil.formatFileSize(item.getImageSize()) + "）") : ""));
                showPrimary.setVisibility(View.VISIBLE);
            }
        }else{
            if (nextIndex == LOAD_SUCCESS&&item.loadStatus == 1){
                //判断上下页面的图片显示
                int currentIndex=this.mCurrentIndex;
                // Only the two adjacent pages are updated here; a page created later loads the
                // file through updatePhotoView.
                if (position==currentIndex-1||(position==currentIndex+1&&position<mImageAdapter.getCount())){
                    View vh = mViewPager.findViewById(position);
                    if(vh!=null&&vh.getTag()!=null) {
                        ImageAdapter.ViewHolder viewHolder = (ImageAdapter.ViewHolder) vh.getTag();
                        if (item.isGif) {
                            viewHolder.gifImageView.setVisibility(View.VISIBLE);
                            viewHolder.photoView.setVisibility(View.GONE);
                            Uri uri=localPath.startsWith("file://")?Uri.parse(localPath):Uri.parse("file://"+localPath);
                            viewHolder.gifImageView.setImageURI(uri);
                        }else {
                            if (item.getImageStreamIsGif() == 0) {
                                boolean gif = FileUtil.isGifImage(new File(localPath));
                                item.setImageStreamIsGif(gif ? 1 : 2);
                            }
                            if (item.getImageStreamIsGif() == 1) {
                                viewHolder.photoView.setVisibility(View.GONE);
                                viewHolder.gifImageView.setVisibility(View.VISIBLE);
                                Uri uri=localPath.startsWith("file://")?Uri.parse(localPath):Uri.parse("file://"+localPath);
                                viewHolder.gifImageView.setImageURI(uri);
                            }else{
                                viewHolder.gifImageView.setVisibility(View.GONE);
                                viewHolder.photoView.setVisibility(View.VISIBLE);
                                ImageSource imageSource = ImageSource.uri(localPath);
                                viewHolder.photoView.setImage(imageSource);
                            }
                        }

                    }
                }
            }
        }
        if(isDragging){
            showPrimary.setVisibility(View.GONE);
        }
    }

    //根据横竖屏设置底部按钮的边距
    private void setBottomMargin() {
        // In landscape the bottom bar gets a 5 dp bottom margin and a right margin equal to the
        // navigation bar height. In portrait the navigation bar height plus 5 dp goes into the
        // bottom margin and the right margin is 0. The bar's layout params must be FrameLayout
        // params for the cast.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutBottom.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.bottomMargin = WindowUtils.dp2px(5);
            layoutParams.rightMargin = navigationBarHeight;
        } else {
            layoutParams.bottomMargin = navigationBarHeight + WindowUtils.dp2px(5);
            layoutParams.rightMargin = 0;
        }
        layoutBottom.setLayoutParams(layoutParams);
    }

    /**
     * The drag helper sees every touch first; when it consumes one, neither the pager nor the page
     * views receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //拖动关闭优先处理触摸事件
        if (dragCloseHelper.handleEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Before the exit transition runs, puts the message id of the page being viewed under the key
     * imageMessageId, or -1 if there is no entry.
     */
    @Override
    public void finishAfterTransition() {
        //返回当前查看的图片消息id
        Intent intent = new Intent();
        ImageInfo item = mImageAdapter.getItem(mCurrentIndex);
        intent.putExtra("imageMessageId", (item != null && item.getMessage() != null) ? item.getMessage().getMessageId() : -1);
        setResult(RESULT_OK, intent);
        super.finishAfterTransition();
    }

    //解析扫码结果
    private void analysisData(String result) {
        // Handles decoded QR text. App links that contain the MT_ZX_QR_CODE= marker are split on
        // it and dispatched by the type that follows; any other text opens as a web page in
        // X5WebViewActivity.
        if (result.contains("MT_ZX_QR_CODE=") && QuickUtil.isAppUrl(result)) { //应用自己的二维码；其他地址的码作为普通网页打开
            final String[] params = result.split("MT_ZX_QR_CODE=");
            // More than one marker is rejected. Exactly one splits the text into the base URL and
            // the type with its trailing parameters.
            if (params.length > 2) {
                ToastUtil.showToast(com.zg.basis_function_api.R.string.sao_yi_sao_qr_code_error);
            } else if (params.length == 2) {
                String type = params[1];
                // The type ends at the first &; for example, platForm&x=1 gives platForm.
                if (type.contains("&")) {
                    type = params[1].split("&")[0];
                }
                CompanyUserMessage currentCompany = PrefManager.getCurrentCompany();
                // platForm and userCode open a web page. wnsdk, userCodeAndWnsdk and any unknown
                // type open a micro app with the current company's corpId when one is set; the
                // last two pass true as the final flag.
                switch (type) {
                    case "platForm": {
                        String url = getUrl(params, "platform=mt_smart_message_app", "platForm");
                        Intent intent = new Intent(this, X5WebViewActivity.class);
                        intent.putExtra("quickBean", new QuickBean(url, null, 2, false));
                        startActivity(intent);
                        break;
                    }
                    case "wnsdk": {
                        String url = getUrl(params, "platform=mt_smart_message_app", "wnsdk");
                        MicroApp microApp = new MicroApp();
                        microApp.setHomePageUrl(url);
                        Map<String, String> extras = new HashMap<>();
                        if (currentCompany != null) {
                            extras.put("corpId", currentCompany.getCorpId());
                        }
                        NetUtil.toMicroApp(this, microApp, extras, false);
                        break;
                    }
                    case "userCode": {
                        // The user code is fetched asynchronously and appended to the platform
                        // parameters; an empty code shows an error toast instead.
                        UtilUtil.getUserCode(this, new UserCodeInterface() {
                            @Override
                            public void userCode(String userCode) {
                                if (StringUtils.isEmpty(userCode)) {
                                    ToastUtil.showToast(com.zg.basis_function_api.R.string.user_code_error);
                                } else {
                                    String url = getUrl(params, "platform=mt_smart_message_app&userCode=" + userCode, "userCode");
                                    Intent intent = new Intent(PicturePagerActivity.this, X5WebViewActivity.class);
                                    intent.putExtra("quickBean", new QuickBean(url, null, 2, false));
                                    startActivity(intent);
                                }
                            }
                        });
                        break;
                    }
                    case "userCodeAndWnsdk":
                    default: {
                        String url = getUrl(params, "platform=mt_smart_message_app", "userCodeAndWnsdk");
                        MicroApp microApp = new MicroApp();
                        microApp.setHomePageUrl(url);
                        Map<String, String> extras = new HashMap<>();
                        if (currentCompany != null) {
                            extras.put("corpId", currentCompany.getCorpId());
                        }
                        NetUtil.toMicroApp(this, microApp, extras, true);
                        break;
                    }
                }
            } else if (params.length == 1) {
                // A single part means the text ends with the marker, because split drops trailing
                // empty strings, so only the platform parameter is added.
                String url = getUrl(params, "platform=mt_smart_message_app", "userCodeAndWnsdk");
                Intent intent = new Intent(this, X5WebViewActivity.class);
                intent.putExtra("quickBean", new QuickBean(url, null, 2, false));
                startActivity(intent);
            } else {
                // Reached when split leaves no parts at all, as for text made of the marker alone.
                ToastUtil.showToast(R.string.sao_yi_sao_url_error);
            }
        } else {
            Intent intent = new Intent(this, X5WebViewActivity.class);
            intent.putExtra("quickBean", new QuickBean(result, null, 2, false));
            startActivity(intent);
        }
    }

    //拼接扫码地址与平台参数
    private String getUrl(String[] params, String platform, String type) {
        String baseUrl = params[0];
        StringBuilder builder = new StringBuilder(baseUrl);
        if (baseUrl.endsWith("?") || baseUrl.endsWith("&")) {
            builder.append(platform);
        } else if (baseUrl.contains("?")) {
            builder.append("&").append(platform);
        } else {
            builder.append("?").append(platform);
        }
        if (params.length > 1) {
            String rest = params[1];
            if (!rest.equals(type)) {
                // Removes the type name from the rest and keeps any parameters after it; a rest
                // equal to the type adds nothing.
                builder.append(rest.replaceFirst(type, ""));
            }
        }
        return builder.toString();
    }

    /**
     * Pager adapter over the ImageInfo entries in the order they were merged. Views are rebuilt on
     * every data change and rendered each time from the best local source.
     */
    private class ImageAdapter extends PagerAdapter {

        private ArrayList<ImageInfo> mImageList = new ArrayList<>();

        private ImageAdapter(ImageInfo imageInfo) {
            mImageList.add(imageInfo);
        }

        /**
         * Inflates a page, stores its ViewHolder as the view tag for later lookups by
         * updatePhotoView and updatePrimaryButtonView, and connects the drag helper to the zoom
         * view. Tapping either image view closes the viewer.
         */
        private View newView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.rc_fr_image, null);
            ViewHolder holder = new ViewHolder();
            holder.photoView = view.findViewById(R.id.rc_photoView);
            holder.photoView.setMinimumTileDpi(240);
            holder.photoView.setDragCloseHelper(dragCloseHelper);
            holder.gifImageView=view.findViewById(R.id.rc_gif_img);
            holder.mCountDownView = view.findViewById(R.id.rc_count_down);
            holder.gifImageView.setFreezesAnimation(true);
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            holder.gifImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            view.setTag(holder);
            return view;
        }

        //从头部或者尾部添加一组ImageInfo（例如：从数据库或服务器加载出来的历史消息）
        public void addData(ArrayList<ImageInfo> data, boolean isHead) {
            // The duplicate check looks only at the first message of the batch. A batch whose
            // first message is already present is dropped in full, and one whose first message is
            // new is added in full.
            if (mImageList.size() == 0) {
                mImageList.addAll(data);
            } else if (isHead && !isDuplicate(data.get(0).getMessageId().getMessageId())) {
                mImageList.addAll(0, data);
            } else if (!isDuplicate(data.get(0).getMessageId().getMessageId())) {
                mImageList.addAll(data);
            }
        }

        /**
         * 根据MessageId判断是否已有
         *
         * @param mid Message id
         */
        private boolean isDuplicate(int mid) {
            // Linear scan over all entries, comparing message ids.
            for (ImageInfo s : mImageList) {
                if (s.getMessageId().getMessageId() == mid) {
                    return true;
                }
            }
            return false;
        }

        public int setLoadProgressToImageInfo(long sendTime, String imageUri, int loadProgress) {
            int sendMessageIndex = -1;
            if(imageUri.startsWith("https://")){
                imageUri = imageUri.replace("https://","");
            }else if(imageUri.startsWith("http://")){
                imageUri = imageUri.replace("http://","");
            }
            for (ImageInfo info : mImageList) {
                sendMessageIndex++;
                if (info.getMessage().getSentTime() == sendTime && info.getOrImageUri().toString().contains(imageUri)) {
                    info.setLoadProgress(loadProgress);
                    info.setLoadStatus(3);
                    break;
                }
            }
            return sendMessageIndex;
        }
        /**
         * Matches the same way as setLoadProgressToImageInfo but sets the given status, and
         * returns -1 when no entry matches; getItem then yields null, so updatePrimaryButtonView
         * does nothing.
         */
        public int setLoadStatusToImageInfo(long sendTime, String imageUri, int loadStatus) {
            int sendMessageIndex = -1;
            if(imageUri.startsWith("https://")){
                imageUri = imageUri.replace("https://","");
            }else if(imageUri.startsWith("http://")){
                imageUri = imageUri.replace("http://","");
            }
            for (ImageInfo info : mImageList) {
                sendMessageIndex++;
                if (info.getMessage().getSentTime() == sendTime && info.getOrImageUri().toString().contains(imageUri)) {
                    info.setLoadStatus(loadStatus);
                    return sendMessageIndex;
                }
            }
            return -1;
        }
        //将图片大小信息存入
        private int setLengthToImageInfo(long sendTime, String imageUri, long imageLength) {
            // Records the full-size byte count on the entry that matches the sent time and the
            // exact remote uri string; updatePrimaryButtonView shows it in the view-original
            // label.
            int sendMessageIndex = -1;
            for (ImageInfo info : mImageList) {
                sendMessageIndex++;
                if (info.getMessage().getSentTime() == sendTime && info.getOrImageUri().toString().equals(imageUri)) {
                    info.setImageSize(imageLength);
                    break;
                }
            }
            return sendMessageIndex;
        }

        /**
         * Out-of-range positions, including -1 from a failed lookup, return null instead of
         * throwing.
         */
        public ImageInfo getItem(int position) {
            if (position < 0 || position > mImageList.size() - 1){
                return null;
            }
            return mImageList.get(position);
        }


        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so after a
         * prepend each view's id is set again from its new position.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = newView(container.getContext());
            updatePhotoView(position, view);
            // The id equals the position so that updatePrimaryButtonView and the transition-end
            // handler can find the page with findViewById.
            view.setId(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Renders one page from the first source found. During the enter transition a still image
         * gets a preview bitmap only. Otherwise the order is: sender's file, album folder, preview
         * cache, small-image cache, thumbnail cache, then GIF base64, thumbnail uri, base64 in the
         * extra, or a default drawable. The first four mark the entry loaded (status 1); the rest
         * leave a download on offer.
         */
        private void updatePhotoView(int position, View view) {
            ViewHolder holder = (ViewHolder) view.getTag();
            final ImageInfo info = mImageList.get(position);
            if(info.isGif){
                holder.photoView.setVisibility(View.GONE);
                holder.gifImageView.setVisibility(View.VISIBLE);
            }else {
                holder.photoView.setVisibility(View.VISIBLE);
                holder.gifImageView.setVisibility(View.GONE);
            }
            // An entry without a remote uri gets an empty url, which skips every name-based lookup
            // below and makes getPreviewBitmap return null.
            String url = info.getOrImageUri()==null?"":info.getOrImageUri().toString();
            // Only still images take the preview shortcut; GIF entries go straight to the file
            // lookups.
            if (isInterTransition && !info.isGif) {
                //如果Transition没有结束,先加载预览图,预览图显示速度会比大图快,需要加载2张图片,一张预览(尺寸大了糊掉),一张原图
                //获取预览图
                Bitmap mPreviewBitmap = getPreviewBitmap(info.message,url, info.thumbUri);
                if (null != mPreviewBitmap) {
                    ImageSource mPreviewSource = ImageSource.bitmap(mPreviewBitmap);
                    holder.photoView.suitThumbMaxScaleWithSize(mPreviewBitmap.getWidth(), mPreviewBitmap.getHeight());
                    holder.photoView.setImage(mPreviewSource);
                    // Returning here leaves the full image to the refresh of page 0 that the
                    // transition-end handler triggers.
                    return;
                }
            }
            MediaMessageContent mediaMessageContent = (MediaMessageContent) info.getMessage().getContent();
            if(info.getMessage().getMessageDirection() == Message.MessageDirection.SEND && mediaMessageContent.getExtra() != null && mediaMessageContent.getExtra().startsWith(RongIM.getInstance().getCurrentUserId() + ":")){
                String sendPath = mediaMessageContent.getExtra().substring((RongIM.getInstance().getCurrentUserId() + ":").length());
                if (!StringUtils.isEmpty(sendPath) && !sendPath.endsWith("null")) {
                    File file = new File(sendPath);
                    if (file.exists()) {
                        // Setting status 1 before updatePrimaryButtonView makes the current page's
                        // button hide instead of offering the original.
                        info.setLoadStatus(1);
                        if(info.isGif){
                            Uri uri=file.toString().startsWith("file://")?Uri.parse(file.toString()):Uri.parse("file://"+file.toString());
                            holder.gifImageView.setImageURI(uri);
                        }else {
                            if (info.getImageStreamIsGif() == 0) {
                                boolean gif = FileUtil.isGifImage(file);
                                info.setImageStreamIsGif(gif ? 1 : 2);
                            }
                            if (info.getImageStreamIsGif() == 1) {
                                holder.photoView.setVisibility(View.GONE);
                                holder.gifImageView.setVisibility(View.VISIBLE);
                                Uri uri=file.toString().startsWith("file://")?Uri.parse(file.toString()):Uri.parse("file://"+file.toString());
                                holder.gifImageView.setImageURI(uri);
                            }else{
                                holder.photoView.setVisibility(View.VISIBLE);
                                holder.gifImageView.setVisibility(View.GONE);
                                ImageSource imageSource = ImageSource.uri(file.toString());
                                int[] heightWidth=ImageUtilsAngle.getScaleOfImage(file.toString());
                                holder.photoView.suitMaxScaleWithSize(heightWidth[0], heightWidth[1]);
                                Bitmap mPreviewBitmap = getPreviewBitmap(info.message,url, info.thumbUri);
                                if (null != mPreviewBitmap) {
                                    ImageSource mPreviewSource = ImageSource.bitmap(mPreviewBitmap);
                                    // While the transition runs, only the preview is set, sized to
                                    // the real image dimensions. Afterwards the full file is set
                                    // with the preview alongside it. The full source gets its
                                    // dimensions first, because the subsampling view needs them
                                    // before it accepts a preview.
                                    if (isInterTransition) {
                                        mPreviewSource.dimensions(heightWidth[0], heightWidth[1]);
                                        holder.photoView.setImage(mPreviewSource);
                                    } else {
                                        imageSource.dimensions(heightWidth[0], heightWidth[1]);
                                        holder.photoView.setImage(imageSource, mPreviewSource);
                                    }
                                } else {
                                    holder.photoView.setImage(imageSource);
                                }
                            }
                        }
                        //将当前加载进度传递更新
                        if (position == mCurrentIndex) {
                            // Only the current page changes the shared button.
                            updatePrimaryButtonView(mCurrentIndex, 0,"");
                        }
                        return;
                    }
                }
            }
            if(!StringUtils.isEmpty(url)) {
                File file = new File(SDCardUtils.path + "/ZhiXin/Download/智信相册/", StringUtils.getFileNameByPath(info.getOrImageUri().toString(), true));
                if (file.exists()) {
                    info.setLoadStatus(1);
                    if(info.isGif){
                        Uri uri=file.toString().startsWith("file://")?Uri.parse(file.toString()):Uri.parse("file://"+file.toString());
                        holder.gifImageView.setImageURI(uri);
                    }else {
                        if (info.getImageStreamIsGif() == 0) {
                            boolean gif = FileUtil.isGifImage(file);
                            info.setImageStreamIsGif(gif ? 1 : 2);
                        }
                        if (info.getImageStreamIsGif() == 1) {
                            holder.photoView.setVisibility(View.GONE);
                            holder.gifImageView.setVisibility(View.VISIBLE);
                            Uri uri=file.toString().startsWith("file://")?Uri.parse(file.toString()):Uri.parse("file://"+file.toString());
                            holder.gifImageView.setImageURI(uri);
                        }else{
                            holder.photoView.setVisibility(View.VISIBLE);
                            holder.gifImageView.setVisibility(View.GONE);
                            ImageSource imageSource = ImageSource.uri(file.toString());
                            int[] heightWidth=ImageUtilsAngle.getScaleOfImage(file.toString());
                            holder.photoView.suitMaxScaleWithSize(heightWidth[0], heightWidth[1]);
                            Bitmap mPreviewBitmap = getPreviewBitmap(info.message,url, info.thumbUri);
                            if (null != mPreviewBitmap) {
                                ImageSource mPreviewSource = ImageSource.bitmap(mPreviewBitmap);
                                if (isInterTransition) {
                                    holder.photoView.setImage(mPreviewSource);
                                } else {
                                    imageSource.dimensions(heightWidth[0], heightWidth[1]);
                                    holder.photoView.setImage(imageSource, mPreviewSource);
                                }
                            } else {
                                holder.photoView.setImage(imageSource);
                            }
                        }
                    }
                    //将当前加载进度传递更新
                    if (position == mCurrentIndex) {
                        updatePrimaryButtonView(mCurrentIndex, 0,"");
                    }
                    return;
                }
            }
            if(!StringUtils.isEmpty(url)) {
                File file = new File(BaseStorageUtils.getPreviewCacheDirectory(), StringUtils.getFileNameByPath(info.getOrImageUri().toString(), true));
                if (file.exists()) {
                    info.setLoadStatus(1);
                    if(info.isGif){
                        Uri uri=file.getPath().startsWith("file://")?Uri.parse(file.getPath()):Uri.parse("file://"+file.getPath());
                        holder.gifImageView.setImageURI(uri);
                    }else {
                        if (info.getImageStreamIsGif() == 0) {
                            boolean gif = FileUtil.isGifImage(file);
                            info.setImageStreamIsGif(gif ? 1 : 2);
                        }
                        if (info.getImageStreamIsGif() == 1) {
                            holder.photoView.setVisibility(View.GONE);
                            holder.gifImageView.setVisibility(View.VISIBLE);
                            Uri uri=file.getPath().startsWith("file://")?Uri.parse(file.getPath()):Uri.parse("file://"+file.getPath());
                            holder.gifImageView.setImageURI(uri);
                        }else{
                            holder.photoView.setVisibility(View.VISIBLE);
                            holder.gifImageView.setVisibility(View.GONE);
                            ImageSource imageSource = ImageSource.uri(file.getPath());
                            int[] heightWidth=ImageUtilsAngle.getScaleOfImage(file.getPath());
                            holder.photoView.suitMaxScaleWithSize(heightWidth[0], heightWidth[1]);
                            Bitmap mPreviewBitmap = getPreviewBitmap(info.message,url, info.thumbUri);
                            if (null != mPreviewBitmap) {
                                ImageSource mPreviewSource = ImageSource.bitmap(mPreviewBitmap);
                                if (isInterTransition) {
                                    holder.photoView.setImage(mPreviewSource);
                                } else {
                                    imageSource.dimensions(heightWidth[0], heightWidth[1]);
                                    holder.photoView.setImage(imageSource, mPreviewSource);
                                }
                            } else {
                                holder.photoView.setImage(imageSource);
                            }
                        }
                    }
                    //将当前加载进度传递更新
                    if (position == mCurrentIndex) {
                        updatePrimaryButtonView(mCurrentIndex, 0,"");
                    }
                    return;
                }
            }
            //判断图片缓存是否存在
            File imgFile = new File(Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH + (StringUtils.isEmpty(info.getMessage().getUId()) ? StringUtils.getFileNameByPath(url, true) :  info.getMessage().getUId() + (info.isGif?"":".jpg")));
            // Small-image cache files are decoded to a bitmap so the zoom limits can be sized; if
            // decoding fails, the view loads the file path itself.
            if(imgFile.exists()){
                info.setLoadStatus(1);
                if (info.isGif){
                    Uri uri=imgFile.toString().startsWith("file://")?Uri.parse(imgFile.toString()):Uri.parse("file://"+imgFile.toString());
                    holder.gifImageView.setImageURI(uri);
                }else {
                    if (info.getImageStreamIsGif() == 0) {
                        boolean gif = FileUtil.isGifImage(imgFile);
                        info.setImageStreamIsGif(gif ? 1 : 2);
                    }
                    if (info.getImageStreamIsGif() == 1) {
                        holder.photoView.setVisibility(View.GONE);
                        holder.gifImageView.setVisibility(View.VISIBLE);
                        Uri uri=imgFile.toString().startsWith("file://")?Uri.parse(imgFile.toString()):Uri.parse("file://"+imgFile.toString());
                        holder.gifImageView.setImageURI(uri);
                    }else {
                        holder.photoView.setVisibility(View.VISIBLE);
                        holder.gifImageView.setVisibility(View.GONE);
                        ImageSource imageSource;
                        Bitmap imageBitmap = BitmapFactory.decodeFile(imgFile.toString());
                        if (imageBitmap != null) {
                            imageSource = ImageSource.bitmap(imageBitmap);
                            holder.photoView.suitMaxScaleWithSize(imageBitmap.getWidth(), imageBitmap.getHeight());
                        } else {
                            imageSource = ImageSource.uri(imgFile.toString());
                        }
                        holder.photoView.setImage(imageSource);
                    }
                }
                //将当前加载进度传递更新
                if (position == mCurrentIndex) {
                    updatePrimaryButtonView(mCurrentIndex, 0,"");
                }
                return;
            }
            File cacheFile = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + (StringUtils.isEmpty(info.getMessage().getUId()) ? StringUtils.getFileNameByPath(url, true) : info.getMessage().getUId() + ".jpg"));
            // A thumbnail alone does not mark the entry loaded. Its size is recorded, and if the
            // full size is still unknown a length request is queued, whose answer comes back as
            // ImageLengthEvent.
            if (cacheFile.exists()) {
                if (info.isGif) {
                    Uri uri=cacheFile.toString().startsWith("file://")?Uri.parse(cacheFile.toString()):Uri.parse("file://"+cacheFile.toString());
                    holder.gifImageView.setImageURI(uri);
                }else {
                    info.setThumbImageSize(cacheFile.length());
                    if (info.getImageSize() <= 0) {
                        ThumbnailImageLoadManager.getInstance().loadImageLength(info.message);
                    }
                    // The thumbnail is sniffed directly every time; unlike the full files, the
                    // result is not cached in imageStreamIsGif.
                    if (FileUtil.isGifImage(cacheFile)) {
                        holder.photoView.setVisibility(View.GONE);
                        holder.gifImageView.setVisibility(View.VISIBLE);
                        Uri uri=cacheFile.toString().startsWith("file://")?Uri.parse(cacheFile.toString()):Uri.parse("file://"+cacheFile.toString());
                        holder.gifImageView.setImageURI(uri);
                    }else{
                        holder.photoView.setVisibility(View.VISIBLE);
                        holder.gifImageView.setVisibility(View.GONE);
                        ImageSource imageSource;
                        Bitmap imageBitmap = BitmapFactory.decodeFile(cacheFile.toString());
                        if (imageBitmap != null) {
                            imageSource = ImageSource.bitmap(imageBitmap);
                            holder.photoView.suitThumbMaxScaleWithSize(imageBitmap.getWidth(), imageBitmap.getHeight());
                            holder.photoView.setImage(imageSource);
                        }else{
                            imageSource = ImageSource.uri(cacheFile.toString());
                            holder.photoView.setImage(imageSource);
                        }
                    }
                }
                return;
            }
            // With no cached file, a GIF entry shows the base64 frame carried by the message. An
            // empty string leaves the view blank, and one that does not decode shows the default
            // image as background.
            if(info.isGif){
                if(!StringUtils.isEmpty(((GIFMessage)info.getMessage().getContent()).getBase64())){
                    Bitmap imageBitmap = stringtoBitmap(((GIFMessage)info.getMessage().getContent()).getBase64());
                    if (imageBitmap != null) {
                        holder.gifImageView.setImageBitmap(imageBitmap);
                    }else{
                        holder.gifImageView.setBackgroundResource(R.drawable.ease_default_image);
                    }
                }
            }else {
                // Still images fall back to the message's own thumbnail file, then to base64 data
                // in the extra, then to the default image. Each fallback requests the full length
                // if it is not known yet.
                if (info.getThumbUri() != null&&!StringUtils.isEmpty(info.getThumbUri().getPath())) {
                    File thumbnailFile = new File(info.getThumbUri().getPath());
                    if (thumbnailFile.exists()) {
                        Bitmap imageBitmap = BitmapFactory.decodeFile(thumbnailFile.toString());
                        if (imageBitmap != null) {
                            ImageSource imageSource = ImageSource.bitmap(imageBitmap);
                            holder.photoView.suitThumbMaxScaleWithSize(imageBitmap.getWidth(), imageBitmap.getHeight());
                            holder.photoView.setImage(imageSource);
                        } else {
                            holder.photoView.setImage(ImageSource.resource(R.drawable.ease_default_image));
                        }
                        if (info.getImageSize() <= 0) {
                            ThumbnailImageLoadManager.getInstance().loadImageLength(info.message);
                        }
                        return;
                    }
                }

                // substring(16) removes the 16-character isServerMessage: prefix.
                if (mediaMessageContent.getExtra()!=null&&mediaMessageContent.getExtra().startsWith("isServerMessage:")){
                    Bitmap imageBitmap = null;
                    String base64Str = mediaMessageContent.getExtra().substring(16);
                    if(!StringUtils.isEmpty(base64Str)) {
                        imageBitmap = stringtoBitmap(base64Str);
                    }
                    if (imageBitmap != null) {
                        ImageSource imageSource = ImageSource.bitmap(imageBitmap);
                        holder.photoView.suitThumbMaxScaleWithSize(imageBitmap.getWidth(), imageBitmap.getHeight());
                        holder.photoView.setImage(imageSource);
                    } else {
                        holder.photoView.setImage(ImageSource.resource(R.drawable.ease_default_image));
                    }
                    if (info.getImageSize() <= 0) {
                        ThumbnailImageLoadManager.getInstance().loadImageLength(info.message);
                    }
                }else {
                    holder.photoView.setImage(ImageSource.resource(R.drawable.ease_default_image));
                    if (info.getImageSize() <= 0) {
                        ThumbnailImageLoadManager.getInstance().loadImageLength(info.message);
                    }
                }
            }
        }

        /**
         * 获取预览图
         * 获取顺序:
         * 1.缩略图缓存
         * 2.小图缓存
         * 3.消息缩略图
         */
        private Bitmap getPreviewBitmap(Message message,String url, Uri thumbUri) {
            // Decodes and returns the first existing file among the thumbnail cache, the
            // small-image cache and the message thumbnail uri, or returns null, including when url
            // is empty. Both cache keys use the UId plus .jpg, or the remote file name when the
            // UId is empty.
            if(StringUtils.isEmpty(url)) {
                return null;
            }
            File cacheFile = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + (StringUtils.isEmpty(message.getUId()) ? StringUtils.getFileNameByPath(url, true) : message.getUId() + ".jpg"));
            if (cacheFile.exists()) {
                return BitmapFactory.decodeFile(cacheFile.getPath());
            }
            File imgFile = new File(Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH + (StringUtils.isEmpty(message.getUId()) ? StringUtils.getFileNameByPath(url, true) : message.getUId() + ".jpg"));
            if (imgFile.exists()) {
                return BitmapFactory.decodeFile(imgFile.getPath());
            }
            if (thumbUri != null&&!StringUtils.isEmpty(thumbUri.getPath())) {
                File thumbnailFile = new File(thumbUri.getPath());
                if (thumbnailFile.exists()) {
                    return BitmapFactory.decodeFile(thumbnailFile.getPath());
                }
            }
            return null;
        }

        /**
         * Holds a page's two alternative image views; updatePhotoView and updatePrimaryButtonView
         * make one visible and hide the other.
         */
        public class ViewHolder {
            SubsamplingScaleImageView photoView;
            GifImageView gifImageView;
            TextView mCountDownView;
            FrameLayout flRoot;
        }

        /**
         * Decodes base64 with the default flags and then as an image. Any exception is printed and
         * null is returned, and BitmapFactory also returns null for bytes it cannot decode.
         */
        private Bitmap stringtoBitmap(String string) {

            //将字符串转换成Bitmap类型
            Bitmap bitmap = null;
            try {
                byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }
    /**
     * 【多媒体消息数据源】
     */
    private class ImageInfo {
        //当前消息
        private Message message;
        //本地预览URL
        private Uri localImageUri;
        //本地缩略图URL
        private Uri thumbUri;
        //远程URL
        private Uri originalImageUri;
        //融云原图加载进度
        private int loadProgress;
        //融云原图加载状态
        private int loadStatus;
        //原图大小,单位:B
        private long imageSize;
        //缩略图大小,单位:B
        private long thumbImageSize;
        //是否是Gif图片
        private int imageStreamIsGif;
        //是否是Gif消息
        private boolean isGif;

        /**
         * loadStatus and imageStreamIsGif both start at 0. isGif follows the message type, and
         * only this constructor sets it.
         */
        ImageInfo(Message message, Uri thumbUri, Uri localUri, Uri originalImageUri,boolean isGif) {
            this.message = message;
            this.thumbUri = thumbUri;
            this.localImageUri = localUri;
            this.originalImageUri = originalImageUri;
            this.isGif = isGif;
        }

        /**
         * Returns the whole Message, the same object as getMessage.
         */
        public Message getMessageId() {
            return message;
        }

        public Uri getLocalImageUri() {
            return localImageUri;
        }

        public void setLocalImageUri(Uri localImageUri) {
            this.localImageUri = localImageUri;
        }

        /**
         * Remote uri of the full-size image. It may be null, which the save, edit and
         * primary-button paths treat as an expired remote path.
         */
        public Uri getOrImageUri() {
            return originalImageUri;
        }

        public void setOrImageUri(Uri originalImageUri) {
            this.originalImageUri = originalImageUri;
        }

        public Uri getThumbUri() {
            return thumbUri;
        }

        public Message getMessage() {
            return message;
        }

        public void setMessage(Message message) {
            this.message = message;
        }


        /**
         * Status codes as this class uses them: 0 untouched, 1 original loaded locally, 2 download
         * failed, 3 download in progress.
         */
        public void setLoadStatus(int status) {
            loadStatus = status;
        }

        public int getLoadProgress() {
            return loadProgress;
        }

        public void setLoadProgress(int loadProgress) {
            this.loadProgress = loadProgress;
        }

        public long getImageSize() {
            return imageSize;
        }

        public void setImageSize(long length) {
            this.imageSize = length;
        }

        public long getThumbImageSize() {
            return thumbImageSize;
        }

        public void setThumbImageSize(long length) {
            this.thumbImageSize = length;
        }

        public int getImageStreamIsGif() {
            return imageStreamIsGif;
        }


        /**
         * 0 not yet checked, 1 the file content is GIF, 2 not GIF. It is set after sniffing a
         * local full-size file, so the render and success paths sniff each entry at most once.
         */
        public void setImageStreamIsGif(int imageStreamIsGif) {
            this.imageStreamIsGif = imageStreamIsGif;
        }

        public long getGifImageSize() {
            return 0;
        }
    }

    /**
     * Drops pending progress posts, clears the manager's queued length requests and unregisters
     * from EventBus before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ThumbnailImageLoadManager.getInstance().clearGetImageLengthTask();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * 接收图片大小信息,更新原图按钮
     */
    public void onEventMainThread(Event.ImageLengthEvent event) {
        // Stores the full-size length on the matching entry and refreshes the button, which shows
        // the size if that entry is the current page.
        int sendMessageIndex = mImageAdapter.setLengthToImageInfo(event.getSendTime(),event.getUrl(),event.getLength());
        updatePrimaryButtonView(sendMessageIndex,GET_LENGTH,"");
    }
    /**
     * Time of the last progress refresh in ms. loadImage's listener updates it, and the
     * ImageLoadEvent handler compares against it.
     */
    private long lastFreshTime = 0;
    /**
     * Download events: loadStatus 1 carries progress, 2 completion with the cached file path, and
     * 3 failure. Entries are matched through the adapter by sent time and URL.
     */
    public void onEventMainThread(Event.ImageLoadEvent event) {
        if(event.loadStatus==1) {
            int sendMessageIndex = mImageAdapter.setLoadProgressToImageInfo(event.sendTime,event.url,event.loadProgress);
            long index = System.currentTimeMillis();
            if ((index - lastFreshTime) >= 1000) {
                updatePrimaryButtonView(sendMessageIndex,LOAD_PROGRESS,"");
            }
        }else if(event.loadStatus==2){
            // Completion marks the entry loaded and swaps the page to cacheFilePath. When saveMsg
            // is set, it also announces the file to the media scanner and shows saveMsg, unless
            // the download was for editing.
            int sendMessageIndex = mImageAdapter.setLoadStatusToImageInfo(event.sendTime, event.url, 1);
            updatePrimaryButtonView(sendMessageIndex,LOAD_SUCCESS,event.cacheFilePath);
            if(!StringUtils.isEmpty(event.saveMsg)){
                SDCardUtils.sendImageOrVideoBroadCastToSystem(PicturePagerActivity.this, new File(event.cacheFilePath));
                if(!event.isEdit) {
                    ToastUtil.showToast(event.saveMsg);
                }
            }
            // Edit downloads open the editor at once, with saveMsg passed as the file name
            // argument.
            if(event.isEdit){
                jumpEditImageActivity(event.cacheFilePath,event.saveMsg);
            }
        }else if(event.loadStatus==3){
            // Failure sets status 2 so the button offers the original again, and shows the event's
            // error text if there is any.
            int sendMessageIndex = mImageAdapter.setLoadStatusToImageInfo(event.sendTime, event.url, 2);
            updatePrimaryButtonView(sendMessageIndex,LOAD_ERROR,"");
            if(!StringUtils.isEmpty(event.errorMsg)){
                ToastUtil.showToast(event.errorMsg);
            }
        }
    }

}

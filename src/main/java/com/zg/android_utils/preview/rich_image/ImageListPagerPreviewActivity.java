/*
 * Shows a full-screen, swipeable preview of the images and videos carried by a RichImageContent
 * extra. The header holds a title counter and the footer holds time, location, digest and tag
 * labels; an action sheet offers commenting, transferring and saving. onCreate reads the extra
 * and, after a short delay, fills the header and footer and attaches the inner ImageAdapter. Each
 * page resolves its item from local folders first and falls back to requests for signed URLs,
 * thumbnails and originals, shown in a SubsamplingScaleImageView or, for videos, as a frame that
 * opens a player with a shared-element transition. The activity and adapter share mediaBeanList,
 * mCurrentIndex, marginBottom and hideView, and each page's view id equals its position so other
 * code can reach it with findViewById.
 */
package com.zg.android_utils.preview.rich_image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import cache.bean.CompanyUserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.bean.UrlWithTokenBean;
import com.zg.android_net.glide.ProgressInterceptor;
import com.zg.android_net.glide.ProgressListener;
import com.zg.android_net.oss.OSSInterface;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.util.NetUtil;
import com.zg.android_utils.subsampling_scale_image_view.ImageSource;
import com.zg.android_utils.subsampling_scale_image_view.SubsamplingScaleImageView;
import com.zg.android_utils.util_common.ActionSheet;
import com.zg.android_utils.util_common.ImageUtils;
import com.zg.android_utils.video_player.VideoPlayerEnlargeActivity;
import com.zg.android_utils.widge.HackyViewPager;
import com.zg.basis_function_api.R;
import com.zg.proxy_cache_server.BaseStorageUtils;

import greendao.bean.LabelInfo;
import greendao.bean.RichMediaBean;
import greendao.bean_dao.MicroApp;
import greendao.util.DataCenter;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.BaseUtil;
import util.LinearLayoutWithRightEllipsize;
import util.LogUtil;
import util.SDCardUtils;
import util.StringUtils;
import util.ThreadUtil;
import util.WindowUtils;
import util.system_bar.OnNavigationStateListener;
import util.system_bar.SystemTitleBar;
import util.toast.ToastUtil;

public class ImageListPagerPreviewActivity extends FragmentActivity {

    private static final String TAG = ImageListPagerPreviewActivity.class.getSimpleName();

    /**
     * Intent extra keys. RICH_IMAGE_CONTENT must carry a Serializable RichImageContent or the
     * activity finishes at once. RICH_IMAGE_FROM_TYPE is a plain string; the value microApp turns
     * the comment menu entry into a plain finish. Both fields are non-final statics, so
     * reassigning one changes the key for every caller.
     */
    public static String RICH_IMAGE_CONTENT = "rich_image_content";    //消息集合
    public static String RICH_IMAGE_FROM_TYPE = "rich_image_from_type";    //嵌套微应用来源

    private TextView tvTitle;
    private HackyViewPager mViewPager;

    private RelativeLayout back;
    private RelativeLayout more;

    private ImageAdapter mImageAdapter;

    /**
     * Items backing the pager, one page per entry. For legacy content it holds a single null
     * entry, so getCount is 1 but any code that dereferences an entry must take the isOldImage
     * branch first.
     */
    private List<RichMediaBean> mediaBeanList;
    private RichImageContent richImageContent;

    /**
     * Position of the page in view. It starts from the extra, is updated by onPageSelected, and is
     * read by menu actions, the show-original button and the thumbnail loader to pick the current
     * item.
     */
    private int mCurrentIndex = 0;

    private TextView time; //拿拟随手拍
    private LinearLayout layoutTimeAndLocation;
    private TextView location;//拿拟随手拍

    private TextView digest;//拿拟随手拍  摘要前缀为谁：
    private LinearLayout topView;    //拿拟随手拍 头部
    private ImageView avatar;//拿拟随手拍  用户头像
    private LinearLayout bottomView;//拿拟随手拍 底部
    private LinearLayout layoutBottomLabel;//拿拟随手拍 label 标签
    private View labelLine;
    private LinearLayoutWithRightEllipsize layoutLabel;
    /**
     * True while the header is slid away and the label row faded out; it flips only when the
     * toggle animation ends.
     */
    private boolean hideView = false;
    private Handler mHanlder;
    /**
     * Cleared when a toggle animation starts and set again when it ends. The page tap listeners
     * ignore taps while it is false, so two toggles never overlap.
     */
    private boolean animatorFinish = true;//动画完成状态
    private String thumbnailImageBase64;//原图 base 64
    /**
     * Set when the content has no media list: the pager then shows one page built from the
     * content's own url and Base64 thumbnail.
     */
    private boolean isOldImage = false;//老版本图片
    /**
     * Bottom margin given to each page's show-original button. It starts at dp2px(100) and is
     * recomputed from the footer height in onResume and after each toggle animation.
     */
    private int marginBottom = WindowUtils.dp2px(100);
    private String fromType;
    //是否已经加载所有的图片或视频地址
    private boolean isLoadAllUrlWithToken;
    private int statusBarHeight;    //状态栏高度
    private int navigationBarHeight;    //导航栏高度

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the bars are shown again after coming back
        // from another screen.
        SystemTitleBar.showStatusBarAndNavigationBar(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_list_pager);

        mHanlder = new Handler();
        richImageContent = (RichImageContent) getIntent().getSerializableExtra(RICH_IMAGE_CONTENT);
        // A missing extra ends the activity before any view is wired, and the early return also
        // keeps the delayed setup from being posted.
        if (richImageContent == null) {
            finish();
            return;
        }

        fromType = getIntent().getStringExtra(RICH_IMAGE_FROM_TYPE);

        mediaBeanList = richImageContent.getUrlList();
        // A null or empty media list marks legacy content. The Base64 thumbnail is kept for
        // stringToBitmap to decode when the single page is built.
        if (mediaBeanList == null || mediaBeanList.size() == 0) {
            isOldImage = true;
            thumbnailImageBase64 = richImageContent.getThumbnailImage();
            mediaBeanList = new ArrayList<>();
            mediaBeanList.add(null);
        }

        // The starting index from the extra is taken as is and only applied to the pager when the
        // delayed setup runs.
        mCurrentIndex = richImageContent.getIndex();

        /** 标题栏布局 */
        tvTitle = (TextView) findViewById(R.id.tv_title);
        back = (RelativeLayout) findViewById(R.id.layout_btn_back);
        more = (RelativeLayout) findViewById(R.id.layout_btn_subtitle);
        // The title bar's right button shows an icon instead of text; tapping it opens the action
        // sheet.
        findViewById(R.id.tv_subtitle).setVisibility(View.GONE);
        findViewById(R.id.img_sub_head).setVisibility(View.VISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuItem();

            }
        });


        tvTitle = (TextView) findViewById(R.id.tv_title);
        time = (TextView) findViewById(R.id.tv_time);
        layoutTimeAndLocation = (LinearLayout) findViewById(R.id.layout_time_location);
        location = (TextView) findViewById(R.id.tv_location);
        digest = (TextView) findViewById(R.id.tv_digest);
        topView = (LinearLayout) findViewById(R.id.layout_top);
        avatar = (ImageView) findViewById(R.id.avatar);
        bottomView = (LinearLayout) findViewById(R.id.layout_bottom);
        layoutBottomLabel = (LinearLayout) findViewById(R.id.layout_bottom_label);
        labelLine = findViewById(R.id.label_line);
        layoutLabel = (LinearLayoutWithRightEllipsize) findViewById(R.id.layout_label);

        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        mViewPager.setOnPageChangeListener(mPageChangeListener);
        mImageAdapter = new ImageAdapter();

        // Setup waits 200 ms on mHanlder, so onDestroy's removeCallbacksAndMessages cancels it if
        // the activity closes first. setViewData fills the title before the adapter is attached,
        // and setCurrentItem comes after setAdapter so the pager jumps to the starting index once
        // pages exist.
        mHanlder.postDelayed(new Runnable() {
            @Override
            public void run() {
                setViewData();
                mViewPager.setAdapter(mImageAdapter);
                mViewPager.setCurrentItem(mCurrentIndex);
            }
        }, 200);

        statusBarHeight = SystemTitleBar.getStatusBarHeight(this);

        // The status bar height is read right away, but padding is applied only inside the
        // navigation-bar callback, so the header padding also waits for that callback.
        SystemTitleBar.isNavigationBarExist(this, new OnNavigationStateListener() {
            @Override
            public void onNavigationState(boolean show, int height) {
                navigationBarHeight = height;
                setRootViewPaddingToAndBottom();
            }
        });
        // Registers the exit shared-element callback that remaps the video frame view when the
        // player returns here.
        setSharedElement();
    }

    /**
     * 获取视频名字
     */
    private String videoName(String cacheKey, String mediaName, boolean needSuffix) {
        // Chooses a video's file name. It uses cacheKey when present (callers pass the original
        // media URL), else mediaName, else the current time in milliseconds. The timestamp name
        // changes between calls, so it cannot match a file saved earlier. needSuffix goes to
        // StringUtils.getFileNameByPath: thumbnail and cache names are built without it, album
        // names with it.
        String videoName;
        if (!StringUtils.isEmpty(cacheKey)) {
            videoName = StringUtils.getFileNameByPath(cacheKey, needSuffix);
        } else if (StringUtils.isEmpty(mediaName)) {
            videoName = String.valueOf(System.currentTimeMillis());
        } else {
            videoName = StringUtils.getFileNameByPath(mediaName, needSuffix);
        }
        return videoName;
    }

    /**
     * 获取远程地址列表
     */
    private void getRemoteVideoUrlList() {
        // Sends every item's original URL in one request but uses only the first returned entry.
        // Its URL is handed to loadVideoThumbnailImage on a worker thread, because frame
        // extraction reads the video through MediaMetadataRetriever and blocks. setRichVideoImage
        // calls this each time a video page has no local picture, with no flag to stop repeats.
        Map<String, Object> parameters = new HashMap<>();
        List<String> urlList = new ArrayList<>();
        for (RichMediaBean bean : mediaBeanList) {
            urlList.add(bean.getOriginalMediaUrl());
        }
        parameters.put("urls", urlList);
        parameters.put("ratio", 10);
        RetrofitHandler.getService(OSSInterface.class)
                .getMediaUrlList(parameters)
                .subscribe(new DefaultSubscriber<JsonObjectResult<List<UrlWithTokenBean>>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<List<UrlWithTokenBean>> data) {
                        super.onSuccess(data);
                        final List<UrlWithTokenBean> path = data.getData();
                        // A null or empty result list gets the same toast as a failed request.
                        if (path != null && path.size() > 0) {
                            ThreadUtil.executeChildThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadVideoThumbnailImage(path.get(0).getOriginalMediaUrl());
                                }
                            });
                        } else {
                            ToastUtil.showToast("缩略图加载失败");
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        ToastUtil.showToast("缩略图加载失败");
                    }
                });
    }

    /**
     * 加载视频图像
     */
    private void loadVideoThumbnailImage(String videoUrl) {
        // The thumbnail path always comes from the first list entry, with needSuffix false, which
        // is the name setRichVideoImage looks for. If that file already exists nothing more is
        // done.
        String saveVideoThumb = Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH +
                videoName(mediaBeanList.get(0).getOriginalMediaUrl(), mediaBeanList.get(0).getMediaName(), false);
        File videoThumbFile = new File(saveVideoThumb);
        if (videoThumbFile.exists()) {
            return;
        }

        try {
            // Blocking call, so this method runs on the worker thread that getRemoteVideoUrlList
            // starts. A null frame ends the method with nothing saved.
            Bitmap localThumbnail = loadVideoBitmap(videoUrl);
            if (localThumbnail == null) {
                return;
            }
            saveVideoThumb = saveVideoThumbnailToLocalPath(localThumbnail,
                    videoName(mediaBeanList.get(0).getOriginalMediaUrl(), mediaBeanList.get(0).getMediaName(), false));
            final String finalSaveVideoThumb = saveVideoThumb;
            // Pages carry their position as view id, so id 0 finds the first page only while the
            // pager keeps it attached. Otherwise the frame is only saved to disk, and
            // setRichVideoImage picks it up the next time that page is created.
            final View view = mViewPager.findViewById(0);
            if (view != null && view.getTag() != null) {
                final ImageAdapter.ViewHolder holder = (ImageAdapter.ViewHolder) view.getTag();
                // Glide 只能在主线程加载到控件
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(ImageListPagerPreviewActivity.this)
                                .load(finalSaveVideoThumb)
                                .centerCrop()
                                .error(R.drawable.ease_default_image)    //异常显示图像为默认图像
                                .into(holder.videoThumb);
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
    }

    private Bitmap loadVideoBitmap(String videoUrl) {
        // Returns one frame of the video at videoUrl, or null. The empty header map selects the
        // setDataSource overload for network URLs, and getFrameAtTime with no argument returns a
        // representative frame. Any failure becomes a null result, and release runs in finally on
        // both paths.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoUrl, new HashMap<String, String>());
            return mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception ex) {
            // 视频文件可能已损坏，捕获所有异常并记录
            LogUtil.e(TAG, ex.getMessage(), true);
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                LogUtil.d(TAG, e.getMessage());
            }
        }
        return null;
    }

    /**
     * Writes the frame as a quality-100 JPEG into the thumbnail folder under external storage,
     * creating the folder if needed, and returns the path. An existing file of that name is
     * returned untouched and never overwritten. If the file cannot be opened the result is an
     * empty string. On a write error the stream is closed, the partial file deleted and an empty
     * string returned.
     */
    private String saveVideoThumbnailToLocalPath(Bitmap videoThumbnail, String videoName) {
        String imagePath;
        File newThumbnailsDir;
        newThumbnailsDir = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH);
        if (!newThumbnailsDir.exists()) {
            newThumbnailsDir.mkdirs();
        }
        imagePath = newThumbnailsDir + File.separator + videoName;
        File f2 = new File(imagePath);
        if (f2.exists()) {
            return f2.toString();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f2);
            videoThumbnail.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            out = null;
            return f2.toString();
        } catch (FileNotFoundException e) {
            LogUtil.d(TAG, e.getMessage());
        } catch (IOException e) {
            LogUtil.d(TAG, e.getMessage());
            // Uses the adapter's closeQuietly, which exists because onCreate creates mImageAdapter
            // before any request can be made.
            mImageAdapter.closeQuietly(out);
            f2.delete();
        }
        return "";
    }

    private void setViewData() {
        // Example: with five items and mCurrentIndex 2 the title is the prefix plus (3/5); with a
        // single item it is the prefix alone.
        if (mediaBeanList.size() > 1) {
            tvTitle.setText("预览" + "(" + (mCurrentIndex + 1) + "/" + mediaBeanList.size() + ")");
        } else {
            tvTitle.setText("预览");
        }
        // Legacy content has no capture time or place, so the whole row is removed. Otherwise an
        // empty field is made INVISIBLE rather than GONE, so it keeps its space in the row.
        if (isOldImage) {
            layoutTimeAndLocation.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEmpty(richImageContent.getHandClapTime())) {
                time.setVisibility(View.INVISIBLE);
            } else {
                time.setVisibility(View.VISIBLE);
                time.setText(richImageContent.getHandClapTime());
            }

            if (StringUtils.isEmpty(richImageContent.getHandClapLocation())) {
                location.setVisibility(View.INVISIBLE);
            } else {
                location.setVisibility(View.VISIBLE);
                location.setText(richImageContent.getHandClapLocation());
            }
        }

        // Without a digest, both the digest and the label row are hidden, and setViewData never
        // makes the label row visible again, so tags added below stay hidden in that case. With a
        // digest, the text is a fixed prefix, the operator name, a full-width colon and the
        // digest.
        if (StringUtils.isEmpty(richImageContent.getDigest())) {
            digest.setVisibility(View.GONE);
            layoutBottomLabel.setVisibility(View.GONE);
        } else {
            digest.setText("来自" + richImageContent.getOperatorName() + "：" + richImageContent.getDigest());
        }
        
        setUserAvatar();
        List<LabelInfo> tabList = richImageContent.getTabList();
        if (tabList == null || tabList.size() == 0) {
            layoutBottomLabel.setVisibility(View.GONE);
        } else {
            // The divider between digest and labels appears only when both are present.
            if (digest.getVisibility() == View.VISIBLE) {
                labelLine.setVisibility(View.VISIBLE);
            }
            // Each tag becomes a single-line white 12sp TextView, ellipsized at the end, with 8dp
            // padding on a rounded translucent background. The first label gets no left margin and
            // the rest 10dp, so spacing only appears between labels.
            for (int ii = 0; ii < tabList.size(); ++ii) {
                TextView textView = new TextView(this);
                textView.setText(tabList.get(ii).getTagName());
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setTextSize(12);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setPadding(WindowUtils.dp2px(8), WindowUtils.dp2px(8),
                        WindowUtils.dp2px(8), WindowUtils.dp2px(8));
                textView.setBackground(getResources().getDrawable(R.drawable.shape_solid_40_transmit_radius_3dp));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = WindowUtils.dp2px(10);
                params.bottomMargin = WindowUtils.dp2px(10);
                if (ii > 0) {
                    params.leftMargin = WindowUtils.dp2px(10);
                } else {
                    params.leftMargin = 0;
                }
                layoutLabel.addView(textView, params);
            }
        }
    }

    /**
     * The fallback text for the generated avatar is the last two characters of the operator name,
     * or the whole name if it is shorter. For example, a three-character name ABC gives BC, and an
     * empty name gives an empty string.
     */
    private void setUserAvatar() {
        String letter = "";
        if (!StringUtils.isEmpty(richImageContent.getOperatorName())) {
            if (richImageContent.getOperatorName().length() > 2) {
                letter = richImageContent.getOperatorName().substring(richImageContent.getOperatorName().length() - 2);
            } else {
                letter = richImageContent.getOperatorName();
            }
        }
        // A locally stored avatar file, keyed by operator user id, is preferred; otherwise the
        // operator URL is loaded. Both paths show worker_img while loading and an
        // ImageUtils.createNameImage picture on error.
        File f = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/"
                + richImageContent.getOperatorUserId() + "/"
                + "user_" + richImageContent.getOperatorUserId());
        if (f.exists()) {
            Glide.with(this)
                    .load(f)
                    .placeholder(R.drawable.worker_img)
                    .error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(richImageContent.getOperatorUserId(), letter, 8)))
                    .into(avatar);
        } else {
            Glide.with(this)
                    .load(richImageContent.getOperatorUrl())
                    .placeholder(R.drawable.worker_img)
                    .error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(richImageContent.getOperatorUserId(), letter, 8)))
                    .into(avatar);
        }
    }

    /**
     * 设置头部和底部布局的内边距，避开状态栏和导航栏
     */
    private void setRootViewPaddingToAndBottom() {
        // The header always gets top padding equal to the status bar height. The footer's padding
        // changes only when a navigation bar height above zero is reported; otherwise it keeps the
        // layout's own padding.
        topView.setPadding(0, statusBarHeight, 0, 0);
        if (navigationBarHeight > 0) {
            bottomView.setPadding(0, WindowUtils.dp2px(10), 0, navigationBarHeight);
        }
    }

    /**
     * 停止加载
     */
    @Override
    protected void onDestroy() {
        // Drops every pending runnable on this handler, including the 200 ms setup and the 500 ms
        // margin update, so neither runs on a destroyed activity.
        if (mHanlder != null) {
            mHanlder.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After 500 ms, each attached page whose show-original button is visible gets a new bottom
        // margin: footer height, minus the label row height while hidden, plus dp2px(50). Example:
        // a 300 px footer, an 80 px label row and 150 px for dp2px(50) give 370 px when hidden and
        // 450 px when shown. The value is also stored in marginBottom for pages created later.
        mHanlder.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mViewPager != null) {
                    for (int i = 0; i < mViewPager.getChildCount(); ++i) {
                        // Every pager child must carry a ViewHolder tag, which newView sets on
                        // each page it builds.
                        ImageAdapter.ViewHolder holder = (ImageAdapter.ViewHolder) mViewPager.getChildAt(i).getTag();
                        if (holder.showPrimary.getVisibility() == View.VISIBLE) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.showPrimary.getLayoutParams();
                            marginBottom = bottomView.getHeight() - (hideView ? layoutBottomLabel.getHeight() : 0) + WindowUtils.dp2px(50);
                            params.bottomMargin = marginBottom;
                            holder.showPrimary.setLayoutParams(params);
                        }
                    }
                }
            }
        }, 500);
    }

    /**
     * Only onPageSelected does work: it records the new index and rewrites the title with the
     * counter, so position 0 of 4 gives (1/4).
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        //当滑动或者点击viewpager中的页面时，该方法回被调用。state有三个值：0（space），1（正在滑动），2（滑动完毕）
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        //当前页面被滑动时调用，position 表示当前第几页，positionOffset 表示移动的百分比（0-1），positionOffsetPixels 表示移动的像素
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        //此方法是页面跳转完后被调用，position 表示当前哪一页
        @Override
        public void onPageSelected(int position) {
            mCurrentIndex = position;
            tvTitle.setText("预览" + "(" + (mCurrentIndex + 1) + "/" + mediaBeanList.size() + ")");
        }
    };

    /**
     * The entries depend on the content. Legacy content has no comment entry, and when the first
     * item's media type is 1, which updatePhotoView treats as video, the save-photo entry is
     * dropped. Only the first item is checked, so a mixed list follows whatever its first entry
     * is.
     */
    public void showMenuItem() {
        String[] items;
        if (isOldImage) {
            items = new String[]{"转存到智文", "保存照片"};
        } else {
            if (mediaBeanList != null && mediaBeanList.size() > 0 &&
                    "1".equals(mediaBeanList.get(0).getMediaType())) {
                items = new String[]{"评论", "转存到智文"};
            } else {
                items = new String[]{"评论", "转存到智文", "保存照片"};
            }
        }
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.addItems(items);
        actionSheet.setItemClickListener(new ActionSheet.MenusItemClickListener() {
            @Override
            public void onItemClick(int which, View itemView) {
                // The tapped entry is matched by its displayed text, so these strings must equal
                // the ones added to items exactly.
                String text = ((TextView) itemView).getText().toString();
                if ("评论".equals(text)) {
                    // When opened with the microApp source type, the comment entry only closes
                    // this screen.
                    if("microApp".equals(fromType)){
                        finish();
                    }else{
                        // The comment page gets the message id, a fixed fromType of preview and,
                        // when a current company exists, its corpId.
                        Map<String, String> params = new HashMap<>();
                        params.put("messageInfoId", richImageContent.getMessageInfoId());
                        params.put("fromType", "preview");
                        CompanyUserMessage companyUserMessage = PrefManager.getCurrentCompany();
                        if (companyUserMessage != null) {
                            params.put("corpId", companyUserMessage.getCorpId());
                            // The micro app is looked up by name for the current company and
                            // account. Its home page URL then gets a detail path with exactly one
                            // slash: both a/b/ and a/b become a/b/detail. The change is made with
                            // setHomePageUrl on the MicroApp object returned by DataCenter.
                            MicroApp picStepCounter = DataCenter.instance().getMicroAppByName(companyUserMessage.getCorpId(), companyUserMessage.getAccountId(), "随手拍");
                            if (picStepCounter.getHomePageUrl().endsWith("/")) {
                                picStepCounter.setHomePageUrl(picStepCounter.getHomePageUrl() + "detail");
                            } else {
                                picStepCounter.setHomePageUrl(picStepCounter.getHomePageUrl() + "/detail");
                            }

                            //去随手拍评论
                            NetUtil.toMicroApp(ImageListPagerPreviewActivity.this, picStepCounter, params, true);
                        } else {
                            ToastUtil.showToast("您没有随手拍微应用，无法进行评论");
                        }
                    }
                } else if ("转存到智文".equals(text)) {
                    // Opens an implicit intent whose action is the package name plus a fixed
                    // suffix, passing choose_file false with a name, URL and size. These come from
                    // the content itself for legacy images, else from the item at mCurrentIndex.
                    Intent intent = new Intent(ImageListPagerPreviewActivity.this.getPackageName() + ".zhiWenChooseActivity");
                    intent.putExtra("choose_file", false);
                    if (isOldImage) {
                        intent.putExtra("save_file_name", richImageContent.getTitle());
                        intent.putExtra("save_file_url", richImageContent.getUrl());
                        intent.putExtra("save_file_size", richImageContent.getSize());
                    } else {
                        RichMediaBean imageBean = mediaBeanList.get(mCurrentIndex);
                        intent.putExtra("save_file_name", imageBean.getMediaName());
                        intent.putExtra("save_file_url", imageBean.getOriginalMediaUrl());
                        intent.putExtra("save_file_size", imageBean.getSize());
                    }
                    ImageListPagerPreviewActivity.this.startActivity(intent);
                } else if ("保存照片".equals(text)) {
                    // The saved file name is always derived from the content's own url and title,
                    // not from the current page's bean, while the download below uses the current
                    // bean's URL.
                    String saveImageName = mImageAdapter.imageName(richImageContent.getUrl(), richImageContent.getTitle(), true);
                    if (isOldImage) {
                        // Legacy path: if the album already has the file, SDCardUtils is given it
                        // and a toast shows its location. Otherwise a temporary RichMediaBean
                        // wrapping the content's url, title and size is fetched with isToLoad
                        // true, which copies it into the album.
                        File photoDir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/" + saveImageName);
                        if (photoDir.exists()) {
                            SDCardUtils.sendImageOrVideoBroadCastToSystem(ImageListPagerPreviewActivity.this, photoDir);
                            ToastUtil.showToast("图片已成功保存至:" + "内部存储/ZhiXin/Download/智信相册/" + saveImageName);
                        } else {
                            if (StringUtils.isEmpty(richImageContent.getUrl())) {
                                ToastUtil.showToast("远程路径已失效,下载失败");
                                return;
                            }
                            RichMediaBean richMediaBean = new RichMediaBean("", richImageContent.getUrl(),
                                    "", richImageContent.getTitle(), "", "", "",
                                    "", richImageContent.getSize());
                            mImageAdapter.getRemoteUrl(true, richMediaBean, mViewPager.findViewById(mCurrentIndex));
                        }
                    } else {
                        RichMediaBean richMediaBean = mediaBeanList.get(mCurrentIndex);
                        File photoDir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/" + saveImageName);
                        if (photoDir.exists()) {
                            SDCardUtils.sendImageOrVideoBroadCastToSystem(ImageListPagerPreviewActivity.this, photoDir);
                            ToastUtil.showToast("图片已成功保存至:" + "内部存储/ZhiXin/Download/智信相册/" + saveImageName);
                        } else {
                            if (StringUtils.isEmpty(richMediaBean.getOriginalMediaUrl())) {
                                ToastUtil.showToast("远程路径已失效,下载失败");
                                return;
                            }
                            // A copy already in the preview cache goes straight to the album
                            // without a new download. Otherwise the current page is found by its
                            // view id and the original is fetched.
                            File currentFile = new File(BaseStorageUtils.getPreviewCacheDirectory(), saveImageName);
                            if (currentFile.exists()) {
                                mImageAdapter.copyFile(currentFile, saveImageName, true);
                            } else {
                                mImageAdapter.getRemoteUrl(true, richMediaBean, mViewPager.findViewById(mCurrentIndex));
                            }
                        }
                    }
                }
            }

            @Override
            public void onButtonClickDismiss() {
            }
        });
        // Tapping outside the sheet closes it.
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
    }

    /**
     * 预览图像适配器
     */
    private class ImageAdapter extends PagerAdapter {
        /**
         * 创建页面视图
         *
         * @param context
         * @return
         */
        private View newView(final Context context) {
            // Inflates one page and stores its child views in a ViewHolder set as the view's tag,
            // which other methods read back with getTag. Zoom is limited to scales from 2 to 10.
            // Tapping the photo or video frame toggles the header and footer unless a toggle
            // animation is still running.
            View convertView = null;
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.rich_image_item_view, null);
            final ViewHolder holder = new ViewHolder();
            holder.progressBar = (LinearLayout) convertView.findViewById(R.id.load_progressBar);
            holder.progressText = (TextView) convertView.findViewById(R.id.tv_percent);
            holder.photoView = (SubsamplingScaleImageView) convertView.findViewById(R.id.rc_photoView);
            holder.mCountDownView = (TextView) convertView.findViewById(R.id.rc_count_down);
            holder.showPrimary = (TextView) convertView.findViewById(R.id.tv_show_primary_image);
            holder.videoThumb = (ImageView) convertView.findViewById(R.id.iv_video_thumb);
            holder.btnPlayVideo = (ImageView) convertView.findViewById(R.id.btn_play_video);
            holder.photoView.setMaxScale(10);
            holder.photoView.setMinScale(2);
            holder.photoView.setMaxScale(10);
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!animatorFinish) {
                        return;
                    }
                    hideTopViewAnimator();

                }
            });
            // Hides and disables itself first so repeated taps cannot start parallel downloads. It
            // then fetches the current item with isToLoad false, which saves into the preview
            // cache. When no URL exists it returns after a toast, leaving the button hidden and
            // disabled.
            holder.showPrimary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.showPrimary.setVisibility(View.GONE);
                    holder.showPrimary.setEnabled(false);
                    RichMediaBean richMediaBean;
                    if (isOldImage) {
                        if (StringUtils.isEmpty(richImageContent.getUrl())) {
                            ToastUtil.showToast("远程路径已失效,下载失败");
                            return;
                        }
                        richMediaBean = new RichMediaBean("", richImageContent.getUrl(),
                                "", richImageContent.getTitle(), "", "", "",
                                "", richImageContent.getSize());
                    } else {
                        richMediaBean = mImageAdapter.getItem(mCurrentIndex);
                        if (richMediaBean == null || richMediaBean.getOriginalMediaUrl() == null) {
                            ToastUtil.showToast("远程路径已失效,下载失败");
                            return;
                        }
                    }
                    getRemoteUrl(false, richMediaBean, mViewPager.findViewById(mCurrentIndex));

                }
            });
            holder.videoThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!animatorFinish) {
                        return;
                    }
                    hideTopViewAnimator();

                }
            });
            holder.btnPlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remembered before the player starts so the exit shared-element callback can
                    // map share_view back to this frame view on return. The player receives the
                    // original URL, REMOTE_PATH_NEED_DECRYPT set to true, the media name, an empty
                    // thumbnail and the local path.
                    sharedElementView = holder.videoThumb;
                    RichMediaBean richMediaBean = mImageAdapter.getItem(mCurrentIndex);
                    //播放视频
                    Intent intent = new Intent(ImageListPagerPreviewActivity.this, VideoPlayerEnlargeActivity.class);
                    intent.putExtra(VideoPlayerEnlargeActivity.REMOTE_PATH, richMediaBean.getOriginalMediaUrl());
                    intent.putExtra(VideoPlayerEnlargeActivity.REMOTE_PATH_NEED_DECRYPT, true);
                    intent.putExtra(VideoPlayerEnlargeActivity.SAVE_NAME, richMediaBean.getMediaName());
                    intent.putExtra(VideoPlayerEnlargeActivity.THUMBNAIL_IMAGE, "");
                    intent.putExtra(VideoPlayerEnlargeActivity.LOCATION_PATH, richMediaBean.getLocalMediaPath());
                    // The transition name share_view must match the name put into the map in
                    // setSharedElement.
                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(ImageListPagerPreviewActivity.this, holder.videoThumb, "share_view");
                    startActivity(intent, compat.toBundle());

                }
            });

            convertView.setTag(holder);
            return convertView;
        }

        /**
         * 获取媒体数据
         *
         * @param position
         * @return
         */
        public RichMediaBean getItem(int position) {
            // Returns the list entry directly; for legacy content that is the null placeholder.
            return mediaBeanList.get(position);
        }

        @Override
        public int getCount() {
            return mediaBeanList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds a new page on every call and fills it for the position before setting its id
            // to that position. findViewById(position) elsewhere depends on this and finds a page
            // only while the pager keeps it attached.
            View view = newView(container.getContext());
            updatePhotoView(position, view);
            view.setId(position);
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes any notifyDataSetChanged rebuild every page instead of keeping
            // existing ones.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not recycled; a removed page is dropped, and instantiateItem builds a new
            // one when it is needed again.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own root view, as returned by instantiateItem.
            return view == object;
        }

        /**
         * Child views of one page. showPrimary is the show-original button whose bottom margin
         * follows marginBottom, and progressBar with progressText shows the download percentage.
         */
        public class ViewHolder {
            ImageView btnPlayVideo;//播放视频按钮
            TextView mCountDownView;
            SubsamplingScaleImageView photoView;
            LinearLayout progressBar;
            TextView progressText;
            TextView showPrimary;
            ImageView videoThumb;//视频缩略图
        }

        /**
         * 根据位置获取图片视图的引用
         *
         * @param position
         * @param view
         */
        private void updatePhotoView(final int position, View view) {
            // Decides what a page shows and stops at the first hit. For images it tries the local
            // media path, the album folder (name with suffix), the preview cache (only when an
            // original URL exists), then the thumbnail folder (name without suffix). The first
            // three hide the progress bar and the show-original button because the full image is
            // on disk. A thumbnail keeps the button so the original can still be fetched.
            final ViewHolder holder = (ViewHolder) view.getTag();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.showPrimary.getLayoutParams();
            // Applies the current marginBottom before the page is filled, so pages built after a
            // toggle line up with those already shown.
            params.bottomMargin = marginBottom;
            holder.showPrimary.setLayoutParams(params);
            if (isOldImage) {
                oldVersionImage(holder);
            } else {
                final RichMediaBean richMediaBean = mediaBeanList.get(position);
                // A media type of 1 is handled as video; any other value, including null, is
                // handled as an image.
                if("1".equals(richMediaBean.getMediaType())){
                    setViewType(holder, false);
                    setRichVideoImage(holder, richMediaBean);
                }else{
                    setViewType(holder, true);
                    String localMediaPath = richMediaBean.getLocalMediaPath();
                    if (!StringUtils.isEmpty(localMediaPath) && new File(localMediaPath).exists()) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.showPrimary.setVisibility(View.GONE);
                        holder.photoView.setImage(ImageSource.uri(localMediaPath));
                        return;
                    }
                    //查找本地相册
                    String saveImageName = imageName(richMediaBean.getOriginalMediaUrl(), richMediaBean.getMediaName(), true);
                    File downloadFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/" + saveImageName);
                    if (downloadFile.exists()) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.showPrimary.setVisibility(View.GONE);
                        holder.photoView.setImage(ImageSource.uri(downloadFile.toString()));
                        return;
                    }

                    //查找预览文件夹
                    if (!StringUtils.isEmpty(richMediaBean.getOriginalMediaUrl())) {
                        downloadFile = new File(BaseStorageUtils.getPreviewCacheDirectory(), saveImageName);
                        if (downloadFile.exists()) {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.showPrimary.setVisibility(View.GONE);
                            holder.photoView.setImage(ImageSource.uri(downloadFile.toString()));
                            return;
                        }
                    }
                    //查找缩略图
                    String thumbnailImageName = imageName(richMediaBean.getOriginalMediaUrl(), richMediaBean.getMediaName(), false);
                    localMediaPath = Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + thumbnailImageName;
                    File thumbnailImageFile = new File(localMediaPath);
                    if (thumbnailImageFile.exists()) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.photoView.setImage(ImageSource.uri(thumbnailImageFile.toString()));
                    } else {
                        // With no thumbnail on disk, one batch request for all items is made per
                        // activity. The flag is set before the request, so pages built while it is
                        // in flight do not send another.
                        if (!isLoadAllUrlWithToken) {
                            isLoadAllUrlWithToken = true;
                            getRemoteUrlList();
                        }
                    }
                }
            }
        }

        /**
         * 设置视频或图片视图显示隐藏
         *
         * @param holder
         * @param isImage
         */
        private void setViewType(ViewHolder holder, boolean isImage) {
            // Images show the zoomable view and the show-original button. Videos show the frame
            // view and play button and hide the countdown, the zoomable view and the button. The
            // countdown view is left untouched for images.
            if (isImage) {
                holder.btnPlayVideo.setVisibility(View.GONE);
                holder.videoThumb.setVisibility(View.GONE);
                holder.photoView.setVisibility(View.VISIBLE);
                holder.showPrimary.setVisibility(View.VISIBLE);
            } else {
                holder.btnPlayVideo.setVisibility(View.VISIBLE);
                holder.videoThumb.setVisibility(View.VISIBLE);

                holder.mCountDownView.setVisibility(View.GONE);
                holder.photoView.setVisibility(View.GONE);
                holder.showPrimary.setVisibility(View.GONE);
            }
        }

        /**
         * 老版本图片
         *
         * @param holder
         */
        private void oldVersionImage(ViewHolder holder) {
            // A legacy page shows an album copy named after the content URL at full size and hides
            // the button. Failing that it shows the decoded Base64 thumbnail, or a default
            // drawable when that is missing or will not decode, and leaves the button visible.
            setViewType(holder, true);
            String saveImageName = null;
            if (!StringUtils.isEmpty(richImageContent.getUrl())) {
                saveImageName = imageName(richImageContent.getUrl(), null, true);
                File f = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/" + saveImageName);
                if (f.exists()) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.showPrimary.setVisibility(View.GONE);
                    holder.photoView.setImage(ImageSource.uri(f.toString()));
                    return;
                }
            }
            if (StringUtils.isEmpty(thumbnailImageBase64)) {
                holder.photoView.setImage(ImageSource.resource(R.drawable.ease_default_image));
            } else {
                Bitmap thumbnailBitmap = stringToBitmap();
                if (thumbnailBitmap == null) {
                    holder.photoView.setImage(ImageSource.resource(R.drawable.ease_default_image));
                } else {
                    holder.photoView.setImage(ImageSource.bitmap(thumbnailBitmap));
                }
            }
        }

        /**
         * 设置视频首帧
         *
         * @param holder
         * @param richMediaBean
         */
        private void setRichVideoImage(ViewHolder holder, RichMediaBean richMediaBean) {
            //查找缩略图
            String thumbnailImageName = videoName(richMediaBean.getOriginalMediaUrl(), richMediaBean.getMediaName(), false);
            // Looks for a picture for the frame view in this order: a saved thumbnail (no suffix),
            // the item's local media path, the album video folder (with suffix), then the
            // individual cache directory (no suffix). The last two checks appear twice because
            // they run both when a local path is set but missing and when none is set. If nothing
            // is found, the default image is shown and getRemoteVideoUrlList starts saving a frame
            // for later.
            File localMediaPath = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + thumbnailImageName);
            if (localMediaPath.exists()) {
                Glide.with(ImageListPagerPreviewActivity.this)
                        .load(localMediaPath)
                        .centerCrop()
                        .into(holder.videoThumb);
            } else {
                if (!StringUtils.isEmpty(richMediaBean.getLocalMediaPath())) {
                    if (new File(richMediaBean.getLocalMediaPath()).exists()) {
                        Glide.with(ImageListPagerPreviewActivity.this)
                                .load(richMediaBean.getLocalMediaPath())
                                .centerCrop()
                                .into(holder.videoThumb);
                    } else {
                        //查找本地相册
                        String saveVideoName = videoName(richMediaBean.getOriginalMediaUrl(), richMediaBean.getMediaName(), true);
                        File downloadFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信视频/" + saveVideoName);
                        if (downloadFile.exists()) {
                            Glide.with(ImageListPagerPreviewActivity.this)
                                    .load(downloadFile)
                                    .centerCrop()
                                    .into(holder.videoThumb);
                        } else {
                            File individualCacheDirectory = BaseStorageUtils.getIndividualCacheDirectory(ImageListPagerPreviewActivity.this);
                            //查找媒体文件夹
                            downloadFile = new File(individualCacheDirectory, videoName(richMediaBean.getOriginalMediaUrl(), richMediaBean.getMediaName(), false));
                            if (downloadFile.exists()) {
                                Glide.with(ImageListPagerPreviewActivity.this)
                                        .load(downloadFile)
                                        .centerCrop()
                                        .into(holder.videoThumb);
                            } else {
                                holder.videoThumb.setImageResource(R.drawable.ease_default_image);
                                getRemoteVideoUrlList();
                            }
                        }
                    }
                } else {
                    //查找本地相册
                    String saveVideoName = videoName(richMediaBean.getOriginalMediaUrl(), richMediaBean.getMediaName(), true);
                    File downloadFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信视频/" + saveVideoName);
                    if (downloadFile.exists()) {
                        Glide.with(ImageListPagerPreviewActivity.this)
                                .load(downloadFile)
                                .centerCrop()
                                .into(holder.videoThumb);
                    } else {
                        File individualCacheDirectory = BaseStorageUtils.getIndividualCacheDirectory(ImageListPagerPreviewActivity.this);
                        //查找媒体文件夹
                        downloadFile = new File(individualCacheDirectory, videoName(richMediaBean.getOriginalMediaUrl(), richMediaBean.getMediaName(), false));
                        if (downloadFile.exists()) {
                            Glide.with(ImageListPagerPreviewActivity.this)
                                    .load(downloadFile)
                                    .centerCrop()
                                    .into(holder.videoThumb);
                        } else {
                            holder.videoThumb.setImageResource(R.drawable.ease_default_image);
                            getRemoteVideoUrlList();
                        }
                    }
                }
            }
        }

        /**
         * 获取原图名字
         */
        private String imageName(String cacheKey, String mediaName, boolean needSuffix) {
            // Same rule as videoName: URL first, then media name, then a timestamp. Album and
            // preview-cache names use needSuffix true and thumbnail names false, so one item maps
            // to different file names in different folders.
            String saveImageName;
            if (!StringUtils.isEmpty(cacheKey)) {
                saveImageName = StringUtils.getFileNameByPath(cacheKey, needSuffix);
            } else if (StringUtils.isEmpty(mediaName)) {
                saveImageName = String.valueOf(System.currentTimeMillis());
            } else {
                saveImageName = StringUtils.getFileNameByPath(mediaName, needSuffix);
            }
            return saveImageName;
        }

        /**
         * 获取媒体远程地址
         */
        private void getRemoteUrl(final boolean isToLoad, final RichMediaBean richMediaBean, final View view) {
            // Asks the server for a usable URL for one item's original, then downloads it through
            // loadImage. isToLoad true means saving to the album; false means loading a preview
            // into the cache. The progress bar shows at once. On an empty answer or a failed
            // request it is hidden and the show-original button is re-enabled, and the button is
            // made visible again only in preview mode.
            Map<String, String> params = new HashMap<>();
            params.put("url", richMediaBean.getOriginalMediaUrl());
            // view must be an attached page with a ViewHolder tag; callers pass findViewById of
            // the current index.
            final ImageAdapter.ViewHolder holder = (ImageAdapter.ViewHolder) view.getTag();
            holder.progressBar.setVisibility(View.VISIBLE);
            RetrofitHandler.getService(OSSInterface.class)
                    .getMediaUrl(params)
                    .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<String> data) {
                            super.onSuccess(data);
                            String path = data.getData();
                            if (!StringUtils.isEmpty(path)) {
                                loadImage(isToLoad, richMediaBean, view, path);
                            } else {
                                holder.progressBar.setVisibility(View.GONE);
                                holder.showPrimary.setEnabled(true);
                                if (!isToLoad) {
                                    holder.showPrimary.setVisibility(View.VISIBLE);
                                }
                                ToastUtil.showToast("远程路径已失效,下载失败");
                            }
                        }

                        @Override
                        public void onFail(Throwable t) {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.showPrimary.setEnabled(true);
                            if (!isToLoad) {
                                holder.showPrimary.setVisibility(View.VISIBLE);
                            }
                            ToastUtil.showToast(R.string.net_unconnect_error);
                        }
                    });
        }

        /**
         * 获取远程地址列表
         */
        private void getRemoteUrlList() {
            // One request for signed URLs of all items. Thumbnail URLs are copied back by index
            // only when the response has the same length as mediaBeanList, since position is the
            // only link between the two lists. loadThumbnailImage then runs on a worker thread
            // because it blocks on Glide.
            Map<String, Object> parameters = new HashMap<>();
            List<String> urlList = new ArrayList<>();
            for (RichMediaBean bean : mediaBeanList) {
                urlList.add(bean.getOriginalMediaUrl());
            }
            parameters.put("urls", urlList);
            parameters.put("ratio", 10);
            RetrofitHandler.getService(OSSInterface.class)
                    .getMediaUrlList(parameters)
                    .subscribe(new DefaultSubscriber<JsonObjectResult<List<UrlWithTokenBean>>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<List<UrlWithTokenBean>> data) {
                            super.onSuccess(data);
                            List<UrlWithTokenBean> urlList = data.getData();
                            if (urlList != null && urlList.size() > 0) {
                                // On a length mismatch no URLs are copied, and loadThumbnailImage
                                // loads whatever thumbnail URL each bean already holds.
                                if (urlList.size() == mediaBeanList.size()) {
                                    for (int ii = 0; ii < urlList.size(); ++ii) {

                                        mediaBeanList.get(ii).setThumbnailMediaUrl(urlList.get(ii).getThumbnailMediaUrl());
                                    }
                                }
                                ThreadUtil.executeChildThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadThumbnailImage();
                                    }
                                });
                            } else {
                                ToastUtil.showToast("缩略图加载失败");
                            }
                        }

                        @Override
                        public void onFail(Throwable t) {
                            ToastUtil.showToast("缩略图加载失败");
                        }
                    });
        }

        /**
         * 加载图像
         */
        private void loadThumbnailImage() {
            // Runs on a worker thread. For each item with no saved thumbnail it downloads the
            // thumbnail URL synchronously with Glide's blocking get and saves it as a JPEG.
            // Integer.MIN_VALUE for both sizes is the value Glide 3 treats as the original size. A
            // failure for one item is logged and the loop moves on.
            for (int i = 0; i < mediaBeanList.size(); ++i) {
                String saveThumbImage = Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH +
                        imageName(mediaBeanList.get(i).getOriginalMediaUrl(), mediaBeanList.get(i).getMediaName(), false);
                File imageThumbFile = new File(saveThumbImage);
                if (imageThumbFile.exists()) {
                    continue;
                }

                try {
                    Bitmap localThumbnail = Glide.with(ImageListPagerPreviewActivity.this)
                            .load(mediaBeanList.get(i).getThumbnailMediaUrl())
                            .asBitmap()
                            .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    if (localThumbnail != null) {
                        saveThumbImage = saveThumbnailToLocalPath(localThumbnail,
                                imageName(mediaBeanList.get(i).getOriginalMediaUrl(), mediaBeanList.get(i).getMediaName(), false));
                        // Only pages next to the current one are refreshed: with mCurrentIndex 3,
                        // items 2, 3 and 4 qualify. Other pages pick up the saved thumbnail the
                        // next time they are created.
                        if (Math.abs(mCurrentIndex - i) < 2) {
                            final String finalSaveImage = saveThumbImage;
                            final View view = mViewPager.findViewById(i);
                            ThreadUtil.executeMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The view is looked up on the worker thread but the image is
                                    // set on the main thread, and a page no longer in the pager is
                                    // skipped.
                                    if (view != null && view.getTag() != null) {
                                        ImageAdapter.ViewHolder holder = (ImageAdapter.ViewHolder) view.getTag();
                                        holder.photoView.setImage(ImageSource.uri(finalSaveImage));
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    LogUtil.d(TAG, e.getMessage());
                }
            }
        }

        /**
         * 保存缩略图到本地
         *
         * @param mediaParam
         * @param shotKey
         * @return
         */
        private String saveThumbnailToLocalPath(Bitmap mediaParam, String shotKey) {
            // Same contract as saveVideoThumbnailToLocalPath. It creates the thumbnail folder,
            // never overwrites an existing file and returns the path. It returns an empty string
            // when the file cannot be created, or after deleting a partial file on a write error.
            String imagePath;
            File newThumbnailsDir;
            newThumbnailsDir = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH);
            if (!newThumbnailsDir.exists()) {
                newThumbnailsDir.mkdirs();
            }
            imagePath = newThumbnailsDir + File.separator + shotKey;
            File f2 = new File(imagePath);
            if (f2.exists()) {
                return f2.toString();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(f2);
                mediaParam.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                out = null;
                return f2.toString();
            } catch (FileNotFoundException e) {
                LogUtil.d(TAG, e.getMessage());
            } catch (IOException e) {
                LogUtil.d(TAG, e.getMessage());
                closeQuietly(out);
                f2.delete();
            }
            return "";
        }

        /**
         * 加载原图
         */
        private void loadImage(final boolean isToLoad, final RichMediaBean richMediaBean, final View view, final String path) {
            // Registers a progress listener keyed by the download URL, then has Glide fetch the
            // file only. Percent updates are posted to the main thread before views are touched.
            // The listener is removed on both success and failure, so it does not outlive the
            // request.
            final ImageAdapter.ViewHolder holder = (ImageAdapter.ViewHolder) view.getTag();
            ProgressInterceptor.addListener(path, new ProgressListener() {
                @Override
                public void onProgress(final String url, final int percent) {
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.progressText.setText(percent + "%");
                        }
                    });
                }
            });
            Glide.with(BaseUtil.getContext())
                    .load(path)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                            holder.progressBar.setVisibility(View.GONE);
                            ProgressInterceptor.removeListener(path);

                            // Glide's downloaded file is copied under the item's name with suffix
                            // into the album or the preview cache, and the copy is what gets
                            // displayed. That name is what updatePhotoView and the save menu look
                            // for later.
                            String saveImageName = imageName(richMediaBean.getOriginalMediaUrl(), richMediaBean.getMediaName(), true);
                            //复制到下载或预览文件夹
                            File newFile = copyFile(resource, saveImageName, isToLoad);
                            if (newFile != null && newFile.exists()) {
                                holder.photoView.setImage(ImageSource.uri(newFile.toString()));
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // On failure the show-original button comes back enabled so the user
                            // can retry; the error text is shown only when one exists.
                            holder.showPrimary.setVisibility(View.VISIBLE);
                            holder.showPrimary.setEnabled(true);
                            holder.progressBar.setVisibility(View.GONE);
                            ProgressInterceptor.removeListener(path);
                            if (e != null && e.getMessage() != null) {
                                ToastUtil.showToast(e.getMessage());
                            }
                        }
                    });
        }

        /**
         * 复制文件
         *
         * @param newFile
         * @param isToLoad true 下载，false 预览
         * @return
         */
        private File copyFile(File newFile, String fileName, boolean isToLoad) {
            // Copies newFile into the album folder, created if missing, when isToLoad is true, or
            // into the preview cache otherwise, overwriting any file of that name. In save mode it
            // then hands the file to SDCardUtils and shows the saved location. On any exception
            // both streams are closed quietly and the target is deleted if the output stream had
            // been opened. The File object is still returned, so callers check exists() before
            // using it.
            File targetDirPath = null;
            if (isToLoad) {
                targetDirPath = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/");
                if (!targetDirPath.exists()) {
                    targetDirPath.mkdirs();
                }
            } else {
                targetDirPath = BaseStorageUtils.getPreviewCacheDirectory();
            }
            File file = new File(targetDirPath + File.separator + fileName);
            InputStream inStream = null;
            FileOutputStream fs = null;
            try {
                inStream = new FileInputStream(newFile); //读入原文件
                fs = new FileOutputStream(file);
                // The copy uses a 2 KB buffer. Streams are closed after the loop, or in the catch
                // below on failure.
                byte[] buffer = new byte[1024 * 2];
                int length = -1;
                while ((length = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, length);
                }
                inStream.close();
                inStream = null;
                fs.close();
                fs = null;
                if (isToLoad) {
                    SDCardUtils.sendImageOrVideoBroadCastToSystem(ImageListPagerPreviewActivity.this, file);
                    ToastUtil.showToast("图片已成功保存至:" + "内部存储/ZhiXin/Download/智信相册/" + fileName);
                }
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                closeQuietly(inStream);
                if (fs != null) {
                    closeQuietly(fs);
                    file.delete();
                }
                return file;
            }
        }

        /**
         * Closes without throwing: null is ignored and an IOException is only logged. It serves
         * error paths where a stream may never have been opened.
         */
        private void closeQuietly(Closeable closeable) {
            if (closeable == null) {
                return;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtil.d(TAG, e.getMessage());
            }
        }

        /**
         * 获取旧版本图像
         *
         * @return
         */
        private Bitmap stringToBitmap() {
            // Decodes thumbnailImageBase64 with Base64.DEFAULT and turns the bytes into a Bitmap.
            // Empty input returns null without decoding, malformed Base64 is caught and also gives
            // null, and BitmapFactory returns null for bytes that are not an image.
            Bitmap bitmap = null;
            if (StringUtils.isEmpty(thumbnailImageBase64)) {
                return bitmap;
            }
            try {
                byte[] bitmapArray;
                bitmapArray = Base64.decode(thumbnailImageBase64, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * hide or show top view
         */
        public void hideTopViewAnimator() {
            // topViewHeight is a negative offset that moves the header just out of sight; with top
            // 0 and height 200 px it is -200. While hiding, the footer moves down by the label row
            // height and that row fades out, all three over 100 ms. The reverse run returns to
            // offset 0 and full opacity.
            final int topViewHeight = -topView.getTop() - topView.getHeight();
            final int labelViewHeight = layoutBottomLabel.getHeight();
            ObjectAnimator topAnimator;
            ObjectAnimator bottomAnimator;
            ObjectAnimator labelAnimator;
            if (!hideView) {
                topAnimator = ObjectAnimator.ofFloat(topView, "translationY", new float[]{0f, topViewHeight});
                bottomAnimator = ObjectAnimator.ofFloat(bottomView, "translationY", new float[]{0f, labelViewHeight});
                labelAnimator = ObjectAnimator.ofFloat(layoutBottomLabel, "alpha", new float[]{1.0f, 0f});
            } else {
                topAnimator = ObjectAnimator.ofFloat(topView, "translationY", new float[]{topViewHeight, 0f});
                bottomAnimator = ObjectAnimator.ofFloat(bottomView, "translationY", new float[]{labelViewHeight, 0f});
                labelAnimator = ObjectAnimator.ofFloat(layoutBottomLabel, "alpha", new float[]{0f, 1.0f});
            }
            AnimatorSet topBottomAnimatorSet = new AnimatorSet();
            topBottomAnimatorSet.playTogether(topAnimator, bottomAnimator, labelAnimator);
            topBottomAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // State flips only after the animation, so hideView matches what is on screen,
                    // and resetting animatorFinish lets the next tap through. Visible
                    // show-original buttons then get the same margin formula as in onResume, using
                    // the label height captured when the animation started.
                    animatorFinish = true;
                    hideView = !hideView;
                    for (int i = 0; i < mViewPager.getChildCount(); ++i) {
                        ImageAdapter.ViewHolder holder = (ImageAdapter.ViewHolder) mViewPager.getChildAt(i).getTag();
                        if (holder.showPrimary.getVisibility() == View.VISIBLE) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.showPrimary.getLayoutParams();
                            marginBottom = bottomView.getHeight() - (hideView ? labelViewHeight : 0) + WindowUtils.dp2px(50);
                            params.bottomMargin = marginBottom;
                            holder.showPrimary.setLayoutParams(params);
                        }
                    }
                }
            });

            topBottomAnimatorSet.setDuration(100);
            // Set before start, so the page listeners ignore taps during the 100 ms run.
            animatorFinish = false;
            topBottomAnimatorSet.start();
        }
    }

    /**
     * Frame view of the video page last sent to the player; mapped to share_view when this
     * activity is re-entered.
     */
    private ImageView sharedElementView = null;
    /**
     * Non-null only between onActivityReenter and the next shared-element mapping, which consumes
     * it.
     */
    private Bundle mReenterState;
    public void setSharedElement() {
        // 设置退出时的共享元素回调，返回本页时重新映射共享元素
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);

                // While finishing, no shared elements are mapped, so this screen closes without
                // one. On re-entry the default mapping is replaced by sharedElementView under
                // share_view, if one was recorded, and the re-entry state is cleared so later
                // exits are unaffected.
                if (isFinishing()) {
                    sharedElements.clear();
                } else {
                    if (mReenterState != null) {
                        sharedElements.clear();
                        if (sharedElementView != null){
                            sharedElements.put("share_view", sharedElementView);
                        }
                        mReenterState = null;
                    }

                }
            }

            @Override
            public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
                // Forces full opacity on the element before the snapshot is taken, so the snapshot
                // is not captured translucent.
                sharedElement.setAlpha(1.0f);
                return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
            }

            @Override
            public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, OnSharedElementsReadyListener listener) {
                super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);

            }
        });
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Copies the returned extras; a non-null mReenterState is what tells onMapSharedElements
        // to remap share_view.
        mReenterState = new Bundle(data.getExtras());
    }
}

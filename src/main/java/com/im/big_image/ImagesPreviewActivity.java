/*
 * Shows a swipeable full-screen preview of the images passed in the launching Intent. For each
 * page it picks the first local copy it finds (saved album file, preview cache, thumbnail or small
 * image); when none exists it asks ThumbnailImageLoadManager to fetch one. Loads finish
 * asynchronously: the manager reports thumbnail arrival, progress, success and failure as
 * OSSImageLoadEvent on the event bus, and onEventMainThread maps each remote URL back to page
 * positions and redraws them. All per-image state (load status, progress, size, GIF flag,
 * thumbnail path) lives on the shared ImagesBean list, which both the adapter and the activity
 * read and change. A bottom button offers the original image, a download button saves to a public
 * album folder, and tapping a page slides the title bar away.
 */
package com.im.big_image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.ImagesBean;

import com.gyf.immersionbar.ImmersionBar;
import com.im.base.Event;
import com.im.event_bus.EventBus;
import com.im.manager.ThumbnailImageLoadManager;
import com.im.util.ImageUtilsAngle;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.IM.R;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.subsampling_scale_image_view.ImageSource;
import com.zg.android_utils.subsampling_scale_image_view.SubsamplingScaleImageView;
import com.zg.android_utils.util_common.FileUtil;
import com.zg.android_utils.widge.HackyViewPager;
import com.zg.proxy_cache_server.BaseStorageUtils;

import greendao.bean_dao.MultiMediaSizeInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

import rx.functions.Action1;

import util.SDCardUtils;
import util.StringUtils;
import util.ThreadUtil;
import util.WindowUtils;
import util.system_bar.OnNavigationStateListener;
import util.system_bar.SystemTitleBar;
import util.toast.ToastUtil;

public class ImagesPreviewActivity extends FragmentActivity {

    private ImagesAdapter mImageAdapter;
    /**
     * Replaced in onCreate by the list from the IMAGES_BEAN extra. Every adapter position is an
     * index into this list, so its order and size must stay fixed while the pager is shown.
     */
    private List<ImagesBean> imagesBeanList = new ArrayList<>();
    /**
     * Intent extra keys: IMAGES_BEAN carries a serializable List of ImagesBean, and
     * SHOW_PAGER_INDEX carries the page to open first.
     */
    public static String IMAGES_BEAN = "images_bean";
    public static String SHOW_PAGER_INDEX = "show_pager_index";
    /**
     * Index of the page on screen. updatePrimaryButtonView compares positions with it to decide
     * whether to change the shared bottom button or only redraw a neighbouring page.
     */
    private int mCurrentIndex;
    private int statusBarHeight;
    private LinearLayout layoutTitle;
    private RelativeLayout layoutBack;
    private HackyViewPager mViewPager;
    private TextView tv_title;
    /**
     * hideView is true while the title bar is slid out. animatorFinish is false during the 100 ms
     * slide, so taps in that time are ignored and the two flags stay in step.
     */
    private boolean hideView = false, animatorFinish = true;
    private int orientation;
    private RelativeLayout layoutBottom;
    private TextView showPrimary;
    private ImageView downLoad;
    private int navigationBarHeight;
    /**
     * Lets onResume skip its first call, because the margins for the first show are applied by the
     * navigation-bar callback registered in onCreate.
     */
    private boolean isFirstResume = true;
    /**
     * Codes passed as the loadStatus argument of updatePrimaryButtonView and checked by the
     * handler. In that method only LOAD_SUCCESS (3) changes the outcome; every other value leads
     * to the same label refresh.
     */
    private final int POSITION_CHANGE = 0;
    private final int GET_LENGTH = 1;
    private final int LOAD_PROGRESS = 2;
    private final int LOAD_SUCCESS = 3;
    private final int LOAD_ERROR = 4;
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            //Save the currently selected position
            mCurrentIndex = position;
            // The counter appears only when there is more than one image, e.g. position 1 of 3
            // adds " 2/3" to the title, while a single image gets the plain title. The button then
            // shows the stored status of the newly selected page.
            tv_title.setText("预览" + (imagesBeanList.size() > 1 ? " " + (position + 1) + "/" + imagesBeanList.size() : ""));
            updatePrimaryButtonView(mCurrentIndex, 0, "");
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Views are looked up before the navigation-bar callback and initData use them, and the event
     * bus is registered before initData builds the adapter that issues load requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentNavigationBar()
                .init();
        setContentView(R.layout.activity_images_pager);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.center_in_with_alpha, R.anim.abc_fade_out);
        // The beans in this list are changed in place throughout the screen to record per-image
        // display state such as load status, progress and size.
        imagesBeanList = (List<ImagesBean>) getIntent().getSerializableExtra(IMAGES_BEAN);
        mCurrentIndex = getIntent().getIntExtra(SHOW_PAGER_INDEX, 0);
        // An out-of-range start index falls back to the first page, e.g. index 5 with three images
        // opens page 0.
        if (mCurrentIndex < 0 || mCurrentIndex >= imagesBeanList.size()) {
            mCurrentIndex = 0;
        }
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        layoutTitle = findViewById(R.id.layout_title);
        layoutBack = findViewById(R.id.layout_btn_back);
        tv_title = findViewById(R.id.tv_title);
        mViewPager = findViewById(R.id.view_pager);
        layoutBottom = findViewById(R.id.layout_bottom);
        showPrimary = findViewById(R.id.tv_primary_image);//Check the original
        downLoad = findViewById(R.id.img_down_image);
        // The callback reports whether a navigation bar exists and its height. The height is
        // stored, the orientation is read again and the bottom bar margins are recomputed, in that
        // order, because setBottomMargin uses both.
        SystemTitleBar.isNavigationBarExist(this, new OnNavigationStateListener() {

            //In the callback when the virtual key bar state changes
            @Override
            public void onNavigationState(boolean b, int height) {
                navigationBarHeight = height;
                getConfiguration();
                setBottomMargin();
            }
        });
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Fills stored sizes into the beans, wires the pager and adapter, sets the title and first
     * page, then attaches the button click handlers.
     */
    private void initData() {

        for (ImagesBean imageBean : imagesBeanList) {
            // Looks up a stored size for each remote URL so the show-original label can show the
            // file size before any download starts. Beans without stored info keep their current
            // size.
            MultiMediaSizeInfo mediaSizeInfo = DataCenter.instance().getMultiMediaSizeInfo(imageBean.getRemoteUrl());
            if (mediaSizeInfo != null) {
                imageBean.setSizeForUI(mediaSizeInfo.getSize());
            }
        }
        mViewPager.setOnPageChangeListener(mPageChangeListener);
        mImageAdapter = new ImagesAdapter();
        mViewPager.setAdapter(mImageAdapter);
        // Pads the title bar by the status bar height so its contents sit below the status bar,
        // which the immersive setup in onCreate draws over.
        layoutTitle.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        // Selecting page 0 while it is already current does not raise onPageSelected, so the title
        // for that case is set here. For any other index, setCurrentItem below triggers the
        // listener, which sets it.
        if (mCurrentIndex == 0) {
            tv_title.setText("预览" + (imagesBeanList.size() > 1 ? " " + (mCurrentIndex + 1) + "/" + imagesBeanList.size() : ""));
        }
        mViewPager.setCurrentItem(mCurrentIndex);

        buttonClickListener();
    }

    private void buttonClickListener() {
        // Each click stream lets through only the first tap in any one-second window, so a quick
        // double tap cannot start two saves or two downloads.
        RxView.clicks(layoutBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBackPressed();
            }
        });
        RxView.clicks(downLoad).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                saveImageToLocation();
            }
        });
        RxView.clicks(showPrimary).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Acts on the page on screen. Status 0 (only a preview shown) or 2 (earlier
                // failure) starts a mode-1 request for the original; status 1 (original present)
                // just hides the button.
                ImagesBean imageInfo = mImageAdapter.getItem(mCurrentIndex);
                if (imageInfo == null) {
                    return;
                }
                if (imageInfo.getLoadStatusForUI() == 0 || imageInfo.getLoadStatusForUI() == 2) {
                    // Without a remote URL nothing can be fetched, so a toast is shown and the
                    // status is left unchanged.
                    if (imageInfo.getRemoteUrl() == null) {
                        ToastUtil.showToast("远程路径已失效,下载失败");
                        return;
                    }
                    //If loading, not repeat
                    if (imageInfo.getLoadStatusForUI() == 3) {
                        return;
                    }
                    // The bean is marked as in progress before the request, so
                    // updatePrimaryButtonView shows the percentage label. A later tap then matches
                    // neither branch above and does nothing until an event changes the status.
                    imageInfo.setLoadStatusForUI(3);//请求中
                    updatePrimaryButtonView(mCurrentIndex, 2, "");
                    // Mode 1 is the show-original request; the download button uses mode 2 and
                    // page building uses mode 0 for thumbnails.
                    ThumbnailImageLoadManager.getInstance().loadImageByRemoteUrl(imageInfo.getRemoteUrl(), 1, imageInfo.getEncryptType());
                } else if (imageInfo.getLoadStatusForUI() == 1) {
                    showPrimary.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Tries sources in a fixed order and stops at the first hit. An existing local file only has
     * its path toasted, a file already in the album folder is announced to the media scanner
     * again, and a preview-cache or small-image copy is copied into the album. Only when none
     * exists is a mode-2 download requested. Each hit hides the show-original button.
     */
    private void saveImageToLocation() {
        ImagesBean imageInfo = mImageAdapter.getItem(mCurrentIndex);
        if (imageInfo == null) {
            return;
        }
        //Check if it is already loaded when current impage present.
        if (!StringUtils.isEmpty(imageInfo.getLocalPath())) {
            File loadedImage = new File(imageInfo.getLocalPath());
            if (loadedImage.exists()) {
                ToastUtil.showToast(loadedImage.getPath());
                showPrimary.setVisibility(View.GONE);
                return;
            }
        }
        // Files in the album and caches are named after the last segment of the remote URL, so the
        // same name is checked in every folder below.
        String remoteImageName = StringUtils.getFileNameByPath(imageInfo.getRemoteUrl(), true);
        File loadedImage = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/智信相册/" + remoteImageName);
        if (loadedImage.exists()) {
            SDCardUtils.sendImageOrVideoBroadCastToSystem(this, loadedImage);
            ToastUtil.showToast("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/" + remoteImageName);
            showPrimary.setVisibility(View.GONE);
            return;
        }

        File previewCache = new File(BaseStorageUtils.getPreviewCacheDirectory(), remoteImageName);
        if (previewCache.exists()) {
            // copy  preview directory => to => ZhiXin/Download/智信相册/
            copyFile(previewCache, remoteImageName, true, false, new CopyStatusListener() {
                @Override
                public void onSuccess(File currentFile) {
                    showPrimary.setVisibility(View.GONE);
                }

                @Override
                public void onError() {

                }
            });
            return;
        }

        // Unlike the other lookups in this method, this one adds ".jpg" to the name under
        // IMAGE_SMALL_PATH.
        File thumbFile = new File(Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH, remoteImageName + ".jpg");//Check if there is already a thumbnail
        if (thumbFile.exists()) {
            // copy  small Image thumb directory => to => ZhiXin/Download/智信相册/
            copyFile(thumbFile, remoteImageName, true, false, new CopyStatusListener() {
                @Override
                public void onSuccess(File currentFile) {
                    showPrimary.setVisibility(View.GONE);
                }

                @Override
                public void onError() {

                }
            });
            return;
        }
        // No local file was found but the original counts as loaded, so nothing is offered and the
        // button is hidden.
        if (imageInfo.getLoadStatusForUI() == 1) {
            showPrimary.setVisibility(View.GONE);
            return;
        }
        //If loading, not repeat
        if (imageInfo.getLoadStatusForUI() == 3) {
            return;
        }
        // Same in-progress marking as the show-original button. The request differs only in using
        // mode 2.
        imageInfo.setLoadStatusForUI(3);//请求中
        updatePrimaryButtonView(mCurrentIndex, 2, "");
        ThumbnailImageLoadManager.getInstance().loadImageByRemoteUrl(imageInfo.getRemoteUrl(), 2, imageInfo.getEncryptType());

    }

    /**
     * Routes the hardware back key through onBackPressed, so it closes with the same exit
     * animation as the on-screen back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param currentPosition update the current viewPager's clickBtn
     * @param loadStatus      0: refresh only  2: loading progress  3: loaded  4: load error
     */
    private void updatePrimaryButtonView(int currentPosition, int loadStatus, String imagePath) {
        // For the page on screen, the label comes from the bean's stored status. Status 3 shows
        // the percentage. Status 1 with loadStatus 3 shows a done label, swaps the page to the
        // downloaded file and hides the button after a second; status 1 otherwise just hides it.
        // Any other status offers the original with its size. A direct neighbour is only redrawn,
        // when loadStatus is 3 and status is 1.
        ImagesBean imagesBean = mImageAdapter.getItem(currentPosition);
        if (imagesBean == null) {
            return;
        }
        if (currentPosition == mCurrentIndex) {
            if (imagesBean.getLoadStatusForUI() == 3) {
                showPrimary.setText("下载中：" + imagesBean.getLoadProgressForUI() + "%");
                showPrimary.setVisibility(View.VISIBLE);
            } else if (imagesBean.getLoadStatusForUI() == 1) {
                if (loadStatus == 3) {
                    showPrimary.setText("已完成");
                    showPrimary.setVisibility(View.VISIBLE);
                    // Pages are found by id because instantiateItem sets each page view's id to
                    // its position. A null result means that page is not attached to the pager
                    // now, so only the bean state is kept.
                    View view = mViewPager.findViewById(currentPosition);
                    if (view != null && view.getTag() != null) {
                        ImagesAdapter.ViewHolder viewHolder = (ImagesAdapter.ViewHolder) view.getTag();
                        viewHolder.progressBar.setVisibility(View.GONE);
                        // GIF detection runs once per bean. 0 means not yet checked, and the
                        // result, 1 for GIF or 2 for not GIF, is stored so later refreshes skip
                        // the file check.
                        if (imagesBean.getImageStreamIsGifForUI() == 0) {
                            imagesBean.setImageStreamIsGifForUI(FileUtil.isGifImage(new File(imagePath)) ? 1 : 2);
                        }
                        if (imagesBean.getImageStreamIsGifForUI() == 1) {
                            viewHolder.photoView.setVisibility(View.GONE);
                            viewHolder.gifImageView.setVisibility(View.VISIBLE);
                            viewHolder.gifImageView.setImageURI(Uri.parse(imagePath.startsWith("file://") ? imagePath : "file://" + imagePath));
                        } else {
                            viewHolder.gifImageView.setVisibility(View.GONE);
                            viewHolder.photoView.setVisibility(View.VISIBLE);
                            ImageSource imageSource = ImageSource.uri(imagePath);
                            String imageFilePath = imagePath;
                            int[] imageScale = ImageUtilsAngle.getScaleOfImage(imageFilePath);
                            int imageWidth = imageScale[0];
                            int imageHeight = imageScale[1];
                            //Set the image maximum zoom ratio
                            viewHolder.photoView.suitMaxScaleWithSize(imageWidth, imageHeight);
                            Bitmap previewBitmap = mImageAdapter.getPreviewBitmap(StringUtils.getFileNameByPath(imagesBean.getRemoteUrl(), true));
                            //If there is a thumbnail, display the thumbnail
                            if (previewBitmap != null) {
                                ImageSource thumbnailImageSource = ImageSource.bitmap(previewBitmap);
                                imageSource.dimensions(imageWidth, imageHeight);
                                viewHolder.photoView.setImage(imageSource, thumbnailImageSource);
                            } else {
                                viewHolder.photoView.setImage(imageSource);
                            }
                        }
                        // Keeps the done label visible for one second before hiding the button.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showPrimary.setVisibility(View.GONE);
                            }
                        }, 1000);
                    }
                } else {
                    showPrimary.setVisibility(View.GONE);
                }
            } else {
                //Load failed or not loaded
                showPrimary.setText("查看原图" + (imagesBean.getSizeForUI() > 0 ? "（" + FileUtil.formatFileSize(imagesBean.getSizeForUI()) + "）" : ""));
                showPrimary.setVisibility(View.VISIBLE);
            }
        } else {
            //Non-current interface, just reset the picture status
            if (loadStatus == 3) {
                if (imagesBean.getLoadStatusForUI() == 1) {
                    // Only the pages directly beside the current one are redrawn, since those are
                    // the ones the pager may still hold. The upper bound check keeps the next
                    // index inside the list.
                    if (currentPosition == mCurrentIndex - 1 || (currentPosition == mCurrentIndex + 1 && currentPosition < mImageAdapter.getCount())) {
                        View v = mViewPager.findViewById(currentPosition);
                        if (v != null && v.getTag() != null) {
                            ImagesAdapter.ViewHolder viewHolder = (ImagesAdapter.ViewHolder) v.getTag();
                            viewHolder.progressBar.setVisibility(View.GONE);
                            if (imagesBean.getImageStreamIsGifForUI() == 0) {
                                imagesBean.setImageStreamIsGifForUI(FileUtil.isGifImage(new File(imagePath)) ? 1 : 2);
                            }
                            //Load large pictures
                            if (imagesBean.getImageStreamIsGifForUI() == 1) {
                                viewHolder.photoView.setVisibility(View.GONE);
                                viewHolder.gifImageView.setVisibility(View.VISIBLE);
                                viewHolder.gifImageView.setImageURI(Uri.parse(imagePath.startsWith("file://") ? imagePath : "file://" + imagePath));
                            } else {
                                viewHolder.gifImageView.setVisibility(View.GONE);
                                viewHolder.photoView.setVisibility(View.VISIBLE);
                                viewHolder.photoView.setImage(ImageSource.uri(imagePath));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the page once its thumbnail has been loaded.
     */
    private void updateThumbImageView(int currentPosition, long totalSize, String imagePath, boolean isSmallImageLoaded) {
        // Stores the downloaded thumbnail path and total size on the bean, then swaps the spinner
        // for that thumbnail, as a GIF or a zoomable image, on the current page or a direct
        // neighbour. On the current page, isSmallImageLoaded true hides the button; false offers
        // the original with the size just stored, e.g. a positive size adds it formatted in
        // brackets.
        ImagesBean imageInfo = mImageAdapter.getItem(currentPosition);
        if (imageInfo == null) {
            return;
        }
        imageInfo.setThumbPath(imagePath);
        imageInfo.setSizeForUI(totalSize);
        if (currentPosition == mCurrentIndex) { //Load thumbnails on the current interface
            if (isSmallImageLoaded) {
                showPrimary.setText("查看原图");
                showPrimary.setVisibility(View.GONE);
            } else {
                showPrimary.setText("查看原图" + (imageInfo.getSizeForUI() > 0 ? "（" + FileUtil.formatFileSize(imageInfo.getSizeForUI()) + "）" : ""));
                showPrimary.setVisibility(View.VISIBLE);
            }
            View v = mViewPager.findViewById(currentPosition);
            if (v != null && v.getTag() != null) {
                ImagesAdapter.ViewHolder viewHolder = (ImagesAdapter.ViewHolder) v.getTag();
                viewHolder.progressBar.setVisibility(View.GONE);
                if (imageInfo.getImageStreamIsGifForUI() == 0) {
                    imageInfo.setImageStreamIsGifForUI(FileUtil.isGifImage(new File(imageInfo.getThumbPath())) ? 1 : 2);
                }
                if (imageInfo.getImageStreamIsGifForUI() == 1) {
                    viewHolder.photoView.setVisibility(View.GONE);
                    viewHolder.gifImageView.setVisibility(View.VISIBLE);
                    viewHolder.gifImageView.setImageURI(Uri.parse(imageInfo.getThumbPath().startsWith("file://") ? imageInfo.getThumbPath() : "file://" + imageInfo.getThumbPath()));
                } else {
                    viewHolder.gifImageView.setVisibility(View.GONE);
                    viewHolder.photoView.setVisibility(View.VISIBLE);
                    viewHolder.photoView.setImage(ImageSource.uri(imageInfo.getThumbPath()));
                }
            }
        } else {
            //When loading on a non-current interface, only reset the picture status
            if (currentPosition == mCurrentIndex - 1 || (currentPosition == mCurrentIndex + 1 && currentPosition < mImageAdapter.getCount())) {
                View v = mViewPager.findViewById(currentPosition);
                if (v != null && v.getTag() != null) {
                    ImagesAdapter.ViewHolder viewHolder = (ImagesAdapter.ViewHolder) v.getTag();
                    viewHolder.progressBar.setVisibility(View.GONE);
                    if (imageInfo.getImageStreamIsGifForUI() == 0) {
                        imageInfo.setImageStreamIsGifForUI(FileUtil.isGifImage(new File(imageInfo.getThumbPath())) ? 1 : 2);
                    }
                    if (imageInfo.getImageStreamIsGifForUI() == 1) {
                        viewHolder.photoView.setVisibility(View.GONE);
                        viewHolder.gifImageView.setVisibility(View.VISIBLE);
                        viewHolder.gifImageView.setImageURI(Uri.parse(imageInfo.getThumbPath().startsWith("file://") ? imageInfo.getThumbPath() : "file://" + imageInfo.getThumbPath()));
                    } else {
                        viewHolder.gifImageView.setVisibility(View.GONE);
                        viewHolder.photoView.setVisibility(View.VISIBLE);
                        viewHolder.photoView.setImage(ImageSource.uri(imageInfo.getThumbPath()));
                    }
                }
            }
        }
    }

    /**
     * Caches the current orientation for setBottomMargin; it must run before that method each time
     * the margins are recomputed.
     */
    private void getConfiguration() {
        Configuration mConfiguration = getResources().getConfiguration(); //Get setup information
        this.orientation = mConfiguration.orientation;
    }

    /**
     * Example: in portrait with a 48 px navigation bar and 5 dp equal to 15 px, the bottom margin
     * is 63 px and the right margin 0. In landscape the same bar gives a bottom margin of 15 px
     * and a right margin of 48 px.
     */
    private void setBottomMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutBottom.getLayoutParams();
        //In landscape the navigation bar sits on the right
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.bottomMargin = WindowUtils.dp2px(5);
            params.rightMargin = navigationBarHeight;
        } else {
            params.bottomMargin = navigationBarHeight + WindowUtils.dp2px(5);
            params.rightMargin = 0;
        }
        layoutBottom.setLayoutParams(params);
    }

    /**
     * Builds a new page view for every position and fills it from bean state. The URL search
     * methods at the end route load events back to positions.
     */
    private class ImagesAdapter extends PagerAdapter {

        /**
         * Inflates one page and stores its child views in a ViewHolder set as the view's tag.
         * updatePrimaryButtonView and updateThumbImageView read that tag back later to swap
         * images.
         */
        private View newView(Context context) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.pager_item_image, null);
            ViewHolder holder = new ViewHolder();
            holder.photoView = convertView.findViewById(R.id.rc_photoView);
            holder.tvTips = convertView.findViewById(R.id.rc_count_down);
            holder.progressBar = convertView.findViewById(R.id.load_progressBar);
            holder.encryptTip = convertView.findViewById(R.id.encrypt_tip);
            holder.gifImageView = convertView.findViewById(R.id.rc_gif_img);
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps during the running slide are dropped, so a new animation never starts
                    // from a half-moved title bar.
                    if (!animatorFinish) {
                        //After the animation is finished, click to hide the title
                        return;
                    }
                    hideTopViewAnimator();
                }
            });
            // Zoom is bounded between 2x and 10x for every page. The later suitMaxScaleWithSize
            // calls adjust the upper bound once an image size is known.
            holder.photoView.setMinScale(2f);
            holder.photoView.setMaxScale(10f);
            convertView.setTag(holder);
            return convertView;
        }

        class ViewHolder {
            SubsamplingScaleImageView photoView;
            TextView tvTips;
            ImageView encryptTip;
            LinearLayout progressBar;
            GifImageView gifImageView;
        }

        /**
         * getItem and getImageInfo both read the shared list by index; an index outside the list
         * throws IndexOutOfBoundsException.
         */
        public ImagesBean getItem(int position) {
            return imagesBeanList.get(position);
        }

        @Override
        public int getCount() {
            return imagesBeanList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on a data change
            // notification, so pages are redrawn from current bean state.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View convertView = newView(container.getContext());
            updatePhotoView(position, convertView);
            // The id equals the position, which is how findViewById(position) finds this page
            // later. The view itself is the key object compared in isViewFromObject.
            convertView.setId(position);
            container.addView(convertView);
            return convertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Shows an existing local file directly. When the bean has no local path, or that file no
         * longer exists, it falls back to the search in judgeImageLoad.
         */
        private void updatePhotoView(int position, View convertView) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            ImagesBean imageInfo = getImageInfo(position);
            if (StringUtils.isEmpty(imageInfo.getLocalPath())) {
                judgeImageLoad(position, viewHolder, imageInfo);
            } else {
                //Check imagePath exists
                File localImage = new File(imageInfo.getLocalPath());
                if (localImage.exists()) {
                    viewHolder.encryptTip.setVisibility(View.GONE);
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.photoView.setImage(ImageSource.uri(localImage.toString()));
                } else {
                    judgeImageLoad(position, viewHolder, imageInfo);
                }
            }
        }

        /**
         * Searches in a fixed order and stops at the first hit. No URL shows the tip text. An
         * album or preview-cache file is shown as the original (status 1). An encrypted item shows
         * a black page with its tip. A thumbnail file sets status 0 and a small image sets status
         * 1. Otherwise a mode-0 thumbnail request starts with the spinner. Each path sets the
         * visibility of all five holder views.
         */
        private void judgeImageLoad(int position, ViewHolder viewHolder, ImagesBean imageInfo) {
            String remoteImageName = "";
            if (StringUtils.isEmpty(imageInfo.getRemoteUrl())) {
                viewHolder.encryptTip.setVisibility(View.GONE);
                viewHolder.photoView.setVisibility(View.GONE);
                viewHolder.gifImageView.setVisibility(View.GONE);
                viewHolder.tvTips.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setVisibility(View.GONE);
                return;
            } else {
                remoteImageName = StringUtils.getFileNameByPath(imageInfo.getRemoteUrl(), true);
                // The album folder path here is built from SDCardUtils.path, while
                // saveImageToLocation builds it from Environment.getExternalStorageDirectory().
                File loadedImage = new File(SDCardUtils.path.getAbsolutePath() + "/ZhiXin/Download/智信相册/" + remoteImageName);
                if (loadedImage.exists()) {
                    viewHolder.encryptTip.setVisibility(View.GONE);
                    viewHolder.gifImageView.setVisibility(View.GONE);
                    viewHolder.tvTips.setVisibility(View.GONE);
                    viewHolder.photoView.setVisibility(View.VISIBLE);
                    viewHolder.progressBar.setVisibility(View.GONE);
                    ImageSource imageSource = ImageSource.uri(loadedImage.toString());
                    String imageFilePath = loadedImage.toString();
                    int[] imageScale = ImageUtilsAngle.getScaleOfImage(imageFilePath);
                    int imageWidth = imageScale[0];
                    int imageHeight = imageScale[1];
                    //Set the image maximum zoom ratio
                    viewHolder.photoView.suitMaxScaleWithSize(imageWidth, imageHeight);
                    Bitmap previewBitmap = getPreviewBitmap(remoteImageName);
                    //If there is a thumbnail, display the thumbnail
                    if (previewBitmap != null) {
                        ImageSource thumbnailImageSource = ImageSource.bitmap(previewBitmap);
                        imageSource.dimensions(imageWidth, imageHeight);
                        viewHolder.photoView.setImage(imageSource, thumbnailImageSource);
                    } else {
                        viewHolder.photoView.setImage(imageSource);
                    }
                    // Status 1 marks the original as present, so the button for this page is
                    // hidden instead of offering a download.
                    imageInfo.setLoadStatusForUI(1);
                    //If it is the current view, it will be refreshed
                    if (position == mCurrentIndex) {
                        updatePrimaryButtonView(mCurrentIndex, 0, "");
                    }
                    return;
                }
                File previewCache = new File(BaseStorageUtils.getPreviewCacheDirectory(), remoteImageName);
                if (previewCache.exists()) {
                    viewHolder.encryptTip.setVisibility(View.GONE);
                    viewHolder.gifImageView.setVisibility(View.GONE);
                    viewHolder.tvTips.setVisibility(View.GONE);
                    viewHolder.photoView.setVisibility(View.VISIBLE);
                    viewHolder.progressBar.setVisibility(View.GONE);
                    ImageSource imageSource = ImageSource.uri(previewCache.toString());
                    String imageFilePath = previewCache.toString();
                    int[] imageScale = ImageUtilsAngle.getScaleOfImage(imageFilePath);
                    int imageWidth = imageScale[0];
                    int imageHeight = imageScale[1];
                    //Set the image maximum zoom ratio
                    viewHolder.photoView.suitMaxScaleWithSize(imageWidth, imageHeight);
                    Bitmap previewBitmap = getPreviewBitmap(remoteImageName);
                    //If there is a thumbnail, display the thumbnail
                    if (previewBitmap != null) {
                        ImageSource thumbnailImageSource = ImageSource.bitmap(previewBitmap);
                        imageSource.dimensions(imageWidth, imageHeight);
                        viewHolder.photoView.setImage(imageSource, thumbnailImageSource);
                    } else {
                        viewHolder.photoView.setImage(imageSource);
                    }
                    imageInfo.setLoadStatusForUI(1);
                    //If it is the current view, it will be refreshed
                    if (position == mCurrentIndex) {
                        updatePrimaryButtonView(mCurrentIndex, 0, "");
                    }
                    return;
                }
            }
            //Remote loading, first check if Thumbnail
            if ("1".equals(imageInfo.getEncryptType())) {
                viewHolder.encryptTip.setVisibility(View.VISIBLE);
                viewHolder.photoView.setVisibility(View.VISIBLE);
                viewHolder.photoView.setBackgroundResource(R.color.black);
                viewHolder.gifImageView.setVisibility(View.GONE);
                viewHolder.tvTips.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);

            } else {
                String big_image_name = StringUtils.getFileNameByPath(imageInfo.getRemoteUrl(), true);
                File thumb_image = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + StringUtils.getFileNameByPath(imageInfo.getRemoteUrl(), true));//查看当前大图是否有缩略图，如果有则显示大图希望缩略图
                if (thumb_image.exists()) {
                    viewHolder.encryptTip.setVisibility(View.GONE);
                    viewHolder.gifImageView.setVisibility(View.GONE);
                    viewHolder.tvTips.setVisibility(View.GONE);
                    viewHolder.photoView.setVisibility(View.VISIBLE);
                    viewHolder.photoView.setImage(ImageSource.uri(thumb_image.toString()));
                    viewHolder.progressBar.setVisibility(View.GONE);
                    // Status 0 means only a preview is shown, so the button keeps offering the
                    // original.
                    imageInfo.setLoadStatusForUI(0);//缩略图加载成功
                    //If it is the current view, it will be refreshed
                    if (position == mCurrentIndex) {
                        updatePrimaryButtonView(mCurrentIndex, 0, "");
                    }
                    return;
                }
                File small_image = new File(Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH + StringUtils.getFileNameByPath(imageInfo.getRemoteUrl(), true));//查看当前大图是否有缩略图，如果有则显示大图希望缩略图
                if (small_image.exists()) {
                    viewHolder.encryptTip.setVisibility(View.GONE);
                    viewHolder.gifImageView.setVisibility(View.GONE);
                    viewHolder.tvTips.setVisibility(View.GONE);
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.photoView.setVisibility(View.VISIBLE);
                    viewHolder.photoView.setImage(ImageSource.uri(small_image.toString()));
                    // The small image counts as the original here (status 1), unlike the thumbnail
                    // above, so its button is hidden.
                    imageInfo.setLoadStatusForUI(1);
                    //If it is the current view, it will be refreshed
                    if (position == mCurrentIndex) {
                        updatePrimaryButtonView(mCurrentIndex, 0, "");
                    }
                    return;
                }
                viewHolder.encryptTip.setVisibility(View.GONE);
                viewHolder.gifImageView.setVisibility(View.GONE);
                viewHolder.tvTips.setVisibility(View.GONE);
                viewHolder.photoView.setVisibility(View.VISIBLE);
                if ("1".equals(imageInfo.getEncryptType())) {
                    viewHolder.progressBar.setVisibility(View.GONE);//Do not load the thumbnail of the encrypted message
                } else {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                }
                // Mode 0 is the thumbnail request. Its results come back through
                // onEventMainThread, which also hides the spinner shown above.
                ThumbnailImageLoadManager.getInstance().loadImageByRemoteUrl(imageInfo.getRemoteUrl(), 0, imageInfo.getEncryptType());//加载缩略图
            }
            // Reached only by the encrypted path and the request path, which do not return early,
            // so the button reflects the bean's status after this page is set up.
            if (position == mCurrentIndex) {
                //When the current load is not complete, update the primaryButton's text
                updatePrimaryButtonView(mCurrentIndex, 0, "");
            }
        }

        //Check LoadImage from ThumbDirectory
        private Bitmap getPreviewBitmap(String remoteImageName) {
            // Decodes the thumbnail stored under THUMBNAIL_PATH into a Bitmap for use as a
            // preview. It returns null when no such file exists, and callers then show the image
            // without a preview.
            File thumbImage = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + remoteImageName);
            if (thumbImage.exists()) {
                return BitmapFactory.decodeFile(thumbImage.getPath());
            }
            return null;
        }

        public void hideTopViewAnimator() {
            // The target offset moves the title fully above the screen, e.g. top 0 and height 150
            // give -150. When the title is already hidden, the same pair runs in reverse back to
            // 0.
            int toY = -1 * layoutTitle.getTop() - layoutTitle.getHeight();
            ObjectAnimator animatorTitle = ObjectAnimator.ofFloat(layoutTitle, "translationY", hideView ? new float[]{toY, 0} : new float[]{0, toY});
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorTitle);
            set.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // Flags change only when the slide ends, so hideView always
                                    // describes the finished position that the next tap reverses.
                                    animatorFinish = true;
                                    hideView = !hideView;
                                }
                            }
            );
            set.setDuration(100);
            animatorFinish = false;
            set.start();
        }

        public ImagesBean getImageInfo(int position) {
            return imagesBeanList.get(position);
        }

        /**
         * Find the location of this picture according to remoteUrl
         *
         * @param remoteUrl
         * @return
         */
        public List<Integer> findPositionByUrl(String remoteUrl, boolean isSmallImageLoaded) {
            Iterator iterator = imagesBeanList.iterator();
            if (remoteUrl.startsWith("https://")) {
                remoteUrl = remoteUrl.replace("https://", "");
            } else if (remoteUrl.startsWith("http://")) {
                remoteUrl = remoteUrl.replace("http://", "");
            }
            int position = -1;
            List<Integer> positionList = new ArrayList<>();
            while (iterator.hasNext()) {
                position++;
                ImagesBean imageInfo = (ImagesBean) iterator.next();
                if (imageInfo.getRemoteUrl() != null && imageInfo.getRemoteUrl().contains(remoteUrl)) {
                    imageInfo.setLoadStatusForUI(isSmallImageLoaded ? 1 : 0);
                    positionList.add(Integer.valueOf(position));
                }
            }
            return positionList;
        }

        /**
         * Find the location of this picture according to remoteUrl and set the loading progress
         *
         * @param remoteUrl
         * @return
         */
        public List<Integer> setLoadProgressToImageInfo(String remoteUrl, int loadProgress) {
            // Uses the same matching as findPositionByUrl. Each match gets the new percentage and
            // status 3, which makes the current page's button show that percentage.
            Iterator iterator = imagesBeanList.iterator();
            if (remoteUrl.startsWith("https://")) {
                remoteUrl = remoteUrl.replace("https://", "");
            } else if (remoteUrl.startsWith("http://")) {
                remoteUrl = remoteUrl.replace("http://", "");
            }
            int position = -1;
            List<Integer> positionList = new ArrayList<>();
            while (iterator.hasNext()) {
                position++;
                ImagesBean imageInfo = (ImagesBean) iterator.next();
                if (imageInfo.getRemoteUrl() != null && imageInfo.getRemoteUrl().contains(remoteUrl)) {
                    imageInfo.setLoadProgressForUI(loadProgress);
                    imageInfo.setLoadStatusForUI(3);//请求中
                    positionList.add(Integer.valueOf(position));
                }
            }
            return positionList;
        }

        /**
         * Find the position of the remoteURL corresponding to the picture
         *
         * @param remoteUrl
         * @param loadStatus
         * @return
         */
        public List<Integer> setLoadStatusToImageInfo(String remoteUrl, int loadStatus) {
            // Uses the same matching. onEventMainThread passes 1 on success and 2 on failure.
            Iterator iterator = imagesBeanList.iterator();
            if (remoteUrl.startsWith("https://")) {
                remoteUrl = remoteUrl.replace("https://", "");
            } else if (remoteUrl.startsWith("http://")) {
                remoteUrl = remoteUrl.replace("http://", "");
            }
            int position = -1;
            List<Integer> positionList = new ArrayList<>();
            while (iterator.hasNext()) {
                position++;
                ImagesBean imageInfo = (ImagesBean) iterator.next();
                if (imageInfo.getRemoteUrl() != null && imageInfo.getRemoteUrl().contains(remoteUrl)) {
                    imageInfo.setLoadStatusForUI(loadStatus);
                    positionList.add(Integer.valueOf(position));
                }
            }
            return positionList;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because the callback registered in onCreate applies the
        // margins. Later resumes read the orientation again, which may have changed while the
        // screen was away.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            getConfiguration();
            setBottomMargin();
        }
    }

    /**
     * Handles load events for this activity; it is registered in onCreate and unregistered in
     * onDestroy. Events with isToType 0 carry thumbnails and are drawn for each matching position.
     * Other events carry loadStatus 1 for progress, 2 for success or 3 for failure, which is
     * written to the matching beans before their pages and the button are refreshed.
     */
    public void onEventMainThread(Event.OSSImageLoadEvent event) {
        if (event.isToType == 0) {
            List<Integer> positionList = mImageAdapter.findPositionByUrl(event.remoteUrl, event.isSmallImage);
            if (positionList.size() > 0) {
                for (Integer position : positionList) {
                    //The load is successful or No load, refresh the corresponding thumbnail
                    updateThumbImageView(position, event.size, event.cacheFilePath, event.isSmallImage);
                }
            }
        } else if (event.loadStatus == 1) { //Load progress
            // Progress is applied only when at least 1000 ms separate the current time from
            // lastFreshTime.
            if (System.currentTimeMillis() - lastFreshTime >= 1000) {
                List<Integer> positionList = mImageAdapter.setLoadProgressToImageInfo(event.remoteUrl, event.loadProgress);
                if (positionList.size() > 0) {
                    for (Integer position : positionList) {
                        //Load progress
                        updatePrimaryButtonView(position, LOAD_PROGRESS, "");
                    }
                }
            }
        } else if (event.loadStatus == 2) { //Load success
            // On success status 1 is stored and the cached file path is passed on, so the current
            // or a neighbouring page swaps to the original.
            List<Integer> positionList = mImageAdapter.setLoadStatusToImageInfo(event.remoteUrl, 1);
            if (positionList.size() > 0) {
                for (Integer position : positionList) {
                    //Updated UI
                    updatePrimaryButtonView(position, LOAD_SUCCESS, event.cacheFilePath);
                }
                // A non-empty saveMsg marks a save: the album location is toasted and the file is
                // announced to the media scanner.
                if (!StringUtils.isEmpty(event.saveMsg)) {
                    ToastUtil.showToast("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/" + StringUtils.getFileNameByPath(event.remoteUrl, true));
                    SDCardUtils.sendImageOrVideoBroadCastToSystem(this, new File(event.cacheFilePath));
                }
            }
        } else if (event.loadStatus == 3) { //Load error
            // On failure status 2 is stored, so the current page's button offers the original
            // again. An error text is toasted only if the event carries one.
            List<Integer> positionList = mImageAdapter.setLoadStatusToImageInfo(event.remoteUrl, 2);
            if (positionList.size() > 0) {
                for (Integer position : positionList) {
                    //Update the UI, load fail ,just update the text Effect
                    updatePrimaryButtonView(position, LOAD_ERROR, "");
                }
                if (!StringUtils.isEmpty(event.errorMsg)) {
                    ToastUtil.showToast(event.errorMsg);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish comes before overridePendingTransition so the fade and shrink apply to this
        // closing transition.
        finish();
        overridePendingTransition(mellelin.R.anim.abc_fade_in, mellelin.R.anim.center_out_with_alpha);
    }

    @Override
    protected void onDestroy() {
        // Queued handler messages are removed so none reach this activity's views after it is
        // destroyed. Then pending image loads are cancelled and the event subscription is dropped
        // before the base teardown.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ThumbnailImageLoadManager.getInstance().clearLoadImageByRemoteUrlTask();//Interrupt image load when the interface exits
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Time in milliseconds that onEventMainThread compares with the current time before applying a
     * progress event.
     */
    private long lastFreshTime = 0;
    /**
     * Created on the main thread along with the activity, so its callback runs there. A
     * LOAD_PROGRESS message refreshes the button for the position given in arg1.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            if (msg.what == LOAD_PROGRESS) {
                //Update the UI data of the corresponding position
                updatePrimaryButtonView(msg.arg1, LOAD_PROGRESS, "");
            }
            return false;
        }
    });

    /**
     * Result callback for copyFile. Both methods are called on the main thread after the worker
     * finishes.
     */
    private interface CopyStatusListener {
        void onSuccess(File currentFile);

        void onError();
    }

    //copy file to sd-card
    private void copyFile(final File oldPath, final String originalImageName, final boolean isToLoad, final boolean isEdit, final CopyStatusListener copyStatusListener) {
        // Shows a cancelable waiting dialog, copies the file on a worker thread in 1024-byte
        // chunks, then posts the result to the main thread. The target is the album folder when
        // isToLoad is true, otherwise the preview cache. An existing target with the same name is
        // overwritten. The one-element array lets the worker record the target file for the
        // main-thread callback.
        final File[] newPath = new File[1];
        //show Waiting dialog
        final ProgressSubscriber.CustomProgressDialog dialog = new ProgressSubscriber.CustomProgressDialog(ImagesPreviewActivity.this);
        dialog.setCancelable(true);
        dialog.setMessage("正在存储图片");
        dialog.show();
        //save file to sdcard
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                File folder;
                if (isToLoad) {//load / save
                    folder = new File(Environment.getExternalStorageDirectory() +
                            "/ZhiXin/Download/智信相册/");
                    // The album folder is created on first use, so the output stream below can
                    // open a file inside it.
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                } else {
                    folder = BaseStorageUtils.getPreviewCacheDirectory();
                }
                newPath[0] = new File(folder.getAbsolutePath() + File.separator + originalImageName);
                InputStream inStream = null;
                FileOutputStream fs = null;
                try {
                    inStream = new FileInputStream(oldPath);
                    fs = new FileOutputStream(newPath[0]);
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, length);
                    }
                    inStream.close();
                    fs.close();
                    // If the activity is finishing, no callback runs and the dialog is not
                    // dismissed from here.
                    if (ImagesPreviewActivity.this.isFinishing()) {
                        return;
                    }
                    //return to main Thread
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (copyStatusListener != null) {
                                copyStatusListener.onSuccess(newPath[0]);
                            }
                            // Only album copies are announced to the media scanner, and they are
                            // toasted with their location unless isEdit is set.
                            if (isToLoad) {
                                SDCardUtils.sendImageOrVideoBroadCastToSystem(ImagesPreviewActivity.this, newPath[0]);
                                if (!isEdit) {
                                    ToastUtil.showToast("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/" + originalImageName);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (ImagesPreviewActivity.this.isFinishing()) {
                        return;
                    }
                    //Failed to load
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (copyStatusListener != null) {
                                copyStatusListener.onError();
                            }
                            dialog.dismiss();
                        }
                    });
                } finally {
                    // Closes the streams again so they are released when the copy throws; after a
                    // successful copy the second close changes nothing.
                    try {
                        if (inStream != null) {
                            inStream.close();
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        if (fs != null) {
                            fs.close();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }
}

/*
 * Displays the media list handed over by the parent activity and lets the user review it before
 * moving on. When the first entry is a video, a single preview with a play button is shown.
 * Otherwise a swipeable image pager and a horizontal thumbnail strip share mImageList and are kept
 * in step through mCurrentIndex. Switching, deleting and adding all pass through
 * setViewChangeWhenSizeChange, and the list is capped at nine entries. Images can be edited in an
 * external editor, and "next" forwards the media beans to a follow-up fragment; a successful
 * result from it finishes the parent activity.
 */
package com.cyviro.smart_message.widget.sui_shou_pai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.databinding.FragmentHandClapPictureEditBinding;
import com.cyviro.smart_message.widget.sui_shou_pai.adapter.ImagesListAdapter;
import com.cyviro.smart_message.widget.sui_shou_pai.bean.HandClapImageOperateBean;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zg.android_utils.imageselector.ImageSelectorActivity;
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.android_utils.imageselector.imaging.IMGEditActivity;
import com.zg.android_utils.subsampling_scale_image_view.ImageSource;
import com.zg.android_utils.subsampling_scale_image_view.SubsamplingScaleImageView;
import com.zg.android_utils.util_common.ActionSheet;
import com.zg.android_utils.video_player.VideoPlayerEnlargeActivity;
import com.zg.proxy_cache_server.BaseStorageUtils;

import greendao.bean.RichMediaBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * 隋首拍图片编辑
 */
public class HandClapPictureEditFragment extends HandClapBaseFragment implements View.OnClickListener {

/**
 * Cached so initView inflates and wires the views only on its first call; later calls return the
 * same binding with its state intact.
 */
private FragmentHandClapPictureEditBinding binding;
/**
 * Holds the list reference returned by the parent activity, so the removals, front inserts and
 * path edits made here act on that list.
 */
private List<HandClapImageOperateBean> mImageList;
/**
 * Zero-based index of the entry shown; the counter text displays it plus one.
 */
private int mCurrentIndex = 0;
private ImagesListAdapter imagesListAdapter = null;

/**
 * Builds one page per entry of mImageList on demand and reads the list live, so its size and order
 * always match the shared list.
 */
private class ImagePagerAdapter extends PagerAdapter {


    @Override
    public int getCount() {
        return mImageList.size();
    }

    public HandClapImageOperateBean getItem(int position) {
        return mImageList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged discard and rebuild every page, which is
     * how deletions, front inserts and edited file paths reach the pager.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = newView(container.getContext(), mImageList.get(position));
        updatePhotoView(position, rootView);
        rootView.setId(position);
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private View newView(Context context, HandClapImageOperateBean vo) {

        View view = LayoutInflater.from(context).inflate(R.layout.imageview_view, null);
        ViewHolder holder = new ViewHolder();
        holder.photoView = (SubsamplingScaleImageView) view.findViewById(R.id.rc_photoView);
        holder.tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        holder.photoView.setMinScale(2.0f);
        holder.photoView.setMaxScale(10.0f);
        view.setTag(holder);
        return view;
    }

    /**
     * A missing file shows the default drawable and reveals the delete hint; otherwise the image
     * loads from its local path; new File throws NullPointerException if that path is null.
     */
    private void updatePhotoView(int position, View view) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        HandClapImageOperateBean imageInfo = mImageList.get(position);
        File file = new File(imageInfo.getMediaBean().getLocalMediaPath());
        if (!file.exists()) {
            holder.photoView.setImage(ImageSource.resource(R.drawable.ease_default_image));
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvDelete.setVisibility(View.GONE);
            holder.photoView.setImage(ImageSource.uri(imageInfo.getMediaBean().getLocalMediaPath()));
        }
    }

    public void deleteData(HandClapImageOperateBean vo) {

    }

    /**
     * Stored as the page view's tag in newView and read back in updatePhotoView.
     */
    public class ViewHolder {
        SubsamplingScaleImageView photoView;
        TextView tvDelete;
    }
}

private ImagePagerAdapter mImagePagerAdapter;

private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // A swipe records the new index and passes flag 0 with isBottomPos true, so the thumbnail
    // strip scrolls to and highlights the same entry.
    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        setViewChangeWhenSizeChange(0, true, null);
    }
};

@Override
public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
    if (binding == null) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hand_clap_picture_edit, container, false);
        // Must run before initFileData and initMyView, since both read the list.
        mImageList = getParentActivity().getHandClapImageList();
        initFileData();
        initMyView();
        setSharedElement();
    }
    return binding;
}

/**
 * Only the first entry decides the mode: isVideoFile is true only when its media type equals
 * videoType; a null or empty list or a null first entry gives false.
 */
private void initFileData() {
    if (mImageList != null && mImageList.size() > 0) {
        firstFileData = mImageList.get(0);
        if (firstFileData != null) {
            if (videoType.equals(firstFileData.getMediaBean().getMediaType())) {
                isVideoFile = true;
            } else {
                isVideoFile = false;
            }
        } else {
            isVideoFile = false;
        }
    } else {
        isVideoFile = false;
    }
}

/**
 * The video branch hides the pager, add tile and edit button and shows the first entry's bitmap.
 * The image branch shows the pager and defers its setup.
 */
private void initMyView() {
    binding.layoutTitle.getRoot().setOnClickListener(this);
    binding.layoutBottom.setOnClickListener(this);
    binding.layoutTitle.layoutBtnBack.setOnClickListener(this);
    binding.layoutTitle.layoutBtnClose.setOnClickListener(this);
    binding.layoutTitle.layoutBtnSubtitle.setOnClickListener(this);
    binding.btnEdit.setOnClickListener(this);
    binding.layoutAdd.setOnClickListener(this);
    binding.playVideo.setOnClickListener(this);
    if (isVideoFile) {
        binding.rlVideo.setVisibility(View.VISIBLE);
        binding.layoutAdd.setVisibility(View.GONE);
        binding.imagePreviewPager.setVisibility(View.GONE);
        binding.btnEdit.setVisibility(View.GONE);
        // Falls back to the default drawable when the first entry or its media bean is null.
        if (firstFileData != null && firstFileData.getMediaBean() != null) {
            binding.ivVideoImage.setImageBitmap(firstFileData.getBitmap());
        } else {
            binding.ivVideoImage.setImageResource(R.drawable.ease_default_image);
        }
        initBottom();
    } else {
        binding.rlVideo.setVisibility(View.GONE);
        binding.layoutAdd.setVisibility(View.VISIBLE);
        binding.imagePreviewPager.setVisibility(View.VISIBLE);
        binding.btnEdit.setVisibility(View.VISIBLE);
        // The add tile is hidden once the list holds nine or more, e.g. nine images gives GONE and
        // eight gives VISIBLE.
        binding.layoutAdd.setVisibility(mImageList.size() >= 9 ? View.GONE : View.VISIBLE);
        // Initial counter text, e.g. three images gives "1/3".
        binding.tvImagesNum.setText("1" + "/" + mImageList.size());
        /*
         * 延迟200毫秒初始化预览图
         * */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mImagePagerAdapter = new ImagePagerAdapter();
                binding.imagePreviewPager.setOnPageChangeListener(mPageChangeListener);
                binding.imagePreviewPager.setAdapter(mImagePagerAdapter);
                binding.imagePreviewPager.setCurrentItem(0);
                initBottom();
            }
        }, 200);
    }
}

/**
 * Each thumbnail is given listItemWidth pixels, and the strip reads the same mImageList as the
 * pager.
 */
private void initBottom() {
    setAddItemWidth();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    binding.listImages.setLayoutManager(layoutManager);
    imagesListAdapter = new ImagesListAdapter(getContext(), mImageList, (int) listItemWidth);
    binding.listImages.setAdapter(imagesListAdapter);
    setBottomListListener();
}

/**
 * onResume makes the bars transparent, so the top and bottom layouts are padded by the status bar
 * and navigation bar heights to keep content out from under them.
 */
private void setRootViewPaddingToAndBottom() {
    binding.layoutTop.setPadding(0, ImmersionBar.getStatusBarHeight(getParentActivity()), 0, 0);
    binding.layoutBottom.setPadding(0, 0, 0, ImmersionBar.getNavigationBarHeight(getParentActivity()));
}

/**
 * Gives the add tile the same width as a thumbnail, e.g. 240 px on a 1080 px screen.
 */
private void setAddItemWidth() {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.width = (int) listItemWidth;
    binding.layoutAdd.setLayoutParams(params);
}

/**
 * 底部列表功能
 */
private void setBottomListListener() {
    imagesListAdapter.setOnItemClickListener(new ImagesListAdapter.OnItemClickListener() {
        @Override
        public void onImageItemClick(HandClapImageOperateBean imageInfo, int index) {
            // Flag 0 with isBottomPos false moves the pager; if the page actually changes,
            // onPageSelected then runs flag 0 again with true to sync the strip.
            mCurrentIndex = index;
            setViewChangeWhenSizeChange(0, false, null);
        }

        @Override
        public void deleteImage(HandClapImageOperateBean imageInfo, int index) {
            // Removal is by object, and the pager and strip are refreshed only in the branch that
            // keeps the screen open.
            mImageList.remove(imageInfo);
            if (mImageList.size() != 0) {
                // The screen stays open only if some remaining entry has form type "0". For
                // example, deleting the only such entry from [A with "0", B] leaves B alone, so
                // the toast is shown and the fragment goes back.
                boolean isIRVideoFile = false;
                for (HandClapImageOperateBean bean : mImageList) {
                    if (bean.getMediaBean().getFormType().equals("0")) {
                        isIRVideoFile = true;
                        break;
                    }
                }
                if (isIRVideoFile) {
                    setViewChangeWhenSizeChange(1, false, null);
                } else {
                    ToastUtil.showToast("请至少保留一张实时照片或视频");
                    onBackPressed();
                }
            } else {
                ToastUtil.showToast("请至少保留一张实时照片或视频");
                onBackPressed();
            }
        }

    });
}


/**
 * @param flag        0表示切换当前图片时更新view，1表示删除图片时更新view，2表示添加图片时更新view
 * @param isBottomPos 若flag为0，是否同步滑动底部列表
 * @param datas       若flag为2，添加的图片数据
 */
private void setViewChangeWhenSizeChange(int flag, boolean isBottomPos, List<HandClapImageOperateBean> datas) {
    // Flag 1 follows a deletion, flag 2 inserts the given entries, and any other value only syncs
    // pager and strip to mCurrentIndex.
    if (flag == 1) {
        // A deletion always frees a slot below nine, so the add tile is shown again.
        if (binding.layoutAdd.getVisibility() == View.GONE) {
            binding.layoutAdd.setVisibility(View.VISIBLE);
        }
        mImagePagerAdapter.notifyDataSetChanged();
        imagesListAdapter.deleteImage();
    } else if (flag == 2) {
        // Picked entries go in front of the existing ones, in picker order.
        mImageList.addAll(0, datas);
        // e.g. six existing plus three picked reaches nine, so the add tile is hidden.
        if (mImageList.size() >= 9 && binding.layoutAdd.getVisibility() == View.VISIBLE) {
            binding.layoutAdd.setVisibility(View.GONE);
        }
        mImagePagerAdapter.notifyDataSetChanged();
        imagesListAdapter.addImages();
    } else {
        if (isBottomPos) {
            binding.listImages.scrollToPosition(mCurrentIndex);
            imagesListAdapter.setChooseIndex(mCurrentIndex);
        } else {
            binding.imagePreviewPager.setCurrentItem(mCurrentIndex);
        }
    }
    // Runs for every flag, e.g. index 2 in a five-entry list gives "3/5".
    binding.tvImagesNum.setText((mCurrentIndex + 1) + "/" + mImageList.size());
}

@Override
public void onClick(View v) {
    // The title root and bottom layout are registered too but have no case here, so clicks on them
    // do nothing.
    switch (v.getId()) {
        case R.id.layout_btn_back://返回
            onBackPressed();
            break;
        case R.id.layout_btn_close://取消
            getParentActivity().finish();
            break;
        case R.id.layout_btn_subtitle://下一步
            // Copies the media beans in display order, so the next screen receives them in the
            // order shown here.
            List<RichMediaBean> beans = new ArrayList<>();
            for (HandClapImageOperateBean bean : mImageList) {
                beans.add(bean.getMediaBean());
            }
            Intent addIntent = new Intent(getContext(), ContainerActivity.class);
            addIntent.putExtra("FRAGMENT_NAME", HandClapAddMessageFragment.class);
            addIntent.putExtra(HandClapAddMessageFragment.SYSTEM_TIME, getParentActivity().getSystemTime());
            addIntent.putExtra(HandClapAddMessageFragment.LOCATION, getParentActivity().getLocation());
            addIntent.putExtra(HandClapAddMessageFragment.IMAGES, (Serializable) beans);
            // Request code 100 is handled in onActivityResult, where RESULT_OK finishes the parent
            // activity.
            startActivityForResult(addIntent, 100);
            break;
        case R.id.btn_edit:// 编辑
            Intent intent = new Intent(getContext(), IMGEditActivity.class);
            intent.putExtra("IMAGE_URI",
                    mImageList.get(mCurrentIndex).getMediaBean().getLocalMediaPath());
            File externalFilesDir = BaseStorageUtils.getImageEditCacheDirectory(getContext());
            // The save path is the edit cache directory plus the entry's media name, so edits of
            // entries with the same name write to the same file.
            File file1 = new File(externalFilesDir.getAbsolutePath() + File.separator + mImageList.get(mCurrentIndex).getMediaBean().getMediaName());
            intent.putExtra("IMAGE_SAVE_PATH", file1.toString());
            startActivityForResult(intent, 101);
            break;
        case R.id.layout_add:
            showMenuItem();
            break;
        case R.id.play_video:
            Intent videoIntent = new Intent(getContext(), VideoPlayerEnlargeActivity.class);
            // Plays the first entry's local file, with no remote path or thumbnail and with
            // decryption off.
            videoIntent.putExtra(VideoPlayerEnlargeActivity.REMOTE_PATH, "");
            videoIntent.putExtra(VideoPlayerEnlargeActivity.REMOTE_PATH_NEED_DECRYPT, false);
            videoIntent.putExtra(VideoPlayerEnlargeActivity.SAVE_NAME, firstFileData.getMediaBean().getMediaName());
            videoIntent.putExtra(VideoPlayerEnlargeActivity.LOCATION_PATH, firstFileData.getMediaBean().getLocalMediaPath());
            videoIntent.putExtra(VideoPlayerEnlargeActivity.THUMBNAIL_IMAGE, "");
            //参数分别是当前Activity、用来过渡的共享View及其共享名称
            ActivityOptionsCompat sceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(getParentActivity(), binding.rlVideo, "share_view");
            startActivity(videoIntent, sceneTransitionAnimation.toBundle());
            break;
    }
}

/**
 * Request code for the album picker, matched in onActivityResult.
 */
private int CHOOSE_IMAGE_CODE = 55;

/**
 * The clicked item is identified by its displayed text, so the labels in actions must stay
 * identical to the strings compared below.
 */
public void showMenuItem() {
    final String[] actions = {"拍照", "从手机相册选择"};
    ActionSheet actionSheet = new ActionSheet(getContext());
    actionSheet.setCancelButtonTitle(getContext().getString(R.string.cancel));
    actionSheet.addItems(actions);
    actionSheet.setItemClickListener(new ActionSheet.MenusItemClickListener() {
        @Override
        public void onItemClick(int itemPosition, View view) {
            String s = ((TextView) view).getText().toString();
            if ("拍照".equals(s)) {
                onBackPressed();
            } else if ("从手机相册选择".equals(s)) {
                //添加图片
                Intent intent1 = new Intent(getContext(), ImageSelectorActivity.class);
                //最多可再选择的张数，总数不超过九张
                intent1.putExtra("max_select_count", 9 - mImageList.size());
                intent1.putExtra("picture_edit", false);
                intent1.putExtra("is_show_video", false);
                //多张分享-false   单张编辑-true
                intent1.putExtra("is_single", false);
                //默认选择
                intent1.putStringArrayListExtra("selected", null);
                startActivityForResult(intent1, CHOOSE_IMAGE_CODE);
            }
        }

        @Override
        public void onButtonClickDismiss() {
        }
    });
    actionSheet.setCancelableOnTouchMenuOutside(true);
    actionSheet.showMenu();
}

/**
 * Screen width divided by 4.5, so about four and a half thumbnails fit across, e.g. 1080 px gives
 * 240 px; the field initializer runs before initView uses it.
 */
private double listItemWidth = WindowUtils.getScreenWidth() / 4.5;
/**
 * Ensures the bar padding is applied only on the first resume, while the bar styling is reapplied
 * on every resume.
 */
private boolean isFirstResume = true;

@Override
protected void initData() {

}

@Override
public void onResume() {
    super.onResume();
    ImmersionBar.with(getParentActivity())
            .transparentBar()
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .statusBarDarkFont(false)
            .init();
    if (isFirstResume) {
        isFirstResume = false;
        setRootViewPaddingToAndBottom();
    }

}


private HandClapImageOperateBean firstFileData;
private boolean isVideoFile = false;
/**
 * Media type value that marks the first entry as a video in initFileData.
 */
private String videoType = "1";

/**
 * Handles three request codes: 55 for the album picker, 101 for the image editor and 100 for the
 * follow-up screen.
 */
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == CHOOSE_IMAGE_CODE) {
        if (resultCode == Activity.RESULT_OK) {
            List<Image> selectResult = (List<Image>) data.getSerializableExtra("select_result");
            if (selectResult != null && selectResult.size() > 0) {
                List<HandClapImageOperateBean> datas = new ArrayList<>();
                for (Image image : selectResult) {
                    // Each picked image becomes a RichMediaBean from its path, name, duration and
                    // size, with "1" or "0" set from isVideo, and is wrapped together with the
                    // image's time.
                    RichMediaBean bean = (new RichMediaBean(image.getPath(), null, null,
                            image.getName(),
                            "1",
                            image.isVideo() ? "1" : "0",
                            "",
                            String.valueOf(image.getDuration()),
                            String.valueOf(image.getSize())));
                    HandClapImageOperateBean fileData = new HandClapImageOperateBean(image.getTime(), null, bean);
                    datas.add(fileData);
                }
                setViewChangeWhenSizeChange(2, false, datas);
            }
        }
    } else if (requestCode == 101) {
        if (resultCode == IMGEditActivity.RESULT_EDIT_OK && data != null) {
            //编辑完成回调
            mImageList.get(mCurrentIndex).getMediaBean().setLocalMediaPath(data.getStringExtra("IMAGE_SAVE_PATH"));
            mImageList.get(mCurrentIndex).setUpdateTime(String.valueOf(System.currentTimeMillis()));
            mImagePagerAdapter.notifyDataSetChanged();
            imagesListAdapter.notifyDataSetChanged();
        }
    } else if (requestCode == 100) {
        //HandClapAddMessageFragment页面中保存成功
        if (resultCode == Activity.RESULT_OK) {
            // A successful save on the follow-up screen also closes this editing screen.
            getParentActivity().finish();
        }
    }
}

/**
 * 设置转场动画
 */
public void setSharedElement() {
    // When the parent activity is finishing, the mapping is cleared so no transition runs. When
    // the parent holds a reenter state, "share_view" is mapped to rlVideo and the state is reset,
    // so the mapping applies once per return.
    setExitSharedElementCallback(new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            super.onMapSharedElements(names, sharedElements);
            if (getParentActivity().isFinishing()) {
                sharedElements.clear();
                return;
            }
            if (getParentActivity().getmReenterState() != null) {
                sharedElements.clear();
                sharedElements.put("share_view", binding.rlVideo);
                getParentActivity().setmReenterState(null);
            }
        }

        @Override
        public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
            // 动画开始前元素可见
            sharedElement.setAlpha(1f);
            return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
        }

        @Override
        public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, final OnSharedElementsReadyListener listener) {
            super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
        }
    });
}
}

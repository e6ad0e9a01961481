/*
 * Drives a list whose view type comes straight from each MicroAppMultiItemEntity, with an optional
 * banner header and a single replaceable footer. The banner field is set only by
 * addHeaderBannerView, so the other banner methods return silently until it has run. The banner
 * starts with three bundled drawables and can switch to a company's RotateImagesBean slides, which
 * the custom loader unwraps to their picture address. Type 1 rows render as an expand or collapse
 * toggle over a tinted blank logo; every other type renders as an app with its logo loaded through
 * Glide.
 */
package com.cyviro.smart_message.more_version.xiehui.open;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.main_table.open.bean.CustomMadeInOpenView;
import com.cyviro.smart_message.main_table.open.bean.RotateImagesBean;
import com.cyviro.smart_message.more_version.xiehui.open.bean.MicroAppMultiItemEntity;
import com.zg.android_utils.banner.Banner;
import com.zg.android_utils.banner.listener.OnBannerListener;
import com.zg.android_utils.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 协会版工作台：列表头是轮播图，中间是微应用网格（类型0；类型1为“更多/收起”），列表尾是资讯分页
 */
public class OpenListAdapter extends BaseItemDraggableAdapter<MicroAppMultiItemEntity, BaseViewHolder> {

    /**
     * The default slide interval, applied when the banner starts and again on every
     * showLocalBannerImage call.
     */
    private static final int BANNER_DELAY_SPACE = 4000;

    /**
     * 轮播图点击
     */
    public interface HeaderItemClick {
        void bannerClick(RotateImagesBean rotateImagesBean);
    }

    private HeaderItemClick headerItemClick;
    /**
     * Null until addHeaderBannerView finds banner_images in the header layout.
     */
    private Banner banner;

    public OpenListAdapter(List<MicroAppMultiItemEntity> data) {
        super(R.layout.view_in_open_module, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The entity's type is returned without remapping, so its values must not clash with the
        // library's fixed header and footer types. Type 1 is the toggle row that convert and the
        // drag callback single out.
        return mData.get(position).getItemType();
    }

    public void setHeaderItemClick(HeaderItemClick headerItemClick) {
        this.headerItemClick = headerItemClick;
    }

    /**
     * 轮播图列表头（布局中的 banner_images）
     */
    public void addHeaderBannerView(View headerView) {
        // If the layout has no banner_images, the view is still added as a header, just without a
        // banner.
        banner = headerView.findViewById(R.id.banner_images);
        if (banner != null) {
            banner.setIndicatorGravity(Banner.INDICATOR_CENTER)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // Slides are either RotateImagesBean objects from setBannerImages or
                            // drawable ids from localImages, and only the beans need unwrapping
                            // before Glide loads them.
                            Object image = path instanceof RotateImagesBean ? ((RotateImagesBean) path).getPicUrl() : path;
                            Glide.with(context).load(image).into(imageView);
                        }
                    })
                    .setDelayTime(BANNER_DELAY_SPACE)
                    .setImages(localImages())
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position, Object data) {
                            // A tap does nothing on the bundled drawable slides, on a slide with a
                            // null or empty jumpUrl, or when no HeaderItemClick is registered.
                            if (data instanceof RotateImagesBean && headerItemClick != null
                                    && ((RotateImagesBean) data).getJumpUrl() != null && !((RotateImagesBean) data).getJumpUrl().isEmpty()) {
                                headerItemClick.bannerClick((RotateImagesBean) data);
                            }
                        }
                    }).start();
        }
        addHeaderView(headerView);
    }

    /**
     * Builds a new list on every call, so no list object is shared between banner updates.
     */
    private List<Integer> localImages() {
        List<Integer> localImages = new ArrayList<>();
        localImages.add(R.drawable.banner_image_1);
        localImages.add(R.drawable.banner_image_2);
        localImages.add(R.drawable.banner_image_3);
        return localImages;
    }

    /**
     * 本地轮播图；切换公司后的更新只恢复默认间隔，不换图
     */
    public void showLocalBannerImage(boolean showLocal) {
        if (banner == null) {
            return;
        }
        // The delay resets even when showLocal is false, which drops any company interval while
        // keeping the current slides.
        banner.setDelayTime(BANNER_DELAY_SPACE);
        if (showLocal) {
            banner.update(localImages());
        }
    }

    public void setBannerDelayTime(CustomMadeInOpenView customMadeData) {
        // Changes only the interval and leaves the slides alone. If the advert block is missing,
        // nothing changes, and an unset interval of 0 is passed on as it is.
        if (banner != null && customMadeData.getAdverByCorpRspDTO() != null) {
            banner.setDelayTime(customMadeData.getAdverByCorpRspDTO().getIntervalTime());
        }
    }

    public void setBannerImages(CustomMadeInOpenView customMadeData) {
        if (banner != null && customMadeData.getAdverByCorpRspDTO() != null) {
            // Unlike setBannerDelayTime, this also replaces the slides with the company's list.
            banner.setDelayTime(customMadeData.getAdverByCorpRspDTO().getIntervalTime())
                    .update(customMadeData.getAdverByCorpRspDTO().getCorpAdvers());
        }
    }

    /**
     * 资讯分页放在列表尾
     */
    public void addFooterTabPager(View pagerView) {
        // Clearing first means a second call replaces the earlier pager instead of adding another
        // footer.
        removeAllFooterView();
        addFooterView(pagerView);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicroAppMultiItemEntity item) {
        RelativeLayout logoLayout = helper.getView(R.id.layout_logo);
        ImageView logo;
        // The logo view is created once per holder at child 0 and reused on later binds.
        if (logoLayout.getChildCount() > 0 && logoLayout.getChildAt(0) instanceof ImageView) {
            logo = (ImageView) logoLayout.getChildAt(0);
        } else {
            logo = new ImageView(logoLayout.getContext());
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, logoLayout.getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            logoLayout.addView(logo, 0, params);
        }
        // Hidden before the branch, so neither item type leaves the mask showing.
        helper.setGone(R.id.logo_mask, false);
        if (item.getItemType() == 1) {
            //更多/收起
            helper.setText(R.id.module_name, item.isExpand() ? "收起" : "更多");
            // Clearing the drawable and setting a background color leaves a plain light-blue
            // square in place of a logo.
            logo.setImageDrawable(null);
            logo.setBackgroundColor(Color.parseColor("#E8F0FF"));
            return;
        }
        // Clears any background color on this ImageView before the app logo loads.
        logo.setBackground(null);
        helper.setText(R.id.module_name, item.getMicroApp().getName());
        // The same bundled drawable is shown while loading and if the load fails.
        Glide.with(mContext).load(item.getMicroApp().getLogo()).placeholder(R.drawable.app_logo_zhi_xin).error(R.drawable.app_logo_zhi_xin).into(logo);
    }
}

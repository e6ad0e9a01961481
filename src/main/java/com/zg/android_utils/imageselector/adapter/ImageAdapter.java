/*
 * Shows local images and videos in a RecyclerView grid and tracks which of them the user has
 * picked. Items come in through refresh, and onBindViewHolder draws each one with Glide. It also
 * wires a select toggle and a whole-item click. Selections live in mSelectImages in pick order,
 * and each picked Image carries a 1-based index that is drawn as a badge. selectImage,
 * unSelectImage and clearImageSelect keep those indexes in step with the list and refresh the
 * affected rows. In multi-select mode, picks are checked against the count limit and two size
 * limits before they are accepted.
 */
package com.zg.android_utils.imageselector.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.android_utils.util_common.DateFormatUtil;
import com.zg.basis_function_api.R;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private Context mContext;

    private LayoutInflater mInflater;

    private ArrayList<Image> mImages;

    private ArrayList<Image> mSelectImages = new ArrayList<>();

    //选择图片的最大限制值
    private int limitValue = 200*1024*1024;
    private String limitValueTip = "200M";

    /**
     * A value of zero or less means there is no count limit in multi-select mode, as checked in
     * the click handler and in isFull.
     */
    private int mMaxCount;

    private boolean isSingle;

    private OnImageSelectListener mSelectListener;

    private OnItemClickListener mItemClickListener;

    public ImageAdapter(Context context, int count, boolean isSingle) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mMaxCount = count;

        this.isSingle = isSingle;
        // Both limits come from resources, so the field defaults above and the tip text only
        // matter if these reads are removed.
        limitValue = context.getResources().getInteger(R.integer.media_size_limit_value);
        limitValueTip = context.getResources().getString(R.string.media_size_limit_tip);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_images_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Image image = mImages.get(position);

        // Videos load from the path string and show the overlay with a duration, while images load
        // from a File and hide that overlay. Both skip the disk and memory caches, so every bind
        // reloads the file.
        if (image.isVideo()) {//如果是视频
            //需要显示视频长度
            Glide.with(mContext)
                    .load(image.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.em_empty_photo)
                    .into(holder.ivImage);
            holder.layoutVideoIcon.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(DateFormatUtil.toTime((int)image.getDuration()));
        } else {
            //处理图片
            Glide.with(mContext)
                    .load(new File(image.getPath()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.ivImage);
            holder.layoutVideoIcon.setVisibility(View.GONE);
        }
        //设置图片的选中状态
        setItemSelect(holder, mSelectImages.contains(image), image);
        holder.layoutSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectImages.contains(image)) {
                    //如果图片已经选中,就移除
                    unSelectImage(holder, image);
                    //改变图片选中状态
                    setItemSelect(holder, false, image);
                } else {
                    // Single-select drops the old pick and takes the new one with no count or size
                    // checks.
                    if (isSingle) {
                        //如果是单选，就先清空已经选中的图片，再选中当前图片
                        clearImageSelect();
                        //选中当前图片
                        selectImage(holder, image);
                        //改变图片选中状态
                        setItemSelect(holder, true, image);
                    } else {
                        //如果没有到最大数(有上限的话)就进行选择
                        if (mMaxCount <= 0 || mSelectImages.size() < mMaxCount) {
                            // A single video larger than the limit is refused before the
                            // combined-size check runs.
                            if(image.isVideo() && image.getSize() > limitValue) {
                                Toast.makeText(mContext, "视频过长", Toast.LENGTH_LONG).show();
                                return;
                            }

                            if(selectImagesSize(image)) {
                                Toast.makeText(mContext, "选中的照片或视频总大小不能大于" + limitValueTip, Toast.LENGTH_LONG).show();
                                return;
                            }
                            selectImage(holder, image);
                            //改变图片选中状态
                            setItemSelect(holder, true, image);
                        } else if (mSelectImages.size() >= mMaxCount) {
                            Toast.makeText(mContext, "最多选择" + mMaxCount + "张照片或视频", Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对图片的点击
                if (mItemClickListener != null) {
                    // The adapter position is read at click time, because the bound position can be
                    // stale after list changes.
                    mItemClickListener.OnItemClick(image, holder.getAdapterPosition());
                }

            }
        });
    }

    /**
     * The index is set to the list size plus one before the add, so picks are numbered 1, 2, 3 in
     * order. The listener gets the new count.
     */
    private void selectImage(ViewHolder holder, Image image){
        //为选中图片添加对应的角标
        image.setIndex(mSelectImages.size() + 1);
        mSelectImages.add(image);
        if (mSelectListener != null) {
            mSelectListener.OnImageSelect(image, true, mSelectImages.size());
        }
    }

    /**
     * 已选择文件大小+当前选择文件大小是否超限
     */
    private boolean selectImagesSize(Image image) {
        long size = 0;
        for(Image img : mSelectImages) {
            size += img.getSize();
        }

        return size + image.getSize() >= limitValue;
    }

    /**
     * The removed image's index goes to 0 so its badge clears. The caller redraws that row itself.
     */
    private void unSelectImage(ViewHolder holder, Image image) {
        image.setIndex(0);
        mSelectImages.remove(image);

        //更新剩余选中图片的角标
        for (int j = 0; j < mSelectImages.size(); j++) {
            Image img1 = mSelectImages.get(j);
            img1.setIndex(j + 1);
            if (mImages != null && mSelectImages != null) {
                int index = mImages.indexOf(mSelectImages.get(j));
                if (index != -1) notifyItemChanged(index);
            }
        }

        if (mSelectListener != null) {
            mSelectListener.OnImageSelect(image, false, mSelectImages.size());
        }
    }

    @Override
    public int getItemCount() {
        return mImages == null ? 0 : mImages.size();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller change what
     * the adapter shows.
     */
    public ArrayList<Image> getData() {
        return mImages;
    }

    /**
     * Swaps the backing list and redraws every row. mSelectImages is left unchanged.
     */
    public void refresh(ArrayList<Image> data) {
        mImages = data;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivMasking;
        LinearLayout layoutVideoIcon;
        TextView tvDuration;
        LinearLayout layoutSelect;
        /**
         * Bound to tv_select, this view shows the pick-order badge.
         */
        TextView mTvIndex;

        public ViewHolder(View view) {
            super(view);
            this.ivImage = (ImageView) view.findViewById(R.id.iv_image);
            this.ivMasking = (ImageView) view.findViewById(R.id.iv_masking);
            this.layoutVideoIcon = (LinearLayout) view.findViewById(R.id.layout_video_icon);
            this.tvDuration = (TextView) view.findViewById(R.id.tv_duration);
            this.layoutSelect = (LinearLayout) view.findViewById(R.id.layout_select);
            this.mTvIndex = (TextView) view.findViewById(R.id.tv_select);
        }
    }

    /**
     * The badge follows the image's index, while the mask darkness follows isSelect. Picked items
     * get a 0.5 mask and others get 0.2.
     */
    private void setItemSelect(ViewHolder holder, boolean isSelect, Image image) {

        if (image.getIndex() == 0) {
            //没有角标时 显示未选中背景，并隐藏选择索引提示
            holder.mTvIndex.setBackgroundResource(R.drawable.icon_unselect_pic_bg);
            holder.mTvIndex.setText("");
        }else{
            //有角标时 显示选中背景，并显示选择索引提示
            holder.mTvIndex.setBackgroundResource(R.drawable.icon_select_pic_bg);
            holder.mTvIndex.setText(image.getIndex()+"");
        }

        if (isSelect) {
            // 如果这个图片被选中，那么图片会被蒙上一层较深的遮罩
            holder.ivMasking.setAlpha(0.5f);
        } else {
            holder.ivMasking.setAlpha(0.2f);
        }
    }

    private void clearImageSelect() {
        // Acts only when exactly one image is selected. Its row is refreshed only if that
        // image is still in mImages.
        if (mImages != null && mSelectImages.size() == 1) {
            Image image = mSelectImages.get(0);
            int index = mImages.indexOf(image);
            image.setIndex(0);
            mSelectImages.clear();
            if (index != -1) {
                notifyItemChanged(index);
            }
        }
    }

    /**
     * For each path, takes the first item whose path matches and adds it if it is not already
     * picked. It stops early once isFull reports the limit is reached.
     */
    public void setSelectedImages(ArrayList<String> paths) {
        if (mImages != null && paths != null) {
            for (String path : paths) {
                if (isFull()) {
                    return;
                } else {
                    for (Image i : mImages) {
                        if (path.equals(i.getPath())) {
                            if (!mSelectImages.contains(i)) mSelectImages.add(i);
                            break;
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Single mode is full at one pick. Otherwise it is full only when a positive limit is reached
     * exactly.
     */
    private boolean isFull() {
        if (isSingle && mSelectImages.size() == 1) {
            return true;
        }
        return mMaxCount > 0 && mSelectImages.size() == mMaxCount;
    }

    public ArrayList<Image> getSelectImages() {
        return mSelectImages;
    }

    public void setOnImageSelectListener(OnImageSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * selectCount is the number of picks after the change.
     */
    public interface OnImageSelectListener {
        void OnImageSelect(Image image, boolean isSelect, int selectCount);
    }

    public interface OnItemClickListener {
        void OnItemClick(Image image, int position);
    }
}

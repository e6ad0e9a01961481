/*
 * Shows a list of image items in a RecyclerView, each item set to one fixed width, with one item
 * marked as chosen. Callers own the list: they change it through their own reference or through
 * getList, then call deleteImage or addImages to redraw. For each bound item the adapter checks
 * the media's local file path, loads the file with Glide when it exists, and otherwise shows a
 * default image and flags the bean as deleted locally. Taps on the delete button or the image go,
 * with the bean and its bound position, to an optional listener.
 */
package com.cyviro.smart_message.widget.sui_shou_pai.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.HandClapImagesListItemBinding;
import com.cyviro.smart_message.widget.sui_shou_pai.bean.HandClapImageOperateBean;

import java.io.File;
import java.util.List;

public class ImagesListAdapter extends RecyclerView.Adapter<ImagesListAdapter.ViewHolder> {
    private Context context;
    private List<HandClapImageOperateBean> dataList;
    private OnItemClickListener itemClickListener;
    /**
     * Position whose check mark is shown; it starts at 0, so the first item is marked until
     * setChooseIndex is called.
     */
    private int chooseIndex = 0;
    /**
     * Width in pixels written into every item's layout params in onBindViewHolder.
     */
    private int itemWidth;

    public ImagesListAdapter(Context context, List<HandClapImageOperateBean> dataList, int width) {
        this.context = context;
        // Kept by reference, not copied, so later edits to the caller's list appear after any
        // notify call.
        this.dataList = dataList;
        itemWidth = width;
        notifyDataSetChanged();
    }

    public void setChooseIndex(int chooseIndex) {
        this.chooseIndex = chooseIndex;
        notifyDataSetChanged();
    }

    /**
     * Only redraws; the entry must already have been removed from the shared list before this is
     * called.
     */
    public void deleteImage() {
        notifyDataSetChanged();
    }

    /**
     * Same as deleteImage: new entries must be in the shared list before calling, or they will not
     * appear.
     */
    public void addImages() {
        notifyDataSetChanged();
    }

    public List<HandClapImageOperateBean> getList() {
        return dataList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        HandClapImagesListItemBinding mBinding;

        public ViewHolder(HandClapImagesListItemBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HandClapImagesListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.hand_clap_images_list_item, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The cast requires the item layout's params to be RecyclerView.LayoutParams; the width is
        // set on every bind because holders are reused.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mBinding.layout.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.mBinding.layout.setLayoutParams(layoutParams);

        final HandClapImageOperateBean imageBean = dataList.get(position);
        // Every bind re-evaluates the mark, which is why setChooseIndex redraws the whole list.
        holder.mBinding.imageChooseState.setVisibility(chooseIndex == position ? View.VISIBLE : View.INVISIBLE);

        // The bean's media and its local path must be non-null here, because File rejects a null
        // path.
        File f=new File(imageBean.getMediaBean().getLocalMediaPath());
        if(f.exists()){
            holder.mBinding.tvDelete.setVisibility(View.GONE);
            String updateTime = imageBean.getUpdateTime();
            // The signature adds updateTime to Glide's cache key: a bean built with time 1000
            // loads under "1000", and after setUpdateTime gives a new value the same file path is
            // loaded again instead of being taken from the cache.
            Glide.with(App.getContext())
                    .load(f)
                    .signature(new StringSignature(updateTime))
                    .centerCrop()
                    .into(holder.mBinding.image);
        }else{
            holder.mBinding.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ease_default_image));
            holder.mBinding.tvDelete.setVisibility(View.VISIBLE);
            // Binding sets this flag as a side effect; nothing here clears it, so it stays true
            // even if the file later exists again.
            imageBean.setDeleteInLocal(true);
        }

        holder.mBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The position passed is the one captured when this item was bound; without a
                    // listener the tap does nothing.
                    itemClickListener.deleteImage(imageBean,position);
                }
            }
        });

        holder.mBinding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onImageItemClick(imageBean,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list size directly, so the list given to the constructor must be non-null.
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void deleteImage(HandClapImageOperateBean operateBean, int position);
        //查看大图
        void onImageItemClick(HandClapImageOperateBean operateBean,int position);
    }

}

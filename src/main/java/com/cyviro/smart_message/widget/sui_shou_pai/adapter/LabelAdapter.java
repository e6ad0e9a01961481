/*
 * Displays selectable labels as toggle-style text views and keeps the number of checked labels at
 * six or fewer. The check state lives in each LabelResponse, so the adapter's list is also the
 * selection that callers read back through getList, getIsChooseLabel or getIsChooseCount. A tap
 * toggles the label and recolours its view directly, without a notify call, while a tap that would
 * pass six shows a toast instead.
 */
package com.cyviro.smart_message.widget.sui_shou_pai.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemLabelSelectBinding;
import com.cyviro.smart_message.widget.sui_shou_pai.bean.LabelResponse;

import java.util.ArrayList;
import java.util.List;

import util.toast.ToastUtil;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.FreeToShootLabelViewHolder> {

    private Context context;
    private List<LabelResponse> mList;

    public LabelAdapter(Context context) {
        this.context = context;
        // Starts empty so the count methods and getItemCount work before setList is called.
        mList = new ArrayList<>();
    }

    public void setList(List<LabelResponse> list) {
        // Stores the caller's list itself; checks changed by taps are written into the same
        // LabelResponse objects the caller holds.
        this.mList = list;
        notifyDataSetChanged();
    }

    public List<LabelResponse> getList(){
        return mList;
    }

    /**
     * Stops at the first checked label; it iterates mList, so the list must be non-null.
     */
    public boolean getIsChooseLabel(){
        boolean isChooseLabel = false;
        for (LabelResponse labelResponse : mList) {
            if(labelResponse.isCheck()){
                isChooseLabel = true;
                break;
            }
        }
        return isChooseLabel;
    }

    /**
     * Counts every checked label; the click handler calls it on each tap to apply the six-label
     * limit.
     */
    public int getIsChooseCount(){
        int isChooseLabel = 0;
        for (LabelResponse labelResponse : mList) {
            if(labelResponse.isCheck()){
                isChooseLabel += 1;
            }
        }
        return isChooseLabel;
    }

    static class FreeToShootLabelViewHolder extends RecyclerView.ViewHolder {

        ItemLabelSelectBinding mBinding;

        public FreeToShootLabelViewHolder(@NonNull ItemLabelSelectBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    @NonNull
    @Override
    public FreeToShootLabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLabelSelectBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_label_select, parent, false);
        return new FreeToShootLabelViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull FreeToShootLabelViewHolder holder, int position) {
        LabelResponse ben = mList.get(position);
        // Colours are reapplied on every bind because a recycled view keeps whatever look the
        // previous label left on it.
        if (ben.isCheck()) {
            holder.mBinding.cbLabel.setBackgroundResource(R.drawable.shape_rich_solid_blue4_radius_3dp);
            holder.mBinding.cbLabel.setTextColor(context.getResources().getColor(R.color.color_4498f0));
        } else {
            holder.mBinding.cbLabel.setBackgroundResource(R.drawable.shape_solid_gray_f6_radius3dp);
            holder.mBinding.cbLabel.setTextColor(context.getResources().getColor(R.color.black_dark));
        }
        holder.mBinding.cbLabel.setText(ben.getTagName());
        holder.mBinding.cbLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below six checked, any tap toggles: with five checked, tapping an unchecked
                // label makes it the sixth.
                if (getIsChooseCount() < 6) {
                    ben.setCheck(!ben.isCheck());
                    if (ben.isCheck()) {
                        holder.mBinding.cbLabel.setBackgroundResource(R.drawable.shape_rich_solid_blue4_radius_3dp);
                        holder.mBinding.cbLabel.setTextColor(context.getResources().getColor(R.color.color_4498f0));
                    } else {
                        holder.mBinding.cbLabel.setBackgroundResource(R.drawable.shape_solid_gray_f6_radius3dp);
                        holder.mBinding.cbLabel.setTextColor(context.getResources().getColor(R.color.black_1));
                    }
                } else {
                    // At exactly six, only an already checked label can be tapped off, leaving
                    // five; tapping an unchecked one shows the limit toast.
                    if (getIsChooseCount() == 6) {
                        if (ben.isCheck()) {
                            ben.setCheck(!ben.isCheck());
                            holder.mBinding.cbLabel.setBackgroundResource(R.drawable.shape_solid_gray_f6_radius3dp);
                            holder.mBinding.cbLabel.setTextColor(context.getResources().getColor(R.color.black_1));
                        } else {
                            ToastUtil.showToast("您最多可以选6个标签");
                        }
                    } else {
                        // Reached only when more than six labels arrive already checked through
                        // setList; then every tap, even on a checked label, only shows the toast.
                        ToastUtil.showToast("您最多可以选6个标签");
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Treats a null list as having no items.
        return mList==null ? 0 :mList.size();
    }
}

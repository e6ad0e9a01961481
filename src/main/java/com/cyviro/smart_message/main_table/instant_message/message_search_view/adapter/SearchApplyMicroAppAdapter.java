/*
 * Lists searched micro apps, one row each, with an app logo and the app name. The name has the
 * current search keywords highlighted by StringUtils.getHighLightKeyWord. The caller supplies the
 * apps and keywords together through setData, and a tap on a row hands that app to the listener.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemViewSearchMicroAppBinding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.ApplyMicroApp;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import util.toast.ToastUtil;

public class SearchApplyMicroAppAdapter extends RecyclerView.Adapter<SearchApplyMicroAppAdapter.ViewHolder> {

    private Context context;
    private List<ApplyMicroApp> microApps;
    /**
     * Null until setData receives a non-null app list. Until then, names are highlighted against a
     * null keyword list.
     */
    private List<String> keyWords;

    public SearchApplyMicroAppAdapter(Context context) {
        this.microApps = new ArrayList<>();
        this.context = context;
    }

    @Override
    public SearchApplyMicroAppAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewSearchMicroAppBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_view_search_micro_app, parent, false);
        return new SearchApplyMicroAppAdapter.ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // As in the other adapters, an exception while binding is caught and shown as a toast
        // instead of breaking the list.
        final ApplyMicroApp item = microApps.get(position);

        try {
            // 加载头像
            if (StringUtils.isEmpty(item.getAppUrl())) {
                // An empty URL shows the default icon and replaces any earlier load of this row. A
                // URL that fails to load falls back to the same icon.
                Glide.clear(holder.itemBinding.appLogo);
                holder.itemBinding.appLogo.setImageResource(R.drawable.micro_app);
            }
            else {
                // A non-empty URL is loaded through Glide tied to the adapter's context. The
                // micro_app icon is the error image.
                Glide.with(context).load(item.getAppUrl())
                        .error(R.drawable.micro_app)
                        .into(holder.itemBinding.appLogo);
            }
            // 应用名称
            holder.itemBinding.tvName
                    .setText(StringUtils.getHighLightKeyWord(null, item.getAppName(), keyWords));
            // The whole row is the tap target. With no listener set, a tap does nothing.
            holder.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onToMicroApp(item);
                    }
                }
            });
        } catch (Exception e) {
            ToastUtil.showToast(e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return microApps.size();
    }

    public void setData(List<ApplyMicroApp> microApps, List<String> keyWords) {
        // A null list empties the current list in place and leaves the keywords unchanged. That
        // current list may be the caller's earlier list object.
        if (microApps == null) {
            this.microApps.clear();
        }
        else {
            // The caller's list object is kept as is, and the keywords are replaced with it.
            this.microApps = microApps;
            this.keyWords  = keyWords;
        }
        // Every row is redrawn in both cases, so a null argument shows an empty list.
        this.notifyDataSetChanged();
    }

    /**
     * Holds the row binding so binding can reach the logo and name views directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemViewSearchMicroAppBinding itemBinding;
        public ViewHolder(ItemViewSearchMicroAppBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * Null until set. Taps are ignored until then.
     */
    private HandleOnclickListener itemClickListener;
    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public interface HandleOnclickListener {
        void onToMicroApp(ApplyMicroApp applyMicroApp);
    }

}

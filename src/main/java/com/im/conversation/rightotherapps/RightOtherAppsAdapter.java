/*
 * Feeds the right-side panel's vertical list of collected apps, drawing each as an icon looked up
 * by name and forwarding icon taps to a listener. setList appends a trailing edit item of type 3,
 * which RightOtherAppsDialog treats as the entry to the full app editor.
 */
package com.im.conversation.rightotherapps;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zg.IM.R;

import greendao.bean_dao.OtherAppInfo;

import java.util.List;

/**
 * 更多应用适配器类
 */
public class RightOtherAppsAdapter extends RecyclerView.Adapter<RightOtherAppsAdapter.RightOtherAppsHolder> {

    private OnItemClickListener itemClickListener;
    /**
     * Null until setList is called, so setList must run before the list is laid out.
     */
    private List<OtherAppInfo> appInfoCollectionList;

    public class RightOtherAppsHolder extends RecyclerView.ViewHolder {

        ImageView mIvLogo;

        public RightOtherAppsHolder(View itemView) {
            super(itemView);
            mIvLogo = itemView.findViewById(R.id.iv_app_logo);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OtherAppInfo otherAppInfo);
    }

    public void setList(List<OtherAppInfo> otherAppInfos) {
        // The trailing item is added to the passed list itself, not to a copy, with appIndex equal
        // to the count before adding; its name is the one SetAppIconUtils maps to the more-apps
        // icon. A list of 4 apps becomes 5 items, the edit item at appIndex 4.
        appInfoCollectionList = otherAppInfos;
        //在集合最后添加一个特殊item，进入更多应用界面
        OtherAppInfo otherAppInfo = new OtherAppInfo();
        otherAppInfo.setName("编辑");
        otherAppInfo.setOtherAppType(3);
        otherAppInfo.setOtherAppIcon(String.valueOf(R.drawable.icon_more_app_bg));
        otherAppInfo.setAppIndex(otherAppInfos.size());
        otherAppInfos.add(otherAppInfo);
        notifyDataSetChanged();
    }

    @Override
    public RightOtherAppsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_right_other_app, viewGroup, false);
        return new RightOtherAppsHolder(view);
    }

    @Override
    public void onBindViewHolder(RightOtherAppsHolder holder, int position) {
        final OtherAppInfo otherAppInfo = appInfoCollectionList.get(position);
        //处理App logo
        SetAppIconUtils.setAppIcon(holder.mIvLogo, otherAppInfo.getName());
        // A fresh listener is set on each bind so it captures the item now at this position.
        holder.mIvLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(otherAppInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return appInfoCollectionList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}

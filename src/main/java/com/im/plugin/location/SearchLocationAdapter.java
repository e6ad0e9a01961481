/*
 * Lists Baidu PoiInfo search results in a RecyclerView, showing each name and an address made
 * complete by adding province, city and area prefixes where the raw address lacks them. The first
 * row shows a state icon, and a tap on any row passes its PoiInfo to the registered
 * ItemClickListener. setData replaces the list contents and refreshes the view, while getGroups
 * returns the same internal list.
 */
package com.im.plugin.location;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zg.IM.R;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

public class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.ViewHolder> {

    /**
     * setData copies into this list, so later changes to the caller's list have no effect; changes
     * made through getGroups do alter it, but without a refresh.
     */
    private List<PoiInfo> location = new ArrayList<>();
    private ItemClickListener itemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_baidumap_location_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PoiInfo info = location.get(position);
        holder.name.setText(info.name);
        String address = info.address;
        // city is the joined province and city plus the area, while Location is the joined
        // province and city without the area.
        String city = judgeZhiXiaShi(info.province, info.city) + (StringUtils.isEmpty(info.area)?"":info.area);
        String Location = judgeZhiXiaShi(info.province, info.city);
        String province = StringUtils.isEmpty(info.province)?"":info.province;
        // Which prefix is added depends on how the address begins. With province P, city C and
        // area A, the address "A road" becomes "PC" + "A road". An address starting with C gets P
        // only when P differs from C. An address not starting with P, or any address when P is
        // empty, gets the full prefix. An address that already starts with P is left as it is.
        if (!StringUtils.isEmpty(info.area) && info.address.startsWith(info.area)) {
            address = Location + info.address;
        } else if (!StringUtils.isEmpty(info.city) && info.address.startsWith(info.city)) {
            if (!info.city.equals(province))
                address = province + info.address;
        } else if (StringUtils.isEmpty(info.province)) {
            address = city + info.address;
        } else if (!info.address.startsWith(info.province))
            address = city + info.address;
        holder.address.setText(address);
        // The icon follows position 0, not a particular item, so after setData it marks whichever
        // result comes first.
        if (position==0){
            holder.state.setVisibility(View.VISIBLE);
        }else {
            holder.state.setVisibility(View.GONE);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still takes effect,
                // and a null listener makes the tap a no-op.
                if (itemClickListener!=null){
                    itemClickListener.click(info);
                }
            }
        });
    }

    /**
     * Joins province and city but collapses them when equal, so "X" and "X" give "X" while "P" and
     * "C" give "PC". An empty part yields the other part, and both empty yield "".
     */
    private String judgeZhiXiaShi(String province,String city){
        if (!StringUtils.isEmpty(province)){
            if (!StringUtils.isEmpty(city)){
                if (province.equals(city)) return city;
                else return province+city;
            }
            return province;
        }else {
            if (!StringUtils.isEmpty(city)){
                return city;
            }
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return location.size();
    }

    public void setData(List<PoiInfo> mlocation) {
        location.clear();
        location.addAll(mlocation);
        this.notifyDataSetChanged();
    }

    public List<PoiInfo> getGroups() {
        return location;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void click(PoiInfo poiInfo);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView address;
        private ImageView state;
        private RelativeLayout layout;
        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            address=view.findViewById(R.id.tv_location);
            state=view.findViewById(R.id.img_choose_state);
            // The view was inflated without being attached, so getRootView returns the item view
            // itself, which means the item layout's root must be a RelativeLayout.
            layout=(RelativeLayout) view.getRootView();

        }
    }
}

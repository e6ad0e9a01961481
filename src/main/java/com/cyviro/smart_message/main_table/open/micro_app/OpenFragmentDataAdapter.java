/*
 * Adds a second view type to the draggable adapter. Rows with isHeader set get
 * SECTION_HEADER_VIEW, are inflated from sectionHeadResId and bound by convertHead; every other
 * row uses the default type, the layoutResId layout and convert. isFixedViewType reports the
 * header type alongside the library's own fixed types. Both binders build their child view on the
 * first bind and reuse it on later binds.
 */
package com.cyviro.smart_message.main_table.open.micro_app;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyviro.smart_message.R;

import java.util.List;

/**
 * 工作台微应用列表：分类标题占一整行，微应用按网格排列，可拖动排序
 */
public class OpenFragmentDataAdapter extends BaseItemDraggableAdapter<OpenFragmentData, BaseViewHolder> {

    /**
     * Must differ from every view type the superclass returns, because view creation and binding
     * dispatch on equality with this value.
     */
    private static final int SECTION_HEADER_VIEW = 0x00000444;
    private final int sectionHeadResId;

    public OpenFragmentDataAdapter(int layoutResId, int sectionHeadResId, List<OpenFragmentData> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : super.getDefItemViewType(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(parent, sectionHeadResId);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Returning before super keeps header rows out of convert, which reads item.t; rows built
        // from a title carry no MicroApp.
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            // The adapter position counts the list's header views, so subtracting
            // getHeaderLayoutCount gives the data index; with one header view, position 3 binds
            // item 2.
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * 分类标题
     */
    private void convertHead(BaseViewHolder helper, OpenFragmentData item) {
        ViewGroup root = (ViewGroup) helper.itemView;
        TextView title;
        // Reusing the TextView at child 0 means later binds only change the text instead of
        // stacking new views.
        if (root.getChildCount() > 0 && root.getChildAt(0) instanceof TextView) {
            title = (TextView) root.getChildAt(0);
        } else {
            title = new TextView(root.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, root.getResources().getDisplayMetrics());
            title.setPadding(padding, padding, padding, padding / 3);
            title.setTextColor(Color.parseColor("#1F2329"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            root.addView(title, 0);
        }
        title.setText(item.header);
    }

    /**
     * 微应用：logo 和名称
     */
    @Override
    protected void convert(BaseViewHolder helper, OpenFragmentData item) {
        helper.setText(R.id.module_name, item.t.getName());
        RelativeLayout logoLayout = helper.getView(R.id.layout_logo);
        ImageView logo;
        if (logoLayout.getChildCount() > 0 && logoLayout.getChildAt(0) instanceof ImageView) {
            logo = (ImageView) logoLayout.getChildAt(0);
        } else {
            logo = new ImageView(logoLayout.getContext());
            // The logo is a 44dp square, centered horizontally and inserted at index 0 so the
            // reuse check above finds it next time.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, logoLayout.getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            logoLayout.addView(logo, 0, params);
        }
        Glide.with(mContext).load(item.t.getLogo()).placeholder(R.drawable.app_logo_zhi_xin).error(R.drawable.app_logo_zhi_xin).into(logo);
        // setGone with false hides logo_mask on every bind.
        helper.setGone(R.id.logo_mask, false);
    }
}

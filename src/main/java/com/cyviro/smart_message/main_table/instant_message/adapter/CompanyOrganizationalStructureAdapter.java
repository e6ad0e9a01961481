/*
 * Renders a collapsible company tree with the BaseMultiItemQuickAdapter library. View type 0 is
 * the company row; every other level number is registered on demand with the unit layout, and
 * levelList records which are registered. Clicking a company or unit row toggles its expansion
 * through the library's expand and collapse. Unit rows draw indentation lines from each bean's
 * vertical-line list, and entries with departType 4 are drawn as members. All rows are forced to a
 * shared width that follows the widest unit row seen, so the list scrolls sideways as one block.
 */
package com.cyviro.smart_message.main_table.instant_message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.main_table.instant_message.TreeUnitClickListener;
import com.cyviro.smart_message.main_table.instant_message.bean.CompanyUnitBean;

import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.List;

import util.WindowUtils;

public class CompanyOrganizationalStructureAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context context;
    /**
     * Level view types already registered; starts with 0 for the company row.
     */
    private List<Integer> levelList = new ArrayList<>();
    private TreeUnitClickListener unitClickListener;
    private int clickPosition;
    private boolean isRadio;
    private int screenWidth;
    /**
     * Width applied to every row; starts at the screen width and is updated after each unit row is
     * bound.
     */
    private int expandWidth;

    public CompanyOrganizationalStructureAdapter(Context context, List<MultiItemEntity> list,boolean isRadio,TreeUnitClickListener unitClickListener) {
        super(list);
        this.context = context;
        this.unitClickListener = unitClickListener;
        this.isRadio = isRadio;
        screenWidth = WindowUtils.getScreenWidth();
        expandWidth = screenWidth;
        levelList.add(0);
        addItemType(0, R.layout.item_company_structure_company);
    }

    /**
     * Registers leverInt with the unit layout only the first time it is seen, so a repeated level
     * is not added twice. It then expands the node at position without animation.
     */
    public void addItem(int position,int leverInt) {
        if (!levelList.contains(leverInt)) {
            levelList.add(leverInt);
            addItemType(leverInt, R.layout.item_company_structure_unit);
        }
        expand(position, false);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            layoutParams.width = expandWidth;
            helper.itemView.setLayoutParams(layoutParams);
            CompanyUnitBean companyBean = (CompanyUnitBean) item;
            // setGone shows a view when its flag is true: the radio button and selection count
            // appear only in radio mode, and the level line only while the company is expanded.
            helper.setText(R.id.tv_company_name, companyBean.nodeName)
                    .setText(R.id.tv_company_number, String.valueOf(companyBean.departUserCount))
                    .setGone(R.id.rd_button,isRadio)
                    .setGone(R.id.layout_select_number,isRadio)
                    .setGone(R.id.line_level,companyBean.isExpanded())
                    .setImageResource(R.id.img_fold_open, companyBean.isExpanded() ? R.drawable.spread_icon : R.drawable.fold_icon);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so expand and
                    // collapse act on the row's current place even after rows above it have
                    // changed.
                    clickPosition = helper.getAdapterPosition();
                    if (companyBean.isExpanded()) {
                        collapse(clickPosition, false);
                    } else {
                        expand(clickPosition, false);
                    }
                }
            });
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            layoutParams.width = expandWidth;
            helper.itemView.setLayoutParams(layoutParams);
            CompanyUnitBean unitBean = (CompanyUnitBean) item;
            // Any departType other than 4 uses the unit part of the layout with name, count and a
            // click toggle; departType 4 hides that part and shows the member part instead.
            if (unitBean.departType != 4) {
                helper.setText(R.id.tv_unit_name, unitBean.nodeName)
                        .setImageResource(R.id.img_unit, R.drawable.unit_img)
                        .setText(R.id.tv_unit_number, String.valueOf(unitBean.departUserCount))
                        .setGone(R.id.layout_unit_view, true)
                        .setGone(R.id.line_level,unitBean.isExpanded())
                        .setGone(R.id.layout_member_view, false);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickPosition = helper.getAdapterPosition();
                        if (unitBean.isExpanded()) {
                            collapse(clickPosition, false);
                        } else {
                            expand(clickPosition, false);
                        }
                    }
                });
            }else{
                // For member entries nodeName holds an account id, whose full name is looked up in
                // DataCenter.
                helper.setText(R.id.tv_member_name, DataCenter.instance().getUserInfoByAccountId(unitBean.nodeName).getFullName())
                        .setImageResource(R.id.img_avatar,R.drawable.worker_img)
                        .setGone(R.id.layout_unit_view, false)
                        .setGone(R.id.layout_member_view, true);
            }
            helper.setGone(R.id.rd_button,isRadio)
                    .setGone(R.id.layout_select_number,isRadio)
                    .setImageResource(R.id.img_fold_open,unitBean.isExpanded()?R.drawable.pluse_btn:R.drawable.add_btn);
            FrameLayout frameLayout = helper.getView(R.id.frame_layout);
            // A recycled row still holds the previous bean's lines, so they are removed before the
            // new set is added; either way the frame ends with one child.
            if (frameLayout.getChildCount() == 0) {
                frameLayout.addView(setVerticalLine(unitBean.getVerticalLine()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }else{
                frameLayout.removeAllViews();
                frameLayout.addView(setVerticalLine(unitBean.getVerticalLine()),ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // getWidth reports the row's last laid-out width. A row wider than the screen
            // therefore raises expandWidth for rows bound after it, and a narrower one resets it
            // to the screen width.
            if (helper.itemView.getWidth() > screenWidth) {
                expandWidth =  helper.itemView.getWidth();
            } else {
                expandWidth = screenWidth;
            }
        }

    }

    public void setExpand(int position){
        expand(position);
    }

    /**
     * Builds one 1 dp line per list entry: 1 gives a visible 23 dp stub, 0 a visible full-height
     * line, and any other value a full-height invisible spacer. The first line sits 22 dp from the
     * left and each later one 26 dp after the previous one. For example, [0, 1] yields a full line
     * at 22 dp and a short stub 26 dp to its right.
     */
    private LinearLayout setVerticalLine(List<Integer> viewLevelList) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.TOP);
        for (int j = 0; j < viewLevelList.size(); j++) {
            View view = new View(context);
            view.setBackground(context.getResources().getDrawable(R.color.divider));
            LinearLayout.LayoutParams layoutParams;
            if (viewLevelList.get(j) == 1) {
                layoutParams = new LinearLayout.LayoutParams(WindowUtils.dp2px(1), WindowUtils.dp2px(23));
                view.setVisibility(View.VISIBLE);
            } else {
                layoutParams = new LinearLayout.LayoutParams(WindowUtils.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
                if (viewLevelList.get(j) == 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
            if (j == 0) {
                layoutParams.leftMargin = WindowUtils.dp2px(22);
            } else {
                layoutParams.leftMargin = WindowUtils.dp2px(26);
            }
            linearLayout.addView(view, layoutParams);
        }
        return linearLayout;
    }
}

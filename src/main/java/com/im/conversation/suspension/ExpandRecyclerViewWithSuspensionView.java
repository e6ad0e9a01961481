/*
 * A RecyclerView that moves a separate header view (the suspension) over the top of the list to
 * match the group of the first visible row. After each scroll, and on an explicit refresh, it
 * takes the first visible adapter position and subtracts the adapter's header count. It then asks
 * the adapter for a PositionState (group, child index, child count, expanded) and turns that into
 * one of three states: hidden, being pushed, or docked. The listener fills the header's content
 * through onUpdate and receives its taps. The getLayoutManager() and getAdapter() casts require a
 * LinearLayoutManager and a ConversationListExpandableItemAdapter, and setDockingHeader must run
 * before the first scroll.
 */
package com.im.conversation.suspension;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.im.conversation.adapter.ConversationListExpandableItemAdapter;
import com.im.conversation.bean.ConversationExpandParentUnitLevel;
import com.im.conversation.bean.PositionState;
import com.zg.IM.R;

/**
 * 可吸顶控件的父容器，基于RecyclerView实现。
 * 需要通过setDockingHeader设置要吸顶的View，只要是单独的View即可。
 */
public class ExpandRecyclerViewWithSuspensionView extends RecyclerView {
    /**
     * Filled in by onMeasure; the height is used both to hide the header by shifting it up and as
     * the distance at which pushing starts.
     */
    private int mSuspensionWidth, mSuspensionHeight;
    /**
     * 需要吸顶的View
     */
    private View mSuspension;
    /**
     * May stay null; every callback below is guarded.
     */
    private ISuspensionUpdateListener mListener;

    /**
     * Returns the state last computed by updateDockingHeader, which starts as SUSPENSION_HIDDEN.
     */
    public int getmSuspensionState() {
        return mSuspensionState;
    }

    private int mSuspensionState = ISuspensionController.SUSPENSION_HIDDEN;

    public ExpandRecyclerViewWithSuspensionView(Context context) {
        this(context, null);
    }

    public ExpandRecyclerViewWithSuspensionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandRecyclerViewWithSuspensionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 主要是为了给吸顶的布局赋值View对象
     *
     * @param suspension
     * @param iconType   图标类型，0为默认图标
     */
    public void setDockingHeader(View suspension, int iconType, ISuspensionUpdateListener listener) {
        // The view must contain an ImageView with id img_top_unit; iconType 0 picks the default
        // icon and any other value picks the alternative one.
        mSuspension = suspension;
        ((ImageView) mSuspension.findViewById(R.id.img_top_unit)).setImageResource(iconType == 0 ? R.drawable.conversation_top_icon : R.drawable.conversation_top_icon_waixie);
        mListener = listener;
        mSuspension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSuspensionClick(v);
                }
            }
        });

        mSuspension.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onSuspensionLongClick(v);
                }
                // Returning true consumes the long press, so a normal click is not also delivered.
                return true;
            }
        });


    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        //单独测量吸顶View并记录其宽高
        if (mSuspension != null) {
            // Measured with this list's own specs, so its height is known before the first scroll
            // hides or pushes it.
            measureChild(mSuspension, widthSpec, heightSpec);
            mSuspensionWidth = mSuspension.getMeasuredWidth();
            mSuspensionHeight = mSuspension.getMeasuredHeight();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // On an empty list this is NO_POSITION (-1), which is below any non-negative header count,
        // so the header is hidden.
        int firstVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        ConversationListExpandableItemAdapter adapter = (ConversationListExpandableItemAdapter) getAdapter();
        int headerLayoutCount = adapter.getHeaderLayoutCount();
        // For example, with 2 header rows, first visible 1 is in the header area and the header is
        // hidden, while first visible 5 is looked up as data index 3.
        if (firstVisiblePosition < headerLayoutCount) {//处在顶部区域
            updateDockingHeader(firstVisiblePosition, -1, 0, false);
        } else {
            PositionState state = adapter.findPositionStateByFirstVisiblePosition(firstVisiblePosition - headerLayoutCount);
            updateDockingHeader(state.getGroupPosition(), state.getChildPosition(), state.getChildCount(), state.isExpand());
        }
    }

    /**
     * 主动刷新最顶上的组
     */
    public void updateDockingHeader(String updateGatherId, boolean isRemove) {
        // A header already moved above the top (negative Y) is left alone; the next scroll
        // recomputes it.
        if (mSuspension.getY() < 0) {
            return;
        }
        //移除时只处理当前吸顶的组
        if (isRemove && mSuspension.getTag() != null
                && !((ConversationExpandParentUnitLevel) mSuspension.getTag()).getGather()
                .getGatherId().equals(updateGatherId)) {
            return;
        }
        // The tag holds the docked group's ConversationExpandParentUnitLevel; on removal, only a
        // change to that gather id gets this far, and a null tag always does. From here the
        // recompute is the same as in onScrolled.
        int firstVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        ConversationListExpandableItemAdapter adapter = (ConversationListExpandableItemAdapter) getAdapter();
        int headerLayoutCount = adapter.getHeaderLayoutCount();
        if (firstVisiblePosition < headerLayoutCount) {//处在顶部区域
            updateDockingHeader(firstVisiblePosition, -1, 0, false);
        } else {
            PositionState state = adapter.findPositionStateByFirstVisiblePosition(firstVisiblePosition - headerLayoutCount);
            updateDockingHeader(state.getGroupPosition(), state.getChildPosition(), state.getChildCount(), state.isExpand());
        }
    }



    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    /**
     * Returns early without an adapter. childPosition -1 on a collapsed group hides the header,
     * and the last child of a group starts the push. For example, in a group of 3 children, child
     * 2 is pushing and child 0 is docked, and an expanded group's own row (-1) is docked.
     */
    private void updateDockingHeader(int groupPosition, int childPosition, int childCount, boolean isExpandState) {
        if(getAdapter() == null){
            return;
        }
        //计算吸顶View的所处的状态（隐藏、推动、吸顶）
        if (childPosition == -1 && !isExpandState) {
            mSuspensionState = ISuspensionController.SUSPENSION_HIDDEN;
        } else if (childPosition == childCount - 1) { //子项为组内最后一个时
            mSuspensionState = ISuspensionController.SUSPENSION_DOCKING;
        } else {
            mSuspensionState = ISuspensionController.SUSPENSION_DOCKED;
        }
        switch (mSuspensionState) {
            case ISuspensionController.SUSPENSION_DOCKED:
                if (mListener != null) {
                    mListener.onUpdate(mSuspension, groupPosition, isExpandState);
                }
                // Pins the header to the top edge.
                mSuspension.setY(0);
                break;
            case ISuspensionController.SUSPENSION_DOCKING:
                if (mListener != null) {
                    mListener.onUpdate(mSuspension, groupPosition, isExpandState);
                }
                // The first attached child is the first visible row. With a header height of 60
                // and that row's top at -20, the header is set to Y -20 and only 40px of it show;
                // a top above 60 leaves Y unchanged.
                View view = getChildAt(0);
                //首个可见子项顶部进入吸顶View高度范围时，吸顶View随之被推动
                if (view.getTop() <= mSuspensionHeight) {
                    mSuspension.setY(view.getTop());
                }
                break;
            case ISuspensionController.SUSPENSION_HIDDEN:
                // Moves the header up by its full height, just out of view.
                mSuspension.setY(-mSuspensionHeight);
                break;
            default:
        }
    }
}

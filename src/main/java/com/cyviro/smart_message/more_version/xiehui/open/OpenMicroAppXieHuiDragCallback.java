/*
 * Keeps the type 1 toggle row in place: it gets no drag flags, and any move onto it is refused
 * before super.onMove runs. Swipe is off for every row.
 */
package com.cyviro.smart_message.more_version.xiehui.open;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

/**
 * 协会版工作台的微应用拖动：“更多/收起”项（类型1）不能拖动，也不能作为目标；不能侧滑删除
 */
public class OpenMicroAppXieHuiDragCallback extends ItemDragAndSwipeCallback {

    private static final int MORE_ITEM_TYPE = 1;

    public OpenMicroAppXieHuiDragCallback(BaseItemDraggableAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getItemViewType() == MORE_ITEM_TYPE) {
            // Zero drag and swipe flags stop the touch helper from starting any gesture on this
            // row.
            return makeMovementFlags(0, 0);
        }
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return target.getItemViewType() != MORE_ITEM_TYPE && super.onMove(recyclerView, source, target);
    }
}

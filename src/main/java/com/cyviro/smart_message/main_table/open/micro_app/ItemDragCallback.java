/*
 * Turns swipe off and only lets a drag proceed when the target row has the same view type as the
 * source; only then is the move handed to the library callback.
 */
package com.cyviro.smart_message.main_table.open.micro_app;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

/**
 * 工作台微应用拖动：只能拖动微应用，不能拖到分类标题和列表头上，不能侧滑删除
 */
public class ItemDragCallback extends ItemDragAndSwipeCallback {

    public ItemDragCallback(BaseItemDraggableAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // With a type mismatch, && short-circuits, so false is returned and super.onMove never
        // runs.
        return source.getItemViewType() == target.getItemViewType() && super.onMove(recyclerView, source, target);
    }
}

// Stand-in for BaseRecyclerViewAdapterHelper 2.x: an adapter whose items pick their row layout by item type.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : DEFAULT_VIEW_TYPE;
    }


    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts == null ? 0 : layouts.get(viewType, 0);
        // An item type with no registered layout throws IllegalStateException here. The library
        // instead passes a not-found layout id to the inflater, which fails there.
        if (layoutResId == 0) {
            throw new IllegalStateException("No layout registered with addItemType for item type " + viewType);
        }
        return createBaseViewHolder(parent, layoutResId);
    }

    /** Rows of items whose getItemType() is type use layoutResId. */
    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    /** Removes the item, the shown rows of its sub items, and the item from its parent's sub items. */
    @Override
    @SuppressWarnings("unchecked")
    public void remove(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return;
        }
        T item = mData.get(position);
        int removedChildren = 0;
        if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
            removedChildren = removeShownSubItems(position, (IExpandable) item);
        }
        int parent = getParentPosition(item);
        if (parent >= 0) {
            ((IExpandable) mData.get(parent)).getSubItems().remove(item);
        }
        // When sub rows were removed, the stub drops the item and redraws the whole list. The
        // library removes each shown sub row through remove() and notifies each removal on its
        // own.
        if (removedChildren > 0) {
            mData.remove(position);
            notifyDataSetChanged();
        } else {
            super.remove(position);
        }
    }
}

package com.zg.android_utils.index_sticky_view.entity;

import com.zg.android_utils.index_sticky_view.ItemType;

/**
 * One row of an indexed list: either an index title (no original data) or a content row with the
 * item it shows. indexName is the group letter, indexValue the sort key inside the group.
 */
public class IndexStickyEntity<T> {

    private final int itemType;
    private final String indexName;
    private final String indexValue;
    private final T originalData;

    public IndexStickyEntity(int itemType, String indexName, String indexValue, T originalData) {
        this.itemType = itemType;
        this.indexName = indexName;
        this.indexValue = indexValue;
        this.originalData = originalData;
    }

    /**
     * ItemType.ITEM_TYPE_INDEX or ItemType.ITEM_TYPE_CONTENT.
     */
    public int getItemType() {
        return itemType;
    }

    public boolean isIndex() {
        return itemType == ItemType.ITEM_TYPE_INDEX;
    }

    public String getIndexName() {
        return indexName;
    }

    public String getIndexValue() {
        return indexValue;
    }

    public T getOriginalData() {
        return originalData;
    }
}

/*
 * Defines the view-type constants for an indexed sticky list: content, index, header and footer
 * rows.
 */
package com.zg.android_utils.index_sticky_view;

public class ItemType {
    public static final int ITEM_TYPE_CONTENT = 1000000;
    public static final int ITEM_TYPE_INDEX = 2000000;
    public static final int ITEM_TYPE_INDEX_HEADER = 3000000;
    public static final int ITEM_TYPE_INDEX_FOOTER = 4000000;
}

package com.zg.android_utils.util_common.recycler_top;

import android.view.View;

/**
 * Group of each data position for RecyclerTopSuspensionDecoration.
 */
public interface RecyclerTopSuspensionInterface {

    /**
     * Name of the group the item belongs to, or null for none.
     */
    String getTopName(int position);

    /**
     * View drawn as the group's title, or null for none.
     */
    View getTopView(int position);
}

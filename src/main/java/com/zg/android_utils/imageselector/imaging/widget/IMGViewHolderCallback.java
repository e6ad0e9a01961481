/*
 * Callback through which a RecyclerView holder reports that it was clicked.
 */
package com.zg.android_utils.imageselector.imaging.widget;

import android.support.v7.widget.RecyclerView;

public interface IMGViewHolderCallback {

    void onViewHolderClick(RecyclerView.ViewHolder holder);
}

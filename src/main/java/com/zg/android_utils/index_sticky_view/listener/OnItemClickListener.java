/*
 * Generic click callback that receives the clicked view, its item type and its bound data.
 */
package com.zg.android_utils.index_sticky_view.listener;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(View view, int type, T data);

}

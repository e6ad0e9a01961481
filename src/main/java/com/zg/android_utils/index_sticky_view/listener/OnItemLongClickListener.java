/*
 * Generic long-click callback that receives the pressed view, its item type and its bound data.
 */
package com.zg.android_utils.index_sticky_view.listener;

import android.view.View;

public interface OnItemLongClickListener<T> {


    void onItemLongClick(View view, final int type, final T data);
}

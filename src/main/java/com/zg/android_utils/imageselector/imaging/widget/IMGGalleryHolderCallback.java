/*
 * Extends the view-holder click callback with a separate notification for a click on a holder's
 * check control.
 */
package com.zg.android_utils.imageselector.imaging.widget;

import android.support.v7.widget.RecyclerView;

public interface IMGGalleryHolderCallback extends IMGViewHolderCallback {

    void onCheckClick(RecyclerView.ViewHolder holder);
}

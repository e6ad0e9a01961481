/*
 * Callback receiving the clicked view when an add action fires.
 */
package com.im.emoticon;

import android.view.View;

public interface IEmoticonClickListener {
    void onAddClick(View view);
}

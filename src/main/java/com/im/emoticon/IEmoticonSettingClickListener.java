/*
 * Callback receiving the clicked view when a settings action fires.
 */
package com.im.emoticon;

import android.view.View;

public interface IEmoticonSettingClickListener {
    void onSettingClick(View view);
}

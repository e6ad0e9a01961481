/*
 * Contract for a panel bound into a container, shown or hidden, and told the selected count.
 */
package com.im.actions;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

public interface IMoreClickAdapter {


    void bindView(ViewGroup v, Fragment fragment);

    boolean isMoreActionShown();

    void hideMoreActionLayout();

    void messageChooseNum(int messageChooseNum);

}

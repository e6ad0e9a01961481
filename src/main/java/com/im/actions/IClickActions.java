/*
 * Contract for the four multi-select bottom-bar actions, each receiving the fragment whose
 * selection it acts on.
 */
package com.im.actions;

import android.support.v4.app.Fragment;

public interface IClickActions {
    /***
     * 逐条转发
     */
    void onClickForwardList(Fragment fragment);

    /***
     * 删除
     */
    void onClickDeleteList(Fragment fragment);

    /**
     * 合并
     */
    void onClickMergeList(Fragment fragment);

    /***
     * 取消
     */
    void onClickCancelList(Fragment fragment);
}

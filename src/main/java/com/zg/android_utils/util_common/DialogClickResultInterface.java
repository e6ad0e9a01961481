/*
 * Single-method callback for receiving a dialog's click result.
 */
package com.zg.android_utils.util_common;

/**
 * Function:      弹框点击事件，返回结果
 */
public interface DialogClickResultInterface {
    void isCancel();
}

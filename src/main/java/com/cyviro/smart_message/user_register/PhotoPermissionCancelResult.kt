/*
 * Handles a declined permission dialog by showing a toast with the permission text and a note that
 * taking photos won't work.
 */
package com.cyviro.smart_message.user_register

import com.zg.android_utils.util_common.PermissionUtil

import util.toast.ToastUtil

object PhotoPermissionCancelResult : PermissionUtil.PermissionDialogCancelResult {
    override fun cancel(permissions: String?) {
        ToastUtil.showToast("" + permissions + "权限未开启，拍照功能无法使用")
    }
}

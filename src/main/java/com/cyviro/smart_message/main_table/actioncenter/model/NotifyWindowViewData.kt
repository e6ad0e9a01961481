package com.cyviro.smart_message.main_table.actioncenter.model

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * 描述: 放一些view 和window 的对象
 */
data class NotifyWindowViewData(val activity: Activity,
                                val view:View,
                                val window: WindowManager,
                                val params:WindowManager.LayoutParams)

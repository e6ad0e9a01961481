package com.cyviro.smart_message.main_table.actioncenter.preview

import java.io.Serializable

/**
 * desc   : 预览图片视频bean
 */
data class PreViewBean(var isVideo: Boolean?, var url: String?, var actionId: String?) : Serializable {
}

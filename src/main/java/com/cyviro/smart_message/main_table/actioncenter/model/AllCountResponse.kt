package com.cyviro.smart_message.main_table.actioncenter.model

/**
 * Holds two nullable counts that default to zero when not supplied.
 */
data class AllCountResponse(
    var circleCount: Int? = 0, //环形数量
    var digitalCount: Int? = 0, //数字数量
)

package com.cyviro.smart_message.main_table.actioncenter.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 分类之下所有的消息：分类集合、操作按钮以及各分类的消息数量。
 */
data class ClassifyActionAllResponse(
    var receiveHandledRead: Long? = 0L, // 需处理 已读
    var receiveMustActUnread: Long? = 0L, // 必须办理 未读
    var receiveMustKnowUnread: Long? = 0L, // 必须知晓 未读
    var receiveCircleMsgUnread: Long? = 0L, // 微圈 未读
    var launchProgressUnread: Long? = 0L, // 发起管控 未读
    var launchHandledRead: Long? = 0L, // 发起督办 已读

    /**
     * Subject: 策略 分组
     */
    var subjectList: List<ActionAllResponse.IdNameBean>? = emptyList(),
    var categoryList: List<MicroBean>? = emptyList(),
    var categoryButtonList: List<OperationBtnBean>? = emptyList(),
    var defaultCategoryButton: OperationBtnBean? = null // 默认的分类按钮
) {

    data class MicroBean(
        var id: String? = "", // 分类ID
        var name: String? = "", // 分类 操作按钮名称
        var imageUrl: String? = "",
        var digitalCount: Int? = 0, // 消息总数量
        var circleCount: Int? = 0, // 微圈消息数量
        var buttonUrl: String? = "" // 操作按钮的链接
    )

    /**
     * 分类菜单 -> 获取菜单列表
     */
    data class OperationBtnBean(
        var id: String? = "", // 主键ID
        var subjectId: String? = "", // 对应的性质 ，例如 策略 分组 对应的 id是给出的值，这个主要用于筛选条件
        var categoryId: String? = "", // 分类ID
        var buttonName: String? = "", // 提供给用户看的名字 分类 名字，比如 必须知晓
        var reqUri: String? = "", // 请求 分类 消息的URl
        var status: String? = "", // 操作的状态
        var styles: ActionAllResponse.ButtonsDataBean? = null, // 图标相关的内容
        var reqMethod: String? = "", // 操作按钮的请求方式
        var targetType: Int? = 0, // 操作按钮的内容 类型 例如 list custom operation
        var reqParam: List<ActionAllResponse.ButtonReqBean>? = null, // 操作按钮的请求参数

        // 是否为默认按钮
        @get:JsonProperty("isDefault")
        var isDefault: Int? = 0
    )
}

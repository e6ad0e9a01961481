package com.cyviro.smart_message.main_table.actioncenter.fragment

/**
 * 收到的行动：卡片恢复为未处理（revertWithPage）后更新顶部数量和该卡片的状态
 */
class UnReadStatusSubscriber(
    fragment: ReceiveActionFragment,
    actorId: String,
    actionId: String?,
    status: Int?,
    type: Int?,
    lastCreateAt: Long,
    handledAt: Long,
    isUp: Boolean,
    subjectIdList: List<String>?,
    categoryId: String?,
    dateType: String?,
    isShowDialog: Boolean,
    readStatus: Int?,
    position: Int
) : ReadStatusSubscriber(
    fragment, actorId, actionId, status, type, lastCreateAt, handledAt, isUp,
    subjectIdList, categoryId, dateType, isShowDialog, readStatus, position, 1
)

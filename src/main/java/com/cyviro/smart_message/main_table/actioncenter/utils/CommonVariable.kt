package com.cyviro.smart_message.main_table.actioncenter.utils

/**
 * Groups reuse numbers (0 and 1 are both statuses and directions), so compare a value only with
 * constants of its own group.
 */
class CommonVariable {
    companion object {
        // action 状态
        val HANDLE_STATUS_TYPE = 0

        // action 状态
        val INITIATED_DIRECTION = 0

        // action 状态
        val UN_HANDLE_STATUS_TYPE = 1

        val pageSize = 10

        // item 分割线
        val HEADER_TYPE = "header"

        // item 分割线
        val FOOTER_TYPE = "footer"

        // 列表空状态
        val EMPTY_TYPE = "empty"

        // 列表时间状态
        val TIME_TYPE = "time"

        // 列表动作状态
        val ACTION_TYPE = "action"

        val ACT_STATUS = 1
        //审批
             val KNOW_STATUS = 2
        //已知
             val CIRCEL_STATUS = 3
        //圈人员  已办
             val HANDLE_STATUS = 4



        /**
         * Direction values are 0 and 1.
         */
        val RECEIVE_DIRECTION = 1

        // 平台id
        val PLATFORM_ID = 1

        // 发起的待办status 为5
        val INITIATED_TYPE = 5

        // 短链跳转 为1
        val SHORT_BUTTON_TYPE = 1

        /**
         * The target type codes below are not listed in numeric order; match on the value.
         */
        val POST_TYPE = "POST"
        val GET_TYPE = "GET"

        //跳转到页面
        val GET_PAGE_TARGET_TYPE = 1
        //调用get接口
        val GET_INTERFACE_TARGET_TYPE = 5
        //重定向到页面
        val POST_PAGE_TARGET_TYPE = 2
        //调用微应用接口(暂时按微应用化处理)
        val POST_INTERFACE_TARGET_TYPE = 6
        //跳转到微应用页面
        val GET_MICRO_TARGET_TYPE = 3
        //重定向到微应用页面
        val POST_MICRO_TARGET_TYPE = 4

        // 发起的行动：筛选弹窗类型（日期筛选即 TIME_TYPE）与“全部”选项的 id
        val BTN_STATUS_INDEPENDENT = TIME_TYPE
        val BTN_STATUS_OCCUPANCYD = "occupancy"
        val BTN_STATUS_SUBORDINATE = "subordinate"
        val BTN_STATUS_THIRDPARTY = "thirdParty"
        val BTN_STATUS_PARTICIPATE = "participate"
        val DEFAULT_ID = -1


    }
}

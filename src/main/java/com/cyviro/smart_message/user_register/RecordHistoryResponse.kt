/*
 * Holds a month label with its records, and each record bean carries every field the history
 * adapter reads, including isTitle for header rows. The no-argument constructors fill in empty
 * strings, 0 and false.
 */
package com.cyviro.smart_message.user_register

import java.util.Collections

data class RecordHistoryResponse(var month: String?, var list: List<RecordHistoryBean>) {

    // 无参数构造函数
    constructor() : this("", Collections.emptyList())

    /**
     * The adapter reads success 1 as success and 0 as auditing.
     */
    data class RecordHistoryBean(
            var type: Int?, // 记录类型
            var isTitle: Boolean?, // 是否是标题
            var content: String?, // 记录内容
            var month: String?, // 记录月份
            var name: String?, // 记录名称
            var result: String?, // 审核结果
            var status: String?, // 状态
            var success: Int?, // 成功与否
            var time: String?, // 记录时间
            var title: String? // 记录标题
    ) {
        // 无参数构造函数
        constructor() : this(0, false, "", "", "", "", "", 0, "", "")
    }
}

package com.cyviro.smart_message.more_version.things

/**
 * 更多   和  发现页面-综合功能列表的对应数据bean,其中区块分为常用功能和企业/团队两块
 * 当title为true的时候表示这个标题生效
 */
data class MoreFunctionBean(

        var functionName: String = "",
        var logo: Int? = 0,
        var title: Boolean = false//判断显示哪一个

)

/*
 * Holds the business code and message of registration replies. The hand-written getbCode-style
 * accessors sit beside the Kotlin-generated getBCode ones without clashing.
 */
package com.cyviro.smart_message.server_interface.register

class RegisterInterfaceParentBean {
    var bCode: String? = null  // 返回码
    var bMsg: String? = null   // 返回信息

    fun getbCode(): String? {
        return bCode
    }

    fun setbCode(bCode: String) {
        this.bCode = bCode
    }

    fun getbMsg(): String? {
        return bMsg
    }

    fun setbMsg(bMsg: String) {
        this.bMsg = bMsg
    }
}

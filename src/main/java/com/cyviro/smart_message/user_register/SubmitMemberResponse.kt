/*
 * Holds the member fields as nullable values; the no-argument constructor fills them with empty
 * strings and zeros.
 */
package com.cyviro.smart_message.user_register

class SubmitMemberResponse(
        var cardUrl: String?,
        var jobStatus: Int?,
        var level: Int?,
        var organization: String?,
        var realName:String?
){
    constructor() : this("",0,0,"","")
}

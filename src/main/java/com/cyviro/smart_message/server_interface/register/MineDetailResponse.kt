/*
 * Holds the personal details returned by getMineDetail, and every field is nullable with a
 * default.
 */
package com.cyviro.smart_message.server_interface.register

import com.cyviro.smart_message.user_register.IndustryResponse

class MineDetailResponse(
    var industryList: List<IndustryResponse.IndustryDataResponse>? = emptyList(),
    var industryStatus: Int? = 0,
    var isCertified: Int? = 0,
    var isHide: Int? = 0,
    var mobile: String? = "",
    var nickName: String? = "",
    var avatar: String? = "",
    var email: String? = "",
    var remark: String? = "",
    var gender: String? = "",
    var birthday: String? = ""
) {
    /**
     * Turns a null flag into 0. The name does not clash with the property's own JVM getter,
     * isCertified().
     */
    fun getIsCertified () : Int {
        return isCertified ?: 0
    }

    fun getIsHide() : Int {
        return isHide ?: 0
    }
}

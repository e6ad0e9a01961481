/*
 * Holds one page of industry records with its counters; every field has a default, so a
 * no-argument instance with an empty list is valid.
 */
package com.cyviro.smart_message.user_register

import java.util.Collections

data class IndustryResponse(
    var current: Int? = 0,
    var pages: Int? = 0,
    var size: Int? = 0,
    var total: Int? = 0,
    var records: List<IndustryDataResponse> = Collections.emptyList()
) {
    /**
     * Each record starts with isSelect false and empty strings unless values are supplied.
     */
    data class IndustryDataResponse(
        var id: String? = "",
        var descr: String? = "",
        var industryName: String? = "",
        var isSelect: Boolean = false
    )
}

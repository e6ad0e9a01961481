package com.cyviro.smart_message.server_interface.register

/**
 * The organization found by registerSearchOrganize.
 */
class SearchOrganizeCorpBean {
    var id: String? = null
    var name: String? = null
    var shortName: String? = null   // 简称
    var logo: String? = null
}

/*
 * Holds the response for an action list: six counters, four id/name filter lists, a list of action
 * items and a tab type. Each item nests a top header, a center body with media and tags, and a set
 * of buttons, so data flows from the outer class down into those nested beans. Every property is a
 * nullable var with a default, so an object built with no arguments is complete: counts are 0,
 * strings are "", lists are empty and nested beans are null.
 */
package com.cyviro.smart_message.main_table.actioncenter.model

/**
 * Counters are Long? and start at 0, but any of them can later be set to null, so readers must
 * handle both 0 and null.
 */
data class ActionAllResponse(
    var receiveHandledRead: Long? = 0,
    var receiveMustActUnread: Long? = 0,
    var receiveMustKnowUnread: Long? = 0,
    var receiveCircleMsgUnread: Long? = 0,
    var launchProgressUnread: Long? = 0,
    var launchHandledRead: Long? = 0,
    var subjectList: List<IdNameBean>? = listOf(),
    var dateList: List<IdNameBean>? = listOf(),
    var categoryList: List<IdNameBean>? = listOf(),
    var actionTypeList: List<IdNameBean>? = listOf(),
    var actionRetVoList: MutableList<ActionRetVoList>? = mutableListOf(),
    var tabType: Int? = 0
) {
    /**
     * One action item. handledAt and createAt here are Long, while TopBean has its own handledAt
     * and display texts as String. Because all properties sit in the primary constructor, equals,
     * hashCode and copy cover every field, and changing a var changes the hash.
     */
    data class ActionRetVoList(
        var handledAt: Long? = 0,
        var createAt: Long? = 0,
        var center: CenterBean? = null,
        var top: TopBean? = null,
        var otherCardType: String? = "",
        var actorId: String? = "",
        var actionId: String? = "",
        var allowDone: Int? = 0,
        var allowRevert: Int? = 0,
        var businessId: String? = "",
        var buttons: ButtonsResponse? = null,
        var clickType: Int? = 0,
        var href: String? = "",
        var platformId: String? = "",
        var type: Int? = 0,
        var cardType: Int? = 0,
    )

    /**
     * defaultClick is a single button, while shortOptions and moreOptions are lists that start
     * empty rather than null.
     */
    data class ButtonsResponse(
        var defaultClick: ButtonsDataBean? = null,
        var shortOptions: List<ButtonsDataBean>? = emptyList(),
        var moreOptions: List<ButtonsDataBean>? = emptyList()
    )

    /**
     * reqParam starts as null, unlike the other list fields that start empty, so callers must
     * null-check it before iterating its key/value pairs.
     */
    data class ButtonsDataBean(
        var text: String? = "",
        var type: String? = "",
        var bgColor: String? = "",
        var textColor: String? = "",
        var borderColor: String? = "",
        var clickEvent: Boolean? = false,
        var reqUri: String? = "",
        var reqMethod: String? = "",
        var reqParam: List<ButtonReqBean>? = null,
        var targetType: Int? = 0,
    )

    data class ButtonReqBean(
        var key: String? = "",
        var value: String? = ""
    )

    data class TopBean(
        var handledAtTextColor: String? = "",
        var createAtTextColor: String? = "",
        var createAtText: String? = "",
        var handledAtText: String? = "",
        var status: Int? = 0,
        var categoryId: String? = "",
        var categoryName: String? = "",
        var handledAt: String? = "",
        var settingsCode: String? = "",
        var statusText: String? = "",
        var statusTextColor: String? = "",
        var statusBgColor: String? = "",
        var subjectId: String? = "",
        var subjectLogo: String? = "",
        var topStyle: String? = "",
        var subjectName: String? = ""
    )

    data class CenterBean(
        var properties: PropertiesBean? = null,
        var avatar: String? = "",
        var centerStyle: String? = "",
        var content: String? = "",
        var title: String? = "",
        var isExpand: Boolean? = false,
    )

    /**
     * This isExpand is a separate flag from the one on CenterBean, and setting one does not change
     * the other.
     */
    data class PropertiesBean(
        var fields: List<KeyValueBean>? = emptyList(),
        var images: List<ImageBean>? = emptyList(),
        var files: List<FileBean>? = emptyList(),
        var videos: List<VideoBean>? = emptyList(),
        var carousels: List<CarouselsBean>? = emptyList(),
        var tags: List<TagBean>? = emptyList(),
        var isExpand: Boolean? = false,
    )

    data class ImageBean(
        var size: String? = "",
        var name: String? = "",
        var uri: String? = "",
    )

    data class VideoBean(
        var size: String? = "",
        var name: String? = "",
        var uri: String? = "",
        var prefix: String? = "",
        var holderUri: String? = "",
    )

    data class FileBean(
        var size: String? = "",
        var name: String? = "",
        var uri: String? = "",
        var prefix: String? = "",
    )

    data class CarouselsBean(
        var isPre: Boolean? = false,
        var name: String? = "",
        var uri: String? = "",
        var prefix: String? = "",
        var holderUri: String? = "",
    )

    data class KeyValueBean(
        var key: String? = "",
        var value: String? = "",
    )

    data class TagBean(
        var borderColor: String? = "",
        var bgColor: String? = "",
        var text: String? = "",
        var textColor: String? = "",
    )

    data class IdNameBean(
        var id: String? = "",
        var name: String? = "",
        var label: String? = ""
    ) {
        // Takes name before id and passes them to the primary constructor as (id, name), and label
        // keeps its default "". For example, IdNameBean("Today", "1", true) yields id "1", name
        // "Today", label "".
        constructor(name: String?, id: String?, isSelect: Boolean) : this(id, name)
    }
}

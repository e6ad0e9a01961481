/*
 * Holds the fields of a hand-clap message, each set once through the constructor; only urlList has
 * a getter, and there are no setters.
 */
package com.cyviro.smart_message.widget.sui_shou_pai.bean;

import greendao.bean.LabelInfo;
import greendao.bean.RichMediaBean;
import java.util.List;

/**
 * 随手拍消息内容（与聊天中的随手拍消息字段一致）
 */
public class MessageInfo {

    private String operatorName;
    private String operatorUserId;
    private String operatorUrl;
    private String title;
    private String digest;
    private String url;
    private String skipUrl;
    private String thumbnailImage;
    private String duration;
    private String size;
    private String type;
    private String extra;
    private String messageInfoId;
    private List<LabelInfo> tagList;
    private String handClapTime;
    private String handClapLocation;
    /**
     * The message's media items, the only value that can be read back out.
     */
    private List<RichMediaBean> urlList;

    /**
     * Stores all seventeen arguments as given, with no null checks. tagList and urlList are kept
     * by reference, so later changes made to those lists through the caller's references show
     * through getUrlList.
     */
    public MessageInfo(String operatorName, String operatorUserId, String operatorUrl, String title, String digest, String url, String skipUrl, String thumbnailImage, String duration, String size, String type, String extra, String messageInfoId, List<LabelInfo> tagList, String handClapTime, String handClapLocation, List<RichMediaBean> urlList) {
        this.operatorName = operatorName;
        this.operatorUserId = operatorUserId;
        this.operatorUrl = operatorUrl;
        this.title = title;
        this.digest = digest;
        this.url = url;
        this.skipUrl = skipUrl;
        this.thumbnailImage = thumbnailImage;
        this.duration = duration;
        this.size = size;
        this.type = type;
        this.extra = extra;
        this.messageInfoId = messageInfoId;
        this.tagList = tagList;
        this.handClapTime = handClapTime;
        this.handClapLocation = handClapLocation;
        this.urlList = urlList;
    }

    public List<RichMediaBean> getUrlList() {
        return urlList;
    }
}

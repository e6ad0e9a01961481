/*
 * Carries one rich picture post as a Serializable value holding the post's ids, texts and two
 * lists. It has no logic of its own, only fields with getters and, for most of them, setters. The
 * lists are stored and returned by reference, so a caller that changes a list it got back changes
 * the one held here. Serializing an instance also needs the element types of both lists to be
 * serializable.
 */
package com.zg.android_utils.preview.rich_image;

import java.io.Serializable;
import java.util.List;

import greendao.bean.LabelInfo;
import greendao.bean.RichMediaBean;

/**
 * A rich picture message (a hand-clap post: pictures, labels, place and time, author) as handed
 * to the picture list preview, built from a chat message or from a web page's JSON.
 * index is the picture to open first.
 */
public class RichImageContent implements Serializable {

    /**
     * A fixed version id keeps streams written earlier readable after compatible changes, instead
     * of relying on the default id computed from the class.
     */
    private static final long serialVersionUID = 1L;
    private String messageInfoId;
    private String operatorUserId;
    private String operatorName;
    private String operatorUrl;
    /**
     * Time and place are plain strings; nothing here parses or formats them.
     */
    private String handClapTime;
    private String handClapLocation;
    private String digest;
    private String title;
    private String url;
    /**
     * Kept as text, not a number; nothing here reads or converts it.
     */
    private String size;
    private String thumbnailImage;
    private String localPath;
    private int index;
    /**
     * Labels of the post; null until set, since no field is initialised here.
     */
    private List<LabelInfo> tabList;
    /**
     * The pictures of the post; null until set. The getter and setter hand out and keep the same
     * list object.
     */
    private List<RichMediaBean> urlList;

    public String getMessageInfoId() {
        return messageInfoId;
    }

    public void setMessageInfoId(String messageInfoId) {
        this.messageInfoId = messageInfoId;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorUrl() {
        return operatorUrl;
    }

    public void setOperatorUrl(String operatorUrl) {
        this.operatorUrl = operatorUrl;
    }

    public String getHandClapTime() {
        return handClapTime;
    }

    public void setHandClapTime(String handClapTime) {
        this.handClapTime = handClapTime;
    }

    public String getHandClapLocation() {
        return handClapLocation;
    }

    public void setHandClapLocation(String handClapLocation) {
        this.handClapLocation = handClapLocation;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getIndex() {
        return index;
    }

    public List<LabelInfo> getTabList() {
        return tabList;
    }

    public void setTabList(List<LabelInfo> tabList) {
        this.tabList = tabList;
    }

    public List<RichMediaBean> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<RichMediaBean> urlList) {
        this.urlList = urlList;
    }
}

/*
 * Gathers in one flat, mutable object every field a synced message may carry. Nothing in the class
 * ties fields together, so any field a producer leaves unset stays null for objects and 0 for
 * ints. The accessors store and return values unchanged, with no validation, copying or
 * cross-field logic. The class is Serializable without a declared version id, so the JVM derives
 * one from the field set; adding, removing or retyping any field stops older serialized copies
 * from reading back.
 */
package greendao.bean;

import cache.bean.BtnData;
import cache.bean.ToDoPlayers;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务器同步的一条消息(datasyn); channelType "GROUP" 为群聊
 */
public class ZhiXinMessageBean implements Serializable {

    /**
     * messageId and the other plain string fields accept any value, including null and empty; no
     * getter substitutes a default.
     */
    private String messageId;
    private String objectName;
    /**
     * Nothing here restricts this to known values; any string, or null, is stored.
     */
    private String channelType;
    private String groupId;
    private String toUserId;
    /**
     * The timestamp is kept as a String, so code that sorts or compares times must parse it first;
     * compared as text, "9" sorts after "10".
     */
    private String msgTimestamp;
    private String fromUserId;
    private String fromUserNickName;
    private String fromUserAvatar;
    /**
     * extra and content are opaque strings here; any structured payload inside them is left for
     * callers to parse.
     */
    private String extra;
    private String content;
    /**
     * A boxed Boolean with three states: true, false, and null when never set. Its accessors are
     * getFull and setFull, so bean-style introspection sees a property named full, not isFull.
     */
    private Boolean isFull;
    private String imageBase64;
    /**
     * latitude and longitude are boxed Floats and stay null when unset; unboxing either into a
     * float while null throws NullPointerException. As floats they keep about seven significant
     * digits, so a value like 116.397128 may not come back exactly as written.
     */
    private Float latitude;
    private Float longitude;
    private String poi;
    private String locData;
    private String fileType;
    private String videoThumbnail;
    /**
     * videoBase64 and audioBase64, like imageBase64, are plain Strings; their whole contents are
     * held in memory and written whole when the object is serialized.
     */
    private String videoBase64;
    private String audioBase64;
    private String url;
    private String name;
    /**
     * size and duration are Strings, not numbers, so any arithmetic on them needs parsing by the
     * caller, and a null or empty value must be handled there.
     */
    private String size;
    private String duration;
    /**
     * imageBase and videoBase are separate from imageBase64 and videoBase64; setting one field of
     * a pair leaves the other untouched.
     */
    private String imageBase;
    private String videoBase;
    /**
     * These link fields and linkTitle, linkLogo and linkContent further down are independent; no
     * setter fills one from another.
     */
    private String linkPath;
    private String linkType;
    private String linkStyle;
    private String linkOwner;
    private String linkPeriod;
    private String linkDes;
    private String title;
    private String type;
    private String digest;
    private String skipUrl;
    private String localPath;
    private String operatorUserId;
    private String operatorName;
    private String operatorUrl;
    private ArrayList<LabelInfo> tagList;
    private String thumbnailImage;
    private String linkTitle;
    private String linkLogo;
    private String linkContent;
    private String toDoSessionId;
    private String toDoCorpId;
    private String toDoType;
    private ArrayList<ToDoPlayers> toDoPlayersList;
    /**
     * width and height are primitive ints, so an unset size reads as 0. Code that divides by them
     * must guard against 0, since int division throws ArithmeticException while float division
     * yields Infinity or NaN.
     */
    private int width;
    private int height;
    private String imgUrl;
    private String messageLink;
    private ArrayList<BtnData> btnList;
    private String remoteUrl;
    /**
     * conversationType is a primitive int defaulting to 0, separate from the channelType string;
     * the class does not derive one from the other.
     */
    private int conversationType;
    private ArrayList<String> nameList;
    private ArrayList<String> summaryList;
    /**
     * messageCount defaults to 0 and is not computed from nameList or summaryList; a list of three
     * names leaves it at 0 until setMessageCount is called.
     */
    private int messageCount;

    /**
     * Creates an empty message with every object field null and every int 0, for filling through
     * the setters.
     */
    public ZhiXinMessageBean() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setMsgTimestamp(String msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the isFull field, which may be null, so using the result directly in a condition
     * unboxes it and throws when it was never set.
     */
    public Boolean getFull() {
        return isFull;
    }

    public void setFull(Boolean isFull) {
        this.isFull = isFull;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public Float getLatitude() {
        return latitude;
    }

    /**
     * Accepts null to clear the position; the value is stored without any range check.
     */
    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getLocData() {
        return locData;
    }

    public void setLocData(String locData) {
        this.locData = locData;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public String getVideoBase64() {
        return videoBase64;
    }

    public void setVideoBase64(String videoBase64) {
        this.videoBase64 = videoBase64;
    }

    public String getAudioBase64() {
        return audioBase64;
    }

    public void setAudioBase64(String audioBase64) {
        this.audioBase64 = audioBase64;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getImageBase() {
        return imageBase;
    }

    public void setImageBase(String imageBase) {
        this.imageBase = imageBase;
    }

    public String getVideoBase() {
        return videoBase;
    }

    public void setVideoBase(String videoBase) {
        this.videoBase = videoBase;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkStyle() {
        return linkStyle;
    }

    public void setLinkStyle(String linkStyle) {
        this.linkStyle = linkStyle;
    }

    public String getLinkOwner() {
        return linkOwner;
    }

    public void setLinkOwner(String linkOwner) {
        this.linkOwner = linkOwner;
    }

    public String getLinkPeriod() {
        return linkPeriod;
    }

    public void setLinkPeriod(String linkPeriod) {
        this.linkPeriod = linkPeriod;
    }

    public String getLinkDes() {
        return linkDes;
    }

    public void setLinkDes(String linkDes) {
        this.linkDes = linkDes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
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

    public ArrayList<LabelInfo> getTagList() {
        return tagList;
    }

    /**
     * Stores the caller's list itself, so a list the caller later clears also empties this
     * message's tags.
     */
    public void setTagList(ArrayList<LabelInfo> tagList) {
        this.tagList = tagList;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkLogo() {
        return linkLogo;
    }

    public void setLinkLogo(String linkLogo) {
        this.linkLogo = linkLogo;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public String getToDoSessionId() {
        return toDoSessionId;
    }

    public void setToDoSessionId(String toDoSessionId) {
        this.toDoSessionId = toDoSessionId;
    }

    public String getToDoCorpId() {
        return toDoCorpId;
    }

    public void setToDoCorpId(String toDoCorpId) {
        this.toDoCorpId = toDoCorpId;
    }

    public String getToDoType() {
        return toDoType;
    }

    public void setToDoType(String toDoType) {
        this.toDoType = toDoType;
    }

    public ArrayList<ToDoPlayers> getToDoPlayersList() {
        return toDoPlayersList;
    }

    public void setToDoPlayersList(ArrayList<ToDoPlayers> toDoPlayersList) {
        this.toDoPlayersList = toDoPlayersList;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMessageLink() {
        return messageLink;
    }

    public void setMessageLink(String messageLink) {
        this.messageLink = messageLink;
    }

    public ArrayList<BtnData> getBtnList() {
        return btnList;
    }

    public void setBtnList(ArrayList<BtnData> btnList) {
        this.btnList = btnList;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public ArrayList<String> getNameList() {
        return nameList;
    }

    public void setNameList(ArrayList<String> nameList) {
        this.nameList = nameList;
    }

    public ArrayList<String> getSummaryList() {
        return summaryList;
    }

    public void setSummaryList(ArrayList<String> summaryList) {
        this.summaryList = summaryList;
    }

    public int getMessageCount() {
        return messageCount;
    }

    /**
     * Any int is accepted, including negative values; nothing ties it to the size of a list.
     */
    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

}

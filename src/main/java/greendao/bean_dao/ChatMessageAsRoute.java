package greendao.bean_dao;

import cache.PrefManager;
import cache.bean.BtnData;
import cache.bean.ToDoPlayers;

import greendao.bean.LabelInfo;
import greendao.bean.ZhiXinMessageBean;

import java.util.ArrayList;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import util.StringUtils;

@Entity
public class ChatMessageAsRoute {
    @Id(autoincrement = true)
    private Long id;
    //accountId+dialogueId
    private String signalIndex;
    private String accountId;
    //对话id
    private String dialogueId;
    private String messageId;
    private String objectName;
    private String dialogueType;
    private String msgTimestamp;
    private String fromUserId;
    private String fromUserNickName;
    private String fromUserAvatar;
    private String extra;
    private String content;
    private Boolean isFull;
    private String imageBase64;
    private Float latitude;
    private Float longitude;
    private String poi;
    private String locData;
    private String fileType;
    private String videoThumbnail;
    private String videoBase64;

    private String audioBase64;

    private String url;

    private String name;
    private String size;
    private String duration;
    private String imageBase;
    private String videoBase;

    private String linkPath;
    private String linkType;
    private String linkStyle;
    private String linkOwner;
    private String linkPeriod;
    private String linkDes;

    private String title;
    private String type;
    private String digest;

    //跳转url
    private String skipUrl;

    //本地文件path
    private String localPath;

    private String operatorUserId;
    private String operatorName;
    private String operatorUrl;

    //标签
    private ArrayList<LabelInfo> tagList;
    //文件消息缩略图
    private String thumbnailImage;
    private String linkTitle;
    private String linkPathLogo;
    private String linkContent;
    /***代办消息***/
    private String toDoSessionId;
    private String toDoType;
    private ArrayList<ToDoPlayers> toDoPlayersList;
    private String toDoCorpId;

    private String imgUrl;
    private String messageLink;

    //卡片按钮数据
    private ArrayList<BtnData> btnList;

    //宽度
    private int width;
    //高度
    private int height;
    private String remoteUrl;
    //聊天分组
    private int conversationType;
    private ArrayList<String> nameList;
    private ArrayList<String> summaryList;
    private int messageCount;


    @Generated(hash = 1126988787)
    public ChatMessageAsRoute(Long id, String signalIndex, String accountId, String dialogueId, String messageId, String objectName, String dialogueType, String msgTimestamp, String fromUserId, String fromUserNickName, String fromUserAvatar, String extra, String content, Boolean isFull, String imageBase64, Float latitude, Float longitude, String poi, String locData, String fileType, String videoThumbnail, String videoBase64, String audioBase64,
            String url, String name, String size, String duration, String imageBase, String videoBase, String linkPath, String linkType, String linkStyle, String linkOwner, String linkPeriod, String linkDes, String title, String type,
            String digest, String skipUrl, String localPath, String operatorUserId, String operatorName, String operatorUrl, ArrayList<LabelInfo> tagList, String thumbnailImage, String linkTitle, String linkPathLogo, String linkContent, String toDoSessionId, String toDoType,
            ArrayList<ToDoPlayers> toDoPlayersList, String toDoCorpId, String imgUrl, String messageLink, ArrayList<BtnData> btnList, int width, int height, String remoteUrl, int conversationType, ArrayList<String> nameList,
            ArrayList<String> summaryList, int messageCount) {
        this.id = id;
        this.signalIndex = signalIndex;
        this.accountId = accountId;
        this.dialogueId = dialogueId;
        this.messageId = messageId;
        this.objectName = objectName;
        this.dialogueType = dialogueType;
        this.msgTimestamp = msgTimestamp;
        this.fromUserId = fromUserId;
        this.fromUserNickName = fromUserNickName;
        this.fromUserAvatar = fromUserAvatar;
        this.extra = extra;
        this.content = content;
        this.isFull = isFull;
        this.imageBase64 = imageBase64;
        this.latitude = latitude;
        this.longitude = longitude;
        this.poi = poi;
        this.locData = locData;
        this.fileType = fileType;
        this.videoThumbnail = videoThumbnail;
        this.videoBase64 = videoBase64;
        this.audioBase64 = audioBase64;
        this.url = url;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.imageBase = imageBase;
        this.videoBase = videoBase;
        this.linkPath = linkPath;
        this.linkType = linkType;
        this.linkStyle = linkStyle;
        this.linkOwner = linkOwner;
        this.linkPeriod = linkPeriod;
        this.linkDes = linkDes;
        this.title = title;
        this.type = type;
        this.digest = digest;
        this.skipUrl = skipUrl;
        this.localPath = localPath;
        this.operatorUserId = operatorUserId;
        this.operatorName = operatorName;
        this.operatorUrl = operatorUrl;
        this.tagList = tagList;
        this.thumbnailImage = thumbnailImage;
        this.linkTitle = linkTitle;
        this.linkPathLogo = linkPathLogo;
        this.linkContent = linkContent;
        this.toDoSessionId = toDoSessionId;
        this.toDoType = toDoType;
        this.toDoPlayersList = toDoPlayersList;
        this.toDoCorpId = toDoCorpId;
        this.imgUrl = imgUrl;
        this.messageLink = messageLink;
        this.btnList = btnList;
        this.width = width;
        this.height = height;
        this.remoteUrl = remoteUrl;
        this.conversationType = conversationType;
        this.nameList = nameList;
        this.summaryList = summaryList;
        this.messageCount = messageCount;
    }

    public ChatMessageAsRoute(String accountId, ZhiXinMessageBean zhiXinMessageBean) {
        super();
        if (zhiXinMessageBean == null) return;
        if (zhiXinMessageBean.getChannelType() == null) return;
        if (StringUtils.isEmpty(zhiXinMessageBean.getObjectName())) return;

        String tempDialogueId;
        if ("GROUP".equals(zhiXinMessageBean.getChannelType())) {
            //群聊 群组id
            tempDialogueId = zhiXinMessageBean.getGroupId();
        } else {
            //单聊
            String id = PrefManager.getUserMessage().getId();
            if (id.equals(zhiXinMessageBean.getFromUserId())) {
                //我发的对方收到
                tempDialogueId = zhiXinMessageBean.getToUserId();
            } else {
                //对方发的我收到
                tempDialogueId = zhiXinMessageBean.getFromUserId();
            }
        }
        String tempFromUserId = zhiXinMessageBean.getFromUserId();

        if (StringUtils.isEmpty(tempDialogueId)) return;
        if (StringUtils.isEmpty(tempFromUserId)) return;

        this.accountId = accountId;
        this.dialogueId = tempDialogueId;

        this.signalIndex = accountId + dialogueId;
        this.messageId = zhiXinMessageBean.getMessageId();

        this.objectName = zhiXinMessageBean.getObjectName();
        this.dialogueType = zhiXinMessageBean.getChannelType();

        this.msgTimestamp = zhiXinMessageBean.getMsgTimestamp();
        this.fromUserId = zhiXinMessageBean.getFromUserId();

        this.fromUserNickName = zhiXinMessageBean.getFromUserNickName();
        this.fromUserAvatar = zhiXinMessageBean.getFromUserAvatar();

        this.extra = zhiXinMessageBean.getExtra();
        this.content = zhiXinMessageBean.getContent();

        this.isFull = zhiXinMessageBean.getFull();
        this.imageBase64 = zhiXinMessageBean.getImageBase64();

        this.latitude = zhiXinMessageBean.getLatitude();
        this.longitude = zhiXinMessageBean.getLongitude();

        this.poi = zhiXinMessageBean.getPoi();
        this.locData = zhiXinMessageBean.getLocData();

        this.fileType = zhiXinMessageBean.getFileType();
        this.videoThumbnail = zhiXinMessageBean.getVideoThumbnail();

        this.videoBase64 = zhiXinMessageBean.getVideoBase64();
        this.audioBase64 = zhiXinMessageBean.getAudioBase64();

        this.url = zhiXinMessageBean.getUrl();
        this.name = zhiXinMessageBean.getName();

        this.size = zhiXinMessageBean.getSize();
        this.duration = zhiXinMessageBean.getDuration();

        this.imageBase = zhiXinMessageBean.getImageBase();
        this.videoBase = zhiXinMessageBean.getVideoBase();

        this.linkPath = zhiXinMessageBean.getLinkPath();
        this.linkType = zhiXinMessageBean.getLinkType();

        this.linkStyle = zhiXinMessageBean.getLinkStyle();
        this.linkOwner = zhiXinMessageBean.getLinkOwner();

        this.linkPeriod = zhiXinMessageBean.getLinkPeriod();
        this.linkDes = zhiXinMessageBean.getLinkDes();

        this.title = zhiXinMessageBean.getTitle();
        this.type = zhiXinMessageBean.getType();

        this.digest = zhiXinMessageBean.getDigest();
        this.skipUrl = zhiXinMessageBean.getSkipUrl();

        this.localPath = zhiXinMessageBean.getLocalPath();
        this.operatorUserId = zhiXinMessageBean.getOperatorUserId();

        this.operatorName = zhiXinMessageBean.getOperatorName();
        this.operatorUrl = zhiXinMessageBean.getOperatorUrl();
        this.tagList = zhiXinMessageBean.getTagList();
        this.thumbnailImage = zhiXinMessageBean.getThumbnailImage();
        this.linkTitle = zhiXinMessageBean.getLinkTitle();
        this.linkPathLogo = zhiXinMessageBean.getLinkLogo();
        this.linkContent = zhiXinMessageBean.getLinkContent();
        this.toDoSessionId = zhiXinMessageBean.getToDoSessionId();
        this.toDoCorpId = zhiXinMessageBean.getToDoCorpId();
        this.toDoType = zhiXinMessageBean.getToDoType();
        this.toDoPlayersList = zhiXinMessageBean.getToDoPlayersList();
        this.width = zhiXinMessageBean.getWidth();
        this.height = zhiXinMessageBean.getHeight();

    }


    @Generated(hash = 1352569561)
    public ChatMessageAsRoute() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDialogueId() {
        return this.dialogueId;
    }

    public void setDialogueId(String dialogueId) {
        this.dialogueId = dialogueId;
    }



    public String getMessageId() {
        return this.messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getObjectName() {
        return this.objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getDialogueType() {
        return this.dialogueType;
    }

    public void setDialogueType(String dialogueType) {
        this.dialogueType = dialogueType;
    }

    public String getMsgTimestamp() {
        return this.msgTimestamp;
    }

    public void setMsgTimestamp(String msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public String getFromUserId() {
        return this.fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserNickName() {
        return this.fromUserNickName;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public String getFromUserAvatar() {
        return this.fromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Boolean getFull() {
        return this.isFull;
    }

    public void setFull(Boolean isFull) {
        this.isFull = isFull;
    }

    public String getImageBase64() {
        return this.imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public Float getLatitude() {
        return this.latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return this.longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public String getPoi() {
        return this.poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getLocData() {
        return this.locData;
    }

    public void setLocData(String locData) {
        this.locData = locData;
    }

    public String getFileType() {
        return this.fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getVideoThumbnail() {
        return this.videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public String getVideoBase64() {
        return this.videoBase64;
    }

    public void setVideoBase64(String videoBase64) {
        this.videoBase64 = videoBase64;
    }

    public String getAudioBase64() {
        return this.audioBase64;
    }

    public void setAudioBase64(String audioBase64) {
        this.audioBase64 = audioBase64;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getImageBase() {
        return this.imageBase;
    }

    public void setImageBase(String imageBase) {
        this.imageBase = imageBase;
    }

    public String getVideoBase() {
        return this.videoBase;
    }

    public void setVideoBase(String videoBase) {
        this.videoBase = videoBase;
    }

    public String getLinkPath() {
        return this.linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }

    public String getLinkType() {
        return this.linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkStyle() {
        return this.linkStyle;
    }

    public void setLinkStyle(String linkStyle) {
        this.linkStyle = linkStyle;
    }

    public String getLinkOwner() {
        return this.linkOwner;
    }

    public void setLinkOwner(String linkOwner) {
        this.linkOwner = linkOwner;
    }

    public String getLinkPeriod() {
        return this.linkPeriod;
    }

    public void setLinkPeriod(String linkPeriod) {
        this.linkPeriod = linkPeriod;
    }

    public String getLinkDes() {
        return this.linkDes;
    }

    public void setLinkDes(String linkDes) {
        this.linkDes = linkDes;
    }

    public Boolean getIsFull() {
        return this.isFull;
    }

    public void setIsFull(Boolean isFull) {
        this.isFull = isFull;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSignalIndex() {
        return this.signalIndex;
    }

    public void setSignalIndex(String signalIndex) {
        this.signalIndex = signalIndex;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDigest() {
        return this.digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getSkipUrl() {
        return this.skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getOperatorUserId() {
        return this.operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorUrl() {
        return this.operatorUrl;
    }

    public void setOperatorUrl(String operatorUrl) {
        this.operatorUrl = operatorUrl;
    }

    public ArrayList<LabelInfo> getTagList() {
        return this.tagList;
    }

    public void setTagList(ArrayList<LabelInfo> tagList) {
        this.tagList = tagList;
    }

    public String getThumbnailImage() {
        return this.thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getLinkTitle() {
        return this.linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkPathLogo() {
        return this.linkPathLogo;
    }

    public void setLinkPathLogo(String linkPathLogo) {
        this.linkPathLogo = linkPathLogo;
    }

    public String getLinkContent() {
        return this.linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public String getToDoSessionId() {
        return this.toDoSessionId;
    }

    public void setToDoSessionId(String toDoSessionId) {
        this.toDoSessionId = toDoSessionId;
    }

    public String getToDoType() {
        return this.toDoType;
    }

    public void setToDoType(String toDoType) {
        this.toDoType = toDoType;
    }

    public ArrayList<ToDoPlayers> getToDoPlayersList() {
        return this.toDoPlayersList;
    }

    public void setToDoPlayersList(ArrayList<ToDoPlayers> toDoPlayersList) {
        this.toDoPlayersList = toDoPlayersList;
    }

    public String getToDoCorpId() {
        return this.toDoCorpId;
    }

    public void setToDoCorpId(String toDoCorpId) {
        this.toDoCorpId = toDoCorpId;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMessageLink() {
        return this.messageLink;
    }

    public void setMessageLink(String messageLink) {
        this.messageLink = messageLink;
    }

    public ArrayList<BtnData> getBtnList() {
        return this.btnList;
    }

    public void setBtnList(ArrayList<BtnData> btnList) {
        this.btnList = btnList;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getRemoteUrl() {
        return this.remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public int getConversationType() {
        return this.conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public int getMessageCount() {
        return this.messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public ArrayList<String> getNameList() {
        return this.nameList;
    }

    public void setNameList(ArrayList<String> nameList) {
        this.nameList = nameList;
    }

    public ArrayList<String> getSummaryList() {
        return this.summaryList;
    }

    public void setSummaryList(ArrayList<String> summaryList) {
        this.summaryList = summaryList;
    }
}

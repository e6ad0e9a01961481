package greendao.bean_dao;

/**
 * 链接消息解析出的标题/内容/图片; md5Unique = md5(url) + "&" + 发送时间
 */
public class AnalysisHtmlInfo {

    private Long id;
    private String messageId;
    private String linkTitle;
    private String linkContent;
    private String linkImgUrl;
    private long createTime;
    private String md5Unique;

    public AnalysisHtmlInfo() {
    }

    public AnalysisHtmlInfo(Long id, String messageId, String linkTitle, String linkContent, String linkImgUrl, long createTime, String md5Unique) {
        this.id = id;
        this.messageId = messageId;
        this.linkTitle = linkTitle;
        this.linkContent = linkContent;
        this.linkImgUrl = linkImgUrl;
        this.createTime = createTime;
        this.md5Unique = md5Unique;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getLinkTitle() {
        return this.linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkContent() {
        return this.linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public String getLinkImgUrl() {
        return this.linkImgUrl;
    }

    public void setLinkImgUrl(String linkImgUrl) {
        this.linkImgUrl = linkImgUrl;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMd5Unique() {
        return this.md5Unique;
    }

    public void setMd5Unique(String md5Unique) {
        this.md5Unique = md5Unique;
    }

}

package greendao.bean_dao;

/**
 * 多媒体文件大小
 */
public class MultiMediaSizeInfo {

    private Long id;
    private String accountId;
    private String remoteUrl;
    private long size;

    public MultiMediaSizeInfo() {
    }

    public MultiMediaSizeInfo(Long id, String accountId, String remoteUrl, long size) {
        this.id = id;
        this.accountId = accountId;
        this.remoteUrl = remoteUrl;
        this.size = size;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getRemoteUrl() {
        return this.remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

}

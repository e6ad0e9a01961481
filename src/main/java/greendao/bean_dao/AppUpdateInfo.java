package greendao.bean_dao;

/**
 * 新版本下载任务; versionName 为安装包文件名, versionNameCode 为显示的版本号, downLoadType 1 为增量包
 */
public class AppUpdateInfo {

    private Long id;
    private String uniqueIndex;
    private String versionCode;
    private String accountId;
    private String versionName;
    private String versionNameCode;
    private String versionUrl;
    private int length;
    private int finished;
    private int status;
    private int downLoadType;
    private String partialUrl;
    private String appMd5;
    private boolean isIncrementFailed;

    public AppUpdateInfo() {
    }

    public AppUpdateInfo(Long id, String uniqueIndex, String versionCode, String accountId, String versionName, String versionNameCode, String versionUrl, int length, int finished, int status, int downLoadType, String partialUrl, String appMd5, boolean isIncrementFailed) {
        this.id = id;
        this.uniqueIndex = uniqueIndex;
        this.versionCode = versionCode;
        this.accountId = accountId;
        this.versionName = versionName;
        this.versionNameCode = versionNameCode;
        this.versionUrl = versionUrl;
        this.length = length;
        this.finished = finished;
        this.status = status;
        this.downLoadType = downLoadType;
        this.partialUrl = partialUrl;
        this.appMd5 = appMd5;
        this.isIncrementFailed = isIncrementFailed;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUniqueIndex() {
        return this.uniqueIndex;
    }

    public void setUniqueIndex(String uniqueIndex) {
        this.uniqueIndex = uniqueIndex;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionNameCode() {
        return this.versionNameCode;
    }

    public void setVersionNameCode(String versionNameCode) {
        this.versionNameCode = versionNameCode;
    }

    public String getVersionUrl() {
        return this.versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getFinished() {
        return this.finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDownLoadType() {
        return this.downLoadType;
    }

    public void setDownLoadType(int downLoadType) {
        this.downLoadType = downLoadType;
    }

    public String getPartialUrl() {
        return this.partialUrl;
    }

    public void setPartialUrl(String partialUrl) {
        this.partialUrl = partialUrl;
    }

    public String getAppMd5() {
        return this.appMd5;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public boolean getIsIncrementFailed() {
        return this.isIncrementFailed;
    }

    public void setIsIncrementFailed(boolean isIncrementFailed) {
        this.isIncrementFailed = isIncrementFailed;
    }

}

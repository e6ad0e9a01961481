package bean;

/**
 * A file the web page asks to download or preview: needUrlToken "1" means the address must be
 * signed first; encrypt tells whether the stored file is encrypted.
 */
public class MediaBean {

    private String fileName;
    private String fileUrl;
    private String fileType;
    private String needUrlToken;
    private boolean encrypt;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getNeedUrlToken() {
        return needUrlToken;
    }

    public void setNeedUrlToken(String needUrlToken) {
        this.needUrlToken = needUrlToken;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }
}

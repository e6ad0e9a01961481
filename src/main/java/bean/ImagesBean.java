package bean;

import java.io.Serializable;

/**
 * An image handed over by the web page for the big-image preview (remoteUrl, thumbPath,
 * localPath, encryptType are the page's JSON keys). The *ForUI fields are preview state kept by
 * the preview page (load status, gif check 0 unknown / 1 gif / 2 not gif, size in bytes, load
 * progress in percent).
 */
public class ImagesBean implements Serializable {

    private String remoteUrl;
    private String thumbPath;
    private String localPath;
    private String encryptType;
    private int loadStatusForUI;
    private int loadProgressForUI;
    private int imageStreamIsGifForUI;
    private long sizeForUI;

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public int getLoadStatusForUI() {
        return loadStatusForUI;
    }

    public void setLoadStatusForUI(int loadStatusForUI) {
        this.loadStatusForUI = loadStatusForUI;
    }

    public int getLoadProgressForUI() {
        return loadProgressForUI;
    }

    public void setLoadProgressForUI(int loadProgressForUI) {
        this.loadProgressForUI = loadProgressForUI;
    }

    public int getImageStreamIsGifForUI() {
        return imageStreamIsGifForUI;
    }

    public void setImageStreamIsGifForUI(int imageStreamIsGifForUI) {
        this.imageStreamIsGifForUI = imageStreamIsGifForUI;
    }

    public long getSizeForUI() {
        return sizeForUI;
    }

    public void setSizeForUI(long sizeForUI) {
        this.sizeForUI = sizeForUI;
    }
}

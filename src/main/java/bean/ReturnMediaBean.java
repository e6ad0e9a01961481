package bean;

import java.io.Serializable;

/**
 * A chosen media file as it is reported back to the web page after upload: type ("image",
 * "video", "voice", "file"), the local file, its name, the uploaded address (remoteUrl, empty
 * until uploaded), the duration in seconds for audio and video, and the encryption settings of
 * the upload request.
 */
public class ReturnMediaBean implements Serializable {

    private String type;
    private String localPath;
    private String name;
    private String remoteUrl;
    private String duration;
    private String encryption;
    private String encryptType;

    public ReturnMediaBean(String type, String localPath, String name, String remoteUrl, String duration, String encryption, String encryptType) {
        this.type = type;
        this.localPath = localPath;
        this.name = name;
        this.remoteUrl = remoteUrl;
        this.duration = duration;
        this.encryption = encryption;
        this.encryptType = encryptType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }
}

/*
 * Describes a media pick and upload request. It holds a list of UploadFileType choices, a count, a
 * size limit, encryption settings, a save folder and a callback type. Every value, numeric ones
 * included, is kept as a String, and this class neither parses nor checks them. So a number of "9"
 * stays the text "9", and a value outside the documented 1/0 options is stored as given. The
 * chooseType list is held by reference.
 */
package bean;

import java.util.List;

public class UploadMediaBean {
    //显示选择图片的类型
    private List<UploadFileType> chooseType;
    //可选图片的个数
    private String number;
    //拍摄大小限制
    private String sizeLimit;
    //是否加密 1 加密 0不加密
    private String encryption;
    // 保存目录文件夹名
    private String saveFolderName;
    // 回调 IMAGE 代表图片素材  VIDEO 代表视频素材 FILE代表文件
    private String callbackUploadType;
    //密钥类型 0 素材读写密钥
    private String encryptType;

    /**
     * Leaves every field null, including the chooseType list.
     */
    public UploadMediaBean() {
    }

    /**
     * Parameters follow field order; the six String arguments share one type, so a swapped pair
     * compiles and is only noticed where the values are read.
     */
    public UploadMediaBean(List<UploadFileType> chooseType, String number, String sizeLimit, String encryption, String saveFolderName, String callbackUploadType, String encryptType) {
        this.chooseType = chooseType;
        this.number = number;
        this.sizeLimit = sizeLimit;
        this.encryption = encryption;
        this.saveFolderName = saveFolderName;
        this.callbackUploadType = callbackUploadType;
        this.encryptType = encryptType;
    }

    public List<UploadFileType> getChooseType() {
        return chooseType;
    }

    public void setChooseType(List<UploadFileType> chooseType) {
        this.chooseType = chooseType;
    }

    /**
     * Returns the raw text, or null if it was never set; turning it into a count is up to the
     * caller.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSizeLimit() {
        return sizeLimit;
    }

    public void setSizeLimit(String sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getSaveFolderName() {
        return saveFolderName;
    }

    public void setSaveFolderName(String saveFolderName) {
        this.saveFolderName = saveFolderName;
    }

    public String getCallbackUploadType() {
        return callbackUploadType;
    }

    public void setCallbackUploadType(String callbackUploadType) {
        this.callbackUploadType = callbackUploadType;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }
}

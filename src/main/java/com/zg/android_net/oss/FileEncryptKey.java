/*
 * Holds one file encryption key from the server with its uuid and whether it is the key now in
 * use.
 */
package com.zg.android_net.oss;

/**
 * 文件加密密钥; key 由服务器用 RSA 加密, isCurrent 表示当前使用的密钥
 */
public class FileEncryptKey {

    private String uuid;
    /**
     * Still RSA-encrypted as received; decrypt it before use.
     */
    private String key;
    private boolean isCurrent;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }
}

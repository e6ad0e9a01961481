/*
 * Describes one server-side release as a single Serializable object. It holds two version strings,
 * an int update flag, release notes as a list of string maps, full and partial download addresses,
 * an MD5 string and nested store info. All of these are plain accessors. Nothing here compares
 * versions or checks the digest, so those decisions are left to the callers.
 */
package com.cyviro.smart_message.main_table.mine.version;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 服务端的新版本：code 显示版本号，note 版本号（数字），whetherUpdate 为1时强制更新，contents 更新内容（text），appStoreInfo 各应用商店的上架情况
 */
public class PlatformNewVersion implements Serializable {

    private String code;
    /**
     * The numeric version arrives as a String, so callers must parse it before comparing; text
     * that isn't a number would fail at that parse, not here.
     */
    private String note;
    /**
     * An int that defaults to 0 when the source omits it.
     */
    private int whetherUpdate;
    private List<Map<String, String>> contents;
    private String url;
    private String partialUrl;
    private String partialUpd;
    /**
     * Kept only as text; checking a downloaded file against it is left to callers.
     */
    private String md5;
    private AppStoreInfo appStoreInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getWhetherUpdate() {
        return whetherUpdate;
    }

    public void setWhetherUpdate(int whetherUpdate) {
        this.whetherUpdate = whetherUpdate;
    }

    public List<Map<String, String>> getContents() {
        return contents;
    }

    public void setContents(List<Map<String, String>> contents) {
        this.contents = contents;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPartialUrl() {
        return partialUrl;
    }

    public void setPartialUrl(String partialUrl) {
        this.partialUrl = partialUrl;
    }

    public String getPartialUpd() {
        return partialUpd;
    }

    public void setPartialUpd(String partialUpd) {
        this.partialUpd = partialUpd;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public AppStoreInfo getAppStoreInfo() {
        return appStoreInfo;
    }

    public void setAppStoreInfo(AppStoreInfo appStoreInfo) {
        this.appStoreInfo = appStoreInfo;
    }
}

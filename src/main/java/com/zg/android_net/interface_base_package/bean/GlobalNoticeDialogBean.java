/*
 * Carries one global notice dialog as the server sends it: title and body, the app it concerns, a
 * detail link and a list of buttons, each with a label, a style code and a request address. Both
 * classes implement Serializable, so a whole notice, buttons included, can be passed through Java
 * serialization.
 */
package com.zg.android_net.interface_base_package.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 全局通知弹框
 */
public class GlobalNoticeDialogBean implements Serializable {

    private String id;
    private String title;
    private String content;
    private String appId;
    private String appName;
    private String detailUrl;
    /**
     * Left null when the reply has no buttons field, so check it before iterating.
     */
    private List<PopupBtnListBean> popupBtnList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public List<PopupBtnListBean> getPopupBtnList() {
        return popupBtnList;
    }

    public void setPopupBtnList(List<PopupBtnListBean> popupBtnList) {
        this.popupBtnList = popupBtnList;
    }

    /**
     * 弹框按钮, btnType "2" 描边, "3" 蓝色; url 为按钮请求地址
     */
    public static class PopupBtnListBean implements Serializable {

        private String btnName;
        /**
         * A string, so match it as "2" or "3", not as a number.
         */
        private String btnType;
        /**
         * The address this button's request goes to, apart from the notice's own detailUrl.
         */
        private String url;

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public String getBtnType() {
            return btnType;
        }

        public void setBtnType(String btnType) {
            this.btnType = btnType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}

/*
 * One banner slide: an id, a picture address and a tap target. OpenListAdapter loads picUrl into
 * the slide and forwards a tap only when jumpUrl is neither null nor empty.
 */
package com.cyviro.smart_message.main_table.open.bean;

import java.io.Serializable;

/**
 * 工作台轮播广告图
 */
public class RotateImagesBean implements Serializable {

    private String id;
    private String picUrl;
    private String jumpUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}

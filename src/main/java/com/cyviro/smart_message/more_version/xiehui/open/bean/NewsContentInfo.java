/*
 * Serializable holder for one content string; nothing here tells text apart from an address, so
 * callers decide how to read it.
 */
package com.cyviro.smart_message.more_version.xiehui.open.bean;

import java.io.Serializable;

/**
 * 资讯内容中的一项（图片地址等）
 */
public class NewsContentInfo implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

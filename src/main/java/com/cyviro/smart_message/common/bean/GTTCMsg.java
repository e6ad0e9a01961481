/*
 * Serializable message payload holding type, title, text, an extra json string, company id, uuid
 * and a long ts. It only stores these values.
 */
package com.cyviro.smart_message.common.bean;

import java.io.Serializable;

/**
 * 个推透传消息：type 类型，extra 附加的 json
 */
public class GTTCMsg implements Serializable {

    /**
     * Boxed Integer, so an absent type stays null; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer type;
    private String title;
    private String text;
    /**
     * Kept as raw text; parsing is left to the reader.
     */
    private String extra;
    private String companyId;
    private String uuid;
    /**
     * A primitive long that defaults to 0 when never set; its unit is not fixed here.
     */
    private long ts;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}

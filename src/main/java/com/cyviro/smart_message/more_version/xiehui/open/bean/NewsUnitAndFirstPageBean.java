/*
 * Serializable record of one news section: an id, a name, a long update time and a nested
 * NewsBeanWithPage with that section's first page.
 */
package com.cyviro.smart_message.more_version.xiehui.open.bean;

import java.io.Serializable;

/**
 * 资讯栏目及其第一页资讯
 */
public class NewsUnitAndFirstPageBean implements Serializable {

    private String id;
    private String sectionName;
    /**
     * Defaults to 0 when the source omits it.
     */
    private long updateAt;
    /**
     * Null when no page data was set, so check it before reading its list.
     */
    private NewsBeanWithPage myPageInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public NewsBeanWithPage getMyPageInfo() {
        return myPageInfo;
    }

    public void setMyPageInfo(NewsBeanWithPage myPageInfo) {
        this.myPageInfo = myPageInfo;
    }
}

/*
 * Bundles three string fields that the two constructors or the setters fill and the getters return
 * unchanged. It is Serializable with no declared version id, so the computed id changes whenever
 * the fields change.
 */
package greendao.bean;

import java.io.Serializable;

/**
 * 拍一拍的标签
 */
public class LabelInfo implements Serializable {

    private String tagId;
    private String tagName;
    private String groupId;

    public LabelInfo() {
    }

    /**
     * Stores the three arguments as passed, nulls included.
     */
    public LabelInfo(String tagId, String tagName, String groupId) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.groupId = groupId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

}

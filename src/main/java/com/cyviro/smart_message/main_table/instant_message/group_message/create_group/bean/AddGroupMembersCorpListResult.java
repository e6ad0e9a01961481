/*
 * Describes one company that members can be added from, with children forming a tree, plus the
 * selected and canCancel flags. equals and hashCode use only corpId. As a result, sets and list
 * lookups treat two objects with the same id as one, whatever their names, relation type, children
 * or flags.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 群可添加成员的企业（含下级）
 */
public class AddGroupMembersCorpListResult implements Serializable {

    private String corpId;
    private String corpName;
    private int corpAndCorpRelType;
    private List<AddGroupMembersCorpListResult> children;
    /**
     * Not part of equals or hashCode, so changing it leaves the object's bucket in a hash set
     * unchanged.
     */
    private boolean selected;
    private boolean canCancel;

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public int getCorpAndCorpRelType() {
        return corpAndCorpRelType;
    }

    public void setCorpAndCorpRelType(int corpAndCorpRelType) {
        this.corpAndCorpRelType = corpAndCorpRelType;
    }

    public List<AddGroupMembersCorpListResult> getChildren() {
        return children;
    }

    public void setChildren(List<AddGroupMembersCorpListResult> children) {
        this.children = children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    /** The same company is the same entry, whichever answer or selection it came from. */
    @Override
    public boolean equals(Object o) {
        // Two objects whose corpId is null count as equal, and an instance of a subclass can match
        // through instanceof.
        return o instanceof AddGroupMembersCorpListResult && Objects.equals(corpId, ((AddGroupMembersCorpListResult) o).corpId);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null corpId, which keeps it consistent with null ids
        // being equal.
        return Objects.hashCode(corpId);
    }
}

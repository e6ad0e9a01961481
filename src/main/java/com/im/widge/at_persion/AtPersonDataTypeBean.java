/*
 * Wraps either an AtPersonBean or a section title as one row of a sectioned list for picking @
 * mentions, built on the adapter library's SectionEntity. Title rows carry the select-all flags
 * and a child count. Member rows carry the sticky index name, the common-or-recent flag or the
 * child data type, depending on which constructor built them. equals matches member rows by
 * account id, so contains or indexOf on a list of rows finds a member whatever section row holds
 * it.
 */
package com.im.widge.at_persion;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 选择@的人的列表数据
 */
public class AtPersonDataTypeBean extends SectionEntity<AtPersonBean> {
    private int childDataType; // 此数据放到哪儿去了 1-其他好友又或者自己的整体 2-常用里面的好友  3-最近@的数据
    private boolean childDataChoosed; // flag 用于二次选择时判断输入框回显数据
    private boolean isChooseAll; // flag 是否选择整个标题内容
    private boolean canChooseAll; // flag 是否有选择全部功能
    private boolean isLastOrCommon; // flag 是属于常用还是最近
    private int childCount;

    // 这个构造函数在分类用
    public AtPersonDataTypeBean(boolean isHeader, String header, boolean canChooseAll, boolean isChooseAll, int childCount, String stickyIndexName) {
        super(isHeader, header);
        this.isChooseAll = isChooseAll;
        this.canChooseAll = canChooseAll;
        this.childCount = childCount;
        this.stickyIndexName = stickyIndexName;
    }

    // isLastOrCommon == 是常用或是最后联系的字段
    public AtPersonDataTypeBean(AtPersonBean atPersonBean, String stickyIndexName, boolean isLastOrCommon) {
        super(atPersonBean);
        this.stickyIndexName = stickyIndexName;
        this.isLastOrCommon = isLastOrCommon;
    }

    // stickyIndexName 这个是悬停的 name
    public AtPersonDataTypeBean(AtPersonBean atPersonBean, String stickyIndexName) {
        super(atPersonBean);
        this.stickyIndexName = stickyIndexName;
    }

    /**
     * Member row tagged only with childDataType; stickyIndexName stays null for rows built this
     * way.
     */
    public AtPersonDataTypeBean(AtPersonBean atPersonBean, int childDataType) {
        super(atPersonBean);
        this.childDataType = childDataType;
    }

    public boolean isChooseAll() {
        return isChooseAll;
    }

    public void setChooseAll(boolean chooseAll) {
        isChooseAll = chooseAll;
    }

    public boolean isCanChooseAll() {
        return canChooseAll;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getChildDataType() {
        return childDataType;
    }

    public boolean isChildDataChoosed() {
        return childDataChoosed;
    }

    public void setChildDataChoosed(boolean childDataChoosed) {
        this.childDataChoosed = childDataChoosed;
    }

    public String getStickyIndexName() {
        return stickyIndexName;
    }

    public boolean isLastOrCommon() {
        return isLastOrCommon;
    }

    private String stickyIndexName;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AtPersonDataTypeBean aSelectMemberBean = (AtPersonDataTypeBean) obj;
        // A title row equals only itself, since the identity check above is the only way it can
        // return true.
        if (isHeader || aSelectMemberBean.isHeader) return false;
        // Member rows with the same account id are equal even when the wrapped beans are different
        // objects; any other pair falls back to SectionEntity's equals.
        if (aSelectMemberBean.t.getAccountId().equals(t.getAccountId())) return true;
        return super.equals(obj);
    }
}

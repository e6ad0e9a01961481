/*
 * A plain mutable holder of five boolean flags, a parent department id and two int codes. Each is
 * read and written through a matching accessor, with no checks or derived values.
 */
package greendao.bean;

//chooseNumber  为几个 选择显示
public class BaseCompanyChildStruct {
    //对应的组群中没有则false，有则true
    private boolean isInGroup;
    //选择状态 false为正常 true为已被选择
    private boolean isSelected;
    //是否为组织或者协会 false为组织 true为协会
    private boolean isCompany;
    //是否为第一个组织
    private boolean isFirstDepart;
    //是否为最后一个人
    private boolean isLastUser;
    //为哪个部门的父类
    private String parentDepartId;
    //选择 为几个
    private int     chooseNumber;


    //选择  哪种身份  加入 默认为0其他 2为组织1为协会
    private int corpBelongType;


    /**
     * The field already carries the "is" prefix, so under JavaBeans naming this pair exposes the
     * property as inGroup; the other flags follow the same pattern.
     */
    public boolean isInGroup() {
        return isInGroup;
    }

    public void setInGroup(boolean inGroup) {
        isInGroup = inGroup;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isCompany() {
        return isCompany;
    }

    public void setCompany(boolean company) {
        isCompany = company;
    }

    public boolean isFirstDepart() {
        return isFirstDepart;
    }

    public void setFirstDepart(boolean firstDepart) {
        isFirstDepart = firstDepart;
    }

    public boolean isLastUser() {
        return isLastUser;
    }

    public void setLastUser(boolean lastUser) {
        isLastUser = lastUser;
    }

    public String getParentDepartId() {
        return parentDepartId;
    }

    public void setParentDepartId(String parentDepartId) {
        this.parentDepartId = parentDepartId;
    }

    /**
     * Starts at 0 and accepts any int, negatives included, since the setter stores the value
     * unchanged.
     */
    public int getChooseNumber() {
        return chooseNumber;
    }

    public void setChooseNumber(int chooseNumber) {
        this.chooseNumber = chooseNumber;
    }

    /**
     * An unset value is 0, which the field comment reads as the other case; nothing here limits
     * the value to 0, 1 or 2.
     */
    public int getCorpBelongType() {
        return corpBelongType;
    }

    public void setCorpBelongType(int corpBelongType) {
        this.corpBelongType = corpBelongType;
    }
}

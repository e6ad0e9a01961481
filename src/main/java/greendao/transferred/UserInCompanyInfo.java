/*
 * Extends the company and user id pair with the company name, a VIP flag, department names and an
 * org-or-external flag. Equality uses only the two ids, so two objects for the same user in the
 * same company match even if name, flags or departments differ, and a HashSet keeps only the first
 * of them.
 */
package greendao.transferred;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 用户所在企业(企业id与企业用户id在 CompanyUser); corpLabelName 为部门名列表, isVip 平台企业会员, zuZhiOrWaiBu 0 组织 1 外部
 */
public class UserInCompanyInfo extends CompanyUser implements Serializable {

    private String companyName;
    private int isVip;
    private List<String> corpLabelName;
    private int zuZhiOrWaiBu;

    public UserInCompanyInfo() {
    }

    /**
     * Leaves isVip and zuZhiOrWaiBu at 0 and keeps the given list reference itself, so later
     * changes to that list show through here.
     */
    public UserInCompanyInfo(String companyId, String companyUserId, String companyName, List<String> corpLabelName) {
        setCompanyId(companyId);
        setCompanyUserId(companyUserId);
        this.companyName = companyName;
        this.corpLabelName = corpLabelName;
    }

    public UserInCompanyInfo(String companyId, String companyUserId, String companyName, int isVip, List<String> corpLabelName) {
        this(companyId, companyUserId, companyName, corpLabelName);
        this.isVip = isVip;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public List<String> getCorpLabelName() {
        return corpLabelName;
    }

    public void setCorpLabelName(List<String> corpLabelName) {
        this.corpLabelName = corpLabelName;
    }

    public int getZuZhiOrWaiBu() {
        return zuZhiOrWaiBu;
    }

    public void setZuZhiOrWaiBu(int zuZhiOrWaiBu) {
        this.zuZhiOrWaiBu = zuZhiOrWaiBu;
    }

    /**
     * 同一企业的同一企业用户视为同一条
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclasses match, while a bare CompanyUser never equals an instance of
        // this class.
        if (!(o instanceof UserInCompanyInfo)) return false;
        UserInCompanyInfo that = (UserInCompanyInfo) o;
        return Objects.equals(getCompanyId(), that.getCompanyId()) && Objects.equals(getCompanyUserId(), that.getCompanyUserId());
    }

    @Override
    public int hashCode() {
        // Built from the same two ids as equals; changing either while the object is in a hash set
        // or is a map key leaves it under the old hash.
        return Objects.hash(getCompanyId(), getCompanyUserId());
    }
}

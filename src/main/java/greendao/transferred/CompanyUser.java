/*
 * Serializable pair of a company id and the user's id within that company; both start null and are
 * only held, and UserInCompanyInfo builds on it.
 */
package greendao.transferred;

import java.io.Serializable;

/**
 * 用户所在企业(只取企业id与企业用户id)
 */
public class CompanyUser implements Serializable {

    private String companyId;
    private String companyUserId;

    public CompanyUser() {
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyUserId() {
        return companyUserId;
    }

    public void setCompanyUserId(String companyUserId) {
        this.companyUserId = companyUserId;
    }

}

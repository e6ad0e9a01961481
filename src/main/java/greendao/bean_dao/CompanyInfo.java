package greendao.bean_dao;

import cache.bean.CompanyMessage;

/**
 * 企业信息
 */
public class CompanyInfo {

    private Long id;
    private String companyId;
    private String name;
    private String logo;
    private String rootDeptId;
    private int userCnt;

    public CompanyInfo() {
    }

    public CompanyInfo(Long id, String companyId, String name, String logo, String rootDeptId, int userCnt) {
        this.id = id;
        this.companyId = companyId;
        this.name = name;
        this.logo = logo;
        this.rootDeptId = rootDeptId;
        this.userCnt = userCnt;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRootDeptId() {
        return this.rootDeptId;
    }

    public void setRootDeptId(String rootDeptId) {
        this.rootDeptId = rootDeptId;
    }

    public int getUserCnt() {
        return this.userCnt;
    }

    public void setUserCnt(int userCnt) {
        this.userCnt = userCnt;
    }

    public CompanyInfo(CompanyMessage corp) {
        this(null, corp.getId(), corp.getName(), corp.getLogo(), corp.getRootDeptId(), corp.getUserCnt());
    }

}

/*
 * Gathers one membership's contact data, department names, tags and creation time with plain
 * accessors and no logic; corp points to a CompanyMessage that lists its own departments, so
 * serializing a membership also writes out that corp and its departments.
 */
package cache.bean;

import java.util.List;
import greendao.bean.BaseCompanyChildStruct;
import vallelia.ZhiXinCorpModel;

/**
 * One membership of the account in a corp (id is the corp-user id); corp holds the corp itself.
 */
public class CompanyUserMessage extends BaseCompanyChildStruct implements java.io.Serializable {

    private String id;
    private String accountId;
    private String corpId;
    private String name;
    private String mobile;
    private String tel;
    private String email;
    private int isVip;
    private int form;
    /**
     * isVip, form and serviceType are plain ints, so each reads as 0 until set.
     */
    private int serviceType;
    private List<String> deptNameList;
    /**
     * Both lists are kept and returned as given, without copying, and either may be null; Java
     * serialization of this object succeeds only if the list instances and their elements are
     * serializable too.
     */
    private List<UserTablesBean> tagsList;
    /**
     * createAt is a boxed Long, so it stays null until set, and a caller that unboxes it must
     * check for null first.
     */
    private Long createAt;
    /**
     * This field is written out with the rest when the object is serialized, so ZhiXinCorpModel
     * has to be serializable for that to succeed.
     */
    private ZhiXinCorpModel zxCorpModelDTO;
    private CompanyMessage corp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public List<String> getDeptNameList() {
        return deptNameList;
    }

    public void setDeptNameList(List<String> deptNameList) {
        this.deptNameList = deptNameList;
    }

    public List<UserTablesBean> getTagsList() {
        return tagsList;
    }

    public void setTagsList(List<UserTablesBean> tagsList) {
        this.tagsList = tagsList;
    }

    public Long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public ZhiXinCorpModel getZxCorpModelDTO() {
        return zxCorpModelDTO;
    }

    public void setZxCorpModelDTO(ZhiXinCorpModel zxCorpModelDTO) {
        this.zxCorpModelDTO = zxCorpModelDTO;
    }

    public CompanyMessage getCorp() {
        return corp;
    }

    public void setCorp(CompanyMessage corp) {
        this.corp = corp;
    }
}

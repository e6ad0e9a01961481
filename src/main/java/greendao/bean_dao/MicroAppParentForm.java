package greendao.bean_dao;

/**
 * 微应用分组; unitIndex = accountId + "and" + corpId + "and" + 分组id
 */
public class MicroAppParentForm {

    private Long id;
    private String accountId;
    private String corpId;
    private String formName;
    private String typeCode;
    private int order;
    private String unitIndex;

    public MicroAppParentForm() {
    }

    public MicroAppParentForm(Long id, String accountId, String corpId, String formName, String typeCode, int order, String unitIndex) {
        this.id = id;
        this.accountId = accountId;
        this.corpId = corpId;
        this.formName = formName;
        this.typeCode = typeCode;
        this.order = order;
        this.unitIndex = unitIndex;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCorpId() {
        return this.corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getFormName() {
        return this.formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getUnitIndex() {
        return this.unitIndex;
    }

    public void setUnitIndex(String unitIndex) {
        this.unitIndex = unitIndex;
    }

}

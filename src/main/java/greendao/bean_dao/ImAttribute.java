/*
 * Holds the per-conversation settings of one account: which conversation it refers to, whether it
 * is pinned or muted, the time stored for each flag, and a unique index string. The fields are
 * public and also have accessors, so direct field writes and setter calls change the same state.
 * The pinned and muted flags each have two accessor pairs that share one field. ImAttributeDao
 * builds instances through the ten-argument constructor when reading rows, reads them through the
 * getters when binding, and fills existing ones through the setters.
 */
package greendao.bean_dao;

/**
 * im 会话属性实体
 */
public class ImAttribute {


    /**
     * id
     */
    private Long id;
    /**
     * 账号ID
     */
    public String accountId;
    /**
     * 企业ID
     */
    public String cropId;
    /**
     * 会话对象ID
     */

    public String beId;
    /**
     * 是否置顶
     */
    public boolean isTop;
    /**
     * 是否免打扰
     */
    public boolean isDisturb;
    /**
     * 唯一索引
     */

    public String unitIndex;

    /**
     *会话类型
     */
    public String conversationType;

    /**
     * 置顶时间
     */
    public long topTime;

    /**
     * 免打扰时间
     */
    public long disturbTime;






    /**
     * Parameter order matches the IM_ATTRIBUTE column order 0 to 9 that ImAttributeDao.readEntity
     * passes positionally. Reordering parameters here without changing the DAO would load columns
     * into the wrong fields; swapping topTime and disturbTime, for example, would still compile
     * because both are long.
     */
    public ImAttribute(Long id, String accountId, String cropId, String beId,
            boolean isTop, boolean isDisturb, String unitIndex,
            String conversationType, long topTime, long disturbTime) {
        this.id = id;
        this.accountId = accountId;
        this.cropId = cropId;
        this.beId = beId;
        this.isTop = isTop;
        this.isDisturb = isDisturb;
        this.unitIndex = unitIndex;
        this.conversationType = conversationType;
        this.topTime = topTime;
        this.disturbTime = disturbTime;
    }

    /**
     * Leaves id and the Strings null, both flags false and both times 0.
     */
    public ImAttribute() {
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

    public String getCropId() {
        return this.cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getBeId() {
        return this.beId;
    }

    public void setBeId(String beId) {
        this.beId = beId;
    }

    public boolean getIsTop() {
        return this.isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean getIsDisturb() {
        return this.isDisturb;
    }

    public void setIsDisturb(boolean isDisturb) {
        this.isDisturb = isDisturb;
    }

    public String getUnitIndex() {
        return this.unitIndex;
    }

    public void setUnitIndex(String unitIndex) {
        this.unitIndex = unitIndex;
    }

    /**
     * A second getter for the same isTop field as getIsTop. The DAO uses getIsTop/setIsTop, and
     * this pair reads and writes the identical value.
     */
    public boolean isTop() {
        return this.isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * Mirrors getIsDisturb and setIsDisturb on the one isDisturb field.
     */
    public boolean isDisturb() {
        return this.isDisturb;
    }

    public void setDisturb(boolean disturb) {
        isDisturb = disturb;
    }

    public String getConversationType() {
        return this.conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * topTime and disturbTime are primitives, so an unset time reads as 0 and never as null; the
     * DAO stores it in a NOT NULL column.
     */
    public long getTopTime() {
        return this.topTime;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    public long getDisturbTime() {
        return this.disturbTime;
    }

    public void setDisturbTime(long disturbTime) {
        this.disturbTime = disturbTime;
    }




}

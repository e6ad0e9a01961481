/*
 * Mutable holder pairing an account identifier with an operation time and a hide flag, all set by
 * the constructor and changeable through setters.
 */
package cache.bean;

public class OperatingPrivacyTimeData {
    private String accountId;
    private long operatingTime;
    /**
     * Boxed, so unlike the primitive time field it may be null when no hide state was given.
     */
    private Integer isHide;

    public Integer getIsHide() {
        return isHide;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public OperatingPrivacyTimeData(String accountId, long operatingTime,Integer isHide) {
        this.accountId = accountId;
        this.operatingTime = operatingTime;
        this.isHide = isHide;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public long getOperatingTime() {
        return operatingTime;
    }

    public void setOperatingTime(long operatingTime) {
        this.operatingTime = operatingTime;
    }
}

/*
 * Holds one account id, its UserMessage details and an update timestamp. The two-argument
 * constructor sets only the id and details, so iuTime stays 0 until setIuTime is called.
 */
package greendao.bean;

import cache.bean.UserMessage;

/**
 * 记录账户的最近更新时间
 */
public class UserUpdateBean {

    /**
     * accountId
     */
    private String accountId;

    /**
     * 该accountId的用户信息
     */
    private UserMessage accountInfomationDTO;
    /**
     * 用户相关信息的最近更新时间 [未能确定原因是否以millisecond作为单位]
     */
    private long iuTime;

    public UserUpdateBean() {
    }

    public UserUpdateBean(String accountId, UserMessage accountInfomationDTO) {
        this.accountId = accountId;
        this.accountInfomationDTO = accountInfomationDTO;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public UserMessage getAccountInfomationDTO() {
        return accountInfomationDTO;
    }

    public void setAccountInfomationDTO(UserMessage accountInfomationDTO) {
        this.accountInfomationDTO = accountInfomationDTO;
    }

    /**
     * Returned as a raw long with no conversion, so compare it only with times taken from the same
     * source.
     */
    public long getIuTime() {
        return iuTime;
    }

    public void setIuTime(long iuTime) {
        this.iuTime = iuTime;
    }
}

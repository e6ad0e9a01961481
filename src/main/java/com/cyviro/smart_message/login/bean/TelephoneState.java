/*
 * Holds a single flag marking whether an account is a Zx account.
 */
package com.cyviro.smart_message.login.bean;

public class TelephoneState {
    /**
     * 账号是否为Zx账户
     */
    private boolean isZxAccount;

    public boolean isZxAccount() {
        return isZxAccount;
    }

    public void setIsZxAccount(boolean zxAccount) {
        isZxAccount = zxAccount;
    }
}

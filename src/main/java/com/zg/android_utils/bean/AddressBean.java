package com.zg.android_utils.bean;

import java.io.Serializable;

/**
 * A contact chosen from the address book, as returned to web pages (serialized to JSON there).
 */
public class AddressBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accountId;
    private String companyUserId;
    private String fullName;
    private String corpId;
    private String telephone;
    private String avatar;

    public AddressBean(String accountId, String companyUserId, String fullName, String corpId, String telephone, String avatar) {
        this.accountId = accountId;
        this.companyUserId = companyUserId;
        this.fullName = fullName;
        this.corpId = corpId;
        this.telephone = telephone;
        this.avatar = avatar;
    }
}

/*
 * Carries three auth values: an int type, a unique code and a client type string. They are set all
 * at once through the three-argument constructor, or one at a time through setters after the empty
 * constructor.
 */
package com.zg.android_net.interface_base_package.bean.auth;

public class AuthTouChuan {
    /**
     * Stays 0 when the empty constructor is used and setAuthType is never called.
     */
    private int authType;
    private String authUniqueCode;
    private String clientType;

    public AuthTouChuan() {
    }

    public AuthTouChuan(int authType, String authUniqueCode, String clientType) {
        this.authType = authType;
        this.authUniqueCode = authUniqueCode;
        this.clientType = clientType;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getAuthUniqueCode() {
        return authUniqueCode;
    }

    public void setAuthUniqueCode(String authUniqueCode) {
        this.authUniqueCode = authUniqueCode;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}

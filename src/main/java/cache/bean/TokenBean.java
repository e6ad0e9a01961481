/*
 * Holds the two token strings with plain accessors and no logic.
 */
package cache.bean;

/**
 * The OAuth token pair of the signed-in account.
 */
public class TokenBean implements java.io.Serializable {

    private String access_token;
    /**
     * The two setters are independent, so replacing one token leaves the other as it was.
     */
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}

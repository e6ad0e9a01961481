/*
 * Holds one set of temporary credentials as four independent strings with plain accessors; nothing
 * here parses expiration or compares it with the clock.
 */
package cache.bean;

/**
 * Temporary OSS credentials; expiration is "yyyy-MM-dd'T'HH:mm:ss'Z'" (UTC).
 */
public class STSBean implements java.io.Serializable {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * expiration stays a string in the stated UTC form, so comparing it with local time needs
     * parsing it in the UTC zone.
     */
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }
}

package interfaces;

/**
 * TokenCallBack
 */
public interface NativeTokenCallBack {
    /**
     * token
     *
     * @param token      token
     * @param xxtSession session
     */
    void tokenCallBack(String token, String xxtSession);
}

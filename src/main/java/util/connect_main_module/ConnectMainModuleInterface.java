package util.connect_main_module;

/**
 * Callback through which the UrlWithOperate requests hand results back to the caller.
 */
public interface ConnectMainModuleInterface {

    /**
     * 根据url添加常规token
     *
     * @param url 拼接后的url
     */
    void urlWithToken(String url);

    /**
     * 获取用户的code
     *
     * @param userCode 用户的code
     * @param e        异常
     */
    void userCode(String userCode, Throwable e);

}

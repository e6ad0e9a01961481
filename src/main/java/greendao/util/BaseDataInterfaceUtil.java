/*
 * Static entry points that forward user-detail and group refresh requests to the registered
 * UserInfoProvider, and do nothing when no provider is registered.
 */
package greendao.util;

/**
 * 通过用户提供的外界数据刷新接口，进行用户信息逻辑刷新
 */
public class BaseDataInterfaceUtil {

    /**
     * Read once when this class is initialized, so setUserProvider must run before this class is
     * first used; a provider registered later is not seen here.
     */
    static BaseDataInterface.UserInfoProvider userProvider = BaseDataInterface.getInstance().getUserProvider();

    /**
     * 刷新用户详情信息逻辑回调
     */
    public static void getTheUserDetailInfoFromServer(String gatherId, GetUserDetailTarget target) {
        if (null != userProvider) {
            userProvider.updateUserInfoDetails(gatherId, target);
        }
    }

    /**
     * 刷新群信息
     *
     * @param conversationId
     */
    public static void getTheGroupInfoDataFromServer(String conversationId) {
        if (null != userProvider) {
            userProvider.updateGroupInfo(conversationId);
        }
    }
}

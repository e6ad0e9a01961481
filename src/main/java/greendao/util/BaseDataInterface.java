/*
 * Process-wide holder for the UserInfoProvider that outside code registers to refresh user details
 * and group info; BaseDataInterfaceUtil reads the provider through this singleton.
 */
package greendao.util;

/**
 * 提供给外界刷新用户信息 -> 用户详情信息
 */
public class BaseDataInterface {

    private static BaseDataInterface instance;

    /**
     * Lazily creates the one instance; synchronized so two threads making the first call at the
     * same time still share one object.
     */
    public static synchronized BaseDataInterface getInstance() {
        if (instance == null) {
            instance = new BaseDataInterface();
        }
        return instance;
    }

    /**
     * 逻辑回调监听，主要用来为外界提供用户信息刷新接口
     */
    public interface UserInfoProvider {
        void updateUserInfoDetails(String gatherId, GetUserDetailTarget target);

        void updateGroupInfo(String conversationId);
    }

    /**
     * 刷新用户信息逻辑回调
     */
    private UserInfoProvider userProvider;

    public UserInfoProvider getUserProvider() {
        return userProvider;
    }

    public void setUserProvider(UserInfoProvider userProvider) {
        this.userProvider = userProvider;
    }
}

/*
 * Looks up a user by id and delivers the UserInfo through a callback.
 */
package com.im.public_interface;

import io.rong.imlib.model.UserInfo;

/**
 * 根据 userId 获取用户信息的接口
 *
 */

public interface IUserInfoProvider {
    void getUserInfo(String userId, UserInfoCallback callback);

    interface UserInfoCallback {
        void onGotUserInfo(UserInfo userInfo);
    }
}

package com.im.manager;

import android.net.Uri;
import android.text.TextUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.UserInfo;

/**
 * The IM user info (name, portrait) of an account, read from the local contacts.
 */
public class RongUserInfoManager {

    /** Null when the account is not in the local contacts. */
    public static UserInfo getUserInfo(String userId) {
        EaseUserInfo info = userId == null ? null : DataCenter.instance().getUserInfoByAccountIdDefaultNull(userId);
        if (info == null) {
            return null;
        }
        return new UserInfo(userId, info.getFullName(), TextUtils.isEmpty(info.getAvatar()) ? null : Uri.parse(info.getAvatar()));
    }
}

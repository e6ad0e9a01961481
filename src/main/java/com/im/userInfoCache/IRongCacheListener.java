/*
 * Looks up users and groups by id and receives notice when either is updated.
 */
package com.im.userInfoCache;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public interface IRongCacheListener {
UserInfo getUserInfo(String userId);

Group getGroupInfo(String groupId);

void onUserInfoUpdated(UserInfo userInfo);

void onGroupUpdated(Group group);
}

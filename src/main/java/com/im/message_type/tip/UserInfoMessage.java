/*
 * Serializable pair of a display name and a user id, used for a user who performs or is affected
 * by a group operation.
 */
package com.im.message_type.tip;

import java.io.Serializable;

public class UserInfoMessage implements Serializable {

    public String nickname;
    public String userId;

    public UserInfoMessage() {}

    public UserInfoMessage(String nickname, String userId) {
        this.nickname = nickname;
        this.userId = userId;
    }
}

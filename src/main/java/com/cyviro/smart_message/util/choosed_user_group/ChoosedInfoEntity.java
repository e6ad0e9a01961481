/*
 * Immutable, Serializable value for one chosen user or group. Identity rests on isGroup and
 * targetId alone: equals and hashCode ignore name, nickName and avatar. As a result, a user and a
 * group with the same id stay distinct, while two entries for one target with different names
 * count as duplicates in a Set or in List.contains.
 */
package com.cyviro.smart_message.util.choosed_user_group;

import java.io.Serializable;

/**
 * 已选择的用户或群。同一类型（用户/群）且 targetId 相同即视为同一项。
 */
public class ChoosedInfoEntity implements Serializable {

    private boolean isGroup;
    private String targetId;
    private String name;
    private String nickName;
    private String avatar;

    public ChoosedInfoEntity(boolean isGroup, String targetId, String name) {
        this(isGroup, targetId, name, null, null);
    }

    public ChoosedInfoEntity(boolean isGroup, String targetId, String name, String nickName, String avatar) {
        this.isGroup = isGroup;
        this.targetId = targetId;
        this.name = name;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * 名字的后两个字（头像占位图用）
     */
    public String getLastTwoLaterName() {
        // Falls back to nickName when name is null or empty. For example, "ABCD" gives "CD", a
        // name of one or two characters is returned whole, and if both are missing the result is
        // an empty string.
        String showName = name == null || name.isEmpty() ? nickName : name;
        if (showName == null) {
            return "";
        }
        return showName.length() > 2 ? showName.substring(showName.length() - 2) : showName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChoosedInfoEntity)) {
            return false;
        }
        ChoosedInfoEntity that = (ChoosedInfoEntity) o;
        return isGroup == that.isGroup && (targetId == null ? that.targetId == null : targetId.equals(that.targetId));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields that equals compares, so equal entities hash alike; a null
        // targetId contributes 0.
        return (targetId == null ? 0 : targetId.hashCode()) * 31 + (isGroup ? 1 : 0);
    }
}

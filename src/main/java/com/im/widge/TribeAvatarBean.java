package com.im.widge;

/**
 * A group avatar that was composed: the group and the file it was saved to (null when only a redraw is asked for).
 */
public class TribeAvatarBean {
    private String groupId;
    private String avatarPath;

    public TribeAvatarBean(String groupId, String avatarPath) {
        this.groupId = groupId;
        this.avatarPath = avatarPath;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getAvatarPath() {
        return avatarPath;
    }
}

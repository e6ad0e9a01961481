/*
 * Stores one avatar update mark per user: id, uniqueIndex, user id, an avatarUpDataIndex string
 * and a hasAvatar flag. Values are only held; nothing compares or derives them, so whatever
 * decides that an avatar changed must read and write these fields itself.
 */
package greendao.bean_dao;

/**
 * 用户头像更新标记
 */
public class UserAvatar {

    private Long id;
    private String uniqueIndex;
    private String userId;
    private String avatarUpDataIndex;
    /**
     * Primitive, so false after the no-arg constructor; its getter is getHasAvatar rather than
     * isHasAvatar.
     */
    private boolean hasAvatar;

    public UserAvatar() {
    }

    public UserAvatar(Long id, String uniqueIndex, String userId, String avatarUpDataIndex, boolean hasAvatar) {
        this.id = id;
        this.uniqueIndex = uniqueIndex;
        this.userId = userId;
        this.avatarUpDataIndex = avatarUpDataIndex;
        this.hasAvatar = hasAvatar;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUniqueIndex() {
        return this.uniqueIndex;
    }

    public void setUniqueIndex(String uniqueIndex) {
        this.uniqueIndex = uniqueIndex;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatarUpDataIndex() {
        return this.avatarUpDataIndex;
    }

    public void setAvatarUpDataIndex(String avatarUpDataIndex) {
        this.avatarUpDataIndex = avatarUpDataIndex;
    }

    public boolean getHasAvatar() {
        return this.hasAvatar;
    }

    public void setHasAvatar(boolean hasAvatar) {
        this.hasAvatar = hasAvatar;
    }

}

/*
 * Holds four string fields that start null, since the only constructor sets nothing. They are
 * filled one by one through the setters and read back unchanged through the getters.
 */
package greendao.bean;

import java.io.Serializable;

/**
 * 待办参与人
 */
public class ToDoGroupAllPlayers implements Serializable {

    private String accountId;
    private String nickName;
    private String avatar;
    /**
     * Kept apart from accountId; no code here links the two values, so callers must set each one.
     */
    private String currentCorpUserId;

    public ToDoGroupAllPlayers() {
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCurrentCorpUserId() {
        return currentCorpUserId;
    }

    public void setCurrentCorpUserId(String currentCorpUserId) {
        this.currentCorpUserId = currentCorpUserId;
    }

}

/*
 * Serializable pair of an account id and an int edit flag, with a no-arg constructor, a full
 * constructor and plain accessors. With the no-arg constructor, canEdit is 0 and accountId is
 * null.
 */
package bean;

import java.io.Serializable;

public class SelectedMemberBook implements Serializable {
    private String accountId;
    private int canEdit;

    public SelectedMemberBook() {
    }

    public SelectedMemberBook(String accountId, int canEdit) {
        this.accountId = accountId;
        this.canEdit = canEdit;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
    }
}

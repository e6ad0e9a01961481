package cache.bean;

/**
 * A person named in a to-do message and the [startIndex, endIndex) range of the name in its text.
 */
public class ToDoPlayers implements java.io.Serializable {

    private String accountId;
    private String name;
    private int startIndex;
    private int endIndex;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}

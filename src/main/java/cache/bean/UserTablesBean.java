package cache.bean;

/**
 * A tag shown on a member of a corp; color is a colour string such as "#FF8800".
 */
public class UserTablesBean implements java.io.Serializable {

    private String tagName;
    private String color;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

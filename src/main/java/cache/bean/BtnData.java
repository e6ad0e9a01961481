package cache.bean;

/**
 * A button of an action-card message and the link it opens.
 */
public class BtnData implements java.io.Serializable {

    private String btnName;
    private String btnLinkUrl;

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getBtnLinkUrl() {
        return btnLinkUrl;
    }

    public void setBtnLinkUrl(String btnLinkUrl) {
        this.btnLinkUrl = btnLinkUrl;
    }
}

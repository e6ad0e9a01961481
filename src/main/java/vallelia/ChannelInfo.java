/*
 * Plain data holder for one channel entry (order, name, icon and background URLs, view index and a
 * start-up flag), filled and read through getters and setters; the start-up flag is stored as an
 * int but read back as a boolean.
 */
package vallelia;

public class ChannelInfo {

    /**
     * 排序
     */
    private int order;
    /**
     * 名称
     */
    private String name;
    /**
     * 选中时的图片地址
     */
    private String iconChooseUrl;
    /**
     * 未选中的值
     */
    private String iconDefaultUrl;
    /**
     * 顶栏背景地址
     */
    private String backgroundUrl;
    /**
     * 显示viewIndex
     */
    private int showViewIndex;
    /**
     * 启动app的时候频道view是否显示
     */
    private int showWhenStartApp;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconChooseUrl() {
        return iconChooseUrl;
    }

    public void setIconChooseUrl(String iconChooseUrl) {
        this.iconChooseUrl = iconChooseUrl;
    }

    public String getIconDefaultUrl() {
        return iconDefaultUrl;
    }

    public void setIconDefaultUrl(String iconDefaultUrl) {
        this.iconDefaultUrl = iconDefaultUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public int getShowViewIndex() {
        return showViewIndex;
    }

    public void setShowViewIndex(int showViewIndex) {
        this.showViewIndex = showViewIndex;
    }

    /**
     * Only a stored value of exactly 1 reads as true; 0, 2, -1 or the default 0 of a fresh object
     * all read as false, so callers must set 1 to mean "show at start".
     */
    public boolean isShowWhenStartApp() {
        return showWhenStartApp==1?true:false;
    }

    public void setShowWhenStartApp(int showWhenStartApp) {
        this.showWhenStartApp = showWhenStartApp;
    }
}

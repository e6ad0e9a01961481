/*
 * Pairs a category list with a list of MicroAppBean apps. Both are null until set and are stored
 * and returned by reference, with no link checked between them.
 */
package greendao.bean;

import java.util.List;

public class MicroAppDataResultBean {
    /**
     * 分类列表数据
     */
    private List<MicroAppFormBean> appType;
    /**
     * 具体的应用数据
     */
    private List<MicroAppBean> listAppDTO;

    public List<MicroAppFormBean> getAppType() {
        return appType;
    }

    public void setAppType(List<MicroAppFormBean> appType) {
        this.appType = appType;
    }

    public List<MicroAppBean> getListAppDTO() {
        return listAppDTO;
    }

    public void setListAppDTO(List<MicroAppBean> listAppDTO) {
        this.listAppDTO = listAppDTO;
    }
}

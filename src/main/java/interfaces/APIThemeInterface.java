package interfaces;

import bean.ThemeBean;

import java.util.List;

/**
 * 主题色针对通用的App产品
 */
public interface APIThemeInterface {

    /**
     * 获取键
     *
     * @return
     */
    String getThemeKey();

    /**
     * 获取色值ID
     *
     * @return
     */
    String getThemeId();

    /**
     * @param id 设置色值ID
     */
    void setThemeId(String id);

    /**
     * 获取当前的色系值
     *
     * @return
     */
    ThemeBean getSelectedTheme();

    /**
     * 初始化主题色
     *
     * @param themeList 主题列表数据
     */
    void initTheme(List<ThemeBean> themeList);

    /**
     * 获取主题列表数据
     *
     * @return
     */
    List<ThemeBean> getTheme();
}

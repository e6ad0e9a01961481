/*
 * Wraps one page's NewsBean list as a Serializable object; the list is null until set and is
 * stored and returned by reference.
 */
package com.cyviro.smart_message.more_version.xiehui.open.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯分页结果
 */
public class NewsBeanWithPage implements Serializable {

    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }
}

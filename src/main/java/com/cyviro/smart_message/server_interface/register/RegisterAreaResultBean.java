/*
 * One node of an area tree, such as a province or city, with its code and name. children holds the
 * next level down as the same type, so the tree can be walked recursively. children stays null
 * until it is set.
 */
package com.cyviro.smart_message.server_interface.register;

import java.util.List;

/**
 * 地区（省、市）：名称、编码、下级
 */
public class RegisterAreaResultBean {

    private String code;
    private String name;
    private List<RegisterAreaResultBean> children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RegisterAreaResultBean> getChildren() {
        return children;
    }

    public void setChildren(List<RegisterAreaResultBean> children) {
        this.children = children;
    }
}

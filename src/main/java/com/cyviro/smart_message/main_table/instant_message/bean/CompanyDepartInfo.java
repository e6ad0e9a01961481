/*
 * Holds a department's id and name as a Serializable value with plain getters and setters.
 */
package com.cyviro.smart_message.main_table.instant_message.bean;

import java.io.Serializable;

/**
 * 部门（id、名称）
 */
public class CompanyDepartInfo implements Serializable {

    private String id;
    private String name;

    /**
     * The constructor takes the name first and the id second, the reverse of the field order.
     */
    public CompanyDepartInfo(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

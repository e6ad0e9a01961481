/*
 * Holds one department's fields with plain getters and setters and no logic of its own; these
 * fields sit beside whatever BaseCompanyChildStruct supplies.
 */
package cache.bean;

import greendao.bean.BaseCompanyChildStruct;

/**
 * A department of a corp; userCnt counts its direct members, userSubCnt those of its sub-departments.
 */
public class CompanyDepartMessage extends BaseCompanyChildStruct implements java.io.Serializable {

    private String id;
    private String name;
    private String position;
    private int userCnt;
    /**
     * userCnt and userSubCnt are separate counts that nothing here adds up or checks against each
     * other; left unset, each reads as 0.
     */
    private int userSubCnt;
    /**
     * isBiz starts at 0, but as a boxed Integer its setter accepts null, and unboxing the getter's
     * result after that throws NullPointerException.
     */
    private Integer isBiz = 0;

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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getUserCnt() {
        return userCnt;
    }

    public void setUserCnt(int userCnt) {
        this.userCnt = userCnt;
    }

    public int getUserSubCnt() {
        return userSubCnt;
    }

    public void setUserSubCnt(int userSubCnt) {
        this.userSubCnt = userSubCnt;
    }

    public Integer getIsBiz() {
        return isBiz;
    }

    public void setIsBiz(Integer isBiz) {
        this.isBiz = isBiz;
    }
}

/*
 * Carries one corp's fields with plain accessors and no logic; depts ties it to its
 * CompanyDepartMessage entries, and the two enum fields hold its type and its relation to the
 * user.
 */
package cache.bean;

import java.util.List;

/**
 * A corp (organisation or association) with its top departments.
 */
public class CompanyMessage implements java.io.Serializable {

    private String id;
    private String name;
    private String logo;
    private String rootDeptId;
    private int userCnt;
    /**
     * userCnt and canJoin are plain ints, so an unset value reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int canJoin;
    /**
     * The getter hands back this very list, not a copy, so a caller that adds or removes
     * departments changes this corp; the field stays null until set.
     */
    private List<CompanyDepartMessage> depts;
    private CorpTypeEnums corpTypeEnums;
    /**
     * Holds one of the five CorpAndCorpRelTypeEnums constants or null, with its numeric code (0 to
     * 4) reachable through getCode; Java serialization writes enum constants by name, so renaming
     * a constant breaks stored instances.
     */
    private CorpAndCorpRelTypeEnums corpAndCorpRelTypeEnums;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRootDeptId() {
        return rootDeptId;
    }

    public void setRootDeptId(String rootDeptId) {
        this.rootDeptId = rootDeptId;
    }

    public int getUserCnt() {
        return userCnt;
    }

    public void setUserCnt(int userCnt) {
        this.userCnt = userCnt;
    }

    public int getCanJoin() {
        return canJoin;
    }

    public void setCanJoin(int canJoin) {
        this.canJoin = canJoin;
    }

    public List<CompanyDepartMessage> getDepts() {
        return depts;
    }

    public void setDepts(List<CompanyDepartMessage> depts) {
        this.depts = depts;
    }

    public CorpTypeEnums getCorpTypeEnums() {
        return corpTypeEnums;
    }

    public void setCorpTypeEnums(CorpTypeEnums corpTypeEnums) {
        this.corpTypeEnums = corpTypeEnums;
    }

    public CorpAndCorpRelTypeEnums getCorpAndCorpRelTypeEnums() {
        return corpAndCorpRelTypeEnums;
    }

    public void setCorpAndCorpRelTypeEnums(CorpAndCorpRelTypeEnums corpAndCorpRelTypeEnums) {
        this.corpAndCorpRelTypeEnums = corpAndCorpRelTypeEnums;
    }
}

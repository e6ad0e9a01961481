/*
 * A Serializable record of one corp or association entry tied to an account: its id, name, owning
 * account id and a belong code. It can be built empty and filled by setters, or built fully by the
 * four-argument constructor; every field stays mutable.
 */
package greendao.bean;

import java.io.Serializable;

public class ZuZhiGroupCanAddCorpBean implements Serializable {
    //单个自己将组织信息改为了=对应信息，用于通信录的单个展示
    //用于多对象的使用

    //组织或者是协会的id
    private String corpId;
    //组织或者是协会的名字
    private String corpName;
    //用于查询该组织或者协会在哪个账户名下,用户表存储用的userInfo的id，为该组织id编号，用于对应的标记，即用户id--组织名称--组织id；唯一标示符(主键)
    private String accountId;
    //1是协会，2是组织
    private int belong;

    public ZuZhiGroupCanAddCorpBean() {

    }

    /**
     * corpId, corpName and accountId are all Strings, so swapping accountId with corpId still
     * compiles and mislabels the entry.
     */
    public ZuZhiGroupCanAddCorpBean(String corpId, String corpName, String accountId, int belong) {
        this.corpId = corpId;
        this.corpName = corpName;
        this.accountId = accountId;
        this.belong = belong;
    }


    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getBelong() {
        return belong;
    }

    public void setBelong(int belong) {
        this.belong = belong;
    }
}

/*
 * An immutable record of a corp id, a relation code and a type code. The constructor sets all
 * three once, and they are only read back through getters, since there are no setters.
 */
package greendao.bean;

/**
 * 该类为组织及协会的内容
 */

public class CorpAndUserRelation {
    //组织的id
    private String corpId;
    //与i组织的关系
    private int relation;

    //1协会 2组织
    private int zuZhiOrXieHui;

    public CorpAndUserRelation(String corpId, int relation, int zuZhiOrXieHui) {
        this.corpId = corpId;
        this.relation = relation;
        this.zuZhiOrXieHui = zuZhiOrXieHui;
    }

    public String getCorpId() {
        return corpId;
    }

    public int getRelation() {
        return relation;
    }

    public int getZuZhiOrXieHui() {
        return zuZhiOrXieHui;
    }
}

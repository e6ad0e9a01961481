/*
 * Holds three string fields, each null until its setter runs, since the only constructor sets
 * nothing. The getters return them unchanged, and Java serialization uses a computed version id
 * that shifts when the fields change.
 */
package greendao.bean;

import java.io.Serializable;

/**
 * 微应用分组
 */
public class MicroAppFormBean implements Serializable {

    private String id;
    private String typeName;
    private String typeCode;

    public MicroAppFormBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

}

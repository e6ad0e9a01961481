/*
 * Gives each of three company relationship kinds a fixed integer code and a description.
 */
package cache.bean;

public enum CorpTypeEnums {
    DIRECT("直属公司",0),
    BE_AUTH_TO_CORP("用户被授权到的公司",1),
    AUTH_TO_DIRECT("授权到我直属公司的公司",2);

    private String info;
    private int code;
    CorpTypeEnums(String info, int code) {
        this.info = info;
        this.code = code;
    }

    public String getInfo(){
        return info;
    }

    public int getCode(){
        return code;
    }

    /**
     * Linear scan in declaration order; a code with no match, such as 5, returns null rather than
     * throwing.
     */
    public static CorpTypeEnums getEnum(int code) {
        for (CorpTypeEnums type : CorpTypeEnums.class.getEnumConstants()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }
}

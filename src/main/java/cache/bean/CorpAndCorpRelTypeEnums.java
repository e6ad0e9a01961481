package cache.bean;

/**
 * How a corp relates to the user's own corp: a superior corp, a subordinate corp, or another
 * related corp.
 */
public enum CorpAndCorpRelTypeEnums {
    UP_CORP("上级组织", 1),
    DWON_CORP("下级组织", 2),
    OTHER("其他组织", 3);

    private String info;
    private int code;

    CorpAndCorpRelTypeEnums(String info, int code) {
        this.info = info;
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public int getCode() {
        return code;
    }
}

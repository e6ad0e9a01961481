package cache.bean;

/**
 * How a corp relates to the user: the user's own corp, a superior corp, a subordinate corp,
 * another related (linked) corp, or a service-package corp.
 */
public enum CorpAndCorpRelTypeEnums {
    MY_CORP("本组织", 0),
    UP_CORP("上级组织", 1),
    DWON_CORP("下级组织", 2),
    OTHER("其他组织", 3),
    SERVICE_CORP("服务包单位", 4);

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

package bean;

/**
 * One use of a micro app, from opening to closing (times in ms since the epoch, as text), as it
 * is logged and uploaded in "userAppOperations".
 */
public class MicroAppUseBehavior {

    private String microAppId;
    private String corpId;
    private String userId;
    private String startTime;
    private String endTime;

    public MicroAppUseBehavior(String microAppId, String corpId, String userId, String startTime, String endTime) {
        this.microAppId = microAppId;
        this.corpId = corpId;
        this.userId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getMicroAppId() {
        return microAppId;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getUserId() {
        return userId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}

/*
 * Mutable holder for a video preview: a code, a camera id, a focus flag, a user id, a start time
 * and a video type. Every field except the flag is a String. Only the implicit no-arg constructor
 * exists, so each String starts null and isfocus starts false until a setter runs.
 */
package bean;

public class VideoPreviewBean {
    private String code;
    private String cameraId;
    private boolean isfocus;
    /**
     * 代表某次预览
     */
    private String userId;

    /**
     * Kept as a String with no format imposed or checked here.
     */
    private String startTime;
    private String videoType;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    /**
     * Named isIsfocus because the field already begins with "is"; JavaBeans introspection reads it
     * as a property called isfocus.
     */
    public boolean isIsfocus() {
        return isfocus;
    }

    public void setIsfocus(boolean isfocus) {
        this.isfocus = isfocus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

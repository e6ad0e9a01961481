package util.common;

/**
 * 常量
 */

public interface ConstantsInterface {

    /**
     * 传递用户ID
     */
    String EXTRA_USER_ID_KEY = "extra_user_id_key";

    /**
     * 传递设备ID
     */
    String EXTRA_CAMERA_ID_KEY = "extra_camera_id_key";

    /**
     * 传递播放的开始时间
     */
    String EXTRA_START_TIME_KEY = "extra_start_time_key";

    /**
     * 传递监控设备通道ID
     */
    String EXTRA_CHAN_ID_KEY = "extra_chan_id_key";

    /**
     * 视频类型
     */
    String EXTRA_VIDEO_TYPE_KEY = "extra_video_type_key";

    /**
     * 实时视频-直播
     */
    String LIVE_VIDEO_TYPE = "LIVE";

    /**
     * 实时视频-报警
     */
    String ALARM_VIDEO_TYPE = "ALARM";

}

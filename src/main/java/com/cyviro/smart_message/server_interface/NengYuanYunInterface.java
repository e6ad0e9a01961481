package com.cyviro.smart_message.server_interface;

import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_utils.bean.ShiLianAccountBean;
import com.zg.android_utils.bean.VideoInfoResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 能源云接口
 */
public interface NengYuanYunInterface {

    /**
     * 获取摄像头账号配置
     */
    @GET("api/api/camera/v1/factory/getConsoleIp")
    Observable<JsonObjectResult<ShiLianAccountBean>> getShiLianConfig(@Query("corpId") String corpId);

    /**
     * 获取摄像头的关注状态
     *
     * @return true = 已关注 ; false = 未关注
     */
    @GET("api/api/camera/v1/factory/isConcern/{cameraId}")
    Observable<JsonObjectResult<Boolean>> getConcernStatus(@Path("cameraId") String cameraId,
                                                           @Query("userId") String userId,
                                                           @Query("cameraId") String cameraId2,
                                                           @Query("corpId") String corpId
    );

    /**
     * 添加摄像头关注
     *
     * @return true = 已关注成功 ; false = 未关注成功
     */
    @GET("api/api/camera/v1/factory/addConcern/{cameraId}")
    Observable<JsonObjectResult<Boolean>> addConcern(@Path("cameraId") String cameraId,
                                                     @Query("userId") String userId,
                                                     @Query("cameraId") String cameraId2,
                                                     @Query("corpId") String corpId
    );

    /**
     * 取消摄像头关注
     *
     * @return true = 取消关注成功 ; false = 取消关注失败
     */
    @GET("api/api/camera/v1/factory/delConcern/{cameraId}")
    Observable<JsonObjectResult<Boolean>> delConcern(@Path("cameraId") String cameraId,
                                                     @Query("userId") String userId,
                                                     @Query("cameraId") String cameraId2,
                                                     @Query("corpId") String corpId
    );

    /**
     * 查询告警视频
     */
    @GET("api/api/camera/v1/alertRecord/getAlertRecord/{alertId}")
    Observable<JsonObjectResult<VideoInfoResponse>> getAlarmVideoInfo(@Path("alertId") String alertId,
                                                                      @Query("corpId") String corpId
    );

    /**
     * 查询实时视频
     */
    @GET("api/api/camera/v1/alertRecord/getDistinguishRecord/{cameraCode}")
    Observable<JsonObjectResult<VideoInfoResponse>> getLiveVideoInfo(@Path("cameraCode") String alertId,
                                                                     @Query("corpId") String corpId
    );

}

/*
 * Retrofit calls for a robot account: read its info, rename it, remove it from a group, and
 * forward a message to it.
 */
package com.zg.android_net.interface_base_package;

import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.bean.RobotDataBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Results come as RxJava 1 Observables that only send the request when subscribed.
 */
public interface RobotInterface {

    /**
     * The robot is chosen by the robotAccountId query parameter.
     */
    @GET("api/chat/v1/robot_info/get_robot_info")
    Observable<JsonObjectResult<RobotDataBean>> getRobotInfo(@Query("robotAccountId") String robotAccountId);

    /**
     * Rename and delete take String maps; the notify call below takes Object values.
     */
    @POST("api/chat/v1/robot_info/update_name")
    Observable<JsonObjectResult<String>> renameRobot(@Body Map<String, String> params);

    @POST("api/chat/v1/robot_info/del_robot_from_group")
    Observable<JsonObjectResult<String>> deleteRobot(@Body Map<String, String> params);

    /**
     * 回调消息到机器人
     * @param params 请求参数
     */
    @POST("api/chat/v1/robot_message/notify_robot")
    Observable<JsonObjectResult<String>> uploadMessageToRobot(@Body Map<String, Object> params);
}

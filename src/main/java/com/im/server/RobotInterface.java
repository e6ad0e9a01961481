/*
 * Retrofit declarations for chat robots: fetching a robot's details by account id, removing it
 * from a group, renaming it, and forwarding received client messages to the robot service.
 */
package com.im.server;

import com.zg.android_net.interface_base_package.bean.RobotDataBean;
import com.zg.android_net.bean.JsonObjectResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Delete and rename bodies allow only string values, while uploadMessageToRobot takes Object
 * values; every call except getRobotInfo answers with a String payload.
 */
public interface RobotInterface {
    /**
     * 获取机器人信息
     */
    @GET("api/chat/v1/robot_info/get_robot_info")
    Observable<JsonObjectResult<RobotDataBean>> getRobotInfo(@Query("robotAccountId") String robotAccountId);

    /**
     * 删除机器人的群关联关系
     */
    @POST("api/chat/v1/robot_info/del_robot_from_group")
    Observable<JsonObjectResult<String>> deleteRobot(@Body Map<String, String> map);

    /**
     * 重命名机器人
     */
    @POST("api/chat/v1/robot_info/update_name")
    Observable<JsonObjectResult<String>> renameRobot(@Body Map<String, String> map);

    /**
     * 客户端收到的消息， 通过通知robot服务来转发到对应的robot pass
     */
    @POST("api/chat/v1/robot_message/notify_robot")
    Observable<JsonObjectResult<String>> uploadMessageToRobot(@Body Map<String, Object> map);
}

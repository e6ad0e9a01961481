package com.cyviro.smart_message.server_interface.subscribe;

import com.zg.android_net.bean.JsonObjectResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 订阅（关注）某人的应用
 */
public interface SubscribeInterface {

    /**
     * 对方的应用及我的订阅状态：userId 我，beUserId 对方，corpId
     */
    @POST("api/subscribe/v1/subscribe/appList")
    Observable<JsonObjectResult<List<SubscribeAppBean>>> getSubscribeAppList(@Body Map<String, String> params);

    /**
     * 修改订阅：appIds、state
     */
    @POST("api/subscribe/v1/subscribe/updateAppList")
    Observable<JsonObjectResult<String>> updateSubscribeAppList(@Body Map<String, Object> params);

    /**
     * 我订阅的人
     */
    @POST("api/subscribe/v1/subscribe/memberList")
    Observable<JsonObjectResult<List<SubscribeMemberBean>>> getSubscribeMemberList(@Body Map<String, String> params);
}

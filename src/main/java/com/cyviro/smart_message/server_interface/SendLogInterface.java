/*
 * Retrofit declaration that posts micro-app usage records as a body map from string keys to lists
 * of MicroAppUseBehavior, returning a string result.
 */
package com.cyviro.smart_message.server_interface;

import bean.MicroAppUseBehavior;

import com.zg.android_net.bean.JsonObjectResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SendLogInterface {

    /**
     * 发送微应用大数据统计信息
     */
    @POST("api/log/appoperation/create")
    Observable<JsonObjectResult<String>> sendMicroAppUseBehavior(
            @Body Map<String, List<MicroAppUseBehavior>> behavior
    );
}

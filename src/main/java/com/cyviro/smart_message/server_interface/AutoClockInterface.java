/*
 * Retrofit declarations for the two clock-in POST requests; each sends a string-to-string map as
 * the request body and returns an RxJava Observable of JsonObjectResult wrapping SignStatistics.
 */
package com.cyviro.smart_message.server_interface;

import com.cyviro.smart_message.auto_clock.SignStatistics;
import com.zg.android_net.bean.JsonObjectResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AutoClockInterface {

    /**
     * 上班打卡
     *
     * @param onWorkSignInMap 打卡请求
     */
    @POST("api/location/v1/sign/officeSign")
    Observable<JsonObjectResult<SignStatistics>> onWorkSign(@Body Map<String, String> onWorkSignInMap);

    /**
     * 下班打卡
     *
     * @param offWorkSignInMap 打卡请求
     */
    @POST("api/location/v1/sign/officeSignV2")
    Observable<JsonObjectResult<SignStatistics>> offWorkSign(@Body Map<String, String> offWorkSignInMap);

}

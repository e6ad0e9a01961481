/*
 * Retrofit service with one GET call that emits the server's current time as a String wrapped in
 * JsonObjectResult.
 */
package com.zg.android_utils;

import com.zg.android_net.bean.JsonObjectResult;

import retrofit2.http.GET;

import rx.Observable;

public interface SystemInterface {

    @GET("api/chat/v1/backStage/getNowTime")
    Observable<JsonObjectResult<String>> getNowTime();

}

/*
 * Retrofit declaration of a parameterless GET request that returns an authorization code string.
 */
package com.cyviro.smart_message.server_interface;

import com.zg.android_net.bean.JsonObjectResult;

import retrofit2.http.GET;

import rx.Observable;

/**
 * 用户授权码
 */
public interface UserCodeInterface {

    @GET("api/auth/oauth/getAuthCode")
    Observable<JsonObjectResult<String>> getUserCode();
}

/*
 * Retrofit calls for the global notice popup: loading a popup by id and account id, and calling an
 * action URL that the caller supplies.
 */
package com.zg.android_net.interface_base_package;

import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.bean.GlobalNoticeDialogBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 全局消息弹窗相关的请求
 */
public interface GlobalNoticeInterface {


    @GET("api/notification/v1/popup/{id}/{accountId}")
    Observable<JsonObjectResult<GlobalNoticeDialogBean>> getGlobalNoticeDialogInfo(@Path("id") String id, @Path("accountId") String accountId);

    @GET
    Observable<JsonObjectResult<String>> globalNoticeToDo(@Url() String url, @QueryMap Map<String, Object> params);


}

/*
 * Declares Retrofit endpoints that fetch an auth code, the server's current time, the enabled
 * micro-app lists and the micro-app unread counts. Each call returns an RxJava Observable wrapping
 * a JsonObjectResult. No request is made until a caller subscribes to a Retrofit-built
 * implementation. Each @Query argument becomes a URL query string, and Retrofit leaves out any
 * query argument passed as null.
 */
package com.cyviro.smart_message.server_interface;

import com.cyviro.smart_message.main_table.open.bean.MicroAppUnReadCountBean;
import com.zg.android_net.bean.JsonObjectResult;

import greendao.bean.MicroAppBean;
import greendao.bean.MicroAppDataResultBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AuthorityInterface {

    /**
     * Sends no parameters; the auth code comes back as the String payload of the result.
     */
    @GET("api/auth/oauth/getAuthCode")
    Observable<JsonObjectResult<String>> getUserCode();//获取authCode

    @GET("api/chat/v1/backStage/getNowTime")
    Observable<JsonObjectResult<String>> getNowTime();//获取当前时间


    /**
     * 获取当前应用程序以及有权限的应用程序
     */
    @GET("api/microapp/v1/micro_app/list_enable_appsAndType")
    Observable<JsonObjectResult<MicroAppDataResultBean>> getMicroAppList(@Query("corpId") String corpId,
                                                                         @Query("userId") String userId,
                                                                         @Query("zxAccountId") String zxAccountId,
                                                                         @Query("zxClientType") String zxClientType);

    /**
     * Uses version and type in place of the account pair sent by getMicroAppList, and parses the
     * payload as a flat list of MicroAppBean rather than a MicroAppDataResultBean.
     */
    @GET("api/microapp/v1/micro_app/list_enable_apps")
    Observable<JsonObjectResult<List<MicroAppBean>>> getMicroAppNotice(@Query("corpId") String corpId,
                                                                       @Query("userId") String userId,
                                                                       @Query("version") String version,
                                                                       @Query("type") String type
    );

    /**
     * 得到各个类型的未读消息数量的方法
     */
    @GET("api/microapp/v1/micro_app/list_enable_apps")
    Observable<JsonObjectResult<List<MicroAppUnReadCountBean>>> getMicroAppUnReadCount(@Query("corpId") String corpId,
                                                                                       @Query("userId") String userId,
                                                                                       @Query("appId") String appId
    );
}

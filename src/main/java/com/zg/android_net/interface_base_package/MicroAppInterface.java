/*
 * Retrofit GET calls that list the micro apps enabled for a corp and user: one grouped by app
 * type, one returned as a flat list.
 */
package com.zg.android_net.interface_base_package;

import com.zg.android_net.bean.JsonObjectResult;

import greendao.bean.MicroAppBean;
import greendao.bean.MicroAppDataResultBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * All parameters are query strings; zxChannelModel is the only int among them.
 */
public interface MicroAppInterface {
    /**
     * 应用公共api
     * 获取登录人员所拥有的应用列表,按应用类型分组
     */
    @GET("api/microapp/v1/micro_app/list_enable_appsAndType")
    Observable<JsonObjectResult<MicroAppDataResultBean>> getMicroAppList(@Query("corpId") String corpId, @Query("userId") String userId, @Query("zxAccountId") String zxAccountId, @Query("zxClientType") String zxClientType, @Query("zxChannelModel") int zxChannelModel);
    /**
     * 应用开放api
     * 获取登录人员所拥有的应用列表
     */
    @GET("api/microapp/v1/micro_app/list_enable_apps")
    Observable<JsonObjectResult<List<MicroAppBean>>> getMicroAppNotice(@Query("corpId") String corpId, @Query("userId") String userId, @Query("version") String version, @Query("type") String type);

}

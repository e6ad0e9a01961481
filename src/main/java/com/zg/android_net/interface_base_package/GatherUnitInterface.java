/*
 * Retrofit declarations for storage ("gather") operations: do-not-disturb and pin flags, create,
 * quit, join, rename and delete. It also fetches the pin and disturb list since a time and sets
 * pin or disturb on a chat session. Each method returns an RxJava 1 Observable of
 * JsonObjectResult, and nothing is sent until it is subscribed.
 */
package com.zg.android_net.interface_base_package;

import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.bean.gather.GatherAndConversationOperateResult;
import com.zg.android_net.interface_base_package.bean.gather.GatherCreateResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GatherUnitInterface {

    /**
     * isDisturb and isTop are plain ints sent as query parameters next to storageId; this
     * interface does not limit their values.
     */
    @GET("api/chat/v1/storage/setStorageDisturb")
    Observable<JsonObjectResult<String>> diaturbGather(@Query("isDisturb") int isDisturb, @Query("storageId") String storageId);

    @GET("api/chat/v1/storage/setStorageTop")
    Observable<JsonObjectResult<String>> setTopGather(@Query("isTop") int isTop, @Query("storageId") String storageId);

    @POST("api/chat/v1/storage/create")
    Observable<JsonObjectResult<GatherCreateResult>> createGather(@Body Map<String, Object> params);

    @POST("api/chat/v1/storage/quitStorage")
    Observable<JsonObjectResult<String>> outGather(@Body Map<String, Object> params);

    @POST("api/chat/v1/storage/joinStorage")
    Observable<JsonObjectResult<String>> joinInGather(@Body Map<String, Object> params);

    /**
     * Unlike the other storage POSTs, rename takes a String-to-String map.
     */
    @POST("api/chat/v1/storage/edit")
    Observable<JsonObjectResult<String>> renameGather(@Body Map<String, String> params);

    @POST("api/chat/v1/storage/delete")
    Observable<JsonObjectResult<String>> deleteGather(@Body Map<String, Object> params);



    /**
     * startTime is a long sent as a query parameter.
     */
    @GET("api/chat/v1/storage/getTopAndDisturbList")
    Observable<JsonObjectResult<GatherAndConversationOperateResult>> getGatherAndConversationOperateList(@Query("startTime") long startTime);


    /**
     * Targets the session path rather than the storage one and carries both settings in a single
     * body map.
     */
    @POST("api/chat/v1/session/setSessionTopAndDisturb")
    Observable<JsonObjectResult<String>> setConversationTopOrDisturb(@Body Map<String, Object> params);


}

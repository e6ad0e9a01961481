package com.im.gather;

import com.im.gather.bean.GatherAndConversationOperateResult;
import com.zg.android_net.interface_base_package.bean.gather.GatherCreateResult;
import com.zg.android_net.bean.JsonObjectResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 *@描    述：   群组
 */

public interface GatherUnitInterface {
    //创建群组
    @POST("api/chat/v1/storage/create")
    Observable<JsonObjectResult<GatherCreateResult>> createGather(@Body Map<String, Object> map);
    //退出群组
    @POST("api/chat/v1/storage/quitStorage")
    Observable<JsonObjectResult<String>> outGather(@Body Map<String, Object> map);
    //重命名
    @POST("api/chat/v1/storage/edit")
    Observable<JsonObjectResult<String>> renameGather(@Body Map<String, String> map);
    //申请加入群组
    @POST("api/chat/v1/storage/joinStorage")
    Observable<JsonObjectResult<String>> joinInGather(@Body Map<String, Object> map);
    //删除群组
    @POST("api/chat/v1/storage/delete")
    Observable<JsonObjectResult<String>> deleteGather(@Body Map<String, Object> map);
    //设置群组置顶
    @GET("api/chat/v1/storage/setStorageTop")
    Observable<JsonObjectResult<String>> setTopGather(@Query("isTop")int isTop, @Query("storageId") String storageId);
    //设置群组免打扰
    @GET("api/chat/v1/storage/setStorageDisturb")
    Observable<JsonObjectResult<String>> diaturbGather(@Query("isDisturb")int isDisturb, @Query("storageId") String storageId);

    //获取群组和会话的置顶、免打扰列表
    @GET("api/chat/v1/storage/getTopAndDisturbList")
    Observable<JsonObjectResult<GatherAndConversationOperateResult>> getGatherAndConversationOperateList(@Query("startTime") long startTime);
    //设置会话的置顶或者免打扰
    @POST("api/chat/v1/session/setSessionTopAndDisturb")
    Observable<JsonObjectResult<String>> setConversationTopOrDisturb(@Body Map<String, Object> params);
}

/*
 * Retrofit calls for syncing chat history with the server: fetching messages, fetching messages
 * for session lists, marking messages read and deleting them. Fetches return a list of
 * ZhiXinMessageBean in JsonObjectResult, and the others return a String payload.
 */
package com.zg.android_net.interface_base_package;

import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.bean.ServerMessagesPostBean;

import greendao.bean.ZhiXinMessageBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every call here is a POST with a body. Only the delete call uses a typed body,
 * ServerMessagesPostBean; the others take a map.
 */
public interface HistoryChatMessageZhiXinServerInterface {


    //    根据sessionId从服务器拉取消息
    @POST("api/chat/v1/datasyn/getRcMessageInfo")
    Observable<JsonObjectResult<List<ZhiXinMessageBean>>> getMessageFromServerPublish(@Body Map<String, Object> params);

    //    根据sessionId从服务器拉取消息
    @POST("api/chat/v1/datasyn/getRcMessageBySessionListVo")
    Observable<JsonObjectResult<List<ZhiXinMessageBean>>> getConversationsFromServerTwentyPublish(@Body Map<String, Object> map);

    //    根据sessionId从服务器拉取消息
    @POST("api/chat/v1/datasyn/getRcMessageBySessionList")
    Observable<JsonObjectResult<List<ZhiXinMessageBean>>> getConversationsFromServerPublish(@Body Map<String, Object> params);

    //    设置消息已读
    @POST("api/chat/v1/datasyn/readMessage")
    Observable<JsonObjectResult<String>> setServerMessagesAsRead(@Body Map<String, Object> params);

    //    删除消息
    @POST("api/chat/v1/datasyn/deleteMessage")
    Observable<JsonObjectResult<String>> deleteServerMessages(@Body ServerMessagesPostBean postBean);
}

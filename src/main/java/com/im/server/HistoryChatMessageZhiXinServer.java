/*
 * Retrofit declarations for syncing chat data with the server: pulling messages by session list,
 * loading a user's sessions, paging older history, deleting, marking read, and listing enterprise
 * micro apps. Each call returns an RxJava Observable whose JsonObjectResult wraps the payload, and
 * the three pull methods share the List<ZhiXinMessageBean> payload type so callers can handle
 * their results alike.
 */
package com.im.server;

import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.bean.ServerMessagesPostBean;

import greendao.bean.MicroAppDataResultBean;
import greendao.bean.ZhiXinMessageBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Most bodies are untyped maps whose keys the interface does not check; only deleteServerMessages
 * takes a typed ServerMessagesPostBean, and getMicroAppList sends its four values as query
 * parameters.
 */
public interface HistoryChatMessageZhiXinServer {
    //按会话列表拉取消息
    @POST("api/chat/v1/datasyn/getRcMessageBySessionList")
    Observable<JsonObjectResult<List<ZhiXinMessageBean>>> getConversationsFromServerPublish(@Body Map<String, Object>map);

    //加载用户的所有会话
    @POST("api/chat/v1/datasyn/getRcMessageBySessionListVo")
    Observable<JsonObjectResult<List<ZhiXinMessageBean>>> getConversationsFromServerTwentyPublish(@Body Map<String, Object>map);

    //拉取之前的历史消息
    @POST("api/chat/v1/datasyn/getRcMessageInfo")
    Observable<JsonObjectResult<List<ZhiXinMessageBean>>> getMessageFromServerPublish(@Body Map<String, Object> map);
    //调用删除接口
    @POST("api/chat/v1/datasyn/deleteMessage")
    Observable<JsonObjectResult<String>> deleteServerMessages(@Body ServerMessagesPostBean serverMessagesPostBean);

    /**
     * 将服务器的消息设置为已读消息
     */
    @POST("api/chat/v1/datasyn/readMessage")
    Observable<JsonObjectResult<String>> setServerMessagesAsRead(@Body Map<String, Object>map);

    /**
     * 应用中心接口
     * 返回所有企业的应用
     */
    @GET("api/microapp/v1/micro_app/list_enable_appsAndType")
    Observable<JsonObjectResult<MicroAppDataResultBean>> getMicroAppList(@Query("corpId")String corpId, @Query("userId")String userId,
                                                                         @Query("zxAccountId")String zxAccountId, @Query("zxClientType")String zxClientType);
}

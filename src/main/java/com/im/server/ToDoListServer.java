package com.im.server;

import com.zg.android_net.bean.JsonObjectResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 *	@描    述：   用于发送代办中心的消息
 */

public interface ToDoListServer {
    /**
     * 代办中心使用
     *
     */
    @POST("api/todo/v1/todoList/addOrUpdateTodoList")
    Observable<JsonObjectResult<String>> addToDoList(@Body Map<String, Object> map);

    /**
     * 发表评论时 通知多方
     *
     */
    @GET
    Observable<JsonObjectResult<String>> globalNotice(@Url String url, @QueryMap Map<String, Object> map);
}

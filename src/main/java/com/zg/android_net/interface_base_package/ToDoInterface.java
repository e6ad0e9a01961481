/*
 * Retrofit POST that adds or updates a to-do entry from a body map.
 */
package com.zg.android_net.interface_base_package;

import com.zg.android_net.bean.JsonObjectResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

//记一条待办
public interface ToDoInterface {
    /**
     * One endpoint serves both add and update; the map contents decide which.
     */
    @POST("api/todo/v1/todoList/addOrUpdateTodoList")
    Observable<JsonObjectResult<String>> addToDoList(@Body Map<String, Object> params);


}

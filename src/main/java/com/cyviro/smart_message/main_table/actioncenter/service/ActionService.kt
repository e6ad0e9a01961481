/*
 * Declares the Retrofit contract for the action center's HTTP calls. Every method POSTs a
 * string-keyed map as the request body to a path under api/action/api. Each returns an RxJava 1
 * Observable of the server's JsonObjectResult wrapper. Paths under main serve the main action
 * list, and paths under sub serve the classified view. Callers build the map themselves, so the
 * key names are agreed only with the server. The WithPage methods repeat a done, revert or
 * readByParam call but answer with an ActionAllResponse page instead of a bare String.
 */
package com.cyviro.smart_message.main_table.actioncenter.service

import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.cyviro.smart_message.main_table.actioncenter.model.AllCountResponse
import com.cyviro.smart_message.main_table.actioncenter.model.ClassifyActionAllResponse
import com.zg.android_net.bean.JsonObjectResult
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

/**
 * Keeps Map<String, Any?> from appearing on the Java side as Map<String, ? extends Object>,
 * because Retrofit rejects wildcard parameter types when it builds the proxy.
 */
@JvmSuppressWildcards
interface ActionService {

    @POST("api/action/api/main/typeCount")
    fun typeCount(@Body params: Map<String, Any?>): Observable<JsonObjectResult<ActionAllResponse>>

    @POST("api/action/api/main/page")
    fun cardList(@Body params: Map<String, Any?>): Observable<JsonObjectResult<ActionAllResponse>>
    @POST("api/action/api/main/digitalAndCircleCount")
    fun getAllCount(@Body params: Map<String, Any?>): Observable<JsonObjectResult<AllCountResponse>>

    @POST("api/action/api/main/get")
    fun getCardDetail(@Body actionParam: Map<String, Any?>): Observable<JsonObjectResult<ActionAllResponse.ActionRetVoList>>

    /**
     * Marks the given actions done and returns only a String; readStatusWithPage posts to the
     * doneWithPage path and gets an updated page back in the same call.
     */
    @POST("api/action/api/main/done")
    fun readStatus(@Body actionIds: Map<String, Any?>): Observable<JsonObjectResult<String>>

    @POST("api/action/api/main/revert")
    fun unReadStatus(@Body actionIds: Map<String, Any?>): Observable<JsonObjectResult<String>>

    @POST("api/action/api/main/detail")
    fun actionCardDetail(@Body actionParam: Map<String, Any?>): Observable<JsonObjectResult<ActionAllResponse.ActionRetVoList>>

    @POST("api/action/api/main/buttonClick")
    fun buttonClick(@Body actionParam: Map<String, Any?>): Observable<JsonObjectResult<String>>

    @POST("api/action/api/main/readByParam")
    fun pointRead(@Body actionParam: Map<String, Any?>): Observable<JsonObjectResult<String>>


    @POST("api/action/api/sub/init")
    fun classifyActionInit(@Body actionParam: Map<String, Any?>): Observable<JsonObjectResult<ClassifyActionAllResponse>>

    @POST("api/action/api/sub/typeCount")
    fun classifyTypeCount(@Body actionParam: Map<String, Any?>): Observable<JsonObjectResult<ClassifyActionAllResponse>>

    @POST("api/action/api/sub/readByParam")
    fun classifyPointRead(@Body actionParam: Map<String, Any?>): Observable<JsonObjectResult<String>>


    @POST("api/action/api/main/init")
    fun actionInit(@Body actionParam: Map<String, Any?>): Observable<JsonObjectResult<ActionAllResponse>>

    @POST("api/action/api/main/readByParamWithPage")
    fun pointReadWithPage(@Body actionParam: Map<String, Any?>): Observable<JsonObjectResult<ActionAllResponse>>

    @POST("api/action/api/main/doneWithPage")
    fun readStatusWithPage(@Body actionIds: Map<String, Any?>): Observable<JsonObjectResult<ActionAllResponse>>

    @POST("api/action/api/main/revertWithPage")
    fun unReadStatusWithPage(@Body actionIds: Map<String, Any?>): Observable<JsonObjectResult<ActionAllResponse>>


}

/*
 * Declares the Retrofit endpoints for account cancellation: fetching the notice text, listing the
 * user's organisations and posting a SubmitCancellationBean. Each returns an RxJava 1 Observable
 * of JsonObjectResult, and no request is made until it is subscribed.
 */
package com.cyviro.smart_message.server_interface

import com.cyviro.smart_message.main_table.mine.cancellation.SubmitCancellationBean
import com.zg.android_net.bean.JsonObjectResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import rx.Observable

interface CancellationInterface {

    /**
     * 获取注销须知
     */
    @GET("api/contact/v1/account/cancel/get_cancel_agreement")
    fun getCancellationContent(): Observable<JsonObjectResult<String>>

    /**
     * 获取用户所在的所有组织
     */
    @GET("api/contact/v1/account/cancel/corps_cancel")
    fun getCorpsList(): Observable<JsonObjectResult<MutableList<Any>>>

    /**
     * 账号提交注销申请
     */
    @POST("api/contact/v1/account/cancel/account_cancel_apply")
    fun submitCancellation(@Body entity: SubmitCancellationBean): Observable<JsonObjectResult<String>>

}

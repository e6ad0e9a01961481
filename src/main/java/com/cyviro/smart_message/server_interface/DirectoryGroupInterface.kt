/*
 * Declares the Retrofit endpoints for the contact directory: the contacts offered when building a
 * group, the directory list, and a platform company's description. Every call returns an RxJava 1
 * Observable wrapping JsonObjectResult, and the request is only sent on subscription.
 */
package com.cyviro.smart_message.server_interface

import com.cyviro.smart_message.main_table.directorygroup.DirectoryResponse
import com.cyviro.smart_message.main_table.directorygroup.PlatformCorpResponse
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.ZuZhiAndWaiXieForGroup
import com.zg.android_net.bean.JsonObjectResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Observable

/**
 *  @Desc 通讯
 */
interface DirectoryGroupInterface {

    /**
     * The type argument goes out as a query parameter, while getCorpDesc below puts its id into
     * the URL path and still uses POST.
     */
    @GET("api/contact/v1/orInv/contactV2/getCreateOrPlusGroupOutsource")
    fun getContractWhenCreateGroup(@Query("type") type: Int): Observable<JsonObjectResult<ZuZhiAndWaiXieForGroup>>

    /**
     * 获取通讯录
     */
    @POST("api/contact/v1/orInv/contactV2/getContract")
    fun getContract(@Body parameter: Map<String, Int>): Observable<JsonObjectResult<java.util.ArrayList<DirectoryResponse>>>

    /**
     * 获取企业介绍
     */
    @POST("api/contact/v1/orInv/contactV2/platformCorp/get/{id}")
    fun getCorpDesc(@Path("id") parameter: String): Observable<JsonObjectResult<PlatformCorpResponse>>
}

/*
 * Declares the Retrofit endpoints for sign-up and the user's profile: checking whether a phone is
 * registered, requesting and verifying the SMS code, submitting the password and extended info,
 * the region list, organisation search, joining or creating an organisation, and reading or
 * editing one's details. The phone, SMS, password and extended-info calls all reply with
 * RegisterInterfaceParentBean, so their outcome is read from its bCode and bMsg. Each returns an
 * RxJava 1 Observable of JsonObjectResult that is issued only on subscription, and the interface
 * enforces no order between the calls.
 */
package com.cyviro.smart_message.server_interface.register

import com.zg.android_net.bean.JsonObjectResult

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import rx.Observable

interface RegisterInterface {

    /**
     * 校验短信验证码
     */
    @POST("api/contact/v1/openReg/reg/check_sms_code")
    fun checkTelCode(@Body parameter: HashMap<String, String?>): Observable<JsonObjectResult<RegisterInterfaceParentBean>>

    /**
     * 检查手机号是否已注册
     */
    @GET("api/contact/v1/openReg/reg/check_account_reg")
    fun checkTelephoneState(@Query("mobile") mobile: String): Observable<JsonObjectResult<RegisterInterfaceParentBean>>

    /**
     * 创建组织
     */
    @POST("api/contact/v1/orInv/contactV2/contactUs/save")
    fun createCorp(@Body parameter: HashMap<String, String>): Observable<JsonObjectResult<String>>

    /**
     * 获取地区列表
     */
    @GET("api/contact/v1/openReg/reg/get_region_list")
    fun getArea(): Observable<JsonObjectResult<List<RegisterAreaResultBean>>>

    /**
     * 获取个人信息详情
     */
    @GET("api/contact/v1/orInv/contactV2/myInfo")
    fun getMineDetail(): Observable<JsonObjectResult<MineDetailResponse>>

    /**
     * 获取短信验证码
     */
    @GET("api/contact/v1/openReg/reg/get_sms_code")
    fun getTelCode(@Query("mobile") mobile: String): Observable<JsonObjectResult<RegisterInterfaceParentBean>>

    /**
     * 加入组织
     */
    @POST("api/contact/v1/orInv/joinCorp")
    fun joinOrganize(@Body parameter: Map<String, String?>): Observable<JsonObjectResult<RegisterJoinResult>>

    /**
     * 提交个人扩展信息
     */
    @POST("api/contact/v1/openReg/reg/account_ext_info")
    fun postOwnMessage(@Body parameter: @JvmSuppressWildcards Map<String, Any>): Observable<JsonObjectResult<RegisterInterfaceParentBean>>

    /**
     * 提交注册密码
     */
    @POST("api/contact/v1/openReg/reg/account_reg")
    fun postPassWord(@Body parameter: HashMap<String, String?>): Observable<JsonObjectResult<RegisterInterfaceParentBean>>

    /**
     * 搜索组织
     */
    @POST("api/contact/v1/openReg/searchCorp")
    fun registerSearchOrganize(@Body parameter: Map<String, String>): Observable<JsonObjectResult<SearchOrganizeBean>>

    /**
     * 修改个人信息中的行业信息
     */
    @POST("api/contact/v1/orInv/contactV2/account/modifyMyInfo")
    fun updateIndustry(@Body parameter: @JvmSuppressWildcards Map<String, Any>): Observable<JsonObjectResult<String>>
}

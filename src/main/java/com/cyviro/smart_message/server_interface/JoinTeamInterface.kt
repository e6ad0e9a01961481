/*
 * Declares the Retrofit endpoints for joining and inviting to teams: whether the team entry is
 * shown, department lists, creating and refreshing invite codes, member applications and their
 * history, outsourced invite links, tags and permissions, inviting contacts by mobile, and cloud
 * real-name verification. The real-name calls form one flow through their parameters:
 * getRealNameToken returns a RealNameTokenResponse, getRealNameStatus is queried with a bizId, and
 * passRealName posts the outcome, while aliErrorOperation backs the error button. Each method
 * returns an RxJava 1 Observable of JsonObjectResult that sends its request only when subscribed,
 * so the subscriber controls threading and cancellation.
 */
package com.cyviro.smart_message.server_interface

import cache.bean.CompanyDepartMessage

import com.cyviro.smart_message.main_table.jointeam.TeamCode
import com.cyviro.smart_message.main_table.jointeam.TeamCodeResponse
import com.cyviro.smart_message.main_table.jointeam.bean.WaiXieInviteAuthorityBean
import com.cyviro.smart_message.main_table.jointeam.bean.WaiXieTablesResult
import com.cyviro.smart_message.user_register.MemberApplyResponse
import com.cyviro.smart_message.user_register.RealNameResultResponse
import com.cyviro.smart_message.user_register.RealNameTokenResponse
import com.cyviro.smart_message.user_register.RecordHistoryResponse
import com.cyviro.smart_message.user_register.SubmitMemberResponse
import com.zg.android_net.bean.JsonObjectResult

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Observable

interface JoinTeamInterface {

    /**
     * 是否展现加入团队页面入口
     */
    @GET("api/contact/v1/orInv/getShowInvPage")
    fun getJoinTeamState(@Query("corpId") corpId: String): Observable<JsonObjectResult<Int>>

    /**
     * 获取部门列表
     */
    @GET("api/contact/v1/orInv/getInvDepts")
    fun getDeptList(@Query("corpId") corpId: String): Observable<JsonObjectResult<ArrayList<CompanyDepartMessage>>>

    /**
     * 创建邀请码
     */
    @POST("api/contact/v1/orInv/genInviteParams")
    fun createCode(@Body parameter: TeamCode): Observable<JsonObjectResult<TeamCodeResponse>>

    /**
     * 刷新邀请码
     */
    @GET("api/contact/v1/orInv/refreshCodes/{codeId}")
    fun refreshCode(@Path("codeId") codeId: String): Observable<JsonObjectResult<TeamCodeResponse>>

    /**
     *提交个人信息
     */
    @POST("api/contact/v1/orInv/contactV2/submitMemberApply")
    fun submitPersonInfo(@Body parameter: Map<String, String?>): Observable<JsonObjectResult<SubmitMemberResponse>>

    /**
     * 获取申请历史记录
     */
    @GET("api/contact/v1/orInv/contactV2/getApplyHistory")
    fun recordHistoryList(): Observable<JsonObjectResult<List<RecordHistoryResponse>>>

    /**
     * 获取邀请链接和邀请码
     */
    @POST("api/contact/v1/orInv/genInviteParamsOutsource")
    fun getWaiXieUrlAndCode(@Body map: Map<String, String>): Observable<JsonObjectResult<List<TeamCodeResponse>>>

    /**
     *查询会员申请详情
     */
    @POST("api/contact/v1/orInv/contactV2/queryMemberApply")
    fun getMemberApplyDetail(@Body parameter: Map<String, String?>): Observable<JsonObjectResult<MemberApplyResponse>>

    /**
     * 获取阿里云实名认证token
     */
    @GET("api/contact/v1/ali/auth/getToken")
    fun getRealNameToken(): Observable<JsonObjectResult<RealNameTokenResponse>>

    /**
     * 获取阿里云实名认证结果 bizId
     */
    @GET("api/contact/v1/ali/auth/queryResult")
    fun getRealNameStatus(@Query("bizId") bizId: String?): Observable<JsonObjectResult<RealNameResultResponse>>

    /**
     * 提交阿里云实名认证结果
     */
    @POST("api/contact/v1/ali/auth/certify")
    fun passRealName(@Body parameter: Map<String, String>): Observable<JsonObjectResult<RealNameResultResponse>>

    /**
     * 获取外协标签
     */
    @POST("api/contact/v1/outsourceTags/selTags")
    fun getWaiXieTables(@Body parameter: Map<String, String?>): Observable<JsonObjectResult<List<WaiXieTablesResult>>>

    /**
     * 更新外协标签
     */
    @POST("api/contact/v1/orInv/orInvCodes/updateInvCodesTags")
    fun setWaiXieTables(@Body parameter: Map<String, String?>): Observable<JsonObjectResult<String>>

    /**
     * 获取外协设置中的邀请权限
     */
    @GET("api/contact/v1/outsourceSetting/selectOutsourceSettingApp")
    fun getWaiXieInviteAuthority(): Observable<JsonObjectResult<List<WaiXieInviteAuthorityBean>>>

    /**
     *  联系人加组织
     */
    @POST("api/contact/v1/orInv/invCorpByMobiles")
    fun joinContacts(@Body map: @JvmSuppressWildcards Map<String, Any?>): Observable<JsonObjectResult<HashMap<String, String>>>

    /**
     * 阿里云实名认证异常点击按钮操作
     */
    @GET("api/contact/v1/ali/auth/aliExceptionHandler")
    fun aliErrorOperation(): Observable<JsonObjectResult<String>>
}

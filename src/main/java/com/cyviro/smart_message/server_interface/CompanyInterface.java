/*
 * Retrofit declarations for contact and organization requests, each returning an RxJava Observable
 * of JsonObjectResult. The GET methods with paging parameters list department members and
 * corporation users. The POST methods send a map body to search accounts or fetch the industry
 * list. Three GET methods take a lastUpdatedTime long and fetch users or change records that
 * differ since that moment, so a caller passes the stamp from its previous sync to receive only
 * the increment.
 */
package com.cyviro.smart_message.server_interface;

import cache.bean.OrganizationUserMessage;

import com.cyviro.smart_message.common.bean.CompanyStructure;
import com.cyviro.smart_message.common.bean.ContactUserChange;
import com.cyviro.smart_message.common.bean.InterContactBean;
import com.cyviro.smart_message.user_register.IndustryResponse;
import com.zg.android_net.bean.JsonObjectResult;

import greendao.bean.UserUpdateBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 公众号相关的网络请求
 */
public interface CompanyInterface {

    //获取组织架构列表
    @GET("api/contact/v1/orInv/contactV2/sub_dept_user_pagelistV3")
    Observable<JsonObjectResult<CompanyStructure>> getOrganization(@Query("corpId") String corpId,
                                                                   @Query("pageNum") Integer pageNum,
                                                                   @Query("pageSize") Integer pageSize,
                                                                   @Query("pid") String pid,
                                                                   @Query("corpType") String corpType,
                                                                   @Query("corpAndCorpRelType") String corpAndCorpRelType,
                                                                   @Query("labelType") String labelType);

    /**
     * Hits the same path as getCompanyUserByCorpId but adds pageNum and pageSize; corpType and the
     * paging values are boxed Integer here, so passing null makes Retrofit leave that query
     * parameter out of the URL.
     */
    @GET("api/contact/v1/orInv/contactV2/pageListByCorpId")
    Observable<JsonObjectResult<InterContactBean>> getCorpUsersByCorpId(@Query("corpId") String corpId, @Query("corpType") Integer corpType,
                                                                        @Query("pageNum") Integer pageNum,
                                                                        @Query("pageSize") Integer pageSize);

    //获取公众号的通讯录列表  /v1/orInv/contactV2/pageListByCorpId
    @GET("api/contact/v1/orInv/contactV2/pageListByCorpId")
    Observable<JsonObjectResult<InterContactBean>> getCompanyUserByCorpId(@Query("corpId") String corpId, @Query("corpType") int corpType);

    //通讯录接口带字段切分
    @POST("api/contact/v1/account/getAccountBySearchOrganizationV2")
    Observable<JsonObjectResult<List<OrganizationUserMessage>>> getAccountBySearchOrganization(@Body Map<String, Object> search);

    //获取行业列表
    @POST("api/contact/v1/industry/list")
    Observable<JsonObjectResult<IndustryResponse>> getIndustryList(@Body HashMap<String, Integer> map);

    //通讯录功能优化后 或主动  每次应用到前台后 联网后调用本接口查询增量用户
    @GET("api/contact/v1/user/listIuUsersInfoV2")
    Observable<JsonObjectResult<ContactUserChange>> getAddDeleteIsHideChangeUser(@Query("lastUpdatedTime") long lastUpdatedTime);

    //请求更多处的组织架构人员接口
    //通讯录功能优化后 或主动  每次应用到前台后 联网后调用本接口查询增量用户
    @GET("api/contact/v1/user/listOrganizationIuUsersInfo")
    Observable<JsonObjectResult<ContactUserChange>> getMoreAddDeleteIsHideChangeUser(@Query("lastUpdatedTime") long lastUpdatedTime);

    //登录获取公众号用户和组织架构更新信息
    //通讯录功能优化后 或主动  每次应用到前台后 联网后调用本接口查询增量用户和组织信息
    @GET("api/contact/v1/change/getChangeResultData")
    Observable<JsonObjectResult<List<UserUpdateBean>>> updateUserMessageInterface(@Query("lastUpdatedTime") long lastUpdatedTime);

}

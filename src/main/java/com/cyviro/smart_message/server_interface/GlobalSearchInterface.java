/*
 * Retrofit declarations for global search and notices. Both search calls send a string ArrayMap as
 * the POST body. The notice list call sends a NoticeListRequest object.
 */
package com.cyviro.smart_message.server_interface;

import android.util.ArrayMap;

import com.cyviro.smart_message.main_table.instant_message.bean.NoticeListRequest;
import com.cyviro.smart_message.main_table.instant_message.bean.NoticeListResponse;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.SearchResultBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.SubSearchContentBean;
import com.zg.android_net.bean.JsonObjectResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 搜索服务
 */
public interface GlobalSearchInterface {
    /**
     * 搜索
     */
    @POST("api/search/v1/search")
    Observable<JsonObjectResult<SearchResultBean>> getSearchData(@Body ArrayMap<String, String> map);

    /**
     * Takes the same kind of string map body as getSearchData but posts it to searchByType and
     * parses the reply as SubSearchContentBean.
     */
    @POST("api/search/v1/searchByType")
    Observable<JsonObjectResult<SubSearchContentBean>> getSearchDataByType(@Body ArrayMap<String, String> map);

    /**
     * 更多公告
     */
    @POST("api/notification/v1/notification/list")
    Observable<JsonObjectResult<NoticeListResponse>> getSearchNoticeList(@Body NoticeListRequest request);

    /**
     * The noticeId argument fills the {noticeId} path segment and corpId goes in the query; the
     * payload is typed as Object, so it is not parsed into any bean.
     */
    @GET("api/notification/v1/notification/{noticeId}")
    Observable<JsonObjectResult<Object>> readNotice(@Path("noticeId") String noticeId, @Query("corpId") String corpId);
}

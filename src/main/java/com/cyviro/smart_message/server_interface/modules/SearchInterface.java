/*
 * Declares Retrofit calls for global search, per-type drill-down search, notification-center
 * search and fetching a single notice by id. The search calls post an ArrayMap or a request object
 * as the body. The notice call is a GET whose payload is left as an untyped Object.
 */
package com.cyviro.smart_message.server_interface.modules;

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

public interface SearchInterface {

    /**
     * The ArrayMap is serialized as the request body, so its entries are the search fields the
     * server receives; the reply is parsed into SearchResultBean.
     */
    @POST("api/search/v1/search")
    Observable<JsonObjectResult<SearchResultBean>> getSearchData(@Body ArrayMap<String, String> map);

    /**
     * 点击具体 显示那些人名的时候
     */
    @POST("api/search/v1/searchByType")
    Observable<JsonObjectResult<SubSearchContentBean>> getSearchDataByType(@Body ArrayMap<String, String> map);

    /**
     * 搜索 通知中心中的消息
     */
    @POST("api/notification/v1/notification/list")
    Observable<JsonObjectResult<NoticeListResponse>> getSearchNoticeList(@Body NoticeListRequest seName);

    /**
     * 读取通知
     */
    @GET("api/notification/v1/notification/{noticeId}")
    Observable<JsonObjectResult<Object>> readNotice(@Path("noticeId")String noticeId, @Query("corpId") String corpId);

}

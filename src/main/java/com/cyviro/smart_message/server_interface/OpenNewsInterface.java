/*
 * Retrofit declarations for reading news: one call lists the news sections for a corpId, and the
 * other fetches a single page of articles within a section.
 */
package com.cyviro.smart_message.server_interface;

import com.cyviro.smart_message.more_version.xiehui.open.bean.NewsBeanWithPage;
import com.cyviro.smart_message.more_version.xiehui.open.bean.NewsUnitAndFirstPageBean;
import com.zg.android_net.bean.JsonObjectResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * In getNewsByPage the Java argument startIndex is sent under the query name cursorIndex, so
 * paging moves by a cursor string plus pageSize.
 */
public interface OpenNewsInterface {
    /**
     * 得到资讯单位和资讯单位下的前n条新闻
     */
    @GET("api/news/v1/zx-news/getSectionByCpId")
    Observable<JsonObjectResult<List<NewsUnitAndFirstPageBean>>> getNewsUnitAndFirstPage(
            @Query("corpId") String corpId
    );


    /**
     * 得到已经分好页的新闻数据
     */
    @GET("api/news/v1/zx-news/getPageNewsList")
    Observable<JsonObjectResult<NewsBeanWithPage>> getNewsByPage(@Query("cursorIndex") String startIndex,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("sectionId") String sectionId
    );
}

/*
 * Retrofit declarations for the OSS service calls, each returning an RxJava Observable of
 * JsonObjectResult: an STS token, a signed media URL from a string map, URL info from an object
 * map, and the file encryption keys.
 */
package com.zg.android_net.oss;

import cache.bean.STSBean;

import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.bean.UrlWithTokenBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OSSInterface {

    @POST("api/oss/v1/oss/securityToken")
    rx.Observable<JsonObjectResult<STSBean>> getSTS();

    @POST("api/oss/v1/oss/getSignedUrl")
    rx.Observable<JsonObjectResult<String>> getMediaUrl(@Body Map<String, String> map);

    @POST("api/oss/v1/oss/getUrlInfo")
    rx.Observable<JsonObjectResult<List<UrlWithTokenBean>>> getMediaUrlList(@Body Map<String, Object> map);

    /**
     * Uses the same path that OSSApplication.getFileEncryptKey calls directly, but here it adds
     * zxClientType and zxAccountId query parameters.
     */
    @GET("api/oss/v1/secret")
    rx.Observable<JsonObjectResult<List<FileEncryptKey>>> getFileEncryptKey(@Query("zxClientType") String zxClientType, @Query("zxAccountId") String zxAccountId);

}

/*
 * Retrofit declaration of one GET request for version data; type, appType and currentVersionNum
 * are sent as query parameters, and the reply is parsed into a list of PlatformNewVersion inside
 * JsonObjectResult.
 */
package com.cyviro.smart_message.server_interface;

import com.cyviro.smart_message.main_table.mine.version.PlatformNewVersion;
import com.zg.android_net.bean.JsonObjectResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface NewVersionInterface {
    /**
     * 获取版本信息接口
     */
    @GET("api/platform/v1/version/selectZxNewVersion")
    Observable<JsonObjectResult<List<PlatformNewVersion>>> getPlatFormVersion(@Query("type") String type,
                                                                              @Query("appType") int appType,
                                                                              @Query("currentVersionNum") String currentVersionNum
    );
}

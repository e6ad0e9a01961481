/*
 * Declares one Retrofit GET that fills the id and accountId path segments to fetch a global notice
 * dialog's data, wrapped in a JsonObjectResult Observable.
 */
package com.cyviro.smart_message.server_interface;

import com.zg.android_net.interface_base_package.bean.GlobalNoticeDialogBean;
import com.zg.android_net.bean.JsonObjectResult;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface GlobalNoticeInterface {
        @GET("api/notification/v1/popup/{id}/{accountId}")
        Observable<JsonObjectResult<GlobalNoticeDialogBean>> getGlobalNoticeDialogInfo(@Path("id")String id, @Path("accountId")String accountId);
}

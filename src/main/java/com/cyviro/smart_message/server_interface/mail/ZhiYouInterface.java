package com.cyviro.smart_message.server_interface.mail;

import com.zg.android_net.bean.JsonObjectResult;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 智邮（邮件）接口
 */
public interface ZhiYouInterface {

    /**
     * 未读数
     */
    @GET("api/mail/v3/mail/unreadCount")
    Observable<JsonObjectResult<MailUnreadResponseBean>> getMailUnReadNum(@Query("corpId") String corpId, @Query("corpUserId") String corpUserId);
}

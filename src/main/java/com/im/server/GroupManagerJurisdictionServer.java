package com.im.server;

import com.zg.android_net.bean.JsonObjectResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 *	@描    述：   群管理群公告发送权限
 *
 */

public interface GroupManagerJurisdictionServer {
    /**
     * 获取群公告发布的权限
     */
    @POST("api/chat/v1/group/get")
    Observable<JsonObjectResult<GroupMessageResponse>> getGroupManageMessagePublish(@Body Map<String, String> map);
}

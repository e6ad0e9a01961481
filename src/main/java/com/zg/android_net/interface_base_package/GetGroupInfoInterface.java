package com.zg.android_net.interface_base_package;

import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 获取群管理页面信息数据
 */
public interface GetGroupInfoInterface
{

    //获取群管理页面信息数据
    @POST("api/chat/v1/group/get")
    Observable<JsonObjectResult<GroupListResponse.GroupAccountInfoBean>> getGroupManageMessage(@Body Map<String, String> map);
}

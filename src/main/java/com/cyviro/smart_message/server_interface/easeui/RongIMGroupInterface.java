package com.cyviro.smart_message.server_interface.easeui;

import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.RongIMGroupOption;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.zg.android_net.interface_base_package.bean.gather.ConversationTopAndDisturbBean;
import com.zg.android_net.bean.JsonObjectResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 *  融云 的群聊以及群组接口
 */

public interface RongIMGroupInterface {
    /**
     *  create 群
     */
    @POST("api/chat/v1/group/create")
    Observable<JsonObjectResult<String>> createChatGroup(@Body RongIMGroupOption rongIMGroupOption);

    /**
     *  del 群
     */
    @POST("api/chat/v1/group/dismiss")
    Observable<JsonObjectResult<String>> destroyGroup(@Body Map<String, String> map);



    /**
     *  add 人
     */
    @POST("api/chat/v1/group/join")
    Observable<JsonObjectResult<String>> addMembersToGroup(@Body GroupInterfaceParameters.AddUserInfo addMembersInfo);

    /**
     *  del 人
     */
    @POST("api/chat/v1/group/quit")
    Observable<JsonObjectResult<String>> delMembersInGroup(@Body GroupInterfaceParameters.AddUserInfo delMembersInfo);

    /**
     *   更新 群组信息
     *
     */
    @POST("api/chat/v1/group/update")
    Observable<JsonObjectResult<String>> upDateGroupMessage(@Body Map<String, Object> getGroupMessageInfo);


    /**
     *   转让群组
     *
     */
    @POST("api/chat/v1/group/transferGroup")
    Observable<JsonObjectResult<String>> changeGroupOwner(@Body Map<String, String> changeGroupInfo);


    /**
     *   管理群组时候手动查询群组信息
     *
     *
     */
    @POST("api/chat/v1/group/get")
    Observable<JsonObjectResult<GroupListResponse.GroupAccountInfoBean>> getGroupManageMessage(@Body Map<String, String> getGroupManageMap);

    /**
     *  查询个人群聊列表接口
     *
     */
    @POST("api/chat/v1/group/getGroupByAccount")
    Observable<JsonObjectResult<GroupListResponse>> getCompanyGroup(@Body Map<String, Object> getGroupListInfo);

    /**
     *  查询个人群聊列表增量接口
     *
     */
    @POST("api/chat/v1/group/getGroupByAccountVo")
    Observable<JsonObjectResult<GroupListResponse>> getIncrementGroup(@Body Map<String, Object> getIncrementGroupListInfo);

    /**
     *  查询群的置顶和免打扰属性
     *
     */
    @POST("api/chat/v1/group/getGroupAttribute")
    Observable<JsonObjectResult<List<ConversationTopAndDisturbBean>>> getGroupAttribute(@Body Map<String, Object> getIncrementGroupListInfo);

    /**
     *  设置群内的消息免打扰类型   0：非免打扰，1：免打扰
     *
     */
    @POST("api/chat/v1/group/setGroupAttribute")
    Observable<JsonObjectResult<String>> setGroupAttribute(@Body Map<String, Object> setGroupAttributeInfo);

    /**
     *  模糊搜索群名称
     *
     */
    @POST("api/chat/v1/group/getGroupBySearch")
    Observable<JsonObjectResult<List<GroupListResponse.GroupAccountInfoBean>>> searchGroupByName(@Body Map<String, Object> setGroupAttributeInfo);

}

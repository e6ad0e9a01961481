package com.cyviro.smart_message.server_interface.easeui;

import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.AddGroupMembersCorpListResult;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.RongIMGroupOption;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.bean.GroupMessageResultWithLeaveIndex;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 群组管理接口
 */
public interface GroupManageInterface {

    /**
     * 创建群，返回群id
     */
    @POST("api/chat/v1/group/create")
    Observable<JsonObjectResult<String>> createChatGroup(@Body RongIMGroupOption option);

    /**
     * 解散群
     */
    @POST("api/chat/v1/group/dismiss")
    Observable<JsonObjectResult<String>> destroyGroup(@Body Map<String, String> params);

    /**
     * 加人
     */
    @POST("api/chat/v1/group/join")
    Observable<JsonObjectResult<String>> addMembersToGroup(@Body GroupInterfaceParameters.AddUserInfo addUserInfo);

    /**
     * 踢人、退群
     */
    @POST("api/chat/v1/group/quit")
    Observable<JsonObjectResult<String>> delMembersInGroup(@Body GroupInterfaceParameters.AddUserInfo delUserInfo);

    /**
     * 更新群信息
     */
    @POST("api/chat/v1/group/update")
    Observable<JsonObjectResult<String>> upDateGroupMessage(@Body Map<String, Object> params);

    /**
     * 转让群主
     */
    @POST("api/chat/v1/group/transferGroup")
    Observable<JsonObjectResult<String>> changeGroupOwner(@Body Map<String, String> params);

    /**
     * 查询群信息（带离群标志）
     */
    @POST("api/chat/v1/group/get")
    Observable<JsonObjectResult<GroupMessageResultWithLeaveIndex>> getGroupMessageWithLeaveIndex(@Body Map<String, String> params);

    /**
     * 个人群列表（分页）
     */
    @POST("api/chat/v1/group/getGroupByAccount")
    Observable<JsonObjectResult<GroupListResponse>> getGroupList(@Body Map<String, Object> params);

    /**
     * 通讯录中显示的群列表（分页，按类型）
     */
    @POST("api/chat/v1/group/getGroupByAccount")
    Observable<JsonObjectResult<GroupListResponse>> getShowGroupList(@Body Map<String, Object> params);

    /**
     * 按更新时间增量获取群
     */
    @POST("api/chat/v1/group/getGroupByAccountVo")
    Observable<JsonObjectResult<GroupListResponse>> getGroupWithUpdateTime(@Body Map<String, Object> params);

    /**
     * 群可加入成员的企业范围
     */
    @GET("api/chat/v1/group/getAddGroupCorpList")
    Observable<JsonObjectResult<List<AddGroupMembersCorpListResult>>> getAddGroupMembersCorpList(@Query("corpId") String corpId);
}

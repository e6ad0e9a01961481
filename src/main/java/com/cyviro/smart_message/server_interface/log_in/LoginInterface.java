package com.cyviro.smart_message.server_interface.log_in;

import com.zg.android_net.bean.JsonObjectResult;

import java.util.Map;

import cache.bean.UserMessage;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 登录、用户信息、验证码、密码与个人设置接口
 */
public interface LoginInterface {

    /**
     * 登录后获取用户信息（带设备信息）
     */
    @POST("api/contact/v1/account/loginInfo")
    Observable<JsonObjectResult<UserMessage>> logInAndGetUserMessageOrganizationSystemInfo(@Body Map<String, String> deviceInfo);

    /**
     * 获取当前用户信息（含组织）
     */
    @GET("api/contact/v1/account/myInfo")
    Observable<JsonObjectResult<UserMessage>> logInAndGetUserMessageOrganization();

    /**
     * 获取IM token
     */
    @POST("api/platform/v1/im/getToken")
    Observable<JsonObjectResult<String>> getIMToken(@Body Map<String, String> userInfo);

    /**
     * 获取用户详情
     */
    @GET("api/contact/v1/account/userDetail")
    Observable<JsonObjectResult<UserMessage>> getUserDetailMessage(@Query("accountId") String accountId);

    /**
     * 获取用户详情（按隐藏设置过滤组织信息）
     */
    @GET("api/contact/v1/account/userDetailWithHide")
    Observable<JsonObjectResult<UserMessage>> getIsHideUserOrganizationInfo(@Query("userLoginName") String userLoginName,
                                                                           @Query("userId") String userId,
                                                                           @Query("corpId") String corpId,
                                                                           @Query("subUserId") String subUserId);

    /**
     * 获取本人的隐私（隐藏）设置
     */
    @GET("api/contact/v1/account/hideState")
    Observable<JsonObjectResult<UserMessage>> getPersonHideState();

    /**
     * 保存本人的隐私（隐藏）设置
     */
    @POST("api/contact/v1/account/saveHideState")
    Observable<JsonObjectResult<String>> saveHideState(@Body Map<String, Object> hideState);

    /**
     * 获取个人设置
     */
    @GET("api/contact/v1/account/properties")
    Observable<JsonObjectResult<Map<String, String>>> getUserSetInfo(@Query("propertiesKey") String propertiesKey);

    /**
     * 修改个人设置
     */
    @POST("api/contact/v1/account/properties/save")
    Observable<JsonObjectResult<String>> updateUserSetInfo(@Body Map<String, String> setInfo);

    /**
     * 上传图片（头像等），返回图片地址
     */
    @Multipart
    @POST("api/oss/v1/oss/uploadImage")
    Observable<JsonObjectResult<String>> postImageFile(@Part MultipartBody.Part image);

    /**
     * 修改用户信息（头像、手机号）
     */
    @POST("api/contact/v1/account/updateUserInfo")
    Observable<JsonObjectResult<String>> updateUserInfo(@Body Map<String, Object> userInfo);

    /**
     * 获取短信验证码
     */
    @POST("api/contact/v1/account/sms/getCode")
    Observable<JsonObjectResult<String>> getIdentifyCode(@Body Map<String, String> param);

    /**
     * 校验短信验证码
     */
    @POST("api/contact/v1/account/sms/checkCode")
    Observable<JsonObjectResult<String>> checkIdentifyCode(@Body Map<String, String> param);

    /**
     * 手机号是否已注册
     */
    @GET("api/contact/v1/account/checkMobile")
    Observable<JsonObjectResult<Boolean>> checkTelephoneState(@Query("mobile") String mobile);

    /**
     * 重置密码（找回密码、初始密码）
     */
    @POST("api/contact/v1/account/resetPassword")
    Observable<JsonObjectResult<String>> reSetPassword(@Body Map<String, String> param);

    /**
     * 修改密码
     */
    @POST("api/contact/v1/account/updatePassword")
    Observable<JsonObjectResult<String>> postNewPassword(@Body Map<String, String> param);

    /**
     * 上报设备信息（推送）
     */
    @POST("api/push/v1/device/save")
    Observable<JsonObjectResult<String>> sendDeviceParameter(@Body Map<String, String> param);

    /**
     * 注销服务端token（退出登录、注销账号）
     */
    @GET("api/auth/oauth/removeToken")
    Observable<JsonObjectResult<String>> deleteServerToken();
}

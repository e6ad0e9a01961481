/*
 * Retrofit calls for scan-code and desktop login: confirm, cancel and scan-success requests,
 * logging out a desktop session, and reading the logged-in device and its device list.
 */
package com.zg.android_net.interface_base_package;

import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.bean.auth.AuthInterfaceResult;
import com.zg.android_net.interface_base_package.bean.auth.LoggedDeviceInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each call returns an RxJava 1 Observable, so no request is sent until it is subscribed.
 */
public interface PlatformAuthInterface {

    /**
     * Sends a String-to-String body map and returns AuthInterfaceResult.
     */
    @POST("api/auth/mobileAuthEndPoint/authLogin")
    Observable<JsonObjectResult<AuthInterfaceResult>> authLogin(@Body Map<String, String> params);

    /**
     * Uses the zxScanCode path, unlike the mobileAuthEndPoint paths elsewhere in this interface.
     */
    @POST("api/auth/zxScanCode/deviceCancelRequest")
    Observable<JsonObjectResult<String>> authLoginCancel(@Body Map<String, String> params);

    /**
     * Returns the same AuthInterfaceResult type as authLogin.
     */
    @POST("api/auth/mobileAuthEndPoint/scanSuccess")
    Observable<JsonObjectResult<AuthInterfaceResult>> authScanSuccess(@Body Map<String, String> params);

    /**
     * The body map is named uniqueId, but any String map is accepted.
     */
    @POST("api/auth/mobileAuthEndPoint/outLoginPc")
    Observable<JsonObjectResult<String>> outLoginPc(@Body Map<String, String> uniqueId);

    /**
     * Takes no parameters and returns one LoggedDeviceInfo.
     */
    @GET("api/auth/mobileAuthEndPoint/getPcLoginStatus")
    Observable<JsonObjectResult<LoggedDeviceInfo>> logInInfo();

    /**
     * Returns a list of LoggedDeviceInfo rather than a single entry.
     */
    @GET("api/auth/mobileAuthEndPoint/getMyDeviceList")
    Observable<JsonObjectResult<List<LoggedDeviceInfo>>> logInLogMsg();
}

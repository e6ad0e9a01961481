/*
 * Static builders for the SMS code request bodies of LoginInterface. Each call returns a new
 * HashMap with the keys the endpoints read: mobile alone for getIdentifyCode, and mobile plus code
 * for checkIdentifyCode.
 */
package com.cyviro.smart_message.server_interface.log_in;

import java.util.HashMap;
import java.util.Map;

/**
 * LoginInterface 的请求参数
 */
public class LoginInterfaceParameters {

    /**
     * 获取验证码的参数
     */
    public static Map<String, String> genIdentifyCodeParam(String mobile) {
        Map<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        return param;
    }

    /**
     * 校验验证码的参数
     */
    public static Map<String, String> genChenkIdentifyCodeParam(String mobile, String code) {
        Map<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("code", code);
        return param;
    }
}

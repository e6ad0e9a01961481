package com.zg.android_net.interface_base_package.bean.auth;

import java.io.Serializable;

/**
 * 扫码授权登录接口的返回; 调用方只判断是否为空
 */
public class AuthInterfaceResult implements Serializable {
}

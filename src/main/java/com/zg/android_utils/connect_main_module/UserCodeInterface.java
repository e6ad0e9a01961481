/*
 * Callback passed through UtilUtil.getUserCode to the registered provider, which delivers the code
 * as one string.
 */
package com.zg.android_utils.connect_main_module;

public interface UserCodeInterface {
    void userCode(String code);
}

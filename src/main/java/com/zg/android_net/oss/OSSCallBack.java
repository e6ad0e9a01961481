/*
 * Generic callback for an OSS operation: success gets the request and result, failure gets the
 * request plus client and service exceptions.
 */
package com.zg.android_net.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface OSSCallBack<Request, Result> {

    void onSuccess(Request request, Result result);

    void onFailure(Request request, ClientException clientException, ServiceException serviceException);

}

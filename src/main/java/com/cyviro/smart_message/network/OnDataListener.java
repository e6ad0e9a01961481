package com.cyviro.smart_message.network;

/**
 * Callbacks for requests that may share one listener. The what value tells them apart.
 */
public interface OnDataListener {
    /**
     * 在后台处理返回的数据
     *
     * @param what              what参数用于区分不同的请求。
     * @param responseJson json数据
     */
    Object doInBackground(int what, String responseJson) throws HttpException;

    /**
     * responseObj is typed Object, so each receiver casts it to the type its own request produces.
     */
    public void onSuccess(int what, Object responseObj);

    /**
     * 请求失败的回调
     *
     * @param what         what参数用于区分不同的请求。
     * @param responseCode httpResponseCode码
     * @param networkError 错误信息
     */
    public void onFailure(int what, int responseCode, Object networkError);
}

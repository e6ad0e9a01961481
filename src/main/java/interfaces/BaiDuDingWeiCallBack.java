package interfaces;

import org.json.JSONObject;

/**
 * 定位结果回调
 */
public interface BaiDuDingWeiCallBack {
    /**
     * @param latitude
     * @param longitude
     * @param jsonObject
     */
    void success(double latitude, double longitude, JSONObject jsonObject);

    /**
     * @param fail
     */
    void fail(String fail);
}

package com.cyviro.smart_message.server_interface;

import com.cyviro.smart_message.main_table.open.bean.CustomMadeInOpenView;
import com.zg.android_net.bean.JsonObjectResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 转动图片接口
 */
public interface RotateImageInterface {

    /**
     * 获取某个公众号下的滚动图片接口集合（定制化）
     */
    @POST("api/contact/v1/corp/getCorpExtInfo")
    Observable<JsonObjectResult<CustomMadeInOpenView>> getCustomMadeDataInOpen(
            @Body Map<String, String> params
    );
}

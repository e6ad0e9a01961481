/*
 * Declares the Retrofit POST endpoints, returned as RxJava Observables, for fetching an account's
 * tag list and sending a rich message.
 */
package com.cyviro.smart_message.widget.sui_shou_pai;

import com.cyviro.smart_message.widget.sui_shou_pai.bean.LabelResponse;
import com.cyviro.smart_message.widget.sui_shou_pai.bean.SendResult;
import com.cyviro.smart_message.widget.sui_shou_pai.bean.SendRichMessageBean;
import com.zg.android_net.bean.JsonObjectResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface FreeToShootInterface {

    /**
     * 获取标签列表
     */
    @POST("api/handclap/v1/send/getTagByAccount")
    Observable<JsonObjectResult<List<LabelResponse>>> getLabelList(@Body Map<String, Object> params);

    /**
     * Sends the whole bean as the request body and wraps the send result in JsonObjectResult.
     */
    @POST("api/handclap/v1/send/message")
    Observable<JsonObjectResult<SendResult>> sendRichMessage(@Body SendRichMessageBean sendRichMessageBean);
}

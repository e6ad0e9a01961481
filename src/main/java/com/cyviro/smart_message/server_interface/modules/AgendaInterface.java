/*
 * Declares two Retrofit POST calls under a shared schedule path prefix. Each posts a caller-built
 * map as the request body and returns a JsonResult Observable holding agenda data.
 */
package com.cyviro.smart_message.server_interface.modules;

import com.cyviro.smart_message.main_table.open.agenda.bean.DayAgenda;
import com.cyviro.smart_message.main_table.open.agenda.bean.DayWithAgenda;
import com.zg.android_net.bean.JsonResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AgendaInterface {
    /**
     * Declared as a constant so it can be concatenated inside annotations; getAgenda posts to
     * smart-oa/v1/schedule/zgSchedule/scheduleDateList.
     */
    String BASE_URL = "smart-oa/v1/schedule/";


    @POST(BASE_URL + "zgSchedule/scheduleDateList")
    Observable<JsonResult<List<DayWithAgenda>>> getAgenda(@Body Map<String, Object> bodyMap);

    @POST(BASE_URL+ "zgSchedules")
    Observable<JsonResult<DayAgenda>> getDayAgenda(@Body Map<String, Object> bodyMap);
}

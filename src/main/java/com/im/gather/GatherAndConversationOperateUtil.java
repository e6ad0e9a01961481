/*
 * Sends gather and conversation changes to the server as fire-and-forget requests. Each static
 * method packs its arguments, usually into a map, calls the matching GatherUnitInterface endpoint
 * from RetrofitHandler, and subscribes and observes on the io scheduler, so no result reaches the
 * main thread or the caller. Success goes to DefaultSubscriber's own handling, while onError is
 * overridden empty and does not call super, so failures are dropped without notice or retry.
 * Subscriptions are not stored, so a request cannot be cancelled and callers cannot tell when it
 * finishes.
 */
package com.im.gather;

import cache.PrefManager;

import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.GatherUnitInterface;
import com.zg.android_net.interface_base_package.bean.gather.ServerSessionBean;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

public class GatherAndConversationOperateUtil {


    /**
     * name and storageId are sent as given; a HashMap also accepts null values, so nulls reach the
     * request unchanged.
     */
    public static void renameGather(String name, String storageId) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("storageId", storageId);
        // onBackpressureBuffer is applied here and in setGatherTop only; the conversation and
        // gather-list methods omit it.
        RetrofitHandler.getService(GatherUnitInterface.class)
                .renameGather(params)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    // Delegates to DefaultSubscriber; nothing here inspects the returned result.
                    @Override
                    public void onSuccess(JsonObjectResult<String> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Passes onOff and storageId as two separate arguments rather than a map, forwarded unchanged.
     */
    public static void setGatherTop(int onOff, String storageId) {
        RetrofitHandler.getService(GatherUnitInterface.class)
                .setTopGather(onOff, storageId)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * accountId is read from PrefManager on every call, so it follows the currently stored user;
     * getId is called directly on getUserMessage's result.
     */
    public static void setConversationTop(String beId, int objectType, int onOff) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", PrefManager.getUserMessage().getId());
        params.put("beId", beId);
        params.put("objectType", objectType);
        params.put("onOff", onOff);
        // 1置顶，2免打扰
        params.put("operateType", 1);


        RetrofitHandler.getService(GatherUnitInterface.class).
                setConversationTopOrDisturb(
                        params
                ).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Same map layout and endpoint as setConversationTop; only operateType differs.
     */
    public static void setConversationDisturb(String beId, int objectType, int onOff) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", PrefManager.getUserMessage().getId());
        params.put("beId", beId);
        params.put("objectType", objectType);
        params.put("onOff", onOff);
        // 1置顶，2免打扰
        params.put("operateType", 2);


        RetrofitHandler.getService(GatherUnitInterface.class).
                setConversationTopOrDisturb(
                        params
                ).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * The list is put into the map as is under storageIdList, and an empty list is still sent.
     */
    public static void deleteGather(List<String> storageIdList) {
        Map<String, Object> params = new HashMap<>();
        params.put("storageIdList", storageIdList);
        RetrofitHandler.getService(GatherUnitInterface.class).
                deleteGather(
                        params
                ).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Moves sessions between gathers in one request with both storage ids and the session list;
     * nothing is checked locally, so equal ids or an empty list reach the server unchanged.
     */
    public static void outGather(String fromStorageId, String toStorageId, List<ServerSessionBean> sessionList) {
        Map<String, Object> params = new HashMap<>();
        params.put("fromStorageId", fromStorageId);
        params.put("toStorageId", toStorageId);
        params.put("sessionList", sessionList);
        RetrofitHandler.getService(GatherUnitInterface.class).
                outGather(
                        params
                ).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Same map shape as outGather but without a source id.
     */
    public static void joinInGather(String storageId, List<ServerSessionBean> sessionList) {
        Map<String, Object> params = new HashMap<>();
        params.put("storageId", storageId);
        params.put("sessionList", sessionList);
        RetrofitHandler.getService(GatherUnitInterface.class).
                joinInGather(
                        params
                ).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}

/*
 * Sends delete and clear requests to the server message store one by one, through a shared list
 * used as a first-in, first-out queue and a running flag. Both are guarded by the list's monitor.
 * dealServerMessage appends and starts the chain only when nothing is running; next sends the head
 * and, on a reply with code M0000, removes it and moves on until the queue is empty. Any other
 * reply or a failure clears running but leaves the head queued for the next call.
 */
package com.im.manager;

import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.HistoryChatMessageZhiXinServerInterface;
import com.zg.android_net.interface_base_package.bean.ServerMessagesPostBean;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

/**
 * Deletes or clears messages in the server's message store (datasyn/deleteMessage), one request at a time in the
 * order given; a request that failed is tried again before the next one.
 */
public class ServerMessagesDealManager {
    private static final ServerMessagesDealManager INSTANCE = new ServerMessagesDealManager();
    /**
     * The head of the list is the request in flight; it is removed only after the server confirms
     * it.
     */
    private final List<ServerMessagesPostBean> pending = new ArrayList<>();
    private boolean running;

    public static ServerMessagesDealManager getInstance() {
        return INSTANCE;
    }

    /**
     * running is tested and set inside the lock, so only one caller starts the chain even when
     * several enqueue at once.
     */
    public void dealServerMessage(ServerMessagesPostBean bean) {
        synchronized (pending) {
            pending.add(bean);
            if (running) {
                return;
            }
            running = true;
        }
        // Called outside the lock so the request is not built while holding it.
        next();
    }

    private void next() {
        final ServerMessagesPostBean bean;
        synchronized (pending) {
            if (pending.isEmpty()) {
                running = false;
                return;
            }
            // Read, not removed, so a failed request stays first and is resent before anything
            // queued after it.
            bean = pending.get(0);
        }
        RetrofitHandler.getService(HistoryChatMessageZhiXinServerInterface.class)
                .deleteServerMessages(bean)
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        // A missing reply or any code other than M0000 is handled exactly like a
                        // network failure.
                        if (result == null || !"M0000".equals(result.getCode())) {
                            onFail(new IllegalStateException(result == null ? "no reply" : result.getMsg()));
                            return;
                        }
                        synchronized (pending) {
                            // Only the request just confirmed is taken out; the chain then
                            // continues with the new head.
                            pending.remove(bean);
                        }
                        next();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Kept at the head of the queue; the next dealServerMessage call tries it again.
                        synchronized (pending) {
                            running = false;
                        }
                    }
                });
    }
}

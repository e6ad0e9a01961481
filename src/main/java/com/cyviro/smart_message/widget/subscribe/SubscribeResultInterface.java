package com.cyviro.smart_message.widget.subscribe;

/**
 * The dialog calls this only when overall subscribed state flips.
 */
public interface SubscribeResultInterface {
    /**
     * 订阅状态的改变
     *
     * @param position       被订阅的位置
     * @param accountId      被订阅人的ID
     * @param isSubscribeNew true订阅,false取消订阅
     */
    void subscribe(int position, String accountId, boolean isSubscribeNew);
}

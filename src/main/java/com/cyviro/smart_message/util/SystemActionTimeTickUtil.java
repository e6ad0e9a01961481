/*
 * Takes the per-conversation last-message map from RongIM, posts each entry at least ten minutes
 * old to the EventBus and removes it through the iterator, leaving younger entries for a later
 * call.
 */
package com.cyviro.smart_message.util;

import com.im.base.Event;
import com.im.base.RongIM;
import com.im.event_bus.EventBus;

import java.util.Iterator;
import java.util.Map;

public class SystemActionTimeTickUtil {
    /**
     * 分析在会话中用户发送的消息，用于在每分钟轮询时候分析符合条件的消息作为下一步动作
     */
    public static void analysisUserSendLastMessageInConversation() {
        Map<String, Event.LastMessageMoreThanTenMinuteEvent> map = RongIM.getInstance().getUserSendLastMessageInConversation();
        if (map != null && map.size() != 0) {
            long time = System.currentTimeMillis();
            for (Iterator<Map.Entry<String, Event.LastMessageMoreThanTenMinuteEvent>> it = map.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Event.LastMessageMoreThanTenMinuteEvent> entry = it.next();
                // Compares in milliseconds: 10*60*1000 is 600000, so an entry stamped 599999 ms
                // ago waits for the next call.
                if (time - entry.getValue().time >= 10 * 60 * 1000) {
                    EventBus.getDefault().post(entry.getValue());
                    it.remove();//使用iterator的remove()方法删除元素
                }
            }
        }
    }
}

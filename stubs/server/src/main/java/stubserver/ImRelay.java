// Stand-in server's IM relay: connect by the token getIMToken issued, send, and long-poll for what others sent.
// Private messages go to the target and the sender's other sessions; group messages fan out to the group's members
// in the REST store; group changes emit ZX:TipMsg into the group.
package stubserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ImRelay {

    static final int PRIVATE = 1;
    static final int GROUP = 3;
    /** A read receipt: relayed like a message, but never listed as one of a conversation's messages. */
    static final String RECEIPT = "RC:ReadNtf";

    /** One delivery: a message as one recipient sees it. */
    static class Delivery {
        long seq;
        String recipient;
        String messageUId;
        int conversationType;
        String targetId;
        String senderUserId;
        String objectName;
        String content;
        long sentTime;
    }

    private final Store store;
    private final List<Delivery> deliveries = new ArrayList<>();
    private long nextSeq = 1;

    ImRelay(Store store) {
        this.store = store;
    }

    StubServer.Res handle(StubServer.Req req) throws InterruptedException {
        String userId = req.q("token") == null ? null : store.imTokens.get(req.q("token"));
        if (userId == null) {
            StubServer.Res r = StubServer.Res.json(Map.of("code", 31004, "msg", "token incorrect"));
            r.status = 401;
            return r;
        }
        switch (req.path) {
            case "/im/connect":
                return StubServer.Res.json(Map.of("userId", userId));
            case "/im/send": {
                int type = Integer.parseInt(req.q("conversationType"));
                String targetId = req.q("targetId");
                Delivery d = send(userId, type, targetId, req.q("objectName"), req.q("content"));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("messageUId", d.messageUId);
                out.put("sentTime", d.sentTime);
                return StubServer.Res.json(out);
            }
            case "/im/poll": {
                long since = Long.parseLong(req.q("since") == null ? "0" : req.q("since"));
                long waitMs = Math.min(30000, Long.parseLong(req.q("waitMs") == null ? "0" : req.q("waitMs")));
                return StubServer.Res.json(poll(userId, since, waitMs));
            }
            default:
                return null;
        }
    }

    /** Stores the message once per recipient and wakes the pollers. */
    synchronized Delivery send(String senderId, int type, String targetId, String objectName, String content) {
        return send(UUID.randomUUID().toString(), senderId, type, targetId, objectName, content);
    }

    /** As above, under the given message id. */
    synchronized Delivery send(String uid, String senderId, int type, String targetId, String objectName, String content) {
        long now = System.currentTimeMillis();
        List<String> recipients = new ArrayList<>();
        if (type == GROUP) {
            recipients.addAll(store.groupMembers(targetId));
        } else {
            recipients.add(targetId);
            if (!targetId.equals(senderId)) recipients.add(senderId);
        }
        Delivery first = null;
        for (String r : recipients) {
            Delivery d = new Delivery();
            d.seq = nextSeq++;
            d.recipient = r;
            d.messageUId = uid;
            d.conversationType = type;
            d.targetId = type == GROUP ? targetId : (r.equals(senderId) ? targetId : senderId);
            d.senderUserId = senderId;
            d.objectName = objectName;
            d.content = content;
            d.sentTime = now;
            deliveries.add(d);
            if (first == null) first = d;
        }
        if (first == null) {
            first = new Delivery();
            first.messageUId = uid;
            first.sentTime = now;
        }
        notifyAll();
        return first;
    }

    synchronized Map<String, Object> poll(String userId, long since, long waitMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + waitMs;
        List<Map<String, Object>> out = collect(userId, since);
        while (out.isEmpty() && System.currentTimeMillis() < deadline) {
            wait(Math.max(1, deadline - System.currentTimeMillis()));
            out = collect(userId, since);
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("messages", out);
        res.put("next", out.isEmpty() ? since : (long) out.get(out.size() - 1).get("seq"));
        return res;
    }

    private List<Map<String, Object>> collect(String userId, long since) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Delivery d : deliveries) {
            if (d.seq > since && d.recipient.equals(userId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("seq", d.seq);
                m.put("messageUId", d.messageUId);
                m.put("conversationType", d.conversationType);
                m.put("targetId", d.targetId);
                m.put("senderUserId", d.senderUserId);
                m.put("objectName", d.objectName);
                m.put("content", d.content);
                m.put("sentTime", d.sentTime);
                out.add(m);
            }
        }
        return out;
    }

    /** A group change as the ZX:TipMsg the app's TipMessage decodes. */
    void emitTip(String groupId, String operatorId, String operation, String message) {
        emitTip(groupId, operatorId, operation, message, null, null);
    }

    /** The same with an extra, such as the new group's record that a New tip carries, and the members it names (or null). */
    void emitTip(String groupId, String operatorId, String operation, String message, String extra, List<String> userIds) {
        JsonObject tip = new JsonObject();
        if (extra != null) tip.addProperty("extra", extra);
        tip.addProperty("operation", operation);
        tip.addProperty("operatorUserId", operatorId);
        tip.addProperty("message", message);
        tip.addProperty("type", "group");
        tip.addProperty("joinTime", String.valueOf(System.currentTimeMillis()));
        if (userIds != null) {
            // the members who joined, left or took the group, as the app reads them: userInfo [{nickname, userId}]
            com.google.gson.JsonArray users = new com.google.gson.JsonArray();
            for (String id : userIds) {
                JsonObject a = store.account(id);
                JsonObject u = new JsonObject();
                u.addProperty("nickname", a == null ? id : a.get("nickName").getAsString());
                u.addProperty("userId", id);
                users.add(u);
            }
            tip.add("userInfo", users);
        }
        send(operatorId, GROUP, groupId, "ZX:TipMsg", tip.toString());
    }

    /** The latest message of each conversation of the account sent up to startTime, in the ZhiXinMessageBean form (datasyn). */
    synchronized List<JsonObject> latestPerSession(String accountId, long startTime) {
        Map<String, Delivery> latest = new LinkedHashMap<>();
        for (Delivery d : deliveries) {
            if (d.recipient.equals(accountId) && d.sentTime <= startTime && !RECEIPT.equals(d.objectName)) latest.put(d.conversationType + ":" + d.targetId, d);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Delivery d : latest.values()) {
            // the message content's own fields (content, extra, url, name, size, ...) lie flat in the bean
            JsonObject m = d.content != null && d.content.trim().startsWith("{")
                    ? com.google.gson.JsonParser.parseString(d.content).getAsJsonObject() : new JsonObject();
            if (!m.has("content") && d.content != null && !d.content.trim().startsWith("{")) m.addProperty("content", d.content);
            m.addProperty("channelType", d.conversationType == GROUP ? "GROUP" : "PERSON");
            if (d.conversationType == GROUP) m.addProperty("groupId", d.targetId);
            m.addProperty("toUserId", d.senderUserId.equals(accountId) ? d.targetId : accountId);
            m.addProperty("messageId", d.messageUId);
            m.addProperty("objectName", d.objectName);
            m.addProperty("msgTimestamp", String.valueOf(d.sentTime));
            m.addProperty("fromUserId", d.senderUserId);
            JsonObject sender = store.account(d.senderUserId);
            m.addProperty("fromUserNickName", sender == null ? d.senderUserId : sender.get("nickName").getAsString());
            out.add(m);
        }
        return out;
    }

    /** The account's text messages whose words hold the search, newest first, as conversation key (type:targetId) to its hits. */
    synchronized Map<String, List<Delivery>> searchText(String accountId, String word) {
        Map<String, List<Delivery>> out = new LinkedHashMap<>();
        for (int i = deliveries.size() - 1; i >= 0; i--) {
            Delivery d = deliveries.get(i);
            if (d.recipient.equals(accountId) && "RC:TxtMsg".equals(d.objectName) && text(d).contains(word)) {
                out.computeIfAbsent(d.conversationType + ":" + d.targetId, k -> new ArrayList<>()).add(d);
            }
        }
        return out;
    }

    static String text(Delivery d) {
        if (d.content == null || !d.content.trim().startsWith("{")) return String.valueOf(d.content);
        JsonObject m = com.google.gson.JsonParser.parseString(d.content).getAsJsonObject();
        return m.has("content") ? m.get("content").getAsString() : "";
    }

    /** datasyn/deleteMessage: drops the account's copies of the named messages, or (operateType 2) of the whole conversation. */
    synchronized int delete(String accountId, String dialogueId, List<String> messageIds, boolean wholeConversation) {
        int before = deliveries.size();
        deliveries.removeIf(d -> d.recipient.equals(accountId)
                && (wholeConversation ? d.targetId.equals(dialogueId) : messageIds.contains(d.messageUId)));
        return before - deliveries.size();
    }
}

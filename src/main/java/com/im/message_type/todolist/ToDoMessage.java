/*
 * Carries a to-do item as an IM message payload: text content, a corporate id, an extra string, a
 * session id, a display type and a list of participants with character ranges. encode() turns
 * these fields, plus the inherited user, mention and burn-after-read data, into a UTF-8 JSON
 * object. The byte[] constructor reads that JSON back and skips keys that are absent.
 * writeToParcel and the Parcel constructor move the same fields in one fixed order, CREATOR
 * rebuilds instances from a Parcel, and obtain() builds a new message from plain values.
 */
package com.im.message_type.todolist;

import android.os.Parcel;
import android.text.TextUtils;

import cache.bean.ToDoPlayers;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.DestructionTag;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/************************************
 * ToDOMessage消息体
 ***********************************/
@DestructionTag
@MessageTag(value = "ZX:ToDoMsg", flag = 3)
public class ToDoMessage extends MessageContent {

    private String content; // 消息内容
    private String toDoSessionId; // 是ToDo会话Id ==消息Id
    private String extra; // 用户额外传递参数
    private String toDoCorpId; // 企业id
    public static final String PRIVATE_TO_DO_TYPE = "PRIVATE"; // 只展示一个人
    public static final String ALL_TO_DO_TYPE = "ALL"; // 所有人
    public static final String NONE_TO_DO_TYPE = "NONE"; // 消息没被处理，不需要展示
    private String toDoType; // 展示类型

    @Override
    public String getExtra() { return extra; }
    @Override
    public void setExtra(String extra) { this.extra = extra; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public String getToDoSessionId() { return toDoSessionId; }
    public void setToDoSessionId(String toDoSessionId) { this.toDoSessionId = toDoSessionId; }

    public String getToDoType() { return toDoType; }
    public void setToDoType(String toDoType) { this.toDoType = toDoType; }

    /**
     * Never returns null. When no list was set, it returns a fresh empty list each call, so items
     * added to that returned list are not stored in the message.
     */
    public List<ToDoPlayers> getToDoPlayersList() {
        if (toDoPlayersList == null) {
            return new ArrayList<>();
        }
        return toDoPlayersList;
    }

    public void setToDoPlayersList(List<ToDoPlayers> toDoPlayersList) { this.toDoPlayersList = toDoPlayersList; }

    /**
     * Each entry carries startIndex and endIndex as ints plus name and accountId, and these four
     * keys are all that encode and the byte[] constructor exchange per participant.
     */
    private List<ToDoPlayers> toDoPlayersList; // 参与人id队列
    public String getToDoCorpId() { return toDoCorpId; }
    public void setToDoCorpId(String toDoCorpId) { this.toDoCorpId = toDoCorpId; }

    /**
     * Empty or null string fields are left out of the JSON rather than written as "", and the
     * byte[] constructor leaves absent keys unset. The participants array is always written, as []
     * when no list was set, because getToDoPlayersList never yields null. A JSONException part way
     * through is only logged, so the returned bytes hold whichever keys were put before it.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getToDoCorpId())) {
                jsonObj.put("toDoCorpId", getToDoCorpId());
            }
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }
            if (!TextUtils.isEmpty(getToDoSessionId())) {
                jsonObj.put("toDoSessionId", getToDoSessionId());
            }
            if (!TextUtils.isEmpty(getToDoType())) {
                jsonObj.put("toDoType", getToDoType());
            }
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }
            if (getToDoPlayersList() != null) {
                JSONArray array = new JSONArray();
                for (ToDoPlayers players : getToDoPlayersList()) {
                    JSONObject object = new JSONObject();
                    object.put("startIndex", players.getStartIndex());
                    object.put("endIndex", players.getEndIndex());
                    // Null name and accountId become "" so every entry has all four keys; the
                    // parser reads each with getString or getInt and fails on a missing one.
                    object.put("name", players.getName() == null ? "" : players.getName());
                    object.put("accountId", players.getAccountId() == null ? "" : players.getAccountId());
                    array.put(object);
                }
                jsonObj.putOpt("toDoPlayersList", array);
            }
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
            if (this.getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", this.getJsonMentionInfo());
            }
            // The burn-after-read flag and duration are written on every call, even when
            // destruction is off.
            jsonObj.put("isBurnAfterRead", this.isDestruct());
            jsonObj.put("burnDuration", this.getDestructTime());
        } catch (JSONException e) {
            RLog.e("ZXToDoMessage", "JSONException " + e.getMessage());
        }

        // UTF-8 must match the charset the byte[] constructor decodes with.
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("ZXToDoMessage", "JSONException " + e.getMessage());
            return null;
        }

    }

    /**
     * Used by obtain(), which fills the fields through setters.
     */
    protected ToDoMessage() { }

    /**
     * Reverses encode(): decodes the bytes as UTF-8 and passes each key that is present to its
     * setter, so a missing key leaves that field null or at its inherited default.
     */
    public ToDoMessage(byte[] data) {
        String jsonStr = null;

        try {
            if (data != null) {
                // Payloads of 40960 bytes or more are only logged, not rejected; decoding
                // continues.
                if (data.length >= 40960) {
                    RLog.e("ZXToDoMessage", "ZXToDoMessage length is larger than 40KB, length :" + data.length);
                }
                jsonStr = new String(data, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            RLog.e("ZXToDoMessage", "UnsupportedEncodingException ", e);
        }

        // Malformed JSON, or a key of the wrong type outside the participants block, raises
        // JSONException, which is logged. Fields set before the failure keep their values.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("toDoCorpId")) { this.setToDoCorpId(jsonObject.getString("toDoCorpId")); }
            if (jsonObject.has("toDoSessionId")) { this.setToDoSessionId(jsonObject.getString("toDoSessionId")); }
            if (jsonObject.has("extra")) { this.setExtra(jsonObject.getString("extra")); }
            if (jsonObject.has("toDoType")) { this.setToDoType(jsonObject.getString("toDoType")); }
            if (jsonObject.has("content")) { this.setContent(jsonObject.getString("content")); }
            // Any exception while parsing participants is swallowed and the whole list is dropped.
            // setToDoPlayersList runs only after every entry parses, so one entry missing, say,
            // endIndex leaves the list unset rather than partly filled.
            if (jsonObject.has("toDoPlayersList")) {
                try {
                    JSONArray array = jsonObject.getJSONArray("toDoPlayersList");
                    List<ToDoPlayers> playersList = new ArrayList<>();
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            ToDoPlayers players = new ToDoPlayers();
                            JSONObject object = array.getJSONObject(i);
                            players.setStartIndex(object.getInt("startIndex"));
                            players.setEndIndex(object.getInt("endIndex"));
                            players.setName(object.getString("name"));
                            players.setAccountId(object.getString("accountId"));
                            playersList.add(players);
                        }
                    }
                    this.setToDoPlayersList(playersList);
                } catch (Exception ignore) { }
            }
            if (jsonObject.has("user")) { this.setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user"))); }
            if (jsonObject.has("mentionedInfo")) { this.setMentionedInfo(this.parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo"))); }
            if (jsonObject.has("isBurnAfterRead")) { this.setDestruct(jsonObject.getBoolean("isBurnAfterRead")); }
            if (jsonObject.has("burnDuration")) { this.setDestructTime(jsonObject.getLong("burnDuration")); }

        } catch (JSONException e) {
            RLog.e("ZXToDoMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: corp id, extra, participants,
     * session id, type, user, mention, destruct flag, destruct time, content. Reordering either
     * method without the other shifts every later value into the wrong field.
     */
    public ToDoMessage(Parcel in) {
        setToDoCorpId(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setToDoPlayersList(ParcelUtils.readListFromParcel(in, ToDoPlayers.class));
        setToDoSessionId(ParcelUtils.readFromParcel(in));
        setToDoType(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        // The flag travels as an int, 1 for true and 0 for false, matching writeToParcel.
        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() { return 0; }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getToDoCorpId());
        ParcelUtils.writeToParcel(dest, getExtra());
        // Writes an empty list rather than null when none was set, since the getter substitutes
        // one.
        ParcelUtils.writeListToParcel(dest, getToDoPlayersList());
        ParcelUtils.writeToParcel(dest, getToDoSessionId());
        ParcelUtils.writeToParcel(dest, getToDoType());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
        ParcelUtils.writeToParcel(dest, getContent());
    }

    /**
     * Rebuilds messages through the Parcel constructor, so it depends on the same field order as
     * writeToParcel.
     */
    public static final Creator<ToDoMessage> CREATOR = new Creator<ToDoMessage>() {

        @Override
        public ToDoMessage createFromParcel(Parcel source) {
            return new ToDoMessage(source);
        }

        @Override
        public ToDoMessage[] newArray(int size) {
            return new ToDoMessage[size];
        }
    };

    /**
     * 构造消息。
     *
     * @param content  消息内容。
     * @param corpId     企业id.
     * @param extra    用户传入的扩展信息
     * @param toDoSessionId    todo会话Id == 消息id
     * @param toDoType    展示类型
     * @param toDoPlayersList 参与人
     * @return 消息内容。
     */
    public static ToDoMessage obtain(String content, String corpId, String extra, String toDoSessionId, String toDoType, List<ToDoPlayers> toDoPlayersList) {
        // No field is validated. The participants list is stored by reference, so later changes
        // the caller makes to it show in the message.
        ToDoMessage model = new ToDoMessage();
        model.setToDoCorpId(corpId);
        model.setExtra(extra);
        model.setToDoSessionId(toDoSessionId);
        model.setToDoType(toDoType);
        model.setToDoPlayersList(toDoPlayersList);
        model.setContent(content);
        return model;
    }
}

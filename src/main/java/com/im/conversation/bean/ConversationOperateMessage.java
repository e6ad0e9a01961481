/*
 * Message content carrying one conversation operation: conversation id and type, an operation
 * code, pin and do-not-disturb states, a timestamp, and optional extra text and user info. encode
 * turns it into a UTF-8 JSON object, and the byte[] constructor rebuilds it from one.
 * writeToParcel and the Parcel constructor move it between Android components and must use the
 * same field order. The MessageTag annotation registers it with the Rong IM library under the tag
 * value shown.
 */
package com.im.conversation.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zg.android_utils.util_common.ParcelUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.DestructionTag;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话操作同步消息
 */
@MessageTag(value = "ZX:ConversationOperateMsg",flag = 0)
@DestructionTag
public class ConversationOperateMessage extends MessageContent{
    /**
     * 会话id
     */
    private String conversationId;
    /**
     * 会话类型
     */
    private String conversationType;
    /**
     * 操作类型
     */
    private int operateType;

    // 会话置顶状态
    private int topStatus;
    // 会话免打扰状态
    private int doNotDisturb;
    /**
     * Milliseconds set from the clock when a message is built through obtain; decoding or
     * unparceling overwrites it with the stored value.
     */
    private long time;
    private String extra;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(int topStatus) {
        this.topStatus = topStatus;
    }

    public int getDoNotDisturb() {
        return doNotDisturb;
    }

    public void setDoNotDisturb(int doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
    }

    /**
     * Builds an outgoing message and stamps its time at this call.
     */
    public static ConversationOperateMessage obtain(String conversationId, String conversationType, int operateType, int topStatus, int doNotDisturb) {
        return new ConversationOperateMessage(conversationId, conversationType, operateType, topStatus, doNotDisturb);
    }
    private ConversationOperateMessage(String conversationId, String conversationType, int operateType, int topStatus, int doNotDisturb) {
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.operateType = operateType;
        this.topStatus = topStatus;
        this.doNotDisturb = doNotDisturb;
        this.time = System.currentTimeMillis();
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        // Empty ids, types and extra are left out of the JSON, while the three int fields and time
        // are always written. For example, obtain("c1", "", 2, 1, 0) encodes conversationId c1,
        // operateType 2, topStatus 1, doNotDisturb 0 and the time, with no conversationType key.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getConversationId())) {
                jsonObject.putOpt("conversationId", getConversationId());
            }
            if (!TextUtils.isEmpty(getConversationType())) {
                jsonObject.putOpt("conversationType", getConversationType());
            }
            jsonObject.put("operateType", getOperateType());
            jsonObject.put("topStatus", getTopStatus());
            jsonObject.put("doNotDisturb", getDoNotDisturb());
            jsonObject.put("time", getTime());
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObject.putOpt("extra", getExtra());
            }
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {

        }
        String result = null;
        try {
            result = jsonObject.toString();
            return result.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if the UTF-8 conversion throws, which Java platforms do not do, since they
        // must support UTF-8.
        return null;
    }

    /**
     * Missing keys fall back to optString and optInt defaults, an empty string or 0, so a
     * conversationType left out by encode comes back as "" and not null.
     */
    public ConversationOperateMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setConversationId(jsonObject.optString("conversationId"));
            setConversationType(jsonObject.optString("conversationType"));
            setOperateType(jsonObject.optInt("operateType"));
            setTopStatus(jsonObject.optInt("topStatus"));
            setDoNotDisturb(jsonObject.optInt("doNotDisturb"));
            setTime(jsonObject.optLong("time"));
            setExtra(jsonObject.optString("extra"));
            // User info is parsed only when the key is present; otherwise it stays unset.
            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
        } catch (JSONException e) {
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value.
     */
    public ConversationOperateMessage(Parcel in) {
        setConversationId(ParcelUtil.readFromParcel(in));
        setConversationType(ParcelUtil.readFromParcel(in));
        setOperateType(ParcelUtils.readIntFromParcel(in));
        setTopStatus(ParcelUtils.readIntFromParcel(in));
        setDoNotDisturb(ParcelUtils.readIntFromParcel(in));
        setTime(ParcelUtil.readLongFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in,UserInfo.class));
    }

    /**
     * Lets Android rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<ConversationOperateMessage> CREATOR = new Parcelable.Creator<ConversationOperateMessage>() {
        @Override
        public ConversationOperateMessage createFromParcel(Parcel source) {
            return new ConversationOperateMessage(source);
        }

        @Override
        public ConversationOperateMessage[] newArray(int size) {
            return new ConversationOperateMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,int flags) {
        // The order is id, type, operateType, topStatus, doNotDisturb, time, extra and user info,
        // and it must match the Parcel constructor.
        ParcelUtil.writeToParcel(dest,getConversationId());
        ParcelUtil.writeToParcel(dest,getConversationType());
        ParcelUtils.writeToParcel(dest, Integer.valueOf(getOperateType()));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(getTopStatus()));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(getDoNotDisturb()));
        ParcelUtils.writeToParcel(dest, Long.valueOf(getTime()));
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }
}

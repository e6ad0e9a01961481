/*
 * Message content registered under the tag ZX:TipMsg. It carries an operator id, an operation, a
 * list of nickname/userId pairs, message text, extra, join time, a numeric type and the base
 * class's user info. encode writes these as a UTF-8 JSON object and the byte[] constructor reads
 * that object back, so the JSON keys on both sides must stay in step. msgInfo travels under
 * "message" and the pair list under "userInfo". For parcels, writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.im.message_type.tip;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.DestructionTag;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "ZX:TipMsg", flag = 1)
@DestructionTag
public class TipMessage extends MessageContent {

    private String operatorUserId;
    private String operation;
    private List<UserInfoMessage> data;
    private String extra;
    private String msgInfo;
    private String joinTime;
    private int type;

    public TipMessage() {
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public List<UserInfoMessage> getData() {
        return data;
    }

    public void setData(List<UserInfoMessage> data) {
        this.data = data;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Empty string fields are left out of the JSON, but type is always written, so a default
     * instance still encodes "type":0.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(this.getOperation())) {
                jsonObj.put("operation", this.getOperation());
            }

            if (!TextUtils.isEmpty(this.getOperatorUserId())) {
                jsonObj.put("operatorUserId", this.getOperatorUserId());
            }
            if (!TextUtils.isEmpty(this.getMsgInfo())) {
                jsonObj.putOpt("message", this.getMsgInfo());
            }
            if (!TextUtils.isEmpty(this.getExtra())) {
                jsonObj.putOpt("extra", this.getExtra());
            }
            if (!TextUtils.isEmpty(this.getJoinTime())) {
                jsonObj.putOpt("joinTime", this.getJoinTime());
            }
            jsonObj.putOpt("type", this.getType());
            // Each entry becomes an object with nickname and userId. A null list omits "userInfo"
            // entirely, while an empty list writes an empty array.
            if (this.getData() != null) {
                JSONArray array = new JSONArray();
                for (UserInfoMessage item : this.getData()) {
                    JSONObject jsonObj2 = new JSONObject();
                    jsonObj2.putOpt("nickname", item.nickname);
                    jsonObj2.putOpt("userId", item.userId);
                    array.put(jsonObj2);
                }
                jsonObj.putOpt("userInfo", array);
            }
            // The sender info held by the base class is nested under "user" when it is present.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

        } catch (JSONException e) {

        }

        try {
            // Returns null only if the UTF-8 conversion throws.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    //给消息赋值。
    public TipMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // optString returns "" for a missing key, so absent string fields decode as empty
            // strings, not null. optInt gives 0 for a missing type.
            setOperatorUserId(jsonObj.optString("operatorUserId"));
            setOperation(jsonObj.optString("operation"));
            setMsgInfo(jsonObj.optString("message"));
            setExtra(jsonObj.optString("extra"));
            setJoinTime(jsonObj.optString("joinTime"));
            setType(jsonObj.optInt("type"));
            // When userInfo is absent, data stays null and user is still read.
            JSONArray array = jsonObj.optJSONArray("userInfo");
            List<UserInfoMessage> list = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                UserInfoMessage userInfo = new UserInfoMessage();
                JSONObject jsonObject = array.getJSONObject(i);
                // getString throws when nickname or userId is missing. Control then jumps to the
                // catch, so data and the user info stay unset while the earlier fields are kept.
                userInfo.nickname = jsonObject.getString("nickname");
                userInfo.userId = jsonObject.getString("userId");
                list.add(userInfo);
            }
            // A present but empty array gives an empty list, not null.
            setData(array != null ? list : null);
            // parseJsonToUserInfo comes from the base class and is only called when the "user" key
            // exists.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

        } catch (JSONException e) {

        }
    }

    /**
     * Lets a Parcel rebuild a TipMessage through the Parcel constructor below.
     */
    public static final Parcelable.Creator<TipMessage> CREATOR = new Parcelable.Creator<TipMessage>() {

        @Override
        public TipMessage createFromParcel(Parcel source) {
            return new TipMessage(source);
        }

        @Override
        public TipMessage[] newArray(int size) {
            return new TipMessage[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: operatorUserId, operation, data, msgInfo,
     * extra, joinTime, type, then user info. Changing one side without the other misaligns every
     * later field.
     */
    public TipMessage(Parcel in) {
        operatorUserId = ParcelUtils.readFromParcel(in);
        operation = ParcelUtils.readFromParcel(in);
        data = ParcelUtils.readListFromParcel(in, UserInfoMessage.class);
        msgInfo = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        joinTime = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readIntFromParcel(in);
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, operatorUserId);
        ParcelUtils.writeToParcel(dest, operation);
        ParcelUtils.writeListToParcel(dest, data);
        ParcelUtils.writeToParcel(dest, msgInfo);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, joinTime);
        ParcelUtils.writeToParcel(dest, type);
        // The user info is written last, matching the final read in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

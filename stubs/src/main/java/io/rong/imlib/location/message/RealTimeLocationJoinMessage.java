// Stand-in for RongCloud IMLib: someone joined real-time location sharing "RC:RLJoin".
package io.rong.imlib.location.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:RLJoin", flag = MessageTag.NONE)
public class RealTimeLocationJoinMessage extends MessageContent {
    private String message;

    public RealTimeLocationJoinMessage() {
    }

    public RealTimeLocationJoinMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(utf8(data));
            readBaseJson(json);
            message = json.optString("message", null);
        } catch (JSONException ignored) {
        }
    }

    public static RealTimeLocationJoinMessage obtain(String message) {
        RealTimeLocationJoinMessage m = new RealTimeLocationJoinMessage();
        m.message = message;
        return m;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            putBaseJson(json);
            json.putOpt("message", message);
        } catch (JSONException e) {
            return null;
        }
        return bytes(json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<RealTimeLocationJoinMessage> CREATOR = new Creator<RealTimeLocationJoinMessage>() {
        @Override
        public RealTimeLocationJoinMessage createFromParcel(Parcel source) {
            return new RealTimeLocationJoinMessage(source.createByteArray());
        }

        @Override
        public RealTimeLocationJoinMessage[] newArray(int size) {
            return new RealTimeLocationJoinMessage[size];
        }
    };
}

// Stand-in for RongCloud IMLib: divider shown above older history "RC:HistoryDivider".
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:HistoryDivider", flag = MessageTag.NONE)
public class HistoryDividerMessage extends MessageContent {
    private String message;

    public HistoryDividerMessage() {
    }

    public HistoryDividerMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(utf8(data));
            readBaseJson(json);
            message = json.optString("message", null);
        } catch (JSONException ignored) {
        }
    }

    public static HistoryDividerMessage obtain(String message) {
        HistoryDividerMessage m = new HistoryDividerMessage();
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

    public static final Creator<HistoryDividerMessage> CREATOR = new Creator<HistoryDividerMessage>() {
        @Override
        public HistoryDividerMessage createFromParcel(Parcel source) {
            return new HistoryDividerMessage(source.createByteArray());
        }

        @Override
        public HistoryDividerMessage[] newArray(int size) {
            return new HistoryDividerMessage[size];
        }
    };
}

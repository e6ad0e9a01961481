// Stand-in for RongCloud IMLib: GIF message "RC:GIFMsg".
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:GIFMsg", flag = MessageTag.ISCOUNTED)
public class GIFMessage extends MediaMessageContent {
    private int width;
    private int height;

    public GIFMessage() {
    }

    public GIFMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(utf8(data));
            readMediaJson(json);
            width = json.optInt("width");
            height = json.optInt("height");
        } catch (JSONException ignored) {
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            putMediaJson(json);
            json.put("width", width);
            json.put("height", height);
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

    public static final Creator<GIFMessage> CREATOR = new Creator<GIFMessage>() {
        @Override
        public GIFMessage createFromParcel(Parcel source) {
            return new GIFMessage(source.createByteArray());
        }

        @Override
        public GIFMessage[] newArray(int size) {
            return new GIFMessage[size];
        }
    };
}

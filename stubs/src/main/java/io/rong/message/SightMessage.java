// Stand-in for RongCloud IMLib: short video message "RC:SightMsg".
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED)
public class SightMessage extends MediaMessageContent {
    private Uri thumbUri;
    private int duration;
    private long size;

    public SightMessage() {
    }

    public SightMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(utf8(data));
            readMediaJson(json);
            thumbUri = uri(json.optString("thumbUri", null));
            duration = json.optInt("duration");
            size = json.optLong("size");
        } catch (JSONException ignored) {
        }
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            putMediaJson(json);
            json.putOpt("thumbUri", str(thumbUri));
            json.put("duration", duration);
            json.put("size", size);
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

    public static final Creator<SightMessage> CREATOR = new Creator<SightMessage>() {
        @Override
        public SightMessage createFromParcel(Parcel source) {
            return new SightMessage(source.createByteArray());
        }

        @Override
        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };
}

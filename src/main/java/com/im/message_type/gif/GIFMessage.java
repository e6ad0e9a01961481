/*
 * Carries a GIF chat message as JSON. The byte constructor parses a payload and encode writes one
 * back. The Parcelable methods pass the same JSON bytes, so stored payloads and parcels share one
 * format. The base class's media helpers run before this class's own keys "content", "size",
 * "width" and "height". The local and remote URIs are kept by the base class and reached through
 * thin wrappers. obtain fills only base64, the local URI and size, so width and height stay 0
 * until their setters run.
 */
package com.im.message_type.gif;

import android.os.Parcel;
import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.message.MediaMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A GIF message: the local file, the uploaded URL, a base64 first frame, its size and dimensions.
 */
@MessageTag(value = "ZX:GIFMsg", flag = MessageTag.ISCOUNTED)
public class GIFMessage extends MediaMessageContent {
    /**
     * First frame as base64 text, written under the key "content". A missing value comes back null
     * because optString falls back to null and putOpt leaves null values out, so an absent field
     * stays absent across a round trip.
     */
    private String base64;
    private String size;
    private int width;
    private int height;

    public GIFMessage() {
    }

    public GIFMessage(byte[] data) {
        // If the payload fails to parse, every field keeps its default (null strings, 0
        // dimensions) and nothing is thrown.
        try {
            JSONObject json = new JSONObject(utf8(data));
            readMediaJson(json);
            base64 = json.optString("content", null);
            size = json.optString("size", null);
            // optInt gives 0 when the key is missing or not numeric, the same value an unset
            // dimension is encoded with.
            width = json.optInt("width");
            height = json.optInt("height");
        } catch (JSONException ignored) {
        }
    }

    public static GIFMessage obtain(String base64, Uri localUri, String size) {
        GIFMessage m = new GIFMessage();
        m.base64 = base64;
        m.setLocalPath(localUri);
        m.size = size;
        return m;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Uri getLocalUri() {
        return getLocalPath();
    }

    public void setLocalUri(Uri localUri) {
        setLocalPath(localUri);
    }

    public Uri getRemoteUri() {
        return getMediaUrl();
    }

    public void setRemoteUri(Uri remoteUri) {
        setMediaUrl(remoteUri);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            putMediaJson(json);
            json.putOpt("content", base64);
            json.putOpt("size", size);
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
        // The parcel holds exactly the encode() bytes, which CREATOR reads back through the byte
        // constructor.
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

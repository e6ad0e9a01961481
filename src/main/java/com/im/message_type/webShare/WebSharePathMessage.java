/*
 * Carries a shared web page as JSON, with the keys "name", "url" and "imageBase64" after the base
 * class's fields. The byte constructor and CREATOR parse what encode and writeToParcel produce.
 * getPushContent builds the notification line from the title alone. obtain sets all three fields
 * plus the extra string.
 */
package com.im.message_type.webShare;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shared web page: its title, URL and a base64 preview image.
 */
@MessageTag(value = "ZX:WebShareMsg", flag = MessageTag.ISCOUNTED)
public class WebSharePathMessage extends MessageContent {
    private String name;
    private String url;
    private String imageBase64;

    public WebSharePathMessage() {
    }

    public WebSharePathMessage(byte[] data) {
        // Absent keys come back null, and a payload that fails to parse leaves all three fields
        // null.
        try {
            JSONObject json = new JSONObject(utf8(data));
            readBaseJson(json);
            name = json.optString("name", null);
            url = json.optString("url", null);
            imageBase64 = json.optString("imageBase64", null);
        } catch (JSONException ignored) {
        }
    }

    public static WebSharePathMessage obtain(String name, String url, String imageBase64, String extra) {
        WebSharePathMessage m = new WebSharePathMessage();
        m.name = name;
        m.url = url;
        m.imageBase64 = imageBase64;
        m.setExtra(extra);
        return m;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    /** The notification text for the receiver. */
    public String getPushContent() {
        // A null title gives just the "[链接] " prefix, while a title of "News" gives "[链接] News".
        // The URL is never included.
        return "[链接] " + (name == null ? "" : name);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            putBaseJson(json);
            json.putOpt("name", name);
            json.putOpt("url", url);
            // A null image is left out of the JSON, so receivers see no key rather than an empty
            // string.
            json.putOpt("imageBase64", imageBase64);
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
        // The parcel carries the encode() JSON, which CREATOR reads back through the byte
        // constructor.
        dest.writeByteArray(encode());
    }

    public static final Creator<WebSharePathMessage> CREATOR = new Creator<WebSharePathMessage>() {
        @Override
        public WebSharePathMessage createFromParcel(Parcel source) {
            return new WebSharePathMessage(source.createByteArray());
        }

        @Override
        public WebSharePathMessage[] newArray(int size) {
            return new WebSharePathMessage[size];
        }
    };
}

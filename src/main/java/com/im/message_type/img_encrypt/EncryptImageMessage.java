/*
 * Carries an encrypted-image chat message as JSON, using the same pairing as the other media
 * messages: the byte constructor and CREATOR read what encode and writeToParcel write. Its own
 * keys are "thumUri", "isFull" and "content", handled after the base class's media fields. The
 * local path and remote URL belong to the base class and are exposed as getLocalUri and
 * getRemoteUri. obtain sets the thumbnail, the local file and the full flag, but neither base64
 * nor a remote URL.
 */
package com.im.message_type.img_encrypt;

import android.os.Parcel;
import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.message.MediaMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An encrypted image message: thumbnail, local file and the uploaded (encrypted) image's URL.
 */
@MessageTag(value = "ZX:EncryptImgMsg", flag = MessageTag.ISCOUNTED)
public class EncryptImageMessage extends MediaMessageContent {
    /**
     * Held as a Uri but stored as its string form, so decoding rebuilds it with Uri.parse. A null
     * URI is left out of the JSON and comes back null.
     */
    private Uri thumUri;
    /**
     * Written as "isFull"; a payload without that key decodes as false.
     */
    private boolean full;
    private String base64;

    public EncryptImageMessage() {
    }

    public EncryptImageMessage(byte[] data) {
        // If the text is not valid JSON, no field is assigned: the thumbnail and base64 stay null
        // and full stays false.
        try {
            JSONObject json = new JSONObject(utf8(data));
            readMediaJson(json);
            String thumUriText = json.optString("thumUri", null);
            thumUri = thumUriText == null ? null : Uri.parse(thumUriText);
            full = json.optBoolean("isFull");
            base64 = json.optString("content", null);
        } catch (JSONException ignored) {
        }
    }

    public static EncryptImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        EncryptImageMessage m = new EncryptImageMessage();
        m.thumUri = thumUri;
        m.setLocalPath(localUri);
        m.full = isFull;
        return m;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public void setThumUri(Uri thumUri) {
        this.thumUri = thumUri;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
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
            json.putOpt("thumUri", thumUri == null ? null : thumUri.toString());
            json.put("isFull", full);
            json.putOpt("content", base64);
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
        // Parcelling reuses the encode() JSON, so a parcel carries the same keys as a stored
        // payload.
        dest.writeByteArray(encode());
    }

    public static final Creator<EncryptImageMessage> CREATOR = new Creator<EncryptImageMessage>() {
        @Override
        public EncryptImageMessage createFromParcel(Parcel source) {
            return new EncryptImageMessage(source.createByteArray());
        }

        @Override
        public EncryptImageMessage[] newArray(int size) {
            return new EncryptImageMessage[size];
        }
    };
}

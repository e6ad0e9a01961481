/*
 * Message content sent under the tag ZX:EncryptFileMsg and flagged ISCOUNTED, built on
 * MediaMessageContent, which holds the URL, name and local path. It travels as JSON bytes: encode
 * writes the media fields, then size and type, and the byte[] constructor reads them back in the
 * same way. A parcel carries those same bytes, and obtain fills name, size and extension from a
 * local file.
 */
package com.im.message_type.file_encrypt;

import android.os.Parcel;
import android.net.Uri;

import java.io.File;

import io.rong.imlib.MessageTag;
import io.rong.message.MediaMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An encrypted file message: the uploaded (encrypted) file's URL, its name, size and type.
 */
@MessageTag(value = "ZX:EncryptFileMsg", flag = MessageTag.ISCOUNTED)
public class EncryptFileMessage extends MediaMessageContent {
    private long size;
    private String type;

    public EncryptFileMessage() {
    }

    /**
     * Malformed JSON is swallowed, leaving size 0, type null and whatever media fields were read
     * before the failure.
     */
    public EncryptFileMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(utf8(data));
            readMediaJson(json);
            size = json.optLong("size");
            // The null fallback keeps type null when the key is absent instead of using an empty
            // string.
            type = json.optString("type", null);
        } catch (JSONException ignored) {
        }
    }

    /** A message for a local file (file:// URI): name, size and type come from the file. */
    public static EncryptFileMessage obtain(Uri localUrl) {
        EncryptFileMessage m = new EncryptFileMessage();
        m.setLocalPath(localUrl);
        // Only a file: URI with a path fills name, size and type; any other URI sets just the
        // local path.
        if (localUrl != null && "file".equals(localUrl.getScheme()) && localUrl.getPath() != null) {
            File file = new File(localUrl.getPath());
            m.setName(file.getName());
            m.size = file.length();
            int dot = file.getName().lastIndexOf('.');
            // The extension is what follows the last dot of the name: "report.final.pdf" gives
            // "pdf", and a name without a dot gives "".
            m.type = dot >= 0 ? file.getName().substring(dot + 1) : "";
        }
        return m;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * An alias for the media URL, where the uploaded file's address is kept.
     */
    public Uri getFileUrl() {
        return getMediaUrl();
    }

    public void setFileUrl(Uri fileUrl) {
        setMediaUrl(fileUrl);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            putMediaJson(json);
            // size is always written, 0 when unset, while putOpt leaves type out when it is null.
            json.put("size", size);
            json.putOpt("type", type);
        } catch (JSONException e) {
            // A JSON failure yields null instead of partial bytes.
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
        // The parcel carries only the encoded JSON, which createFromParcel passes to the byte[]
        // constructor, so a field encode does not write is lost in transit.
        dest.writeByteArray(encode());
    }

    public static final Creator<EncryptFileMessage> CREATOR = new Creator<EncryptFileMessage>() {
        @Override
        public EncryptFileMessage createFromParcel(Parcel source) {
            return new EncryptFileMessage(source.createByteArray());
        }

        @Override
        public EncryptFileMessage[] newArray(int size) {
            return new EncryptFileMessage[size];
        }
    };
}

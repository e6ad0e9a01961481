// Stand-in for RongCloud IMLib: file message "RC:FileMsg".
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends MediaMessageContent {
    private long size;
    private String type;

    public FileMessage() {
    }

    public FileMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(utf8(data));
            readMediaJson(json);
            size = json.optLong("size");
            type = json.optString("type", null);
        } catch (JSONException ignored) {
        }
    }

    /** A file message for a local file (file:// URI): name and size come from the file. */
    public static FileMessage obtain(Uri localUrl) {
        FileMessage m = new FileMessage();
        m.setLocalPath(localUrl);
        if (localUrl != null && "file".equals(localUrl.getScheme()) && localUrl.getPath() != null) {
            File file = new File(localUrl.getPath());
            m.setName(file.getName());
            m.size = file.length();
            int dot = file.getName().lastIndexOf('.');
            m.type = dot >= 0 ? file.getName().substring(dot + 1) : "";
        }
        return m;
    }

    public Uri getFileUrl() {
        return getMediaUrl();
    }

    public void setFileUrl(Uri fileUrl) {
        setMediaUrl(fileUrl);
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

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            putMediaJson(json);
            json.put("size", size);
            json.putOpt("type", type);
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

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel source) {
            return new FileMessage(source.createByteArray());
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}

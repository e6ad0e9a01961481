/*
 * Carries a video chat message as JSON: local path, video URL, duration, size and thumbnail under
 * this class's own keys, after the base class's media fields. The byte constructor and CREATOR
 * read what encode and writeToParcel write, so parcels and payloads share one format. Duration and
 * size are kept as text exactly as given and are never parsed. obtain fills every field and also
 * hands the name and extra to the base class setters.
 */
package com.im.message_type.video;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.message.MediaMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video message: the video's uploaded URL and local path, its name, size, duration and a thumbnail (base64 or URL).
 */
@MessageTag(value = "ZX:VideoMsg", flag = MessageTag.ISCOUNTED)
public class VideoMessage extends MediaMessageContent {
    /**
     * This class's own copy of the local path, stored under "localPath". It is separate from the
     * base class's local path, which obtain leaves unset.
     */
    private String local;
    private String videoUrl;
    private String duration;
    private String size;
    /**
     * Stored and returned unchanged; nothing in this class decodes or loads it.
     */
    private String thumbnailImage;

    public VideoMessage() {
    }

    public VideoMessage(byte[] data) {
        // Missing keys decode as null because optString falls back to null. If the text is not
        // valid JSON, every field stays null.
        try {
            JSONObject json = new JSONObject(utf8(data));
            readMediaJson(json);
            local = json.optString("localPath", null);
            videoUrl = json.optString("videoUrl", null);
            duration = json.optString("duration", null);
            size = json.optString("size", null);
            thumbnailImage = json.optString("thumbnailImage", null);
        } catch (JSONException ignored) {
        }
    }

    public static VideoMessage obtain(String localPath, String videoUrl, String duration, String name, String size,
                                      String thumbnailImage, String extra) {
        VideoMessage m = new VideoMessage();
        m.local = localPath;
        m.videoUrl = videoUrl;
        m.duration = duration;
        m.setName(name);
        m.size = size;
        m.thumbnailImage = thumbnailImage;
        m.setExtra(extra);
        return m;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            putMediaJson(json);
            // putOpt skips null values, so unset fields are left out of the JSON rather than
            // written as JSON null.
            json.putOpt("localPath", local);
            json.putOpt("videoUrl", videoUrl);
            json.putOpt("duration", duration);
            json.putOpt("size", size);
            json.putOpt("thumbnailImage", thumbnailImage);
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
        // The parcel holds the encode() JSON bytes, and CREATOR hands them to the byte
        // constructor.
        dest.writeByteArray(encode());
    }

    public static final Creator<VideoMessage> CREATOR = new Creator<VideoMessage>() {
        @Override
        public VideoMessage createFromParcel(Parcel source) {
            return new VideoMessage(source.createByteArray());
        }

        @Override
        public VideoMessage[] newArray(int size) {
            return new VideoMessage[size];
        }
    };
}

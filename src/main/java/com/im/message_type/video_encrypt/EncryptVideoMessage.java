/*
 * Holds a video message's local path, remote URL, duration, name, size, thumbnail and extra text,
 * and converts them to and from the two forms the messaging library uses. encode() and the byte[]
 * constructor handle UTF-8 JSON bytes, while writeToParcel(), the Parcel constructor and CREATOR
 * handle an Android Parcel. The tag registers the type as persisted and counted. The field
 * constructor and obtain() build an outgoing message and also set the inherited local Uri, which
 * the two decoding constructors leave untouched. Every field is a plain string and none is
 * checked.
 */
package com.im.message_type.video_encrypt;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.message.MediaMessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil;
import util.StringUtils;

/**
 * 加密视频的消息模板类。
 * 包括 localPath, videoUrl, duration, name, size, thumbnailImage, extra
 */
@MessageTag(value = "ZX:EncryptVideoMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class EncryptVideoMessage extends MediaMessageContent {

    /**
     * 本地存放路径。
     */
    private String localPath;


    /**
     * 网络地址。
     */
    private String videoUrl;

    /**
     * 视频时间长度。
     */
    private String duration;

    private String name;
    /**
     * Byte count kept as text; the item provider passes it to Long.parseLong, so it must be empty
     * or a decimal number.
     */
    private String size;


    private String thumbnailImage;


    /**
     * 用户自定义消息内容的扩展字段。
     */
    private String extra;



    /**
     * Same as the seven-argument constructor. Every parameter is a String, so swapped arguments
     * still compile.
     */
    public static EncryptVideoMessage obtain(String localPath, String videoUrl, String duration, String name, String size, String thumbnailImage, String extra) {
        return new EncryptVideoMessage(localPath, videoUrl, duration, name, size, thumbnailImage, extra);
    }

    /**
     * EncryptVideoMessage 构造方法。
     *
     *
     * @param localPath   本地视频文件路径。
     * @param duration    视频长度。
     * @param extra       视频扩展字段用户自定义。
     * @param videoUrl    视频远端路径。
     */
    public EncryptVideoMessage(String localPath, String videoUrl, String duration, String name, String size, String thumbnailImage, String extra ) {
        setLocal(localPath);
        if(StringUtils.isEmpty(localPath))
            localPath = "file://zhixin";
        else if(!localPath.startsWith("file://"))
            localPath = "file://" + localPath;
        setLocalPath(Uri.parse(localPath));
        setVideoUrl(videoUrl);
        setDuration(duration);
        setName(name);
        setSize(size);
        setThumbnailImage(thumbnailImage);
        setExtra(extra);
    }

    /**
     * 视频消息的本地存放路径。
     * @return 视频消息的本地存放路径。
     */
    public String getLocal() {
        return localPath;
    }

    /**
     * 设置视频消息的本地存放路径。
     * @param local 本地存放路径。
     */
    public void setLocal(String local) {
        this.localPath = local;
    }


    /**
     * 视频消息的网络地址。
     * @return 视频消息的网络地址。
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * 设置视频消息的网络地址。
     * @param videoUrl 网络地址。
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * 视频消息的时间长度。
     * @return 视频消息的时间长度。
     */
    public String getDuration() {
        return duration;
    }

    /**
     * 设置视频消息的时间长度。
     * @param duration 时间长度。
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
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
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static final Creator<EncryptVideoMessage> CREATOR = new Creator<EncryptVideoMessage>() {

        @Override
        public EncryptVideoMessage createFromParcel(Parcel source) {
            return new EncryptVideoMessage(source);
        }

        @Override
        public EncryptVideoMessage[] newArray(int size) {
            return new EncryptVideoMessage[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        // Empty or null fields are left out of the JSON, so the byte[] constructor's optString
        // reads them back as empty strings rather than null.
        JSONObject jsonObj = new JSONObject();
        try {

            if (!TextUtils.isEmpty(getLocal())) {
                jsonObj.put("localPath", getLocal());
            }

            if (!TextUtils.isEmpty(getVideoUrl())) {
                jsonObj.put("videoUrl", getVideoUrl());
            }

            if (!TextUtils.isEmpty(getDuration())) {
                jsonObj.putOpt("duration", getDuration());
            }

            if (!TextUtils.isEmpty(getName())) {
                jsonObj.putOpt("name", getName());
            }

            if (!TextUtils.isEmpty(getSize())) {
                jsonObj.putOpt("size", getSize());
            }

            if (!TextUtils.isEmpty(getThumbnailImage())) {
                jsonObj.putOpt("thumbnailImage", getThumbnailImage());
            }

            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }

            // User info is nested under "user" only when set; the decoding constructor checks for
            // that key.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

        } catch (JSONException e) {
            // A JSON error is only logged, and the keys put before it are still encoded.
            LogUtil.e("111","2");

        }

        try {
            // UTF-8 must match the charset the byte[] constructor decodes with. Null is returned
            // only if that charset is unsupported.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decoding counterpart of encode(). Missing keys become empty strings through optString. If
     * the bytes are not valid JSON, the exception is swallowed and every field stays null.
     */
    public EncryptVideoMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setLocal(jsonObj.optString("localPath"));
            setVideoUrl(jsonObj.optString("videoUrl"));
            setDuration(jsonObj.optString("duration"));
            setName(jsonObj.optString("name"));
            setSize(jsonObj.optString("size"));
            setThumbnailImage(jsonObj.optString("thumbnailImage"));
            setExtra(jsonObj.optString("extra"));

            // User info is read only when encode() wrote it.
            if (jsonObj.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

        } catch (JSONException e) {

        }

    }

    /**
     * Writes the seven strings in a fixed order that the Parcel constructor reads back in the same
     * order, so adding or reordering a field means changing both. User info is not parcelled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, localPath);
        ParcelUtils.writeToParcel(dest, videoUrl);
        ParcelUtils.writeToParcel(dest, duration);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, size);
        ParcelUtils.writeToParcel(dest, thumbnailImage);
        ParcelUtils.writeToParcel(dest, extra);

    }

    @Override
    public String toString() {
        return "EncryptVideoMessage{" +
                "localPath='" + localPath + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", duration='" + duration + '\'' +
                ", name='" + name + '\'' +
                ", size='" + size + '\'' +
                ", thumbnailImage='" + thumbnailImage + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; CREATOR calls this.
     */
    public EncryptVideoMessage(Parcel in) {
        setLocal(ParcelUtils.readFromParcel(in));
        setVideoUrl(ParcelUtils.readFromParcel(in));
        setDuration(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setSize(ParcelUtils.readFromParcel(in));
        setThumbnailImage(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }
}

/*
 * Defines a chat message content type that carries a sender's identity, a titled rich item (title,
 * digest, links, thumbnail, duration, size, type), self-shot details, a label list and a media
 * list. It converts to and from two forms: JSON bytes through encode() and the byte[] constructor,
 * and an Android Parcel through writeToParcel and the Parcel constructor, reached via CREATOR. The
 * JSON form drops empty strings and null lists, while the decoder turns missing strings into ""
 * and missing lists into empty lists, so a JSON round trip turns nulls into empty values. The
 * Parcel writer and reader must keep exactly the same field order. User info and mention info come
 * from the MessageContent base class and travel in both forms.
 */
package com.im.message_type.freetoshoot;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import greendao.bean.LabelInfo;
import greendao.bean.RichMediaBean;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.DestructionTag;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The MessageTag value is the type name this content is known by in the messaging library, so
 * sender and receiver must use the same string; changing it stops older messages of this kind from
 * matching.
 */
@DestructionTag
@MessageTag(value = "ZX:RichMsg", flag = 3)
public class ZXRichMessage extends MessageContent {

    /**
     * 发送消息者id
     */
    private String operatorUserId;

    /**
     * 发送消息者名称
     */
    private String operatorName;

    /**
     * 发送消息者头像
     */
    private String operatorUrl;

    /**
     * 消息标题
     */
    private String title;

    /**
     * 消息摘要
     */
    private String digest;

    private String url;

    private String skipUrl;

    /**
     * 消息缩略图url
     */
    private String thumbnailImage;

    /**
     * 时长
     */
    private String duration;

    /**
     * 大小
     */
    private String size;

    /**
     * 来信类型
     */
    private String type;

    /**
     * 扩展字段
     */
    private String extra;

    /**
     * 自拍时间
     */
    private String handClapTime;
    /**
     * 自拍地点
     */
    private String handClapLocation;
    /**
     * 自拍消息记录ID
     */
    private String messageInfoId;
    /**
     * 标签列表
     */
    private List<LabelInfo> tagList;

    /**
     * 媒体文本列表
     */
    private List<RichMediaBean> urlList;

    /**
     * Exposed only through getLocal/setLocal, yet written to JSON under the key "localPath" and
     * first in the Parcel.
     */
    private String localPath;

    public String getLocal() {
        return localPath;
    }

    public void setLocal(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Static factory that passes every argument straight to the public constructor in the same
     * order. Note that local comes first, operatorName comes before operatorUserId, and handClapId
     * ends up in the messageInfoId field.
     */
    public static ZXRichMessage obtain(String local, String operatorName, String operatorUserId, String operatorUrl, String title,
                                             String digest, String url, String skipUrl, String thumbnailImage, String duration,
                                             String size, String type,String extra,List<LabelInfo> tagList,String handClapTime,String handClapLocation,String handClapId,List<RichMediaBean> urlList) {

        return new ZXRichMessage(local, operatorName, operatorUserId, operatorUrl, title, digest, url, skipUrl,
                thumbnailImage, duration, size, type,extra,tagList,handClapTime,handClapLocation,handClapId,urlList);

    }

    /**
     * Stores each argument as given, with no checks or defaults. The lists are kept by reference,
     * so later changes to the caller's list show up here. Many adjacent String parameters share
     * one type, so a swapped argument still compiles.
     */
    public ZXRichMessage(String local, String operatorName, String operatorUserId, String operatorUrl, String title,
                                   String digest, String url, String skipUrl, String thumbnailImage, String duration,
                                   String size, String type,String extra,List<LabelInfo> tagList,String handClapTime,String handClapLocation,String handClapId,List<RichMediaBean> urlList) {

        setLocal(local);
        setOperatorName(operatorName);
        setOperatorUserId(operatorUserId);
        setOperatorUrl(operatorUrl);
        setDigest(digest);
        setTitle(title);
        setUrl(url);
        setSkipUrl(skipUrl);
        setThumbnailImage(thumbnailImage);
        setDuration(duration);
        setExtra(extra);
        setSize(size);
        setType(type);
        setLabelList(tagList);
        setHandClapTime(handClapTime);
        setHandClapLocation(handClapLocation);
        setHandClapId(handClapId);
        setUrlList(urlList);

    }

    /**
     * Overrides the base accessors with this class's own field, so the value written under "extra"
     * by encode() is the one held here.
     */
    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public String getOperatorUrl() {
        return operatorUrl;
    }

    public void setOperatorUrl(String operatorUrl) {
        this.operatorUrl = operatorUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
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

    /**
     * Backed by the tagList field, which is serialized under the JSON key "tagList".
     */
    public List<LabelInfo> getLabelList() {
        return tagList;
    }

    public void setLabelList(List<LabelInfo> tagList) {
        this.tagList = tagList;
    }

    public String getHandClapTime() {
        return handClapTime;
    }

    public void setHandClapTime(String handClapTime) {
        this.handClapTime = handClapTime;
    }

    public String getHandClapLocation() {
        return handClapLocation;
    }

    public void setHandClapLocation(String handClapLocation) {
        this.handClapLocation = handClapLocation;
    }

    /**
     * Backed by the messageInfoId field, which is serialized under the JSON key "messageInfoId".
     */
    public String getHandClapId() {
        return messageInfoId;
    }

    public void setHandClapId(String messageInfoId) {
        this.messageInfoId = messageInfoId;
    }

    /**
     * Holds media entries built from RichMediaBean, not plain URL strings; each entry is encoded
     * as an object with nine keys.
     */
    public List<RichMediaBean> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<RichMediaBean> urlList) {
        this.urlList = urlList;
    }

    /**
     * Builds a JSON object field by field. TextUtils.isEmpty treats both null and "" as empty, so
     * such strings are left out. Lists are written whenever they are non-null, so an empty list
     * becomes []. A JSONException is only logged, so whatever was added before it is still
     * serialized. The method returns null only if UTF-8 encoding fails.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(getLocal())) {
                jsonObj.put("localPath", getLocal());
            }

            if (!TextUtils.isEmpty(getOperatorUserId())) {
                jsonObj.put("operatorUserId", getOperatorUserId());
            }

            if (!TextUtils.isEmpty(getOperatorName())) {
                jsonObj.put("operatorName", getOperatorName());
            }

            // Every label entry always gets all three keys, with null replaced by "", because the
            // decoder reads them with getString, which throws when a key is missing.
            if (getLabelList() != null) {
                JSONArray jsonArray = new JSONArray();
                for(LabelInfo labelInfo : getLabelList()){
                    JSONObject tagListObj = new JSONObject();
                    tagListObj.put("tagId", labelInfo.getTagId() != null ? labelInfo.getTagId() : "");
                    tagListObj.put("tagName", labelInfo.getTagName() != null ? labelInfo.getTagName() : "");
                    tagListObj.put("groupId", labelInfo.getGroupId() != null ? labelInfo.getGroupId() : "");
                    jsonArray.put(tagListObj);
                }
                // The array is never null here, so putOpt always adds the key.
                jsonObj.putOpt("tagList",jsonArray) ;
            }

            if (!TextUtils.isEmpty(getOperatorUrl())) {
                jsonObj.put("operatorUrl", getOperatorUrl());
            }

            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }

            if (!TextUtils.isEmpty(getTitle())) {
                jsonObj.put("title", getTitle());
            }

            if (!TextUtils.isEmpty(getDigest())) {
                jsonObj.put("digest", getDigest());
            }

            if (!TextUtils.isEmpty(getUrl())) {
                jsonObj.put("url", getUrl());
            }

            if (!TextUtils.isEmpty(getSkipUrl())) {
                jsonObj.put("skipUrl", getSkipUrl());
            }

            if (!TextUtils.isEmpty(getThumbnailImage())) {
                jsonObj.put("thumbnailImage", getThumbnailImage());
            }


            if (!TextUtils.isEmpty(getDuration())) {
                jsonObj.put("duration", getDuration());
            }

            if (!TextUtils.isEmpty(getSize())) {
                jsonObj.put("size", getSize());
            }
            if (!TextUtils.isEmpty(getType())) {
                jsonObj.put("type", getType());
            }
            if (!TextUtils.isEmpty(getHandClapTime())) {
                jsonObj.put("handClapTime", getHandClapTime());
            }
            if (!TextUtils.isEmpty(getHandClapLocation())) {
                jsonObj.put("handClapLocation", getHandClapLocation());
            }
            if (!TextUtils.isEmpty(getHandClapId())) {
                jsonObj.put("messageInfoId", getHandClapId());
            }

            // The same pattern as the label list: each media entry always carries all nine keys,
            // with "" standing in for null.
            if (getUrlList() != null) {
                JSONArray jsonArray = new JSONArray();
                for(RichMediaBean labelInfo : getUrlList()){
                    JSONObject tagListObj = new JSONObject();
                    tagListObj.put("localMediaPath", labelInfo.getLocalMediaPath() != null ? labelInfo.getLocalMediaPath() : "");
                    tagListObj.put("originalMediaUrl", labelInfo.getOriginalMediaUrl() != null ? labelInfo.getOriginalMediaUrl() : "");
                    tagListObj.put("thumbnailMediaUrl", labelInfo.getThumbnailMediaUrl() != null ? labelInfo.getThumbnailMediaUrl() : "");
                    tagListObj.put("mediaName", labelInfo.getMediaName() != null ? labelInfo.getMediaName() : "");
                    tagListObj.put("formType", labelInfo.getFormType() != null ? labelInfo.getFormType() : "");
                    tagListObj.put("mediaType", labelInfo.getMediaType() != null ? labelInfo.getMediaType() : "");
                    tagListObj.put("depict", labelInfo.getDepict() != null ? labelInfo.getDepict() : "");
                    tagListObj.put("duration", labelInfo.getDuration() != null ? labelInfo.getDuration() : "");
                    tagListObj.put("size", labelInfo.getSize() != null ? labelInfo.getSize() : "");
                    jsonArray.put(tagListObj);
                }
                jsonObj.putOpt("urlList",jsonArray) ;
            }
            // User info and mention info are serialized as JSON by the base class and included
            // only when present.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

            if (this.getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", this.getJsonMentionInfo());
            }

        } catch (JSONException e) {
            RLog.e("ZXRichMessage1", "JSONException " + e.getMessage());
        }

        try {
            // The receiving constructor decodes these bytes as UTF-8 too; both sides must use the
            // same charset.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("ZXRichMessage2", "JSONException " + e.getMessage());
        }

        return null;
    }

    /**
     * Decodes the JSON produced by encode(). A payload of 40 × 1024 = 40960 bytes or more is only
     * logged and is still parsed. Parsing errors are logged rather than thrown, so a failed decode
     * leaves a partly filled or empty message instead of failing the caller.
     */
    public ZXRichMessage(byte[] data) {
        String jsonStr = null;

        try {
            if (data != null && data.length >= 40 * 1024) {
                RLog.e("ZXRichMessage12", "AppLinkMessage length is larger than 40KB, length :" + data.length);
            }
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("ZXRichMessage11", "UnsupportedEncodingException ", e);
        }

        try {
            // If this parse or any later getString/getJSONObject throws, control jumps to the
            // catch below. Fields set before that point keep their values, and the rest stay null.
            JSONObject jsonObj = new JSONObject(jsonStr);

            // optString returns "" for a missing key, so every absent string field becomes ""
            // rather than null. encode() then leaves it out again.
            setLocal(jsonObj.optString("localPath"));

            setOperatorUserId(jsonObj.optString("operatorUserId"));

            setOperatorName(jsonObj.optString("operatorName"));

            // encode() leaves out "tagList" when there is no label list
            JSONArray jsonArray = jsonObj.optJSONArray("tagList");
            // The list is non-null once decoding reaches this point, even when the key is absent.
            // For example, a payload with no "tagList" yields an empty list, and re-encoding
            // writes "tagList": [].
            List<LabelInfo> _labelList = new ArrayList<>();
            if(jsonArray != null){
                for(int i = 0; i < jsonArray.length(); i++){
                    LabelInfo labelInfo = new LabelInfo();
                    // getString requires each entry to carry tagId, tagName and groupId. A missing
                    // key throws and skips the rest of decoding, including the media list, user
                    // and mention info.
                    JSONObject tagListObj = jsonArray.getJSONObject(i);
                    labelInfo.setTagId(tagListObj.getString("tagId"));
                    labelInfo.setTagName(tagListObj.getString("tagName"));
                    labelInfo.setGroupId(tagListObj.getString("groupId"));
                    _labelList.add(labelInfo);
                }
            }
            setLabelList(_labelList);
            setOperatorUrl(jsonObj.optString("operatorUrl"));

            setExtra(jsonObj.optString("extra"));

            setTitle(jsonObj.optString("title"));

            setDigest(jsonObj.optString("digest"));

            setUrl(jsonObj.optString("url"));

            setSkipUrl(jsonObj.optString("skipUrl"));

            setThumbnailImage(jsonObj.optString("thumbnailImage"));

            setDuration(jsonObj.optString("duration"));

            setSize(jsonObj.optString("size"));

            setType(jsonObj.optString("type"));

            setHandClapTime(jsonObj.optString("handClapTime"));

            setHandClapLocation(jsonObj.optString("handClapLocation"));

            setHandClapId(jsonObj.optString("messageInfoId"));

            // encode() leaves out "urlList" when there is no media list
            JSONArray jsonArray1 = jsonObj.optJSONArray("urlList");
            List<RichMediaBean> urlList = new ArrayList<>();
            if(jsonArray1 != null){
                for(int i = 0; i < jsonArray1.length(); i++){
                    RichMediaBean richMediaBean = new RichMediaBean();
                    // Each media entry must carry all nine keys. One missing key throws here and
                    // leaves the remaining fields, user and mention info unset.
                    JSONObject tagListObj = jsonArray1.getJSONObject(i);
                    richMediaBean.setLocalMediaPath(tagListObj.getString("localMediaPath"));
                    richMediaBean.setOriginalMediaUrl(tagListObj.getString("originalMediaUrl"));
                    richMediaBean.setThumbnailMediaUrl(tagListObj.getString("thumbnailMediaUrl"));
                    richMediaBean.setMediaName(tagListObj.getString("mediaName"));
                    richMediaBean.setFormType(tagListObj.getString("formType"));
                    richMediaBean.setMediaType(tagListObj.getString("mediaType"));
                    richMediaBean.setDepict(tagListObj.getString("depict"));
                    richMediaBean.setDuration(tagListObj.getString("duration"));
                    richMediaBean.setSize(tagListObj.getString("size"));
                    urlList.add(richMediaBean);
                }
            }
            setUrlList(urlList);

            // Guarded by has() because getJSONObject throws when the key is absent, which would
            // jump to the catch block.
            if (jsonObj.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(this.parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
        } catch (JSONException e) {
            RLog.e("ZXRichMessage3", "JSONException " + e.getMessage());
        }
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel through the Parcel
     * constructor, and to allocate typed arrays.
     */
    public static final Parcelable.Creator<ZXRichMessage> CREATOR = new Parcelable.Creator<ZXRichMessage>() {

        @Override
        public ZXRichMessage createFromParcel(Parcel source) {
            return new ZXRichMessage(source);
        }

        @Override
        public ZXRichMessage[] newArray(int size) {
            return new ZXRichMessage[size];
        }
    };

    /**
     * The write order is a contract with the Parcel constructor: 16 strings, then the label list,
     * then the media list, then user info, then mention info. It differs from both the JSON key
     * order and the public constructor's argument order. Adding, removing or reordering a line
     * here without the matching change in the reader shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeToParcel(dest, localPath);
        ParcelUtils.writeToParcel(dest, operatorUserId);
        ParcelUtils.writeToParcel(dest, operatorName);
        ParcelUtils.writeToParcel(dest, operatorUrl);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, digest);
        ParcelUtils.writeToParcel(dest, url);
        ParcelUtils.writeToParcel(dest, skipUrl);
        ParcelUtils.writeToParcel(dest, thumbnailImage);
        ParcelUtils.writeToParcel(dest, duration);
        ParcelUtils.writeToParcel(dest, size);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, getHandClapTime());
        ParcelUtils.writeToParcel(dest, getHandClapLocation());
        ParcelUtils.writeToParcel(dest, getHandClapId());
        // Both lists are written after all the strings. The reader must read them with their
        // element classes in this same order.
        ParcelUtils.writeListToParcel(dest,getLabelList());
        ParcelUtils.writeListToParcel(dest,getUrlList());
        // User info and mention info belong to the base class and come last, so the reader
        // finishes with them.
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. Each setter consumes the next
     * value in the Parcel, so the order of these lines is what matches data to fields.
     */
    public ZXRichMessage(Parcel in) {

        setLocal(ParcelUtils.readFromParcel(in));
        setOperatorUserId(ParcelUtils.readFromParcel(in));
        setOperatorName(ParcelUtils.readFromParcel(in));
        setOperatorUrl(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setTitle(ParcelUtils.readFromParcel(in));
        setDigest(ParcelUtils.readFromParcel(in));
        setUrl(ParcelUtils.readFromParcel(in));
        setSkipUrl(ParcelUtils.readFromParcel(in));
        setThumbnailImage(ParcelUtils.readFromParcel(in));
        setDuration(ParcelUtils.readFromParcel(in));
        setSize(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readFromParcel(in));
        setHandClapTime(ParcelUtils.readFromParcel(in));
        setHandClapLocation(ParcelUtils.readFromParcel(in));
        setHandClapId(ParcelUtils.readFromParcel(in));
        // The element class passed here must match what was written; LabelInfo comes before
        // RichMediaBean, as in writeToParcel.
        setLabelList(ParcelUtils.readListFromParcel(in,LabelInfo.class));
        setUrlList(ParcelUtils.readListFromParcel(in,RichMediaBean.class));

        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }
}

/*
 * Defines a chat message that packs a set of messages into one card: a link to the full record, a
 * conversation type, a list of names, a list of summary lines and a message count. It also carries
 * the base class's extra text, user, mention and burn-after-read settings. encode writes these as
 * a UTF-8 JSON object and the byte[] constructor reads the same keys back, so both must agree on
 * key names. The Parcel constructor and writeToParcel move the same fields in one fixed order that
 * both sides must share. obtain is the shortcut for building an outgoing instance.
 */
package com.im.message_type.combine;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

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

@DestructionTag
@MessageTag(value = "ZX:CombineMsg", flag = 3)
public class ZXCombineMessage extends MessageContent {
    public static final String TAG = "ZXCombineMessage";

    /**
     * Parcelable hook that delegates to the Parcel constructor, so any change to field order must
     * be made there and in writeToParcel together.
     */
    public static final Parcelable.Creator<ZXCombineMessage> CREATOR = new Parcelable.Creator<ZXCombineMessage>() {

        @Override
        public ZXCombineMessage createFromParcel(Parcel source) {
            return new ZXCombineMessage(source);
        }

        @Override
        public ZXCombineMessage[] newArray(int size) {
            return new ZXCombineMessage[size];
        }
    };

    private String remoteUrl;
    private int conversationType;
    /**
     * Stays null unless set or present in the JSON; encode omits a null list, but an empty list is
     * still written as [] and decodes back as empty, not null.
     */
    private List<String> nameList;
    private List<String> summaryList;
    /**
     * Defaults to 0 when the JSON lacks the key.
     */
    private int messageCount;


    /**
     * Fills every field through its setter, including the base class's extra. The lists are stored
     * by reference, so later edits to the caller's lists show up in this message.
     */
    public static ZXCombineMessage obtain(String content, String remoteUrl, int conversationType, List<String> nameList, List<String> summaryList, int messageCount, String extra) {
        ZXCombineMessage model = new ZXCombineMessage();
        model.setRemoteUrl(remoteUrl);
        model.setConversationType(conversationType);
        model.setNameList(nameList);
        model.setSummaryList(summaryList);
        model.setMessageCount(messageCount);
        model.setExtra(extra);
        model.setContent(content);

        return model;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public List<String> getSummaryList() {
        return summaryList;
    }

    public void setSummaryList(List<String> summaryList) {
        this.summaryList = summaryList;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    /**
     * Read back by the item provider as the fallback title when the name list is too short.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null or empty strings are left out entirely, so after decoding those fields stay
            // null rather than becoming "".
            if (!TextUtils.isEmpty(this.getRemoteUrl())) {
                jsonObject.put("remoteUrl", this.getRemoteUrl());
            }
            if (!TextUtils.isEmpty(this.getExtra())) {
                jsonObject.put("extra", this.getExtra());
            }
            if (!TextUtils.isEmpty(this.getContent())) {
                jsonObject.put("content", this.getContent());
            }
            // putOpt with a non-null array always adds the key, even for an empty list.
            if (this.getNameList() != null) {
                JSONArray nameList = new JSONArray(this.getNameList());
                jsonObject.putOpt("nameList", nameList);

            }
            if (this.getSummaryList() != null) {
                JSONArray summaryList = new JSONArray(this.getSummaryList());
                jsonObject.putOpt("summaryList", summaryList);
            }
            // Both ints are written unconditionally, so a 0 count or type still appears in the
            // JSON.
            jsonObject.put("conversationType", this.getConversationType());
            jsonObject.put("messageCount", this.getMessageCount());


            // User and mention data come from the base class's JSON helpers and are omitted when
            // those return null.
            if (this.getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }
            if (this.getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", this.getJsonMentionInfo());
            }

            //阅后即焚
            jsonObject.put("isBurnAfterRead", this.isDestruct());
            // The duration is written even when burn-after-read is off.
            jsonObject.put("burnDuration", this.getDestructTime());
        } catch (JSONException e) {
            // Only logged: keys put before the failure stay in the object and are still encoded
            // below.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
        // Reached only when UTF-8 encoding is refused by the platform.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every field at its default; obtain and the decoders fill them afterwards.
     */
    protected ZXCombineMessage() {
    }

    /**
     * Decodes the JSON produced by encode; any key that is absent leaves its field at the default.
     */
    public ZXCombineMessage(byte[] bytes) {
        String jsonStr = null;
        try {
            // 40 KB
            if (bytes != null && bytes.length >= 40960) {
                // The 40960-byte limit (40 × 1024) is only logged; decoding continues regardless
                // of size.
                RLog.e(TAG, "ZXCombineMessage length is larger than 40KB, length :" + bytes.length);
            }
            jsonStr = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException ", e);
        }
        try {
            // On a JSONException decoding stops at the failing key; fields read before it keep
            // their values, and later ones stay at their defaults.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("remoteUrl")) {
                this.setRemoteUrl(jsonObject.getString("remoteUrl"));
            }
            if (jsonObject.has("extra")) {
                this.setExtra(jsonObject.getString("extra"));
            }

            if (jsonObject.has("content")) {
                this.setContent(jsonObject.getString("content"));
            }

            if (jsonObject.has("nameList")) {
                List<String> nameList = new ArrayList<>();
                JSONArray array = jsonObject.getJSONArray("nameList");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // Each element goes through toString, so numbers or nested objects become
                        // their text form instead of failing.
                        nameList.add(array.get(i).toString());

                    }
                }
                this.setNameList(nameList);

            }
            if (jsonObject.has("summaryList")) {
                List<String> summaryList = new ArrayList<>();
                JSONArray array = jsonObject.getJSONArray("summaryList");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        summaryList.add(array.get(i).toString());

                    }
                }
                this.setSummaryList(summaryList);

            }


            if (jsonObject.has("conversationType")) {
                // getInt also accepts a numeric string, but throws for other values and ends
                // decoding there.
                this.setConversationType(jsonObject.getInt("conversationType"));
            }
            if (jsonObject.has("messageCount")) {
                this.setMessageCount(jsonObject.getInt("messageCount"));
            }

            if (jsonObject.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }

            if (jsonObject.has("mentionedInfo")) {
                this.setMentionedInfo(this.parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            }

            // Both burn-after-read fields are restored only when present, so older payloads
            // without them keep the base class defaults.
            if (jsonObject.has("isBurnAfterRead")) {
                this.setDestruct(jsonObject.getBoolean("isBurnAfterRead"));
            }

            if (jsonObject.has("burnDuration")) {
                this.setDestructTime(jsonObject.getLong("burnDuration"));
            }

        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Reads in exactly writeToParcel's order; shifting any single read or write misaligns every
     * field after it.
     */
    public ZXCombineMessage(Parcel in) {
        setRemoteUrl(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setConversationType(ParcelUtils.readIntFromParcel(in));
        setNameList(ParcelUtils.readListFromParcel(in, String.class));
        setSummaryList(ParcelUtils.readListFromParcel(in, String.class));
        setMessageCount(ParcelUtils.readIntFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        // The boolean travels as an int, where 1 means true and any other value means false.
        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getRemoteUrl());
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getConversationType());
        ParcelUtils.writeListToParcel(dest, getNameList());
        ParcelUtils.writeListToParcel(dest, getSummaryList());
        ParcelUtils.writeToParcel(dest, getMessageCount());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        // Written as 1 or 0 to match the int-based read in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
        // Content goes last, so it must also be read last.
        ParcelUtils.writeToParcel(dest, getContent());
    }
}

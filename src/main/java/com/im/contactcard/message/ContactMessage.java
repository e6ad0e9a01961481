package com.im.contactcard.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A contact card: the shared user's id, name and portrait, and who shared it.
 */
@MessageTag(value = "ZX:CardMsg", flag = MessageTag.ISCOUNTED)
public class ContactMessage extends MessageContent {
    private String id;
    private String name;
    private String portraitUri;
    private String sendUserId;
    private String sendUserName;

    public ContactMessage() {
    }

    public ContactMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(utf8(data));
            readBaseJson(json);
            id = json.optString("userId", null);
            name = json.optString("name", null);
            portraitUri = json.optString("portraitUri", null);
            sendUserId = json.optString("sendUserId", null);
            sendUserName = json.optString("sendUserName", null);
        } catch (JSONException ignored) {
        }
    }

    public static ContactMessage obtain(String userId, String name, String portraitUri, String sendUserId, String sendUserName,
                                        String extra) {
        ContactMessage m = new ContactMessage();
        m.id = userId;
        m.name = name;
        m.portraitUri = portraitUri;
        m.sendUserId = sendUserId;
        m.sendUserName = sendUserName;
        m.setExtra(extra);
        return m;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            putBaseJson(json);
            json.putOpt("userId", id);
            json.putOpt("name", name);
            json.putOpt("portraitUri", portraitUri);
            json.putOpt("sendUserId", sendUserId);
            json.putOpt("sendUserName", sendUserName);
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

    public static final Creator<ContactMessage> CREATOR = new Creator<ContactMessage>() {
        @Override
        public ContactMessage createFromParcel(Parcel source) {
            return new ContactMessage(source.createByteArray());
        }

        @Override
        public ContactMessage[] newArray(int size) {
            return new ContactMessage[size];
        }
    };
}

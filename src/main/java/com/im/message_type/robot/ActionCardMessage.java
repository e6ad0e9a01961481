/*
 * Carries a robot's action card as JSON: title, image URL, link, text and a list of buttons, after
 * the base class's own fields. The byte constructor and CREATOR parse what encode and
 * writeToParcel produce, so parcels and stored payloads share one format. The button list is the
 * one field that is not a plain JSON value. It goes through Gson as text under "btnList" and is
 * parsed back into BtnData objects. obtain also passes the extra string to the base class.
 */
package com.im.message_type.robot;

import android.os.Parcel;

import cache.bean.BtnData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A robot's action card: title, image, text, a link and a row of buttons.
 */
@MessageTag(value = "ZX:ActionCardMsg", flag = MessageTag.ISCOUNTED)
public class ActionCardMessage extends MessageContent {
    private String title;
    private String imgUrl;
    private String messageLink;
    private String content;
    /**
     * Null when the payload has no "btnList". encode then leaves the key out, so null survives a
     * round trip instead of becoming an empty list.
     */
    private List<BtnData> btnList;

    public ActionCardMessage() {
    }

    public ActionCardMessage(byte[] data) {
        // If the text is not valid JSON, no field is assigned and all of them stay null.
        try {
            JSONObject json = new JSONObject(utf8(data));
            readBaseJson(json);
            title = json.optString("title", null);
            imgUrl = json.optString("imgUrl", null);
            messageLink = json.optString("messageLink", null);
            content = json.optString("content", null);
            btnList = readBtnList(json.optString("btnList", null));
        } catch (JSONException ignored) {
        }
    }

    public static ActionCardMessage obtain(String title, String imgUrl, String extra, String messageLink, String content,
                                           List<BtnData> btnList) {
        ActionCardMessage m = new ActionCardMessage();
        m.title = title;
        m.imgUrl = imgUrl;
        m.setExtra(extra);
        m.messageLink = messageLink;
        m.content = content;
        m.btnList = btnList;
        return m;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMessageLink() {
        return messageLink;
    }

    public void setMessageLink(String messageLink) {
        this.messageLink = messageLink;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<BtnData> getBtnList() {
        return btnList;
    }

    public void setBtnList(List<BtnData> btnList) {
        this.btnList = btnList;
    }

    /**
     * The TypeToken gives Gson the element type, so it builds BtnData objects rather than generic
     * maps. Null text gives a null list, not an empty one.
     */
    private static List<BtnData> readBtnList(String json) {
        return json == null ? null : new Gson().<List<BtnData>>fromJson(json, new TypeToken<List<BtnData>>() {
        }.getType());
    }

    /**
     * The list is serialized to a JSON string and stored as a string value, so the payload holds
     * the buttons as quoted text rather than as a nested array.
     */
    private static String writeBtnList(List<BtnData> list) {
        return list == null ? null : new Gson().toJson(list);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            putBaseJson(json);
            json.putOpt("title", title);
            json.putOpt("imgUrl", imgUrl);
            json.putOpt("messageLink", messageLink);
            json.putOpt("content", content);
            json.putOpt("btnList", writeBtnList(btnList));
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
        // Parcelling reuses the JSON from encode, including the button list in its text form.
        dest.writeByteArray(encode());
    }

    public static final Creator<ActionCardMessage> CREATOR = new Creator<ActionCardMessage>() {
        @Override
        public ActionCardMessage createFromParcel(Parcel source) {
            return new ActionCardMessage(source.createByteArray());
        }

        @Override
        public ActionCardMessage[] newArray(int size) {
            return new ActionCardMessage[size];
        }
    };
}

/*
 * Carries a shared in-app link card as chat message content: ten string fields plus the base
 * class's user, mention and burn-after-read state. encode() writes them as a UTF-8 JSON object,
 * and the byte[] constructor reads the same keys back into the setters. writeToParcel and the
 * Parcel constructor move the same state in one fixed order, and CREATOR uses that constructor.
 * The type code in linkType drives getPushContent here and picks the card layout in the item
 * provider. Instances are also built from plain values through obtain or the field constructor.
 */
package com.im.message_type.link;

import android.os.Parcel;
import android.os.Parcelable;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the name this content type travels under, so sender and receiver need the same
 * string for a payload to be matched to this class.
 */
@DestructionTag()
@MessageTag(value = "ZX:AppLinkMsg", flag = 3)
public class AppLinkMessage extends MessageContent {

    private String linkTitle;
    private String linkLogo;
    private String linkPath;
//    1:工作汇报
//    2:项目
//    3:审批
//    4:请假
//    5:智文
//    6:智邮
//    7:同事圈
    private String linkType;
    private String linkStyle;
    private String linkOwner;
    private String linkPeriod;
    private String linkDes;
    private String linkContent;
    /**
     * Shadows the base class's extra storage through the overrides below, so encode, the parcel
     * methods and getExtra all use this field.
     */
    private String extra;

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }
    
    @Override
    public String getExtra() {
        return extra;
    }

    /**
     * Null fields are written as empty strings, so a decoded copy holds "" where the sender held
     * null. user and mentionedInfo are added only when present, while the burn flag and duration
     * are always written. A JSONException is only logged, so the keys after the failing put are
     * absent from the output.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("linkTitle", getLinkTitle() == null ? "" : getLinkTitle());
            jsonObj.put("linkLogo", getLinkPathLogo() == null ? "" : getLinkPathLogo());
            jsonObj.put("linkPath", getLinkPath() == null ? "" : getLinkPath());
            jsonObj.put("linkType", getLinkType() == null ? "" : getLinkType());
            jsonObj.put("linkStyle", getLinkStyle() == null ? "" : getLinkStyle());
            jsonObj.put("linkOwner", getLinkOwner() == null ? "" : getLinkOwner());
            jsonObj.put("linkPeriod", getLinkPeriod() == null ? "" : getLinkPeriod());
            jsonObj.put("linkDes", getLinkDes() == null ? "" : getLinkDes());
            jsonObj.put("extra", getExtra() == null ? "" : getExtra());
            jsonObj.put("linkContent", getLinkContent() == null ? "" : getLinkContent());
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            jsonObj.put("isBurnAfterRead", isDestruct());
            jsonObj.put("burnDuration", getDestructTime());
        } catch (JSONException e) {
            RLog.e("AppLinkMessage", "JSONException " + e.getMessage());
        }

        try {
            // Null is returned only when UTF-8 encoding is reported unsupported.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("AppLinkMessage", "UnsupportedEncodingException ", e);
        }
        return null;
    }

    protected AppLinkMessage() {
    }

    /**
     * Takes extra before linkContent, the same order as the field constructor but not the order
     * the fields are declared, so positional callers must follow this list.
     */
    public static AppLinkMessage obtain(String linkTitle, String linkLogo, String linkPath, String linkType, String linkStyle, String linkOwner, String linkPeriod, String linkDes, String extra, String linkContent) {
        AppLinkMessage model = new AppLinkMessage(linkTitle, linkLogo, linkPath, linkType, linkStyle, linkOwner, linkPeriod, linkDes, extra, linkContent);
        return model;
    }

    /**
     * Reverses encode: each key is applied only when present, so a missing key leaves its field
     * null rather than empty.
     */
    public AppLinkMessage(byte[] data) {
        String jsonStr = null;

        try {
            // Payloads of 40960 bytes or more are only logged; decoding still goes ahead with the
            // full data.
            if (data == null || data.length < 40960)
                ;
            else {
                RLog.e("AppLinkMessage", "AppLinkMessage length is larger than 40KB, length :" + data.length);
            }
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            RLog.e("AppLinkMessage", "UnsupportedEncodingException ", e1);
        }

        try {
            // Keys are read in the listed order, and a JSONException at any point skips every key
            // after it, leaving those fields unset.
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("linkTitle"))
                setLinkTitle(jsonObj.optString("linkTitle"));
            if (jsonObj.has("linkLogo"))
                setLinkPathLogo(jsonObj.optString("linkLogo"));
            if (jsonObj.has("linkPath"))
                setLinkPath(jsonObj.optString("linkPath"));
            if (jsonObj.has("linkType"))
                setLinkType(jsonObj.optString("linkType"));
            if (jsonObj.has("linkStyle"))
                setLinkStyle(jsonObj.optString("linkStyle"));
            if (jsonObj.has("linkOwner"))
                setLinkOwner(jsonObj.optString("linkOwner"));
            if (jsonObj.has("linkPeriod"))
                setLinkPeriod(jsonObj.optString("linkPeriod"));
            if (jsonObj.has("linkDes"))
                setLinkDes(jsonObj.optString("linkDes"));
            if (jsonObj.has("extra"))
                setExtra(jsonObj.optString("extra"));
            if (jsonObj.has("linkContent"))
                setLinkContent(jsonObj.optString("linkContent"));
            // getJSONObject throws when user is present but not an object, which also skips
            // mentionedInfo and both burn fields below.
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
            if (jsonObj.has("isBurnAfterRead"))
                setDestruct(jsonObj.getBoolean("isBurnAfterRead"));
            if (jsonObj.has("burnDuration"))
                setDestructTime(jsonObj.getLong("burnDuration"));


        } catch (JSONException e) {
            RLog.e("AppLinkMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly; a new
     * field has to be inserted at the same position in both. The burn flag travels as an Integer,
     * 1 for true and 0 for false.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, linkTitle);
        ParcelUtils.writeToParcel(dest, linkLogo);
        ParcelUtils.writeToParcel(dest, linkPath);
        ParcelUtils.writeToParcel(dest, linkType);
        ParcelUtils.writeToParcel(dest, linkStyle);
        ParcelUtils.writeToParcel(dest, linkOwner);
        ParcelUtils.writeToParcel(dest, linkPeriod);
        ParcelUtils.writeToParcel(dest, linkDes);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, linkContent);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        ParcelUtils.writeToParcel(dest, Integer.valueOf(isDestruct() ? 1 : 0));
        ParcelUtils.writeToParcel(dest, Long.valueOf(getDestructTime()));
    }

    /**
     * Reads values in the order writeToParcel writes them; any burn-flag value other than 1 reads
     * back as false.
     */
    public AppLinkMessage(Parcel in) {
        setLinkTitle(ParcelUtils.readFromParcel(in));
        setLinkPathLogo(ParcelUtils.readFromParcel(in));
        setLinkPath(ParcelUtils.readFromParcel(in));
        setLinkType(ParcelUtils.readFromParcel(in));
        setLinkStyle(ParcelUtils.readFromParcel(in));
        setLinkOwner(ParcelUtils.readFromParcel(in));
        setLinkPeriod(ParcelUtils.readFromParcel(in));
        setLinkDes(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setLinkContent(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    public AppLinkMessage(String linkTitle, String linkLogo, String linkPath, String linkType, String linkStyle, String linkOwner, String linkPeriod, String linkDes, String extra, String linkContent) {
        setLinkTitle(linkTitle);
        setLinkPathLogo(linkLogo);
        setLinkPath(linkPath);
        setLinkType(linkType);
        setLinkStyle(linkStyle);
        setLinkOwner(linkOwner);
        setLinkPeriod(linkPeriod);
        setLinkDes(linkDes);
        setExtra(extra);
        setLinkContent(linkContent);
    }

    public static final Parcelable.Creator<AppLinkMessage> CREATOR = new Parcelable.Creator<AppLinkMessage>() {

        @Override
        public AppLinkMessage createFromParcel(Parcel source) {
            return new AppLinkMessage(source);
        }

        @Override
        public AppLinkMessage[] newArray(int size) {
            return new AppLinkMessage[size];
        }
    };

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    public int describeContents() {
        return 0;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkStyle() {
        return linkStyle;
    }

    public void setLinkStyle(String linkStyle) {
        this.linkStyle = linkStyle;
    }

    public String getLinkOwner() {
        return linkOwner;
    }

    public void setLinkOwner(String linkOwner) {
        this.linkOwner = linkOwner;
    }

    public String getLinkPeriod() {
        return linkPeriod;
    }

    public void setLinkPeriod(String linkPeriod) {
        this.linkPeriod = linkPeriod;
    }

    public String getLinkDes() {
        return linkDes;
    }

    public void setLinkDes(String linkDes) {
        this.linkDes = linkDes;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    /**
     * Getter and setter for linkLogo despite the method names; encode and decode map it to the
     * linkLogo key.
     */
    public String getLinkPathLogo() {
        return linkLogo;
    }

    public void setLinkPathLogo(String linkLogo) {
        this.linkLogo = linkLogo;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    /**
     * Maps type codes "1" through "7" each to its own bracketed share label; any other code,
     * including null, yields null.
     */
    public String getPushContent(){
        if ("1".equals(linkType)) {
            return "[汇报分享]";
        } else if ("2".equals(linkType)) {
            return "[项目报分享]";
        } else if ("3".equals(linkType)) {
            return "[审批分享]";
        } else if ("4".equals(linkType)) {
            return "[请假分享]";
        } else if ("5".equals(linkType)) {
            return "[智文分享]";
        } else if ("6".equals(linkType)) {
            return "[智邮分享]";
        } else if ("7".equals(linkType)) {
            return "[同事圈分享]";
        } 
        return null;
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> word = new ArrayList<>();
        word.add(linkOwner);
        word.add(linkTitle);
        return word;
    }
}

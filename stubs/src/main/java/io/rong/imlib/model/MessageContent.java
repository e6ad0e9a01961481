// Stand-in for RongCloud IMLib: base of every message payload; subclasses encode to JSON bytes and decode in a byte[] constructor.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;
    private boolean destruct;
    private long destructTime;
    private String extra;

    protected MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public boolean isDestruct() {
        return destruct;
    }

    public void setDestruct(boolean destruct) {
        this.destruct = destruct;
    }

    public long getDestructTime() {
        return destructTime;
    }

    public void setDestructTime(long destructTime) {
        this.destructTime = destructTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** Words the local search matches against; null when the type is not searchable. */
    public List<String> getSearchableWord() {
        return null;
    }

    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            if (!TextUtils.isEmpty(userInfo.getName())) {
                json.put("name", userInfo.getName());
            }
            if (userInfo.getPortraitUri() != null) {
                json.put("portrait", userInfo.getPortraitUri().toString());
            }
            if (!TextUtils.isEmpty(userInfo.getExtra())) {
                json.put("extra", userInfo.getExtra());
            }
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    public UserInfo parseJsonToUserInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        String id = json.optString("id");
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String portrait = json.optString("portrait");
        UserInfo info = new UserInfo(id, json.optString("name"), TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait));
        info.setExtra(json.optString("extra", null));
        return info;
    }

    public JSONObject getJsonMentionInfo() {
        if (mentionedInfo == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", mentionedInfo.getType().getValue());
            JSONArray ids = new JSONArray();
            if (mentionedInfo.getMentionedUserIdList() != null) {
                for (String id : mentionedInfo.getMentionedUserIdList()) {
                    ids.put(id);
                }
            }
            json.put("userIdList", ids);
            json.putOpt("mentionedContent", mentionedInfo.getMentionedContent());
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    public MentionedInfo parseJsonToMentionInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        MentionedInfo.MentionedType type = MentionedInfo.MentionedType.valueOf(json.optInt("type"));
        List<String> ids = new ArrayList<>();
        JSONArray array = json.optJSONArray("userIdList");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        }
        return new MentionedInfo(type, ids, json.optString("mentionedContent", null));
    }

    /** Writes the common keys (user, mentionedInfo, burn flags, extra) into a subclass's JSON. */
    protected void putBaseJson(JSONObject json) throws JSONException {
        if (!TextUtils.isEmpty(getExtra())) {
            json.put("extra", getExtra());
        }
        json.putOpt("user", getJSONUserInfo());
        json.putOpt("mentionedInfo", getJsonMentionInfo());
        if (destruct) {
            json.put("isBurnAfterRead", true);
            json.put("burnDuration", destructTime);
        }
    }

    /** Reads back what putBaseJson wrote. */
    protected void readBaseJson(JSONObject json) {
        if (json.has("extra")) {
            setExtra(json.optString("extra"));
        }
        setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        setMentionedInfo(parseJsonToMentionInfo(json.optJSONObject("mentionedInfo")));
        destruct = json.optBoolean("isBurnAfterRead");
        destructTime = json.optLong("burnDuration");
    }

    protected static String utf8(byte[] data) {
        if (data == null) {
            return "{}";
        }
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    protected static byte[] bytes(JSONObject json) {
        return json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}

// Stand-in for RongCloud IMLib: tells the other side which burn-after-read messages were read "RC:BurnMsg".
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

@MessageTag(value = "RC:BurnMsg", flag = MessageTag.STATUS)
public class DestructionCmdMessage extends MessageContent {
    private final List<String> burnMessageUIds = new ArrayList<>();

    public DestructionCmdMessage() {
    }

    public DestructionCmdMessage(byte[] data) {
        try {
            JSONArray ids = new JSONObject(utf8(data)).optJSONArray("msgUIds");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                burnMessageUIds.add(ids.optString(i));
            }
        } catch (JSONException ignored) {
        }
    }

    public void addBurnMessageUId(String uId) {
        burnMessageUIds.add(uId);
    }

    public List<String> getBurnMessageUIds() {
        return burnMessageUIds;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("msgUIds", new JSONArray(burnMessageUIds));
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

    public static final Creator<DestructionCmdMessage> CREATOR = new Creator<DestructionCmdMessage>() {
        @Override
        public DestructionCmdMessage createFromParcel(Parcel source) {
            return new DestructionCmdMessage(source.createByteArray());
        }

        @Override
        public DestructionCmdMessage[] newArray(int size) {
            return new DestructionCmdMessage[size];
        }
    };
}

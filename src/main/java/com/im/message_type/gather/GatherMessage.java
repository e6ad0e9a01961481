/*
 * Carries a conversation-folder ("gather") operation as a RongCloud message content, with the
 * target folder's state, an optional destination folder's state, and three lists of affected
 * conversations. It converts between three forms: the object, a UTF-8 JSON payload built by
 * encode() and read back by the byte[] constructor, and an Android Parcel written by writeToParcel
 * and read by the Parcel constructor. Both pairs must agree: JSON keys must match by name, and
 * Parcel fields must be written and read in the same order. New instances come from obtain, which
 * stamps the current time.
 */
package com.im.message_type.gather;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import greendao.bean_dao.GatherConversationBean;

import io.rong.common.ParcelUtils;
import io.rong.imlib.DestructionTag;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag string names this content type so that received payloads are routed to the byte[]
 * constructor of this class.
 */
@MessageTag(value = "ZX:GatherMsg", flag = 0)
@DestructionTag
public class GatherMessage extends MessageContent {

    private int operateType;//操作类型

    private String gatherId;//文件夹id

    private String gatherName;//文件夹备注名

    private int topStatus;//置顶状态

    private int doNotDisturb;//免打扰

    private String moveToGatherId;//操作完成后移动到的文件夹id

    /**
     * Encoded under the JSON key "childInfo", not under its own name; only conversationId and
     * conversationType of each bean go into JSON.
     */
    private List<GatherConversationBean> operateChildList;//被操作的会话list

    private long time;//消息操作的时间戳,为自1970年至今的毫秒数

    /**
     * Overrides the base class's extra; it is sent as the "extra" key only when non-empty.
     */
    private String extra;

    private int belongSubgroup;//所属

    /**
     * Like operateChildList, only id and type of each entry survive the JSON round trip.
     */
    private List<GatherConversationBean> finalRealChildList;//移动完后的真实文件夹数据

    private String moveToGatherName;

    private int moveToGatherTopStatus;//置顶状态

    private int moveToGatherDoNotDisturb;//免打扰

    private int moveToGatherBelongSubgroup;//所属

    /**
     * Encoded under its own field name, with the same two keys per entry as the other lists.
     */
    private List<GatherConversationBean> moveToGatherFinalRealChildList;

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getGatherId() {
        return gatherId;
    }

    public void setGatherId(String gatherId) {
        this.gatherId = gatherId;
    }

    public String getGatherName() {
        return gatherName;
    }

    public void setGatherName(String gatherName) {
        this.gatherName = gatherName;
    }

    public int getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(int topStatus) {
        this.topStatus = topStatus;
    }

    public int getDoNotDisturb() {
        return doNotDisturb;
    }

    public void setDoNotDisturb(int doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
    }

    public String getMoveToGatherId() {
        return moveToGatherId;
    }

    public void setMoveToGatherId(String moveToGatherId) {
        this.moveToGatherId = moveToGatherId;
    }

    public List<GatherConversationBean> getOperateChildList() {
        return operateChildList;
    }

    public void setOperateChildList(List<GatherConversationBean> operateChildList) {
        this.operateChildList = operateChildList;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getBelongSubgroup() {
        return belongSubgroup;
    }

    public void setBelongSubgroup(int belongSubgroup) {
        this.belongSubgroup = belongSubgroup;
    }

    public List<GatherConversationBean> getFinalRealChildList() {
        return finalRealChildList;
    }

    public void setFinalRealChildList(List<GatherConversationBean> finalRealChildList) {
        this.finalRealChildList = finalRealChildList;
    }

    public String getMoveToGatherName() {
        return moveToGatherName;
    }

    public void setMoveToGatherName(String moveToGatherName) {
        this.moveToGatherName = moveToGatherName;
    }

    public int getMoveToGatherTopStatus() {
        return moveToGatherTopStatus;
    }

    public void setMoveToGatherTopStatus(int moveToGatherTopStatus) {
        this.moveToGatherTopStatus = moveToGatherTopStatus;
    }

    public int getMoveToGatherBelongSubgroup() {
        return moveToGatherBelongSubgroup;
    }

    public void setMoveToGatherBelongSubgroup(int moveToGatherBelongSubgroup) {
        this.moveToGatherBelongSubgroup = moveToGatherBelongSubgroup;
    }

    public int getMoveToGatherDoNotDisturb() {
        return moveToGatherDoNotDisturb;
    }

    public void setMoveToGatherDoNotDisturb(int moveToGatherDoNotDisturb) {
        this.moveToGatherDoNotDisturb = moveToGatherDoNotDisturb;
    }

    public List<GatherConversationBean> getMoveToGatherFinalRealChildList() {
        return moveToGatherFinalRealChildList;
    }

    public void setMoveToGatherFinalRealChildList(List<GatherConversationBean> moveToGatherFinalRealChildList) {
        this.moveToGatherFinalRealChildList = moveToGatherFinalRealChildList;
    }

    /**
     * Private so that callers go through obtain; every other field keeps its Java default (0 or
     * null), so the lists start null and encode() leaves them out.
     */
    private GatherMessage(String gatherId) {

        this.gatherId = gatherId;
        this.time = System.currentTimeMillis();
    }

    /**
     * The time is taken at creation, not at send, so a message built early and sent later carries
     * the earlier timestamp.
     */
    public static GatherMessage obtain(String gatherId) {
        return new GatherMessage(gatherId);
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Int and long fields are always written, so a 0 is sent explicitly, while strings are written
     * only when non-empty and lists only when non-null; an empty but non-null list is sent as []
     * and decodes to an empty list.
     */
    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();

        try {
            object.put("operateType", this.getOperateType());
            if (!TextUtils.isEmpty(this.getGatherId())) {
                object.put("gatherId", this.getGatherId());
            }

            if (!TextUtils.isEmpty(this.getGatherName())) {
                object.putOpt("gatherName", this.getGatherName());
            }

            // These flags are always present in the payload, even when 0, so the receiver can't
            // tell "unset" from 0.
            object.put("topStatus", this.getTopStatus());

            object.put("doNotDisturb", this.getDoNotDisturb());

            if (!TextUtils.isEmpty(this.getMoveToGatherId())) {
                object.putOpt("moveToGatherId", this.getMoveToGatherId());
            }

            // Each bean becomes {"conversationId", "conversationType"}; putOpt drops a null value,
            // so an entry with a null id is sent without that key.
            if (this.getOperateChildList() != null) {//被操作的会话list
                JSONArray childInfo = new JSONArray();
                for (GatherConversationBean conversationBean : this.getOperateChildList()) {
                    JSONObject child = new JSONObject();
                    child.putOpt("conversationId", conversationBean.conversationId);
                    child.putOpt("conversationType", conversationBean.conversationType);
                    childInfo.put(child);
                }
                object.putOpt("childInfo", childInfo);
            }
            // The stored time is sent unchanged; the receiver reads it back with optLong.
            object.put("time", this.getTime());
            if (!TextUtils.isEmpty(this.getExtra())) {
                object.putOpt("extra", this.getExtra());
            }

            object.put("belongSubgroup", this.getBelongSubgroup());

            if (this.getFinalRealChildList() != null) {
                JSONArray childInfo = new JSONArray();
                for (GatherConversationBean conversationBean : this.getFinalRealChildList()) {
                    JSONObject child = new JSONObject();
                    child.putOpt("conversationId", conversationBean.conversationId);
                    child.putOpt("conversationType", conversationBean.conversationType);
                    childInfo.put(child);
                }
                object.putOpt("finalRealChildList", childInfo);
            }

            if (!TextUtils.isEmpty(this.getMoveToGatherName())) {
                object.putOpt("moveToGatherName", this.getMoveToGatherName());
            }

            object.put("moveToGatherTopStatus", this.getMoveToGatherTopStatus());

            object.put("moveToGatherDoNotDisturb", this.getMoveToGatherDoNotDisturb());

            object.put("moveToGatherBelongSubgroup", this.getMoveToGatherBelongSubgroup());

            if (this.getMoveToGatherFinalRealChildList() != null) {
                JSONArray childInfo = new JSONArray();
                for (GatherConversationBean conversationBean : this.getMoveToGatherFinalRealChildList()) {
                    JSONObject child = new JSONObject();
                    child.putOpt("conversationId", conversationBean.conversationId);
                    child.putOpt("conversationType", conversationBean.conversationType);
                    childInfo.put(child);
                }
                object.putOpt("moveToGatherFinalRealChildList", childInfo);
            }

            // User info from the base class is added only when present and restored in the byte[]
            // constructor only if the "user" key exists.
            if (this.getJSONUserInfo() != null) {
                object.putOpt("user", this.getJSONUserInfo());
            }

        } catch (JSONException e) {
        }

        // Any JSONException above is swallowed, so the keys already put are still serialized here;
        // null is returned only if UTF-8 is rejected.
        try {
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Absent string keys come back as "" from optString, not null, so a gatherId that encode()
     * skipped because it was empty decodes as "" too. Absent numbers come back as 0.
     */
    public GatherMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject object = new JSONObject(jsonStr);
            // Each key is read with an opt accessor, so a missing scalar never throws; only the
            // list entries below use strict getters.
            this.setOperateType(object.optInt("operateType"));
            this.setGatherId(object.optString("gatherId"));
            this.setGatherName(object.optString("gatherName"));
            this.setTopStatus(object.optInt("topStatus"));
            this.setDoNotDisturb(object.optInt("doNotDisturb"));
            this.setMoveToGatherId(object.optString("moveToGatherId"));

            // encode() leaves out lists that are null, so each list may be missing
            JSONArray childInfo = object.optJSONArray("childInfo");
            List<GatherConversationBean> list = new ArrayList<>();
            if (childInfo != null) {
                for (int i = 0; i < childInfo.length(); i++) {
                    GatherConversationBean conversationBean = new GatherConversationBean();
                    JSONObject json = childInfo.getJSONObject(i);
                    // getString throws if the key is missing, which jumps to the outer catch and
                    // skips every later field. For example, if the second childInfo entry lacks
                    // "conversationId", operateChildList stays null, and time, extra,
                    // belongSubgroup and all the move-to fields keep their Java defaults.
                    conversationBean.conversationId = json.getString("conversationId");
                    conversationBean.conversationType = json.getString("conversationType");
                    list.add(conversationBean);
                }
            }
            // A fresh list is set even when the key was absent, so after a clean decode this
            // getter returns an empty list, not null.
            this.setOperateChildList(list);

            this.setTime(object.optLong("time"));
            // An absent "extra" becomes "", which encode() then skips again because it is empty.
            this.setExtra(object.optString("extra"));
            this.setBelongSubgroup(object.optInt("belongSubgroup"));

            // Same decoding as childInfo, but into a new list so the two fields don't share one
            // instance.
            childInfo = object.optJSONArray("finalRealChildList");
            list = new ArrayList<>();
            if (childInfo != null) {
                for (int i = 0; i < childInfo.length(); i++) {
                    GatherConversationBean conversationBean = new GatherConversationBean();
                    JSONObject json = childInfo.getJSONObject(i);
                    conversationBean.conversationId = json.getString("conversationId");
                    conversationBean.conversationType = json.getString("conversationType");
                    list.add(conversationBean);
                }
            }
            this.setFinalRealChildList(list);

            this.setMoveToGatherName(object.optString("moveToGatherName"));
            this.setMoveToGatherTopStatus(object.optInt("moveToGatherTopStatus"));
            this.setMoveToGatherDoNotDisturb(object.optInt("moveToGatherDoNotDisturb"));
            this.setMoveToGatherBelongSubgroup(object.optInt("moveToGatherBelongSubgroup"));

            // Failure here leaves only this list and the user info unset, because all earlier
            // fields were already assigned.
            childInfo = object.optJSONArray("moveToGatherFinalRealChildList");
            list = new ArrayList<>();
            if (childInfo != null) {
                for (int i = 0; i < childInfo.length(); i++) {
                    GatherConversationBean conversationBean = new GatherConversationBean();
                    JSONObject json = childInfo.getJSONObject(i);
                    conversationBean.conversationId = json.getString("conversationId");
                    conversationBean.conversationType = json.getString("conversationType");
                    list.add(conversationBean);
                }
            }
            this.setMoveToGatherFinalRealChildList(list);

            // has() guards getJSONObject, which would otherwise throw and end decoding;
            // parseJsonToUserInfo comes from the base class.
            if (object.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(object.getJSONObject("user")));
            }
        } catch (JSONException e) {
        }

    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, because a Parcel has no
     * keys. Changing either method alone shifts every later read onto the wrong value.
     */
    public GatherMessage(Parcel in) {
        // int and long fields need their own readers; the default reader reads a String
        operateType = ParcelUtils.readIntFromParcel(in);//操作类型

        gatherId = ParcelUtils.readFromParcel(in);//文件夹id

        gatherName = ParcelUtils.readFromParcel(in);

        topStatus = ParcelUtils.readIntFromParcel(in);//置顶状态

        doNotDisturb = ParcelUtils.readIntFromParcel(in);//免打扰

        moveToGatherId = ParcelUtils.readFromParcel(in);

        // Lists go through ParcelUtils' list reader with the element class, so
        // GatherConversationBean must itself be Parcelable for this to rebuild entries.
        operateChildList = ParcelUtils.readListFromParcel(in, GatherConversationBean.class);

        time = ParcelUtils.readLongFromParcel(in);

        extra = ParcelUtils.readFromParcel(in);

        belongSubgroup = ParcelUtils.readIntFromParcel(in);//所属

        finalRealChildList = ParcelUtils.readListFromParcel(in, GatherConversationBean.class);

        moveToGatherName = ParcelUtils.readFromParcel(in);

        moveToGatherTopStatus = ParcelUtils.readIntFromParcel(in);

        moveToGatherDoNotDisturb = ParcelUtils.readIntFromParcel(in);//免打扰

        moveToGatherBelongSubgroup = ParcelUtils.readIntFromParcel(in);//所属

        moveToGatherFinalRealChildList = ParcelUtils.readListFromParcel(in, GatherConversationBean.class);

        // User info is the last item in the Parcel and is handed to the base class setter, not
        // stored in a field here.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Unlike encode(), every field is written here whether null or empty, so the Parcel form keeps
     * null lists and null strings as they were.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // int and long fields are boxed so they are written with the matching writer, not as String
        ParcelUtils.writeToParcel(dest, Integer.valueOf(operateType));//操作类型

        ParcelUtils.writeToParcel(dest, gatherId);//文件夹id

        ParcelUtils.writeToParcel(dest, gatherName);

        ParcelUtils.writeToParcel(dest, Integer.valueOf(topStatus));//置顶状态

        ParcelUtils.writeToParcel(dest, Integer.valueOf(doNotDisturb));//免打扰

        ParcelUtils.writeToParcel(dest, moveToGatherId);

        // Lists are written whole, with every Parcelable field of each bean, not just the two keys
        // that JSON keeps.
        ParcelUtils.writeListToParcel(dest, operateChildList);

        ParcelUtils.writeToParcel(dest, Long.valueOf(time));

        ParcelUtils.writeToParcel(dest, extra);

        ParcelUtils.writeToParcel(dest, Integer.valueOf(belongSubgroup));//所属

        ParcelUtils.writeListToParcel(dest, finalRealChildList);

        ParcelUtils.writeToParcel(dest, moveToGatherName);

        ParcelUtils.writeToParcel(dest, Integer.valueOf(moveToGatherTopStatus));

        ParcelUtils.writeToParcel(dest, Integer.valueOf(moveToGatherDoNotDisturb));//免打扰

        ParcelUtils.writeToParcel(dest, Integer.valueOf(moveToGatherBelongSubgroup));//所属

        ParcelUtils.writeListToParcel(dest, moveToGatherFinalRealChildList);

        // Matches the final read in the Parcel constructor; any new field must be added before
        // this line in both methods or after it in both.
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<GatherMessage> CREATOR = new Parcelable.Creator<GatherMessage>() {
        @Override
        public GatherMessage createFromParcel(Parcel in) {
            return new GatherMessage(in);
        }

        @Override
        public GatherMessage[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return new GatherMessage[size];
        }
    };
}

package greendao.bean_dao;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

@Entity
public class ConversationGather {
    @Id(autoincrement = true)
    private Long id;
    @Index(unique = true)
    private String unique;
    private String accountId;    //登录账号ID
    private String gatherId;    //聚合分组ID
    private String gatherName;    //聚合分组名称
    private String gatherAvatar;    //聚合分组头像
    @Convert(columnType = String.class,converter = GatherConversationConverter.class)
    private List<GatherConversationBean> conversationList;    //聚合对话列表
    private long createTime;    //创建时间
    private boolean isTop;            //是否置顶
    private long topTime;            //置顶时间
    private boolean isExpand = false; //是否展开
    private long disturbTime;         //消息免打扰
    private long updateTime;
    private boolean delete; //是否被删除
    private int belongSubgroup;


    @Generated(hash = 84328842)
    public ConversationGather() {
    }


    @Generated(hash = 1486484383)
    public ConversationGather(Long id, String unique, String accountId, String gatherId,
                              String gatherName, String gatherAvatar, List<GatherConversationBean> conversationList,
                              long createTime, boolean isTop, long topTime, boolean isExpand, long disturbTime,
                              long updateTime, boolean delete, int belongSubgroup) {
        this.id = id;
        this.unique = unique;
        this.accountId = accountId;
        this.gatherId = gatherId;
        this.gatherName = gatherName;
        this.gatherAvatar = gatherAvatar;
        this.conversationList = conversationList;
        this.createTime = createTime;
        this.isTop = isTop;
        this.topTime = topTime;
        this.isExpand = isExpand;
        this.disturbTime = disturbTime;
        this.updateTime = updateTime;
        this.delete = delete;
        this.belongSubgroup = belongSubgroup;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUnique() {
        return this.unique;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }

    public String getAccountId() {
        return this.accountId;
    }


    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getGatherId() {
        return this.gatherId;
    }

    public void setGatherId(String gatherId) {
        this.gatherId = gatherId;
    }

    public String getGatherName() {
        if (null == gatherName) {
            return "";
        }

        String gatherNames = gatherName;
        if (gatherNames.length() > 0) {
            if (!gatherNames.startsWith("【")) {
                gatherNames = "【" + gatherNames;
            }
            if (!gatherNames.endsWith("】")) {
                gatherNames = gatherNames + "】";
            }
        } else {
            gatherNames = "【】";
        }
        return gatherNames;
    }


    public String getGatherNameWithOutSign() {
        if (null == gatherName) {
            return "";
        }
        String gatherNames = gatherName;
        if (gatherNames.length() > 0) {
            if (gatherNames.startsWith("【")) {
                gatherNames = gatherNames.replaceFirst("【", "");
            }
            if (gatherNames.endsWith("】")) {
                gatherNames = gatherNames.substring(0, gatherNames.length() - 1);
            }
        } else {
            gatherNames = "";
        }
        return gatherNames;
    }

    public void setGatherName(String gatherName) {
        this.gatherName = gatherName;
    }

    public String getGatherAvatar() {
        return this.gatherAvatar;
    }

    public void setGatherAvatar(String gatherAvatar) {
        this.gatherAvatar = gatherAvatar;
    }

    public List<GatherConversationBean> getConversationList() {
        return this.conversationList;
    }

    public void setConversationList(List<GatherConversationBean> conversationList) {
        this.conversationList = conversationList;
    }

    private long lastConversationTime;

    public long getLastConversationTime() {
        return lastConversationTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public long getTopTime() {
        return topTime;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    private int bubble;

    public int getBubble() {
        return bubble;
    }

    public void setBubble(int bubble) {
        this.bubble = bubble;
    }

    private int pot;

    public int getPot() {
        return pot;
    }

    public void setPot(int pot) {
        this.pot = pot;
    }

    public boolean getIsExpand() {
        return this.isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public long getLastTime() {
        long time = topTime;
        if (time <= createTime) {
            time = createTime;
        }
        return time;
    }

    public void setLastConversationTime(long lastConversationTime) {
        this.lastConversationTime = lastConversationTime;
    }

    public boolean getIsTop() {
        return this.isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public long getDisturbTime() {
        return this.disturbTime;
    }

    public void setDisturbTime(long disturbTime) {
        this.disturbTime = disturbTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isDelete() {
        return this.delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean getDelete() {
        return this.delete;
    }

    public int getBelongSubgroup() {
        return this.belongSubgroup;
    }

    public void setBelongSubgroup(int belongSubgroup) {
        this.belongSubgroup = belongSubgroup;
    }
}

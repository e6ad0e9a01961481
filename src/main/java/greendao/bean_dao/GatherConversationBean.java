package greendao.bean_dao;

import java.util.Objects;

/**
 * 聚合中的一个会话; conversationType 为 "group" 或 "private"
 */
public class GatherConversationBean {

    public String conversationId;
    public String conversationType;

    public GatherConversationBean() {
    }

    public GatherConversationBean(String conversationId, String conversationType) {
        this.conversationId = conversationId;
        this.conversationType = conversationType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * 会话id与会话类型都相同时为同一会话
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GatherConversationBean)) return false;
        GatherConversationBean that = (GatherConversationBean) o;
        return Objects.equals(conversationId, that.conversationId) && Objects.equals(conversationType, that.conversationType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(conversationId, conversationType);
    }
}

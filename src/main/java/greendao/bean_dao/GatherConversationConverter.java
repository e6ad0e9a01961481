package greendao.bean_dao;

import greendao.transferred.ConversationGatherConverter;

/**
 * ConversationGather.conversationList 的转换器，与 ConversationGatherDao 使用的 ConversationGatherConverter 相同
 */
public class GatherConversationConverter extends ConversationGatherConverter {
}

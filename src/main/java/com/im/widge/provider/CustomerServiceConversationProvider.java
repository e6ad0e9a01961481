package com.im.widge.provider;

import com.im.conversation.UIConversation;
import com.im.public_interface.ConversationProviderTag;

/**
 * 描   述：客户服务的Provider及Item 的定制化
 */
@ConversationProviderTag(conversationType = "customer_service", portraitPosition = 1)
public class CustomerServiceConversationProvider extends PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {
}

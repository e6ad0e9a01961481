/*
 * Keeps one process-wide context object that registers message and conversation item providers
 * under the type named in their annotation, and stores the app's conversation listeners. init must
 * run before getInstance returns anything but null; RongIM.init calls it, and RongIM's listener
 * setters and event posts go through the instance it creates. Lookups are plain map reads keyed by
 * content class or conversation-type name, so a later registration for the same key replaces the
 * earlier provider and tag.
 */
package com.im.base;

import android.content.Context;
import android.content.ContextWrapper;

import com.im.event_bus.EventBus;
import com.im.public_interface.ConversationProviderTag;
import com.im.public_interface.ProviderTag;
import com.im.widge.provider.IContainerItemProvider;

import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM layer's application context: holds the event bus, the registered message and conversation item providers
 * with their tags, and the listeners the app sets on RongIM.
 */
public class RongContext extends ContextWrapper {
    /**
     * Set only by init and never cleared; it is null until then, so code that may run earlier must
     * check it.
     */
    private static RongContext instance;

    /**
     * Provider and tag for a content class live in two maps side by side; registerMessageTemplate
     * writes both under the same key so they stay paired.
     */
    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> messageTemplates = new HashMap<>();
    private final Map<Class<? extends MessageContent>, ProviderTag> messageTags = new HashMap<>();
    /**
     * Keyed by conversation type name; the two-argument registration can store a provider here
     * with no matching entry in conversationTags when the provider class has no annotation.
     */
    private final Map<String, IContainerItemProvider.ConversationProvider> conversationTemplates = new HashMap<>();
    private final Map<String, ConversationProviderTag> conversationTags = new HashMap<>();
    private RongIM.ConversationBehaviorListener conversationBehaviorListener;
    private RongIM.OnSendMessageListener onSendMessageListener;

    private RongContext(Context base) {
        super(base);
    }

    /**
     * Only the first call creates the instance; later calls, even with another context, are
     * ignored. The application context is preferred so the object outlives any single activity,
     * and the passed context is used when getApplicationContext returns null.
     */
    public static void init(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new RongContext(app != null ? app : context);
        }
    }

    public static RongContext getInstance() {
        return instance;
    }

    public EventBus getEventBus() {
        // Always the library's default bus, so subscribers registered on EventBus.getDefault()
        // elsewhere receive whatever is posted through it.
        return EventBus.getDefault();
    }

    /** Registers a message item provider under the content class of its @ProviderTag. */
    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        // The tag's messageContent value is the key; registering a second provider for the same
        // content class replaces both the first provider and its tag.
        messageTemplates.put(tag.messageContent(), provider);
        messageTags.put(tag.messageContent(), tag);
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return messageTemplates.get(type);
    }

    public ProviderTag getMessageProviderTag(Class<? extends MessageContent> type) {
        return messageTags.get(type);
    }

    /** Registers a conversation item provider under the conversation type name of its @ConversationProviderTag. */
    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ConversationProviderTag");
        }
        conversationTemplates.put(tag.conversationType(), provider);
        conversationTags.put(tag.conversationType(), tag);
    }

    /** Registers a conversation item provider for one more conversation type, with the provider's tag. */
    public void registerConversationTemplate(String conversationType, IContainerItemProvider.ConversationProvider provider) {
        // Unlike the one-argument form, a missing annotation is not an error: the provider is
        // still stored under the given type, and getConversationProviderTag then returns null for
        // it. Registering one provider for type names A and B maps both names to the same
        // instance.
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        conversationTemplates.put(conversationType, provider);
        if (tag != null) {
            conversationTags.put(conversationType, tag);
        }
    }

    public IContainerItemProvider.ConversationProvider getConversationTemplate(String conversationType) {
        return conversationTemplates.get(conversationType);
    }

    public ConversationProviderTag getConversationProviderTag(String conversationType) {
        return conversationTags.get(conversationType);
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    /**
     * RongIM.setConversationBehaviorListener forwards here; passing null clears the listener.
     */
    public void setConversationBehaviorListener(RongIM.ConversationBehaviorListener listener) {
        this.conversationBehaviorListener = listener;
    }

    public RongIM.OnSendMessageListener getOnSendMessageListener() {
        return onSendMessageListener;
    }

    public void setOnSendMessageListener(RongIM.OnSendMessageListener listener) {
        this.onSendMessageListener = listener;
    }
}

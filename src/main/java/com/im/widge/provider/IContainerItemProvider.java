package com.im.widge.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import com.im.bean.UIMessage;
import com.im.dialogue.ConversationFragment;

import io.rong.imlib.model.MessageContent;

/**
 * Makes and fills the view of one list row: a message in a conversation (MessageProvider) or a conversation in the
 * conversation list (ConversationProvider).
 */
public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    void bindView(View v, int position, T data, int role);

    /** Draws one message type inside the message row; registered with RongContext by its @ProviderTag. */
    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage>, Cloneable {

        @Override
        @SuppressWarnings("unchecked")
        public final void bindView(View v, int position, UIMessage data, int role) {
            bindView(v, position, (K) data.getContent(), data, role);
        }

        public abstract void bindView(View v, int position, K content, UIMessage message, int role);

        /** Summary text for the conversation list. */
        public abstract Spannable getContentSummary(K data);

        public Spannable getContentSummary(Context context, K data) {
            return getContentSummary(data);
        }

        @SuppressWarnings("unchecked")
        public Spannable getSummary(UIMessage data) {
            return getContentSummary((K) data.getContent());
        }

        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        /** Opens the conversation's message menu (copy, forward, multi-select); types without these override it. */
        public void onItemLongClick(View view, int position, K content, UIMessage message) {
            ConversationFragment.showMessageMenu(view, message);
        }

        /** Updates an already bound row in place (progress, play state); rows that show such state override this. */
        public void refreshContent(View view, int position, K content, UIMessage message) {
        }
    }

    /** Draws one conversation type in the conversation list; registered with RongContext by its @ConversationProviderTag. */
    interface ConversationProvider<T> extends IContainerItemProvider<T> {
        String getTitle(String targetId);

        Uri getPortraitUri(String targetId);

        void refreshConversationName(View view, T data);

        void refreshConversationLastMessage(View view, T data);

        void refreshConversationDisturb(View view, T data);
    }
}

/*
 * Callbacks for mention handling in a text input: a check at an @ position, the MentionedInfo to
 * send, and deletion in an EditText.
 */
package com.im.mention;

import android.widget.EditText;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;

public interface ITextInputListener {
    boolean showMentionJudgeAt(Conversation.ConversationType conversationType,
                               String targetId, int cursorPos, int atStartPosition,
                               String subContent);

    MentionedInfo onSendButtonClick();

    void onDeleteClick(Conversation.ConversationType conversationType, String targetId,
                       EditText editText, int startPosition);
}

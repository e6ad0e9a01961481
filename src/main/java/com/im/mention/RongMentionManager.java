package com.im.mention;

import android.text.Editable;
import android.widget.EditText;

import cache.bean.ToDoPlayers;

import com.im.message_type.todolist.ToDoMessage;
import com.im.widge.at_persion.AtPersonDataTypeBean;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The @-mentions typed into the input of the open conversation: inserts "@name " for chosen members and turns the
 * mentions still in the text into the MentionedInfo of the message being sent.
 */
public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private MentionInstance current;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "|" + targetId;
    }

    /** The conversation screen binds its input field here when it opens. */
    public void createInstance(Conversation.ConversationType type, String targetId, EditText input) {
        MentionInstance instance = new MentionInstance();
        instance.key = key(type, targetId);
        instance.inputEditText = input;
        instance.mentionBlocks = new ArrayList<>();
        current = instance;
    }

    public void destroyInstance(Conversation.ConversationType type, String targetId) {
        if (current != null && current.key.equals(key(type, targetId))) {
            current = null;
        }
    }

    /** Mentions one group member in the open conversation's input. */
    public void mentionMember(Conversation.ConversationType type, String targetId, String userId) {
        if (current == null || !current.key.equals(key(type, targetId)) || userId == null) {
            return;
        }
        EaseUserInfo user = DataCenter.instance().getUserInfoByAccountIdDefaultNull(userId);
        insert(userId, user != null ? user.getFullName() : userId);
    }

    /** Mentions the members chosen on the @ screen (the entry with id "-1" stands for everyone). */
    public void setChoosedList(List<AtPersonDataTypeBean> chosen) {
        if (current == null || chosen == null) {
            return;
        }
        for (AtPersonDataTypeBean bean : chosen) {
            if (!bean.isHeader && bean.t != null && !contains(bean.t.getAccountId())) {
                insert(bean.t.getAccountId(), bean.t.getFullName());
                current.mentionBlocks.get(current.mentionBlocks.size() - 1).robot = bean.getChildDataType() == 3;
            }
        }
    }

    private boolean contains(String userId) {
        for (MentionBlock block : getMentionBlocks()) {
            if (block.userId.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private void insert(String userId, String name) {
        EditText input = current.inputEditText;
        Editable text = input.getText();
        int at = Math.max(0, input.getSelectionStart());
        // A just typed "@" becomes part of the mention.
        if (at > 0 && text.charAt(at - 1) == '@') {
            at--;
            text.delete(at, at + 1);
        }
        String mention = "@" + name + " ";
        text.insert(at, mention);
        current.mentionBlocks.add(new MentionBlock(userId, name, at, at + mention.length()));
        input.setSelection(Math.min(text.length(), at + mention.length()));
    }

    /** The mentions whose text is still in the input. */
    public List<MentionBlock> getMentionBlocks() {
        if (current == null) {
            return new ArrayList<>();
        }
        String text = current.inputEditText.getText().toString();
        for (Iterator<MentionBlock> it = current.mentionBlocks.iterator(); it.hasNext(); ) {
            if (!text.contains("@" + it.next().name)) {
                it.remove();
            }
        }
        return current.mentionBlocks;
    }

    /**
     * The mentions of the text being sent (null without any), the mentions then cleared: with 待办 among them it is a
     * to-do for the people mentioned (each with the place of its "@name" in the text), for everyone with @所有人.
     */
    public ToDoMentionedInfo onSendButtonClick() {
        List<MentionBlock> blocks = getMentionBlocks();
        if (blocks.isEmpty()) {
            return null;
        }
        String text = current.inputEditText.getText().toString();
        List<String> ids = new ArrayList<>();
        List<ToDoPlayers> players = new ArrayList<>();
        List<String> robots = new ArrayList<>();
        boolean all = false;
        boolean todo = false;
        for (MentionBlock block : blocks) {
            if (MentionBlock.ALL.equals(block.userId)) {
                all = true;
            } else if (MentionBlock.TO_DO.equals(block.userId)) {
                todo = true;
            } else if (!ids.contains(block.userId)) {
                ids.add(block.userId);
                if (block.robot) {
                    robots.add(block.userId);
                } else {
                    ToDoPlayers player = new ToDoPlayers();
                    player.setAccountId(block.userId);
                    player.setName(block.name);
                    player.setStartIndex(text.indexOf("@" + block.name));
                    player.setEndIndex(player.getStartIndex() + block.name.length() + 1);
                    players.add(player);
                }
            }
        }
        blocks.clear();
        MentionedInfo mentioned = ids.isEmpty() && !all ? null
                : new MentionedInfo(all ? MentionedInfo.MentionedType.ALL : MentionedInfo.MentionedType.PART, ids, null);
        return new ToDoMentionedInfo(todo, mentioned, players,
                all ? ToDoMessage.ALL_TO_DO_TYPE : ToDoMessage.PRIVATE_TO_DO_TYPE, robots);
    }
}

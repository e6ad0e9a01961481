/*
 * Collects group messages from the last seven days that mention everyone or the current user, and
 * hands them to a listener sorted newest first. The work runs as three asynchronous stages on one
 * shared instance. searchConversation runs two keyword searches over group text conversations, and
 * finishSearchConversation merges their target ids. setFirstUnRead then fetches each
 * conversation's first unread message time, and searchMessage searches each target for both
 * keywords before finishSearchMessage filters, dedupes and sorts. Each stage waits for all its
 * callbacks by counting or flagging completions in fields, so the next stage starts only after the
 * last answer, whether success or error.
 */
package com.im.conversation.nearsevendays;

import cache.PrefManager;

import com.im.bean.AtMineMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.SearchConversationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.LogUtil;

/**
 * 获取有人@我的消息列表 类
 */

public class AtMineSearchContentUtils {

    private static final String TAG = "AtMineSearchContentUtils";
    /**
     * Holds the lazily created shared instance; every entry point works through it, so the
     * progress fields below belong to whichever search is running.
     */
    private static AtMineSearchContentUtils atMineSearchContentUtils = null;
    List<SearchConversationResult> atAllList;
    /**
     * Conversation results of the "@" plus nickname keyword search, with the same null-on-failure
     * rule.
     */
    List<SearchConversationResult> atMineList;
    /**
     * Completion counters: atAllIndex and atMineIndex count answered message searches per keyword,
     * firstUnreadIndex counts answered first-unread lookups; each stage moves on when its counter
     * equals the target count.
     */
    private int atAllIndex = 0, atMineIndex = 0, firstUnreadIndex = 0;
    /**
     * Set by each conversation search callback; finishSearchConversation proceeds only when both
     * are true.
     */
    private boolean isLoadConversationAtAll = false, isLoadConversationAtMine = false;
    /**
     * Set once every message search of the matching keyword has answered; finishSearchMessage
     * waits for both.
     */
    private boolean isLoadFinishAtAll = false, isLoadFinishAtMine = false;
    private List<String> targetList;
    /**
     * Messages found by each keyword search, plus the combined list that finishSearchMessage
     * filters in place.
     */
    private List<Message> atAllMessagesList, atMineMessageList, atAllMineMessageList;
    /**
     * Maps conversation target id to the received time of its first unread message; conversations
     * without an unread message have no entry and later get 0.
     */
    private Map<String, Long> firstUnReadMessageTime;
    /**
     * Incremented on each searchMessage call; callbacks compare it with the id they captured.
     */
    private int searchMessageId = 0;
    /**
     * Seven days in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000, which fits in an int before
     * widening to long.
     */
    long weekTime = 7 * 24 * 3600 * 1000 ;
    //获取近七天有人@我
    private AtMineSearchContentUtils() {

    }

    /**
     * Creates the instance on first call and returns that same one afterwards.
     */
    public static AtMineSearchContentUtils instance() {
        if (atMineSearchContentUtils == null) {
            synchronized (AtMineSearchContentUtils.class) {
                atMineSearchContentUtils = new AtMineSearchContentUtils();
            }
        }
        return atMineSearchContentUtils;
    }


    /**
     * 搜索含有@所有人@我的会话
     *
     * @param atMineResultListListener 搜索结果回调
     */
    public void searchConversation(final GetAtMineResultListListener atMineResultListListener) {
        // Keyword for mentions of the current user, built from the stored nickname; for nickname
        // "abc" it is "@abc".
        String ATMINE_KEYWORD = "@" + PrefManager.getUserMessage().getNickName();
        targetList = new ArrayList<>();
        // Both flags are cleared before the two searches start, since either callback may arrive
        // first and finishSearchConversation must see both set.
        isLoadConversationAtAll = false;
        isLoadConversationAtMine = false;
        //对应几乎7天有人@我的功能，只允许最近一周的存在
        RongIMClient.getInstance().searchConversations("@所有人", new Conversation.ConversationType[]{Conversation.ConversationType.GROUP}, new String[]{"RC:TxtMsg"}, new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
            @Override
            public void onSuccess(List<SearchConversationResult> searchConversationList) {
                LogUtil.e(TAG, Thread.currentThread().getName());
                // Whichever callback runs second finds both flags set and continues to the next
                // stage; the call from the first one does nothing.
                atAllList = searchConversationList;
                isLoadConversationAtAll = true;
                finishSearchConversation(atMineResultListListener);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                LogUtil.e(TAG, Thread.currentThread().getName());
                // A failed search counts as finished with no result, so the other search's matches
                // still go forward.
                atAllList = null;
                isLoadConversationAtAll = true;
                finishSearchConversation(atMineResultListListener);
            }
        });
        // Second search over the same group text conversations, using the nickname keyword.
        RongIMClient.getInstance().searchConversations(ATMINE_KEYWORD, new Conversation.ConversationType[]{Conversation.ConversationType.GROUP}, new String[]{"RC:TxtMsg"}, new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
            @Override
            public void onSuccess(List<SearchConversationResult> searchConversationList) {
                LogUtil.e(TAG, Thread.currentThread().getName());
                atMineList = searchConversationList;
                isLoadConversationAtMine = true;
                finishSearchConversation(atMineResultListListener);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                LogUtil.e(TAG, Thread.currentThread().getName());
                atMineList = null;
                isLoadConversationAtMine = true;
                finishSearchConversation(atMineResultListListener);
            }
        });
    }


    /**
     * 搜索会话完毕后的处理逻辑
     *
     * @param atMineResultListListener
     */
    private void finishSearchConversation(final GetAtMineResultListListener atMineResultListListener) {
        // Runs its body only once both searches have answered.
        if (isLoadConversationAtAll && isLoadConversationAtMine) {
            // Builds the list of conversation target ids to inspect; when both searches returned
            // lists, a group matching both keywords is listed once.
            if (atAllList != null && atMineList != null) {
                //都不为空
                for (SearchConversationResult itemAtAll : atAllList) {
                    targetList.add(itemAtAll.getConversation().getTargetId());
                }
                for (SearchConversationResult itemAtMine : atMineList) {
                    // Skips ids already taken from the "@所有人" results.
                    if (!targetList.contains(itemAtMine.getConversation().getTargetId())) {
                        targetList.add(itemAtMine.getConversation().getTargetId());
                    }
                }
                // Continues to the unread lookup, which in turn starts the message search.
                setFirstUnRead(targetList, atMineResultListListener);
            } else if (atAllList != null) {
                //@所有人不为空，@我为空
                for (SearchConversationResult itemAtAll : atAllList) {
                    targetList.add(itemAtAll.getConversation().getTargetId());
                }
                setFirstUnRead(targetList, atMineResultListListener);
            } else if (atMineList != null) {
                //@所有人为空，@我不为空
                for (SearchConversationResult itemAtMine : atMineList) {
                    targetList.add(itemAtMine.getConversation().getTargetId());
                }
                setFirstUnRead(targetList, atMineResultListListener);
            } else {
                //都为空
                atMineResultListListener.getAtMineResultList(Collections.<AtMineMessage>emptyList());
            }
        }
    }


    /**
     * Final stage: merges the messages of both keyword searches, keeps those passing the time and
     * mention checks, wraps each once and reports them newest first.
     */
    private void finishSearchMessage(final GetAtMineResultListListener atMineResultListListener) {
        if (isLoadFinishAtAll && isLoadFinishAtMine) {
            final List<AtMineMessage> atMineMessages = new ArrayList<>();
            // Both lists are appended into the combined list made in searchMessage; a message
            // containing both keywords appears twice here and its second copy is skipped by the
            // map below.
            atAllMineMessageList.addAll(atAllMessagesList);
            atAllMineMessageList.addAll(atMineMessageList);
            Iterator<Message> iterator = atAllMineMessageList.iterator();
            // Records message ids already wrapped; used only for lookups.
            Map<String, String> map = new LinkedHashMap<>();
            while (iterator.hasNext()) {
                Message item = iterator.next();
                //不满足条件一
                //近七天内有人@我的会话
                if (System.currentTimeMillis() - item.getSentTime() > weekTime) {
                    // Drops messages sent more than weekTime ago; a message sent 8 days ago is
                    // 691,200,000 ms old, above 604,800,000, so it is removed.
                    iterator.remove();
                    continue;
                }
                boolean isMentions;
                // A message with no mention info fails the check below and is removed.
                MentionedInfo mentionedInfo = item.getContent().getMentionedInfo();
                //不满足条件二
                //是@所有人或@我的消息
                isMentions = mentionedInfo != null && ((mentionedInfo.getType().equals(MentionedInfo.MentionedType.ALL) && !item.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId())) || (mentionedInfo.getType().equals(MentionedInfo.MentionedType.PART) && mentionedInfo.getMentionedUserIdList() != null && mentionedInfo.getMentionedUserIdList().contains(RongIMClient.getInstance().getCurrentUserId())));
                // Kept messages either mention everyone and come from someone other than the
                // current user, or mention specific users whose list includes the current user id;
                // matching keyword text alone is not enough.
                if (!isMentions) {
                    iterator.remove();
                    continue;
                }

                // Wraps only the first copy of a message id, so duplicates from the two searches
                // give one entry.
                if (map.get(String.valueOf(item.getMessageId())) == null) {
                    AtMineMessage atMineMessage = new AtMineMessage();
                    atMineMessage.setMessages(item);
                    Long aLong = firstUnReadMessageTime.get(item.getTargetId());
                    // Attaches the conversation's first unread received time, or 0 when
                    // setFirstUnRead stored none for this target.
                    atMineMessage.setConversationFirstUnReadMessageTime(aLong == null ? 0 : aLong);
                    atMineMessages.add(atMineMessage);
                    map.put(String.valueOf(item.getMessageId()), String.valueOf(item.getMessageId()));
                }
            }
            // Orders by sent time, descending: a message sent at 2000 goes before one sent at 1000
            // because compare returns -1; equal times keep their relative order since
            // Collections.sort is stable.
            Collections.sort(atMineMessages, new Comparator<AtMineMessage>() {
                @Override
                public int compare(AtMineMessage message1,
                                   AtMineMessage message2) {
                    //按照发送时间降序排序
                    if (message1.getMessages().getSentTime() == message2
                            .getMessages().getSentTime()) {
                        return 0;
                    } else if (message1.getMessages().getSentTime() > message2
                            .getMessages().getSentTime()) {
                        return -1;
                    } else {
                        return 1;
                    }
                }

            });
            atMineResultListListener.getAtMineResultList(atMineMessages);
        }
    }

    /**
     * 搜索近一周内有人@我
     *
     * @param targetList               搜索的会话id集合
     * @param startTime                开始搜索的时间（0表示从最新开始向前搜索）
     * @param atMineResultListListener 搜索结果回调
     */
    public void searchMessage(final List<String> targetList, long startTime, final GetAtMineResultListListener atMineResultListListener) {
        // Same keyword as in searchConversation, rebuilt from the current nickname.
        String ATMINE_KEYWORD = "@" + PrefManager.getUserMessage().getNickName();
        // All progress state lives in fields of the single shared instance and is reset on every
        // call. Callbacks from an earlier search are ignored so they cannot update them.
        final int searchId = ++searchMessageId;
        atAllIndex = 0;
        atMineIndex = 0;
        atAllMessagesList = new ArrayList<>();
        atMineMessageList = new ArrayList<>();
        atAllMineMessageList = new ArrayList<>();
        isLoadFinishAtAll = false;
        isLoadFinishAtMine = false;
        // Each target gets one request per keyword, so each counter reaches targetList.size()
        // exactly when all that keyword's requests have answered.
        if (targetList != null && targetList.size() != 0) {
            for (int i = 0; i < targetList.size(); i++) {
                // Searches one group for the "@所有人" text, asking for up to 10000 messages from
                // startTime; the seven-day limit is applied afterwards in finishSearchMessage.
                RongIMClient.getInstance().searchMessages(Conversation.ConversationType.GROUP, targetList.get(i), "@所有人", 10000, startTime, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(final List<Message> messages) {
                        LogUtil.e(TAG, Thread.currentThread().getName());
                        // Drops answers belonging to an older search so they change neither the
                        // counters nor the lists.
                        if (searchId != searchMessageId) return;
                        atAllIndex++;
                        atAllMessagesList.addAll(messages);
                        // With three targets, the third answer for this keyword sets the flag;
                        // finishSearchMessage then continues only if the nickname searches are
                        // also done.
                        if (atAllIndex == targetList.size()) {
                            isLoadFinishAtAll = true;
                            finishSearchMessage(atMineResultListListener);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        LogUtil.e(TAG, Thread.currentThread().getName());
                        if (searchId != searchMessageId) return;
                        // A failed request still counts toward completion, otherwise the stage
                        // would never finish; its conversation just contributes no messages.
                        atAllIndex++;
                        if (atAllIndex == targetList.size()) {
                            isLoadFinishAtAll = true;
                            finishSearchMessage(atMineResultListListener);
                        }
                    }
                });
                // Same per-group search with the nickname keyword.
                RongIMClient.getInstance().searchMessages(Conversation.ConversationType.GROUP, targetList.get(i), ATMINE_KEYWORD, 10000, startTime, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(final List<Message> messages) {
                        LogUtil.e(TAG, Thread.currentThread().getName());
                        if (searchId != searchMessageId) return;
                        atMineMessageList.addAll(messages);
                        atMineIndex++;
                        if (atMineIndex == targetList.size()) {
                            isLoadFinishAtMine = true;
                            finishSearchMessage(atMineResultListListener);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        LogUtil.e(TAG, Thread.currentThread().getName());
                        if (searchId != searchMessageId) return;
                        atMineIndex++;
                        if (atMineIndex == targetList.size()) {
                            isLoadFinishAtMine = true;
                            finishSearchMessage(atMineResultListListener);
                        }
                    }
                });
            }
        } else {
            // With no targets nothing is searched, so both flags are set directly and the listener
            // gets an empty list through finishSearchMessage.
            isLoadFinishAtAll = true;
            isLoadFinishAtMine = true;
            finishSearchMessage(atMineResultListListener);
        }
    }


    /**
     * Collects each conversation's first unread message time, then starts searchMessage from the
     * newest messages (startTime 0) once every lookup has answered.
     */
    private void setFirstUnRead(final List<String> targetList, final GetAtMineResultListListener atMineResultListListener) {
        firstUnreadIndex = 0;
        // Replaced on each call, so times from an earlier run do not carry into this one.
        firstUnReadMessageTime = new LinkedHashMap<>();
        if (targetList != null && targetList.size() != 0) {
            for (int i = 0; i < targetList.size(); i++) {
                RongIMClient.getInstance().getTheFirstUnreadMessage(Conversation.ConversationType.GROUP, targetList.get(i), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        if (message != null) {
                            // Keyed by the message's own target id; a null result leaves the
                            // conversation without an entry.
                            firstUnReadMessageTime.put(message.getTargetId(), message.getReceivedTime());
                        }
                        firstUnreadIndex++;
                        if (firstUnreadIndex == targetList.size()) {
                            // The last answer, success or error, triggers the message search
                            // exactly once.
                            searchMessage(targetList, 0, atMineResultListListener);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        firstUnreadIndex++;
                        if (firstUnreadIndex == targetList.size()) {
                            searchMessage(targetList, 0, atMineResultListListener);
                        }
                    }
                });
            }
        } else {
            // Reached when the conversation searches returned no groups.
            atMineResultListListener.getAtMineResultList(Collections.<AtMineMessage>emptyList());
        }
    }


    /**
     * 获取有人@我的消息列表 监听器
     */
    public interface GetAtMineResultListListener {
        /**
         * Called with the found messages, or with an empty list when nothing matched.
         */
        void getAtMineResultList(List<AtMineMessage> atMineResultList);
    }


}

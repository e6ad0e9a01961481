/*
 * Handles the bottom-bar actions of a multi-select message list: per-message forward, merge
 * forward, delete and cancel, each reading the checked messages from a ConversationFragment.
 * Forward and merge first filter out messages that cannot be sent and ask for confirmation if any
 * were dropped, then cap the count (20 for forward, 100 for merge) behind a second dialog before
 * starting the transmit activity. A single message travels inside the intent, while longer lists
 * are posted as an event half a second after the activity starts. Delete asks for confirmation,
 * removes by message id in groups or by Message objects otherwise, and resets the selection only
 * on success.
 */
package com.im.actions;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.im.base.Event;
import com.im.base.RongIM;
import com.im.dialog.BaseDialog;
import com.im.dialogue.ConversationFragment;
import com.im.event_bus.EventBus;
import com.zg.IM.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.toast.ToastUtil;

/**
 * Holds no state of its own; every method casts the given Fragment to ConversationFragment, so
 * callers must pass one or a ClassCastException is thrown.
 */
public class DeleteClickActions implements IClickActions {
    /**
     * Per-message forward. Example: three checked messages, a received text, a sent message with
     * FAILED status and a received ZX:RichMsg, leave one entry in reforwardList and set
     * largeDataFlag, so the confirm dialog appears and its OK takes the single-message path.
     */
    @Override
    public void onClickForwardList(Fragment baseFragment) {
        ConversationFragment fragment = (ConversationFragment) baseFragment;
        List<Message> list = fragment.getCheckedMessages();
        // A null or empty selection does nothing at all, not even a reset of the multi-select
        // state.
        if (list != null && list.size() > 0) {
            List<Message> reforwardList = new ArrayList<>();
            // Set once any checked message is excluded; it decides whether the user must confirm
            // before the remainder is sent.
            boolean largeDataFlag = false;
            for (Message message : list) {
                // Sent messages are also excluded while still SENDING or after FAILED, while
                // received messages are judged only by the same three object names.
                if (Message.MessageDirection.SEND.equals(message.getMessageDirection())) {
                    if (message.getSentStatus().equals(Message.SentStatus.FAILED) || message.getSentStatus().equals(Message.SentStatus.SENDING) || "RC:VcMsg".equals(message.getObjectName()) || "ZX:RichMsg".equals(message.getObjectName()) || "ZX:ActionCardMsg".equals(message.getObjectName())) {
                        largeDataFlag = true;
                    } else {
                        reforwardList.add(message);
                    }
                } else {
                    if ("RC:VcMsg".equals(message.getObjectName()) || "ZX:RichMsg".equals(message.getObjectName()) || "ZX:ActionCardMsg".equals(message.getObjectName())) {
                        largeDataFlag = true;
                    } else {
                        reforwardList.add(message);
                    }
                }
            }
            // When anything was excluded, the user confirms sending only the remainder; Cancel
            // just closes the dialog and keeps the current selection.
            if (largeDataFlag) {
                //有不能转发的内容
                BaseDialog dialog = new BaseDialog(baseFragment.getContext());
                dialog.setMessage(R.string.forward_list_can_not_tip);
                dialog.addButton(R.string.cancel, -1, R.color.color_1F2329, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.addButton(R.string.ok, -1, R.color.color_3E7EFF, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // OK re-applies the count rules to what remains: none left resets the
                        // selection, 1 to 20 starts the transmit activity, and more than 20 hands
                        // over to countLimitDialog.
                        if (reforwardList.size() > 0) {
                            if (reforwardList.size() <= 20) {
                                if (reforwardList.size() == 1) {
                                    // The target is resolved by an action string built from the
                                    // app package name plus .transmitMainActivity, and request
                                    // code 99 is what the fragment receives back with the result.
                                    Intent intent = new Intent(baseFragment.getContext().getPackageName() + ".transmitMainActivity");
                                    // With exactly one message the list itself goes into the
                                    // EM_MESSAGE extra.
                                    intent.putExtra("EM_MESSAGE", (Serializable) reforwardList);
                                    intent.putExtra("transmitMessageFromTargetId", fragment.getTargetId());
                                    intent.putExtra("transmitMessageFromTargetName", fragment.conversationName);
                                    intent.putExtra("transmitMessageFromConversationType", fragment.getConversationType().getName());
                                    baseFragment.startActivityForResult(intent, 99);
                                    dialog.dismiss();
                                } else {
                                    Intent intent = new Intent(baseFragment.getContext().getPackageName() + ".transmitMainActivity");
                                    // With several messages EM_MESSAGE carries an empty list, and
                                    // the real list is delivered only through the
                                    // TransmitMessageListEvent posted below.
                                    intent.putExtra("EM_MESSAGE", new ArrayList<Message>());
                                    intent.putExtra("transmitMessageFromTargetId", fragment.getTargetId());
                                    intent.putExtra("transmitMessageFromTargetName", fragment.conversationName);
                                    intent.putExtra("transmitMessageFromConversationType", fragment.getConversationType().getName());
                                    baseFragment.startActivityForResult(intent, 99);
                                    // new Handler() binds to the looper of the calling thread,
                                    // here the thread running the click listener, and the event is
                                    // posted 500 ms after the activity is started.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            EventBus.getDefault().post(new Event.TransmitMessageListEvent(reforwardList));
                                        }
                                    }, 500);
                                    dialog.dismiss();
                                }
                            } else {
                                // The confirm dialog is dismissed before the limit dialog opens,
                                // so only one dialog is on screen at a time.
                                dialog.dismiss();
                                countLimitDialog(baseFragment, reforwardList);
                            }
                        } else {
                            // Every checked message was excluded; nothing is sent and the
                            // multi-select state is cleared.
                            dialog.dismiss();
                            fragment.resetMoreActionState();
                        }
                    }
                });
                dialog.show();
            } else {
                // No exclusions means reforwardList holds every checked message and cannot be
                // empty here, so only the 20 limit is checked.
                if (reforwardList.size() <= 20) {
                    if (reforwardList.size() == 1) {
                        Intent intent = new Intent(baseFragment.getContext().getPackageName() + ".transmitMainActivity");
                        intent.putExtra("EM_MESSAGE", (Serializable) reforwardList);
                        intent.putExtra("transmitMessageFromTargetId", fragment.getTargetId());
                        intent.putExtra("transmitMessageFromTargetName", fragment.conversationName);
                        intent.putExtra("transmitMessageFromConversationType", fragment.getConversationType().getName());
                        baseFragment.startActivityForResult(intent, 99);
                    } else {
                        Intent intent = new Intent(baseFragment.getContext().getPackageName() + ".transmitMainActivity");
                        intent.putExtra("EM_MESSAGE", new ArrayList<Message>());
                        intent.putExtra("transmitMessageFromTargetId", fragment.getTargetId());
                        intent.putExtra("transmitMessageFromTargetName", fragment.conversationName);
                        intent.putExtra("transmitMessageFromConversationType", fragment.getConversationType().getName());
                        baseFragment.startActivityForResult(intent, 99);
                        // Same delayed delivery as in the dialog path: the list reaches the
                        // transmit screen only through this event, not through the intent.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                EventBus.getDefault().post(new Event.TransmitMessageListEvent(reforwardList));
                            }
                        }, 500);
                    }
                } else {
                    // More than 20 eligible messages: the user is asked whether to forward only
                    // the first 20 instead.
                    countLimitDialog(baseFragment, reforwardList);
                }
            }
        }
    }

    /**
     * Offers to forward only the first 20 messages of an over-limit list, in selection order.
     * Example: 25 eligible messages, OK copies indices 0 to 19 and, since 20 is more than one,
     * sends them through the delayed event; Cancel leaves the selection untouched.
     */
    private void countLimitDialog(Fragment baseFragment, List<Message> reforwardList) {
        BaseDialog dialog = new BaseDialog(baseFragment.getContext());
        dialog.setMessage(R.string.forward_list_limit_tip);
        dialog.addButton(R.string.cancel, -1, R.color.color_1F2329, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.addButton(R.string.ok, -1, R.color.color_3E7EFF, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new list is filled so the caller's list is left as it was; lists of 20 or
                // fewer are copied whole.
                List<Message> reforwardList20 = new ArrayList<>();
                if (reforwardList.size() > 20) {
                    for (int i = 0; i < 20; i++) {
                        reforwardList20.add(reforwardList.get(i));
                    }
                } else {
                    reforwardList20.addAll(reforwardList);
                }
                // Same one-versus-many split as in onClickForwardList: one message goes in the
                // intent, several go by the delayed event.
                if (reforwardList20.size() == 1) {
                    Intent intent = new Intent(baseFragment.getContext().getPackageName() + ".transmitMainActivity");
                    intent.putExtra("EM_MESSAGE", (Serializable) reforwardList20);
                    intent.putExtra("transmitMessageFromTargetId", ((ConversationFragment) baseFragment).getTargetId());
                    intent.putExtra("transmitMessageFromTargetName", ((ConversationFragment) baseFragment).conversationName);
                    intent.putExtra("transmitMessageFromConversationType", ((ConversationFragment) baseFragment).getConversationType().getName());
                    baseFragment.startActivityForResult(intent, 99);
                    dialog.dismiss();
                } else {
                    Intent intent = new Intent(baseFragment.getContext().getPackageName() + ".transmitMainActivity");
                    intent.putExtra("EM_MESSAGE", new ArrayList<Message>());
                    intent.putExtra("transmitMessageFromTargetId", ((ConversationFragment) baseFragment).getTargetId());
                    intent.putExtra("transmitMessageFromTargetName", ((ConversationFragment) baseFragment).conversationName);
                    intent.putExtra("transmitMessageFromConversationType", ((ConversationFragment) baseFragment).getConversationType().getName());
                    baseFragment.startActivityForResult(intent, 99);
                    // Posts the trimmed list, not the full reforwardList, so messages past the
                    // 20th are never forwarded.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            EventBus.getDefault().post(new Event.TransmitMessageListEvent(reforwardList20));
                        }
                    }, 500);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Merge counterpart of countLimitDialog: OK keeps the first 100 messages, and every intent
     * also carries isHeBingSendType=true, the only extra here that separates a merge from a
     * per-message forward. Example: 130 eligible messages, indices 0 to 99 are sent through the
     * delayed event.
     */
    private void combineLimitDialog(Fragment baseFragment, List<Message> reforwardList) {
        BaseDialog dialog = new BaseDialog(baseFragment.getContext());
        dialog.setMessage(R.string.combine_list_limit_tip);
        dialog.addButton(R.string.cancel, -1, R.color.color_1F2329, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.addButton(R.string.ok, -1, R.color.color_3E7EFF, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In this method the list can hold up to 100 messages, not 20.
                List<Message> reforwardList20 = new ArrayList<>();
                if (reforwardList.size() > 100) {
                    for (int i = 0; i < 100; i++) {
                        reforwardList20.add(reforwardList.get(i));
                    }
                } else {
                    reforwardList20.addAll(reforwardList);
                }
                if (reforwardList20.size() == 1) {
                    Intent intent = new Intent(baseFragment.getContext().getPackageName() + ".transmitMainActivity");
                    intent.putExtra("EM_MESSAGE", (Serializable) reforwardList20);
                    intent.putExtra("transmitMessageFromTargetId", ((ConversationFragment) baseFragment).getTargetId());
                    intent.putExtra("transmitMessageFromTargetName", ((ConversationFragment) baseFragment).conversationName);
                    // The merge flag is added in both the single-message and the multi-message
                    // intents.
                    intent.putExtra("isHeBingSendType", true);
                    intent.putExtra("transmitMessageFromConversationType", ((ConversationFragment) baseFragment).getConversationType().getName());
                    baseFragment.startActivityForResult(intent, 99);
                    dialog.dismiss();
                } else {
                    Intent intent = new Intent(baseFragment.getContext().getPackageName() + ".transmitMainActivity");
                    intent.putExtra("EM_MESSAGE", new ArrayList<Message>());
                    intent.putExtra("transmitMessageFromTargetId", ((ConversationFragment) baseFragment).getTargetId());
                    intent.putExtra("transmitMessageFromTargetName", ((ConversationFragment) baseFragment).conversationName);
                    intent.putExtra("isHeBingSendType", true);
                    intent.putExtra("transmitMessageFromConversationType", ((ConversationFragment) baseFragment).getConversationType().getName());
                    baseFragment.startActivityForResult(intent, 99);
                    // As with forwarding, the trimmed list of up to 100 arrives only through this
                    // event posted 500 ms after the start.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            EventBus.getDefault().post(new Event.TransmitMessageListEvent(reforwardList20));
                        }
                    }, 500);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Confirms and deletes the checked messages. The selection is read when OK is pressed, not
     * when the dialog opens, and the dialog is dismissed before the delete begins. On failure a
     * toast is shown and the multi-select state is left as it is.
     */
    private void deleteDialog(Fragment baseFragment) {
        BaseDialog dialog = new BaseDialog(baseFragment.getContext());
        dialog.setMessage(R.string.delete_message_sure);
        dialog.addButton(R.string.cancel, -1, R.color.color_1F2329, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.addButton(R.string.ok, -1, R.color.color_3E7EFF, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ConversationFragment fragment = (ConversationFragment) baseFragment;
                List<Message> list = fragment.getCheckedMessages();
                // A null or empty selection at OK time just closes the dialog without calling the
                // IM client.
                if (list != null && list.size() > 0) {
                    // Group conversations delete by local message id; every other conversation
                    // type passes the Message objects themselves to deleteRemoteMessages.
                    if (fragment.getConversationType() == Conversation.ConversationType.GROUP) {
                        // Ids are copied in selection order into an array sized to the list.
                        int arrays[] = new int[list.size()];
                        int i = 0;
                        for (Message message : list) {
                            arrays[i] = message.getMessageId();
                            i++;
                        }
                        RongIM.getInstance().deleteMessages(fragment.getConversationType(), fragment.getTargetId(), arrays, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // The callback can succeed with false; that case shows the same
                                // toast as an error and keeps the selection.
                                if (aBoolean) {
                                    fragment.resetMoreActionState();
                                } else {
                                    ToastUtil.showToast("消息删除失败");
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                ToastUtil.showToast("消息删除失败");
                            }
                        });
                    } else {
                        // The array is sized to the list, so toArray fills it in place in
                        // selection order.
                        RongIM.getInstance().deleteRemoteMessages(fragment.getConversationType(), fragment.getTargetId(), list.toArray(new Message[list.size()]), new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                // Only a successful delete clears the multi-select state.
                                fragment.resetMoreActionState();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                ToastUtil.showToast("消息删除失败");
                            }
                        });
                    }


                }
            }
        });

        dialog.show();
    }

    /**
     * Only opens the confirm dialog; nothing is deleted until its OK is pressed.
     */
    @Override
    public void onClickDeleteList(Fragment fragment) {
        deleteDialog((ConversationFragment) fragment);
    }

    /**
     * Leaves the messages untouched and only resets the fragment's multi-select state.
     */
    @Override
    public void onClickCancelList(Fragment fragment) {
        ((ConversationFragment) fragment).resetMoreActionState();
    }

    /**
     * Merge forward: the same exclusion filter as onClickForwardList, but the cap is 100 and every
     * intent carries isHeBingSendType=true. Example: 150 eligible messages with no exclusions skip
     * the confirm dialog and go straight to combineLimitDialog, which offers the first 100.
     */
    @Override
    public void onClickMergeList(Fragment baseFragment) {
        ConversationFragment fragment = (ConversationFragment) baseFragment;
        List<Message> list = fragment.getCheckedMessages();
        if (list != null && list.size() > 0) {
            List<Message> reforwardList = new ArrayList<>();
            boolean largeDataFlag = false;
            // Exclusion rules are identical to the forward path: failed or still-sending sent
            // messages and the three listed object names are dropped.
            for (Message message : list) {
                if (Message.MessageDirection.SEND.equals(message.getMessageDirection())) {
                    if (message.getSentStatus().equals(Message.SentStatus.FAILED) || message.getSentStatus().equals(Message.SentStatus.SENDING) || "RC:VcMsg".equals(message.getObjectName()) || "ZX:RichMsg".equals(message.getObjectName()) || "ZX:ActionCardMsg".equals(message.getObjectName())) {
                        largeDataFlag = true;
                    } else {
                        reforwardList.add(message);
                    }
                } else {
                    if ("RC:VcMsg".equals(message.getObjectName()) || "ZX:RichMsg".equals(message.getObjectName()) || "ZX:ActionCardMsg".equals(message.getObjectName())) {
                        largeDataFlag = true;
                    } else {
                        reforwardList.add(message);
                    }
                }
            }
            // Reuses the forward path's cannot-forward text; OK then applies the 100 limit to what
            // remains.
            if (largeDataFlag) {
                //有不能合并的内容
                BaseDialog dialog = new BaseDialog(baseFragment.getContext());
                dialog.setMessage(R.string.forward_list_can_not_tip);
                dialog.addButton(R.string.cancel, -1, R.color.color_1F2329, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.addButton(R.string.ok, -1, R.color.color_3E7EFF, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // OK here mirrors the forward dialog but with 100 in place of 20 and the
                        // merge flag on every intent.
                        if (reforwardList.size() > 0) {
                            if (reforwardList.size() <= 100) {
                                if (reforwardList.size() == 1) {
                                    Intent intent = new Intent(baseFragment.getContext().getPackageName() + ".transmitMainActivity");
                                    intent.putExtra("EM_MESSAGE", (Serializable) reforwardList);
                                    intent.putExtra("transmitMessageFromTargetId", fragment.getTargetId());
                                    intent.putExtra("transmitMessageFromTargetName", fragment.conversationName);
                                    intent.putExtra("isHeBingSendType", true);
                                    intent.putExtra("transmitMessageFromConversationType", fragment.getConversationType().getName());
                                    baseFragment.startActivityForResult(intent, 99);
                                    dialog.dismiss();
                                } else {
                                    Intent intent = new Intent(baseFragment.getContext().getPackageName() + ".transmitMainActivity");
                                    intent.putExtra("EM_MESSAGE", new ArrayList<Message>());
                                    intent.putExtra("transmitMessageFromTargetId", fragment.getTargetId());
                                    intent.putExtra("transmitMessageFromTargetName", fragment.conversationName);
                                    intent.putExtra("isHeBingSendType", true);
                                    intent.putExtra("transmitMessageFromConversationType", fragment.getConversationType().getName());
                                    baseFragment.startActivityForResult(intent, 99);
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            EventBus.getDefault().post(new Event.TransmitMessageListEvent(reforwardList));
                                        }
                                    }, 500);
                                    dialog.dismiss();
                                }
                            } else {
                                dialog.dismiss();
                                // More than 100 left after filtering: the user is asked whether to
                                // merge only the first 100.
                                combineLimitDialog(baseFragment, reforwardList);
                            }
                        } else {
                            // Every checked message was excluded, so nothing is merged and the
                            // selection is reset.
                            dialog.dismiss();
                            ((ConversationFragment) baseFragment).resetMoreActionState();
                        }
                    }
                });
                dialog.show();
            } else {
                // No exclusions, so reforwardList is the whole non-empty selection and only the
                // 100 limit matters.
                if (reforwardList.size() <= 100) {
                    if (reforwardList.size() == 1) {
                        Intent intent = new Intent(baseFragment.getContext().getPackageName() + ".transmitMainActivity");
                        intent.putExtra("EM_MESSAGE", (Serializable) reforwardList);
                        intent.putExtra("transmitMessageFromTargetId", fragment.getTargetId());
                        intent.putExtra("transmitMessageFromTargetName", fragment.conversationName);
                        intent.putExtra("isHeBingSendType", true);
                        intent.putExtra("transmitMessageFromConversationType", fragment.getConversationType().getName());
                        baseFragment.startActivityForResult(intent, 99);
                    } else {
                        Intent intent = new Intent(baseFragment.getContext().getPackageName() + ".transmitMainActivity");
                        intent.putExtra("EM_MESSAGE", new ArrayList<Message>());
                        intent.putExtra("transmitMessageFromTargetId", fragment.getTargetId());
                        intent.putExtra("isHeBingSendType", true);
                        intent.putExtra("transmitMessageFromTargetName", fragment.conversationName);
                        intent.putExtra("transmitMessageFromConversationType", fragment.getConversationType().getName());
                        baseFragment.startActivityForResult(intent, 99);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                EventBus.getDefault().post(new Event.TransmitMessageListEvent(reforwardList));
                            }
                        }, 500);
                    }
                } else {
                    // More than 100 eligible messages: hands over to combineLimitDialog to offer
                    // the first 100.
                    combineLimitDialog(baseFragment, reforwardList);
                }
            }
        }
    }
}

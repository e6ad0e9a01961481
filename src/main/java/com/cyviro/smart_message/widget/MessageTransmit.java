/*
 * Runs the confirm-and-send step of forwarding. It shows a confirmation dialog that lists the
 * chosen targets, then sends either existing chat messages or one externally shared resource,
 * which a string-keyed map describes. Chat messages go out one by one or merged into a single
 * combined message. Most sends go through RongIM. They are staggered on a Handler in 220 ms steps,
 * and each callback bumps a shared success or error counter. After each callback,
 * judgeIfSendFinish compares the counters with the expected total before reporting. Rich messages
 * take another path: media may first be uploaded to OSS, then a REST request is posted through
 * Retrofit. Results go back to a MessageTransmitStatusListener.
 */
package com.cyviro.smart_message.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import bean.QuickBean;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.UserMessage;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.DialogSureSendMessageBinding;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.MessageTransmitStatusListener;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitBaseFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitMainActivity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedHeaderEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.cyviro.smart_message.widget.message_transmit_dialog.MessageTransmitConversationAdapter;
import com.cyviro.smart_message.widget.message_transmit_dialog.ZhuTiaoListFragment;
import com.cyviro.smart_message.widget.sui_shou_pai.FreeToShootInterface;
import com.cyviro.smart_message.widget.sui_shou_pai.SendRichImagesManager;
import com.cyviro.smart_message.widget.sui_shou_pai.bean.MessageInfo;
import com.cyviro.smart_message.widget.sui_shou_pai.bean.SendResult;
import com.cyviro.smart_message.widget.sui_shou_pai.bean.SendRichMessageBean;
import com.cyviro.smart_message.widget.sui_shou_pai.listener.RichImagesSendListener;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.event_bus.EventBus;
import com.im.manager.SendMultimediaManager;
import com.im.manager.SendMultimediaManagerCallBack;
import com.im.message_type.combine.CombineDetailActivity;
import com.im.message_type.combine.CombineResponse;
import com.im.message_type.combine.FileTransformation;
import com.im.message_type.combine.ImageTransformation;
import com.im.message_type.combine.LocationTransformation;
import com.im.message_type.combine.ZXCombineMessage;
import com.im.message_type.file_encrypt.EncryptFileMessage;
import com.im.message_type.freetoshoot.ZXRichMessage;
import com.im.message_type.gif.GIFMessage;
import com.im.message_type.img_encrypt.EncryptImageMessage;
import com.im.message_type.link.AppLinkMessage;
import com.im.message_type.todolist.ToDoMessage;
import com.im.message_type.video.VideoMessage;
import com.im.message_type.video_encrypt.EncryptVideoMessage;
import com.im.message_type.webShare.WebSharePathMessage;
import com.im.util.FileHelper;
import com.im.widge.provider.IContainerItemProvider;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.oss.UpLoadMedia;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.imageselector.entry.Image;
import com.zg.android_utils.util_common.Md5Util;
import com.zg.android_utils.util_common.QueckClickUtil;
import com.zg.proxy_cache_server.BaseStorageUtils;

import greendao.bean.HandClapCommonBean;
import greendao.bean.RichMediaBean;
import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.MicroApp;
import greendao.util.DataCenter;

import io.rong.common.FileUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.LogUtil;
import util.SDCardUtils;
import util.StringUtils;
import util.ThreadUtil;
import util.WindowUtils;
import util.toast.ToastUtil;

import view.APIMoreActivity;

/**
 * One instance serves one forwarding session. Its fields hold that session's input and the running
 * send counters. toSendMessage and toSendCombineMessage reset the counters before each batch.
 */
public class MessageTransmit {
    /**
     * Taken from the fragment and later cast to TransmitMainActivity in every completion check, so
     * the fragment must be hosted by that activity type for those casts to succeed.
     */
    private Context context;
    private TransmitBaseFragment baseFragment;
    /**
     * Incremented by every error callback; together with the success counter it must reach
     * judgeIfSendFinish's expected total before any result is shown.
     */
    private int sendMessageCallBackErrorNum;
    /**
     * Incremented by every success callback; a batch counts as fully successful only when the
     * error counter is still 0 at completion.
     */
    private int sendMessageCallBackSuccessNum;
    /**
     * Created fresh on the calling thread in each send method and used to post the staggered
     * sends, so it runs them on that thread's looper.
     */
    private Handler handler;
    /**
     * Trimmed text from the dialog's input box. When non-empty, one extra text message is sent to
     * each target after its forwarded content, and the expected total grows by the number of
     * targets.
     */
    private String words;
    /**
     * Targets for this session. The dialog's delete button removes entries from this same list, so
     * its size at confirm time, not at construction, decides how many sends happen.
     */
    private ArrayList<ChoosedInfoEntity> toSendInfo;
    /**
     * Set to null after every dismissal from the cancel, confirm and last-target-deleted paths.
     */
    private CustomDialog<DialogSureSendMessageBinding> dialog;
    private List<Message> messageList;
    /**
     * Id of the conversation the messages come from. It is compared with the user's own id to
     * choose between the one-name and two-name title forms.
     */
    private String transmitMessageFromTargetId;
    private String transmitMessageFromTargetName;
    /**
     * Compared with the literal "group" in showDialog, and with
     * Conversation.ConversationType.GROUP.getName() in mergeCombineMsg, to pick group or private
     * wording.
     */
    private String transmitMessageFromConversationType;
    /**
     * Besides the count label, this flag selects merged sending in toSendMessage and makes
     * judgeIfSendFinish count one send per target instead of one per message.
     */
    private boolean isHeBingSendType;//true 为合并发送
    private UserMessage userMessage;
    /**
     * Set only by the external-share constructor. showDialog, the confirm button, toSendMessage
     * and judgeIfSendFinish all branch on it first.
     */
    private boolean isOutSideResource;
    /**
     * Created lazily and reused across steps, so later messages replace the text of a dialog that
     * may already be showing.
     */
    private ProgressSubscriber.CustomProgressDialog progressDialog;
    /**
     * Keys read across the class include "TYPE", "MICRO_APP", "FROM_THIRD_APP",
     * "rich_image_common", "rich_image_list", "rich_image_id", "remoteUrl", "localPath",
     * "encryptType" and per-type payload keys. It starts as an empty map, so the forwarding path's
     * lookups in judgeIfSendFinish return null instead of failing.
     */
    private Map<String, Object> outsideResourceMap = new HashMap<>();
    /**
     * May be null; every call to it below is guarded.
     */
    private MessageTransmitStatusListener statusListener;
    /**
     * Passed to the target adapter and to the rich-message request. In that request an empty list
     * is sent as null.
     */
    private ArrayList<String> selectUser = new ArrayList<>();
    private ArrayList<String> selectGroup = new ArrayList<>();

    /**
     * 智信消息转发
     */
    public MessageTransmit(TransmitBaseFragment baseFragment, String transmitMessageFromTargetId,
                           String transmitMessageFromTargetName, String transmitMessageFromConversationType,
                           List<Message> messageList, ArrayList<String> selectUser,
                           ArrayList<String> selectGroup, ArrayList<ChoosedInfoEntity> toSendInfo,
                           boolean isHeBingSendType, MessageTransmitStatusListener statusListener) {
        // The context is read here, before the early return, so it is set even when no dialog will
        // be shown.
        this.baseFragment = baseFragment;
        this.context = baseFragment.getContext();
        this.messageList = messageList;
        this.selectUser = selectUser;
        // With no messages there is nothing to forward. The constructor returns before the
        // remaining fields are set and before showDialog, so the instance stays inert.
        if (messageList == null || messageList.size() == 0) {
            return;
        }
        this.transmitMessageFromTargetId = transmitMessageFromTargetId;
        this.transmitMessageFromTargetName = transmitMessageFromTargetName;
        this.transmitMessageFromConversationType = transmitMessageFromConversationType;
        this.isHeBingSendType = isHeBingSendType;
        this.selectGroup = selectGroup;
        this.toSendInfo = toSendInfo;
        this.statusListener = statusListener;
        // The cached login user supplies the id that shapes the dialog title and the sender info
        // stamped on every forwarded message.
        userMessage = PrefManager.getUserMessage();
        // showDialog reads most fields, so it must stay the last statement, after all assignments.
        showDialog();
    }

    /**
     * 第三方分享
     */
    public MessageTransmit(TransmitBaseFragment baseFragment,
                           String transmitMessageFromTargetId,
                           String transmitMessageFromTargetName,
                           String transmitMessageFromConversationType,
                           Map<String, Object> outsideResourceMap,
                           ArrayList<String> selectUser,
                           ArrayList<String> selectGroup,
                           ArrayList<ChoosedInfoEntity> toSendInfo,
                           boolean isHeBingSendType,
                           MessageTransmitStatusListener statusListener) {
        this.baseFragment = baseFragment;
        this.context = baseFragment.getContext();
        this.selectUser = selectUser;
        this.selectGroup = selectGroup;
        this.outsideResourceMap = outsideResourceMap;
        // The constructor argument reassigns this flag a few lines below, so the caller's value
        // decides the count label and the send mode.
        this.isHeBingSendType = false;
        this.toSendInfo = toSendInfo;
        this.statusListener = statusListener;
        // Marks the external-share path. Because messageList stays null in this path, the code
        // below checks this flag before touching the list.
        isOutSideResource = true;
        this.transmitMessageFromTargetId = transmitMessageFromTargetId;
        this.transmitMessageFromTargetName = transmitMessageFromTargetName;
        this.transmitMessageFromConversationType = transmitMessageFromConversationType;
        this.isHeBingSendType = isHeBingSendType;
        userMessage = PrefManager.getUserMessage();
        showDialog();
    }

    /**
     * Builds and shows the confirmation dialog in four parts. A title describes the source. A
     * count label is followed by a tap target that previews the content. A wrapping list of
     * targets lets the user remove them. The cancel and confirm buttons end the dialog, and
     * confirm chooses the send path.
     */
    private void showDialog() {
        //展示确认dialog
        dialog = new CustomDialog<>(context);
        // The dialog width is the screen width minus 60 dp. For example, a 1080 px screen at a
        // density of 3 loses 180 px, which leaves 900 px.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int screenWidth = WindowUtils.getScreenWidth();
        lp.width = screenWidth - WindowUtils.dp2px(60);
        dialog.getWindow().setAttributes(lp);
        // Inflates the data-bound layout. Every getBinding() call below depends on this running
        // first.
        dialog.setNoPaddingView(R.layout.dialog_sure_send_message);
        dialog.showTitle(false);

        // A wrapping flexbox lets the target chips flow onto extra rows instead of scrolling
        // sideways.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        String dialogTitle;
        // External shares get a plain title. The other branch builds HTML with strong tags, so it
        // must go through Html.fromHtml.
        if (isOutSideResource) {
            dialogTitle = "外部分享";
            dialog.getBinding().tvTitleName.setText(dialogTitle);
        } else {
            // The name-list title is used only when exactly one ZX:CombineMsg is forwarded item by
            // item; that title describes the conversation inside the combined message. Every other
            // case describes the source conversation.
            if (isHeBingSendType || messageList.size() != 1 || !messageList.get(0).getObjectName().equals("ZX:CombineMsg")) {
                if (!transmitMessageFromConversationType.equals("group")) {
                    // A source id equal to the user's own id means a chat with oneself, so only
                    // one name is bolded instead of the "with me" form.
                    if (userMessage.getId().equals(transmitMessageFromTargetId)) {
                        dialogTitle = "<strong>" + transmitMessageFromTargetName + "</strong> 的聊天记录";
                    } else {
                        dialogTitle = "<strong>" + transmitMessageFromTargetName + "</strong> 与 <strong>我</strong> 的聊天记录";
                    }
                } else {
                    dialogTitle = "群 <strong>" + transmitMessageFromTargetName + "</strong> 的聊天记录";
                }
            } else {
                // This cast is safe here because the branch condition has already checked the
                // object name.
                ZXCombineMessage message = (ZXCombineMessage) messageList.get(0).getContent();
                // Type 1 is the value mergeCombineMsg stores for private chats. Both names are
                // shown only when the list has at least two entries; otherwise the source name is
                // the fallback.
                if (message.getConversationType() == 1) {
                    if (message.getNameList() != null && message.getNameList().size() > 1) {
                        dialogTitle = "<strong>" + message.getNameList().get(0) + "</strong> 与 <strong>" + message.getNameList().get(1) + "</strong> 的聊天记录";
                    } else {
                        dialogTitle = "<strong>" + transmitMessageFromTargetName + "</strong> 的聊天记录";
                    }
                } else {
                    // For groups, the first stored name is the group name, which falls back to the
                    // source name when the list is null or empty.
                    if (message.getNameList() != null && message.getNameList().size() > 0) {
                        dialogTitle = "群 <strong>" + message.getNameList().get(0) + "</strong> 的聊天记录";
                    } else {
                        dialogTitle = "群 <strong>" + transmitMessageFromTargetName + "</strong> 的聊天记录";
                    }
                }
            }
            dialog.getBinding().tvTitleName.setText(Html.fromHtml(dialogTitle));
        }

        // External shares always count as 1 message. Otherwise the label shows the list size, so
        // forwarding 5 messages merged reads as the merged prefix with 5.
        dialog.getBinding().tvMessageSize.setText(new StringBuilder().append(isHeBingSendType ? "[合并转发] 共" : "[逐条转发] 共").append(isOutSideResource ? 1 : messageList.size()).append("条消息").toString());
        // The preview title is rebuilt from the source conversation only, without the combine-name
        // lookup used for the dialog title.
        dialog.getBinding().layoutShowDetailList.setOnClickListener(v -> {
            String title;
            if (isOutSideResource) {
                title = "外部分享";
            } else if (transmitMessageFromConversationType.equals("group")) {
                title = "群 <strong>" + transmitMessageFromTargetName + "</strong> 的聊天记录";
            } else if (userMessage.getId().equals(transmitMessageFromTargetId)) {
                title = "<strong>" + transmitMessageFromTargetName + "</strong> 的聊天记录";
            } else {
                title = "<strong>" + transmitMessageFromTargetName + "</strong> 与 <strong>我</strong> 的聊天记录";
            }
            // Merged preview opens the detail screen with empty content, then posts the JSON
            // through EventBus 500 ms later. The JSON is built with fromLocal false, so it reads
            // no files and takes image data from the stored base64.
            if (isHeBingSendType) {
                CombineDetailActivity.startCombineDetailActivity(v.getContext(), title, "");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String json = mergeJson(messageList, false);
                        EventBus.getDefault().post(new Event.CombineMessageEvent(json));
                    }
                }, 500);
            } else {
                // Item-by-item preview replaces the current screen with a list fragment and hides
                // the dialog. The back listener shows the same dialog instance again, so that
                // instance must not be cleared here.
                ZhuTiaoListFragment fragment = new ZhuTiaoListFragment();
                baseFragment.switchFragment(fragment, true);
                fragment.setDate(title, messageList, outsideResourceMap, isOutSideResource, new ZhuTiaoListFragment.OnBackListener() {
                    @Override
                    public void onBack() {
                        dialog.show();
                    }
                });
                dialog.dismiss();
            }
        });

        // The tip wording changes once more than one target is chosen.
        if (toSendInfo.size() > 1) {
            dialog.getBinding().tvToSendTip.setText("分别发送给：");
        } else {
            dialog.getBinding().tvToSendTip.setText("发送给：");
        }
        dialog.getBinding().rvChooseConversations.setLayoutManager(layoutManager);
        dialog.getBinding().rvChooseConversations.addItemDecoration(new MessageTransmitConversationAdapter.ItemDecoration());
        dialog.getBinding().rvChooseConversations.setItemAnimator(null);
        // Each target is wrapped into the entity type the adapter expects, in the same order as
        // toSendInfo.
        List<ChoosedHeaderEntity> list = new ArrayList<>();
        for (ChoosedInfoEntity entity : toSendInfo) {
            list.add(new ChoosedHeaderEntity(entity));
        }
        // Removes the first target with the same id and group flag. The break right after the
        // removal stops the for-each before its iterator moves on, which would otherwise throw
        // ConcurrentModificationException.
        MessageTransmitConversationAdapter adapter = new MessageTransmitConversationAdapter(list, selectUser, selectGroup, new MessageTransmitConversationAdapter.DeleteListener() {
            @Override
            public void delete(boolean isGroup, String targetID) {
                for (ChoosedInfoEntity entity : toSendInfo) {
                    if (entity.getTargetId().equals(targetID) && entity.isGroup() == isGroup) {
                        toSendInfo.remove(entity);
                        break;
                    }
                }
                if (statusListener != null) {
                    statusListener.deleteConversation(isGroup, targetID);
                }
                // Removing the last target closes the dialog, so nothing can be sent with an empty
                // target list.
                if (toSendInfo.size() == 0) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        // Stable ids let the RecyclerView keep chips in place when one is removed. The item
        // animator was turned off above.
        adapter.setHasStableIds(true);
        dialog.getBinding().rvChooseConversations.setAdapter(adapter);
        dialog.addButton(R.string.cancel, -1, R.color.color_1F2329, v -> {
            dialog.dismiss();
            dialog = null;
        });
        dialog.addButton(R.string.que_ding, -1, R.color.color_3E7EFF, v -> {
            // A repeated tap inside QueckClickUtil's window returns early, so one confirmation
            // cannot start two batches.
            if (QueckClickUtil.isFastClick()) {
                return;
            }
            // The words must be read before dismissal, while the binding still holds the edit
            // text.
            words = dialog.getBinding().edWords.getText().toString().trim();
            dialog.dismiss();
            dialog = null;
            // Rich external shares carrying a "MICRO_APP" value already have hosted media and post
            // directly. Rich shares without it upload their media to OSS first. Every other
            // external type goes through the normal RongIM send.
            if (isOutSideResource) {//外部分享的到转发都是走这里的
                if ("ZX:RichMsg".equals((String) outsideResourceMap.get("TYPE"))) {
                    if ((String) outsideResourceMap.get("MICRO_APP") != null) {
                        toSendSuiShouPaiFromMicroApp();
                    } else {
                        //发送随手拍类型消息前，先上传到OSS
                        uploadRichImages();
                    }
                } else {
                    toSendMessage();
                }
            } else {
                // A single rich message forwarded item by item, with at least one media entry, is
                // re-posted through the REST endpoint. Rich messages without media, and all other
                // cases, use the RongIM path.
                if (messageList.size() == 1 && !isHeBingSendType) {
                    Message message = messageList.get(0);
                    if ("ZX:RichMsg".equals(message.getObjectName())) {
                        ZXRichMessage zxRichMessage = (ZXRichMessage) message.getContent();
                        if (zxRichMessage.getUrlList() == null || zxRichMessage.getUrlList().size() == 0) {
                            toSendMessage();
                        } else {
                            // Collects the rich message's time, location, digest, labels and
                            // operator into the common bean that sendRichMessage expects.
                            HandClapCommonBean handClapCommonBean =
                                    new HandClapCommonBean(zxRichMessage.getHandClapTime(),
                                            zxRichMessage.getHandClapLocation(), zxRichMessage.getDigest(),
                                            zxRichMessage.getLabelList(), zxRichMessage.getOperatorName(),
                                            zxRichMessage.getOperatorUserId(), zxRichMessage.getOperatorUrl());
                            List<RichMediaBean> urlList = zxRichMessage.getUrlList();
                            createProgressDialog();
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setMessage("正在上传多媒体，请稍候……");
                            progressDialog.show();
                            // This path uses send type "2" and isSave false, so a failure here
                            // saves no local draft.
                            sendRichMessage("2", handClapCommonBean, urlList, zxRichMessage.getHandClapId(), false);
                        }
                    } else {
                        toSendMessage();
                    }
                } else {
                    toSendMessage();
                }
            }
        });
        dialog.show();
    }

    /**
     * Creates the progress dialog only once. Its key listener shows a warning on back but returns
     * false, so the event is not consumed and the dialog's own back handling still runs.
     */
    private void createProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressSubscriber.CustomProgressDialog(context);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        ToastUtil.showToast("消息正在发送，请勿退出该界面");
                    }
                    return false;
                }
            });
        }
    }

    //随手拍小程序转发进来的
    public void toSendSuiShouPaiFromMicroApp() {
        // The bean, media list and id all come from the share map already built, so no upload
        // happens on this path.
        createProgressDialog();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在发送，请稍候……");
        progressDialog.show();
        // Uses send type "2" with isSave false, the same call shape as forwarding a single rich
        // message with media.
        sendRichMessage("2", (HandClapCommonBean) outsideResourceMap.get("rich_image_common"), (List<RichMediaBean>) outsideResourceMap.get("rich_image_list"), (String) outsideResourceMap.get("rich_image_id"), false);
    }

    //随手拍第三方分享进来的
    public void uploadRichImages() {
        // The full media list from the share. finishList collects upload results in the order
        // their callbacks arrive.
        List<RichMediaBean> bigList = (List<RichMediaBean>) outsideResourceMap.get("rich_image_list");
        createProgressDialog();
        List<RichMediaBean> finishList = new ArrayList<>();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在上传媒体文件，请稍候……");
        progressDialog.show();
        // The listener is registered on the shared manager before sendImagesWithOSS starts the
        // upload, so these two calls must stay in this order.
        SendRichImagesManager.getInstance().init(new RichImagesSendListener() {
            @Override
            public void itemUpLoadFinish(int position, RichMediaBean media) {
                // The error handler maps this list back onto bigList by index, so positions line
                // up only in callback order.
                finishList.add(media);
            }

            @Override
            public void allUpLoadFinish() {
                // When every item is uploaded, the uploaded copies are sent with send type "1", an
                // empty id and isSave true, so a failed request saves them as a draft.
                HandClapCommonBean handClapCommonBean =
                        (HandClapCommonBean) outsideResourceMap.get("rich_image_common");
                sendRichMessage("1", handClapCommonBean, finishList, "", true);
            }

            @Override
            public void progressThumb(int total, int finish) {

            }

            @Override
            public void progressPrimary(int total, int finish) {

            }

            @Override
            public void error(String msg) {
                HandClapCommonBean handClapCommonBean =
                        (HandClapCommonBean) outsideResourceMap.get("rich_image_common");
                // On upload error, a draft is saved from the four-field bean. The uploaded URLs
                // are first copied into bigList by index. For example, with 3 items and 2 finished
                // uploads, entries 0 and 1 receive URLs and entry 2 keeps none.
                HandClapCommonBean save = new HandClapCommonBean(handClapCommonBean.getTime(),
                        handClapCommonBean.getLocation(),
                        handClapCommonBean.getDigest(),
                        handClapCommonBean.getLabelInfoList());
                for (int i = 0; i < finishList.size(); i++) {
                    bigList.get(i).setOriginalMediaUrl(finishList.get(i).getOriginalMediaUrl());
                }
                DataCenter.instance().saveHandClapInfo(PrefManager.getUserMessage().getId(), bigList, save);
                // UI work happens only while the activity is alive. Even on error the listener
                // gets success with false, which ends the flow for the caller.
                if (context != null && !((TransmitMainActivity) context).isFinishing()) {
                    progressDialog.dismiss();
                    ToastUtil.showToast(R.string.send_end_but_error);
                    if (statusListener != null) {
                        statusListener.success(isOutSideResource, false);
                    }
                }
            }
        });
        SendRichImagesManager.getInstance().sendImagesWithOSS(bigList);
    }


    /**
     * Builds the JSON array stored inside a combined message. Each message becomes a
     * CombineResponse with ids, times, sender, target and content parsed as a JSON object. A null
     * list returns null. Messages of types not listed get no content and are skipped, so [text,
     * unknown, image] yields 2 entries.
     */
    private String mergeJson(List<Message> messageList, boolean fromLocal) {
        List<CombineResponse> list = new ArrayList<>();
        String result = null;
        if (messageList != null) {
            for (int i = 0; i < messageList.size(); i++) {
                Message message = messageList.get(i);
                CombineResponse response = new CombineResponse();
                String content = null;
                response.setMessageId(message.getMessageId());
                response.setObjectName(message.getObjectName());
                response.setReceivedTime(message.getReceivedTime());
                response.setSentTime(message.getSentTime());
                response.setSenderUserId(message.getSenderUserId());
                response.setTargetId(message.getTargetId());
                ImageTransformation imageTransformation;
                // The object name must not be null here, because a switch on a null String throws
                // NullPointerException.
                switch (message.getObjectName()) {
                    case "RC:TxtMsg":
                        content = new Gson().toJson(message.getContent());
                        break;
                    case "RC:ImgMsg":
                        ImageMessage imageMessage = (ImageMessage) message.getContent();
                        imageTransformation = new ImageTransformation();
                        imageTransformation.setImageUri(imageMessage.getRemoteUri().toString());
                        // With fromLocal true, the thumbnail file is embedded as unwrapped base64.
                        // If that file is missing, the code tries the thumbnail cache, then the
                        // small-image directory. Both are named by the message uid plus ".jpg", or
                        // by the remote file name when the uid is empty. The last fallback is an
                        // extra of the form "isServerMessage:" plus data, where substring(16)
                        // drops that 16-character prefix. If none matches, content stays unset.
                        if (fromLocal) {
                            File file = new File(imageMessage.getThumUri().getPath());
                            if (file.exists()) {
                                byte[] b = FileUtils.file2byte(file);
                                if (b != null) {
                                    imageTransformation.setContent(Base64.encodeToString(b, Base64.NO_WRAP));
                                }
                            } else {
                                String remoteUrl = imageMessage.getRemoteUri().toString() == null ? "" : imageMessage.getRemoteUri().toString();
                                if (!StringUtils.isEmpty(remoteUrl)) {
                                    File thumnail_save = new File(Environment.getExternalStorageDirectory() + SDCardUtils.THUMBNAIL_PATH + (StringUtils.isEmpty(message.getUId()) ? StringUtils.getFileNameByPath(remoteUrl, true) : message.getUId() + ".jpg"));
                                    if (thumnail_save.exists()) {
                                        imageTransformation.setContent(Base64.encodeToString(FileUtils.file2byte(thumnail_save), Base64.NO_WRAP));
                                    } else {
                                        File small = new File(Environment.getExternalStorageDirectory() + SDCardUtils.IMAGE_SMALL_PATH + (StringUtils.isEmpty(message.getUId()) ? StringUtils.getFileNameByPath(remoteUrl, true) : message.getUId() + ".jpg"));
                                        if (small.exists()) {
                                            imageTransformation.setContent(Base64.encodeToString(FileUtils.file2byte(small), Base64.NO_WRAP));
                                        } else if (imageMessage.getExtra() != null && imageMessage.getExtra().startsWith("isServerMessage:")) {
                                            imageTransformation.setContent(imageMessage.getExtra().substring(16));
                                        }
                                    }
                                }
                            }
                        } else {
                            // With fromLocal false, nothing is read from disk: the message's
                            // stored base64 and thumbnail URI are copied instead.
                            imageTransformation.setContent(((ImageMessage) message.getContent()).getBase64());
                            imageTransformation.setThumbUri(((ImageMessage) message.getContent()).getThumUri().toString());
                        }
                        content = new Gson().toJson(imageTransformation);
                        break;
                    // Encrypted images keep only their remote URI, so no preview bytes are
                    // embedded.
                    case "ZX:EncryptImgMsg":
                        EncryptImageMessage encryptImageMessage = (EncryptImageMessage) message.getContent();
                        imageTransformation = new ImageTransformation();
                        imageTransformation.setImageUri(encryptImageMessage.getRemoteUri().toString());
                        content = new Gson().toJson(imageTransformation);
                        break;
                    // Location messages are reduced to latitude, longitude, extra and POI text.
                    case "RC:LBSMsg":
                        LocationTransformation locationTransformation = new LocationTransformation();
                        locationTransformation.setLatitude(((LocationMessage) message.getContent()).getLat());
                        locationTransformation.setLongitude(((LocationMessage) message.getContent()).getLng());
                        locationTransformation.setExtra(((LocationMessage) message.getContent()).getExtra());
                        locationTransformation.setPoi(((LocationMessage) message.getContent()).getPoi());
                        content = new Gson().toJson(locationTransformation);
                        break;
                    case "RC:SightMsg":
                        content = new Gson().toJson(message.getContent());
                        break;
                    case "ZX:AppLinkMsg":
                        content = new Gson().toJson(message.getContent());
                        break;
                    // Plain and encrypted file messages share one transformation of URL, name,
                    // size and type, so readers of the JSON cannot tell them apart by content.
                    case "RC:FileMsg":
                        FileTransformation fileTransformation = new FileTransformation();
                        fileTransformation.setFileUrl(((FileMessage) message.getContent()).getFileUrl().toString());
                        fileTransformation.setName(((FileMessage) message.getContent()).getName());
                        fileTransformation.setSize(((FileMessage) message.getContent()).getSize());
                        fileTransformation.setType(((FileMessage) message.getContent()).getType());
                        content = new Gson().toJson(fileTransformation);
                        break;
                    case "ZX:EncryptFileMsg":
                        FileTransformation encryptFile = new FileTransformation();
                        encryptFile.setFileUrl(((EncryptFileMessage) message.getContent()).getFileUrl().toString());
                        encryptFile.setName(((EncryptFileMessage) message.getContent()).getName());
                        encryptFile.setSize(((EncryptFileMessage) message.getContent()).getSize());
                        encryptFile.setType(((EncryptFileMessage) message.getContent()).getType());
                        content = new Gson().toJson(encryptFile);
                        break;
                    case "ZX:VideoMsg":
                        content = new Gson().toJson(message.getContent());
                        break;
                    case "ZX:WebShareMsg":
                        content = new Gson().toJson(message.getContent());
                        break;
                    case "ZX:RichMsg":
                        content = new Gson().toJson(message.getContent());
                        break;
                    case "ZX:ToDoMsg":
                        content = new Gson().toJson(message.getContent());
                        break;
                    case "ZX:ActionCardMsg":
                        content = new Gson().toJson(message.getContent());
                        break;
                    case "ZX:EncryptVideoMsg":
                        content = new Gson().toJson(message.getContent());
                        break;
                    case "ZX:GIFMsg":
                        content = new Gson().toJson(message.getContent());
                        break;
                    case "ZX:CombineMsg":
                        content = new Gson().toJson(message.getContent());
                        break;
                }
                // The Gson string is parsed back into a JsonObject, so the content nests as an
                // object in the output instead of as an escaped string. This needs every
                // serialized content to be a JSON object.
                if (content != null) {
                    JsonParser jsonParser = new JsonParser();
                    response.setContent(jsonParser.parse(content).getAsJsonObject());
                    list.add(response);
                }
            }
            // The list holds only the kept entries, so it can be shorter than the input.
            result = new Gson().toJson(list);
        }
        return result;
    }

    /**
     * 将列表生成zxCombineMessage
     */
    private ZXCombineMessage mergeCombineMsg(String cacheFilePath, String transmitMessageFromTargetName, String conversationType, List<Message> messageList) {
        // Builds the combined message that the chat shows. It holds up to three preview lines of
        // the form "sender：summary", a title, the conversation type, participant names and the
        // total message count. For example, 5 messages give 3 preview lines and a count of 5.
        String title;
        int type;
        List<String> conversationTitleList = new ArrayList<>();
        List<String> all = new ArrayList<>();
        for (Message message : messageList) {
            EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(message.getSenderUserId());
            // A sender with no local record gets an empty name, but the full-width colon is still
            // added.
            String preContext = (userInfo == null ? "" : userInfo.getFullName()) + "：";
            StringBuffer sb = new StringBuffer(preContext);
            IContainerItemProvider.MessageProvider messageTemplate = RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
            // Without a provider registered for the content class, the line holds only the name
            // prefix. A null summary is also replaced by an empty string.
            if (messageTemplate != null) {
                sb.append(messageTemplate.getContentSummary(context, message.getContent()) == null ? "" : messageTemplate.getContentSummary(context, message.getContent()).toString());
            }
            all.add(sb.toString());
            // Stops once three lines are collected; the rest of the list is not read.
            if (all.size() == 3) {
                break;
            }
        }
        // Group sources store one name, the group. Private sources store the user's nickname and
        // then the other party, which showDialog later reads as positions 0 and 1.
        if (Conversation.ConversationType.GROUP.getName().equals(conversationType)) {
            type = Conversation.ConversationType.GROUP.getValue();
            title = "群" + transmitMessageFromTargetName + "的聊天记录";
            conversationTitleList.add(transmitMessageFromTargetName);
        } else {
            String mineName = PrefManager.getUserMessage().getNickName();
            title = mineName + "与" + transmitMessageFromTargetName + "的聊天记录";
            type = Conversation.ConversationType.PRIVATE.getValue();
            conversationTitleList.add(mineName);
            conversationTitleList.add(transmitMessageFromTargetName);
        }
        // The remote cache file path is what receivers fetch to load the full message list; the
        // message count passed is the full list size, not 3.
        return ZXCombineMessage.obtain(title, cacheFilePath, type,
                conversationTitleList, all, messageList.size(), "");
    }

    //isSave: true 可以保存，false 不保存
    private void sendRichMessage(String sentType, HandClapCommonBean handClapCommonBean,
                                 List<RichMediaBean> urlList, String handClapId, boolean isSave) {
        // Fills MessageInfo from the common bean plus the media list. The many empty strings are
        // positional arguments this path leaves blank.
        MessageInfo messageInfo = new MessageInfo(handClapCommonBean.getOperatorName(),
                handClapCommonBean.getOperatorUserId(),
                handClapCommonBean.getOperatorUrl(), "",
                handClapCommonBean.getDigest(),
                "", "", "", "", "",
                "", "", "", handClapCommonBean.getLabelInfoList(),
                handClapCommonBean.getTime(),
                handClapCommonBean.getLocation(), urlList);
        // With no current company, the request goes out with a null company id.
        CompanyUserMessage currentCompany = PrefManager.getCurrentCompany();
        String companyId = null;
        if (currentCompany != null) {
            companyId = currentCompany.getCorpId();
        }
        // Empty group or user selections are sent as null, not as empty lists.
        SendRichMessageBean sendRichMessageBean = new SendRichMessageBean(companyId,
                userMessage.getId(), selectGroup.size() > 0 ? selectGroup : null,
                selectUser.size() > 0 ? selectUser : null, sentType, handClapId, messageInfo);

        // The response handler calls UI methods directly, so this request depends on the Retrofit
        // service delivering results on the main thread.
        RetrofitHandler.getService(FreeToShootInterface.class)
                .sendRichMessage(sendRichMessageBean)
                .subscribe(new DefaultSubscriber<JsonObjectResult<SendResult>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<SendResult> sendResult) {
                        super.onSuccess(sendResult);
                        // Any response that reaches onSuccess deletes the user's saved draft,
                        // whatever the code.
                        DataCenter.instance().deleteHandClapInfo(userMessage.getId());
                        if (context != null && !((TransmitMainActivity) context).isFinishing()) {
                            progressDialog.dismiss();
                            // Code "M0001" carries a message-info id and leads to
                            // showDialogHalfSuccess. Any other code counts as fully sent.
                            if (sendResult.getCode().equals("M0001")) {
                                String messageInfoId = sendResult.getData().getMessageInfoId();
                                showDialogHalfSuccess(messageInfoId);
                            } else {
                                ToastUtil.showToast(R.string.send_end_and_successful);
                                if (statusListener != null) {
                                    statusListener.success(isOutSideResource, false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        //发送失败时保存到本地
                        if (isSave) {
                            HandClapCommonBean save = new HandClapCommonBean(handClapCommonBean.getTime(),
                                    handClapCommonBean.getLocation(),
                                    handClapCommonBean.getDigest(),
                                    handClapCommonBean.getLabelInfoList());
                            List<RichMediaBean> bigList = messageInfo.getUrlList();
                            DataCenter.instance().saveHandClapInfo(PrefManager.getUserMessage().getId(), bigList, save);
                        }
                        // Failure is still reported through success with false, so the caller
                        // leaves the screen either way once the activity is alive.
                        if (context != null && !((TransmitMainActivity) context).isFinishing()) {
                            progressDialog.dismiss();
                            ToastUtil.showToast(R.string.send_end_but_error);
                            if (statusListener != null) {
                                statusListener.success(isOutSideResource, false);
                            }
                        }
                    }
                });
    }

    /**
     * Shows the partial-success dialog. With an empty id, only a toast appears and the listener is
     * not called. Otherwise both buttons dismiss and notify the listener. The detail button also
     * opens the mini app's detail page for this message.
     */
    private void showDialogHalfSuccess(String messageInfoId) {
        if (StringUtils.isEmpty(messageInfoId)) {
            ToastUtil.showToast(R.string.send_end_and_successful);
            return;
        }
        CustomDialog dialog = new CustomDialog<>(context);
        dialog.setMessage(context.getString(R.string.send_end_but_half_success));
        dialog.addButton(R.string.ignore, -1, R.color.color_333333, v -> {
            dialog.dismiss();
            if (statusListener != null) {
                statusListener.success(isOutSideResource, false);
            }
        });
        dialog.addButton(R.string.show_detail, -1, R.color.primary, v -> {
            dialog.dismiss();
            if (statusListener != null) {
                statusListener.success(isOutSideResource, false);
            }
            // Without a company, or without a mini app found by that fixed name with a home page,
            // only a no-permission toast is shown.
            CompanyUserMessage currentCompany = PrefManager.getCurrentCompany();
            if (currentCompany == null) {
                ToastUtil.showToast("您无此权限，请联系管理人员");
                return;
            }
            MicroApp microApp = DataCenter.instance().getMicroAppByName(currentCompany.getCorpId(),
                    currentCompany.getAccountId(), "随手拍");
            if (microApp != null && !StringUtils.isEmpty(microApp.getHomePageUrl())) {
                // The form body carries the company id, the message-info id and the client type
                // "app".
                String postData = "corpId=" + currentCompany.getCorpId() + "&messageInfoId=" + messageInfoId
                        + "&clientType=app";
                String url = microApp.getHomePageUrl().endsWith("/") ? microApp.getHomePageUrl() + "detail" : microApp.getHomePageUrl() + "/detail";
                String microId = microApp.getMicroAppId();
                Intent intent = new Intent(context, APIMoreActivity.class);
                // QuickBean carries the detail URL, the form body and the mini app id into
                // APIMoreActivity.
                intent.putExtra("bean", new QuickBean(url, postData, 1, "", microId, false));
                context.startActivity(intent);
            } else {
                ToastUtil.showToast("您无此权限，请联系管理人员");
            }
        });

        dialog.show();
    }


    /**
     * Starts a RongIM batch for all three modes. It shows the progress dialog, resets both
     * counters and creates the handler. It then schedules external-share sends, item-by-item
     * forwards, or the merged message with its upload.
     */
    private void toSendMessage() {
        createProgressDialog();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在发送，请稍候……");
        progressDialog.show();
        sendMessageCallBackSuccessNum = 0;
        sendMessageCallBackErrorNum = 0;
        handler = new Handler();
        //发送外部分享
        if (isOutSideResource) {//第三方分享逻辑
            // Each post takes the next 220 ms slot. With 2 targets and non-empty words, the sends
            // are: A's resource at 0 ms, A's words at 220 ms, B's resource at 440 ms and B's words
            // at 660 ms.
            int i = 0;
            for (ChoosedInfoEntity choosedInfoEntity : toSendInfo) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        judgeOutResourceMessage(choosedInfoEntity.getTargetId(), choosedInfoEntity.isGroup(), new SendMessageCallBack() {
                            @Override
                            public void success() {
                                sendMessageCallBackSuccessNum++;
                                // hadLeave comes from whether words were typed, so each callback
                                // passes the same flag and the expected total stays fixed for the
                                // batch.
                                judgeIfSendFinish(words.length() > 0);
                            }

                            @Override
                            public void error(String errorMsg) {
                                sendMessageCallBackErrorNum++;
                                judgeIfSendFinish(words.length() > 0);
                            }
                        });
                    }
                }, i * 220);
                i++;
                if (words.length() > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            createLeaveWords(choosedInfoEntity.getTargetId(), words, choosedInfoEntity.isGroup(), new SendMessageCallBack() {
                                @Override
                                public void success() {
                                    sendMessageCallBackSuccessNum++;
                                    judgeIfSendFinish(true);
                                }

                                @Override
                                public void error(String errorMsg) {
                                    sendMessageCallBackErrorNum++;
                                    judgeIfSendFinish(true);
                                }
                            });
                        }
                    }, i * 220);
                    i++;
                }
            }

        } else if (!isHeBingSendType) {
            //逐条发送
            int i = 0;
            for (ChoosedInfoEntity choosedInfoEntity : toSendInfo) {
                for (Message message : messageList) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            judgeMessage(choosedInfoEntity.getTargetId(), message, choosedInfoEntity.isGroup(), new SendMessageCallBack() {
                                @Override
                                public void success() {
                                    sendMessageCallBackSuccessNum++;
                                    judgeIfSendFinish(words.length() > 0);
                                }

                                @Override
                                public void error(String errorMsg) {
                                    sendMessageCallBackErrorNum++;
                                    judgeIfSendFinish(words.length() > 0);
                                }
                            });
                        }
                    }, i * 220);
                    i++;
                }
                if (words.length() > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            createLeaveWords(choosedInfoEntity.getTargetId(), words, choosedInfoEntity.isGroup(), new SendMessageCallBack() {
                                @Override
                                public void success() {
                                    sendMessageCallBackSuccessNum++;
                                    judgeIfSendFinish(true);
                                }

                                @Override
                                public void error(String errorMsg) {
                                    sendMessageCallBackErrorNum++;
                                    judgeIfSendFinish(true);
                                }
                            });
                        }
                    }, i * 220);
                    i++;
                }
            }
        } else {
            //合并发送
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("正在合并消息，请稍候……");
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    String mergeJsonResult = mergeJson(messageList, true);
                    subscriber.onNext(mergeJsonResult);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast("创建合并失败！");
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onNext(String mergeJsonResult) {
                            progressDialog.setMessage("正在发送，请稍候……");
                            // A null result happens only for a null message list. The progress
                            // dialog is left showing in that case.
                            if (mergeJsonResult == null) {
                                ToastUtil.showToast("合并消息发送失败！");
                                return;
                            }
                            // The JSON is saved to the merge cache under a millisecond timestamp
                            // name, such as "1700000000000.txt", before uploading.
                            String relCacheFileName = System.currentTimeMillis() + ".txt";
                            File finalFile = FileHelper.instance().savaTxtFileToMergeCacheUnit(mergeJsonResult, relCacheFileName);
                            if (finalFile != null) {
                                // Upload progress is ignored; only completion matters.
                                UpLoadMedia.upLoadMedia(finalFile.toString(), new OSSProgressCallback() {
                                    @Override
                                    public void onProgress(Object o, long l, long l1) {
                                    }
                                }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                                        // The remote path is a fixed prefix plus the object key.
                                        // The local file is then renamed to the MD5 of that path
                                        // plus ".txt" in the merge cache directory, so the local
                                        // copy can be found again from the URL.
                                        String cacheFilePath = "https://oss-bucket.example/" + putObjectRequest.getObjectKey();

                                        String cacheFileName = Md5Util.md5(cacheFilePath) + ".txt";
                                        File cache = new File(BaseStorageUtils.getMergeCacheDirectory(), cacheFileName);
                                        finalFile.renameTo(cache);
                                        ZXCombineMessage zxCombineMessage = mergeCombineMsg(cacheFilePath,
                                                transmitMessageFromTargetName, transmitMessageFromConversationType,
                                                messageList);
                                        // The OSS callback may run off the main thread.
                                        // toSendCombineMessage creates a Handler, which needs a
                                        // Looper on its thread, so the send is moved to the main
                                        // thread.
                                        ThreadUtil.executeMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                toSendCombineMessage(zxCombineMessage);
                                            }
                                        });
                                    }

                                    // Upload failure shows a toast and closes the progress dialog.
                                    // The listener is not called.
                                    @Override
                                    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                                        ToastUtil.showToast("合并消息发送失败！");
                                        progressDialog.dismiss();
                                    }
                                });
                            } else {
                                ToastUtil.showToast("合并消息发送失败！");
                                progressDialog.dismiss();
                            }
                        }
                    });
        }
    }

    //发送合并消息
    private void toSendCombineMessage(ZXCombineMessage zxCombineMessage) {
        // Sends one combined message to each target. Each target gets a message slot, then a words
        // slot when words were typed, so the expected total is one per target plus the words.
        int i = 0;

        sendMessageCallBackSuccessNum = 0;
        sendMessageCallBackErrorNum = 0;
        // The counters and handler are reset again because this runs after an asynchronous upload,
        // as a separate batch.
        handler = new Handler();
        for (ChoosedInfoEntity choosedInfoEntity : toSendInfo) {
            Conversation.ConversationType conversationType;
            UserInfo userInfo;
            if (choosedInfoEntity.isGroup()) {
                conversationType = Conversation.ConversationType.GROUP;
            } else {
                conversationType = Conversation.ConversationType.PRIVATE;
            }
            // The same combined content object is wrapped for every target, so changes to it
            // affect all targets.
            Message message = Message.obtain(choosedInfoEntity.getTargetId(), conversationType, zxCombineMessage);
            // When no local record with an account id exists, the sender falls back to RongIM's
            // current user id with an empty name.
            EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(PrefManager.getUserMessage().getId());
            if (easeUserInfo == null || easeUserInfo.getAccountId() == null) {
                userInfo = new UserInfo(RongIM.getInstance().getCurrentUserId(), "", null);
            } else {
                userInfo = new UserInfo(easeUserInfo.getAccountId(), easeUserInfo.getFullName(), null);
            }
            message.getContent().setUserInfo(userInfo);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the new Message reports no object name, judgeMessage's instanceof
                    // fallback still maps it to the combined case.
                    judgeMessage(choosedInfoEntity.getTargetId(), message, choosedInfoEntity.isGroup(), new SendMessageCallBack() {
                        @Override
                        public void success() {
                            sendMessageCallBackSuccessNum++;
                            judgeIfSendFinish(words.length() > 0);
                        }

                        @Override
                        public void error(String errorMsg) {
                            sendMessageCallBackErrorNum++;
                            judgeIfSendFinish(words.length() > 0);
                        }
                    });
                }
            }, i * 220);
            i++;
            if (words.length() > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createLeaveWords(choosedInfoEntity.getTargetId(), words, choosedInfoEntity.isGroup(), new SendMessageCallBack() {
                            @Override
                            public void success() {
                                sendMessageCallBackSuccessNum++;
                                judgeIfSendFinish(true);
                            }

                            @Override
                            public void error(String errorMsg) {
                                sendMessageCallBackErrorNum++;
                                judgeIfSendFinish(true);
                            }
                        });
                    }
                }, i * 220);
                i++;
            }

        }
    }

    /**
     * Runs after every send callback and acts only when the callbacks reach the expected total.
     * That total is targets × messages, or targets × 1 for merged and external sends, plus one per
     * target when words were sent. For example, 3 targets, 4 messages and words give 3×4+3 = 15.
     */
    private void judgeIfSendFinish(boolean hadLeave) {
        int sumSize = (toSendInfo.size() * (isOutSideResource || isHeBingSendType ? 1 : messageList.size())) + (hadLeave ? toSendInfo.size() : 0);
        if (sumSize == sendMessageCallBackSuccessNum + sendMessageCallBackErrorNum) {
            // When the activity is finishing, nothing is shown or reported, though the totals
            // matched.
            if (context != null && !((TransmitMainActivity) context).isFinishing()) {
                // The boxed value is null when the key is absent, and the null check below
                // prevents a failed unboxing.
                Boolean fromThirdApp = (Boolean) outsideResourceMap.get("FROM_THIRD_APP");
                String resultMsg = "发送失败";
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // No errors reads as success, no successes reads as failure, and a mix gets the
                // partial message.
                if (sendMessageCallBackErrorNum == 0) {//没有错误，只有正确的
                    resultMsg = "发送成功";
                } else if (sendMessageCallBackSuccessNum == 0) {//有错误，且没有正确的
                    resultMsg = "发送失败";
                } else {//有错误有正确的
                    resultMsg = "发送完成，由于数据解析问题，部分消息发送失败";
                }
                // Shares from another app get a dialog to go back or stay. Other results show a
                // toast, and the listener's second argument is true only for the "REPORT" and
                // "ZX:AppLinkMsg" types.
                if (fromThirdApp != null && fromThirdApp) {
                    toZhiXinSureDialog(resultMsg);
                } else {
                    ToastUtil.showToast(resultMsg);
                    if(statusListener!=null){
                        statusListener.success(isOutSideResource,"REPORT".equals( outsideResourceMap.get("TYPE"))|| "ZX:AppLinkMsg".equals(outsideResourceMap.get("TYPE")));
                    }
                }

            }
        }
    }

    //------------ 外部资源转发  START------------
    private void judgeOutResourceMessage(String targetId, boolean isGroup, SendMessageCallBack sendMessageCallBack) {
        // Turns the share map into one message for one target, according to "TYPE". Resources that
        // are already hosted are sent at once. Local files are uploaded and sent by
        // SendMultimediaManager. Every branch ends in exactly one success or error callback so the
        // batch counters advance.
        Conversation.ConversationType conversationType = Conversation.ConversationType.valueOf(isGroup ? "GROUP" : "PRIVATE");
        // The map must hold a "TYPE" string, because a switch on a null String throws
        // NullPointerException.
        switch ((String) outsideResourceMap.get("TYPE")) {
            case "RC:ImgMsg":
                // A non-empty remote URL means the image is already hosted, so the message only
                // references it. An "encryptType" of "1" chooses the encrypted message class.
                if (outsideResourceMap.get("remoteUrl") != null && !StringUtils.isEmpty((String) outsideResourceMap.get("remoteUrl"))) {
                    if ("1".equals((String) outsideResourceMap.get("encryptType"))) {
                        //借用一下，数据类型统一
                        EncryptImageMessage message = EncryptImageMessage.obtain(null,
                                outsideResourceMap.get("localPath") == null ? null : Uri.parse((String) outsideResourceMap.get("localPath")),
                                true);
                        message.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                        message.setMediaUrl(Uri.parse((String) outsideResourceMap.get("remoteUrl")));
                        toSendMessageToRongIM(Message.obtain(targetId, conversationType, message),
                                context.getResources().getString(R.string.picture), null, sendMessageCallBack);
                    } else {
                        ImageMessage message = ImageMessage.obtain(null,
                                outsideResourceMap.get("localPath") == null ? null : Uri.parse((String) outsideResourceMap.get("localPath")),
                                true);
                        message.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                        message.setMediaUrl(Uri.parse((String) outsideResourceMap.get("remoteUrl")));
                        message.setRemoteUri(Uri.parse((String) outsideResourceMap.get("remoteUrl")));
                        toSendMessageToRongIM(Message.obtain(targetId, conversationType, message),
                                context.getResources().getString(R.string.picture), null, sendMessageCallBack);
                    }
                } else {
                    // Without a remote URL, a local path must exist. A missing file still calls
                    // error so the expected total can be reached.
                    String localPath = (String) outsideResourceMap.get("localPath");
                    if (!StringUtils.isEmpty(localPath)) {
                        File file = new File(localPath);
                        if (!file.exists()) {
                            ToastUtil.showToast("参数错误，图片本地不存在");
                            if (sendMessageCallBack != null) {
                                sendMessageCallBack.error("解析失败");
                            }
                            return;
                        }
                        SendMultimediaManager.getInstance().sendImagesWithOSS(conversationType, targetId, Collections.singletonList(Uri.parse(localPath.startsWith("file://") ? localPath : "file://" + localPath)),
                                "1".equals((String) outsideResourceMap.get("encryptType"))
                                , new SendMultimediaManagerCallBack() {
                                    @Override
                                    public void success() {
                                        // The manager's callbacks are moved to the main thread,
                                        // where the counters and dialogs are handled.
                                        ThreadUtil.executeMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (sendMessageCallBack != null) {
                                                    sendMessageCallBack.success();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void error() {
                                        ThreadUtil.executeMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (sendMessageCallBack != null) {
                                                    sendMessageCallBack.error("解析失败");
                                                }
                                            }
                                        });
                                    }
                                });
                    } else {
                        if (sendMessageCallBack != null) {
                            sendMessageCallBack.error("参数错误，图片本地不存在");
                        }
                        ToastUtil.showToast("参数错误，图片本地不存在");
                    }
                }
                break;
            case "RC:TxtMsg":
                // Text shares carry their body under "TXT" and send with a null push content.
                TextMessage textMessage = TextMessage.obtain((String) outsideResourceMap.get("TXT"));
                textMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, textMessage), null, null, sendMessageCallBack);
                break;
            case "ZX:AppLinkMsg":
                // The app-link fields are read from the "app_link_*" keys in the order
                // AppLinkMessage.obtain takes them.
                AppLinkMessage appLinkMessage = AppLinkMessage.obtain((String) outsideResourceMap.get("app_link_title"),
                        (String) outsideResourceMap.get("app_link_logo"),
                        (String) outsideResourceMap.get("app_link_path"),
                        (String) outsideResourceMap.get("app_link_type"),
                        (String) outsideResourceMap.get("app_link_style"),
                        (String) outsideResourceMap.get("app_link_prompt"),
                        (String) outsideResourceMap.get("app_link_time"),
                        (String) outsideResourceMap.get("app_link_des"),
                        (String) outsideResourceMap.get("app_link_extra"),
                        (String) outsideResourceMap.get("app_link_content"));
                appLinkMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, appLinkMessage), appLinkMessage.getPushContent(), null, sendMessageCallBack);
                break;
            case "ZX:GIFMsg":
                if (outsideResourceMap.get("remoteUrl") != null && !StringUtils.isEmpty((String) outsideResourceMap.get("remoteUrl"))) {
                    if ("1".equals((String) outsideResourceMap.get("encryptType"))) {
                        EncryptImageMessage message = EncryptImageMessage.obtain(null,
                                outsideResourceMap.get("localPath") == null ? null : Uri.parse((String) outsideResourceMap.get("localPath")),
                                true);
                        message.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                        message.setMediaUrl(Uri.parse((String) outsideResourceMap.get("remoteUrl")));
                        toSendMessageToRongIM(Message.obtain(targetId, conversationType, message),
                                context.getResources().getString(R.string.gif_picture), null, sendMessageCallBack);
                    } else {
                        // Unencrypted GIFs are built with empty base64 and size strings; only the
                        // local URI and the remote media URL are set.
                        GIFMessage message = GIFMessage.obtain("",
                                outsideResourceMap.get("localPath") == null ? null : Uri.parse((String) outsideResourceMap.get("localPath")),
                                "");
                        message.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                        message.setMediaUrl(Uri.parse((String) outsideResourceMap.get("remoteUrl")));
                        toSendMessageToRongIM(Message.obtain(targetId, conversationType, message),
                                context.getResources().getString(R.string.gif_picture), null, sendMessageCallBack);
                    }

                } else {
                    String localPath = (String) outsideResourceMap.get("localPath");
                    if (!StringUtils.isEmpty(localPath)) {
                        File file = new File(localPath);
                        if (!file.exists()) {
                            if (sendMessageCallBack != null) {
                                sendMessageCallBack.error("参数错误，图片本地不存在");
                            }
                            ToastUtil.showToast("参数错误，图片本地不存在");
                            return;
                        }
                        SendMultimediaManager.getInstance().sendImagesWithOSS(conversationType, targetId, Collections.singletonList(Uri.parse(localPath.startsWith("file://") ? localPath : "file://" + localPath)),
                                "1".equals((String) outsideResourceMap.get("encryptType"))
                                , new SendMultimediaManagerCallBack() {
                                    @Override
                                    public void success() {
                                        ThreadUtil.executeMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (sendMessageCallBack != null) {
                                                    sendMessageCallBack.success();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void error() {
                                        ThreadUtil.executeMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (sendMessageCallBack != null) {
                                                    sendMessageCallBack.error("解析失败");
                                                }
                                            }
                                        });
                                    }
                                });
                    } else {
                        if (sendMessageCallBack != null) {
                            sendMessageCallBack.error("参数错误，图片本地不存在");
                        }
                        ToastUtil.showToast("参数错误，图片本地不存在");
                    }
                }
                break;
            case "ZX:VideoMsg":
                // Video shares need the Image object under "OBJECT_IMAGE" for path, duration, name
                // and size. Without it, the send counts as an error.
                Image video = (Image) outsideResourceMap.get("OBJECT_IMAGE");
                if (video == null) {
                    if (sendMessageCallBack != null) {
                        sendMessageCallBack.error("视频参数错误，发送失败");
                    }
                    ToastUtil.showToast("视频参数错误，发送失败");
                    return;
                }
                if (outsideResourceMap.get("remoteUrl") != null && !StringUtils.isEmpty((String) outsideResourceMap.get("remoteUrl"))) {
                    if ("1".equals((String) outsideResourceMap.get("encryptType"))) {//加密
                        // An empty video path is replaced by a fixed file URI. Duration and size
                        // are turned into strings, so a 12000 duration becomes "12000".
                        EncryptVideoMessage message = EncryptVideoMessage.obtain(!StringUtils.isEmpty(video.getPath()) ? video.getPath() : "file://zhixin",
                                (String) outsideResourceMap.get("remoteUrl"),
                                String.valueOf(video.getDuration()),
                                StringUtils.isEmpty(video.getName()) ? "" : video.getName(),
                                String.valueOf(video.getSize()), "", "");
                        message.setMediaUrl(Uri.parse((String) outsideResourceMap.get("remoteUrl")));
                        message.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                        toSendMessageToRongIM(Message.obtain(targetId, conversationType, message),
                                context.getResources().getString(R.string.video), null, sendMessageCallBack);
                    } else {
                        VideoMessage message = VideoMessage.obtain(!StringUtils.isEmpty(video.getPath()) ? video.getPath() : "file://zhixin",
                                (String) outsideResourceMap.get("remoteUrl"),
                                String.valueOf(video.getDuration()),
                                StringUtils.isEmpty(video.getName()) ? "" : video.getName(),
                                String.valueOf(video.getSize()), "", "");
                        message.setMediaUrl(Uri.parse((String) outsideResourceMap.get("remoteUrl")));
                        message.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                        toSendMessageToRongIM(Message.obtain(targetId, conversationType, message),
                                context.getResources().getString(R.string.video), null, sendMessageCallBack);
                    }
                } else {
                    // Without a remote URL, the local video file is uploaded and sent by the
                    // manager, with the same error-callback rule for a missing file.
                    if (!StringUtils.isEmpty(video.getPath())) {
                        File file = new File(video.getPath());
                        if (!file.exists()) {
                            if (sendMessageCallBack != null) {
                                sendMessageCallBack.error("参数错误，视频本地不存在");
                            }
                            ToastUtil.showToast("参数错误，视频本地不存在");
                            return;
                        }
                        SendMultimediaManager.getInstance().sendVideoWithOSS(conversationType, targetId,
                                video, "1".equals((String) outsideResourceMap.get("encryptType"))
                                , new SendMultimediaManagerCallBack() {
                                    @Override
                                    public void success() {
                                        ThreadUtil.executeMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (sendMessageCallBack != null) {
                                                    sendMessageCallBack.success();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void error() {
                                        ThreadUtil.executeMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (sendMessageCallBack != null) {
                                                    sendMessageCallBack.error("解析失败");
                                                }
                                            }
                                        });
                                    }
                                });
                    } else {
                        if (sendMessageCallBack != null) {
                            sendMessageCallBack.error("参数错误，视频本地不存在");
                        }
                        ToastUtil.showToast("参数错误，视频本地不存在");
                    }
                }
                break;
            case "RC:FileMsg":
                // A non-empty "fileUrl" means a hosted file. The same URL fills the obtain URI,
                // the media URL and the file URL.
                if (outsideResourceMap.get("fileUrl") != null && !StringUtils.isEmpty((String) outsideResourceMap.get("fileUrl"))) {
                    if ("1".equals((String) outsideResourceMap.get("encryptType"))) {
                        EncryptFileMessage message = EncryptFileMessage.obtain(Uri.parse((String) outsideResourceMap.get("fileUrl")));
                        message.setName((String) outsideResourceMap.get("fileName"));
                        message.setType((String) outsideResourceMap.get("fileType"));
                        // An empty size becomes "0" before parsing, so "" gives 0L and "2048"
                        // gives 2048L.
                        message.setSize(Long.parseLong(StringUtils.isEmpty((String) outsideResourceMap.get("fileSize")) ? "0" : (String) outsideResourceMap.get("fileSize")));
                        message.setMediaUrl(Uri.parse((String) outsideResourceMap.get("fileUrl")));
                        message.setFileUrl(Uri.parse((String) outsideResourceMap.get("fileUrl")));
                        message.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                        toSendMessageToRongIM(Message.obtain(targetId, conversationType, message),
                                context.getResources().getString(R.string.file), null, sendMessageCallBack);
                    } else {
                        FileMessage message = FileMessage.obtain(Uri.parse((String) outsideResourceMap.get("fileUrl")));
                        message.setName((String) outsideResourceMap.get("fileName"));
                        message.setType((String) outsideResourceMap.get("fileType"));
                        message.setSize(Long.parseLong(StringUtils.isEmpty((String) outsideResourceMap.get("fileSize")) ? "0" : (String) outsideResourceMap.get("fileSize")));
                        message.setMediaUrl(Uri.parse((String) outsideResourceMap.get("fileUrl")));
                        message.setFileUrl(Uri.parse((String) outsideResourceMap.get("fileUrl")));
                        toSendMessageToRongIM(Message.obtain(targetId, conversationType, message),
                                null, null, sendMessageCallBack);
                    }

                } else {
                    String localPath = (String) outsideResourceMap.get("localPath");
                    if (!StringUtils.isEmpty(localPath)) {
                        File file = new File(localPath);
                        if (!file.exists()) {
                            if (sendMessageCallBack != null) {
                                sendMessageCallBack.error("参数错误，文件本地不存在");
                            }
                            ToastUtil.showToast("参数错误，文件本地不存在");
                            return;
                        }
                        SendMultimediaManager.getInstance().sendFileWithOSS(conversationType, targetId,
                                localPath, "1".equals((String) outsideResourceMap.get("encryptType"))
                                , new SendMultimediaManagerCallBack() {
                                    @Override
                                    public void success() {
                                        ThreadUtil.executeMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (sendMessageCallBack != null) {
                                                    sendMessageCallBack.success();
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void error() {
                                        ThreadUtil.executeMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (sendMessageCallBack != null) {
                                                    sendMessageCallBack.error("解析失败");
                                                }
                                            }
                                        });
                                    }
                                });
                    } else {
                        if (sendMessageCallBack != null) {
                            sendMessageCallBack.error("参数错误，文件本地不存在");
                        }
                        ToastUtil.showToast("参数错误，文件本地不存在");
                    }
                }
                break;
            case "ZX:WebShareMsg":
                WebSharePathMessage webSharePathMessage = WebSharePathMessage.obtain((String) outsideResourceMap.get("WEB_SHARE_TITLE"),
                        (String) outsideResourceMap.get("WEB_SHARE_URL"),
                        (String) outsideResourceMap.get("WEB_SHARE_THUMB"), "");
                webSharePathMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, webSharePathMessage), webSharePathMessage.getPushContent(), null, sendMessageCallBack);
                break;
            case "REPORT":
                // Reports are sent as an app link with type "1", built from the report path, type,
                // owner and period keys.
                AppLinkMessage reportMessage = AppLinkMessage.obtain("", "", (String) outsideResourceMap.get("reportPath"),
                        "1", (String) outsideResourceMap.get("reportType"),
                        (String) outsideResourceMap.get("reportOwner"),
                        (String) outsideResourceMap.get("reportPeriod"), "", "", "");
                reportMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, reportMessage), reportMessage.getPushContent(), null, sendMessageCallBack);
                break;
            // Unknown types count as an error so the batch can still finish.
            default:
                if (sendMessageCallBack != null) {
                    sendMessageCallBack.error("转发失败,消息类型解析错误");
                }
                break;
        }
    }

    //通过融云发送消息
    private void toSendMessageToRongIM(Message message, String pushContent, String pushData, SendMessageCallBack sendMessageCallBack) {
        // Turns RongIM's send callback into SendMessageCallBack. onAttached is ignored. Errors are
        // logged and passed on as "code|msg" text.
        RongIM.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(final Message message) {
                if (sendMessageCallBack != null) {
                    sendMessageCallBack.success();
                }
            }

            @Override
            public void onError(final Message message, RongIMClient.ErrorCode errorCode) {
                LogUtil.e("toSendMessageToRongIM error", message.getTargetId() + "||" + errorCode.code + "||" + errorCode.msg);
                if (sendMessageCallBack != null) {
                    sendMessageCallBack.error(errorCode.code + "|" + errorCode.msg);
                }

            }
        });
    }

    //------------ 外部资源转发  END------------

    //------------ 智信消息转发  START------------

    /**
     * 解析消息类型，按类型重新构造消息后转发
     */

    private void judgeMessage(String targetId, Message message, boolean isGroup, SendMessageCallBack callBack) {
        // Re-sends one existing message to one target. Images, GIFs, encrypted images, videos,
        // text and to-dos are rebuilt as new content. Files, combined, rich, app-link, location
        // and web-share content objects are reused after their sender info is overwritten. Unknown
        // types call error.
        String objectName = message.getObjectName();
        boolean isEmpty = StringUtils.isEmpty(objectName);
        //objectName为空时按消息内容判断类型
        if (isEmpty) {
            // Messages without an object name are classified by content class. If nothing matches,
            // the name is empty and the send falls to the error case.
            if (message.getContent() != null) {
                if (message.getContent() instanceof ImageMessage) {
                    objectName = "RC:ImgMsg";
                } else if (message.getContent() instanceof VideoMessage) {
                    objectName = "ZX:VideoMsg";
                } else if (message.getContent() instanceof LocationMessage) {
                    objectName = "RC:LBSMsg";
                } else if (message.getContent() instanceof TextMessage) {
                    objectName = "RC:TxtMsg";
                } else if (message.getContent() instanceof AppLinkMessage) {
                    objectName = "ZX:AppLinkMsg";
                } else if (message.getContent() instanceof WebSharePathMessage) {
                    objectName = "ZX:WebShareMsg";
                } else if (message.getContent() instanceof FileMessage) {
                    objectName = "RC:FileMsg";
                } else if (message.getContent() instanceof ZXRichMessage) {
                    objectName = "ZX:RichMsg";
                } else if (message.getContent() instanceof ToDoMessage) {
                    objectName = "ZX:ToDoMsg";
                } else if (message.getContent() instanceof EncryptFileMessage) {
                    objectName = "ZX:EncryptFileMsg";
                } else if (message.getContent() instanceof EncryptImageMessage) {
                    objectName = "ZX:EncryptImgMsg";
                } else if (message.getContent() instanceof EncryptVideoMessage) {
                    objectName = "ZX:EncryptVideoMsg";
                } else if (message.getContent() instanceof GIFMessage) {
                    objectName = "ZX:GIFMsg";
                } else if (message.getContent() instanceof ZXCombineMessage) {
                    objectName = "ZX:CombineMsg";
                } else {
                    objectName = "";
                }
            } else {
                objectName = "";
            }
        }
        MessageContent content = message.getContent();
        Conversation.ConversationType conversationType = Conversation.ConversationType.valueOf(isGroup ? "GROUP" : "PRIVATE");
        switch (objectName) {
            case "RC:FileMsg":
                FileMessage fileMessage = (FileMessage) content;
                // The original content object gets its sender overwritten with the current user,
                // so the forwarded message shows the forwarder as sender.
                fileMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, fileMessage),
                        context.getResources().getString(R.string.file), null, callBack);
                break;
            case "ZX:EncryptFileMsg":
                EncryptFileMessage encryptFileMessage = (EncryptFileMessage) content;
                encryptFileMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, encryptFileMessage),
                        context.getResources().getString(R.string.file), null, callBack);
                break;

            case "ZX:CombineMsg": {//合并消息发送
                ZXCombineMessage combineMessage = (ZXCombineMessage) content;
                combineMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));

                toSendMessageToRongIM(Message.obtain(targetId, conversationType, combineMessage),
                        context.getResources().getString(R.string.combine_name), null, callBack);
                break;
            }

            case "ZX:RichMsg"://随手拍消息发送
                ZXRichMessage richMessage = (ZXRichMessage) content;
                richMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, richMessage),
                        context.getResources().getString(R.string.hand_clap_picture), null, callBack);
                break;
            case "RC:ImgMsg":
                ImageMessage imageMessage = (ImageMessage) content;
                // A new image message is built from the thumbnail and local URIs; the media URL
                // and extra are copied so receivers can load the hosted image.
                ImageMessage sendImageMessage = ImageMessage.obtain(imageMessage.getThumUri(), imageMessage.getLocalUri(), true);
                sendImageMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                sendImageMessage.setMediaUrl(imageMessage.getMediaUrl());
                sendImageMessage.setExtra(imageMessage.getExtra());
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, sendImageMessage),
                        context.getResources().getString(R.string.picture), null, callBack);
                break;
            case "ZX:GIFMsg":
                GIFMessage gifMessage = (GIFMessage) content;
                // The GIF is rebuilt from base64, local URI and size, then width, height, media
                // URL and extra are copied.
                GIFMessage gif = GIFMessage.obtain(gifMessage.getBase64(), gifMessage.getLocalUri(), gifMessage.getSize());
                gif.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                gif.setMediaUrl(gifMessage.getMediaUrl());
                gif.setWidth(gifMessage.getWidth());
                gif.setHeight(gifMessage.getHeight());
                gif.setExtra(gifMessage.getExtra());
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, gif),
                        context.getResources().getString(R.string.gif_picture), null, callBack);
                break;
            case "ZX:EncryptImgMsg":
                EncryptImageMessage encryptImageMessage = (EncryptImageMessage) content;
                EncryptImageMessage encryptSendImageMessage = EncryptImageMessage.obtain(encryptImageMessage.getThumUri(), encryptImageMessage.getLocalUri(), true);
                encryptSendImageMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                encryptSendImageMessage.setMediaUrl(encryptImageMessage.getMediaUrl());
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, encryptSendImageMessage),
                        context.getResources().getString(R.string.picture), null, callBack);
                break;
            case "ZX:VideoMsg":
                VideoMessage videoMessage = (VideoMessage) content;
                // Videos are rebuilt with the same local path, URL, duration, name, size and
                // thumbnail, and an empty last argument.
                VideoMessage video = VideoMessage.obtain(videoMessage.getLocal(), videoMessage.getVideoUrl(), videoMessage.getDuration(),
                        videoMessage.getName(), videoMessage.getSize(), videoMessage.getThumbnailImage(), "");
                video.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, video),
                        context.getResources().getString(R.string.video), null, callBack);
                break;
            case "ZX:AppLinkMsg":
                AppLinkMessage appLinkMessage = (AppLinkMessage) content;
                appLinkMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, appLinkMessage), appLinkMessage.getPushContent(), null, callBack);
                break;
            case "ZX:EncryptVideoMsg":
                EncryptVideoMessage encryptVideoMessage = (EncryptVideoMessage) content;
                EncryptVideoMessage encryptVideo = EncryptVideoMessage.obtain(encryptVideoMessage.getLocal(), encryptVideoMessage.getVideoUrl(), encryptVideoMessage.getDuration(),
                        encryptVideoMessage.getName(), encryptVideoMessage.getSize(), encryptVideoMessage.getThumbnailImage(), "");
                encryptVideo.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, encryptVideo),
                        context.getResources().getString(R.string.video), null, callBack);
                break;
            case "RC:LBSMsg":
                LocationMessage locationMessage = (LocationMessage) content;
                locationMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, locationMessage),
                        context.getResources().getString(R.string.location), null, callBack);
                break;
            case "RC:TxtMsg":
                // Only the text body is copied into a fresh message.
                TextMessage textMessage = TextMessage.obtain(((TextMessage) content).getContent());
                textMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, textMessage), null, null, callBack);
                break;
            case "ZX:ToDoMsg":
                ToDoMessage toDoMessage = (ToDoMessage) content;
                // To-dos are forwarded as plain text. The push content keeps at most the first 20
                // characters, so a 25-character to-do pushes its first 20.
                TextMessage toDo = TextMessage.obtain(toDoMessage.getContent());
                toDo.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, toDo),
                        toDoMessage.getContent().length() > 20 ? toDoMessage.getContent().substring(0, 20) : toDoMessage.getContent(),
                        null, callBack);
                break;
            case "ZX:WebShareMsg":
                WebSharePathMessage webSharePathMessage = (WebSharePathMessage) content;
                webSharePathMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
                toSendMessageToRongIM(Message.obtain(targetId, conversationType, webSharePathMessage), webSharePathMessage.getPushContent(), null, callBack);
                break;
            default:
                if (callBack != null) {
                    LogUtil.e("toSendMessageToRongIM error", "未知消息类型");
                    callBack.error("转发失败,消息类型解析错误");
                }
                break;

        }
    }

    //创建留言
    private void createLeaveWords(String targetId, String msg, boolean isGroup, SendMessageCallBack sendMessageCallBack) {
        // Sends the typed words as a plain text message with no push content. It logs and reports
        // errors as "code|msg" only when a callback is given.
        TextMessage textMessage = TextMessage.obtain(msg);
        textMessage.setUserInfo(new UserInfo(userMessage.getId(), userMessage.getNickName(), null));
        Message message1 = Message.obtain(targetId, Conversation.ConversationType.valueOf(isGroup ? "GROUP" : "PRIVATE"), textMessage);
        RongIM.getInstance().sendMessage(message1, null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        if (sendMessageCallBack != null) {
                            sendMessageCallBack.success();
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        if (sendMessageCallBack != null) {
                            LogUtil.e("toSendMessageToRongIM createLeaveWords error", message.getTargetId() + "||" + errorCode.code + "||" + errorCode.msg);
                            sendMessageCallBack.error(errorCode.code + "|" + errorCode.msg);
                        }
                    }
                });
    }

    /**
     * Each scheduled send must end in exactly one of these calls, or the counters never reach
     * judgeIfSendFinish's total and the progress dialog stays open.
     */
    private interface SendMessageCallBack {
        void success();

        void error(String errorMsg);
    }


    /**
     * Shown after a batch that came from another app, and it cannot be closed by touching outside.
     * Both buttons dismiss it and notify the listener; the second one also starts this app's own
     * launch activity.
     */
    private void toZhiXinSureDialog(String msg) {
        CustomDialog dialog = new CustomDialog<>(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.addButton("返回第三方应用", -1, R.color.color_333333, v -> {
            dialog.dismiss();
            if (statusListener != null) {
                statusListener.success(isOutSideResource, false);
            }
        });
        dialog.addButton("留在智信", -1, R.color.primary, v -> {
            dialog.dismiss();
            if (statusListener != null) {
                statusListener.success(isOutSideResource, false);
            }
            // The launch intent is looked up from this app's own package name.
            Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            context.startActivity(LaunchIntent);
        });
        dialog.show();

    }
}

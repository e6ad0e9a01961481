/*
 * Runs the global search screen, a pager of six result pages (an all page plus contact, group,
 * dialogue, apply and notice pages) that is refilled by two searches started together for each
 * debounced query. The local search runs through an AsyncTask on a single-thread executor and
 * reads users and groups from DataCenter and the Rong conversation list. The server search goes
 * through Retrofit and falls back to the Rong IM local message search when it fails.
 * dbSearchStatus and serverSearchStatus track the two searches, so whichever finishes second hides
 * the progress bar and finishes the all page. Page clicks come back through
 * SmartSearchClickListener, open chats, details, calls or web views, and are saved as search
 * history shown while the query is empty.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.UserMessage;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.common.manager.IncrementalDataManager;
import com.cyviro.smart_message.databinding.FragmentSmartSearchBinding;
import com.cyviro.smart_message.databinding.ViewPhoneCallBinding;
import com.cyviro.smart_message.main_table.instant_message.bean.NoticeResponse;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter.SmartMessageSearchAdapter;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AppBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AppContentBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.ApplyAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.ApplyBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.ApplyMicroApp;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AssistAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.DialogueBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.DialogueInfoBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.EaseUserAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.GroupInfoAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.MessageAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.NoticeAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.SearchResultBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.SmartMessageSearchDBResult;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.cyviro.smart_message.server_interface.GlobalSearchInterface;
import com.cyviro.smart_message.widget.CustomDialog;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.conversation.UIConversation;
import com.im.event_bus.EventBus;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.index_sticky_view.helper.ComparatorFactory;
import com.zg.android_utils.util_common.PermissionUtil;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupInfo;
import greendao.bean_dao.SmartSearchHistory;
import greendao.util.DataCenter;

import io.rong.imlib.RongCommonDefine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.SearchConversationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.ConstantUtil;
import util.SplitWithAnyCharacterBean;
import util.StringUtils;
import util.ThreadUtil;
import util.WindowUtils;
import util.toast.ToastUtil;

@SuppressWarnings("unchecked")
public class SmartMessageSearchFragment extends SmartSearchBaseFragment implements SmartSearchClickListener {

    /**
     * Stays null until the first initView call. The null check there makes the inflation, EventBus
     * registration, executor creation and delayed setup happen only once, and later calls return
     * this same binding.
     */
    private FragmentSmartSearchBinding binding = null;
    private final List<View> viewList = new ArrayList<>();
    /**
     * Filled from string resources in initView and indexed by page position. getPageTitle and the
     * tab strip read it, so index i must describe the page added i-th to viewList in myInitData.
     */
    private final String[] tableTitle = new String[6];
    /**
     * Index of the selected page, 0 to 5. It is updated in onPageSelected and decides which page
     * the to-top tap scrolls, which history type is shown, and which page's scroll callbacks move
     * the to-top button.
     */
    private int tablePosition = 0;
    /**
     * Last accepted trimmed query. onNext compares new text against it to skip repeats. Both
     * searches, the sub-page bundles and the message_history record read it. reSearchClick empties
     * it so the next text event is treated as new.
     */
    private String searchContent = "";
    private UserMessage myUserMessage; //当前登录用户
    private EaseUserInfo owner; //自己的用户信息
    /**
     * Keywords split from the query. filterInfo writes this on the executor thread, and the result
     * handlers and sub-page launchers read it to pass to the pages.
     */
    private SplitWithAnyCharacterBean searchWords;
    /**
     * One core thread, one maximum thread and an unbounded queue, so local searches run one at a
     * time in the order they were submitted.
     */
    private ThreadPoolExecutor mExecutor;
    /**
     * Set to 1 just before toSearchData and cleared in sendLocalDataToView. The server handlers
     * read it to tell whether they are the last search to finish.
     */
    private int dbSearchStatus = 0;//0：没有查询，1：正在查询
    /**
     * The server-side twin of dbSearchStatus. It is cleared by either the server result handler or
     * the Rong fallback handler, and sendLocalDataToView reads it.
     */
    private int serverSearchStatus = 0;//0：没有查询，1：正在查询

    private EditText query;
    private ImageView clearSearch;
    private TextView cancel;
    private InputMethodManager inputMethodManager;

    /**
     * The most recent local search task. It is cancelled when a newer query arrives while it is
     * still running, and again in onDestroyView.
     */
    private AsyncTask<String, Void, SmartMessageSearchDBResult> mAsyncTask;

    private SmartMessageSearchAllView allView;
    private SmartMessageSearchContactView contactView;
    private SmartMessageSearchGroupView groupView;
    private SmartMessageSearchDialogueView dialogueView;
    private SmartMessageSearchApplyView applyView;
    private SmartMessageSearchNoticeView noticeView;
    /**
     * Limits the delayed height measurement in onResume to the first resume.
     */
    private boolean isFirstResume = true;
    /**
     * Created in initView. It carries the delayed myInitData call and the measurement posted in
     * onResume, and onDestroyView clears both so neither runs after the view is gone.
     */
    private Handler mHandler;
    /**
     * Drag state of the to-top button: the raw Y at touch down, the offset from that point, the
     * translation at touch down, whether the finger passed the 5 dp threshold, and the down time
     * used to tell a tap from a hold.
     */
    private float touchDownY;
    private float moveY = 0;
    /**
     * Upper bound of the drag as a negative translation, set in onResume to minus (pager height
     * minus 175 dp). Example: a 1200 px pager at density 2 gives -(1200 - 350) = -850, so the
     * button can rise at most 850 px.
     */
    private float layoutToTopCanMoveY;
    private float layoutToTopTranslationY;
    private boolean layoutToTopIsMoved;
    private long layoutToTopDownTime;

    /**
     * Request code passed with the CALL_PHONE permission request in applyPhonePer.
     */
    private final int RequestRecordPhonePermission = 130;

    /**
     * Current server subscription. Both callbacks and the cancel path in onNext set it back to
     * null, so a non-null value together with serverSearchStatus 1 means a server search is still
     * in flight.
     */
    private DefaultSubscriber defaultSubscriber;

    /**
     * 初始化view
     *
     * @param inflater  inflater
     * @param container container
     * @return ViewDataBinding
     */
    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // Builds everything once. A second call skips registration, executor creation and setup
        // and simply returns the same binding.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_smart_search, container, false);
            tableTitle[0] = getResources().getString(R.string.all);
            tableTitle[1] = getResources().getString(R.string.lian_xi_ren);
            tableTitle[2] = getResources().getString(R.string.group);
            tableTitle[3] = getResources().getString(R.string.dialogue_history);
            tableTitle[4] = getResources().getString(R.string.app_history);
            tableTitle[5] = getResources().getString(R.string.message_notice);
            // Registration lets onEventMainThread receive group avatar refresh events.
            // onDestroyView unregisters.
            EventBus.getDefault().register(this);
            mExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
            // Falls back to the inflater's context for the input method service when there is no
            // parent activity yet.
            if (getParentActivity() == null) {
                inputMethodManager = (InputMethodManager) inflater.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            } else {
                inputMethodManager = (InputMethodManager) getParentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            mHandler = new Handler();
            // Defers myInitData by 280 ms and skips it if the activity is gone or finishing. In
            // that case the pages, listeners and search box are never created.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getParentActivity() != null && !getParentActivity().isFinishing()) {
                        myInitData();
                    }
                }
            }, 280);
        }
        return binding;
    }

    /**
     * Reads the logged-in user, wires the search bar, builds the six pages and the pager, and only
     * then attaches the debounced text watcher in initSearchEditView, so no search can start
     * before every page exists.
     */
    private void myInitData() {
        myUserMessage = PrefManager.getUserMessage();
        // owner is used to detect that a clicked contact or history record is the user's own
        // account.
        owner = DataCenter.instance().getUserInfoByAccountId(myUserMessage.getId());
        query = binding.layoutSearchBar.findViewById(R.id.query);
        clearSearch = binding.layoutSearchBar.findViewById(R.id.search_clear);
        cancel = binding.layoutSearchBar.findViewById(R.id.tv_cancel);

        query.setFocusable(true);
        query.setFocusableInTouchMode(true);
        query.requestFocus();
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                getParentActivity().finish();
            }
        });
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT. It requests the keyboard for the box that
        // was just focused.
        inputMethodManager.showSoftInput(query, 1);

        // The order of these adds fixes the page indexes: 0 all, 1 contact, 2 group, 3 dialogue, 4
        // apply, 5 notice. tableTitle, onPageSelected, the to-top tap switch and toMorePagerClick
        // all rely on this order.
        allView = new SmartMessageSearchAllView(getContext(), this);
        viewList.add(allView);
        contactView = new SmartMessageSearchContactView(getContext(), this, myUserMessage.getId(), getParentActivity().searchZuZhiOrWaiLian);
        viewList.add(contactView);
        groupView = new SmartMessageSearchGroupView(getContext(), this, getParentActivity().searchZuZhiOrWaiLian);
        viewList.add(groupView);
        dialogueView = new SmartMessageSearchDialogueView(getContext(), this);
        viewList.add(dialogueView);
        applyView = new SmartMessageSearchApplyView(getContext(), this);
        viewList.add(applyView);
        noticeView = new SmartMessageSearchNoticeView(getContext(), this);
        viewList.add(noticeView);

        binding.vpContentPager.setAdapter(new MyPagerAdapter(viewList));

        binding.tbTitle.setViewPager(binding.vpContentPager, tableTitle);
        binding.vpContentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pagerPosition) {
                tablePosition = pagerPosition;
                if (StringUtils.isEmpty(searchContent)) {
                    binding.shvHistory.setSearchHistoryType(tablePosition, false);
                }
                switch (pagerPosition) {
                    case 0:
                        if (allView.isScrollTop()) {
                            binding.layoutToTop.setVisibility(View.GONE);
                        } else {
                            binding.layoutToTop.setVisibility(View.VISIBLE);
                            if (binding.layoutToTop.getTranslationX() > 0) {
                                binding.layoutToTop.setTranslationX(0);
                            }
                        }
                        break;
                    case 1:
                        if (contactView.isScrollTop()) {
                            binding.layoutToTop.setVisibility(View.GONE);
                        } else {
                            binding.layoutToTop.setVisibility(View.VISIBLE);
                            if (binding.layoutToTop.getTranslationX() > 0) {
                                binding.layoutToTop.setTranslationX(0);
                            }
                        }
                        break;
                    case 2:
                        if (groupView.isScrollTop()) {
                            binding.layoutToTop.setVisibility(View.GONE);
                        } else {
                            binding.layoutToTop.setVisibility(View.VISIBLE);
                            if (binding.layoutToTop.getTranslationX() > 0) {
                                binding.layoutToTop.setTranslationX(0);
                            }
                        }
                        break;
                    case 3:
                        if (dialogueView.isScrollTop()) {
                            binding.layoutToTop.setVisibility(View.GONE);
                        } else {
                            binding.layoutToTop.setVisibility(View.VISIBLE);
                            if (binding.layoutToTop.getTranslationX() > 0) {
                                binding.layoutToTop.setTranslationX(0);
                            }
                        }
                        break;
                    case 4:
                        if (applyView.isScrollTop()) {
                            binding.layoutToTop.setVisibility(View.GONE);
                        } else {
                            binding.layoutToTop.setVisibility(View.VISIBLE);
                            if (binding.layoutToTop.getTranslationX() > 0) {
                                binding.layoutToTop.setTranslationX(0);
                            }
                        }
                        break;
                    case 5:
                        if (noticeView.isScrollTop()) {
                            binding.layoutToTop.setVisibility(View.GONE);
                        } else {
                            binding.layoutToTop.setVisibility(View.VISIBLE);
                            if (binding.layoutToTop.getTranslationX() > 0) {
                                binding.layoutToTop.setTranslationX(0);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // On first setup tablePosition is 0, so this selects the all page.
        binding.vpContentPager.setCurrentItem(tablePosition);
        toTopLayoutTouch();
        setSearchHistoryView();
        initSearchEditView();
    }

    /**
     * 与个人聊天
     *
     * @param userInfo user
     */
    @Override
    public void toPrivateConversationClick(EaseUserInfo userInfo) {
        // Chatting with one's own account uses the owner_chat_manager title and flag 0. Anyone
        // else gets their full name, and flag 1 when isZuZhiUser is false. The history record is
        // saved before the conversation starts.
        String targetName;
        int hiddenFlag;
        String uid = userInfo.getAccountId();
        if (uid.equals(owner.getAccountId())) {
            targetName = getContext().getResources().getString(R.string.owner_chat_manager);
            hiddenFlag = 0;
        } else {
            targetName = userInfo.getFullName();
            hiddenFlag = !userInfo.isZuZhiUser() ? 1 : 0;
        }
        saveSearchDataAsHistory(userInfo, "contact");
        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, uid, targetName, hiddenFlag);
        // The raised contact count is stored. filterInfo sorts by it first, so often-contacted
        // users move up within their letter group in later searches.
        userInfo.setContactTimes(userInfo.getContactTimes() + 1);
        DataCenter.instance().upDateEaseUserInfo(userInfo);
    }

    /**
     * 去用户详情界面
     *
     * @param userInfo user
     */
    @Override
    public void toUserDetailClick(EaseUserInfo userInfo) {
        // Opens ContainerActivity with the detail fragment class and the account id under
        // dialogueId. Like the other contact actions, it also raises and stores the contact count.
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("FRAGMENT_NAME", ChatUserDetailsFragment.class);
        intent.putExtra("dialogueId", userInfo.getAccountId());
        startActivity(intent);
        userInfo.setContactTimes(userInfo.getContactTimes() + 1);
        DataCenter.instance().upDateEaseUserInfo(userInfo);
    }

    /**
     * 去打电话
     *
     * @param userInfo user
     */
    @Override
    public void toTelClick(EaseUserInfo userInfo) {
        // The contact count is raised even when applyPhonePer stops early for an empty number or
        // asks for permission instead of dialing.
        applyPhonePer(userInfo.getFullName(), userInfo.getTelephone());
        userInfo.setContactTimes(userInfo.getContactTimes() + 1);
        DataCenter.instance().upDateEaseUserInfo(userInfo);
    }

    /**
     * 与群聊聊天
     *
     * @param groupInfo group
     */
    @Override
    public void toGroupConversationClick(GroupInfo groupInfo) {
        // Group type below 10 gives flag 0 and anything else gives 1, the same rule used when
        // opening group chats elsewhere here.
        saveSearchDataAsHistory(groupInfo, "group");
        RongIM.getInstance().startConversation(getContext(), Conversation.ConversationType.GROUP, groupInfo.getGroupId(), groupInfo.getGroupName(), groupInfo.getGroupType() < 10 ? 0 : 1);
    }

    /**
     * 查看会话
     *
     * @param conversation conversation
     */
    @Override
    public void toConversationClick(Object conversation) {
        // Takes either a DialogueInfoBean from server results or, in the else branch, a Rong
        // Conversation from the local fallback. For a server result the dialogue time is parsed as
        // a long anchor, and one text message is fetched in the FRONT direction starting one past
        // that anchor. The callback then chooses how to open the chat.
        hideSoftKeyboard();
        if (conversation instanceof DialogueInfoBean) {
            DialogueInfoBean dialogueInfoBean = (DialogueInfoBean) conversation;
            List<String> objectNames = new ArrayList<>();
            objectNames.add("RC:TxtMsg");
            final Conversation.ConversationType conversationType;
            if ("GROUP".equals(dialogueInfoBean.getDialogueType())
                    || "group".equals(dialogueInfoBean.getDialogueType())) {
                conversationType = Conversation.ConversationType.GROUP;
            } else {
                conversationType = Conversation.ConversationType.PRIVATE;
            }
            // Long.parseLong throws NumberFormatException if getDialogueTime is not a plain
            // integer string.
            final long oldestMessageId = Long.parseLong(dialogueInfoBean.getDialogueTime());
            RongIMClient.getInstance()
                    .getHistoryMessages(conversationType,
                            dialogueInfoBean.getDialogueId(), objectNames,
                            oldestMessageId + 1, 1, RongCommonDefine.GetMessageDirection.FRONT,
                            new RongIMClient.ResultCallback<List<Message>>() {
                                @Override
                                public void onSuccess(List<Message> messages) {
                                    int hiddenFlag;
                                    String title;
                                    if (conversationType ==
                                            Conversation.ConversationType.GROUP) {
                                        // Groups are looked up including deleted ones. A deleted
                                        // group or a type of 10 or more gives flag 1. With no
                                        // local group, the fallback group title and flag 1 are
                                        // used.
                                        GroupInfo groupInfo = DataCenter
                                                .instance()
                                                .getGroupInfoIgnoreDelete(
                                                        PrefManager.getUserMessage().getId(),
                                                        dialogueInfoBean.getDialogueId());
                                        if (groupInfo != null) {
                                            title = groupInfo.getGroupName();
                                            hiddenFlag = !groupInfo.getIsDelete() &&
                                                    groupInfo.getGroupType() < 10 ? 0 : 1;
                                        } else {
                                            title = "群聊";
                                            hiddenFlag = 1;
                                        }
                                    } else {
                                        // An empty full name falls back to the literal
                                        // private-chat title.
                                        EaseUserInfo userInfo = DataCenter
                                                .instance()
                                                .getUserInfoByAccountId(dialogueInfoBean.getDialogueId());
                                        title = StringUtils.isEmpty(userInfo.getFullName()) ? "单聊" : userInfo.getFullName();
                                        hiddenFlag = userInfo.isZuZhiUser() ? 0 : 1;
                                    }
                                    // If the last returned message was sent exactly at the anchor
                                    // time, the chat opens at that time without the extra boolean.
                                    // Otherwise, and also when nothing came back, it opens with
                                    // true and the same anchor. Example: anchor 5000 with a
                                    // message sent at 5000 takes the first call.
                                    if (messages != null && messages.size() > 0) {
                                        if (messages.get(messages.size() - 1).getSentTime() == oldestMessageId) {
                                            RongIM.getInstance().startConversation(getParentActivity(),
                                                    conversationType, dialogueInfoBean.getDialogueId(), title, oldestMessageId, hiddenFlag);
                                        } else {
                                            RongIM.getInstance().startConversation(getParentActivity(),
                                                    conversationType, dialogueInfoBean.getDialogueId(), title, true, oldestMessageId, hiddenFlag);
                                        }
                                    } else {
                                        RongIM.getInstance().startConversation(getParentActivity(),
                                                conversationType, dialogueInfoBean.getDialogueId(), title, true, oldestMessageId, hiddenFlag);
                                    }
                                }

                                // Derives the title and flag the same way as onSuccess, then
                                // always opens with true and the anchor.
                                @Override
                                public void onError(RongIMClient.ErrorCode e) {
                                    String title;
                                    int hiddenFlag;
                                    if (conversationType ==
                                            Conversation.ConversationType.GROUP) {
                                        GroupInfo groupInfo = DataCenter
                                                .instance()
                                                .getGroupInfoIgnoreDelete(
                                                        PrefManager.getUserMessage().getId(),
                                                        dialogueInfoBean.getDialogueId());
                                        if (groupInfo != null) {
                                            title = groupInfo.getGroupName();
                                            hiddenFlag = !groupInfo.getIsDelete() &&
                                                    groupInfo.getGroupType() < 10 ? 0 : 1;
                                        } else {
                                            title = "群聊";
                                            hiddenFlag = 1;
                                        }
                                    } else {
                                        EaseUserInfo userInfo = DataCenter
                                                .instance()
                                                .getUserInfoByAccountId(dialogueInfoBean.getDialogueId());
                                        title = StringUtils.isEmpty(userInfo.getFullName()) ? "单聊" : userInfo.getFullName();
                                        hiddenFlag = userInfo.isZuZhiUser() ? 0 : 1;
                                    }
                                    RongIM.getInstance().startConversation(getParentActivity(),
                                            conversationType, dialogueInfoBean.getDialogueId(), title, true, oldestMessageId, hiddenFlag);
                                }
                            });
        } else {
            // The fallback path opens the chat at the conversation's sent time, using the title
            // that sendRongIMDBDataToView wrote into it. A group missing locally gives flag 1.
            Conversation conversationBean = (Conversation) conversation;
            int hiddenFlag;
            if (conversationBean.getConversationType() ==
                    Conversation.ConversationType.GROUP) {
                GroupInfo groupInfo = DataCenter.instance()
                        .getGroupInfoIgnoreDelete(PrefManager.getUserMessage().getId(),
                                conversationBean.getTargetId());
                hiddenFlag = groupInfo != null &&
                        !groupInfo.getIsDelete() &&
                        groupInfo.getGroupType() < 10 ? 0 : 1;
            } else {
                EaseUserInfo userInfo = DataCenter
                        .instance()
                        .getUserInfoByAccountId(conversationBean.getTargetId());
                hiddenFlag = !userInfo.isZuZhiUser() ? 1 : 0;
            }
            RongIM.getInstance().startConversation(getParentActivity(),
                    conversationBean.getConversationType(), conversationBean.getTargetId(),
                    conversationBean.getConversationTitle(), conversationBean.getSentTime(), hiddenFlag);
        }
    }

    /**
     * 查看会话内的全部消息
     *
     * @param suiteId          suiteId
     * @param dialogueType     dialogueType
     * @param dialogueId       dialogueId
     * @param dialogueName     dialogueName
     * @param searchTime       searchTime
     * @param conversationList conversationList
     */
    @Override
    public void toAllMessagesInConversationViewClick(String suiteId,
                                                     String dialogueType,
                                                     String dialogueId,
                                                     String dialogueName,
                                                     long searchTime, boolean conversationList) {
        // Opens the per-conversation message list as a sub-page. The bundle carries the current
        // query and keywords plus the dialogue identity and search time. Afterwards a
        // message_history record holding the current query is saved.
        SubItemSearchDialogueFragment subItemSearchDialogueFragment = new SubItemSearchDialogueFragment();
        Bundle bundle = new Bundle();
        bundle.putString("primary_search_content", searchContent);
        bundle.putStringArrayList("primary_search_keywords", searchWords.getAllKeyWords());
        bundle.putString("suite_id", suiteId);
        bundle.putString("dialogue_type", dialogueType);
        bundle.putString("dialogue_id", dialogueId);
        bundle.putString("dialogue_name", dialogueName);
        bundle.putLong("dialogue_search_time", searchTime);
        subItemSearchDialogueFragment.setBundle(bundle);
        switchFragment(subItemSearchDialogueFragment, true);
        saveSearchDataAsHistory(null, "message_history");
    }

    /**
     * 去对应的应用
     *
     * @param microApp microApp
     */
    @Override
    public void toMicroAppClick(ApplyMicroApp microApp) {
        // With no app URL, only a toast is shown and no history is saved.
        if (StringUtils.isEmpty(microApp.getAppUrl())) {
            ToastUtil.showToast("抱歉，此条搜索结果暂无跳转页面");
            return;
        }
        getUserCodeAndToWebView(microApp.getAppUrl(), microApp.getAppId(), microApp.getAppName());
        saveSearchDataAsHistory(microApp, "micro_app");
    }

    /**
     * 去对应应用的内容
     *
     * @param appContentBean appContentBean
     */
    @Override
    public void toMicroAppContentDetailClick(AppContentBean appContentBean) {
        // The detail URL is built from the base URL and the bean. It is written back into the bean
        // before saveSearchDataAsHistory runs, so the apply record keeps the full URL rather than
        // the base one.
        String newDetailUrl = compoundAppContentDetailUrl(appContentBean.getDetailBaseUrl(), appContentBean);
        if (StringUtils.isEmpty(newDetailUrl)) {
            ToastUtil.showToast("抱歉，此条搜索结果暂无跳转页面");
            return;
        }
        appContentBean.setDetailBaseUrl(newDetailUrl);
        getUserCodeAndToWebView(newDetailUrl, null, "");
        saveSearchDataAsHistory(appContentBean, "apply");
    }

    /**
     * 查看单应用所有内容
     *
     * @param appId           appId
     * @param appDetailUrl    appDetailUrl
     * @param appName         appName
     * @param appContentCount appContentCount
     */
    @Override
    public void toMoreMicroAppContentsViewClick(String appId, String appDetailUrl, String appName, long appContentCount) {
        // Opens the single-app content list as a sub-page. The content count travels under the
        // dialogue_search_time key.
        SubItemSearchAppFragment subItemSearchAppFragment = new SubItemSearchAppFragment();
        Bundle bundle = new Bundle();
        bundle.putString("primary_search_content", searchContent);
        bundle.putStringArrayList("primary_search_keywords", searchWords.getAllKeyWords());
        bundle.putString("app_id", appId);
        bundle.putString("app_name", appName);
        bundle.putString("app_detail_base_url", appDetailUrl);
        bundle.putLong("dialogue_search_time", appContentCount);
        subItemSearchAppFragment.setBundle(bundle);
        switchFragment(subItemSearchAppFragment, true);
    }

    /**
     * 去通知详情
     *
     * @param noticeResponse noticeResponse
     */
    @Override
    public void toNoticeDetailClick(NoticeResponse noticeResponse) {
        // A notice needs both properties and a non-empty URL. Otherwise a toast is shown and
        // nothing is saved or opened.
        if (noticeResponse.getProperties() == null || StringUtils.isEmpty(noticeResponse.getProperties().getUrl())) {
            ToastUtil.showToast("抱歉，此条搜索结果暂无跳转页面");
            return;
        }
        saveSearchDataAsHistory(noticeResponse, "notice");
        getUserCodeAndToWebView(noticeResponse.getProperties().getUrl(), null, "");
    }

    /**
     * 更多view点击
     *
     * @param searchType searchType
     */
    @Override
    public void toMorePagerClick(String searchType) {
        // These type strings match those on the more entries. Each maps to tab 1 to 5, and an
        // unknown type leaves the tab unchanged.
        if (searchType.equals("contact")) {
            binding.vpContentPager.setCurrentItem(1);
        } else if (searchType.equals("group")) {
            binding.vpContentPager.setCurrentItem(2);
        } else if (searchType.equals("message_history")) {
            binding.vpContentPager.setCurrentItem(3);
        } else if (searchType.equals("apply")) {
            binding.vpContentPager.setCurrentItem(4);
        } else if (searchType.equals("notice")) {
            binding.vpContentPager.setCurrentItem(5);
        }
    }

    /**
     * 列表滚动
     */
    @Override
    public void onListMoveListener() {
        // Any list movement reported by a page hides the keyboard.
        hideSoftKeyboard();
    }

    /**
     * 重新搜索
     *
     * @param word    word
     * @param keyWord keyWord
     */
    @Override
    public void reSearchClick(String word, SplitWithAnyCharacterBean keyWord) {
        // Clearing the box and setting the current query back fires the text watcher. The 1000 ms
        // debounce collapses both changes into one event carrying the query. Emptying
        // searchContent makes onNext treat that text as new instead of as an unchanged repeat.
        query.setText("");
        query.setText(searchContent);
        searchContent = "";
        clearLastSearchView();
    }

    /**
     * list滚动监听
     *
     * @param pagePosition      pagePosition
     * @param RecyclerViewState RecyclerViewState
     */
    @Override
    public void recyclerViewOnScroll(int pagePosition, final int RecyclerViewState) {
        // Scroll states from pages that are not selected are ignored. States follow RecyclerView:
        // 0 idle, 1 dragging, anything else settling.
        if (pagePosition == tablePosition) {
            switch (RecyclerViewState) {
                case 0:// 0 静止
                {
                    // Idle: the button is shown but slid 55 dp to the right. The check for exactly
                    // 0 keeps it from being pushed further on repeated idle events.
                    if (binding.layoutToTop.getVisibility() == View.GONE) {
                        binding.layoutToTop.setVisibility(View.VISIBLE);
                    }
                    if (binding.layoutToTop.getTranslationX() == 0f) {
                        binding.layoutToTop.setTranslationX(WindowUtils.dp2px(55));
                    }
                    break;
                }
                case 1:// 1 正在拖拽
                {
                    // While the user drags a list, the button is hidden.
                    binding.layoutToTop.setVisibility(View.GONE);
                    break;
                }
                default:// 2 正在移动
                {
                    // Settling: the button is shown fully by clearing its X translation.
                    if (binding.layoutToTop.getVisibility() == View.GONE) {
                        binding.layoutToTop.setVisibility(View.VISIBLE);
                    }
                    if (binding.layoutToTop.getTranslationX() > 0) {
                        binding.layoutToTop.setTranslationX(0);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Lets the to-top button be dragged up and down and treats a short still touch as a tap. The
     * listener always returns true, so it consumes every event and a tap is detected here rather
     * than through a click listener.
     */
    private void toTopLayoutTouch() {
        binding.layoutToTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    //按下
                    case MotionEvent.ACTION_DOWN:
                        // Records the start of the gesture. Later moves are measured from this raw
                        // Y, not from the previous move.
                        touchDownY = event.getRawY();
                        layoutToTopTranslationY = binding.layoutToTop.getTranslationY();
                        moveY = 0;
                        layoutToTopIsMoved = false;
                        layoutToTopDownTime = event.getDownTime();
                        break;
                    //移动
                    case MotionEvent.ACTION_MOVE:
                        float singleMoveY = event.getRawY() - touchDownY;
                        moveY = singleMoveY;
                        // Once the finger has passed 5 dp, the gesture counts as a drag for the
                        // rest of it, even if the finger comes back.
                        if (Math.abs(moveY) > WindowUtils.dp2px(5)) {
                            layoutToTopIsMoved = true;
                        }
                        // The new offset is clamped between 0, the resting place, and the negative
                        // bound. Example: a start of -100 and a move of -300 give -400. With a
                        // bound of -850 that stays -400, while a move of -900 gives -1000, which
                        // clamps to -850.
                        float nowTranslationY = layoutToTopTranslationY + moveY;
                        if (nowTranslationY >= 0) {
                            binding.layoutToTop.setTranslationY(0.0f);
                        } else if (nowTranslationY <= layoutToTopCanMoveY) {
                            binding.layoutToTop.setTranslationY(layoutToTopCanMoveY);
                        } else {
                            binding.layoutToTop.setTranslationY(nowTranslationY);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A tap is an undragged touch lasting at most 500 ms from its down time.
                        // It scrolls only the selected page back to the top.
                        if (!layoutToTopIsMoved) {
                            if (event.getEventTime() - layoutToTopDownTime <= 500) {
                                switch (tablePosition) {
                                    case 0:
                                        allView.setChildListToTop();
                                        break;
                                    case 1:
                                        contactView.setChildListToTop();
                                        break;
                                    case 2:
                                        groupView.setChildListToTop();
                                        break;
                                    case 3:
                                        dialogueView.setChildListToTop();
                                        break;
                                    case 4:
                                        applyView.setChildListToTop();
                                        break;
                                    case 5:
                                        noticeView.setChildListToTop();
                                        break;
                                }
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    private void initSearchEditView() {
        // The text changes are debounced by 1000 ms and then observed on the main thread, so only
        // the text the user paused on starts a search and the views are touched on the UI thread.
        Observable<TextViewTextChangeEvent> queryChange = RxTextView.textChangeEvents(query).debounce(1000, TimeUnit.MILLISECONDS);
        queryChange.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TextViewTextChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TextViewTextChangeEvent event) {
                // With no stored query, any text is accepted. Text that trims to the stored query
                // is dropped, so "abc " after "abc" does nothing. Anything else replaces the
                // stored query.
                if (StringUtils.isEmpty(searchContent)) {
                    searchContent = query.getText().toString().trim();
                } else if (query.getText().toString().trim().equals(searchContent)) {
                    return;
                } else {
                    searchContent = query.getText().toString().trim();
                }
                // A newer query cancels the local task still running, so its onPostExecute does
                // not run and stale local results do not reach the pages.
                if (dbSearchStatus == 1 && mAsyncTask != null) {
                    mAsyncTask.cancel(true);
                }
                // A server search still in flight is cancelled and its reference dropped before a
                // new one may start.
                if (serverSearchStatus == 1 && defaultSubscriber != null) {
                    defaultSubscriber.cancelSubscriber();
                    defaultSubscriber = null;
                }
                // A blank query hides the clear button and progress bar, empties every page and
                // shows the history for the current page.
                if (StringUtils.isBlank(searchContent)) {
                    clearSearch.setVisibility(View.GONE);
                    if (binding.loadProgressBar.getVisibility() == View.VISIBLE)
                        binding.loadProgressBar.setVisibility(View.GONE);
                    clearLastSearchView();
                    binding.shvHistory.setSearchHistoryType(tablePosition, true);
                } else {
                    // A real query hides the history and marks both searches running before either
                    // starts. That way the first one to finish still sees the other flag at 1 and
                    // leaves the progress bar to the last.
                    if (binding.shvHistory.getVisibility() == View.VISIBLE) {
                        binding.shvHistory.setVisibility(View.GONE);
                    }
                    clearSearch.setVisibility(View.VISIBLE);
                    clearLastSearchView();
                    if (binding.loadProgressBar.getVisibility() == View.GONE)
                        binding.loadProgressBar.setVisibility(View.VISIBLE);
                    dbSearchStatus = 1;
                    serverSearchStatus = 1;
                    toSearchData();
                    searchDataFromServer();
                }
            }
        });
    }

    /**
     * Empties all six pages, passing null lists to the pages that take lists.
     */
    private void clearLastSearchView() {
        allView.clearData();
        contactView.setUserData(null, null, null);
        groupView.setGroupData(null, null, null);
        dialogueView.clearData();
        applyView.setData(null, null, null, false);
        noticeView.setNoticeData(null, null, null, false);
    }

    /**
     * A new task is made for each query because an AsyncTask runs only once. doInBackground reads
     * the searchContent field when it runs, not the value passed to executeOnExecutor.
     * onPostExecute delivers the result on the main thread.
     */
    private void toSearchData() {
        mAsyncTask = new AsyncTask<String, Void, SmartMessageSearchDBResult>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected SmartMessageSearchDBResult doInBackground(String... params) {
                return filterInfo(searchContent);
            }

            @Override
            protected void onPostExecute(SmartMessageSearchDBResult result) {
                sendLocalDataToView(result);
            }
        };
        mAsyncTask.executeOnExecutor(mExecutor, searchContent);
    }

    /**
     * Builds the contact and group sections on the executor thread. It splits the query into
     * keywords, then fills the all-page previews and the full tab lists separately, so flags set
     * on preview items never change tab items. It is synchronized on the fragment and also sets
     * searchWords.
     */
    private synchronized SmartMessageSearchDBResult filterInfo(String searchContent) {
        SmartMessageSearchDBResult result = new SmartMessageSearchDBResult();
        searchWords = StringUtils.splitWithAnyCharacterBean(searchContent);
        result.setSearchContent(searchContent);
        /*联系人*/
        List<EaseUserInfo> easeUsersInfo = DataCenter.instance()
                .getEaseUsersInfoByGlobalSearchContent(searchWords, 5,
                        null, "", true, myUserMessage.getInsider() == 1);
        if (easeUsersInfo != null && easeUsersInfo.size() > 0) {
            // Users are bucketed by their upper-case first letter in a TreeMap ordered by the
            // index comparator, so sections come out in index order.
            TreeMap<String, List<EaseUserInfo>> userInfoTreeMap = new TreeMap<>(ComparatorFactory.indexValueComparator());
            for (EaseUserInfo info : easeUsersInfo) {
                if (userInfoTreeMap.containsKey(info.getFirstLetterUpperCase())) {
                    userInfoTreeMap.get(info.getFirstLetterUpperCase()).add(info);
                } else {
                    List<EaseUserInfo> either = new ArrayList<>();
                    either.add(info);
                    userInfoTreeMap.put(info.getFirstLetterUpperCase(), either);
                }
            }
            for (String key : userInfoTreeMap.keySet()) {
                // Within a letter bucket, a higher contact count comes first. For equal counts,
                // "#" initials go before others, and otherwise initials compare as strings.
                // Example: counts 3 and 1 put the 3 first, and at equal counts "#" comes before
                // "B".
                Collections.sort(userInfoTreeMap.get(key), new Comparator<EaseUserInfo>() {
                    @Override
                    public int compare(EaseUserInfo o1, EaseUserInfo o2) {
                        if (o2.getContactTimes() > o1.getContactTimes()) {
                            return 1;
                        } else if (o2.getContactTimes() < o1.getContactTimes()) {
                            return -1;
                        } else {
                            if (!"#".equals(o2.getInitialLetter()) && !"#".equals(o1.getInitialLetter())) {
                                return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                            } else if ("#".equals(o1.getInitialLetter()) && !"#".equals(o2.getInitialLetter())) {
                                return -1;
                            } else if ("#".equals(o1.getInitialLetter()) && "#".equals(o2.getInitialLetter())) {
                                return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                            } else {
                                return 1;
                            }
                        }
                    }
                });
            }
            List<MultiItemEntity> userAllViewList = new ArrayList<>();
            List<MultiItemEntity> userList = new ArrayList<>();
            // The contact header carries the total number of users found, not the up to three
            // previewed.
            userAllViewList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_TITLE, "联系人", easeUsersInfo.size()));
            int i = 0;
            for (String key : userInfoTreeMap.keySet()) {
                for (EaseUserInfo userInfo : userInfoTreeMap.get(key)) {
                    // Only the first three users go into the all view. An item is marked last only
                    // when it is also the final user overall. At the fourth user the third item
                    // loses its bottom line and a "more" entry with the total and the "contact"
                    // type is added. Example: 5 users give a header, 3 items and a more entry
                    // carrying 5, while userList holds all 5.
                    if (i < 3) {
                        EaseUserAsMultiItemEntity userAsMultiItemEntity = new EaseUserAsMultiItemEntity(userInfo);
                        if (i == easeUsersInfo.size() - 1) {
                            userAsMultiItemEntity.setLastOne(true);
                        } else {
                            userAsMultiItemEntity.setLastOne(false);
                        }
                        userAllViewList.add(userAsMultiItemEntity);
                    } else if (i == 3) {
                        ((EaseUserAsMultiItemEntity) userAllViewList.get(userAllViewList.size() - 1)).setShowItemBottomLine(false);
                        userAllViewList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_MORE, easeUsersInfo.size(), "contact"));
                    }
                    // Every user also gets a fresh entity for the contact page, so the last and
                    // bottom-line flags set on preview items do not carry over.
                    userList.add(new EaseUserAsMultiItemEntity(userInfo));
                    i++;
                }
            }
            result.setUserDataInAllView(userAllViewList);
            result.setUserDataList(userList);
        }
        /*群聊*/
        List<GroupInfo> groupInfos = DataCenter.instance().getAccountNameWithGroup(searchWords.getAllKeyWords());
        // Each matched group takes the time and content of the first conversation in this list
        // whose target id equals its group id. Groups with no such conversation keep the entity's
        // default time.
        List<UIConversation> uiConversationlList = RongIM.getInstance().getConversationsInConversationList(1);
        List<MultiItemEntity> groupList = new ArrayList<>();
        if (groupInfos != null && groupInfos.size() > 0) {
            for (GroupInfo groupInfo : groupInfos) {
                GroupInfoAsMultiItemEntity groupAsMultiItemEntity = new GroupInfoAsMultiItemEntity(groupInfo);
                if (uiConversationlList != null && uiConversationlList.size() > 0) {
                    for (UIConversation uiConversation : uiConversationlList) {
                        if (groupInfo.getGroupId().equals(uiConversation.getConversationTargetId())) {
                            groupAsMultiItemEntity.setGroupConversationTime(uiConversation.getUIConversationTime());
                            groupAsMultiItemEntity.setSpannableStringBuilder(uiConversation.getConversationContent());
                            break;
                        }
                    }
                }
                groupList.add(groupAsMultiItemEntity);
            }
        }
        // Sorts groups by conversation time, newest first. Collections.sort is stable, so groups
        // with equal times keep DataCenter's order.
        Collections.sort(groupList, new Comparator<MultiItemEntity>() {
            @Override
            public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                if (((GroupInfoAsMultiItemEntity) o2).getGroupConversationTime() >
                        ((GroupInfoAsMultiItemEntity) o1).getGroupConversationTime()) {
                    return 1;
                } else if (((GroupInfoAsMultiItemEntity) o1).getGroupConversationTime() >
                        ((GroupInfoAsMultiItemEntity) o2).getGroupConversationTime()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // The preview uses copies of the first three sorted groups, so its flags do not touch
        // groupList, which goes to the group page. At the fourth group the third loses its bottom
        // line, a more entry with the total is added, and the loop stops. Example: 2 groups give a
        // header with 2 and two items, the second marked last.
        if (groupList.size() > 0) {
            List<MultiItemEntity> groupAllViewList = new ArrayList<>();
            groupAllViewList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_TITLE, "群组", groupInfos.size()));
            int i = 0;
            for (MultiItemEntity multiItemEntity : groupList) {
                if (i < 3) {
                    GroupInfoAsMultiItemEntity groupInfoAsMultiItemEntity = (GroupInfoAsMultiItemEntity) multiItemEntity;
                    GroupInfoAsMultiItemEntity newGroupInfoAsMultiItemEntity = new GroupInfoAsMultiItemEntity(groupInfoAsMultiItemEntity.getGroupInfo());
                    newGroupInfoAsMultiItemEntity.setGroupConversationTime(groupInfoAsMultiItemEntity.getGroupConversationTime());
                    newGroupInfoAsMultiItemEntity.setSpannableStringBuilder(groupInfoAsMultiItemEntity.getSpannableStringBuilder());
                    if (i == groupList.size() - 1) {
                        newGroupInfoAsMultiItemEntity.setLastOne(true);
                    } else {
                        newGroupInfoAsMultiItemEntity.setLastOne(false);
                    }
                    groupAllViewList.add(newGroupInfoAsMultiItemEntity);
                } else if (i == 3) {
                    ((GroupInfoAsMultiItemEntity) groupAllViewList.get(groupAllViewList.size() - 1)).setShowItemBottomLine(false);
                    groupAllViewList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_MORE, groupList.size(), "group"));
                    break;
                }
                i++;
            }
            result.setGroupDataInAllView(groupAllViewList);
            result.setGroupDataList(groupList);
        }
        result.setKeyWords(searchWords);
        return result;
    }

    /**
     * Sends the query to the server search. A current company supplies corpId, accountId and
     * corpUserId, and without one only the user's account id is sent. Ten results per type are
     * asked for from page 1. Because both observeOn and subscribeOn use io, the callbacks run off
     * the main thread, which is why the handlers post their view updates.
     */
    private void searchDataFromServer() {
        ArrayMap<String, String> params = new ArrayMap<>();
        CompanyUserMessage company = PrefManager.getCurrentCompany();
        if (company != null) {
            params.put("corpId", company.getCorpId());
            params.put("accountId", company.getAccountId());
            params.put("corpUserId", company.getId());
        } else {
            params.put("accountId", myUserMessage.getId());
        }
        params.put("typeSize", String.valueOf(10));
        params.put("pageNum", "1");
        params.put("searchContent", searchContent);
        defaultSubscriber = new DefaultSubscriber<JsonObjectResult<SearchResultBean>>() {
            @Override
            public void onSuccess(JsonObjectResult<SearchResultBean> result) {
                super.onSuccess(result);
                sendServerDataToView(result.getData());
                defaultSubscriber = null;
            }

            @Override
            public void onFail(Throwable e) {
                // When the server fails, chat history is searched in the local Rong store instead.
                // The apply and notice pages then get no data.
                searchHistoryMessageFromDB();
                defaultSubscriber = null;
            }
        };
        RetrofitHandler
                .getService(GlobalSearchInterface.class)
                .getSearchData(params)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(defaultSubscriber);
    }

    /**
     * Searches private and group conversations for text messages only. An error hands null to the
     * handler, which then shows empty dialogue results.
     */
    private void searchHistoryMessageFromDB() {
        RongIMClient.getInstance().searchConversations(searchContent, new Conversation.ConversationType[]{
                        Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP},
                new String[]{"RC:TxtMsg"}, new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
                    @Override
                    public void onSuccess(List<SearchConversationResult> searchConversationResults) {
                        sendRongIMDBDataToView(searchConversationResults);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        sendRongIMDBDataToView(null);
                    }
                });
    }

    /**
     * Runs on the main thread from onPostExecute. The local flag is cleared first. The all page
     * gets its contact and group previews, and if the server side has already finished this call
     * also hides progress and completes the all page. The contact and group pages get full lists.
     */
    private void sendLocalDataToView(SmartMessageSearchDBResult result) {
        dbSearchStatus = 0;
        allView.setLocalDBData(result.getUserDataInAllView(), result.getGroupDataInAllView(), searchContent, searchWords);
        if (serverSearchStatus == 0) {
            binding.loadProgressBar.setVisibility(View.GONE);
            allView.allDataSearchFinish();
        }
        contactView.setUserData(result.getUserDataList(), searchContent, searchWords);
        groupView.setGroupData(result.getGroupDataList(), searchContent, searchWords);
    }

    /**
     * Runs on the io thread. It builds preview and full lists for dialogues, apps and notices,
     * then posts them to the main thread. With null data all six lists stay empty, which clears
     * those pages.
     */
    private void sendServerDataToView(SearchResultBean data) {
        serverSearchStatus = 0;
        final List<MultiItemEntity> dialogueShowInAllViewList = new ArrayList<>();
        final List<MultiItemEntity> applyShowInAllViewList = new ArrayList<>();
        final List<MultiItemEntity> noticeShowInAllViewList = new ArrayList<>();
        final List<MultiItemEntity> dialogueAllDataList = new ArrayList<>();
        final List<MultiItemEntity> applyAllDataList = new ArrayList<>();
        final List<MultiItemEntity> noticeAllDataList = new ArrayList<>();
        if (data != null) {
            /*dialogue*/
            DialogueBean dialogueBean = data.getDialogueData();
            if (dialogueBean.getDialogueList() != null && dialogueBean.getDialogueList().size() > 0) {
                // The dialogue header and the more entry carry the server's total match number.
                // The preview takes the first three conversations, and at the fourth the third
                // item loses its bottom line.
                dialogueShowInAllViewList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_TITLE, "聊天记录", dialogueBean.getAllSearchResultNum()));
                int j = 0;
                for (DialogueInfoBean infoBean : dialogueBean.getDialogueList()) {
                    if (j < 3) {
                        MessageAsMultiItemEntity messageAsMultiItemEntity = new MessageAsMultiItemEntity(infoBean);
                        if (j == dialogueBean.getDialogueList().size() - 1) {
                            messageAsMultiItemEntity.setLastOne(true);
                        } else {
                            messageAsMultiItemEntity.setLastOne(false);
                        }
                        dialogueShowInAllViewList.add(messageAsMultiItemEntity);
                    } else if (j == 3) {
                        ((MessageAsMultiItemEntity) dialogueShowInAllViewList.get(dialogueShowInAllViewList.size() - 1)).setShowItemBottomLine(false);
                        dialogueShowInAllViewList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_MORE, dialogueBean.getAllSearchResultNum(), "message_history"));
                    }
                    // The type check is case-sensitive here, so only "GROUP" picks the group
                    // phrasing and any other type gets the private one.
                    String dialogueNa;
                    if (infoBean.getDialogueType().equals("GROUP")) {
                        dialogueNa = "在“" + infoBean.getDialogueName() + "”的聊天记录";
                    } else {
                        dialogueNa = "与“" + infoBean.getDialogueName() + "”的聊天记录";
                    }
                    // In the dialogue tab each conversation becomes a block: a spacer, a header
                    // with its match count, one message row, and a more entry only when it
                    // matched more than once. One further spacer closes the list.
                    dialogueAllDataList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
                    dialogueAllDataList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_TITLE, dialogueNa, infoBean.getMessageNum()));
                    MessageAsMultiItemEntity messageAsMultiItemEntity = new MessageAsMultiItemEntity(infoBean);
                    // The single message row is marked last only when the conversation matched
                    // once. Otherwise a more entry follows it.
                    messageAsMultiItemEntity.setLastOne((infoBean.getMessageNum() == 1));
                    messageAsMultiItemEntity.setShowItemBottomLine(false);
                    dialogueAllDataList.add(messageAsMultiItemEntity);
                    if (infoBean.getMessageNum() > 1) {
                        dialogueAllDataList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_MORE, infoBean.getMessageNum(), "message_history", infoBean));
                    }
                    j++;
                }
                dialogueAllDataList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));

            }
            /*apply*/
            ApplyBean applyBean = data.getMicroAppData();
            if (applyBean != null) {
                // The app header counts content groups from the app data list, 0 when that list is
                // null, not the apps in the app grid. The same header object goes into both lists.
                AssistAsMultiItemEntity appTitleEntity = new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_TITLE, "应用",
                        applyBean.getAppDataList() == null ? 0 : applyBean.getAppDataList().size());
                if (applyBean.getAppList() != null && applyBean.getAppList().size() > 0) {
                    applyShowInAllViewList.add(appTitleEntity);
                    applyAllDataList.add(appTitleEntity);
                    ApplyAsMultiItemEntity applyAsMultiItemEntity =
                            new ApplyAsMultiItemEntity(applyBean.getAppList(), SmartMessageSearchAdapter.TYPE_LEVEL_APPLY);
                    // The app grid row ends the section only when no content groups follow it.
                    applyAsMultiItemEntity.setLastOne((applyBean.getAppDataList() == null ||
                            applyBean.getAppDataList().size() == 0) ? true : false);
                    applyShowInAllViewList.add(applyAsMultiItemEntity);
                    applyAllDataList.add(applyAsMultiItemEntity);
                }
                if (applyBean.getAppDataList() != null && applyBean.getAppDataList().size() > 0) {
                    // When there was no app grid, the header is added here so the content groups
                    // still have one.
                    if (applyShowInAllViewList.size() == 0) {
                        applyShowInAllViewList.add(appTitleEntity);
                    }
                    if (applyAllDataList.size() == 0) {
                        applyAllDataList.add(appTitleEntity);
                    }
                    int i = 0;
                    for (AppBean appBean : applyBean.getAppDataList()) {
                        // Six fields are copied into a fresh AppBean, but not its content list.
                        // The contents are added below as their own entities.
                        AppBean newAppBean = new AppBean();
                        newAppBean.setAppLogoUrl(appBean.getAppLogoUrl());
                        newAppBean.setBaseDetailUrl(appBean.getBaseDetailUrl());
                        newAppBean.setAppId(appBean.getAppId());
                        newAppBean.setAppTitle(appBean.getAppTitle());
                        newAppBean.setContentMaxNum(appBean.getContentMaxNum());
                        newAppBean.setAppContentSearchTime(appBean.getAppContentSearchTime());
                        ApplyAsMultiItemEntity appAsMultiItemEntity = new ApplyAsMultiItemEntity(newAppBean, SmartMessageSearchAdapter.TYPE_LEVEL_APPLY_CONTENT_PARENT);
                        // Only the first six app groups go into the all page preview. Every app
                        // goes into the apply page list.
                        if (i < 6) {
                            applyShowInAllViewList.add(appAsMultiItemEntity);
                        }
                        applyAllDataList.add(appAsMultiItemEntity);
                        int j = 0;
                        for (AppContentBean contentBean : appBean.getAppContentList()) {
                            if (j < 3) {
                                if ("TODO".equals(contentBean.getMicroAppType())) {
                                    if (i < 6) {
                                        applyShowInAllViewList.add(new ApplyAsMultiItemEntity(contentBean, SmartMessageSearchAdapter.TYPE_LEVEL_APPLY_CONTENT_DAI_BAN));
                                    }
                                    applyAllDataList.add(new ApplyAsMultiItemEntity(contentBean, SmartMessageSearchAdapter.TYPE_LEVEL_APPLY_CONTENT_DAI_BAN));
                                } else {
                                    if (i < 6) {
                                        applyShowInAllViewList.add(new ApplyAsMultiItemEntity(contentBean, SmartMessageSearchAdapter.TYPE_LEVEL_APPLY_CONTENT));
                                    }
                                    applyAllDataList.add(new ApplyAsMultiItemEntity(contentBean, SmartMessageSearchAdapter.TYPE_LEVEL_APPLY_CONTENT));
                                }
                            }
                            j++;
                        }
                        i++;
                    }
                    // With 6 apps or fewer, the last all-view row ends the section. With more, a
                    // more entry carrying the app count is added instead. Example: 8 apps give 6
                    // previews and a more entry with 8.
                    if (applyBean.getAppDataList().size() <= 6) {
                        ((ApplyAsMultiItemEntity) applyShowInAllViewList.get(applyShowInAllViewList.size() - 1)).setLastOne(true);
                    } else {
                        applyShowInAllViewList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_MORE, applyBean.getAppDataList().size(), "apply"));
                    }
                    ((ApplyAsMultiItemEntity) applyAllDataList.get(applyAllDataList.size() - 1)).setLastOne(true);
                }
            }
            /*notice*/
            if (data.getNoticeData() != null && data.getNoticeData().size() > 0) {
                // The notice header counts all notices. The all view shows at most three, then a
                // "notice" more entry, while the notice tab lists every one with only the final
                // marked last.
                AssistAsMultiItemEntity appTitleEntity = new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_TITLE, "通知", data.getNoticeData().size());
                noticeShowInAllViewList.add(appTitleEntity);
                noticeAllDataList.add(appTitleEntity);
                int i = 0;
                for (NoticeResponse response : data.getNoticeData()) {
                    if (i < 3) {
                        NoticeAsMultiItemEntity noticeAsMultiItemEntity = new NoticeAsMultiItemEntity(response);
                        if (i == data.getNoticeData().size() - 1) {
                            noticeAsMultiItemEntity.setLastOne(true);
                        } else {
                            noticeAsMultiItemEntity.setLastOne(false);
                        }
                        noticeShowInAllViewList.add(noticeAsMultiItemEntity);
                    } else if (i == 3) {
                        ((NoticeAsMultiItemEntity) noticeShowInAllViewList.get(noticeShowInAllViewList.size() - 1)).setShowItemBottomLine(false);
                        noticeShowInAllViewList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_MORE, data.getNoticeData().size(), "notice"));
                    }
                    // Each notice gets a separate entity for the notice page, so preview flags do
                    // not carry over.
                    NoticeAsMultiItemEntity noticeAsMultiItemEntity = new NoticeAsMultiItemEntity(response);
                    noticeAsMultiItemEntity.setLastOne(i == data.getNoticeData().size() - 1);
                    noticeAllDataList.add(noticeAsMultiItemEntity);
                    i++;
                }
            }
        }
        // View updates happen on the main thread. Progress is hidden and the all page finished
        // only if the local search is already done.
        ThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                allView.setServerData(dialogueShowInAllViewList, applyShowInAllViewList, noticeShowInAllViewList, searchContent, searchWords);
                if (dbSearchStatus == 0) {
                    binding.loadProgressBar.setVisibility(View.GONE);
                    allView.allDataSearchFinish();
                }
                dialogueView.setServerData(dialogueAllDataList, searchContent, searchWords);
                applyView.setData(applyAllDataList, searchContent, searchWords, false);
                noticeView.setNoticeData(noticeAllDataList, searchContent, searchWords, false);
            }
        });
    }

    /**
     * Fallback for a failed server search. It builds the dialogue lists from Rong local results in
     * the same block layout as the server path. Header and more counts use the number of
     * conversations matched, and each block uses that conversation's match count.
     */
    private void sendRongIMDBDataToView(List<SearchConversationResult> data) {
        serverSearchStatus = 0;
        final List<MultiItemEntity> dialogueShowInAllViewList = new ArrayList<>();
        final List<MultiItemEntity> dialogueAllDataList = new ArrayList<>();

        if (data != null && data.size() > 0) {
            dialogueShowInAllViewList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_TITLE, "聊天记录", data.size()));
            int j = 0;
            for (SearchConversationResult result : data) {
                // The title comes from the conversation template for the conversation type. It is
                // stored in the conversation so toConversationClick can open the chat under that
                // title later.
                String title = RongContext.getInstance().getConversationTemplate(result.getConversation().getConversationType().getName()).getTitle(result.getConversation().getTargetId());
                result.getConversation().setConversationTitle(title);
                if (j < 3) {
                    MessageAsMultiItemEntity messageAsMultiItemEntity = new MessageAsMultiItemEntity(result);
                    if (j == data.size() - 1) {
                        messageAsMultiItemEntity.setLastOne(true);
                    } else {
                        messageAsMultiItemEntity.setLastOne(false);
                    }
                    dialogueShowInAllViewList.add(messageAsMultiItemEntity);
                } else if (j == 3) {
                    ((MessageAsMultiItemEntity) dialogueShowInAllViewList.get(dialogueShowInAllViewList.size() - 1)).setShowItemBottomLine(false);
                    dialogueShowInAllViewList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_MORE, data.size(), "message_history"));
                }
                String dialogueName = "";
                if (result.getConversation().getConversationType() ==
                        Conversation.ConversationType.GROUP) {
                    dialogueName = "在“" + title + "”的聊天记录";
                } else {
                    dialogueName = "与“" + title + "”的聊天记录";
                }
                dialogueAllDataList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
                dialogueAllDataList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_TITLE, dialogueName, result.getMatchCount()));
                MessageAsMultiItemEntity messageAsMultiItemEntity = new MessageAsMultiItemEntity(result);
                messageAsMultiItemEntity.setLastOne(result.getMatchCount() == 1);
                messageAsMultiItemEntity.setShowItemBottomLine(false);
                dialogueAllDataList.add(messageAsMultiItemEntity);
                if (result.getMatchCount() > 1) {
                    dialogueAllDataList.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_MORE, result.getMatchCount(), "message_history", result.getConversation()));
                }
                j++;
            }
        }
        ThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                allView.setDialogueDataFromDB(dialogueShowInAllViewList, searchContent, searchWords);
                if (dbSearchStatus == 0) {
                    binding.loadProgressBar.setVisibility(View.GONE);
                    allView.allDataSearchFinish();
                }
                dialogueView.setDialogueDataFromDB(dialogueAllDataList, searchContent, searchWords);
                // The apply and notice pages get null lists with the flag true, where the server
                // path passes real lists with false.
                applyView.setData(null, searchContent, searchWords, true);
                noticeView.setNoticeData(null, searchContent, searchWords, true);
            }
        });
    }

    /**
     * An empty number gives a toast. Without CALL_PHONE the permission is requested with request
     * code 130 and this method returns without showing the call dialog.
     */
    private void applyPhonePer(String userName, String phoneNum) {
        if (StringUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(R.string.user_has_no_tel);
            return;
        }
        if (!PermissionUtil.hasPermission(App.getContext(), Manifest.permission.CALL_PHONE)) {
            PermissionUtil.applyPermission(getParentActivity(), Manifest.permission.CALL_PHONE, RequestRecordPhonePermission);
        } else {
            playPhone(userName, phoneNum);
        }
    }

    /**
     * Shows a confirmation dialog, as wide as the screen minus 60 dp, with the number grouped for
     * reading. Spaces are removed and the digits split as 3, 4 and the rest. Example: 12345678901
     * shows as "123 4567 8901", 12345 as "123 45" and 12 as "12".
     */
    private void playPhone(String userName, String phoneNum) {
        final CustomDialog<ViewPhoneCallBinding> dialog = new CustomDialog<>(getContext());
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        dialog.getWindow().setAttributes(lp);
        dialog.setNoPaddingView(R.layout.view_phone_call);
        dialog.showTitle(false);
        dialog.getBinding().tvTitle.setText("给" + userName + "打电话");
        String firstTel = "";
        String secondTel = "";
        String thirdTel = "";
        String allTel = phoneNum.replace(" ", "");
        if (allTel.length() >= 3) {
            firstTel = allTel.substring(0, 3);
        } else {
            firstTel = allTel;
        }
        if (allTel.length() >= 7) {
            secondTel = allTel.substring(3, 7);
            thirdTel = allTel.substring(7);
        } else if (allTel.length() > 3 && allTel.length() < 7) {
            secondTel = allTel.substring(3);
        }
        StringBuilder tel = new StringBuilder();
        if (firstTel.length() > 0) {
            tel.append(firstTel);
            if (firstTel.length() == 3) {
                tel.append(" ");
            }
        }
        if (secondTel.length() > 0) {
            tel.append(secondTel);
            if (secondTel.length() == 4) {
                tel.append(" ");
            }
        }
        if (thirdTel.length() > 0) {
            tel.append(thirdTel);
        }
        dialog.getBinding().tvTel.setText(tel.toString());
        dialog.addButton(R.string.cancel, -1, R.color.color_999999, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.addButton(R.string.tel_call_out, -1, R.color.color_4498f0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // ACTION_CALL dials the number as passed in, spaces included, not the grouped
                // display text.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Builds the extra query text for the mini app launch. With a company it is
     * "&corpId=c&companyId=c&loginName=u", both ids taken from the corp id, and without one only
     * "&loginName=u". The launch is for a result, so onActivityResult sees the GO_TO_MICRO_APP
     * request.
     */
    private void getUserCodeAndToWebView(String url, String appId, String appName) {
        CompanyUserMessage companyUserMessage = PrefManager.getCurrentCompany();
        StringBuilder append = new StringBuilder();
        if (companyUserMessage != null) {
            String companyId = companyUserMessage.getCorpId();
            append.append("&corpId=").append(companyUserMessage.getCorpId());
            append.append("&companyId=").append(companyId);
            append.append("&loginName=").append(myUserMessage.getImAccount());
        } else {
            append.append("&loginName=").append(myUserMessage.getImAccount());
        }
        App.startMicroAppForResult(this, url, append.toString(), appId, appName);
    }

    /**
     * 隐藏软件盘
     */
    protected void hideSoftKeyboard() {
        // Nothing is done when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or when no
        // view has focus.
        if (getActivity().getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus, hides the keyboard, drops the delayed setup and measurement,
        // and cancels the local search so no stale work reaches views that are being torn down.
        EventBus.getDefault().unregister(this);
        hideSoftKeyboard();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
            mAsyncTask = null;
        }
        super.onDestroyView();
    }

    /**
     * Setup is done in the delayed myInitData instead.
     */
    @Override
    protected void initData() {

    }

    /**
     * Shows history for the current page and restarts a result from a saved record by its type.
     * Contacts and groups open chats. A message_history record puts its query back in the box with
     * the cursor at the end and switches to page 3, so the text watcher runs it again. App, notice
     * and content records open their URL. Any exception in these branches is caught and its
     * message shown as a toast.
     */
    private void setSearchHistoryView() {
        binding.shvHistory.setSearchHistoryType(tablePosition, false);
        binding.shvHistory.setOnClickListener(new SearchHistoryView.OnHistoryViewClickListener() {
            @Override
            public void onItemClick(SmartSearchHistory smartSearchHistory) {
                try {
                    String dialogueName;
                    int hiddenFlag;
                    switch (smartSearchHistory.getSearchType()) {
                        case "contact":
                            String uid = smartSearchHistory.getDataBelongId();
                            if (uid.equals(owner.getAccountId())) {
                                dialogueName = getContext().getResources().getString(R.string.owner_chat_manager);
                                hiddenFlag = 0;
                            } else {
                                EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(uid);
                                dialogueName = userInfo.getFullName();
                                hiddenFlag = !userInfo.isZuZhiUser() ? 1 : 0;
                            }
                            RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, uid, dialogueName, hiddenFlag);
                            break;
                        case "group":
                            // History group lookups do not include deleted groups, unlike
                            // toConversationClick.
                            GroupInfo groupInfo = DataCenter.instance().getGroupInfo(myUserMessage.getId(), smartSearchHistory.getDataBelongId());
                            RongIM.getInstance().startConversation(getContext(), Conversation.ConversationType.GROUP, smartSearchHistory.getDataBelongId(), smartSearchHistory.getTitle(),
                                    groupInfo.getGroupType() < 10 ? 0 : 1);
                            break;
                        case "message_history":
                            query.setText(smartSearchHistory.getDataContent());
                            query.setSelection(smartSearchHistory.getDataContent().length());
                            binding.vpContentPager.setCurrentItem(3, true);
                            break;
                        case "micro_app":
                            if (StringUtils.isEmpty(smartSearchHistory.getDetailUrl())) {
                                ToastUtil.showToast("抱歉，此条搜索结果暂无跳转页面");
                                // An empty URL returns before the record is saved again.
                                return;
                            }
                            getUserCodeAndToWebView(smartSearchHistory.getDetailUrl(), smartSearchHistory.getDataId(), smartSearchHistory.getTitle());
                            break;
                        case "notice":
                        case "apply":
                            if (StringUtils.isEmpty(smartSearchHistory.getDetailUrl())) {
                                ToastUtil.showToast("抱歉，此条搜索结果暂无跳转页面");
                                return;
                            }
                            getUserCodeAndToWebView(smartSearchHistory.getDetailUrl(), null, "");
                            break;
                    }
                    // The clicked record is saved again as a copy through the SmartSearchHistory
                    // branch of saveSearchDataAsHistory.
                    saveSearchDataAsHistory(smartSearchHistory, null);
                } catch (Exception e) {
                    ToastUtil.showToast(e.getMessage());
                }
            }

            @Override
            public void onDeleteHistoryClick(String id) {

            }
        });
    }


    /**
     * Saves a search history record. A SmartSearchHistory argument is copied field by field into a
     * new record whatever the type, and the history view is refreshed with true. Otherwise the
     * type string picks which object the argument is cast to, and the refresh uses false. An
     * unknown type saves nothing but still refreshes. Any exception, such as a failed cast, shows
     * the save error toast.
     */
    private void saveSearchDataAsHistory(Object object, String type) {
        try {
            if (object instanceof SmartSearchHistory) {
                SmartSearchHistory dataBean = (SmartSearchHistory) object;
                SmartSearchHistory smartSearchHistory = new SmartSearchHistory();
                smartSearchHistory.setUserAccountId(dataBean.getUserAccountId());
                smartSearchHistory.setSearchType(dataBean.getSearchType());
                smartSearchHistory.setDataBelongId(dataBean.getDataBelongId());
                smartSearchHistory.setTitle(dataBean.getTitle());
                smartSearchHistory.setAvatarUrl(dataBean.getAvatarUrl());
                smartSearchHistory.setDataId(dataBean.getDataId());
                smartSearchHistory.setDataContent(dataBean.getDataContent());
                smartSearchHistory.setDetailUrl(dataBean.getDetailUrl());
                DataCenter.instance().saveSearchHistory(smartSearchHistory);
                binding.shvHistory.setSearchHistoryData(true, tablePosition);
            } else {
                SmartSearchHistory smartSearchHistory;
                switch (type) {
                    case "group":
                        GroupInfo groupInfo = (GroupInfo) object;
                        smartSearchHistory = new SmartSearchHistory();
                        smartSearchHistory.setSearchType(type);
                        smartSearchHistory.setUserAccountId(myUserMessage.getId());
                        smartSearchHistory.setDataBelongId(groupInfo.getGroupId());
                        smartSearchHistory.setTitle(groupInfo.getGroupName());
                        DataCenter.instance().saveSearchHistory(smartSearchHistory);
                        break;
                    case "contact":
                        EaseUserInfo userInfo = (EaseUserInfo) object;
                        smartSearchHistory = new SmartSearchHistory();
                        smartSearchHistory.setSearchType(type);
                        smartSearchHistory.setUserAccountId(myUserMessage.getId());
                        smartSearchHistory.setTitle(userInfo.getFullName());
                        smartSearchHistory.setDataBelongId(userInfo.getAccountId());
                        smartSearchHistory.setAvatarUrl(userInfo.getAvatar());
                        DataCenter.instance().saveSearchHistory(smartSearchHistory);
                        break;
                    // The message_history record stores the current query, not the clicked item,
                    // so replaying it reruns that search.
                    case "message_history":
                        smartSearchHistory = new SmartSearchHistory();
                        smartSearchHistory.setUserAccountId(myUserMessage.getId());
                        smartSearchHistory.setSearchType(type);
                        smartSearchHistory.setDataContent(searchContent);
                        DataCenter.instance().saveSearchHistory(smartSearchHistory);
                        break;
                    case "micro_app":
                        ApplyMicroApp microApp = (ApplyMicroApp) object;
                        smartSearchHistory = new SmartSearchHistory();
                        smartSearchHistory.setUserAccountId(myUserMessage.getId());
                        smartSearchHistory.setSearchType(type);
                        smartSearchHistory.setTitle(microApp.getAppName());
                        smartSearchHistory.setDataId(microApp.getAppId());
                        smartSearchHistory.setAvatarUrl(microApp.getAppLogoUrl());
                        smartSearchHistory.setDetailUrl(microApp.getAppUrl());
                        DataCenter.instance().saveSearchHistory(smartSearchHistory);
                        break;
                    case "apply":
                        AppContentBean appContentBean = (AppContentBean) object;
                        smartSearchHistory = new SmartSearchHistory();
                        smartSearchHistory.setUserAccountId(myUserMessage.getId());
                        String title = appContentBean.getUserName();
                        if (!StringUtils.isEmpty(title)) {
                            // The highlight font tags are stripped before saving. Example: "<font
                            // color=#4498f0>ab</font>c" becomes "abc".
                            if (title.contains("</font>") || title.contains("<font color=#4498f0>")) {
                                title = title.replaceAll("</font>", "").replaceAll("<font color=#4498f0>", "");
                            }
                        }
                        smartSearchHistory.setTitle(title);
                        String dataContent = appContentBean.getContent();
                        if (!StringUtils.isEmpty(dataContent)) {
                            if (dataContent.contains("</font>") || dataContent.contains("<font color=#4498f0>")) {
                                dataContent = dataContent.replaceAll("</font>", "").replaceAll("<font color=#4498f0>", "");
                            }
                        }
                        smartSearchHistory.setDataContent(dataContent);
                        smartSearchHistory.setSearchType(type);
                        smartSearchHistory.setDataId(appContentBean.getContentId());
                        smartSearchHistory.setDetailUrl(appContentBean.getDetailBaseUrl());
                        DataCenter.instance().saveSearchHistory(smartSearchHistory);
                        break;
                    case "notice":
                        NoticeResponse response = (NoticeResponse) object;
                        smartSearchHistory = new SmartSearchHistory();
                        smartSearchHistory.setSearchType(type);
                        smartSearchHistory.setUserAccountId(myUserMessage.getId());
                        smartSearchHistory.setDataId(response.getId());
                        smartSearchHistory.setDataBelongId(response.getSenderId());
                        smartSearchHistory.setDataContent(response.getContent());
                        // The notice title prefers the properties' creator name, then the sender
                        // name, then "". Avatar and URL are stored only when properties exist.
                        if (response.getProperties() != null) {
                            if (StringUtils.isEmpty(response.getProperties().getCreateName())) {
                                if (StringUtils.isEmpty(response.getSenderName())) {
                                    smartSearchHistory.setTitle("");
                                } else {
                                    smartSearchHistory.setTitle(response.getSenderName());
                                }
                            } else {
                                smartSearchHistory.setTitle(response.getProperties().getCreateName());
                            }
                            smartSearchHistory.setAvatarUrl(response.getProperties().getCreateUrl());
                            smartSearchHistory.setDetailUrl(response.getProperties().getUrl());
                        } else if (StringUtils.isEmpty(response.getSenderName())) {
                            smartSearchHistory.setTitle("");
                        } else {
                            smartSearchHistory.setTitle(response.getSenderName());
                        }
                        DataCenter.instance().saveSearchHistory(smartSearchHistory);
                        break;
                }
                binding.shvHistory.setSearchHistoryData(false, tablePosition);
            }
        } catch (Exception e) {
            ToastUtil.showToast(R.string.smart_search_save_history_data_error);
        }

    }

    /*refresh avatar*/
    @SuppressWarnings(value = "unused")
    public void onEventMainThread(Event.GroupAvatarRefresh groupAvatarRefresh) {
        if (allView != null) {
            allView.upDataGroupAvatar(groupAvatarRefresh);
        }
        if (groupView != null) {
            groupView.upDataGroupAvatar(groupAvatarRefresh);
        }
        if (dialogueView != null) {
            dialogueView.upDataGroupAvatar(groupAvatarRefresh);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutToTopCanMoveY = -((binding.vpContentPager.getHeight() -
                            WindowUtils.dp2px(175.0f)));
                }
            }, 500);
            isFirstResume = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConstantUtil.GO_TO_MICRO_APP) {
            IncrementalDataManager.getInstance().DataUpdateIndex(1);
        }
    }

    /**
     * Serves the six prebuilt page views. instantiateItem adds the view and returns it as its key,
     * isViewFromObject compares by identity, and destroyItem only detaches the view, so each page
     * keeps its state while off screen. getCount reads the outer viewList, the same list passed to
     * the constructor.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private final List<View> viewLists;

        private MyPagerAdapter(List<View> viewLists) {
            //在构造方法中传入已初始化的View作为数据源
            this.viewLists = viewLists;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewLists.get(position));
            return viewLists.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewLists.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            //设置tab栏的文字数据源
            return tableTitle[position];
        }
    }

    /**
     * Drops any inserted text that carries an UnderlineSpan by returning "". Returning null keeps
     * the input as typed.
     */
    InputFilter iF = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            SpannableString spannableString = new SpannableString(source);
            int length = spannableString.length();
            Object[] spans = spannableString.getSpans(0, length, Object.class);
            if (spans != null) {
                for (Object span : spans) {
                    //带下划线的输入整体丢弃
                    if (span instanceof UnderlineSpan) {
                        return "";
                    }
                }
            }
            return null;
        }
    };
}

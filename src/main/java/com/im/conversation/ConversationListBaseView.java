/*
 * Builds and keeps up to date the conversation list for one contact subgroup, grouping
 * conversations under user-made gather units that expand and collapse beneath a docking header.
 * The constructor inflates the list, adds the docking header and creates an empty adapter.
 * Attaching registers the view on the default EventBus, and each handled event, each attach and
 * each return to visibility rebuilds every row from RongIM's conversations and DataCenter's
 * gathers. Long-press popups on rows and on the docking header send a GatherMessage or
 * ConversationOperateMessage to the current user's own id; only the send success callback then
 * updates DataCenter, posts an event and calls GatherAndConversationOperateUtil. Many other menu
 * items open IMContainerActivity with a fragment class, and header buttons, a micro-app fetch and
 * pass-through updates to the fastest-route dialog round out the view.
 */
package com.im.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;

import com.galsavik.PcAlreadyLoggedFragment;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.im.base.Event;
import com.im.base.IMContainerActivity;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.event_bus.EventBus;
import com.im.conversation.adapter.ConversationListPopupAdapter;
import com.im.conversation.bean.ConversationExpandParentUnitLevel;
import com.im.conversation.adapter.ConversationListExpandableItemAdapter;
import com.im.conversation.bean.ConversationExpandParentConLevel;
import com.im.conversation.bean.ConversationChildLevel;
import com.im.conversation.bean.ConversationOperateMessage;
import com.im.conversation.suspension.ISuspensionUpdateListener;
import com.im.conversation.bean.PopupButtonBean;
import com.im.conversation.nearsevendays.ConversationListFastestRouteDialog;
import com.im.conversation.nearsevendays.FastestRouteListener;
import com.im.conversation.rightotherapps.RightOtherAppsDialog;
import com.im.conversation.suspension.ExpandRecyclerViewWithSuspensionView;
import com.im.conversation.suspension.UpdateDockingHeaderListener;
import com.im.gather.ChooseConversationToGatherUnitFragment;
import com.im.gather.ChooseGatherUnitFragment;
import com.im.gather.GatherAndConversationOperateUtil;
import com.im.gather.RemoveGatherChildFragment;
import com.im.message_type.gather.GatherMessage;
import com.im.version_office.right_micro_apps.RightMicroAppsDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.IM.R;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.MicroAppInterface;
import com.zg.android_net.interface_base_package.RobotInterface;
import com.zg.android_net.interface_base_package.bean.gather.ServerSessionBean;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.util_common.BaseDialog;

import greendao.bean.MicroAppDataResultBean;
import greendao.bean_dao.ConversationGather;
import greendao.bean_dao.GatherConversationBean;
import greendao.bean_dao.ImAttribute;
import greendao.util.DataCenter;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * @describe: 会话总列表视图类
 */
public abstract class ConversationListBaseView extends FrameLayout {

    /**
     * The constructor's context, used for inflating layouts and for every startActivity call in
     * this view; if it is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK on those
     * intents, which none of them set.
     */
    public Context context;
    /**
     * Read only by isFinish and by the old-version micro-app dialog; getActivity() on it returns
     * null while the fragment is detached.
     */
    private Fragment fragment;
    public int belongSubgroup;  //当前会话归属哪个通讯录分组。0表示组织内部，1表示外联
    /**
     * RecyclerView subclass that holds the flat row list; initView gives it a linear layout
     * manager, no item animator and the docking header.
     */
    public ExpandRecyclerViewWithSuspensionView listView;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Made visible only when refreshConversationList produces no rows at all.
     */
    public LinearLayout emptyView;
    /** The rows shown: the gather units and conversations of this subgroup, pinned first, then newest first. */
    public ConversationListExpandableItemAdapter conversationAdapter;

    /**
     * Null until showFastestRouteDialog runs; it then holds the newest dialog, and the three
     * update methods below forward to it only while it is showing.
     */
    public ConversationListFastestRouteDialog fastestRouteDialog = null;

    /**
     * Assigned from the header view inside createConversationListHeader, so all five icons stay
     * null until that method runs; each later call replaces them with the newest header's views.
     */
    public ImageView mIvPcLoginStatus;
    public ImageView mIvRightApps;
    public ImageView mIvPrivateChat;
    public ImageView mIvAtMine;
    public ImageView mIvTogether;


    /**
     * @param belongSubgroup:当前会话归属哪个通讯录分组。0表示组织内部，1表示外联
     */
    public ConversationListBaseView(Context context, Fragment fragment, int belongSubgroup) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        this.belongSubgroup = belongSubgroup;

        // initView runs before the constructor returns, so the list, the docking header and the
        // adapter all exist before the first attach, visibility change or event calls
        // refreshConversationList.
        initView();
    }


    private void initView() {
        // Inflated without a parent and then added through addView, so the layout root's own
        // layout params are dropped and FrameLayout's default params, which match the parent in
        // both directions, make it fill this view.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_fr_conversationlist, null);
        emptyView = view.findViewById(R.id.rc_conversation_list_empty_layout);


        listView = view.findViewById(R.id.rc_list);
        // With no animator, each full reload through setNewData simply rebinds the rows instead of
        // running change animations on them.
        listView.setItemAnimator(null);

        linearLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(linearLayoutManager);

        // Added first, so the docking header added afterwards is drawn above the list in this
        // FrameLayout.
        addView(view);

        // The list scrolls under a docking unit header, which must exist before the list gets rows.
        View suspension = LayoutInflater.from(context).inflate(R.layout.conversation_list_parent_unit_item, this, false);
        // The header was inflated against this view with attachToRoot false, so its XML layout
        // params are kept; adding it last places it over the list.
        addView(suspension);
        // The listener receives a group position that is used directly as an adapter index; only
        // gather units change the header, so while a plain conversation row is docked the header
        // keeps its previous text and tag.
        listView.setDockingHeader(suspension, belongSubgroup, new ISuspensionUpdateListener() {
            @Override
            public void onUpdate(View header, int groupPosition, boolean expandState) {
                // conversationAdapter is assigned only after setDockingHeader returns; the
                // callback reads the field when it runs, so it relies on no update arriving before
                // that assignment.
                MultiItemEntity item = conversationAdapter.getItem(groupPosition);
                if (item instanceof ConversationExpandParentUnitLevel) {
                    // The tag carries the unit row to the click and long-click callbacks below,
                    // which ignore the header until a unit has been tagged.
                    header.setTag(item);
                    ((TextView) header.findViewById(R.id.tv_unit_name)).setText(((ConversationExpandParentUnitLevel) item).getGather().getGatherName());
                }
            }

            @Override
            public void onSuspensionClick(View header) {
                if (header.getTag() instanceof ConversationExpandParentUnitLevel) {
                    ConversationGather gather = ((ConversationExpandParentUnitLevel) header.getTag()).getGather();
                    // The collapsed state is stored on the gather itself through DataCenter before
                    // the rows are rebuilt from the store, so it survives every later reload
                    // instead of living only in the adapter.
                    gather.setIsExpand(false);
                    DataCenter.instance().updateGather(gather);
                    refreshConversationList();
                }
            }

            @Override
            public void onSuspensionLongClick(View header) {
                if (header.getTag() instanceof ConversationExpandParentUnitLevel) {
                    // The lambda reloads the rows after a pin change made from this popup
                    // succeeds, so the list and the header show the new state.
                    suspensionViewPopup(header, ((ConversationExpandParentUnitLevel) header.getTag()).getGather(), () -> refreshConversationList());
                }
            }
        });
        // Starts with no rows; data first arrives from refreshConversationList when the view is
        // attached. The adapter is given this view as well.
        conversationAdapter = new ConversationListExpandableItemAdapter(new ArrayList<MultiItemEntity>(), this);
        listView.setAdapter(conversationAdapter);
    }

    /**
     * Reloads the rows from the IM store (latest message, unread count, draft, pinned): the gather units of this subgroup
     * (stored from storage/getTopAndDisturbList and the gather messages) with their conversations below them while
     * expanded, and the other conversations; pinned first, then newest first.
     */
    public void refreshConversationList() {
        // May be null; then not even the gathers are read, the row list stays empty and the empty
        // view is shown.
        List<UIConversation> conversations = RongIM.getInstance().getConversationsInConversationList(belongSubgroup);
        List<MultiItemEntity> rows = new ArrayList<>();
        // Keys are the conversation type name followed directly by the target id, so a type name
        // "X" with id "123" gives "X123"; both loops below must build keys the same way or a
        // conversation never finds its unit. If two gathers list the same conversation, the later
        // gather overwrites the entry and gets the child.
        Map<String, ConversationExpandParentUnitLevel> unitOf = new HashMap<>();
        if (conversations != null) {
            // Every gather of this subgroup becomes a unit row, even when none of its listed
            // conversations is in the RongIM list; such units get a placeholder child further
            // down.
            for (ConversationGather gather : DataCenter.instance().getAllGathers("", belongSubgroup)) {
                ConversationExpandParentUnitLevel unit = new ConversationExpandParentUnitLevel(gather);
                // A fresh sub-item list on every reload; children are added to it only in the loop
                // below.
                unit.setSubItems(new ArrayList<ConversationChildLevel>());
                rows.add(unit);
                if (gather.getConversationList() != null) {
                    for (GatherConversationBean bean : gather.getConversationList()) {
                        unitOf.put(bean.getConversationType() + bean.getConversationId(), unit);
                    }
                }
            }
            // Conversations whose key belongs to no gather become top-level rows; the rest become
            // children of their unit and never appear as top-level rows.
            for (UIConversation conversation : conversations) {
                ConversationExpandParentUnitLevel unit = unitOf.get(conversation.getConversationType().getName() + conversation.getConversationTargetId());
                if (unit == null) {
                    rows.add(new ConversationExpandParentConLevel(conversation));
                    continue;
                }
                // Built with false and the conversation, unlike the placeholder further down,
                // which is built with true and null.
                ConversationChildLevel child = new ConversationChildLevel(false, unit.getGather().getGatherId(), conversation);
                unit.getSubItems().add(child);
                // The first child always becomes the unit's last conversation; a later child
                // replaces it only when its time is strictly newer than getLastConversationTime,
                // so equal times keep the earlier one. That time is also the unit's sort key
                // through rowTime.
                if (unit.getLastConversation() == null || unit.getLastConversationTime() < conversation.getUIConversationTime()) {
                    unit.setLastConversation(child);
                }
            }
        }
        // Only top-level rows are sorted: pinned before unpinned, then newest first through
        // Long.compare, which cannot overflow as a subtraction of times could. Example: unpinned
        // 900, pinned 50, unpinned 400 sort to pinned 50, unpinned 900, unpinned 400.
        // Collections.sort is stable, so rows with equal pin state and time keep insertion order,
        // gathers ahead of loose conversations.
        Collections.sort(rows, (a, b) -> isTopRow(a) != isTopRow(b) ? (isTopRow(a) ? -1 : 1) : Long.compare(rowTime(b), rowTime(a)));
        // Flattens the sorted rows into adapter data; each expanded unit is followed by its
        // children in the order RongIM returned them, since children are never sorted.
        List<MultiItemEntity> shown = new ArrayList<>();
        for (MultiItemEntity row : rows) {
            shown.add(row);
            if (row instanceof ConversationExpandParentUnitLevel) {
                ConversationExpandParentUnitLevel unit = (ConversationExpandParentUnitLevel) row;
                // A unit with no matched conversation gets one child built with true and no
                // conversation, so its sub-item list is never empty; this happens after sorting,
                // so the placeholder never affects the unit's last conversation.
                if (unit.getSubItems().isEmpty()) {
                    unit.getSubItems().add(new ConversationChildLevel(true, unit.getGather().getGatherId(), null));
                }
                // A collapsed unit contributes only its own row; its children stay in its sub-item
                // list but not in the adapter data.
                if (unit.isExpanded()) {
                    shown.addAll(unit.getSubItems());
                }
            }
        }
        // Replaces the adapter's whole data set; nothing is merged with the previous rows.
        conversationAdapter.setNewData(shown);
        // A gather with no conversations still counts as a row, so the empty view shows only when
        // there are neither gathers nor loose conversations.
        emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the two top-level row kinds reach the sort; any other type would fail the cast to
     * ConversationExpandParentConLevel. Units read their gather's pin flag, conversations the
     * UIConversation's.
     */
    private static boolean isTopRow(MultiItemEntity row) {
        return row instanceof ConversationExpandParentUnitLevel ? ((ConversationExpandParentUnitLevel) row).getGather().getIsTop()
                : ((ConversationExpandParentConLevel) row).getUiConversation().isTop();
    }

    /**
     * Sort time of a top-level row: a unit's last conversation time, or the conversation's UI
     * time.
     */
    private static long rowTime(MultiItemEntity row) {
        return row instanceof ConversationExpandParentUnitLevel ? ((ConversationExpandParentUnitLevel) row).getLastConversationTime()
                : ((ConversationExpandParentConLevel) row).getUiConversation().getUIConversationTime();
    }

    /**
     * The isRegistered check keeps a repeated attach from registering the view twice; the reload
     * then shows whatever changed while it was detached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshConversationList();
    }

    /**
     * Unregistered before super, so no event reaches the view while it is detached; the next
     * attach registers it again.
     */
    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Each return to visibility reloads the rows; the attach check skips a view no longer in a
     * window, which onAttachedToWindow reloads when it comes back.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Back from a conversation: its unread count was cleared there.
        if (visibility == View.VISIBLE && isAttachedToWindow()) {
            refreshConversationList();
        }
    }

    /**
     * Each event handler here ignores the event's fields and rebuilds the whole list, so handling
     * a new event type only needs one more method of this shape.
     */
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        refreshConversationList();
    }

    /** A message was stored, sent or failed (posted by RongIM). */
    public void onEventMainThread(Message message) {
        refreshConversationList();
    }

    /**
     * A single conversation was pinned or unpinned; the reload reads the pin state back from
     * RongIM's conversation list.
     */
    public void onEventMainThread(Event.ConversationTopEvent event) {
        refreshConversationList();
    }

    public void onEventMainThread(Event.ConversationChangedEvent event) {
        refreshConversationList();
    }

    /** A gather was created, renamed, pinned, dissolved or its conversations changed. */
    public void onEventMainThread(Event.UpdateGatherUnit event) {
        refreshConversationList();
    }


    /**
     * @param:
     * @return:
     * @describe: 该方法为判断当前Activity是否在结束
     */
    public boolean isFinish() {
        // True when the fragment has no activity, as while it is detached, or when that activity
        // is finishing; callers can use it to skip UI work.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return true;
        }
        return false;
    }


    /**
     * @param chatAccountIds:账号id
     * @param content:内容
     * @param groupId:
     * @describe: 上传消息
     */
    public void uploadMessageToRobot(List<String> chatAccountIds, String content, String groupId) {
        // LinkedHashMap keeps the keys in insertion order, groupId then chatAccountIds then
        // content, in the map handed to uploadMessageToRobot. The call is fire and forget: neither
        // callback changes the UI, and no scheduler is set here.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("groupId", groupId);
        map.put("chatAccountIds", chatAccountIds);
        map.put("content", content);
        RetrofitHandler.getService(RobotInterface.class)
                .uploadMessageToRobot(map)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }


    /**
     * 加入ListView Header数据
     */
    public View createConversationListHeader() {
        // Each call inflates a new header and reassigns the icon fields, so the fields always
        // point at the most recently built header.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_conversation_list, null);

        View mSearchLAY = view.findViewById(R.id.search_button);
        // Search opens through an implicit intent whose action is the package name plus
        // ".SmartMessageSearchActivity"; some activity must declare that action or startActivity
        // throws ActivityNotFoundException. The subgroup travels under SEARCH_ZUZHI_OR_WAILIAN.
        mSearchLAY.setOnClickListener(view1 -> {
            Intent intent;
            intent = new Intent(getContext().getPackageName() + ".SmartMessageSearchActivity");
            intent.putExtra("SEARCH_ZUZHI_OR_WAILIAN", belongSubgroup);
            context.startActivity(intent);
        });


        //跳转PC登录状态
        mIvPcLoginStatus = view.findViewById(R.id.iv_pc_login_status);
        // throttleFirst lets the first tap through and drops any more within three seconds, so a
        // double tap opens the PC login screen only once.
        RxView.clicks(mIvPcLoginStatus)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(getContext(), IMContainerActivity.class);
                        // The fragment to host is passed as its Class object under FRAGMENT_NAME,
                        // the same key every IMContainerActivity launch in this view uses.
                        intent.putExtra("FRAGMENT_NAME", PcAlreadyLoggedFragment.class);
                        context.startActivity(intent);
                    }
                });


        mIvRightApps = view.findViewById(R.id.iv_right_apps);
        mIvPrivateChat = view.findViewById(R.id.iv_private_chat);
        mIvAtMine = view.findViewById(R.id.iv_at_mine);
        mIvTogether = view.findViewById(R.id.iv_together);

        // Must come after the findViewById calls above, since the click stream is built on
        // mIvRightApps.
        initClickEvent();

        return view;
    }


    /**
     * Right-apps taps are throttled to one per second; RxView.clicks needs mIvRightApps to be
     * non-null, which holds only after createConversationListHeader looked it up.
     */
    private void initClickEvent() {
        //我的微应用
        RxView.clicks(mIvRightApps)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        // The stored version code picks the dialog: up to and including 100 takes
                        // the old micro-app path, anything above takes the newer apps dialog; so
                        // 100 goes old and 101 goes new. The old path needs a current company and
                        // stops with a toast without one.
                        if (PrefManager.getVersionCode() <= 100) {//旧版
                            CompanyUserMessage mCompany = PrefManager.getCurrentCompany();
                            if (mCompany == null) {
                                ToastUtil.showToast("暂无微应用");
                                return;
                            }
                            // The dialog is built with the fragment and the company, then
                            // getMicroApp refreshes that company's micro apps in the database in
                            // the background; the dialog is not handed that result here.
                            new RightMicroAppsDialog(ConversationListBaseView.this.fragment, R.style.loading_dialog_style, mCompany);

                            //获取公司微应用接口
                            getMicroApp(mCompany);

                        } else {//新版
                            //加载更多应用
                            RightOtherAppsDialog rightOtherAppsDialog = new RightOtherAppsDialog(ConversationListBaseView.this.getContext(), R.style.loading_dialog_style);
                            rightOtherAppsDialog.show();
                        }

                    }
                });

    }


    /**
     * Shown when joining an existing gather finds none in the subgroup; confirming opens the
     * gather-creation fragment with the conversation id, the type name and the subgroup from the
     * parameters, which shadow the belongSubgroup field.
     */
    public void showNoGatherDialog(String targetId, String type, int belongSubgroup) {

        BaseDialog dialog = new BaseDialog(getContext());

        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        // Dialog width is the screen width minus 60dp; on a 1080px screen where 60dp is 180px,
        // that gives 900px.
        lay.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        dialog.getWindow().setAttributes(lay);

        dialog.setMessage("还没有收纳组哦~\n" +
                "创建你的第一个收纳组吧");
        dialog.addButton(R.string.cancel, -1, R.color.color_1F2329, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.addButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before the next screen starts, so it is not left over the list on
                // return.
                dialog.dismiss();

                //跳转创建新的收纳组
                Intent intent = new Intent(getContext(), IMContainerActivity.class);
                intent.putExtra("conversationId", targetId);
                intent.putExtra("belongSubgroup", belongSubgroup);
                intent.putExtra("conversationType", type);
                intent.putExtra("FRAGMENT_NAME", ChooseConversationToGatherUnitFragment.class);
                intent.putExtra("FRAGMENT_IN_OUT_TYPA", 4);
                context.startActivity(intent);
            }
        });

        dialog.show();
    }


    /**
     * Rename flow: the field starts with the current name without its sign, a tip line tracks the
     * 15-character limit, and OK sends a rename GatherMessage; the local rename, the update event,
     * the server call and the listener all wait for send success. The listener is null when called
     * from the row popup.
     */
    public void renameGatherUnit(ConversationGather gatherInfo, UpdateDockingHeaderListener updateDockingHeaderListener) {
        BaseDialog dialog = new BaseDialog(getContext());
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        lay.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        dialog.getWindow().setAttributes(lay);

        dialog.showTitle(true);
        dialog.setTitle("收纳组重命名");
        dialog.showTopDividerLine(false);

        //自定义View
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_view_create_gather, null);
        EditText mEditPut = contentView.findViewById(R.id.edit_put);
        mEditPut.setText(gatherInfo.getGatherNameWithOutSign());
        TextView tip = contentView.findViewById(R.id.tv_tips);

        // Focus and the soft keyboard are requested 200 ms later, once the dialog shown at the end
        // of this method has its window. new Handler() binds to the calling thread's looper, so
        // this method must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditPut.requestFocus();
                // selectAll runs last, so the whole name ends up selected and the first keystroke
                // replaces it.
                mEditPut.setSelection(gatherInfo.getGatherNameWithOutSign().length());
                mEditPut.selectAll();
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mEditPut, 0);
            }
        }, 200);
        mEditPut.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit counts String.length, so UTF-16 units of the untrimmed text, spaces
                // included: 15 letters keep the grey tip, a 16th turns it red, and one emoji
                // counts as two.
                if (s.toString().length() <= 15) {
                    tip.setText("最多15个字符");
                    tip.setTextColor(getResources().getColor(R.color.color_8F959E));
                } else {
                    tip.setText("输入内容已超过15个字符");
                    tip.setTextColor(getResources().getColor(R.color.color_E74C3F));
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        dialog.setContentView(contentView);

        dialog.addButton(R.string.cancel, -1, R.color.color_1F2329, view -> {
            dialog.dismiss();
        });
        dialog.addButton(R.string.ok, view -> {
            // Trimmed before checking, so "  abc  " is sent as "abc" and input of only spaces is
            // rejected as empty.
            String gatherName = mEditPut.getText().toString().trim();

            if (TextUtils.isEmpty(gatherName)) {
                ToastUtil.showToast("收纳组名称不能为空");
                return;
            }

            // A name over 15 after trimming returns without a toast and leaves the dialog open;
            // the red tip is the only feedback.
            if (gatherName.length() > 15) {
                return;
            }

            // The message carries the whole gather state, not just the new name: the full child
            // list, the subgroup and the pin status as 1 when pinned and 2 otherwise.
            GatherMessage gatherMessage = GatherMessage.obtain(gatherInfo.getGatherId());
            gatherMessage.setOperateType(1);  // 重命名收纳组
            gatherMessage.setGatherName(gatherName);
            gatherMessage.setBelongSubgroup(gatherInfo.getBelongSubgroup());
            gatherMessage.setFinalRealChildList(gatherInfo.getConversationList());
            gatherMessage.setDoNotDisturb(2);
            gatherMessage.setTopStatus(gatherInfo.getIsTop() ? 1 : 2);

            // Sent as a PRIVATE message addressed to the current user's own id.
            Message message = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, gatherMessage);
            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                }

                @Override
                public void onSuccess(Message message) {

                    //更新本地收纳组信息
                    ConversationGather conversationGather = DataCenter.instance().renameGather(PrefManager.getUserMessage().getId(), gatherInfo.getGatherId(), gatherName);

                    // DataCenter's returned gather, now renamed, is what the update event carries.
                    // The dialog closes only on this path, so after a failed send it stays open
                    // for another try.
                    dialog.dismiss();

                    GatherAndConversationOperateUtil.renameGather(gatherName, gatherInfo.getGatherId());

                    RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(1, conversationGather, "", null, false, "", false, gatherInfo.getBelongSubgroup()));

                    // Lets the docking header redraw the new name; null from the row popup.
                    if (updateDockingHeaderListener != null) {
                        updateDockingHeaderListener.onLongClickRefresh();
                    }

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    // Failure only shows a toast; no local state has changed at this point.
                    ToastUtil.showToast("重命名失败，请稍候重试！");
                }
            });


        });

        dialog.show();
    }


    /**
     * @param view:视图
     * @param type:类型：1代表分组或者收纳组等父单元。2代表私聊或者群聊。3代表收纳组的子集（即私聊或者群聊）
     * @param data:数据：私聊或群聊对象或者收纳组对象。
     * @param gatherId：type=3时，代表收纳组ID。type为其他时候，这个不用管
     * @param belongSubgroup:当前会话归属哪个通讯录分组。0表示组织内部，1表示外联
     * @describe:长按弹框
     */
    public void conversationListParentPopup(View view, int type, Object data, String gatherId, int belongSubgroup) {

        // Builds the long-press menu for a row: type 1 is a gather, 2 a loose conversation, 3 a
        // conversation inside the gather named by gatherId. The label strings are also the switch
        // keys in the click listener, so a label must change in both places or its item does
        // nothing but close the popup. Any other type gives an empty menu.
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.popup_listview_conversation_list, null);
        // The row stays selected while the popup is open; the dismiss listener further down clears
        // it.
        view.setSelected(true);
        ListView mPopupListView = view1.findViewById(R.id.popup_list_view);
        ArrayList<PopupButtonBean> mDatas = new ArrayList<>();

        //type=1：收纳组================以下是收纳组长按后的响应：
        if (type == 1) {
            ConversationGather conversationGather = (ConversationGather) data;

            mDatas.add(new PopupButtonBean("重命名", ""));

            // The pin label follows the current state, so for a given gather only one of the two
            // gather pin cases can be reached.
            mDatas.add(new PopupButtonBean(conversationGather.getIsTop() ? "取消置顶" : "置顶", ""));

            mDatas.add(new PopupButtonBean("解散收纳组", ""));

            mDatas.add(new PopupButtonBean("批量移动会话", ""));

            mDatas.add(new PopupButtonBean("添加会话", ""));


            //===================2：会话==========会话长按后的响应。
        } else if (type == 2) {
            UIConversation uiConversation = (UIConversation) data;

            mDatas.add(new PopupButtonBean(uiConversation.isTop() ? "取消置顶" : "置顶会话", ""));

            // Ignore-unread is offered only for a group conversation with unread messages, its
            // mentioned flag unset and do-not-disturb on; a muted group with 3 unread and no
            // mention qualifies, the same group with a mention does not.
            if (uiConversation.getConversationType() == Conversation.ConversationType.GROUP
                    && uiConversation.getUnReadMessageCount() > 0
                    && !uiConversation.getMentionedFlag()
                    && uiConversation.isDoNotDisturb()) {
                mDatas.add(new PopupButtonBean("忽略未读", ""));
            }

            mDatas.add(new PopupButtonBean("删除会话", ""));

            mDatas.add(new PopupButtonBean("创建我的收纳组", ""));

            mDatas.add(new PopupButtonBean("加入已有收纳组", ""));


            //====================3：收纳组内的子会话长按后的响应
        } else if (type == 3) {
            UIConversation uiConversation = (UIConversation) data;

            mDatas.add(new PopupButtonBean(uiConversation.isTop() ? "取消置顶" : "置顶会话", ""));

            if (uiConversation.getConversationType() == Conversation.ConversationType.GROUP
                    && uiConversation.getUnReadMessageCount() > 0
                    && !uiConversation.getMentionedFlag()
                    && uiConversation.isDoNotDisturb()) {
                mDatas.add(new PopupButtonBean("忽略未读", ""));
            }

            // Children of a gather get remove and move-to instead of delete and the two
            // gather-joining items.
            mDatas.add(new PopupButtonBean("移出收纳组", ""));

            mDatas.add(new PopupButtonBean("移动至", ""));
        }

        // Fixed 190dp width; the x offset (anchor width - 190dp) / 2 centres the popup under the
        // anchor, so a 360dp anchor gives an 85dp offset.
        PopupWindow popupWindow = new PopupWindow(view1, WindowUtils.dp2px(190), ViewGroup.LayoutParams.WRAP_CONTENT);//宽高
        ConversationListPopupAdapter adapter = new ConversationListPopupAdapter(getContext(), mDatas);
        adapter.setItemClickListener(new ConversationListPopupAdapter.ItemClickListener() {
            @Override
            public void click(PopupButtonBean popupButtonBean) {
                // Dispatch is by label text; a case whose type check fails for this row only falls
                // to break, and the popup is then dismissed.
                switch (popupButtonBean.getName()) {
                    case "取消置顶":
                        if (type == 1) {
                            ConversationGather conversationGather = (ConversationGather) data;

                            // Unpinning sends operate type 2 with top status 2 and the current
                            // name, subgroup and child list; the local flag flips only in
                            // onSuccess.
                            GatherMessage gatherMessage = GatherMessage.obtain(conversationGather.getGatherId());
                            gatherMessage.setOperateType(2); // 置顶/取消置顶收纳组
                            gatherMessage.setTopStatus(2);
                            gatherMessage.setGatherName(conversationGather.getGatherName());
                            gatherMessage.setBelongSubgroup(conversationGather.getBelongSubgroup());
                            gatherMessage.setFinalRealChildList(conversationGather.getConversationList());
                            gatherMessage.setDoNotDisturb(2);

                            Message message = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, gatherMessage);
                            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {
                                    ToastUtil.showToast(R.string.rc_conversation_list_gather_cancel_top);
                                    //修改本地状态
                                    conversationGather.setIsTop(false);
                                    DataCenter.instance().updateGather(conversationGather);
                                    // The update event carries the gather's own subgroup; the
                                    // server call then receives 2 for unpinned.
                                    RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(2, conversationGather, conversationGather.getGatherId(), null, false, "", false, conversationGather.getBelongSubgroup()));

                                    GatherAndConversationOperateUtil.setGatherTop(2, conversationGather.getGatherId());
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    ToastUtil.showToast("收纳组取消置顶失败，请稍候重试！");
                                }
                            });


                        } else if (type == 2 || type == 3) {
                            UIConversation uiConversation = (UIConversation) data;

                            // Arguments are target id, type name, 1, the pin status (2 here, 1 in
                            // the pin case) and the current do-not-disturb state as 1 or 2, so the
                            // mute setting is sent unchanged.
                            ConversationOperateMessage conversationOperateMessage = ConversationOperateMessage.obtain(
                                    uiConversation.getConversationTargetId(),
                                    uiConversation.getConversationType().getName(),
                                    1, 2,
                                    uiConversation.isDoNotDisturb() ? 1 : 2);
                            Message message = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, conversationOperateMessage);
                            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {
                                    ToastUtil.showToast(R.string.rc_conversation_list_dialog_cancel_top);
                                    // The stored attribute is fetched with an empty third argument
                                    // and rewritten with isTop false before the
                                    // ConversationTopEvent is posted.
                                    ImAttribute imAttribut = DataCenter.instance().getImAttribute(uiConversation.getConversationTargetId(), uiConversation.getConversationType().getName(), "");
                                    imAttribut.setIsTop(false);
                                    DataCenter.instance().setImAttribute(imAttribut);

                                    RongContext.getInstance().getEventBus().post(new Event.ConversationTopEvent(uiConversation.getConversationType(), uiConversation.getConversationTargetId(), false));

                                    // The session kind is 1 for a group and 2 for any other
                                    // conversation type; the last argument is the pin status.
                                    GatherAndConversationOperateUtil.setConversationTop(uiConversation.getConversationTargetId(),uiConversation.getConversationType() == Conversation.ConversationType.GROUP ? 1 : 2,2);
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    ToastUtil.showToast("取消置顶失败，请稍候重试！");
                                }
                            });


                        }

                        break;

                    // Only gathers show this label; conversations use the separate
                    // pin-conversation label handled below.
                    case "置顶":
                        if (type == 1) {
                            ConversationGather conversationGather = (ConversationGather) data;

                            GatherMessage gatherMessage = GatherMessage.obtain(conversationGather.getGatherId());
                            gatherMessage.setOperateType(2); // 置顶/取消置顶收纳组
                            gatherMessage.setTopStatus(1);
                            gatherMessage.setGatherName(conversationGather.getGatherName());
                            gatherMessage.setBelongSubgroup(conversationGather.getBelongSubgroup());
                            gatherMessage.setFinalRealChildList(conversationGather.getConversationList());
                            gatherMessage.setDoNotDisturb(2);

                            Message message = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, gatherMessage);
                            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {
                                    ToastUtil.showToast(R.string.rc_conversation_list_gather_set_top);
                                    //修改本地状态
                                    conversationGather.setIsTop(true);
                                    DataCenter.instance().updateGather(conversationGather);
                                    RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(2, conversationGather, conversationGather.getGatherId(), null, true, "", false, belongSubgroup));

                                    GatherAndConversationOperateUtil.setGatherTop(1, conversationGather.getGatherId());
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    ToastUtil.showToast("收纳组置顶失败，请稍候重试！");
                                }
                            });
                        }
                        break;

                    case "置顶会话":
                        if (type == 2 || type == 3) {
                            UIConversation uiConversation = (UIConversation) data;


                            // Same message as the unpin case, with pin status 1.
                            ConversationOperateMessage conversationOperateMessage = ConversationOperateMessage.obtain(
                                    uiConversation.getConversationTargetId(),
                                    uiConversation.getConversationType().getName(),
                                    1, 1,
                                    uiConversation.isDoNotDisturb() ? 1 : 2);
                            Message message = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, conversationOperateMessage);
                            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {
                                    ToastUtil.showToast(R.string.rc_conversation_list_dialog_set_top);
                                    ImAttribute imAttribut = DataCenter.instance().getImAttribute(uiConversation.getConversationTargetId(), uiConversation.getConversationType().getName(), "");
                                    imAttribut.setIsTop(true);
                                    DataCenter.instance().setImAttribute(imAttribut);


                                    RongContext.getInstance().getEventBus().post(new Event.ConversationTopEvent(uiConversation.getConversationType(), uiConversation.getConversationTargetId(), true));

                                    GatherAndConversationOperateUtil.setConversationTop(uiConversation.getConversationTargetId(),uiConversation.getConversationType() == Conversation.ConversationType.GROUP ? 1 : 2,1);
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    ToastUtil.showToast("置顶失败，请稍候重试！");
                                }
                            });


                        }
                        break;

                    case "重命名":
                        if (type == 1) {
                            ConversationGather conversationGather = (ConversationGather) data;

                            // No docking-header listener here, since a list row has no header to
                            // redraw.
                            renameGatherUnit(conversationGather, null);
                        }
                        break;

                    case "解散收纳组":
                        if (type == 1) {
                            ConversationGather conversationGather = (ConversationGather) data;

                            // Dissolving asks for confirmation first; the popup is dismissed right
                            // after this case, while the dialog stays up as its own window.
                            BaseDialog dialog = new BaseDialog(getContext());
                            WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
                            lay.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                            dialog.getWindow().setAttributes(lay);

                            dialog.setMessage("解散后，收纳组内的会话不会被删除，将展示在会话列表。");
                            dialog.setTitle("确认解散收纳组？");
                            dialog.showTitle(true);
                            dialog.showTopDividerLine(false);
                            dialog.addButton(R.string.cancel, -1, R.color.color_1F2329, view1 -> {
                                dialog.dismiss();
                            });
                            dialog.addButton("确认解散", view12 -> {

                                // The dissolve message sets no child list, unlike pin and rename.
                                GatherMessage gatherMessage = GatherMessage.obtain(conversationGather.getGatherId());
                                gatherMessage.setOperateType(7);  // 解散收纳组
                                gatherMessage.setTopStatus(conversationGather.getIsTop() ? 1 : 2);
                                gatherMessage.setGatherName(conversationGather.getGatherName());
                                gatherMessage.setBelongSubgroup(conversationGather.getBelongSubgroup());
                                gatherMessage.setDoNotDisturb(2);

                                Message message = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, gatherMessage);
                                RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        //更新本地
                                        DataCenter.instance().deleteGatherById(conversationGather.getAccountId(), conversationGather.getGatherId(), message.getSentTime());
                                        //更新父界面
                                        RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(7, conversationGather, conversationGather.getGatherId(), null, false, "", false, belongSubgroup));
                                        // After the local delete, which receives the message's
                                        // sent time, the event and the server call get the gather
                                        // id; the dialog closes on success and on error alike.
                                        ArrayList<String> gatherIdList = new ArrayList<>();
                                        gatherIdList.add(conversationGather.getGatherId());
                                        GatherAndConversationOperateUtil.deleteGather(gatherIdList);

                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        ToastUtil.showToast("收纳组解散失败，请稍候重试！");
                                        dialog.dismiss();
                                    }
                                });
                            });
                            dialog.show();

                        }
                        break;

                    case "批量移动会话":
                        if (type == 1) {
                            ConversationGather conversationGather = (ConversationGather) data;

                            List<GatherConversationBean> conversationList = conversationGather.getConversationList();
                            if (conversationList == null || conversationList.size() == 0) {
                                // An empty gather has nothing to move; the popup is dismissed here
                                // because return skips the dismiss after the switch.
                                popupWindow.dismiss();
                                ToastUtil.showToast("暂无可移动会话");
                                return;
                            }
                            //跳转移动会话选择子单元
                            Intent intent = new Intent(getContext(), IMContainerActivity.class);
                            // Passes the gather id and this method's subgroup parameter to the
                            // move fragment.
                            intent.putExtra("gatherId", conversationGather.getGatherId());
                            intent.putExtra("belongSubgroup", belongSubgroup);
                            intent.putExtra("FRAGMENT_NAME", RemoveGatherChildFragment.class);   //移除子会话
                            intent.putExtra("FRAGMENT_IN_OUT_TYPA", 4);
                            context.startActivity(intent);

                        }
                        break;

                    case "添加会话":
                        if (type == 1) {
                            ConversationGather conversationGather = (ConversationGather) data;

                            Intent intent = new Intent(getContext(), IMContainerActivity.class);
                            intent.putExtra("gatherId", conversationGather.getGatherId());
                            intent.putExtra("belongSubgroup", belongSubgroup);
                            intent.putExtra("FRAGMENT_NAME", ChooseConversationToGatherUnitFragment.class);   //将会话添加到已有的收纳组中
                            intent.putExtra("FRAGMENT_IN_OUT_TYPA", 4);
                            context.startActivity(intent);
                        }
                        break;

                    case "创建我的收纳组":
                        // Only loose conversations, type 2, can start a new gather from this menu.
                        if (type == 2) {
                            UIConversation uiConversation = (UIConversation) data;

                            //跳转创建新的收纳组
                            Intent intent = new Intent(getContext(), IMContainerActivity.class);
                            intent.putExtra("conversationId", uiConversation.getConversationTargetId());
                            intent.putExtra("belongSubgroup", belongSubgroup);
                            intent.putExtra("conversationType", uiConversation.getConversationType().getName());
                            intent.putExtra("FRAGMENT_NAME", ChooseConversationToGatherUnitFragment.class);
                            intent.putExtra("FRAGMENT_IN_OUT_TYPA", 4);
                            context.startActivity(intent);
                        }
                        break;

                    case "加入已有收纳组":
                        if (type == 2) {
                            // Gathers of this subgroup; with none, the no-gather dialog offers to
                            // create one instead.
                            List<ConversationGather> conversationGathers = DataCenter.instance().getAllGathers("", belongSubgroup);
                            UIConversation uiConversation = (UIConversation) data;

                            if (conversationGathers == null || conversationGathers.size() == 0) {
                                showNoGatherDialog(uiConversation.getConversationTargetId(), uiConversation.getConversationType().getName(), belongSubgroup);
                                // break leaves only the switch, so the popup is still dismissed
                                // below.
                                break;
                            }

                            Intent intent = new Intent(getContext(), IMContainerActivity.class);
                            List<GatherConversationBean> gatherConversationBeanList = new ArrayList<>();
                            gatherConversationBeanList.add(new GatherConversationBean(uiConversation.getConversationTargetId(), uiConversation.getConversationType().getName()));
                            // The cast picks putExtra's Serializable overload for the one-entry
                            // list holding this conversation.
                            intent.putExtra("choose_conversation", (Serializable) gatherConversationBeanList);
                            intent.putExtra("belongSubgroup", belongSubgroup);
                            intent.putExtra("FRAGMENT_NAME", ChooseGatherUnitFragment.class);   //选择已有的收纳组
                            intent.putExtra("FRAGMENT_IN_OUT_TYPA", 4);
                            context.startActivity(intent);
                        }
                        break;

                    case "删除会话":
                        if (type == 2 || type == 3) {
                            UIConversation uiConversation = (UIConversation) data;

                            BaseDialog deleteDialog = new BaseDialog(getContext());

                            WindowManager.LayoutParams lay = deleteDialog.getWindow().getAttributes();
                            lay.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                            deleteDialog.getWindow().setAttributes(lay);

                            deleteDialog.setMessage("是否删除会话？");
                            deleteDialog.addButton(R.string.cancel, -1, R.color.color_1F2329, view1 -> {
                                deleteDialog.dismiss();
                            });
                            deleteDialog.addButton(R.string.ok, view12 -> {
                                // Removes the conversation through RongIM with no callback and
                                // asks DataCenter to delete it on the server; neither waits for
                                // the other, and the dialog closes at once.
                                RongIM.getInstance().removeConversation(uiConversation.getConversationType(), uiConversation.getConversationTargetId(), null);
                                //上传服务器
                                DataCenter.instance().deleteDialogueFromServer(uiConversation.getConversationTargetId());
                                deleteDialog.dismiss();
                            });
                            deleteDialog.show();

                        }
                        break;

                    case "忽略未读":
                        if (type == 2 || type == 3) {
                            UIConversation uiConversation = (UIConversation) data;

                            // Clears the unread status at once, with no confirmation and no
                            // callback.
                            RongIM.getInstance().clearMessagesUnreadStatus(uiConversation.getConversationType(), uiConversation.getConversationTargetId(), null);
                        }
                        break;

                    case "移出收纳组":
                        if (type == 3) {
                            UIConversation uiConversation = (UIConversation) data;

                            // Removing one child sends operate type 4 with that child in the
                            // operate list and the gather's remaining children as the final list.
                            GatherMessage gatherMessage = GatherMessage.obtain(gatherId);
                            gatherMessage.setOperateType(4); // 当前是移出子级

                            ArrayList<GatherConversationBean> operateChildList = new ArrayList<>();
                            GatherConversationBean deleteChild = new GatherConversationBean(uiConversation.getConversationTargetId(), uiConversation.getConversationType().getName());
                            operateChildList.add(deleteChild);

                            gatherMessage.setOperateChildList(operateChildList);

                            // Name, pin status and subgroup come from the stored gather looked up
                            // by id, not from the row.
                            ConversationGather gatherInfo = DataCenter.instance().getGatherById(gatherId);
                            gatherMessage.setTopStatus(gatherInfo.getIsTop() ? 1 : 2);
                            gatherMessage.setGatherName(gatherInfo.getGatherName());
                            gatherMessage.setBelongSubgroup(gatherInfo.getBelongSubgroup());
                            gatherMessage.setDoNotDisturb(2);

                            List<GatherConversationBean> list = new ArrayList<>();
                            if (gatherInfo.getConversationList() != null && gatherInfo.getConversationList().size() > 0) {
                                list.addAll(gatherInfo.getConversationList());
                            }
                            // The copy leaves the stored list unchanged; remove(Object) drops the
                            // first entry equal to deleteChild under
                            // GatherConversationBean.equals.
                            list.remove(deleteChild);
                            gatherMessage.setFinalRealChildList(list);

                            Message message = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, gatherMessage);
                            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {

                                    //更新本地
                                    DataCenter.instance().updateGatherChild(PrefManager.getUserMessage().getId(), gatherId, deleteChild, false);
                                    //通知父界面
                                    RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(4, null, gatherId, operateChildList, false, "", false, belongSubgroup));
                                    List<ServerSessionBean> serverSessionBeans = new ArrayList<>();
                                    // The server call gets the session as 1 for a group and 2
                                    // otherwise, under this gather's id.
                                    serverSessionBeans.add(new ServerSessionBean(uiConversation.getConversationTargetId(), uiConversation.getConversationType() == Conversation.ConversationType.GROUP ? 1 : 2));
                                    GatherAndConversationOperateUtil.outGather(gatherId, null, serverSessionBeans);

                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    ToastUtil.showToast("移出收纳组失败，请稍候重试！");
                                }
                            });


                        }
                        break;

                    case "移动至":
                        if (type == 3) {
                            UIConversation uiConversation = (UIConversation) data;

                            Intent intent = new Intent(getContext(), IMContainerActivity.class);
                            List<GatherConversationBean> gatherConversationBeanList = new ArrayList<>();
                            gatherConversationBeanList.add(new GatherConversationBean(uiConversation.getConversationTargetId(), uiConversation.getConversationType().getName()));
                            intent.putExtra("choose_conversation", (Serializable) gatherConversationBeanList);
                            // Moving passes the current gather as oldGatherId, which the plain
                            // join path does not set.
                            intent.putExtra("oldGatherId", gatherId);
                            intent.putExtra("belongSubgroup", belongSubgroup);
                            intent.putExtra("FRAGMENT_NAME", ChooseGatherUnitFragment.class);   //选择已有的收纳组
                            intent.putExtra("FRAGMENT_IN_OUT_TYPA", 4);
                            context.startActivity(intent);
                        }
                        break;
                }

                // Reached after every item except the early return for an empty gather, including
                // items that opened a dialog.
                popupWindow.dismiss();
            }
        });
        mPopupListView.setAdapter(adapter);

        // Outside touches close the popup, and focusability lets it take key events such as back.
        popupWindow.setOutsideTouchable(true);//设置外部点击关闭
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setSelected(false);
            }
        });

        int mScreenHeight = WindowUtils.getScreenHeight();       //全屏的高度

        int[] mViewLocation = new int[2];//获取控件的位置，得到控件的由上到下和由左到右的坐标
        view.getLocationOnScreen(mViewLocation);//获得位置


        // Anchors in the upper half of the screen get the popup below them, lifted 20dp; lower
        // anchors get it above, at the anchor's top minus 48dp per item, so 5 items place it 240dp
        // above. getLocationOnScreen fills x first, then y.
        if (mViewLocation[1] < mScreenHeight / 2) {
            //显示在下方
            popupWindow.showAsDropDown(view, ((view.getWidth() - WindowUtils.dp2px(190)) / 2), -WindowUtils.dp2px(20));

        } else {
            //显示在上方
            popupWindow.showAtLocation(view, 0, ((view.getWidth() - WindowUtils.dp2px(190)) / 2), mViewLocation[1] - (WindowUtils.dp2px(48) * mDatas.size()));
        }

    }

    public void suspensionViewPopup(View view, ConversationGather conversationGather, UpdateDockingHeaderListener updateDockingHeaderListener) {

        // Same gather menu as type 1 above, opened from the docking header. Pin and unpin call the
        // listener on success and rename receives it; intents use the gather's own subgroup, and
        // the popup always opens below the header.
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.popup_listview_conversation_list, null);
        view.setSelected(true);
        ListView mPopupListView = view1.findViewById(R.id.popup_list_view);
        ArrayList<PopupButtonBean> mDatas = new ArrayList<>();

        //收纳组长按后的响应：

        mDatas.add(new PopupButtonBean("重命名", ""));
        mDatas.add(new PopupButtonBean(conversationGather.getIsTop() ? "取消置顶" : "置顶", ""));
        mDatas.add(new PopupButtonBean("解散收纳组", ""));
        mDatas.add(new PopupButtonBean("批量移动会话", ""));
        mDatas.add(new PopupButtonBean("添加会话", ""));


        PopupWindow popupWindow = new PopupWindow(view1, WindowUtils.dp2px(190), ViewGroup.LayoutParams.WRAP_CONTENT);//宽高
        ConversationListPopupAdapter adapter = new ConversationListPopupAdapter(getContext(), mDatas);
        adapter.setItemClickListener(new ConversationListPopupAdapter.ItemClickListener() {
            @Override
            public void click(PopupButtonBean popupButtonBean) {
                // All cases share one switch scope, so their locals need distinct names such as
                // gatherMessage1 and message12.
                switch (popupButtonBean.getName()) {
                    case "取消置顶":

                        // Same unpin message as the row menu builds: operate type 2, top status 2,
                        // current name, subgroup and child list.
                        GatherMessage gatherMessage = GatherMessage.obtain(conversationGather.getGatherId());
                        gatherMessage.setOperateType(2); // 置顶/取消置顶收纳组
                        gatherMessage.setTopStatus(2);
                        gatherMessage.setGatherName(conversationGather.getGatherName());
                        gatherMessage.setBelongSubgroup(conversationGather.getBelongSubgroup());
                        gatherMessage.setFinalRealChildList(conversationGather.getConversationList());
                        gatherMessage.setDoNotDisturb(2);

                        Message message = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, gatherMessage);
                        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                            }

                            @Override
                            public void onSuccess(Message message) {
                                ToastUtil.showToast(R.string.rc_conversation_list_gather_cancel_top);
                                //修改本地状态
                                conversationGather.setIsTop(false);
                                DataCenter.instance().updateGather(conversationGather);
                                RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(2, conversationGather, conversationGather.getGatherId(), null, false, "", false, conversationGather.getBelongSubgroup()));

                                GatherAndConversationOperateUtil.setGatherTop(2,conversationGather.getGatherId());

                                // Lets the caller redraw the header after the store changed; a
                                // null listener is skipped.
                                if (updateDockingHeaderListener != null) {
                                    updateDockingHeaderListener.onLongClickRefresh();
                                }
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                ToastUtil.showToast("收纳组取消置顶失败，请稍候重试！");
                            }
                        });


                        break;

                    case "置顶":
                        GatherMessage gatherMessage1 = GatherMessage.obtain(conversationGather.getGatherId());
                        gatherMessage1.setOperateType(2); // 置顶/取消置顶收纳组
                        gatherMessage1.setTopStatus(1);
                        gatherMessage1.setGatherName(conversationGather.getGatherName());
                        gatherMessage1.setBelongSubgroup(conversationGather.getBelongSubgroup());
                        gatherMessage1.setFinalRealChildList(conversationGather.getConversationList());
                        gatherMessage1.setDoNotDisturb(2);
                        Message message1 = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, gatherMessage1);
                        RongIM.getInstance().sendMessage(message1, null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {
                                ToastUtil.showToast(R.string.rc_conversation_list_gather_set_top);
                                //修改本地状态
                                conversationGather.setIsTop(true);
                                DataCenter.instance().updateGather(conversationGather);
                                RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(2, conversationGather, conversationGather.getGatherId(), null, true, "", false, conversationGather.getBelongSubgroup()));

                                GatherAndConversationOperateUtil.setGatherTop(1,conversationGather.getGatherId());

                                if (updateDockingHeaderListener != null) {
                                    updateDockingHeaderListener.onLongClickRefresh();
                                }
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                ToastUtil.showToast("收纳组置顶失败，请稍候重试！");
                            }
                        });
                        break;

                    case "重命名":
                        // Passing the listener lets a successful rename redraw the docked header.
                        renameGatherUnit(conversationGather, updateDockingHeaderListener);

                        break;

                    case "解散收纳组":


                        BaseDialog dialog = new BaseDialog(getContext());
                        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
                        lay.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                        dialog.getWindow().setAttributes(lay);

                        dialog.setMessage("解散后，收纳组内的会话不会被删除，将展示在会话列表。");
                        dialog.setTitle("确认解散收纳组？");
                        dialog.showTitle(true);
                        dialog.showTopDividerLine(false);
                        dialog.addButton(R.string.cancel, -1, R.color.color_1F2329, view1 -> {
                            dialog.dismiss();
                        });
                        dialog.addButton("确认解散", view12 -> {

                            // Same dissolve message as the row menu, again without a child list.
                            GatherMessage gatherMessage12 = GatherMessage.obtain(conversationGather.getGatherId());
                            gatherMessage12.setOperateType(7);  // 解散收纳组
                            gatherMessage12.setTopStatus(conversationGather.getIsTop() ? 1 : 2);
                            gatherMessage12.setGatherName(conversationGather.getGatherName());
                            gatherMessage12.setBelongSubgroup(conversationGather.getBelongSubgroup());
                            gatherMessage12.setDoNotDisturb(2);

                            Message message12 = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, gatherMessage12);
                            RongIM.getInstance().sendMessage(message12, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {
                                    //更新本地
                                    DataCenter.instance().deleteGatherById(conversationGather.getAccountId(), conversationGather.getGatherId(), message.getSentTime());
                                    //更新父界面
                                    RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(7, conversationGather, conversationGather.getGatherId(), null, false, "", false, conversationGather.getBelongSubgroup()));
                                    ArrayList<String> gatherIdList = new ArrayList<>();
                                    gatherIdList.add(conversationGather.getGatherId());
                                    GatherAndConversationOperateUtil.deleteGather(gatherIdList);

                                    dialog.dismiss();
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    ToastUtil.showToast("收纳组解散失败，请稍候重试！");
                                    dialog.dismiss();
                                }
                            });
                        });
                        dialog.show();

                        break;

                    case "批量移动会话":


                        List<GatherConversationBean> conversationList = conversationGather.getConversationList();
                        // An empty gather has nothing to move; the popup closes here since return
                        // skips the dismiss after the switch.
                        if (conversationList == null || conversationList.size() == 0) {
                            popupWindow.dismiss();
                            ToastUtil.showToast("暂无可移动会话");
                            return;
                        }
                        //跳转移动会话选择子单元
                        Intent intent = new Intent(getContext(), IMContainerActivity.class);
                        intent.putExtra("gatherId", conversationGather.getGatherId());
                        intent.putExtra("belongSubgroup", conversationGather.getBelongSubgroup());
                        intent.putExtra("FRAGMENT_NAME", RemoveGatherChildFragment.class);   //移除子会话
                        intent.putExtra("FRAGMENT_IN_OUT_TYPA", 4);
                        context.startActivity(intent);

                        break;

                    case "添加会话":


                        Intent intent1 = new Intent(getContext(), IMContainerActivity.class);
                        intent1.putExtra("gatherId", conversationGather.getGatherId());
                        intent1.putExtra("belongSubgroup", conversationGather.getBelongSubgroup());
                        intent1.putExtra("FRAGMENT_NAME", ChooseConversationToGatherUnitFragment.class);   //将会话添加到已有的收纳组中
                        intent1.putExtra("FRAGMENT_IN_OUT_TYPA", 4);
                        context.startActivity(intent1);

                        break;
                }

                // Reached after every item except the empty-gather return.
                popupWindow.dismiss();
            }
        });
        mPopupListView.setAdapter(adapter);

        popupWindow.setOutsideTouchable(true);//设置外部点击关闭
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setSelected(false);
            }
        });

        int[] mViewLocation = new int[2];//获取控件的位置，得到控件的由上到下和由左到右的坐标
        view.getLocationOnScreen(mViewLocation);//获得位置


        //显示在下方
        popupWindow.showAsDropDown(view, ((view.getWidth() - WindowUtils.dp2px(190)) / 2), -WindowUtils.dp2px(20));

    }


    /**
     * 顶部弹框
     */
    public void showFastestRouteDialog(int belong_contact_group,
                                       FastestRouteListener fastestRouteListener,
                                       int unReadCount) {

        //弹窗
        fastestRouteDialog = new ConversationListFastestRouteDialog(getContext(),
                R.style.loading_dialog_style,
                fastestRouteListener,
                belong_contact_group,
                unReadCount);
        // Each call builds and shows a new dialog and overwrites the field, so later updates reach
        // only the newest one.
        fastestRouteDialog.show();
    }


    public void updatePrivateDialogList(final int type, UIConversation uiConversation) {
        //处理顶部dialog二级界面私聊列表
        if (fastestRouteDialog != null && fastestRouteDialog.isShowing()) {
            // Forwarded only while the dialog is showing; otherwise the update is dropped and
            // nothing is queued for later.
            fastestRouteDialog.updatePrivateChatDialogData(type, uiConversation);
        }

    }

    public void refreshUnitDialogData(int type, String unitId, ConversationExpandParentUnitLevel UnitLevel) {
        //处理顶部dialog二级界面公司单位列表
        if (fastestRouteDialog != null && fastestRouteDialog.isShowing()) {
            // Same rule: no showing dialog means the unit update is dropped.
            fastestRouteDialog.refreshUnitDialogData(type, unitId, UnitLevel);
        }

    }


    public void refreshUnitDialogUnreadData(int type, int unReadCount) {
        //处理顶部dialog二级界面公司单位列表
        if (fastestRouteDialog != null && fastestRouteDialog.isShowing()) {
            // Same rule for unread counts; nothing is kept for a dialog shown later.
            fastestRouteDialog.refreshUnitDialogUnreadData(type, unReadCount);
        }

    }


    /**
     * @param mCompany:
     * @describe: 获取公司微应用信息
     */
    private void getMicroApp(CompanyUserMessage mCompany) {
        // Returns at once for a null company, so the fetch never runs without one.
        if (mCompany == null) return;
        // Arguments are the corp id, the company entry id, the account id, the constant "app" and
        // the app version code. Subscribing and observing both run on the io scheduler, so
        // onSuccess and its database write stay off the main thread and must not touch views; a
        // failure leaves the stored apps as they were.
        RetrofitHandler.getService(MicroAppInterface.class)
                .getMicroAppList(mCompany.getCorpId(), mCompany.getId(), mCompany.getAccountId(), "app", PrefManager.getVersionCode())
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultSubscriber<JsonObjectResult<MicroAppDataResultBean>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<MicroAppDataResultBean> microAppDataResultBeanJsonObjectResult) {
                        super.onSuccess(microAppDataResultBeanJsonObjectResult);

                        //插入数据库
                        DataCenter.instance().insertOrUpdateMicroAppInfo(mCompany.getAccountId(), mCompany.getCorpId(), microAppDataResultBeanJsonObjectResult.getData());
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }


}

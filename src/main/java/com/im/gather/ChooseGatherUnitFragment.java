/*
 * Lets the user pick an existing gather, or create one, to hold a set of chosen conversations,
 * either adding them or moving them out of the gather they are in. The fragment arguments fix the
 * mode: an empty oldGatherId means add, otherwise the conversations are moved from that gather.
 * initView reads the arguments and builds the views, setData loads gathers from DataCenter into a
 * full list and a shown list, and toSearch filters the shown list in place. A row click or the
 * create dialog builds a GatherMessage and sends it to the user's own id as a private message.
 * Only after a successful send or create is the local store updated, an UpdateGatherUnit event
 * posted and the host activity closed.
 */
package com.im.gather;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cache.PrefManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.message_type.gather.GatherMessage;
import com.zg.IM.R;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.GatherUnitInterface;
import com.zg.android_net.interface_base_package.bean.gather.GatherCreateResult;
import com.zg.android_net.interface_base_package.bean.gather.ServerSessionBean;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.util_common.BaseDialog;

import greendao.bean_dao.ConversationGather;
import greendao.bean_dao.GatherConversationBean;
import greendao.util.DataCenter;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * The search hooks come from GatherBaseFragment: toSearch is overridden here, and cancelSearch is
 * called on scroll and on touch of the empty view.
 */
public class ChooseGatherUnitFragment extends GatherBaseFragment {

    /**
     * Argument keys read in initView. CHOOSE_CON must hold a serializable List of
     * GatherConversationBean, because every send path iterates it without a null check.
     */
    public static final String CHOOSE_CON = "choose_conversation";
    public static final String SHOW_BACK = "show_back";
    /**
     * When StringUtils.isEmpty judges this id empty, both the row click and the dialog run in add
     * mode. A non-empty id selects move mode and must resolve through DataCenter.getGatherById,
     * since that result is dereferenced unchecked.
     */
    public static final String OLD_GATHER_ID = "oldGatherId";
    /**
     * Defaults to 0 when missing. The value is passed unchanged to the gather query and to every
     * request, message, local insert and event.
     */
    public static final String BELONG_SUBGROUP = "belongSubgroup";

    private RelativeLayout layoutBack;
    private TextView tvCancel;
    private TextView tvTitle;
    private RecyclerView rvList;
    private String oldGatherId;
    private boolean showBack;
    private int belongSubgroup;

    // 选中的会话
    private List<GatherConversationBean> choosedList;
    /**
     * Full, unfiltered gather list. It is filled once in setData and only read afterwards, so
     * every search restarts from it.
     */
    private List<ConversationGather> primaryList = new ArrayList<>();
    /**
     * This is the same list instance handed to GatherAdapter, so toSearch changes the rows by
     * clearing and refilling it and then notifying the adapter. Assigning a new list here would
     * detach it from the adapter.
     */
    private ArrayList<ConversationGather> showDataList = new ArrayList<>();
    private GatherAdapter gatherAdapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_gather_content_operate,null);
        // The arguments Bundle is dereferenced directly, so the fragment must be created with
        // arguments set.
        Bundle mBundle = getArguments();
        oldGatherId = mBundle.getString(OLD_GATHER_ID, null);
        showBack = mBundle.getBoolean(SHOW_BACK, false);
        belongSubgroup = mBundle.getInt(BELONG_SUBGROUP, 0);
        // The list read here is passed as-is to messages, DataCenter calls and events in every
        // send path.
        choosedList = (List<GatherConversationBean>) mBundle.getSerializable(CHOOSE_CON);

        layoutBack = (RelativeLayout) rootView.findViewById(R.id.layout_btn_back);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        // Both branches call onBackPressed; only the control shown differs, a back arrow when
        // showBack is set and a cancel text otherwise.
        if (showBack) {
            layoutBack.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            layoutBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } else {
            layoutBack.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        rvList = (RecyclerView) rootView.findViewById(R.id.rv_list);
        // With no item animator, the refreshes from toSearch redraw rows in place without change
        // animations.
        rvList.setItemAnimator(null);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Any change of scroll state, including the start of a drag, calls cancelSearch.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                cancelSearch();
            }
        });

        // This must run after rvList and tvTitle are bound above, since setData uses both.
        setData();
        return rootView;
    }

    private void setData() {
        tvTitle.setText("选择收纳组");
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The loaded gathers are copied into both lists, so the full list survives filtering.
        List<ConversationGather> list = DataCenter.instance().getAllGathers(oldGatherId, belongSubgroup);
        primaryList.addAll(list);
        showDataList.addAll(list);
        gatherAdapter = new GatherAdapter(showDataList);
        // With this flag set, the header stays visible together with the empty view when there are
        // no gathers.
        gatherAdapter.setHeaderAndEmpty(true);
        rvList.setAdapter(gatherAdapter);
        // 添加头布局
        gatherAdapter.addHeaderView(createHeaderView());
        // showDataList is never null here, so only the size test matters. The create-gather empty
        // view is attached only when the store returned nothing.
        if (showDataList == null || showDataList.size() == 0) {
            View emptyView = noGatherUnitView();
            gatherAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void toSearch(String key) {
        // Clearing first makes each call start from nothing, so repeating a key never duplicates
        // rows.
        showDataList.clear();
        if (key.trim().length() > 0) {
            if (primaryList != null && primaryList.size() > 0) {
                for (ConversationGather session : primaryList) {
                    if (session.getGatherName().contains(key)) {
                        showDataList.add(session);
                    }
                }
            }
            // The whole list is refreshed, since the number of matching rows can differ from the
            // number shown before.
            gatherAdapter.notifyDataSetChanged();
            // When nothing matches, the empty view is replaced by a search-empty view. Its text is
            // the no-data format string filled with the key and passed through StringUtils.ToSBC.
            if (showDataList.size() <=0) {
                View emptyView = createSearchEmptyView();
                TextView textView = (TextView) emptyView.findViewById(R.id.tv_no_search_data);
                textView.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.base_no_search_data), key)));
                gatherAdapter.setEmptyView(emptyView);
            }
        } else {
            // For a blank key the full list comes back. If there are no gathers at all, the
            // create-gather empty view replaces any search-empty view left by an earlier search.
            if (primaryList != null && primaryList.size() > 0) {
                showDataList.addAll(primaryList);
                gatherAdapter.notifyDataSetChanged();
            } else {
                gatherAdapter.notifyDataSetChanged();
                View emptyView = noGatherUnitView();
                gatherAdapter.setEmptyView(emptyView);
            }
        }
    }

    /**
     * A fresh view is built on each call, full width and wrapping its height, and its create link
     * opens the name dialog.
     */
    private View noGatherUnitView() {
        View noGatherUnitView = LayoutInflater.from(getContext()).inflate(R.layout.include_no_gather_unit_view, null);
        noGatherUnitView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvCreateGatherUnit = (TextView) noGatherUnitView.findViewById(R.id.tv_create_gather);
        tvCreateGatherUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createGatherUnit();
            }
        });
        // 监听整个视图的触摸事件
        noGatherUnitView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so normal touch handling continues
                // after cancelSearch runs.
                cancelSearch();
                return false;
            }
        });
        return noGatherUnitView;
    }

    /**
     * Asks for a name and creates the gather on the server. In add mode the chosen conversations
     * go with the create request. In move mode an empty gather is created first, and the
     * conversations are then moved into it from oldGatherId.
     */
    public void createGatherUnit() {
        final BaseDialog baseDialog = new BaseDialog(getContext());
        WindowManager.LayoutParams lp = baseDialog.getWindow().getAttributes();
        // The width is the screen width less 60 dp; at density 3 on a 1080 px screen that gives
        // 1080 - 180 = 900 px.
        lp.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        baseDialog.getWindow().setAttributes(lp);
        baseDialog.showTitle(true); // 展示标题
        baseDialog.setTitle("新建收纳组名称"); // 设置标题
        baseDialog.showTopDividerLine(false);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_view_create_gather, null);
        final EditText editText = (EditText) contentView.findViewById(R.id.edit_put);
        // The focus and keyboard request waits 300 ms because the dialog is only shown at the end
        // of this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager inputManager = getParentActivity().getInputMethodManager();
                inputManager.showSoftInput(editText, 1);
            }
        }, 300);
        final TextView tip = (TextView) contentView.findViewById(R.id.tv_tips);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint counts the raw text, spaces included, while the OK check counts the
                // trimmed name. For example, 14 letters plus two trailing spaces shows the
                // over-limit hint here (16) but passes there (14).
                if (s.toString().length() <= 15) {
                    tip.setText("最多15个字符");
                    tip.setTextColor(getResources().getColor(R.color.color_8F959E));
                } else {
                    tip.setText("输入内容已超过15个字符");
                    tip.setTextColor(getResources().getColor(R.color.color_E74C3F));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        baseDialog.setContentView(contentView);

        baseDialog.addButton(R.string.cancel, -1, R.color.color_1F2329, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });
        baseDialog.addButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String name = editText.getText().toString().trim();
                // An empty trimmed name shows a toast. A name over 15 characters returns without a
                // toast, leaving the hint under the field as the only notice.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("收纳组名称不能为空");
                    return;
                }
                if (name.length() > 15) {
                    return;
                }

                // 新建收纳组
                if (StringUtils.isEmpty(oldGatherId)) {
                    // Add mode uses one request to create the gather and to place the chosen
                    // conversations in it.
                    Map<String, Object> params = new HashMap<>();
                    params.put("name", name);
                    List<ServerSessionBean> tempList = new ArrayList<>();
                    for (GatherConversationBean bean : choosedList) {
                        // The session type is 1 when conversationType equals "group" and 2 for any
                        // other value; a null type throws here.
                        tempList.add(new ServerSessionBean(bean.conversationId, bean.conversationType.equals("group")? 1:2));
                    }
                    params.put("sessionList", tempList);
                    params.put("belongSubgroup", belongSubgroup);

                    // subscribeOn and observeOn both use the io scheduler, so onSuccess and onFail
                    // run on a background thread, not the main thread.
                    RetrofitHandler.getService(GatherUnitInterface.class)
                            .createGather(params)
                            .onBackpressureBuffer()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new ProgressSubscriber<JsonObjectResult<GatherCreateResult>>(getContext()) {
                                @Override
                                public void onSuccess(JsonObjectResult<GatherCreateResult> jsonObjectResult) {
                                    super.onSuccess(jsonObjectResult);
                                    GatherCreateResult result = jsonObjectResult.getData();
                                    // With no data, only a toast is shown and the dialog stays
                                    // open for another try.
                                    if (result == null) {
                                        ToastUtil.showToast("创建失败");
                                        return;
                                    }
                                    // The chosen list is both the operated and the final child
                                    // list, since the new gather holds exactly those
                                    // conversations.
                                    GatherMessage gatherMessage = GatherMessage.obtain(result.getId());
                                    gatherMessage.setOperateType(0);
                                    gatherMessage.setGatherName(name);
                                    gatherMessage.setOperateChildList(choosedList);
                                    gatherMessage.setTopStatus(2);
                                    gatherMessage.setDoNotDisturb(2); // 默认值
                                    gatherMessage.setBelongSubgroup(belongSubgroup);
                                    gatherMessage.setFinalRealChildList(choosedList);
                                    // message保存到服务端，供离线消息使用
                                    Message rongCloudMsg = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, gatherMessage);
                                    RongIM.getInstance().sendMessage(rongCloudMsg, null, null, null);

                                    // The server timestamps arrive as strings for Long.parseLong.
                                    // A null value falls back to the response ctime; for example,
                                    // a null createAt with ctime 5000 gives createTime 5000.
                                    long createTime;
                                    if (result.getCreateAt() != null) {
                                        createTime = Long.parseLong(result.getCreateAt());
                                    } else {
                                        createTime = jsonObjectResult.getCtime();
                                    }

                                    long updateTime;
                                    if (result.getUpdateAt() != null) {
                                        updateTime = Long.parseLong(result.getUpdateAt());
                                    } else {
                                        updateTime = jsonObjectResult.getCtime();
                                    }
                                    // The returned local row is the one carried by the event
                                    // below.
                                    ConversationGather gather = DataCenter.instance().insertGather(PrefManager.getUserMessage().getId(),
                                            "" + result.getId(), name, "", choosedList, createTime, updateTime, false, belongSubgroup, false, 0);

                                    RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(0, gather, "", choosedList, false, "", false, belongSubgroup));

                                    baseDialog.dismiss();
                                    ToastUtil.showToast("创建成功");
                                    // The event is posted before the activity closes.
                                    getParentActivity().closeActivity();

                                }
                                @Override
                                protected void onFail(Throwable e) {
                                    super.onFail(e);
                                }
                            });
                } else {
                    // Move mode creates the gather empty, and the chosen conversations are moved
                    // into it only after the create succeeds.
                    Map<String, Object> params = new HashMap<>();
                    params.put("name", name);
                    params.put("belongSubgroup", belongSubgroup); // 收纳组拆分到子分组
                    // 新建收纳组后直接移入选中的会话
                    RetrofitHandler.getService(GatherUnitInterface.class)
                            .createGather(params)
                            .onBackpressureBuffer()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new ProgressSubscriber<JsonObjectResult<GatherCreateResult>>(getContext()) {
                                @Override
                                public void onSuccess(final JsonObjectResult<GatherCreateResult> jsonObjectResult) {
                                    super.onSuccess(jsonObjectResult);
                                    final GatherCreateResult result = jsonObjectResult.getData();
                                    if (result == null) {
                                        ToastUtil.showToast("创建失败");
                                        return;
                                    }
                                    // No child lists are set, matching the empty gather that was
                                    // just created.
                                    GatherMessage gatherMessage = GatherMessage.obtain(result.getId());
                                    gatherMessage.setOperateType(0);
                                    gatherMessage.setGatherName(name);
                                    gatherMessage.setTopStatus(2);
                                    gatherMessage.setDoNotDisturb(2); // 默认值
                                    gatherMessage.setBelongSubgroup(belongSubgroup);
                                    Message rongCloudMsg = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, gatherMessage);
                                    RongIM.getInstance().sendMessage(rongCloudMsg, null, null, null);

                                    long createTime;
                                    if (result.getCreateAt() != null) {
                                        createTime = Long.parseLong(result.getCreateAt());
                                    } else {
                                        createTime = jsonObjectResult.getCtime();
                                    }

                                    long updateTime;
                                    if (result.getUpdateAt() != null) {
                                        updateTime = Long.parseLong(result.getUpdateAt());
                                    } else {
                                        updateTime = jsonObjectResult.getCtime();
                                    }
                                    // The row is inserted with a null conversation list; the
                                    // children are added further down by updateGatherChild once
                                    // the move message is sent.
                                    ConversationGather gather = DataCenter.instance().insertGather(PrefManager.getUserMessage().getId(),
                                            "" + result.getId(), name, "", null, createTime, updateTime, false, belongSubgroup, false, 0);
                                    RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(0, gather, "", null, false, "", false, belongSubgroup));

                                    // 选中的会话从原收纳组移入新收纳组
                                    ConversationGather oldGather = DataCenter.instance().getGatherById(oldGatherId);
                                    GatherMessage message = GatherMessage.obtain(oldGatherId);
                                    message.setOperateType(5);
                                    message.setGatherName(oldGather.getGatherName());
                                    message.setOperateChildList(choosedList);
                                    // Top status is 1 when getIsTop is true and 2 otherwise.
                                    message.setTopStatus(oldGather.getIsTop() ? 1 : 2);
                                    message.setDoNotDisturb(2); // 默认值
                                    message.setBelongSubgroup(belongSubgroup);
                                    // The source's final children are its current list minus each
                                    // chosen conversation, matched by equals. For example, [A,B,C]
                                    // with chosen [B] leaves [A,C]; a chosen entry not in the list
                                    // is ignored.
                                    List<GatherConversationBean> tempList = new ArrayList<>();
                                    if (oldGather.getConversationList() != null && oldGather.getConversationList().size() > 0) {
                                        tempList.addAll(oldGather.getConversationList());
                                    }
                                    for (GatherConversationBean childGroupBean : choosedList) {
                                        tempList.remove(childGroupBean);
                                    }
                                    message.setFinalRealChildList(tempList);

                                    // The target fields describe the new gather, whose final
                                    // children are exactly the chosen list because it was created
                                    // empty.
                                    message.setMoveToGatherId(result.getId());
                                    message.setMoveToGatherName(name);
                                    message.setMoveToGatherFinalRealChildList(choosedList);
                                    message.setMoveToGatherTopStatus(2);
                                    message.setMoveToGatherDoNotDisturb(2);
                                    message.setMoveToGatherBelongSubgroup(belongSubgroup);

                                        // message保存到服务端，供离线消息使用
                                        Message rongCloudMsg2 = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, message);
                                        // The local moves, the event and outGather run only when
                                        // the send succeeds. On error only a toast shows, and the
                                        // empty gather created above already exists locally and on
                                        // the server.
                                        RongIM.getInstance().sendMessage(rongCloudMsg2, null, null, new IRongCallback.ISendMessageCallback() {
                                            @Override
                                            public void onAttached(Message message) {
                                            }

                                            @Override
                                            public void onSuccess(Message message) {
                                                // The source loses the chosen conversations (flag
                                                // false) and the new gather gains them (flag true),
                                                // both before the event is posted.
                                                DataCenter.instance().updateGatherChild(PrefManager.getUserMessage().getId(), oldGatherId, choosedList, false);
                                                DataCenter.instance().updateGatherChild(PrefManager.getUserMessage().getId(), result.getId(), choosedList, true);
                                                // 刷新收纳组界面
                                                RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(5, null, oldGatherId, choosedList, false, result.getId(), false, belongSubgroup));

                                                List<ServerSessionBean> deleteIds = new ArrayList<>();
                                                for (GatherConversationBean deleteBean : choosedList) {
                                                    deleteIds.add(new ServerSessionBean(deleteBean.conversationId, deleteBean.getConversationType().equals("group")? 1:2));
                                                }
                                                // Passes the source id, the target id and the
                                                // sessions, typed 1 or 2 as above.
                                                GatherAndConversationOperateUtil.outGather(oldGatherId, result.getId(), deleteIds);

                                                baseDialog.dismiss();
                                                ToastUtil.showToast("创建并加入成功");
                                                getParentActivity().closeActivity();
                                            }

                                            @Override
                                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                                ToastUtil.showToast("加入收纳组失败，请稍候重试！");
                                            }
                                        });
                                }

                                @Override
                                protected void onFail(Throwable e) {
                                    super.onFail(e);
                                }
                        });
                }
            }
        });
        baseDialog.show();
    }

    /**
     * Each row shows a gather name. On click it adds the chosen conversations to that gather, or
     * moves them there from oldGatherId.
     */
    private class GatherAdapter extends BaseQuickAdapter<ConversationGather, BaseViewHolder> {

        public GatherAdapter(List<ConversationGather> data) {
            super(R.layout.view_gather_list_item, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, ConversationGather gatherBean) {
            holder.setText(R.id.tv_gather_name, gatherBean.getGatherName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item comes from the holder's current position less the header count, not
                    // from the bound gatherBean. For example, adapter position 3 with one header
                    // gives index 2 in showDataList.
                    final ConversationGather gather = getItem(holder.getAdapterPosition() - getHeaderLayoutCount());
                    if (StringUtils.isEmpty(oldGatherId)) {
                        // 添加多选的会话到当前选取的收纳组
                        GatherMessage message = GatherMessage.obtain(gather.getGatherId());
                        message.setOperateType(3);
                        message.setOperateChildList(choosedList);
                        message.setGatherName(gather.getGatherName());
                        message.setTopStatus(gather.getIsTop() ? 1 : 2);
                        message.setDoNotDisturb(2); // 默认值
                        message.setBelongSubgroup(belongSubgroup);
                        // The final children are the gather's current list plus each chosen
                        // conversation not already in it, so [A,B] with chosen [B,C] gives
                        // [A,B,C].
                        List<GatherConversationBean> tempList = new ArrayList<>();
                        if (gather.getConversationList() != null && gather.getConversationList().size() > 0) {
                            tempList.addAll(gather.getConversationList());
                        }
                        for (GatherConversationBean childGroupBean : choosedList) {
                            if (!tempList.contains(childGroupBean)) {
                                tempList.add(childGroupBean);
                            }
                        }
                        message.setFinalRealChildList(tempList);
                            // message保存到服务端，供离线消息使用
                            Message rongCloudMsg = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, message);
                            // The local store, the event and joinInGather run only after a
                            // successful send. On failure a toast is the only effect.
                            RongIM.getInstance().sendMessage(rongCloudMsg, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {
                                    DataCenter.instance().updateGatherChild(PrefManager.getUserMessage().getId(), gather.getGatherId(), choosedList, true);

                                    // 刷新收纳组界面
                                    RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(3, null, gather.getGatherId(), choosedList, false, "", false, belongSubgroup));

                                    List<ServerSessionBean> idList = new ArrayList<>();
                                    for (GatherConversationBean childGroupBean : choosedList) {
                                        idList.add(new ServerSessionBean(childGroupBean.conversationId, childGroupBean.getConversationType().equals("group")? 1:2));
                                    }
                                    GatherAndConversationOperateUtil.joinInGather(gather.getGatherId(), idList);

                                    ToastUtil.showToast("已加入" + gather.getGatherName());
                                    // Row clicks end with finish() and the dialog paths with
                                    // closeActivity(); both come after the local state has been
                                    // updated.
                                    getParentActivity().finish();
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    ToastUtil.showToast("加入收纳组失败，请稍候重试！");
                                }
                            });
                    } else {
                        // 选中的会话从原收纳组移入当前选取的收纳组
                        ConversationGather oldGather = DataCenter.instance().getGatherById(oldGatherId);
                        // The source list drops the chosen conversations exactly as in the
                        // dialog's move path, and the target list is the union built below.
                        GatherMessage message = GatherMessage.obtain(oldGatherId);
                        message.setOperateType(5);
                        message.setOperateChildList(choosedList);
                        message.setGatherName(oldGather.getGatherName());
                        message.setTopStatus(oldGather.getIsTop() ? 1 : 2);
                        message.setDoNotDisturb(2); // 默认值
                        message.setBelongSubgroup(belongSubgroup);
                        List<GatherConversationBean> tempList = new ArrayList<>();
                        if (oldGather.getConversationList() != null && oldGather.getConversationList().size() > 0) {
                            tempList.addAll(oldGather.getConversationList());
                        }
                        for (GatherConversationBean childGroupBean : choosedList) {
                            tempList.remove(childGroupBean);
                        }
                        message.setFinalRealChildList(tempList);

                        message.setMoveToGatherId(gather.getGatherId());
                        message.setMoveToGatherName(gather.getGatherName());
                        // Unlike the dialog's move path, the target's top status here follows its
                        // own getIsTop value.
                        message.setMoveToGatherTopStatus(gather.getIsTop() ? 1 : 2);
                        message.setMoveToGatherDoNotDisturb(2);
                        message.setMoveToGatherBelongSubgroup(belongSubgroup);
                        // The target's final children are its current list plus any chosen
                        // conversation not yet present, with the same contains check as add mode.
                        List<GatherConversationBean> tempList2 = new ArrayList<>();
                        if (gather.getConversationList() != null && gather.getConversationList().size() > 0) {
                            tempList2.addAll(gather.getConversationList());
                        }
                        for (GatherConversationBean childGroupBean : choosedList) {
                            if (!tempList2.contains(childGroupBean)) {
                                tempList2.add(childGroupBean);
                            }
                        }
                        message.setMoveToGatherFinalRealChildList(tempList2);

                            // message保存到服务端，供离线消息使用
                            Message rongCloudMsg2 = Message.obtain(PrefManager.getUserMessage().getId(), Conversation.ConversationType.PRIVATE, message);
                            RongIM.getInstance().sendMessage(rongCloudMsg2, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {
                                    // The order matches the dialog's move path: source updated
                                    // with flag false, then target with flag true, then the event
                                    // and outGather.
                                    DataCenter.instance().updateGatherChild(PrefManager.getUserMessage().getId(), oldGatherId, choosedList, false);
                                    DataCenter.instance().updateGatherChild(PrefManager.getUserMessage().getId(), gather.getGatherId(), choosedList, true);
                                    // 刷新收纳组界面
                                    RongContext.getInstance().getEventBus().post(new Event.UpdateGatherUnit(5, null, oldGatherId, choosedList, false, gather.getGatherId(), false, belongSubgroup));
                                    List<ServerSessionBean> deleteIds = new ArrayList<>();
                                    for (GatherConversationBean deleteBean : choosedList) {
                                        deleteIds.add(new ServerSessionBean(deleteBean.conversationId, deleteBean.getConversationType().equals("group")? 1:2));
                                    }
                                    GatherAndConversationOperateUtil.outGather(oldGatherId, gather.getGatherId(), deleteIds);
                                    ToastUtil.showToast("已加入" + gather.getGatherName());
                                    getParentActivity().finish();
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    ToastUtil.showToast("加入收纳组失败，请稍候重试！");
                                }
                            });
                    }
                }
            });
        }
    }

}

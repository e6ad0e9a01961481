/*
 * Lets the user search local contacts, pick chat-group members, and then either open a private
 * chat or create a group. Each non-blank keystroke in the search bar queries DataCenter. Tapping a
 * result updates choosedInfoEntityList and refreshes the confirm button. The account-id list from
 * the arguments is handed to the search adapter and to the chosen-list dialog, and this fragment
 * only reads its size after their callbacks. With two or more ids, creation runs in order: server
 * request, then local save of group info and member rows, then either opening the conversation or
 * setting a result for the caller, and finally finishing the activity.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.create_group;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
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
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentContactMemberSearchBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.SearchContactAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.StructureChooseNameAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.RongIMGroupOption;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.util.TipMessageUtils;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedUsersOrGroupsUtil;
import com.im.base.RongIM;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;

import greendao.bean.ZuZhiGroupCanAddCorpBean;
import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import util.ConstantUtil;
import util.LogUtil;
import util.StringUtils;
import util.toast.ToastUtil;

public class CreateGroupSearchContactMemberFragment extends BaseFragment
{
    /**
     * Argument key for a boolean read with a default of true, so a caller that omits it gets the
     * conversation opened here rather than a result intent.
     */
    public static String IN_GROUP_CONVERSATION_WHEN_CREATED = "inGroupConversationWhenCreated";
    /**
     * Argument key for the ArrayList<String> of preselected account ids, which replaces the empty
     * default list in initView.
     */
    public static final String SELECT_MEMBER_LIST = "selectMemberList";

    /**
     * Argument key for the Serializable RongIMGroupOption whose type drives the search scope, the
     * button colours and the saved group info.
     */
    public static final String GROUP_OPTION = "groupOption";

    private final String TAG = CreateGroupSearchContactMemberFragment.class.getSimpleName();
    private FragmentContactMemberSearchBinding binding;
    /**
     * Read once when the fragment is constructed; its id, nickname and insider flag are used for
     * searching, naming and saving.
     */
    private UserMessage userMessage = PrefManager.getUserMessage();
    private StructureChooseNameAdapter chooseNameAdapter = null;
    private SearchContactAdapter searchContactAdapter;
    private ArrayList<String> selectMemberList = new ArrayList<>();
    private EditText query;
    private ImageView clearSearch;

    private InputMethodManager inputMethodManager;
    private TextView cancel;
    private RongIMGroupOption groupOption;
    /**
     * Created only when group creation starts, and dismissed on failure in createGroup or before
     * navigating in sendMessageToGroup.
     */
    private ProgressSubscriber.CustomProgressDialog progressDialog;
    private Handler mHandler;
    /**
     * Display details for the selected accounts, kept in step with selections by the adapter click
     * handler and shown by setTvChooseName.
     */
    private ArrayList<ChoosedInfoEntity> choosedInfoEntityList = new ArrayList<>();
    private boolean isInGroupConversationWhenCreated;

    @Override
    protected void initData()
    {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container)
    {
        // The binding and arguments are set up only on the first call, so a recreated view reuses
        // the same binding and selection. getArguments() must not be null here.
        if (binding == null)
        {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_member_search, container, false);
            selectMemberList = getArguments().getStringArrayList(SELECT_MEMBER_LIST);
            groupOption = (RongIMGroupOption) getArguments().getSerializable(GROUP_OPTION);
            isInGroupConversationWhenCreated = getArguments().getBoolean(IN_GROUP_CONVERSATION_WHEN_CREATED, true);
            initMyView();
        }
        return binding;
    }

    /**
     * Keeps the caller's list reference without copying it, so later taps add entries to and
     * remove entries from the caller's list.
     */
    public void setChoosedInfoEntityList(ArrayList<ChoosedInfoEntity> choosedInfos)
    {
        choosedInfoEntityList = choosedInfos;
    }

    private void initMyView()
    {
        query = (EditText) binding.layoutSearchBar.findViewById(R.id.query);
        clearSearch = (ImageView) binding.layoutSearchBar.findViewById(R.id.search_clear);
        cancel = (TextView) binding.layoutSearchBar.findViewById(R.id.tv_cancel);

        query.addTextChangedListener(textWatcher);
        query.setFocusable(true);
        query.setFocusableInTouchMode(true);
        query.requestFocus();
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
            }
        });
        // Must be set before any listener or the delayed runnable can call hideSoftKeyboard or
        // showSoftInput.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before leaving, so it does not stay over the previous
                // screen.
                hideSoftKeyboard();
                onBackPressed();
            }
        });

        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single selected member opens a private chat instead of creating a group. The
                // activity result is NEW_CHAT when the chat is opened here, or NEW_GROUP with the
                // target's details when the caller opens it.
                if (selectMemberList.size() == 1)
                {
                    LogUtil.e(TAG, "建群时2个人直接进入聊天");
                    EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(selectMemberList.get(0));
                    // If the one selected account has no local user info, the tap does nothing and
                    // the activity stays open.
                    if (userInfo == null) {
                        return;
                    }
                    if (isInGroupConversationWhenCreated)
                    {
                        // The last argument is 1 when the user is not a ZuZhi user and 0 when they
                        // are.
                        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, userInfo.getAccountId(), userInfo.getFullName(),!userInfo.isZuZhiUser() ? 1 : 0);
                        getParentActivity().setResult(ConstantUtil.NEW_CHAT);
                    }
                    else
                    {
                        Intent intent = new Intent();
                        intent.putExtra("targetId", userInfo.getAccountId());
                        intent.putExtra("targetName", userInfo.getFullName());
                        intent.putExtra("lastTwoLaterName", userInfo.getNickName());
                        intent.putExtra("avatar", userInfo.getAvatar());
                        intent.putExtra("isGroup", false);
                        getParentActivity().setResult(ConstantUtil.NEW_GROUP, intent);
                    }
                    // Runs after both branches, so choosing one member always closes the activity
                    // once the user info is found.
                    getParentActivity().finish();
                }
                else if (selectMemberList.size() == 0)
                {
                    ToastUtil.showToast("请选择群成员");
                }
                else
                {
                    // Clicks are disabled so a second tap cannot send a duplicate create request.
                    // Only createGroup's failure path turns clicks back on.
                    binding.btnOk.setClickable(false);
                    // The dialog cannot be cancelled, which keeps the user on this screen until
                    // the request succeeds or fails.
                    progressDialog = new ProgressSubscriber.CustomProgressDialog(getContext());
                    progressDialog.setMessage("正在创建群…");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    createGroup();
                }
            }

        });

        binding.tvChooseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShowChooesdDialog();
            }
        });

        binding.layoutChooseUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShowChooesdDialog();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvSearchList.setLayoutManager(linearLayoutManager);
        searchContactAdapter = new SearchContactAdapter(getContext(), false, "CreateGroup", selectMemberList);
        binding.rvSearchList.setAdapter(searchContactAdapter);
        searchContactAdapter.setItemClickListener(new SearchContactAdapter.HandleOnclickListener() {
            @Override
            public void onViewClick(int position, EaseUserInfo userBean) {
                // contains and remove depend on ChoosedInfoEntity equality to match this new
                // entity with the one added earlier for the same user.
                ChoosedInfoEntity info = new ChoosedInfoEntity(false, userBean.getAccountId(), userBean.getFullName(), userBean.getNickName(), userBean.getAvatar());
                // The adapter has already set isSelected for the tapped user, so true means the
                // user was just added.
                if (userBean.isSelected())//添加
                {
                    if (!choosedInfoEntityList.contains(info))
                    {
                        choosedInfoEntityList.add(info);
                    }
                } else //删除
                {
                    choosedInfoEntityList.remove(info);
                }
                // Clearing the query resets the search box after each pick. The resulting empty
                // text only hides the clear icon and does not run a new search.
                if (query.getText().toString().length() > 0)
                    query.getText().clear();
                setOkButton();
            }

        });

        // Returning false hides the keyboard on any touch while still letting the list scroll and
        // handle clicks.
        binding.rvSearchList.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                hideSoftKeyboard();
                return false;
            }
        });

        // Sets the button's label and state from the preselected ids before the user does
        // anything.
        setOkButton();
        mHandler = new Handler();
        // Showing the keyboard 300 ms later gives the view time to attach. onDestroyView removes
        // this runnable if the view goes away first.
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                //弹出键盘
                inputMethodManager.showSoftInput(query, 0);
            }
        }, 300);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimming means whitespace-only input neither searches nor shows the clear icon.
            String str = s.toString().trim();
            if (str.length() != 0) {
                analysisData(str);
            }
            clearSearch.setVisibility(str.length() == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Searches full names with a single key. The scope code passed on is 0 for group type 0; for
     * other types it is 5 when the user's insider flag is 1 and 7 otherwise. For example, type 3
     * with insider 2 gives 7. Only type 0 passes the corp ids from the option; all other types
     * pass null.
     */
    private void analysisData(String queryValue) {
        List<String> keys = new ArrayList<>();
        List<String> canAddCorpId = null;
        keys.add(queryValue);
        if (groupOption.getType() == 0)
        {
            canAddCorpId = new ArrayList<>();
            for (ZuZhiGroupCanAddCorpBean corpBean : groupOption.getCorpIdList()) {
                canAddCorpId.add(corpBean.getCorpId());
            }
        }
        List<EaseUserInfo> easeUserInfos = DataCenter.instance().getEaseUsersInfoBySearchFullName(keys
                , groupOption.getType() == 0 ? 0 : userMessage.getInsider() == 1 ? 5 : 7, canAddCorpId, userMessage.getId(), false);

        // For an empty result, the results area is hidden and the no-data message is shown with
        // the query inserted and passed through ToSBC.
        if (easeUserInfos.size() == 0) {
            binding.layoutSearchView.setVisibility(View.GONE);
            binding.tvNoSearchData.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), queryValue)));
            binding.layoutNoSearchData.setVisibility(View.VISIBLE);
        } else {
            for (EaseUserInfo easeUserInfo : easeUserInfos) {
                // Each hit is marked selected if its id is in the selection list, and the current
                // user's own entry is marked in-group.
                easeUserInfo.setSelected(selectMemberList.contains(easeUserInfo.getAccountId()));
                easeUserInfo.setInGroup(userMessage.getId().equals(easeUserInfo.getAccountId()));
            }
            searchContactAdapter.setMemberList(easeUserInfos);
            binding.layoutSearchView.setVisibility(View.VISIBLE);
            binding.layoutNoSearchData.setVisibility(View.GONE);
        }
    }

    /**
     * The label shows the count out of 3000, so five selected ids give "(5/3000)". Clicks and the
     * triangle icon are enabled only when at least one id is selected.
     */
    private void setOkButton()
    {
        binding.btnOk.setClickable(selectMemberList.size() != 0);
        binding.imgSanJiao.setVisibility(selectMemberList.size() > 0 ? View.VISIBLE : View.GONE);
        binding.btnOk.setText("创建" + "(" + selectMemberList.size() + "/3000)");
        binding.tvChoosedSize.setText(selectMemberList.size() + "人");
        // Group types below 10 use one pair of background drawables and types 10 and above use
        // another. Within each pair, the choice depends on whether anything is selected.
        if(groupOption.getType() < 10)
            binding.btnOk.setBackgroundResource(selectMemberList.size() > 0 ? R.drawable.shape_solid_3e7eff_radius_4dp : R.drawable.shape_solid_9ebeff_radius_4dp);
        else
            binding.btnOk.setBackgroundResource(selectMemberList.size() > 0 ? R.drawable.shape_color_36d18e_radius_4dp : R.drawable.shape_color_50_36d18e_radius_4dp);
        setTvChooseName();
    }

    /**
     * Visibility follows the size of the id list, but the names come from choosedInfoEntityList,
     * so the two lists need to agree for the text to match the count.
     */
    private void setTvChooseName()
    {
        if (selectMemberList.size() > 0) {
            binding.tvCanChooseNum.setVisibility(View.GONE);
            binding.tvChooseName.setVisibility(View.VISIBLE);
            binding.tvChooseName.setText(ChoosedUsersOrGroupsUtil.ChoosedFullNameAsString(choosedInfoEntityList));
        } else {
            binding.tvCanChooseNum.setVisibility(View.VISIBLE);
            binding.tvChooseName.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when nothing is selected. The dialog gets an empty group-id list, so only the
     * account-removal callback does any work.
     */
    private void toShowChooesdDialog()
    {
        if (selectMemberList.size() > 0) {
            ChoosedUsersOrGroupsUtil choosedUsersOrGroupsUtil = new ChoosedUsersOrGroupsUtil(selectMemberList, new ArrayList<String>(), choosedInfoEntityList, new ChoosedUsersOrGroupsUtil.RemoveIdListener() {
                @Override
                public void removeAccountId(ArrayList<String> removeIds) {
                    // Each removed id is unticked in the adapter before the button and name text
                    // are refreshed.
                    if (removeIds.size() > 0) {
                        for (String id : removeIds) {
                            searchContactAdapter.setItemUnChoosed(id);
                        }
                        setOkButton();
                    }
                }

                @Override
                public void removeGroupId(ArrayList<String> removeIds) {

                }
            });
            choosedUsersOrGroupsUtil.showDialog(getContext());
        }
    }

    /**
     * 创建群
     */
    private void createGroup()
    {
        // The option object is the request body, so the name and member list must be set on it
        // before the call.
        groupOption.setName(getGroupName());
        groupOption.setGroupMembers(selectMemberList);
        RetrofitHandler.getService(GroupManageInterface.class).createChatGroup(groupOption)
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> data) {
                        super.onSuccess(data);
                        // The response data is used as the new group id and its ctime as both
                        // timestamps in the saved group info.
                        sendMessageToGroup(data.getData(), data.getCtime());
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        super.onFail(ex);
                        // On failure, the dialog is dismissed and the button works again, so the
                        // user can retry with the same selection.
                        progressDialog.dismiss();
                        binding.btnOk.setClickable(true);
                    }
                });
    }

    private String getGroupName()
    {
        // The name is the user's nickname followed by at most two member full names. For example,
        // nickname "A" with members X, Y and Z gives "A、X、Y". A used account without locally
        // stored user info is left out of the name.
        String googName = "" + userMessage.getNickName();
        // Only the first two list entries are looked up when there are more than two, and every
        // entry is looked up otherwise.
        if(selectMemberList.size() > 2)
        {
            for (int i = 0; i < 2; i++)
            {
                EaseUserInfo info = DataCenter.instance().getUserInfoByAccountId(selectMemberList.get(i));
                if (info != null)
                    googName += "、" + info.getFullName();
            }
        }
        else
        {
            for (String accountId : selectMemberList)
            {
                EaseUserInfo info = DataCenter.instance().getUserInfoByAccountId(accountId);
                if (info != null)
                    googName += "、" + info.getFullName();
            }
        }
        return googName;
    }

    /**
     * Runs after the server creates the group. It sends the creation tip message, then writes the
     * group and its members locally so the conversation can be shown without another fetch.
     */
    private void sendMessageToGroup(String groupId, long ctime)
    {
        TipMessageUtils.sendCreateMessage(userMessage, groupId);
        // The current user's id is removed before the member rows are built, so those rows leave
        // that id out.
        selectMemberList.remove(userMessage.getId());
        // The member count is the option's member list size plus one plus its admin count. For
        // example, three members and no admins give 4.
        GroupInfo groupInfo = new GroupInfo(null, groupId, groupOption.getName(), groupOption.getCorpId(), groupOption.getCorpName(), groupOption.getDeptId(), groupOption.getType(), groupOption.getOnlyOwnerManage(), groupOption.getOnlyOwnerAtAll(), groupOption.getOnlyOwnerUpdate(), groupOption.getFreshViewHistory(), groupOption.getUserLimit(), groupOption.getOwner(), groupOption.getCreator(), groupOption.getComment(), groupOption.getCreator(), (groupOption.getGroupMembers() == null ? 0 : groupOption.getGroupMembers().size()) + 1 + (groupOption.getGroupAdmins() == null ? 0 : groupOption.getGroupAdmins().size()), groupId + "and" + groupOption.getCreator(), false, ctime, ctime);
        List<GroupAccount> groupAccounts = new ArrayList<>();
        for (String accountId : selectMemberList)
        {
            // Each member row uses code 3 and a key made of the group id followed by the account
            // id.
            groupAccounts.add(new GroupAccount(null, groupId, groupOption.getCorpId(), 3, accountId, groupId + accountId, 0, 0L));
        }
        // The owner gets one extra row with code 1, built the same way as the member rows.
        groupAccounts.add(new GroupAccount(null, groupId, groupOption.getCorpId(), 1, groupOption.getOwner(), groupId + groupOption.getOwner(), 0, 0L));
        // Member rows are saved before the group info.
        DataCenter.instance().saveGroupAccount(groupAccounts, false, groupId);
        DataCenter.instance().saveGroupInfo(groupInfo);

        // The progress dialog is dismissed before navigating away, so it is not left showing when
        // the activity finishes.
        progressDialog.dismiss();

        if (isInGroupConversationWhenCreated)
        {
            // The group type is passed as the last argument here, while the private chat earlier
            // passes a 1/0 flag in that position.
            RongIM.getInstance().startConversation(getContext(), Conversation.ConversationType.GROUP, groupId, groupOption.getName(), groupOption.getType());
        }
        else
        {
            Intent intent = new Intent();
            intent.putExtra("targetId", groupId);
            intent.putExtra("targetName", groupOption.getName());
            intent.putExtra("isGroup", true);
            getParentActivity().setResult(ConstantUtil.NEW_GROUP, intent);
        }
        getActivity().finish();
    }

    /**
     * Does nothing when the window's soft input mode is the hidden state or when no view has
     * focus, since the hide call needs a focused window token.
     */
    protected void hideSoftKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (mHandler != null)
        {
            // Removes the pending show-keyboard runnable so it cannot run after the view has been
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        hideSoftKeyboard();
    }

}

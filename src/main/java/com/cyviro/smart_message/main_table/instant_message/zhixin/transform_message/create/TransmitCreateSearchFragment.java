/*
 * Lets the user pick contacts through a text search, then either forward messages to them or start
 * a new chat. The caller's arguments set the starting selection lists, the mode flag, the payload
 * to forward and the group settings. The same list and map objects are handed to the search
 * adapter, the name dialogs and the confirm handler, so they all share one selection state. Each
 * keystroke filters local contacts. In the create-chat mode, confirming either returns a single
 * user or creates a group over the network, stores it locally, updates its avatar and returns the
 * new group id. In the other mode, confirming passes the selection to MessageTransmit and finishes
 * on success.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.create;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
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
import com.cyviro.smart_message.databinding.FragmentContactMemberSearchBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.StructureChooseNameAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.RongIMGroupOption;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.MessageTransmitStatusListener;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitBaseFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.adapter.TransmitCreateSearchContactAdapter;
import com.cyviro.smart_message.server_interface.easeui.RongIMGroupInterface;
import com.cyviro.smart_message.util.ChooseMemberUtils;
import com.cyviro.smart_message.util.GroupUtils;
import com.cyviro.smart_message.util.TipMessageUtils;
import com.cyviro.smart_message.widget.MessageTransmit;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringUtils;
import util.toast.ToastUtil;

public class TransmitCreateSearchFragment extends TransmitBaseFragment {
    private final String TAG = TransmitCreateSearchFragment.class.getSimpleName();
    private FragmentContactMemberSearchBinding binding;
    /**
     * Argument key for the RongIMGroupOption that createGroup fills in and sends when several
     * members are chosen.
     */
    public final static String GROUP_OPTION="groupOption";
    public final static String SELECT_GROUP = "select_group";
    //判断来源
    public final static String OUTSIDE_RESOURCE = "outside_resource";
    //来自外界的转发表情、图片、消息等消息
    public final static String OUTSIDE_RESOURCE_MAP = "outside_resource_map";

    private TransmitCreateSearchContactAdapter searchContactAdapter;
    private EditText query;
    private ImageView clearSearch;
    private StructureChooseNameAdapter chooseNameAdapter = null;
    private List<Message> message;
    /**
     * These empty defaults are replaced in initView by the caller's lists, and the same instances
     * are then shared with the adapters and ChooseMemberUtils.
     */
    private ArrayList<String> selectMemberList = new ArrayList<>();
    private ArrayList<String> selectGroupList = new ArrayList<>();
    private Map<String, String> selectChinaName = new HashMap<>();
    /**
     * Only read from the arguments when OUTSIDE_RESOURCE is true; otherwise the message list is
     * the payload instead.
     */
    private Map<String, Object> outsideResourceMap = new HashMap<>();
    private boolean outsideResource;
    /**
     * Read once when the fragment is constructed; its id goes into the contact search and its
     * nickname starts each generated group name.
     */
    private UserMessage userMessage = PrefManager.getUserMessage();
    private TextView cancel;
    private InputMethodManager inputMethodManager;
    private Handler mHandler;
    public static String MESSAGE = "message";
    public static String SELECT_USER = "select_user";
    public static String SELECT_CHINA_NAME = "select_china_name";
    public static String SELECT_TYPE = "select_type";

    private SelectMember selectMember;

    /**
     * 0 selects the create-chat path (count taken from selectChinaName, names line shown); any
     * other value selects the forwarding path, and only the value 1 also swaps the name list for
     * the summary text.
     */
    private int isRadio = 0;
    private ProgressSubscriber.CustomProgressDialog progressDialog;
    private RongIMGroupOption groupOption;



    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is cached, so arguments are read and listeners attached only once per
        // fragment instance even if the view is requested again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                    inflater, R.layout.fragment_contact_member_search, container, false);
            mHandler=new Handler();
            // The caller must supply SELECT_USER, SELECT_GROUP and SELECT_CHINA_NAME; Bundle
            // returns null for a missing key, and later size() calls need these to be non-null.
            selectMemberList = getArguments().getStringArrayList(SELECT_USER);
            selectGroupList = getArguments().getStringArrayList(SELECT_GROUP);
            selectChinaName = (HashMap)getArguments().getSerializable(SELECT_CHINA_NAME);
            isRadio =getArguments().getInt(SELECT_TYPE);
            outsideResource = getArguments().getBoolean(OUTSIDE_RESOURCE,false);
            // Only one payload is loaded, depending on whether the content comes from outside the
            // chat screens.
            if(outsideResource){
                outsideResourceMap = (HashMap)getArguments().getSerializable(OUTSIDE_RESOURCE_MAP);
            }else {
                message = (ArrayList)getArguments().getSerializable(MESSAGE);
            }
            if (isRadio==1) {
                binding.tvChooseResult.setVisibility(View.VISIBLE);
                binding.rvChooseName.setVisibility(View.GONE);
            }
            // Read in both modes, but only used when createGroup runs.
            groupOption=(RongIMGroupOption)getArguments().getSerializable(GROUP_OPTION);
            binding.btnOk.setRadius(0);
            // Must run after the fields above are set, because it builds the adapter from the
            // lists and calls setOkButton, which checks isRadio.
            initMyView();

        }
        return binding;
    }

    @Override
    protected void initData() {

    }

    private void initMyView() {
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
        // Kept in a field so hideSoftKeyboard and the delayed showSoftInput below can both use it.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                onBackPressed();
            }
        });
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRadio==0){
                    // With exactly one person chosen no group is created: result code 114 returns
                    // that account id and the name map, so the caller can open a one-to-one chat.
                    if (selectMemberList.size() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("user", selectMemberList.get(0));
                        intent.putExtra("chinaName", (Serializable) selectChinaName);
                        getParentActivity().setResult(114, intent);
                        getParentActivity().finish();
                    } else {
                        // The button is disabled while the request is in progress so repeated taps
                        // cannot start several group creations; each failure path turns it back
                        // on.
                        binding.btnOk.setEnabled(false);
                        progressDialog=new ProgressSubscriber.CustomProgressDialog(getContext());
                        progressDialog.setMessage("正在创建新聊天…");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        createGroup();
                    }
                }else {
                    if(outsideResource){
                        // Forwarding of outside content. When needNumRecall is set, RESULT_OK
                        // carries transmitNum as the number of chosen names; for example, three
                        // entries in selectChinaName give 3.
                        new MessageTransmit(getContext(), outsideResourceMap, selectMemberList, selectGroupList,selectChinaName, new MessageTransmitStatusListener() {
                            @Override
                            public void success(boolean source, boolean needNumRecall) {
                                if (needNumRecall){
                                    Intent intent = new Intent();
                                    intent.putExtra("transmitNum",selectChinaName.size());
                                    getParentActivity().setResult(Activity.RESULT_OK, intent);
                                }
                                getParentActivity().finish();
                            }
                        });
                    }else {
                        // Forwarding of in-app messages only finishes the activity and sets no
                        // result.
                        new MessageTransmit(getContext(), message, selectMemberList, selectGroupList, selectChinaName,
                                new MessageTransmitStatusListener() {
                                    @Override
                                    public void success(boolean source, boolean needNumRecall) {
                                        getParentActivity().finish();
                                    }
                                });
                    }
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvSearchList.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list and map, so a selection it records is what btnOk and
        // setSureView read.
        searchContactAdapter = new TransmitCreateSearchContactAdapter(selectMemberList, selectChinaName);
        binding.rvSearchList.setAdapter(searchContactAdapter);
        // After each item click, the button text and state are refreshed and the optional
        // SelectMember listener receives the current selections.
        searchContactAdapter.setItemClickListener(new TransmitCreateSearchContactAdapter.HandleOnclickListener() {
            @Override
            public void onViewClick() {
                   setOkButton();
                if (selectMember != null) {
                    selectMember.selectMember(selectMemberList, selectGroupList, selectChinaName);
                }
            }
        });
        // Horizontal list of chosen names, filled by getChinaName; initView hides it when isRadio
        // is 1.
        chooseNameAdapter = new StructureChooseNameAdapter();
        LinearLayoutManager lay=new LinearLayoutManager(getContext());
        lay.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvChooseName.setLayoutManager(lay);
        binding.rvChooseName.setAdapter(chooseNameAdapter);
        // Touching the results hides the keyboard; returning false lets the RecyclerView still
        // scroll and deliver item clicks.
        binding.rvSearchList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();

                return false;
            }
        });
        // Shows the starting state for any selections the caller passed in.
        setOkButton();
        // The keyboard is requested after 300 ms, once the view has been laid out; onDestroyView
        // removes the runnable if it is still pending.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(query,0);
            }
        },300);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text that is only whitespace trims to empty, so both the results view and the
            // empty-state view are hidden.
            String searchContent = s.toString().trim();
            if (searchContent.length() == 0) {
                binding.layoutSearchView.setVisibility(View.GONE);
                binding.layoutNoSearchData.setVisibility(View.GONE);
            } else {
                analysisData(searchContent);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void analysisData(String searchContent) {
        // Queries the local DataCenter with the trimmed text, the current user's id and an empty
        // string.
        List<EaseUserInfo> searchData = DataCenter.instance().getEaseUsersInfoBySearchContent(searchContent,
                userMessage.getId(), "");
        // With no matches, the no-data string is formatted with the search text, run through
        // StringUtils.ToSBC and shown.
        if (searchData.size() == 0) {
            binding.layoutSearchView.setVisibility(View.GONE);
            binding.tvNoSearchData.setText(StringUtils.ToSBC(String.format
                    (getResources().getString(R.string.no_search_data), searchContent)));
            binding.layoutNoSearchData.setVisibility(View.VISIBLE);
        } else {
            // The selected flag is recomputed from selectMemberList on every search, so contacts
            // chosen earlier appear checked in new results.
            for (EaseUserInfo easeUserInfo : searchData) {
                easeUserInfo.setSelected(selectMemberList.contains(easeUserInfo.getAccountId()));
            }
            searchContactAdapter.setMemberList(searchData);
            binding.layoutSearchView.setVisibility(View.VISIBLE);
            binding.layoutNoSearchData.setVisibility(View.GONE);
        }
    }

    private void setOkButton() {
        if (isRadio==0) {
            // This mode counts name entries, not account ids. For example, two names give an
            // enabled "确认(2)", and an empty map gives a disabled "确认(0)".
            binding.btnOk.setEnabled(selectChinaName.size() > 0);
            binding.btnOk.setText("确认" + "(" + selectChinaName.size() + ")");
            setTvChooseName();
        }else {
            setSureView();
        }
    }
    private void setSureView() {
        // The total counts people and groups together. For example, 2 people and 1 group give
        // "确认(3)", and 0 gives plain "确认".
        int size = selectMemberList.size() + selectGroupList.size();
        String result = "";
        StringBuilder stringBuilder = new StringBuilder();
        // The summary always starts with "已选择："; the empty result string in front adds nothing.
        StringBuilder append = stringBuilder.append(result).append("已选择：");
        result = append.toString();
        // For example, 2 people and 1 group produce "已选择：" followed by a colored 2, "个人，", a
        // colored 1 and "个群". If nothing is selected, only the prefix is shown.
        if (selectMemberList.size() > 0) {
            if (selectGroupList.size() > 0) {
                result = result + "<font color='#2c9ae8'>"
                        + selectMemberList.size() + "</font>" + "个人，<font color='#2c9ae8'>"
                        + selectGroupList.size() + "</font>个群";
            } else {
                result = result + "<font color='#2c9ae8'>" + selectMemberList.size() + "</font>" + "个人";
            }
        } else {
            if (selectGroupList.size() > 0) {
                result = result + "<font color='#2c9ae8'>" + selectGroupList.size() + "</font>个群";
            }
        }
        // Html.fromHtml turns the font tags into colored spans around the counts.
        binding.tvChooseResult.setText(Html.fromHtml(result));
        binding.btnOk.setText("确认" + (size > 0 ? "(" + size + ")" : ""));
        // The listener is set again on every refresh; the dialog it opens is built from the
        // current shared selections.
        binding.tvChooseResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getContext()!=null){
                    new ChooseMemberUtils(selectMemberList, selectGroupList, selectChinaName).showDialog(getContext());
                }
            }
        });
    }
    private void getChinaName()
    {
        // The values are copied from the map in its iteration order, and the list is then scrolled
        // to the last entry.
        chooseNameAdapter.setData(new ArrayList<String>(selectChinaName.values()));
        binding.rvChooseName.scrollToPosition(selectChinaName.size()-1);
    }
    private void setTvChooseName()
    {
        binding.tvChooseName.setVisibility(View.VISIBLE);

        // The text is rebuilt from the shared selections each time setOkButton runs in the
        // create-chat mode.
        binding.tvChooseName.setText(new ChooseMemberUtils(selectMemberList, selectGroupList, selectChinaName).getChooseUserStr());
        binding.tvChooseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getContext()!=null){
                    new ChooseMemberUtils(selectMemberList, selectGroupList, selectChinaName).showDialog(getContext());
                }
            }
        });
    }
    /*创建群*/
    private void createGroup()
    {
        // The name and members are written into groupOption before the request, because
        // sendMessageToGroup later reads them back from it.
        groupOption.setName(getGroupName());
        groupOption.setGroupMembers(selectMemberList);
        RetrofitHandler.getService(RongIMGroupInterface.class)
                .createChatGroup(groupOption).subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
            @Override
            public void onSuccess(JsonObjectResult<String> result) {
                super.onSuccess(result);
                // Only the code M0000 counts as success, and then the data field is taken as the
                // new group id.
                if ("M0000".equals(result.getCode())){
                    sendMessageToGroup(result.getData());
                }else {
                    // Any other code shows the server's message and restores the dialog and button
                    // so the user can try again.
                    ToastUtil.showToast(result.getMsg());
                    progressDialog.dismiss();
                    binding.btnOk.setEnabled(true);
                }
            }
            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // A network failure also closes the dialog and re-enables the button.
                progressDialog.dismiss();
                binding.btnOk.setEnabled(true);
            }
        });
    }
    /**
     * Builds the nickname followed by at most two member full names, joined with "、". For example,
     * nickname A with members x, y and z gives "A、X、Y". Each id must resolve to a user in
     * DataCenter, because getFullName is called on the result.
     */
    private String getGroupName()
    {
        String groupName="";
        groupName=groupName+userMessage.getNickName();
        if (selectMemberList.size()>2){
            for (int i=0;i<2;i++)
            {
                groupName=groupName+"、"+ DataCenter.instance().getUserInfoByAccountId(selectMemberList.get(i)).getFullName();
            }
        }else {
            for (String name:selectMemberList)
            {
                groupName=groupName+"、"+DataCenter.instance().getUserInfoByAccountId(name).getFullName();
            }
        }
        return groupName;
    }

    /*创建群以后发送提示信息*/
    private void sendMessageToGroup(String groupId)
    {
        // The creation tip is sent before anything is saved locally.
        TipMessageUtils.sendCreateMessage(userMessage,groupId);

        /*保存数据库*/
        selectMemberList.remove(userMessage.getId());
        // The current user's id has just been removed from selectMemberList, so the member loop
        // below builds rows only for the other chosen accounts.
        String name=groupOption.getName();
        String corpId=groupOption.getCorpId();
        String corpName= PrefManager.getCurrentCompany().getName();
        String deptId=groupOption.getDeptId();
        int type=groupOption.getType();
        int onlyOwnerManage =groupOption.getOnlyOwnerManage();
        int onlyOwnerAtAll=groupOption.getOnlyOwnerAtAll();
        int onlyOwnerUpdate=groupOption.getOnlyOwnerUpdate();
        int freshViewHistory=groupOption.getFreshViewHistory();
        int userLimit=groupOption.getUserLimit();
        String owner=groupOption.getOwner();
        String creator=groupOption.getCreator();
        String commont=groupOption.getComment();
        String groupQRCode=PrefManager.getUserMessage().getId();
        // membersCount is the group members plus one, and adminsCount adds the admins to that. For
        // example, 3 members and no admins give 4 and 4; adminsCount is what GroupInfo receives.
        int membersCount=(groupOption.getGroupMembers()==null?0:groupOption.getGroupMembers().size())+1;
        int adminsCount=(groupOption.getGroupAdmins()==null?0:groupOption.getGroupAdmins().size())+membersCount;

        // Local keys join the group id with an account id; here that account is the current user.
        String groupKey=groupId+PrefManager.getUserMessage().getId();
        GroupInfo mGroupInfo=new GroupInfo(null,groupId,name,corpId,corpName,deptId,type,onlyOwnerManage,onlyOwnerAtAll,
                onlyOwnerUpdate,freshViewHistory,userLimit,owner,creator,commont,groupQRCode,adminsCount,groupKey,false);
        List<GroupAccount> mAccountList=new ArrayList<>();
        // Each remaining member gets a row with the value 3 and a key of groupId plus the account
        // id.
        for (String str:selectMemberList)
        {
            String cKey=groupOption.getCorpId();
            String key=groupId+str;
            GroupAccount mGroupAccount=new GroupAccount(null,groupId,cKey,3,str,key,0,0L);
            mAccountList.add(mGroupAccount);
        }
        String cKey=groupOption.getCorpId();
        String mKey=groupOption.getOwner();
        String idKey=groupId+groupOption.getOwner();
        // The owner is added as a separate row with the value 1, keyed by groupId plus the owner
        // id.
        GroupAccount mGroupAccount=new GroupAccount(null,groupId,cKey,1,mKey,idKey,0,0L);
        mAccountList.add(mGroupAccount);

        // Accounts are saved before the group info, and the avatar update runs after both.
        DataCenter.instance().saveGroupAccount(mAccountList,false,groupId);
        DataCenter.instance().saveGroupInfo(mGroupInfo);
        // On the avatar success callback the dialog closes and result code 108 returns the new
        // group id and name before the activity finishes.
        new GroupUtils().upDateGroupAvatar(groupId, mGroupInfo, new GroupUtils.OnUpdateGroupAvatarStateListener() {
            @Override
            public void onSuccess() {

                progressDialog.dismiss();

                Intent intent = new Intent();
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupName",groupOption.getName());
                getParentActivity().setResult(108, intent);

               getParentActivity().finish();

            }
        });

    }

    protected void hideSoftKeyboard() {
        // The keyboard is hidden only if the window's soft input mode is not
        // SOFT_INPUT_STATE_HIDDEN and some view has focus to supply a window token.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus().getWindowToken(),
                        InputMethodManager.RESULT_SHOWN);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the pending delayed showSoftInput so it cannot run after the view is gone.
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        // The keyboard is hidden after the super call, while the activity window can still be
        // reached.
        hideSoftKeyboard();
    }

    /**
     * Optional listener; when it is null, item clicks only refresh this fragment's button.
     */
    public void setSelectMember(SelectMember selectMember) {
        this.selectMember = selectMember;
    }

    /**
     * Receives the shared selection lists and name map after every click on a search result.
     */
    public interface SelectMember {
        void selectMember(ArrayList<String> selectMemberList, ArrayList<String> selectGroupList, Map<String, String> selectChinaName);
    }
}

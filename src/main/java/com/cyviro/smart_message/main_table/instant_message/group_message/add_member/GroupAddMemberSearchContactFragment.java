/*
 * Searches contacts by full name so the user can pick people to add to an existing group, then
 * sends the additions to the server. The fragment arguments supply the current selection, the
 * existing member ids, the group id and the corp ids allowed in the search, and the locally stored
 * group record supplies the limits and button styling. Typing runs analysisData, which marks each
 * result as in-group or selected before passing the results to SearchContactAdapter. Taps update
 * choosedInfoEntityList and the bottom bar. Confirming checks capacity and posts the request, and
 * on success the new members are saved locally and the activity finishes with the added ids.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.add_member;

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

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentContactMemberSearchBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.SearchContactAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.StructureChooseNameAdapter;
import com.cyviro.smart_message.server_interface.easeui.GroupInterfaceParameters;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedUsersOrGroupsUtil;
import com.im.base.Event;
import com.im.event_bus.EventBus;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import util.ConstantUtil;
import util.StringUtils;
import util.toast.ToastUtil;

/**
 * 添加群成员--搜索联系人
 */

public class GroupAddMemberSearchContactFragment extends BaseFragment {

  /**
   * Argument keys read once in initView; the three list arguments are used without null checks, so
   * the caller must supply them.
   */
  public static final String GROUP_ADD_CORP_LIST = "canAddCorpIds";

  public static final String GROUP_MEMBER_LIST = "groupMemberList";
  public static final String GROUP_LIMIT = "group_limit";
  public static final String GROUP_MEMBER_NUM = "group_member_num";
  public static final String SELECT_MEMBER_LIST = "selectMemberList";
  public static final String GROUP_ID = "groupID";

  private FragmentContactMemberSearchBinding binding;
  private EditText query;
  private TextView cancel;
  private ImageView clearSearch;
  private InputMethodManager inputMethodManager;
  private SearchContactAdapter searchContactAdapter;
  private ProgressSubscriber.CustomProgressDialog progressDialog;

  private final String TAG = GroupAddMemberSearchContactFragment.class.getSimpleName();

  private StructureChooseNameAdapter chooseNameAdapter = null;
  /**
   * Replaced by the argument list in initView; that same list object is handed to
   * SearchContactAdapter, ChoosedUsersOrGroupsUtil and the request body.
   */
  private ArrayList<String> selectMemberList = new ArrayList<>();//个人选择的人员列表
  /**
   * Display details matching selectMemberList; setTvChooseName shows names from here, so the two
   * lists must stay in step.
   */
  private ArrayList<ChoosedInfoEntity> choosedInfoEntityList = new ArrayList<>();
  private String groupId;
  private ArrayList<String> canAddCorpIds;
  /**
   * Ids dropped from the selection just before submitting; set through getNewJoinMember.
   */
  private List<String> newJoinMember = new ArrayList<>();
  /**
   * Existing members; used to flag search results as in-group and to compute remaining capacity
   * for the labels.
   */
  private List<String> groupMemberIds = new ArrayList<>();
  private GroupInfo group;
  /**
   * Only posts the delayed keyboard request; its callbacks are cleared in onDestroy.
   */
  Handler mHandler;

  @Override
  protected void initData() {
  }

  @Override
  public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
    // Inflating and reading arguments only when binding is null means a recreated view reuses the
    // first binding and state instead of re-reading the bundle.
    if (binding == null) {
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_member_search, container, false);
      selectMemberList = getArguments().getStringArrayList(SELECT_MEMBER_LIST);
      groupMemberIds = getArguments().getStringArrayList(GROUP_MEMBER_LIST);
      groupId = getArguments().getString(GROUP_ID);
      canAddCorpIds = getArguments().getStringArrayList(GROUP_ADD_CORP_LIST);
      mHandler = new Handler();
      initMyView();
      // Registration lets onEventMainThread receive group-dismiss events; the guard avoids a
      // second registration, and onDestroy unregisters.
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
    }
    return binding;
  }

  /**
   * Replaces the list reference, so it has effect only if called before results are tapped or the
   * names are shown.
   */
  public void setChoosedInfoEntityList(ArrayList<ChoosedInfoEntity> choosedInfoEntityList) {
    this.choosedInfoEntityList = choosedInfoEntityList;
  }


  /**
   * 初始化页面元素元素
   */
  private void initMyView() {
    // Loaded first because the capacity label, setOkButton, the confirm check and the search sort
    // below all read this record.
    group = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), groupId);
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
        // Clearing fires the text watcher with empty text, which skips the search, so the last
        // results stay on screen.
        query.getText().clear();
      }
    });
    inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideSoftKeyboard();
        onBackPressed();
      }
    });
    // A tap is ignored while the add dialog is still showing; once the request has ended, a new
    // tap goes through.
    RxView.clicks(binding.btnOk).subscribe(new Action1<Void>() {
      @Override
      public void call(Void aVoid) {
        if (progressDialog != null && progressDialog.isShowing()) {
          return;
        }
        // Example: user limit 200, stored member count 198, three selected gives 201 > 200, so the
        // request is refused with both numbers shown.
        if (selectMemberList.size() == 0) {
          ToastUtil.showToast("请选择添加成员");
          return;
        }
        int GroupLimit = group.getUserLimit();
        int GroupMemberNum = group.getGroupMemberCount();
        if ((selectMemberList.size() + GroupMemberNum) > GroupLimit) {
          ToastUtil.showToast("添加失败，群上限为" + GroupLimit+"人,现有群成员"+GroupMemberNum+"人");
          return;
        }
        // A new dialog is made for each submission and kept in the field so the guard above, the
        // request callbacks and onDestroy can dismiss it.
        progressDialog = new ProgressSubscriber.CustomProgressDialog(getContext());
        progressDialog.setMessage("正在添加群成员…");
        progressDialog.setCancelable(true);
        progressDialog.show();
        addMemberIntoGroup();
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
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    binding.rvSearchList.setLayoutManager(manager);
    searchContactAdapter = new SearchContactAdapter(getContext(), false, "GroupAddMember", selectMemberList);
    binding.rvSearchList.setAdapter(searchContactAdapter);

    searchContactAdapter.setItemClickListener(new SearchContactAdapter.HandleOnclickListener() {
      @Override
      public void onViewClick(int position, EaseUserInfo easeUserInfo) {
        // contains and remove rely on ChoosedInfoEntity equality for a freshly built entity; the
        // contains check keeps a tapped person from being listed twice.
        ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(false, easeUserInfo.getAccountId(), easeUserInfo.getFullName(), easeUserInfo.getNickName(), easeUserInfo.getAvatar());
        if (easeUserInfo.isSelected()) {
          if (!choosedInfoEntityList.contains(choosedInfoEntity)) {
            choosedInfoEntityList.add(choosedInfoEntity);
          }
        } else {
          choosedInfoEntityList.remove(choosedInfoEntity);
        }
        // The query is cleared after each pick; the empty text does not trigger a new search.
        if (query.getText().toString().length() > 0) {
          query.getText().clear();
        }
        setOkButton();
      }
    });
    // Returning false hides the keyboard on any touch but still lets the list scroll and receive
    // item clicks.
    binding.rvSearchList.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        hideSoftKeyboard();
        return false;
      }
    });
    // Example: limit 200 with 150 known member ids shows 最多选择50人.
    binding.tvCanChooseNum.setText("最多选择" + (group.getUserLimit() - groupMemberIds.size()) + "人");
    setOkButton();
    // The keyboard is requested 300 ms after setup rather than at once; onDestroy removes the
    // pending runnable.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        inputMethodManager.showSoftInput(query, 0);
      }
    }, 300);
  }

  /**
   * 输入框监听
   */
  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Input is trimmed, so empty or whitespace-only text leaves the previous results and
      // visibility unchanged.
      String value = s.toString().trim();
      if (value.length() > 0) {
        analysisData(value);
      }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };

  /**
   * 按姓名搜索联系人
   */
  private void analysisData(String value) {
    List<String> filterList = new ArrayList<>();
    filterList.add(value);
    // Group type below 10 gives 0; otherwise an insider value of 1 gives 5 and anything else 7,
    // e.g. type 12 with insider 0 gives 7.
    int userSort = group.getGroupType() < 10 ? 0 : (PrefManager.getUserMessage().getInsider() == 1 ? 5 : 7);
    List<EaseUserInfo> searchList = DataCenter.instance().getEaseUsersInfoBySearchFullName(filterList, userSort, canAddCorpIds, PrefManager.getUserMessage().getId(), false);
    if (searchList.size() == 0) {
      binding.layoutSearchView.setVisibility(View.GONE);
      // No matches switches to the empty panel, whose message embeds the query passed through
      // ToSBC.
      binding.tvNoSearchData.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), value)));
      binding.layoutNoSearchData.setVisibility(View.VISIBLE);
    } else {
      for (EaseUserInfo easeUserInfo : searchList) {
        easeUserInfo.setInGroup(groupMemberIds.contains(easeUserInfo.getAccountId()));
        // Existing members and already chosen ids both show as selected, so selections carry
        // across successive searches.
        easeUserInfo.setSelected(groupMemberIds.contains(easeUserInfo.getAccountId()) || selectMemberList.contains(easeUserInfo.getAccountId()));
      }
      searchContactAdapter.setMemberList(searchList);
      binding.layoutSearchView.setVisibility(View.VISIBLE);
      binding.layoutNoSearchData.setVisibility(View.GONE);
    }
  }

  /**
   * 底部数据重置
   */
  private void setOkButton() {
    binding.imgSanJiao.setVisibility(selectMemberList.size() > 0 ? View.VISIBLE : View.GONE);
    // Example: three selected, limit 200, 150 member ids gives 确认(3/50).
    binding.btnOk.setText("确认" + "(" + selectMemberList.size() + "/" + (group.getUserLimit() - groupMemberIds.size()) + ")");
    binding.btnOk.setClickable((selectMemberList.size() > 0));
    binding.tvChoosedSize.setText(selectMemberList.size() + "人");
    // Group type below 10 picks the first drawable pair and other types the second; within a pair,
    // the first drawable is used only when something is selected.
    if (group.getGroupType() < 10) {
      binding.btnOk.setBackgroundResource(selectMemberList.size() > 0 ? R.drawable.shape_solid_3e7eff_radius_4dp : R.drawable.shape_solid_9ebeff_radius_4dp);
    } else {
      binding.btnOk.setBackgroundResource(selectMemberList.size() > 0 ? R.drawable.shape_color_36d18e_radius_4dp : R.drawable.shape_color_50_36d18e_radius_4dp);
    }
    setTvChooseName();
  }

  /**
   * 设置已选择的姓名
   */
  private void setTvChooseName() {
    if (selectMemberList.size() > 0) {
      binding.tvCanChooseNum.setVisibility(View.GONE);
      binding.tvChooseName.setVisibility(View.VISIBLE);
      // Names come from choosedInfoEntityList, not selectMemberList.
      binding.tvChooseName.setText(ChoosedUsersOrGroupsUtil.ChoosedFullNameAsString(choosedInfoEntityList));
    } else {
      binding.tvCanChooseNum.setVisibility(View.VISIBLE);
      binding.tvChooseName.setVisibility(View.GONE);
    }
  }

  private void toShowChooesdDialog() {
    if (selectMemberList.size() > 0) {
      // The dialog is given the selection, an empty group-id list and the entities; for each
      // removed id it unchecks that row in the adapter and then refreshes the bottom bar, while
      // group removals are ignored.
      new ChoosedUsersOrGroupsUtil(selectMemberList, new ArrayList<String>(), choosedInfoEntityList, new ChoosedUsersOrGroupsUtil.RemoveIdListener() {
        @Override
        public void removeAccountId(ArrayList<String> accountIdList) {
          if (accountIdList.size() > 0) {
            for (String accoutId:accountIdList){
              searchContactAdapter.setItemUnChoosed(accoutId);
            }
            setOkButton();
          }
        }

        @Override
        public void removeGroupId(ArrayList<String> accountIdList) {
        }
      }).showDialog(getContext());
    }
  }

  /**
   * 添加成员入群
   */
  private void addMemberIntoGroup() {
    GroupInterfaceParameters.AddUserInfo addUserInfo = new GroupInterfaceParameters.AddUserInfo();
    // Example: selection [a, b] with newJoinMember [b] sends only [a]; if every id is removed, the
    // dialog closes and a toast says they already joined.
    for (String accoutId : newJoinMember) {
      selectMemberList.remove(accoutId);
    }
    if (selectMemberList.size() == 0) {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      ToastUtil.showToast("您选择的成员已经加入了该群");
      return;
    }

    // The same list object is sent here, then placed in the result intent and written locally by
    // sendMessageToGroup.
    addUserInfo.setAccountIds(selectMemberList);
    addUserInfo.setGroupId(groupId);
    addUserInfo.setName(group.getGroupName());
    addUserInfo.setCorpId(PrefManager.getCurrentCompany().getCorpId());
    addUserInfo.setOperationId(PrefManager.getUserMessage().getId());

    RetrofitHandler.getService(GroupManageInterface.class).addMembersToGroup(addUserInfo).subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
      @Override
      public void onSuccess(JsonObjectResult<String> result) {
        super.onSuccess(result);
        progressDialog.dismiss();
        // Only the code M0000 counts as success; any other code shows the server message and
        // leaves the page open with the selection intact.
        if ("M0000".equals(result.getCode())) {
          ToastUtil.showToast("添加群成员成功");
          sendMessageToGroup();
          Intent intent = new Intent();
          intent.putStringArrayListExtra("addMembers", selectMemberList);
          // The caller gets result code GROUP_ADD_MEMBER, with the added ids under "addMembers".
          getParentActivity().setResult(ConstantUtil.GROUP_ADD_MEMBER, intent);
          getParentActivity().finish();
        } else {
          ToastUtil.showToast(result.getMsg());
        }
      }

      @Override
      protected void onFail(Throwable e) {
        super.onFail(e);
        progressDialog.dismiss();
        // Connection and timeout failures show no toast here; the dialog is dismissed in every
        // failure case.
        if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
        } else {
          ToastUtil.showToast("添加群成员失败，请重试");
        }
      }
    });

  }

  /**
   * 将新成员保存到本地,并更新群成员数
   */
  private void sendMessageToGroup() {
    List<GroupAccount> groupAccounts = new ArrayList<>();
    for (String accountId : selectMemberList) {
      // Each row's key is groupId followed by accountId, e.g. group g1 and account u7 give g1u7.
      groupAccounts.add(new GroupAccount(null, groupId, PrefManager.getCurrentCompany().getCorpId(), 3, accountId, groupId + accountId, 0, 0L));
    }
    DataCenter.instance().saveGroupAccount(groupAccounts, false, groupId);
    // The record is read again from storage and its count increased by the number added, e.g. 198
    // + 2 = 200, so later capacity checks use the new total.
    GroupInfo groupInfo = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), groupId);
    if (null != groupInfo) {
      groupInfo.setGroupMemberCount(groupInfo.getGroupMemberCount() + selectMemberList.size());
      DataCenter.instance().saveGroupInfo(groupInfo);
    }
  }

  /**
   * Stores the reference passed in; it must be set before confirming for those ids to be excluded.
   */
  public void getNewJoinMember(List<String> newJoinMember) {
    this.newJoinMember = newJoinMember;
  }

  protected void hideSoftKeyboard() {
    // Skips the call when the window's soft input state is hidden or no view has focus, since the
    // token comes from the focused view.
    if (getParentActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
      if (getParentActivity().getCurrentFocus() != null)
        inputMethodManager.hideSoftInputFromWindow(getParentActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  @Override
  public void onDestroy() {
    // Hides the keyboard, closes any open dialog, drops the delayed keyboard request and
    // unregisters from the event bus before the base teardown.
    hideSoftKeyboard();
    if (null != progressDialog && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    if (null != mHandler) {
      mHandler.removeCallbacksAndMessages(null);
    }
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
  }

  public void onEventMainThread(Event.GroupDismiss groupInfo) {
    // Only a dismissal of this fragment's own group closes the activity; events for other groups
    // are ignored.
    if (groupId.equals(groupInfo.groupId)) {
      getActivity().finish();
      return;
    }
  }

}

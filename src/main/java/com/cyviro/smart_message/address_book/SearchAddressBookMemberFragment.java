/*
 * Lets the user search the address book by full name and pick members, then returns the picked
 * members to the calling activity as a list of AddressBean under the "ADDRESS_BOOK" extra. The
 * bundle arguments fix the search scope (company ids), the ids shown as locked, the starting
 * selection and single or multiple choice. Each text change runs analysisData, which marks
 * already-chosen and locked people before handing the results to SearchContactAdapter. Selection
 * state lives in selectMemberList, whose reference is shared with the adapter and the
 * chosen-members dialog, and in choosedInfoEntityList, which supplies the names shown. setOkButton
 * re-reads the list size and redraws the bottom bar after every change.
 */
package com.cyviro.smart_message.address_book;

import android.app.Activity;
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
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedUsersOrGroupsUtil;
import com.zg.android_utils.bean.AddressBean;

import greendao.bean_dao.EaseUserInfo;
import greendao.transferred.UserInCompanyInfo;
import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import util.toast.ToastUtil;

/**
 * The arguments are read once, in initView, so initView must run before any listener or
 * setOkButton touches the list fields.
 */
public class SearchAddressBookMemberFragment extends BaseFragment {
    private FragmentContactMemberSearchBinding binding;
    //选中的accountID
    private ArrayList<String> selectMemberList;
    //是否单选，默认多选
    private boolean singleChoose;
    private String module;

    /**
     * Read from PrefManager when the fragment instance is created, not when its view is built.
     */
    private UserMessage userMessage = PrefManager.getUserMessage();
    /**
     * CHOOSE_TYPE_MODULE, CAN_NOT_EDIT_ID_LIST, CHOOSE_TYPE_SINGLE, SELECT_MEMBER_LIST and CORP_ID
     * are the argument bundle keys that initView reads.
     */
    public static String CHOOSE_TYPE_MODULE = "CHOOSE_TYPE_MODULE";
    public static String CAN_NOT_EDIT_ID_LIST = "CAN_NOT_EDIT_ID_LIST";
    public static String CHOOSE_TYPE_SINGLE = "CHOOSE_TYPE_SINGLE";
    public static final String SELECT_MEMBER_LIST = "selectMemberList";
    public static String CORP_ID = "CORP_ID";

    private StructureChooseNameAdapter chooseNameAdapter = null;
    /**
     * Starts empty unless setChoosedInfoEntityList swaps in another list; it supplies only the
     * names in tvChooseName and the dialog, while the counts come from selectMemberList.
     */
    private ArrayList<ChoosedInfoEntity> choosedInfoEntityList = new ArrayList<>();
    private List<String> canNotReChooseBooks;
    private List<String> toChooseCorpIds;
    private EditText query;
    private ImageView clearSearch;
    private TextView cancel;
    private Handler mHandler;
    private InputMethodManager inputMethodManager;
    private SearchContactAdapter searchContactAdapter;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup parent) {
        // The null check inflates and reads the arguments only once per fragment instance, so a
        // later call returns the same binding with the listeners already attached.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_member_search, parent, false);
            // getArguments() must be non-null here, so the fragment has to be created with an
            // arguments bundle.
            toChooseCorpIds = getArguments().getStringArrayList(CORP_ID);
            canNotReChooseBooks = getArguments().getStringArrayList(CAN_NOT_EDIT_ID_LIST);
            selectMemberList = getArguments().getStringArrayList(SELECT_MEMBER_LIST);
            // Only these two lists get empty defaults; selectMemberList is used exactly as passed
            // in, and every later size() call depends on it being present.
            if (canNotReChooseBooks == null) {
                canNotReChooseBooks = new ArrayList<>();
            }
            if (toChooseCorpIds == null) {
                toChooseCorpIds = new ArrayList<>();
            }
            singleChoose = getArguments().getBoolean(CHOOSE_TYPE_SINGLE, false);
            module = getArguments().getString(CHOOSE_TYPE_MODULE, "");

            initMyView();
        }
        return binding;
    }

    /**
     * Stores the given list reference itself, so the caller and this fragment then share one list
     * of chosen entries.
     */
    public void setChoosedInfoEntityList(ArrayList<ChoosedInfoEntity> choosedInfoEntityList) {
        this.choosedInfoEntityList = choosedInfoEntityList;
    }

    private void initMyView() {
        query = (EditText) binding.layoutSearchBar.findViewById(R.id.query);
        clearSearch = (ImageView) binding.layoutSearchBar.findViewById(R.id.search_clear);
        cancel = (TextView) binding.layoutSearchBar.findViewById(R.id.tv_cancel);
        query.addTextChangedListener(textWatcher);
        query.setFocusable(true);
        query.setFocusableInTouchMode(true);
        // Focus is requested here and the keyboard is shown later by the delayed runnable at the
        // end of this method.
        query.requestFocus();
        //清空输入框
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query.getText().clear();
            }
        });

        inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        //取消监听
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                // hideSoftKeyboard runs before onBackPressed, while the activity still has a
                // focused view whose window token can be used.
                onBackPressed();
            }
        });

        //单选时隐藏底部
        if (singleChoose) {
            binding.layoutBottom.setVisibility(View.GONE);
        }

        //确定
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check is kept even though setOkButton makes the button unclickable at
                // zero. Here it shows a toast.
                if (selectMemberList.size() == 0) {
                    ToastUtil.showToast("请选择联系人");
                    return;
                }
                // Each selected account id is looked up in DataCenter and turned into one
                // AddressBean, in the same order as selectMemberList.
                List<AddressBean> addressBeans = new ArrayList<>();
                for (String accountId : selectMemberList) {
                    EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(accountId);
                    List<UserInCompanyInfo> userInCompanyInfos = new ArrayList<>();
                    // Company users are added before the getMyPinTaiCorpList entries, so a
                    // matching company-user entry wins in the loop below.
                    if(userInfo.getCompanyUsers()!=null
                            &&userInfo.getCompanyUsers().size()>0) {
                        userInCompanyInfos.addAll(userInfo.getCompanyUsers());
                    }
                    if(userInfo.getMyPinTaiCorpList()!=null
                            &&userInfo.getMyPinTaiCorpList().size()>0) {
                        userInCompanyInfos.addAll(userInfo.getMyPinTaiCorpList());
                    }

                    String companyUserId="";
                    String companyId = "";
                    for (UserInCompanyInfo unitInfo:
                            userInCompanyInfos) {
                        // Takes the first entry whose company id is in toChooseCorpIds; e.g. with
                        // toChooseCorpIds ["A"] and entries for companies B then A, the ids come
                        // from A. If nothing matches, or toChooseCorpIds is empty, both ids stay
                        // "".
                        if(toChooseCorpIds!=null
                                &&toChooseCorpIds.size()>0
                                &&toChooseCorpIds.contains(unitInfo.getCompanyId())){
                            companyUserId = unitInfo.getCompanyUserId();
                            companyId = unitInfo.getCompanyId();
                            break;
                        }
                    }

                    addressBeans.add(
                            new AddressBean(userInfo.getAccountId(),
                                    companyUserId,
                                    userInfo.getFullName(),
                                    companyId,
                                    userInfo.getTelephone(),
                                    userInfo.getAvatar()));
                }

                Intent intent = new Intent();
                intent.putExtra("ADDRESS_BOOK", (ArrayList<AddressBean>)addressBeans);
                // The result goes to the activity returned by getParentActivity, which is then
                // finished, so this fragment is closed as well.
                getParentActivity().setResult(Activity.RESULT_OK, intent);
                getParentActivity().finish();
            }
        });

        binding.tvChooseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toShowChooesdDialog();
            }
        });
        binding.layoutChooseUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toShowChooesdDialog();
            }
        });

        // Vertical list of search hits; the adapter gets the same selectMemberList reference and
        // the single-choice flag.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvSearchList.setLayoutManager(layoutManager);
        //搜索列表顯示
        searchContactAdapter = new SearchContactAdapter(getContext(), singleChoose, module, selectMemberList);
        binding.rvSearchList.setAdapter(searchContactAdapter);
        searchContactAdapter.setItemClickListener(new SearchContactAdapter.HandleOnclickListener() {
            @Override
            public void onViewClick(int position, EaseUserInfo userInfo) {
                // In single-choice mode a click ends the screen right away, using whatever
                // selectMemberList holds at that point; if it is empty the click does nothing.
                if (singleChoose) {
                    if (selectMemberList.size() == 0){
                        return;
                    }
                    List<AddressBean> addressBeans = new ArrayList<>();
                    for (String accountId : selectMemberList) {
                        EaseUserInfo userInfo1 = DataCenter.instance().getUserInfoByAccountId(accountId);
                        String companyUserId="";
                        String companyId = "";
                        // Unlike the OK button, only getCompanyUsers is scanned here, with null
                        // treated as an empty list, and the first entry whose company id is in
                        // toChooseCorpIds supplies the ids.
                        for (UserInCompanyInfo unitInfo:
                                userInfo1.getCompanyUsers() != null ? userInfo1.getCompanyUsers() : new ArrayList<UserInCompanyInfo>()) {
                            if(toChooseCorpIds!=null
                                    &&toChooseCorpIds.size()>0
                                    &&toChooseCorpIds.contains(unitInfo.getCompanyId())){
                                companyUserId = unitInfo.getCompanyUserId();
                                companyId = unitInfo.getCompanyId();
                                break;
                            }
                        }

                        addressBeans.add(
                                new AddressBean(userInfo1.getAccountId(),
                                        companyUserId,
                                        userInfo1.getFullName(),
                                        companyId,
                                        userInfo1.getTelephone(),
                                        userInfo1.getAvatar()));
                    }

                    Intent intent = new Intent();
                    intent.putExtra("ADDRESS_BOOK", (ArrayList<AddressBean>)addressBeans);
                    getParentActivity().setResult(Activity.RESULT_OK, intent);
                    getParentActivity().finish();
                } else {
                    // The entry is rebuilt from the clicked user; whether it is added or removed
                    // follows userInfo.isSelected(), and contains/remove rely on the equality
                    // ChoosedInfoEntity defines.
                    ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(false, userInfo.getAccountId(), userInfo.getFullName(), userInfo.getNickName(), userInfo.getAvatar());
                    if (userInfo.isSelected()) {
                        // The contains check keeps a second click on a selected user from adding a
                        // duplicate name.
                        if (!choosedInfoEntityList.contains(choosedInfoEntity)) {
                            choosedInfoEntityList.add(choosedInfoEntity);
                        }
                    } else {
                        choosedInfoEntityList.remove(choosedInfoEntity);
                    }
                    // Redraws the count, button state and name line after each toggle.
                    setOkButton();
                }
            }
        });

        // Returning false lets the list still scroll and handle clicks after the keyboard is
        // hidden.
        binding.rvSearchList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                return false;
            }
        });

        // Called once at setup so the bar matches the selection passed in through the arguments.
        setOkButton();

        // Kept in a field so onDestroyView can cancel the pending keyboard runnable.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // 300毫秒後顯示輸入法
                inputMethodManager.showSoftInput(query, 0);
            }
        }, 300);
    }

    @Override
    protected void initData() {

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // This method is called to notify you that, within <code>s</code>,
        // the <code>count</code> characters beginning at <code>start</code>
        // have just replaced old text that had length <code>before</code>.
        // It is an error to attempt to make changes to <code>s</code> from
        // this callback.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only input counts as empty, which hides both the results and the no-data
            // view instead of searching.
            String searchName = s.toString().trim();
            if (searchName.length() == 0) {
                binding.layoutSearchView.setVisibility(View.GONE);
                binding.layoutNoSearchData.setVisibility(View.GONE);
            } else {
                // A new search runs on every changed character, not only after typing stops.
                analysisData(searchName);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Queries DataCenter by full name for the typed text, shows the no-data text or the results,
     * and presets each hit's flags before the adapter gets the list.
     */
    private void analysisData(String name) {
        List<String> fullNameList = new ArrayList<>();
        fullNameList.add(name);
        //模糊搜索,转到集合
        List<EaseUserInfo> userInfos = null;
        // With no company ids the search is passed null, so it is not limited to any company;
        // otherwise the id list is passed.
        if (toChooseCorpIds == null || toChooseCorpIds.size() == 0) {
            userInfos = DataCenter.instance().getEaseUsersInfoBySearchFullName(fullNameList, 8, null, "", false);
        } else {
            userInfos = DataCenter.instance().getEaseUsersInfoBySearchFullName(fullNameList, 8, toChooseCorpIds, "", false);
        }
        if (userInfos.size() == 0) {
            binding.layoutSearchView.setVisibility(View.GONE);
            // The no-data message is the no_search_data string formatted with the typed name, then
            // passed through StringUtils.ToSBC.
            binding.tvNoSearchData.setText(StringUtils.ToSBC(String.format(getResources().getString(R.string.no_search_data), name)));
            binding.layoutNoSearchData.setVisibility(View.VISIBLE);
        } else {
            //搜索的结果人员如果有已被选择的，则选中
            for (EaseUserInfo userInfo : userInfos) {
                // Chosen ids show as selected and editable (inGroup false); locked ids show as
                // selected with inGroup true. The locked check runs second, so an id in both lists
                // ends with inGroup true.
                if (selectMemberList.contains(userInfo.getAccountId())) {
                    userInfo.setInGroup(false);
                    userInfo.setSelected(true);
                }
                if (canNotReChooseBooks.contains(userInfo.getAccountId())) {
                    userInfo.setInGroup(true);
                    userInfo.setSelected(true);
                }
            }
            searchContactAdapter.setMemberList(userInfos);
            binding.layoutSearchView.setVisibility(View.VISIBLE);
            binding.layoutNoSearchData.setVisibility(View.GONE);
        }
    }

    private void setOkButton() {
        //确定按钮是否可以被点击
        binding.btnOk.setClickable((selectMemberList.size() == 0) ? false : true);

        //有已选人员时显示三角图标
        binding.imgSanJiao.setVisibility((selectMemberList.size() > 0) ? View.VISIBLE : View.GONE);
        //确定按钮文字的改变
        binding.btnOk.setText("确认（" + selectMemberList.size() + ")");
        //人数的显示
        binding.tvChoosedSize.setText(selectMemberList.size() + "人");
        //确认按钮的背景颜色
        binding.btnOk.setBackgroundResource(selectMemberList.size() > 0 ? R.drawable.shape_solid_3e7eff_radius_4dp : R.drawable.shape_solid_9ebeff_radius_4dp);
        //已选名字的列表
        if (selectMemberList.size() > 0) {
            // Visibility follows selectMemberList but the text comes from choosedInfoEntityList,
            // so the two lists must be kept in step.
            binding.tvChooseName.setVisibility(View.VISIBLE);
            binding.tvChooseName.setText(ChoosedUsersOrGroupsUtil.ChoosedFullNameAsString(choosedInfoEntityList));
        } else {
            binding.tvChooseName.setVisibility(View.GONE);
        }
    }

    //显示已选人员弹窗
    private void toShowChooesdDialog() {
        // The dialog opens only when something is chosen; it gets an empty group-id list, so only
        // people can be removed.
        if (selectMemberList.size() > 0) {
            new ChoosedUsersOrGroupsUtil(selectMemberList, new ArrayList<String>(), choosedInfoEntityList, new ChoosedUsersOrGroupsUtil.RemoveIdListener() {
                @Override
                public void removeAccountId(ArrayList<String> removeAccountIdList) {
                    // Each removed id is unchecked in the adapter before setOkButton redraws the
                    // bar; an empty removal list changes nothing.
                    if (removeAccountIdList.size() > 0) {
                        for (String accountId : removeAccountIdList) {
                            searchContactAdapter.setItemUnChoosed(accountId);
                        }
                        setOkButton();
                    }
                }

                // Left empty because this screen passes no group ids to the dialog.
                @Override
                public void removeGroupId(ArrayList<String> removeGroupIdList) {

                }
            }).showDialog(getContext());
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the delayed showSoftInput call so it cannot run after the view is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        // Runs after super.onDestroyView, and needs the activity's focused view to still exist for
        // its window token.
        hideSoftKeyboard();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Skips hiding only when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN
        // exactly; it relies on inputMethodManager, which initMyView assigns.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // With no focused view there is no window token to pass, so nothing is hidden.
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity()
                                .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}

/*
 * Lets the user pick one or several group chats as forwarding targets, spread over two ViewPager
 * pages, a ZuZhiGroupView and a WaiXieGroupView, which are handed the same selectGroup and
 * chinaName lists. initView reads the arguments once and wires the title, search box, pages and
 * buttons, and the first onResume later loads the groups and splits them between the two pages. In
 * single selection a tap on a group starts sending at once. In multiple selection each change
 * refreshes the bottom bar through setSureView, and sending starts from the OK button. Every send
 * goes through toShowMessageTransmitDialog, which hands either the outside resource map or the
 * message list to MessageTransmit.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.FragmentGroupListWithNoSearchBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.group_list.WaiXieGroupView;
import com.cyviro.smart_message.main_table.instant_message.group_message.group_list.ZuZhiGroupView;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedUsersOrGroupsUtil;
import com.cyviro.smart_message.widget.MessageTransmit;
import com.im.base.Event;
import com.im.event_bus.EventBus;

import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransmitGroupListFragment extends TransmitBaseFragment implements View.OnClickListener {

    /**
     * Bundle keys under which the caller passes the selection mode, the preselected ids, the
     * content to forward and the conversation it came from; initView reads each of them.
     */
    public static String SELECT_TYPE = "select_type";
    public static String SELECT_USER = "select_user";
    public static String SELECT_GROUP = "select_group";
    public static String MESSAGE = "message";
    public static final String FROM_TARGET_ID = "transmitMessageFromTargetId";
    public static final String FROM_TARGET_NAME = "transmitMessageFromTargetName";
    public static final String FROM_CONVERSATION_TYPE = "transmitMessageFromConversationType";
    public static final String IS_HE_BING_SEND_TYPE = "isHeBingSendType";
    public static final String OUTSIDE_RESOURCE = "outside_resource";
    public static final String OUTSIDE_RESOURCE_MAP = "outside_resource_map";

    /**
     * When true, outsideResourceMap is what gets forwarded and message stays null; when false, the
     * message list is read instead.
     */
    private boolean outsideResource;
    private Map<String, Object> outsideResourceMap = new HashMap<>();
    private FragmentGroupListWithNoSearchBinding binding = null;
    /**
     * The code treats any non-zero value as multiple selection.
     */
    private int isRadio;//0是单选。1，是多选
    private List<View> viewList = new ArrayList<>();
    private ZuZhiGroupView zuZhiGroupView;
    private WaiXieGroupView waiXieGroupView;
    private List<GroupInfo> groupList = new ArrayList<>();
    /**
     * initView replaces these empty lists with the argument lists, and the same list objects are
     * handed to the group views and to ChoosedUsersOrGroupsUtil; setSureView counts from them.
     */
    private ArrayList<String> selectUser = new ArrayList<>();
    private ArrayList<String> selectGroup = new ArrayList<>();
    /**
     * Display entries for the chosen users and groups; setSureView renders them into tvChooseName,
     * and their count is returned as transmitNum.
     */
    private ArrayList<ChoosedInfoEntity> chinaName = new ArrayList<>();
    private LinearLayout searchButtonView;
    private LinearLayout searchView;
    private ImageView clearSearch;
    private EditText query;
    /**
     * 0 is the ZuZhi page and 1 the WaiXie page; onPageSelected keeps it in step.
     */
    private int currentIndex = 0;
    private List<Message> message;
    /**
     * Makes onResume load the group list only once per fragment instance.
     */
    private boolean isFirstResume = true;
    private String transmitMessageFromTargetId;
    private String transmitMessageFromTargetName;
    private String transmitMessageFromConversationType;
    private boolean isHeBingSendType;

    @Override
    protected void initData() {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept across view recreation, so argument parsing, listener wiring and
        // EventBus registration happen once per instance, and later calls only return the existing
        // binding.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_list_with_no_search, container, false);
            // If SELECT_TYPE is missing, getInt yields 0, which means single selection.
            isRadio = getArguments().getInt(SELECT_TYPE);
            selectUser = getArguments().getStringArrayList(SELECT_USER);
            selectGroup = getArguments().getStringArrayList(SELECT_GROUP);
            outsideResource = getArguments().getBoolean(OUTSIDE_RESOURCE, false);
            if (outsideResource) {
                outsideResourceMap = (HashMap<String, Object>) getArguments().getSerializable(OUTSIDE_RESOURCE_MAP);
            } else {
                message = (ArrayList<Message>) getArguments().getSerializable(MESSAGE);
            }
            transmitMessageFromTargetId = getArguments().getString(FROM_TARGET_ID, null);
            transmitMessageFromTargetName = getArguments().getString(FROM_TARGET_NAME, null);
            transmitMessageFromConversationType = getArguments().getString(FROM_CONVERSATION_TYPE, null);
            isHeBingSendType = getArguments().getBoolean(IS_HE_BING_SEND_TYPE, false);
            // Single selection gets one title and no bottom bar; multiple selection shows the bar
            // and fills it at once with the preselected counts.
            binding.layoutTitle.tvTitleName.setText(isRadio == 0 ? "选择一个群" : "选择群聊");
            if (isRadio != 0) {
                binding.layoutBottom.setVisibility(View.VISIBLE);
                setSureView();
            }
            binding.layoutTitle.layoutBtnBack.setOnClickListener(this);
            binding.layoutChooseUnit.setOnClickListener(this);
            binding.tvChooseName.setOnClickListener(this);
            binding.btnOk.setOnClickListener(this);
            binding.btnZuZhi.setOnClickListener(this);
            // The ZuZhi tab starts selected to match the ViewPager's first page.
            binding.btnZuZhi.setSelected(true);
            binding.btnWaiXie.setOnClickListener(this);
            searchButtonView = binding.layoutSearchView.findViewById(R.id.layout_button);
            searchView = binding.layoutSearchView.findViewById(R.id.layout_search);
            query = binding.layoutSearchView.findViewById(R.id.query);
            clearSearch = binding.layoutSearchView.findViewById(R.id.search_clear);
            // Clearing the text fires onTextChanged, which hides this button and runs an empty
            // search on both pages.
            clearSearch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    query.getText().clear();
                }
            });
            // Swaps the collapsed search button for the input field and opens the soft keyboard on
            // it.
            searchButtonView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    searchButtonView.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    query.requestFocus();
                    getParentActivity().getInputMethodManager().showSoftInput(query, 0);
                }
            });
            // The order of adding to viewList fixes the page positions, so this view is page 0.
            // Its signalGroup passes false, so a deleted conversation only unchecks that one
            // group.
            zuZhiGroupView = new ZuZhiGroupView(getContext(), isRadio, selectGroup, chinaName, new ZuZhiGroupView.GroupChooseListenerChildView() {
                @Override
                public void moreGroupChoose() {
                    setSureView();
                }

                @Override
                public void signalGroup() {
                    toShowMessageTransmitDialog(false);
                }

                @Override
                public void onListMoveListener() {
                    getParentActivity().hideKeyboard();
                }
            });
            viewList.add(zuZhiGroupView);
            // Unlike the ZuZhi view, this one also gets selectUser. Its signalGroup passes true,
            // which makes a deleteConversation callback empty selectGroup and chinaName.
            waiXieGroupView = new WaiXieGroupView(getContext(), isRadio, selectUser, selectGroup, chinaName, new WaiXieGroupView.GroupChooseListenerChildView() {
                @Override
                public void moreGroupChoose() {
                    setSureView();
                }

                @Override
                public void signalGroup() {
                    toShowMessageTransmitDialog(true);
                }

                @Override
                public void onListMoveListener() {
                    getParentActivity().hideKeyboard();
                }
            });
            viewList.add(waiXieGroupView);
            query.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    // The clear button follows the raw text, while both pages filter on the
                    // trimmed text; for example, two spaces show the button but search for an
                    // empty string.
                    clearSearch.setVisibility(text.toString().length() <= 0 ? View.GONE : View.VISIBLE);
                    String allNameOrGroupName = text.toString().trim();
                    zuZhiGroupView.toSearchData(allNameOrGroupName);
                    waiXieGroupView.toSearchData(allNameOrGroupName);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            binding.viewPager.setAdapter(new MyPagerAdapter(viewList));
            binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Keeps currentIndex and both tab buttons in step whether the page changed by
                    // a swipe or by setCurrentItem from onClick.
                    currentIndex = position;
                    binding.btnZuZhi.setSelected(currentIndex == 0);
                    binding.btnWaiXie.setSelected(currentIndex == 1);
                    getParentActivity().hideKeyboard();
                }
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Registered once here and unregistered in onDestroy; this registration is what
            // delivers the group avatar refreshes to onEventMainThread.
            EventBus.getDefault().register(this);
        }
        return binding;
    }

    /**
     * Only replaces the field. The group views keep the list they were built with, while
     * setSureView and later dialogs use the new one.
     */
    public void setChoosedInfoEntityList(ArrayList<ChoosedInfoEntity> chinName){
        chinaName = chinName;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_choose_unit:
            case R.id.tv_choose_name: {//多选下，用户在查看主操作区域已选用户
                // The chosen-items dialog opens only when at least one user or group is selected.
                // Both the unit layout and the name text lead here.
                if (selectUser.size() + selectGroup.size() > 0) {
                    new ChoosedUsersOrGroupsUtil(selectUser, selectGroup, chinaName, new ChoosedUsersOrGroupsUtil.RemoveIdListener() {
                        @Override
                        public void removeAccountId(ArrayList<String> selectAccountIds) {
                            // Nothing is refreshed when the callback gets an empty list.
                            if (selectAccountIds.size() > 0) {
                                setSureView();
                            }
                        }

                        @Override
                        public void removeGroupId(ArrayList<String> selectTribeIds) {
                            if (selectTribeIds.size() > 0) {
                                // Each removed id is unchecked on both pages so that neither still
                                // shows it checked, and only then is the bar recounted.
                                for (String groupId : selectTribeIds) {
                                    if (zuZhiGroupView != null)
                                        zuZhiGroupView.setUnChoosed(groupId);
                                    if (waiXieGroupView != null)
                                        waiXieGroupView.setUnChoosed(groupId);
                                }
                                setSureView();
                            }
                        }
                    }, true).showDialog(getContext());
                }
            }
            break;
            case R.id.layout_btn_back:
                onBackPressed();
                break;
            case R.id.btn_ok://多选下，有已选
                toShowMessageTransmitDialog(false);
                break;
            case R.id.btn_zu_zhi:
                // Tapping the tab of the page already shown does nothing; otherwise setCurrentItem
                // triggers onPageSelected, which updates currentIndex and the tab states.
                if (currentIndex == 0) return;
                binding.viewPager.setCurrentItem(0);
                break;
            case R.id.btn_wai_xie:
                if (currentIndex == 1) return;
                binding.viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Shows the fixed view list as pages; isViewFromObject compares by identity because
     * instantiateItem returns the page view itself as its key.
     */
    private class MyPagerAdapter extends PagerAdapter {

        private List<View> viewLists;

        private MyPagerAdapter(List<View> lists) {
            this.viewLists = lists;
        }


        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(viewLists.get(position));
            return viewLists.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the container but stays in the list, so the same instance is added
            // back when the page returns.
            container.removeView(viewLists.get(position));
        }
    }

    /**
     * Builds a MessageTransmit over the current selections. outsideResource decides whether it
     * forwards outsideResourceMap or the message list, and isSendGG only changes how a
     * deleteConversation callback is handled.
     */
    private void toShowMessageTransmitDialog(boolean isSendGG) {
        if (outsideResource) {
            new MessageTransmit(this, transmitMessageFromTargetId, transmitMessageFromTargetName, transmitMessageFromConversationType, outsideResourceMap, selectUser, selectGroup, chinaName, isHeBingSendType, new MessageTransmitStatusListener() {
                @Override
                public void success(boolean isBatch, boolean contentIsEmpty) {
                    // With contentIsEmpty, the result also carries transmitNum; for example, three
                    // chinaName entries give transmitNum 3.
                    if (contentIsEmpty) {
                        Intent intent = new Intent();
                        intent.putExtra("transmitNum", chinaName.size());//获取已选择的好友和群个数
                        getParentActivity().setResult(Activity.RESULT_OK, intent);
                    } else {
                        getParentActivity().setResult(Activity.RESULT_OK);
                    }
                    // Both outcomes set RESULT_OK before the host activity finishes.
                    getParentActivity().finish();
                }

                @Override
                public void deleteConversation(boolean isTribeId, String groupOrUserId) {
                    // On the WaiXie path selectGroup and chinaName are emptied outright without a
                    // recount. Otherwise a group id is unchecked on both pages, and setSureView
                    // recounts in every case.
                    if (isSendGG) {
                        selectGroup.clear();
                        chinaName.clear();
                    } else {
                        if (isTribeId) {
                            if (zuZhiGroupView != null)
                                zuZhiGroupView.setUnChoosed(groupOrUserId);
                            if (waiXieGroupView != null)
                                waiXieGroupView.setUnChoosed(groupOrUserId);
                        }
                        setSureView();
                    }
                }
            });
        } else {
            new MessageTransmit(this, transmitMessageFromTargetId, transmitMessageFromTargetName, transmitMessageFromConversationType, message, selectUser, selectGroup, chinaName, isHeBingSendType, new MessageTransmitStatusListener() {
                @Override
                public void success(boolean isBatch, boolean contentIsEmpty) {
                    // The message path finishes the activity without setting a result.
                    getParentActivity().finish();
                }

                @Override
                public void deleteConversation(boolean isTribeId, String groupOrUserId) {
                    // Handled the same way as in the outside-resource branch.
                    if (isSendGG) {
                        selectGroup.clear();
                        chinaName.clear();
                    } else {
                        if (isTribeId) {
                            if (zuZhiGroupView != null)
                                zuZhiGroupView.setUnChoosed(groupOrUserId);
                            if (waiXieGroupView != null)
                                waiXieGroupView.setUnChoosed(groupOrUserId);
                        }
                        setSureView();
                    }
                }
            });
        }
    }

    private void setSureView() {
        // Example: with 2 users and 1 group, the button reads 发送(3/9), tvChoosedSize reads 2人，1个群,
        // and tvCanChooseNum is hidden.
        int count = selectGroup.size() + selectUser.size();
        // At zero, the OK button stops taking clicks and tvCanChooseNum takes the place of the
        // counts.
        binding.btnOk.setClickable(count != 0);
        binding.imgSanJiao.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.btnOk.setText("发送" + "(" + count + "/9)");
        binding.tvChoosedSize.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.tvCanChooseNum.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        // A part is left out when its count is 0, and the separator appears only when both parts
        // are present; for example, 0 users and 2 groups give 2个群.
        binding.tvChoosedSize.setText((selectUser.size() > 0 ? selectUser.size() + "人" : "") + (selectGroup.size() > 0 ? (selectUser.size() > 0 ? "，" : "") + selectGroup.size() + "个群" : ""));
        binding.btnOk.setBackgroundResource(count > 0 ? R.drawable.shape_solid_3e7eff_radius_4dp : R.drawable.shape_solid_9ebeff_radius_4dp);
        if (count > 0) {
            binding.tvChooseName.setVisibility(View.VISIBLE);
            binding.tvChooseName.setText(ChoosedUsersOrGroupsUtil.ChoosedFullNameAsString(chinaName));
        } else {
            binding.tvChooseName.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading happens once, 300 ms after the first resume, on a Handler bound to the thread
        // that runs onResume.
        if (isFirstResume) {
            isFirstResume = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the groups of the user stored in PrefManager. A null or empty result
                    // still passes empty lists to both pages.
                    groupList = DataCenter.instance().getGroupList(PrefManager.getUserMessage().getId(), false);
                    List<GroupInfo> zuZhiGroups = new ArrayList<>();
                    List<GroupInfo> waiXieGroups = new ArrayList<>();
                    if (groupList != null && groupList.size() > 0) {
                        for (GroupInfo groupInfo : groupList) {
                            // Groups whose type is below 10 go to the ZuZhi page, and all others
                            // go to the WaiXie page.
                            if (groupInfo.getGroupType() < 10) {
                                zuZhiGroups.add(groupInfo);
                            } else {
                                waiXieGroups.add(groupInfo);
                            }
                        }
                    }
                    zuZhiGroupView.setData(zuZhiGroups);
                    waiXieGroupView.setData(waiXieGroups);
                }
            }, 300);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in initView.
        EventBus.getDefault().unregister(this);
    }

    //刷新群头像
    public void onEventMainThread(Event.GroupAvatarRefresh tribeAvatar) {
        // Both pages get the group id; nothing here checks which page holds that group.
        zuZhiGroupView.updateAvatar(tribeAvatar.tribeAvatarBean.getGroupId());
        waiXieGroupView.updateAvatar(tribeAvatar.tribeAvatarBean.getGroupId());
    }
}

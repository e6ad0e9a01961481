/*
 * Lets the user pick contacts, groups or organisation members, then either creates a new group
 * chat or forwards messages or an outside resource to the chosen targets. Setup runs once, in
 * initView: it reads the caller's selection and payload from the arguments, then builds an index
 * list from a contact adapter plus header rows that open group, structure and search
 * sub-fragments. When isRadio is zero, confirming with one member returns that member to the
 * activity with result 114. Confirming with more members creates a group over the network, stores
 * GroupInfo and GroupAccount rows, refreshes the avatar and returns result 108 with the new group
 * id. In any other mode, confirming hands the selection to MessageTransmit. The three selection
 * fields are passed to each sub-fragment in a bundle and replaced by its callback, then pushed
 * back into the contact adapter, the confirm button and the optional DialogueSelectListener.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.create;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.FragmentChooseMemberToGroupBinding;
import com.cyviro.smart_message.databinding.ItemDirectoryMenuItemBinding;
import com.cyviro.smart_message.databinding.ItemSelectMemberBinding;
import com.cyviro.smart_message.main_table.instant_message.group_message.adapter.StructureChooseNameAdapter;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.RongIMGroupOption;
import com.cyviro.smart_message.main_table.instant_message.zhixin.bean.DirectoryTopEntity;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.MessageTransmitStatusListener;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitBaseFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitGroupListFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.adapter.TransmitCreateChatContactAdapter;
import com.cyviro.smart_message.server_interface.easeui.RongIMGroupInterface;
import com.cyviro.smart_message.util.ChooseMemberUtils;
import com.cyviro.smart_message.util.GroupUtils;
import com.cyviro.smart_message.util.TipMessageUtils;
import com.cyviro.smart_message.widget.MessageTransmit;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.index_sticky_view.adapter.IndexHeaderFooterAdapter;
import com.zg.android_utils.index_sticky_view.listener.OnItemClickListener;
import com.zg.android_utils.util_common.ImageUtils;
import com.zg.android_utils.util_common.QueckClickUtil;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Message;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringUtils;
import util.toast.ToastUtil;

/**
 * 功能：群聊-创建群聊
 */
public class TransmitCreateChatFragment extends TransmitBaseFragment implements View.OnClickListener {
    /**
     * Inflated only on the first initView call, so a later call (for example after a sub-fragment
     * is popped) returns the existing view with its selection intact instead of rebuilding it.
     */
    private FragmentChooseMemberToGroupBinding binding = null;
    private TransmitCreateChatContactAdapter createChatContactAdapter = null;
    private StructureChooseNameAdapter chooseNameAdapter = null;
    /**
     * Read once when the fragment is built; its id is used as the owner, creator and own-account
     * key, and its nickname starts the generated group name.
     */
    private UserMessage userMessage = PrefManager.getUserMessage();
    /**
     * Filled with defaults by setGroupOption, handed to the structure and search sub-fragments,
     * and sent by createGroup, which also reads it back in sendMessageToGroup.
     */
    private RongIMGroupOption groupOption = new RongIMGroupOption();
    private List<EaseUserInfo> allContactList = new ArrayList<>();
    /**
     * Argument and bundle keys shared with the sub-fragments; SELECT_TYPE carries the value stored
     * in isRadio.
     */
    public static String MESSAGE = "message";
    private List<Message> message;
    public static String SELECT_USER = "select_user";
    public static String SELECT_GROUP = "select_group";
    public static String SELECT_CHINA_NAME = "select_china_name";
    public static String SELECT_TYPE = "select_type";
    /**
     * Zero selects the chat-creation mode with the name row and member-count button; any other
     * value selects the forward mode with the result summary text.
     */
    private int isRadio = 0;
    /**
     * These three fields are replaced by the arguments in initView and later by sub-fragment
     * callbacks. The caller must supply each key, because Bundle getters return null for a missing
     * one.
     */
    private ArrayList<String> selectMemberList = new ArrayList<>();
    private ArrayList<String> selectGroupList = new ArrayList<>();
    private Map<String, String> selectChinaName = new HashMap<>();//成员中文名
    private IndexHeaderFooterAdapter<EaseUserInfo> mMenuCreaterAdapter;
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuGroupAdapter;
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuStructureAdapter;
    private IndexHeaderFooterAdapter<DirectoryTopEntity> mMenuSearchAdapter;
    //外部资源转发到智信
    public static final String OUTSIDE_RESOURCE = "outside_resource";
    /**
     * Decides which payload is read in initView and forwarded in onClick: outsideResourceMap when
     * true, the message list when false.
     */
    private boolean outsideResource;
    public static final String OUTSIDE_RESOURCE_MAP = "outside_resource_map";
    private Map<String, Object> outsideResourceMap = new HashMap<>();
    /**
     * Optional. When set, it receives the current selection after every sub-fragment callback, and
     * also on back press in forward mode.
     */
    private DialogueSelectListener dialogueSelectListener;
    /**
     * Created only on the multi-member create path. It is dismissed on a network failure, on a
     * non-success response code, or once the group avatar update succeeds.
     */
    private ProgressSubscriber.CustomProgressDialog progressDialog;

    /**
     * Nothing to load here; all state comes from the arguments read in initView.
     */
    @Override
    protected void initData() {
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The arguments are read only inside this guard, so a reused binding keeps the selection
        // changed by callbacks rather than resetting it to the original arguments.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_member_to_group, null, false);
            selectMemberList = getArguments().getStringArrayList(SELECT_USER);
            selectGroupList = getArguments().getStringArrayList(SELECT_GROUP);
            selectChinaName = (HashMap<String, String>) getArguments().getSerializable(SELECT_CHINA_NAME);
            isRadio = getArguments().getInt(SELECT_TYPE);
            outsideResource = getArguments().getBoolean(OUTSIDE_RESOURCE, false);
            // Only one payload is read; the other keeps its field default (an empty map, or a null
            // message list). Both are still put into every sub-fragment bundle.
            if (outsideResource) {
                outsideResourceMap = (Map<String, Object>) getArguments().getSerializable(OUTSIDE_RESOURCE_MAP);
            } else {
                message = (List<Message>) getArguments().getSerializable(MESSAGE);
            }
            // Both branches load the same contact list for the current user. Forward mode also
            // shows the summary text and hides the horizontal name row.
            if (isRadio == 0) {
                allContactList = DataCenter.instance().getAllEaseUsers(userMessage.getId(), "");
            } else {
                binding.tvChooseResult.setVisibility(View.VISIBLE);
                binding.rvChooseName.setVisibility(View.GONE);
                allContactList = DataCenter.instance().getAllEaseUsers(userMessage.getId(), "");
            }
            binding.btnOk.setRadius(0);
            // Must run after the arguments are read, because the adapters and header rows it
            // builds depend on isRadio and on the selection lists.
            initView();
        }
        return binding;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_btn_back:
                // In forward mode, going back reports the current selection so the host can keep
                // it; creation mode leaves without reporting.
                if (isRadio != 0) {
                    if (dialogueSelectListener != null) {
                        dialogueSelectListener.dialogueSelect(selectMemberList, selectGroupList, selectChinaName);
                    }
                }
                onBackPressed();
                break;
            case R.id.btn_ok:
                if (isRadio == 0) {
                    // With exactly one member, no group is created. For example, a selection of
                    // ["u1"] returns "u1" and the whole name map to the activity under result code
                    // 114.
                    if (selectMemberList.size() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("user", selectMemberList.get(0));
                        intent.putExtra("chinaName", (Serializable) selectChinaName);
                        getParentActivity().setResult(114, intent);
                        getParentActivity().finish();
                    } else {
                        // Disabling the button stops a second create request while one is in
                        // flight; the failure paths in createGroup enable it again.
                        binding.btnOk.setEnabled(false);
                        progressDialog = new ProgressSubscriber.CustomProgressDialog(getContext());
                        progressDialog.setMessage("正在创建新聊天…");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        createGroup();
                    }
                } else {
                    // Forwarding is delegated to MessageTransmit with the current selection; its
                    // status callback decides how the activity ends.
                    if (outsideResource) {
                        new MessageTransmit(getContext(), outsideResourceMap, selectMemberList, selectGroupList, selectChinaName, new MessageTransmitStatusListener() {
                            @Override
                            public void success(boolean success, boolean needRecall) {
                                // When a recall is needed, the result carries transmitNum, the
                                // number of entries in selectChinaName. With three entries, for
                                // example, transmitNum is 3; otherwise a plain RESULT_OK is set.
                                if (needRecall) {
                                    Intent intent = new Intent();
                                    intent.putExtra("transmitNum", selectChinaName.size());
                                    getParentActivity().setResult(Activity.RESULT_OK, intent);
                                } else {
                                    getParentActivity().setResult(Activity.RESULT_OK);
                                }
                                getParentActivity().finish();
                            }
                        });
                    } else {
                        new MessageTransmit(getContext(), message, selectMemberList, selectGroupList, selectChinaName, new MessageTransmitStatusListener() {
                            @Override
                            public void success(boolean success, boolean needRecall) {
                                // For ordinary messages both callback flags are ignored, and the
                                // activity finishes without setting a result here.
                                getParentActivity().finish();
                            }
                        });
                    }

                }
                break;
        }
    }

    /**
     * Builds the whole picker. The contact adapter is set first, then header adapters are added in
     * this order: initiator or group, structure, search. Finally the defaults and the button state
     * are applied.
     */
    private void initView() {
        binding.layoutTitle.tvTitleName.setText(R.string.choose_connect);
        binding.layoutTitle.layoutBtnBack.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        // The name row adapter exists only in creation mode, so getChinaName can be called only in
        // that mode.
        if (isRadio == 0) {
            //中文名字布局
            chooseNameAdapter = new StructureChooseNameAdapter();
            LinearLayoutManager lay = new LinearLayoutManager(getContext());
            lay.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.rvChooseName.setLayoutManager(lay);
            binding.rvChooseName.setAdapter(chooseNameAdapter);
        }
        //联系人
        createChatContactAdapter = new TransmitCreateChatContactAdapter(allContactList, selectMemberList, selectChinaName);
        createChatContactAdapter.setIsRadio(isRadio);
        binding.indexStickyView.setAdapter(createChatContactAdapter);
        createChatContactAdapter.setItemClick(new TransmitCreateChatContactAdapter.ItemClick() {
            @Override
            public void itemClick() {
                setOkButton();
            }
        });
        //发起人或群
        if (isRadio == 0) {
            starFriendView();
        } else {
            myGroupView();
        }
        //组织结构
        myStructureView();
        //搜索
        mySearchView();

        // setGroupOption runs after selectMemberList has been taken from the arguments, so the
        // default member list is the caller's selection. setOkButton runs last so the button
        // starts with the initial count.
        setGroupOption();
        setOkButton();

    }

    /**
     * Header with a single row for the current user, looked up by the id stored in PrefManager; no
     * click listener is attached, so the row only displays.
     */
    private void starFriendView() {
        List<EaseUserInfo> meMessage = new ArrayList<>();
        meMessage.add(DataCenter.instance().getUserInfoByAccountId(PrefManager.getUserMessage().getId()));
        //我自己：发起人
        mMenuCreaterAdapter = new IndexHeaderFooterAdapter<EaseUserInfo>(null, "发起人", meMessage) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemSelectMemberBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_select_member, parent, false);
                return new MemberViewHolder(itemBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, EaseUserInfo itemData) {
                MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
                memberViewHolder.itemBinding.tvChinaName.setText(itemData.getFullName());
                // The radio background is always the un-choosable drawable, so the initiator shows
                // as fixed whatever the selection holds.
                memberViewHolder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_unchoose_able);
                getUserAvatar(itemData.getAccountId(), memberViewHolder.itemBinding.memberAvatar.ivAvatar);
                memberViewHolder.itemBinding.bottomLine.setVisibility(View.GONE);
            }
        };
        binding.indexStickyView.addIndexHeaderAdapter(mMenuCreaterAdapter);
    }

    /**
     * Chooses an avatar source in this order: default worker image for an unknown account, a
     * cached local file, the user's avatar URL, then the string key "zhixin_" plus the account id.
     * Each Glide path falls back to an image drawn from the nickname at size 12 if loading fails.
     */
    private void getUserAvatar(String userName, ImageView imageView) {
        EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(userName);
        if (easeUserInfo == null) {
            imageView.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        } else {
            String userId = easeUserInfo.getAccountId();
            // For account id "u1" this points to ZhiXin/source/avatar/u1/user_u1 under external
            // storage; the file is used only if it exists.
            File dir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userId + "/user_" + userId);
            if (dir.exists()) {
                // The update index becomes the Glide signature, so a new index makes Glide treat
                // the file as a new image instead of serving the old cached one.
                String index = DataCenter.instance().getUserAvatarUpDataIndex(userId);
                Glide.with(App.getContext())
                        .load(dir)
                        .signature(new StringSignature(index))
                        .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(easeUserInfo.getNickName(), 12)))
                        .into(imageView);
            } else {
                if (!StringUtils.isEmpty(easeUserInfo.getAvatar())) {
                    Glide.with(App.getContext())
                            .load(easeUserInfo.getAvatar())
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(easeUserInfo.getNickName(), 12)))
                            .into(imageView);
                    // After requesting the URL into the view, the same account id and URL are also
                    // passed to TribeAvatarUtil.
                    TribeAvatarUtil.getInstance().loadUserAvatar(easeUserInfo.getAccountId(), easeUserInfo.getAvatar());
                } else {
                    Glide.with(App.getContext())
                            .load("zhixin_" + easeUserInfo.getAccountId())
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(easeUserInfo.getNickName(), 12)))
                            .into(imageView);
                }
            }
        }
    }

    /**
     * Holds the member item binding for the initiator row built in starFriendView.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {
        ItemSelectMemberBinding itemBinding;

        private MemberViewHolder(ItemSelectMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * 群
     */
    private void myGroupView() {
        // One-row header, titled from initTopMenuDatas(2), that opens TransmitGroupListFragment
        // with the full current state.
        mMenuGroupAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>("群", null, initTopMenuDatas(2)) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemDirectoryMenuItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_directory_menu_item, parent, false);
                return new MenuViewHolder(itemBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity itemData) {
                MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
                menuViewHolder.menuItemBinding.bottomLine.setVisibility(View.GONE);
                menuViewHolder.menuItemBinding.imgLogo.setImageDrawable(getResources().getDrawable(itemData.getMenuIconRes()));
                menuViewHolder.menuItemBinding.tvTitle.setText(itemData.getMenuTitle());
            }
        };
        mMenuGroupAdapter.setOnItemClickListener(new OnItemClickListener<DirectoryTopEntity>() {
            @Override
            public void onItemClick(View childView, int position, DirectoryTopEntity item) {
                // The fast-click check keeps a double tap from opening the sub-fragment twice.
                if (!QueckClickUtil.isFastClick()) {
                    TransmitGroupListFragment groupListFragment = new TransmitGroupListFragment();
                    // The whole state, payloads included, goes into the bundle, so the
                    // sub-fragment can carry on in either mode.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(TransmitGroupListFragment.SELECT_CHINA_NAME, (Serializable) selectChinaName);
                    bundle.putStringArrayList(TransmitGroupListFragment.SELECT_USER, selectMemberList);
                    bundle.putStringArrayList(TransmitGroupListFragment.SELECT_GROUP, selectGroupList);
                    bundle.putInt(TransmitGroupListFragment.SELECT_TYPE, isRadio);
                    bundle.putBoolean(OUTSIDE_RESOURCE, outsideResource);
                    bundle.putSerializable(OUTSIDE_RESOURCE_MAP, (Serializable) outsideResourceMap);
                    bundle.putSerializable(TransmitGroupListFragment.MESSAGE, (Serializable) message);
                    groupListFragment.setBundle(bundle);
                    groupListFragment.setGroupChooseListener(new TransmitGroupListFragment.GroupChooseListener() {
                        @Override
                        public void signalGroupChoose(String groupId, String groupName) {
                        }

                        @Override
                        public void moreGroupChoose(ArrayList<String> user, ArrayList<String> group, Map<String, String> chinaName) {
                            // The group callback replaces the group list and name map but keeps
                            // selectMemberList; the contact adapter is refreshed with the member
                            // list and the new map.
                            selectGroupList = group;
                            selectChinaName = chinaName;
                            createChatContactAdapter.setDataUpdata(selectMemberList, selectChinaName);
                            setOkButton();
                            if (dialogueSelectListener != null) {
                                dialogueSelectListener.dialogueSelect(selectMemberList, selectGroupList, selectChinaName);
                            }
                        }
                    });
                    switchFragment(groupListFragment, true);
                }
            }
        });
        binding.indexStickyView.addIndexHeaderAdapter(mMenuGroupAdapter);
    }

    /**
     * Shared by the group and structure header rows, which inflate the same menu item layout.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {
        ItemDirectoryMenuItemBinding menuItemBinding;

        private MenuViewHolder(ItemDirectoryMenuItemBinding menuItemBinding) {
            super(menuItemBinding.getRoot());
            this.menuItemBinding = menuItemBinding;
        }
    }

    /**
     * 组织结构
     */
    private void myStructureView() {
        // One-row header for the organisation structure that opens
        // TransmitCreateStructureFragment, along with groupOption.
        mMenuStructureAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>("组", null, initTopMenuDatas(1)) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                ItemDirectoryMenuItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_directory_menu_item, parent, false);
                return new MenuViewHolder(itemBinding);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity itemData) {
                MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
                menuViewHolder.menuItemBinding.imgLogo.setImageDrawable(getResources().getDrawable(itemData.getMenuIconRes()));
                menuViewHolder.menuItemBinding.tvTitle.setText(itemData.getMenuTitle());
            }
        };
        mMenuStructureAdapter.setOnItemClickListener(new OnItemClickListener<DirectoryTopEntity>() {
            @Override
            public void onItemClick(View childView, int position, DirectoryTopEntity item) {
                if (!QueckClickUtil.isFastClick()) {
                    TransmitCreateStructureFragment structureFragment = new TransmitCreateStructureFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("groupOption", groupOption);
                    // The member and group lists go under literal keys here, not under the
                    // SELECT_USER and SELECT_GROUP values, so the structure fragment has to read
                    // these same strings.
                    bundle.putStringArrayList("selectMemberList", selectMemberList);
                    bundle.putStringArrayList("selectGroupList", selectGroupList);
                    bundle.putSerializable(TransmitCreateStructureFragment.SELECT_CHINA_NAME, (Serializable) selectChinaName);
                    bundle.putInt(TransmitCreateStructureFragment.SELECT_TYPE, isRadio);
                    bundle.putBoolean(OUTSIDE_RESOURCE, outsideResource);
                    bundle.putSerializable(OUTSIDE_RESOURCE_MAP, (Serializable) outsideResourceMap);
                    bundle.putSerializable(TransmitCreateStructureFragment.MESSAGE, (Serializable) message);
                    structureFragment.setBundle(bundle);
                    structureFragment.setStructureMemberListener(new TransmitCreateStructureFragment.StructureMemberListener() {
                        @Override
                        public void selectMember(ArrayList<String> users, ArrayList<String> group, Map<String, String> chinaName) {
                            // Replaces the members and the name map but leaves selectGroupList
                            // unchanged, even though the callback also receives a group list.
                            selectMemberList = users;
                            selectChinaName = chinaName;
                            createChatContactAdapter.setDataUpdata(selectMemberList, selectChinaName);
                            setOkButton();
                            if (dialogueSelectListener != null) {
                                dialogueSelectListener.dialogueSelect(selectMemberList, selectGroupList, selectChinaName);
                            }
                        }
                    });
                    switchFragment(structureFragment, true);
                }
            }
        });
        binding.indexStickyView.addIndexHeaderAdapter(mMenuStructureAdapter);
    }

    /**
     * 搜索
     */
    private void mySearchView() {
        // One-row search header; it inflates a fixed search button, so there is nothing to bind
        // per item.
        mMenuSearchAdapter = new IndexHeaderFooterAdapter<DirectoryTopEntity>("搜", null, initTopMenuDatas(0)) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.ease_search_button, parent, false);
                return new SearchViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DirectoryTopEntity itemData) {
            }
        };
        mMenuSearchAdapter.setOnItemClickListener(new OnItemClickListener<DirectoryTopEntity>() {
            @Override
            public void onItemClick(View childView, int position, DirectoryTopEntity item) {
                if (!QueckClickUtil.isFastClick()) {
                    TransmitCreateSearchFragment createSearchFragment = new TransmitCreateSearchFragment();
                    Bundle bundle = new Bundle();
                    // The literal "select_group" equals the SELECT_GROUP value used elsewhere in
                    // this class.
                    bundle.putSerializable("groupOption", groupOption);
                    bundle.putStringArrayList(TransmitCreateSearchFragment.SELECT_USER, selectMemberList);
                    bundle.putStringArrayList("select_group", selectGroupList);
                    bundle.putSerializable(TransmitCreateSearchFragment.SELECT_CHINA_NAME, (Serializable) selectChinaName);
                    bundle.putInt(TransmitCreateSearchFragment.SELECT_TYPE, isRadio);
                    bundle.putBoolean(OUTSIDE_RESOURCE, outsideResource);
                    bundle.putSerializable(OUTSIDE_RESOURCE_MAP, (Serializable) outsideResourceMap);
                    bundle.putSerializable(TransmitCreateSearchFragment.MESSAGE, (Serializable) message);
                    createSearchFragment.setBundle(bundle);
                    createSearchFragment.setSelectMember(new TransmitCreateSearchFragment.SelectMember() {
                        @Override
                        public void selectMember(ArrayList<String> users, ArrayList<String> group, Map<String, String> chinaName) {
                            // Unlike the group and structure callbacks, this one replaces all
                            // three selection fields.
                            selectMemberList = users;
                            selectGroupList = group;
                            selectChinaName = chinaName;
                            createChatContactAdapter.setDataUpdata(selectMemberList, selectChinaName);
                            setOkButton();
                            if (dialogueSelectListener != null) {
                                dialogueSelectListener.dialogueSelect(selectMemberList, selectGroupList, selectChinaName);
                            }
                        }
                    });
                    switchFragment(createSearchFragment, true);
                }
            }
        });
        binding.indexStickyView.addIndexHeaderAdapter(mMenuSearchAdapter);
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        private SearchViewHolder(View searchView) {
            super(searchView);
        }
    }

    /**
     * Builds a one-entry menu list whose id equals index: 0 is search, 1 is structure, and 2 is
     * the group entry, titled by mode. Any other index gives an empty list.
     */
    private List<DirectoryTopEntity> initTopMenuDatas(int index) {
        List<DirectoryTopEntity> list = new ArrayList<>();
        if (index == 0) {
            list.add(new DirectoryTopEntity(0, "搜索", R.drawable.serch_icon));
        } else if (index == 1) {
            list.add(new DirectoryTopEntity(1, getResources().getString(R.string.structure), R.drawable.constructure_img));
        } else if (index == 2) {
            list.add(new DirectoryTopEntity(2, isRadio == 0 ? "选择一个群" : "选择群聊", R.drawable.my_group_img));
        }
        return list;
    }

    /**
     * In creation mode the button is enabled only when the name map is non-empty and shows its
     * size, for example "确认(3)". In forward mode setSureView updates the text but never changes
     * whether the button is enabled.
     */
    private void setOkButton() {
        if (isRadio == 0) {
            binding.btnOk.setEnabled(selectChinaName.size() > 0);
            binding.btnOk.setText("确认(" + selectChinaName.size() + ")");
            setTvChooseName();
        } else {
            setSureView();
        }
    }

    /**
     * 获取中文名
     */
    private void getChinaName() {
        // Fills the name row from the map values and scrolls to the last member index; with no
        // members, that index is -1.
        chooseNameAdapter.setData(new ArrayList<>(selectChinaName.values()));
        binding.rvChooseName.scrollToPosition(selectMemberList.size() - 1);
    }

    /**
     * 显示已选成员
     */
    private void setTvChooseName() {
        // Each click builds a new ChooseMemberUtils, so the dialog reads the selection fields as
        // they are at click time rather than when the listener was set.
        binding.tvChooseName.setVisibility(View.VISIBLE);
        binding.tvChooseName.setText(new ChooseMemberUtils(selectMemberList, selectGroupList, selectChinaName).getChooseUserStr());
        binding.tvChooseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() != null) {
                    new ChooseMemberUtils(selectMemberList, selectGroupList, selectChinaName).showDialog(getContext());
                }
            }
        });
    }

    private void setSureView() {
        // With 2 members and 1 group, for example, the text reads "已选择：2个人，1个群" with both counts
        // coloured, and the button reads "确认(3)". With nothing selected only the prefix shows, and
        // the button reads "确认".
        int size = selectMemberList.size() + selectGroupList.size();
        String result = "已选择：";
        if (selectMemberList.size() > 0) {
            if (selectGroupList.size() > 0) {
                result += "<font color='#2c9ae8'>" + selectMemberList.size() + "</font>个人，<font color='#2c9ae8'>" + selectGroupList.size() + "</font>个群";
            } else {
                result += "<font color='#2c9ae8'>" + selectMemberList.size() + "</font>个人";
            }
        } else {
            if (selectGroupList.size() > 0) {
                result += "<font color='#2c9ae8'>" + selectGroupList.size() + "</font>个群";
            }
        }
        // fromHtml is needed so the font tags around the counts are rendered instead of shown as
        // text.
        binding.tvChooseResult.setText(Html.fromHtml(result));
        binding.btnOk.setText("确认" + (size > 0 ? "(" + size + ")" : ""));
        binding.tvChooseResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() != null) {
                    new ChooseMemberUtils(selectMemberList, selectGroupList, selectChinaName).showDialog(getContext());
                }
            }
        });
    }

    /**
     * Sets the name and current member list on every call before sending. A response code of
     * "M0000" passes the returned data to sendMessageToGroup as the new group id.
     */
    private void createGroup() {
        groupOption.setName(getGroupName());
        groupOption.setGroupMembers(selectMemberList);
        RetrofitHandler.getService(RongIMGroupInterface.class)
                .createChatGroup(groupOption)
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        // Any other code shows the server message and restores the button so the
                        // user can try again.
                        if ("M0000".equals(result.getCode()))
                            sendMessageToGroup(result.getData());
                        else {
                            ToastUtil.showToast(result.getMsg());
                            progressDialog.dismiss();
                            binding.btnOk.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        progressDialog.dismiss();
                        binding.btnOk.setEnabled(true);
                    }
                });
    }

    /**
     * Starts with the current user's nickname and appends at most the first two selected members'
     * full names, each after "、". For example, members [a, b, c] give "Me、A、B".
     */
    private String getGroupName() {
        String groupName = "";
        groupName = groupName + userMessage.getNickName();
        if (selectMemberList.size() > 2) {
            for (int i = 0; i < 2; i++) {
                groupName = groupName + "、" + DataCenter.instance().getUserInfoByAccountId(selectMemberList.get(i)).getFullName();
            }
        } else {
            for (String loginName : selectMemberList) {
                groupName = groupName + "、" + DataCenter.instance().getUserInfoByAccountId(loginName).getFullName();
            }
        }
        return groupName;
    }

    /**
     * Sends the creation tip, removes the current user from the selection, then writes the group
     * and its member rows locally. The member count is read from groupOption after that removal.
     */
    private void sendMessageToGroup(String groupId) {
        TipMessageUtils.sendCreateMessage(userMessage, groupId);
        selectMemberList.remove(userMessage.getId());
        String name = groupOption.getName();
        String corpId = groupOption.getCorpId();
        String companyName = PrefManager.getCurrentCompany().getName();
        String deptId = groupOption.getDeptId();
        int type = groupOption.getType();
        int onlyOwnerManage = groupOption.getOnlyOwnerManage();
        int onlyOwnerAtAll = groupOption.getOnlyOwnerAtAll();
        int onlyOwnerUpdate = groupOption.getOnlyOwnerUpdate();
        int freshViewHistory = groupOption.getFreshViewHistory();
        int userLimit = groupOption.getUserLimit();
        String owner = groupOption.getOwner();
        String creator = groupOption.getCreator();
        String comment = groupOption.getComment();
        String groupAccountId = PrefManager.getUserMessage().getId();
        // The total is the group member count plus one for the owner, plus any admins. For
        // example, a selection of [me, a, b] becomes [a, b] after the removal, giving 2 + 1 = 3
        // with no admins.
        int totalCount = 0;
        if (groupOption.getGroupMembers() == null) {
            totalCount = 0;
        } else {
            totalCount = groupOption.getGroupMembers().size();
        }
        totalCount = totalCount + 1;
        if (groupOption.getGroupAdmins() == null) {
            totalCount = totalCount + 0;
        } else {
            totalCount = groupOption.getGroupAdmins().size() + totalCount;
        }
        // The key joins the group id and the current user's id, so each stored group row is tied
        // to one local account.
        String groupInfoKey = groupId + PrefManager.getUserMessage().getId();

        GroupInfo mGroupInfo = new GroupInfo(null, groupId, name, corpId, companyName, deptId, type, onlyOwnerManage
                , onlyOwnerAtAll, onlyOwnerUpdate, freshViewHistory, userLimit, owner, creator, comment, groupAccountId
                , totalCount, groupInfoKey, false);
        List<GroupAccount> mAccountList = new ArrayList<GroupAccount>();
        // Each remaining member gets identity 3 and the key groupId + memberId. The owner row is
        // added afterwards with identity 1.
        for (String member : selectMemberList) {
            String accountCorpId = groupOption.getCorpId();
            String accountGroupId = groupId;
            int identity = 3;
            String accountId = member;
            String accountKey = groupId + member;
            GroupAccount mGroupAccount = new GroupAccount(null, accountGroupId, accountCorpId, identity, accountId,
                    accountKey, 0, 0L);
            mAccountList.add(mGroupAccount);
        }
        String accountCorpId = groupOption.getCorpId();
        String accountGroupId = groupId;
        int identity = 1;
        String accountId = groupOption.getOwner();
        String accountKey = groupId + groupOption.getOwner();
        GroupAccount mGroupAccount = new GroupAccount(null, accountGroupId, accountCorpId, identity, accountId,
                accountKey, 0, 0L);
        mAccountList.add(mGroupAccount);
        // The member rows are saved before the group row, and the activity is left only from the
        // avatar callback below.
        DataCenter.instance().saveGroupAccount(mAccountList, false, groupId);
        DataCenter.instance().saveGroupInfo(mGroupInfo);

        // Only the success callback is implemented. It dismisses the dialog and returns the group
        // id and name with result code 108.
        new GroupUtils().upDateGroupAvatar(groupId, mGroupInfo, new GroupUtils.OnUpdateGroupAvatarStateListener() {
            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupName", groupOption.getName());
                getParentActivity().setResult(108, intent);
                getParentActivity().finish();
            }
        });
    }

    /**
     * 设置默认创建群聊
     */
    private void setGroupOption() {
        // The defaults for a new chat group are type 3, a 3000 user limit, the current user as
        // owner, creator and updater, and a comment holding the current company id. These values
        // are also read back when the local GroupInfo is built.
        String cid = PrefManager.getCurrentCompany().getCorpId();
        groupOption.setComment("grade=3,companyId=" + cid + ",describe=");
        groupOption.setCorpId(cid);
        groupOption.setType(3);
        groupOption.setOwner(userMessage.getId());
        groupOption.setDeptId("");
        groupOption.setUserLimit(3000);
        // groupOption keeps this same list object, and createGroup sets it again, so the create
        // request carries the current selection even after a new list is assigned to the field.
        groupOption.setGroupMembers(selectMemberList);
        groupOption.setCreator(userMessage.getId());
        groupOption.setUpdator(userMessage.getId());
        groupOption.setOnlyOwnerManage(0);
        groupOption.setOnlyOwnerAtAll(0);
        groupOption.setOnlyOwnerUpdate(1);
        groupOption.setFreshViewHistory(1);
    }

    /**
     * Optional hook; without it, selections are not reported outside this fragment.
     */
    public void setDialogueSelectListener(DialogueSelectListener dialogueSelectListener) {
        this.dialogueSelectListener = dialogueSelectListener;
    }

    /**
     * Receives the member ids, group ids and name map as they stand after a sub-fragment callback,
     * or on back press in forward mode.
     */
    public interface DialogueSelectListener {
        void dialogueSelect(ArrayList<String> users, ArrayList<String> group, Map<String, String> chinaName);
    }
}

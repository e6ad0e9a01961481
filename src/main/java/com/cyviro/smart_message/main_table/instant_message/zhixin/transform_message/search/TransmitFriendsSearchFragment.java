/*
 * Lets the user search local contacts and groups and pick recipients for forwarding messages or an
 * outside resource map. initView reads the launch arguments once and builds three pager pages
 * (all, users, groups). All three pages share the same selectUser, selectGroup and chinaName
 * lists, which also feed the OK button and MessageTransmit. Typing is debounced for one second and
 * then runs filterInfo on a single-thread executor against DataCenter and the IM conversation
 * list. When that list is null, searchGroupConversation fetches group conversations asynchronously
 * before sendLocalDataToView fills the pages. A floating to-top button can be dragged vertically,
 * and a short tap scrolls the current page's list to the top.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.search;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cache.PrefManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.databinding.FragmentTransmitFriendSearchBinding;
import com.cyviro.smart_message.databinding.ViewPhoneCallBinding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AssistAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.EaseUserAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.GroupInfoAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.SmartMessageSearchDBResult;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.MessageTransmitStatusListener;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitBaseFragment;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedUsersOrGroupsUtil;
import com.cyviro.smart_message.widget.CustomDialog;
import com.cyviro.smart_message.widget.MessageTransmit;
import com.im.base.Event;
import com.im.base.RongIM;
import com.im.conversation.UIConversation;
import com.im.event_bus.EventBus;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.zg.android_utils.index_sticky_view.helper.ComparatorFactory;
import com.zg.android_utils.util_common.PermissionUtil;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import util.SplitWithAnyCharacterBean;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * 描述：转发消息-输入搜索界面的fragment
 */

public class TransmitFriendsSearchFragment extends TransmitBaseFragment implements View.OnClickListener, TransmitSearchClickListener {

    /**
     * Callback for whoever set it through setTypeChange; onClick calls moreChat with the new
     * isRadio value (1 or 0) after the type label is toggled.
     */
    public interface TypeChange{
        void moreChat(int type);
    }

    private static final String TAG = TransmitFriendsSearchFragment.class.getSimpleName();

    /**
     * Argument key for a serialized ArrayList of Message, read only when OUTSIDE_RESOURCE is
     * false.
     */
    public static String MESSAGE="message";

    //扩展字段
    public static final String OUTSIDE_RESOURCE = "outside_resource";
    /**
     * Argument key for a serialized HashMap, read instead of MESSAGE when OUTSIDE_RESOURCE is true
     * and passed to MessageTransmit as the payload.
     */
    public static final String OUTSIDE_RESOURCE_MAP = "outside_resource_map";

    /**
     * Argument keys for the initial group and user id lists. SELECT_TYPE holds an int where 1
     * means the "单选" label and any other value, including an absent key (0), means "多选".
     */
    public static String SELECT_GROUP="select_group";
    public static String SELECT_USER="select_user";
    public static String SELECT_CHINA_NAME="select_china_name";
    public static String SELECT_TYPE="select_type";

    /**
     * Stays null until the first initView call, and the null check there makes all setup, EventBus
     * registration included, run only once per fragment instance.
     */
    private FragmentTransmitFriendSearchBinding binding=null;
    private List<Message> message;
    /**
     * Page order is fixed: index 0 is the all view, 1 the user view, 2 the group view. tableTitle,
     * tablePosition, recyclerViewOnScroll's recyclerId and toMorePagerClick all rely on this
     * order.
     */
    private List<View> viewList=new ArrayList<>();
    private String[] tableTitle=new String[3];
    /**
     * Index of the selected page, updated in onPageSelected. It routes to-top taps and decides
     * which other page mirrors a selection made on the current one.
     */
    private int tablePosition=0;
    /**
     * Trimmed text of the last accepted search. It is used to drop repeated change events, and the
     * background task reads it when it runs.
     */
    private String searchContent=null;
    private Map<String,Object> outsideResourceMap = new HashMap<>();
    /**
     * The two id lists are replaced by the argument lists in initView. They are then handed to
     * every page, the chosen-list dialog and MessageTransmit, and are cleared in place so every
     * holder sees the change.
     */
    private ArrayList<String> selectGroup=new ArrayList<>();
    private ArrayList<String> selectUser=new ArrayList<>();
    /**
     * Display entries for the chosen users and groups. setChinaName must run before initView,
     * because initMyData passes the list held at that moment to the three pages.
     */
    private ArrayList<ChoosedInfoEntity> chinaName=new ArrayList<>();
    /**
     * 0 when the pages run in multi-select mode (they get isRadio == 0 as true) and 1 after the
     * type toggle switches them.
     */
    private int isRadio=0;
    /**
     * Set to 1 just before a search task starts and back to 0 in sendLocalDataToView. It is
     * checked when new text arrives so that only a running task is cancelled.
     */
    private int dbSearchStatus=0;        //数据库搜索操作状态  0未开始 1进行中
    private TypeChange typeChange;
    public static final String FROM_TARGET_ID = "transmitMessageFromTargetId";
    public static final String FROM_TARGET_NAME = "transmitMessageFromTargetName";
    public static final String FROM_CONVERSATION_TYPE = "transmitMessageFromConversationType";
    public static final String IS_HE_BING_SEND_TYPE = "isHeBingSendType";
    private String transmitMessageFromTargetId;
    private String transmitMessageFromTargetName;
    private String transmitMessageFromConversationType;
    private boolean isHeBingSendType;           //是否是合并消息的发送
    //扩展字段
    private boolean outsideResource;
    private LinearLayout searchButtonView;
    private LinearLayout searchView;
    private ImageView clearSearch;
    private EditText query;
    /**
     * Latest search task. searchGroupConversation captures it so that late IM callbacks can tell
     * their search was cancelled by newer input.
     */
    private AsyncTask mAsyncTask;
    /**
     * Written by filterInfo on the executor thread and read on the main thread when results are
     * sent to the pages.
     */
    private SplitWithAnyCharacterBean searchWords;
    private TransmitFriendsSearchAllView allView;
    private TransmitFriendsSearchUserView contactView;
    private TransmitFriendsSearchGroupView groupView;

    /**
     * One core thread with an unbounded queue, so search tasks run one at a time in submission
     * order. It is shut down in onDestroy.
     */
    private ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Makes onResume compute the drag limit only on the first resume.
     */
    private boolean isFirstResume=true;

    //返回顶部的按钮
    private boolean layoutToTopIsMoved;
    /**
     * Down time of the current touch on the to-top button. ACTION_UP compares it with the event
     * time to tell a tap (500 ms or less) from a hold.
     */
    private long layoutToTopDownTime;
    /**
     * Raw screen Y at ACTION_DOWN. moveY is measured from it.
     */
    private float touchDownY;
    /**
     * Button translationY at ACTION_DOWN, so a new drag continues from where the last one left the
     * button.
     */
    private float layoutToTopTranslationY;
    /**
     * Upper drag limit as a negative translationY, set in onResume. It stays 0 until then, which
     * pins the button in place.
     */
    private float layoutToTopCanMoveY;
    /**
     * Vertical finger distance since ACTION_DOWN. It is negative when moving up.
     */
    private float moveY=0;


    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if(binding==null){
            binding= DataBindingUtil.inflate(inflater, R.layout.fragment_transmit_friend_search,container, false);

            selectGroup=getArguments().getStringArrayList(SELECT_GROUP);
            selectUser=getArguments().getStringArrayList(SELECT_USER);
            // getInt returns 0 when the key is missing, so the default is multi-select.
            isRadio=getArguments().getInt(SELECT_TYPE);
            outsideResource = getArguments().getBoolean(OUTSIDE_RESOURCE, false);
            // Only one payload is loaded. With an outside resource, message stays null; otherwise
            // outsideResourceMap keeps its empty default.
            if (outsideResource) {
                outsideResourceMap = (HashMap) getArguments().getSerializable(OUTSIDE_RESOURCE_MAP);
            } else {
                message = (ArrayList<Message>) getArguments().getSerializable(MESSAGE);
            }
            // Source conversation details default to null when absent and are only passed through
            // to MessageTransmit.
            transmitMessageFromTargetId = getArguments().getString(FROM_TARGET_ID, null);
            transmitMessageFromTargetName = getArguments().getString(FROM_TARGET_NAME, null);
            transmitMessageFromConversationType = getArguments().getString(FROM_CONVERSATION_TYPE, null);
            isHeBingSendType = getArguments().getBoolean(IS_HE_BING_SEND_TYPE, false);

            // In single mode the bottom bar with the OK button and chosen names is made visible.
            // In the other case its visibility is left as the layout sets it.
            if(isRadio==1){ //单选
                binding.layoutBottom.setVisibility(View.VISIBLE);
                binding.tvType.setText("单选");
            }else {
                binding.tvType.setText("多选");
            }

            // All five clicks go to this fragment's onClick, which switches on the view id.
            binding.layoutBtnBack.setOnClickListener(this);
            binding.tvType.setOnClickListener(this);
            binding.btnOk.setOnClickListener(this);
            binding.layoutChooseUnit.setOnClickListener(this);
            binding.tvChooseName.setOnClickListener(this);

            // Titles follow the page order in viewList: all, contacts, groups.
            tableTitle[0] = getResources().getString(R.string.all);
            tableTitle[1] = getResources().getString(R.string.lian_xi_ren);
            tableTitle[2] = getResources().getString(R.string.group);

            // Registered once with the binding. It is unregistered in onDestroy.
            EventBus.getDefault().register(this);
            //初始化数据
            initMyData();
        }
        // Later calls return the same binding, so the views and listeners built on the first call
        // stay in use.
        return binding;
    }

    /**
     * Replaces the list reference only. The pages keep whatever list they were given in
     * initMyData, so this must be called before initView.
     */
    public void setChinaName(ArrayList<ChoosedInfoEntity> chinaName) {
        this.chinaName = chinaName;
    }

    /**
     * Left empty; this fragment does its setup from initView through initMyData.
     */
    @Override
    protected void initData() {

    }

    /**
     * Switches the search bar to input mode, builds the three pages and tab bar, and defers the
     * search subscription, OK button state, tab restore, touch handling and keyboard to a delayed
     * runnable.
     */
    private void initMyData(){
        searchButtonView = (LinearLayout) binding.layoutSearchBar.findViewById(R.id.layout_button);
        searchView = (LinearLayout) binding.layoutSearchBar.findViewById(R.id.layout_search);

        // Hides the button form of the search bar and shows the editable form, so the user can
        // type right away.
        searchButtonView.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);

        query = (EditText)binding.layoutSearchBar.findViewById(R.id.query);
        clearSearch = (ImageView)binding.layoutSearchBar.findViewById(R.id.search_clear);

        //发消息时    搜索框获取焦点
        query.setFocusable(true);
        query.setFocusableInTouchMode(true);
        query.requestFocus();

        // Clearing the text produces a change event, and the debounced observer treats the blank
        // text by hiding this icon and emptying the pages.
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();

            }
        });

        // Each page gets the same selection list references, the multi-select flag (true when
        // isRadio is 0) and this fragment as its TransmitSearchClickListener. Adding order must
        // match the page indexes used elsewhere.
        allView=new TransmitFriendsSearchAllView(getContext(),selectUser,selectGroup, chinaName,isRadio == 0,this);
        viewList.add(allView);
        contactView=new TransmitFriendsSearchUserView(getContext(),selectUser,selectGroup, chinaName,isRadio == 0,this);
        viewList.add(contactView);
        groupView=new TransmitFriendsSearchGroupView(getContext(),selectUser,selectGroup, chinaName,isRadio == 0,this);
        viewList.add(groupView);
        // Binds the pager to the prebuilt pages, then ties the tab bar to it with the three titles
        // in equal-width tabs.
        binding.vpContentPager.setAdapter(new MyPagerAdapter(viewList));
        binding.tbTitle.setViewPager(binding.vpContentPager,tableTitle);
        binding.tbTitle.setTabSpaceEqual(true);

        // Only onPageSelected does work; the other two callbacks are empty.
        binding.vpContentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The same rule applies to every page: show the to-top button only when that
                // page's list is not scrolled to the top, and slide it back to translationX 0 in
                // case an idle scroll pushed it 55 dp right.
                tablePosition=position;
                switch (position){
                    case 0:
                        if(allView.isScrollTop()){
                            binding.layoutToTop.setVisibility(View.GONE);
                        }else{
                            binding.layoutToTop.setVisibility(View.VISIBLE);
                            if(binding.layoutToTop.getTranslationX()>0)
                                binding.layoutToTop.setTranslationX(0);
                        }
                        break;
                    case 1:
                        if(contactView.isScrollTop()){
                            binding.layoutToTop.setVisibility(View.GONE);
                        }else{
                            binding.layoutToTop.setVisibility(View.VISIBLE);
                            if(binding.layoutToTop.getTranslationX()>0)
                                binding.layoutToTop.setTranslationX(0);
                        }
                        break;
                    case 2:
                        if(groupView.isScrollTop()){
                            binding.layoutToTop.setVisibility(View.GONE);
                        }else{
                            binding.layoutToTop.setVisibility(View.VISIBLE);
                            if(binding.layoutToTop.getTranslationX()>0)
                                binding.layoutToTop.setTranslationX(0);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs 300 ms later on the main thread. It is skipped when the activity is gone or
        // finishing, so nothing touches a dead window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getParentActivity()!=null && !getParentActivity().isFinishing()) {
                    // Starts the debounced search subscription and then sets the OK button from
                    // any preselected ids passed in the arguments.
                    searchNoticeByName();
                    setSureView();
                    //设置当前tab
                    binding.vpContentPager.setCurrentItem(tablePosition);

                    //布局返回顶部  拖动和点击
                    toTopLayoutTouch();

                    // Asks the input method to show the keyboard for the query field, which
                    // already requested focus above.
                    getParentActivity().getInputMethodManager().showSoftInput(query, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_btn_back:
                // Hides the keyboard before going back so it does not remain over the previous
                // screen.
                getParentActivity().hideKeyboard();
                onBackPressed();
                break;
            case R.id.tv_type:
                // Going from 0 to 1 keeps current picks and shows the bottom bar. Going from 1 to
                // 0 empties all three shared lists in place, so every page and later dialog sees
                // no picks, and then hides the bar.
                if(isRadio == 0){//多选
                    isRadio=1;
                    binding.tvType.setText("单选");
                    binding.layoutBottom.setVisibility(View.VISIBLE);
                    sendTypeToView();
                    setSureView();
                } else if(isRadio==1){//单选
                    isRadio=0;
                    selectGroup.clear();
                    selectUser.clear();
                    chinaName.clear();
                    binding.tvType.setText("多选");
                    binding.layoutBottom.setVisibility(View.GONE);
                    sendTypeToView();
                }
                //通知上个Fragment更换列表数据源
                if(typeChange!=null){
                    typeChange.moreChat(isRadio);
                }
                break;
            // Opens the transmit flow with isSignal false, so a deleted conversation only unchecks
            // that id on the pages. setSureView makes this button clickable only when something is
            // chosen.
            case R.id.btn_ok:
                toShowMessageTransmitDialog(false);
                break;
            case R.id.layout_choose_unit:
            case R.id.tv_choose_name:
                // The dialog opens only with at least one pick. Removed user ids are unchecked on
                // the all and user pages, and removed group ids on the all and group pages, before
                // the OK button text is refreshed.
                if(selectUser.size()+selectGroup.size()>0){
                    new ChoosedUsersOrGroupsUtil(
                            selectUser,
                            selectGroup,
                            chinaName,
                            new ChoosedUsersOrGroupsUtil.RemoveIdListener() {
                                @Override
                                public void removeAccountId(ArrayList<String> userIds) {
                                    if (userIds.size() > 0) {
                                        for (String username : userIds) {
                                            allView.setUserUnChoosed(username);
                                            contactView.setUserUnChoosed(username);
                                        }
                                        setSureView();
                                    }
                                }

                                @Override
                                public void removeGroupId(ArrayList<String> groupIds) {
                                    if (groupIds.size() > 0) {
                                        for (String groupId : groupIds) {
                                            allView.setGroupUnChoosed(groupId);
                                            groupView.setGroupUnChoosed(groupId);
                                        }
                                        setSureView();
                                    }
                                }
                            },true).showDialog(getContext()
                    );
                }
                break;
        }
    }

    @Override
    public void toSignalUserChoose(String accountId, String roomId) {
        toShowMessageTransmitDialog(true);
    }

    /**
     * Builds a MessageTransmit from the shared lists and source conversation details. The
     * outside-resource branch passes the map and sets an activity result, while the message branch
     * passes the message list and only finishes. In both branches, a deleted conversation clears
     * the lists when isSignal is true and otherwise unchecks just that id.
     */
    private void toShowMessageTransmitDialog(boolean isSignal) {
        MessageTransmit messageTransmit;
        if (outsideResource) {
            messageTransmit = new MessageTransmit(this,
                    transmitMessageFromTargetId,
                    transmitMessageFromTargetName,
                    transmitMessageFromConversationType,
                    outsideResourceMap,
                    selectUser, selectGroup, chinaName,
                    isHeBingSendType,
                    new MessageTransmitStatusListener() {
                        @Override
                        public void success(boolean isSingle, boolean singleTransmit) {
                            //转发已经成功
                            if (singleTransmit) {
                                // For a single transmit, the result carries transmitNum as the
                                // number of chosen display entries; for example, 3 entries in
                                // chinaName give 3. Otherwise a bare RESULT_OK is set, and the
                                // activity finishes either way.
                                Intent intent = new Intent();
                                intent.putExtra("transmitNum", chinaName.size());
                                getParentActivity().setResult(Activity.RESULT_OK, intent);
                            } else {
                                getParentActivity().setResult(Activity.RESULT_OK);
                            }
                            getParentActivity().finish();
                        }

                        @Override
                        public void deleteConversation(boolean isGroup, String userId) {
                            //删除成功后，将列表对应的id删除
                            if (isSignal) {
                                if (isGroup) {
                                    selectGroup.clear();
                                } else {
                                    selectUser.clear();
                                }
                                chinaName.clear();
                            } else {
                                if (isGroup) {
                                    allView.setGroupUnChoosed(userId);
                                    groupView.setGroupUnChoosed(userId);
                                } else {
                                    allView.setUserUnChoosed(userId);
                                    contactView.setUserUnChoosed(userId);
                                }
                                setSureView();
                            }
                        }
                    }
            );
        } else {
            messageTransmit = new MessageTransmit(this,
                    transmitMessageFromTargetId,
                    transmitMessageFromTargetName,
                    transmitMessageFromConversationType,
                    message, selectUser, selectGroup,
                    chinaName, isHeBingSendType,
                    new MessageTransmitStatusListener() {
                        @Override
                        public void success(boolean isSuccess, boolean singleTransmit) {
                            getParentActivity().finish();
                        }

                        @Override
                        public void deleteConversation(boolean isGroup, String userId) {
                            //删除成功后，将列表对应的id删除
                            if (isSignal) {
                                if (isGroup) {
                                    selectGroup.clear();
                                } else {
                                    selectUser.clear();
                                }
                                chinaName.clear();
                            } else {
                                if (isGroup) {
                                    allView.setGroupUnChoosed(userId);
                                    groupView.setGroupUnChoosed(userId);
                                } else {
                                    allView.setUserUnChoosed(userId);
                                    contactView.setUserUnChoosed(userId);
                                }
                                setSureView();
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void toMoreUserChoose(String userId) {
        setSureView();
        //改变UI
        if(tablePosition==0){
            contactView.refreshViewWhenChooseUser(userId);
        }
        if (tablePosition==1){
            allView.refreshViewWhenChooseUser(userId);
        }
    }

    @Override
    public void toUserDetailClick(EaseUserInfo easeUserInfo) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("FRAGMENT_NAME", ChatUserDetailsFragment.class);
        intent.putExtra("dialogueId", easeUserInfo.getAccountId());
        startActivity(intent);
    }

    /**
     * 打电话
     *
     * @param easeUserInfo
     */
    @Override
    public void toTelClick(final EaseUserInfo easeUserInfo) {
        if (StringUtils.isEmpty(easeUserInfo.getTelephone())) {
            ToastUtil.showToast(R.string.user_has_no_tel);
            return;
        }
        if(!PermissionUtil.hasPermission(App.getContext(), Manifest.permission.CALL_PHONE)){
            PermissionUtil.applyPermission(getParentActivity(),Manifest.permission.CALL_PHONE,130);
        }else{
            //弹出询问框
            final CustomDialog dialog = new CustomDialog<ViewPhoneCallBinding>(getContext());
            WindowManager.LayoutParams params =  dialog.getWindow().getAttributes();
            params.width = WindowUtils.getScreenWidth()- WindowUtils.dp2px(60);
            dialog.getWindow().setAttributes(params);
            dialog.setNoPaddingView(R.layout.view_phone_call);
            dialog.showTitle(false);

            ((ViewPhoneCallBinding) dialog.getBinding()).tvTitle.setText("给" + easeUserInfo.getFullName() + "打电话");
            String tel = easeUserInfo.getTelephone();
            // Spaces are removed, then the number is split into groups of 3, 4 and the rest for
            // display. For example, "138 1234 5678" becomes tel1 "138", tel2 "1234", tel3 "5678"
            // and shows as "138 1234 5678". A 5-digit "12345" gives "123" and "45", shown as "123
            // 45".
            tel = tel.replace(" ", "");
            String tel1 = tel;
            if (tel.length() >= 3)
                tel1 = tel.substring(0, 3);
            String tel2 = "";
            String tel3 = "";
            if (tel.length() >= 7) {
                tel2 = tel.substring(3, 7);
                tel3 = tel.substring(7);
            } else if (tel.length() > 3 && tel.length() < 7) {
                tel2 = tel.substring(3);
            }

            StringBuilder stringBuilder = new StringBuilder();
            // A space follows the first group only when it is a full 3 digits, and follows the
            // second only when it is a full 4. A 2-digit number therefore shows without any space.
            if (tel1.length() > 0) {
                stringBuilder.append(tel1);
                if (tel1.length() == 3)
                    stringBuilder.append(" ");
            }
            if (tel2.length() > 0) {
                stringBuilder.append(tel2);
                if (tel2.length() == 4)
                    stringBuilder.append(" ");
            }
            if (tel3.length() > 0) {
                stringBuilder.append(tel3);
            }
            ((ViewPhoneCallBinding) dialog.getBinding()).tvTel.setText(stringBuilder.toString());
            dialog.addButton(R.string.cancel, -1, R.color.color_999999, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog.addButton(R.string.tel_call_out, -1, R.color.color_4498f0, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // ACTION_CALL dials directly without the dialer's confirmation, using the
                    // stored telephone as is, not the space-stripped display form.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + easeUserInfo.getTelephone()));
                    startActivity(intent);

                }
            });
            dialog.show();
        }
    }

    @Override
    public void toSignalGroupChoose(String groupId, String name) {
        //发消息
        toShowMessageTransmitDialog(true);
    }

    @Override
    public void toMoreGroupChoose(String groupId) {
        setSureView();
        //改变UI
        if(tablePosition==0){//添加群
            groupView.refreshViewWhenChooseGroup(groupId);
        }
        if (tablePosition==2){
            allView.refreshViewWhenChooseGroup(groupId);
        }
    }

    @Override
    public void toMorePagerClick(String pageName) {
        if(pageName.equals("contact")){
            binding.vpContentPager.setCurrentItem(1);
        }else if(pageName.equals("group")){
            binding.vpContentPager.setCurrentItem(2);
        }
    }

    @Override
    public void onListMoveListener() {
        getParentActivity().hideKeyboard();
    }

    @Override
    public void recyclerViewOnScroll(int recyclerId, int scrollStatus) {
        if(recyclerId==tablePosition){
            if(scrollStatus==RecyclerView.SCROLL_STATE_IDLE){
                if(binding.layoutToTop.getVisibility()==View.GONE){
                    binding.layoutToTop.setVisibility(View.VISIBLE);
                }
                if(binding.layoutToTop.getTranslationX()==0){
                    binding.layoutToTop.setTranslationX(WindowUtils.dp2px(55));
                }
            }else if(scrollStatus==RecyclerView.SCROLL_STATE_DRAGGING){
                binding.layoutToTop.setVisibility(View.GONE);
            }else{
                if(binding.layoutToTop.getVisibility()==View.GONE){
                    binding.layoutToTop.setVisibility(View.VISIBLE);
                }
                if(binding.layoutToTop.getTranslationX()>0)
                    binding.layoutToTop.setTranslationX(0);
            }
        }
    }



    /**
     * Returning true consumes every event, so the button acts only through this listener. A drag
     * moves it vertically within the limit, and a tap scrolls the current page to the top.
     */
    private void toTopLayoutTouch(){
        binding.layoutToTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The mask drops the pointer index bits so multi-touch actions compare as plain
                // actions.
                switch (event.getAction()&MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_DOWN:
                        touchDownY=event.getRawY();
                        layoutToTopTranslationY=binding.layoutToTop.getTranslationY();
                        moveY=0;
                        // Each new touch starts as a tap until the finger travels more than 5 dp.
                        layoutToTopIsMoved=false;
                        layoutToTopDownTime=event.getDownTime();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY=event.getRawY()-touchDownY;

                        // Once set, the moved flag stays true until the next ACTION_DOWN, even if
                        // the finger returns to the start, so such a touch never counts as a tap.
                        if(Math.abs(moveY)>WindowUtils.dp2px(5)){
                            layoutToTopIsMoved=true;
                        }
                        // The new position is clamped between layoutToTopCanMoveY and 0. For
                        // example, with a limit of -975, a start translation of -100 and a 50 px
                        // upward move give -150, which is applied. A 200 px downward move gives
                        // 100, which is clamped to 0.
                        float tempMoveY=moveY+layoutToTopTranslationY;
                        if(tempMoveY>=0){
                            binding.layoutToTop.setTranslationY(0);
                        }else if(tempMoveY<=layoutToTopCanMoveY){
                            binding.layoutToTop.setTranslationY(layoutToTopCanMoveY);
                        }else {
                            binding.layoutToTop.setTranslationY(tempMoveY);
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        if(!layoutToTopIsMoved) {
                            // A tap must also be short. Down and up times 500 ms or less apart
                            // count, so a long press without movement does nothing.
                            if(event.getEventTime()-layoutToTopDownTime<=500){
                                switch (tablePosition){
                                    case 0:  //布局点击事件
                                        allView.setChildListToTop();
                                        break;
                                    case 1:
                                        contactView.setChildListToTop();
                                        break;
                                    case 2:
                                        groupView.setChildListToTop();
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




    /**
     * 根据姓名进行模糊查询
     */
    private void searchNoticeByName() {
        // The debounce emits only after one second with no text change, and observeOn brings the
        // event back to the main thread because view fields are changed below.
        RxTextView.textChangeEvents(query)
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        // Drops an event whose trimmed text equals the last non-empty search. For
                        // example, adding a trailing space to "abc" starts no new search, while
                        // blank text is never skipped.
                        if(!StringUtils.isEmpty(searchContent) && query.getText().toString().trim().equals(searchContent)){
                            return;
                        }
                        searchContent = query.getText().toString().trim();

                        // Cancelling keeps the AsyncTask from delivering onPostExecute, and the
                        // group callbacks check isCancelled on their captured task, so stale
                        // results do not reach the pages.
                        if(dbSearchStatus==1 && mAsyncTask != null){
                            mAsyncTask.cancel(true);
                        }

                        // Blank text hides the clear icon and spinner and empties all pages
                        // without starting a task.
                        if (StringUtils.isBlank(searchContent)) {
                            clearSearch.setVisibility(View.GONE);
                            //移除滚动条
                            if (binding.loadProgressBar.getVisibility() == View.VISIBLE) {
                                binding.loadProgressBar.setVisibility(View.GONE);
                            }

                            //清空之前的查询页面
                            clearLastSearchView();
                            return;
                        } else {
                            clearSearch.setVisibility(View.VISIBLE);
                            //清空之前的查询页面
                            clearLastSearchView();
                            //显示滚动条
                            if (binding.loadProgressBar.getVisibility() == View.GONE) {
                                binding.loadProgressBar.setVisibility(View.VISIBLE);
                            }
                        }

                        // Marks a search as running so that the next accepted input cancels this
                        // task.
                        dbSearchStatus=1;
                        //搜索本地数据库
                        toSearchData();

                    }
                });
    }


    /**
     * 搜索本地数据，并将结果显示到View上
     */
    private void toSearchData(){
        // Queues the search on mExecutor. doInBackground ignores its parameter and reads
        // searchContent when the task actually runs. onPostExecute runs on the main thread.
        mAsyncTask = new AsyncTask<String, Void, SmartMessageSearchDBResult>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected SmartMessageSearchDBResult doInBackground(String... param) {
                return filterInfo(searchContent);
            }

            @Override
            protected void onPostExecute(SmartMessageSearchDBResult result) {

                // The flag is set only when the IM conversation list was null in filterInfo. In
                // that case group rows are built after an asynchronous conversation fetch;
                // otherwise the result is complete.
                if(result.isGroupInfoListWithNoMessage()) {
                    searchGroupConversation(result);
                }else {
                    sendLocalDataToView(result);
                }
            }
        }.executeOnExecutor(mExecutor, searchContent);
    }

    /**
     * 信息筛选
     * Search local data.
     *
     * @param query the data filter
     */
    private synchronized SmartMessageSearchDBResult filterInfo(String query) {

        SmartMessageSearchDBResult result = new SmartMessageSearchDBResult();

        // The same split keywords are used for the user query, the group query and the later
        // highlighting in the pages.
        searchWords = StringUtils.splitWithAnyCharacterBean(query);

        result.setSearchContent(query);

        // filter user list
        List<EaseUserInfo> userInfoList = DataCenter.instance().getEaseUsersInfoByGlobalSearchContent(searchWords, 5, null,
                "", true,
                PrefManager.getUserMessage().getInsider() == 1);
        // sort
        if(userInfoList != null && userInfoList.size()>0) {
            // Buckets users by uppercase first letter. The TreeMap's index comparator fixes the
            // bucket order, and each bucket keeps insertion order until it is sorted below.
            TreeMap<String, List<EaseUserInfo>> treeMap = new TreeMap<>(ComparatorFactory.indexValueComparator());
            for (EaseUserInfo user : userInfoList) {
                if (treeMap.containsKey(user.getFirstLetterUpperCase())) {
                    treeMap.get(user.getFirstLetterUpperCase()).add(user);
                } else {
                    List<EaseUserInfo> users = new ArrayList<>();
                    users.add(user);
                    treeMap.put(user.getFirstLetterUpperCase(), users);
                }
            }

            for (String key : treeMap.keySet()) {
                // Within a letter, higher contactTimes comes first; for example, 5 sorts before 2.
                // On a tie, "#" initials come first, and two "#" initials compare as equal.
                Collections.sort(treeMap.get(key), new Comparator<EaseUserInfo>() {
                    @Override
                    public int compare(EaseUserInfo o1, EaseUserInfo o2) {

                        if (o2.getContactTimes() > o1.getContactTimes()) {
                            return 1;
                        } else if (o2.getContactTimes() < o1.getContactTimes()) {
                            return -1;
                        }

                        if ("#".equals(o2.getInitialLetter()) || "#".equals(o1.getInitialLetter())) {
                            if ("#".equals(o1.getInitialLetter()) && "#".equals(o2.getInitialLetter())) {
                                return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                            } else if ("#".equals(o1.getInitialLetter())) {
                                return -1;
                            } else {
                                return 1;
                            }
                        } else {
                            return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                        }
                    }
                });
            }


            List<MultiItemEntity> data = new ArrayList<>();
            List<MultiItemEntity> allData = new ArrayList<>();
            int userCount = userInfoList.size();

            // The title row carries the total user count, not the number of rows shown on the all
            // page.
            data.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_TITLE, "联系人", userCount));

            int index = 0;

            for (String key : treeMap.keySet()) {
                for (EaseUserInfo user : treeMap.get(key)) {

                    // The "all" tab shows at most three users. On the fourth, the third row loses
                    // its bottom line and a more footer keyed "contact" is added. Later users
                    // go only to allData. Example: 7 users gives a header, 3 rows and a footer in
                    // data, and 7 rows in allData.
                    if (index < 3) {
                        EaseUserAsMultiItemEntity userAsMultiItemEntity = new EaseUserAsMultiItemEntity(user);
                        // A row is marked last only when it is the final user overall, which can
                        // happen only with three users or fewer. With 2 users the second row is
                        // last.
                        userAsMultiItemEntity.setLastOne(index == (userCount - 1));
                        data.add(userAsMultiItemEntity);
                    } else if (index == 3) {
                        ((EaseUserAsMultiItemEntity) data.get(data.size() - 1)).setShowItemBottomLine(false);
                        data.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_MORE, userCount, "contact"));
                    }
                    allData.add(new EaseUserAsMultiItemEntity(user));
                    index++;
                }
            }
            result.setUserDataInAllView(data);
            result.setUserDataList(allData);
        }


        // filter group
        List<GroupInfo> groupInfoList = DataCenter.instance().getAccountNameWithGroup(searchWords.getAllKeyWords());

        List<UIConversation> uiConversationList = RongIM.getInstance().getConversationsInConversationList(1);

        // A null conversation list defers group rows to searchGroupConversation on the main
        // thread, and only the raw GroupInfo list is stored.
        if(uiConversationList==null){
            result.setGroupInfoList(groupInfoList);
            result.setGroupInfoListWithNoMessage(true);
        }else {

            List<MultiItemEntity> groupData = new ArrayList<>();
            if (groupInfoList != null && groupInfoList.size() > 0) {
                // Each group takes the time and content of the first conversation whose target id
                // equals its group id. Groups with no match keep the entity defaults.
                for (GroupInfo group : groupInfoList) {
                    GroupInfoAsMultiItemEntity groupAsMultiEntity = new GroupInfoAsMultiItemEntity(group);
                    if (uiConversationList != null && uiConversationList.size() > 0) {
                        for (UIConversation uiConversation : uiConversationList) {
                            if (group.getGroupId().equals(uiConversation.getConversationTargetId())) {
                                groupAsMultiEntity.setGroupConversationTime(uiConversation.getUIConversationTime());
                                groupAsMultiEntity.setSpannableStringBuilder(uiConversation.getConversationContent());
                                break;
                            }
                        }
                    }
                    groupData.add(groupAsMultiEntity);
                }
            }
            //排序
            Collections.sort(groupData, new Comparator<MultiItemEntity>() {
                @Override
                public int compare(MultiItemEntity group1, MultiItemEntity group2) {
                    if (((GroupInfoAsMultiItemEntity) group2).getGroupConversationTime() > ((GroupInfoAsMultiItemEntity) group1).getGroupConversationTime()) {
                        return 1;
                    } else if (((GroupInfoAsMultiItemEntity) group1).getGroupConversationTime() > ((GroupInfoAsMultiItemEntity) group2).getGroupConversationTime()) {
                        return -1;
                    }
                    return 0;
                }
            });

            int groupCount = groupData.size();
            // With no matching groups, neither group list is set on the result.
            if (groupCount > 0) {
                List<MultiItemEntity> data = new ArrayList<>();
                data.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_TITLE, "群组", groupInfoList.size()));
                int index = 0;
                for (MultiItemEntity multiItemEntity : groupData) {
                    // The first three are copied into new entities so that the last-one and
                    // bottom-line flags set for the all page do not change the objects in
                    // groupData. For example, 5 groups give a title, 3 rows and a "group" footer
                    // here, while groupData holds all 5.
                    if (index < 3) {
                        GroupInfoAsMultiItemEntity data1 = new GroupInfoAsMultiItemEntity(((GroupInfoAsMultiItemEntity) multiItemEntity).getGroupInfo());

                        data1.setGroupConversationTime(((GroupInfoAsMultiItemEntity) multiItemEntity).getGroupConversationTime());
                        data1.setSpannableStringBuilder(((GroupInfoAsMultiItemEntity) multiItemEntity).getSpannableStringBuilder());
                        data1.setLastOne(index == (groupCount - 1));
                        data.add(data1);
                    } else if (index == 3) {
                        ((GroupInfoAsMultiItemEntity) data.get(data.size() - 1)).setShowItemBottomLine(false);
                        AssistAsMultiItemEntity header = new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_MORE, groupCount, "group");
                        data.add(header);
                        // Unlike the user loop, this one stops after the footer because the full
                        // group list already exists in groupData.
                        break;
                    }
                    index++;
                }
                result.setGroupDataInAllView(data);
                result.setGroupDataList(groupData);
            }

        }

        // Kept on the result so the keywords travel with the rows that were matched against them.
        result.setKeyWords(searchWords);
        return result;
    }


    /**
     * 判断群是否能在会话界面找到，再传递群的对象
     * @param result
     */
    private void searchGroupConversation(final SmartMessageSearchDBResult result) {

        final List<GroupInfo> groupList = result.getGroupInfoList();
        // Captures the task that produced this result, since mAsyncTask may point to a newer
        // search by the time the IM callback arrives.
        final AsyncTask task = mAsyncTask;

        if(groupList!=null && groupList.size()>0) {
            if(groupList.size()==1){
                // With a single group, no "more" footer is possible, so both lists hold just this
                // group's row, and the all list has the title before it.
                RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupList.get(0).getGroupId(), new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        if (task != null && task.isCancelled()) {
                            return;
                        }
                        List<MultiItemEntity> data = new ArrayList<>();
                        GroupInfoAsMultiItemEntity groupAsMultiEntity = new GroupInfoAsMultiItemEntity(groupList.get(0));
                        // A null conversation leaves the row without a time or preview, but the
                        // group is still shown.
                        if (conversation!= null) {
                            groupAsMultiEntity.setGroupConversationTime(conversation.getSentTime());
                            groupAsMultiEntity.setSpannableStringBuilder(getConversationContent(conversation));
                        }
                        data.add(groupAsMultiEntity);

                        List<MultiItemEntity> allData = new ArrayList<>();
                        // The title is inserted first and the one row is marked last. The all list
                        // and the group list share this same row object.
                        allData.add(0,new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_TITLE, "群组", groupList.size()));
                        ((GroupInfoAsMultiItemEntity) data.get(data.size() - 1)).setLastOne(true);
                        allData.addAll(data);

                        result.setGroupDataInAllView(allData);

                        result.setGroupDataList(data);

                        sendLocalDataToView(result);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (task != null && task.isCancelled()) {
                            return;
                        }

                        List<MultiItemEntity> data = new ArrayList<>();
                        GroupInfoAsMultiItemEntity groupAsMultiEntity = new GroupInfoAsMultiItemEntity(groupList.get(0));
                        data.add(groupAsMultiEntity);

                        List<MultiItemEntity> allData = new ArrayList<>();
                        allData.add(0,new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_TITLE, "群组", groupList.size()));
                        ((GroupInfoAsMultiItemEntity) data.get(data.size() - 1)).setLastOne(true);
                        allData.addAll(data);

                        result.setGroupDataInAllView(allData);

                        result.setGroupDataList(data);

                        sendLocalDataToView(result);
                    }
                });
            }else {
                // Fetches only GROUP conversations and then builds rows the same way filterInfo
                // does: match by target id, newest first, and top three plus a footer for the all
                // page.
                RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        if (task != null && task.isCancelled()) {
                            return;
                        }
                        List<MultiItemEntity> groupData = new ArrayList<>();

                        for (GroupInfo group : groupList) {
                            GroupInfoAsMultiItemEntity groupAsMultiEntity = new GroupInfoAsMultiItemEntity(group);
                            //查找Conversation
                            if (conversations != null && conversations.size() > 0) {
                                for (Conversation conversation : conversations) {
                                    // Null entries in the returned list are skipped rather than
                                    // matched.
                                    if (conversation == null) {
                                        continue;
                                    }
                                    if (group.getGroupId().equals(conversation.getTargetId())) {
                                        groupAsMultiEntity.setGroupConversationTime(conversation.getSentTime());
                                        groupAsMultiEntity.setSpannableStringBuilder(getConversationContent(conversation));
                                        break;
                                    }
                                }
                            }
                            groupData.add(groupAsMultiEntity);
                        }

                        //排序
                        Collections.sort(groupData, new Comparator<MultiItemEntity>() {
                            @Override
                            public int compare(MultiItemEntity group1, MultiItemEntity group2) {
                                if (((GroupInfoAsMultiItemEntity) group2).getGroupConversationTime() > ((GroupInfoAsMultiItemEntity) group1).getGroupConversationTime()) {
                                    return 1;
                                } else if (((GroupInfoAsMultiItemEntity) group1).getGroupConversationTime() > ((GroupInfoAsMultiItemEntity) group2).getGroupConversationTime()) {
                                    return -1;
                                }
                                return 0;
                            }
                        });

                        List<MultiItemEntity> data = new ArrayList<>();
                        data.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_TITLE, "群组", groupList.size()));
                        int index = 0;
                        for (MultiItemEntity multiItemEntity : groupData) {
                            if (index < 3) {
                                GroupInfoAsMultiItemEntity data1 = new GroupInfoAsMultiItemEntity(((GroupInfoAsMultiItemEntity) multiItemEntity).getGroupInfo());

                                data1.setGroupConversationTime(((GroupInfoAsMultiItemEntity) multiItemEntity).getGroupConversationTime());
                                data1.setSpannableStringBuilder(((GroupInfoAsMultiItemEntity) multiItemEntity).getSpannableStringBuilder());
                                // Last is marked only when the group total is three or fewer, as
                                // with users.
                                data1.setLastOne(index == (groupData.size() - 1));
                                data.add(data1);
                            } else if (index == 3) {
                                ((GroupInfoAsMultiItemEntity) data.get(data.size() - 1)).setShowItemBottomLine(false);
                                AssistAsMultiItemEntity header = new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_MORE, groupData.size(), "group");
                                data.add(header);
                                break;
                            }
                            index++;
                        }

                        result.setGroupDataInAllView(data);
                        result.setGroupDataList(groupData);

                        sendLocalDataToView(result);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (task != null && task.isCancelled()) {
                            return;
                        }
                        // On error no conversation times are known, so rows keep the group query's
                        // order without sorting.
                        List<MultiItemEntity> groupData = new ArrayList<>();

                        for (GroupInfo group : groupList) {
                            GroupInfoAsMultiItemEntity groupAsMultiEntity = new GroupInfoAsMultiItemEntity(group);
                            groupData.add(groupAsMultiEntity);
                        }

                        List<MultiItemEntity> data = new ArrayList<>();
                        data.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_TITLE, "群组", groupList.size()));
                        int index = 0;
                        for (MultiItemEntity multiItemEntity : groupData) {
                            if (index < 3) {
                                GroupInfoAsMultiItemEntity data1 = new GroupInfoAsMultiItemEntity(((GroupInfoAsMultiItemEntity) multiItemEntity).getGroupInfo());

                                data1.setGroupConversationTime(((GroupInfoAsMultiItemEntity) multiItemEntity).getGroupConversationTime());
                                data1.setSpannableStringBuilder(((GroupInfoAsMultiItemEntity) multiItemEntity).getSpannableStringBuilder());
                                data1.setLastOne(index == (groupData.size() - 1));
                                data.add(data1);
                            } else if (index == 3) {
                                ((GroupInfoAsMultiItemEntity) data.get(data.size() - 1)).setShowItemBottomLine(false);
                                AssistAsMultiItemEntity header = new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_MORE, groupData.size(), "group");
                                data.add(header);
                                break;
                            }
                            index++;
                        }

                        result.setGroupDataInAllView(data);
                        result.setGroupDataList(groupData);

                        sendLocalDataToView(result);
                    }
                }, Conversation.ConversationType.GROUP);
            }
        }else {
            // With no groups the result already holds everything, and the user rows are shown
            // directly.
            sendLocalDataToView(result);
        }
    }



    /**
     * 清除上次搜索数据
     */
    private void clearLastSearchView(){
        allView.clearData();
        contactView.setUserData(null,null,null);
        groupView.setGroupData(null,null,null);
    }

    /**
     * 收到本地数据
     */
    private void sendLocalDataToView(SmartMessageSearchDBResult result){
        //移除滚动条
        binding.loadProgressBar.setVisibility(View.GONE);
        dbSearchStatus=0;
        //显示到搜索界面
        allView.setLocalDBData(result.getUserDataInAllView(),result.getGroupDataInAllView(),searchContent,searchWords);
        contactView.setUserData(result.getUserDataList(),searchContent,searchWords);
        groupView.setGroupData(result.getGroupDataList(),searchContent,searchWords);
    }

    /**
     * 改变类型时要更新view的data
     */
    private void sendTypeToView(){
        allView.setRadio(isRadio==0);
        contactView.setRadio(isRadio==0);
        groupView.setRadio(isRadio==0);
    }

    /**
     * 确定按钮View设置
     */
    private void setSureView(){
        // The OK button is clickable only when at least one user or group is chosen. Example: 2
        // users and 1 group give "发送(3/9)" and "2人，1个群".
        int allSize = selectGroup.size() + selectUser.size();
        binding.btnOk.setClickable(allSize != 0);

        // The triangle and count text appear only when something is chosen.
        binding.imgSanJiao.setVisibility(allSize>0?View.VISIBLE:View.GONE);

        binding.btnOk.setText("发送(" + allSize + "/9)");
        binding.tvChoosedSize.setVisibility(allSize>0?View.VISIBLE:View.GONE);
        // Parts are joined only when both exist: 2 users alone give "2人", 1 group alone gives
        // "1个群", and both give "2人，1个群".
        binding.tvChoosedSize.setText(
                (selectUser.size()>0?(selectUser.size()+"人"):"")+
                        (selectGroup.size()>0?
                                ((selectUser.size()>0?"，":"")+selectGroup.size()+"个群"):
                                "")
        );
        // One of two background drawables is picked depending on whether anything is chosen,
        // matching the clickable state set above.
        binding.btnOk.setBackgroundResource(allSize>0? R.drawable.shape_solid_3e7eff_radius_4dp: R.drawable.shape_solid_9ebeff_radius_4dp);

        // The names line shows the chosen display entries formatted by ChoosedUsersOrGroupsUtil,
        // and is hidden when nothing is chosen.
        if(allSize>0){
            binding.tvChooseName.setVisibility(View.VISIBLE);
            binding.tvChooseName.setText(ChoosedUsersOrGroupsUtil.ChoosedFullNameAsString(chinaName));
        }else {
            binding.tvChooseName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isFirstResume){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutToTopCanMoveY=-(binding.vpContentPager.getHeight()-WindowUtils.dp2px(175f));
                }
            },500);
            isFirstResume=false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mExecutor.shutdown();
    }

    /**
     * Passes group avatar updates to the two pages that show groups. The null checks cover events
     * before initMyData has built the pages.
     */
    public void onEventMainThread(Event.GroupAvatarRefresh egr) {
        if(allView != null) {
            allView.upDataGroupAvatar(egr);
        }
        if(groupView != null) {
            groupView.upDataGroupAvatar(egr);
        }

    }


    /**
     * Serves the three prebuilt pages. Each page view is its own key object and is added to or
     * removed from the pager container as the pager asks.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private List<View> viewLists;

        private MyPagerAdapter(List<View> viewLists) {
            this.viewLists = viewLists;
        }

        @Override
        public int getCount() {
            // viewList is the same list passed in as viewLists, so the count is always the three
            // pages.
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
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
        public CharSequence getPageTitle(int position) {
            // Titles come from tableTitle, in the same order as the pages.
            return tableTitle[position];
        }
    }

    /**
     * Registers the receiver of mode changes. With no receiver set, onClick skips the
     * notification.
     */
    public void setTypeChange(TypeChange typeChange) {
        this.typeChange = typeChange;
    }
}

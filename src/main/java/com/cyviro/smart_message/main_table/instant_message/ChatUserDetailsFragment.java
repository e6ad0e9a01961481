/*
 * Shows the detail page of one contact. The contact's account id comes from the fragment
 * arguments, and the code picks which of the contact's companies to show. It first paints the name
 * and avatar from the local cache, then asks the server for the full profile and repaints phone,
 * email, department and position under visibility and hide rules. initView sets up the state once,
 * and onResume runs the cached paint and the first request after a short delay.
 * requestChatUserMessage falls back to locally stored data when the request fails. Clicks lead to
 * calling, messaging, complaints, switching company, the colleague micro app and a full-size
 * avatar overlay, and the fields userMessage, companyUserMessage, contactsCompanyId and userId
 * carry state between these paths.
 */
package com.cyviro.smart_message.main_table.instant_message;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import bean.QuickBean;

import cache.PrefManager;
import cache.bean.CompanyDepartMessage;
import cache.bean.CompanyMessage;
import cache.bean.CompanyUserMessage;
import cache.bean.UserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.common.manager.IncrementalDataManager;
import com.cyviro.smart_message.databinding.FragmentContactUserDetailBinding;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.widget.CompanyInfoDialog;
import com.cyviro.smart_message.widget.CustomDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.util_common.ImageUtils;
import com.zg.android_utils.util_common.PermissionUtil;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.ExternalContacts;
import greendao.bean_dao.MicroApp;
import greendao.bean_dao.SubscribeInfo;
import greendao.transferred.CompanyUser;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

import view.APIMainActivity;

public class ChatUserDetailsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created once in initView and returned on every later call, so the fields and listeners set
     * up with it persist for the life of the fragment.
     */
    private FragmentContactUserDetailBinding binding = null;
    /**
     * The contact's membership in the company being shown. setDetailView or the company dialog
     * sets it, and the colleague button needs it to be non-null.
     */
    private CompanyUserMessage companyUserMessage;
    private boolean isOneToOne = false;
    /**
     * The contact's company-user id in the shown company. initView fills it only when the contact
     * belongs to the current user's company, and chooseCompanyId replaces it when another company
     * is picked.
     */
    private String userId = null;
    private Handler mHandler;
    private CompanyInfoDialog mDialog;
    /**
     * Profile from the server, or rebuilt from local data in onFail. While it is null, most click
     * actions do nothing or show a toast.
     */
    private UserMessage userMessage;
    /**
     * Makes the delayed load in onResume run only once per fragment instance.
     */
    private boolean isFirstResume = true;
    private String userLoginName;//用户登录名
    private List<CompanyDepartMessage> deptList;
    private CompanyDepartMessage dept;
    private AvatarChangeRefresh avatarChangeRefresh;
    private EaseUserInfo easeUserInfo;
    private int statusBarHeight;
    private CompanyUserMessage currentUserCompany = PrefManager.getCurrentCompany();
    private String currentUserCompanyId;//当前用户企业id
    private String contactsCompanyId = "";//联系人企业id，可能为当前企业，可能不为当前企业id
    /**
     * The avatar currently on screen, kept for the big-avatar overlay and as the next Glide
     * placeholder. Each Glide listener below overwrites it.
     */
    private Bitmap bitmap = null;
    private UserBigAvatarFragment bigAvatarFragment;//用户头像大图展示
    /**
     * Read from the "to_user_detail" argument, where getInt yields 0 if it is absent. It is handed
     * back through setResult when a conversation is started.
     */
    private int requestCode;
    private ProgressSubscriber<JsonObjectResult<UserMessage>> userMessageSubscriber;//详情请求，页面销毁时取消

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The setup runs only on the first inflation. Later calls return the same binding without
        // re-reading arguments or re-registering listeners.
        if (binding == null) {
            hideTopPadding(true);
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_user_detail, container, false);
            statusBarHeight = ImmersionBar.getStatusBarHeight(getParentActivity());
            // Pads the top bar by the status bar height so its content sits below the status bar.
            binding.layoutTop.setPadding(0, statusBarHeight, 0, 0);
            mHandler = new Handler();
            // "dialogueId" is required: the next line compares it with the signed-in user's id
            // straight away.
            userLoginName = getArguments().getString("dialogueId");
            // True when the page shows the signed-in user. isHide then never hides fields, and the
            // send-message button opens the user's own chat title.
            isMyOwn = userLoginName.equals(PrefManager.getUserMessage().getId());
            isOneToOne = getArguments().getBoolean("oneToOne", false);
            requestCode = getArguments().getInt("to_user_detail");
            easeUserInfo = DataCenter.instance().getUserInfoByAccountId(userLoginName);
            currentUserCompanyId = currentUserCompany.getCorpId();

            // Chooses the company to show: the current user's company if the contact has a
            // membership there, which also sets userId. Example: a contact in companies [A, B]
            // viewed while the current company is B gives contactsCompanyId B and B's company-user
            // id. Viewed from company C, it gives A and leaves userId null.
            if (easeUserInfo != null && easeUserInfo.getCompanyUsers() != null) {
                for (CompanyUser companyUser : easeUserInfo.getCompanyUsers()) {
                    if (companyUser.getCompanyId().equals(currentUserCompanyId)) {
                        userId = companyUser.getCompanyUserId();
                        contactsCompanyId = currentUserCompanyId;
                        break;
                    }
                }

                // Only reached when the loop found no match, because contactsCompanyId is still
                // "". An empty company list leaves it "".
                if (StringUtils.isEmpty(contactsCompanyId) && easeUserInfo.getCompanyUsers().size() > 0) {
                    contactsCompanyId = easeUserInfo.getCompanyUsers().get(0).getCompanyId();
                }
            }

            initMyView();
        }
        return binding;
    }

    private void initMyView() {
        // Builds the company picker dialog and routes every clickable row to onClick.
        mDialog = new CompanyInfoDialog(getActivity(), R.style.dialog);
        binding.rlComplaint.setOnClickListener(this);
        binding.layoutBackButton.setOnClickListener(this);
        binding.ivUserAvatar.setOnClickListener(this);
        binding.layoutCompanyName.setOnClickListener(this);
        binding.layoutCompanyDepart.setOnClickListener(this);
        binding.layoutDialing.setOnClickListener(this);
        binding.layoutSendMessage.setOnClickListener(this);
        binding.layoutHisColleague.setOnClickListener(this);
        //dialog企业选择回调监听
        mDialog.setChooseCompanyListener(new CompanyInfoDialog.ChooseCompanyListener() {
            @Override
            public void chooseCompanyId(String companyId, CompanyUserMessage comUser) {
                // Ignores a choice made before the profile has loaded, since the refetch below
                // relies on the loaded contact.
                if (StringUtils.isEmpty(companyId) || userMessage == null) {
                    return;
                }
                companyUserMessage = comUser;
                contactsCompanyId = companyId;
                userId = companyUserMessage.getId();//改变联系人企业时，联系人uid也要改变，用于同事圈请求参数
                List<CompanyUserMessage> allCompanyUser = userMessage.getCorpUsers();
                if (allCompanyUser != null) {
                    // Refetches the profile for the chosen company. The result passes through
                    // onSuccess into setDetailView, which matches contactsCompanyId to choose the
                    // membership to display.
                    requestChatUserMessage(userLoginName, currentUserCompany.getId(), companyUserMessage.getCorpId(), companyUserMessage.getId());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            // Defers the cached paint and the first request by 300 ms after the first resume.
            // onDestroy removes this callback if the fragment goes first. The first request uses
            // the current company and the userId found in initView, which may be null.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    analysisUserData();
                    requestChatUserMessage(userLoginName, currentUserCompany.getId(), currentUserCompanyId, userId);
                }
            }, 300);
            isFirstResume = false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back_button:
                onBackPressed();
                break;
            case R.id.iv_user_avatar: {
                // Opens the avatar full-size in an overlay container inside this layout, passing
                // the stored bitmap. Key-down events are taken here and released in the close
                // listener, and while the overlay is open onKeyDownListener closes it.
                getKeyDownEvent();
                bigAvatarFragment = new UserBigAvatarFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable(UserBigAvatarFragment.USER_AVATAR, bitmap);
                bundle.putBoolean(UserBigAvatarFragment.CENTER_ENTER, false);
                bigAvatarFragment.setBundle(bundle);
                binding.layoutBigAvatar.setVisibility(View.VISIBLE);
                bigAvatarFragment.setCloseListener(new UserBigAvatarFragment.FragmentCloseListener() {
                    @Override
                    public void isClose(boolean isClose) {
                        binding.layoutBigAvatar.setVisibility(View.GONE);
                        // Empties the container, so the next tap starts again with a fresh
                        // UserBigAvatarFragment.
                        binding.layoutBigAvatar.removeAllViews();
                        removeKeyDownEvent();
                    }
                });
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.layout_big_avatar, bigAvatarFragment);
                transaction.commit();
            }
            break;
            case R.id.rl_complaint://投诉
                if (userMessage != null) {
                    // A complaint requires camera and storage permissions. If any is missing, a
                    // request is started and toComplaint runs later from the 122 branch of
                    // onRequestPermissionsResult.
                    if (isCanTakePhoto()) {
                        toComplaint();
                    }
                }
                break;
            case R.id.layout_send_message: {
                // When the oneToOne argument is set and the contact is someone else, the button
                // only goes back instead of starting a new conversation.
                if (isOneToOne && !isMyOwn) {
                    onBackPressed();
                    break;
                }
                String username;
                // Chat title: a fixed string for the user's own page, otherwise the server
                // nickname, otherwise the cached full name.
                if (isMyOwn) {
                    username = getContext().getResources().getString(R.string.owner_chat_manager);
                } else if (userMessage != null) {
                    username = userMessage.getNickName();
                } else {
                    username = DataCenter.instance().getUserInfoByAccountId(userLoginName).getFullName();
                }
                RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE,
                        userLoginName, username);
                // Returns the requestCode argument as the result code and closes the host activity
                // once the conversation has started.
                getParentActivity().setResult(requestCode);
                getParentActivity().finish();
            }
            break;
            case R.id.layout_company_name://企业名称
                if (userMessage != null && userMessage.getCorpUsers() != null) {
                    // The dialog receives the contact's memberships and the current selection, and
                    // reports a choice back through chooseCompanyId.
                    mDialog.setDataList(userMessage.getCorpUsers(), contactsCompanyId);
                    mDialog.show();
                } else {
                    ToastUtil.showToast("该联系人公司信息不存在");
                }
                break;
            case R.id.layout_dialing://拨电话
                // Taps on a hidden contact are ignored without a message. For the user's own page
                // isHide is always false.
                if (userMessage != null && isHide(userMessage.getIsHide())) {
                    return;
                }
                if (userMessage != null && !StringUtils.isEmpty(userMessage.getMobile())) {
                    applyPhonePer();
                } else {
                    ToastUtil.showToast("该联系人暂时没有登记手机号");
                }

                break;
            case R.id.layout_his_colleague: {//他的同事
                // Opens only when the shown company is the current user's own company and a
                // membership is known. Example query:
                // corpId=B&toPage=HisCircleList&targetUserId=<userId>&targetCorpId=B.
                if (companyUserMessage != null && currentUserCompanyId.equals(contactsCompanyId)) {
                    // Looks up the micro app by name within the contact's company for the current
                    // account. A null result is treated as having no access.
                    MicroApp colleagueApp = DataCenter.instance().getMicroAppByName(contactsCompanyId,
                            currentUserCompany.getAccountId(), "同事圈");
                    if (colleagueApp == null) {
                        ToastUtil.showToast(R.string.no_permission);
                        return;
                    }
                    App.startMicroAppForResult(this, colleagueApp.getHomePageUrl(),
                            "corpId=" + contactsCompanyId + "&toPage=HisCircleList&targetUserId=" + userId +
                                    "&targetCorpId=" + companyUserMessage.getCorpId(), colleagueApp.getMicroAppId(), "同事圈");
                } else {
                    ToastUtil.showToast(R.string.no_permission);
                    return;
                }
            }
            break;
        }
    }

    private boolean isCanTakePhoto() {
        // 检测权限
        String[] mPermission = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // Returns true only when all three permissions are held. Otherwise it starts a request
        // with code 122 and returns false, so the caller waits for the callback.
        if (!PermissionUtil.checkPermissions(getContext(), mPermission)) {
            PermissionUtil.applyPermission(this, mPermission, 122);
            return false;
        }
        return true;
    }


    private void applyPhonePer() {
        // Calls playPhone at once when CALL_PHONE is held, and otherwise requests it with code
        // 126.
        if (!PermissionUtil.hasPermission(getContext(), Manifest.permission.CALL_PHONE)) {
            PermissionUtil.applyPermission(this, Manifest.permission.CALL_PHONE, 126);
        } else {
            playPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 122: {//拍照
                // An empty result array ends the handling without opening the complaint or showing
                // a dialog.
                if (grantResults.length == 0) return;
                boolean denied = false;
                String permissionName = "";
                // Joins the display names of the denied permissions with "、". Example: if camera
                // and read storage are denied, permissionName is those two names with one
                // separator between them. An empty name after the first adds nothing.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        denied = true;
                        String name = PermissionUtil.getPermissionName(permissions[i]);
                        if (StringUtils.isEmpty(permissionName)) {
                            permissionName = name;
                        } else {
                            permissionName = permissionName + (StringUtils.isEmpty(name) ? "" : "、" + name);
                        }
                    }
                }
                if (denied) {
                    // On any denial, opens the settings prompt with the collected names, and
                    // cancelling it shows a toast. toComplaint runs only when all three
                    // permissions are granted.
                    PermissionUtil.openPhonePermissionSetDialog(getParentActivity(), permissionName, 122, new PermissionUtil.PermissionDialogCancelResult() {
                        @Override
                        public void cancel(String per) {
                            ToastUtil.showToast("请打开相机权限");
                        }
                    });
                    return;
                }
                toComplaint();
            }
            break;
            case 126: {//打电话
                // 请求被中断时结果为空
                if (grantResults.length == 0) return;
                // Only the first result is checked, because only CALL_PHONE was requested under
                // this code.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    playPhone();
                } else {
                    // The settings prompt uses code 125. onActivityResult checks that code and
                    // places the call if the permission is granted by then.
                    PermissionUtil.openPhonePermissionSetDialog(ChatUserDetailsFragment.this,
                            "电话", 125, new PermissionUtil.PermissionDialogCancelResult() {
                                @Override
                                public void cancel(String per) {
                                    ToastUtil.showToast(per + "权限未开启，打电话功能无法使用");
                                }
                            });
                }
            }
            break;
        }
    }

    private void toComplaint() {
        // Builds a query with the signed-in user's id and nickname as complainant, type 0, and the
        // contact's id and nickname as target. It then opens the page through APIMainActivity.
        if (userMessage != null) {
            UserMessage myOwnInfo = PrefManager.getUserMessage();
            String url = "https://app.example/downloads/complaint";
            String param = "complaintId=" + myOwnInfo.getId() + "&type=0&" +
                    "beComplaintId=" + userMessage.getId() + "&complaintName=" + myOwnInfo.getNickName() +
                    "&beComplaintName=" + userMessage.getNickName();
            QuickBean quickBean = new QuickBean(url, param, 2, "");
            APIMainActivity.go(getContext(), quickBean);
        }
    }

    private void playPhone() {
        // Expects userMessage to be set, since the click path checks it and a mobile number before
        // asking for the permission.
        final CustomDialog dialog = new CustomDialog(getContext());
        WindowManager.LayoutParams parames = dialog.getWindow().getAttributes();
        // Dialog width is the screen minus 60 dp. Example: a 1080 px screen with dp2px(60) = 180
        // gives 900 px.
        parames.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        dialog.getWindow().setAttributes(parames);
        dialog.setMessage("确定给" + userMessage.getNickName() + "拨打普通电话？");
        dialog.showTitle(false);
        dialog.addButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.addButton(R.string.que_ding, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Places the call directly with ACTION_CALL, which needs the CALL_PHONE permission
                // checked earlier.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userMessage.getMobile()));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    protected void onKeyDownListener(boolean isKeyBack) {
        // Closes the avatar overlay if it was ever opened. The field keeps its instance after
        // closing.
        if (bigAvatarFragment != null) {
            bigAvatarFragment.closeView();
        }
    }

    @Override
    protected void initData() {

    }

    private void analysisUserData() {
        // Paints from local data before the server replies. Without cached info it uses the
        // default worker image, and with it, the full name and an avatar file stored per login
        // name under external storage.
        if (easeUserInfo == null) {
            binding.ivUserAvatar.setImageDrawable(getResources().getDrawable(R.drawable.worker_img));
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.worker_img);
        } else {
            binding.tvUserNameBg.setText(easeUserInfo.getFullName());
            binding.tvUserName.setText(easeUserInfo.getFullName());
            File imgFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/"
                    + userLoginName + "/user_" + userLoginName);
            if (imgFile.exists()) {
                // The stored avatar update index serves as Glide's cache signature. A changed
                // index makes Glide reload the file even though the path stays the same.
                String signIndex = DataCenter.instance().getUserAvatarUpDataIndex(userLoginName);
                Glide.with(getContext())//图片来源Fragment、Activity
                        .load(imgFile)//加载的图片
                        .asBitmap()
                        .signature(new StringSignature(signIndex))
                        .error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(easeUserInfo.getNickName(), 12)))
                        .listener(new RequestListener<File, Bitmap>() {
                            // Both listeners return false, so Glide still puts the error drawable
                            // or the loaded image into the view. The listeners only record bitmap
                            // for the overlay.
                            @Override
                            public boolean onException(Exception e, File model, Target<Bitmap> target, boolean isFirstResource) {
                                bitmap = ImageUtils.createNameImage(easeUserInfo.getNickName(), 12);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, File model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                bitmap = resource;
                                return false;
                            }
                        })
                        .into(binding.ivUserAvatar);//加载到那里View
            } else {
                // With no avatar file, a generated image from the nickname is shown and stored.
                bitmap = ImageUtils.createNameImage(easeUserInfo.getNickName(), 12);
                binding.ivUserAvatar.setImageBitmap(bitmap);
            }
        }
    }

    private void requestChatUserMessage(String userLoginName, String userId, String corpId, String subUserId) {
        // Arguments: the contact's login name, the current user's company-user id, the company to
        // view, and the contact's company-user id there. The subscriber is kept in a field so
        // onDestroy can cancel it.
        RetrofitHandler.getService(LoginInterface.class).getIsHideUserOrganizationInfo(userLoginName, userId
                , corpId, subUserId)
                .subscribe(userMessageSubscriber = new ProgressSubscriber<JsonObjectResult<UserMessage>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<UserMessage> data) {
                        super.onSuccess(data);
                        userMessage = data.getData();
                        if (userMessage != null) {
                            binding.tvUserName.setText(userMessage.getNickName());
                            binding.tvUserNameBg.setText(userMessage.getNickName());
                            // External contacts (flag 1) lose the bottom buttons, are saved to the
                            // external table and have their company info cleared. Internal
                            // contacts have any external record removed and their stored data
                            // updated for contactsCompanyId.
                            if (userMessage.getExternalContacts() == 1) {//外部联系人，隐藏底部按钮
                                binding.layoutBottomButton.setVisibility(View.GONE);
                                DataCenter.instance().saveExternalContactsMessage(userMessage);
                                DataCenter.instance().clearUserCompanyInfo(userMessage.getId());
                            } else {//内部联系人
                                //删除表中外部用户数据,变为内部用户
                                DataCenter.instance().deleteExternalContacts(userMessage.getId());
                                binding.layoutBottomButton.setVisibility(View.VISIBLE);
                                DataCenter.instance().setUpDataUserMessage(userMessage, false, contactsCompanyId);
                            }
                            //设置昵称更新广播
                            RongContext.getInstance().getEventBus().post(new Event.UserDetailInfoRefresh(userMessage.getId(),
                                    userMessage.getNickName()));
                            // The avatar is reloaded only when the profile carries an id.
                            if (!StringUtils.isEmpty(userMessage.getId())) {
                                updateUserAvatar(userMessage);
                            }
                            // Runs after the branch above, so even an internal contact loses the
                            // buttons when its company list is missing or visibleState is not 1.
                            if (userMessage.getCorpUsers() == null || userMessage.getVisibleState() != 1) {
                                binding.layoutBottomButton.setVisibility(View.GONE);
                            }
                            setDetailView(userMessage);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Fallback order: a stored external contact first, with the buttons
                        // hidden, then cached user info rebuilt into a UserMessage. If neither
                        // exists, the page keeps what analysisUserData painted.
                        ExternalContacts externalContacts = DataCenter.instance().getExternalContactsMessage(userLoginName);
                        if (externalContacts != null) {
                            userMessage = new UserMessage();
                            userMessage.setNickName(externalContacts.getFullName());
                            userMessage.setAvatar(externalContacts.getAvatar());
                            userMessage.setId(externalContacts.getAccountId());
                            binding.tvUserName.setText(userMessage.getNickName());
                            binding.tvUserNameBg.setText(userMessage.getNickName());
                            setDetailView(userMessage);
                            binding.layoutBottomButton.setVisibility(View.GONE);
                        } else {
                            EaseUserInfo easeUser = DataCenter.instance().getUserInfoByAccountId(userLoginName);
                            if (easeUser != null) {
                                userMessage = new UserMessage();
                                userMessage.setImAccount(easeUser.getUsername());
                                userMessage.setNickName(easeUser.getFullName());
                                userMessage.setAvatar(easeUser.getAvatar());
                                userMessage.setMobile(easeUser.getTelephone());
                                userMessage.setId(easeUser.getAccountId());
                                userMessage.setIsHide(easeUser.getIsHide());
                                // Sets the subscribe flag for contactsCompanyId. Any exception
                                // here, such as one from a null list, is swallowed and leaves the
                                // flag unset.
                                try {
                                    List<SubscribeInfo> subscribeInfoList = easeUser.getSubscribeInfoList();
                                    for (SubscribeInfo info : subscribeInfoList) {
                                        if (info.getCompanyId().equals(contactsCompanyId)) {
                                            userMessage.setIsSubscribe(info.isSubscribe() ? 1 : 0);
                                        }
                                    }
                                } catch (Exception e1) {

                                }

                                // Keeps only the companies the contact shares with the signed-in
                                // user, copying the user's own company name. Example: a contact in
                                // [A, C] and a user in [A, B] gives a single entry for A.
                                List<CompanyUserMessage> corpUsers = new ArrayList<>();
                                if (easeUser.getCompanyUsers() != null) {
                                    for (CompanyUser info : easeUser.getCompanyUsers()) {
                                        for (CompanyUserMessage companyInfo : PrefManager.getUserMessage().getCorpUsers()) {
                                            if (info.getCompanyId().equals(companyInfo.getCorpId())) {
                                                CompanyUserMessage companyUserInfo = new CompanyUserMessage();
                                                companyUserInfo.setAccountId(easeUser.getAccountId());
                                                companyUserInfo.setCorpId(info.getCompanyId());
                                                companyUserInfo.setId(info.getCompanyUserId());
                                                CompanyMessage corp = new CompanyMessage();
                                                corp.setName(companyInfo.getCorp().getName());
                                                companyUserInfo.setCorp(corp);
                                                corpUsers.add(companyUserInfo);
                                            }
                                        }
                                    }
                                }
                                userMessage.setCorpUsers(corpUsers);

                                binding.tvUserName.setText(userMessage.getNickName());
                                binding.tvUserNameBg.setText(userMessage.getNickName());
                                if (userMessage.getCorpUsers() == null) {
                                    binding.layoutBottomButton.setVisibility(View.GONE);
                                } else {
                                    setDetailView(userMessage);
                                    // Cached internal data shows the bottom buttons, unlike the
                                    // external fallback above.
                                    binding.layoutBottomButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 更新用户头像url
     *
     * @param userMessage
     */
    private void updateUserAvatar(UserMessage userMessage) {
        // Loads the avatar URL with the application context. The current bitmap is the
        // placeholder, so the old avatar stays visible until the new one arrives. On error the
        // view shows an image built from getLatterTwoName, while the listener stores one built
        // from the full nickname.
        Glide.with(App.getContext())//图片来源Fragment、Activity
                .load(userMessage.getAvatar())//加载的图片
                .asBitmap()
                .placeholder(new BitmapDrawable(getResources(), bitmap))
                .error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(userMessage.getLatterTwoName(), 12)))
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        bitmap = ImageUtils.createNameImage(userMessage.getNickName(), 12);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // On success it hands the id and URL to TribeAvatarUtil, stores the
                        // bitmap, and posts an avatar refresh event for other views.
                        TribeAvatarUtil.getInstance().loadUserAvatar(userMessage.getId(), userMessage.getAvatar());
                        bitmap = resource;
                        //设置头像更新广播
                        RongContext.getInstance().getEventBus().post(new Event.UserAvatarRefresh(userMessage.getId()));
                        return false;
                    }
                })
                .into(binding.ivUserAvatar);//加载到那里View
    }

    /**
     * 非本人且隐藏状态为1时信息保密
     */
    private boolean isHide(Integer isHide) {
        // A null flag counts as not hidden, and the user's own page is never hidden.
        if (!isMyOwn && isHide != null && isHide == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 联系方式/部门/职务 显示规则。
     */
    private String getHideVisibleStr(UserMessage userMessage) {
        String str;
        // Returns the text that replaces a field, or "" when the real value may show. A null
        // profile also gives "".
        if (userMessage == null) {
            return "";
        }
        // Despite its name, isVisible is true when the real values must be withheld: visibleState
        // is not 1, or the contact is external. Example: visibleState 1, not external, isHide 1
        // and another person gives the confidential string.
        boolean isVisible = userMessage.getVisibleState() != 1 || userMessage.getExternalContacts() == 1;
        if (isVisible) {
            str = getString(R.string.user_no_authority);
        } else if (isHide(userMessage.getIsHide())) {
            str = getString(R.string.confidential);
        } else {
            str = "";
        }
        return str;
    }

    private boolean isMyOwn = false;

    private void setDetailView(UserMessage info) {
        // A hidden contact gets a grey phone icon and confidential text, and onClick ignores taps
        // on that row.
        if (isHide(info.getIsHide())) {
            binding.ivTel.setImageResource(R.drawable.img_tel_gray);
            binding.tvTel.setText(getString(R.string.confidential));
            binding.tvTel.setTextColor(getResources().getColor(R.color.hint_text_color));
        } else {
            binding.ivTel.setImageResource(R.drawable.img_tel);
            binding.tvTel.setText(getString(R.string.dialing));
            binding.tvTel.setTextColor(getResources().getColor(R.color.text_color_gray));
        }

        binding.tvSex.setText(isHide(info.getIsHide()) ? getString(R.string.confidential) : StringUtils.isEmpty(info.getSex()) ? "" : info.getSex());
        binding.tvBirthday.setText(isHide(info.getIsHide()) ? getString(R.string.confidential) : StringUtils.isEmpty(info.getBirthday()) ? "" : info.getBirthday());
        // With no memberships, every company-bound field shows the no-authority text and the
        // company arrow is hidden.
        if (info.getCorpUsers() == null || info.getCorpUsers().size() == 0) {
            binding.tvCompanyName.setText("");
            binding.tvCompanyName1.setText("");
            binding.imgCompanyRight.setVisibility(View.GONE);
            binding.tvTelephone.setText(getString(R.string.user_no_authority));
            binding.tvZuoJi.setText(getString(R.string.user_no_authority));
            binding.tvEmail.setText(getString(R.string.user_no_authority));
            binding.tvDepartName.setText(getString(R.string.user_no_authority));
            binding.tvTarget.setText(getString(R.string.user_no_authority));
            binding.tvUserTarget.setText("");
        } else {
            binding.imgCompanyRight.setVisibility(View.VISIBLE);
            // Picks the membership that matches contactsCompanyId, together with its department
            // list. companyUserMessage is not cleared first, so a value set earlier stays when
            // nothing matches. Only a still-null value falls back to the first entry.
            for (CompanyUserMessage companyUserInfo : info.getCorpUsers()) {
                if (companyUserInfo.getCorpId() != null && companyUserInfo.getCorpId().equals(contactsCompanyId)) {
                    companyUserMessage = companyUserInfo;
                    deptList = companyUserInfo.getCorp().getDepts();
                    break;
                }
            }
            if (companyUserMessage == null) {
                companyUserMessage = info.getCorpUsers().get(0);
            }
            setView(info);
            binding.tvCompanyName.setText(StringUtils.isEmpty(companyUserMessage.getCorp().getName()) ? "" : companyUserMessage.getCorp().getName());
            binding.tvCompanyName1.setText(StringUtils.isEmpty(companyUserMessage.getCorp().getName()) ? "" : companyUserMessage.getCorp().getName());
            // Only the first department is shown. An empty or missing list clears dept, so the
            // fields fall back to the override text or "".
            if (deptList != null && deptList.size() > 0) {
                dept = deptList.get(0);
            } else {
                dept = null;
            }
            layoutShowDepartView();
        }

    }

    private void setView(UserMessage info) {
        // Each field shows the override text when it is non-empty, and otherwise the value stored
        // on the chosen membership, not the top-level profile.
        String titleStr = getHideVisibleStr(info);
        binding.tvTelephone.setText(!StringUtils.isEmpty(titleStr) ? titleStr :
                StringUtils.isEmpty(companyUserMessage.getMobile()) ? "" : companyUserMessage.getMobile());
        binding.tvZuoJi.setText(!StringUtils.isEmpty(titleStr) ? titleStr :
                StringUtils.isEmpty(companyUserMessage.getTel()) ? "" : companyUserMessage.getTel());
        binding.tvEmail.setText(!StringUtils.isEmpty(titleStr) ? titleStr :
                StringUtils.isEmpty(companyUserMessage.getEmail()) ? "" : companyUserMessage.getEmail());
    }


    private void layoutShowDepartView() {
        // Department name and position follow the same override rule. tvUserTarget shows the
        // position only when there is no override and never shows the override text itself.
        String titleStr = getHideVisibleStr(userMessage);
        if (dept != null) {
            binding.tvDepartName.setText(!StringUtils.isEmpty(titleStr) ? titleStr :
                    StringUtils.isEmpty(dept.getName()) ? "" : dept.getName());
            binding.tvTarget.setText(!StringUtils.isEmpty(titleStr) ? titleStr :
                    StringUtils.isEmpty(dept.getPosition()) ? "" : dept.getPosition());
            binding.tvUserTarget.setText(!StringUtils.isEmpty(titleStr) ? "" :
                    StringUtils.isEmpty(dept.getPosition()) ? "" : dept.getPosition());
        } else {
            binding.tvDepartName.setText(!StringUtils.isEmpty(titleStr) ? titleStr : "");
            binding.tvTarget.setText(!StringUtils.isEmpty(titleStr) ? titleStr : "");
            binding.tvUserTarget.setText(!StringUtils.isEmpty(titleStr) ? "" : "");
        }
    }

    @Override
    public void onDestroy() {
        // Removes the pending delayed load so it cannot touch the view after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (avatarChangeRefresh != null) {
            // The registered listener is told to refresh the avatar each time the fragment is
            // destroyed.
            avatarChangeRefresh.refreshAvatar();
        }
        // Closes the wait dialog and drops a detail request still pending, so its callback never
        // touches the destroyed fragment.
        if (userMessageSubscriber != null) {
            userMessageSubscriber.dismissProgressDialog();
            userMessageSubscriber.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * The callback set here is invoked from onDestroy.
     */
    public void setAvatarChangeRefresh(AvatarChangeRefresh avatarChangeRefresh) {
        this.avatarChangeRefresh = avatarChangeRefresh;
    }

    public interface AvatarChangeRefresh {
        void refreshAvatar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 118 bumps the incremental data index with 1. Code 125 is the return from the
        // call-permission settings prompt, and the call is placed only if CALL_PHONE is granted by
        // then.
        if (requestCode == 118) {
            IncrementalDataManager.getInstance().DataUpdateIndex(1);
        } else if (requestCode == 125) {
            if (PermissionUtil.hasPermission(App.getContext(), Manifest.permission.CALL_PHONE)) {
                playPhone();
            }
        }
    }
}

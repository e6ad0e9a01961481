/*
 * Shows one contact's profile: name, avatar, sex, phone, industry and the companies the person
 * belongs to. The view is inflated once from the fragment arguments. On the first onResume, after
 * a 300 ms delay, analysisUserData fills the name and avatar from the local DataCenter record, and
 * getUserDetailMessage then fetches the full UserMessage from the server; if that fails, it
 * rebuilds one from the local record. Both paths end in setBaseMsg, which sorts the corp users
 * into zuZhiCorpList and waiXieCorpList by their form value, and in setPagerView, which puts
 * ZuZhiUserDetailView and WaiXieUserDetailView into a frame. Clicks dial a phone after a
 * CALL_PHONE check, show the avatar large, open a micro app, start a private chat, or open a
 * complaint page after camera and storage checks.
 */
package com.cyviro.smart_message.main_table.instant_message.user_detail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import bean.QuickBean;

import cache.PrefManager;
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
import com.cyviro.smart_message.main_table.instant_message.UserBigAvatarFragment;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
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
import greendao.bean_dao.MicroApp;
import greendao.transferred.UserInCompanyInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.ConstantUtil;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

import view.APIMoreActivity;

public class ChatUserDetailsFragment extends BaseFragment implements View.OnClickListener {
    private CompanyUserMessage showUserCorp;
    private String accountId;
    private UserMessage userMessage;
    private UserMessage myUserMessage;
    private FragmentContactUserDetailBinding binding = null;
    private boolean isOneToOne = false;
    private EaseUserInfo easeUserInfoLocal;
    private boolean isFirstResume = true;
    private boolean isMyOwn = false;
    /**
     * Company id that goes into the micro-app query string; analysisUserData sets it to the
     * current company, or to the user's first company if the user is not in the current one.
     */
    private String showUserCorpId = "";
    /**
     * Company-user id for the current company; it stays null when the shown user has no entry
     * there.
     */
    private String showUserCorpUserId = null;
    /**
     * Last avatar bitmap loaded or generated; the large avatar view and the server avatar
     * placeholder both read it, so it can still be null if a click comes before any load finishes.
     */
    private Bitmap bitmap = null;
    private UserBigAvatarFragment bigAvatarFragment;
    private Handler mHandler;
    /**
     * Filled by judgeShowUserXieHuiDataPermission with corp users whose form is 0; setPagerView
     * and the send-message button read its size.
     */
    private List<CompanyUserMessage> zuZhiCorpList = new ArrayList<>();
    /**
     * Filled by judgeShowUserXieHuiDataPermission with corp users whose form is 1.
     */
    private List<CompanyUserMessage> waiXieCorpList = new ArrayList<>();
    /**
     * Tab currently shown in frameLayoutCorpMessage; it starts at 0 because setPagerView adds
     * zuZhiUserDetailView first when both tabs exist.
     */
    private int pagerIndex = 0;
    private int statusBarHeight;
    private ZuZhiUserDetailView zuZhiUserDetailView;
    private WaiXieUserDetailView waiXieUserDetailView;
    /**
     * Value of the "to_user_detail" argument, handed back to the parent activity through setResult
     * before it finishes.
     */
    private int requestCode;
    /**
     * Non-null only while the detail request is pending; both callbacks clear it, so onDestroy
     * dismisses the progress dialog only for an unfinished request.
     */
    private ProgressSubscriber getUserInfoProgressSubscriber = null;
    private CompanyUserMessage currentUserCompany;
    private String currentUserCompanyId;
    /**
     * Notified from onDestroy, whether or not the avatar changed.
     */
    private AvatarChangeRefresh avatarChangeRefresh;


    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is built once and kept, so a later initView call returns the same views and
        // does not read the arguments again.
        if (binding == null) {
            hideTopPadding(true);
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_user_detail, container, false);
            // The top padding is hidden, so the back button is pushed down by the status bar
            // height to keep it below the status bar.
            statusBarHeight = ImmersionBar.getStatusBarHeight(getParentActivity());
            binding.layoutBackButton.setPadding(0, statusBarHeight, 0, 0);
            mHandler = new Handler();
            // The shown user's account id is required; a missing "dialogueId" would make the
            // equals call below throw.
            accountId = getArguments().getString("dialogueId");     // 对方id
            myUserMessage = PrefManager.getUserMessage();
            // Viewing one's own profile turns off hiding in isHide and changes what the
            // send-message button does.
            isMyOwn = accountId.equals(myUserMessage.getId());
            isOneToOne = getArguments().getBoolean("oneToOne", false);
            requestCode = getArguments().getInt("to_user_detail");
            currentUserCompany = PrefManager.getCurrentCompany();
            // Without a current company, currentUserCompanyId stays null, so no company entry
            // matches in analysisUserData and the colleague button shows no_permission.
            if (currentUserCompany != null) {
                currentUserCompanyId = currentUserCompany.getCorpId();
            }
            initMyView();
        }
        return binding;
    }

    /**
     * 初始化控件
     */
    private void initMyView() {
        // The two tab buttons are not wired here; setPagerView adds their listeners only when both
        // company lists are non-empty.
        binding.layoutBackButton.setOnClickListener(this);
        binding.ivUserAvatar.setOnClickListener(this);
        binding.layoutDialing.setOnClickListener(this);
        binding.layoutSendMessage.setOnClickListener(this);
        binding.layoutHisColleague.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Data loads only on the first resume. analysisUserData runs first so the local name and
        // avatar appear, and bitmap is set, before the server result uses that bitmap as its
        // placeholder.
        if (isFirstResume) {
            // The delayed post goes through mHandler so onDestroy can cancel it if the fragment
            // goes away within the 300 ms.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    analysisUserData();
                    getUserDetailMessage();
                }
            }, 300);
            isFirstResume = false;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back_button:
                onBackPressed();
                break;
            case R.id.layout_dialing:
                // A hidden contact's dial button does nothing.
                if (userMessage != null && isHide(userMessage.getIsHide())) {
                    return;
                }
                // A contact with no mobile number gets a toast instead of the permission request.
                if (userMessage != null && !StringUtils.isEmpty(userMessage.getMobile())) {
                    //发起拨打电话权限请求
                    applyPhonePer();
                } else {
                    ToastUtil.showToast("该联系人暂时没有登记手机号");
                }
                break;
            case R.id.iv_user_avatar:// 点击显示大图
                // Registers for key events so that onKeyDownListener can close the large avatar on
                // the back key.
                getKeyDownEvent();
                //显示大图
                bigAvatarFragment = new UserBigAvatarFragment();
                Bundle bundle = new Bundle();
                // Passes the current bitmap, which may be the generated name image rather than the
                // real photo.
                bundle.putParcelable(UserBigAvatarFragment.USER_AVATAR, bitmap);
                bundle.putBoolean(UserBigAvatarFragment.CENTER_ENTER, false);
                bigAvatarFragment.setBundle(bundle);
                binding.layoutBigAvatar.setVisibility(View.VISIBLE);
                bigAvatarFragment.setCloseListener(new UserBigAvatarFragment.FragmentCloseListener() {
                    @Override
                    public void isClose(boolean isClose) {
                        // Closing hides and empties the container and releases the key-event hook
                        // taken above.
                        binding.layoutBigAvatar.setVisibility(View.GONE);
                        binding.layoutBigAvatar.removeAllViews();
                        removeKeyDownEvent();
                    }
                });
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.layout_big_avatar, bigAvatarFragment);
                fragmentTransaction.commit();
                break;
            case R.id.layout_his_colleague://查看该用户在当前公司中的朋友圈
                if (currentUserCompany == null) {
                    ToastUtil.showToast(R.string.no_permission);
                } else {
                    // Looks up the micro app named "同事圈" for the current company and its account;
                    // if none is found, the user sees no_permission.
                    MicroApp microApp = DataCenter.instance().getMicroAppByName(currentUserCompanyId, currentUserCompany.getAccountId(), "同事圈");
                    if (microApp == null) {
                        ToastUtil.showToast(R.string.no_permission);
                    } else {
                        // The target user and company come from analysisUserData, so a user with
                        // no entry in the current company is sent with their first company's id.
                        App.startMicroAppForResult(this, microApp.getHomePageUrl(), "corpId=" + currentUserCompanyId + "&toPage=HisCircleList&targetUserId=" + showUserCorpUserId + "&targetCorpId=" + showUserCorpId, microApp.getMicroAppId(), "同事圈");
                    }
                }
                break;
            case R.id.layout_send_message:
                //进行发送消息操作
                if (isOneToOne && !isMyOwn) {//这个是单聊界面进下来的,故点击即退出
                    onBackPressed();
                } else {
                    if (isMyOwn) {
                        // Chatting with oneself uses the owner_chat_manager string as the title
                        // and always passes 0 as the last argument.
                        String name = getContext().getResources().getString(R.string.owner_chat_manager);
                        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, accountId, name, 0);
                    } else {
                        String name = null;
                        if (userMessage != null) {
                            name = userMessage.getNickName();
                        } else {
                            // Without a server result, the name comes from the local record for
                            // accountId.
                            name = DataCenter.instance().getUserInfoByAccountId(accountId).getFullName();
                        }
                        // The last argument is 0 when the user has at least one zuZhi company and
                        // 1 otherwise; for example, a user with only waiXie companies gets 1.
                        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, accountId, name, zuZhiCorpList.size() > 0 ? 0 : 1);
                    }
                    // Returns the requestCode from the arguments as the result code, then closes
                    // the host activity.
                    getParentActivity().setResult(requestCode);
                    getParentActivity().finish();
                }
                break;
            case R.id.tv_zuzhi:
                // pagerIndex 0 means the organisation tab and 1 the external tab. Clicking the tab
                // already shown does nothing.
                if (pagerIndex == 0) {
                    return;
                }
                binding.tvWaixie.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5D616B));
                binding.tvWaixie.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_solid_ffffff_radius_20dp));
                binding.tvZuzhi.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                binding.tvZuzhi.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_solid_3e7eff_radius_20dp));

                pagerIndex = 0;
                binding.frameLayoutCorpMessage.removeAllViews();
                if (zuZhiUserDetailView != null) {
                    binding.frameLayoutCorpMessage.addView(zuZhiUserDetailView);
                }
                break;
            case R.id.tv_waixie:
                if (pagerIndex == 1) {
                    return;
                }
                binding.tvZuzhi.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5D616B));
                binding.tvZuzhi.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_solid_ffffff_radius_20dp));
                binding.tvWaixie.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
                binding.tvWaixie.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_solid_36d18e_radius_20dp));
                pagerIndex = 1;
                binding.frameLayoutCorpMessage.removeAllViews();
                if (waiXieUserDetailView != null) {
                    binding.frameLayoutCorpMessage.addView(waiXieUserDetailView);
                }
                break;
        }
    }

    /**
     * 发起拨打电话权限请求
     */
    private void applyPhonePer() {
        if (!PermissionUtil.hasPermission(getContext(), Manifest.permission.CALL_PHONE)) {
            // The request is answered in onRequestPermissionsResult.
            PermissionUtil.applyPermission(ChatUserDetailsFragment.this, Manifest.permission.CALL_PHONE, ConstantUtil.APPLY_PERMISSION_PHONE_CALL_CODE);
        } else {
            playPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera request comes from isCanTakePhoto, with storage too. The complaint page opens
        // only when every requested permission is granted.
        if (requestCode == ConstantUtil.APPLY_PERMISSION_CAMERA_CODE) {
            if (grantResults.length == 0) {
                return;
            }
            boolean isDenied = false;
            String denied = "";
            // Joins the names of denied permissions with "、". Denied names A and B give "A、B". An
            // empty name after the first adds nothing, while an empty first name lets the next
            // name become the start.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    String permissionName = PermissionUtil.getPermissionName(permissions[i]);
                    if (StringUtils.isEmpty(denied)) {
                        denied = permissionName;
                    } else {
                        denied += (StringUtils.isEmpty(permissionName) ? "" : "、" + permissionName);
                    }
                    isDenied = true;
                }
            }
            if (!isDenied) {
                toComplaint();
            } else {
                //打开权限设置
                PermissionUtil.openPhonePermissionSetDialog(getParentActivity(), denied, ConstantUtil.APPLY_PERMISSION_CAMERA_CODE, new PermissionUtil.PermissionDialogCancelResult() {
                    @Override
                    public void cancel(String text) {
                        ToastUtil.showToast("请打开相机权限");
                    }
                });
            }
        } else if (requestCode == ConstantUtil.APPLY_PERMISSION_PHONE_CALL_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                playPhone();
            } else {
                //打开权限设置
                PermissionUtil.openPhonePermissionSetDialog(this, "电话", ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE, new PermissionUtil.PermissionDialogCancelResult() {
                    @Override
                    public void cancel(String text) {
                        ToastUtil.showToast(text + "权限未开启，打电话功能无法使用");
                    }
                });
            }
        }
    }

    /**
     * 检测到用户同意拨打电话的权限
     */
    private void playPhone() {
        //拨打电话
        final CustomDialog dialog = new CustomDialog(getContext());
        WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
        // The dialog is 60 dp narrower than the screen, leaving about 30 dp on each side.
        param.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
        dialog.getWindow().setAttributes(param);
        // Needs userMessage to be set. The dial button checks this before calling, but the
        // permission and settings callbacks rely on it still being set.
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
                // ACTION_CALL places the call directly rather than opening the dialler, which is
                // why CALL_PHONE is needed first.
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + userMessage.getMobile()));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    protected void onKeyDownListener(boolean isBackKeyDown) {
        // The back key closes the large avatar whenever one has been created; after the first
        // avatar click the field is never cleared.
        if (bigAvatarFragment != null) {
            bigAvatarFragment.closeView();
        }
    }

    private void analysisUserData() {
        //用户获得图层中的用户id获得数据
        easeUserInfoLocal = DataCenter.instance().getUserInfoByAccountId(accountId);
        if (easeUserInfoLocal.getCompanyUsers() != null) {
            for (UserInCompanyInfo userInCompanyLocal : easeUserInfoLocal.getCompanyUsers()) {
                // Stops at the first company entry whose id equals the current company. If none
                // matches, the id falls back to the first entry below, while the company-user id
                // stays null.
                if (userInCompanyLocal.getCompanyId().equals(currentUserCompanyId)) {
                    showUserCorpUserId = userInCompanyLocal.getCompanyUserId();
                    showUserCorpId = currentUserCompanyId;
                    break;
                }
            }
            if (StringUtils.isEmpty(showUserCorpId) && easeUserInfoLocal.getCompanyUsers().size() > 0) {
                showUserCorpId = easeUserInfoLocal.getCompanyUsers().get(0).getCompanyId();
            }
        }

        binding.tvUserName.setText(easeUserInfoLocal.getFullName());
        // Avatar file cached on external storage for this account; if it exists it is shown at
        // once, before the server avatar arrives.
        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId);
        if (file.exists()) {
            //判断头像有没有更新,根据更新的标记进行拼接设置
            String testCache = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
            Glide.with(getContext()).load(file).asBitmap().signature(new StringSignature(testCache))
                    .error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(accountId, easeUserInfoLocal.getNickName(), 12))).listener(new RequestListener<File, Bitmap>() {
                @Override
                public boolean onException(Exception e, File model, Target<Bitmap> target, boolean isFirstResource) {
                    bitmap = ImageUtils.createNameImage(accountId, easeUserInfoLocal.getNickName(), 12);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, File model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    bitmap = resource;
                    return false;
                }
            }).into(binding.ivUserAvatar);
        } else {
            //存在有可能文件夹下面没图片，直接显示默认
            bitmap = ImageUtils.createNameImage(accountId, easeUserInfoLocal.getNickName(), 12);
            binding.ivUserAvatar.setImageBitmap(bitmap);
        }
    }

    private void getUserDetailMessage() {
        getUserInfoProgressSubscriber = new ProgressSubscriber<JsonObjectResult<UserMessage>>(getContext(), false) {
            @Override
            public void onSuccess(JsonObjectResult<UserMessage> result) {
                super.onSuccess(result);
                userMessage = result.getData();
                if (userMessage != null) {
                    binding.tvUserName.setText(userMessage.getNickName());
                    // An external contact has the bottom buttons (dial, message, colleague)
                    // hidden.
                    if (userMessage.getExternalContacts() == 1) {
                        binding.layoutBottomButton.setVisibility(View.GONE);
                    }

                    // Saves the fresh data locally and posts a refresh event so other screens can
                    // update this user's name and avatar.
                    DataCenter.instance().setUpDataUserMessage(userMessage);
                    RongContext.getInstance().getEventBus().post(new Event.UserDetailInfoRefresh(userMessage.getId(), userMessage.getNickName(), userMessage.getAvatar(), userMessage.getLatterTwoName(), null));

                    // The bottom buttons are also hidden when the server gives no corp users or
                    // visibleState is anything other than 1.
                    if (userMessage.getCorpUsers() == null || userMessage.getVisibleState() != 1) {
                        binding.layoutBottomButton.setVisibility(View.GONE);
                    }

                    // setBaseMsg must come before setPagerView because it fills the two company
                    // lists that setPagerView reads.
                    setBaseMsg();
                    setPagerView();
                }
                getUserInfoProgressSubscriber = null;
            }

            @Override
            public void onFail(Throwable e) {
                // 本地查看缓存信息
                EaseUserInfo localUser = DataCenter.instance().getUserInfoByAccountId(accountId);
                // Falls back to the local record. An external contact gets only name, avatar and
                // id, while others also get the phone, hide flag and a corp list built below.
                if (localUser != null) {
                    userMessage = new UserMessage();
                    if (localUser.getExternalContact() == 1) {
                        userMessage.setNickName(localUser.getFullName());
                        userMessage.setAvatar(localUser.getAvatar());
                        userMessage.setId(localUser.getAccountId());
                        binding.layoutBottomButton.setVisibility(View.GONE);
                    } else {
                        userMessage.setImAccount(localUser.getUsername());
                        userMessage.setNickName(localUser.getFullName());
                        userMessage.setAvatar(localUser.getAvatar());
                        userMessage.setMobile(localUser.getTelephone());
                        userMessage.setId(localUser.getAccountId());
                        userMessage.setIsHide(localUser.getIsHide());
                        // Entries from getCompanyUsers get form 0. Those from the HuLian, MyServe,
                        // ServeMy and MyPinTai lists get form 1, so they go into waiXieCorpList
                        // later.
                        List<CompanyUserMessage> corpUsers = new ArrayList<>();
                        if ((localUser.getCompanyUsers() != null && localUser.getCompanyUsers().size() > 0)) {
                            for (UserInCompanyInfo companyUser : localUser.getCompanyUsers()) {
                                CompanyUserMessage accountUser = new CompanyUserMessage();
                                accountUser.setAccountId(localUser.getAccountId());
                                accountUser.setCorpId(companyUser.getCompanyId());
                                accountUser.setId(companyUser.getCompanyUserId());
                                CompanyMessage corp = new CompanyMessage();
                                corp.setName(companyUser.getCompanyName());
                                accountUser.setCorp(corp);
                                //0.组织，1互联
                                accountUser.setForm(0);
                                accountUser.setDeptNameList(companyUser.getCorpLabelName());
                                corpUsers.add(accountUser);
                            }
                        }

                        if ((localUser.getHuLianCorpList() != null && localUser.getHuLianCorpList().size() > 0)) {
                            for (UserInCompanyInfo companyUser : localUser.getHuLianCorpList()) {
                                CompanyUserMessage accountUser = new CompanyUserMessage();
                                accountUser.setAccountId(localUser.getAccountId());
                                accountUser.setCorpId(companyUser.getCompanyId());
                                accountUser.setId(companyUser.getCompanyUserId());
                                CompanyMessage corp = new CompanyMessage();
                                corp.setName(companyUser.getCompanyName());
                                accountUser.setCorp(corp);
                                //0.组织，1互联
                                accountUser.setForm(1);
                                accountUser.setDeptNameList(companyUser.getCorpLabelName());
                                corpUsers.add(accountUser);
                            }
                        }
                        if ((localUser.getMyServeCorpList() != null && localUser.getMyServeCorpList().size() > 0)) {
                            for (UserInCompanyInfo companyUser : localUser.getMyServeCorpList()) {
                                CompanyUserMessage accountUser = new CompanyUserMessage();
                                accountUser.setAccountId(localUser.getAccountId());
                                accountUser.setCorpId(companyUser.getCompanyId());
                                accountUser.setId(companyUser.getCompanyUserId());
                                CompanyMessage corp = new CompanyMessage();
                                corp.setName(companyUser.getCompanyName());
                                accountUser.setCorp(corp);
                                //0.组织，1互联
                                accountUser.setForm(1);
                                accountUser.setDeptNameList(companyUser.getCorpLabelName());
                                corpUsers.add(accountUser);
                            }
                        }

                        if ((localUser.getServeMyCorpList() != null && localUser.getServeMyCorpList().size() > 0)) {
                            for (UserInCompanyInfo companyUser : localUser.getServeMyCorpList()) {
                                CompanyUserMessage accountUser = new CompanyUserMessage();
                                accountUser.setAccountId(localUser.getAccountId());
                                accountUser.setCorpId(companyUser.getCompanyId());
                                accountUser.setId(companyUser.getCompanyUserId());
                                CompanyMessage corp = new CompanyMessage();
                                corp.setName(companyUser.getCompanyName());
                                accountUser.setCorp(corp);
                                //0.组织，1互联
                                accountUser.setForm(1);
                                accountUser.setDeptNameList(companyUser.getCorpLabelName());
                                corpUsers.add(accountUser);
                            }
                        }

                        if ((localUser.getMyPinTaiCorpList() != null && localUser.getMyPinTaiCorpList().size() > 0)) {
                            for (UserInCompanyInfo companyUser : localUser.getMyPinTaiCorpList()) {
                                CompanyUserMessage accountUser = new CompanyUserMessage();
                                accountUser.setAccountId(localUser.getAccountId());
                                accountUser.setCorpId(companyUser.getCompanyId());
                                accountUser.setId(companyUser.getCompanyUserId());
                                CompanyMessage corp = new CompanyMessage();
                                corp.setName(companyUser.getCompanyName());
                                // Only MyPinTai entries set canJoin to 1. For a viewer whose
                                // insider value is not 1, this makes
                                // judgeShowUserXieHuiDataPermission return false.
                                corp.setCanJoin(1);
                                accountUser.setCorp(corp);
                                //0.组织，1互联
                                accountUser.setForm(1);
                                accountUser.setDeptNameList(companyUser.getCorpLabelName());
                                corpUsers.add(accountUser);
                            }
                        }
                        userMessage.setCorpUsers(corpUsers);

                        // Unlike the success path, the local fallback shows the bottom buttons
                        // again whenever at least one corp user was built.
                        if (userMessage.getCorpUsers() == null || userMessage.getCorpUsers().size() == 0) {
                            binding.layoutBottomButton.setVisibility(View.GONE);
                        } else
                            binding.layoutBottomButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.layoutBottomButton.setVisibility(View.GONE);
                }

                // userMessage is still null only when there was no local record; the request error
                // message is then shown instead of a profile.
                if (userMessage != null) {
                    setBaseMsg();
                    setPagerView();
                } else {
                    ToastUtil.showToast(e.getMessage());
                }
                getUserInfoProgressSubscriber = null;
            }
        };
        // Starts the request; the subscriber's onSuccess or onFail then fills the view.
        RetrofitHandler.getService(LoginInterface.class).getUserDetailMessage(accountId).subscribe(getUserInfoProgressSubscriber);
    }

    private void setBaseMsg() {
        binding.tvUserName.setText(userMessage.getNickName());
        // The certified and VIP icons change only for the values checked, 1 for certified and 1 or
        // 2 for VIP; other values leave the layout default.
        if (userMessage.getIsCertified() == 1) {
            binding.imgShiming.setImageResource(R.drawable.icon_real_name_bg);
        }
        if (userMessage.getVipLevel() == 1) {
            binding.imgHuiyuan.setImageResource(R.drawable.icon_md_auth_bg);
        } else if (userMessage.getVipLevel() == 2) {
            binding.imgHuiyuan.setImageResource(R.drawable.icon_md_ordinary_bg);
        }
        // 标记是否有权限选择互联

        boolean isCan = judgeShowUserXieHuiDataPermission();

        // Loads the server avatar over the locally shown one, using the current bitmap as the
        // placeholder.
        updateUserAvatar();

        boolean isHide = isHide(userMessage.getIsHide());

        // 首先判断是否隐身
        if (isHide) {
            binding.tvSex.setText(getString(R.string.confidential));
            binding.tvTelephone.setText(getString(R.string.confidential));
            binding.ivTel.setImageResource(R.drawable.img_tel_gray);
            binding.tvTel.setText(getString(R.string.confidential));
            binding.tvTel.setTextColor(getResources().getColor(R.color.hint_text_color));
            binding.layoutDialing.setClickable(false);
        } else if (zuZhiCorpList.size() == 0 && waiXieCorpList.size() == 1 && !isCan) {
            binding.tvSex.setText(getString(R.string.no_show_permission));
            binding.tvTelephone.setText(getString(R.string.no_show_permission));
            binding.ivTel.setImageResource(R.drawable.img_tel_gray);
            binding.tvTel.setText(getString(R.string.no_show_permission));
            binding.tvTel.setTextColor(getResources().getColor(R.color.hint_text_color));
            binding.layoutDialing.setClickable(false);
        } else {
            // "F" shows 女, "M" shows 男, and any other value or null shows an empty string.
            binding.tvSex.setText(userMessage.getGender() != null ? (userMessage.getGender().equals("F") ? "女" : userMessage.getGender().equals("M") ? "男" : "") : "");
            binding.tvTelephone.setText(userMessage.getMobile());
            binding.ivTel.setImageResource(R.drawable.img_tel);
            binding.tvTel.setText(getString(R.string.dialing));
            binding.tvTel.setTextColor(getResources().getColor(R.color.text_color_gray));
        }

        if (userMessage.getIndustryList() != null && userMessage.getIndustryList().size() > 0) {
            String hangYe = "";
            String describe = "";
            // Industry names and descriptions are joined with no separator; names "A" and "B" show
            // as "AB". Empty values are skipped.
            for (HashMap<String, String> map : userMessage.getIndustryList()) {
                if (!StringUtils.isEmpty(map.get("industryName"))) {
                    hangYe += map.get("industryName");
                }
                if (!StringUtils.isEmpty(map.get("descr"))) {
                    describe += map.get("descr");
                }
            }
            binding.tvHangYe.setText(hangYe);
            binding.tvHangYeRemark.setText(describe);
        }
    }

    /**
     * Returns true when there are no corp users. Otherwise it returns false if any form-1 company
     * has canJoin 1 while the viewer's insider value is not 1. The lists are appended to, never
     * cleared here.
     */
    private boolean judgeShowUserXieHuiDataPermission() {
        boolean isCan = true;
        if (userMessage.getCorpUsers() == null || userMessage.getCorpUsers().size() == 0) {
            return isCan;
        } else {
            List<CompanyUserMessage> userInCompanies = userMessage.getCorpUsers();
            for (CompanyUserMessage accountCompanyUser : userInCompanies) {
                if (accountCompanyUser.getForm() == 0) {
                    zuZhiCorpList.add(accountCompanyUser);
                }
                if (accountCompanyUser.getForm() == 1) {
                    waiXieCorpList.add(accountCompanyUser);
                    if (accountCompanyUser.getCorp().getCanJoin() == 1 && myUserMessage.getInsider() != 1) {
                        isCan = false;
                    }
                }
            }
        }
        return isCan;
    }


    /**
     * 更新用户头像
     */
    private void updateUserAvatar() {

        // Uses the application context, not the fragment's. The error image is built from
        // LatterTwoName, while a failure sets bitmap from NickName, so the shown image and the
        // large-view image can differ.
        Glide.with(App.getContext()).load(userMessage.getAvatar()).asBitmap().placeholder(new BitmapDrawable(App.getContext().getResources(), bitmap))
                .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userMessage.getId(), userMessage.getLatterTwoName(), 12)))
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        bitmap = ImageUtils.createNameImage(userMessage.getId(), userMessage.getNickName(), 12);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        //讲通讯录的我的头像进行更新处理
                        TribeAvatarUtil.getInstance().loadUserAvatar(userMessage.getId(), userMessage.getAvatar());
                        bitmap = resource;
                        RongContext.getInstance().getEventBus().post(new Event.UserAvatarRefresh(userMessage.getId(), userMessage.getAvatar(), userMessage.getLatterTwoName()));
                        return false;
                    }
                }).into(binding.ivUserAvatar);
    }

    /**
     * One's own profile is never hidden; for others only a value of exactly 1 hides, and null or
     * any other value shows.
     */
    private boolean isHide(Integer isHide) {
        if (isMyOwn) {
            return false;
        }
        return (isHide != null && isHide == 1);
    }

    private void setPagerView() {
        // 假如是已注销的用户则不显示所属公司和互联公司信息
        if (userMessage.getStatus() == 3) {
            binding.llUnregister.setVisibility(View.VISIBLE);
            binding.llBaseContent.setVisibility(View.GONE);
        } else {// 设置PagerView
            binding.llBaseContent.setVisibility(View.VISIBLE);
            binding.llUnregister.setVisibility(View.GONE);
            // With both lists non-empty, the tab bar appears and only zuZhiUserDetailView is
            // added; the waiXie view is built now but shown only when its tab is clicked.
            if (zuZhiCorpList.size() > 0 && waiXieCorpList.size() > 0) {
                binding.layoutBtnZuzhiWaixie.setVisibility(View.VISIBLE);
                binding.tvZuzhi.setOnClickListener(this);
                binding.tvWaixie.setOnClickListener(this);
                zuZhiUserDetailView = new ZuZhiUserDetailView(getContext(), zuZhiCorpList, currentUserCompanyId, isMyOwn, isHide(userMessage.getIsHide()), new ZuZhiUserDetailView.CorpChangeListener() {
                    @Override
                    public void touSu() {
                        goTouSu();
                    }
                });
                binding.frameLayoutCorpMessage.addView(zuZhiUserDetailView);
                waiXieUserDetailView = new WaiXieUserDetailView(getContext(), waiXieCorpList, isHide(userMessage.getIsHide()), currentUserCompanyId, myUserMessage.getInsider(), new WaiXieUserDetailView.CorpChangeListener() {
                    @Override
                    public void touSu() {
                        goTouSu();
                    }
                });
            } else {
                // Here at least one list is empty, so at most one of the two views below is added
                // and the tabs stay hidden.
                binding.layoutBtnZuzhiWaixie.setVisibility(View.GONE);
                if (zuZhiCorpList.size() > 0) {
                    zuZhiUserDetailView = new ZuZhiUserDetailView(getContext(), zuZhiCorpList, currentUserCompanyId, isMyOwn, isHide(userMessage.getIsHide()), new ZuZhiUserDetailView.CorpChangeListener() {
                        @Override
                        public void touSu() {
                            goTouSu();
                        }
                    });
                    binding.frameLayoutCorpMessage.addView(zuZhiUserDetailView);
                }
                if (waiXieCorpList.size() > 0) {
                    waiXieUserDetailView = new WaiXieUserDetailView(getContext(), waiXieCorpList, isHide(userMessage.getIsHide()), currentUserCompanyId, myUserMessage.getInsider(), new WaiXieUserDetailView.CorpChangeListener() {
                        @Override
                        public void touSu() {
                            goTouSu();
                        }
                    });
                    binding.frameLayoutCorpMessage.addView(waiXieUserDetailView);
                }
            }
        }
    }


    /**
     * 前往投诉
     */
    private void goTouSu() {
        // If permissions are missing, isCanTakePhoto requests them and returns false. The
        // complaint then opens from the camera request's result once they are granted.
        if (userMessage != null && isCanTakePhoto()) {
            toComplaint();
        }
    }

    private boolean isCanTakePhoto() {
        // All three of camera, write storage and read storage must be granted; any missing one
        // triggers a request for the whole set.
        String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        //检测权限
        boolean hasPermission = PermissionUtil.checkPermissions(getContext(), permission);
        if (hasPermission) {
            return true;
        } else {
            // The result arrives in onRequestPermissionsResult under APPLY_PERMISSION_CAMERA_CODE,
            // which opens the complaint page only if every permission is granted.
            PermissionUtil.applyPermission(ChatUserDetailsFragment.this, permission, ConstantUtil.APPLY_PERMISSION_CAMERA_CODE);
            return false;
        }
    }


    private void toComplaint() {
        if (userMessage != null) {
            // The viewer is the complainant and the shown user is the one complained about. type
            // is always 0 here. The names are URL-encoded.
            String params = "complaintId=" + myUserMessage.getId() + "&type=0&beComplaintId=" + userMessage.getId() + "&complaintName=" + Uri.encode(myUserMessage.getNickName()) + "&beComplaintName=" + Uri.encode(userMessage.getNickName());
            QuickBean quickBean = new QuickBean("https://complaints.example/downloads/complaint", params, 2, "");
            APIMoreActivity.go(getContext(), quickBean);
        }
    }


    @Override
    public void onDestroy() {
        // Cancels the delayed first load if the fragment is destroyed within 300 ms of its first
        // resume.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (avatarChangeRefresh != null) {
            avatarChangeRefresh.refreshAvatar();
        }
        // A request still in flight only has its progress dialog dismissed; the callbacks are not
        // cancelled here.
        if (getUserInfoProgressSubscriber != null) {
            getUserInfoProgressSubscriber.dismissProgressDialog();
            getUserInfoProgressSubscriber = null;
        }
        super.onDestroy();
    }

    /**
     * Callback that onDestroy invokes so the caller can refresh an avatar after this screen
     * closes.
     */
    public interface AvatarChangeRefresh {
        void refreshAvatar();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setAvatarChangeRefresh(AvatarChangeRefresh avatarChangeRefresh) {
        this.avatarChangeRefresh = avatarChangeRefresh;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A micro-app's return triggers an incremental data update with index 1.
        if (requestCode == ConstantUtil.GO_TO_MICRO_APP) {
            IncrementalDataManager.getInstance().DataUpdateIndex(1);
        } else if (requestCode == ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE) {
            if (PermissionUtil.hasPermission(App.getContext(), Manifest.permission.CALL_PHONE)) {
                playPhone();
            }
        }
    }

}

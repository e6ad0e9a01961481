package com.cyviro.smart_message.more_version.office;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import bean.QuickBean;

import cache.PrefManager;
import cache.bean.CompanyDepartMessage;
import cache.bean.CompanyMessage;
import cache.bean.CompanyUserMessage;
import cache.bean.UserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.InitCrossModuleApproach;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.RongMessageInit;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.base.BaseLazyLoadFragment;
import com.cyviro.smart_message.common.manager.IncrementalDataManager;
import com.cyviro.smart_message.databinding.FragmentMineBinding;
import com.cyviro.smart_message.main_table.directorygroup.JoinPlatformFragment;
import com.cyviro.smart_message.main_table.mine.KtAboutMeFragment;
import com.cyviro.smart_message.main_table.mine.KtSettingFragment;
import com.cyviro.smart_message.main_table.mine.MyAccountSecurityFragment;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.user_register.MineDetailFragment;
import com.cyviro.smart_message.user_register.RegisterJoinOrganizeChannelFragment;
import com.cyviro.smart_message.util.PictureSelectUtil;
import com.cyviro.smart_message.util.PictureUtil;
import com.cyviro.smart_message.util.ThreadUtil;
import com.cyviro.smart_message.widget.CustomDialog;
import com.cyviro.smart_message.widget.UploadPictureDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.im.base.Event;
import com.im.event_bus.EventBus;
import com.im.widge.TribeAvatarUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.soundcloud.android.crop.Crop;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.util_common.ImageUtils;
import com.zg.android_utils.util_common.PermissionUtil;
import com.zg.android_utils.util_common.PhotoBitmapUtils;
import com.zg.android_utils.util_common.UriUtils;

import greendao.bean_dao.CompanyInfo;
import greendao.bean_dao.MicroApp;
import greendao.bean_dao.MicroAppNotice;
import greendao.util.DataCenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

import util.ConstantUtil;
import util.LogUtil;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;
import util.toast.ToastUtilCallBack;

import view.X5WebViewActivity;

/**
 * The "mine" tab shows the profile, the company, the membership status and the colleague micro app
 * entry, and runs the avatar change flow: pick or shoot, rotate, crop, upload, save. It reports
 * its dot and bubble counts for tab index 3 over EventBus.
 */
public class MineFragmentOffice extends BaseLazyLoadFragment implements View.OnClickListener {
    private static final String TAG = "MineFragmentOffice";
    private static final int VIP_REFRESH_CODE = 1003;
    private int tongShiPot;
    private int tongShiBubble;
    private int huiYuanStatusPot;
    private int showViewIndex = 3;
    private FragmentMineBinding binding = null;
    private UserMessage userMessage;
    private static final int MINE_DETAIL_REQUEST = 1006;
    private static final int VIP_RESULT_REFRESH = 1010;

    private UploadPictureDialog pictureDialog;
    private Uri cameraFileUri;
    private ProgressSubscriber.CustomProgressDialog progressDialog = null;
    private String[] sdCardPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private CustomDialog customDialog = null;
    private CompanyUserMessage currentCompany;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {

        // The binding is created once and reused when the view is rebuilt, so registration and the
        // colleague row setup run only on the first call.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            currentCompany = PrefManager.getCurrentCompany();
            userMessage = PrefManager.getUserMessage();
            //同事
            List<MicroApp> microAppList = currentCompany == null ? null : DataCenter.instance().getMicroAppByModule(currentCompany.getCorpId(), currentCompany.getAccountId(), 3);
            if (microAppList == null) {
                binding.layoutColleague.setVisibility(View.GONE);
            } else {
                binding.layoutColleague.setVisibility(View.VISIBLE);
                binding.tvColleague.setText(microAppList.get(0).getName());
                binding.layoutColleague.setTag(microAppList.get(0));
                // Must run after setTag, because setColleagueUnReadCount reads the micro app from
                // the tag.
                setColleagueUnReadCount();
            }

            setJoinPlatForm();
        }
        return binding;
    }


    /**
     * 第一次提示
     */
    private void showPrompt(View view) {
        // The flag is saved only on dismiss, so the prompt appears each time the tab becomes
        // visible until the user dismisses it once.
        if (PrefManager.getMinePrompt()) return;
        View promptView = LayoutInflater.from(getContext()).inflate(R.layout.view_mine_prompt, null);
        PopupWindow window = new PopupWindow(promptView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PrefManager.saveMinePrompt(true);
            }
        });
        // Measuring with 0 for both specs (UNSPECIFIED) gives the natural size before the popup is
        // shown. That size is needed to place the popup above the anchor.
        promptView.measure(0, 0);
        int popupHeight = promptView.getMeasuredHeight();
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);

        // Outside touches plus focus let a tap anywhere dismiss the popup, and dismissing is what
        // saves the flag.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // The popup's top edge is the anchor's top minus the popup height, so it sits right above
        // the anchor. For an anchor at y = 800 and a popup 120 px high, it is drawn at y = 680.
        window.showAtLocation(view, Gravity.NO_GRAVITY, locations[0], locations[1] - popupHeight);
    }


    /**
     * Posts the tab dot first, then refreshes the membership views from the current userMessage,
     * so it must be called after userMessage is replaced.
     */
    private void setJoinPlatForm() {
        postTablePot();
        if (userMessage.getIndustryList() == null || userMessage.getIndustryList().size() == 0) {
            binding.llIndustryPoint.setVisibility(View.VISIBLE);
        } else {
            binding.llIndustryPoint.setVisibility(View.GONE);
        }
        if (userMessage.getIsCertified() == 1) {
            binding.ivRealNameStatus.setVisibility(View.VISIBLE);
        } else {
            binding.ivRealNameStatus.setVisibility(View.GONE);
        }
        // vipLevel 1 hides the upgrade entry and shows the certified icon. Level 2 shows both the
        // upgrade entry and the ordinary icon. Any other value shows the upgrade entry with no
        // icon.
        if (userMessage.getVipLevel() == 1) {
            binding.rlUpgrade.setVisibility(View.GONE);
            binding.ivVipStatus.setVisibility(View.VISIBLE);
            binding.ivVipStatus.setImageResource(R.drawable.icon_md_auth_bg);
        } else if (userMessage.getVipLevel() == 2) {
            binding.rlUpgrade.setVisibility(View.VISIBLE);
            binding.ivVipStatus.setVisibility(View.VISIBLE);
            binding.ivVipStatus.setImageResource(R.drawable.icon_md_ordinary_bg);
        } else {
            binding.rlUpgrade.setVisibility(View.VISIBLE);
            binding.ivVipStatus.setVisibility(View.GONE);
        }

        // Status 0 shows the free label in place of the membership row. For other values the dot
        // is reset to hidden and shown again only for statuses 23 and 24 while read is 0. A status
        // not listed below keeps whatever text and colour the view already had.
        if (userMessage.getIndustryStatus() == 0) {
            binding.llVipStatus.setVisibility(View.GONE);
            binding.ivFreeLabel.setVisibility(View.VISIBLE);
            binding.tvVipPoint.setVisibility(View.GONE);
            binding.tvFreeStatusTxt.setText(userMessage.getPlatformName());

        } else {
            binding.llVipStatus.setVisibility(View.VISIBLE);
            binding.ivFreeLabel.setVisibility(View.GONE);
            binding.tvFreeStatusTxt.setText(userMessage.getPlatformName());

            binding.tvVipPoint.setVisibility(View.GONE);

            if (userMessage.getIndustryStatus() == 1) {
                binding.tvVipStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_d3af7c));
                binding.tvVipStatus.setText("认证会员");
            } else if (userMessage.getIndustryStatus() == 2) {
                binding.tvVipStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_436CBE));
                binding.tvVipStatus.setText("普通会员");
            } else if (userMessage.getIndustryStatus() == 11) {
                binding.tvVipStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_d3af7c));
                binding.tvVipStatus.setText("认证会员审核中");

            } else if (userMessage.getIndustryStatus() == 21) {
                binding.tvVipStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_436CBE));
                binding.tvVipStatus.setText("普通会员审核中");

            } else if (userMessage.getIndustryStatus() == 24) {
                if (userMessage.getRead() == 0) {
                    binding.tvVipPoint.setVisibility(View.VISIBLE);
                } else {
                    binding.tvVipPoint.setVisibility(View.GONE);
                }
                binding.tvVipStatus.setText("认证会员审核未通过");
                binding.tvVipStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EA5858));

            } else if (userMessage.getIndustryStatus() == 23) {
                if (userMessage.getRead() == 0) {
                    binding.tvVipPoint.setVisibility(View.VISIBLE);
                } else {
                    binding.tvVipPoint.setVisibility(View.GONE);
                }
                binding.tvVipStatus.setText("普通会员审核未通过");
                binding.tvVipStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EA5858));

            }

        }
    }


    private void myInitData() {
        // throttleFirst passes the first tap and drops any taps in the next three seconds, so a
        // double tap opens the micro app once.
        RxView.clicks(binding.layoutColleague).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                // The tag holds the colleague micro app and stays null when no app was found for
                // module 3.
                if (binding.layoutColleague.getTag()!=null) {

                    MicroApp microApp = (MicroApp) binding.layoutColleague.getTag();

                    App.startMicroAppForResult(MineFragmentOffice.this, microApp.getHomePageUrl(), "corpId=" + currentCompany.getCorpId(), microApp.getMicroAppId(), microApp.getName());

                }

            }
        });

        this.binding.layoutExit.setOnClickListener(this);
        binding.layoutSecurity.setOnClickListener(this);
        this.binding.layoutAbout.setOnClickListener(this);
        this.binding.layoutSetMessage.setOnClickListener(this);
        this.binding.ivUserAvatar.setOnClickListener(this);
        binding.layoutHelp.setOnClickListener(this);
        this.binding.layoutJoinOrganize.setOnClickListener(this);
        this.binding.layoutJoinXiehui.setOnClickListener(this);
        binding.tvUserName.setText(userMessage.getNickName());
        binding.tvUpgradeNow.setOnClickListener(this);
        binding.layoutPerson.setOnClickListener(this);
        getUserAvatar();

        setUserCompany();
    }


    @Override
    protected void initData() {
        // Views are filled from the cached user first, and the server request then refreshes them.
        myInitData();
        //请求服务器获取我的信息
        requestMyMessage();

    }


    /**
     * 通讯录.订阅消息.任务.我的(平台申请状态小红点)  通知mainActivity初始化小蓝点数目
     */
    private void postTablePot() {

        // With no user loaded nothing is posted, and huiYuanStatusPot keeps its earlier value.
        if (userMessage == null) return;
        // An empty or missing industry list counts as one pending dot. Otherwise a dot shows only
        // for status 23 or 24 while read is 0.
        if (userMessage.getIndustryList() == null || userMessage.getIndustryList().size() == 0) {
            huiYuanStatusPot = 1;

        } else {//审核未通过且未读时显示小红点,其余情况取消
            if (userMessage.getIndustryStatus() == 23 && userMessage.getRead() == 0) {
                huiYuanStatusPot = 1;
            } else if (userMessage.getIndustryStatus() == 24 && userMessage.getRead() == 0) {
                huiYuanStatusPot = 1;
            } else {

                huiYuanStatusPot = 0;
            }
        }


        // The tab total is this dot plus the colleague dot count from the last
        // setColleagueUnReadCount, with the bubble count sent separately. For status 23 unread (1)
        // and 5 colleague dots, the event carries 6.
        EventBus.getDefault().post(new Event.AllUnReadNumberInMainTable(showViewIndex, huiYuanStatusPot
                + tongShiPot, tongShiBubble));
    }

    /***
     * 请求服务器获取我的信息
     */
    private void requestMyMessage() {
        RetrofitHandler.getService(LoginInterface.class).logInAndGetUserMessageOrganization()
                .subscribe(new DefaultSubscriber<JsonObjectResult<UserMessage>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<UserMessage> result) {
                        super.onSuccess(result);
                        UserMessage temp = result.getData();

                        // The IM token and password hash are read from the cached user before it
                        // is replaced, then copied onto the new object, so both fields survive the
                        // swap to the server copy.
                        String tkoen = userMessage.getImToken();
                        String md5Pas = userMessage.getPastWord();

                        if (temp != null) {
                            MineFragmentOffice.this.userMessage = temp;
                            userMessage.setImToken(tkoen);
                            userMessage.setPastWord(md5Pas);
                            // The user is written to preferences only when the response carries a
                            // company list. The in-memory copy and DataCenter are updated either
                            // way.
                            if (temp.getCorpUsers() != null) {
                                if (!StringUtils.isEmpty(temp.getAvatar()))
                                    updateUserAvatar(temp.getAvatar(), temp.getId(), temp.getLatterTwoName());

                                //保存用户
                                PrefManager.saveUserMessage(userMessage);
                            }
                            DataCenter.instance().setUpDataUserMessage(userMessage);
                            //如果当前公司切换了 更新下
                            currentCompany = PrefManager.getCurrentCompany();
                            binding.tvUserName.setText(userMessage.getNickName());
                            //更新企业出来
                            saveCompanyInfo(userMessage);
                            setUserCompany();
                            setJoinPlatForm();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                        // On failure the views are refreshed from the cached user.
                        setJoinPlatForm();
                    }
                });
    }

    /**
     * 保存用户公司到数据库
     */
    private void saveCompanyInfo(UserMessage temp) {
        //更新企业出来
        if (temp.getCorpUsers() == null) return;
        DataCenter.instance().clearCompanyInfos();
        List<CompanyInfo> companyInfos = new ArrayList<>();
        for (CompanyUserMessage companyUserMessage : temp.getCorpUsers()) {
            CompanyInfo companyInfo = new CompanyInfo(companyUserMessage.getCorp());
            companyInfos.add(companyInfo);

        }
        DataCenter.instance().batchInsertOrUpdateCompanyInfo(companyInfos);
    }


    /**
     * 获取本地头像
     */
    private void getUserAvatar() {
        String userId = userMessage.getId();
        // Same path as in updateUserAvatar, so both must change together.
        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" +
                userId + "/" + "user_" + userId);
        if (file.exists()) {

            String userAvatarUpDataIndex = DataCenter.instance().getUserAvatarUpDataIndex(userId);
            Glide.with(App.getContext()).load(file)
                    .signature(new StringSignature(userAvatarUpDataIndex))
                    .error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(userId, userMessage.getLatterTwoName(), 12)))
                    .into(binding.ivUserAvatar);

        } else if (!StringUtils.isEmpty(userMessage.getAvatar())) {
            Glide.with(getContext()).load(userMessage.getAvatar())
                    .error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(userId, userMessage.getNickName(), 12)))
                    .into(binding.ivUserAvatar);

            TribeAvatarUtil.getInstance().loadUserAvatar(userId, userMessage.getAvatar());

        } else {
            Glide.with(getContext()).load("zhixin_" + userId)
                    .error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(userId, userMessage.getNickName(), 12)))
                    .into(binding.ivUserAvatar);
        }
    }


    /**
     * 刷新头像,本地有缓存时作为占位图
     */
    private void updateUserAvatar(String url, String userId, String username) {

        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" +
                userId + "/" + "user_" + userId);

        Drawable drawable = null;

        // createFromPath returns null when the file cannot be decoded, and the load then runs
        // without a placeholder.
        if (file.exists()) {
            drawable = BitmapDrawable.createFromPath(file.getPath());
        }

        if (drawable != null) {
            // dontAnimate stops Glide from fading over the placeholder, so the cached image is
            // swapped directly for the new one.
            Glide.with(App.getContext()).load(url)
                    .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userId, username, 12)))
                    .placeholder(drawable)
                    .dontAnimate()
                    .into(binding.ivUserAvatar);
        } else {
            Glide.with(App.getContext()).load(url)
                    .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userId, username, 12)))
                    .dontAnimate()
                    .into(binding.ivUserAvatar);
        }
        TribeAvatarUtil.getInstance().loadUserAvatar(userId, url);
    }


    private void setUserCompany() {
        String strCom = "";
        String strFen = "";

        // With no current company the prompt text is set and the rest of the method is skipped.
        if (currentCompany == null) {
            binding.tvCompany.setText("您还未加入任何企业/团队");

            return;
        } else {
            CompanyMessage c = currentCompany.getCorp();
            if (c != null) {
                strCom = c.getName();
                // Department names are joined with "、". Company X with departments A, B and C
                // shows "X—A、B、C".
                if (c.getDepts() != null && c.getDepts().size() > 0) {
                    if (c.getDepts().size() == 1) {
                        strFen = ((CompanyDepartMessage) c.getDepts().get(0)).getName();
                    } else {
                        for (int k = 0; k < c.getDepts().size(); k++) {
                            if (k == 0) {
                                strFen = ((CompanyDepartMessage) c.getDepts().get(k)).getName();
                            } else {
                                strFen = strFen + "、" + ((CompanyDepartMessage) c.getDepts().get(k)).getName();
                            }
                        }
                    }
                }
            }
        }
        if (!StringUtils.isEmpty(strCom)) {
            // When the joined department text equals the company name, the company name is shown
            // once.
            if (!strCom.equals(strFen)) {
                binding.tvCompany.setText(strCom + "—" + strFen);
            } else {
                binding.tvCompany.setText(strCom);
            }
        } else {
            binding.tvCompany.setText("您还未加入任何企业/团队");
        }

    }


    @Override
    public void onClick(View v) {
        // Also receives the camera and album buttons of the picture dialog, because the dialog is
        // given this listener.
        switch (v.getId()) {

            case R.id.layout_security:
                Intent intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", MyAccountSecurityFragment.class);
                startActivity(intent);
                break;
            case R.id.layout_set_message:
                intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", KtSettingFragment.class);
                startActivity(intent);
                break;
            case R.id.layout_about:
                intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", KtAboutMeFragment.class);
                startActivity(intent);
                break;
            case R.id.iv_user_avatar:

                // Without storage permission the request is made and the dialog is not
                // opened. Nothing reopens it after the grant, so the user taps the avatar again.
                if (!PermissionUtil.checkPermissions(getContext(), sdCardPermissions)) {
                    PermissionUtil.applyPermission(this, sdCardPermissions, ConstantUtil.APPLY_PERMISSION_STORAGE_CODE);
                    break;
                }

                pictureDialog = new UploadPictureDialog(getContext());
                WindowManager.LayoutParams params = pictureDialog.getWindow().getAttributes();
                // The dialog is screen width minus 60 dp. On a 1080 px screen at density 3 that is
                // 1080 - 180 = 900 px.
                params.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                pictureDialog.getWindow().setAttributes(params);
                pictureDialog.setBtnClickListener(this);
                pictureDialog.show();
                break;
            case R.id.iv_camera:
                // This path returns instead of breaking, so it tracks the click itself. The dialog
                // stays open while camera permission is requested.
                if (!PermissionUtil.hasPermission(getContext(), Manifest.permission.CAMERA)) {
                    PermissionUtil.applyPermission(this, Manifest.permission.CAMERA, ConstantUtil.APPLY_PERMISSION_CAMERA_CODE);
                    return;
                }
                // startCallCamera stores cameraFileUri, which the camera result falls back on when
                // no intent comes back.
                startCallCamera();
                pictureDialog.dismiss();
                break;
            case R.id.iv_album:

                PictureSelectUtil.instance().selectPicFromLocal(this);
                pictureDialog.dismiss();

                break;
            case R.id.layout_exit:
                customDialog = new CustomDialog<>(getContext());
                WindowManager.LayoutParams params1 = customDialog.getWindow().getAttributes();
                params1.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                customDialog.getWindow().setAttributes(params1);
                customDialog.showTitle(false);
                customDialog.setMessage("您确定要退出智信吗？");
                customDialog.addButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();

                    }
                });
                customDialog.addButton(R.string.que_ding, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        customDialog.dismiss();

                        // Logout clears the saved password and IM token and writes the user back
                        // to preferences before the RongMessageInit quit runs.
                        InitCrossModuleApproach.getInstance().clearDialogUnreadBean();

                        UserMessage tempUser = PrefManager.getUserMessage();
                        tempUser.setPastWord(null);
                        tempUser.setImToken(null);
                        PrefManager.saveUserMessage(tempUser);

                        //清楚融云缓存信息
                        RongMessageInit.getInstance().quit(false);

                    }
                });
                customDialog.show();
                break;
            //平台加入企业团队
            case R.id.layout_join_organize:
                Intent rgI1 = new Intent(getContext(), ContainerActivity.class);
                rgI1.putExtra("FRAGMENT_NAME", RegisterJoinOrganizeChannelFragment.class);
                rgI1.putExtra(RegisterJoinOrganizeChannelFragment.StaticParams.getFROM_REGISTER(), false);
                startActivity(rgI1);
                break;
            //平台入驻
            case R.id.layout_join_xiehui:
                JoinPlatformFragment fragment1 = new JoinPlatformFragment();
                Intent rgI = new Intent(getContext(), ContainerActivity.class);
                rgI.putExtra("FRAGMENT_NAME", JoinPlatformFragment.class);
                // The platform id and vip level go to the join fragment. Any non-cancelled result
                // for VIP_REFRESH_CODE reloads the user from the server.
                rgI.putExtra(fragment1.getEXTRA_ID_KET(), userMessage.getPlatformId());
                rgI.putExtra(fragment1.getEXTRA_VIP_LEVEL(), userMessage.getVipLevel());
                startActivityForResult(rgI, VIP_REFRESH_CODE);

                break;
            case R.id.tv_upgrade_now:
                //立即升级
                JoinPlatformFragment fragment = new JoinPlatformFragment();
                intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", JoinPlatformFragment.class);
                intent.putExtra(fragment.getEXTRA_ID_KET(), userMessage.getPlatformId());
                intent.putExtra(fragment.getEXTRA_VIP_LEVEL(), userMessage.getVipLevel());
                startActivityForResult(intent, VIP_REFRESH_CODE);
                break;

            case R.id.layout_help:
                //帮助中心
                Intent intentWeb = new Intent(getContext(), X5WebViewActivity.class);
                String url = "https://help.example/" + "zxHelpCenter/layouts/board.html";
                QuickBean quickBean2 = new QuickBean(url, null, 2, false);
                quickBean2.setCustomShare(true);
                intentWeb.putExtra("quickBean", quickBean2);
                startActivity(intentWeb);
                break;

            case R.id.layout_person:
                intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", MineDetailFragment.class);
                startActivityForResult(intent, MINE_DETAIL_REQUEST);
                break;
            default:
                break;
        }

        // Every click is tracked here once. The camera permission path tracks and returns early,
        // so it is not counted twice.
    }


    private void startCallCamera() {
        cameraFileUri = PictureSelectUtil.instance().getImgFileUri();
        PictureSelectUtil.instance().selectPicFromCamera(cameraFileUri, this);
    }

    /**
     * Decodes the picked image and writes it to temp/avator.png through saveBitmap. Returns null
     * if the stream cannot be opened or read.
     */
    private Uri convertUri(Uri uri) {
        InputStream is = null;
        try {
            is = getContext().getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return saveBitmap(bitmap, "temp");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param bitmap  要保存的图片
     * @param dirName 目录名
     * @return Uri
     */
    private Uri saveBitmap(Bitmap bitmap, String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + dirName);
        if (!dir.exists())
            dir.mkdir();
        // The file name is fixed, so every call overwrites the previous image in the same
        // directory.
        File saveFile = new File(dir.getAbsolutePath() + "/avator.png");
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(saveFile);
            // PNG is lossless, so Bitmap.compress ignores the quality value 85.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
            outputStream.flush();
            outputStream.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(getContext(), "com.cyviro.smart_message.fileProvider", saveFile);
            } else {
                return Uri.fromFile(saveFile);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private void startImageZoom(Uri uri) {

        // The crop is square, at most 300 x 300, and written to a fixed "cropped" file in the
        // cache directory that is overwritten each time.
        Crop.of(uri, Uri.fromFile(new File(getContext().getCacheDir(), "cropped")))
                .asSquare()
                .withMaxSize(300, 300)
                .start(getContext(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The micro-app request code is checked before the cancel check, so the data index update
        // runs whatever result code comes back.
        if (requestCode == ConstantUtil.GO_TO_MICRO_APP) {
            IncrementalDataManager.getInstance().DataUpdateIndex(1);
            return;
        }

        // Cancelled results end here for every other request code, including the membership and
        // detail screens, so no refresh runs after a cancel.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        //如果是相册获取图片
        if (requestCode == PictureSelectUtil.REQUEST_CODE_LOCAL) {
            if (data != null) {
                try {
                    childThreadGetPath(data.getData());
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                    ToastUtil.showToast(getString(R.string.photo_set_error));
                }
            }
        }
        //如果是相机获取图片
        else if (requestCode == PictureSelectUtil.REQUEST_CODE_CAMERA) {
            if (data != null) {
                // A non-null intent without the "data" extra falls back on cameraFileUri.
                // The thumbnail is first written to temp/avator.png, so it goes through
                // the same path as an album pick.
                if (data.hasExtra("data")) {
                    //获取缩略图
                    try {
                        Bitmap photo = data.getParcelableExtra("data");
                        Uri uri = saveBitmap(photo, "temp");
                        childThreadGetPath(uri);
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.getMessage());
                        ToastUtil.showToast(getString(R.string.photo_set_error));
                    }

                } else {
                    try {
                        childThreadGetPath(cameraFileUri);
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.getMessage());
                        ToastUtil.showToast(getString(R.string.photo_set_error));
                    }
                }
            } else {
                LogUtil.e(TAG, "Data is null");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        childThreadGetPath(cameraFileUri);
                    } catch (Exception e) {
                        LogUtil.e(TAG, e);
                        ToastUtil.showToast(getString(R.string.photo_set_error));
                    }
                } else {
                    try {
                        childThreadGetPath(cameraFileUri);
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.getMessage());
                        ToastUtil.showToast(getString(R.string.photo_set_error));
                    }
                }

            }
        }
        //裁剪返回
        else if (requestCode == Crop.REQUEST_CROP) {
            // Reads the crop output URI from the result. Without it the crop is reported as
            // failed.
            if (Crop.getOutput(data) != null) {
                try {
                    postHeadImageFile(MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), Crop.getOutput(data)));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("图片裁剪失败");
                }
            } else {
                ToastUtil.showToast("图片裁剪失败");
            }
        }
        //平台入驻.升级返回
        else if (requestCode == VIP_REFRESH_CODE) {
            requestMyMessage();

        }
        //个人信息修改返回
        else if (requestCode == MINE_DETAIL_REQUEST) {
            // Profile edits trigger a full reload. An avatar change only re-reads the stored user
            // and reloads the avatar, and other result codes do nothing.
            if (resultCode == MineDetailFragment.Companion.getMINE_INTENT_CODE()) {
                requestMyMessage();
            } else if (resultCode == MineDetailFragment.Companion.getMINE_UPDATE_PIC_CODE()) {

                userMessage = PrefManager.getUserMessage();
                updateUserAvatar(userMessage.getAvatar(), userMessage.getId(), userMessage.getLatterTwoName());
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as for an interrupted request, is ignored.
        if (grantResults.length != 0) {
            boolean isGranted = false;
            String permissionsName = "";
            for (int i = 0; i < grantResults.length; i++) {

                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // Despite its name, this flag becomes true when at least one permission was
                    // denied.
                    isGranted = true;
                    String reName = PermissionUtil.getPermissionName(permissions[i]);

                    if (StringUtils.isEmpty(permissionsName)) {
                        permissionsName = reName;
                    } else {
                        // Denied permission names are joined with "、". Names that resolve to empty
                        // are skipped after the first.
                        permissionsName = permissionsName + (StringUtils.isEmpty(reName) ? "" : ("、" + reName));
                    }
                }
            }
            if (isGranted) {
                // Only denials are handled. On a grant nothing resumes the action, so the user
                // repeats the tap.
                PermissionUtil.openPhonePermissionSetDialog(this, permissionsName,
                        ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE, new PermissionUtil.PermissionDialogCancelResult() {
                            @Override
                            public void cancel(String permissionsName) {
                                ToastUtil.showToast(permissionsName + "权限未开启，修改头像功能无法使用");
                            }
                        });
            }
        }
    }

    //上传头像
    private void postHeadImageFile(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/MyHead/");
        if (!dir.exists())
            dir.mkdirs();
        String imgPath = new File(dir.getAbsolutePath() + File.separator + "head.jpg").getPath();
        final String imagePath = PictureUtil.compressImage(bitmap, imgPath, 100);
        File file = new File(imagePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent in the multipart field "image" under its own file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        RetrofitHandler.getService(LoginInterface.class).postImageFile(part)
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        if (result.getData() != null) {
                            // The string returned by the upload becomes the avatar value sent in
                            // the user update. A null result skips the update.
                            postHeadImage(imagePath, result.getData());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    private void postHeadImage(final String path, final String url) {
        Map<String, Object> updateUserInfoMap = new HashMap<>();
        // Reads a fresh copy from preferences. It shadows the field of the same name, which is not
        // changed here.
        final UserMessage userMessage = PrefManager.getUserMessage();
        updateUserInfoMap.put("avatar", url);
        updateUserInfoMap.put("id", userMessage.getId());
        RetrofitHandler.getService(LoginInterface.class).updateUserInfo(updateUserInfoMap)
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
                    @Override
                    public void onSuccess(final JsonObjectResult<String> result) {
                        super.onSuccess(result);

                        // Shows the local file at once rather than reloading it from the returned
                        // URL.
                        binding.ivUserAvatar.setImageBitmap(BitmapFactory.decodeFile(path));
                        ToastUtil.showToastWithCallBack("头像上传成功", new ToastUtilCallBack() {
                            @Override
                            public void toastDetachedFromWindow() {

                                // Preferences and DataCenter get the new avatar only once the
                                // toast has left the window, not when the request succeeds.
                                UserMessage userMessage1 = PrefManager.getUserMessage();
                                userMessage1.setAvatar(url);
                                DataCenter.instance().setUpDataUserMessage(userMessage1);
                                PrefManager.saveUserMessage(userMessage1);
                            }
                        });


                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 同事同学app未读气泡数
     */
    private void setColleagueUnReadCount() {
        // Counts are reset first, so a missing app or notice clears the values left from the
        // previous call.
        tongShiPot = 0;
        tongShiBubble = 0;
        MicroApp tongxueApp = (MicroApp) binding.layoutColleague.getTag();
        if (tongxueApp != null) {
            MicroAppNotice microAppNotice = DataCenter.instance().getMicroAppNoticeById(userMessage.getId(), currentCompany.getCorpId(), tongxueApp.getMicroAppId());
            if (microAppNotice != null) {
                tongShiBubble = microAppNotice.getUnReadBubble();
                tongShiPot = microAppNotice.getUnreadPot();
            }
        }
        // A bubble count takes precedence over the dot. Counts above 99 show as "99+", so 150
        // becomes "99+".
        if (tongShiBubble > 0) {
            binding.rcUnreadCount.setVisibility(View.VISIBLE);
            binding.colleagueUnreadPot.setVisibility(View.GONE);
            binding.rcUnreadCount.setText(tongShiBubble > 99 ? "99+" : String.valueOf(tongShiBubble));
        } else if (tongShiPot > 0) {
            binding.rcUnreadCount.setVisibility(View.GONE);
            binding.colleagueUnreadPot.setVisibility(View.VISIBLE);
            // Dot colour by count: 1 to 3 is green, 4 to 10 yellow, above 10 red.
            binding.colleagueUnreadPot.setImageResource(tongShiPot < 4 ? R.drawable.un_read_green_pot : tongShiPot > 10 ? R.drawable.un_read_red_pot : R.drawable.un_read_yellow_pot);
        } else {
            binding.colleagueUnreadPot.setVisibility(View.GONE);
            binding.rcUnreadCount.setVisibility(View.GONE);
        }

        // Posts the same combined total as postTablePot, so whichever runs last sets the tab
        // count.
        EventBus.getDefault().post(new Event.AllUnReadNumberInMainTable(showViewIndex, tongShiPot + huiYuanStatusPot,
                tongShiBubble));
    }


    /**
     * 通讯录.订阅消息.我的小蓝点数目通知更新
     */
    public void onEventMainThread(Event.MicroAppNoticeUpdate event) {

        setColleagueUnReadCount();
    }

    public void onEventMainThread(Event.DataChangeWhenCompanyChangeEvent event) {
        // Only events flagged as a change are handled.
        if (!event.isChange) return;
        currentCompany = event.companyUserMessage;
        setUserCompany();
        List<MicroApp> microAppList = DataCenter.instance().getMicroAppByModule(currentCompany.getCorpId(), currentCompany.getAccountId(), 3);
        if (microAppList == null) {
            binding.layoutColleague.setVisibility(View.GONE);
        } else {
            binding.layoutColleague.setVisibility(View.VISIBLE);
            binding.tvColleague.setText(microAppList.get(0).getName());
            binding.layoutColleague.setTag(microAppList.get(0));
            setColleagueUnReadCount();
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs still showing are dismissed so their windows do not outlive the host.
        if (customDialog != null && customDialog.isShowing())
            customDialog.dismiss();
        if (pictureDialog != null && pictureDialog.isShowing())
            pictureDialog.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    private void childThreadGetPath(final Uri uri) {
        // A finishing activity gets no progress dialog and no processing.
        if (getActivity().isFinishing()) {

            return;
        }
        // Created once and reused for later picks.
        if (progressDialog == null) {
            progressDialog = new ProgressSubscriber.CustomProgressDialog(getContext());
            progressDialog.setMessage("正在处理图片…");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        ThreadUtil.executeChildThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Rotation correction runs on a worker thread, and the result is handed back
                    // to the main thread for the crop.
                    final String rotateFileUri = PhotoBitmapUtils.amendRotatePhoto(UriUtils.getPath(App.getContext(), uri), App.getContext());
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {

                            // The activity may have started finishing while the worker ran, so the
                            // UI is touched only if it has not.
                            if (!getActivity().isFinishing()) {
                                progressDialog.dismiss();
                                Uri iconUri = UriUtils.getUri(rotateFileUri, "com.cyviro.smart_message", App.getContext());
                                startImageZoom(iconUri);
                            }
                        }
                    });

                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage(), true);
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!getActivity().isFinishing()) {
                                progressDialog.dismiss();
                                ToastUtil.showToast(getString(R.string.photo_set_error));
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is attached, and without an activity nothing is
        // done.
        if (getActivity() == null) {
            return;
        }
        if (isVisibleToUser) {
            showPrompt(binding.tvPromptLocal);
        } else {
            if (getActivity() != null) {
                // When the tab is hidden, the status bar is reset to transparent with dark icons
                // and a white navigation bar.
                ImmersionBar.with(getActivity())
                        .transparentStatusBar()  //透明状态栏，不写默认透明色
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.base_color_ffffff)
                        .init();
            }
        }
    }
}

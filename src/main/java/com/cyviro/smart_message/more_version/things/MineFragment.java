/*
 * Runs the user's own profile tab. It shows the avatar, nickname, company and departments,
 * real-name and membership badges, and opens settings, security, about, help, join-organization,
 * join-platform and personal-detail screens. initView inflates once and paints from cached
 * PrefManager data. initData wires the clicks and fetches the user from the server, then saves and
 * repaints. An avatar change is a chain of steps: permission, picture dialog, camera or album,
 * onActivityResult, a background rotation fix, a square crop, a multipart upload, and a profile
 * update that stores the returned URL. userMessage, currentCompany and the in-flight subscriber
 * are shared across these steps, and onDestroy tears them down.
 */
package com.cyviro.smart_message.more_version.things;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import util.ConstantUtil;
import util.LogUtil;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;
import util.toast.ToastUtilCallBack;

import view.X5WebViewActivity;

public class MineFragment extends BaseLazyLoadFragment implements View.OnClickListener {
    /**
     * Tag for the error logs written while photos are processed.
     */
    private static final String TAG = "MineFragmentOffice";
    /**
     * Tab index sent in every AllUnReadNumberInMainTable event that postTablePot posts.
     */
    private int showViewIndex = 4;
    /**
     * Created on the first initView call and returned on later calls; every screen update writes
     * through this binding.
     */
    private FragmentMineBinding binding = null;
    /**
     * Cached user. requestMyMessage replaces it with the server copy but carries over the local IM
     * token and pastWord.
     */
    private UserMessage userMessage;
    /**
     * Company shown on the company line. It is re-read from PrefManager after a refresh and
     * replaced by company-change events; null shows the not-joined text.
     */
    private CompanyUserMessage currentCompany;
    /**
     * Created on first use in childThreadGetPath, then reused for every later image; it cannot be
     * cancelled by the user.
     */
    private ProgressSubscriber.CustomProgressDialog progressDialog = null;
    /**
     * Both storage permissions must be granted before tapping the avatar opens the picture dialog.
     */
    private String[] sdCardPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Non-null while a user-info request is in flight, so requestMyMessage ignores repeat calls.
     * Both callbacks reset it, and onDestroy unsubscribes it.
     */
    private DefaultSubscriber getMyInfoSubscriber = null;
    /**
     * Rebuilt on each avatar tap. Its camera and album buttons call back into onClick under
     * iv_camera and iv_album.
     */
    private UploadPictureDialog pictureDialog;
    /**
     * Where the camera writes the full photo. It is kept so onActivityResult can still read the
     * photo when the camera returns no data or no thumbnail.
     */
    private Uri cameraFileUri;
    /**
     * Request code for the join-platform screen; any result other than cancel triggers a fresh
     * user-info request.
     */
    private static final int VIP_REFRESH_CODE = 1003;
    /**
     * Kept in a field so the button listeners can close it and onDestroy can dismiss it if it is
     * still showing.
     */
    private CustomDialog customDialog = null;
    /**
     * 个人详情请求码
     */
    private static final int MINE_DETAIL_REQUEST = 1006;

    public static final int VIP_RESULT_REFRESH = 1010;

    /**
     * The null check makes a second inflate a no-op, so event-bus registration and the first paint
     * happen once per fragment instance. userMessage must be loaded before setJoinPlatForm, which
     * dereferences it.
     */
    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            currentCompany = PrefManager.getCurrentCompany();
            userMessage = PrefManager.getUserMessage();
            setJoinPlatForm();
        }
        return binding;
    }


    /**
     * Shows a one-time hint just above clickView. Dismissing it stores the flag, and from then on
     * every call returns at the first line.
     */
    private void showPrompt(View clickView) {
        if (PrefManager.getMinePrompt()) return;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_mine_prompt, null);
        final PopupWindow popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PrefManager.saveMinePrompt(true);
            }
        });
        // Measuring with zero (unspecified) specs gives the popup's natural height before it is
        // shown, which the y offset below needs.
        view.measure(0, 0);
        int measuredHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        clickView.getLocationOnScreen(location);

        // Outside-touchable plus focusable let any tap close the popup, and closing runs the
        // dismiss listener that saves the flag.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        int x = location[0];
        // Example: anchor top at screen y 800 and popup height 120 give y 680, so the popup's
        // bottom edge meets the anchor's top.
        int y = location[1] - measuredHeight;

        popupWindow.showAtLocation(clickView,
                Gravity.NO_GRAVITY,
                x, y);

    }


    /**
     * Routes every clickable row to this fragment's onClick, then paints the name, avatar and
     * company from cached data before any network reply.
     */
    private void myInitData() {
        binding.layoutExit.setOnClickListener(this);
        binding.layoutSecurity.setOnClickListener(this);
        binding.layoutAbout.setOnClickListener(this);
        binding.layoutSetMessage.setOnClickListener(this);
        binding.ivUserAvatar.setOnClickListener(this);
        binding.layoutHelp.setOnClickListener(this);
        binding.layoutJoinOrganize.setOnClickListener(this);
        binding.layoutJoinXiehui.setOnClickListener(this);
        binding.tvUserName.setText(userMessage.getNickName());
        binding.tvUpgradeNow.setOnClickListener(this);
        binding.layoutPerson.setOnClickListener(this);
        getUserAvatar();
        setUserCompany();
    }

    /**
     * Paints from the cache first so the tab is not blank, then refreshes from the server; a
     * successful reply repaints everything.
     */
    @Override
    protected void initData() {
        myInitData();
        requestMyMessage();
    }

    /**
     * Sets the tab badge. Count 1 is posted when the user has no industry list or has an unread
     * rejection (status 23 or 24 with read 0); otherwise count 0. A null user posts nothing.
     */
    private void postTablePot() {
        if (userMessage == null) {
            return;
        }
        if (userMessage.getIndustryList() != null && userMessage.getIndustryList().size() != 0) {
            // Together the two nested tests mean "not an unread 23 or 24". Example: status 24,
            // read 1 passes both and posts 0. Status 23, read 0 fails the first test and falls
            // through to post 1.
            if (userMessage.getIndustryStatus() != 23 || userMessage.getRead() != 0) {
                if (userMessage.getIndustryStatus() != 24 || userMessage.getRead() != 0) {
                    EventBus.getDefault().post(new Event.AllUnReadNumberInMainTable(
                            showViewIndex, 0, 0));
                    return;
                }
            }
        }
        EventBus.getDefault().post(new Event.AllUnReadNumberInMainTable(
                showViewIndex, 1, 0));//未加入平台需要显示角标

    }

    /**
     * 设置加入联盟
     */
    private void setJoinPlatForm() {
        // The badge is posted first, using the same userMessage that drives the views below.
        postTablePot();
        // The industry dot follows the same rule as the badge for a null or empty list.
        if (userMessage.getIndustryList() == null ||
                userMessage.getIndustryList().size() == 0) {
            binding.llIndustryPoint.setVisibility(View.VISIBLE);
        } else {
            binding.llIndustryPoint.setVisibility(View.GONE);
        }
        //设置是否实名认证
        if (userMessage.getIsCertified() == 1) {
            //实名认证
            binding.ivRealNameStatus.setVisibility(View.VISIBLE);
        } else {
            //未实名认证
            binding.ivRealNameStatus.setVisibility(View.GONE);
        }

        //设置会员图标显示
        if (userMessage.getVipLevel() == 1) {
            //认证会员显示
            binding.rlUpgrade.setVisibility(View.GONE);
            // Level 1 is the only level that hides the upgrade row. Level 2 shows both badge and
            // upgrade row, and any other level shows only the upgrade row.
            binding.ivVipStatus.setVisibility(View.VISIBLE);
            binding.ivVipStatus.setImageResource(R.drawable.icon_md_auth_bg);
        } else if (userMessage.getVipLevel() == 2) {
            //普通会员显示
            binding.rlUpgrade.setVisibility(View.VISIBLE);
            binding.ivVipStatus.setVisibility(View.VISIBLE);
            binding.ivVipStatus.setImageResource(R.drawable.icon_md_ordinary_bg);
        } else {
            //免费会员
            binding.ivVipStatus.setVisibility(View.GONE);
            binding.rlUpgrade.setVisibility(View.VISIBLE);
        }

        //判断是否加入行业
//        0未加入，1认证会员，2普通会员，11认证会员审核中，21普通会员审核中，23不通过， 24认证会员不通过
        if (userMessage.getIndustryStatus() == 0) {
            // Status 0 hides the membership row and shows the free label; the platform name text
            // is set in both branches.
            binding.llVipStatus.setVisibility(View.GONE);
            binding.ivFreeLabel.setVisibility(View.VISIBLE);
            binding.tvVipPoint.setVisibility(View.GONE);
            binding.tvFreeStatusTxt.setText(userMessage.getPlatformName());
        } else {
            //已加入行业
            binding.llVipStatus.setVisibility(View.VISIBLE);
            binding.ivFreeLabel.setVisibility(View.GONE);
            binding.tvFreeStatusTxt.setText(userMessage.getPlatformName());
            // Cleared on every repaint. Only statuses 23 and 24 with read 0 turn it back on below,
            // and a status not listed here keeps the previous label text.
            binding.tvVipPoint.setVisibility(View.GONE);
            if (userMessage.getIndustryStatus() == 1) {
                //认证会员
                binding.tvVipStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_d3af7c));
                binding.tvVipStatus.setText("认证会员");
            } else if (userMessage.getIndustryStatus() == 2) {
                //普通会员
                binding.tvVipStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_436CBE));
                binding.tvVipStatus.setText("普通会员");
            } else if (userMessage.getIndustryStatus() == 11) {
                //认证会员审核中
                binding.tvVipStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_d3af7c));
                binding.tvVipStatus.setText("认证会员审核中");
            } else if (userMessage.getIndustryStatus() == 21) {
                //普通会员审核中
                binding.tvVipStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_436CBE));
                binding.tvVipStatus.setText("普通会员审核中");
            } else if (userMessage.getIndustryStatus() == 24) {
                //认证会员审核未通过
                //判断是否需要显示角标
                if (userMessage.getRead() == 0) {//0 未读  1 已读
                    // Read 0 means unread, matching the rejection case that postTablePot badges.
                    binding.tvVipPoint.setVisibility(View.VISIBLE);
                } else {
                    binding.tvVipPoint.setVisibility(View.GONE);

                }
                binding.tvVipStatus.setText("认证会员审核未通过");
                binding.tvVipStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EA5858));
            } else if (userMessage.getIndustryStatus() == 23) {
                //普通会员审核未通过
                //判断是否需要显示角标
                if (userMessage.getRead() == 0) {//0 未读  1 已读
                    binding.tvVipPoint.setVisibility(View.VISIBLE);
                } else {
                    binding.tvVipPoint.setVisibility(View.GONE);

                }
                binding.tvVipStatus.setText("普通会员审核未通过");
                binding.tvVipStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EA5858));

            }
        }
    }


    /*
     * 请求用户信息
     * */
    private void requestMyMessage() {
        // Returns while a request is still running, so repeated triggers never overlap.
        if (getMyInfoSubscriber != null) {
            return;
        }
        getMyInfoSubscriber = new DefaultSubscriber<JsonObjectResult<UserMessage>>() {
            @Override
            public void onSuccess(JsonObjectResult<UserMessage> usersMessageJsonObjectResult) {
                super.onSuccess(usersMessageJsonObjectResult);
                UserMessage userMessageTemp = usersMessageJsonObjectResult.getData();
                // Read from the cached object before it is replaced, then copied onto the server
                // copy, so the IM token and pastWord survive the refresh.
                String token = userMessage.getImToken();
                String pastWord = userMessage.getPastWord();
                // Null data leaves the cache and screen unchanged; only the in-flight field is
                // cleared below.
                if (userMessageTemp != null) {
                    userMessage = userMessageTemp;
                    userMessage.setImToken(token);
                    userMessage.setPastWord(pastWord);
                    // The avatar is reloaded only when the server returns a non-empty URL;
                    // otherwise the current image stays.
                    if (!StringUtils.isEmpty(userMessageTemp.getAvatar())) {
                        updateUserAvatar(userMessageTemp.getAvatar(), userMessageTemp.getId(), userMessageTemp.getLatterTwoName());
                    }

                    // Saved to prefs and the database before repainting. currentCompany is then
                    // re-read from prefs, so setUserCompany uses the saved value.
                    PrefManager.saveUserMessage(userMessage);
                    DataCenter.instance().setUpDataUserMessage(userMessage);//更新数据库中数据
                    currentCompany = PrefManager.getCurrentCompany();
                    //更新界面
                    binding.tvUserName.setText(userMessageTemp.getNickName());

                    //存储公司信息
                    saveCompanyInfo(userMessage);
                    setUserCompany();
                    setJoinPlatForm();
                }
                // Cleared after the work above so the next call can start a new request.
                getMyInfoSubscriber = null;
            }

            @Override
            public void onFail(Throwable e) {
                // On failure the screen is still repainted from the cached user, and the in-flight
                // field is cleared so a later call can retry.
                setJoinPlatForm();
                getMyInfoSubscriber = null;
            }
        };
        // onBackpressureBuffer queues emissions instead of dropping them if the subscriber is
        // slower than the source.
        RetrofitHandler.getService(LoginInterface.class).logInAndGetUserMessageOrganization().onBackpressureBuffer().subscribe(getMyInfoSubscriber);
    }

    /**
     * 保存用户所有公司详情
     */
    private void saveCompanyInfo(UserMessage userMessage) {
        // Replaces the whole company table: clears it, then inserts one CompanyInfo per corp-user
        // entry. An empty corp list leaves the table empty.
        DataCenter.instance().clearCompanyInfos();
        List<CompanyInfo> companyInfos = new ArrayList<>();
        for (CompanyUserMessage companyUserMessage : userMessage.getCorpUsers()) {
            companyInfos.add(new CompanyInfo(companyUserMessage.getCorp()));
        }
        DataCenter.instance().batchInsertOrUpdateCompanyInfo(companyInfos);
    }

    /**
     * Prefers the avatar file on external storage under the user id. Glide is given a signature
     * from the database's update index, so a changed index forces a reload of the same path.
     * Without that file it loads the remote URL and also passes it to TribeAvatarUtil; with no URL
     * it draws a generated name image.
     */
    private void getUserAvatar() {
        String aId = userMessage.getId();
        File headFile = new File(Environment.getExternalStorageDirectory() +
                "/ZhiXin/source/avatar/" + aId + "/user_" + aId);
        if (headFile.exists()) {
            String timeStamp = DataCenter.instance().getUserAvatarUpDataIndex(aId);
            //头像使用glide 第二个cache查询
            Glide.with(App.getContext())
                    .load(headFile)
                    .signature(new StringSignature(timeStamp))
                    .error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(aId, userMessage.getLatterTwoName(), 12)))
                    .into(binding.ivUserAvatar);
        } else {
            // An empty URL skips Glide and uses the generated image directly, so no request is
            // made.
            if (!StringUtils.isEmpty(userMessage.getAvatar())) {
                Glide.with(getContext()).load(userMessage.getAvatar())
                        .error(new BitmapDrawable(getResources(),
                                ImageUtils.createNameImage(aId,
                                        userMessage.getNickName(), 12)))
                        .into(binding.ivUserAvatar);
                TribeAvatarUtil.getInstance().loadUserAvatar(aId, userMessage.getAvatar());
            } else {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(
                        getResources(), ImageUtils.createNameImage(aId, userMessage.getNickName(), 12));
                binding.ivUserAvatar.setImageDrawable(bitmapDrawable);
            }

        }
    }

    /**
     * 更新用户头像
     *
     * @param userId 用户ID
     */
    private void updateUserAvatar(String uri, String userId, String latterTwoChild) {
        // Loads the new URL with the stored avatar file as placeholder, so the old face stays
        // until the download finishes. dontAnimate stops the crossfade. The generated name image
        // is shown on error, and the IM avatar is updated in every case.
        File headFile = new File(Environment.getExternalStorageDirectory() +
                "/ZhiXin/source/avatar/" + userId + "/user_" + userId);
        Drawable placeHolder = null;
        Resources resources = App.getContext().getResources();
        if (headFile.exists()) {
            // createFromPath returns null for an unreadable file, which selects the branch without
            // a placeholder below.
            placeHolder = BitmapDrawable.createFromPath(headFile.getPath());
        }
        Bitmap user_loading = ImageUtils.createNameImage(userId, latterTwoChild, 12);
        if (placeHolder != null) {
            Glide.with(App.getContext()).load(uri)
                    .error(new BitmapDrawable(resources, user_loading)).
                    placeholder(placeHolder).dontAnimate().into(binding.ivUserAvatar);
        } else {
            Glide.with(App.getContext()).load(uri)
                    .error(new BitmapDrawable(resources, user_loading)).dontAnimate().into(binding.ivUserAvatar);
        }
        // 更新IM用户头像
        TribeAvatarUtil.getInstance().loadUserAvatar(userId, uri);
    }

    /**
     * Builds "company—departments". Department names are joined with "、"; for example company A
     * with departments X and Y shows "A—X、Y". A null current company or empty company name shows
     * the not-joined text.
     */
    private void setUserCompany() {
        if (currentCompany == null) {
            binding.tvCompany.setText("您还未加入任何企业/团队");
            return;
        }
        CompanyMessage companyMessage = currentCompany.getCorp();
        String companyName = "";
        String departmentName = "";
        if (companyMessage != null) {
            companyName = companyMessage.getName();
            if (companyMessage.getDepts() != null && companyMessage.getDepts().size() > 0) {
                if (companyMessage.getDepts().size() == 1) {
                    departmentName = ((CompanyDepartMessage) companyMessage.getDepts().get(0)).getName();
                } else {
                    for (int i = 0; i < companyMessage.getDepts().size(); i++) {
                        if (i == 0) {
                            departmentName = ((CompanyDepartMessage) companyMessage.getDepts().get(i)).getName();
                        } else {
                            // Appends each name after the first with the separator, in list order.
                            departmentName = departmentName + "、" + ((CompanyDepartMessage) companyMessage.getDepts().get(i)).getName();
                        }

                    }
                }
            }
        }

        if (!StringUtils.isEmpty(companyName)) {
            // When the only department name equals the company name, the company is shown alone
            // instead of "A—A".
            if (!companyName.equals(departmentName)) {
                String showText = companyName + "—" + departmentName;
                binding.tvCompany.setText(showText);
            } else {
                binding.tvCompany.setText(companyName);
            }
        } else {
            binding.tvCompany.setText("您还未加入任何企业/团队");
        }
    }

    /**
     * One handler for the tab's rows and for the picture dialog's buttons, which are wired to this
     * listener in the avatar case.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Both ids fall through to the same launch. It is started for a result so that
            // returning refreshes user info.
            case R.id.layout_join_xiehui:
            case R.id.tv_upgrade_now:// 立即认证
                // Built only to read the extra key names it exposes; it is not shown.
                JoinPlatformFragment xiehuiFragment = new JoinPlatformFragment();
                intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", JoinPlatformFragment.class);
                intent.putExtra(xiehuiFragment.getEXTRA_ID_KET(), userMessage.getPlatformId());
                intent.putExtra(xiehuiFragment.getEXTRA_VIP_LEVEL(), userMessage.getVipLevel());
                startActivityForResult(intent, VIP_REFRESH_CODE);
                break;
            case R.id.layout_set_message:
                intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", KtSettingFragment.class);
                startActivity(intent);
                break;
            case R.id.iv_camera:
                // Camera permission is checked on each tap. If it is missing it is requested with
                // code 124, and onRequestPermissionsResult only reports denials, so after granting
                // the user taps again.
                String[] cameraPermission = new String[]{Manifest.permission.CAMERA};
                if (PermissionUtil.checkPermissions(getContext(), cameraPermission)) {
                    startCallCamera();
                    pictureDialog.dismiss();
                } else {
                    PermissionUtil.applyPermission(this, cameraPermission, 124);
                }
                break;
            // The picker's result arrives in onActivityResult as REQUEST_CODE_LOCAL.
            case R.id.iv_album:
                pictureDialog.dismiss();
                PictureSelectUtil.instance().selectPicFromLocal(this);
                break;
            case R.id.iv_user_avatar:
                // The dialog is built anew on each tap, 60dp narrower than the screen, with its
                // buttons routed back to this onClick.
                if (PermissionUtil.checkPermissions(getContext(), sdCardPermissions)) {
                    pictureDialog = new UploadPictureDialog(getContext());
                    WindowManager.LayoutParams attributes = pictureDialog.getWindow().getAttributes();
                    attributes.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                    pictureDialog.getWindow().setAttributes(attributes);
                    pictureDialog.setBtnClickListener(this);
                    pictureDialog.show();
                } else {
                    PermissionUtil.applyPermission(this, sdCardPermissions, ConstantUtil.APPLY_PERMISSION_STORAGE_CODE);
                }
                break;
            case R.id.layout_security:
                intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", MyAccountSecurityFragment.class);
                startActivity(intent);
                break;
            case R.id.layout_about:
                intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", KtAboutMeFragment.class);
                startActivity(intent);
                break;
            // Asks for confirmation. On confirm it clears dialog unread data, removes pastWord and
            // IM token from the saved user, saves, and only then quits IM.
            case R.id.layout_exit:
                customDialog = new CustomDialog(getContext());
                WindowManager.LayoutParams attributes1 = customDialog.getWindow().getAttributes();
                attributes1.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(60);
                customDialog.getWindow().setAttributes(attributes1);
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
                        InitCrossModuleApproach.getInstance().clearDialogUnreadBean();
                        // Edits the prefs copy rather than the field, so the saved record is the
                        // one cleared.
                        UserMessage userMessage = PrefManager.getUserMessage();
                        userMessage.setPastWord(null);
                        userMessage.setImToken(null);
                        PrefManager.saveUserMessage(userMessage);
                        RongMessageInit.getInstance().quit(false);
                    }
                });
                customDialog.show();
                break;
            // Opens the help page in the web view activity, with custom sharing turned on for it.
            case R.id.layout_help:
                intent = new Intent(getContext(), X5WebViewActivity.class);
                QuickBean quickBean = new QuickBean("https://help.example/" + "zxHelpCenter/layouts/board.html", null,
                        2, false);
                quickBean.setCustomShare(true);
                intent.putExtra("quickBean", quickBean);
                startActivity(intent);

                break;
            case R.id.layout_join_organize:
                intent = new Intent(getContext(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", RegisterJoinOrganizeChannelFragment.class);
                // Passes false so the join screen knows it was not opened from registration.
                intent.putExtra(RegisterJoinOrganizeChannelFragment.StaticParams.getFROM_REGISTER(), false);
                startActivity(intent);
                break;
            // Started for a result; MINE_DETAIL_REQUEST in onActivityResult handles the reply.
            case R.id.layout_person:// 个人详情
                intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", MineDetailFragment.class);
                startActivityForResult(intent, MINE_DETAIL_REQUEST);
                break;
        }
    }

    /**
     * 开启拍照
     */
    private void startCallCamera() {
        // A fresh target URI is stored in the field before launching, because the result handler
        // reads it back.
        cameraFileUri = PictureSelectUtil.instance().getImgFileUri();
        PictureSelectUtil.instance().selectPicFromCamera(cameraFileUri, this);
    }

    /**
     * Decodes the image behind a content URI and re-saves it through saveBitmap. It returns null
     * if the stream cannot be opened or read.
     */
    private Uri convertUri(Uri uri) {
        try {
            InputStream is = getContext().getContentResolver().openInputStream(uri);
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
     * Writes a PNG to a fixed file in a folder named picName on external storage, overwriting it
     * each time. mkdir creates one level only. Quality 85 has no effect for PNG. Returns a
     * FileProvider URI on API 24+, where file URIs cannot leave the app, a file URI below that,
     * and null on an IO error.
     */
    private Uri saveBitmap(Bitmap bm, String picName) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + picName);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File avatarFile = new File(dir.getAbsolutePath() + "/avator.png");
        try {
            FileOutputStream fos = new FileOutputStream(avatarFile);
            bm.compress(Bitmap.CompressFormat.PNG, 85, fos);
            fos.flush();
            fos.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(getContext(), "com.cyviro.smart_message.fileProvider", avatarFile);
            } else {
                return Uri.fromFile(avatarFile);
            }
        } catch (java.io.FileNotFoundException e) {
            e.printStackTrace();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Square crop capped at 300×300 into a fixed cache file. The result returns as
     * Crop.REQUEST_CROP.
     */
    private void startImageZoom(Uri currentImgFileUri) {
        Crop.of(currentImgFileUri, Uri.fromFile(new File(getContext().getCacheDir(), "cropped")))
                .asSquare()
                .withMaxSize(300, 300)
                .start(getContext(), this);
    }

    /**
     * Handles replies from the photo picker, camera, crop, join-platform and personal-detail
     * screens.
     */
    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // Checked before the cancel test, so even a cancelled return from that screen bumps the
        // incremental data index.
        if (requestCode == 118) {//设置界面修改数据后，返回重新拉取数据
            IncrementalDataManager.getInstance().DataUpdateIndex(1);
            return;
        }
        // Every other request code is ignored on cancel.
        if (result == Activity.RESULT_CANCELED) {
            return;
        }
        Bitmap bitmap = null;
        switch (requestCode) {
            //当选择的图片不为空的话，在获取到图片的途径
            case PictureSelectUtil.REQUEST_CODE_LOCAL:
                // Null data means nothing was picked, and the result is dropped.
                if (data != null) {
                    try {
                        childThreadGetPath(data.getData());
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.getMessage());
                        ToastUtil.showToast(getString(R.string.photo_set_error));
                    }

                }
                break;
            case PictureSelectUtil.REQUEST_CODE_CAMERA:
                // A camera given an output URI may return no data; the photo is then read from
                // cameraFileUri. Both SDK branches run the same call.
                if (data == null) {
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
                } else {
                    // The "data" extra is the camera's thumbnail bitmap. It is saved to a temp
                    // file first, because the processing path expects a URI. Non-null data without
                    // this extra falls back on cameraFileUri.
                    if (data.hasExtra("data")) {
                        try {
                            bitmap = (Bitmap) data.getParcelableExtra("data");
                            childThreadGetPath(saveBitmap(bitmap, "temp"));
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
                }
                break;
            // Any non-cancel return from join-platform re-fetches the user.
            case VIP_REFRESH_CODE:
                requestMyMessage();
                break;
            case MINE_DETAIL_REQUEST:// 跳转到个人详情的请求码
                // One detail result code re-fetches from the server. The other only re-reads prefs
                // and reloads the avatar, and any other code is ignored.
                if (result == MineDetailFragment.Companion.getMINE_INTENT_CODE()) {
                    requestMyMessage();
                } else if (result == MineDetailFragment.Companion.getMINE_UPDATE_PIC_CODE()) {
                    userMessage = PrefManager.getUserMessage();
                    updateUserAvatar(userMessage.getAvatar(), userMessage.getId(), userMessage.getLatterTwoName());
                }
                break;
            case Crop.REQUEST_CROP:
                //当前只从用户头像调用
                if (Crop.getOutput(data) != null) {
                    try {
                        // The cropped file is decoded and passed straight to the upload chain.
                        bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), Crop.getOutput(data));
                        postHeadImageFile(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("图片裁剪失败");
                    }
                } else {
                    ToastUtil.showToast("图片裁剪失败");
                }
                break;


        }

    }

    /**
     * Collects the display names of denied permissions joined with "、", skipping null names; for
     * example two denied names A and B give "A、B". Any denial opens the settings dialog, and
     * grants do nothing more. If the first denied name is null, the builder stays empty, so the
     * next name is added without a leading separator.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length != 0) {
            StringBuilder permissionName = new StringBuilder();
            boolean noPermissionSetPopUp = false;
            for (int i = 0; i < grantResults.length; i++) {
                //判断权限是否被拒绝
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    String name = PermissionUtil.getPermissionName(permissions[i]);
                    if (StringUtils.isEmpty(permissionName.toString())) {
                        if (name != null) {
                            permissionName.append(name);
                        }
                    } else {
                        String pName = StringUtils.isEmpty(name) ? "" : "、" + name;
                        permissionName.append(pName);
                    }
                    noPermissionSetPopUp = true;
                }
            }

            //如果有权限没有被允许
            if (noPermissionSetPopUp) {
                // If the user cancels the settings dialog, a toast names the missing permissions
                // and says avatar changes cannot work.
                PermissionUtil.openPhonePermissionSetDialog(this, permissionName.toString(),
                        ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE, new PermissionUtil.PermissionDialogCancelResult() {
                            @Override
                            public void cancel(String permission) {
                                ToastUtil.showToast(permission + "权限未开启，修改头像功能无法使用");
                            }
                        });
            }
        }
    }

    /**
     * Compresses the bitmap to a fixed head.jpg, overwriting it, and uploads it as multipart field
     * "image". A success with non-null data passes the local path and returned URL to
     * postHeadImage; a failure only gets the base class handling.
     */
    private void postHeadImageFile(Bitmap bitmap) {
        File directory = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/MyHead/");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory.getAbsolutePath() + File.separator + "head.jpg");
        // The upload uses the path returned by compressImage, not the file path passed in.
        final String path = PictureUtil.compressImage(bitmap, file.getPath(), 100);
        final File saveFile = new File(path);
        //表单类型
        MediaType mediaType = MediaType.parse("multipart/form-data");
        //创建表单请求体
        RequestBody body = RequestBody.create(mediaType, saveFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", saveFile.getName(), body);
        ProgressSubscriber<JsonObjectResult<String>> subscriber = new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
            @Override
            public void onSuccess(JsonObjectResult<String> stringJsonObjectResult) {
                super.onSuccess(stringJsonObjectResult);
                if (stringJsonObjectResult.getData() != null) {
                    postHeadImage(path, stringJsonObjectResult.getData());
                }
            }

            @Override
            protected void onFail(Throwable e) {
                super.onFail(e);
            }
        };
        RetrofitHandler.getService(LoginInterface.class).postImageFile(part).onBackpressureBuffer().subscribe(subscriber);
    }

    /**
     * Sends the new avatar URL with the user id. On success the local file is shown at once. Prefs
     * and the database get the URL only when the success toast leaves the window, so until then
     * the saved avatar is the old one.
     */
    private void postHeadImage(final String path, final String url) {
        Map<String, Object> parMap = new HashMap<>();
        UserMessage userMessage = PrefManager.getUserMessage();
        parMap.put("avatar", url);
        parMap.put("id", userMessage.getId());
        ProgressSubscriber<JsonObjectResult<String>> subscriber = new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
            @Override
            public void onSuccess(JsonObjectResult<String> stringJsonObjectResult) {
                super.onSuccess(stringJsonObjectResult);
                binding.ivUserAvatar.setImageBitmap(BitmapFactory.decodeFile(path));
                ToastUtil.showToastWithCallBack("头像上传成功", new ToastUtilCallBack() {
                    @Override
                    public void toastDetachedFromWindow() {
                        UserMessage userMessage1 = PrefManager.getUserMessage();
                        userMessage1.setAvatar(url);
                        //更新数据库中个人信息
                        DataCenter.instance().setUpDataUserMessage(userMessage1);
                        PrefManager.saveUserMessage(userMessage1);
                    }
                });

            }

            @Override
            protected void onFail(Throwable e) {
                super.onFail(e);
            }
        };
        RetrofitHandler.getService(LoginInterface.class).updateUserInfo(parMap).onBackpressureBuffer().subscribe(subscriber);
    }

    /**
     * Company-switch events on the main thread. Events with isChange false are ignored, and prefs
     * are not touched here.
     */
    public void onEventMainThread(Event.DataChangeWhenCompanyChangeEvent companyChangeEvent) {
        if (!companyChangeEvent.isChange) return;
        currentCompany = companyChangeEvent.companyUserMessage;
        setUserCompany();
    }

    /**
     * Dismisses open dialogs, unregisters from the bus and cancels any in-flight user request
     * before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        if (pictureDialog != null && pictureDialog.isShowing()) {
            pictureDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (getMyInfoSubscriber != null) {
            getMyInfoSubscriber.unSubscriber();
            getMyInfoSubscriber = null;
        }
        super.onDestroy();
    }


    /**
     * Shows the progress dialog, then resolves the file path and fixes photo rotation off the main
     * thread. Back on the main thread it dismisses the dialog and starts the crop. If the activity
     * is finishing, the call stops early.
     */
    private void childThreadGetPath(final Uri uri) {
        if (getActivity().isFinishing()) {
            return;
        }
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
                    // Path lookup and rotation fix both run inside the try, so a failure in either
                    // reaches the error branch and toast below.
                    String path = PhotoBitmapUtils.amendRotatePhoto(UriUtils.getPath(App.getContext(), uri), App.getContext());
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            progressDialog.dismiss();

                            // Turns the corrected file path back into a URI, which is the form the
                            // crop builder takes.
                            Uri imageUri = UriUtils.getUri(path, "com.cyviro.smart_message", App.getContext());
                            startImageZoom(imageUri);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage(), true);
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            progressDialog.dismiss();
                            ToastUtil.showToast(getString(R.string.photo_set_error));
                        }
                    });

                }
            }
        });

    }

    /**
     * Can run before the fragment is attached, hence the activity check. Becoming visible tries
     * the one-time prompt. Becoming hidden sets a transparent status bar with dark icons and a
     * white navigation bar.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() == null) {
            return;
        }
        if (isVisibleToUser) {
            showPrompt(binding.tvPromptLocal);
        } else {
            if (getActivity() != null) {
                ImmersionBar.with(getActivity()).
                        transparentStatusBar()
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.base_color_ffffff).init();
            }
        }
    }
}

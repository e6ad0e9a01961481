/*
 * Shows an invite that lets outside people join one of the user's teams, as either a QR code or a
 * tappable link. On first resume it loads the companies the user may invite for, picks one, and
 * fetches that company's invite entries. Each company's entries are cached by corp id, and the
 * title-bar tag ("code" or "url") decides whether an entry of type 2 (QR) or type 1 (link) is
 * shown. The cached entries feed every action: save or copy, share to WeChat, tag selection and
 * refresh. Tag selection writes back into the cache, and refresh replaces it.
 */
package com.cyviro.smart_message.main_table.jointeam;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import bean.QuickBean;

import cache.PrefManager;
import cache.bean.CompanyDepartMessage;
import cache.bean.CompanyUserMessage;
import cache.bean.UserMessage;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentInviteWaiXieBinding;
import com.cyviro.smart_message.main_table.jointeam.bean.WaiXieInviteAuthorityBean;
import com.cyviro.smart_message.server_interface.JoinTeamInterface;
import com.cyviro.smart_message.user_register.RegisterJoinOrganizeChannelFragment;
import com.cyviro.smart_message.util.ShareToOtherAppUtils;
import com.cyviro.smart_message.widget.CustomDialog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.im.util.SpannableStringBuilderAllVer;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.util_common.PhotoBitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.RuntimeUtil;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

import view.X5WebViewActivity;

/**
 * Most handlers first check that currentCompany is set and that its corp id has a cached entry
 * list, so anything tapped before the first fetch succeeds does nothing or shows a toast.
 */
public class JoinWaiXieLinkOrCodeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Kept across initView calls, so the layout, the QR options and the click listeners are set up
     * only once per fragment instance.
     */
    private FragmentInviteWaiXieBinding binding = null;

    @Override
    protected void initData() {
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // When the view is recreated, the existing binding is returned as is, and the current
        // mode, text and QR image are preserved.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite_wai_xie, container, false);
            initViewData();
            initEvent();
        }
        return binding;
    }

    /**
     * Makes getDeptList run only on the first onResume; later resumes reuse companyList and the
     * cache.
     */
    private boolean isResumed;
    /**
     * Stays null until the authority request returns a non-empty list, and the company picker
     * ignores taps until then. Picker positions are indexes into this list.
     */
    private List<WaiXieInviteAuthorityBean> companyList;
    /**
     * The company whose invite is shown. getInviteData, setView and the share texts all read its
     * corp id and name, so it must be set before any of them runs.
     */
    private WaiXieInviteAuthorityBean currentCompany;
    /**
     * Holds entry lists by corp id, written only at the end of setView. A present key means the
     * invite for that company was fetched and rendered, so handlers can re-render without another
     * request.
     */
    private Map<String, List<TeamCodeResponse>> codeResponseMap = new HashMap<>();
    /**
     * The last QR image made by setView in code mode. It is drawn into the card that is saved or
     * shared, and save or share needs it to be non-null.
     */
    private Bitmap qrBitmap = null;
    /**
     * Styling for the generated QR bitmap. getQrCode passes it to ScanUtil, so it must be built in
     * initViewData before any entry is rendered.
     */
    private HmsBuildBitmapOption options = null;
    /**
     * Cleared when the user has no teams or no invite permission. While false, the code/link
     * toggle in the title bar does nothing.
     */
    private boolean hasLimit = true;

    private void initViewData() {
        // White background, black modules and a margin of 3 are applied to every bitmap that
        // getQrCode builds.
        options = new HmsBuildBitmapOption.Creator()
                .setBitmapBackgroundColor(Color.WHITE)      // Set the background color of the generated QR code.
                .setBitmapColor(Color.BLACK)                // Set the color of the generated QR code.
                .setBitmapMargin(3)                         // Set the margin of the generated QR code.
                .create();
        binding.layoutTitle.tvTitleName.setText("二维码邀请");
        binding.layoutTitle.layoutBtnSubHead.setVisibility(View.VISIBLE);
        // The tag is the single source of the current mode. The toggle flips it between "code" and
        // "url", and setView and the share and save handlers compare against "code" to choose the
        // entry type.
        binding.layoutTitle.layoutBtnSubHead.setTag("code");
        binding.layoutTitle.imgSubHead.setImageResource(R.drawable.url_change_icon);
        binding.tvTitleTip.setText("使用智信或任意工具扫描二维码\n加入团队外联");
    }

    /**
     * The back, toggle, company, tag-choice, refresh, save and share controls all route to onClick
     * below.
     */
    private void initEvent() {
        binding.tvToSave.setOnClickListener(this);
        binding.tvToShare.setOnClickListener(this);
        binding.layoutChooseTable.setOnClickListener(this);
        binding.tvRefresh.setOnClickListener(this);
        binding.layoutTitle.layoutBtnSubHead.setOnClickListener(this);
        binding.layoutTitle.layoutBtnBack.setOnClickListener(this);
        binding.layoutChooseTable.setOnClickListener(this);
        binding.ivSelect.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dept-list request runs once here rather than in initView, so it starts only when the
        // fragment is actually shown.
        if (!isResumed) {
            getDeptList();
            isResumed = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_btn_back:
                onBackPressed();
                break;
            // Switches between QR and link mode. Only labels, visibility and the tag change here,
            // and the content is redrawn from the cache afterwards.
            case R.id.layout_btn_sub_head:
                if (!hasLimit) {
                    return;
                }
                //切换
                if (binding.layoutTitle.layoutBtnSubHead.getTag().equals("code")) {
                    binding.layoutTitle.tvTitleName.setText("链接邀请");
                    binding.imgQrCode.setVisibility(View.GONE);
                    binding.tvLink.setVisibility(View.VISIBLE);
                    binding.layoutTitle.imgSubHead.setImageResource(R.drawable.qr_code_icon);
                    binding.tvTitleTip.setText("通过链接邀请\n外联可快速加入团队");
                    // In link mode the save button copies the invite text to the clipboard, so its
                    // label changes to match.
                    binding.tvToSave.setText("复制");
                    binding.layoutTitle.layoutBtnSubHead.setTag("url");
                } else {
                    binding.layoutTitle.tvTitleName.setText("二维码邀请");
                    binding.imgQrCode.setVisibility(View.VISIBLE);
                    binding.tvLink.setVisibility(View.GONE);
                    binding.layoutTitle.imgSubHead.setImageResource(R.drawable.url_change_icon);
                    binding.tvTitleTip.setText("使用智信或任意工具扫描二维码\n加入团队外联");
                    binding.tvToSave.setText("保存到手机");
                    binding.layoutTitle.layoutBtnSubHead.setTag("code");
                }
                // setView picks the entry by the new tag, so toggling re-renders the cached list.
                // For example, switching to "url" selects the type-1 entry and builds the link
                // text. Without a cached list, only the labels change.
                if (currentCompany != null && codeResponseMap.get(currentCompany.getCorpId()) != null) {
                    setView(codeResponseMap.get(currentCompany.getCorpId()));
                }
                break;
            case R.id.iv_select:
                // The picker opens only after the authority list has loaded.
                if (companyList == null) {
                    return;
                }
                SelectNameDialog dialog = new SelectNameDialog(getContext(), R.style.dialog);
                ArrayList<CompanyDepartMessage> items = new ArrayList<>();
                // One dialog item per company, in the same order, so the clicked position indexes
                // straight into companyList.
                for (WaiXieInviteAuthorityBean bean : companyList) {
                    CompanyDepartMessage item = new CompanyDepartMessage();
                    item.setName(bean.getCorpName());
                    items.add(item);
                }
                dialog.setList(items);
                dialog.show();
                dialog.setTitle("选择邀请企业");
                dialog.setOnItemClickListener(new SelectNameAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        dialog.dismiss();
                        WaiXieInviteAuthorityBean company = companyList.get(position);
                        // Picking the company already shown does nothing; the check compares
                        // object identity, which works because both come from the same list.
                        if (company == currentCompany) return;
                        currentCompany = company;
                        // An uncached company is fetched without refresh; a cached one is redrawn
                        // at once from the map.
                        if (codeResponseMap.get(currentCompany.getCorpId()) == null) {
                            getInviteData(false);
                        } else {
                            setView(codeResponseMap.get(currentCompany.getCorpId()));
                        }
                    }
                });
                break;
            case R.id.tv_to_share:
                // The share target depends on the mode: the QR card as an image in code mode, or
                // the invite text in link mode.
                boolean isCodeShare = binding.layoutTitle.layoutBtnSubHead.getTag().equals("code");
                TeamCodeResponse responseShare = null;
                if (currentCompany == null || codeResponseMap.get(currentCompany.getCorpId()) == null) {
                    ToastUtil.showToast(isCodeShare ? "尚未获取二维码信息" : "尚未获取链接信息");
                    return;
                }
                for (TeamCodeResponse code : codeResponseMap.get(currentCompany.getCorpId())) {
                    // A type-2 entry is the QR invite and a type-1 entry is the link invite. The
                    // first match wins.
                    if (isCodeShare ? code.getType() == 2 : code.getType() == 1) {
                        responseShare = code;
                        break;
                    }
                }
                if (responseShare == null) {
                    return;
                }
                // Sharing is refused until at least one tag is set on the entry, and the user is
                // asked to set tags.
                if (responseShare.getTagsList() == null || responseShare.getTagsList().size() == 0) {
                    ToastUtil.showToast("请设置标签");
                    return;
                }
                if (isCodeShare) {
                    if (qrBitmap == null) {
                        ToastUtil.showToast("尚未生成二维码");
                        return;
                    }
                    // Inflates a separate card with the inviter's name, the company name and
                    // qrBitmap. The image is captured from this card, not from the on-screen QR
                    // view.
                    View viewQrCode = setQrCodeView();
                    TeamCodeResponse finalResponseShare = responseShare;
                    Observable
                            .create(new Observable.OnSubscribe<Bitmap>() {
                                @Override
                                public void call(Subscriber<? super Bitmap> subscriber) {
                                    try {
                                        // Measures with UNSPECIFIED in both directions to get the
                                        // card's natural height. The layout then fixes the width
                                        // at screen width minus 100 px.
                                        viewQrCode.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                        viewQrCode.layout(0, 0, WindowUtils.getScreenWidth() - 100, viewQrCode.getMeasuredHeight());
                                        // The drawing cache supplies the bitmap emitted below. It
                                        // is released in both onNext and onError.
                                        viewQrCode.buildDrawingCache();
                                        subscriber.onNext(viewQrCode.getDrawingCache());
                                        subscriber.onCompleted();
                                    } catch (Exception e) {
                                        subscriber.onError(e);
                                    }
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Bitmap>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    viewQrCode.destroyDrawingCache();
                                    ToastUtil.showToast("分享失败");
                                }

                                @Override
                                public void onNext(Bitmap bitmap) {
                                    // If no cache bitmap was produced, the invite text is shared
                                    // instead, so the share still goes out without an image.
                                    if (bitmap != null) {
                                        // The captured card is written to storage, and the
                                        // returned path is what the WeChat image share receives.
                                        String path = PhotoBitmapUtils.savePhotoToSD(bitmap, getContext(), 70);
                                        ShareToOtherAppUtils.shareImageToWeChat(Wechat.NAME, "", path, new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            }

                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                ToastUtil.showToast("分享失败");
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                            }
                                        });
                                    } else {
                                        // The fallback text carries the same search string the QR
                                        // encodes.
                                        String shareTxt = getCopyShareTxt(finalResponseShare);
                                        ShareToOtherAppUtils.shareTextToWeChat(Wechat.NAME, "", shareTxt, new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            }

                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                ToastUtil.showToast("分享失败");
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {

                                            }
                                        });
                                    }
                                    // Released after either share branch so the card's cached
                                    // bitmap is not kept.
                                    viewQrCode.destroyDrawingCache();
                                }
                            });
                } else {
                    // Link mode shares only text, titled "外联邀请", using getCopyShareTxt with the
                    // type-1 entry.
                    if (codeResponseMap.get(currentCompany.getCorpId()) == null) {
                        ToastUtil.showToast("尚未获取链接信息");
                        return;
                    }
                    String shareTxt = getCopyShareTxt(responseShare);
                    ShareToOtherAppUtils.shareTextToWeChat(Wechat.NAME, "外联邀请", shareTxt, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            ToastUtil.showToast("分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                }
                break;
            case R.id.tv_to_save:
                // The same button saves the QR card as an image in code mode, or copies the invite
                // text in link mode.
                boolean isCode = binding.layoutTitle.layoutBtnSubHead.getTag().equals("code");
                TeamCodeResponse response = null;
                if (currentCompany == null || codeResponseMap.get(currentCompany.getCorpId()) == null) {
                    ToastUtil.showToast(isCode ? "尚未获取二维码信息" : "尚未获取链接信息");
                    return;
                }
                for (TeamCodeResponse code : codeResponseMap.get(currentCompany.getCorpId())) {
                    if (isCode ? code.getType() == 2 : code.getType() == 1) {
                        response = code;
                        break;
                    }
                }
                // A list with no entry of the needed type gets the same toast as one that was
                // never fetched.
                if (response == null) {
                    if (isCode) {
                        ToastUtil.showToast("尚未获取二维码信息");
                    } else {
                        ToastUtil.showToast("尚未获取链接信息");
                    }
                    return;
                }
                if (response.getTagsList() == null || response.getTagsList().size() == 0) {
                    ToastUtil.showToast("请设置标签");
                    return;
                }
                if (isCode) {
                    // Saving needs a generated QR bitmap. If getQrCode failed, the tap has no
                    // effect.
                    if (qrBitmap != null) {
                        View viewQrCode = setQrCodeView();
                        Observable.create(new Observable.OnSubscribe<Bitmap>() {
                            @Override
                            public void call(Subscriber<? super Bitmap> subscriber) {
                                try {
                                    // Renders the card the same way as the share path, so the
                                    // saved image matches the shared one.
                                    viewQrCode.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                    viewQrCode.layout(0, 0, WindowUtils.getScreenWidth() - 100, viewQrCode.getMeasuredHeight());
                                    viewQrCode.buildDrawingCache();
                                    subscriber.onNext(viewQrCode.getDrawingCache());
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Bitmap>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        viewQrCode.destroyDrawingCache();
                                        ToastUtil.showToast("保存失败");
                                    }

                                    @Override
                                    public void onNext(Bitmap bitmap) {
                                        if (bitmap != null) {
                                            // Each save gets a unique name from the current time
                                            // in milliseconds, for example "1700000000000.png", so
                                            // earlier saves are kept.
                                            PhotoBitmapUtils.savePhotoToSD(bitmap, Long.toString(System.currentTimeMillis()) + ".png", getContext(), false);
                                            ToastUtil.showToast("已保存");
                                        } else {
                                            ToastUtil.showToast("保存失败");
                                        }
                                        viewQrCode.destroyDrawingCache();
                                    }
                                });
                    }
                } else {
                    // Copies the same sentence that link-mode sharing sends.
                    String shareTxt = getCopyShareTxt(response);
                    RuntimeUtil.clipboard(getContext(), shareTxt);
                    ToastUtil.showToast("复制成功");
                }
                break;
            case R.id.layout_choose_table:
                // Tag selection opens only after the company's entries are cached, since the
                // current tags are read from them.
                if (currentCompany == null || codeResponseMap.get(currentCompany.getCorpId()) == null) {
                    return;
                }
                JoinWaiXieChooseTableFragment fragment = new JoinWaiXieChooseTableFragment();
                Bundle bundle = new Bundle();
                bundle.putString(JoinWaiXieChooseTableFragment.StaticParams.getURL_ID(), currentCompany.getCorpId());
                // The initial selection is taken from the first cached entry only, which assumes
                // both entry types carry the same tags.
                bundle.putStringArrayList(JoinWaiXieChooseTableFragment.StaticParams.getCHOOSE_ID(), codeResponseMap.get(currentCompany.getCorpId()).get(0).getTagsList());
                fragment.setBundle(bundle);
                fragment.setSureClickListener(new JoinWaiXieChooseTableFragment.SureClickListener() {
                    @Override
                    public void poo(ArrayList<String> tagList) {
                        List<TeamCodeResponse> codeResponseList = codeResponseMap.get(currentCompany.getCorpId());
                        for (TeamCodeResponse code : codeResponseList) {
                            code.setTagsList(tagList);
                        }
                        // Only the status label is updated here. A choice of zero tags turns the
                        // label red with "未设置", which later blocks save and share.
                        if (tagList.size() == 0) {
                            binding.tvTableChooseStyle.setText("未设置");
                            binding.tvTableChooseStyle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EA5858));
                        } else {
                            binding.tvTableChooseStyle.setText("已设置");
                            binding.tvTableChooseStyle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_36D18E));
                        }
                    }
                });
                switchFragment(fragment, true);
                break;
            case R.id.tv_refresh:
                if (currentCompany == null) {
                    return;
                }
                // If data is already cached, the user must confirm first, because a refresh
                // replaces the current link and QR. Otherwise a plain fetch is done.
                if (codeResponseMap.get(currentCompany.getCorpId()) != null) {
                    initDialog();
                } else {
                    getInviteData(false);
                }
                break;
        }
    }

    @NonNull
    private String getCopyShareTxt(TeamCodeResponse code) {
        StringBuffer stringBuffer = new StringBuffer();
        return stringBuffer.append(PrefManager.getUserMessage().getNickName()).append("邀请你成为")
                .append(currentCompany.getCorpName()).append("服务人员,点击")
                .append(code.getSearch()).append("加入").toString();
    }

    /**
     * Builds a new detached card on every call. The caller measures and lays it out itself,
     * because it never joins the window.
     */
    private View setQrCodeView() {
        View viewQrCode = LayoutInflater.from(getContext()).inflate(R.layout.view_qr_code, null);
        UserMessage user = PrefManager.getUserMessage();
        ((TextView) viewQrCode.findViewById(R.id.tv_title)).setText(user.getNickName() + "邀请您成为外联");
        ((TextView) viewQrCode.findViewById(R.id.tv_corp_dept)).setText(currentCompany.getCorpName());
        ((ImageView) viewQrCode.findViewById(R.id.img_qr_code)).setImageBitmap(qrBitmap);
        return viewQrCode;
    }

    /**
     * Confirmation before refresh. The dialog is screen width minus 100 dp wide, cancel only
     * dismisses it, and confirm calls getInviteData(true).
     */
    private void initDialog() {
        CustomDialog dialog = new CustomDialog(getContext());
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowUtils.getScreenWidth() - WindowUtils.dp2px(100);
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.setTitle("提示", R.color.color_333333, R.dimen.sp_16, false);
        dialog.setMessage(
                "刷新后之前的团队链接、二维码都将失效，是否确定刷新？", R.color.color_5D616B, R.dimen.txt_size_14sp);
        dialog.addButton(R.string.cancel, R.color.transparent, R.color.color_5D616B, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.addButton(R.string.que_ding, R.color.transparent, R.color.color_5D616B, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Passing true adds refresh=1 to the request. setView then overwrites the cached
                // list for this company.
                getInviteData(true);
            }
        });
        dialog.show();
    }

    private void getDeptList() {
        // With no team memberships, the request is skipped. An empty state with a join-team entry
        // is shown instead, and hasLimit is cleared so the toggle is disabled.
        if (PrefManager.getUserMessage().getCorpUsers() == null || PrefManager.getUserMessage().getCorpUsers().size() == 0) {
            binding.llNo.setVisibility(View.VISIBLE);
            binding.ivEmptyBg.setBackgroundResource(R.drawable.img_no_have_team);
            binding.tvDesc.setText("您还没有任何团队，");
            binding.tvJoinOrganize.setVisibility(View.VISIBLE);
            binding.tvJoinOrganize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the join-organization flow inside ContainerActivity, with the
                    // from-register flag set to false.
                    Intent intent = new Intent(getContext(), ContainerActivity.class);
                    intent.putExtra("FRAGMENT_NAME", RegisterJoinOrganizeChannelFragment.class);
                    intent.putExtra(RegisterJoinOrganizeChannelFragment.StaticParams.getFROM_REGISTER(), false);
                    startActivity(intent);
                }
            });
            hasLimit = false;
            return;
        }
        RetrofitHandler.getService(JoinTeamInterface.class).getWaiXieInviteAuthority()
                .subscribe(new ProgressSubscriber<JsonObjectResult<List<WaiXieInviteAuthorityBean>>>(getContext()) {
                    @Override
                    public void onSuccess(JsonObjectResult<List<WaiXieInviteAuthorityBean>> result) {
                        super.onSuccess(result);
                        // An empty or missing authority list means the user cannot invite for any
                        // company. A permission message is shown, and companyList stays null.
                        if (result.getData() == null || result.getData().size() == 0) {
                            binding.llNo.setVisibility(View.VISIBLE);
                            binding.ivEmptyBg.setBackgroundResource(R.drawable.img_team_join_no_permission);
                            binding.tvDesc.setText("暂无邀请权限，可联系管理员开通");
                            hasLimit = false;
                            return;
                        }
                        companyList = result.getData();
                        // The company matching the stored current company's corp id is preferred.
                        // If there is no stored company or no match, the first permitted company
                        // is used.
                        CompanyUserMessage companyUserMessage = PrefManager.getCurrentCompany();
                        if (companyUserMessage != null) {
                            for (WaiXieInviteAuthorityBean company : companyList) {
                                if (companyUserMessage.getCorpId().equals(company.getCorpId())) {
                                    currentCompany = company;
                                    break;
                                }
                            }
                        } else {
                            currentCompany = companyList.get(0);
                        }
                        // Covers the case where the stored company is not in the permitted list.
                        // For example, if the stored corp is B and the list is [A, C], A is used.
                        if (currentCompany == null) {
                            currentCompany = companyList.get(0);
                        }
                        // Fetches the invite for the chosen company, which sets up the cache and
                        // the first render.
                        getInviteData(false);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Requests the invite entries for currentCompany, which must be non-null. The parameters are
     * corpId and form=1, plus refresh=1 only when refresh is true.
     */
    private void getInviteData(boolean refresh) {
        Map<String, String> param = new HashMap<>();
        param.put("corpId", currentCompany.getCorpId());
        param.put("form", "1");
        if (refresh) {
            param.put("refresh", "1");
        }
        RetrofitHandler.getService(JoinTeamInterface.class).getWaiXieUrlAndCode(param)
                .subscribe(new ProgressSubscriber<JsonObjectResult<List<TeamCodeResponse>>>(getContext()) {
                    @Override
                    public void onSuccess(JsonObjectResult<List<TeamCodeResponse>> result) {
                        super.onSuccess(result);
                        // An empty reply leaves the cache unchanged, so the previous state for
                        // this company stays in place.
                        if (result.getData() == null || result.getData().size() == 0) {
                            ToastUtil.showToast("邀请信息获取失败");
                            return;
                        }
                        setView(result.getData());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Renders the entry that matches the current mode, updates the tag status and company name,
     * and then caches the whole list under the current corp id.
     */
    private void setView(List<TeamCodeResponse> list) {
        boolean isCode = binding.layoutTitle.layoutBtnSubHead.getTag().equals("code");
        TeamCodeResponse viewResponse = null;
        for (TeamCodeResponse code : list) {
            if (isCode ? code.getType() == 2 : code.getType() == 1) {
                viewResponse = code;
                break;
            }
        }
        // If the list has no entry for the current mode, the method returns early and nothing is
        // rendered or cached. The next toggle or selection will then fetch again.
        if (viewResponse == null) return;
        //设置视图
        if (isCode) {
            // The QR encodes the entry's search string. A failed build keeps the previous image on
            // screen but stores null, which blocks save and share.
            qrBitmap = getQrCode(viewResponse.getSearch());
            if (qrBitmap != null) {
                binding.imgQrCode.setImageBitmap(qrBitmap);
            }
        } else {
            UserMessage user = PrefManager.getUserMessage();
            // The link text is nickname + "邀请你加入" + corp name + ",可通过点击", then the tappable search
            // string, then "加入团队" passed through StringUtils.ToSBC.
            SpannableStringBuilderAllVer builder = new SpannableStringBuilderAllVer(user.getNickName() + "邀请你加入" + currentCompany.getCorpName() + ",可通过点击");
            builder.append(viewResponse.getSearch(), new URLClick(viewResponse.getSearch()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(StringUtils.ToSBC("加入团队"));
            binding.tvLink.setText(builder, TextView.BufferType.SPANNABLE);
            // LinkMovementMethod is what makes the URLClick span receive taps.
            binding.tvLink.setMovementMethod(LinkMovementMethod.getInstance());//可点击
        }
        if (viewResponse.getTagsList() == null || viewResponse.getTagsList().size() == 0) {
            binding.tvTableChooseStyle.setText("未设置");
            binding.tvTableChooseStyle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EA5858));
        } else {
            binding.tvTableChooseStyle.setText("已设置");
            binding.tvTableChooseStyle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_36D18E));
        }
        binding.tvCompanyName.setText(currentCompany.getCorpName());
        // Caching comes last, so only a list that produced a render is kept. The other mode's
        // entry comes from this same list when the user toggles.
        codeResponseMap.put(currentCompany.getCorpId(), list);
    }

    @Nullable
    private Bitmap getQrCode(String inviteSearch) {
        try {
            int bitmapWidth = 400;
            int bitmapHeight = 400;
            // Generate the QR code bitmap on the client.
            return ScanUtil.buildBitmap(
                    inviteSearch,
                    HmsScan.QRCODE_SCAN_TYPE,
                    bitmapWidth,
                    bitmapHeight, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A clickable span that opens its text in X5WebViewActivity, wrapped in a QuickBean.
     */
    private class URLClick extends ClickableSpan {
        /**
         * Set by the one-argument constructor. The no-argument constructor leaves it null, and
         * onClick would then fail on the contains check.
         */
        private String text;

        public URLClick() {
        }

        public URLClick(String text) {
            this.text = text;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (!(text.contains("http://") || text.contains("https://") || text.contains("rtsp://"))) {
                text = "http://" + text;
            }
            Intent intent = new Intent(view.getContext(), X5WebViewActivity.class);
            intent.putExtra("quickBean", new QuickBean(text, null, 2, false));
            view.getContext().startActivity(intent);
        }
    }
}

/*
 * Builds the workplace tab: the signed-in user's current company, a banner carousel, and a
 * sectioned, drag-sortable grid of micro apps. initData sets up the company bar and creates the
 * grid adapter with the banner as its header. It then loads two data sets: per-company banner and
 * branding data from one service, and the micro-app list from another, which is stored in
 * DataCenter and read back by setMicroAppView to rebuild listData. Each request uses its
 * subscriber field as an in-flight marker, so overlapping refreshes are dropped, while a company
 * switch cancels and restarts them. EventBus events, visibility reloads and the company popup all
 * go through these same loaders, and drag reordering writes the new order back to the local
 * database.
 */
package com.cyviro.smart_message.more_version.things;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import bean.QuickBean;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.CorpTypeEnums;
import cache.bean.UserMessage;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.base.BaseLazyLoadFragment;
import com.cyviro.smart_message.common.manager.IncrementalDataManager;
import com.cyviro.smart_message.databinding.FragmentOpenBinding;
import com.cyviro.smart_message.main_table.open.bean.CustomMadeInOpenView;
import com.cyviro.smart_message.main_table.open.bean.RotateImagesBean;
import com.cyviro.smart_message.main_table.open.micro_app.GridSectionAverageGapItemDecoration;
import com.cyviro.smart_message.main_table.open.micro_app.ItemDragCallback;
import com.cyviro.smart_message.main_table.open.micro_app.OpenFragmentData;
import com.cyviro.smart_message.main_table.open.micro_app.OpenFragmentDataAdapter;
import com.cyviro.smart_message.server_interface.RotateImageInterface;
import com.cyviro.smart_message.user_register.RegisterJoinOrganizeChannelFragment;
import com.cyviro.smart_message.util.ThreadUtil;
import com.cyviro.smart_message.util.guide.CorpChangeComponent;
import com.gyf.immersionbar.ImmersionBar;
import com.im.base.Event;
import com.im.event_bus.EventBus;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.MicroAppInterface;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.banner.Banner;
import com.zg.android_utils.banner.listener.OnBannerListener;
import com.zg.android_utils.banner.loader.ImageLoader;
import com.zg.android_utils.connect_main_module.UserCodeInterface;
import com.zg.android_utils.connect_main_module.UtilUtil;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.Md5Util;
import com.zg.proxy_cache_server.BaseStorageUtils;

import greendao.bean.MicroAppDataResultBean;
import greendao.bean_dao.MicroApp;
import greendao.bean_dao.MicroAppNotice;
import greendao.bean_dao.MicroAppParentForm;
import greendao.util.DataCenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

import util.ConstantUtil;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

import vallelia.PopupWindowChooseCompanyAdapter;

import view.X5WebViewActivity;

/**
 * 开放模块（微应用列表）
 */
public class OpenFragment extends BaseLazyLoadFragment implements View.OnClickListener {

    /**
     * Kept across view recreation; initView inflates it only the first time.
     */
    private FragmentOpenBinding binding = null;
    private PopupWindowChooseCompanyAdapter adapter = null;
    /**
     * Holds only the DIRECT-type companies of the user; the same instance is refilled in
     * setCompanyView and shared with the popup adapter.
     */
    private List<CompanyUserMessage> companyMessageList = new ArrayList<>();
    private UserMessage userMessage = PrefManager.getUserMessage();
    /**
     * Read once when the fragment is built; replaced later by company switches and by the refresh
     * event handlers.
     */
    private CompanyUserMessage currentCompany = PrefManager.getCurrentCompany();
    /**
     * True until the delayed first-resume fetch has actually run.
     */
    private boolean firstResume = true;
    /**
     * Slide interval in milliseconds for the bundled banner images, used at start and whenever
     * they are restored.
     */
    private int BANNER_DELAY_SPACE = 4000;
    /**
     * Minimum gap of 5 × 60 × 1000 = 300000 ms (five minutes) between custom data loads triggered
     * by reloads and refresh events; direct calls to getCustomMadeData are not throttled.
     */
    private long GET_MADE_DATA_SPACE = 5 * 60 * 1000;
    private PopupWindow popupWindow;
    /**
     * Shown while switching company and dismissed by the delayed cleanup in getMicroApp.
     */
    private ProgressSubscriber.CustomProgressDialog progressDialog;
    /**
     * Created lazily and used for the delayed first-resume fetch and the post-request cleanup.
     */
    private Handler handler;
    /**
     * Non-null while a micro-app request is running and for one second after it ends; see
     * getMicroApp.
     */
    DefaultSubscriber defaultSubscriber = null;
    /**
     * Non-null only while the custom data request is running.
     */
    private DefaultSubscriber madeDataDefaultSubscriber = null;
    /**
     * Grid rows: a title row (isHeader) followed by that section's MicroApp rows; the adapter
     * holds this same list.
     */
    private List<OpenFragmentData> listData = new ArrayList<>();

    private OpenFragmentDataAdapter listAdapter;
    private View headerView;
    /**
     * Index sent with the unread-count event raised for the 同事圈 notice.
     */
    private int showViewIndex = 2;

    /**
     * Assigned in getHeaderView, so it is null until the adapter has been built.
     */
    private Banner banner_images;
    /**
     * Time of the last successful custom data load; 0 until one succeeds.
     */
    private long getMadeDataTime;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // The binding is inflated once and reused when the view is recreated. EventBus is
        // registered each time the view is created and unregistered in onDestroyView.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_open, container, false);
        }
        EventBus.getDefault().register(this);
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.layoutView.setPadding(0, ImmersionBar.getStatusBarHeight(getActivity()), 0, 0);
        return binding;
    }

    /**
     * 首次数据初始化
     */
    @Override
    protected void initData() {
        // Order matters: initView reaches initListAdapter through setCompanyView, and
        // getHeaderView there assigns banner_images, which initBannerPrimaryDate uses next.
        initView();
        initBannerPrimaryDate();
        getCustomMadeData(false);
        // With a company and cached forms, the cache is drawn at once and refreshed in the
        // background without redrawing, so fetched changes appear on the next setMicroAppView.
        // With a company but no cached forms, nothing is drawn here; the delayed fetch posted in
        // onResume fills the grid.
        if (currentCompany != null) {
            List<MicroAppParentForm> microForms = DataCenter.instance().getMicroAppForm(currentCompany.getCorpId(), currentCompany.getAccountId());
            if (microForms != null && microForms.size() > 0) {
                setMicroAppView();
                getMicroApp(false, false);
            }
        } else {
            // Without a company the grid is built under corp id "0" and the user's own id, and
            // this fetch redraws it when it finishes.
            setMicroAppView();
            getMicroApp(false, true);
        }

    }

    private void initView() {
        // Created once here and reused for every company switch.
        progressDialog = new ProgressSubscriber.CustomProgressDialog(getContext());
        progressDialog.setCancelable(false);
        binding.layoutCompany.setOnClickListener(this);
        setCompanyView();
    }

    private void setCompanyView() {
        binding.layoutCompany.setOnClickListener(this);
        // Cleared and refilled in place because the popup adapter, created once in onClick, holds
        // this same list instance.
        companyMessageList.clear();
        if (userMessage.getCorpUsers() != null) {
            for (CompanyUserMessage corpUser : userMessage.getCorpUsers()) {
                // Only DIRECT corporations become switch choices; all others are left out of the
                // popup and of the size checks below.
                if (CorpTypeEnums.DIRECT == corpUser.getCorp().getCorpTypeEnums()) {
                    companyMessageList.add(corpUser);
                }
            }
        }
        // With no current company, or one without corp data, the bar shows a join prompt, and
        // tapping it opens the join flow in onClick.
        if (currentCompany == null || currentCompany.getCorp() == null) {
            Glide.with(getContext() == null ? getActivity() : getContext())
                    .load(Integer.valueOf(R.drawable.join_organize_icon))
                    .fitCenter()
                    .into(binding.imCompany);
            binding.tvCompanyName.setText("加入组织/企业");
        } else {
            Glide.with(getContext() == null ? getActivity() : getContext())
                    .load(currentCompany.getCorp().getLogo())
                    .asBitmap()
                    .error(getResources().getDrawable(R.drawable.app_logo_zhi_xin))
                    .fitCenter()
                    .into(binding.imCompany);
            binding.tvCompanyName.setText(currentCompany.getCorp().getName());
            // The switch guide applies only with two or more selectable companies and appears once
            // per user id, because its status is saved right before it is shown.
            if (companyMessageList.size() > 1) {  //检查显示公司换引导页
                final boolean corpChangeMengBanStatus = PrefManager.getCorpChangeMengBanStatus(userMessage.getId());
                if (!corpChangeMengBanStatus) {
                    // Posting defers the guide until after the pending layout pass, so the
                    // highlighted layoutCompany already has its on-screen position.
                    binding.layoutCompany.post(new Runnable() {
                        @Override
                        public void run() {
                            PrefManager.saveCorpChangeMengBanStatus(userMessage.getId());  //保存引导页显示状态
                            showGuideView();
                        }
                    });
                }
            }
        }

        // The arrow follows the rule in onClick: the popup opens only with at least two companies.
        binding.imCompanyMore.setVisibility(companyMessageList.size() > 1 ? View.VISIBLE : View.GONE);

        /** 初始化适配器 */
        if (listAdapter == null) {
            // setCompanyView runs again on refresh events, so this guard keeps the adapter, the
            // header and the drag helper from being attached twice.
            initListAdapter();
        }

    }

    private void initListAdapter() {
        // Four apps per row.
        binding.rvList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.rvList.addItemDecoration(new GridSectionAverageGapItemDecoration(10, 0, 15, 0));
        // listData is passed by reference, so the clears and adds in setMicroAppView reach the
        // adapter through notifyDataSetChanged.
        listAdapter = new OpenFragmentDataAdapter(R.layout.view_in_open_module, R.layout.open_module_parent, listData);
        // Must run before addHeaderView, which needs headerView, and before initBannerPrimaryDate,
        // which needs the banner_images it assigns.
        getHeaderView();
        listAdapter.addHeaderView(headerView);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
                OpenFragmentData microApp = listData.get(position);
                // Section title rows carry no app and ignore taps.
                if (!microApp.isHeader) {
                    // The logo is marked selected for 100 ms as press feedback while the app
                    // launches; the null checks cover item views without layout_logo.
                    if (view.findViewById(R.id.layout_logo) != null)
                        view.findViewById(R.id.layout_logo).setSelected(true);
                    MicroApp teem = microApp.t;

                    microAppClickEvent(teem);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view.findViewById(R.id.layout_logo) != null)
                                view.findViewById(R.id.layout_logo).setSelected(false);
                        }
                    }, 100);
                }
            }
        });

        // Needs listAdapter to exist, so it runs after the adapter is built.
        dragListener();

        binding.rvList.setAdapter(listAdapter);
    }

    private void initBannerPrimaryDate() {
        //本地banner
        List<Integer> localImages = new ArrayList<>();
        localImages.add(R.drawable.banner_image_1);
        localImages.add(R.drawable.banner_image_2);
        localImages.add(R.drawable.banner_image_3);
        banner_images.setIndicatorGravity(Banner.INDICATOR_CENTER)
                .setImageLoader(new GlideImageLoader())
                .setDelayTime(BANNER_DELAY_SPACE)
                .setImages(localImages)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position, final Object data) {
                        // Local slides are Integer resources and do nothing on tap; only server
                        // slides of type RotateImagesBean with a non-empty jump URL open the web
                        // view.
                        if (data instanceof RotateImagesBean) {
                            RotateImagesBean res = (RotateImagesBean) data;
                            if (!StringUtils.isEmpty(res.getJumpUrl())) {
                                Intent intent = new Intent(getContext(), X5WebViewActivity.class);
                                QuickBean quickBean = new QuickBean(res.getJumpUrl(), "", 2, false);
                                // Banner taps open with usage logging off and are tagged with the
                                // current company's user id, its corp id and the slide id.
                                quickBean.setCreateUseLog(false);
                                quickBean.setUserId(currentCompany.getId());
                                quickBean.setCorpId(currentCompany.getCorpId());
                                quickBean.setMicroAppId(res.getId());
                                intent.putExtra("quickBean", quickBean);
                                startActivity(intent);
                            }
                        }
                    }
                }).start();
    }

    private void setCustomMadeView(CustomMadeInOpenView res) {
        // null means no company, no data or a failed request: the background is hidden and the
        // local slides return.
        if (res == null) {
            binding.imgBg.setVisibility(View.GONE);
            showLocalBannerImage();
        } else {
            // The server's logo and show name replace the company's own only when they are
            // non-empty.
            Glide.with(getContext() == null ? getActivity() : getContext())
                    .load(StringUtils.isEmpty(res.getCorpLogo()) ? currentCompany.getCorp().getLogo() : res.getCorpLogo())
                    .error(R.drawable.app_logo_zhi_xin)
                    .into(binding.imCompany);
            binding.tvCompanyName.setText(!StringUtils.isEmpty(res.getShowName()) ? res.getShowName() : currentCompany.getCorp().getName());
            if (res.getAdverByCorpRspDTO() != null && res.getAdverByCorpRspDTO().getCorpAdvers() != null && res.getAdverByCorpRspDTO().getCorpAdvers().size() > 0) {
                // Server slides replace the local ones and bring their own interval; a missing or
                // empty list falls back to the bundled images and the 4000 ms delay.
                banner_images.setDelayTime(res.getAdverByCorpRspDTO().getIntervalTime())
                        .update(res.getAdverByCorpRspDTO().getCorpAdvers());
            } else {
                showLocalBannerImage();
            }
            showBackGround(res.getAppFootImage());
        }
    }

    private void showLocalBannerImage() {
        List<Integer> localImages = new ArrayList<>();
        localImages.add(R.drawable.banner_image_1);
        localImages.add(R.drawable.banner_image_2);
        localImages.add(R.drawable.banner_image_3);
        banner_images.setDelayTime(BANNER_DELAY_SPACE).update(localImages);
    }

    private void showBackGround(String appFootImage) {
        // An empty footer image hides the background layer.
        if (StringUtils.isEmpty(appFootImage)) {
            binding.imgBg.setVisibility(View.GONE);
        } else {
            binding.imgBg.setVisibility(View.VISIBLE);
            // The cache file name is the MD5 of the URL, so the same URL maps to the same file in
            // the preview cache directory and is downloaded only on the first miss.
            final String fileName = Md5Util.md5(appFootImage);
            final File cacheFile = new File(BaseStorageUtils.getPreviewCacheDirectory(), fileName);
            if (cacheFile.exists()) {
                Glide.with(getContext() == null ? getActivity() : getContext())
                        .load(cacheFile)
                        .error(R.drawable.dongtan_bg_perspective)
                        .into(binding.bgPerspective);
            } else {
                // On a miss Glide only downloads the file; copying it into the preview cache lets
                // the next call take the cached branch.
                Glide.with(getContext() == null ? getActivity() : getContext()).load(appFootImage).downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                        File newFile = copyFile(resource, fileName);
                        if (newFile != null) {
                            binding.bgPerspective.setImageURI(Uri.parse(newFile.getPath().startsWith("file://") ? newFile.getPath() : "file://" + newFile.getPath()));
                        } else {
                            // A failed copy, like a failed download, leaves the bundled
                            // perspective background.
                            binding.bgPerspective.setImageResource(R.drawable.dongtan_bg_perspective);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        binding.bgPerspective.setImageResource(R.drawable.dongtan_bg_perspective);
                    }
                });
            }
        }
    }

    /**
     * 按链接类型跳转微应用
     *
     * @param team
     */
    private void microAppClickEvent(MicroApp team) {
        String jumpUrl = team.getHomePageUrl();
        // The branch is chosen by substring of the trimmed home page URL, checked in this order,
        // and the first match wins; any other URL goes to the generic micro-app launcher.
        if (jumpUrl.trim().contains("wj_appkey=_wj_appkey")) { //调查问卷
            // The timestamp is in seconds: 12345678 ms gives "12345".
            String wj_timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String wj_string = "wj_appkey=" + getResources().getString(R.string.wj_appkey) + "&wj_user="
                            + userMessage.getId() + "&wj_timestamp=" + wj_timeStamp + "&wj_signature=";
            // The signature is the MD5 of appkey, timestamp, user id and secret joined in that
            // order. It is appended after wj_signature= to form the parameter string, and the
            // marker is removed from the URL itself.
            String wj_md5 = Md5Util.md5(getResources().getString(R.string.wj_appkey) + wj_timeStamp + userMessage.getId() + getResources().getString(R.string.wj_secret));
            Intent intent = new Intent(getContext(), X5WebViewActivity.class);
            QuickBean quickBean = new QuickBean(jumpUrl.replace("wj_appkey=_wj_appkey", ""), wj_string + wj_md5, 2, false);
            quickBean.setCreateUseLog(true);
            quickBean.setMicroAppId(team.getMicroAppId());
            quickBean.setUserId(currentCompany.getId());
            quickBean.setCorpId(currentCompany.getCorpId());
            intent.putExtra("quickBean", quickBean);
            startActivity(intent);
        } else if(jumpUrl.trim().contains("sobot.com/chat")){
            Intent intent = new Intent(getContext(), X5WebViewActivity.class);
            QuickBean quickBean = new QuickBean(jumpUrl, null, 2, false);
            intent.putExtra("quickBean", quickBean);
            startActivity(intent);
        } else if (jumpUrl.trim().contains("api/beisen")){
            final String beisenUrl = jumpUrl.trim();
            // The user code arrives through a callback; an empty code only shows an error toast
            // and nothing opens.
            UtilUtil.getUserCode(getContext(), new UserCodeInterface() {
                @Override
                public void userCode(String beisenUserCode) {
                    if (StringUtils.isEmpty(beisenUserCode)){
                        ToastUtil.showToast(R.string.user_code_error);
                    } else {
                        Intent intent = new Intent(getContext(), X5WebViewActivity.class);
                        QuickBean quickBean = new QuickBean(beisenUrl, "userCode="+beisenUserCode+"&corpId="+currentCompany.getCorpId(), 2, false);
                        intent.putExtra("quickBean", quickBean);
                        startActivity(intent);
                    }
                }
            });
        } else {
            // Launched for a result, so onActivityResult runs when the micro app returns; without
            // a company, corpId is sent as "0".
            App.startMicroAppForResult(this, jumpUrl, "corpId=" + (currentCompany == null ? "0" : currentCompany.getCorpId()), team.getMicroAppId(), team.getName());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_company) {
            // Without a company the bar opens the join flow instead of the switch popup.
            if (currentCompany == null || currentCompany.getCorp() == null) {  //跳转到添加公司页面
                Intent intent1 = new Intent(getContext(), ContainerActivity.class);
                intent1.putExtra("FRAGMENT_NAME", RegisterJoinOrganizeChannelFragment.class);
                intent1.putExtra(RegisterJoinOrganizeChannelFragment.StaticParams.getFROM_REGISTER(), true);
                startActivity(intent1);
                return;
            }
            if (popupWindow != null && popupWindow.isShowing()) {  //弹窗已显示时先关闭
                popupWindow.dismiss();
            }
            // With fewer than two switchable companies there is nothing to choose, so the popup
            // stays closed.
            if (companyMessageList.size() < 2) {
                return;
            }
            // Built once with the corp id selected at that time; later switches update its
            // selection through notifySateChange.
            if (adapter == null) {
                adapter = new PopupWindowChooseCompanyAdapter(getActivity(), companyMessageList, currentCompany.getCorpId());
            }
            selectChooseList(binding.imCompany, companyMessageList.size());
        }
    }

    private void selectChooseList(final ImageView imageView, int size) {

        // The popup, its list and its click handler are created once, so the height derived from
        // size is fixed when the popup first opens.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_list, null);
            ListView listView = (ListView) view.findViewById(R.id.popup_list_view);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the company already selected only closes the popup.
                    if (!currentCompany.getCorpId().equals(companyMessageList.get(position).getCorpId())) {
                        if (progressDialog != null) {
                            progressDialog.setMessage("正在切换公司，请稍候...");
                            progressDialog.show();
                        }

                        // The new company is saved to preferences before reloading, so a later
                        // MineCorpRefresh or JoinOrganizeResultEvent, which re-reads PrefManager,
                        // keeps this choice.
                        currentCompany = companyMessageList.get(position);
                        adapter.notifySateChange(currentCompany.getCorpId());
                        PrefManager.saveCurrentCompany(currentCompany);
                        // 获取公司的logo
                        Glide.with(getContext() == null ? getActivity() : getContext())
                                .load(currentCompany.getCorp().getLogo())
                                .asBitmap()
                                .error(R.drawable.app_logo_zhi_xin)
                                .into(imageView);
                        binding.tvCompanyName.setText(currentCompany.getCorp().getName());
                        //刷新开放和会话页,采取覆盖动作
                        getCustomMadeData(true);
                        // changeCom true unsubscribes any request still running for the old
                        // company. After its result, getMicroApp posts CompanyChangeEvent and, one
                        // second later, dismisses the progress dialog shown above.
                        getMicroApp(true, true);
                        App.getInstance().addTitleToShenCe(PrefManager.getUserMessage().getId(), currentCompany.getCorpId(), currentCompany.getCorp().getName(), false);
                    }
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            // More than five companies cap the height at five 45 dp rows plus 20 dp; for example,
            // 8 companies give 5 × 45 + 20 = 245 dp and the rest scroll. Five or fewer wrap their
            // content.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, size > 5 ? WindowUtils.dp2px(45) * 5 + WindowUtils.dp2px(20) : ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside-touchable and focusable settings let a tap elsewhere or the Back key close
            // the popup.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
        }
        // Anchored below the company bar and raised by 10 dp.
        popupWindow.showAsDropDown(binding.layoutCompany, 0, -WindowUtils.dp2px(10));
    }

    /**
     * 再次可见时按间隔刷新定制数据，并刷新微应用
     */
    @Override
    protected void reloadData() {
        // reloadData can run before initData has built the views, and then it does nothing.
        if (!isInitDate()) {
            return;
        }
        // getMadeDataTime starts at 0 and is set only on success, so the first check passes and a
        // failed load is retried on the next reload; after a success, reloads within 300000 ms are
        // skipped.
        if (System.currentTimeMillis() - getMadeDataTime >= GET_MADE_DATA_SPACE) {
            getCustomMadeData(false);
        }
        // Without a company the grid is not refreshed on reload.
        if (currentCompany != null) {
            setMicroAppView();
            getMicroApp(false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume schedules this fetch. firstResume turns false only when the
        // runnable runs, so if onDestroyView removes it earlier, the next resume schedules it
        // again.
        if (firstResume) {
            if (handler == null)
                handler = new Handler();
            if (currentCompany != null) {
                // This 3000 ms delayed fetch redraws the grid; it is what fills it when initData
                // found a company without cached forms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        firstResume = false;
                        getMicroApp(false, true);
                    }
                }, 3000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取微应用和表单
     *
     * @param changeCom       更换公司
     * @param needRefreshView 是否需要刷新页面
     */
    private void getMicroApp(final boolean changeCom, final boolean needRefreshView) {
        // defaultSubscriber works as an in-flight marker: a normal call is dropped while it is
        // set, and a company switch unsubscribes the old request and starts a new one.
        if (changeCom) {
            if (defaultSubscriber != null) {
                defaultSubscriber.unSubscriber();
                defaultSubscriber = null;
            }
        } else {
            if (defaultSubscriber != null)
                return;
        }

        // Without a company, the request and the DataCenter keys use corp "0", the user's own id
        // as account and an empty company center id; setMicroAppView reads with the same corp and
        // account fallbacks.
        final String corpId = currentCompany == null ? "0" : currentCompany.getCorpId();
        final String accountId = currentCompany == null ? userMessage.getId() : currentCompany.getAccountId();
        final String companyCenterId = currentCompany == null ? "" : currentCompany.getId();
        defaultSubscriber = new DefaultSubscriber<JsonObjectResult<MicroAppDataResultBean>>() {
            @Override
            public void onSuccess(JsonObjectResult<MicroAppDataResultBean> s) {
                super.onSuccess(s);
                // The result is stored on the IO thread before any view work, so setMicroAppView
                // reads it back from DataCenter rather than from s.
                DataCenter.instance().insertOrUpdateMicroAppInfo(accountId, corpId, s.getData());
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (needRefreshView) {
                            setMicroAppView();
                        }
                        // CompanyChangeEvent is posted only for a switch, after success or failure
                        // alike.
                        if (currentCompany != null && changeCom) {
                            EventBus.getDefault().post(new Event.CompanyChangeEvent(true, currentCompany));
                        }
                        if (handler == null)
                            handler = new Handler();
                        // The marker is cleared one second after the result, not at once, so
                        // non-switch calls during that second are still dropped; the switch's
                        // progress dialog is dismissed at the same time.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                defaultSubscriber = null;
                            }
                        }, 1000);

                    }
                });
            }

            @Override
            public void onFail(Throwable e) {
                // A failure still redraws from whatever DataCenter already holds, so the grid
                // shows earlier cached data, or nothing if there is none.
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (needRefreshView) {
                            setMicroAppView();
                        }
                        if (currentCompany != null && changeCom) {
                            EventBus.getDefault().post(new Event.CompanyChangeEvent(true, currentCompany));
                        }
                        if (handler == null)
                            handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                defaultSubscriber = null;
                            }
                        }, 1000);
                    }
                });
            }
        };

        // Both subscribe and observe run on the IO scheduler, which is why the callbacks hand UI
        // work to ThreadUtil.executeMainThread.
        RetrofitHandler.getService(MicroAppInterface.class).getMicroAppList(corpId, companyCenterId, userMessage.getId(), "app", PrefManager.getVersionCode())
                .onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(defaultSubscriber);
    }

    /**
     * 获取自定义数据
     *
     * @param changeCom 是否更换了公司
     */
    private void getCustomMadeData(boolean changeCom) {
        // Without a company or corp id there is nothing to request, so the view falls back at once
        // to the local banner with no background.
        if (currentCompany == null || currentCompany.getCorpId() == null) {
            setCustomMadeView(null);
            return;
        }
        // Uses the same in-flight guard as getMicroApp, but here the marker is cleared as soon as
        // a result arrives.
        if (changeCom) {
            if (madeDataDefaultSubscriber != null) {
                madeDataDefaultSubscriber.unSubscriber();
                madeDataDefaultSubscriber = null;
            }
        } else {
            if (madeDataDefaultSubscriber != null)
                return;
        }
        //开始请求
        madeDataDefaultSubscriber = new DefaultSubscriber<JsonObjectResult<CustomMadeInOpenView>>() {
            @Override
            public void onSuccess(JsonObjectResult<CustomMadeInOpenView> customMadeInOpenViewBaseResult) {
                super.onSuccess(customMadeInOpenViewBaseResult);
                // Cleared on the IO thread before the UI update, so a new request may start while
                // this result is still being shown.
                madeDataDefaultSubscriber = null;
                getMadeDataTime = System.currentTimeMillis();
                final CustomMadeInOpenView data = customMadeInOpenViewBaseResult.getData();
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable may run after the fragment is detached; with no context
                        // nothing is drawn.
                        if (getContext() == null) {
                            return;
                        }
                        setCustomMadeView(data);
                    }
                });
            }

            @Override
            public void onFail(Throwable e) {
                // A failure leaves getMadeDataTime unchanged, so the throttle in reloadData lets
                // the next reload retry.
                madeDataDefaultSubscriber = null;
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        setCustomMadeView(null);
                    }
                });
            }
        };
        Map<String, String> params = new HashMap<>();
        // The corp id and a fixed ad space code are the only request parameters.
        params.put("corpId", currentCompany.getCorpId());
        params.put("adspaceCode", "mobilezhixin_workbench_banner");
        RetrofitHandler.getService(RotateImageInterface.class).getCustomMadeDataInOpen(params).onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(madeDataDefaultSubscriber);
    }

    private void setMicroAppView() {
        // Uses the same corp and account fallbacks as getMicroApp, so the view reads the rows the
        // last fetch stored.
        String corpId = currentCompany == null ? "0" : currentCompany.getCorpId();
        String accountId = currentCompany == null ? userMessage.getId() : currentCompany.getAccountId();
        List<MicroAppParentForm> microAppsForm = DataCenter.instance().getMicroAppForm(corpId, accountId);
        // listData is rebuilt from scratch on every call, in place, because the adapter shares it.
        listData.clear();

        // Each form with at least one app adds a title row and then its apps; forms without apps
        // add nothing. For example, forms A (2 apps), B (0) and C (1) give 5 rows: A, a1, a2, C,
        // c1.
        if (microAppsForm != null && microAppsForm.size() > 0) {
            for (MicroAppParentForm microAppForm : microAppsForm) {
                List<MicroApp> microAppList = DataCenter.instance().getMicroAppByModuleParentCode(corpId, accountId, 0, microAppForm.getTypeCode());
                if (microAppList != null && microAppList.size() > 0) {
                    listData.add(new OpenFragmentData(true, microAppForm.getFormName()));
                    for (MicroApp singleMicroApp : microAppList) {
                        listData.add(new OpenFragmentData(singleMicroApp));
                    }
                }
            }
        }
        // If no adapter exists yet, one is built; otherwise a full refresh is enough because the
        // list instance is shared.
        if (listAdapter == null) {
            initListAdapter();
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    private void getHeaderView() {
        // Inflated against the list's parent for layout params but not attached there;
        // addHeaderView attaches it as the banner row.
        headerView = getLayoutInflater().inflate(R.layout.open_view_banner, (ViewGroup) binding.rvList.getParent(), false);
        banner_images = (Banner) headerView.findViewById(R.id.banner_images);
    }

    private void dragListener() {
        OnItemDragListener itemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                holder.setVisible(R.id.logo_mask, true).setVisible(R.id.module_name, false);
                RelativeLayout tagLayout = holder.getView(R.id.layout_logo);
                tagLayout.setScaleX(1.2f);
                tagLayout.setScaleY(1.2f);
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
                // Undoes the drag-start changes.
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                holder.setGone(R.id.logo_mask, false).setVisible(R.id.module_name, true);
                RelativeLayout tagLayout = holder.getView(R.id.layout_logo);
                tagLayout.setScaleX(1f);
                tagLayout.setScaleY(1f);

                //拖动结束，按当前顺序重新编号
                int orderDepot = 0;
                // Orders are numbered across all sections in the current listData order, skipping
                // title rows; for example, title, X, Y, title, Z gives X=0, Y=1, Z=2.
                List<MicroApp> orderList = new ArrayList<>();
                for (OpenFragmentData openFragmentData : listData) {
                    if (!openFragmentData.isHeader) {
                        openFragmentData.t.setOrder(orderDepot);
                        orderList.add(openFragmentData.t);
                        orderDepot++;
                    }
                }
                //更新排序到本地数据库
                DataCenter.instance().updateMicroAppInfoOrder(orderList);
            }
        };

        // The callback works on listAdapter, and drags are started from the child view with id
        // micro_app_item_view.
        ItemDragCallback callback = new ItemDragCallback(listAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding.rvList);
        listAdapter.enableDragItem(helper, R.id.micro_app_item_view, true);
        listAdapter.setOnItemDragListener(itemDragListener);
    }
    /**
     * 临时添加OA微应用
     * @return
     */
    private List<OpenFragmentData> addTemporaryOAMicroApp() {
        List<OpenFragmentData> oaMicros = new ArrayList<>();
        MicroApp oaMicroApp = new MicroApp(null, "6", "", "", "",
                "API", "", "", "http://192.168.5.55/sdk", 1, 1,
                0, 1, 1, "test", 0,"",0);
        oaMicros.add(new OpenFragmentData(oaMicroApp));

        MicroApp oahhhMicroApp = new MicroApp(null, "6", "", "", "",
                "WNSDK", "", "", "http://192.168.6.253:8088/", 1, 1,
                0, 1, 1, "test123", 0,"",0);
        oaMicros.add(new OpenFragmentData(oahhhMicroApp));

        MicroApp oa = new MicroApp(null, "6", "", "", "",
                "测试分享", "", "", "http://192.168.6.236:8080/", 1, 1,
                0, 1, 1, "test123", 0,"",0);
        oaMicros.add(new OpenFragmentData(oa));

        return oaMicros;
    }

    /**
     * 临时添加Iot微应用
     * @return
     */
    private List<OpenFragmentData> addTemporaryIOTMicroApp() {
        List<OpenFragmentData> IOTMicros = new ArrayList<>();
        MicroApp microApp = new MicroApp(null, "6", "", "", "",
                "问题中心", "", "", "http://192.168.5.55/link", 1, 1,
                0, 2, 1, "test", 0,"",0);
        IOTMicros.add(new OpenFragmentData(microApp));

        MicroApp iotadfas = new MicroApp(null, "6", "", "", "",
                "问题中心", "", "", "http://192.168.6.83:8083/#", 1, 1,
                0, 2, 1, "test", 0,"",0);
        IOTMicros.add(new OpenFragmentData(iotadfas));
        return IOTMicros;
    }

    @Override
    public void onDestroyView() {
        // Removing all callbacks drops pending work: the first-resume fetch and the one-second
        // subscriber reset and dialog dismissal.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Pairs with the register call in initView, which runs on every view creation.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Reacts only to the app named 同事圈 with menu type 0; a null updateId matches it, as does its
     * own id.
     */
    public void onEventMainThread(Event.MicroAppNoticeUpdate notice) {
        if (currentCompany == null) {
            return;
        }
        MicroApp tongshiquan = DataCenter.instance().getMicroAppByName(currentCompany.getCorpId(), currentCompany.getAccountId(), "同事圈");
        if (tongshiquan != null && tongshiquan.getMenuType() == 0 && (notice.updateId == null || notice.updateId.equals(tongshiquan.getMicroAppId()))) {
            List<OpenFragmentData> list = listAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isHeader && list.get(i).t.getMicroAppId().equals(tongshiquan.getMicroAppId())) {
                    // Adapter positions are one past listData indexes because the banner header
                    // takes position 0; for example, the app at index 3 is refreshed at position
                    // 4.
                    listAdapter.notifyItemChanged(i + 1);
                    break;
                }
            }

            MicroAppNotice temp = DataCenter.instance().getMicroAppNoticeById(userMessage.getId(), currentCompany.getCorpId(), tongshiquan.getMicroAppId());
            // Posts AllUnReadNumberInMainTable with showViewIndex and this app's unread dot and
            // bubble counts.
            EventBus.getDefault().post(new Event.AllUnReadNumberInMainTable(showViewIndex, temp.getUnreadPot(), temp.getUnReadBubble()));
            return;
        }
    }

    public void onEventMainThread(Event.MineCorpRefresh refresh) {
        // Before initData, only the cached user and company are refreshed, and the view is built
        // from them later. After initData, the company bar and both data sets are reloaded, and
        // setCompanyView shows the switch guide if it has not been shown yet.
        if (!isInitDate()) {
            userMessage = PrefManager.getUserMessage();
            currentCompany = PrefManager.getCurrentCompany();
            return;
        }
        userMessage = PrefManager.getUserMessage();
        currentCompany = PrefManager.getCurrentCompany();
        setCompanyView();
        if (System.currentTimeMillis() - getMadeDataTime >= GET_MADE_DATA_SPACE) {
            getCustomMadeData(false);
        }
        getMicroApp(false, false);
    }

    /**
     * Handled like MineCorpRefresh: the cached user and company are re-read, and after initData
     * the company bar, the throttled custom data and the micro apps are refreshed.
     */
    public void onEventMainThread(Event.JoinOrganizeResultEvent resultEvent) {
        if (!isInitDate()) {
            userMessage = PrefManager.getUserMessage();
            currentCompany = PrefManager.getCurrentCompany();
            return;
        }
        userMessage = PrefManager.getUserMessage();
        currentCompany = PrefManager.getCurrentCompany();
        setCompanyView();
        if (System.currentTimeMillis() - getMadeDataTime >= GET_MADE_DATA_SPACE) {
            getCustomMadeData(false);
        }
        getMicroApp(false, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only GO_TO_MICRO_APP is handled; other request codes do nothing here.
        switch (requestCode) {
            case ConstantUtil.GO_TO_MICRO_APP:
                IncrementalDataManager.getInstance().DataUpdateIndex(1);   //执行一次增量同步
                break;
        }
    }

    private File copyFile(File source, String name) {
        // Writes into the preview cache under the given name, which callers pass as the MD5 of the
        // image URL.
        File dest = new File(BaseStorageUtils.getPreviewCacheDirectory(), name);
        // Copies in 1024-byte chunks until read returns -1; any exception returns null, and the
        // callers then show their bundled fallback image.
        try {
            InputStream is = new FileInputStream(source);
            FileOutputStream os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            is.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dest;
    }

    /**
     * Draws each banner slide: server slides use the same MD5-named preview cache as the
     * background, and bundled resource slides load directly.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, final ImageView imageView) {
            // Server slides arrive as RotateImagesBean; anything else, such as the Integer
            // resources of the local slides, goes to the last branch.
            if (path instanceof RotateImagesBean) {
                final RotateImagesBean res = (RotateImagesBean) path;
                final String fileName = Md5Util.md5(res.getPicUrl());
                final File cacheFile = new File(BaseStorageUtils.getPreviewCacheDirectory(), fileName);
                if (cacheFile.exists()) {
                    Glide.with(getContext() == null ? getActivity() : getContext())
                            .load(cacheFile)
                            .error(R.drawable.banner_image_1)
                            .into(imageView);
                } else {
                    // The first display downloads the picture and copies it into the cache; later
                    // displays of the same picture URL load the cached file.
                    Glide.with(getContext() == null ? getActivity() : getContext()).load(res.getPicUrl()).downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                            File newFile = copyFile(resource, fileName);
                            if (newFile != null) {
                                imageView.setImageURI(Uri.parse(newFile.getPath().startsWith("file://") ? newFile.getPath() : "file://" + newFile.getPath()));
                            } else {
                                imageView.setImageResource(R.drawable.banner_image_1);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            imageView.setImageResource(R.drawable.banner_image_1);
                        }
                    });
                }
            } else {
                Glide.with(getContext() == null ? getActivity() : getContext())
                        .load(path)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//不保存到Glide SD卡的缓存
                        .into(imageView);
            }
        }

        @Override
        public ImageView createImageView(Context context) {
            // Each slide is drawn in an EaseImageView with a 5 dp radius.
            EaseImageView easeImageView = new EaseImageView(context);
            easeImageView.setRadius(WindowUtils.dp2px(5));
            easeImageView.setShapeType(2);
            return easeImageView;
        }
    }

    /**
     * Called from the runnable posted in setCompanyView. It highlights layoutCompany with corner
     * and padding settings, adds the company-switch component, and casts the context to Activity,
     * so it must be one.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.layoutCompany)
                .setAlpha(0)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new CorpChangeComponent());
        //创建指示图
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show((Activity) getContext());
    }
}

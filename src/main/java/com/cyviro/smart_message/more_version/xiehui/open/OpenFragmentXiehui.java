/*
 * Drives a workbench screen: a company switcher in the header, a four-column grid of micro apps
 * read from the local DataCenter with a collapsible "more" tile, a banner header, and an optional
 * news pager footer. initData builds the views, requests per-company customisation (logo, name,
 * banners, background) and wires pull-to-refresh. Picking another company in the popup saves it
 * and reloads the customisation, the micro apps and the news footer. showDataList is the list the
 * adapter holds, so every rebuild, expand, collapse or drag edits it in place. Network replies
 * arrive on an io thread and are moved to the main thread before any view work.
 */
package com.cyviro.smart_message.more_version.xiehui.open;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseLazyLoadFragment;
import com.cyviro.smart_message.common.manager.IncrementalDataManager;
import com.cyviro.smart_message.databinding.FragmentOpenXiehuiBinding;
import com.cyviro.smart_message.main_table.open.bean.CustomMadeInOpenView;
import com.cyviro.smart_message.main_table.open.bean.RotateImagesBean;
import com.cyviro.smart_message.main_table.open.micro_app.GridSectionAverageGapItemDecoration;
import com.cyviro.smart_message.more_version.xiehui.open.bean.MicroAppMultiItemEntity;
import com.cyviro.smart_message.more_version.xiehui.open.bean.NewsUnitAndFirstPageBean;
import com.cyviro.smart_message.server_interface.OpenNewsInterface;
import com.cyviro.smart_message.server_interface.RotateImageInterface;
import com.cyviro.smart_message.util.ThreadUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.im.base.Event;
import com.im.event_bus.EventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.MicroAppInterface;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.connect_main_module.UserCodeInterface;
import com.zg.android_utils.connect_main_module.UtilUtil;
import com.zg.android_utils.nested_recyclerView.NestedRecyclerView;
import com.zg.android_utils.util_common.Md5Util;
import com.zg.proxy_cache_server.BaseStorageUtils;

import greendao.bean.MicroAppDataResultBean;
import greendao.bean_dao.MicroApp;
import greendao.bean_dao.MicroAppNotice;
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
import util.LogUtil;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

import vallelia.PopupWindowChooseCompanyAdapter;

import view.X5WebViewActivity;

public class OpenFragmentXiehui extends BaseLazyLoadFragment {

    /**
     * Passed as the first argument of the unread-count event in onEventMainThread; nothing here
     * changes it.
     */
    private int showViewIndex = 2;
    /**
     * Created lazily in getMicroApp for the delayed dialog dismissal; onDestroyView drops its
     * pending callbacks.
     */
    private Handler handler;
    private FragmentOpenXiehuiBinding binding = null;
    /**
     * Built on the first header tap with the company selected at that moment; later switches
     * update it through notifySateChange instead of rebuilding it.
     */
    private PopupWindowChooseCompanyAdapter adapter = null;
    /**
     * Filled once in initView with DIRECT companies only; popup row positions index straight into
     * this list.
     */
    private List<CompanyUserMessage> companyMessageList = new ArrayList<>();
    private UserMessage userMessage = PrefManager.getUserMessage();
    /**
     * Replaced when the user picks another company in the popup, and saved back through
     * PrefManager at the same time.
     */
    private CompanyUserMessage currentCompany = PrefManager.getCurrentCompany();
    private PopupWindow popupWindow;
    private ProgressSubscriber.CustomProgressDialog progressDialog;
    /**
     * Set only by a successful customisation reply; a failed request leaves the previous value in
     * place.
     */
    private CustomMadeInOpenView customMadeData;
    /**
     * Holds type 0 entries (one app each) and at most one type 1 "more" tile, which is always
     * appended last; adapter positions are these indexes plus the header count.
     */
    private List<MicroAppMultiItemEntity> showDataList = new ArrayList<>();
    private OpenListAdapter listAdapter;
    /**
     * Corp ids allowed to load the news footer; getNewsUnit uses the current corp if it is listed,
     * otherwise the first entry.
     */
    private List<String> canGetNewsCorpId = new ArrayList<>();
    //同步微应用是否在刷新
    private boolean isMicroAppRefresh;
    //获取新闻是否在刷新
    private boolean isNewsRefresh;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup parent) {
        // The binding survives view recreation, so the layout is inflated only the first time.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_open_xiehui, parent, false);
        }
        // initView can run again for a new view, so registration is guarded; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.layoutView.setPadding(0, ImmersionBar.getStatusBarHeight(getActivity()), 0, 0);
        return binding;
    }

    @Override
    protected void initData() {
        // initView must run first: it fills canGetNewsCorpId and creates listAdapter, and the
        // later calls and their callbacks rely on both.
        initView();
        getCustomMadeData(false);
        headerRefreshListener();
        if (canGetNewsCorpId.size() > 0) {
            getNewsUnit(false);
        }
    }

    private void initView() {
        binding.layoutCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open popup is closed before the count check, so with fewer than two companies
                // a tap only closes it and offers no choice.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (companyMessageList.size() < 2) {
                    return;
                }
                if (adapter == null) {
                    adapter = new PopupWindowChooseCompanyAdapter(getActivity(), companyMessageList, currentCompany.getCorpId());
                }
                selectChooseList(binding.imCompany, companyMessageList.size());
            }
        });
        // Shows the stored company logo at once; setCustomMadeView may replace it when the
        // customisation reply arrives.
        Glide.with(getContext()).load(currentCompany.getCorp().getLogo()).asBitmap().error(getResources().getDrawable(R.drawable.app_logo_zhi_xin)).fitCenter().into(binding.imCompany);
        binding.tvCompanyName.setText(currentCompany.getCorp().getName());
        //公司列表的处理
        List<CompanyUserMessage> corpUsers = userMessage.getCorpUsers();
        if (corpUsers != null) {
            for (CompanyUserMessage companyUserMessage : corpUsers) {
                // Only DIRECT companies can be switched to or used for news.
                if (CorpTypeEnums.DIRECT == companyUserMessage.getCorp().getCorpTypeEnums()) {
                    companyMessageList.add(companyUserMessage);
                    // The model value must be strictly above 200: 201 qualifies, 200 does not.
                    if (companyUserMessage.getZxCorpModelDTO() != null && companyUserMessage.getZxCorpModelDTO().getZxModel() > 200) {
                        //目前先这样控制
                        canGetNewsCorpId.add(companyUserMessage.getCorpId());
                    }
                }
            }
        }
        // The dropdown arrow appears only when there is a second company to switch to.
        binding.imCompanyMore.setVisibility(companyMessageList.size() > 1 ? View.VISIBLE : View.GONE);
        //微应用的处理
        binding.rvList.setItemAnimator(null);
        binding.rvList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.rvList.addItemDecoration(new GridSectionAverageGapItemDecoration(10, 0, 15, 0));
        // showDataList must be filled before the adapter is built on the same list instance; later
        // rebuilds clear and refill it in place, so the adapter keeps seeing the current data.
        analysisMicroAppData();
        listAdapter = new OpenListAdapter(showDataList);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position given here excludes the header, so it indexes showDataList
                // directly.
                MicroAppMultiItemEntity entity = showDataList.get(position);
                // A type 1 entry is the "more" tile, and tapping it flips its expanded state.
                if (entity.getItemType() == 1) {
                    changeShowItemCount(!entity.isExpand());
                } else {
                    // Marks the tapped cell selected for 100 ms as press feedback while the app
                    // opens.
                    view.setSelected(true);
                    microAppClickEvent(entity.getMicroApp());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setSelected(false);
                        }
                    }, 100);
                }
            }
        });
        listAdapter.setHeaderItemClick(new OpenListAdapter.HeaderItemClick() {
            @Override
            public void bannerClick(RotateImagesBean rotateImagesBean) {
                //banner点击跳转到web界面
                Intent intent = new Intent(getContext(), X5WebViewActivity.class);
                // Banner taps open the jump URL with no extra parameter and no use log; the banner
                // id travels in the micro-app id slot.
                QuickBean quickBean = new QuickBean(rotateImagesBean.getJumpUrl(), "", 2, false);
                quickBean.setCreateUseLog(false);
                quickBean.setUserId(currentCompany.getId());
                quickBean.setCorpId(currentCompany.getCorpId());
                quickBean.setMicroAppId(rotateImagesBean.getId());
                intent.putExtra("quickBean", quickBean);
                startActivity(intent);
            }
        });
        // Must come after listAdapter is created, because the drag setup hands the adapter to the
        // touch callback.
        dragListener();
        binding.rvList.setAdapter(listAdapter);
        //添加头
        listAdapter.addHeaderBannerView(getBannerHeaderView());
    }

    private void dragListener() {
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Pull-to-refresh is turned off while an item is dragged so that vertical drags do
                // not start a refresh; onItemDragEnd turns it back on.
                binding.refreshParentLayout.setEnableRefresh(false);
                // The dragged cell shows its mask, hides its name and grows to 1.2x, and a 70 ms
                // vibration confirms the pickup.
                BaseViewHolder holder = ((BaseViewHolder) viewHolder).setVisible(R.id.logo_mask, true).setVisible(R.id.module_name, false);
                RelativeLayout relativeLayout = holder.getView(R.id.layout_logo);
                relativeLayout.setScaleX(1.2f);
                relativeLayout.setScaleY((1.2f));
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
                //标记正在拖动
                binding.rvList.setItemDragMoving(true);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                binding.refreshParentLayout.setEnableRefresh(true);
                // Undoes the pickup styling: mask gone, name visible, scale back to 1.0.
                BaseViewHolder holder = ((BaseViewHolder) viewHolder).setGone(R.id.logo_mask, false).setVisible(R.id.module_name, true);
                RelativeLayout relativeLayout = holder.getView(R.id.layout_logo);
                relativeLayout.setScaleX(1.0f);
                relativeLayout.setScaleY((1.0f));
                // Renumbers the visible apps in their new order, skipping the tile. For example,
                // with apps A, B, C followed by the tile, the orders become 0, 1, 2. Apps stored
                // inside a collapsed tile are not in showDataList, so their orders are not
                // touched.
                List<MicroApp> updateMicroApps = new ArrayList<>();
                int index = 0;
                for (MicroAppMultiItemEntity entity : showDataList) {
                    if (entity.getItemType() == 1) {
                        continue;
                    }
                    entity.getMicroApp().setOrder(index);
                    updateMicroApps.add(entity.getMicroApp());
                    index += 1;
                }
                // Saves the new orders so that the next analysisMicroAppData rebuild from
                // DataCenter returns the apps in this order.
                DataCenter.instance().updateMicroAppInfoOrder(updateMicroApps);
                binding.rvList.setItemDragMoving(false);
            }
        };
        OpenMicroAppXieHuiDragCallback dragCallback = new OpenMicroAppXieHuiDragCallback(listAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(binding.rvList);
        // Long-pressing the item's micro_app_item_view starts a drag; the callback built above
        // applies the moves.
        listAdapter.enableDragItem(itemTouchHelper, R.id.micro_app_item_view, true);
        listAdapter.setOnItemDragListener(onItemDragListener);
    }

    /**
     * Chooses how to open an app from the content of its home URL: a signed-parameter page, a chat
     * page, a page that needs a user code, or the default micro-app launcher.
     */
    private void microAppClickEvent(MicroApp microApp) {
        String url = microApp.getHomePageUrl();
        // For URLs with this marker, the marker is removed and an extra query string carries the
        // app key, the user id, a timestamp in seconds (1234567 ms becomes "1234") and an MD5
        // signature over key + timestamp + user id + a second string resource.
        if (url.trim().contains("wj_appkey=_wj_appkey")) {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String headers = "wj_appkey=" + getResources().getString(R.string.wj_appkey) +
                    "&wj_user=" + userMessage.getId() +
                    "&wj_timestamp=" + timestamp +
                    "&wj_signature=";
            String sign = Md5Util.md5(getResources().getString(R.string.wj_appkey) + timestamp + userMessage.getId() + getResources().getString(R.string.wj_secret));
            Intent intent = new Intent(getContext(), X5WebViewActivity.class);
            String url1 = url.replace("wj_appkey=_wj_appkey", "");
            // Unlike banner taps, this route records a use log and passes the app's own id.
            QuickBean quickBean = new QuickBean(url1, headers + sign, 2, false);
            quickBean.setCreateUseLog(true);
            quickBean.setMicroAppId(microApp.getMicroAppId());
            quickBean.setUserId(currentCompany.getId());
            quickBean.setCorpId(currentCompany.getCorpId());
            intent.putExtra("quickBean", quickBean);
            startActivity(intent);
        } else if (url.trim().contains("sobot.com/chat")) {
            Intent intent1 = new Intent(getContext(), X5WebViewActivity.class);
            intent1.putExtra("quickBean", new QuickBean(url, null, 2, false));
            startActivity(intent1);
        } else if (url.trim().contains("api/beisen")) {
            //动态参数的处理
            String ulrTemp = url.trim();
            //拿到userCode之后，传userCode和corpId
            UtilUtil.getUserCode(getContext(), new UserCodeInterface() {
                @Override
                public void userCode(String userCode) {
                    if (StringUtils.isEmpty(userCode)) {
                        ToastUtil.showToast(R.string.user_code_error);
                    } else {
                        Intent intent3 = new Intent(getContext(), X5WebViewActivity.class);
                        intent3.putExtra("quickBean", new QuickBean(ulrTemp, "userCode=" + userCode + "&corpId=" + currentCompany.getCorpId(), 2, false));
                        startActivity(intent3);
                    }
                }
            });
        } else {
            //微应用传递额外的信息(公司ID)
            App.startMicroAppForResult(this, url, "corpId=" + currentCompany.getCorpId(), microApp.getMicroAppId(), microApp.getName());
        }
    }

    /**
     * Rebuilds showDataList from the local store for the current company and keeps the current
     * expanded or collapsed state.
     */
    private void analysisMicroAppData() {
        //判断更多是否已展开
        boolean showMore = showDataList.size() > 8;
        //先清空后赋值
        showDataList.clear();
        //解析微应用的数据
        List<MicroApp> microApps = DataCenter.instance().getMicroAppByModule(currentCompany.getCorpId(), currentCompany.getAccountId(), 0);
        if (microApps != null) {
            if (showMore) {
                for (MicroApp microApp : microApps) {
                    showDataList.add(new MicroAppMultiItemEntity(microApp, 0));
                }
                // When expanded, the more item is appended only if there are more than 7 apps.
                if (microApps.size() > 7) {
                    // An expanded tile has no hidden list; true marks it as expanded.
                    showDataList.add(new MicroAppMultiItemEntity(true, null, 1));
                }
            } else {
                //折叠部分的数据
                List<MicroAppMultiItemEntity> collapseData = new ArrayList<>();
                int i = 0;
                for (MicroApp microApp : microApps) {
                    if (i < 7) {
                        showDataList.add(new MicroAppMultiItemEntity(microApp, 0));
                    } else {
                        collapseData.add(new MicroAppMultiItemEntity(microApp, 0));
                    }
                    i += 1;
                }
                if (collapseData.size() > 0) {
                    showDataList.add(new MicroAppMultiItemEntity(false, collapseData, 1));
                }
            }
        }
    }

    /**
     * @param showMore true 全部显示 false 收起
     */
    private void changeShowItemCount(boolean showMore) {
        //刷新操作
        if (showMore) {
            //展开
            MicroAppMultiItemEntity moreItemData = showDataList.get(showDataList.size() - 1);
            if (moreItemData.getMicroAppCollapseList() != null && moreItemData.getMicroAppCollapseList().size() > 0) {
                int insertCount = moreItemData.getMicroAppCollapseList().size();
                // Inserts the stored apps after the first 7. With 1 header and 3 stored apps,
                // adapter positions 8 to 10 are reported as inserted, and the tile moves to list
                // index 10, which is adapter position 11.
                showDataList.addAll(7, moreItemData.getMicroAppCollapseList());
                moreItemData.setMicroAppCollapseList(null);
                moreItemData.setExpand(true);
                listAdapter.notifyItemRangeInserted(listAdapter.getHeaderLayoutCount() + 7, insertCount);
                listAdapter.notifyItemChanged(showDataList.size() - 1 + listAdapter.getHeaderLayoutCount());
            } else {
                // A tile with nothing stored (for example one built expanded by
                // analysisMicroAppData) is only flagged expanded, and the whole list is redrawn.
                moreItemData.setExpand(true);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            //收起
            MicroAppMultiItemEntity moreItemData = showDataList.get(showDataList.size() - 1);
            // The range is copied because subList is a view of showDataList and would break once
            // the loop below removes items. It takes everything from index 7 up to the tile,
            // leaving the tile out.
            moreItemData.setMicroAppCollapseList(new ArrayList<>(showDataList.subList(7, showDataList.size() - 1)));
            moreItemData.setExpand(false);
            //取出不用显示的数据
            int endIndex = showDataList.size() - 1;
            // Removes from the back so the lower indexes stay valid. For example, with 11 entries
            // endIndex is 10, so indexes 9, 8 and 7 go, 3 removals are reported from header+7, and
            // the tile ends up at index 7.
            for (int i = endIndex - 1; i >= 7; i--) {
                showDataList.remove(i);
            }
            listAdapter.notifyItemRangeRemoved(listAdapter.getHeaderLayoutCount() + 7, endIndex - 7);
            listAdapter.notifyItemChanged(showDataList.size() - 1 + listAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * @param showLocal 是否为切换公司后的更新
     */
    private void setCustomMadeView(boolean showLocal) {
        // Without customisation, the company's own name and logo are used, the local banner is
        // shown and the background image is hidden.
        if (customMadeData == null) {
            binding.tvCompanyName.setText(currentCompany.getCorp().getName());
            Glide.with(getContext()).load(currentCompany.getCorp().getLogo())
                    .error(R.drawable.app_logo_zhi_xin).into(binding.imCompany);
            listAdapter.showLocalBannerImage(showLocal);
            binding.imgBg.setVisibility(View.GONE);
        } else {
            // Each custom field overrides the company default only when it is not empty.
            Glide.with(getContext()).load(StringUtils.isEmpty(customMadeData.getCorpLogo()) ? currentCompany.getCorp().getLogo() : customMadeData.getCorpLogo())
                    .error(R.drawable.app_logo_zhi_xin).into(binding.imCompany);
            binding.tvCompanyName.setText(!StringUtils.isEmpty(customMadeData.getShowName()) ? customMadeData.getShowName() : currentCompany.getCorp().getName());
            if (customMadeData.getAdverByCorpRspDTO() != null && customMadeData.getAdverByCorpRspDTO().getCorpAdvers() != null && customMadeData.getAdverByCorpRspDTO().getCorpAdvers().size() > 0) {
                // After a company switch (showLocal true) the banner goes through
                // setBannerDelayTime; otherwise setBannerImages loads it.
                if (showLocal) {
                    listAdapter.setBannerDelayTime(customMadeData);
                } else {
                    listAdapter.setBannerImages(customMadeData);
                }
            } else {
                listAdapter.showLocalBannerImage(showLocal);
            }
            showBackGround(customMadeData.getAppFootImage());
        }
    }


    //显示底部图片
    private void showBackGround(String path) {
        if (StringUtils.isEmpty(path)) {
            binding.imgBg.setVisibility(View.GONE);
        } else {
            binding.imgBg.setVisibility(View.VISIBLE);
            // The same URL always maps to the same file name in the preview cache, which makes the
            // exists check a cache hit test.
            final String name = Md5Util.md5(path);
            File file = new File(BaseStorageUtils.getPreviewCacheDirectory(), name);
            if (file.exists()) {
                Glide.with(getContext()).load(file)
                        .error(R.drawable.dongtan_bg_perspective)
                        .into(binding.bgPerspective);
            } else {
                Glide.with(getContext())
                        .load(path)
                        .downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                File savePath = copyFile(resource, name);
                                if (savePath != null) {
                                    binding.bgPerspective.setImageURI(Uri.parse(savePath.getPath().startsWith("file://") ? savePath.getPath() : "file://" + savePath.getPath()));
                                } else {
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
     * Shows the company dropdown below the header. The popup and its list listener are built once
     * and reused on every tap.
     */
    private void selectChooseList(final ImageView comLogo, int listSie) {
        int contentHeight;
        // More than five companies cap the height at five 45 dp rows plus 20 dp. For example, 7
        // companies give 20 + 225 = 245 dp, and the rest scroll.
        if (listSie > 5) {
            contentHeight = WindowUtils.dp2px(20) + WindowUtils.dp2px(45) * 5;
        } else {
            contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (popupWindow == null) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_list, null);
            ListView listView = (ListView) inflate.findViewById(R.id.popup_list_view);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //当点击的不是当前正在使用的时候
                    if (!currentCompany.getCorpId().equals(companyMessageList.get(position).getCorpId())) {
                        // The progress dialog is created once and reused, and it cannot be
                        // cancelled. getMicroApp dismisses it 1 s after the micro-app reply for
                        // the switch.
                        if (progressDialog != null) {
                            progressDialog.setMessage("正在切换公司，请稍候...");
                            progressDialog.show();
                        } else {
                            progressDialog = new ProgressSubscriber.CustomProgressDialog(getContext());
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("正在切换公司，请稍候...");
                            progressDialog.show();
                        }
                        // The new company is stored before the three requests below, because each
                        // of them reads currentCompany for its parameters.
                        currentCompany = companyMessageList.get(position);
                        adapter.notifySateChange(currentCompany.getCorpId());
                        PrefManager.saveCurrentCompany(currentCompany);
                        Glide.with(getContext()).load(currentCompany.getCorp().getLogo()).asBitmap().error(R.drawable.app_logo_zhi_xin).into(comLogo);
                        binding.tvCompanyName.setText(currentCompany.getCorp().getName());
                        //更新Banner
                        getCustomMadeData(true);
                        //获取微应用
                        getMicroApp(true, false);
                        //更新挂件
                        if (canGetNewsCorpId.size() > 0) {
                            // Reloads the news footer for the new company, or for the first
                            // news-enabled company if the new one is not in the list.
                            getNewsUnit(false);
                        }
                    }
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, contentHeight);
            popupWindow.setOutsideTouchable(true);//点击外部消失
            popupWindow.setFocusable(true);//获取焦点
            //设置动画
            popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);
        }
        // Anchored under the company header with a 10 dp upward offset, so the popup slightly
        // overlaps it.
        popupWindow.showAsDropDown(binding.layoutCompany, 0, -WindowUtils.dp2px(10));
    }

    /**
     * Tracks the micro-app request in flight so that a new request can cancel the old one.
     */
    private DefaultSubscriber defaultSubscriber = null;

    /**
     * Fetches the micro-app list for the current company, stores it in DataCenter and rebuilds the
     * grid. changeCom marks a company switch and isRefresh marks a pull-to-refresh; the two are
     * never both true from the callers here.
     */
    private void getMicroApp(final boolean changeCom, final boolean isRefresh) {
        //如果刷新或者切换的时候需要取消前一次的订阅 重新请求
        if (defaultSubscriber != null) {
            // Cancelling first keeps a late reply from an earlier request (for example from the
            // previous company) from overwriting the new one.
            defaultSubscriber.unSubscriber();
            defaultSubscriber = null;
        }
        //开始订阅
        defaultSubscriber = new DefaultSubscriber<JsonObjectResult<MicroAppDataResultBean>>() {
            @Override
            public void onSuccess(JsonObjectResult<MicroAppDataResultBean> microAppDataBeanJsonObjectResult) {
                super.onSuccess(microAppDataBeanJsonObjectResult);
                // Runs on the io thread because observeOn is io, so the database write happens off
                // the main thread before the grid is rebuilt.
                DataCenter.instance().insertOrUpdateMicroAppInfo(currentCompany.getAccountId(), currentCompany.getCorpId(), microAppDataBeanJsonObjectResult.getData());
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        analysisMicroAppData();
                        listAdapter.notifyDataSetChanged();
                        if (changeCom) {
                            //当公司切换的时候
                            EventBus.getDefault().post(new Event.CompanyChangeEvent(changeCom, currentCompany));
                            if (handler == null) {
                                handler = new Handler();
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    //一次更新完毕之后设置为null
                                    defaultSubscriber = null;
                                }
                            }, 1000);
                        } else {
                            // During pull-to-refresh, the spinner stops only after both this
                            // request and the news request have cleared their flags.
                            if (isRefresh) {
                                isMicroAppRefresh = false;
                                if (!isNewsRefresh) {
                                    binding.refreshParentLayout.finishRefresh();
                                }
                            }
                        }
                    }
                });

            }

            @Override
            public void onFail(Throwable e) {
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the grid is still rebuilt from whatever DataCenter already
                        // holds for the current company.
                        analysisMicroAppData();
                        listAdapter.notifyDataSetChanged();
                        if (changeCom) {
                            //当公司切换的时候
                            EventBus.getDefault().post(new Event.CompanyChangeEvent(changeCom, currentCompany));
                            if (handler == null) {
                                handler = new Handler();
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    //一次更新完毕之后设置为null
                                    defaultSubscriber = null;
                                }
                            }, 1000);
                        } else if (!isRefresh) {
                            binding.refreshParentLayout.finishRefresh();
                        }
                        if (isRefresh) {
                            isMicroAppRefresh = false;
                            if (!isNewsRefresh) {
                                binding.refreshParentLayout.finishRefresh();
                            }
                        }

                    }
                });
            }
        };
        // Both subscribeOn and observeOn are io, which is why every callback above hops to the
        // main thread through ThreadUtil.
        RetrofitHandler.getService(MicroAppInterface.class)
                .getMicroAppList(currentCompany.getCorpId(),
                        currentCompany.getId(),
                        userMessage.getId(),
                        "app",
                        PrefManager.getVersionCode()
                )
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(defaultSubscriber);
    }

    /**
     * Tracks the customisation request in flight; both callbacks clear it when they finish.
     */
    private DefaultSubscriber madeDataDefaultSubscriber = null;

    /**
     * Loads logo, name, banners and background for the current company. A company switch cancels
     * any pending request and starts over; any other call is ignored while a request is pending.
     */
    private void getCustomMadeData(final boolean changeCom) {
        if (changeCom) {
            if (madeDataDefaultSubscriber != null) {
                madeDataDefaultSubscriber.unSubscriber();
                madeDataDefaultSubscriber = null;
            }
        } else {
            if (madeDataDefaultSubscriber != null) {
                return;
            }
        }
        madeDataDefaultSubscriber = new DefaultSubscriber<JsonObjectResult<CustomMadeInOpenView>>() {
            @Override
            public void onSuccess(JsonObjectResult<CustomMadeInOpenView> jsonObjectResult) {
                super.onSuccess(jsonObjectResult);
                madeDataDefaultSubscriber = null;
                // Both outcomes end in setCustomMadeView, but only success replaces
                // customMadeData.
                customMadeData = jsonObjectResult.getData();
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        //更新定制
                        setCustomMadeView(changeCom);
                    }
                });
            }

            @Override
            public void onFail(Throwable e) {
                madeDataDefaultSubscriber = null;
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        //更新定制
                        setCustomMadeView(changeCom);
                    }
                });
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("corpId", currentCompany.getCorpId());
        // The banner slot is requested by a fixed ad-space code along with the corp id.
        params.put("adspaceCode", "mobilezhixin_workbench_banner");
        RetrofitHandler.getService(RotateImageInterface.class).getCustomMadeDataInOpen(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(madeDataDefaultSubscriber);

    }

    /**
     * 获取新闻单元挂件
     *
     * @param isRefresh 是否是下拉刷新
     */
    private void getNewsUnit(final boolean isRefresh) {
        //先判断是否在数组中
        String corpIdFromList = canGetNewsCorpId.contains(currentCompany.getCorpId()) ? currentCompany.getCorpId() : canGetNewsCorpId.get(0);
        RetrofitHandler.getService(OpenNewsInterface.class).getNewsUnitAndFirstPage(corpIdFromList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultSubscriber<JsonObjectResult<List<NewsUnitAndFirstPageBean>>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<List<NewsUnitAndFirstPageBean>> listJsonObjectResult) {
                        super.onSuccess(listJsonObjectResult);
                        ThreadUtil.executeMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears the news refresh flag and ends the spinner only if the
                                // micro-app refresh has already finished.
                                if (isRefresh) {
                                    isNewsRefresh = false;
                                    if (!isMicroAppRefresh) {
                                        binding.refreshParentLayout.finishRefresh();
                                    }
                                }
                                if (listJsonObjectResult.getData() != null && listJsonObjectResult.getData().size() != 0) {
                                    // The first non-empty reply creates the footer pager. Later
                                    // replies reuse it, found as the first child of the footer
                                    // layout, and reset its data.
                                    if (listAdapter.getFooterLayoutCount() == 0) {
                                        setPagerView(listJsonObjectResult.getData());
                                    } else {
                                        PagerView pagerView = (PagerView) listAdapter.getFooterLayout().getChildAt(0);
                                        pagerView.resetData(listJsonObjectResult.getData());
                                    }
                                } else {
                                    // An empty or null list removes the footer entirely.
                                    if (listAdapter.getFooterLayoutCount() > 0) {
                                        listAdapter.removeAllFooterView();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ThreadUtil.executeMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isRefresh) {
                                    isNewsRefresh = false;
                                    if (!isMicroAppRefresh) {
                                        binding.refreshParentLayout.finishRefresh();
                                    }
                                }
                                // A failed request only logs; the existing footer, if any, stays
                                // as it was.
                                LogUtil.e("getNewsUnitAndFirstPage", e.getMessage());
                            }
                        });
                    }
                });
    }

    /**
     * Pull-to-refresh syncs micro apps and news in parallel; both flags are set before either
     * request starts so that whichever reply comes last ends the spinner.
     */
    private void headerRefreshListener() {
        binding.refreshParentLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新 同步微应用和挂件
                isMicroAppRefresh = true;
                getMicroApp(false, true);
                if (canGetNewsCorpId.size() > 0) {
                    isNewsRefresh = true;
                    getNewsUnit(true);
                } else {
                    // With no news-enabled company, the flag is false, so the micro-app reply
                    // alone ends the refresh.
                    isNewsRefresh = false;
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // Guarded because onDestroyView may already have unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private View getBannerHeaderView() {
        // The parent is passed only for layout parameters; the view is not attached here, and
        // addHeaderBannerView adds it.
        View view = getLayoutInflater().inflate(R.layout.open_view_banner, (ViewGroup) binding.rvList.getParent(), false);
        return view;
    }

    /**
     * Adds the news pager as the list footer and connects it to the outer nested list.
     */
    private void setPagerView(List<NewsUnitAndFirstPageBean> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        final PagerView mBottomTabView = new PagerView(getContext(), getChildFragmentManager(), binding.rvList, datas);
        // The height is set after the next layout pass, when the outer list has been measured, so
        // the pager fills one screen of the list.
        binding.rvList.post(new Runnable() {
            @Override
            public void run() {
                mBottomTabView.setViewHeight(binding.rvList.getMeasuredHeight());
            }
        });
        listAdapter.addFooterTabPager(mBottomTabView);

        // Gives the outer list the pager's currently shown inner RecyclerView, so scrolling can
        // pass between the two lists.
        binding.rvList.setChildRecyclerViewHelper(new NestedRecyclerView.ChildRecyclerViewHelper() {
            @Override
            public RecyclerView getCurRecyclerView() {
                return mBottomTabView.getCurRecyclerView();
            }
        });
    }

    /**
     * 临时添加OA
     */
    private List<MicroApp> addTemporaryOAMicroApp() {
        List<MicroApp> microApps = new ArrayList<>();
        MicroApp microApp_6 = new MicroApp(null, "6", "", "", "", "API", "", "", "http://192.168.5.55/sdk", 1, 1, 0, 1, 1, "test", 0, "", 0);
        MicroApp microApp_7 = new MicroApp(null, "6", "", "", "", "WNSDK", "", "", "http://192.168.6.253:8088/", 1, 1, 0, 1, 1, "test123", 0, "", 0);
        microApps.add(microApp_6);
        microApps.add(microApp_7);
        return microApps;
    }

    private List<MicroApp> addTemporaryIOTMicroApp() {
        List<MicroApp> microApps = new ArrayList<>();
        MicroApp microApp_8 = new MicroApp(null, "6", "", "", "", "问题中心", "", "", "http://192.168.5.55/link", 1, 1, 0, 2, 1, "test", 0, "", 0);
        microApps.add(microApp_8);
        return microApps;
    }


    @Override
    public void onDestroyView() {
        // Drops the pending 1 s dismissal so that it does not run after the view is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    //更新未读数
    public void onEventMainThread(Event.MicroAppNoticeUpdate microAppNoticeUpdate) {
        //查看当前公司是否拥有同事圈
        MicroApp circleApp = DataCenter.instance().getMicroAppByName(currentCompany.getCorpId(), currentCompany.getAccountId(), "同事圈");
        if (circleApp != null && circleApp.getMenuType() == 0) {
            // A null updateId applies the update to this app; otherwise the id must match.
            if (microAppNoticeUpdate.updateId == null || microAppNoticeUpdate.updateId.equals(circleApp.getMicroAppId())) {
                //更新数据
                if (listAdapter == null || listAdapter.getData() == null) {
                    return;
                }
                List<MicroAppMultiItemEntity> data = listAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    // A visible app cell is redrawn at its own adapter position.
                    if (data.get(i).getItemType() == 0) {
                        if (data.get(i).getMicroApp().getMicroAppId().equals(circleApp.getMicroAppId())) {
                            listAdapter.notifyItemChanged(i + listAdapter.getHeaderLayoutCount());
                            break;
                        }
                    } else if (data.get(i).getItemType() == 1) {
                        // An app stored inside a collapsed tile redraws the tile instead. This
                        // break only leaves the inner loop; the outer scan continues.
                        if (data.get(i).getMicroAppCollapseList() != null && data.get(i).getMicroAppCollapseList().size() > 0) {
                            for (MicroAppMultiItemEntity entity : data.get(i).getMicroAppCollapseList()) {
                                if (entity.getMicroApp().getMicroAppId().equals(circleApp.getMicroAppId())) {
                                    listAdapter.notifyItemChanged(listAdapter.getHeaderLayoutCount() + i);
                                    break;
                                }
                            }
                        }
                    }
                }
                //更新UI 通知开放界面的未读数更新
                MicroAppNotice microAppNotice = DataCenter.instance().getMicroAppNoticeById(userMessage.getId(), currentCompany.getCorpId(), circleApp.getMicroAppId());
                // After the cells are redrawn, the stored unread dot and bubble counts for the app
                // are sent on to the main table.
                EventBus.getDefault().post(new Event.AllUnReadNumberInMainTable(showViewIndex, microAppNotice.getUnreadPot(), microAppNotice.getUnReadBubble()));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from a micro app opened with the GO_TO_MICRO_APP request code start the
        // incremental data update.
        if (requestCode == ConstantUtil.GO_TO_MICRO_APP) {
            IncrementalDataManager.getInstance().DataUpdateIndex(1);
        }
    }

    /**
     * Copies a downloaded file into the preview cache under the given name and returns the new
     * file, or null on any exception so the caller can show the default image.
     */
    private File copyFile(File sourceFile, String name) {
        File destFile = new File(BaseStorageUtils.getPreviewCacheDirectory(), name);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(sourceFile);
            out = new FileOutputStream(destFile);
            // Copies in 1 KB chunks until read returns -1 at the end of the file.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // These closes cover an exception that skipped the closes in the try block; closing an
            // already closed file stream has no effect under the Closeable contract.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
        return destFile;
    }
}

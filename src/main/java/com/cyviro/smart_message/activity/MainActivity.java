/*
 * Builds the main screen in code: a page area that cannot be swiped sits above a row of bottom
 * buttons, one for each channel. Channels come from the stored version info when its list is
 * non-empty, and otherwise from a default list for the current mode. Each channel's showViewIndex
 * picks a page through createFragment, and a channel with no page is dropped, so list positions
 * and showViewIndex can differ. Button clicks and page changes both end in showSelected, and
 * unread events find their button by showViewIndex. The timer service binding and the tick/unlock
 * receiver last for the activity's lifetime and are released in onDestroy.
 */
package com.cyviro.smart_message.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.databinding.ActivityMainBinding;
import com.cyviro.smart_message.main_table.actioncenter.fragment.TopParentFragment;
import com.cyviro.smart_message.main_table.directorygroup.DirectoryParentsFragment;
import com.cyviro.smart_message.main_table.mine.AutoClockPermissionSet;
import com.cyviro.smart_message.more_version.AppEntranceUtil;
import com.cyviro.smart_message.more_version.office.MineFragmentOffice;
import com.cyviro.smart_message.more_version.things.MineFragment;
import com.cyviro.smart_message.more_version.things.OpenFragment;
import com.cyviro.smart_message.more_version.things.SmartMessageConversationFragment;
import com.cyviro.smart_message.more_version.things.SmartMessageDirectoryFragmentThings;
import com.cyviro.smart_message.more_version.xiehui.open.OpenFragmentXiehui;
import com.cyviro.smart_message.receiver.ScreenUnlockReceiver;
import com.cyviro.smart_message.util.NoSlideViewPager;
import com.im.base.Event;
import com.im.event_bus.EventBus;

import java.util.ArrayList;
import java.util.List;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import util.StringUtils;
import util.toast.ToastUtil;
import vallelia.ChannelInfo;
import vallelia.ZhiXinCorpModel;

/**
 * 主页：底部频道（会话、通讯录、工作台、行动中心、我的）切换各频道页面。
 * 频道取自服务端下发的版本信息（ZhiXinCorpModel 的频道列表），没有频道信息时显示当前版本的全部频道。
 * 频道以 showViewIndex 区分，与各页面发出的 Event.AllUnReadNumberInMainTable 的 showViewIndex 一致。
 */
public class MainActivity extends BaseActivity {

    /**
     * 频道的 showViewIndex
     */
    public static final int VIEW_CONVERSATION = 0;
    public static final int VIEW_DIRECTORY = 1;
    public static final int VIEW_OPEN = 2;
    /**
     * In office mode index 3 is used for the mine page instead of the action center (see
     * getDefaultChannels and createFragment), so the same number names a different channel
     * depending on mode.
     */
    public static final int VIEW_ACTION = 3;
    public static final int VIEW_MINE = 4;

    /**
     * 版本：things（内事）、office（公务，旧版）、xiehui（协会）
     */
    private static final int MODE_THINGS = 0;
    private static final int MODE_OFFICE = 1;
    private static final int MODE_XIEHUI = 2;

    private NoSlideViewPager viewPager;
    private LinearLayout tableLayout;
    /**
     * Fixed in onCreate before initTables; getDefaultChannels, createFragment and
     * selectTableByIntent all read it.
     */
    private int mode;
    /**
     * Holds only channels that got a page, in pager order, so an index here equals both the
     * ViewPager position and the position given to that button's click listener.
     */
    private final List<TableItem> tableItems = new ArrayList<>();

    private ScreenUnlockReceiver screenUnlockReceiver;
    /**
     * Remembers whether bindService returned true, so that onDestroy unbinds only a connection
     * that was made.
     */
    private boolean timeTaskBound;
    private final ServiceConnection timeTaskConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // On connect the service is stored on App and started with this activity; on
            // disconnect it is cleared from App so App no longer hands it out.
            TimeTaskService timeTaskService = ((TimeTaskService.TimeTaskServiceBinder) service).getService();
            App.getInstance().setTimeTaskService(timeTaskService);
            timeTaskService.startTask(MainActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            App.getInstance().setTimeTaskService(null);
        }
    };

    /**
     * 一个频道：底部按钮和对应页面
     */
    private static class TableItem {
        /**
         * showViewIndex, name and the icon URLs come from the channel; icon, title and unread are
         * created by addTableView.
         */
        int showViewIndex;
        String name;
        String iconDefaultUrl;
        String iconChooseUrl;
        Fragment fragment;
        ImageView icon;
        TextView title;
        TextView unread;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class may already have finished the activity. Returning here skips all setup,
        // so screenUnlockReceiver stays null and timeTaskBound stays false, and onDestroy then
        // skips those two releases.
        if (isFinishing()) {
            return;
        }
        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        initContentView((LinearLayout) binding.getRoot());

        AppEntranceUtil.analysisZhiXinModel();
        // Mode has to be known before initTables, because both the default channel list and
        // createFragment depend on it.
        mode = getShowMode();
        //桌面图标：协会 logo 用协会入口，其余用默认入口
        CompanyUserMessage company = PrefManager.getCurrentCompany();
        AppEntranceUtil.setUnboundEntrance(this, company == null || company.getZxCorpModelDTO() == null ? null : company.getZxCorpModelDTO().getCorpVersionNameLogo());
        initTables();

        EventBus.getDefault().register(this);

        //定时任务（轮询、自动打卡）
        timeTaskBound = bindService(new Intent(this, TimeTaskService.class), timeTaskConnection, Context.BIND_AUTO_CREATE);
        //每分钟和解锁屏幕的系统广播只能动态注册
        screenUnlockReceiver = new ScreenUnlockReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenUnlockReceiver, filter);

        // Runs after initTables because it searches tableItems; a normal launch without the notice
        // bundle keeps the start channel.
        selectTableByIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the latest intent for later reads.
        setIntent(intent);
        selectTableByIntent(intent);
    }

    /**
     * 页面区和底部频道按钮区
     */
    private void initContentView(LinearLayout root) {
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        viewPager = new NoSlideViewPager(this);
        viewPager.setId(View.generateViewId());
        // A height of 0 with weight 1 lets the pager take all the space left after the 1px divider
        // and the 54dp button row.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        View line = new View(this);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tableLayout = new LinearLayout(this);
        tableLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(tableLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(54)));
    }

    /**
     * 当前公司的版本：协会 logo 为协会版，旧版（版本号不大于100）为公务版，其余为内事版
     */
    private int getShowMode() {
        CompanyUserMessage company = PrefManager.getCurrentCompany();
        if (company != null && company.getZxCorpModelDTO() != null
                && "ZX_LOGO_NAME_MTJGLYXH".equals(company.getZxCorpModelDTO().getCorpVersionNameLogo())) {
            return MODE_XIEHUI;
        }
        // Example: version code 100 gives office mode and 101 gives things mode; the association
        // logo check above wins over both.
        return PrefManager.getVersionCode() <= 100 ? MODE_OFFICE : MODE_THINGS;
    }

    /**
     * 当前版本拥有的全部频道
     */
    private List<ChannelInfo> getDefaultChannels() {
        List<ChannelInfo> channels = new ArrayList<>();
        channels.add(newChannel(VIEW_CONVERSATION, "会话"));
        channels.add(newChannel(VIEW_DIRECTORY, "通讯录"));
        channels.add(newChannel(VIEW_OPEN, "工作台"));
        // Office mode gets four channels, with the mine page at index 3, while the other modes get
        // five.
        if (mode == MODE_OFFICE) {
            channels.add(newChannel(3, "我的"));
        } else {
            channels.add(newChannel(VIEW_ACTION, "行动"));
            channels.add(newChannel(VIEW_MINE, "我的"));
        }
        return channels;
    }

    private ChannelInfo newChannel(int showViewIndex, String name) {
        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.setShowViewIndex(showViewIndex);
        // For default channels the order simply follows showViewIndex.
        channelInfo.setOrder(showViewIndex);
        channelInfo.setName(name);
        return channelInfo;
    }

    /**
     * 频道对应的页面，当前版本没有的频道返回null
     */
    private Fragment createFragment(int showViewIndex) {
        switch (showViewIndex) {
            case VIEW_CONVERSATION:
                return new SmartMessageConversationFragment();
            case VIEW_DIRECTORY:
                return mode == MODE_THINGS ? new SmartMessageDirectoryFragmentThings() : new DirectoryParentsFragment();
            case VIEW_OPEN:
                return mode == MODE_XIEHUI ? new OpenFragmentXiehui() : new OpenFragment();
            // Index 3 gives the office mine page in office mode and the action center in the other
            // modes.
            case 3:
                return mode == MODE_OFFICE ? new MineFragmentOffice() : new TopParentFragment();
            case VIEW_MINE:
                // Returning null here drops index 4 in office mode, so even a stored channel list
                // that contains it yields at most four buttons.
                return mode == MODE_OFFICE ? null : new MineFragment();
            default:
                return null;
        }
    }

    private void initTables() {
        List<ChannelInfo> channels = null;
        ZhiXinCorpModel versionInfo = PrefManager.getCurrentVersionInfo();
        // A null list and an empty list both fall back to the defaults.
        if (versionInfo != null && versionInfo.getZxCorpModelChannelList() != null && versionInfo.getZxCorpModelChannelList().size() > 0) {
            channels = versionInfo.getZxCorpModelChannelList();
        }
        if (channels == null) {
            channels = getDefaultChannels();
        }

        int startPosition = 0;
        List<Fragment> fragments = new ArrayList<>();
        for (ChannelInfo channel : channels) {
            Fragment fragment = createFragment(channel.getShowViewIndex());
            // A skipped channel gets neither a button nor a page, so later items move down and
            // positions stay contiguous.
            if (fragment == null) {
                continue;
            }
            // The size before the add is this item's future index. If several channels are marked
            // to show at start, the last one wins; with none marked, position 0 is used.
            if (channel.isShowWhenStartApp()) {
                startPosition = tableItems.size();
            }
            TableItem item = new TableItem();
            item.showViewIndex = channel.getShowViewIndex();
            item.name = channel.getName();
            item.iconDefaultUrl = channel.getIconDefaultUrl();
            item.iconChooseUrl = channel.getIconChooseUrl();
            item.fragment = fragment;
            tableItems.add(item);
            fragments.add(fragment);
            addTableView(item, tableItems.size() - 1);
        }

        final List<Fragment> pages = fragments;
        // Keeps every page alive offscreen (at least 1) so that switching channels does not tear
        // fragments down; with five pages the limit is 5.
        viewPager.setOffscreenPageLimit(Math.max(1, pages.size()));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Keeps the buttons in step whenever the pager position changes, whatever changed it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        selectTable(startPosition);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * position is fixed per button when it is created and matches its tableItems index.
     */
    private void addTableView(TableItem item, final int position) {
        LinearLayout itemView = new LinearLayout(this);
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER);

        FrameLayout iconLayout = new FrameLayout(this);
        item.icon = new ImageView(this);
        iconLayout.addView(item.icon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        item.unread = new TextView(this);
        item.unread.setTextColor(Color.WHITE);
        item.unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        item.unread.setGravity(Gravity.CENTER);
        GradientDrawable unreadBackground = new GradientDrawable();
        unreadBackground.setColor(Color.parseColor("#F54A45"));
        unreadBackground.setCornerRadius(dp(8));
        item.unread.setBackground(unreadBackground);
        // Hidden until an AllUnReadNumberInMainTable event for this channel arrives.
        item.unread.setVisibility(View.GONE);
        iconLayout.addView(item.unread, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16), Gravity.END | Gravity.TOP));
        itemView.addView(iconLayout, new LinearLayout.LayoutParams(dp(48), dp(28)));

        item.title = new TextView(this);
        item.title.setText(item.name);
        item.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        item.title.setGravity(Gravity.CENTER);
        itemView.addView(item.title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTable(position);
            }
        });
        // A width of 0 with weight 1 gives every button an equal share of the row.
        tableLayout.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private void selectTable(int position) {
        // Out-of-range positions are ignored, which also covers an empty channel list.
        if (position < 0 || position >= tableItems.size()) {
            return;
        }
        viewPager.setCurrentItem(position, false);
        // Called directly because onPageSelected does not fire when the position does not change,
        // as in the first selection of position 0.
        showSelected(position);
    }

    /**
     * 底部按钮的选中状态：服务端图标或纯色圆点
     */
    private void showSelected(int position) {
        for (int i = 0; i < tableItems.size(); i++) {
            TableItem item = tableItems.get(i);
            boolean selected = i == position;
            item.title.setTextColor(Color.parseColor(selected ? "#3E7EFF" : "#8F959E"));
            String url = selected ? item.iconChooseUrl : item.iconDefaultUrl;
            // A fresh oval per button, blue when selected and grey otherwise, used when there is
            // no URL, while loading, and when loading fails.
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setShape(GradientDrawable.OVAL);
            placeholder.setColor(Color.parseColor(selected ? "#3E7EFF" : "#C4C8CE"));
            if (StringUtils.isEmpty(url)) {
                item.icon.setImageDrawable(placeholder);
            } else {
                // Glide replaces any earlier request on the same ImageView, so repeated selections
                // do not stack loads.
                Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(item.icon);
            }
        }
    }

    /**
     * 通知进入时打开对应频道：conversation 会话，microAppNotice 工作台，actionCenterNotice 行动中心
     */
    private void selectTableByIntent(Intent intent) {
        // A missing notice_enter_table bundle, or a type not listed in the switch below, leaves
        // the current page unchanged.
        if (intent == null || intent.getBundleExtra("notice_enter_table") == null) {
            return;
        }
        String type = intent.getBundleExtra("notice_enter_table").getString("toMainActivityTableType", "");
        int showViewIndex;
        switch (type) {
            case "conversation":
                showViewIndex = VIEW_CONVERSATION;
                break;
            case "microAppNotice":
                showViewIndex = VIEW_OPEN;
                break;
            case "actionCenterNotice":
                // In office mode action-center notices open the workbench, since that mode has no
                // action page.
                showViewIndex = mode == MODE_OFFICE ? VIEW_OPEN : VIEW_ACTION;
                break;
            default:
                return;
        }
        // Searches by showViewIndex rather than position, because skipped channels shift
        // positions; if no item matches, nothing changes.
        for (int i = 0; i < tableItems.size(); i++) {
            if (tableItems.get(i).showViewIndex == showViewIndex) {
                selectTable(i);
                return;
            }
        }
    }

    /**
     * 频道角标：有数量显示数量，只有红点时显示圆点
     */
    public void onEventMainThread(Event.AllUnReadNumberInMainTable event) {
        // Every item whose showViewIndex matches the event is updated.
        for (TableItem item : tableItems) {
            if (item.showViewIndex != event.getShowViewIndex()) {
                continue;
            }
            ViewGroup.LayoutParams params = item.unread.getLayoutParams();
            // The count wins over the dot. A count of 5 shows "5" and 150 shows "99+" in a
            // 16dp-high pill; a count of 0 with a dot value above 0 shows an empty 8dp circle;
            // both at 0 hide the badge.
            if (event.getUnReadBubble() > 0) {
                item.unread.setText(event.getUnReadBubble() > 99 ? "99+" : String.valueOf(event.getUnReadBubble()));
                item.unread.setPadding(dp(4), 0, dp(4), 0);
                params.height = dp(16);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                item.unread.setVisibility(View.VISIBLE);
            } else if (event.getUnReadPot() > 0) {
                item.unread.setText("");
                item.unread.setPadding(0, 0, 0, 0);
                params.height = dp(8);
                params.width = dp(8);
                item.unread.setVisibility(View.VISIBLE);
            } else {
                item.unread.setVisibility(View.GONE);
            }
            // The changed params are set back on the view so that the new size is applied.
            item.unread.setLayoutParams(params);
        }
    }

    /**
     * 自动打卡成功（应用在前台时）的提示
     */
    public void onEventMainThread(Event.AutoClockSuccessEvent event) {
        ToastUtil.showToast(event.getMessage());
    }

    /**
     * 自动打卡缺少权限（应用在前台时）：为开启了自动打卡的用户打开自动打卡权限设置，由它逐项提示并前往设置；
     * 已有自动打卡设置页显示（无论由此处还是从设置打开，它恢复开关时会再次排定打卡闹钟），或此处打开的一个尚未显示时，不再打开第二个
     */
    public void onEventMainThread(Event.AutoClockHasNoPermission event) {
        if (AutoClockPermissionSet.isShowing() || !"open".equals(PrefManager.getAutoClockSet(PrefManager.getUserMessage().getId()))) {
            return;
        }
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT_NAME, AutoClockPermissionSet.class);
        AutoClockPermissionSet.starting = true;
        startActivity(intent);
    }

    /**
     * 工作台切换了公司：转告我的、名录等页面
     */
    public void onEventMainThread(Event.CompanyChangeEvent event) {
        // Re-posted as a different event type, so the pages listen for
        // DataChangeWhenCompanyChangeEvent, not for CompanyChangeEvent itself.
        EventBus.getDefault().post(new Event.DataChangeWhenCompanyChangeEvent(event.isChange, event.companyUserMessage));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //主页回到前台：此处打开的自动打卡设置页若始终没有显示，不再挡住下一个
        AutoClockPermissionSet.starting = false;
    }

    @Override
    public void onBackPressed() {
        //主页返回时退到后台，不关闭
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        // Releases what onCreate set up; the receiver and the service are released only if they
        // were registered and bound.
        EventBus.getDefault().unregister(this);
        if (screenUnlockReceiver != null) {
            unregisterReceiver(screenUnlockReceiver);
        }
        if (timeTaskBound) {
            unbindService(timeTaskConnection);
        }
        super.onDestroy();
    }
}

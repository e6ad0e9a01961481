package com.cyviro.smart_message.more_version.things;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.UserMessage;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.databinding.FragmentSmartMessageConversationBinding;
import com.cyviro.smart_message.main_table.directorygroup.DirectoryParentsFragment;
import com.im.base.Event;
import com.im.base.RongIM;
import com.im.conversation.ConversationListBaseView;
import com.im.conversation.UIConversation;
import com.im.event_bus.EventBus;
import com.zg.android_utils.net_work_error.NetWorkErrorActivity;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话频道：组织会话、外协会话两页，各是一个会话列表视图；两页的未读数显示在页签上并交给主页的频道角标
 */
public class SmartMessageConversationFragment extends ZhiXinConversationBaseFragment {

    private FragmentSmartMessageConversationBinding binding;
    private final ConversationListBaseView[] listViews = new ConversationListBaseView[2];
    /**
     * 主页中会话频道的 showViewIndex
     */
    private static final int SHOW_VIEW_INDEX = 0;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_smart_message_conversation, container, false);

        binding.vpMessage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listViews.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = getPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        binding.vpMessage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectedButton(position);
            }
        });

        binding.layoutBtnZuZhiHuiHua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.vpMessage.setCurrentItem(0);
            }
        });
        binding.layoutBtnWaiXieHuiHua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.vpMessage.setCurrentItem(1);
            }
        });
        View.OnClickListener moreClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreDialog(binding.vpMessage.getCurrentItem());
            }
        };
        binding.layoutShowMore.setOnClickListener(moreClick);
        binding.imgShowMore.setOnClickListener(moreClick);
        binding.imMingLu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", DirectoryParentsFragment.class);
                intent.putExtra(DirectoryParentsFragment.StaticParams.getTO_ZUZHI_OR_WAIXIE(), binding.vpMessage.getCurrentItem());
                startActivity(intent);
            }
        });

        binding.netWorkStateBar.setOnNetWorkErrorClickListener(() -> NetWorkErrorActivity.start(getActivity()));
        binding.tvName0.setText("组织会话");
        binding.tvName1.setText("外协会话");
        showSelectedButton(0);
        return binding;
    }

    /**
     * 一页：列表头（搜索、PC登录状态、快捷入口）和会话列表。belongSubgroup 0 组织内部，1 外联
     */
    private View getPage(int belongSubgroup) {
        if (listViews[belongSubgroup] == null) {
            listViews[belongSubgroup] = new ConversationListBaseView(getContext(), this, belongSubgroup) {
            };
        }
        ConversationListBaseView listView = listViews[belongSubgroup];
        if (listView.getParent() instanceof LinearLayout) {
            return (View) listView.getParent();
        }
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(listView.createConversationListHeader(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        page.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        refreshConversationList();
        return page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConversationList();
        showGuideOnce();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showGuideOnce();
        }
    }

    /**
     * 会话频道的引导：每个企业第一次显示会话频道时展示一次（没有企业时是加入企业/团队的引导），只在会话频道是当前页时
     */
    private void showGuideOnce() {
        UserMessage user = PrefManager.getUserMessage();
        if (binding == null || !isResumed() || !getUserVisibleHint() || user == null) {
            return;
        }
        CompanyUserMessage company = PrefManager.getCurrentCompany();
        if (company == null) {
            if (!PrefManager.getJoinCorpMengBanStatus(user.getId())) {
                PrefManager.saveJoinCorpMengBanStatus(user.getId());
                binding.layoutShowMore.post(() -> showJoinOrganizeGuideView(binding.layoutShowMore));
            }
            return;
        }
        if (PrefManager.getHuiHuaMengBanStatus(company.getCorpId())) {
            return;
        }
        PrefManager.saveHuiHuaMengBanStatus(company.getCorpId());
        binding.vpMessage.post(() -> {
            ArrayList<View> views = new ArrayList<>();
            views.add(binding.layoutBtnZuZhiHuiHua);
            views.add(binding.layoutBtnWaiXieHuiHua);
            View search = binding.vpMessage.findViewById(R.id.search_button);
            // 公务版（版本号100及以下）没有名录迁移这一步
            if (PrefManager.getVersionCode() <= 100) {
                views.add(search);
                showHuiHuaGuideViewForOffice(views, null);
            } else {
                views.add(binding.imMingLu);
                views.add(search);
                showHuiHuaGuideViewThing(views, null);
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 收到消息后刷新列表和未读数
     */
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        refreshConversationList();
    }

    /** 断网时在会话列表上方显示网络提示条（SystemNetWorkReceiver 发出），联网后收起 */
    public void onEventMainThread(Event.NetConnectState event) {
        binding.netWorkStateBar.setVisibility(event.isConnect ? View.GONE : View.VISIBLE);
    }

    /** 会话删除或未读清除后刷新 */
    public void onEventMainThread(Event.ConversationChangedEvent event) {
        refreshConversationList();
    }

    /**
     * 忽略群未读：清掉这一页群会话的未读数
     */
    @Override
    protected void ignoreGroupUnreadCount(int index) {
        List<UIConversation> conversations = RongIM.getInstance().getConversationsInConversationList(index);
        if (conversations != null) {
            for (UIConversation conversation : conversations) {
                if (conversation.getConversationType() == Conversation.ConversationType.GROUP && conversation.getUnReadMessageCount() > 0) {
                    RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.GROUP, conversation.getConversationTargetId(), null);
                }
            }
        }
    }

    /**
     * 组织、外协两页的会话（连同收纳组）和未读数；未读数同时交给主页的会话频道角标
     */
    private void refreshConversationList() {
        if (binding == null) {
            return;
        }
        int totalBubble = 0;
        int totalPot = 0;
        for (int i = 0; i < listViews.length; i++) {
            List<UIConversation> conversations = RongIM.getInstance().getConversationsInConversationList(i);
            int bubble = 0;
            int pot = 0;
            if (conversations != null) {
                for (UIConversation conversation : conversations) {
                    bubble += conversation.getUnReadBubble();
                    if (conversation.getUnReadBubble() == 0 && conversation.getUnReadMessageCount() > 0) {
                        pot++;
                    }
                }
            }
            if (listViews[i] != null) {
                listViews[i].refreshConversationList();
            }
            showUnread(i == 0 ? binding.tvUnreadZuZhiHuiHua : binding.tvUnreadWaiXieHuiHua,
                    i == 0 ? binding.imgUnreadZuZhiHuiHua : binding.imgUnreadWaiXieHuiHua, bubble, pot);
            totalBubble += bubble;
            totalPot += pot;
        }
        EventBus.getDefault().post(new Event.AllUnReadNumberInMainTable(SHOW_VIEW_INDEX, totalPot, totalBubble));
    }

    private void showUnread(TextView count, View dot, int bubble, int pot) {
        count.setVisibility(bubble > 0 ? View.VISIBLE : View.GONE);
        count.setText(bubble > 99 ? "99+" : String.valueOf(bubble));
        dot.setVisibility(bubble == 0 && pot > 0 ? View.VISIBLE : View.GONE);
    }

    private void showSelectedButton(int position) {
        binding.imgBottomLine0.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.imgBottomLine1.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.tvName0.setSelected(position == 0);
        binding.tvName1.setSelected(position == 1);
    }
}

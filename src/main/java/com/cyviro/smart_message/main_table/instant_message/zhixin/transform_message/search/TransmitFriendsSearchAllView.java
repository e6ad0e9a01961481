/*
 * Shows the results of a local user and group search as one mixed list in a RecyclerView, or a
 * no-result message when nothing matched. The caller fills the list through setLocalDBData,
 * normally after clearData, and the adapter draws the entries from the shared data list. Clicks
 * inside the adapter are passed straight on to the TransmitSearchClickListener given at
 * construction. Scroll changes are reported to the same listener as a second code: 0 while moving,
 * 1 at the top, 2 below the top. The refresh methods then find single rows by id and redraw only
 * those.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.search;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ViewSmartMessageSearchAllBinding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AssistAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.EaseUserAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.GroupInfoAsMultiItemEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.im.base.Event;
import com.zg.android_utils.RecyclerViewTopSmoothScroller;

import greendao.bean_dao.EaseUserInfo;

import java.util.ArrayList;
import java.util.List;

import util.SplitWithAnyCharacterBean;

/**
 * The view keeps two pieces of state, the data list and isScrollTop, and the listener callbacks
 * are how the host learns about changes to either of them.
 */
public class TransmitFriendsSearchAllView extends FrameLayout {
    //界面控件
    private ViewSmartMessageSearchAllBinding binding = null;
    //界面适配器
    private TransmitSearchAdapter allViewAdapter;
    //页面回调监听
    private TransmitSearchClickListener transmitSearchClickListener = null;
    //数据缓存
    private List<MultiItemEntity> data = new ArrayList<>();
    //列表是否在顶部
    private boolean isScrollTop = true;

    /**
     * This flag is read when the adapter is built and is then pushed to the adapter again by
     * setRadio, so the two copies only stay in step through that method.
     */
    private boolean isRadio;

    private Context context;

    /**
     * The listener is stored before initView runs because the adapter callbacks and scroll
     * listeners set up there read this field.
     */
    public TransmitFriendsSearchAllView(Context context, ArrayList<String> groupIds, ArrayList<String> userIds, ArrayList<ChoosedInfoEntity> choosedInfoEntities, boolean isRadio, TransmitSearchClickListener transmitSearchClickListener) {
        super(context);
        this.context = context;
        this.isRadio = isRadio;
        this.transmitSearchClickListener = transmitSearchClickListener;
        initView(groupIds, userIds, choosedInfoEntities);
    }

    //定义界面
    private void initView(ArrayList<String> groupIds, ArrayList<String> userIds, ArrayList<ChoosedInfoEntity> choosedInfoEntities) {
        // initView is only called from the constructor, so binding is still null here and
        // inflation plus listener setup happen exactly once.
        if (binding == null) {
            binding = (ViewSmartMessageSearchAllBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_smart_message_search_all, null, false);
            addView(binding.getRoot());
            //列表触摸事件
            binding.rvList.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (transmitSearchClickListener != null) {
                        transmitSearchClickListener.onListMoveListener();
                    }
                    // Returning false leaves the touch unconsumed, so the RecyclerView still
                    // scrolls normally while the host is told that the list is being moved.
                    return false;
                }
            });
            //当前列表滚动状态监听
            binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Here 0 is RecyclerView.SCROLL_STATE_IDLE, so the top or below-top code is
                    // only sent once scrolling stops; dragging and settling both send code 0.
                    if (newState == 0) {
                        if (transmitSearchClickListener != null) {
                            // canScrollVertically(-1) is true when content remains above, meaning
                            // the first row is not fully at the top, so code 2 is reported and
                            // isScrollTop becomes false.
                            if (recyclerView.canScrollVertically(-1)) {
                                isScrollTop = false;
                                transmitSearchClickListener.recyclerViewOnScroll(0, 2);
                            } else {
                                isScrollTop = true;
                                transmitSearchClickListener.recyclerViewOnScroll(0, 1);
                            }
                        }
                    } else {
                        if (transmitSearchClickListener != null) {
                            transmitSearchClickListener.recyclerViewOnScroll(0, 0);
                        }
                    }
                }
            });
            // The adapter receives the same data list that setLocalDBData and clearData change,
            // which is why those methods only need to call notifyDataSetChanged afterwards.
            allViewAdapter = new TransmitSearchAdapter(getContext(), data, 0, groupIds, userIds, choosedInfoEntities, isRadio);
            // Each of the following callbacks only passes its arguments to the host listener,
            // after checking that the listener is not null.
            allViewAdapter.setUserClickListener(new TransmitSearchAdapter.ViewUserClickListener() {
                @Override
                public void toSignalUserChoose(String accountId, String name) {
                    if (transmitSearchClickListener != null) {
                        transmitSearchClickListener.toSignalUserChoose(accountId, name);
                    }
                }

                @Override
                public void toMoreUserChoose(String keyWord) {
                    if (transmitSearchClickListener != null) {
                        transmitSearchClickListener.toMoreUserChoose(keyWord);
                    }
                }

                @Override
                public void toUserDetailClick(EaseUserInfo easeUserInfo) {
                    if (transmitSearchClickListener != null) {
                        transmitSearchClickListener.toUserDetailClick(easeUserInfo);
                    }
                }

                @Override
                public void toTelClick(EaseUserInfo easeUserInfo) {
                    if (transmitSearchClickListener != null) {
                        transmitSearchClickListener.toTelClick(easeUserInfo);
                    }
                }
            });
            allViewAdapter.setGroupClickListener(new TransmitSearchAdapter.ViewGroupClickListener() {
                @Override
                public void toSignalGroupChoose(String groupId, String groupName) {
                    if (transmitSearchClickListener != null) {
                        transmitSearchClickListener.toSignalGroupChoose(groupId, groupName);
                    }
                }

                @Override
                public void toMoreGroupChoose(String keyWord) {
                    if (transmitSearchClickListener != null) {
                        transmitSearchClickListener.toMoreGroupChoose(keyWord);
                    }
                }
            });
            allViewAdapter.setViewElsePagerListener(new TransmitSearchAdapter.ViewElsePagerListener() {
                @Override
                public void toMorePagerClick(String typeTips) {
                    if (transmitSearchClickListener != null) {
                        transmitSearchClickListener.toMorePagerClick(typeTips);
                    }
                }
            });
            // With no item animator, the notifyItemChanged calls made by the refresh methods
            // redraw a row in place without a change animation.
            binding.rvList.setItemAnimator(null);
            binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvList.setAdapter(allViewAdapter);
        }
    }

    /*******
     * 设置本地查询的数据
     * @param localUserList
     * @param localGroupList
     *******/
    public void setLocalDBData(List<MultiItemEntity> localUserList, List<MultiItemEntity> localGroupList, String keyWord, SplitWithAnyCharacterBean splitWithAnyCharacterBean) {
        //页面滚动到顶部
        isScrollTop = true;
        // The list is about to be rebuilt, so the host is told at once that it is at the top (code
        // 1), before any scroll event happens.
        if (transmitSearchClickListener != null) {
            transmitSearchClickListener.recyclerViewOnScroll(0, 1);
        }
        // Groups are handled before users and each block is put in front of what is already there,
        // so users end up above groups. For example, groups [g1, g2] and users [u1] give [S, u1,
        // S, g1, g2, S], where S is the TYPE_LEVEL_EMPTY separator. The method never
        // clears data, so entries from an earlier call stay after the new ones unless clearData()
        // ran first.
        if (localGroupList != null && localGroupList.size() > 0) {
            //添加本地的数据
            if (data.size() == 0) {
                data.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_EMPTY));
                data.addAll(localGroupList);
                data.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_EMPTY));
            } else {
                data.addAll(0, localGroupList);
                data.add(0, new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_EMPTY));
            }
        }
        if (localUserList != null && localUserList.size() > 0) {
            if (data.size() == 0) {
                data.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_EMPTY));
                data.addAll(localUserList);
                data.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_EMPTY));
            } else {
                data.addAll(0, localUserList);
                data.add(0, new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_EMPTY));
            }
        }
        // Only one of the list and the error layout is shown at a time, and each visibility is
        // changed only when it differs from the target state.
        if (data.size() > 0) {
            if (binding.dataError.getRoot().getVisibility() == View.VISIBLE) {
                binding.dataError.getRoot().setVisibility(View.GONE);
            }
            if (binding.rvList.getVisibility() == View.GONE) {
                binding.rvList.setVisibility(View.VISIBLE);
            }
        } else {
            //没有数据的时候显示提示内容
            binding.dataError.tvNoSearchData.setText(Html.fromHtml("抱歉，没有找到 \u201c<font color='#3E7EFF'>" + TextUtils.htmlEncode(keyWord) + "</font>\u201d 相关的结果"));
            if (binding.dataError.getRoot().getVisibility() == View.GONE) {
                // Both the inner no-data layout and the error root are made visible, because
                // clearData hides only the root and the inner layout has to be visible too.
                binding.dataError.noDataLayout.setVisibility(View.VISIBLE);
                binding.dataError.getRoot().setVisibility(View.VISIBLE);
            }
            if (binding.rvList.getVisibility() == View.VISIBLE) {
                binding.rvList.setVisibility(View.GONE);
            }
        }
        // The keyword split is passed to the adapter before the refresh, so the redraw can use the
        // new terms for every row.
        allViewAdapter.setKeyWords(splitWithAnyCharacterBean);
        allViewAdapter.notifyDataSetChanged();
    }

    /**
     * 是否是单选，用来显示选择或不选择图片
     */
    public void setRadio(boolean isRadio) {
        // This changes the mode on an existing list. The adapter decides how the change affects
        // rows that are already drawn.
        this.isRadio = isRadio;
        allViewAdapter.isRadio(isRadio);
    }

    /**
     * This resets the view for a new search. Call it before setLocalDBData, because that method
     * adds to whatever entries are already in data.
     */
    public void clearData() {
        data.clear();
        isScrollTop = true;
        allViewAdapter.notifyDataSetChanged();
        //隐藏列表和异常view
        if (binding.rvList.getVisibility() == View.VISIBLE) {
            binding.rvList.setVisibility(View.GONE);
        }
        if (binding.dataError.getRoot().getVisibility() == View.VISIBLE) {
            binding.dataError.getRoot().setVisibility(View.GONE);
        }
        //通知界面列表处于顶部
        if (transmitSearchClickListener != null) {
            // The host gets the same at-top code as when new data is set, so it can reset whatever
            // it shows for scroll position.
            transmitSearchClickListener.recyclerViewOnScroll(0, 1);
        }
    }

    /**
     * The value is updated by the idle scroll callback, clearData, setLocalDBData and
     * setChildListToTop, so it can be stale while a scroll is still moving.
     */
    public boolean isScrollTop() {
        return isScrollTop;
    }


    /*******
     * 列表回到界面顶部
     *******/
    public void setChildListToTop() {
        //使用平滑滚动
        RecyclerViewTopSmoothScroller linearSmoothScroller = new RecyclerViewTopSmoothScroller(getContext());
        // Position 0 is the first row, which is a TYPE_LEVEL_EMPTY separator whenever data is not
        // empty. Because isScrollTop is set to true below before the animation ends, the idle
        // callback then confirms or corrects it.
        linearSmoothScroller.setTargetPosition(0);
        ((LinearLayoutManager) binding.rvList.getLayoutManager()).startSmoothScroll(linearSmoothScroller);
        //重置滚动状态
        isScrollTop = true;
    }

    /*********
     * 讨论组头像更新
     * @param tribeAvatarBean
     *********/
    public void upDataGroupAvatar(Event.GroupAvatarRefresh tribeAvatarBean) {
        // Only the group id is taken from the event. The row is found by that id and the adapter
        // redraws it, and nothing in data is changed here.
        String groupId = tribeAvatarBean.getTribeAvatarBean().getGroupId();
        // The value -1 means no matching row was found. The search stops at the first group entry
        // with this id, so later duplicates are not refreshed.
        int position = -1;
        if (data.size() > 0) {
            for (int index = 0; index < data.size(); index++) {
                //遍历多布局并找到相对应的
                if (data.get(index).getItemType() == TransmitSearchAdapter.TYPE_LEVEL_GROUP
                        && groupId.equals(((GroupInfoAsMultiItemEntity) data.get(index)).getGroupInfo().getGroupId())) {
                    position = index;
                    break;
                }
            }
        } else {
            //还没有数据
            return;
        }
        // When no row matches, nothing is notified, so avatar events for groups that are not in
        // the current results cost only the loop.
        if (position > -1) {
            allViewAdapter.notifyItemChanged(position);
        }
    }

    /****
     * 选择讨论组后刷新对应的条目
     * @param groupId
     ****/
    public void refreshViewWhenChooseGroup(String groupId) {
        // The early return covers both a missing adapter and an empty result list, so no loop runs
        // before any data has been set.
        if (allViewAdapter == null || allViewAdapter.getItemCount() == 0) {
            return;
        }
        int refreshPosition = -1;
        // Only TYPE_LEVEL_GROUP entries are cast to GroupInfoAsMultiItemEntity. Separators and
        // user rows are skipped by the item-type check, so the cast applies to group rows only.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == TransmitSearchAdapter.TYPE_LEVEL_GROUP) {
                String id = ((GroupInfoAsMultiItemEntity) data.get(i)).getGroupInfo().getGroupId();
                if (groupId.equals(id)) {
                    refreshPosition = i;
                    break;
                }
            }
        }
        if (refreshPosition > -1) {
            allViewAdapter.notifyItemChanged(refreshPosition);
        }
    }

    /*****
     * 同上个方法
     * @param accountId
     *****/
    public void refreshViewWhenChooseUser(String accountId) {
        // This follows the same rules as the group version: it returns early when there are no
        // items, and only the first user row whose account id matches is redrawn.
        if (allViewAdapter == null || allViewAdapter.getItemCount() == 0) {
            return;
        }
        int refreshPosition = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == TransmitSearchAdapter.TYPE_LEVEL_USER) {
                // The cast is guarded by the TYPE_LEVEL_USER check above, and the id compared is
                // the account id of the EaseUserInfo.
                String id = ((EaseUserAsMultiItemEntity) data.get(i)).getEaseUserInfo().getAccountId();
                if (accountId.equals(id)) {
                    refreshPosition = i;
                    break;
                }
            }
        }
        if (refreshPosition > -1) {
            allViewAdapter.notifyItemChanged(refreshPosition);
        }
    }

    /**
     * This only passes the id to the adapter and does not notify it. Pair it with
     * refreshViewWhenChooseUser if the row has to be redrawn.
     */
    public void setUserUnChoosed(String id) {
        allViewAdapter.setUserUnChoosed(id);
    }


    /**
     * Like the user version, this changes the choice state in the adapter only. A visible row
     * needs refreshViewWhenChooseGroup to redraw.
     */
    public void setGroupUnChoosed(String id) {
        allViewAdapter.setGroupUnChoosed(id);
    }
}

/*
 * Shows contact search results in a RecyclerView and lets the user narrow them with a -1/0/1
 * toggle pair and four company-id lists picked in UserCorpsConditionDialog. setUserData stores the
 * full result set in sourceData. searchDataByCondition then rebuilds showData, the list the
 * adapter renders, either from all of sourceData or through screenInSourceDataByCondition and the
 * two isHasJudge methods. Every filter control changes the shared condition fields, repaints its
 * own styling, calls setResetBtn and then refilters. showNoDateView switches between the list and
 * a no-result hint, depending on searchContent and on whether any condition is set. Scroll and
 * touch events are reported to the listener, and isScrollTop records whether the list sits at its
 * top.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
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
import com.cyviro.smart_message.databinding.ViewSmartMessageSearchContactBinding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter.SmartMessageSearchAdapter;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AssistAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.EaseUserAsMultiItemEntity;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.android_utils.RecyclerViewTopSmoothScroller;

import greendao.bean_dao.EaseUserInfo;
import greendao.transferred.UserInCompanyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.SplitWithAnyCharacterBean;
import util.StringUtils;

/**
 * 聊天联系人界面
 */
public class SmartMessageSearchContactView extends FrameLayout {

    /**
     * Used for the condition dialog and for every colour lookup through ContextCompat.
     */
    private Context context;//上下文
    /**
     * May be null; every call through it is null-checked first.
     */
    private SmartSearchClickListener viewClickListener;//点击监听
    /**
     * True while the list rests at its top. It is reset to true whenever showData is rebuilt or
     * setChildListToTop runs, and it is read through isScrollTop().
     */
    private boolean isScrollTop = true;//是否滑动状态管理
    /**
     * Inflated once by initView; the null check there keeps a second call from inflating and
     * adding the layout again.
     */
    private ViewSmartMessageSearchContactBinding binding = null;

    /**
     * Built over showData, so clearing and refilling showData and then calling
     * notifyDataSetChanged is how the list is redrawn.
     */
    private SmartMessageSearchAdapter contactAdapter;//人员适配器

    /**
     * Holds the full user items from the last non-empty setUserData call. Filtering never removes
     * entries from it; only each item's lastOne flag is rewritten.
     */
    private List<MultiItemEntity> sourceData = new ArrayList<>();//原始数据
    /**
     * Rebuilt by each filter pass as spacer, title with count, matching users and spacer.
     */
    private List<MultiItemEntity> showData = new ArrayList<>();//展示数据

    /**
     * Compared with each user's account id in both isHasJudge methods; equals is called on the
     * user's id, so a user with a null account id would throw.
     */
    private String myAccountId;//登录的账号ID

    /**
     * -1 means neither toggle is active; tapping the active toggle again returns it to -1.
     */
    private int chooseZuZhiOrWaiXie = -1;//组织内：0；外协：1

    //筛选条件
    private List<String> corpsZuZhi = null;//单位类型：组织
    /**
     * With corpsZuZhi above, these lists hold the company ids chosen in the dialog. Null and empty
     * are treated alike everywhere, and a reset empties them in place rather than setting them to
     * null.
     */
    private List<String> corpsHuLian = null;//互联
    private List<String> corpsMyServe = null;//服务
    private List<String> corpsPingTai = null;//平台

    /**
     * Set by setUserData before any filtering, because showNoDateView uses it to decide whether a
     * no-result hint is shown at all.
     */
    private String searchContent;//当前查找的内容

    /**
     * A choice other than -1 can be passed in; initView reads it to paint the toggles and the
     * reset button, so the fields must be assigned before initView runs.
     */
    public SmartMessageSearchContactView(Context context, SmartSearchClickListener viewClickListener, String myAccountId, int chooseZuZhiOrWaiXie) {
        super(context);
        this.context = context;
        this.viewClickListener = viewClickListener;
        this.myAccountId = myAccountId;
        this.chooseZuZhiOrWaiXie = chooseZuZhiOrWaiXie;
        initView();
    }

    /**
     * Inflates the layout and wires the list, the adapter and all four filter controls, then
     * paints the toggles for the starting choice.
     */
    private void initView() {
        if (binding == null) {
            // Inflated with no parent and attachToRoot false, then added to this FrameLayout by
            // hand on the next line.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_smart_message_search_contact, null, false);
            this.addView(binding.getRoot());

            //列表触摸监听
            binding.rvList.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returns false so the RecyclerView still receives the touch and scrolls; the
                    // listener is only notified.
                    if (viewClickListener != null)
                        viewClickListener.onListMoveListener();
                    return false;
                }
            });

            //滚动监听
            binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When scrolling stops, canScrollVertically(-1) is true if content remains
                    // above, meaning the list is not at its top.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (viewClickListener != null) {
                            if (recyclerView.canScrollVertically(-1)) {
                                //未滚动到顶部
                                isScrollTop = false;
                                // The second argument is 2 when stopped away from the top, 1 when
                                // stopped at the top and 0 while moving; the first argument is
                                // always 1 here.
                                viewClickListener.recyclerViewOnScroll(1, 2);
                            } else {
                                //滚动到顶部
                                isScrollTop = true;
                                viewClickListener.recyclerViewOnScroll(1, 1);
                            }
                        }
                    } else {
                        // Covers every non-idle state, dragging and settling alike.
                        if (viewClickListener != null)
                            viewClickListener.recyclerViewOnScroll(1, 0);
                    }
                }

                // Only calls super; nothing else depends on scroll offsets.
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            // The third argument 1 is passed unchanged to the adapter.
            contactAdapter = new SmartMessageSearchAdapter(getContext(), showData, 1);
            //点击监听
            contactAdapter.setUserClickListener(new SmartMessageSearchAdapter.ViewUserClickListener() {
                @Override
                public void toPrivateConversationClick(EaseUserInfo easeUserInfo) {
                    // All three row clicks are forwarded unchanged to the outer listener.
                    if (viewClickListener != null)
                        viewClickListener.toPrivateConversationClick(easeUserInfo);
                }

                @Override
                public void toUserDetailClick(EaseUserInfo easeUserInfo) {
                    if (viewClickListener != null)
                        viewClickListener.toUserDetailClick(easeUserInfo);
                }

                @Override
                public void toTelClick(EaseUserInfo easeUserInfo) {
                    if (viewClickListener != null)
                        viewClickListener.toTelClick(easeUserInfo);
                }
            });
            // Without an item animator, the full notifyDataSetChanged rebuild after each filter
            // does not animate rows.
            binding.rvList.setItemAnimator(null);//item的刷新动画 设置为空
            binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvList.setAdapter(contactAdapter);

            //选择单位
            RxView.clicks(binding.layoutChooseCorp).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                // throttleFirst drops further taps within one second. The dialog receives the
                // current lists, so it can start from the earlier selection.
                @Override
                public void call(Void aVoid) {
                    new UserCorpsConditionDialog(context, R.style.dialog,
                            corpsZuZhi, corpsHuLian, corpsMyServe, corpsPingTai).setOnItemClickListener(new UserCorpsConditionDialog.OnCompanySelectedListener() {
                        @Override
                        public void onChoose(List<String> type1Corps, List<String> type2Corps, List<String> type3Corps, List<String> type4Corps) {
                            // The lists returned by the dialog replace the fields outright.
                            corpsZuZhi = type1Corps;
                            corpsHuLian = type2Corps;
                            corpsMyServe = type3Corps;
                            corpsPingTai = type4Corps;

                            // Counts all chosen ids across the four kinds. For example, 2
                            // organisation ids plus 1 in the second list gives 3, so the label
                            // reads "已选单位+3" in blue; 0 restores the grey default label.
                            int chooseCorpSum = (corpsZuZhi == null ? 0 : corpsZuZhi.size()) +
                                    (corpsHuLian == null ? 0 : corpsHuLian.size()) +
                                    (corpsMyServe == null ? 0 : corpsMyServe.size()) +
                                    (corpsPingTai == null ? 0 : corpsPingTai.size());

                            binding.tvCorpAll.setText(chooseCorpSum > 0 ? "已选单位+" + chooseCorpSum : "单位筛选");
                            binding.tvCorpAll.setTextColor(ContextCompat.getColor(context, chooseCorpSum > 0 ? R.color.color_3E7EFF : R.color.color_8F959E));
                            binding.imgJianTou.setImageResource(chooseCorpSum > 0 ? R.drawable.down_jian_tou_blue : R.drawable.down_jian_tou_more_user);
                            binding.layoutChooseCorp.setBackgroundResource(chooseCorpSum > 0 ? R.drawable.shape_solid_90_3e7eff_radius_4dp : R.drawable.shape_solid_f4f6f8_radius_4dp);

                            // Reset visibility is recomputed from the new lists before the data is
                            // refiltered.
                            setResetBtn();
                            //筛选数据
                            searchDataByCondition();
                        }
                    });
                }
            });

            //重置
            RxView.clicks(binding.layoutReSet).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // A tap does something only when some condition is actually set; otherwise no
                    // reset or refilter happens.
                    if ((corpsZuZhi != null && corpsZuZhi.size() != 0)
                            || (corpsHuLian != null && corpsHuLian.size() != 0)
                            || (corpsMyServe != null && corpsMyServe.size() != 0)
                            || (corpsPingTai != null && corpsPingTai.size() != 0)
                            || chooseZuZhiOrWaiXie != -1) {
                        // Conditions must be cleared first, so the following refilter takes the
                        // no-condition branch and shows all of sourceData.
                        reSetJianSuoCondition();
                        //重新筛选数据
                        searchDataByCondition();
                    }
                }
            });

            //选择组织内部
            RxView.clicks(binding.btnChooseZuZhi).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Tapping this toggle while it is active sets the choice back to -1; otherwise
                    // it becomes 0, replacing a 1 if one was set.
                    if (chooseZuZhiOrWaiXie == 0)
                        chooseZuZhiOrWaiXie = -1;
                    else
                        chooseZuZhiOrWaiXie = 0;

                    binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context, chooseZuZhiOrWaiXie == 0 ? R.color.color_3E7EFF : R.color.color_8F959E));
                    binding.btnChooseZuZhi.setBackgroundResource(chooseZuZhiOrWaiXie == 0 ? R.drawable.shape_solid_90_3e7eff_radius_4dp : R.drawable.shape_solid_f4f6f8_radius_4dp);
                    // The other toggle is always painted inactive, because at most one choice
                    // value holds at a time.
                    binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E));
                    binding.btnChooseWaiXie.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp);

                    setResetBtn();
                    //筛选数据
                    searchDataByCondition();
                }
            });

            //选择外协人员
            RxView.clicks(binding.btnChooseWaiXie).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Mirrors the other toggle with value 1: a second tap clears it, and any
                    // earlier 0 is replaced.
                    if (chooseZuZhiOrWaiXie == 1)
                        chooseZuZhiOrWaiXie = -1;
                    else
                        chooseZuZhiOrWaiXie = 1;

                    binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context, chooseZuZhiOrWaiXie == 1 ? R.color.color_3E7EFF : R.color.color_8F959E));
                    binding.btnChooseWaiXie.setBackgroundResource(chooseZuZhiOrWaiXie == 1 ? R.drawable.shape_solid_90_3e7eff_radius_4dp : R.drawable.shape_solid_f4f6f8_radius_4dp);
                    binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E));
                    binding.btnChooseZuZhi.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp);

                    setResetBtn();
                    //筛选数据
                    searchDataByCondition();
                }
            });

            //初始化组织/外协的状态
            binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context, chooseZuZhiOrWaiXie == 0 ? R.color.color_3E7EFF : R.color.color_8F959E));
            binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context, chooseZuZhiOrWaiXie == 1 ? R.color.color_3E7EFF : R.color.color_8F959E));
            // The starting paint uses the same colour and background rules as the toggle handlers,
            // so a choice passed to the constructor appears selected.
            binding.btnChooseZuZhi.setBackgroundResource(chooseZuZhiOrWaiXie == 0 ? R.drawable.shape_solid_90_3e7eff_radius_4dp : R.drawable.shape_solid_f4f6f8_radius_4dp);
            binding.btnChooseWaiXie.setBackgroundResource(chooseZuZhiOrWaiXie == 1 ? R.drawable.shape_solid_90_3e7eff_radius_4dp : R.drawable.shape_solid_f4f6f8_radius_4dp);

            //重置
            binding.layoutReSet.setVisibility(chooseZuZhiOrWaiXie == -1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 清空筛选条件
     */
    private void reSetJianSuoCondition() {
        // Empties whatever list objects are currently held instead of replacing them, and repaints
        // every control to its default look.
        chooseZuZhiOrWaiXie = -1;
        if (corpsZuZhi != null)
            corpsZuZhi.clear();
        if (corpsHuLian != null)
            corpsHuLian.clear();
        if (corpsMyServe != null)
            corpsMyServe.clear();
        if (corpsPingTai != null)
            corpsPingTai.clear();

        // Both toggles return to grey, matching chooseZuZhiOrWaiXie being -1.
        binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E));//组织内部
        binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E));//外协人员
        binding.btnChooseZuZhi.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp);
        binding.btnChooseWaiXie.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp);

        binding.tvCorpAll.setText("单位筛选");
        binding.tvCorpAll.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E));
        binding.layoutChooseCorp.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp);
        binding.imgJianTou.setImageResource(R.drawable.down_jian_tou_more_user);

        // Hidden directly here, since every condition is now empty; callers refilter afterwards.
        binding.layoutReSet.setVisibility(View.GONE);
    }

    /**
     * 判断是否需要展示重置按钮
     */
    private void setResetBtn() {
        //判断重置是否显示
        boolean isShow = chooseZuZhiOrWaiXie != -1;
        // The reset button is shown when a toggle is active or any of the four lists has at least
        // one id.
        if (corpsZuZhi != null && corpsZuZhi.size() > 0)
            isShow = true;
        if (corpsHuLian != null && corpsHuLian.size() > 0)
            isShow = true;
        if (corpsMyServe != null && corpsMyServe.size() > 0)
            isShow = true;
        if (corpsPingTai != null && corpsPingTai.size() > 0)
            isShow = true;

        // Only visibility changes here; filtering is left to the caller.
        binding.layoutReSet.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置默认数据
     */
    public void setUserData(List<MultiItemEntity> userData, String searchContent, SplitWithAnyCharacterBean splitWithAnyCharacter) {
        // Stored first, because both branches below end in showNoDateView or filtering, which read
        // it.
        this.searchContent = searchContent;

        // With an empty query, userData is ignored: both lists are cleared, the empty list is made
        // visible, the hint is hidden and the list is reported to be at its top.
        if (StringUtils.isEmpty(searchContent)) {
            if (binding.rvList.getVisibility() == View.GONE)
                binding.rvList.setVisibility(View.VISIBLE);
            if (binding.dataError.getRoot().getVisibility() == View.VISIBLE)
                binding.dataError.getRoot().setVisibility(View.GONE);

            sourceData.clear();
            showData.clear();
            contactAdapter.notifyDataSetChanged();
            isScrollTop = true;
            if (viewClickListener != null)
                viewClickListener.recyclerViewOnScroll(1, 1);
        } else {
            // A query with no results shows the hint. sourceData and showData keep their earlier
            // contents and the adapter is not notified, while showNoDateView hides the list.
            if (userData == null || userData.size() == 0) {
                showNoDateView(true);
                isScrollTop = true;
                if (viewClickListener != null)
                    viewClickListener.recyclerViewOnScroll(1, 1);
            } else {
                // Called before filtering so the list is visible; the filter pass may hide it
                // again if nothing matches.
                showNoDateView(false);

                sourceData.clear();
                // Copies the element references, so later changes to the caller's list do not
                // reach sourceData.
                sourceData.addAll(userData);

                //设置需要高亮的关键词
                contactAdapter.setKeyWords(splitWithAnyCharacter);

                //根据条件筛选数据
                searchDataByCondition();
            }
        }
    }

    /**
     * 根据条件筛选
     */
    private void searchDataByCondition() {
        // Every pass starts from an empty showData and reports the top position, and every branch
        // ends in the single notifyDataSetChanged below.
        showData.clear();
        isScrollTop = true;
        if (viewClickListener != null)
            viewClickListener.recyclerViewOnScroll(1, 1);

        if (sourceData.size() > 0) {
            // Runs only when no company list has ids and the choice is -1.
            if ((corpsZuZhi == null || corpsZuZhi.size() == 0)
                    && (corpsHuLian == null || corpsHuLian.size() == 0)
                    && (corpsMyServe == null || corpsMyServe.size() == 0)
                    && (corpsPingTai == null || corpsPingTai.size() == 0)
                    && chooseZuZhiOrWaiXie == -1) {
                //无条件筛选——展示全部数据
                showNoDateView(false);
                // Shown layout: a spacer, a title header with the item count, the contacts, then a
                // closing spacer.
                showData.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
                // The title count is the full source size. For example, 5 users produce 8 rows:
                // spacer, title(5), 5 users, spacer.
                AssistAsMultiItemEntity contactHint = new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_TITLE, "联系人", sourceData.size());
                showData.add(contactHint);
                // This branch casts every source item to EaseUserAsMultiItemEntity, then clears
                // all lastOne flags so that only the final user is marked last.
                for (MultiItemEntity temp : sourceData)
                    ((EaseUserAsMultiItemEntity) temp).setLastOne(false);
                ((EaseUserAsMultiItemEntity) sourceData.get(sourceData.size() - 1)).setLastOne(true);
                // Adds the same item objects, so flags set on them in sourceData are what the
                // adapter sees.
                showData.addAll(sourceData);
                showData.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
            } else {
                //有条件筛选
                screenInSourceDataByCondition();
            }
        } else {
            // No source items at all always leads to the hint, or to the bare empty view when the
            // query is empty.
            showNoDateView(true);
        }

        // Refreshes the adapter after whichever branch ran, including the empty ones.
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * 从原始数据中按照条件筛选
     */
    private void screenInSourceDataByCondition() {
        // Collects the matches separately, so the title count and last-item flag cover only users
        // that passed.
        List<MultiItemEntity> items = new ArrayList<>();
        if (sourceData.size() > 0) {
            // The lastOne flag is cleared on every item before filtering, so a flag left from an
            // earlier pass cannot mark a non-final row.
            for (MultiItemEntity temp : sourceData) {
                ((EaseUserAsMultiItemEntity) temp).setLastOne(false);
                // Only user items are filtered and shown; other item types in sourceData are
                // dropped here.
                if (temp.getItemType() == SmartMessageSearchAdapter.TYPE_LEVEL_USER) {
                    boolean isHas = false;

                    // Without company ids, only the toggle choice decides. Once any list has ids,
                    // isHasJudgeByCorpIds decides, and that method also applies the choice inside
                    // each section.
                    if (((corpsZuZhi == null || corpsZuZhi.size() == 0)
                            && (corpsHuLian == null || corpsHuLian.size() == 0)
                            && (corpsMyServe == null || corpsMyServe.size() == 0)
                            && (corpsPingTai == null || corpsPingTai.size() == 0))) {
                        //条件判断——组织内部/外协人员判断
                        isHas = isHasJudgeByZuZhiOrWaiBu(((EaseUserAsMultiItemEntity) temp).getEaseUserInfo());
                    } else {
                        //条件判断——包含单位判断
                        isHas = isHasJudgeByCorpIds(((EaseUserAsMultiItemEntity) temp).getEaseUserInfo());
                    }

                    if (isHas)
                        items.add(temp);
                }
            }
        }

        // Same row layout as the unfiltered case. For example, 7 source users with 3 matches give
        // spacer, title(3), 3 users, spacer.
        if (items.size() > 0) {
            showNoDateView(false);
            showData.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
            AssistAsMultiItemEntity contactHint = new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_TITLE, "联系人", items.size());
            showData.add(contactHint);
            ((EaseUserAsMultiItemEntity) items.get(items.size() - 1)).setLastOne(true);
            showData.addAll(items);
            showData.add(new AssistAsMultiItemEntity(SmartMessageSearchAdapter.TYPE_LEVEL_EMPTY));
        } else {
            // Nothing matched, so the hint uses the filtered wording because conditions are set.
            showNoDateView(true);
        }
    }

    /**
     * 是否符合联系人的条件——仅针对单位，任一类单位满足条件即符合
     */
    private boolean isHasJudgeByCorpIds(EaseUserInfo easeUserInfo) {
        // Checks the sections in turn and returns true at the first one that matches and fits the
        // toggle choice. A section is skipped when its list is null or empty, and a match that the
        // choice rejects falls through to the later sections.
        boolean isHasOfOne;
        //组织
        isHasOfOne = false;
        // First section: the user's company memberships against the organisation ids; a match
        // passes unless the choice is 1.
        if (corpsZuZhi != null && corpsZuZhi.size() > 0) {
            ////第一个条件——组织
            ////注意：用户是否存在于企业的其它部门中判断——暂时用户是否存在于该企业的企业信息中判断
            if (easeUserInfo.getCompanyUsers() != null && easeUserInfo.getCompanyUsers().size() > 0) {
                for (UserInCompanyInfo temp : easeUserInfo.getCompanyUsers()) {
                    if (corpsZuZhi.contains(temp.getCompanyId())) {
                        isHasOfOne = true;
                        break;
                    }
                }
            }
            if (isHasOfOne) {
                //单位在组织中的所有人，针对外协时不符合
                if (chooseZuZhiOrWaiXie != 1)
                    return true;
            }
        }

        //我服务
        isHasOfOne = false;
        // Second section: the same organisation ids against the user's getServeMyCorpList; a match
        // passes unless the choice is 0. With choice 1, a user matched only by memberships above
        // can still pass here.
        if (corpsZuZhi != null && corpsZuZhi.size() > 0) {
            if (easeUserInfo.getServeMyCorpList() != null && easeUserInfo.getServeMyCorpList().size() > 0) {
                for (UserInCompanyInfo temp : easeUserInfo.getServeMyCorpList()) {
                    if (corpsZuZhi.contains(temp.getCompanyId())) {
                        isHasOfOne = true;
                        break;
                    }
                }
            }
            if (isHasOfOne) {
                //外部
                if (chooseZuZhiOrWaiXie != 0)
                    return true;
            }
        }

        //互联
        isHasOfOne = false;
        // For this and the remaining sections, a match passes with any user when the choice is -1,
        // only non-self users when it is 1, and only the logged-in account itself when it is 0.
        if (corpsHuLian != null && corpsHuLian.size() > 0) {
            if (easeUserInfo.getHuLianCorpList() != null && easeUserInfo.getHuLianCorpList().size() > 0) {
                for (UserInCompanyInfo temp : easeUserInfo.getHuLianCorpList()) {
                    if (corpsHuLian.contains(temp.getCompanyId())) {
                        isHasOfOne = true;
                        break;
                    }
                }
            }
            if (isHasOfOne) {
                // equals is called on the user's account id, so that id must not be null.
                if (chooseZuZhiOrWaiXie == 1) {
                    //外协人员
                    if (!easeUserInfo.getAccountId().equals(myAccountId))
                        return true;
                } else if (chooseZuZhiOrWaiXie == 0) {
                    //组织内
                    if (easeUserInfo.getAccountId().equals(myAccountId))
                        return true;
                } else {
                    return true;
                }
            }
        }

        //我的服务
        isHasOfOne = false;
        // Same rule as the previous section, applied to getMyServeCorpList and corpsMyServe.
        if (corpsMyServe != null && corpsMyServe.size() > 0) {
            if (easeUserInfo.getMyServeCorpList() != null && easeUserInfo.getMyServeCorpList().size() > 0) {
                for (UserInCompanyInfo temp : easeUserInfo.getMyServeCorpList()) {
                    if (corpsMyServe.contains(temp.getCompanyId())) {
                        isHasOfOne = true;
                        break;
                    }
                }
            }
            if (isHasOfOne) {
                if (chooseZuZhiOrWaiXie == 1) {
                    //外协人员
                    if (!easeUserInfo.getAccountId().equals(myAccountId))
                        return true;
                } else if (chooseZuZhiOrWaiXie == 0) {
                    //组织内
                    if (easeUserInfo.getAccountId().equals(myAccountId))
                        return true;
                } else {
                    return true;
                }
            }
        }

        //我平台
        isHasOfOne = false;
        // Same rule again, applied to getMyPinTaiCorpList and corpsPingTai.
        if (corpsPingTai != null && corpsPingTai.size() > 0) {
            if (easeUserInfo.getMyPinTaiCorpList() != null && easeUserInfo.getMyPinTaiCorpList().size() > 0) {
                for (UserInCompanyInfo temp : easeUserInfo.getMyPinTaiCorpList()) {
                    if (corpsPingTai.contains(temp.getCompanyId())) {
                        isHasOfOne = true;
                        break;
                    }
                }
            }
            if (isHasOfOne) {
                if (chooseZuZhiOrWaiXie == 1) {
                    //外协人员
                    if (!easeUserInfo.getAccountId().equals(myAccountId))
                        return true;
                } else if (chooseZuZhiOrWaiXie == 0) {
                    //组织内
                    if (easeUserInfo.getAccountId().equals(myAccountId))
                        return true;
                } else {
                    return true;
                }
            }
        }

        // Reached when no section both matched and fit the choice.
        return false;
    }

    /**
     * 是否符合联系人的条件——仅针对组织内外部条件
     */
    private boolean isHasJudgeByZuZhiOrWaiBu(EaseUserInfo easeUserInfo) {
        // With no choice set, every user passes; this happens when no condition at all is set.
        if (chooseZuZhiOrWaiXie == -1)
            return true;
        // Choice 0 accepts the logged-in account itself or any user whose isZuZhiUser is true.
        if (chooseZuZhiOrWaiXie == 0) {
            if (easeUserInfo.getAccountId().equals(myAccountId))
                return true;
            else if (easeUserInfo.isZuZhiUser())
                return true;
        }
        if (chooseZuZhiOrWaiXie == 1) {
            // Choice 1 rejects the logged-in account before checking hasWaiBuCorps, so the user
            // never appears in this filter.
            if (easeUserInfo.getAccountId().equals(myAccountId))
                return false;
            else if (easeUserInfo.hasWaiBuCorps())
                return true;
        }

        // Also reached when choice 0 or 1 finds no match.
        return false;
    }

    /**
     * 是否处于顶部
     */
    public boolean isScrollTop() {
        // Reflects the last idle-scroll report, rebuild or setChildListToTop call, whichever came
        // last.
        return isScrollTop;
    }

    /**
     * 列表回到顶部
     */
    public void setChildListToTop() {
        // Smooth-scrolls to position 0; the cast relies on initView having set a
        // LinearLayoutManager.
        RecyclerViewTopSmoothScroller mLinearSmoothScroller = new RecyclerViewTopSmoothScroller(getContext());
        mLinearSmoothScroller.setTargetPosition(0);
        ((LinearLayoutManager) binding.rvList.getLayoutManager()).startSmoothScroll(mLinearSmoothScroller);
        // Set at once, before the animation ends; the idle scroll callback reports the final state
        // again.
        isScrollTop = true;
    }

    /**
     * 展示无数据
     */
    private void showNoDateView(boolean isNoDate) {
        // Toggles visibility only when it differs, and rewrites the hint text on each call that
        // shows it.
        if (isNoDate) {
            // An empty or null query shows neither the list nor the hint, leaving the area blank.
            if (searchContent == null || searchContent.length() == 0) {
                //无搜索内容时不展示无数据提示
                if (binding.dataError.getRoot().getVisibility() == View.VISIBLE)
                    binding.dataError.getRoot().setVisibility(View.GONE);
                if (binding.rvList.getVisibility() == View.VISIBLE)
                    binding.rvList.setVisibility(View.GONE);
            } else {
                // The query is HTML-encoded before it goes into the markup, so characters such as
                // < in the search text are shown as typed instead of being read as tags.
                String noFindDateHint = "抱歉，没有找到 “<font color='#3E7EFF'>" + TextUtils.htmlEncode(searchContent) + "</font>” 相关的结果";
                // The same condition test as searchDataByCondition picks the wording: the default
                // text with no conditions, or the filter-specific text otherwise.
                if ((corpsZuZhi == null || corpsZuZhi.size() == 0)
                        && (corpsHuLian == null || corpsHuLian.size() == 0)
                        && (corpsMyServe == null || corpsMyServe.size() == 0)
                        && (corpsPingTai == null || corpsPingTai.size() == 0)
                        && chooseZuZhiOrWaiXie == -1) {
                    //无条件筛选
                } else {
                    noFindDateHint = "该筛选条件下，未找到 “<font color='#3E7EFF'>" + TextUtils.htmlEncode(searchContent) + "</font>” 的结果";
                }
                binding.dataError.tvNoSearchData.setText(Html.fromHtml(noFindDateHint));
                // noDataLayout is made visible together with the root, and only when the root was
                // hidden.
                if (binding.dataError.getRoot().getVisibility() == View.GONE) {
                    binding.dataError.noDataLayout.setVisibility(View.VISIBLE);
                    binding.dataError.getRoot().setVisibility(View.VISIBLE);
                }
                if (binding.rvList.getVisibility() == View.VISIBLE)
                    binding.rvList.setVisibility(View.GONE);
            }
        } else {
            // Showing results brings the list back and hides the hint if it was shown.
            if (binding.rvList.getVisibility() == View.GONE)
                binding.rvList.setVisibility(View.VISIBLE);
            if (binding.dataError.getRoot().getVisibility() == View.VISIBLE)
                binding.dataError.getRoot().setVisibility(View.GONE);
        }
    }
}

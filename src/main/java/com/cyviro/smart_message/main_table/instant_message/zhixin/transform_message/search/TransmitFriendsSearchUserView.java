/*
 * Shows contact search results for picking contacts, and filters them by chosen unit lists and an
 * inside/outside toggle. The host passes matches to setUserData, which keeps them in sourceData.
 * searchDataByCondition then rebuilds showData, the row list given to TransmitSearchAdapter, from
 * sourceData under the current filter fields, and notifies the adapter. Filter clicks change the
 * shared filter fields, refresh the reset button through setResetBtn and run the same rebuild
 * again. Row clicks, touches and scroll states are relayed to the TransmitSearchClickListener, and
 * the scroll state is also kept in isScrollTop for the host to read.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.search;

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

import cache.PrefManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ViewSmartMessageSearchContactBinding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.UserCorpsConditionDialog;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AssistAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.EaseUserAsMultiItemEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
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
 * Built in code through its one constructor; the filter fields declared further down live as long
 * as the view, are replaced by the unit dialog and are cleared only through the reset button.
 */
public class TransmitFriendsSearchUserView extends FrameLayout {

    private ViewSmartMessageSearchContactBinding binding = null;//VIEW
    private Context context;//上下文
    private TransmitSearchClickListener transmitSearchClickListener = null;//监听
    /**
     * Read once in the constructor; the inside/outside checks compare each user's account id with
     * it to tell the current user apart from others.
     */
    private String myAccountId;//我的ACCOUNTID
    /**
     * Set to false only when scrolling stops away from the top; every list rebuild, every empty
     * search and setChildListToTop set it back to true.
     */
    private boolean isScrollTop = true;//recyclerview 是否到顶部
    /**
     * Unfiltered users from the last non-empty setUserData call; filtering never removes anything
     * from it, so loosening a filter can bring rows back.
     */
    private List<MultiItemEntity> sourceData = new ArrayList<>();//用户列表数据源
    /**
     * The row list handed to the adapter at construction; it is cleared and refilled in place, so
     * the adapter has to be notified after each change.
     */
    private List<MultiItemEntity> showData = new ArrayList<>();//用户展示数据源
    private TransmitSearchAdapter contactAdapter;//用户列表适配器
    private boolean isRadio;//单选还是多选
    private String searchContent;//搜索内容

    /**
     * judgeIds, allPeopleIds and historyList go only to the adapter and are not read here; isRadio
     * and the listener are stored before initData, which passes isRadio on and wires callbacks
     * that read the listener.
     */
    public TransmitFriendsSearchUserView(Context context, ArrayList<String> judgeIds, ArrayList<String>
            allPeopleIds, ArrayList<ChoosedInfoEntity> historyList, boolean isRadio, TransmitSearchClickListener
                                                 transmitSearchClickListener) {
        super(context);
        this.context = context;
        this.isRadio = isRadio;
        this.transmitSearchClickListener = transmitSearchClickListener;
        myAccountId = PrefManager.getUserMessage().getId();

        if (binding == null) {
            // Inflated with no parent and attachToRoot false, so addView is what makes the layout
            // root a child of this FrameLayout.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_smart_message_search_contact, null, false);
            addView(binding.getRoot());
            initData(judgeIds, allPeopleIds, historyList);
        }
    }

    /**
     * Runs once from the constructor: it wires the list listeners, builds the adapter over
     * showData and subscribes the four filter buttons, so contactAdapter is non-null from then on.
     */
    private void initData(ArrayList<String> judgeIds, ArrayList<String> allPeopleIds, ArrayList<ChoosedInfoEntity>
            historyList) {

        // Returning false lets the RecyclerView still handle the event, and the host is told of
        // every touch, not only of scrolls.
        binding.rvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (transmitSearchClickListener != null) {
                    transmitSearchClickListener.onListMoveListener();
                }
                return false;
            }
        });

        // The second argument of recyclerViewOnScroll carries the state: 0 while dragging or
        // settling, 1 when idle at the top, 2 when idle below it. isScrollTop is updated only when
        // a listener is set.
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (transmitSearchClickListener != null) {
                        if (recyclerView.canScrollVertically(-1)) {//能向上滑动
                            isScrollTop = false;
                            transmitSearchClickListener.recyclerViewOnScroll(1, 2);//不在顶部
                        } else {//不能向上滑动，处于顶部
                            isScrollTop = true;
                            transmitSearchClickListener.recyclerViewOnScroll(1, 1);//在顶部
                        }
                    }
                } else {
                    if (transmitSearchClickListener != null) {
                        transmitSearchClickListener.recyclerViewOnScroll(1, 0);//正在滚动时
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The adapter receives the same showData object that the filters later refill, with 1 as
        // its third argument and the selection data from the constructor.
        contactAdapter = new TransmitSearchAdapter(context, showData, 1, judgeIds, allPeopleIds, historyList, isRadio);
        // With no item animator, the notifyItemChanged call in refreshViewWhenChooseUser redraws
        // the row without a change animation.
        binding.rvList.setItemAnimator(null);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(contactAdapter);


        // Each adapter callback is forwarded unchanged when a listener is set and dropped
        // otherwise.
        contactAdapter.setUserClickListener(new TransmitSearchAdapter.ViewUserClickListener() {
            @Override
            public void toSignalUserChoose(String chooseAccountId, String corpId) {
                if (transmitSearchClickListener != null) {
                    transmitSearchClickListener.toSignalUserChoose(chooseAccountId, corpId);
                }
            }

            @Override
            public void toMoreUserChoose(String chooseAccountId) {
                if (transmitSearchClickListener != null) {
                    transmitSearchClickListener.toMoreUserChoose(chooseAccountId);
                }

            }

            @Override
            public void toUserDetailClick(EaseUserInfo userInfo) {
                if (transmitSearchClickListener != null) {
                    transmitSearchClickListener.toUserDetailClick(userInfo);
                }
            }

            @Override
            public void toTelClick(EaseUserInfo userInfo) {
                if (transmitSearchClickListener != null) {
                    transmitSearchClickListener.toTelClick(userInfo);
                }
            }

        });

        //选择单位
        RxView.clicks(binding.layoutChooseCorp)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // throttleFirst keeps only the first click in each one-second window, so a
                        // double tap opens a single dialog. The dialog receives the four current
                        // lists, which are null until a first choice is made.
                        new UserCorpsConditionDialog(context, R.style.dialog, corpsZuZhi, corpsHuLian, corpsMyServe, corpsPingTai)
                                .setOnItemClickListener(new UserCorpsConditionDialog.OnCompanySelectedListener() {
                                    @Override
                                    public void onChoose(List<String> corps_zuzhi, List<String>
                                            corps_huLian, List<String> corps_myServe, List<String> corps_pingTai) {
                                        // The chosen lists replace the fields, so later filtering
                                        // and reset work on the lists the dialog returned.
                                        corpsZuZhi = corps_zuzhi;
                                        corpsHuLian = corps_huLian;
                                        corpsMyServe = corps_myServe;
                                        corpsPingTai = corps_pingTai;

                                        // Null lists count as zero. For example, two organization
                                        // units plus one platform unit give 3, so the label reads
                                        // 已选单位+3 in the highlight colour with the blue arrow.
                                        int count = (corpsZuZhi == null ? 0 : corpsZuZhi.size())
                                                + (corpsHuLian == null ? 0 : corpsHuLian.size())
                                                + (corpsMyServe == null ? 0 : corpsMyServe.size())
                                                + (corpsPingTai == null ? 0 : corpsPingTai.size());
                                        binding.tvCorpAll.setText(count > 0 ? "已选单位+" + count : "单位筛选");
                                        binding.tvCorpAll.setTextColor(ContextCompat.getColor(context, count > 0 ?
                                                R.color.color_3E7EFF : R.color.color_8F959E));
                                        binding.imgJianTou.setImageResource(count > 0 ? R.drawable
                                                .down_jian_tou_blue : R.drawable.down_jian_tou_more_user);

                                        // The reset button is refreshed before filtering, so it
                                        // matches the new lists even when the rebuild finds
                                        // nothing.
                                        setResetBtn();
                                        searchDataByCondition();
                                    }
                                });
                    }
                });

        //重置
        RxView.clicks(binding.layoutReSet)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // When every list is empty and no inside/outside choice is set, there is
                        // nothing to clear, so the click returns without rebuilding.
                        if ((corpsZuZhi == null || corpsZuZhi.size() == 0) && (corpsHuLian == null || corpsHuLian
                                .size() == 0)
                                && (corpsMyServe == null || corpsMyServe.size() == 0) && (corpsPingTai == null ||
                                corpsPingTai.size() == 0) && (chooseZuZhiOrWaiXie == -1)) {
                            return;
                        }
                        // Conditions are cleared first, so the rebuild that follows applies none
                        // and shows all source users.
                        reSetJianSuoCondition();
                        searchDataByCondition();
                    }
                });

        //按照组织内
        RxView.clicks(binding.btnChooseZuZhi)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A second tap on the active button clears the choice. Otherwise the value
                        // becomes 0, which also replaces an earlier choice of 1.
                        if (chooseZuZhiOrWaiXie == 0) {//取消选中
                            chooseZuZhiOrWaiXie = -1;
                        } else {
                            chooseZuZhiOrWaiXie = 0;
                        }
                        // At most one of the two buttons is active, so the other one is always set
                        // to grey.
                        binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context, chooseZuZhiOrWaiXie == 0
                                ? R.color.color_3E7EFF : R.color.color_8F959E));
                        binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E));

                        setResetBtn();
                        searchDataByCondition();
                    }
                });

        //按照外部
        RxView.clicks(binding.btnChooseWaiXie)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Works like the inside button, but with the value 1.
                        if (chooseZuZhiOrWaiXie == 1) {//取消选中
                            chooseZuZhiOrWaiXie = -1;
                        } else {
                            chooseZuZhiOrWaiXie = 1;
                        }
                        binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context, chooseZuZhiOrWaiXie == 1
                                ? R.color.color_3E7EFF : R.color.color_8F959E));
                        binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E));

                        setResetBtn();
                        searchDataByCondition();
                    }
                });
    }

    /**
     * 重置筛选条件
     */
    private void reSetJianSuoCondition() {
        // The lists are cleared in place rather than set to null, so the fields keep the list
        // objects the dialog last returned.
        chooseZuZhiOrWaiXie = -1;//初始化

        if (corpsZuZhi != null) {
            corpsZuZhi.clear();
        }
        if (corpsHuLian != null) {
            corpsHuLian.clear();
        }
        if (corpsMyServe != null) {
            corpsMyServe.clear();
        }
        if (corpsPingTai != null) {
            corpsPingTai.clear();
        }

        //筛选条件，数据复位
        binding.btnChooseZuZhi.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E));
        binding.btnChooseWaiXie.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E));
        binding.tvCorpAll.setText("单位筛选");
        binding.tvCorpAll.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E));
        binding.imgJianTou.setImageResource(R.drawable.down_jian_tou_more_user);
        // Hidden directly because every condition is now empty, which is the same result
        // setResetBtn would give.
        binding.layoutReSet.setVisibility(View.GONE);
    }

    //设置重置按钮的显示隐藏状态
    private void setResetBtn() {
        // Shown when any condition is active; this is the reverse of the early-return test on the
        // reset click.
        boolean isShowReSetBtn = false;
        if (chooseZuZhiOrWaiXie != -1) {//选了 组织 或 外协
            isShowReSetBtn = true;
        } else if ((corpsZuZhi != null && corpsZuZhi.size() > 0)
                || (corpsHuLian != null && corpsHuLian.size() > 0)
                || (corpsMyServe != null && corpsMyServe.size() > 0)
                || (corpsPingTai != null && corpsPingTai.size() > 0)) {//选了单位
            isShowReSetBtn = true;
        }

        binding.layoutReSet.setVisibility(isShowReSetBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * Read on its own in isHasJudgeByZuZhiOrWaiBu and, when units are chosen, inside each group
     * check of isHasJudgeByCorpIds.
     */
    private int chooseZuZhiOrWaiXie = -1;//-1 未选，0 组织内，1 外部
    /**
     * The four unit lists hold company ids that are matched against the user's company lists; null
     * and empty both mean no condition.
     */
    private List<String> corpsZuZhi = null;//组织内
    private List<String> corpsHuLian = null;//互联单位
    private List<String> corpsMyServe = null;//我服务的
    private List<String> corpsPingTai = null;//平台内

    /**
     * 搜索联系人
     *
     * @param saveData      源数据
     * @param searchContent 搜索内容
     */
    public void setUserData(List<MultiItemEntity> saveData, String searchContent, SplitWithAnyCharacterBean
            splitWithAnyCharacterBean) {
        // Stored first because showNoDateView builds its message from it.
        this.searchContent = searchContent;

        // An empty keyword shows an empty list instead of the no-result view and reports the top
        // to the host; no rebuild runs.
        if (StringUtils.isEmpty(searchContent)) {//搜索框搜索内容为空时，隐藏暗提示的搜索结果布局，清空所有数据
            if (binding.rvList.getVisibility() == View.GONE) {
                binding.rvList.setVisibility(View.VISIBLE);
            }
            if (binding.dataError.getRoot().getVisibility() == View.VISIBLE) {
                binding.dataError.getRoot().setVisibility(View.GONE);
            }

            sourceData.clear();
            showData.clear();
            contactAdapter.notifyDataSetChanged();
            isScrollTop = true;
            if (null != transmitSearchClickListener) {
                transmitSearchClickListener.recyclerViewOnScroll(1, 1);
            }

            return;
        }

        // With a keyword but no matches, sourceData and showData keep their earlier contents; only
        // the list is hidden behind the no-result view.
        if (saveData == null || saveData.size() == 0) {//搜索框不为空时，显示暗提示无搜索结果布局
            //无搜索结果数据
            showNoDateView(true);
            isScrollTop = true;
            if (null != transmitSearchClickListener) {
                transmitSearchClickListener.recyclerViewOnScroll(1, 1);
            }

            return;
        }

        showNoDateView(false);//隐藏暗提示

        // The source is replaced, not merged, and the adapter receives the split keyword before
        // the rebuild notifies it.
        sourceData.clear();
        sourceData.addAll(saveData);
        contactAdapter.setKeyWords(splitWithAnyCharacterBean);
        searchDataByCondition();
    }

    /**
     * 根据各种筛选条件筛选数据源
     */
    private void searchDataByCondition() {
        // Every rebuild starts from an empty showData and tells the host the list is at the top.
        showData.clear();//清空所有已展示的数据
        isScrollTop = true;
        if (null != transmitSearchClickListener) {
            transmitSearchClickListener.recyclerViewOnScroll(1, 1);
        }
        /*****************************************有数据源的情况下*****************************************/
        if (sourceData.size() > 0) {
            //调用新的筛选条件进行组合筛选
            if ((corpsZuZhi != null && corpsZuZhi.size() != 0) || (corpsHuLian != null && corpsHuLian.size() != 0) ||
                    (corpsMyServe != null && corpsMyServe.size() != 0)
                    || (corpsPingTai != null && corpsPingTai.size() != 0) || chooseZuZhiOrWaiXie != -1) {
                // The conditions are applied there; that method appends the kept rows to showData
                // or shows the no-result view.
                screenInSourceDataByCondition();//对源数据根据条件进行筛选
            } else {//没任何筛选条件的情况下
                showNoDateView(false);
                // The rows are a spacer, a "联系人" header carrying the count, the users, and a
                // closing spacer. For 3 users, showData holds 6 items.
                showData.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_EMPTY));
                //添加[联系人]item
                AssistAsMultiItemEntity structItem = new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_TITLE, "联系人", sourceData.size());
                showData.add(structItem);
                // Every flag is cleared first because an earlier filtered run may have marked a
                // different user as last. This loop and the next line cast every entry, so
                // sourceData must hold only EaseUserAsMultiItemEntity.
                for (MultiItemEntity item : sourceData) {
                    ((EaseUserAsMultiItemEntity) item).setLastOne(false);
                }
                //标记最后一个用户item
                ((EaseUserAsMultiItemEntity) sourceData.get(sourceData.size() - 1)).setLastOne(true);

                showData.addAll(sourceData);
                showData.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_EMPTY));
            }

        }
        /*****************************************无数据源的情况下*****************************************/
        else {
            // Reached before any search has stored matches, or after an empty keyword cleared
            // them. For example, a filter clicked before searching; with an empty keyword,
            // showNoDateView then hides both views.
            showNoDateView(true);
        }

        // A single notify after all changes covers both branches and the screening path.
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * 对源数据根据条件进行筛选
     */
    private void screenInSourceDataByCondition() {
        // Kept users are collected in a separate list, so the title count and the last-one flag
        // apply to the result alone.
        List<MultiItemEntity> screenSourceData = new ArrayList<>();

        //对源数据根据条件进行筛选
        if (sourceData.size() > 0) {
            for (MultiItemEntity unScreenData : sourceData) {
                EaseUserAsMultiItemEntity structUser = ((EaseUserAsMultiItemEntity) unScreenData);
                // Cleared on every source user, so only the last kept user ends up flagged.
                structUser.setLastOne(false);

                // Only user rows can be kept; the cast above runs first, so every entry
                // in sourceData must be an EaseUserAsMultiItemEntity whatever its type.
                if (unScreenData.getItemType() == TransmitSearchAdapter.TYPE_LEVEL_USER) {
                    //无单位筛选，只筛选组织，外部
                    if (corpsZuZhi == null || corpsZuZhi.size() == 0) {
                        if (corpsHuLian == null || corpsHuLian.size() == 0) {
                            if (corpsMyServe == null || corpsMyServe.size() == 0) {
                                if (corpsPingTai == null || corpsPingTai.size() == 0) {
                                    // With all four unit lists empty, only the inside/outside rule
                                    // decides, and continue skips the unit check.
                                    if (isHasJudgeByZuZhiOrWaiBu(structUser.getEaseUserInfo())) {
                                        screenSourceData.add(unScreenData);
                                    }
                                    continue;
                                }
                            }
                        }
                    }

                    //有单位筛选
                    if (isHasJudgeByCorpIds(structUser.getEaseUserInfo())) {
                        // Reached only when some unit list is non-empty. Then isHasJudgeByCorpIds
                        // alone decides, with the toggle applied inside its groups, and
                        // isHasJudgeByZuZhiOrWaiBu is not used.
                        screenSourceData.add(unScreenData);
                    }
                }
            }
        }

        //筛选结果展示
        if (screenSourceData.size() > 0) {
            // For example, two kept users give five rows: a spacer, the title with count 2, the
            // two users and a closing spacer.
            showNoDateView(false);
            showData.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_EMPTY));
            //添加[联系人]item
            AssistAsMultiItemEntity structItem = new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_TITLE, "联系人", screenSourceData.size());
            showData.add(structItem);
            //标记最后一个用户item
            ((EaseUserAsMultiItemEntity) screenSourceData.get(screenSourceData.size() - 1)).setLastOne(true);

            showData.addAll(screenSourceData);
            showData.add(new AssistAsMultiItemEntity(TransmitSearchAdapter.TYPE_LEVEL_EMPTY));
        } else {
            // showData stays empty here because the caller cleared it before screening.
            showNoDateView(true);
        }

    }

    //是否满足多个单位筛选条件
    private boolean isHasJudgeByCorpIds(EaseUserInfo userInfo) {
        // The groups are checked in a fixed order, and the first one that passes returns true; if
        // none passes, the method returns false.
        boolean isHasJudge = false;

        //组织内人员的筛选条件处理
        if (corpsZuZhi != null && corpsZuZhi.size() > 0) {
            //同时筛选[组织筛选]中的内部内部单位和外部单位的配置，且用户userInfo的corpList不为空时
            boolean findZuZhiCorp = false;
            // A null or empty company list leaves the flag false, so this group cannot pass.
            if (userInfo.getCompanyUsers() != null && userInfo.getCompanyUsers().size() > 0) {
                for (UserInCompanyInfo corpInfo : userInfo.getCompanyUsers()) {
                    if (corpsZuZhi.contains(corpInfo.getCompanyId())) {
                        findZuZhiCorp = true;
                        break;
                    }
                }
            }

            // Passes for toggle -1 or 0. For example, with corpsZuZhi [A], the user in A and the
            // toggle at 1, this group fails, but the serve-my-corp check below may still accept
            // the user.
            if (findZuZhiCorp) {
                //选[内部]，当前用户为[外部]，不符合条件
                //选[外部]，当前用户为[内部]，不符合条件
                //外外或内内情况下，才算符合条件
                if (chooseZuZhiOrWaiXie != 1) {
                    return true;
                }
            }
        }

        // The same organization ids are tried again against the user's serve-my-corp list; that
        // match is blocked only by the inside toggle (0).
        boolean isFindServeMyCorp = false;//我服务的单位--- 组织内
        //组织内人员的筛选条件处理
        if (corpsZuZhi != null && corpsZuZhi.size() > 0) {
            //同时筛选[组织筛选]中的内部内部单位和外部单位的配置，且用户userInfo的corpList不为空时
            if (userInfo.getServeMyCorpList() != null && userInfo.getServeMyCorpList().size() > 0) {
                for (UserInCompanyInfo corpInfo : userInfo.getServeMyCorpList()) {
                    if (corpsZuZhi.contains(corpInfo.getCompanyId())) {
                        isFindServeMyCorp = true;
                        break;
                    }
                }
            }

            if (isFindServeMyCorp) {
                //选[内部]，当前用户为[外部]，不符合条件
                //选[外部]，当前用户为[内部]，不符合条件
                //外外或内内情况下，才算符合条件
                if (chooseZuZhiOrWaiXie != 0) {
                    return true;
                }
            }
        }

        boolean isFindHuLianCorp = false;//互联单位
        //互联单位
        if (corpsHuLian != null && corpsHuLian.size() > 0) {
            if (userInfo.getHuLianCorpList() != null && userInfo.getHuLianCorpList().size() > 0) {
                for (UserInCompanyInfo corpInfo : userInfo.getHuLianCorpList()) {
                    if (corpsHuLian.contains(corpInfo.getCompanyId())) {
                        isFindHuLianCorp = true;
                        break;
                    }
                }
            }

            // For the interconnected, my-serve and platform groups, the toggle compares accounts:
            // outside needs a user other than me, inside needs me, and no toggle accepts any
            // match. For example, with toggle 0 and another user's match, this group does not
            // return and later groups are still tried.
            if (isFindHuLianCorp) {
                if (chooseZuZhiOrWaiXie == 1) {//选了[外部]
                    if (!userInfo.getAccountId().equals(myAccountId)) {
                        return true;
                    }
                } else if (chooseZuZhiOrWaiXie == 0) {//选了[内部]
                    if (userInfo.getAccountId().equals(myAccountId)) {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }

        // Same rule as the interconnected group, applied to the user's my-serve list.
        boolean isFindMyServeCorp = false;//我服务的单位
        //我服务的单位
        if (corpsMyServe != null && corpsMyServe.size() > 0) {
            if (userInfo.getMyServeCorpList() != null && userInfo.getMyServeCorpList().size() > 0) {
                for (UserInCompanyInfo corpInfo : userInfo.getMyServeCorpList()) {
                    if (corpsMyServe.contains(corpInfo.getCompanyId())) {
                        isFindMyServeCorp = true;
                        break;
                    }
                }
            }

            if (isFindMyServeCorp) {
                if (chooseZuZhiOrWaiXie == 1) {//选了[外部]
                    if (!userInfo.getAccountId().equals(myAccountId)) {
                        return true;
                    }
                } else if (chooseZuZhiOrWaiXie == 0) {//选了[内部]
                    if (userInfo.getAccountId().equals(myAccountId)) {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }

        boolean isFindPingTaiCorp = false;//平台内的单位
        //平台内的单位
        if (corpsPingTai != null && corpsPingTai.size() > 0) {
            if (userInfo.getMyPinTaiCorpList() != null && userInfo.getMyPinTaiCorpList().size() > 0) {
                for (UserInCompanyInfo corpInfo : userInfo.getMyPinTaiCorpList()) {
                    if (corpsPingTai.contains(corpInfo.getCompanyId())) {
                        isFindPingTaiCorp = true;
                        break;
                    }
                }
            }

            // This is the last group, so its explicit false returns give the same result as
            // falling through to the end.
            if (isFindPingTaiCorp) {
                if (chooseZuZhiOrWaiXie == 1) {//选了[外部]
                    if (!userInfo.getAccountId().equals(myAccountId)) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (chooseZuZhiOrWaiXie == 0) {//选了[内部]
                    if (userInfo.getAccountId().equals(myAccountId)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }

        return isHasJudge;
    }

    //是否满足组织内外筛选条件
    private boolean isHasJudgeByZuZhiOrWaiBu(EaseUserInfo userInfo) {
        // -1 accepts every user. 0 accepts me or a user flagged isZuZhiUser. 1 accepts users other
        // than me who have outside companies. A failed 0 check falls past the 1 block to false.
        // getAccountId must be non-null, since equals is called on it.
        if (chooseZuZhiOrWaiXie == -1) {
            return true;
            //筛选[内部]联系人
        } else if (chooseZuZhiOrWaiXie == 0) {
            //当前用户为[自己]，符合条件
            if (userInfo.getAccountId().equals(myAccountId)) {
                return true;
            } else {
                //当前用户为[内部]人员，符合条件
                if (userInfo.isZuZhiUser()) {
                    return true;
                }
            }
        }

        //筛选[外部]联系人
        if (chooseZuZhiOrWaiXie == 1) {
            //当前用户为[自己]，不符合条件
            if (userInfo.getAccountId().equals(myAccountId)) {
                return false;
            } else {
                //当前用户为[外部]人员，符合条件
                if (userInfo.hasWaiBuCorps()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the flag kept by the scroll listener, the rebuilds and setChildListToTop.
     */
    public boolean isScrollTop() {
        return this.isScrollTop;
    }

    public void setChildListToTop() {
        // Smooth-scrolls to position 0. isScrollTop is set at once, before the animation ends, and
        // the scroll listener reports the states as the scroll runs.
        RecyclerViewTopSmoothScroller linearSmoothScroller = new RecyclerViewTopSmoothScroller(getContext());
        linearSmoothScroller.setTargetPosition(0);
        ((LinearLayoutManager) binding.rvList.getLayoutManager()).startSmoothScroll(linearSmoothScroller);
        isScrollTop = true;
    }

    /**
     * 显示无结果视图的情况
     */
    private void showNoDateView(boolean isShow) {
        // With an empty keyword, a true value hides both the list and the no-result view, so a
        // blank search shows nothing.
        if (isShow) {//无选项匹配搜索结果
            if (searchContent == null || searchContent.length() == 0) {//关键词为空
                if (binding.dataError.getRoot().getVisibility() == View.VISIBLE) {
                    binding.dataError.getRoot().setVisibility(View.GONE);
                }
                if (binding.rvList.getVisibility() == View.VISIBLE) {
                    binding.rvList.setVisibility(View.GONE);
                }
            } else {//关键字不为空
                //选了筛选条件，导致无结果
                if ((corpsZuZhi != null && corpsZuZhi.size() != 0)
                        || (corpsHuLian != null && corpsHuLian.size() != 0)
                        || (corpsMyServe != null && corpsMyServe.size() != 0)
                        || (corpsPingTai != null && corpsPingTai.size() != 0)
                        || chooseZuZhiOrWaiXie != -1) {
                    // htmlEncode makes characters such as < or & in the keyword display literally
                    // inside the coloured span. The wording depends on whether any condition is
                    // active, using the same test as searchDataByCondition.
                    String showContent = "该筛选条件下，未找到 “<font color='#3E7EFF'>" + TextUtils.htmlEncode(searchContent) + "</font>” 的结果";
                    binding.dataError.tvNoSearchData.setText(Html.fromHtml(showContent));
                } else {//无筛选条件，直接无结果
                    String showContent = "抱歉，没有找到 “<font color='#3E7EFF'>" + TextUtils.htmlEncode(searchContent) + "</font>” 相关的结果";
                    binding.dataError.tvNoSearchData.setText(Html.fromHtml(showContent));
                }

                //无结果
                if (binding.dataError.getRoot().getVisibility() == View.GONE) {
                    // noDataLayout is made visible together with the root only when the root was
                    // GONE.
                    binding.dataError.noDataLayout.setVisibility(View.VISIBLE);
                    binding.dataError.getRoot().setVisibility(View.VISIBLE);
                }
                if (binding.rvList.getVisibility() == View.VISIBLE) {
                    binding.rvList.setVisibility(View.GONE);
                }
            }

        } else {//有搜索结果
            if (binding.rvList.getVisibility() == View.GONE) {
                binding.rvList.setVisibility(View.VISIBLE);
            }
            if (binding.dataError.getRoot().getVisibility() == View.VISIBLE) {
                binding.dataError.getRoot().setVisibility(View.GONE);
            }
        }
    }

    //是否是单选
    public void setRadio(boolean radio) {
        // Keeps the field in step with the adapter; the constructor value reached the adapter when
        // it was created.
        isRadio = radio;
        contactAdapter.isRadio(radio);
    }

    /**
     * 刷新视图，手动刷新选中用户的item来更新状态
     */
    public void refreshViewWhenChooseUser(String chooseAccountId) {
        // Returns early when there is no adapter or it has no rows, so nothing is scanned.
        if (contactAdapter == null || contactAdapter.getItemCount() == 0) {
            return;
        }

        int index = -1;
        // Finds the first user row with this account id and uses its showData index as the adapter
        // position, so only that row is rebound. chooseAccountId must be non-null whenever a user
        // row exists.
        for (int i = 0; i < showData.size(); i++) {
            MultiItemEntity tempMultiItem = showData.get(i);
            if (tempMultiItem.getItemType() == TransmitSearchAdapter.TYPE_LEVEL_USER) {
                if (chooseAccountId.equals(((EaseUserAsMultiItemEntity) tempMultiItem).getEaseUserInfo()
                        .getAccountId())) {
                    index = i;
                    break;
                }
            }
        }

        // An account not among the shown rows, for example one hidden by a filter, causes no
        // update.
        if (index > -1) {
            contactAdapter.notifyItemChanged(index);
        }
    }

    /**
     * 将用户置为未选中
     */
    public void setUserUnChoosed(String accountId) {
        // Delegates to the adapter; this view keeps no selection state of its own.
        contactAdapter.setUserUnChoosed(accountId);
    }
}

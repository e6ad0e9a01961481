/*
 * Shows a bottom dialog, half the screen high, where the user picks companies from the logged-in
 * user's company list. The caller's four id lists are sorted into four selection kinds, and the
 * caller's ids decide which rows start checked. Three pages share the same bean objects: an "all"
 * page with section headers, an organization page and an external page, so a toggle on one page
 * must refresh the page that shares that bean. On confirm, the caller's lists are cleared and
 * refilled from the checked beans, handed to the listener, and the dialog closes.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.LayoutRecyclerViewBinding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.UserPageConditionCorpBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.zg.android_utils.util_common.QueckClickUtil;

import java.util.ArrayList;
import java.util.List;

import util.WindowUtils;

/**
 * The dialog is shown from its own constructor, so a listener set afterwards is still in place
 * before the user can press confirm.
 */
public class UserCorpsConditionDialog extends Dialog {

    /**
     * When this is null, confirm still rewrites the lists and dismisses, but nobody is notified.
     */
    private OnCompanySelectedListener onCompanySelectedListener;

    //内部组织单位选择
    private List<String> corpsZuZhi;
    //互联单位
    private List<String> corpsHuLain;
    //服务包单位
    private List<String> corpsMyServe;
    //平台单位
    private List<String> corpsPingTai;

    /**
     * Holds the three pages in a fixed order (0 all, 1 organization, 2 external), and the row
     * click handlers cast and fetch pages by these indexes.
     */
    private final List<View> viewList = new ArrayList<>();

    /**
     * Filled in initView with item counts, then used both for the sliding tabs and for the pager
     * titles.
     */
    private final String[] tableTitle = new String[3];

    /**
     * The four lists may be null; they give the starting selection and are cleared and refilled in
     * place on confirm.
     */
    public UserCorpsConditionDialog(Context context, int themeResId,List<String> corpsZuZhi,List<String> corpsHuLain,List<String> corpsMyServe,List<String> corpsPingTai) {
        super(context, themeResId);
        this.corpsZuZhi = corpsZuZhi;
        this.corpsHuLain = corpsHuLain;
        this.corpsMyServe = corpsMyServe;
        this.corpsPingTai = corpsPingTai;
        // The cast requires the root of this layout to be a LinearLayout.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_smart_search_user_pager_corp_condition, null);
        setContentView(inflate);
        Window window = getWindow();
        //底部显示
        window.setGravity(Gravity.BOTTOM);
        //设置弹出动画
        window.setWindowAnimations(R.style.dialog_animatoion_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width and half the screen height, anchored to the bottom.
        lp.width = WindowUtils.getScreenWidth();
        lp.height = WindowUtils.getScreenHeight()/2;
        window.setAttributes(lp);
        // The pages and tabs are built before show() so the dialog never appears empty.
        initView(context,inflate);
        show();
    }

    /**
     * Sorts the user's companies into two groups and wraps each company in a bean that carries its
     * selection kind and its starting checked state.
     */
    private void initView(Context context,LinearLayout inflate) {
        // If this is null or empty, both groups stay empty, no headers are added and every tab
        // reads "(0)".
        final List<CompanyUserMessage> corpUsers = PrefManager.getUserMessage().getCorpUsers();
        final List<UserPageConditionCorpBean> corpsOnlyThis = new ArrayList<>();
        final List<UserPageConditionCorpBean> corpsRelation = new ArrayList<>();
        //单位类型：0组织单位 1互联单位 2服务包单位 3平台单位
        if (corpUsers != null && corpUsers.size() > 0) {
            for (CompanyUserMessage user : corpUsers) {
                // The relation code picks the group and kind: code 0 with canJoin 1 goes external
                // as kind 3, other code 0 rows and codes 1 and 2 go to organization as kind 0,
                // code 4 goes external as kind 2, code 3 goes external as kind 1, and any other
                // code is dropped.
                if (user.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 0){
                    if (user.getCorp().getCanJoin() == 1){
                        // A row starts checked only if the caller's list of the same kind is
                        // non-null and contains this company id.
                        corpsRelation.add(new UserPageConditionCorpBean(user.getCorp(),3,(corpsPingTai != null && corpsPingTai.contains(user.getCorpId()))));
                    }else{
                        corpsOnlyThis.add(new UserPageConditionCorpBean(user.getCorp(),0,(corpsZuZhi != null && corpsZuZhi.contains(user.getCorpId()))));
                    }
                }else{
                    if (user.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 1 || user.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 2) {
                        corpsOnlyThis.add(new UserPageConditionCorpBean(user.getCorp(),0,(corpsZuZhi != null && corpsZuZhi.contains(user.getCorpId()))));
                    } else {
                        if (user.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 4){
                            //服务包
                            corpsRelation.add(new UserPageConditionCorpBean(user.getCorp(),2,(corpsMyServe != null && corpsMyServe.contains(user.getCorpId()))));
                        }else if (user.getCorp().getCorpAndCorpRelTypeEnums().getCode() == 3){
                            //互联单位
                            corpsRelation.add(new UserPageConditionCorpBean(user.getCorp(),1,(corpsHuLain != null && corpsHuLain.contains(user.getCorpId()))));
                        }
                    }
                }
            }
        }
        // Headers are not counted, so 3 organization rows and 2 external rows give "(5)", "(3)"
        // and "(2)".
        tableTitle[0] = "全部单位" + "("+(corpsOnlyThis.size()+corpsRelation.size()) + ")";
        tableTitle[1] = "组织单位" + "("+corpsOnlyThis.size()+ ")";
        tableTitle[2] = "外联单位" + "("+corpsRelation.size()+ ")";


        // Holds the same bean instances as the two group lists, so one bean's checked flag is seen
        // on both pages; a header is added only for a non-empty group.
        List<UserPageConditionCorpBean> allDataList = new ArrayList<>();
        if (corpsOnlyThis.size() > 0) {
            allDataList.add(new UserPageConditionCorpBean(true, "组织单位"));
            allDataList.addAll(corpsOnlyThis);
        }
        if (corpsRelation.size() > 0) {
            allDataList.add(new UserPageConditionCorpBean(true, "外联单位"));
            allDataList.addAll(corpsRelation);
        }
        // The viewType passed here must equal the page's index in viewList, because the click
        // handler relies on it.
        PagerView pager_all = new PagerView(context, allDataList, 0);
        viewList.add(pager_all);
        PagerView pager_corp_only_this = new PagerView(context, corpsOnlyThis, 1);
        viewList.add(pager_corp_only_this);
        PagerView pager_corp_relation = new PagerView(context, corpsRelation, 2);
        viewList.add(pager_corp_relation);
        ViewPager pager = inflate.findViewById(R.id.pager);

        MyPagerAdapter adapter = new MyPagerAdapter(viewList);
        pager.setAdapter(adapter);
        SlidingTabLayout tabLayout_corpType = inflate.findViewById(R.id.tb_title);
        tabLayout_corpType.setViewPager(pager,tableTitle);

        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        inflate.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps inside the fast-click window are ignored, so the listener is not
                // fired twice.
                if (QueckClickUtil.isFastClick()) {
                    return;
                }
                // Clearing in place lets callers that hold these list references see the new
                // selection without using the callback.
                if (corpsZuZhi != null) {
                    corpsZuZhi.clear();
                }
                if (corpsHuLain != null) {
                    corpsHuLain.clear();
                }
                if (corpsMyServe != null) {
                    corpsMyServe.clear();
                }
                if (corpsPingTai != null) {
                    corpsPingTai.clear();
                }
                // The all list holds every bean from both groups, so one pass sees each company
                // once; header beans are skipped.
                for (UserPageConditionCorpBean corpBean : allDataList) {
                    if (!corpBean.isHeader && corpBean.isChoose()) {
                        if (corpBean.getType() == 0) {
                            // A list that was null at construction is created here only if
                            // something of that kind is checked, so the listener can still receive
                            // null.
                            if (corpsZuZhi == null) {
                                corpsZuZhi = new ArrayList<>();
                            }
                            corpsZuZhi.add(corpBean.t.getId());
                        } else if (corpBean.getType() == 1) {
                            if (corpsHuLain == null) {
                                corpsHuLain = new ArrayList<>();
                            }
                            corpsHuLain.add(corpBean.t.getId());
                        } else if (corpBean.getType() == 2) {
                            if (corpsMyServe == null) {
                                corpsMyServe = new ArrayList<>();
                            }
                            corpsMyServe.add(corpBean.t.getId());
                        } else if (corpBean.getType() == 3) {
                            if (corpsPingTai == null) {
                                corpsPingTai = new ArrayList<>();
                            }
                            corpsPingTai.add(corpBean.t.getId());
                        }
                    }
                }
                if (onCompanySelectedListener != null){
                    onCompanySelectedListener.onChoose(corpsZuZhi,corpsHuLain,corpsMyServe,corpsPingTai);
                }
                dismiss();
            }
        });
    }

    /**
     * The dialog is already showing when this runs, but confirm can only happen later, so setting
     * it after construction is enough.
     */
    public void setOnItemClickListener(OnCompanySelectedListener onItemClickListener) {
        this.onCompanySelectedListener = onItemClickListener;
    }

    public interface OnCompanySelectedListener {
        void onChoose(List<String> corpsZuZhi, List<String> corpsHuLain, List<String> corpsMyServe, List<String> corpsPingTai);
    }

    /**
     * Serves the three pre-built pages; views are added and removed but never recreated.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private final List<View> viewLists;

        private MyPagerAdapter(List<View> viewList) {
            this.viewLists = viewList;// 构造方法，参数是我们的页卡，这样比较方便。
        }

        @Override
        public int getCount() {
            // Always 3, because initView adds exactly three pages.
            return viewList.size();// 返回页卡的数量
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the pre-built page view; destroyItem only detaches it, so checked state and
            // scroll survive paging.
            container.addView(viewLists.get(position));// 添加页卡

            return viewLists.get(position);// 返回页卡
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewLists.get(position));// 删除页卡
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the counted titles written in initView.
            return tableTitle[position];
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // arg0一般为当前视图，arg1为你传入的页卡。
            // 一般如果重写这个方法，直接判定两个参数是否相等即可。
            return arg0 == arg1;
        }

    }

    /**
     * One pager page: a vertical RecyclerView over a list of beans that it shares with the other
     * pages.
     */
    public class PagerView extends FrameLayout {

        private LayoutRecyclerViewBinding binding = null;
        private List<UserPageConditionCorpBean> data;
        /**
         * Page index in viewList (0 all, 1 organization, 2 external), used to pick which sibling
         * page to refresh.
         */
        private int viewType;

        public PagerView(Context context, List<UserPageConditionCorpBean> data, int viewType) {
            super(context);
            this.data = data;
            this.viewType = viewType;
            initView();
        }

        private void initView() {
            // The guard keeps repeated calls from inflating and adding a second RecyclerView.
            if (binding == null) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_recycler_view, null, false);
                addView(binding.getRoot());
                // Header beans use the section layout and company beans use the item layout.
                adapter = new ChooseAddCorpAdapter(R.layout.item_choose_group_of_people_range, R.layout.item_group_add_corp_parent, data);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.recyclerView.setAdapter(adapter);
            }
        }

        private ChooseAddCorpAdapter adapter;

        /**
         * Rebinds every row, because the changed bean's position on this page is not known here.
         */
        public void refreshChooseStatus() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        private class ChooseAddCorpAdapter extends BaseSectionQuickAdapter<UserPageConditionCorpBean, BaseViewHolder> {

            public ChooseAddCorpAdapter(int layoutResId, int sectionHeadResId, List data) {
                super(layoutResId, sectionHeadResId, data);
            }

            @Override
            protected void convertHead(BaseViewHolder helper, UserPageConditionCorpBean item) {
                helper.setText(R.id.tv_name, item.header);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int positions) {
                super.onBindViewHolder(holder, positions);
            }

            @Override
            protected void convert(BaseViewHolder helper, UserPageConditionCorpBean item) {
                helper.setText(R.id.tv_name, item.t.getName());
                // The icon shows the bean's checked flag, so after the shared bean changes, a
                // rebind is enough to sync a page.
                helper.setImageResource(R.id.img_select_status, item.isChoose()?R.drawable.circle_btn_choose:R.drawable.circle_btn_unchoose);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the shared bean, then redraws only this row here.
                        item.setChoose(!item.isChoose());
                        ChooseAddCorpAdapter.this.notifyItemChanged(helper.getAdapterPosition());
                        // On the all page, a kind 0 bean also lives on the organization page and
                        // every other kind lives on the external page; on page 1 or 2 only the all
                        // page shares the bean.
                        if (viewType == 0){
                            if (item.getType() == 0){
                                ((PagerView) viewList.get(1)).refreshChooseStatus();
                            }else{
                                ((PagerView) viewList.get(2)).refreshChooseStatus();
                            }
                        }else if (viewType == 1){
                            ((PagerView) viewList.get(0)).refreshChooseStatus();
                        }else if (viewType == 2){
                            ((PagerView) viewList.get(0)).refreshChooseStatus();
                        }
                    }
                });
            }


        }
    }
}

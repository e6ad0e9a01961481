/*
 * Shows a bottom sheet where the user picks enterprises for a group, sorted into sections, and
 * reports the new selection when the user confirms. The constructor stores the earlier selection
 * and the owning corp id, sizes the window, builds the sectioned rows from the candidate list and
 * then shows itself. Each row toggles the isSelected flag of its result unless isCanCancel is
 * false. On confirm, the selected results are compared with the earlier selection. The listener
 * then receives the new list and a flag telling whether any earlier pick was removed.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.create_group;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.AddGroupMembersCorpListResult;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.bean.GorpManageAddCorpBean;
import com.zg.android_utils.util_common.QueckClickUtil;

import java.util.ArrayList;
import java.util.List;

import util.TextAndPictureUtil;
import util.WindowUtils;

public class ChooseGroupPeopleRangeDialog extends Dialog {

    private RecyclerView recyclerView;

    private ChooseAddCorpAdapter addCorpAdapter;

    private String groupBelongCorpId;

    private boolean hasSelectMember;

    /**
     * The selection the dialog opened with. The confirm button compares against it to decide which
     * callback fires, if any, so it must be non-null.
     */
    private List<AddGroupMembersCorpListResult> selectedList;


    public ChooseGroupPeopleRangeDialog(Context context, int themeResId, List<AddGroupMembersCorpListResult> list,List<AddGroupMembersCorpListResult> list2,String currentSelectedCorId) {
        super(context, themeResId);

        // Id of the corp the group belongs to. Its entry in the candidate list is placed first,
        // with no section header above it.
        groupBelongCorpId = currentSelectedCorId;
        selectedList = list2;

        LinearLayout mRoot = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_group_detail_manage_add_corp_range, null);
        setContentView(mRoot);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animatoion_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowUtils.getScreenWidth();
        lp.height = WindowUtils.getScreenHeight() / 2;
        window.setAttributes(lp);
        initView( context, mRoot,list);
        // Unlike a plain Dialog, this one shows itself. The listener is read only when confirm is
        // pressed, so it can be set right after construction.
        show();
    }

    private void initView(Context context, LinearLayout root,List<AddGroupMembersCorpListResult> list) {
        recyclerView = root.findViewById(R.id.rv_list);

        List<GorpManageAddCorpBean> list1 = new ArrayList<>();

        List<GorpManageAddCorpBean> shangjiList = new ArrayList<>();
        List<GorpManageAddCorpBean> xiajiList = new ArrayList<>();
        List<GorpManageAddCorpBean> otherList = new ArrayList<>();


        GorpManageAddCorpBean currentCorp = null;
        // Sorts the candidates into four buckets in one pass. The entry whose corp id equals
        // groupBelongCorpId becomes currentCorp, and a later match replaces an earlier one. The
        // others go by relation type 1, 2 or 3, and any other type is left out of the dialog.
        for ( AddGroupMembersCorpListResult addGroupMembersCorpListResult:list){

            if (addGroupMembersCorpListResult.getCorpId().equals(groupBelongCorpId)){
                currentCorp = new GorpManageAddCorpBean(addGroupMembersCorpListResult);
                continue;
            }


            if (addGroupMembersCorpListResult.getCorpAndCorpRelType() == 1){
                shangjiList.add(new GorpManageAddCorpBean(addGroupMembersCorpListResult));
            }else if(addGroupMembersCorpListResult.getCorpAndCorpRelType() == 2){
                xiajiList.add(new GorpManageAddCorpBean(addGroupMembersCorpListResult));
            }else if (addGroupMembersCorpListResult.getCorpAndCorpRelType() == 3){
                otherList.add(new GorpManageAddCorpBean(addGroupMembersCorpListResult));
            }

        }

        if (currentCorp != null){
            list1.add(currentCorp);
        }

        // Each non-empty bucket is preceded by a header row with a fixed label, and empty buckets
        // add nothing. For example, owner O plus entries A, B and C with types 1, 1 and 3 give the
        // rows O, header, A, B, header, C.
        if ( shangjiList.size() > 0 ) {

            list1.add(new GorpManageAddCorpBean(true, "上级企业"));

            list1.addAll(shangjiList);

        }

        if ( xiajiList.size() > 0 ) {

            list1.add(new GorpManageAddCorpBean(true, "下级企业"));

            list1.addAll(xiajiList);
        }

        if ( otherList.size() > 0 ) {

            list1.add(new GorpManageAddCorpBean(true, "其它企业"));

            list1.addAll(otherList);
        }



        // The first layout is used for corp rows and the second for header rows; the section
        // adapter tells them apart by isHeader.
        addCorpAdapter = new ChooseAddCorpAdapter(R.layout.item_choose_group_of_people_range, R.layout.item_group_add_corp_parent, list1);
        recyclerView.setAdapter(addCorpAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        root.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored entirely, with no dismissal and no callback.
                if(QueckClickUtil.isFastClick()){
                    return;
                }

                // Gathers the selected results by reading each non-header row's flag, because taps
                // change the results in place rather than filling a separate list.
                List<GorpManageAddCorpBean> list = addCorpAdapter.getData();
                List<AddGroupMembersCorpListResult> addGroupMembersCorpListResults = new ArrayList<>();
                for (GorpManageAddCorpBean gorpManageAddCorpBean :list){
                    if (!gorpManageAddCorpBean.isHeader){
                        if (gorpManageAddCorpBean.t.isSelected()){
                            addGroupMembersCorpListResults.add(gorpManageAddCorpBean.t);
                        }
                    }
                }


                //判断用户是否取消了原先已选中的企业
                boolean haveSubAction = false;
                for ( AddGroupMembersCorpListResult addGroupMembersCorpListResult:selectedList){
                    if (!addGroupMembersCorpListResults.contains(addGroupMembersCorpListResult)){
                        haveSubAction = true;
                        break;
                    }
                }

                // There are three outcomes. If an earlier pick is missing, onChoose(list, true)
                // fires. If nothing was removed but the size differs, something was added and
                // onChoose(list, false) fires. If the size is the same and nothing was removed, no
                // callback fires. For example, with earlier picks [A,B]: [A] gives true, [A,B,C]
                // gives false, and [A,B] gives no call. Membership is checked with the results'
                // equals.
                if (haveSubAction){
                    if (onCompanySelectedListener != null){
                        onCompanySelectedListener.onChoose(addGroupMembersCorpListResults,true);
                    }
                }else{
                    if (!(addGroupMembersCorpListResults.size() == selectedList.size())){
                        if (onCompanySelectedListener != null){
                            onCompanySelectedListener.onChoose(addGroupMembersCorpListResults,false);
                        }
                    }
                }


                // Dismisses after every outcome, including the one where no callback fired.
                dismiss();
            }
        });

    }

    private OnCompanySelectedListener onCompanySelectedListener;
    public void setOnItemClickListener(OnCompanySelectedListener onCompanySelectedListener) {
        this.onCompanySelectedListener = onCompanySelectedListener;
    }

    public interface OnCompanySelectedListener {
        void onChoose( List<AddGroupMembersCorpListResult> list,boolean sub);
    }


    private class ChooseAddCorpAdapter extends BaseSectionQuickAdapter<GorpManageAddCorpBean, BaseViewHolder> {

        public ChooseAddCorpAdapter(int layoutResId, int sectionHeadResId, List data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, GorpManageAddCorpBean item) {
           // Header rows show only the label they were built with.
           helper.setText(R.id.tv_name,item.header);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
        }


        @Override
        protected void convert(BaseViewHolder helper, final GorpManageAddCorpBean oneBean) {


            final AddGroupMembersCorpListResult result = oneBean.t;


            // Entries that cannot be cancelled get an image appended to their name through
            // TextAndPictureUtil. They also get a fixed icon whatever their selected flag is.
            if(result.isCanCancel()){

                helper.setText(R.id.tv_name,result.getCorpName());

            }else{
                helper.setText(R.id.tv_name,TextAndPictureUtil.getText(mContext,result.getCorpName(), R.drawable.mark_group_belong));
            }

            helper.setImageResource(R.id.img_select_status, result.isCanCancel()?(result.isSelected()?R.drawable.circle_btn_choose:R.drawable.circle_btn_unchoose):R.drawable.circle_btn_unchoose_able);



            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Rows that cannot be cancelled ignore taps, so their selected state stays as
                    // it came in. Other rows flip the flag and rebind only this row, so its icon
                    // updates.
                    if (result.isCanCancel()){
                        result.setSelected(!result.isSelected());
                        notifyItemChanged(helper.getAdapterPosition());
                    }

                }
            });

        }
    }


}

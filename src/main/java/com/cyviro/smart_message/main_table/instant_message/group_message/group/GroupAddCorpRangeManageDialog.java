/*
 * Shows a bottom-anchored dialog for editing which companies belong to a group's member range,
 * split into an already-added section and an addable section. The constructor sorts the incoming
 * companies by isSelected into a starting snapshot and an addable rest, builds a sectioned adapter
 * list and shows itself. Row taps flip the shared selected flag and move the row between sections.
 * Cancel and confirm compare the currently selected rows with the snapshot: with no change the
 * dialog just closes, removals raise a warning dialog, and pure additions go straight to
 * upDataGroupManageMessage. That method posts the new list and reports it to the listener once the
 * request succeeds.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group;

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

import cache.PrefManager;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.AddGroupMembersCorpListResult;
import com.cyviro.smart_message.main_table.instant_message.group_message.group.bean.GorpManageAddCorpBean;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.util_common.BaseDialog;
import com.zg.android_utils.util_common.QueckClickUtil;

import greendao.bean.ZuZhiGroupCanAddCorpBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.TextAndPictureUtil;
import util.WindowUtils;

public class GroupAddCorpRangeManageDialog extends Dialog {
    private RecyclerView recyclerView;
    /**
     * Stays null until setOnItemClickListener runs. It is read only when the update request
     * succeeds, so it may be set after construction even though the constructor already shows the
     * dialog.
     */
    private OnCompanySelectedListener onCompanySelectedListener;
    private Context context;

    private ChooseAddCorpAdapter addCorpAdapter;

    private String groupId;

    /**
     * Snapshot of the rows that were selected on open. It holds the same bean instances as the
     * adapter. Because taps flip isSelected on those shared objects, later checks compare list
     * membership against this snapshot rather than reading flags from it.
     */
    private List<GorpManageAddCorpBean> alreadyCanAddDataList = new ArrayList<>();

    public GroupAddCorpRangeManageDialog(Context context, int theme, List<AddGroupMembersCorpListResult> dataList,
                                         String groupId) {
        super(context, theme);
        this.context = context;

        this.groupId = groupId;

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout parentView = (LinearLayout) inflater.inflate(R.layout.dialog_group_detail_manage_add_corp_range, null);
        setContentView(parentView);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animatoion_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog spans the full screen width and half its height, for example 1080 by 960 on a
        // 1080 by 1920 screen.
        lp.width = WindowUtils.getScreenWidth();
        lp.height = WindowUtils.getScreenHeight() / 2;
        window.setAttributes(lp);

        initView(context, parentView, dataList);

        // The constructor shows the dialog itself, so callers must not call show() again.
        show();
    }

    private void initView(Context context, LinearLayout parentView, List<AddGroupMembersCorpListResult> dataList) {
        //列表
        recyclerView = (RecyclerView) parentView.findViewById(R.id.rv_list);
        List<GorpManageAddCorpBean> canAddList = new ArrayList<>();
        for (AddGroupMembersCorpListResult item : dataList) {
            if (item.isSelected()) {
                alreadyCanAddDataList.add(new GorpManageAddCorpBean(item));
            } else {
                canAddList.add(new GorpManageAddCorpBean(item));
            }
        }
        List<GorpManageAddCorpBean> adapterList = new ArrayList<>();
        // The added-section header is always present, even with no selected companies. The addable
        // header is added only when at least one unselected company exists.
        adapterList.add(new GorpManageAddCorpBean(true, "已添加企业"));
        adapterList.addAll(alreadyCanAddDataList);
        if (canAddList.size() > 0) {
            adapterList.add(new GorpManageAddCorpBean(true, "可添加企业"));
            adapterList.addAll(canAddList);
        }

        // The header text is also the marker that itemMovePosition searches for. Changing the
        // addable header string here without changing it there would stop rows from moving into
        // that section.
        addCorpAdapter = new ChooseAddCorpAdapter(R.layout.item_choose_group_of_people_range, R.layout.item_group_add_corp_parent, adapterList);
        recyclerView.setAdapter(addCorpAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        //取消按钮
        parentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops rapid repeat taps so that the compare-and-prompt logic runs once per
                // deliberate click.
                if (QueckClickUtil.isFastClick()) {
                    return;
                }
                // Rebuilds the current selection from the adapter's backing list. Header rows are
                // skipped because they carry no company.
                List<GorpManageAddCorpBean> allList = addCorpAdapter.getData();
                List<GorpManageAddCorpBean> nowAlreadyList = new ArrayList<>();
                for (GorpManageAddCorpBean item : allList) {
                    if (!item.isHeader && item.t.isSelected()) {
                        nowAlreadyList.add(item);
                    }
                }
                // A size difference means something was added or removed. When the sizes are
                // equal, the loop below still catches a swap, where one company is removed and
                // another added. Either case asks whether to save instead of closing.
                if (nowAlreadyList.size() != alreadyCanAddDataList.size()) {
                    sureWhenCancelDialog();

                    return;
                } else {
                    for (GorpManageAddCorpBean item : alreadyCanAddDataList) {
                        if (!nowAlreadyList.contains(item)) {
                            sureWhenCancelDialog();

                            return;
                        }
                    }
                }
                GroupAddCorpRangeManageDialog.this.dismiss();

            }
        });

        //确定按钮
        parentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (QueckClickUtil.isFastClick()) {
                    return;
                }
                List<GorpManageAddCorpBean> allList = addCorpAdapter.getData();
                List<GorpManageAddCorpBean> nowAlreadyList = new ArrayList<>();
                for (GorpManageAddCorpBean item : allList) {
                    if (!item.isHeader && item.t.isSelected()) {
                        nowAlreadyList.add(item);
                    }
                }
                // Any snapshot company missing from the current selection means a removal.
                // Removals always go through the warning dialog first, even if other companies
                // were also added.
                for (GorpManageAddCorpBean item : alreadyCanAddDataList) {
                    if (!nowAlreadyList.contains(item)) {
                        sureWhenSaveDialog(false, nowAlreadyList);

                        return;
                    }
                }
                // With no removals, a larger selection means additions only, which are saved
                // without a prompt. An equal count means nothing changed, so the dialog just
                // closes.
                if (nowAlreadyList.size() > alreadyCanAddDataList.size()) {
                    upDataGroupManageMessage(nowAlreadyList);
                } else {
                    GroupAddCorpRangeManageDialog.this.dismiss();
                }

            }
        });
    }

    private void sureWhenCancelDialog() {
        // Built on the current activity rather than the stored context, and it cannot be dismissed
        // by touching outside, so the user must pick a button.
        BaseDialog dialog = new BaseDialog(App.getCurrentActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("提示");
        dialog.showTitle(true);
        dialog.showTopDividerLine(false);
        dialog.setMessage("是否保存已编辑内容？");
        // Declining to save discards the edits by closing both this prompt and the main dialog.
        dialog.addButton(R.string.dialog_btn_no, -1, R.color.color_333333, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GroupAddCorpRangeManageDialog.this.dismiss();

            }
        });
        dialog.addButton(R.string.save, -1, R.color.primary, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GorpManageAddCorpBean> allList = addCorpAdapter.getData();
                List<GorpManageAddCorpBean> nowAlreadyList = new ArrayList<>();
                for (GorpManageAddCorpBean item : allList) {
                    if (!item.isHeader && item.t.isSelected()) {
                        nowAlreadyList.add(item);
                    }
                }
                // Repeats the removal check from the confirm button. canCel is passed as true so
                // that declining in the next prompt also closes the main dialog, matching the
                // cancel path that led here.
                for (GorpManageAddCorpBean item : alreadyCanAddDataList) {
                    if (!nowAlreadyList.contains(item)) {
                        dialog.dismiss();
                        sureWhenSaveDialog(true, nowAlreadyList);

                        return;
                    }
                }
                dialog.dismiss();
                upDataGroupManageMessage(nowAlreadyList);

            }
        });
        dialog.show();
    }

    /**
     * Warns that existing members stay in the group but new members from removed companies can no
     * longer be added. Saving uploads nowAlreadyList.
     */
    private void sureWhenSaveDialog(boolean canCel, List<GorpManageAddCorpBean> nowAlreadyList) {
        BaseDialog dialog = new BaseDialog(App.getCurrentActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("提示");
        dialog.showTitle(true);
        dialog.showTopDividerLine(false);
        dialog.setMessage("群成员范围已改变，已入群成员不会被移出群组，但无法再添加已删除企业的新成员");
        dialog.addButton(R.string.dialog_btn_no, -1, R.color.color_333333, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // canCel is true when this prompt follows a cancel tap, so declining abandons the
                // edit. From the confirm button it is false, and declining returns the user to the
                // list to keep editing.
                if (canCel) {
                    GroupAddCorpRangeManageDialog.this.dismiss();
                }

            }
        });
        dialog.addButton(R.string.save, -1, R.color.primary, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                upDataGroupManageMessage(nowAlreadyList);

            }
        });
        dialog.show();
    }

    private void upDataGroupManageMessage(List<GorpManageAddCorpBean> nowAlreadyList) {
        List<ZuZhiGroupCanAddCorpBean> newList = new ArrayList<>();
        for (GorpManageAddCorpBean item : nowAlreadyList) {
            // Each selected company becomes one entry holding its id, its name, the current user's
            // id and the constant 1. An empty selection sends an empty corpIdList.
            newList.add(new ZuZhiGroupCanAddCorpBean(item.t.getCorpId(), item.t.getCorpName(), PrefManager.getUserMessage().getId(), 1));
        }
        Map<String, Object> newRequestMap = new HashMap<>();
        newRequestMap.put("groupId", groupId);
        newRequestMap.put("corpIdList", newList);
        newRequestMap.put("version", "v2");
        RetrofitHandler.getService(GroupManageInterface.class).upDateGroupMessage(newRequestMap).subscribe(new ProgressSubscriber<JsonObjectResult<String>>(context, false) {
            @Override
            public void onSuccess(JsonObjectResult<String> stringBaseJsonResult) {
                // The listener receives exactly the list that was sent, and only after success. A
                // failure only runs the default subscriber handling, and the dialog remains open.
                super.onSuccess(stringBaseJsonResult);
                if (onCompanySelectedListener != null) {
                    onCompanySelectedListener.onChoose(newList);
                }
            }

            @Override
            protected void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    public void setOnItemClickListener(OnCompanySelectedListener onCompanySelectedListener) {
        this.onCompanySelectedListener = onCompanySelectedListener;
    }


    /**
     * Callback with the company entries that were saved to the group.
     */
    public interface OnCompanySelectedListener {
        void onChoose(List<ZuZhiGroupCanAddCorpBean> selectedCompanies);
    }

    private class ChooseAddCorpAdapter extends BaseSectionQuickAdapter<GorpManageAddCorpBean, BaseViewHolder> {

        public ChooseAddCorpAdapter(int layoutResId, int sectionHeadResId, List<GorpManageAddCorpBean> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, GorpManageAddCorpBean item) {
            helper.setText(R.id.tv_name, item.header);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
        }

        @Override
        protected void convert(final BaseViewHolder helper, GorpManageAddCorpBean item) {
            AddGroupMembersCorpListResult result = item.t;
            // Rows that cannot be cancelled show their name with a mark image appended, get a
            // fixed icon and ignore taps.
            if (!result.isCanCancel()) {
                helper.setText(R.id.tv_name, TextAndPictureUtil.getText(mContext, result.getCorpName(), R.drawable.mark_group_belong));
            } else {
                helper.setText(R.id.tv_name, result.getCorpName());
            }
            // For rows that can be cancelled, the icon shows the action a tap will take: delete
            // while the row is selected, add while it is not.
            helper.setImageResource(R.id.img_select_status, result.isCanCancel() ? (result.isSelected() ? R.drawable.icon_delete_app_bg : R.drawable.icon_add_app_bg) : R.drawable.circle_btn_unchoose_able);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (result.isCanCancel()) {
                        if (result.isSelected()) {
                            result.setSelected(false);
                            // Reads the holder's position at tap time rather than at bind time,
                            // because earlier moves shift rows after they were bound.
                            itemMovePosition(false, helper.getAdapterPosition());
                        } else {
                            result.setSelected(true);
                            itemMovePosition(true, helper.getAdapterPosition());
                        }
                    }

                }
            });
        }

        /**
         * @param selected 选中 or 取消
         * @param position 点击项所在位置
         */
        private void itemMovePosition(boolean selected, int position) {
            List<GorpManageAddCorpBean> data = getData();
            int hadIndex = -1;
            if (selected) {
                boolean needAddHead = false;
                for (int i = 0; i < data.size(); i++) {
                    // Finds the addable header by its text. Selecting moves the tapped row to that
                    // header's index, so the row ends up just above the header, at the end of the
                    // added section.
                    if (data.get(i).isHeader && data.get(i).header.equals("可添加企业")) {
                        hadIndex = i;
                        // Set when the header is second to last, meaning the tapped row is its
                        // only child. For example, in [H1, A, H2, B], H2 is at index 2 of 4, so
                        // after B moves up the header is left empty at the end.
                        if (data.size() - 1 - i == 1) {
                            needAddHead = true;
                        }
                        break;
                    }
                }
                if (hadIndex < 0) {
                    return;
                }
                // Example: in [H1, A, H2, B, C], tapping C moves it from index 4 to index 2,
                // giving [H1, A, C, H2, B]. The range change then refreshes the three rows at
                // indices 2 to 4 so that their icons redraw.
                GorpManageAddCorpBean temp = data.get(position);
                data.remove(position);
                data.add(hadIndex, temp);
                notifyItemMoved(position, hadIndex);
                notifyItemRangeChanged(Math.min(position, hadIndex), Math.abs(position - hadIndex) + 1);
                // The moved row now sits before the header, so the empty header is the last item.
                // The adapter's remove drops it and notifies the RecyclerView.
                if (needAddHead) {
                    remove(data.size() - 1);
                }
            } else {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isHeader && data.get(i).header.equals("可添加企业")) {
                        // Deselecting targets the last index, not the header's index, so the row
                        // goes to the very end of the addable section. Example: deselecting A in
                        // [H1, A, B, H2, C] gives [H1, B, H2, C, A].
                        hadIndex = data.size() - 1;
                        break;
                    }
                }
                // When the addable header is missing, addData appends it first, and the row is
                // then moved after it. Example: deselecting A in [H1, A, B] gives [H1, B, H2, A].
                if (hadIndex < 0) {
                    addData(new GorpManageAddCorpBean(true, "可添加企业"));
                    GorpManageAddCorpBean temp = data.get(position);
                    data.remove(position);
                    data.add(temp);
                    notifyItemMoved(position, data.size() - 1);
                    notifyItemRangeChanged(Math.min(position, data.size() - 1), Math.abs(position - (data.size() - 1)) + 1);
                } else {
                    GorpManageAddCorpBean temp = data.get(position);
                    data.remove(position);
                    data.add(hadIndex, temp);
                    notifyItemMoved(position, hadIndex);
                    notifyItemRangeChanged(Math.min(position, hadIndex), Math.abs(position - hadIndex) + 1);
                }
            }
        }
    }
}

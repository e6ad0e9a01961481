/*
 * Shows a bottom sheet that lists enterprises from a caller-supplied list of CompanyUserMessage
 * and reports the one the user taps. The constructor inflates the layout and sizes the window,
 * then wires up the list and the cancel button. The caller must call show() itself. The inner
 * adapter reads the dialog's dataList field on every bind and count, so it works on the same list
 * object the caller passed in. Tapping a row dismisses the dialog and then, if a listener has been
 * set, passes that row's item to it; the cancel button only dismisses.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.create_group;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cache.bean.CompanyUserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemChooseGroupOfEnterpriseBinding;

import java.util.List;

import util.WindowUtils;

public class ChooseGroupEnterpriseDialog extends Dialog {

    private RecyclerView recyclerView = null;
    private TextView cancel = null;
    private ChooseGroupEnterpriseAdapter chooseGroupEnterpriseAdapter;

    /**
     * Must be non-null, because getItemCount calls size() on it. Rows are bound straight from its
     * positions, so changing it after construction without notifying the adapter leaves the shown
     * rows out of step with it.
     */
    private List<CompanyUserMessage> dataList;
    private Context context;



    public ChooseGroupEnterpriseDialog(Context context, int themeResId,List<CompanyUserMessage> dataList) {
        super(context, themeResId);
        this.dataList = dataList;
        this.context = context;
        LinearLayout mRoot = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_choose_group_enterprise, null);
        setContentView(mRoot);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animatoion_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width and half the screen height, anchored to the bottom by the gravity set
        // above; for example, a 1080x1920 screen gives a 1080x960 window.
        lp.width = WindowUtils.getScreenWidth();
        lp.height = WindowUtils.getScreenHeight() / 2;
        window.setAttributes(lp);
        initView( context, mRoot);
        click();
    }

    private void click() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView(Context context, LinearLayout root) {
        recyclerView = root.findViewById(R.id.rv_list);
        cancel =   root.findViewById(R.id.tv_cancel);

        // A fresh adapter with no data of its own: its rows come from the enclosing dialog's
        // dataList, and its clicks go to the dialog's listener.
        chooseGroupEnterpriseAdapter = new ChooseGroupEnterpriseAdapter();
        recyclerView.setAdapter(chooseGroupEnterpriseAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

    }






    /**
     * Read at click time, so it may be set at any point before the user taps a row. When it is
     * null, a tap only dismisses the dialog.
     */
    private OnCenterItemClickListener onCenterItemClickListener;
    public void setOnCenterItemClickListener(OnCenterItemClickListener onCenterItemClickListener) {
        this.onCenterItemClickListener = onCenterItemClickListener;
    }

    public interface OnCenterItemClickListener {
        void onItemClick(CompanyUserMessage companyUserMessage);
    }


    class ChooseGroupEnterpriseHolder extends RecyclerView.ViewHolder {
        private ItemChooseGroupOfEnterpriseBinding itemBinding;

        public ItemChooseGroupOfEnterpriseBinding getItemBinding() {
            return itemBinding;
        }

        public void setItemBinding(ItemChooseGroupOfEnterpriseBinding itemBinding) {
            this.itemBinding = itemBinding;
        }

        public ChooseGroupEnterpriseHolder(ItemChooseGroupOfEnterpriseBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    private class ChooseGroupEnterpriseAdapter extends RecyclerView.Adapter<ChooseGroupEnterpriseHolder> {


        @Override
        public ChooseGroupEnterpriseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemChooseGroupOfEnterpriseBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_choose_group_of_enterprise, parent, false);
            ChooseGroupEnterpriseHolder holder = new ChooseGroupEnterpriseHolder(itemBinding);
            return holder;
        }

        @Override
        public void onBindViewHolder(ChooseGroupEnterpriseHolder holder, int position) {


            // The row text comes from the item's corp name, so getCorp() must return an object for
            // every entry.
            CompanyUserMessage groupMessage = dataList.get(position);
            holder.itemBinding.tvName.setText(groupMessage.getCorp().getName());
            holder.itemBinding.llChooseEnterprise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal is requested before the callback, so the listener runs after the
                    // dialog has been asked to close.
                    dismiss();
                    if (onCenterItemClickListener != null) {
                        onCenterItemClickListener.onItemClick(groupMessage);
                    }
                }
            });

        }



        @Override
        public int getItemCount() {
            return dataList.size();
        }

    }


}

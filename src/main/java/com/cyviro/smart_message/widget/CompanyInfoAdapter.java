/*
 * Shows a list of CompanyUserMessage rows, each with the company name and a check mark on the row
 * whose corp id matches the current company id. setList must run before the RecyclerView lays out,
 * because onBindViewHolder and getItemCount read the stored list. setList also stores the id,
 * falling back to the first entry's id when the id is not in the list, then refreshes the whole
 * list. Row clicks are passed by position to the registered OnItemClickListener.
 */
package com.cyviro.smart_message.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cache.bean.CompanyUserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemCompanyInfoBinding;

import java.util.List;

public class CompanyInfoAdapter extends RecyclerView.Adapter<CompanyInfoAdapter.ViewHolder> {
    private Context context;
    private List<CompanyUserMessage> companyUserMessageList;
    /**
     * Id of the row that gets the check mark; it can differ from the id passed to setList because
     * of the fallback.
     */
    private String currentCompanyId;

    public CompanyInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCompanyInfoBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_company_info, parent, false);
        return new ViewHolder(binding);
    }

    public void setList(List<CompanyUserMessage> companyUserMessages, String currentCompanyId) {
        this.companyUserMessageList = companyUserMessages;
        this.currentCompanyId = currentCompanyId;
        boolean isFlag = false;
        // The scan stops at the first match. For example, ids [a, b] with current id c find no
        // match, so the id becomes a; with an empty list it stays c and no row is checked.
        for (CompanyUserMessage user : companyUserMessageList) {
            if (user.getCorpId().equals(currentCompanyId)) {
                isFlag = true;
                break;
            }
        }
        // Fall back to the first company when the current one is not in the list
        if (!isFlag && companyUserMessageList.size() > 0) {
            this.currentCompanyId = companyUserMessageList.get(0).getCorpId();
        }
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CompanyUserMessage companyUserMessage = companyUserMessageList.get(position);
        // Visibility is set in both branches because a recycled holder keeps the state of the row
        // it showed before.
        if (currentCompanyId != null && currentCompanyId.equals(companyUserMessage.getCorpId())) {
            holder.itemBinding.ivChoose.setVisibility(View.VISIBLE);
        } else {
            holder.itemBinding.ivChoose.setVisibility(View.GONE);
        }

        holder.itemBinding.tvCompanyName.setText(companyUserMessage.getCorp().getName());
        // A new listener is attached on every bind so the captured position matches the row now
        // shown. The listener field is read at click time, so a listener set later still applies.
        holder.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return companyUserMessageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemCompanyInfoBinding itemBinding;

        public ViewHolder(ItemCompanyInfoBinding binding) {
            super(binding.getRoot());
            itemBinding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}

/*
 * Shows members found in the organisation structure as RecyclerView rows. Each row has a name, an
 * avatar and up to three of the member's companies, and taps are passed to a listener.
 * setMemberList replaces the list and rebinds everything. onBindViewHolder fills each row, calls
 * getUserAvatar to choose an image source, and builds the company text from the item's corp list.
 * The click path and the avatar loading follow SearchMemberCurrentCompanyAdapter, differing in the
 * item type and in the company lines.
 */
package com.cyviro.smart_message.main_table.instant_message.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cache.bean.CompanyMessage;
import cache.bean.OrganizationUserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemMoreStructureMemberBinding;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import util.StringUtils;

public class SearchMemberInStructureAdapter extends RecyclerView.Adapter<SearchMemberInStructureAdapter.ViewHolder> {
    /**
     * This list is null until setMemberList is called, and getItemCount reports zero rows while it
     * is null.
     */
    private List<OrganizationUserMessage> memberList;

    private HandleOnclickListener itemClickListener;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMoreStructureMemberBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_more_structure_member, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SearchMemberInStructureAdapter.ViewHolder holder, int position) {
        OrganizationUserMessage item = memberList.get(position);
        // The radio is hidden, so the row works only as a tap target.
        holder.itemBinding.radioSelect.setVisibility(View.GONE);
        holder.itemBinding.tvChinaName.setText(item.getUserName());
        getUserAvatar(item.getAccountId(), holder.itemBinding.memberAvatar.ivAvatar);
        holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The name is tinted from the hidden radio's checked state before the listener
                    // gets the account id, the bind-time position and that same flag.
                    holder.itemBinding.tvChinaName.setTextColor(App.getContext().getResources().getColor(holder.itemBinding.radioSelect.isChecked() ? R.color.primary : R.color.text_color_black));
                    itemClickListener.onViewClick(item.getAccountId(), position, holder.itemBinding.radioSelect.isChecked());

                }

            }
        });
        // This reads the same element as item above, again by position.
        List<CompanyMessage> corpList = memberList.get(position).getCorpList();
        // Show at most three companies, one per line, then an ellipsis
        holder.itemBinding.tvCorpInfo.setText("");
        // tvCorpInfo is blanked just before this check. A recycled row whose member has no corp
        // list therefore shows no stale text from an earlier member.
        if ( corpList != null) {
            StringBuffer stringBuffer = new StringBuffer();
            // i counts every entry, null ones included. The cut-off after three therefore applies
            // to list positions, not to lines actually written.
            int i = 0;
            Iterator<CompanyMessage> iterator = corpList.iterator();
            while (iterator.hasNext()) {
                i++;
                CompanyMessage userProfileBean = iterator.next();
                // An entry with a relation-type enum gets that enum's info text in parentheses
                // before the name, so info "X" and name "N" give "(X)N". An empty info leaves just
                // the name.
                if (userProfileBean != null && userProfileBean.getCorpAndCorpRelTypeEnums() != null){
                    // The fourth entry adds one "\n..." line. Later entries add nothing, so a list
                    // of five or more still ends with a single ellipsis.
                    if (i == 4) {
                        stringBuffer.append("\n");
                        stringBuffer.append("...");
                    } else if (i < 4) {
                        String mInfo = StringUtils.isEmpty(userProfileBean.getCorpAndCorpRelTypeEnums().getInfo()) ? "" : "(" + userProfileBean.getCorpAndCorpRelTypeEnums().getInfo() + ")";
                        // The first line goes in without a leading newline and each later line
                        // starts with one, so no newline trails the text.
                        if (StringUtils.isEmpty(stringBuffer.toString())) {
                            stringBuffer.append(mInfo);
                            stringBuffer.append(userProfileBean.getName());
                        } else {
                            stringBuffer.append("\n");
                            stringBuffer.append(mInfo);
                            stringBuffer.append(userProfileBean.getName());
                        }
                    }
                }else {
                    // Entries without a relation type follow the same counting but show only the
                    // name. Null entries still count toward i and add no text.
                    if (i == 4) {
                        stringBuffer.append("\n");
                        stringBuffer.append("...");
                    } else if (i < 4) {
                        if (userProfileBean != null) {
                            if (StringUtils.isEmpty(stringBuffer.toString())) {
                                stringBuffer.append(userProfileBean.getName());
                            } else {
                                stringBuffer.append("\n");
                                stringBuffer.append(userProfileBean.getName());
                            }
                        }
                    }
                }
            }
            // For example, a first entry with info "A" and name "N1", then "N2" and "N3" without a
            // type, then two more entries, give "(A)N1\nN2\nN3\n...".
            holder.itemBinding.tvCorpInfo.setText(stringBuffer.toString());
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemMoreStructureMemberBinding itemBinding;

        public ViewHolder(ItemMoreStructureMemberBinding view) {
            super(view.getRoot());
            this.itemBinding = view;
        }
    }

    @Override
    public int getItemCount() {
        return memberList == null ? 0 : memberList.size();
    }
    public void setMemberList(List<OrganizationUserMessage> member) {
        this.memberList = member;
        notifyDataSetChanged();
    }
    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public interface HandleOnclickListener {
        void onViewClick(String accountId, int position, boolean isCheck);
    }

    /**
     * Sources are tried in this order: the external-storage file, signed by the user's update
     * index; then the remote avatar URL, also passed to TribeAvatarUtil.loadUserAvatar; then a key
     * built from the account id. Each source falls back to a generated name image on error.
     */
    private void getUserAvatar(String accountId, ImageView imageView) {
        EaseUserInfo easeUserInfoInformation = DataCenter.instance().getUserInfoByAccountId(accountId);
        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/" + "user_" +accountId);
        if (file.exists()) {
            String upDataIndex = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
            Glide.with(App.getContext()).load(file)
                    .signature(new StringSignature(upDataIndex))
                    .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, easeUserInfoInformation.getNickName(), 12))).into(imageView);
        } else if (!StringUtils.isEmpty(easeUserInfoInformation.getAvatar())) {
            Glide.with(App.getContext()).load(easeUserInfoInformation.getAvatar()).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, easeUserInfoInformation.getNickName(), 12))).into(imageView);
            TribeAvatarUtil.getInstance().loadUserAvatar(easeUserInfoInformation.getAccountId(), easeUserInfoInformation.getAvatar());
        } else {
            Glide.with(App.getContext()).load("zhixin_" + easeUserInfoInformation.getAccountId()).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, easeUserInfoInformation.getNickName(), 12))).into(imageView);
        }
    }
}

/*
 * Lists one level of a company directory, mixing member rows and department rows in one
 * RecyclerView. getItemViewType and onBindViewHolder apply the same test: an
 * InterContactMemberMessage entry is a member, and anything else is treated as a
 * CompanyDepartMessage. Each holder cast therefore matches the holder created for that type.
 * Member rows show a name, a position and an avatar resolved by getUserAvatar; department rows
 * show a name, a business icon and a member count. Clicks go to the HandleOnclickListener, with
 * departments sent to onNextClick and members to onViewClick.
 */
package com.cyviro.smart_message.main_table.instant_message.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cache.bean.CompanyDepartMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemCompanyStructureDepartBinding;
import com.cyviro.smart_message.databinding.ItemCompanyStructureMemberBinding;
import com.cyviro.smart_message.main_table.instant_message.bean.CompanyDepartInfo;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean.BaseCompanyChildStruct;
import greendao.bean.InterContactMemberMessage;
import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

public class CompanyStructureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced as a whole by setMemberList; members and departments may appear in any order.
     */
    private List<BaseCompanyChildStruct> memberList = new ArrayList<>();
    private final int MemberItem = 0;
    private final int DepartItem = 1;
    private Context context;
    private HandleOnclickListener itemClickListener;

    public CompanyStructureAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MemberItem) {
            ItemCompanyStructureMemberBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_company_structure_member, parent, false);
            return new MemberViewHolder(itemBinding);
        } else {
            ItemCompanyStructureDepartBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_company_structure_depart, parent, false);
            return new DepartViewHolder(itemBinding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseCompanyChildStruct baseCompanyChildStruct = memberList.get(position);
        if (baseCompanyChildStruct instanceof InterContactMemberMessage) {
            InterContactMemberMessage user = (InterContactMemberMessage) baseCompanyChildStruct;
            MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
            // The divider under a member is hidden for the entry flagged as the last user.
            memberViewHolder.itemBinding.bottomLine.setVisibility(user.isLastUser()?View.GONE:View.VISIBLE);
            // Falls back to the account id when no name is set. An empty position hides its text
            // view rather than leaving a blank gap.
            if (user.getName() == null) {
                memberViewHolder.itemBinding.tvFullName.setText(user.getAccountId());
            } else {
                memberViewHolder.itemBinding.tvFullName.setText(user.getName());
            }
            if (StringUtils.isEmpty(user.getPosition())) {
                memberViewHolder.itemBinding.tvPosition.setVisibility(View.GONE);
            } else {
                memberViewHolder.itemBinding.tvPosition.setVisibility(View.VISIBLE);
                memberViewHolder.itemBinding.tvPosition.setText(user.getPosition());
            }
            getUserAvatar(user.getAccountId(), memberViewHolder.itemBinding.memberAvatar.ivAvatar);
            memberViewHolder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Members already flagged as in the group do nothing when tapped; position is
                    // the value captured when the row was bound.
                    if (itemClickListener != null) {
                        if (user.isInGroup()) {
                            return;
                        }
                        itemClickListener.onViewClick(user.getAccountId(), position);
                    }
                }
            });
        } else {
            CompanyDepartMessage depts = (CompanyDepartMessage) baseCompanyChildStruct;
            DepartViewHolder departViewHolder = (DepartViewHolder) holder;
            // The 5 dp spacer above a department shows only for the one flagged as first.
            departViewHolder.itemBinding.topLine5dp.setVisibility(depts.isFirstDepart() ?View.VISIBLE:View.GONE);
            // Only departments whose isBiz equals 1 get the unit icon; for the rest the icon view
            // is hidden.
            if (depts.getIsBiz().intValue() == 1) {
                departViewHolder.itemBinding.imgDepartLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.unit_img));
                departViewHolder.itemBinding.imgDepartLogo.setVisibility(View.VISIBLE);
            } else {
                departViewHolder.itemBinding.imgDepartLogo.setVisibility(View.GONE);
            }
            departViewHolder.itemBinding.tvDepartmentName.setText(depts.getName());
            departViewHolder.itemBinding.tvMemberCount.setText(String.valueOf(depts.getUserCnt()));
            departViewHolder.itemBinding.layoutDepartItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Only the name and id are passed on, wrapped in a new CompanyDepartInfo.
                        itemClickListener.onNextClick(new CompanyDepartInfo(depts.getName(), depts.getId()));
                    }
                }
            });
        }
    }

    /**
     * Picks an avatar source in order. With no user info, the worker placeholder is shown. A
     * cached file on external storage is loaded with a signature built from the stored update
     * index, so a new index makes Glide reload rather than reuse its cache. Otherwise a non-empty
     * remote avatar address is loaded and also handed to TribeAvatarUtil. Failing that, a fixed
     * key built from the account id is tried. Every Glide path falls back to an image generated
     * from the account id and nickname when loading fails.
     */
    private void getUserAvatar(String accountId, ImageView imageView) {
        EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(accountId);
        if (easeUserInfo == null) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.worker_img));
            return;
        }
        File f = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId);
        if (f.exists()) {
            String userAvatarUpDataIndex = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
            Glide.with(App.getContext()).load(f).signature(new StringSignature(userAvatarUpDataIndex)).error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(accountId, easeUserInfo.getNickName(), 12))).into(imageView);
        } else if (!StringUtils.isEmpty(easeUserInfo.getAvatar())) {
            Glide.with(App.getContext()).load(easeUserInfo.getAvatar()).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, easeUserInfo.getNickName(), 12))).into(imageView);
            TribeAvatarUtil.getInstance().loadUserAvatar(accountId, easeUserInfo.getAvatar());
        } else {
            Glide.with(App.getContext()).load("zhixin_" + accountId).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, easeUserInfo.getNickName(), 12))).into(imageView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (memberList.get(position) instanceof InterContactMemberMessage) {
            return MemberItem;
        }
        return DepartItem;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setMemberList(null) shows no rows rather than failing
        // here.
        return memberList == null ? 0 : memberList.size();
    }

    public void setMemberList(List<BaseCompanyChildStruct> memberList) {
        this.memberList = memberList;
        // The adapter keeps the caller's list reference and redraws every row; no diffing is done.
        notifyDataSetChanged();
    }

    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface HandleOnclickListener {
        void onNextClick(CompanyDepartInfo departInfo);

        void onViewClick(String accountId, int position);
    }

    private static class MemberViewHolder extends RecyclerView.ViewHolder {

        ItemCompanyStructureMemberBinding itemBinding;

        private MemberViewHolder(ItemCompanyStructureMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    private static class DepartViewHolder extends RecyclerView.ViewHolder {

        ItemCompanyStructureDepartBinding itemBinding;

        private DepartViewHolder(ItemCompanyStructureDepartBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}

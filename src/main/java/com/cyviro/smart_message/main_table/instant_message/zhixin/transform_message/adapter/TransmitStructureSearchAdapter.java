/*
 * Binds user records into list rows that show a name, an avatar and a check button, and lets the
 * user toggle rows. The caller supplies the rows and the selected account ids through
 * setMemberList, and each bind paints the row's checked state from those ids, with the signed-in
 * user's own row always disabled. A tap flips the row's button and text colour and reports the
 * account id, name and new state to the registered listener, unless a selection cap blocks it.
 * Avatars load from a local file, a remote address or a keyed fallback, with an image built from
 * the nickname on error.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cache.PrefManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemSelectMemberBinding;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.StringUtils;
import util.toast.ToastUtil;

public class TransmitStructureSearchAdapter extends RecyclerView.Adapter<TransmitStructureSearchAdapter.ViewHolder> {

    private HandleOnclickListener itemClickListener;
    private List<EaseUserInfo> memberList;
    /**
     * Read once when the adapter is created; a row whose account id equals this can never be
     * checked or toggled.
     */
    private String currentUser = PrefManager.getUserMessage().getId();
    /**
     * 可能会被选中的成员列表
     */
    private ArrayList<String> selectedMemberIds;
    /**
     * Only its size is read: in limited mode, once it holds more than 8 entries, new picks are
     * refused.
     */
    private Map<String, String> chinaName;
    /**
     * Zero allows any number of picks; any other value turns on the cap checked in the click
     * handler.
     */
    private int isRadio;

    public TransmitStructureSearchAdapter(ArrayList<String> selectedMemberIds, Map<String, String> chinaName, int isRadio ){
        this.selectedMemberIds = selectedMemberIds;
        this.chinaName = chinaName;
        this.isRadio = isRadio;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSelectMemberBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_select_member, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // memberList is non-null here because getItemCount reports 0 until setMemberList supplies
        // a list.
        final EaseUserInfo item = memberList.get(position);
        holder.itemBinding.tvChinaName.setText(item.getFullName());
        getUserAvatar(item.getAccountId(), holder.itemBinding.memberAvatar.ivAvatar);
        // The checked state is re-derived from selectedMemberIds on every bind, so a recycled row
        // never keeps a stale toggle from its previous item.
        holder.itemBinding.radioSelect.setChecked(!currentUser.equals(item.getAccountId()) && selectedMemberIds.contains(item.getAccountId()));
        if(currentUser.equals(item.getAccountId())){
            holder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_unchoose_able);
        } else {
            holder.itemBinding.radioSelect.setBackgroundResource(selectedMemberIds.contains(item.getAccountId()) || currentUser.equals(item.getAccountId())?R.drawable.circle_btn_choose:R.drawable.circle_btn_unchoose);
        }
        // The name colour follows the button, so it is set only after setChecked above.
        holder.itemBinding.tvChinaName.setTextColor(App.getContext().getResources().getColor(holder.itemBinding.radioSelect.isChecked() ? R.color.primary : R.color.text_color_black));
        holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentUser.equals(item.getAccountId())){
                    return;
                }
                // Example: with isRadio 1 and chinaName holding 9 entries, tapping an unselected
                // row takes the else branch; with 8 entries the tap is allowed and makes the ninth
                // pick. Unchecking an already selected row always passes.
                if(isRadio == 0 || selectedMemberIds.contains(item.getAccountId()) || chinaName.size() <= 8){
                    // Without a listener the tap changes nothing, so the row never shows a state
                    // the caller was not told about.
                    if(itemClickListener != null){
                        holder.itemBinding.radioSelect.setChecked(!holder.itemBinding.radioSelect.isChecked());
                        holder.itemBinding.radioSelect.setBackgroundResource(holder.itemBinding.radioSelect.isChecked()?R.drawable.circle_btn_choose : R.drawable.circle_btn_unchoose);
                        holder.itemBinding.tvChinaName.setTextColor(App.getContext().getResources().getColor(holder.itemBinding.radioSelect.isChecked() ? R.color.primary : R.color.text_color_black));
                        // The adapter never edits selectedMemberIds itself; a later rebind keeps
                        // this toggle only if the caller records it in that list.
                        itemClickListener.onViewClick(item.getAccountId(), item.getFullName(), holder.itemBinding.radioSelect.isChecked());
                    }
                } else {
                    ToastUtil.showToast("最多转发9个联系人或群");
                    // The row is reset to the unchecked look so it matches the refused pick.
                    holder.itemBinding.radioSelect.setChecked(false);
                    holder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_unchoose);
                }
            }
        });
    }

    private void getUserAvatar(final String accountId, final ImageView ivAvatar){

        // An unknown account gets the default worker image and no Glide request.
        EaseUserInfo info = DataCenter.instance().getUserInfoByAccountId(accountId);
        if (info == null){
            ivAvatar.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        } else {
            File file = new File(Environment.getExternalStorageDirectory()+"/ZhiXin/source/avatar/"+accountId+"/user_"+accountId);
            if (file.exists()){
                // The index is the Glide cache signature, so a new index makes Glide reload the
                // same file path instead of serving its cached image.
                String index = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
                Glide.with(App.getContext())
                        .load(file)
                        .signature(new StringSignature(index))
                        .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(info.getNickName(), 12)))
                        .into(ivAvatar);
            } else {
                if(!StringUtils.isEmpty(info.getAvatar())){
                    Glide.with(App.getContext())
                            .load(info.getAvatar())
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(info.getNickName(), 12)))
                            .into(ivAvatar);
                    // Runs after the Glide request is queued, with the same account id and
                    // address.
                    TribeAvatarUtil.getInstance().loadUserAvatar(info.getAccountId(), info.getAvatar());
                } else {
                    // With no local file and no avatar address, a string key built from the
                    // account id is loaded instead, falling back to the nickname image on failure.
                    Glide.with(App.getContext())
                            .load("zhixin_" + info.getAccountId())
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(info.getNickName(), 12)))
                            .into(ivAvatar);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return memberList == null ? 0 : memberList.size();
    }

    /**
     * Replaces the rows and the selected-id list reference, then redraws every row; a null
     * memberList shows an empty list.
     */
    public void setMemberList(List<EaseUserInfo> memberList, ArrayList<String> ids){
        this.memberList = memberList;
        selectedMemberIds = ids;
        notifyDataSetChanged();
    }

    public void setItemClickListener(HandleOnclickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface HandleOnclickListener {
        void onViewClick(String accountId, String realName, boolean select);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ItemSelectMemberBinding itemBinding;
        public ViewHolder(ItemSelectMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}

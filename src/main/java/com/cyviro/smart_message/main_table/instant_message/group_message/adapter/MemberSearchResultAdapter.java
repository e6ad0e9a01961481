/*
 * Shows a list of searched users in a RecyclerView, each row with a name, an avatar and a choice
 * icon, for picking one user or several. Which rows look chosen comes from two id lists passed to
 * setMemberList: selectedMemberIds marks current picks, and groupMembers marks users drawn as
 * fixed and not clickable. A click flips the row's look and reports the user and the requested
 * state to the HandleOnclickListener, but the adapter itself never adds ids to or removes them
 * from selectedMemberIds. setMaxChanChooseNum limits new picks through surplusNum, and
 * getUserAvatar fills each avatar from a local file, a URL or a generated name image.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.adapter;

import android.content.Context;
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

import util.StringUtils;
import util.toast.ToastUtil;

public class MemberSearchResultAdapter extends RecyclerView.Adapter<MemberSearchResultAdapter.ViewHolder> {
    /**
     * Stays null until setMemberList is called, and getItemCount returns 0 until then.
     */
    private List<EaseUserInfo> memberList;
    private Context context;
    /**
     * When true, the choice icon is hidden and a click goes straight to the listener, with no
     * checks and no icon change.
     */
    private boolean signalChoose;
    /**
     * setMemberList replaces this with the caller's list, so binding and clicks read the same list
     * that the caller updates after each reported click.
     */
    private ArrayList<String> selectedMemberIds = new ArrayList<>();
    /**
     * Ids of users drawn with the disabled icon. setMemberList may set this to null, and every use
     * checks for that.
     */
    private List<String> groupMembers = new ArrayList<>();
    private String myAccountId;
    private boolean canChooseMyOwn;
    /**
     * Both limits start at -1, so the surplusNum == 0 check in the click handler cannot fire until
     * setMaxChanChooseNum sets them.
     */
    private int maxChanChooseNum = -1;
    private int surplusNum = -1;

    /**
     * surplusNum is how many more picks are allowed. At 0, a click on an unpicked row is refused
     * with a toast that names maxChanChooseNum, for example 9, while picked rows can still be
     * unpicked.
     */
    public void setMaxChanChooseNum(int maxChanChooseNum, int surplusNum) {
        this.maxChanChooseNum = maxChanChooseNum;
        this.surplusNum = surplusNum;
    }

    public MemberSearchResultAdapter(Context context, boolean signalChoose, boolean canChooseMyOwn) {
        this.context = context;
        this.signalChoose = signalChoose;
        this.canChooseMyOwn = canChooseMyOwn;
        // Read once, when the adapter is built; the own-account checks in binding and clicking
        // compare against this id.
        myAccountId = PrefManager.getUserMessage().getId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSelectMemberBinding itemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_select_member, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position ) {
        final EaseUserInfo item = memberList.get(position);
        holder.itemBinding.tvChinaName.setText(item.getFullName());
        getUserAvatar(item.getAccountId(), holder.itemBinding.memberAvatar.ivAvatar);
        // The user's own row gets the disabled icon and is never drawn selected, whatever the two
        // id lists hold.
        if (myAccountId.equals(item.getAccountId()) && !canChooseMyOwn) {
            holder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_unchoose_able);//自己
            holder.itemBinding.radioSelect.setVisibility(View.VISIBLE);
            holder.itemBinding.layoutItem.setSelected(false);
            holder.itemBinding.tvChinaName.setTextColor(App.getContext().getResources().getColor(R.color.text_color_black));
        } else {
            if (!signalChoose) {
                // A group member gets the disabled icon, and any other user's icon follows
                // selectedMemberIds. The row's selected state is set for both kinds, so group
                // members are highlighted too.
                if (groupMembers != null && groupMembers.size() != 0) {
                    holder.itemBinding.radioSelect.setBackgroundResource(
                            groupMembers.contains(item.getAccountId()) ? R.drawable.circle_btn_unchoose_able
                                    : (selectedMemberIds.contains(item.getAccountId()) ? R.drawable.circle_btn_choose : R.drawable.circle_btn_unchoose));
                    holder.itemBinding.layoutItem.setSelected(groupMembers.contains(item.getAccountId())||selectedMemberIds.contains(item.getAccountId()));
                } else {
                    holder.itemBinding.radioSelect.setBackgroundResource(selectedMemberIds.contains(item.getAccountId()) ? R.drawable.circle_btn_choose : R.drawable.circle_btn_unchoose);
                    holder.itemBinding.layoutItem.setSelected(selectedMemberIds.contains(item.getAccountId()));
                }
                // The name turns to the primary color only for ids in selectedMemberIds; a group
                // member that is not in that list keeps black text.
                holder.itemBinding.tvChinaName.setTextColor(App.getContext().getResources().getColor(
                        selectedMemberIds.contains(item.getAccountId()) ? R.color.primary : R.color.text_color_black
                ));
            } else {
                holder.itemBinding.radioSelect.setVisibility(View.GONE);
            }
        }
        // If no listener is set, a click does nothing at all, not even the icon change.
        holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    if(!signalChoose){
                        if (myAccountId.equals(item.getAccountId()) && !canChooseMyOwn) {
                            return;
                        }
                        if(groupMembers!=null&&groupMembers.size()>0){
                            if(groupMembers.contains(item.getAccountId())){
                                return;
                            }
                        }
                        // The limit only blocks new picks: an id already in selectedMemberIds gets
                        // past this check, so it can still be unpicked.
                        if(!selectedMemberIds.contains(item.getAccountId())){
                            if(surplusNum==0){
                                ToastUtil.showToast("最多转发" + maxChanChooseNum + "个联系人或群");
                                return;
                            }
                        }
                        // selectedMemberIds still holds the old state here, so the icon and color
                        // are set to the opposite of it. For example, an unpicked id gets the
                        // chosen icon and the primary color.
                        holder.itemBinding.radioSelect.setBackgroundResource(!selectedMemberIds.contains(item.getAccountId()) ? R.drawable.circle_btn_choose : R.drawable.circle_btn_unchoose);
                        holder.itemBinding.tvChinaName.setTextColor(App.getContext().getResources().getColor(
                                !selectedMemberIds.contains(item.getAccountId()) ? R.color.primary : R.color.text_color_black
                        ));
                    }
                    // select is true when the id is not yet picked, meaning the click asks to add
                    // it. In single-choice mode this value is sent with no other check.
                    itemClickListener.onViewClick(item, !selectedMemberIds.contains(item.getAccountId()));
                }
            }
        });
    }

    /**
     * 获取用户头像
     *
     * @param accountId
     */
    private void getUserAvatar(String accountId, ImageView imageView) {
        // Only a missing user record falls back to the stock drawable. Otherwise the sources are
        // tried in order: the cached file on external storage, then the avatar URL, then a string
        // key built from the account id.
        EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(accountId);
        if (userInfo == null ) {
            imageView.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        } else {
            String path = Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId;
            File file = new File(path);
            // The update index is passed as the Glide signature, which Glide makes part of its
            // cache key. A new index therefore makes Glide reload the file instead of showing the
            // cached image.
            if (file.exists()) {
                String index = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
                Glide.with(App.getContext())
                        .load(file)
                        .signature(new StringSignature(index))
                        .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userInfo.getAccountId(),userInfo.getNickName(),12)))
                        .into(imageView);
            } else {
                if (!StringUtils.isEmpty(userInfo.getAvatar())) {
                    // Each branch falls back, if loading fails, to an image built from the account
                    // id and the nickname.
                    Glide.with(App.getContext()).load(userInfo.getAvatar())
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userInfo.getAccountId(),userInfo.getNickName(),12)))
                            .into(imageView);
                    // The URL is also passed to TribeAvatarUtil, together with the account id.
                    TribeAvatarUtil.getInstance().loadUserAvatar(accountId, userInfo.getAvatar());
                } else {
                    Glide.with(App.getContext()).load("zhixin_" + accountId)
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userInfo.getAccountId(),userInfo.getNickName(),12)))
                            .into(imageView);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return memberList == null ? 0 : memberList.size();
    }

    /**
     * The two id lists are kept by reference rather than copied, and every row is redrawn.
     */
    public void setMemberList(List<EaseUserInfo> memberList, ArrayList<String> selectedMemberIds, List<String> groupMembers) {
        this.memberList = memberList;
        this.selectedMemberIds = selectedMemberIds;
        this.groupMembers = groupMembers;
        notifyDataSetChanged();
    }

    /**
     * 设置成员为未选中状态
     */
    public void setItemUnChoosed(String accountId) {
        // Clears the selected flag on the first user with this id and redraws only that row. Rows
        // here take their look from selectedMemberIds and groupMembers, not from that flag.
        if (memberList == null || memberList.size() <= 0) {
            return;
        }
        int index = 0;
        for (EaseUserInfo item : memberList) {
            if (item.getAccountId().equals(accountId)) {
                item.setSelected(false);
                notifyItemChanged(index);
                return;
            }
            index++;
        }
    }

    private HandleOnclickListener itemClickListener;

    public interface HandleOnclickListener {
        void onViewClick(EaseUserInfo user, boolean select);
    }

    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemSelectMemberBinding itemBinding;

        public ViewHolder(ItemSelectMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

}

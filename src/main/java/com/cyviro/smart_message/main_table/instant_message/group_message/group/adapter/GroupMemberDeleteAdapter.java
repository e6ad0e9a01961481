/*
 * Lists group members with a selection toggle for removal, using IndexStickyViewAdapter's title
 * and content rows. chooseMap, keyed by account id, is the only record of what is selected.
 * Binding reads it to set each radio button, and a tap on a row flips the entry and then hands the
 * whole map to ChooseListListener. Avatars follow the same order as the member list adapter: local
 * file, then stored URL, then a name-based load, with a generated nickname image on error. Rows
 * whose originalFullName is empty also ask the server for the user's details.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemDirecroryItemTitleBinding;
import com.cyviro.smart_message.databinding.ItemGroupRemoveMemberBinding;
import com.cyviro.smart_message.util.GroupOrUserInfoGetManage;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.index_sticky_view.adapter.IndexStickyViewAdapter;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.List;

import util.StringUtils;

/**
 * description：可选择的群成员列表（移除群成员）
 */
public class GroupMemberDeleteAdapter extends IndexStickyViewAdapter<EaseUserInfo> {

    /**
     * Keyed by account id so a member stays selected across scrolling and rebinding; the same map
     * instance is passed to the listener on every change.
     */
    private ArrayMap<String,EaseUserInfo> chooseMap = new ArrayMap<>();  //被选中的数据
    private ChooseListListener chooseListListener;

    public GroupMemberDeleteAdapter(List<EaseUserInfo> dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateIndexViewHolder(ViewGroup parent) {
        ItemDirecroryItemTitleBinding indexViewHolderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_direcrory_item_title, parent, false);
        return new TitleViewHolder(indexViewHolderBinding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        ItemGroupRemoveMemberBinding memberViewHolderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_group_remove_member, parent, false);
        return new MemberViewHolder(memberViewHolderBinding);
    }

    @Override
    public void onBindIndexViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.itemBinding.tvTitleName.setText(item);
        // Title rows in this list hide their logo image.
        titleViewHolder.itemBinding.imgTitleLogo.setVisibility(View.GONE);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, EaseUserInfo info) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        // This text is replaced at the end of this method by the account-id fallback.
        memberViewHolder.itemBinding.tvFullName.setText(info.getFullName());
        //赋值
        String accountId = info.getAccountId();
        ImageView ivIcon = memberViewHolder.itemBinding.ivAvatar;
        getUserAvatar(accountId, ivIcon);

        //如果用户的originalFullName为空，就请求服务器获取
        if (StringUtils.isEmpty(info.getOriginalFullName())) {
            // Requests details for users missing originalFullName with a null callback; this runs
            // on every bind of such a row.
            GroupOrUserInfoGetManage.getInstance().getTheUserDetailInfoFromServer(info.getAccountId(), null);
        }

        //刷新选中UI
        if (chooseMap.keySet().contains(info.getAccountId())){
            memberViewHolder.itemBinding.radioSelect.setChecked(true);
        }else {
            memberViewHolder.itemBinding.radioSelect.setChecked(false);
        }
        memberViewHolder.itemBinding.radioSelect.setVisibility(View.VISIBLE);
        // The tag holds this bind's EaseUserInfo; the click handler reads it from the view rather
        // than from the bind parameter.
        memberViewHolder.itemBinding.getRoot().setTag(info);     //tag
        memberViewHolder.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EaseUserInfo data =  (EaseUserInfo) v.getTag();
                // A tap toggles: a selected account is unchecked and removed, otherwise it is
                // checked and added under its account id.
                if (chooseMap.keySet().contains(data.getAccountId())){  //已选中则取消选中，否则加入选中集合
                    memberViewHolder.itemBinding.radioSelect.setChecked(false);
                    chooseMap.remove(data.getAccountId());
                }else {
                    memberViewHolder.itemBinding.radioSelect.setChecked(true);
                    chooseMap.put(data.getAccountId(),data);
                }
                //回调选中列表
                if (chooseListListener != null){
                    // The listener gets the live map after every toggle, including when it becomes
                    // empty.
                    chooseListListener.chooseList(chooseMap);
                }
            }
        });

        //名字为空时显示账号id
        memberViewHolder.itemBinding.tvFullName.setText(StringUtils.isEmpty(info.getFullName()) ? info.getAccountId() : info.getFullName());

    }






    /**
     * 展示群成员的头像
     */
     private void getUserAvatar(String accountId, ImageView ivAvatar){
        // Same lookup order as the member list adapter, but here a file load also shows worker_img
        // as a placeholder while loading.
        final EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(accountId);
        if (userInfo == null){              //展示默认的图片
            ivAvatar.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        }else {                             //获取头像图片
            String avatar = userInfo.getAvatar(); //头像地址
            // Local avatar path: ZhiXin/source/avatar/<accountId>/user_<accountId> under external
            // storage.
            File userAvatarFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId);
            if (userAvatarFile.exists()){         //优先展示文件中头像
                String imgUrlVersionKey = DataCenter.instance().getUserAvatarUpDataIndex(accountId);   //版本的唯一标识
                Glide.with(App.getContext()).load(userAvatarFile).placeholder(R.drawable.worker_img)
                        .signature(new StringSignature(imgUrlVersionKey))
                        .error(new BitmapDrawable(App.getContext().getResources(),ImageUtils.createNameImage(accountId, userInfo.getNickName(), 12))).into(ivAvatar);
            }else if (!StringUtils.isEmpty(avatar)){    //次加载头像图片
                Glide.with(App.getContext()).load(avatar).error(new BitmapDrawable(App.getContext().getResources(),ImageUtils.createNameImage(accountId, userInfo.getNickName(), 12))).into(ivAvatar);
                // The URL branch also hands the URL to TribeAvatarUtil for this account.
                TribeAvatarUtil.getInstance().loadUserAvatar(accountId, avatar);
            }else {             //加载默认头像
                // Used when there is neither file nor URL; the nickname image from ImageUtils
                // shows if Glide fails.
                Glide.with(App.getContext()).load("zhixin_" + accountId).error(new BitmapDrawable(App.getContext().getResources(),ImageUtils.createNameImage(accountId, userInfo.getNickName(), 12))).into(ivAvatar);
            }
        }
    }




    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        ItemDirecroryItemTitleBinding itemBinding;

        private TitleViewHolder(ItemDirecroryItemTitleBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    private static class MemberViewHolder extends RecyclerView.ViewHolder {
        ItemGroupRemoveMemberBinding itemBinding;

        private MemberViewHolder(ItemGroupRemoveMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }


    /**
     * Null is allowed; taps then update only chooseMap and the radio button.
     */
    public void setChooseListListener(ChooseListListener chooseListListener) {
        this.chooseListListener = chooseListListener;
    }

    /**
     * Called after each tap with the map from account id to selected member.
     */
    public interface ChooseListListener {
        void chooseList(ArrayMap<String,EaseUserInfo> chooseMap);
    }
}

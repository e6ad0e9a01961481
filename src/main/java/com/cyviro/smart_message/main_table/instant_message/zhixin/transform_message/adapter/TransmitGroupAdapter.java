/*
 * Binds groups to rows that show a highlighted name, a member count, member names and an avatar,
 * for choosing where to forward. In single-choice mode the checkbox is hidden and a tap reports
 * only the tapped group. In multi-choice mode a tap toggles the group in the caller's id list and
 * id-to-name map, both kept by reference, and then reports them. The map's size caps the
 * multi-choice selection at nine. setMemberList replaces the data and search keywords, and isRadio
 * switches the mode; each of them redraws every row.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemGroupLogo40Binding;
import com.im.widge.TribeAvatarUtil;

import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.StringUtils;
import util.toast.ToastUtil;

public class TransmitGroupAdapter extends RecyclerView.Adapter<TransmitGroupAdapter.ViewHolder> {

    private HandleOnclickListener itemClickListener;
    private List<GroupInfo> groupList = new ArrayList<>();
    private boolean isRadio;//单选还是多选
    /**
     * Ids of the chosen groups; this is the caller's own list, changed in place by clicks.
     */
    private ArrayList<String> selectGroup;
    /**
     * Maps id to display name for every chosen entry; its size enforces the nine-item cap.
     */
    private Map<String,String> chinaName;

    private Context context;
    /**
     * Search terms passed to StringUtils.getHighLightKeyWord for the name text and the member-name
     * text.
     */
    private List<String> keyWords;

    public TransmitGroupAdapter(Context context, ArrayList<String> selectGroup, Map<String,String> chinaName, boolean isRadio) {
        this.context = context;
        this.selectGroup = selectGroup;
        this.chinaName = chinaName;
        this.isRadio = isRadio;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemGroupLogo40Binding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_group_logo40, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GroupInfo item = groupList.get(position);

        // Highlights keyword matches in the group name, using the keywords from the last
        // setMemberList call.
        holder.itemBinding.tvGroupName.setText(StringUtils.getHighLightKeyWord(null, item.getGroupName(), keyWords));//群名
        // Shows the count in parentheses, e.g. (12人) for a group of 12.
        holder.itemBinding.tvGroupNum.setText("(" + item.getGroupMemberCount() + "人)");//群人数
        // An empty member-name string hides that line instead of leaving a blank row.
        if (StringUtils.isEmpty(item.getGroupMemberNames())) {//群成员
            holder.itemBinding.tvContent.setVisibility(View.GONE);
        } else {
            holder.itemBinding.tvContent.setText(StringUtils.getHighLightKeyWord(null, item.getGroupMemberNames(), keyWords));
            holder.itemBinding.tvContent.setVisibility(View.VISIBLE);
        }

        // The cached avatar path uses the group id twice, as the folder and as the file suffix;
        // e.g. id g7 gives .../avatar/group1/g7/group_g7.
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/group1/" + item.getGroupId()
                + "/group_" + item.getGroupId());
        //头像
        if (imageFile.exists()) {
            // Group avatars use the per-id update index as the Glide signature, so a changed index
            // reloads the file.
            String upDateIndex = DataCenter.instance().getUserAvatarUpDataIndex(item.getGroupId());
            Glide.with(App.getContext()).load(imageFile).signature(new StringSignature(upDateIndex)).error(R.drawable.worker_img).into(holder.itemBinding.groupAvatar);
        } else {

            // With no cached file, the owner and up to three members whose account type is not 1
            // go to TribeAvatarUtil, at most four ids. The row shows the default avatar in this branch.
            Glide.clear(holder.itemBinding.groupAvatar);
            holder.itemBinding.groupAvatar.setImageResource(R.drawable.worker_img);
            List<GroupAccount> groupAccounts = DataCenter.instance().getGroupAccountList(item.getGroupId());
            List<String> members = new ArrayList<>();
            for (GroupAccount account : groupAccounts) {
                if (members.size() < 3 && account.getAccountType() != 1) {
                    members.add(account.getAccountId());
                }
            }
            // Inserting at index 0 puts the owner first in the list given to tribeAvatarUtil; e.g.
            // qualifying members m1 and m2 with owner o give [o, m1, m2].
            members.add(0, item.getOwner());
            TribeAvatarUtil.getInstance().tribeAvatarUtil(item.getGroupId(), members);
        }

        //是否多选
        if (isRadio) {
            holder.itemBinding.radioSelect.setVisibility(View.GONE);

        } else {
            holder.itemBinding.radioSelect.setVisibility(View.VISIBLE);
            // The checkbox state follows selectGroup, so a recycled row shows the state of the
            // group now bound to it.
            holder.itemBinding.radioSelect.setChecked(selectGroup.contains(item.getGroupId()) ? true : false);

        }

        // Both views carry the item, and the click handler reads it from the tag of the row
        // layout.
        holder.itemBinding.radioSelect.setTag(item);
        holder.itemBinding.layoutItem.setTag(item);

        holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupInfo groupMessage = (GroupInfo) v.getTag();
                String groupId = groupMessage.getGroupId();
                // Single-choice taps skip the selection list, the map and the cap.
                if (isRadio) {//点击了单选的选择
                    if (itemClickListener != null)
                        itemClickListener.signalGroupClick(groupId, groupMessage.getGroupName());
                } else {
                    //点击了已选中的群  取消选择  更新UI
                    if (selectGroup.contains(groupId)) {
                        // Deselecting removes the id from the list and the map together so their
                        // contents match.
                        selectGroup.remove(groupId);
                        chinaName.remove(groupId);
                        holder.itemBinding.radioSelect.setChecked(false);
                    } else {
                        // Blocks a tenth group: nine entries make size 9 > 8, a toast says at most
                        // nine contacts or groups may be forwarded, and moreGroupClick is not
                        // called.
                        if (chinaName.size() > 8 ){
                            ToastUtil.showToast("最多转发9个联系人或群");
                            return;
                        }
                        selectGroup.add(groupId);
                        chinaName.put(groupId,groupMessage.getGroupName());
                        holder.itemBinding.radioSelect.setChecked(true);
                    }
                    // Reports after every select or deselect, passing the same list and map
                    // instances the constructor received.
                    if (itemClickListener != null)
                        itemClickListener.moreGroupClick(selectGroup,chinaName);
                }
            }
        });
    }

    /**
     * Sets the label text, color and background for types 1 to 4 from string, color and drawable
     * resources, with types 2 and 4 sharing the green style.
     */
    private void setGroupStyle(int type, TextView textView) {
        if (type == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.company_group);
            textView.setTextColor(context.getResources().getColor(R.color.color_fc8585));
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_slid_fc8585_solid_white_radius_3dp));
        } else if (type == 2) {
            textView.setText(R.string.depart_group);
            textView.setTextColor(context.getResources().getColor(R.color.green));
            textView.setBackground(context.getResources().getDrawable(R.drawable.eased_shape_slid_green_solid_white_radius_3dp));
            textView.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            textView.setText(R.string.putong_group);
            textView.setTextColor(context.getResources().getColor(R.color.color_ffa200));
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_slid_ffa200_solid_white_radius_3dp));
            textView.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            textView.setText(R.string.outer_group);
            textView.setTextColor(context.getResources().getColor(R.color.green));
            textView.setBackground(context.getResources().getDrawable(R.drawable.eased_shape_slid_green_solid_white_radius_3dp));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        textView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return groupList == null ? 0 : groupList.size();
    }

    /**
     * Switching the mode redraws every row so checkbox visibility and click behavior both update.
     */
    public void isRadio(boolean isRadio) {
        this.isRadio = isRadio;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given group list and keyword list as they are and redraws.
     */
    public void setMemberList(List<GroupInfo> memberList, List<String> keys) {
        this.groupList = memberList;
        keyWords = keys;
        notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter holds, not a copy.
     */
    public List<GroupInfo> getDataList() {
        return groupList;
    }

    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * signalGroupClick serves single-choice mode; moreGroupClick serves multi-choice mode and
     * receives the current selection.
     */
    public interface HandleOnclickListener {
        void signalGroupClick(String groupId, String groupName);

        void moreGroupClick(ArrayList<String> selectGroup,Map<String,String> chinaName);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemGroupLogo40Binding itemBinding;

        public ViewHolder(ItemGroupLogo40Binding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

}

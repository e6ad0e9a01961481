/*
 * Shows the user's groups as a RecyclerView list. setGroups supplies the server beans, and each
 * bound row shows the name, company, a member count, a type label and an avatar. The avatar comes
 * from a per-group file on external storage when one exists. Otherwise the row shows the default
 * image and passes the owner plus up to three other member ids to TribeAvatarUtil. Tapping a row
 * first writes the group and its member rows to the local database through saveData, but only when
 * DataCenter has no GroupInfo for the logged-in user. The tapped group's id is then reported to
 * the registered OnItemClickListener.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group.adapter;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cache.PrefManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;

import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.StringUtils;

/**
 * description：我的群组item
 */
public class GroupItemAdapter extends RecyclerView.Adapter<GroupItemAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setGroups is called; setGroups replaces this
     * reference with the caller's list rather than copying it.
     */
    private List<GroupListResponse.GroupAccountInfoBean> groups = new ArrayList<>();
    private ExecutorService fetchQueue;
    private OnItemClickListener itemClickListener;

    /**
     * Receives the id of the tapped group, read back from the row's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(String groupId);
    }

    public GroupItemAdapter() {
        super();

        fetchQueue = Executors.newSingleThreadExecutor();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //获取对应数据
        GroupListResponse.GroupAccountInfoBean data = groups.get(position);
        //计算群成员数量
        int groupAdmins = data.getGroupMembers() == null ? 0 : data.getGroupMembers().size();
        // The count is 1 for the owner plus the sizes of getGroupMembers and getGroupAdmins, each
        // counted as 0 when null; with 2 admins and 5 members the row reads "8 人".
        int groupMembers = data.groupAdmins == null ? 0 : data.getGroupAdmins().size();
        int memberNum = 1 + groupAdmins + groupMembers;
        holder.memberNum.setText(memberNum + " 人");
        //填充信息
        holder.name.setText(data.name);
        holder.companyName.setText(data.corpName);
        // Sets the type label; see setGroupStyle, whose last step hides the label for every type.
        setGroupStyle(data.type, holder.groupStyle);
        //加载图片
        final String groupId = data.id;
        ImageView view = holder.avatar;
        // The group avatar is looked for at ZhiXin/source/avatar/group1/<groupId>/group_<groupId>
        // under the external storage root.
        File tribeAvatarFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/group1/" + groupId
                + "/group_" + groupId);
        if (tribeAvatarFile.exists()){    //本地已有群头像文件时直接加载，否则生成群头像
            String imgUrlVersionKey = DataCenter.instance().getUserAvatarUpDataIndex(groupId);
            // The StringSignature built from DataCenter's version key makes Glide treat a changed
            // key as a new image, so a rewritten file at the same path is not served from its
            // cache.
            Glide.with(App.getContext()).load(tribeAvatarFile).placeholder(R.drawable.worker_img)
                    .signature(new StringSignature(imgUrlVersionKey)).error(R.drawable.worker_img).into(view);
        }else {
            // Clearing first cancels any Glide load still aimed at this recycled view, so an
            // earlier row's image cannot land after the default one is set.
            Glide.clear(view);
            view.setImageResource(R.drawable.worker_img);
            List<String> groupMember = new ArrayList<>();
            // Rereads the bean at this position, the same object as data.
            List<String> groupMembers1 = groups.get(position).getGroupMembers(); //获取群成员
            // With no member ids in the bean, falls back to the GroupAccount rows stored locally
            // for the group.
            if (groupMembers1 == null || groupMembers1.size() ==0){
                List<GroupAccount> groupAccountList = DataCenter.instance().getGroupAccountList(groupId);
                for (GroupAccount account : groupAccountList){
                    // Keeps at most three ids and skips accounts whose type is 1; the owner is
                    // then inserted at index 0, so the list holds up to four ids with the owner
                    // first.
                    if (groupMember.size() < 3 && account.getAccountType()!=1 ){
                        groupMember.add(account.getAccountId());
                    }
                }
                groupMember.add(0,groups.get(position).getOwner()); //设置群主头像优先
            }else {
                for (String groupMem : groupMembers1){
                    // Same three-id cap, skipping entries equal to the owner id so the owner
                    // appears only once, at index 0; owner A with members A, B, C, D, E gives [A,
                    // B, C, D].
                    if (groupMember.size() < 3 && !groupMem.equals(groups.get(position).getOwner())){
                        groupMember.add(groupMem);
                    }
                }
                groupMember.add(0,groups.get(position).getOwner()); //设置群主头像优先
            }
            // TribeAvatarUtil receives the group id and the ordered id list to produce the group
            // avatar.
            TribeAvatarUtil.getInstance().tribeAvatarUtil(groupId,groupMember);
        }

        //设置tag
        holder.layoutItem.setTag(groupId);
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //本地没有该群信息时，先将数据保存到本地
                GroupInfo groupInfo = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(), groupId);
                if (groupInfo == null ){
                    // Uses the position captured when this row was bound, not the holder's current
                    // adapter position.
                    saveData(groups.get(position));
                }

                if (itemClickListener != null){
                    itemClickListener.onItemClick((String) v.getTag());
                }
            }
        });

    }

    /**
     * 保存下载下来的分组信息到本地数据库
     */
    private void saveData(GroupListResponse.GroupAccountInfoBean recruitDataInfo) {
        List<GroupInfo> groupInfos = new ArrayList<>();
        List<GroupAccount> groupAccounts = new ArrayList<>();

        //群成员数量
        int groupSize = 0;
        //管理员数量
        int adminNum = recruitDataInfo.getGroupAdmins() == null ? 0 : recruitDataInfo.getGroupAdmins().size();
        //group人员总数
        groupSize = groupSize + 1 + adminNum;

        //普通成员的数量
        int num = recruitDataInfo.getGroupMembers() == null ? 0 : recruitDataInfo.getGroupMembers().size();
        // groupSize ends as owner (1) plus admins plus members, each null list counting 0; 3
        // admins and 10 members give 14.
        groupSize = groupSize + num;

        // 创建时间
        long createAtL = 0;
        // An empty createAt leaves createAtL at 0.
        if (!StringUtils.isEmpty(recruitDataInfo.createAt)) {
            // The pattern has no zone part, so the text is read as UTC; a ParseException is
            // printed and createAtL stays 0, and the row is still saved.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date createAt = format.parse(recruitDataInfo.createAt);
                createAtL = createAt.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The combined key is the group id concatenated with the logged-in user's id, giving each
        // user a separate row per group.
        GroupInfo groupInfo = new GroupInfo(null,
                recruitDataInfo.id,                  //群id
                recruitDataInfo.name,                //群名称
                recruitDataInfo.corpId,              //公司id(所属团队ID)
                recruitDataInfo.corpName,            //公司名
                recruitDataInfo.deptId,              //部门ID(当群为部门群时)
                recruitDataInfo.type,                // 1:企业, 2: 部门, 3:普通, 4: 外部群
                recruitDataInfo.onlyOwnerManage,
                recruitDataInfo.onlyOwnerAtAll,
                recruitDataInfo.onlyOwnerUpdate,
                recruitDataInfo.freshViewHistory,
                recruitDataInfo.userLimit,           //群人数限制
                recruitDataInfo.owner,               //群主id
                recruitDataInfo.creator,             //群创建人id
                recruitDataInfo.comment,             //群备注
                PrefManager.getUserMessage().getId(),                         //登录人信息id
                groupSize,                           //群人数 = 群主（1） + 管理员（recruitDataInfo.groupAdmins的长度) + 群员（recruitDataInfo.groupMember的长度）
                recruitDataInfo.id + PrefManager.getUserMessage().getId(), //联合唯一键
                false,
                System.currentTimeMillis(), //交互时间
                createAtL
        );
        groupInfos.add(groupInfo);

        //放置群管理员数据
        if (recruitDataInfo.groupAdmins != null ){
            // Each admin id becomes a row with role 2, keyed by group id plus account id.
            for (String groupAdminInfo : recruitDataInfo.groupAdmins){
                GroupAccount groupAccount = new GroupAccount(null,
                        recruitDataInfo.id,                    //群id
                        recruitDataInfo.corpId,                //公司id
                        2,                                     //群成员角色 1：群主    2：群管理员    3：群成员
                        groupAdminInfo,                        //用户id
                        recruitDataInfo.id + groupAdminInfo,   //联合唯一键
                        0,                               //未读 @ 数量
                        0L                               //最后一次被@时间
                );
                groupAccounts.add(groupAccount);
            }
        }

        //放置普通成员数据
        if (recruitDataInfo.groupMembers != null){
            // Each ordinary member id becomes a row with role 3.
            for (String groupMemberInfo : recruitDataInfo.groupMembers){
                GroupAccount groupAccount = new GroupAccount(null,
                        recruitDataInfo.id,                    //群id
                        recruitDataInfo.corpId,                //公司id
                        3,                                    //群成员角色 1：群主    2：群管理员    3：群成员
                        groupMemberInfo,                        //用户id
                        recruitDataInfo.id + groupMemberInfo,                        //联合唯一键
                        0,                               //未读 @ 数量
                        0L                               //最后一次被@时间
                );
                groupAccounts.add(groupAccount);
            }
        }


        // The owner row, role 1, is appended after the admins and members.
        GroupAccount groupAccount = new GroupAccount(null,
                recruitDataInfo.id,                    //群id
                recruitDataInfo.corpId,                //公司id
                1,                                  //群成员角色 1：群主    2：群管理员    3：群成员
                recruitDataInfo.owner,                        //用户id
                recruitDataInfo.id + recruitDataInfo.owner,                        //联合唯一键
                0,                               //未读 @ 数量
                0L                               //最后一次被@时间
        );
        groupAccounts.add(groupAccount);

        //存库
        DataCenter.instance().saveGroupInfo(groupInfos);
        // Existing rows are read before they are deleted because their unread @ count and last @
        // time are copied onto matching new rows. Matching goes through GroupAccount.equals via
        // contains and indexOf. Only values above 0 are carried over, since the new rows start at
        // 0.
        List<GroupAccount> groupAccountList = DataCenter.instance().getGroupAccountList(recruitDataInfo.id);
        if (groupAccountList != null && groupAccountList.size() > 0 ){
            //先判断是否存在，如果存在保留旧数据的新消息提示信息
            for (GroupAccount accountGroup : groupAccountList){
                if (accountGroup.getAtTimes() > 0 && groupAccounts.contains(accountGroup)){//未读 @ 数量
                    groupAccounts.get(groupAccounts.indexOf(accountGroup)).setAtTimes(accountGroup.getAtTimes());
                }
                if (accountGroup.getLastAtTime() > 0 && groupAccounts.contains(accountGroup)){ //最后一次被@时间
                    groupAccounts.get(groupAccounts.indexOf(accountGroup)).setLastAtTime(accountGroup.getLastAtTime());
                }
            }
            // Old rows are removed only when some existed; the new list, with any carried-over @
            // data, is saved after.
            DataCenter.instance().removeGroupAccount(groupAccountList);
        }
        DataCenter.instance().saveGroupAccount(groupAccounts,false,recruitDataInfo.id);

    }

    /**
     * 设置群组样式 设置完隐藏控件
     */
    private void setGroupStyle(int type, TextView tvGroupStyle) {
        // Types 1 to 4 map to enterprise, department, ordinary and external labels, each with its
        // own text color and bordered background; any other value takes the GONE branch.
        if (type == 1){  //企业
            tvGroupStyle.setVisibility(View.VISIBLE);
            tvGroupStyle.setText(R.string.company_group);
            tvGroupStyle.setTextColor(App.getContext().getResources().getColor(R.color.color_fc8585));
            tvGroupStyle.setBackground(App.getContext().getResources().getDrawable(R.drawable.shape_slid_fc8585_solid_white_radius_3dp));
        }else if (type == 2){   //部门
            tvGroupStyle.setText(R.string.depart_group);
            tvGroupStyle.setTextColor(App.getContext().getResources().getColor(R.color.green));
            tvGroupStyle.setBackground(App.getContext().getResources().getDrawable(R.drawable.eased_shape_slid_green_solid_white_radius_3dp));
            tvGroupStyle.setVisibility(View.VISIBLE);
        }else if (type == 3){    //普通
            tvGroupStyle.setText(R.string.putong_group);
            tvGroupStyle.setTextColor(App.getContext().getResources().getColor(R.color.color_ffa200));
            tvGroupStyle.setBackground(App.getContext().getResources().getDrawable(R.drawable.shape_slid_ffa200_solid_white_radius_3dp));
            tvGroupStyle.setVisibility(View.VISIBLE);
        }else if (type == 4){    //外部
            tvGroupStyle.setText(R.string.outer_group);
            tvGroupStyle.setTextColor(App.getContext().getResources().getColor(R.color.green));
            tvGroupStyle.setBackground(App.getContext().getResources().getDrawable(R.drawable.eased_shape_slid_green_solid_white_radius_3dp));
            tvGroupStyle.setVisibility(View.VISIBLE);
        }else {
            tvGroupStyle.setVisibility(View.GONE);
        }
        // This runs after every branch, so the label ends GONE whatever the type.
        tvGroupStyle.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * The list is kept by reference, so the caller's later changes to it show only after another
     * notify call.
     */
    public void setGroups(List<GroupListResponse.GroupAccountInfoBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, found once by id in the constructor so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layoutItem;
        private ImageView avatar;
        private TextView name;
        private TextView groupStyle;
        private TextView companyName;
        private TextView memberNum;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutItem =  itemView.findViewById(R.id.layout_item);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            groupStyle = itemView.findViewById(R.id.tv_group_style);
            companyName = itemView.findViewById(R.id.tv_company);
            memberNum = itemView.findViewById(R.id.tv_number);
        }
    }

    /**
     * May be null; the click handler checks before calling it.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

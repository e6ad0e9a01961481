/*
 * Renders a flat, mixed list of organisation entries for a contact picker: companies, directory
 * entries, departments, individual members and parent headers, each mapped to one of three row
 * layouts. getItemViewType and onBindViewHolder both dispatch on the runtime class of each list
 * element, so one list drives both layout choice and binding. Selection state lives on the list
 * elements themselves. Click handlers flip that state, repaint the row and report to a
 * HandleOnclickListener, which either selects a whole unit (onRadioClick), opens it (onNextClick)
 * or toggles one member (onViewClick). Rows appear only after setMemberList, and setItemUnChoosed
 * lets the host clear a member that was deselected elsewhere.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cache.bean.CompanyDepartMessage;
import cache.bean.CompanyMessage;
import cache.bean.CompanyUserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.main_table.directorygroup.CorpInfo;
import com.cyviro.smart_message.main_table.directorygroup.DirectoryResponse;
import com.cyviro.smart_message.main_table.instant_message.bean.CompanyDepartInfo;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.CompanyParentTableBean;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean.BaseCompanyChildStruct;
import greendao.bean.InterContactMemberMessage;
import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.List;

import util.StringUtils;
import util.toast.ToastUtil;

/**
 * Keeps only a reference to the list given to setMemberList. The two mode flags fixed at
 * construction decide which rows show selection boxes.
 */
public class GroupMemberStructureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * When true, company, directory and department rows hide their checkbox, so only members can
     * be picked. Member rows are not affected by this flag.
     */
    private boolean onlyChooseUser;
    /**
     * Single-choose mode hides every row's checkbox, yet a member tap still toggles and reports
     * selection.
     */
    private boolean signalChoose;

    /**
     * View-type codes returned by getItemViewType. CompanyUserMessage, DirectoryResponse and
     * CompanyDepartMessage all map to DepartItem and share DepartViewHolder.
     */
    private final int MemberItem = 0;
    private final int DepartItem = 1;
    private final int CompanyParent = 2;

    /**
     * Mixes several BaseCompanyChildStruct subclasses and stays null until setMemberList;
     * getItemCount reports a null list as zero rows.
     */
    private List<BaseCompanyChildStruct> memberList;

    /**
     * May be null. The company and department handlers check for that before acting.
     */
    private HandleOnclickListener itemClickListener;
    /**
     * Both stay -1 until setMaxChanChooseNum is called. The member tap refuses a new pick only
     * when surplusNum is exactly 0, so -1 means no limit.
     */
    private int maxChanChooseNum = -1;
    private int surplusNum = -1;

    /**
     * The adapter never changes surplusNum itself, so an up-to-date remaining count can only come
     * in through this method.
     */
    public void setMaxChanChooseNum(int maxChanChooseNum, int surplusNum) {
        this.maxChanChooseNum = maxChanChooseNum;
        this.surplusNum = surplusNum;
    }

    /**
     * isSignalChoose becomes signalChoose; both flags are fixed for the adapter's lifetime.
     */
    public GroupMemberStructureAdapter(Context context, boolean isSignalChoose, boolean onlyChooseUser) {
        this.context = context;
        this.signalChoose = isSignalChoose;
        this.onlyChooseUser = onlyChooseUser;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes come from getItemViewType. Any code other than member or depart falls through to
        // the parent-header layout.
        if (viewType == MemberItem) {
            View memberView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_member, parent, false);
            return new MemberViewHolder(memberView);
        } else if (viewType == DepartItem) {
            View departView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_depart, parent, false);
            return new DepartViewHolder(departView);
        } else {
            View companyParent = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_structure_company_parent_view, parent, false);
            return new CompanyParentViewHolder(companyParent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder casts below rely on getItemViewType having mapped each element's class to the
        // matching layout.
        BaseCompanyChildStruct struct = memberList.get(position);
        if (struct instanceof CompanyUserMessage) {
            final CompanyUserMessage company = (CompanyUserMessage) struct;
            final DepartViewHolder corpViewHolder = (DepartViewHolder) holder;
            // The company record supplies the name, member count, type enums and root department
            // ID used below.
            final CompanyMessage corpInfo = company.getCorp();
            corpViewHolder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.choose_group_enterprise_icon));
            corpViewHolder.logo.setVisibility(View.VISIBLE);
            corpViewHolder.topLine.setVisibility(View.GONE);
            corpViewHolder.name.setText(corpInfo.getName());
            // The badge shows how many entries under this unit are already chosen. At zero it is
            // hidden, which also clears a badge left on a recycled view.
            if (struct.getChooseNumber() > 0) {
                corpViewHolder.chooseLayout.setVisibility(View.VISIBLE);
                corpViewHolder.chooseCount.setText(String.valueOf(struct.getChooseNumber()));
            } else {
                corpViewHolder.chooseLayout.setVisibility(View.GONE);
            }
            corpViewHolder.memberCount.setText(String.valueOf(corpInfo.getUserCnt()));
            // A whole company can be selected only in multi-choose mode without onlyChooseUser;
            // otherwise its checkbox is hidden.
            if (!signalChoose && !onlyChooseUser) {
                corpViewHolder.radioBtnSelect.setChecked(company.isSelected());
                setTextColor(corpViewHolder.name, corpViewHolder.memberCount, company.isSelected());
                corpViewHolder.radioBtnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The model is flipped first, and the CheckBox and colours are then
                            // set from it. This keeps view and data in step even though the
                            // CheckBox also toggles itself on click.
                            company.setSelected(!company.isSelected());
                            corpViewHolder.radioBtnSelect.setChecked(company.isSelected());
                            setTextColor(corpViewHolder.name, corpViewHolder.memberCount, company.isSelected());
                            String min = null;
                            String maj = null;
                            if (corpInfo != null){
                                // min carries the company-type code and maj the relation-type
                                // code, both as strings. maj stays null when no relation type is
                                // set, and labelType is always null for this class.
                                min = String.valueOf(corpInfo.getCorpTypeEnums().getCode());
                                maj = corpInfo.getCorpAndCorpRelTypeEnums()!=null ?String.valueOf(corpInfo.getCorpAndCorpRelTypeEnums().getCode()):null;
                            }
                            // The root department ID is passed as coreCorpId, with isCompany true.
                            itemClickListener.onRadioClick(company.getCorpId(), company.isSelected(), true, company.getCorp().getRootDeptId(),min,maj,null);
                            // Blocks opening the company while it is selected as a whole.
                            corpViewHolder.layoutItem.setClickable(!company.isSelected());
                        }
                    }
                });
            } else {
                // In single-choose or user-only mode the company can still be opened, but not
                // selected.
                corpViewHolder.radioBtnSelect.setVisibility(View.GONE);
            }
            // Opens the company's structure through onNextClick, but only while it is not selected
            // as a whole. The isSelected check holds whatever the row's clickable state is.
            corpViewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        if (!company.isSelected()) {
                            String min = null;
                            String maj = null;
                            if (corpInfo != null){
                                min = String.valueOf(corpInfo.getCorpTypeEnums().getCode());
                                maj = corpInfo.getCorpAndCorpRelTypeEnums() !=null ? String.valueOf(corpInfo.getCorpAndCorpRelTypeEnums().getCode()):null;
                            }
                            itemClickListener.onNextClick(true, new CompanyDepartInfo(company.getCorp().getName(),
                                    company.getCorpId()), company.getCorp().getRootDeptId(),min,maj,null);
                        }
                    }
                }
            });
        } else if (struct instanceof DirectoryResponse) {
            final DirectoryResponse company = (DirectoryResponse) struct;
            final DepartViewHolder corpViewHolder = (DepartViewHolder) holder;
            // The same DepartViewHolder layout is filled from CorpInfo plus fields on the
            // directory entry itself.
            final CorpInfo corp = company.getCorp();
            if (company.getCorpBelongType() == 0) {
                //企业
                corpViewHolder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.choose_group_enterprise_icon));
            }else {
                //区域
                corpViewHolder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.choose_group_people_range_icon));
            }
            corpViewHolder.logo.setVisibility(View.VISIBLE);
            corpViewHolder.topLine.setVisibility(View.GONE);
            corpViewHolder.name.setText(corp.getName());
            if (struct.getChooseNumber() > 0) {
                corpViewHolder.chooseLayout.setVisibility(View.VISIBLE);
                corpViewHolder.chooseCount.setText(String.valueOf(struct.getChooseNumber()));
            } else {
                corpViewHolder.chooseLayout.setVisibility(View.GONE);
            }
            // The count comes from the directory entry's own num, not from the corp record.
            corpViewHolder.memberCount.setText(String.valueOf(company.getNum()));
            if (!signalChoose && !onlyChooseUser) {
                corpViewHolder.radioBtnSelect.setChecked(company.isSelected());
                setTextColor(corpViewHolder.name, corpViewHolder.memberCount, company.isSelected());
                corpViewHolder.radioBtnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            company.setSelected(!company.isSelected());
                            corpViewHolder.radioBtnSelect.setChecked(company.isSelected());
                            setTextColor(corpViewHolder.name, corpViewHolder.memberCount, company.isSelected());
                            // Unlike the CompanyUserMessage branch, corp type, relation type and
                            // label type are taken directly from the entry as strings and passed
                            // through unchanged.
                            itemClickListener.onRadioClick(company.getCorpId(), company.isSelected(), true, company.getCorp().getRootDeptId(),company.getCorpType(),company.getCorpAndCorpRelType(),company.getLabelType());
                            corpViewHolder.layoutItem.setClickable(!company.isSelected());
                        }
                    }
                });
            } else {
                corpViewHolder.radioBtnSelect.setVisibility(View.GONE);
            }
            corpViewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        if (!company.isSelected()) {
                            // Passes the same type and label values as the checkbox handler, so
                            // selecting and opening describe the entry identically.
                            itemClickListener.onNextClick(true, new CompanyDepartInfo(company.getCorp().getName(),
                                    company.getCorpId()), company.getCorp().getRootDeptId(),company.getCorpType(),company.getCorpAndCorpRelType(),company.getLabelType());
                        }
                    }
                }
            });
        } else if (struct instanceof InterContactMemberMessage) {
            final InterContactMemberMessage user = (InterContactMemberMessage) struct;
            final MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
            // Hides the divider under the last user of a block so it does not run into the next
            // section.
            memberViewHolder.bottomLine.setVisibility(user.isLastUser() ? View.GONE : View.VISIBLE);
            // Loads the avatar through the fallback chain in getUserAvatar.
            getUserAvatar(user.getAccountId(), memberViewHolder.avatar);
            memberViewHolder.name.setText(user.getName());
            // The position line collapses when the position is empty, so rows without one lose the
            // blank line.
            if (StringUtils.isEmpty(user.getPosition())) {
                memberViewHolder.position.setVisibility(View.GONE);
            } else {
                memberViewHolder.position.setVisibility(View.VISIBLE);
                memberViewHolder.position.setText(user.getPosition());
            }
            // Multi-choose rows use one of three backgrounds: a disabled look for members already
            // in the group, or chosen and unchosen looks otherwise.
            if (signalChoose) {
                memberViewHolder.radioBtnSelect.setVisibility(View.GONE);
            } else {
                if (user.isInGroup()) {
                    memberViewHolder.radioBtnSelect.setBackgroundResource(R.drawable.circle_btn_unchoose_able);
                } else {
                    memberViewHolder.radioBtnSelect.setBackgroundResource(user.isSelected() ? R.drawable.circle_btn_choose : R.drawable.circle_btn_unchoose);
                }
            }
            // The row's selected state marks members already in the group, which the layout can
            // style.
            memberViewHolder.layoutItem.setSelected(user.isInGroup());
            // The tag lets the click handler read the bound member back from the view.
            memberViewHolder.layoutItem.setTag(user);
            memberViewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Members already in the group ignore taps entirely.
                    if (((InterContactMemberMessage) v.getTag()).isInGroup()) {
                        return;
                    }
                    // Only a new pick is checked against the limit; unpicking is always allowed.
                    // For example, after setMaxChanChooseNum(9, 0), tapping an unselected member
                    // shows a toast naming 9 and changes nothing.
                    if (!user.isSelected() && surplusNum == 0) {
                        ToastUtil.showToast("最多转发" + maxChanChooseNum + "个联系人或群");
                        return;
                    }
                    // Toggles the member, repaints the checkbox background from the new state and
                    // reports it through onViewClick.
                    user.setSelected(!user.isSelected());
                    memberViewHolder.radioBtnSelect.setBackgroundResource(user.isSelected() ? R.drawable.circle_btn_choose : R.drawable.circle_btn_unchoose);
                    itemClickListener.onViewClick(user, user.isSelected());
                }
            });
        } else if (struct instanceof CompanyDepartMessage) {
            final CompanyDepartMessage depts = (CompanyDepartMessage) struct;
            final DepartViewHolder departViewHolder = (DepartViewHolder) holder;
            // Only the first department in a run gets the top separator.
            departViewHolder.topLine.setVisibility(depts.isFirstDepart() ? View.VISIBLE : View.GONE);
            // When isBiz is 1 the row shows the range icon; for any other value the logo is
            // hidden.
            if (depts.getIsBiz() == 1) {
                departViewHolder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.choose_group_people_range_icon));
                departViewHolder.logo.setVisibility(View.VISIBLE);
            } else {
                departViewHolder.logo.setVisibility(View.GONE);
            }

            departViewHolder.name.setText(depts.getName());
            if (depts.getChooseNumber() > 0) {
                departViewHolder.chooseLayout.setVisibility(View.VISIBLE);
                departViewHolder.chooseCount.setText(String.valueOf(depts.getChooseNumber()));
            } else {
                departViewHolder.chooseLayout.setVisibility(View.GONE);
            }
            departViewHolder.memberCount.setText(String.valueOf(depts.getUserCnt()));
            if (!signalChoose && !onlyChooseUser) {
                departViewHolder.radioBtnSelect.setChecked(depts.isSelected());
                setTextColor(departViewHolder.name, departViewHolder.memberCount, depts.isSelected());
                // Bind-time clickability reflects the department's current selection.
                departViewHolder.layoutItem.setClickable(!depts.isSelected());
                departViewHolder.radioBtnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // Only the model and colours are updated here. The CheckBox's own
                            // toggle supplies the checked state.
                            depts.setSelected(!depts.isSelected());
                            setTextColor(departViewHolder.name, departViewHolder.memberCount, depts.isSelected());
                            // Departments report isCompany false, with an empty coreCorpId and
                            // null type and label values.
                            itemClickListener.onRadioClick(depts.getId(), depts.isSelected(), false, "",null,null,null);
                            departViewHolder.layoutItem.setClickable(!depts.isSelected());
                        }
                    }
                });
            } else {
                departViewHolder.radioBtnSelect.setVisibility(View.GONE);
            }
            departViewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        if (!depts.isSelected()) {
                            // Opens the department with isCompany false and the same empty and
                            // null extras used by its checkbox handler.
                            itemClickListener.onNextClick(false, new CompanyDepartInfo(depts.getName(), depts.getId()), "",null,null,null);
                        }
                    }
                }
            });
        } else if (struct instanceof CompanyParentTableBean) {
            // Header rows show only the parent name and child scale text and take no clicks.
            CompanyParentViewHolder companyParentHolder = (CompanyParentViewHolder) holder;
            companyParentHolder.tvName.setText(((CompanyParentTableBean) struct).getCorpBelongParent());
            companyParentHolder.tvChildScale.setText(((CompanyParentTableBean) struct).getChildScale());
        }
    }

    /**
     * Selected units show both the name and the count in the primary colour. Unselected units show
     * a black name and a hint-coloured count.
     */
    private void setTextColor(TextView name, TextView memberCount, boolean isSelect) {
        name.setTextColor(context.getResources().getColor(isSelect ? R.color.primary : R.color.text_color_black));
        memberCount.setTextColor(context.getResources().getColor(!isSelect ? R.color.hint_text_color : R.color.primary));
    }
    /**
     * 获取用户头像
     *
     * @param userId    ID
     * @param userImage 用户头像
     */
    private void getUserAvatar(String userId, ImageView userImage) {
        // Without cached user info the default worker image is shown and no loading happens.
        EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(userId);
        if (userInfo == null) {
            userImage.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        } else {
            // Prefers a local file first. For example, userId "u1" resolves to <external
            // storage>/ZhiXin/source/avatar/u1/user_u1.
            File avatarFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userId + "/user_" + userId);
            if (avatarFile.exists()) {
                // The stored update index becomes the Glide cache signature, so a new index forces
                // the local file to be reloaded instead of served from cache.
                String avatarVersion = DataCenter.instance().getUserAvatarUpDataIndex(userId);
                // Each load path falls back to a generated image built from the user ID and
                // nickname if loading fails.
                Glide.with(App.getContext()).load(avatarFile).signature(new StringSignature(avatarVersion))
                        .error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage
                                (userId, userInfo.getNickName(), 12))).into(userImage);
            } else {
                // With no local file, a non-empty remote avatar URL is loaded directly.
                if (!StringUtils.isEmpty(userInfo.getAvatar())) {
                    Glide.with(App.getContext()).load(userInfo.getAvatar())
                            .error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage
                                    (userId, userInfo.getNickName(), 12))).into(userImage);
                    // TribeAvatarUtil is also given the account ID and URL.
                    TribeAvatarUtil.getInstance().loadUserAvatar(userInfo.getAccountId(), userInfo.getAvatar());
                } else {
                    // With neither a file nor a URL, Glide is given a string built from the
                    // account ID; if that fails, the name image shows.
                    Glide.with(App.getContext()).load("zhixin_" + userInfo.getAccountId())
                            .error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage
                                    (userId, userInfo.getNickName(), 12))).into(userImage);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Parent headers and members are tested first; every other class is treated as a
        // department-style row.
        if (memberList.get(position) instanceof CompanyParentTableBean){
            return CompanyParent;
        }else if (memberList.get(position) instanceof InterContactMemberMessage){
            return MemberItem;
        }
        return DepartItem;
    }

    @Override
    public int getItemCount() {
        // Before setMemberList, the adapter reports no rows.
        return memberList == null ? 0 : memberList.size();
    }

    /**
     * Keeps the caller's list object, so selection flags set by the handlers are visible to the
     * caller. Every call triggers a full refresh.
     */
    public void setMemberList(List<BaseCompanyChildStruct> memberList) {
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    /**
     * Clears one member's selection and redraws only that row; nothing happens if the list is null
     * or empty or no member matches.
     */
    public void setItemUnChoosed(String userId) {
        if (null != memberList && memberList.size() > 0) {
            // pos counts every element, not just members, so it equals the adapter position. For
            // example, a match at index 3 behind two departments and one member gives
            // notifyItemChanged(3).
            int pos = 0;
            for (BaseCompanyChildStruct user : memberList) {
                if (user instanceof InterContactMemberMessage) {
                    if (((InterContactMemberMessage) user).getAccountId().equals(userId)) {
                        ((InterContactMemberMessage) user).setSelected(false);
                        notifyItemChanged(pos);
                        // Stops at the first matching account ID, so any later duplicate stays
                        // selected.
                        return;
                    }
                }
                pos++;
            }
        }
    }

    /**
     * Replaces any earlier listener. The company and department handlers do nothing while it is
     * null.
     */
    public void setItemClickListener(HandleOnclickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Row for one member: checkbox, name, optional position, avatar and bottom divider.
     */
    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout layoutItem;
        private CheckBox radioBtnSelect;
        private TextView name;
        private TextView position;
        private ImageView avatar;// 头像
        private View bottomLine;
        private TextView tvSubscribe;

        public MemberViewHolder(View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item);
            radioBtnSelect = itemView.findViewById(R.id.radio_select);
            name = itemView.findViewById(R.id.tv_china_name);
            position = itemView.findViewById(R.id.tv_position);
            avatar = itemView.findViewById(R.id.iv_avatar);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            tvSubscribe = itemView.findViewById(R.id.tv_subscribe);
        }
    }

    /**
     * Shared by company, directory and department rows. chooseLayout and chooseCount form the
     * badge for already-chosen entries.
     */
    public static class DepartViewHolder extends RecyclerView.ViewHolder {

        private CheckBox radioBtnSelect;
        private TextView name;
        private TextView memberCount;
        private LinearLayout layoutItem;
        private ImageView logo;
        private View topLine;
        private LinearLayout chooseLayout;
        private TextView chooseCount;

        public DepartViewHolder(View itemView) {
            super(itemView);
            radioBtnSelect = itemView.findViewById(R.id.radio_select);
            name = itemView.findViewById(R.id.tv_full_name);
            memberCount = itemView.findViewById(R.id.tv_member_count);
            layoutItem = itemView.findViewById(R.id.layout_item);
            logo = itemView.findViewById(R.id.img_depart_logo);
            topLine = itemView.findViewById(R.id.top_line_5dp);
            chooseLayout = itemView.findViewById(R.id.layout_choose_number);
            chooseCount = itemView.findViewById(R.id.tv_choose_num);
        }
    }

    /**
     * Looks up the same view IDs as DepartViewHolder, plus tv_title_name.
     */
    public static class CorpViewHolder extends RecyclerView.ViewHolder {

        private CheckBox radioBtnSelect;
        private TextView name;
        private TextView memberCount;
        private LinearLayout layoutItem;
        private ImageView logo;
        private View topLine;
        private LinearLayout chooseLayout;
        private TextView chooseCount;
        private TextView mTvTitleName;

        public CorpViewHolder(View itemView) {
            super(itemView);
            radioBtnSelect = itemView.findViewById(R.id.radio_select);
            name = itemView.findViewById(R.id.tv_full_name);
            memberCount = itemView.findViewById(R.id.tv_member_count);
            layoutItem = itemView.findViewById(R.id.layout_item);
            logo = itemView.findViewById(R.id.img_depart_logo);
            topLine = itemView.findViewById(R.id.top_line_5dp);
            chooseLayout = itemView.findViewById(R.id.layout_choose_number);
            chooseCount = itemView.findViewById(R.id.tv_choose_num);
            mTvTitleName = itemView.findViewById(R.id.tv_title_name);
        }
    }

    /**
     * Callbacks fire after the adapter has already updated the element's selection flag, so the
     * reported state matches the model.
     */
    public interface HandleOnclickListener {
        /**
         * isCompany distinguishes company or directory rows from departments. coreCorpId is the
         * root department ID for companies and empty for departments, and min, maj and labelType
         * may be null.
         */
        void onRadioClick(String id, boolean isSelect, boolean isCompany, String coreCorpId,String min,String maj,String labelType);

        /**
         * Receives a CompanyDepartInfo holding the unit's name and ID, with the same extras as
         * onRadioClick.
         */
        void onNextClick(boolean isCompany, CompanyDepartInfo info, String coreCorpId, String min,String maj,String labelType);

        /**
         * isSelect is the member's state after the toggle.
         */
        void onViewClick(InterContactMemberMessage user, boolean isSelect);
    }

    /**
     * Holder for parent-header rows, with only the name and child-scale text views.
     */
    public static class CompanyParentViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName;
        private TextView tvChildScale;
        public CompanyParentViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_parent_name);
            tvChildScale = itemView.findViewById(R.id.tv_child_scale);
        }
    }
}

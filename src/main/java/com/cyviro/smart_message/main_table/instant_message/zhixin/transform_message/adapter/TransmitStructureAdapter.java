/*
 * Builds the rows of a RecyclerView listing companies, departments and members to pick forward
 * targets from, and reports each pick or drill-down to a HandleOnclickListener. setMemberList
 * supplies the items and forces a full rebind. getItemViewType gives members their own layout and
 * sends every other item, company or department, to the department layout and DepartViewHolder.
 * Selection lives in a flag on each item object, which every bind reads back, so it survives
 * holder recycling. The map passed in is read only for its size, the count of targets already
 * chosen, which the click handlers check against a limit of nine when isRadio is non-zero.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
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
import cache.bean.CompanyUserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.main_table.instant_message.bean.CompanyDepartInfo;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean.BaseCompanyChildStruct;
import greendao.bean.InterContactMemberMessage;
import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.List;
import java.util.Map;

import util.StringUtils;
import util.toast.ToastUtil;

public class TransmitStructureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes for onCreateViewHolder; company rows use DepartItem, so they share the
     * department layout and holder.
     */
    private final int MemberItem = 0;
    private final int DepartItem = 1;
    private final int corpTypeItem = 2;
    private Context context;

    private List<BaseCompanyChildStruct> memberList;
    /**
     * Only size() is read, as the number of targets already chosen; the reference is kept, so
     * entries the caller adds or removes later change that count.
     */
    private Map<String, String> chinaName;
    /**
     * Zero turns off the nine-target limit in every click handler; any other value turns it on.
     */
    private int isRadio;

    /**
     * Until setItemClickListener is called this is null, and clicks then change no item's selected
     * flag and report nothing.
     */
    private HandleOnclickListener itemClickListener;

    public TransmitStructureAdapter(Context context, Map<String, String> chinaName, int isRadio) {
        this.context = context;
        this.chinaName = chinaName;
        this.isRadio = isRadio;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == MemberItem) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_member, parent, false);
            holder = new MemberViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_depart, parent, false);
            holder = new DepartViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items are told apart by runtime class; anything that is neither a company nor a member
        // is cast to a department, so the list must hold only these three kinds.
        final BaseCompanyChildStruct item = memberList.get(position);
        // 单位
        if (item instanceof CompanyUserMessage) {

            // 单位
            final CompanyUserMessage company = (CompanyUserMessage) item;
            final DepartViewHolder corpViewHolder = (DepartViewHolder) holder;
            company.getCorp();
            // 公司绿标签
            corpViewHolder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.company_img));
            // Company rows always show the logo and hide the 5dp top border, which department rows
            // show only for the first department.
            corpViewHolder.logo.setVisibility(View.VISIBLE);
            corpViewHolder.topLine.setVisibility(View.GONE);
            corpViewHolder.name.setText(company.getCorp().getName());
            // The badge appears only for a positive choose number; zero or less hides it, which
            // also clears a badge left by a recycled holder.
            if (item.getChooseNumber() > 0) {
                corpViewHolder.chooseLayout.setVisibility(View.VISIBLE);
                corpViewHolder.chooseCount.setText(String.valueOf(item.getChooseNumber()));
            } else {
                corpViewHolder.chooseLayout.setVisibility(View.GONE);
            }
            corpViewHolder.memberCount.setText(String.valueOf(company.getCorp().getUserCnt()));
            // Checkbox state and colours are restored from the item on every bind, since the
            // holder may still show another row's state.
            corpViewHolder.radioBtnSelect.setChecked(company.isSelected());
            setTextColor(corpViewHolder.name, corpViewHolder.memberCount, company.isSelected());

            corpViewHolder.radioBtnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The limit applies only when selecting, never when deselecting. It adds the
                    // company's whole user count: with 5 already chosen, 4 users makes 9 and
                    // passes, while 5 users makes 10 and is refused.
                    if (!company.isSelected() && isRadio != 0 && chinaName.size() + company.getCorp().getUserCnt() > 9) {
                        ToastUtil.showToast("最多转发9个联系人或群");
                        // The CheckBox has already toggled itself on this click, so it is set back
                        // to unchecked to match the item, which stays unselected.
                        corpViewHolder.radioBtnSelect.setChecked(false);
                    }else if (itemClickListener != null) {
                        // The item's flag is flipped first, so the checkbox, colours and
                        // onRadioClick below all see the new state.
                        company.setSelected(!company.isSelected());
                        corpViewHolder.radioBtnSelect.setChecked(company.isSelected());
                        setTextColor(corpViewHolder.name, corpViewHolder.memberCount, company.isSelected());
                        int corpType = 0;
                        int corpAndRelType = 0;
                        // Both codes stay 0 when there is no corp, and a missing relation enum is
                        // reported as 0.
                        if(company!=null&&company.getCorp()!=null){
                            corpType = company.getCorp().getCorpTypeEnums().getCode();
                            if(company.getCorp().getCorpAndCorpRelTypeEnums() == null){
                                corpAndRelType  = 0;
                            }else {
                                corpAndRelType = company.getCorp().getCorpAndCorpRelTypeEnums().getCode();
                            }
                        }
                        // radioType true marks a company, and the company's root department id is
                        // sent as parentId.
                        itemClickListener.onRadioClick(company.getCorpId(), company.isSelected(), true,company.getCorp().getRootDeptId(),corpType,corpAndRelType);
                        // A selected company's row stops taking clicks so it cannot be opened;
                        // deselecting makes it clickable again.
                        corpViewHolder.layoutItem.setClickable(company.isSelected() ? false : true);
                    }
                }
            });
            corpViewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A company can be opened to browse inside it only while unselected, the same
                    // condition the checkbox handler uses for row clickability.
                    if (itemClickListener != null && !company.isSelected()) {
                        int corpType = 0;
                        int corpAndRelType = 0;
                        if(company!=null&&company.getCorp()!=null){
                            corpType = company.getCorp().getCorpTypeEnums().getCode();
                            if(company.getCorp().getCorpAndCorpRelTypeEnums() == null){
                                corpAndRelType  = 0;
                            }else {
                                corpAndRelType = company.getCorp().getCorpAndCorpRelTypeEnums().getCode();
                            }
                        }
                        itemClickListener.onNextClick(true, new CompanyDepartInfo(company.getCorp().getName(), company.getCorpId()),company.getCorp().getRootDeptId(),corpType,corpAndRelType);
                    }
                }
            });
        } else if (item instanceof InterContactMemberMessage) {
            final InterContactMemberMessage user = (InterContactMemberMessage) item;
            final MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
            // The divider is hidden under a user flagged as last, so it does not run into the next
            // section.
            memberViewHolder.bottomLine.setVisibility(user.isLastUser() ? View.GONE : View.VISIBLE);

            getUserAvatar(user.getAccountId(), memberViewHolder.avatar);
            memberViewHolder.name.setText(user.getName());

            // The position line is shown only when the text is not empty, and hidden otherwise so
            // recycled rows lose old text.
            if (StringUtils.isEmpty(user.getPosition())) {
                memberViewHolder.position.setVisibility(View.GONE);
            } else {
                memberViewHolder.position.setVisibility(View.VISIBLE);
                memberViewHolder.position.setText(user.getPosition());
            }

            // Member selection is drawn through the checkbox background drawable, not through its
            // checked state.
            memberViewHolder.radioBtnSelect.setBackgroundResource(user.isSelected() ? R.drawable.circle_btn_choose : R.drawable.circle_btn_unchoose);

            // Members already in the group are drawn in the row's selected state, and the click
            // handler below leaves them unchanged.
            memberViewHolder.layoutItem.setSelected(user.isInGroup());
            memberViewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Members count one each, so a new pick is refused once nine are chosen: with
                    // 8 chosen the size check passes and the pick makes 9; with 9 it is refused.
                    // Deselecting is never limited.
                    if (!user.isSelected()&&isRadio!=0&&chinaName.size()>8)  {
                        ToastUtil.showToast("最多转发9个联系人或群");
                    } else if (itemClickListener != null) {
                        // This check runs after the limit check, so an in-group member at the
                        // limit still gets the toast; otherwise it returns before any toggle or
                        // callback.
                        if(user.isInGroup()){
                            return;
                        }
                        user.setSelected(!user.isSelected());
                        memberViewHolder.radioBtnSelect.setBackgroundResource(user.isSelected() ? R.drawable.circle_btn_choose : R.drawable.circle_btn_unchoose);
                        // The listener receives the member together with the state after the
                        // toggle.
                        itemClickListener.onViewClick(user, user.isSelected());
                    }
                }
            });
            // The name colour follows the selection only here at bind time; the click handler
            // above changes the background but not this colour.
            memberViewHolder.name.setTextColor(ContextCompat.getColor(App.getContext(),user.isSelected()?R.color.primary:R.color.text_color_black));
        } else {
            final CompanyDepartMessage depts = (CompanyDepartMessage) item;
            final DepartViewHolder departViewHolder = (DepartViewHolder) holder;
            departViewHolder.topLine.setVisibility(depts.isFirstDepart() ? View.VISIBLE : View.GONE);
            // The unit logo is shown only when getIsBiz() is exactly 1; any other value hides it.
            if (depts.getIsBiz() == 1) {
                departViewHolder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.unit_img));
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
            departViewHolder.radioBtnSelect.setChecked(depts.isSelected());
            setTextColor(departViewHolder.name, departViewHolder.memberCount, depts.isSelected());
            // Row clicks are disabled while the department is selected, so a selected department
            // cannot be opened; this is reapplied on every bind.
            departViewHolder.layoutItem.setClickable(!depts.isSelected());

            departViewHolder.radioBtnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This uses the same rule as companies, with the department's user count: 5
                    // chosen plus 5 users makes 10, which is refused.
                    if (!depts.isSelected() && isRadio != 0 && depts.getUserCnt() + chinaName.size() > 9) {
                        ToastUtil.showToast("最多转发9个联系人或群");
                        // As with companies, the self-toggled CheckBox is reset because the item
                        // stays unselected.
                        departViewHolder.radioBtnSelect.setChecked(false);
                    }else if (itemClickListener != null) {
                        depts.setSelected(!depts.isSelected());
                        setTextColor(departViewHolder.name, departViewHolder.memberCount, depts.isSelected());
                        // Departments report radioType false, an empty parentId and -1 for both
                        // type codes.
                        itemClickListener.onRadioClick(depts.getId(), depts.isSelected(), false,"",-1,-1);
                        departViewHolder.layoutItem.setClickable(depts.isSelected() ? false : true);
                    }
                }
            });
            departViewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null && !depts.isSelected()) {
                        // Opening a department passes isCorp false with its name and id, an empty
                        // parentId and -1 type codes.
                        itemClickListener.onNextClick(false, new CompanyDepartInfo(depts.getName(), depts.getId()),"",-1,-1);
                    }
                }
            });
        }
    }

    /**
     * Selected rows colour both name and count with the primary colour; unselected rows use black
     * for the name and the hint colour for the count.
     */
    private void setTextColor(TextView name, TextView num, boolean isSelect) {
        name.setTextColor(context.getResources().getColor(isSelect ? R.color.primary : R.color.text_color_black));
        num.setTextColor(context.getResources().getColor(!isSelect ? R.color.hint_text_color : R.color.primary));
    }

    private void getUserAvatar(String userId, ImageView imageView) {
        // Accounts with no stored user info get the default worker image and no load starts.
        EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(userId);
        if (easeUserInfo == null) {
            imageView.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        } else {
            // A locally stored avatar file takes priority over the URL; the path is built from the
            // account id alone.
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userId + "/user_" + userId);
            if (file.exists()) {
                // The update index serves as Glide's cache signature, so a changed index for this
                // user makes Glide reload the file instead of reusing its cached bitmap.
                String index = DataCenter.instance().getUserAvatarUpDataIndex(userId);
                // If loading fails, an image generated from the nickname at size 12 is shown; the
                // other two branches use the same fallback.
                Glide.with(App.getContext()).load(file).signature(new StringSignature(index)).error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(easeUserInfo.getNickName(), 12))).into(imageView);
            } else if (!StringUtils.isEmpty(easeUserInfo.getAvatar())) {
                Glide.with(context).load(easeUserInfo.getAvatar()).error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(easeUserInfo.getNickName(), 12))).into(imageView);
                // Besides showing the URL, the account id and URL are also handed to
                // TribeAvatarUtil.
                TribeAvatarUtil.getInstance().loadUserAvatar(easeUserInfo.getAccountId(), easeUserInfo.getAvatar());
            } else {
                // With neither file nor URL, this prefixed account string is given to Glide, and
                // the nickname image covers the case where it cannot load.
                Glide.with(context).load("zhixin_" + easeUserInfo.getAccountId()).error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(easeUserInfo.getNickName(), 12))).into(imageView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only member items get MemberItem; companies and departments both get DepartItem.
        return memberList.get(position) instanceof InterContactMemberMessage ? MemberItem : DepartItem;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so no row is bound before setMemberList is
        // called.
        return memberList == null ? 0 : memberList.size();
    }


    public void setMemberList(List<BaseCompanyChildStruct> memberList) {
        // The list is stored by reference and every row is rebound; later changes to it show only
        // after another notify call.
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Finds the member row's views once per inflated layout so binds do not search the view tree
     * again.
     */
    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        private CheckBox radioBtnSelect;
        private TextView name;
        private TextView position;
        private ImageView avatar;
        private View bottomLine;
        private RelativeLayout layoutItem;

        public MemberViewHolder(View itemView) {
            super(itemView);
            layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
            radioBtnSelect = (CheckBox) itemView.findViewById(R.id.radio_select);
            name = (TextView) itemView.findViewById(R.id.tv_china_name);
            position = (TextView) itemView.findViewById(R.id.tv_position);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            bottomLine = itemView.findViewById(R.id.bottom_line);

        }
    }

    public static class CorpViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layoutItem;
        private CheckBox radioBtnSelect;
        private TextView name;
        private TextView memberCount;
        private ImageView logo;
        private View topLine;  // layout的上边框 5dp
        private LinearLayout chooseLayout;
        private TextView chooseCount;
        private TextView mTvTitleName;

        public CorpViewHolder(View itemView) {
            super(itemView);
            radioBtnSelect = (CheckBox) itemView.findViewById(R.id.radio_select);
            name = (TextView) itemView.findViewById(R.id.tv_full_name);
            memberCount = (TextView) itemView.findViewById(R.id.tv_member_count);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);
            logo = (ImageView) itemView.findViewById(R.id.img_depart_logo);
            topLine = itemView.findViewById(R.id.top_line_5dp);
            chooseLayout = (LinearLayout) itemView.findViewById(R.id.layout_choose_number);
            chooseCount = (TextView) itemView.findViewById(R.id.tv_choose_num);
            mTvTitleName = (TextView) itemView.findViewById(R.id.tv_title_name);
        }
    }

    /**
     * Holds the views shared by company and department rows, both inflated from the department
     * layout.
     */
    public static class DepartViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layoutItem;
        private CheckBox radioBtnSelect;
        private TextView name;
        private TextView memberCount;
        private ImageView logo;

        private View topLine;  // layout的上边框 5dp
        private LinearLayout chooseLayout;
        private TextView chooseCount;

        public DepartViewHolder(View itemView) {
            super(itemView);

            radioBtnSelect = (CheckBox) itemView.findViewById(R.id.radio_select);
            name = (TextView) itemView.findViewById(R.id.tv_full_name);
            memberCount = (TextView) itemView.findViewById(R.id.tv_member_count);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);
            logo = (ImageView) itemView.findViewById(R.id.img_depart_logo);
            topLine = itemView.findViewById(R.id.top_line_5dp);

            chooseLayout = (LinearLayout) itemView.findViewById(R.id.layout_choose_number);
            chooseCount = (TextView) itemView.findViewById(R.id.tv_choose_num);
        }
    }

    /**
     * Callbacks through which the adapter reports picks and drill-downs; all of them run on the
     * click, after the item's flag has been updated.
     */
    public interface HandleOnclickListener {
        void onViewClick(InterContactMemberMessage userInfo, boolean isSelect);

        // radioType true 是企业，false 是 部门
        void onRadioClick(String corpId, boolean isSelect, boolean radioType,String parentId,int corpType,int corpAndRelType);

        /**
         * isCorp is true for companies, which send their root department id and type codes;
         * departments send an empty parentId and -1 for both codes.
         */
        void onNextClick(boolean isCorp, CompanyDepartInfo departInfo,String parentId,int corpType,int corpAndRelType);
    }
}

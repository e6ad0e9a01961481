/*
 * Renders a mixed list of companies, departments and people for picking members, in one
 * RecyclerView. getItemViewType sends people to the member layout and every other entry to the
 * department layout, and onBindViewHolder then branches on the entry's runtime class to fill it.
 * Taps change the selection flags on the list's own objects and report to a HandleOnclickListener,
 * which decides whether to open a company or department or to record a pick. The module string
 * switches member rows between selection mode and a mode with a subscribe button. setMemberList
 * must supply the data before anything is shown, and the listener must be set for taps to do
 * anything.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.adapter;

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

import cache.PrefManager;
import cache.bean.CompanyDepartMessage;
import cache.bean.CompanyMessage;
import cache.bean.CompanyUserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.main_table.instant_message.bean.CompanyDepartInfo;
import com.cyviro.smart_message.widget.subscribe.SubscribeDialogUtil;
import com.cyviro.smart_message.widget.subscribe.SubscribeResultInterface;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean.BaseCompanyChildStruct;
import greendao.bean.InterContactMemberMessage;
import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.List;

import util.StringUtils;

/**
 * Holds no copy of the data: selection and subscribe flags are written straight into the objects
 * passed to setMemberList, so the caller sees every change.
 */
public class SelectedMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * When true, rows show no check boxes and only the open-on-tap behaviour on company and
     * department rows stays active.
     */
    private boolean signalChoose;
    /**
     * getItemViewType only ever returns MemberItem or DepartItem, so company rows are built with
     * the department layout and DepartViewHolder.
     */
    private final int MemberItem = 0;
    private final int DepartItem = 1;
    private final int corpTypeItem = 2;
    private List<BaseCompanyChildStruct> memberList;
    private HandleOnclickListener itemClickListener;
    /**
     * Compared with "Subscribe" on every member and department bind; it must not be null or those
     * binds throw NullPointerException.
     */
    private String module;

    public SelectedMemberAdapter(Context context, boolean signalChoose,String module) {
        this.context = context;
        this.signalChoose = signalChoose;
        this.module=module;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == MemberItem) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_member, parent, false);
            holder = new MemberViewHolder(v);
        } else{
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_depart, parent, false);
            holder = new DepartViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemCount reports 0 while memberList is null, so this is only reached after
        // setMemberList.
        BaseCompanyChildStruct item = memberList.get(position);
        if (item instanceof CompanyUserMessage) {//企业列表
            final CompanyUserMessage company = (CompanyUserMessage) item;
            final DepartViewHolder corpViewHolder = (DepartViewHolder) holder;
            final CompanyMessage corpInfo = company.getCorp();
            // Company rows always show the fixed company image, unlike department rows, whose logo
            // depends on getIsBiz.
            corpViewHolder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.company_img));
            corpViewHolder.logo.setVisibility(View.VISIBLE);
            corpViewHolder.name.setText(company.getCorp().getName());
            // A chosen count of 0 or less hides the badge; for example a count of 3 shows the
            // badge with the text "3".
            if (item.getChooseNumber() > 0) {
                corpViewHolder.chooseLayout.setVisibility(View.VISIBLE);
                corpViewHolder.chooseCount.setText(String.valueOf(item.getChooseNumber()));
            } else {
                corpViewHolder.chooseLayout.setVisibility(View.GONE);
            }

            corpViewHolder.memberCount.setText(String.valueOf(company.getCorp().getUserCnt()));
            if (signalChoose) {
                corpViewHolder.radioBtnSelect.setVisibility(RecyclerView.GONE);
            } else {
                // The company check box and the text colour both follow company.isSelected().
                corpViewHolder.radioBtnSelect.setChecked(company.isSelected());
                setTextColor(corpViewHolder.name, corpViewHolder.memberCount, company.isSelected());
                corpViewHolder.radioBtnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            company.setSelected(!company.isSelected());
                            corpViewHolder.radioBtnSelect.setChecked(company.isSelected());
                            setTextColor(corpViewHolder.name, corpViewHolder.memberCount, company.isSelected());
                            // Both codes stay 0 when the company has no CompanyMessage, and
                            // corpAndRelType also stays 0 when the relation enum is null.
                            int corpType = 0;
                            int corpAndRelType = 0;
                            if(corpInfo!=null){
                                corpType=corpInfo.getCorpTypeEnums().getCode();
                                corpAndRelType = (corpInfo.getCorpAndCorpRelTypeEnums()==null?0:corpInfo.getCorpAndCorpRelTypeEnums().getCode());
                            }
                            itemClickListener.onRadioClick(company.getCorpId(), company.isSelected(), true,company.getCorp().getRootDeptId(),corpType,corpAndRelType);
                            // A selected company's row stops taking clicks, and the row listener
                            // below checks isSelected too, so a selected company cannot be opened.
                            corpViewHolder.layoutItem.setClickable(!company.isSelected());
                        }
                    }
                });
            }
            corpViewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener or a selected company makes the tap do nothing; otherwise
                    // the listener is asked to open the company, given its root department id and
                    // type codes.
                    if (itemClickListener != null && !company.isSelected()) {
                        int corpType = 0;
                        int corpAndRelType = 0;
                        if(corpInfo!=null){
                            corpType=corpInfo.getCorpTypeEnums().getCode();
                            corpAndRelType = (corpInfo.getCorpAndCorpRelTypeEnums()==null?0:corpInfo.getCorpAndCorpRelTypeEnums().getCode());
                        }
                        itemClickListener.onNextClick(true, new CompanyDepartInfo(company.getCorp().getName(), company.getCorpId()), company.getCorp().getRootDeptId(),corpType,corpAndRelType);
                    }
                }
            });
        } else if (item instanceof InterContactMemberMessage) {//用户列表
            final InterContactMemberMessage user = (InterContactMemberMessage) item;
            final MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
            // The divider below a member row is hidden only for the entry marked as the last user.
            memberViewHolder.bottomLine.setVisibility(user.isLastUser() ? View.GONE : View.VISIBLE);
            getUserAvatar(user.getAccountId(), memberViewHolder.avatar);
            memberViewHolder.name.setText(user.getName());
            if (StringUtils.isEmpty(user.getPosition())) {
                memberViewHolder.position.setVisibility(View.GONE);
            } else {
                memberViewHolder.position.setVisibility(View.VISIBLE);
                memberViewHolder.position.setText(user.getPosition());
            }
            if (signalChoose) {
                memberViewHolder.radioBtnSelect.setVisibility(View.GONE);
            } else {
                // People already in the group get the disabled circle whatever their isSelected
                // flag says; the row click handler below returns early for them as well.
                if (user.isInGroup()) {
                    memberViewHolder.radioBtnSelect.setBackgroundResource(R.drawable.circle_btn_unchoose_able);
                } else {
                    memberViewHolder.radioBtnSelect.setBackgroundResource(user.isSelected() ? R.drawable.circle_btn_choose : R.drawable.circle_btn_unchoose);
                }
            }

            // In subscribe mode the row shows a subscribe button and no selection handler is
            // attached; in any other mode the row toggles selection.
            if (module.equals("Subscribe")) {
                // The signed-in user's own row hides the subscribe button, since the account ids
                // match.
                if(PrefManager.getUserMessage().getId().equals(user.getAccountId())){
                    memberViewHolder.tvSubscribe.setVisibility(View.GONE);
                }else {
                    memberViewHolder.tvSubscribe.setVisibility(View.VISIBLE);
                }
                // The tag carries the bound user to the click handler, which reads it back from
                // the view.
                memberViewHolder.tvSubscribe.setTag(user);
                // Only getIsSubscribe() == 1 counts as subscribed; any other value shows the
                // subscribe label, blue text and outline.
                memberViewHolder.tvSubscribe.setText(user.getIsSubscribe()==1?"已订阅":"订阅TA");
                memberViewHolder.tvSubscribe.setTextColor(ContextCompat.getColor(context,user.getIsSubscribe()==1?R.color.hint_text_color:R.color.color_4498f0));
                memberViewHolder.tvSubscribe.setBackgroundResource(user.getIsSubscribe()==1?R.drawable.shape_solid_eeeeee_radius_20dp : R.drawable.shape_stroke_4498f0_radius_20dp);
                memberViewHolder.tvSubscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InterContactMemberMessage userInfo= (InterContactMemberMessage) v.getTag();
                        // The dialog gets the bound position, the user's account id and id, and
                        // the current company's corp id; its callback reports the position back.
                        new SubscribeDialogUtil(context, position, userInfo.getAccountId(),
                                userInfo.getId(), PrefManager.getCurrentCompany().getCorpId()
                                , false, new SubscribeResultInterface() {
                            @Override
                            public void subscribe(int position,String accountId, boolean subscribeStatus) {
                                // The result is stored on the captured user as 1 or 0, and
                                // notifyItemChanged makes the row rebind so the label, colour and
                                // background follow the new value.
                                user.setIsSubscribe(subscribeStatus?1:0);
                                notifyItemChanged(position);
                            }
                        });
                    }
                });

            }else {
                // The row's selected state mirrors group membership, so the layout can draw
                // members already in the group differently.
                memberViewHolder.layoutItem.setSelected(user.isInGroup());
                memberViewHolder.layoutItem.setTag(user);
                memberViewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InterContactMemberMessage userInfo= (InterContactMemberMessage) v.getTag();
                        if(userInfo.isInGroup()){
                            return;
                        }
                        // Only the circle background is updated in place, with no rebind;
                        // setItemClickListener must have been called before a member is tapped,
                        // because onViewClick is called here without a null check.
                        user.setSelected(!user.isSelected());
                        memberViewHolder.radioBtnSelect.setBackgroundResource(user.isSelected() ? R.drawable.circle_btn_choose : R.drawable.circle_btn_unchoose);
                        itemClickListener.onViewClick(user, user.isSelected());
                    }
                });
            }
        }
        else{//部门列表
            // Every entry that is neither a company nor a member is treated as a department; any
            // other type fails this cast with ClassCastException.
            final CompanyDepartMessage depts = (CompanyDepartMessage) item;
            final DepartViewHolder departViewHolder = (DepartViewHolder) holder;
            // The top divider is drawn only above the entry flagged as the first department.
            departViewHolder.topLine.setVisibility(depts.isFirstDepart() ? View.VISIBLE : View.GONE);
            // An isBiz value of 1 shows the company image on a department row; any other value
            // hides the logo.
            if(depts.getIsBiz()==1){
                departViewHolder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.company_img));
                departViewHolder.logo.setVisibility(View.VISIBLE);
            }else {
                departViewHolder.logo.setVisibility(View.GONE);
            }

            departViewHolder.name.setText(depts.getName());

            // The badge counts subscribed users in subscribe mode and chosen members otherwise; in
            // both cases 0 hides it.
            if(module.equals("Subscribe")){
                if (depts.getUserSubCnt()>0) {
                    departViewHolder.chooseLayout.setVisibility(View.VISIBLE);
                    departViewHolder.chooseCount.setText(String.valueOf(depts.getUserSubCnt()));
                } else {
                    departViewHolder.chooseLayout.setVisibility(View.GONE);
                }
            }else {
                if (depts.getChooseNumber() > 0) {
                    departViewHolder.chooseLayout.setVisibility(View.VISIBLE);
                    departViewHolder.chooseCount.setText(String.valueOf(depts.getChooseNumber()));
                } else {
                    departViewHolder.chooseLayout.setVisibility(View.GONE);
                }
            }

            departViewHolder.memberCount.setText(String.valueOf(depts.getUserCnt()));

            if (signalChoose) {
                departViewHolder.radioBtnSelect.setVisibility(RecyclerView.GONE);
            } else {
                departViewHolder.radioBtnSelect.setChecked(depts.isSelected());
                setTextColor(departViewHolder.name, departViewHolder.memberCount, depts.isSelected());

                // Clickability is reset on every bind, so a recycled holder cannot keep a stale
                // state from the row it showed before.
                departViewHolder.layoutItem.setClickable(!depts.isSelected());
                departViewHolder.radioBtnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            depts.setSelected(!depts.isSelected());
                            setTextColor(departViewHolder.name, departViewHolder.memberCount, depts.isSelected());
                            // Departments pass an empty root department id and -1 for both type
                            // codes, because those arguments only apply to companies.
                            itemClickListener.onRadioClick(depts.getId(), depts.isSelected(), false,"",-1,-1);
                            departViewHolder.layoutItem.setClickable(!depts.isSelected());
                        }
                    }
                });
            }
            departViewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A selected department, like a selected company, cannot be opened; a null
                    // listener makes the tap do nothing.
                    if (itemClickListener != null && !depts.isSelected()) {
                        itemClickListener.onNextClick(false, new CompanyDepartInfo(depts.getName(), depts.getId()),"",-1,-1);
                    }
                }
            });
        }
    }

    /**
     * Selected rows show the name and count in the primary colour; unselected rows use black for
     * the name and the hint colour for the count.
     */
    private void setTextColor(TextView name, TextView num, boolean isSelect) {
        name.setTextColor(context.getResources().getColor(isSelect ? R.color.primary : R.color.text_color_black));
        num.setTextColor(context.getResources().getColor(isSelect ? R.color.primary : R.color.hint_text_color));
    }


    /**
     * 获取用户头像
     */
    private void getUserAvatar(String userId, ImageView imageView) {
        EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(userId);
        if (easeUserInfo == null) {
            imageView.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        } else {

            // Despite the name, this is the path of one user's cached avatar file, built from the
            // account id twice.
            File dir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userId + "/user_" + userId);

            if (dir.exists()) {
                String index = DataCenter.instance().getUserAvatarUpDataIndex(userId);
                // The signature is the stored update index for this user, so Glide's cache entry
                // for the same file path is replaced when the index changes.
                Glide.with(App.getContext()).load(dir).signature(new StringSignature(index)).error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(easeUserInfo.getNickName(), 12)))
                        .into(imageView);
            } else if (!StringUtils.isEmpty(easeUserInfo.getAvatar())) {
                Glide.with(App.getContext()).load(easeUserInfo.getAvatar()).error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(easeUserInfo.getNickName(), 12)))
                        .into(imageView);
                // Besides showing the URL, it also passes the account id and avatar URL to
                // TribeAvatarUtil.
                TribeAvatarUtil.getInstance().loadUserAvatar(easeUserInfo.getAccountId(), easeUserInfo.getAvatar());
            } else {
                Glide.with(App.getContext()).load("zhixin_" + easeUserInfo.getAccountId()).error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(easeUserInfo.getNickName(), 12)))
                        .into(imageView);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only people get the member layout; companies and departments both map to DepartItem.
        return memberList.get(position) instanceof InterContactMemberMessage ? MemberItem : DepartItem;
    }

    @Override
    public int getItemCount() {
        return memberList == null ? 0 : memberList.size();
    }

    /**
     * Stores the given list itself and redraws everything; passing null empties the list, because
     * getItemCount then returns 0.
     */
    public void setMemberList(List<BaseCompanyChildStruct> memberList) {
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    /**
     * May be left null; company and department taps then do nothing, but member taps outside
     * subscribe mode still call the listener.
     */
    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * onNextClick opens a company or department, onRadioClick reports a check box toggle with the
     * new state, and onViewClick reports a member's new selection. The isCorp flag tells the first
     * two methods whether the id is a company id or a department id.
     */
    public interface HandleOnclickListener {
        void onNextClick(boolean isCorp, CompanyDepartInfo companyDepartInfo,String rootDeptId,int corpType,int corpAndRelType);

        void onViewClick(InterContactMemberMessage user, boolean isSelected);

        void onRadioClick(String id, boolean isSelected, boolean isCorp,String rootDeptId,int corpType,int corpAndRelType);
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layoutItem;
        private CheckBox radioBtnSelect;
        private TextView name;
        private TextView position;
        private ImageView avatar;
        private View bottomLine;
        private TextView tvSubscribe;

        public MemberViewHolder(View itemView) {
            super(itemView);
            layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
            radioBtnSelect = (CheckBox) itemView.findViewById(R.id.radio_select);
            name = (TextView) itemView.findViewById(R.id.tv_china_name);
            position = (TextView) itemView.findViewById(R.id.tv_position);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            tvSubscribe = itemView.findViewById(R.id.tv_subscribe);
        }
    }

    /**
     * Looks up the same views as DepartViewHolder plus a title text view; onCreateViewHolder here
     * never creates it.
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
            radioBtnSelect = (CheckBox) itemView.findViewById(R.id.radio_select);
            name = (TextView) itemView.findViewById(R.id.tv_full_name);
            memberCount = (TextView) itemView.findViewById(R.id.tv_member_count);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);
            logo = (ImageView) itemView.findViewById(R.id.img_depart_logo);
            topLine = itemView.findViewById(R.id.top_line_5dp);
            chooseLayout = (LinearLayout) itemView.findViewById(R.id.layout_choose_number);
            chooseCount = (TextView) itemView.findViewById(R.id.tv_choose_num);
            mTvTitleName =itemView.findViewById(R.id.tv_title_name);
        }
    }

    /**
     * Serves both company and department rows, since both are inflated from the same department
     * layout.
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
}

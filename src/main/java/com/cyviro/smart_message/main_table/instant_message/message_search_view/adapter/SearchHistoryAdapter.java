/*
 * Binds a list of NoticeResponse records to rows of the item_save_notice layout through data
 * binding, one row per entry. onBindViewHolder fills the sender avatar, name, time, content, read
 * icon and an optional day count. getParentType then reduces the first category code and the area
 * or typeValue property to two small integers, which setNormalChildNoticeAvatar maps to a tag
 * drawable. getUserAvatar picks the avatar source from the local user store. Taps go to the
 * HandleOnclickListener set by the owner, and setDataList swaps the whole list and redraws.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemSaveNoticeBinding;
import com.cyviro.smart_message.main_table.instant_message.bean.NoticeResponse;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.DateUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

/**
 * 通知搜索历史的 RecyclerView 适配器
 * 使用DataBinding
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    /**
     * Used for resources and as the Glide context; the inflater in onCreateViewHolder uses the
     * parent's context instead.
     */
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setDataList is called; setDataList replaces
     * this reference with the caller's list rather than copying it.
     */
    private List<NoticeResponse> msgList = new ArrayList<>();
    /**
     * Stays null until setItemClickListener is called; while it is null, row taps do nothing.
     */
    private HandleOnclickListener itemClickListener;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int type) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        ItemSaveNoticeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_save_notice, viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final NoticeResponse msg = msgList.get(position);

        // A null category list is treated as empty so the contains check below cannot throw.
        List<String> categorys = msg.getCategoryCodes() == null ? new ArrayList<>() : msg.getCategoryCodes();
        //用户头像
        getUserAvatar(msg.getSenderId(), holder.itemBinding.noticeAvatar, msg.getSenderId(), msg.getProperties().getCreateUrl());

        holder.itemBinding.tvCreateName.setText(msg.getProperties().getCreateName());
        holder.itemBinding.tvCreateTime.setText(DateUtil.timeStamp2Date(msg.getNotifyTime(), null));
        holder.itemBinding.tvContent.setText(msg.getContent());
        // The day badge is hidden first on every bind, so a recycled row that showed it for an
        // APPLY notice does not keep it; it is shown again only when the next condition holds.
        holder.itemBinding.tvContinueDay.setVisibility(View.GONE);
        holder.itemBinding.imgState.setImageDrawable(context.getResources().getDrawable(msg.isReadStatus() ? R.drawable.yidu_icon_gg : R.drawable.weidu_icon_gg));
        // Example: categories ["APPLY"] with day "3" show "3天"; ["NOTICE"], or an empty day,
        // leaves the badge hidden. contains looks at every code, while getParentType looks only at
        // the first.
        if (categorys.contains("APPLY") && !StringUtils.isEmpty(msg.getProperties().getDay())) {
            holder.itemBinding.tvContinueDay.setText(msg.getProperties().getDay() + "天");
            holder.itemBinding.tvContinueDay.setVisibility(View.VISIBLE);
        }

        getParentType(msg, holder);

        // A new listener is set on each bind, replacing the one from the row's previous item, so
        // the captured msg always matches the row's current data.
        holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The string "3" and the flag true are fixed here for every row, and
                    // saveViewData always runs before onViewClick.
                    itemClickListener.saveViewData(msg, "3");
                    itemClickListener.onViewClick(msg, true);
                }
            }
        });
    }

    /**
     * Maps the first category code to a parent type (NOTICE 1, APPLY 2, REPORT 3, SCHEDULE and
     * MEETING 4, MAIL 6), works out a child type, and then draws the matching tag.
     */
    private void getParentType(NoticeResponse msg, ViewHolder holder) {
        int parentType = 0;
        // Rows are reused, so the tag image is cleared on every bind and set again below.
        holder.itemBinding.imgCompany.setImageDrawable(null);
        // With no category codes the method returns with imgCompany left empty.
        if (msg.getCategoryCodes() == null || msg.getCategoryCodes().size() == 0) {
            return;
        }
        // The default child type comes from the area property; APPLY and REPORT keep it, while
        // MAIL, SCHEDULE and MEETING overwrite it below. Example: APPLY with area "请假" gives
        // childType 2, which draws qingjia_text.
        int childType = getType(msg.getProperties().getArea());
        switch (msg.getCategoryCodes().get(0)) {
            case "APPLY":
                parentType = 2;
                break;
            case "NOTICE":
                parentType = 1;
                break;
            case "REPORT":
                parentType = 3;
                break;
            case "MAIL":
                parentType = 6;
                //纸由类型取自 typeValue：立 子 新 临
                childType = getType(msg.getProperties().getTypeValue());
                break;
            case "SCHEDULE":
                parentType = 4;
                //日程
                childType = 2;
                break;
            case "MEETING":
                parentType = 4;
                //会议
                childType = 1;
                break;
            // Unknown codes leave parentType at 0, which matches no branch in
            // setNormalChildNoticeAvatar, so imgCompany stays cleared.
            default:
                break;
        }
        // areaType is always taken from the area property, so a NOTICE with area "公司级" gets 1 and
        // the gongsi_text image, and any other area gets bumen_text. meOrService is fixed at 1, so
        // REPORT rows here use the report_notice drawables and never the remind ones.
        setNormalChildNoticeAvatar(parentType, childType, getType(msg.getProperties().getArea()), 1, holder.itemBinding.imgCompany);
    }

    //单位
    private int getType(String msgTitle) {
        // Maps one label to a number from 1 to 4 for use as childType or areaType; null or any
        // unlisted label gives 0. Labels from different groups share numbers, e.g. "日报", "立" and
        // "工作请示" all give 1, and the caller's parent type decides how the number is read.
        int typeValue = 0;
        if (msgTitle == null) {
            return typeValue;
        }
        switch (msgTitle) {
            case "公司级":
            case "立":
            case "日报":
            case "工作请示":
                typeValue = 1;
                break;
            case "周报":
            case "子":
            case "请假":
                typeValue = 2;
                break;
            case "月报":
            case "新":
            case "出差":
                typeValue = 3;
                break;
            case "公司来信":
            case "临":
                typeValue = 4;
                break;
        }

        return typeValue;
    }

    /**
     * 约定数值 父类型
     * <p>
     * NOTICE 1
     * APPLY 2
     * REPORT 3
     * SCHEDULE 4
     * MEETING 4
     * MAIL 6
     *
     * @param type         父类型
     * @param childType    子类型 APPLY 类型 工作请示 请假 出差 公司来信
     *                     REPORT 类型 日报 周报 月报
     *                     SCHEDULE MEETING 类型 1:会议 其他:日程
     *                     MAIL 类型 立 子 新 临
     * @param areaType     NOTICE 级别 1:公司级 其他:部门级
     * @param meOrService  为 4 时 REPORT 使用共享提醒图标
     * @param messageCover
     */
    private void setNormalChildNoticeAvatar(int type, int childType, int areaType, int meOrService, ImageView messageCover) {
        // Branches on the parent type first and then on childType; a parent type other than 1, 2,
        // 3, 4 or 6 sets nothing. Under APPLY a childType of 0 sets nothing, but REPORT and MAIL
        // end in a default branch: REPORT with 0 shows the monthly image and MAIL with 0 the
        // temporary one. Example: MAIL with typeValue "子" gives childType 2 and zhi_you_child, and
        // SCHEDULE, with childType 2, gives richeng_text.
        if (type == 1) {
            //通知
            messageCover.setImageDrawable(context.getResources().getDrawable(areaType == 1 ? R.drawable.gongsi_text : R.drawable.bumen_text));
        } else if (type == 2) {
            //请假
            if (childType == 1) {
                messageCover.setImageDrawable(context.getResources().getDrawable(R.drawable.gzqingshi_text));
            } else if (childType == 2) {
                messageCover.setImageDrawable(context.getResources().getDrawable(R.drawable.qingjia_text));
            } else if (childType == 3) {
                messageCover.setImageDrawable(context.getResources().getDrawable(R.drawable.chuchai_text));
            } else if (childType == 4) {
                messageCover.setImageDrawable(context.getResources().getDrawable(R.drawable.gongsi_laixin));
            }
        } else if (type == 3) {
            //日报
            if (childType == 1) {
                messageCover.setImageDrawable(context.getResources().getDrawable(meOrService == 4 ? R.drawable.remind_daily : R.drawable.report_notice_daily));
            } else if (childType == 2) {
                messageCover.setImageDrawable(context.getResources().getDrawable(meOrService == 4 ? R.drawable.remind_week : R.drawable.report_notice_week));
            } else {
                messageCover.setImageDrawable(context.getResources().getDrawable(meOrService == 4 ? R.drawable.remind_month : R.drawable.report_notice_month));
            }
        } else if (type == 4) {
            //日程
            messageCover.setImageDrawable(context.getResources().getDrawable(childType == 1 ? R.drawable.huiyi_text : R.drawable.richeng_text));
        } else if (type == 6) {
            //纸由
            if (childType == 1) {
                //立
                messageCover.setImageDrawable(context.getResources().getDrawable(R.drawable.zhi_you_set_up));
            } else if (childType == 2) {
                //子
                messageCover.setImageDrawable(context.getResources().getDrawable(R.drawable.zhi_you_child));
            } else if (childType == 3) {
                //新
                messageCover.setImageDrawable(context.getResources().getDrawable(R.drawable.zhi_you_new));
            } else {
                //临
                messageCover.setImageDrawable(context.getResources().getDrawable(R.drawable.zhi_you_temporary));
            }
        }
    }


    /**
     * 获取用户头像
     *
     * @param accountId
     */
    private void getUserAvatar(String accountId, ImageView imageView, String userId, String createUrl) {
        // Looks the sender up in the local DataCenter store; an unknown account gets the fixed
        // worker_img drawable and no Glide request. For a known user it tries the cached avatar
        // file on external storage, then the avatar URL, then a string model built from the
        // account id. Every Glide path falls back on error to a name image generated from the
        // nickname at size 12.
        EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(accountId);
        if (easeUserInfo != null) {
            // The path uses userId twice, as the folder and in the file name.
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userId + "/user_" + userId + ".png");
            if (file.exists()) {
                String upDateTime = DataCenter.instance().getUserAvatarUpDataIndex(userId);
                // The StringSignature built from the stored update index becomes part of Glide's
                // cache key, so when that index changes the same file path is reloaded instead of
                // being served from cache.
                Glide.with(context).load(file).signature(new StringSignature(upDateTime))
                        .error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(accountId, easeUserInfo.getNickName(), 12))).into(imageView);

            } else {
                if (!StringUtils.isEmpty(easeUserInfo.getAvatar())) {
                    Glide.with(context).load(easeUserInfo.getAvatar()).error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(userId, easeUserInfo.getNickName(), 12))).into(imageView);
                    // After starting the URL load, it also passes the account id and the avatar
                    // URL to TribeAvatarUtil.loadUserAvatar.
                    TribeAvatarUtil.getInstance().loadUserAvatar(easeUserInfo.getAccountId(), easeUserInfo.getAvatar());
                } else {
                    Glide.with(context).load("zhixin_" + easeUserInfo.getAccountId()).error(new BitmapDrawable(context.getResources(), ImageUtils.createNameImage(userId, easeUserInfo.getNickName(), 12))).into(imageView);
                }

            }
        } else {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.worker_img));
        }
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }


    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up on the next
     * bind. notifyDataSetChanged redraws every row because no diff is computed. Null must not be
     * passed, because getItemCount calls size() on this field.
     */
    public void setDataList(List<NoticeResponse> msgList) {
        this.msgList = msgList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Callback for row taps; onBindViewHolder calls saveViewData and then onViewClick with the
     * same notice.
     */
    public interface HandleOnclickListener {

        void saveViewData(NoticeResponse msg, String cursorTypeStr);

        void onViewClick(NoticeResponse msg, boolean isOpen);
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the row's views directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemSaveNoticeBinding itemBinding;

        public ViewHolder(ItemSaveNoticeBinding binding) {
            super(binding.getRoot());
            this.itemBinding = binding;
        }
    }

}

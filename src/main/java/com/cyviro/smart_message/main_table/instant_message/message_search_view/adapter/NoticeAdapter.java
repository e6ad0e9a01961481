/*
 * Shows notice search results in a RecyclerView built from a flat list of mixed entities: spacer
 * rows (item type -1), group titles (type 0) and notice rows (any other type). setMemberList
 * installs the list and the search keywords, addNoticeList splices in a further page just before
 * the list's final entry, and each bind reads the entity at its position. For notice rows,
 * getParentType turns the NoticeResponse's first category code and its properties into a sender
 * name, an avatar and a category badge. Within that, getType maps text tokens to small integers,
 * and getUserAvatar picks between a cached local file, a URL and a generated name image. A tapped
 * notice row is passed back to the caller through HandleOnclickListener.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemNoticeLogo40Binding;
import com.cyviro.smart_message.main_table.instant_message.bean.NoticeResponse;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AssistAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.NoticeAsMultiItemEntity;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.DateUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Category codes, compared with the first entry of a notice's category codes in getParentType.
     * A code not listed here gives no badge.
     */
    public static final String NOTICE = "NOTICE";
    public static final String MAIL = "MAIL";
    public static final String TODO = "TODO";
    public static final String APPLY = "APPLY";
    public static final String MEETING = "MEETING";
    public static final String SCHEDULE = "SCHEDULE";
    public static final String REPORT = "REPORT";

    private static final String TODO_PERSON = "1";
    private static final String TODO_COMPANY = "2";
    /**
     * Text tokens that getType maps to 1 to 4 when it reads a notice's area or type value,
     * alongside the plain strings "1" and "2".
     */
    public static final String NEW = "新";
    public static final String DEPART_LEVEL = "部门级";
    public static final String COMPANY_LEVEL = "公司级";
    public static final String TEMPORARY = "临";
    public static final String LEAVE = "请假";
    public static final String DAY_REPORT = "日报";
    public static final String WEEK_REPORT = "周报";
    public static final String MONTH_REPORT = "月报";
    public static final String CHILD = "子";
    public static final String LETTER_FROM_COMPANY = "公司来信";
    public static final String SET_UP = "立";
    public static final String TRAVEL = "出差";
    public static final String WORK_INSTRUCTIONS = "工作请示";

    /**
     * Holds every row type at once. The position of an entry is both its row and its view type, so
     * this list must stay in step with notifyDataSetChanged calls.
     */
    private List<MultiItemEntity> msgList = new ArrayList<>();
    private Context context;
    //用于回调
    private HandleOnclickListener itemClickListener;
    /**
     * Passed to StringUtils.getHighLightKeyWord for names and content. It is null until
     * setMemberList has been given a non-null list.
     */
    private List<String> keyWords;
    /**
     * The parentType value for to-do notices. setNormalChildNoticeAvatar compares against this
     * field rather than a literal, so both places stay in step if it changes.
     */
    private int todo_type = 10;

    public NoticeAdapter(Context context) {
        this.context = context;
    }

    /**
     * viewType comes from getItemViewType. Only -1 and 0 are special, so every other item type
     * gets the data-bound notice layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //空白间隔类型
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_item_smart_search_empty_height_10dp, parent, false);
            return new EmptyViewHolder(view);

        } else if (viewType == 0) {
            //标题类型
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_item_smart_search_unit_parent, parent, false);
            return new TitleViewHolder(view);
        } else {
            ItemNoticeLogo40Binding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_notice_logo40, parent, false);
            return new ContentViewHolder(itemBinding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The entity decides its own type. Entities of type 0 must be AssistAsMultiItemEntity and
        // other non-spacer types must be NoticeAsMultiItemEntity, because onBindViewHolder casts
        // them that way.
        return msgList.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Spacer rows carry no data, so there is nothing to bind.
        if (holder instanceof EmptyViewHolder) {

        } else if (holder instanceof TitleViewHolder) {
            final TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            AssistAsMultiItemEntity bean = (AssistAsMultiItemEntity) msgList.get(position);
            // Group titles never show the count view, even though the shared title layout has one.
            titleViewHolder.size.setVisibility(View.GONE);
            titleViewHolder.name.setText(bean.getUnitTitleName());
        } else {
            final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            final NoticeAsMultiItemEntity entity = (NoticeAsMultiItemEntity) msgList.get(position);
            final NoticeResponse msg = entity.getNoticeResponse();

            // Fills in name, avatar, day count and badge first. The rest of this branch only sets
            // time, content and row chrome.
            getParentType(msg, contentViewHolder);
            contentViewHolder.itemBinding.tvCreateTime.setText(DateUtil.timeStamp2Date(msg.getNotifyTime()));

            // Any failure while highlighting leaves the content blank rather than ending the bind.
            // An empty content string skips the highlighter entirely.
            try {
                if (StringUtils.isEmpty(msg.getContent())) {
                    contentViewHolder.itemBinding.tvContent.setText("");
                } else {
                    contentViewHolder.itemBinding.tvContent.setText(StringUtils.getHighLightKeyWord(null, msg.getContent(), keyWords));
                }
            } catch (Exception e) {
                contentViewHolder.itemBinding.tvContent.setText("");
            }
            // The listener is re-created on each bind so that a recycled view reports the notice
            // now at this position. Without a registered listener, taps do nothing.
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onViewClick(msg);
                    }
                }
            });
            // Returning true consumes the long press, so it is not turned into a regular click.
            contentViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    return true;
                }
            });

            // The last notice of a group hides its divider and takes the background with rounded
            // bottom corners, so the group's card closes under it.
            contentViewHolder.itemBinding.bottomLine.setVisibility(entity.isLastOne() ? View.INVISIBLE : View.VISIBLE);
            contentViewHolder.itemView.setBackgroundResource(entity.isLastOne() ? R.drawable.selector_ffffff_press_to_e7e7e7_bottom_radius_8dp : R.drawable.selector_ffffff_press_to_e7e7e7);
        }
    }

    /**
     * Sets up the name, avatar, day count and badge of one notice row. It has two branches,
     * depending on whether the notice has any category codes. Without codes, the badge and day
     * count are always hidden and only name and avatar are set. With codes, the first code picks a
     * parentType and, for some codes, a childType, which then choose the badge. A properties
     * operation type of "2" replaces the sender name with a fixed label and uses a report icon as
     * the avatar.
     */
    private void getParentType(NoticeResponse noticeResponse, ContentViewHolder contentViewHolder) {
        int parentType = 0;
        int childType = 0;
        if (noticeResponse.getCategoryCodes() != null && noticeResponse.getCategoryCodes().size() != 0) {
            // Reminder notices: the avatar is chosen by area. For example, an area of MONTH_REPORT
            // gives getType 3, so the monthly icon is used. A null or unknown area gives 0, so the
            // weekly icon is used.
            if (noticeResponse.getProperties() != null && "2".equals(noticeResponse.getProperties().getOperationType())) {
                contentViewHolder.itemBinding.tvName.setText("提醒");
                int area_type = 2;
                if (noticeResponse.getProperties() != null) area_type = getType(noticeResponse.getProperties().getArea());
                if (area_type == 1) {
                    contentViewHolder.itemBinding.noticeAvatar.setImageResource(R.drawable.transmit_daily_report);
                } else if (area_type == 3) {
                    contentViewHolder.itemBinding.noticeAvatar.setImageResource(R.drawable.transmit_month_report);
                } else {
                    contentViewHolder.itemBinding.noticeAvatar.setImageResource(R.drawable.transmit_week_report);
                }
            } else {
                if (noticeResponse.getProperties() != null) {
                    // The creator name from properties wins over the sender name. Only when both
                    // are empty is the name cleared, and the avatar is then given the same chosen
                    // name.
                    if (StringUtils.isEmpty(noticeResponse.getProperties().getCreateName()) &&
                            StringUtils.isEmpty(noticeResponse.getSenderName())) {
                        contentViewHolder.itemBinding.tvName.setText("");
                    } else {
                        String name = StringUtils.isEmpty(noticeResponse.getProperties().getCreateName()) ? (StringUtils.isEmpty(noticeResponse.getSenderName()) ? "" :
                                noticeResponse.getSenderName()) : noticeResponse.getProperties().getCreateName();
                        contentViewHolder.itemBinding.tvName.setText(StringUtils.getHighLightKeyWord(null, name, keyWords));
                    }
                    getUserAvatar(contentViewHolder.itemBinding.noticeAvatar, noticeResponse.getSenderId(),
                            noticeResponse.getProperties().getCreateUrl(), StringUtils.isEmpty(noticeResponse.getProperties().getCreateName()) ?
                                    (StringUtils.isEmpty(noticeResponse.getSenderName()) ? "" : noticeResponse.getSenderName()) :
                                    noticeResponse.getProperties().getCreateName());
                } else {
                    if (StringUtils.isEmpty(noticeResponse.getSenderName())) {
                        contentViewHolder.itemBinding.tvName.setText("");
                    } else {
                        contentViewHolder.itemBinding.tvName.setText(StringUtils.getHighLightKeyWord(null, noticeResponse.getSenderName(), keyWords));
                    }
                    getUserAvatar(contentViewHolder.itemBinding.noticeAvatar, noticeResponse.getSenderId(),
                            "", StringUtils.isEmpty(noticeResponse.getSenderName()) ?
                                    "" : noticeResponse.getSenderName());
                }
            }
            // The first code must not be null, because switching on a null String throws
            // NullPointerException. An unlisted code leaves category_type at -1.
            int category_type = -1;
            switch (noticeResponse.getCategoryCodes().get(0)) {
                case NOTICE:
                    category_type = 0;
                    break;
                case REPORT:
                    category_type = 1;
                    break;
                case MAIL:
                    category_type = 4;
                    break;
                case TODO:
                    category_type = 5;
                    break;
                case APPLY:
                    category_type = 6;
                    break;
                case SCHEDULE:
                    category_type = 3;
                    break;
                case MEETING:
                    category_type = 2;
                    break;
            }
            switch (category_type) {
                case 4:
                    parentType = 6;
                    break;
                case 5:
                    parentType = todo_type;
                    break;
                case 0:
                    parentType = 1;
                    break;
                case 1:
                    parentType = 3;
                    break;
                case 3:
                    parentType = 4;
                    childType = 2;
                    break;
                case 2:
                    parentType = 4;
                    childType = 1;
                    break;
                case 6:
                    parentType = 2;
                    break;
            }
            if (noticeResponse.getProperties() != null) {
                // Only apply notices (parentType 2) show a day count. For example, a day value of
                // "3" is shown as "3天".
                if (parentType == 2) {
                    if (!StringUtils.isEmpty(noticeResponse.getProperties().getDay())) {
                        contentViewHolder.itemBinding.tvContinueDay.setText(noticeResponse.getProperties().getDay() + "天");
                        contentViewHolder.itemBinding.tvContinueDay.setVisibility(View.VISIBLE);
                    } else {
                        contentViewHolder.itemBinding.tvContinueDay.setVisibility(View.GONE);
                    }
                } else {
                    contentViewHolder.itemBinding.tvContinueDay.setVisibility(View.GONE);
                }
                // The sub type comes from typeValue for mail, from the fixed childType for
                // meetings and schedules, and from area for the rest. For example, mail with
                // typeValue SET_UP gives 1, which is the set-up badge. source_job_type is always 1
                // here.
                setNormalChildNoticeAvatar(parentType, parentType == 6 ? getType(noticeResponse.getProperties().getTypeValue()) :
                                parentType == todo_type ? getType(noticeResponse.getProperties().getArea()) :
                                        parentType == 4 ? childType : getType(noticeResponse.getProperties().getArea()), getType(noticeResponse.getProperties().getArea()), 1,
                        contentViewHolder.itemBinding.imgCompany);
            } else {
                // Category codes but no properties: there is nothing to choose a badge from, so
                // both extras are hidden.
                contentViewHolder.itemBinding.tvContinueDay.setVisibility(View.GONE);
                contentViewHolder.itemBinding.imgCompany.setVisibility(View.GONE);
            }
        } else {
            // Same name and avatar logic as the coded branch, but with no badge or day count at
            // all.
            contentViewHolder.itemBinding.tvContinueDay.setVisibility(View.GONE);
            contentViewHolder.itemBinding.imgCompany.setVisibility(View.GONE);
            if (noticeResponse.getProperties() != null && "2".equals(noticeResponse.getProperties().getOperationType())) {
                contentViewHolder.itemBinding.tvName.setText("提醒");
                int area_type;
                if (noticeResponse.getProperties() != null) {
                    area_type = getType(noticeResponse.getProperties().getArea());
                } else {
                    area_type = 2;
                }
                if (area_type == 1) {
                    contentViewHolder.itemBinding.noticeAvatar.setImageResource(R.drawable.transmit_daily_report);
                } else if (area_type == 3) {
                    contentViewHolder.itemBinding.noticeAvatar.setImageResource(R.drawable.transmit_month_report);
                } else {
                    contentViewHolder.itemBinding.noticeAvatar.setImageResource(R.drawable.transmit_week_report);
                }
            } else {
                if (noticeResponse.getProperties() != null) {
                    if (StringUtils.isEmpty(noticeResponse.getProperties().getCreateName()) &&
                            StringUtils.isEmpty(noticeResponse.getSenderName())) {
                        contentViewHolder.itemBinding.tvName.setText("");
                    } else {
                        String name = StringUtils.isEmpty(noticeResponse.getProperties().getCreateName()) ? (StringUtils.isEmpty(noticeResponse.getSenderName()) ? "" :
                                noticeResponse.getSenderName()) : noticeResponse.getProperties().getCreateName();
                        contentViewHolder.itemBinding.tvName.setText(StringUtils.getHighLightKeyWord(null, name, keyWords));
                    }
                    getUserAvatar(contentViewHolder.itemBinding.noticeAvatar, noticeResponse.getSenderId(),
                            noticeResponse.getProperties().getCreateUrl(), StringUtils.isEmpty(noticeResponse.getProperties().getCreateName()) ?
                                    (StringUtils.isEmpty(noticeResponse.getSenderName()) ? "" : noticeResponse.getSenderName()) :
                                    noticeResponse.getProperties().getCreateName());
                } else {
                    if (StringUtils.isEmpty(noticeResponse.getSenderName())) {
                        contentViewHolder.itemBinding.tvName.setText("");
                    } else {
                        contentViewHolder.itemBinding.tvName.setText(StringUtils.getHighLightKeyWord(null, noticeResponse.getSenderName(), keyWords));
                    }
                    getUserAvatar(contentViewHolder.itemBinding.noticeAvatar, noticeResponse.getSenderId(),
                            "", StringUtils.isEmpty(noticeResponse.getSenderName()) ?
                                    "" : noticeResponse.getSenderName());
                }
            }
        }
    }

    /**
     * Maps a token to a small integer. Group 1 is COMPANY_LEVEL, WORK_INSTRUCTIONS, SET_UP,
     * DAY_REPORT and "1". Group 2 is WEEK_REPORT, CHILD, LEAVE and "2". Group 3 is NEW,
     * MONTH_REPORT and TRAVEL. Group 4 is TEMPORARY and LETTER_FROM_COMPANY. Null or any other
     * token gives 0, and callers treat 0 as their default case.
     */
    private int getType(String type) {
        int t = 0;
        if (type == null) return t;
        switch (type) {
            case COMPANY_LEVEL:
            case WORK_INSTRUCTIONS:
            case SET_UP:
            case DAY_REPORT:
            case "1":
                t = 1;
                break;
            case WEEK_REPORT:
            case CHILD:
            case LEAVE:
            case "2":
                t = 2;
                break;
            case NEW:
            case MONTH_REPORT:
            case TRAVEL:
                t = 3;
                break;
            case TEMPORARY:
            case LETTER_FROM_COMPANY:
                t = 4;
                break;
        }
        return t;
    }

    /**
     * 设置正常类型的子项图标
     * <p>
     *
     * @param role_type  父类型(1代表通知、2代表申请、3代表汇报、4代表会议或日程、6代表邮件、todo_type代表待办)
     * @param sub_type   子类型(申请：1工作请示、2请假、3出差、4公司来信；会议或日程：1会议、2日程)
     * @param area_type  (1代表公司，其他代表部门)
     * @param source_job_type  (4代表提醒)
     */

    private void setNormalChildNoticeAvatar(int role_type, int sub_type, int area_type, int source_job_type, ImageView view) {
        // Each branch that shows an image makes the view visible again, because a recycled row may
        // have hidden it.
        if (role_type == 1) {
            view.setVisibility(View.VISIBLE);
            view.setImageDrawable(context.getResources().getDrawable(area_type == 1 ? R.drawable.gongsi_text : R.drawable.bumen_text));
        } else if (role_type == 2) {
            view.setVisibility(View.VISIBLE);
            if (sub_type == 1) {
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.gzqingshi_text));
            } else if (sub_type == 2) {
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.qingjia_text));
            } else if (sub_type == 3) {
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.chuchai_text));
            } else if (sub_type == 4) {
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.gongsi_laixin));
            } else view.setImageResource(0);
        } else if (role_type == 3) {
            view.setVisibility(View.VISIBLE);
            if (sub_type == 1) {
                view.setImageDrawable(context.getResources().getDrawable(source_job_type == 4 ? R.drawable.remind_daily : R.drawable.report_notice_daily));
            } else if (sub_type == 2) {
                view.setImageDrawable(context.getResources().getDrawable(source_job_type == 4 ? R.drawable.remind_week : R.drawable.report_notice_week));
            } else {
                view.setImageDrawable(context.getResources().getDrawable(source_job_type == 4 ? R.drawable.remind_month : R.drawable.report_notice_month));
            }
        } else if (role_type == 4) {
            view.setVisibility(View.VISIBLE);
            view.setImageDrawable(context.getResources().getDrawable(sub_type == 1 ? R.drawable.huiyi_text : R.drawable.richeng_text));
        } else if (role_type == todo_type) {
            view.setVisibility(View.VISIBLE);
            //针对待办，给一个对应的标识
            if (sub_type == 1) {
                view.setImageResource(R.drawable.icon_person_type);
            } else if (sub_type == 2) {
                view.setImageResource(R.drawable.icon_company_type);
            } else view.setImageResource(0);
        } else if (role_type == 6) {
            view.setVisibility(View.VISIBLE);
            if (sub_type == 1) {
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.zhi_you_set_up));
            } else if (sub_type == 2) {
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.zhi_you_child));
            } else if (sub_type == 3) {
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.zhi_you_new));
            } else {
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.zhi_you_temporary));
            }
        } else view.setVisibility(View.GONE);

    }

    /**
     * 设置用户头像
     * <p>
     *
     * @param avatar       用户头像的ImageView
     * @param sendId       用户ID
     * @param createUrl    创建人头像地址
     * @param createName   创建人名字
     */

    private void getUserAvatar(ImageView avatar, String sendId, String createUrl, String createName) {
        // Cancels any load still pending on this recycled view, so an earlier row's image cannot
        // land after this bind.
        Glide.clear(avatar);
        // Without a sender id, only the creator URL or the name can be used. The URL wins, and the
        // default worker image is shown on load error.
        if (StringUtils.isEmpty(sendId)) {
            if (StringUtils.isEmpty(createUrl)) {
                if (!StringUtils.isEmpty(createName)) {
                    // Only the last two characters are drawn. For example, a four-character name
                    // keeps characters 3 and 4, while names of one or two characters are used
                    // whole.
                    String str = createName.length() > 2 ? createName.substring(createName.length() - 2) : createName;
                    avatar.setImageBitmap(ImageUtils.createNameImage(sendId, str, 12));
                } else {
                    avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.worker_img));
                }
            } else {
                Glide.with(context).load(createUrl).error(R.drawable.worker_img).into(avatar);
            }
        } else {
            // The update index is used as the Glide cache signature, so a changed index forces the
            // local file to be decoded again instead of reusing the cached bitmap.
            String updataIndex = DataCenter.instance().getUserAvatarUpDataIndex(sendId);
            // Per-user avatar file on external storage, keyed by the sender id in both the folder
            // and the file name.
            File sourceFile_u = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + sendId
                    + "/user_" + sendId);
            if (sourceFile_u.exists()) {
                Glide.with(context).load(sourceFile_u).signature(new StringSignature(updataIndex)).error(R.drawable.worker_img).into(avatar);
            } else {
                // No local file: fall back to the name image or the default image, in the same
                // order as the no-id case.
                if (StringUtils.isEmpty(createUrl)) {
                    if (!StringUtils.isEmpty(createName)) {
                        String str = createName.length() > 2 ? createName.substring(createName.length() - 2) : createName;
                        avatar.setImageBitmap(ImageUtils.createNameImage(sendId, str, 12));
                    } else {
                        avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.worker_img));
                    }
                } else {
                    if (StringUtils.isEmpty(createUrl)) {
                        Glide.with(App.getContext()).load(R.drawable.worker_img).into(avatar);
                    } else {
                        // Loads the remote URL, then hands the id and URL to TribeAvatarUtil along
                        // with it.
                        Glide.with(App.getContext())
                                .load(createUrl)
                                .error(R.drawable.worker_img)
                                .into(avatar);
                        TribeAvatarUtil.getInstance().loadUserAvatar(sendId, createUrl);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, so addNoticeList changes the caller's list too.
     * A null list clears the current rows but keeps the previous keywords.
     */
    public void setMemberList(List<MultiItemEntity> mTids, List<String> keyWords) {
        if (mTids == null) {
            this.msgList.clear();
        } else {
            this.msgList = mTids;
            this.keyWords = keyWords;
        }
        notifyDataSetChanged();
    }

    /**
     * @param list 更多的数据
     */
    public void addNoticeList(List<MultiItemEntity> list) {
        ((NoticeAsMultiItemEntity) msgList.get(msgList.size() - 2)).setLastOne(false);
        msgList.addAll(msgList.size() - 1, list);
        notifyDataSetChanged();
    }

    /**
     * item点击监听
     */
    public interface HandleOnclickListener {


        void onViewClick(NoticeResponse noticeResponse);

    }

    /**
     * Only one listener is kept. A later call replaces it, and null turns tap handling off.
     */
    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Every notice view is reached through this binding, and getParentType writes into its
         * views.
         */
        ItemNoticeLogo40Binding itemBinding;


        public ContentViewHolder(ItemNoticeLogo40Binding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;

        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView name, size;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once here, so binds do not repeat the search.
            name = (TextView) itemView.findViewById(R.id.tv_parent_name);
            size = (TextView) itemView.findViewById(R.id.tv_all_size);
        }
    }
}

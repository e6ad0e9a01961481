/*
 * Binds the rows of a multi-type search result list into recycled views: contacts, groups, message
 * conversations, micro apps with their content and to-do items, and notices. Keyword matches are
 * highlighted, and taps go to listener interfaces supplied by the caller. The constructor
 * registers a layout for each row-type constant according to adapterType. Type 0 registers every
 * one; types 1 to 5 register the spacer and title rows plus one category's rows, and type 3 also
 * registers the more row. convert switches on the holder's view type and casts the item to that
 * type's entity class; most branches read keyWords, so setKeyWords has to be called before rows
 * bind. Avatars come from a cached file on external storage first, then a URL, then a generated
 * name image or a default drawable. Notice rows go through getParentType, getType and
 * setNormalChildNoticeAvatar to pick their labels and badges.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.main_table.instant_message.bean.NoticeResponse;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AppBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AppContentBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.ApplyAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.ApplyMicroApp;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AssistAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.DialogueInfoBean;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.EaseUserAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.GroupInfoAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.MessageAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.NoticeAsMultiItemEntity;
import com.google.android.flexbox.FlexboxLayout;
import com.im.conversation.adapter.BaseConversationUnitQuickAdapter;
import com.im.emoticon.SmileUtils;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.bean.DateFormatResultBean;
import com.zg.android_utils.util_common.DateFormatUtil;
import com.zg.android_utils.util_common.DateUtil;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.transferred.UserInCompanyInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.LogUtil;
import util.SplitWithAnyCharacterBean;
import util.StringUtils;
import util.TextAndPictureUtil;
import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * Keeps state fixed at construction (the layout set chosen by adapterType, the current account id
 * and the insider telephone flag) and state set per search (keyWords). It also holds one optional
 * listener per row family; while a listener is null, taps on the matching rows do nothing.
 */
public class SmartMessageSearchAdapter extends BaseConversationUnitQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * View-type keys passed to addItemType and matched against holder.getItemViewType() in
     * convert. The item bound under each key is cast straight to one entity class, so an item must
     * carry the key that matches its class or the cast throws.
     */
    public static final int TYPE_LEVEL_TITLE = 0;
    public static final int TYPE_LEVEL_USER = 1;
    public static final int TYPE_LEVEL_GROUP = 2;
    public static final int TYPE_LEVEL_MESSAGE = 3;
    /**
     * The four micro-app row types share the 40s range: a strip of app icons, a per-app content
     * header, a content row and a to-do row.
     */
    public static final int TYPE_LEVEL_APPLY = 40;
    public static final int TYPE_LEVEL_APPLY_CONTENT_PARENT = 41;
    public static final int TYPE_LEVEL_APPLY_CONTENT = 42;
    public static final int TYPE_LEVEL_APPLY_CONTENT_DAI_BAN = 43;
    public static final int TYPE_LEVEL_NOTICE = 5;
    /**
     * Negative keys mark helper rows that carry no search hit: the "more" row that opens a fuller
     * list, and a fixed-height spacer.
     */
    public static final int TYPE_LEVEL_MORE = -2;
    public static final int TYPE_LEVEL_EMPTY = -1;


    /**
     * Category codes compared against the first entry of a notice's category list in
     * getParentType's first switch. Any other code falls to its default case.
     */
    public static final String REPORT = "REPORT";//日报
    public static final String APPLY = "APPLY";//办件
    public static final String NOTICE = "NOTICE";//通知公告
    public static final String MEETING = "MEETING";//会议
    public static final String SCHEDULE = "SCHEDULE";//日程
    public static final String MAIL = "MAIL";//公司来信
    public static final String TODO = "TODO";
    private static final String TODO_PERSON = "1";
    private static final String TODO_COMPANY = "2";
    /**
     * Label strings that getType turns into small integers. The same integer means different
     * things in different categories; for example, MONTH_REPORT, TRAVEL and NEW all map to 3.
     */
    public static final String DAY_REPORT = "日报";
    public static final String WEEK_REPORT = "周报";
    public static final String MONTH_REPORT = "月报";
    public static final String WORK_INSTRUCTIONS = "工作请示";
    public static final String TRAVEL = "出差";
    public static final String LEAVE = "请假";
    public static final String LETTER_FROM_COMPANY = "公司来信";
    public static final String CHILD = "子";
    public static final String DEPART_LEVEL = "部门级";
    public static final String COMPANY_LEVEL = "公司级";
    public static final String SET_UP = "立";
    public static final String NEW = "新";
    public static final String TEMPORARY = "临";

    /**
     * Used for inflating views, reading resources and colours, and as the Glide context in the
     * micro-app and notice-avatar code.
     */
    private Context mContext;
    /**
     * Chosen once in the constructor. It decides which layouts are registered, whether the title
     * row shows a count, whether the title is passed through Html.fromHtml, and where a tap on the
     * "more" row is sent.
     */
    private int adapterType;
    /**
     * Id of the logged-in user, read once in the constructor. A contact row whose account id
     * equals it is drawn as the user's own row and is never treated as hidden.
     */
    private String accountId = "";
    /**
     * Becomes true only when the stored user's insider value is 1. It then allows the telephone
     * icon on any contact that is not hidden, without checking the relation flags.
     */
    private boolean canShowXieHuiTelMsg = false;
    /**
     * Current search keywords, read by most bind branches for highlighting. getHanZi is used for
     * contact names, getShuZi for telephone numbers and getAllKeyWords elsewhere.
     */
    private SplitWithAnyCharacterBean keyWords;

    private int todo_type=10;//app_content 待办类型id

    /**
     * One listener per row family, each set by its own setter. Every click handler checks its
     * listener for null first, so a missing listener turns taps into no-ops instead of crashes.
     */
    private ViewUserClickListener userClickListener;
    private ViewGroupClickListener groupClickListener;
    private ViewMessageClickListener messageClickListener;
    private ViewApplyClickListener applyClickListener;
    private ViewNoticeClickListener noticeClickListener;
    private ViewElsePagerListener elsePagerListener;

    /**
     * Registers layouts only for the row types this adapterType can show. An adapterType outside 0
     * to 5 registers nothing, so any row would find no layout. The stored user message is read
     * after registration, so PrefManager must already hold one when the adapter is built.
     */
    public SmartMessageSearchAdapter(Context context, List<MultiItemEntity> dataList, int adapterType) {
        super(dataList);
        mContext = context;
        this.adapterType = adapterType;

        // Combined list: every row type is registered. GROUP and MESSAGE share one layout, which
        // is why the message branch writes to group view ids such as tv_group_name and
        // group_avatar.
        if (adapterType == 0) {

            addItemType(TYPE_LEVEL_EMPTY, R.layout.include_item_smart_search_empty_height_10dp);
            addItemType(TYPE_LEVEL_MORE, R.layout.include_item_search_more_view);
            addItemType(TYPE_LEVEL_TITLE, R.layout.include_item_smart_search_unit_parent);
            addItemType(TYPE_LEVEL_USER, R.layout.item_view_search_contact);
            addItemType(TYPE_LEVEL_GROUP, R.layout.item_group_logo40);//群组
            addItemType(TYPE_LEVEL_MESSAGE, R.layout.item_group_logo40);//消息

            addItemType(TYPE_LEVEL_APPLY, R.layout.item_view_search_micro_app_parent_view);//应用应用
            addItemType(TYPE_LEVEL_APPLY_CONTENT_PARENT, R.layout.item_view_search_app_content_parent);
            addItemType(TYPE_LEVEL_APPLY_CONTENT, R.layout.item_view_search_app_content);
            addItemType(TYPE_LEVEL_APPLY_CONTENT_DAI_BAN, R.layout.item_view_search_to_do_content);
            addItemType(TYPE_LEVEL_NOTICE, R.layout.item_notice_logo40);//通知公告
        } else if (adapterType == 1) {

            // Contacts-only list: spacer, title and contact rows.
            addItemType(TYPE_LEVEL_EMPTY, R.layout.include_item_smart_search_empty_height_10dp);
            addItemType(TYPE_LEVEL_TITLE, R.layout.include_item_smart_search_unit_parent);
            addItemType(TYPE_LEVEL_USER, R.layout.item_view_search_contact);
        } else if (adapterType == 2) {

            // Groups-only list: spacer, title and group rows.
            addItemType(TYPE_LEVEL_EMPTY, R.layout.include_item_smart_search_empty_height_10dp);
            addItemType(TYPE_LEVEL_TITLE, R.layout.include_item_smart_search_unit_parent);
            addItemType(TYPE_LEVEL_GROUP, R.layout.item_group_logo40);
        } else if (adapterType == 3) {

            // Messages-only list. This is the only single-category list that registers the "more"
            // row, and convert routes that row's tap to the message listener when adapterType is
            // 3.
            addItemType(TYPE_LEVEL_EMPTY, R.layout.include_item_smart_search_empty_height_10dp);
            addItemType(TYPE_LEVEL_TITLE, R.layout.include_item_smart_search_unit_parent);
            addItemType(TYPE_LEVEL_MORE, R.layout.include_item_search_more_view);
            addItemType(TYPE_LEVEL_MESSAGE, R.layout.item_group_logo40);
        } else if (adapterType == 4) {

            // Micro-app-only list: the app strip, the per-app header, content rows and to-do rows.
            addItemType(TYPE_LEVEL_EMPTY, R.layout.include_item_smart_search_empty_height_10dp);
            addItemType(TYPE_LEVEL_TITLE, R.layout.include_item_smart_search_unit_parent);
            addItemType(TYPE_LEVEL_APPLY, R.layout.item_view_search_micro_app_parent_view);//应用应用
            addItemType(TYPE_LEVEL_APPLY_CONTENT_PARENT, R.layout.item_view_search_app_content_parent);
            addItemType(TYPE_LEVEL_APPLY_CONTENT, R.layout.item_view_search_app_content);
            addItemType(TYPE_LEVEL_APPLY_CONTENT_DAI_BAN, R.layout.item_view_search_to_do_content);
        } else if (adapterType == 5) {

            // Notices-only list: spacer, title and notice rows.
            addItemType(TYPE_LEVEL_EMPTY, R.layout.include_item_smart_search_empty_height_10dp);
            addItemType(TYPE_LEVEL_TITLE, R.layout.include_item_smart_search_unit_parent);
            addItemType(TYPE_LEVEL_NOTICE, R.layout.item_notice_logo40);//通知公告
        }

        // The stored user message supplies the id used to spot the user's own contact row and the
        // insider flag that widens telephone visibility.
        UserMessage userMessage = PrefManager.getUserMessage();

        accountId = userMessage.getId();

        // An insider value other than 1 leaves canShowXieHuiTelMsg false. Telephone icons then
        // depend on each contact's relation flags instead.
        if (userMessage.getInsider() == 1) {
            canShowXieHuiTelMsg = true;
        }
    }

    /**
     * Called for each row as it is bound. Holders are recycled, so every branch sets or hides each
     * view it owns and installs its listeners again on every bind; otherwise a recycled row would
     * keep the previous item's state and click targets. In this library's BaseViewHolder,
     * setGone(id, true) makes a view visible and false makes it GONE, while setVisible toggles
     * between VISIBLE and INVISIBLE and keeps the view's space.
     */
    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {

        switch (holder.getItemViewType()) {
            // Shows how many further results exist. The item is always an AssistAsMultiItemEntity,
            // whichever list it sits in.
            case TYPE_LEVEL_MORE: {
                final AssistAsMultiItemEntity more = (AssistAsMultiItemEntity) item;
                holder.setText(R.id.tv_more_number, String.valueOf(more.getMoreSize()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // In the messages-only list, the more row opens every hit inside one
                        // conversation. In any other list it asks elsePagerListener for the fuller
                        // page of the section named by getMoreBelong.
                        if (adapterType == 3) {

                            if (messageClickListener != null) {

                                //消息
                                Object messageParentObject = more.getMessageParentObject();

                                // A server-search parent passes its suite id, its search time and
                                // isServer true. A local parent passes a null suite id, 0L and
                                // false, so the listener can tell the two sources apart.
                                if (messageParentObject instanceof DialogueInfoBean) {

                                    DialogueInfoBean infoBean = (DialogueInfoBean) messageParentObject;
                                    messageClickListener.toAllMessagesInConversationViewClick(infoBean.getSuiteId(),
                                            infoBean.getDialogueType(),
                                            infoBean.getDialogueId(),
                                            infoBean.getDialogueName(),
                                            infoBean.getDialogueSearchTime(),
                                            true
                                    );
                                } else {

                                    // Any parent that is not a DialogueInfoBean is cast to a Rong
                                    // Conversation, so the parent object must be one of these two
                                    // types.
                                    Conversation conversation = (Conversation) messageParentObject;

                                    messageClickListener.toAllMessagesInConversationViewClick(
                                            null,
                                            conversation.getConversationType().getName(),
                                            conversation.getTargetId(),
                                            conversation.getConversationTitle(),
                                            0L,
                                            false
                                    );
                                }
                            }
                        } else {

                            if (elsePagerListener != null) {
                                elsePagerListener.toMorePagerClick(more.getMoreBelong());
                            }
                        }

                    }
                });

                // Returning true consumes the long press, so holding the row triggers nothing and
                // is not passed on to any other long-click handling. The other row types below
                // follow the same pattern.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            }
            break;
            // Section header. The count label is turned on only for the contact and group lists;
            // the other lists do not touch it here, so it keeps whatever the layout or an earlier
            // bind gave it.
            case TYPE_LEVEL_TITLE: {
                AssistAsMultiItemEntity messageEntity = (AssistAsMultiItemEntity) item;

                if (adapterType == 1 || adapterType == 2) {
                    holder.setGone(R.id.tv_all_size, true);
                    holder.setText(R.id.tv_all_size, String.valueOf(messageEntity.getChildSize()));
                }

                // In the messages list, Html.fromHtml parses the title and the string
                // concatenation then turns the result back into plain text. Markup is removed but
                // no spans survive, so this header shows no styling.
                if (adapterType == 3) {

                    holder.setText(R.id.tv_parent_name, "" + Html.fromHtml(messageEntity.getUnitTitleName()));
                } else {
                    holder.setText(R.id.tv_parent_name, messageEntity.getUnitTitleName());
                }
            }
            break;
            // Everything in this branch runs in a try block. An exception, for example from a null
            // group info, shows its message as a toast and leaves the rest of the row as the
            // recycled holder had it.
            case TYPE_LEVEL_GROUP: {
                final GroupInfoAsMultiItemEntity groupEntity = (GroupInfoAsMultiItemEntity) item;
                try {


                    // The group name and the member-name line are both highlighted against the
                    // full keyword set, so a match on either explains why the group appeared.
                    holder.setText(R.id.tv_group_name, StringUtils.getHighLightKeyWord(null, groupEntity.getGroupInfo().getGroupName(), keyWords.getAllKeyWords()));

                    holder.setText(R.id.tv_group_num, "(" + groupEntity.getGroupInfo().getGroupMemberCount() + "人)");


                    // The member-name line appears only when names exist, and then gets a fixed
                    // prefix label. With no names it is removed so the row collapses.
                    if (StringUtils.isEmpty(groupEntity.getGroupInfo().getGroupMemberNames())) {
                        holder.setGone(R.id.tv_content, false);
                    } else {
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("包含：");
                        stringBuilder.append(StringUtils.getHighLightKeyWord(null, groupEntity.getGroupInfo().getGroupMemberNames(), keyWords.getAllKeyWords()));
                        holder.setText(R.id.tv_content, stringBuilder);
                        holder.setGone(R.id.tv_content, true);
                    }

                    // getGroupAvatar may start building a composite avatar and show a default
                    // image for now; see that method.
                    getGroupAvatar(groupEntity.getGroupInfo().getGroupId(), groupEntity.getGroupInfo().getOwner(), ((ImageView) holder.getView(R.id.group_avatar)));


                    // A time of 0 or less means no conversation is known, so the time view is
                    // removed. Otherwise one colour resource marks times reported as today and
                    // another marks all other days.
                    if (groupEntity.getGroupConversationTime() > 0) {

                        DateFormatResultBean bean = DateFormatUtil.getTimestampString(groupEntity.getGroupConversationTime(), false);
                        holder.setGone(R.id.tv_group_conversation_last_time, true);
                        holder.setText(R.id.tv_group_conversation_last_time, bean.getTime());
                        holder.setTextColor(R.id.tv_group_conversation_last_time, mContext.getResources().getColor(bean.isCurrentDay() ? R.color.color_4498f0 : R.color.color_8F959E));
                    } else {
                        holder.setGone(R.id.tv_group_conversation_last_time, false);
                    }

                    // The last message is prebuilt as a spannable on the entity.
                    // BufferType.SPANNABLE keeps its spans, and a null or empty builder hides the
                    // line.
                    if (groupEntity.getSpannableStringBuilder() != null && groupEntity.getSpannableStringBuilder().length() > 0) {
                        holder.setGone(R.id.tv_group_conversation_last_message, true);
                        ((TextView) holder.getView(R.id.tv_group_conversation_last_message)).setText(groupEntity.getSpannableStringBuilder(), TextView.BufferType.SPANNABLE);
                    } else {
                        holder.setGone(R.id.tv_group_conversation_last_message, false);
                    }


                    // The last row of a section has no divider and gets the background with
                    // rounded bottom corners, which closes the section's card. Other rows show the
                    // divider only when the entity asks for it.
                    holder.setVisible(R.id.bottom_line, groupEntity.isLastOne() ? false : (groupEntity.isShowItemBottomLine() ? true : false));
                    holder.itemView.setBackgroundResource(groupEntity.isLastOne() ? R.drawable.selector_ffffff_press_to_e7e7e7_bottom_radius_8dp : R.drawable.selector_ffffff_press_to_e7e7e7);

                    // The tap hands the GroupInfo of the entity captured at bind time to the group
                    // listener.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (groupClickListener != null) {
                                groupClickListener.toGroupConversationClick(groupEntity.getGroupInfo());
                            }
                        }
                    });

                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            return true;
                        }
                    });

                } catch (Exception e) {

                    // An error while binding surfaces as a toast of the exception message; nothing
                    // is logged or rethrown.
                    ToastUtil.showToast(e.getMessage());
                }
            }
            break;
            // Contact row. It covers name and avatar, a verified badge, telephone visibility, the
            // company and department lines, and an expandable list of further companies.
            case TYPE_LEVEL_USER: {

                final EaseUserAsMultiItemEntity userEntity = (EaseUserAsMultiItemEntity) item;

                final EaseUserInfo easeUserInfo = userEntity.getEaseUserInfo();

                // The user's own row gets a fixed avatar and a string resource in place of the
                // full name. Names are highlighted with getHanZi only, not with the full keyword
                // set.
                if (easeUserInfo.getAccountId().equals(accountId)) {

                    holder.setImageResource(R.id.iv_avatar, R.drawable.owner_manager);
                    holder.setText(R.id.tv_name, StringUtils.getHighLightKeyWord(null, mContext.getString(R.string.owner_chat_manager), keyWords.getHanZi()));
                } else {

                    holder.setText(R.id.tv_name, StringUtils.getHighLightKeyWord(null, easeUserInfo.getFullName(), keyWords.getHanZi()));

                    getUserAvatar(easeUserInfo, ((ImageView) holder.getView(R.id.iv_avatar)));
                }

                // The verified badge shows only when certification equals 1.
                holder.setGone(R.id.img_shi_ming, easeUserInfo.getCertification() == 1);

                // A contact counts as hidden only when isHide is exactly 1 and the contact is not
                // the current user. A null isHide counts as not hidden.
                boolean canNotShowSelfTelMsg = false;

                if (easeUserInfo.getIsHide() != null && easeUserInfo.getIsHide() == 1) {
                    if (!easeUserInfo.getAccountId().equals(accountId)) {
                        canNotShowSelfTelMsg = true;
                    }
                }

                // The telephone decision is made in this order. A hidden contact gets no icon and
                // no number. An insider viewer sees the icon for everyone else. Otherwise the icon
                // needs one of the four relation flags. The icon uses setVisible, so its space is
                // kept, while the number line uses setGone.
                if (canNotShowSelfTelMsg) {
                    holder.setVisible(R.id.layout_tel, false);
                    holder.setGone(R.id.layout_telephone, false);

                } else {

                    // Even when the icon shows, the number line with its highlighted telephone
                    // appears only when the search has getShuZi keywords. A search without them
                    // hides the number but keeps the icon.
                    if (canShowXieHuiTelMsg) {
                        holder.setVisible(R.id.layout_tel, true);
                        if (keyWords.getShuZi() != null && keyWords.getShuZi().size() != 0) {
                            holder.setGone(R.id.layout_telephone, true);
                            holder.setText(R.id.tv_search_tel, StringUtils.getHighLightKeyWord(null, easeUserInfo.getTelephone(), keyWords.getShuZi()));
                        } else {
                            holder.setGone(R.id.layout_telephone, false);
                        }
                    } else {

                        // When none of the four relation flags is set, a non-insider viewer gets
                        // no telephone icon or number.
                        if (!easeUserInfo.isUserDirectCorp() && !easeUserInfo.isHuLianUser() && !easeUserInfo.isServeMyCorp() && !easeUserInfo.isMyServeCorp()) {
                            holder.setVisible(R.id.layout_tel, false);
                            holder.setGone(R.id.layout_telephone, false);
                        } else {
                            holder.setVisible(R.id.layout_tel, true);
                            if (keyWords.getShuZi() != null && keyWords.getShuZi().size() != 0) {
                                holder.setGone(R.id.layout_telephone, true);
                                holder.setText(R.id.tv_search_tel, StringUtils.getHighLightKeyWord(null, easeUserInfo.getTelephone(), keyWords.getShuZi()));
                            } else {
                                holder.setGone(R.id.layout_telephone, false);
                            }
                        }
                    }
                }

                // Builds one ordered company list: the contact's own companies first, tagged 0,
                // then the four related-company lists, each tagged 1. The tag picks the icon drawn
                // next to the name. Order matters because the first entry fills the main line and
                // showMoreDepartView lists the rest. The tags are written onto the info objects
                // themselves on every bind.
                List<UserInCompanyInfo> companyInfoList = new ArrayList<>();
                if (easeUserInfo.getCompanyUsers() != null && easeUserInfo.getCompanyUsers().size() > 0) {
                    for (UserInCompanyInfo info : easeUserInfo.getCompanyUsers()) {
                        info.setZuZhiOrWaiBu(0);
                        companyInfoList.add(info);
                    }
                }

                if (easeUserInfo.getHuLianCorpList() != null && easeUserInfo.getHuLianCorpList().size() > 0) {
                    for (UserInCompanyInfo info : easeUserInfo.getHuLianCorpList()) {
                        info.setZuZhiOrWaiBu(1);
                        companyInfoList.add(info);
                    }
                }
                if (easeUserInfo.getMyServeCorpList() != null && easeUserInfo.getMyServeCorpList().size() > 0) {
                    for (UserInCompanyInfo info : easeUserInfo.getMyServeCorpList()) {
                        info.setZuZhiOrWaiBu(1);
                        companyInfoList.add(info);
                    }
                }
                if (easeUserInfo.getServeMyCorpList() != null && easeUserInfo.getServeMyCorpList().size() > 0) {
                    for (UserInCompanyInfo info : easeUserInfo.getServeMyCorpList()) {
                        info.setZuZhiOrWaiBu(1);
                        companyInfoList.add(info);
                    }
                }

                if (easeUserInfo.getMyPinTaiCorpList() != null && easeUserInfo.getMyPinTaiCorpList().size() > 0) {
                    for (UserInCompanyInfo info : easeUserInfo.getMyPinTaiCorpList()) {
                        info.setZuZhiOrWaiBu(1);
                        companyInfoList.add(info);
                    }
                }

                // With no companies at all, both the main company line and the expanded area are
                // removed.
                if (companyInfoList.size() == 0) {

                    holder.setGone(R.id.layout_first_depart, false);
                    holder.setGone(R.id.layout_more_depart, false);
                } else {

                    UserInCompanyInfo info = companyInfoList.get(0);

                    holder.setGone(R.id.layout_first_depart, true);

                    // The first company's name is drawn with the icon chosen by its tag, 0 for the
                    // contact's own companies and 1 for the others.
                    SpannableString spannableString = TextAndPictureUtil.getText(mContext, info.getCompanyName(), info.getZuZhiOrWaiBu() == 0 ? R.drawable.smart_search_zuzhi : R.drawable.smart_search_waibu);

                    holder.setText(R.id.tv_first_corp_name, spannableString);

                    // The first department label of the first company shows only for contacts that
                    // are not hidden and only if a label exists.
                    if (!canNotShowSelfTelMsg && info.getCorpLabelName() != null && info.getCorpLabelName().size() > 0) {
                        holder.setGone(R.id.tv_first_depart, true);
                        holder.setText(R.id.tv_first_depart, info.getCorpLabelName().get(0));
                    } else {
                        holder.setGone(R.id.tv_first_depart, false);
                    }

                    // The expand button is hidden only when there is exactly one company and no
                    // second label can be shown, because there are fewer than two labels or the
                    // contact is hidden. For example, one company with labels [A, B] on a visible
                    // contact keeps the button. Resetting the flag stops a stale expanded state
                    // from showing once nothing remains to expand.
                    if (companyInfoList.size() == 1 && (canNotShowSelfTelMsg || info.getCorpLabelName() == null || info.getCorpLabelName().size() <= 1)) {
                        holder.setGone(R.id.btn_more_depart, false);
                        userEntity.setExpandDepart(false);
                    } else {
                        holder.setGone(R.id.btn_more_depart, true);
                        holder.setImageResource(R.id.btn_more_depart, userEntity.isExpandDepart() ? R.drawable.smart_search_depart_iszhankai : R.drawable.smart_search_depart_iszhedie);
                    }

                    // The expanded state lives on the entity, not on the view, so a row that
                    // scrolls away and back is rebuilt in the same state.
                    if (userEntity.isExpandDepart()) {
                        showMoreDepartView(holder, companyInfoList);
                    } else {
                        holder.setGone(R.id.layout_more_depart, false);
                    }
                }

                // The telephone tap goes to the user listener with the captured EaseUserInfo, even
                // when the icon is invisible, because only visibility changes here.
                holder.getView(R.id.layout_tel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (userClickListener != null) {
                            userClickListener.toTelClick(easeUserInfo);
                        }
                    }
                });

                // Same divider and background rule as group rows: the last row of a section gets
                // rounded bottom corners and no divider.
                holder.setVisible(R.id.bottom_line, userEntity.isLastOne() ? false : (userEntity.isShowItemBottomLine() ? true : false));
                holder.itemView.setBackgroundResource(userEntity.isLastOne() ? R.drawable.selector_ffffff_press_to_e7e7e7_bottom_radius_8dp : R.drawable.selector_ffffff_press_to_e7e7e7);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (userClickListener != null) {
                            userClickListener.toPrivateConversationClick(easeUserInfo);
                        }
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        return true;
                    }
                });

                holder.getView(R.id.img_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (userClickListener != null) {
                            userClickListener.toUserDetailClick(easeUserInfo);
                        }

                    }
                });

                // Toggles expansion on the entity. Collapsing removes the generated child views as
                // well as hiding the container, and expanding rebuilds them from the company list
                // captured at bind time. The arrow icon is then updated to match.
                holder.getView(R.id.btn_more_depart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (userEntity.isExpandDepart()) {
                            userEntity.setExpandDepart(false);
                            ((LinearLayout) holder.getView(R.id.layout_more_depart)).removeAllViews();
                            holder.setGone(R.id.layout_more_depart, false);
                        } else {
                            userEntity.setExpandDepart(true);
                            showMoreDepartView(holder, companyInfoList);
                        }

                        holder.setImageResource(R.id.btn_more_depart, userEntity.isExpandDepart() ? R.drawable.smart_search_depart_iszhankai : R.drawable.smart_search_depart_iszhedie);

                    }
                });
            }
            break;
            // Conversation hit. It comes either from a server search (DialogueInfoBean) or from
            // the local Rong database (SearchConversationResult). The two paths fill the same
            // views, but each stores a different object in the row's tag.
            case TYPE_LEVEL_MESSAGE: {
                final MessageAsMultiItemEntity messageEntity = ((MessageAsMultiItemEntity) item);

                // isServerSearch decides which getter holds data; the other result object is not
                // read in this branch.
                if (messageEntity.isServerSearch()) {
                    final DialogueInfoBean bean = messageEntity.getResultServer();
                    // A GROUP dialogue prefers the locally stored group name, found even if the
                    // group is marked deleted, and writes that name back onto the bean so the
                    // tagged object later handed to the listener carries it. Without a local group
                    // the server name is parsed as HTML, and an empty name falls back to a fixed
                    // text.
                    if (bean.getDialogueType().equals("GROUP")) {
                        GroupInfo groupInfo = DataCenter.instance().getGroupInfoIgnoreDelete(PrefManager.getUserMessage().getId(), bean.getDialogueId());
                        if (groupInfo != null) {
                            holder.setText(R.id.tv_group_name, StringUtils.getHighLightKeyWord(null, groupInfo.getGroupName(), keyWords.getAllKeyWords()));

                            bean.setDialogueName(groupInfo.getGroupName());
                        } else {
                            holder.setText(R.id.tv_group_name, StringUtils.isEmpty(bean.getDialogueName()) ? "群聊" : Html.fromHtml(bean.getDialogueName()));
                        }

                        getGroupAvatar(bean.getDialogueId(), groupInfo != null ? groupInfo.getOwner() : null, ((ImageView) holder.getView(R.id.group_avatar)));

                    } else {
                        // For a private dialogue, finalAccountId holds the dialogue name, and the
                        // local user record is looked up by the dialogue id.
                        String finalAccountId = bean.getDialogueName();
                        EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(bean.getDialogueId());

                        // With no server name, the local full name is highlighted and written back
                        // onto the bean. If there is no local name either, the raw dialogue id is
                        // shown. A server-supplied name is parsed as HTML and not highlighted
                        // here.
                        if (StringUtils.isEmpty(finalAccountId)) {
                            if (easeUserInfo != null && !StringUtils.isEmpty(easeUserInfo.getFullName())) {

                                String name = easeUserInfo.getFullName();
                                holder.setText(R.id.tv_group_name, StringUtils.getHighLightKeyWord(null, name, keyWords.getAllKeyWords()));
                                bean.setDialogueName(name);
                            } else {
                                holder.setText(R.id.tv_group_name, bean.getDialogueId());
                            }
                        } else {

                            holder.setText(R.id.tv_group_name, Html.fromHtml(finalAccountId));
                        }

                        // easeUserInfo may be null when the account is not stored locally;
                        // getUserAvatar then shows the default drawable.
                        getUserAvatar(easeUserInfo, ((ImageView) holder.getView(R.id.group_avatar)));
                    }

                    // The last message goes through SmileUtils so emoticon codes become images. An
                    // empty message clears the text instead of leaving the recycled holder's text.
                    if (StringUtils.isEmpty(bean.getLastMessage())) {
                        holder.setText(R.id.tv_content, "");
                    } else {
                        holder.setText(R.id.tv_content, SmileUtils.getSmiledTextWithHighLight(mContext, bean.getLastMessage()));
                    }

                    // The server sends the dialogue time as a string. A string that does not parse
                    // is logged and leaves the time at 0, which hides the time view.
                    long consersationTime = 0;

                    if (!StringUtils.isEmpty(bean.getDialogueTime())) {

                        try {
                            consersationTime = Long.parseLong(bean.getDialogueTime());
                        } catch (Exception e) {

                            LogUtil.e("bean.getDialogueTime()", e.getMessage());
                        }
                    }

                    // Same time display as group rows: a positive time is formatted, with one
                    // colour for today and another for other days.
                    if (consersationTime > 0) {
                        DateFormatResultBean consersationTimeBean = DateFormatUtil.getTimestampString(consersationTime, false);
                        holder.setGone(R.id.tv_group_conversation_last_time, true);
                        holder.setText(R.id.tv_group_conversation_last_time, consersationTimeBean.getTime());
                        holder.setTextColor(R.id.tv_group_conversation_last_time, mContext.getResources().getColor(consersationTimeBean.isCurrentDay() ? R.color.color_4498f0 : R.color.color_8F959E));
                    } else {
                        holder.setGone(R.id.tv_group_conversation_last_time, false);
                    }

                    // The bean is stored as the row's tag. The click handler below reads the tag,
                    // so this object, including any name written back above, is what the listener
                    // receives.
                    holder.itemView.setTag(bean);

                } else {

                    // Local hit: the title comes from the Rong conversation and is highlighted
                    // with all keywords.
                    final SearchConversationResult resultDB = messageEntity.getResultDB();

                    holder.setText(R.id.tv_group_name, StringUtils.getHighLightKeyWord(null, resultDB.getConversation().getConversationTitle(), keyWords.getAllKeyWords()));

                    // Group conversations build an avatar from the target id without an owner.
                    // Other types look the target up as a user.
                    if (resultDB.getConversation().getConversationType() == Conversation.ConversationType.GROUP) {

                        getGroupAvatar(resultDB.getConversation().getTargetId(), null, ((ImageView) holder.getView(R.id.group_avatar)));
                    } else {

                        EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(resultDB.getConversation().getTargetId());

                        getUserAvatar(easeUserInfo, ((ImageView) holder.getView(R.id.group_avatar)));
                    }

                    // The latest message is cast to TextMessage, so this path needs the
                    // conversation's last message to be text content. This branch has no try
                    // block, so any other content type throws here.
                    holder.setText(R.id.tv_content, StringUtils.getHighLightKeyWord(null, ((TextMessage) resultDB.getConversation().getLatestMessage()).getContent(), keyWords.getAllKeyWords()));

                    holder.itemView.setTag(resultDB.getConversation());

                    if (resultDB.getConversation().getSentTime() > 0) {

                        DateFormatResultBean timestampString = DateFormatUtil.getTimestampString(resultDB.getConversation().getSentTime(), false);
                        holder.setGone(R.id.tv_group_conversation_last_time, true);
                        holder.setText(R.id.tv_group_conversation_last_time, timestampString.getTime());
                        holder.setTextColor(R.id.tv_group_conversation_last_time, mContext.getResources().getColor(timestampString.isCurrentDay() ? R.color.color_4498f0 : R.color.color_8F959E));
                    } else {
                        holder.setGone(R.id.tv_group_conversation_last_time, false);
                    }

                }

                holder.setVisible(R.id.bottom_line, messageEntity.isLastOne() ? false : (messageEntity.isShowItemBottomLine() ? true : false));
                holder.itemView.setBackgroundResource(messageEntity.isLastOne() ? R.drawable.selector_ffffff_press_to_e7e7e7_bottom_radius_8dp : R.drawable.selector_ffffff_press_to_e7e7e7);


                // The tap reads the tag set during this bind, so the listener gets a
                // DialogueInfoBean for server hits and a Conversation for local ones, and it must
                // handle both.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (messageClickListener != null) {

                            Object item1 = holder.itemView.getTag();

                            messageClickListener.toConversationClick(item1);
                        }

                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        return true;
                    }
                });
            }
            break;
            // A single row holding a flexible strip of app icons, one child view per ApplyMicroApp
            // in the entity's list.
            case TYPE_LEVEL_APPLY: {
                final ApplyAsMultiItemEntity applyEntity = ((ApplyAsMultiItemEntity) item);

                final List<ApplyMicroApp> microAppList = applyEntity.getMicroAppList();

                FlexboxLayout layout = holder.getView(R.id.layout_flex_box);
                // Clearing first is required: a recycled holder still holds the children from its
                // previous bind, and without this the icons would pile up.
                layout.removeAllViews();

                for (final ApplyMicroApp app : microAppList) {

                    // Inflating with a null parent drops the layout parameters from the XML root,
                    // which is why explicit wrap-content parameters are set below.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_search_micro_app, null);

                    EaseImageView imageView = view.findViewById(R.id.app_logo);
                    Glide.with(mContext).load(app.getAppLogoUrl()).error(R.drawable.micro_app).into(imageView);

                    TextView tvName = view.findViewById(R.id.tv_name);

                    tvName.setText(StringUtils.getHighLightKeyWord(null, StringUtils.isEmpty(app.getAppName()) ? "" : app.getAppName(), keyWords.getAllKeyWords()));

                    // Each icon gets 9dp of space above it and 12dp to its right, which spaces the
                    // wrapped grid.
                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, WindowUtils.dp2px(9), WindowUtils.dp2px(12), 0);

                    view.setLayoutParams(params);

                    // The app is kept in the child's tag, and the click handler reads it back from
                    // the clicked view rather than from the loop variable.
                    view.setTag(app);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (applyClickListener != null) {

                                applyClickListener.toMicroAppClick(((ApplyMicroApp) v.getTag()));
                            }
                        }
                    });

                    view.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return true;
                        }
                    });

                    layout.addView(view);
                }

                // The app strip uses plain backgrounds with no press state. Only its divider and
                // bottom corners depend on whether it is the last row.
                holder.setVisible(R.id.bottom_line, !applyEntity.isLastOne());
                holder.itemView.setBackgroundResource(applyEntity.isLastOne() ? R.drawable.shape_solid_ffffff_bottom_radius_8dp : R.color.base_color_ffffff);


            }
            break;
            // Header of one app's content results: the title, the logo (a default image when no
            // URL is given or loading fails), and a "more" link.
            case TYPE_LEVEL_APPLY_CONTENT_PARENT: {
                final ApplyAsMultiItemEntity applyEntity = ((ApplyAsMultiItemEntity) item);

                final AppBean appTitle = applyEntity.getAppBean();

                holder.setText(R.id.tv_name, StringUtils.isEmpty(appTitle.getAppTitle()) ? "" : appTitle.getAppTitle());

                if (StringUtils.isEmpty(appTitle.getAppLogoUrl())) {
                    holder.setImageResource(R.id.app_logo, R.drawable.micro_app);
                } else {
                    Glide.with(mContext).load(appTitle.getAppLogoUrl()).error(R.drawable.micro_app).into(((ImageView) holder.getView(R.id.app_logo)));
                }

                // The link text always carries the total count, but the link only shows when that
                // count is above 3. For example, contentMaxNum 5 shows it with 5, while 3 hides
                // it.
                holder.setText(R.id.tv_more, "更多(" + appTitle.getContentMaxNum() + ")");

                // The tap passes the app id, detail URL, title and the search time recorded on the
                // AppBean to the apply listener.
                holder.setGone(R.id.layout_more, appTitle.getContentMaxNum() > 3);

                holder.getView(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (applyClickListener != null) {
                            applyClickListener.toMoreMicroAppContentsViewClick(appTitle.getAppId(), appTitle.getBaseDetailUrl(), appTitle.getAppTitle(), appTitle.getAppContentSearchTime());
                        }
                    }
                });
            }
            break;

            // To-do result row. Errors inside the try block become a toast and leave the row
            // partly bound.
            case TYPE_LEVEL_APPLY_CONTENT_DAI_BAN: {
                final ApplyAsMultiItemEntity applyDaiBanEntity = ((ApplyAsMultiItemEntity) item);

                final AppContentBean daiBan = applyDaiBanEntity.getAppContentBean();

                try {

                    // Icon type empty or "1" hides the priority icon, "2" and "3" pick their own
                    // drawables, and any other non-empty value gets the third drawable.
                    if (StringUtils.isEmpty(daiBan.getAppIconType()) || "1".equals(daiBan.getAppIconType())) {
                        holder.setGone(R.id.iv_logo, false);
                    } else {
                        holder.setGone(R.id.iv_logo, true);

                        if ("2".equals(daiBan.getAppIconType())) {
                            holder.setImageResource(R.id.iv_logo, R.drawable.icon_to_do_level_one);
                        } else if ("3".equals(daiBan.getAppIconType())) {
                            holder.setImageResource(R.id.iv_logo, R.drawable.icon_to_do_level_two);
                        } else {
                            holder.setImageResource(R.id.iv_logo, R.drawable.icon_to_do_level_three);
                        }

                    }

                    TextView textView = holder.getView(R.id.tv_content);

                    // Category "1" and "2" put a person or company marker at the right end of the
                    // content text. Any other value clears all compound drawables, which removes a
                    // marker left on the recycled view.
                    if ("1".equals(daiBan.getCategoryType())) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_person_type, 0);
                    } else if ("2".equals(daiBan.getCategoryType())) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_company_type, 0);
                    } else {

                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }

                    // The time is formatted with the second argument true, unlike the conversation
                    // rows, which pass false.
                    holder.setText(R.id.tv_time, DateFormatUtil.getTimestampString(daiBan.getTime(), true).getTime());

                    // Empty content makes the text INVISIBLE rather than GONE, so the row keeps
                    // its height. The normal content row removes its text instead.
                    if (StringUtils.isEmpty(daiBan.getContent())) {
                        textView.setVisibility(View.INVISIBLE);
                    } else {
                        textView.setText(Html.fromHtml(daiBan.getContent()));
                        textView.setVisibility(View.VISIBLE);
                    }

                    holder.setVisible(R.id.bottom_line, applyDaiBanEntity.isLastOne() ? false : true);
                    holder.itemView.setBackgroundResource(applyDaiBanEntity.isLastOne() ? R.drawable.selector_ffffff_press_to_e7e7e7_bottom_radius_8dp : R.drawable.selector_ffffff_press_to_e7e7e7);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (applyClickListener != null) {
                                applyClickListener.toMicroAppContentDetailClick(daiBan);
                            }
                        }
                    });

                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            return true;
                        }
                    });

                } catch (Exception e) {

                    ToastUtil.showToast(e.getMessage());
                }
            }
            break;

            // Micro-app content row. The name is resolved, report items get a badge and a period
            // label, and the content is rendered as HTML.
            case TYPE_LEVEL_APPLY_CONTENT: {
                final ApplyAsMultiItemEntity applyEntity = ((ApplyAsMultiItemEntity) item);

                final AppContentBean appContentBean = applyEntity.getAppContentBean();

                try {

                    // When the item has no user name, the local full name is looked up by account
                    // id, highlighted and stored back on the bean. Later binds then take the other
                    // path and show that stored name through Html.fromHtml without highlighting.
                    // An unknown account gives an empty name.
                    String value = appContentBean.getUserName();

                    if (StringUtils.isEmpty(value)) {

                        value = "";

                        EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountId(appContentBean.getAccountId());

                        if (easeUserInfo != null) {
                            value = easeUserInfo.getFullName();

                            appContentBean.setUserName(value);
                        }

                        holder.setText(R.id.tv_name, StringUtils.getHighLightKeyWord(null, value, keyWords.getAllKeyWords()));

                    } else {

                        holder.setText(R.id.tv_name, Html.fromHtml(value));
                    }

                    // Only items whose type equals "REPORT" show the report badge and a period
                    // label built from the year, month, week and day parts returned for the item
                    // time. All others show a formatted timestamp.
                    if (appContentBean.getMicroAppType().equals("REPORT")) {

                        holder.setGone(R.id.img_type, true);

                        Map<String, String> timeMap = DateFormatUtil.getYearMonthDayWeekByTime(appContentBean.getTime());

                        // Category "3" gives a month badge with year and month, "2" a week badge
                        // with year and week number, and anything else a day badge with year,
                        // month and day. A null type or category throws and ends up in the catch
                        // below.
                        if (appContentBean.getCategoryType().equals("3")) {
                            holder.setImageResource(R.id.img_type, R.drawable.report_notice_month);
                            holder.setText(R.id.time, timeMap.get("YEAR") + "/" + timeMap.get("MONTH") + "月");
                        } else if (appContentBean.getCategoryType().equals("2")) {
                            holder.setImageResource(R.id.img_type, R.drawable.report_notice_week);
                            holder.setText(R.id.time, timeMap.get("YEAR") + "/第" + timeMap.get("WEEKS") + "周");
                        } else {
                            holder.setImageResource(R.id.img_type, R.drawable.report_notice_daily);
                            holder.setText(R.id.time, timeMap.get("YEAR") + "/" + timeMap.get("MONTH") + "/" + timeMap.get("DAY"));
                        }

                    } else {

                        holder.setGone(R.id.img_type, false);
                        holder.setText(R.id.time, DateFormatUtil.getTimestampString(appContentBean.getTime(), true).getTime());
                    }

                    // Content is parsed as HTML, so tags in the stored text become styling. Empty
                    // content removes the line.
                    if (StringUtils.isEmpty(appContentBean.getContent())) {
                        holder.setGone(R.id.tv_content, false);
                    } else {
                        holder.setText(R.id.tv_content, Html.fromHtml(appContentBean.getContent()));
                        holder.setGone(R.id.tv_content, true);
                    }

                    holder.setVisible(R.id.bottom_line, applyEntity.isLastOne() ? false : true);
                    holder.itemView.setBackgroundResource(applyEntity.isLastOne() ? R.drawable.selector_ffffff_press_to_e7e7e7_bottom_radius_8dp : R.drawable.selector_ffffff_press_to_e7e7e7);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (applyClickListener != null) {
                                applyClickListener.toMicroAppContentDetailClick(appContentBean);
                            }
                        }
                    });

                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            return true;
                        }
                    });

                } catch (Exception e) {

                    ToastUtil.showToast(e.getMessage());
                }
            }
            break;
            // Notice row. getParentType fills the name, the avatar, the category badge and the day
            // count; this branch adds the time, the content and the listeners.
            case TYPE_LEVEL_NOTICE: {
                final NoticeAsMultiItemEntity noticeEntity = ((NoticeAsMultiItemEntity) item);

                final NoticeResponse msg = noticeEntity.getNoticeResponse();

                getParentType(msg, holder);

                // The notify time is formatted by DateUtil, not by DateFormatUtil as in the other
                // rows.
                holder.setText(R.id.tv_create_time, DateUtil.timeStamp2Date(msg.getNotifyTime()));

                // Content highlighting sits in its own try block, so a failure there, for example
                // with keywords not set, only blanks the content and does not stop the rest of the
                // bind.
                try {
                    if (StringUtils.isEmpty(msg.getContent())) {
                        holder.setText(R.id.tv_content, "");
                    } else {

                        holder.setText(R.id.tv_content, StringUtils.getHighLightKeyWord(null, msg.getContent(), keyWords.getAllKeyWords()));
                    }
                } catch (Exception e) {

                    holder.setText(R.id.tv_content, "");
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (noticeClickListener != null) {
                            noticeClickListener.toNoticeDetailClick(msg);
                        }
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        return true;
                    }
                });

                holder.setVisible(R.id.bottom_line, noticeEntity.isLastOne() ? false : (noticeEntity.isShowItemBottomLine() ? true : false));
                holder.itemView.setBackgroundResource(noticeEntity.isLastOne() ? R.drawable.selector_ffffff_press_to_e7e7e7_bottom_radius_8dp : R.drawable.selector_ffffff_press_to_e7e7e7);
            }
            break;
        }
    }

    /**
     * Fills the expanded area with what the main line did not show. Labels after the first one of
     * the first company come first; then, for each later company, its name and up to three labels.
     * At list position 3 a final "等N家企业..." line with the full list size ends the output. For
     * example, five companies show the first company's extra labels, then companies two and three,
     * then a line giving 5.
     */
    private void showMoreDepartView(final BaseViewHolder holder, List<UserInCompanyInfo> companyInfoList) {

        LinearLayout layoutMoreDepart = holder.getView(R.id.layout_more_depart);
        // The container is cleared before filling, so expanding twice never duplicates rows.
        layoutMoreDepart.removeAllViews();
        holder.setGone(R.id.layout_more_depart, true);

        // position counts list entries, not views, so the stop at 3 caps the full listing at the
        // first three companies however many labels each has.
        int position = 0;
        for (UserInCompanyInfo info : companyInfoList) {
            // The first company's name and label 0 already sit on the main line, so this entry
            // adds only its later labels; a company with no labels adds nothing.
            if (position == 0) {

                if (info.getCorpLabelName() == null || info.getCorpLabelName().size() == 0) {
                    position++;
                    continue;
                }
                //部门
                for (int i = 0; i < info.getCorpLabelName().size(); i++) {
                    //第一个不需要显示
                    if (i == 0 || StringUtils.isEmpty(info.getCorpLabelName().get(i))) {
                        continue;
                    }

                    TextView textView = new TextView(mContext);
                    // Index 3 adds an ellipsis and stops, so at most labels 1 and 2 of the first
                    // company appear. Empty labels are skipped, yet the ellipsis is tied to index
                    // 3 itself, so an empty label at that index lets later labels print.
                    if (i == 3) {
                        textView.setText("...");
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_8F959E));
                        textView.setTextSize(12);

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = WindowUtils.dp2px(2);

                        layoutMoreDepart.addView(textView, layoutParams);
                        break;
                    }

                    textView.setText(info.getCorpLabelName().get(i));
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_8F959E));
                    textView.setTextSize(12);
                    textView.setSingleLine(true);
                    textView.setEllipsize(TextUtils.TruncateAt.END);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = WindowUtils.dp2px(2);

                    layoutMoreDepart.addView(textView, layoutParams);
                }

                position++;
                continue;
            }

            // Reached only when a fourth company exists. The count is the full list size,
            // including the companies already listed.
            if (position == 3) {
                TextView textView = new TextView(mContext);
                textView.setText("等" + companyInfoList.size() + "家企业...");
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_1F2329));
                textView.setTextSize(13);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = WindowUtils.dp2px(12);

                layoutMoreDepart.addView(textView, layoutParams);
                break;
            }

            // Later companies get a name line with the same icon rule as the main line, in larger
            // dark text with a 12dp gap above, so each company block stands apart from the grey
            // 12sp labels under it.
            SpannableString spannableString = TextAndPictureUtil.getText(mContext, info.getCompanyName(), info.getZuZhiOrWaiBu() == 0 ? R.drawable.smart_search_zuzhi : R.drawable.smart_search_waibu);

            TextView textView = new TextView(mContext);
            textView.setText(spannableString);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_1F2329));
            textView.setTextSize(13);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = WindowUtils.dp2px(12);

            layoutMoreDepart.addView(textView, layoutParams);


            // A company without labels contributes only its name line.
            if (info.getCorpLabelName() == null || info.getCorpLabelName().size() == 0) {
                //没有部门
                position++;
                continue;
            }
            //部门
            for (int i = 0; i < info.getCorpLabelName().size(); i++) {
                // Unlike the first company, later companies list labels from index 0, with the
                // same empty-label skip and the same ellipsis at index 3, so up to three labels
                // show.
                if (StringUtils.isEmpty(info.getCorpLabelName().get(i))) {
                    continue;
                }

                TextView textView1 = new TextView(mContext);
                if (i == 3) {
                    textView1.setText("...");
                    textView1.setTextColor(ContextCompat.getColor(mContext, R.color.color_8F959E));
                    textView1.setTextSize(12);

                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams1.topMargin = WindowUtils.dp2px(2);

                    layoutMoreDepart.addView(textView1, layoutParams1);
                    break;
                }

                textView1.setText(info.getCorpLabelName().get(i));
                textView1.setTextColor(ContextCompat.getColor(mContext, R.color.color_8F959E));
                textView1.setTextSize(12);
                textView1.setSingleLine(true);
                textView1.setEllipsize(TextUtils.TruncateAt.END);

                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.topMargin = WindowUtils.dp2px(2);

                layoutMoreDepart.addView(textView1, layoutParams1);
            }
            position++;
        }
    }

    /**
     * Only stores the reference and does not refresh the list. Rows already bound keep their old
     * highlighting until they are bound again, so callers notify the adapter themselves.
     */
    public void setKeyWords(SplitWithAnyCharacterBean keyWords) {
        this.keyWords = keyWords;
    }

    /**
     * Sets the sender name and avatar, and for categorised notices the badge and day count.
     * Notices without categories only get name and avatar, and their badge and day views are
     * removed. Categorised ones map their first code to a level through two switches; for example,
     * REPORT becomes 2, then level 3, and an area of WEEK_REPORT gives getType 2, which picks the
     * weekly report badge.
     */
    private void getParentType(NoticeResponse msg, BaseViewHolder holder) {

        int parentType = 0;
        int childType = 0;

        // A null or empty category list means a plain notice, so the badge and day-count views are
        // removed before the name and avatar are set.
        if (msg.getCategoryCodes() == null || msg.getCategoryCodes().size() == 0) {
            holder.setGone(R.id.tv_continue_day, false);
            holder.setGone(R.id.img_company, false);

            //通知提醒
            if (msg.getProperties() != null && "2".equals(msg.getProperties().getOperationType())) {
                // A properties operation type of "2" marks a reminder. It gets a fixed name and an
                // avatar picked from the area level: 1 daily, 3 monthly, and anything else,
                // including 0, weekly.
                holder.setText(R.id.tv_name, "提醒");
                int type = msg.getProperties() != null ? getType(msg.getProperties().getArea()) : 2;
                if (type == 1) {
                    holder.setImageResource(R.id.notice_avatar, R.drawable.transmit_daily_report);
                } else if (type == 3) {
                    holder.setImageResource(R.id.notice_avatar, R.drawable.transmit_month_report);
                } else {
                    holder.setImageResource(R.id.notice_avatar, R.drawable.transmit_week_report);
                }
            } else {

                // The name prefers the creator name from the properties and then the sender name,
                // and is empty when both are missing. The avatar uses the sender id, the creator
                // URL and that same chosen name.
                if (msg.getProperties() != null) {

                    if (StringUtils.isEmpty(msg.getProperties().getCreateName()) && StringUtils.isEmpty(msg.getSenderName())) {
                        holder.setText(R.id.tv_name, "");
                    } else {
                        holder.setText(R.id.tv_name, StringUtils.getHighLightKeyWord(null, StringUtils.isEmpty(msg.getProperties().getCreateName()) ? (StringUtils.isEmpty(msg.getSenderName()) ? "" : msg.getSenderName()) : msg.getProperties().getCreateName(), keyWords.getAllKeyWords()));
                    }
                    getUserAvatar(((ImageView) holder.getView(R.id.notice_avatar)), msg.getSenderId(), msg.getProperties().getCreateUrl(), StringUtils.isEmpty(msg.getProperties().getCreateName()) ? (StringUtils.isEmpty(msg.getSenderName()) ? "" : msg.getSenderName()) : msg.getProperties().getCreateName());
                } else {

                    // Without properties only the sender name and id are available, so the avatar
                    // gets no URL and relies on the sender id or the name image.
                    if (StringUtils.isEmpty(msg.getSenderName())) {
                        holder.setText(R.id.tv_name, "");
                    } else {
                        holder.setText(R.id.tv_name, StringUtils.getHighLightKeyWord(null, msg.getSenderName(), keyWords.getAllKeyWords()));
                    }
                    getUserAvatar(((ImageView) holder.getView(R.id.notice_avatar)), msg.getSenderId(), "", StringUtils.isEmpty(msg.getSenderName()) ? "" : msg.getSenderName());
                }
            }
        } else {

            //通知提醒
            if (msg.getProperties() != null && "2".equals(msg.getProperties().getOperationType())) {
                // Categorised notices pick the name and avatar with the same rules as the plain
                // branch above.
                holder.setText(R.id.tv_name, "提醒");
                int type = msg.getProperties() != null ? getType(msg.getProperties().getArea()) : 2;
                if (type == 1) {
                    holder.setImageResource(R.id.notice_avatar, R.drawable.transmit_daily_report);
                } else if (type == 3) {
                    holder.setImageResource(R.id.notice_avatar, R.drawable.transmit_month_report);
                } else {
                    holder.setImageResource(R.id.notice_avatar, R.drawable.transmit_week_report);
                }
            } else {

                if (msg.getProperties() != null) {

                    if (StringUtils.isEmpty(msg.getProperties().getCreateName()) && StringUtils.isEmpty(msg.getSenderName())) {
                        holder.setText(R.id.tv_name, "");
                    } else {
                        holder.setText(R.id.tv_name, StringUtils.getHighLightKeyWord(null, StringUtils.isEmpty(msg.getProperties().getCreateName()) ? (StringUtils.isEmpty(msg.getSenderName()) ? "" : msg.getSenderName()) : msg.getProperties().getCreateName(), keyWords.getAllKeyWords()));
                    }
                    getUserAvatar(((ImageView) holder.getView(R.id.notice_avatar)), msg.getSenderId(), msg.getProperties().getCreateUrl(), StringUtils.isEmpty(msg.getProperties().getCreateName()) ? (StringUtils.isEmpty(msg.getSenderName()) ? "" : msg.getSenderName()) : msg.getProperties().getCreateName());
                } else {

                    if (StringUtils.isEmpty(msg.getSenderName())) {
                        holder.setText(R.id.tv_name, "");
                    } else {
                        holder.setText(R.id.tv_name, StringUtils.getHighLightKeyWord(null, msg.getSenderName(), keyWords.getAllKeyWords()));
                    }
                    getUserAvatar(((ImageView) holder.getView(R.id.notice_avatar)), msg.getSenderId(), "", StringUtils.isEmpty(msg.getSenderName()) ? "" : msg.getSenderName());
                }
            }

            // Only the first category code counts. A null first code would throw a
            // NullPointerException from the string switch.
            String categoryCode = msg.getCategoryCodes().get(0);
            switch (categoryCode) {
                case NOTICE: {
                    parentType = 1;
                }
                break;
                case REPORT: {
                    parentType = 2;
                }
                break;
                case MEETING: {
                    parentType = 3;
                }
                break;
                case SCHEDULE: {
                    parentType = 4;
                }
                break;
                case MAIL: {
                    parentType = 5;
                }
                break;
                case TODO: {
                    parentType = 6;
                }
                break;
                case APPLY: {
                    parentType = 0;
                }
                break;
                default: {
                    parentType = -1;
                }
                break;
            }

            switch (parentType) {
                case 1: {
                    parentType = 1;
                }
                break;
                case 2: {
                    parentType = 3;
                }
                break;
                case 3: {
                    parentType = 4;
                    childType = 1;
                }
                break;
                case 4: {
                    parentType = 4;
                    childType = 2;
                }
                break;
                case 5: {
                    parentType = 6;
                }
                break;
                case 6: {
                    parentType = todo_type;
                }
                break;
                case 0: {
                    parentType = 2;
                }
                break;
                default: {
                    parentType = 0;
                }
                break;
            }

            // Without properties no child type or area can be read, so both the badge and the day
            // count are removed.
            if (msg.getProperties() != null) {

                // The child type comes from the properties' type value for level 6 and from the
                // area otherwise. Level 4 keeps the meeting-or-schedule child set by the switch
                // above.
                if (parentType == 6) {
                    childType = getType(msg.getProperties().getTypeValue());
                } else if (parentType == todo_type) {
                    childType = getType(msg.getProperties().getArea());
                } else if (parentType != 4) {
                    childType = getType(msg.getProperties().getArea());
                }

                // The area is turned into a separate level that only level 1 uses, to choose
                // between the company and department text badges; COMPANY_LEVEL gives 1 and
                // DEPART_LEVEL gives 0.
                int level = getType(msg.getProperties().getArea());

                // The last argument is 1 here, and this is the only caller, so report badges
                // always take the report drawables rather than the remind ones.
                setNormalChildNoticeAvatar(parentType, childType, level, 1, ((ImageView) holder.getView(R.id.img_company)));

                //办件显示天数
                if (parentType == 2) {
                    // Only APPLY notices, at level 2, show a day count, built from the properties'
                    // day string with a unit suffix. A missing day hides it.
                    if (!StringUtils.isEmpty(msg.getProperties().getDay())) {
                        holder.setText(R.id.tv_continue_day, msg.getProperties().getDay() + "天");
                        holder.setGone(R.id.tv_continue_day, true);
                    } else {
                        holder.setGone(R.id.tv_continue_day, false);
                    }
                } else {
                    holder.setGone(R.id.tv_continue_day, false);
                }

            } else {

                // Both optional views are removed here as well, since the recycled holder may
                // still show them from another notice.
                holder.setGone(R.id.tv_continue_day, false);
                holder.setGone(R.id.img_company, false);
            }
        }
    }

    /**
     * Turns a label string into an integer from 0 to 4 that the caller reads according to its own
     * category. For example, "2" and CHILD both give 2, and TEMPORARY and LETTER_FROM_COMPANY give
     * 4.
     */
    private int getType(String typeValue) {
        // A null label gives 0, which the avatar code treats as no specific child.
        if (typeValue == null) {
            return 0;
        }
        //日报周报月报
        int i = 0;
        switch (typeValue) {
            case TEMPORARY:
            case LETTER_FROM_COMPANY://公司来信
                i = 4;
                break;
            case NEW:
            case TRAVEL://出差
            case MONTH_REPORT://月报
                i = 3;
                break;
            case WEEK_REPORT://周报
            case LEAVE://请假
            case CHILD:
            case "2":
                i = 2;
                break;

            case DAY_REPORT://日报
            case WORK_INSTRUCTIONS://工作请示
            case COMPANY_LEVEL: //公司级
            case SET_UP:
            case "1":
                i = 1;
                break;
            // DEPART_LEVEL falls through to the default and returns 0, as does any string not
            // listed.
            case DEPART_LEVEL: //部门级

            default:
                break;
        }

        return i;
    }

    private void setNormalChildNoticeAvatar(int level, int childType, int leve2, int type, ImageView imgCompany) {
        // Level 1 shows the company text badge when leve2 is 1 and the department badge otherwise.
        if (level == 1) {
            imgCompany.setVisibility(View.VISIBLE);
            imgCompany.setImageDrawable(mContext.getResources().getDrawable(leve2 == 1 ? R.drawable.gongsi_text : R.drawable.bumen_text));
        } else if (level == 2) {
            imgCompany.setVisibility(View.VISIBLE);
            if (childType == 1) {
                imgCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gzqingshi_text));
            } else if (childType == 2) {
                imgCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.qingjia_text));
            } else if (childType == 3) {
                imgCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.chuchai_text));
            } else if (childType == 4) {
                imgCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gongsi_laixin));
            } else {
                imgCompany.setImageResource(0);
            }

        } else if (level == 3) {
            imgCompany.setVisibility(View.VISIBLE);
            if (childType == 1) {
                imgCompany.setImageDrawable(mContext.getResources().getDrawable(type == 4 ? R.drawable.remind_daily : R.drawable.report_notice_daily));
            } else if (childType == 2) {
                imgCompany.setImageDrawable(mContext.getResources().getDrawable(type == 4 ? R.drawable.remind_week : R.drawable.report_notice_week));
            } else {
                imgCompany.setImageDrawable(mContext.getResources().getDrawable(type == 4 ? R.drawable.remind_month : R.drawable.report_notice_month));
            }

        } else if (level == 4) {
            imgCompany.setVisibility(View.VISIBLE);
            imgCompany.setImageDrawable(mContext.getResources().getDrawable(childType == 1 ? R.drawable.huiyi_text : R.drawable.richeng_text));
        } else if (level == 6) {
            imgCompany.setVisibility(View.VISIBLE);

            if (childType == 1) {
                imgCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zhi_you_set_up));
            } else if (childType == 2) {
                imgCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zhi_you_child));
            } else if (childType == 3) {
                imgCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zhi_you_new));
            } else {
                imgCompany.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zhi_you_temporary));
            }
        } else if (level == todo_type) {
            // For to-do notices, child 1 gives the person marker and 2 the company marker. Any
            // other value clears the image but leaves the view visible.
            imgCompany.setVisibility(View.VISIBLE);
            if (childType == 1) {
                imgCompany.setImageResource(R.drawable.icon_person_type);
            } else if (childType == 2) {
                imgCompany.setImageResource(R.drawable.icon_company_type);
            } else {
                imgCompany.setImageResource(0);
            }
        } else {
            imgCompany.setVisibility(View.GONE);
        }
    }


    //个人头像
    private void getUserAvatar(EaseUserInfo easeUserInfo, ImageView imageView) {
        // A null user gets the default drawable. Otherwise a locally cached avatar file is used
        // when it exists; the next choice is the profile URL, and the last is a string model built
        // from the account id. Every Glide load falls back to a generated name image when it
        // fails.
        if (easeUserInfo == null) {
            imageView.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        } else {
            String userId = easeUserInfo.getAccountId();

            // The cached avatar sits at a fixed path per account id under the external storage
            // root. The file's presence alone decides whether the remote URL is skipped.
            String path = Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userId + "/user_" + userId;
            File file = new File(path);
            if (file.exists()) {
                // The update index from DataCenter becomes the Glide signature, which is part of
                // Glide's cache key. Changing the index makes Glide load the same path again
                // instead of reusing an older cached image.
                String index = DataCenter.instance().getUserAvatarUpDataIndex(userId);
                Glide.with(App.getContext()).load(file).signature(new StringSignature(index)).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userId, easeUserInfo.getNickName(), 12))).into(imageView);
            } else {
                // When a URL is shown, TribeAvatarUtil.loadUserAvatar is also called with the
                // account id and that URL.
                if (!StringUtils.isEmpty(easeUserInfo.getAvatar())) {
                    Glide.with(App.getContext()).load(easeUserInfo.getAvatar()).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userId, easeUserInfo.getNickName(), 12))).into(imageView);
                    TribeAvatarUtil.getInstance().loadUserAvatar(easeUserInfo.getAccountId(), easeUserInfo.getAvatar());
                } else {
                    Glide.with(App.getContext()).load("zhixin_" + easeUserInfo.getAccountId()).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userId, easeUserInfo.getNickName(), 12))).into(imageView);
                }
            }
        }
    }

    /**
     * Avatar for notice senders, who may have no account id. An empty id skips the cache and uses
     * the URL, then a name image, then the default. A present id tries the cached file first and
     * then the same chain.
     */
    private void getUserAvatar(ImageView userAvatar, String accountId, String headUrl, String name) {
        if (StringUtils.isEmpty(accountId)) {
            if (StringUtils.isEmpty(headUrl)) {
                if (!StringUtils.isEmpty(name)) {
                    // Name images use at most the last two characters: a three-character name
                    // keeps its final two, and one- or two-character names are used whole.
                    userAvatar.setImageBitmap(ImageUtils.createNameImage(accountId, name.length() > 2 ? name.substring(name.length() - 2) : name, 12));
                } else {
                    userAvatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.worker_img));
                }
            } else {
                Glide.with(mContext).load(headUrl).error(R.drawable.worker_img).into(userAvatar);
            }
        } else {
            // The update index is read before checking whether the file exists; it only affects
            // the load when the cached file is used.
            String index = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
            String path = Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId;
            File file = new File(path);
            if (file.exists()) {
                Glide.with(mContext).load(file).signature(new StringSignature(index)).error(R.drawable.worker_img).into(userAvatar);
            } else {
                if (StringUtils.isEmpty(headUrl)) {
                    if (!StringUtils.isEmpty(name)) {
                        userAvatar.setImageBitmap(ImageUtils.createNameImage(accountId, name.length() > 2 ? name.substring(name.length() - 2) : name, 12));

                    } else {
                        userAvatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.worker_img));
                    }
                } else {

                    // With a URL, the image is loaded and also passed to
                    // TribeAvatarUtil.loadUserAvatar with the account id; load errors fall back to
                    // the default drawable.
                    if (!StringUtils.isEmpty(headUrl)) {
                        Glide.with(App.getContext()).load(headUrl).error(R.drawable.worker_img).into(userAvatar);
                        TribeAvatarUtil.getInstance().loadUserAvatar(accountId, headUrl);
                    } else {
                        Glide.with(App.getContext()).load(R.drawable.worker_img).into(userAvatar);
                    }
                }
            }
        }
    }

    //群组头像
    private void getGroupAvatar(String groupId, String owner, ImageView imageView) {
        // Group avatars come from a cached file at a fixed path keyed by group id, and use the
        // same signature mechanism as user avatars.
        String path = Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/group1/" + groupId + "/group_" + groupId;
        File file = new File(path);
        if (file.exists()) {
            String index = DataCenter.instance().getUserAvatarUpDataIndex(groupId);
            Glide.with(App.getContext()).load(file).signature(new StringSignature(index)).error(R.drawable.worker_img).into(imageView);
        } else {

            // Without a cached file, up to four member ids are collected for
            // TribeAvatarUtil.tribeAvatarUtil. The default drawable is shown meanwhile, and also
            // when the group has no stored members.
            List<GroupAccount> groupAccountList = DataCenter.instance().getGroupAccountList(groupId);
            if (groupAccountList != null && groupAccountList.size() > 0) {
                List<String> imgList = new ArrayList<>();
                // With an owner the member cap drops to 3, so that putting the owner in front
                // still gives at most four ids. For example, owner X with members b, c, d, e gives
                // X, b, c, d.
                int maxNum = 4;

                if (!StringUtils.isEmpty(owner)) {
                    //设置群主
                    maxNum = 3;
                }

                for (GroupAccount item : groupAccountList) {
                    if (imgList.size() >= maxNum) {
                        break;
                    }

                    // Members with account type 1 are skipped and do not count towards the cap.
                    if (item.getAccountType() == 1) {
                        continue;
                    }
                    imgList.add(item.getAccountId());
                }

                //设置群主
                if (!StringUtils.isEmpty(owner)) {
                    // The owner is inserted at index 0 so it comes first in the list handed to
                    // TribeAvatarUtil.
                    imgList.add(0, owner);
                }

                TribeAvatarUtil.getInstance().tribeAvatarUtil(groupId, imgList);
            }

            Glide.with(App.getContext()).load(R.drawable.worker_img).into(imageView);
        }
    }

    /**
     * Each setter replaces the single listener for its row family; passing null turns those taps
     * back into no-ops.
     */
    public void setUserClickListener(ViewUserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    public void setGroupClickListener(ViewGroupClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }

    public void setMessageClickListener(ViewMessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

    public void setApplyClickListener(ViewApplyClickListener applyClickListener) {
        this.applyClickListener = applyClickListener;
    }

    public void setNoticeClickListener(ViewNoticeClickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }

    public interface ViewUserClickListener {

        /**
         * 跳转至用户详情页面
         *
         * @param userInfo
         */
        void toUserDetailClick(EaseUserInfo userInfo);

        /**
         * 拨打电话
         *
         * @param userInfo
         */
        void toTelClick(EaseUserInfo userInfo);

        /**
         * 跳转至私信页面
         *
         * @param userInfo
         */
        void toPrivateConversationClick(EaseUserInfo userInfo);
    }

    public interface ViewGroupClickListener {

        /**
         * 跳转至群聊页面
         *
         * @param groupInfo
         */
        void toGroupConversationClick(GroupInfo groupInfo);
    }

    /**
     * Receives taps on message rows and on the messages list's more row. toConversationClick gets
     * whatever object the row's tag holds, a DialogueInfoBean or a Rong Conversation.
     */
    public interface ViewMessageClickListener {

        /**
         * 跳转至会话页面
         */
        void toConversationClick(Object item);

        /**
         * 跳转至会话页面并搜索
         */
        void toAllMessagesInConversationViewClick(String suiteId, String conversationType, String conversationId, String conversationTitle, long lastTime, boolean isServer);
    }

    /**
     * Receives taps on app icons, on the per-app "more" link and on content or to-do rows; content
     * and to-do rows both arrive through toMicroAppContentDetailClick.
     */
    public interface ViewApplyClickListener {

        /**
         * 跳转至微应用首页
         *
         * @param applyMicroApp
         */
        void toMicroAppClick(ApplyMicroApp applyMicroApp);

        /**
         * 跳转至微应用搜索更多
         */
        void toMoreMicroAppContentsViewClick(String appId, String baseDetailUrl, String appTitle, long appContentSearchTime);

        /**
         * 跳转至微应用详情页面
         *
         * @param applyMicroApp
         */
        void toMicroAppContentDetailClick(AppContentBean applyMicroApp);
    }

    public interface ViewNoticeClickListener {

        /**
         * 跳转至通知详情页面
         *
         * @param noticeResponse
         */
        void toNoticeDetailClick(NoticeResponse noticeResponse);
    }

    /**
     * Used only by more rows outside the messages-only list; belong is the section tag stored on
     * the more row entity.
     */
    public interface ViewElsePagerListener {

        /**
         * 跳转更多数据页面
         */
        void toMorePagerClick(String belong);
    }

    /**
     * Named differently from the other setters but works the same way: it replaces the stored
     * listener, and null disables those taps.
     */
    public void setViewElsePagerListener(ViewElsePagerListener listener) {

        this.elsePagerListener = listener;
    }
}

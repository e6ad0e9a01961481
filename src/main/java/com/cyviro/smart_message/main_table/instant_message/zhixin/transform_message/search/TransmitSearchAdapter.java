/*
 * Binds a mixed list of search results for choosing forward targets. Rows can be spacers, "more"
 * links, section titles, users or groups, and the constructor maps each row type to a layout
 * according to adapterType. convert picks a branch by the row's view type. User and group rows
 * highlight text with the shared keyWords and take their check state from the caller-supplied
 * selectUser, selectGroup and chinaName lists. Their click handlers change those same lists before
 * notifying the registered listeners. setKeyWords must be called before any user or group row
 * binds. When a selection changes elsewhere, setUserUnChoosed or setGroupUnChoosed make the
 * matching row re-read the lists and redraw its checkbox.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.search;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.AssistAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.EaseUserAsMultiItemEntity;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.GroupInfoAsMultiItemEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.im.conversation.adapter.BaseConversationUnitQuickAdapter;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.bean.DateFormatResultBean;
import com.zg.android_utils.util_common.DateFormatUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.transferred.UserInCompanyInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.SplitWithAnyCharacterBean;
import util.StringUtils;
import util.TextAndPictureUtil;
import util.WindowUtils;
import util.toast.ToastUtil;

public class TransmitSearchAdapter extends BaseConversationUnitQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type codes that the items report as their MultiItemEntity type. The negative codes mark
     * auxiliary rows (spacer and "more" link), zero marks a section title, and the positive codes
     * mark the selectable user and group rows.
     */
    public static final int TYPE_LEVEL_EMPTY = -1;
    public static final int TYPE_LEVEL_MORE = -2;
    public static final int TYPE_LEVEL_TITLE = 0;
    public static final int TYPE_LEVEL_USER = 1;
    public static final int TYPE_LEVEL_GROUP = 2;
    private Context mContext;
    /**
     * Search terms split into Han characters, digits and the full set. Names are highlighted with
     * the Han part, phone numbers with the digit part, and group fields with all terms. The field
     * stays null until setKeyWords is called.
     */
    private SplitWithAnyCharacterBean keyWords;
    /**
     * selectUser, selectGroup and chinaName are the caller's own list objects, not copies. Row
     * clicks add and remove entries in them directly, so the caller sees the current selection
     * without a callback. chinaName holds users and groups together, which is why the nine-target
     * cap counts both.
     */
    private ArrayList<String> selectUser;
    private ArrayList<String> selectGroup;
    private ArrayList<ChoosedInfoEntity> chinaName;
    /**
     * The logged-in user's account id, read once in the constructor. A row with this id is shown
     * as the fixed self entry and is never treated as private.
     */
    private String accountId = "";
    /**
     * 0 allows every row kind, 1 only users and 2 only groups. It is fixed at construction because
     * it decides which layouts are registered.
     */
    private int adapterType;
    /**
     * True for single-target mode, where the checkbox is hidden and a click replaces the whole
     * selection. False allows toggling several targets.
     */
    private boolean isRadio;

    /**
     * 是否为协会内部角色（可直接显示手机号）
     */
    private boolean canShowXieHuiTelMsg = false;

    /**
     * These callbacks are optional. Every handler checks for null, so with no listener set a click
     * only updates the selection lists.
     */
    private ViewUserClickListener userClickListener;
    private ViewGroupClickListener groupClickListener;
    private ViewElsePagerListener elsePagerListener;

    /**
     * Registers layouts only for the row types the chosen adapterType can contain, so mode 1 has
     * no "more" or group layout and mode 2 has no "more" or user layout. Any other adapterType
     * value registers no layouts at all. The constructor then caches the current user's id and
     * insider flag from the stored user message.
     */
    public TransmitSearchAdapter(Context mContext, List<MultiItemEntity> data, int adapterType, ArrayList<String> selectUser, ArrayList<String> selectGroup, ArrayList<ChoosedInfoEntity> chinaName, boolean isRadio) {
        super(data);
        this.mContext = mContext;
        this.adapterType = adapterType;
        this.selectUser = selectUser;
        this.selectGroup = selectGroup;
        this.chinaName = chinaName;
        this.isRadio = isRadio;
        if (adapterType == 0) {
            addItemType(TYPE_LEVEL_EMPTY, R.layout.include_item_smart_search_empty_height_10dp);
            addItemType(TYPE_LEVEL_MORE, R.layout.include_item_search_more_view);
            addItemType(TYPE_LEVEL_TITLE, R.layout.include_item_smart_search_unit_parent);
            addItemType(TYPE_LEVEL_USER, R.layout.item_view_transmit_search_contact);
            addItemType(TYPE_LEVEL_GROUP, R.layout.item_group_logo40);
        } else if (adapterType == 1) {
            addItemType(TYPE_LEVEL_EMPTY, R.layout.include_item_smart_search_empty_height_10dp);
            addItemType(TYPE_LEVEL_TITLE, R.layout.include_item_smart_search_unit_parent);
            addItemType(TYPE_LEVEL_USER, R.layout.item_view_transmit_search_contact);
        } else if (adapterType == 2) {
            addItemType(TYPE_LEVEL_EMPTY, R.layout.include_item_smart_search_empty_height_10dp);
            addItemType(TYPE_LEVEL_TITLE, R.layout.include_item_smart_search_unit_parent);
            addItemType(TYPE_LEVEL_GROUP, R.layout.item_group_logo40);
        }

        // An insider value of exactly 1 turns on phone display for every non-private user. Any
        // other value leaves phone display to the relationship checks in convert.
        UserMessage userMessage = PrefManager.getUserMessage();
        this.accountId = userMessage.getId();
        //是否是协会内部角色
        if (userMessage.getInsider() == 1) {
            canShowXieHuiTelMsg = true;
        }
    }

    /**
     * Runs for each visible row, including recycled holders. That is why every branch sets both
     * the shown and the hidden state of each view it touches instead of relying on layout
     * defaults. Listeners are reattached on every bind and capture the current item through final
     * locals.
     */
    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_MORE:
                final AssistAsMultiItemEntity more = (AssistAsMultiItemEntity) item;
                // Shows how many further results exist. A tap passes the item's section key to
                // elsePagerListener.
                holder.setText(R.id.tv_more_number, String.valueOf(more.getMoreSize()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (elsePagerListener != null) {
                            elsePagerListener.toMorePagerClick(more.getMoreBelong());
                        }
                    }
                });
                // Returning true consumes the long press, so no default long-click behaviour runs
                // on this row. The user and group rows do the same.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                break;
            case TYPE_LEVEL_TITLE:
                final AssistAsMultiItemEntity assist = (AssistAsMultiItemEntity) item;
                // Only the user-only and group-only modes show the per-section child count. In
                // mode 0 the count view is left untouched.
                if (adapterType == 1 || adapterType == 2) {
                    //只有子类探寻下才能看到数量
                    holder.setGone(R.id.tv_all_size, true);
                    holder.setText(R.id.tv_all_size, String.valueOf(assist.getChildSize()));
                }
                // The title may contain HTML. Html.fromHtml parses it, and string concatenation
                // turns the parsed result into a plain String before it is set.
                holder.setText(R.id.tv_parent_name, "" + Html.fromHtml(assist.getUnitTitleName()));

                break;
            case TYPE_LEVEL_USER:
                final EaseUserAsMultiItemEntity user = (EaseUserAsMultiItemEntity) item;
                final EaseUserInfo easeUserInfo = user.getEaseUserInfo();
                // The logged-in user's own row gets a fixed avatar and a fixed name string instead
                // of their profile. That name is still highlighted against the Han keywords.
                if (easeUserInfo.getAccountId().equals(accountId)) {
                    holder.setImageResource(R.id.iv_avatar, R.drawable.owner_manager);
                    holder.setText(R.id.tv_name, StringUtils.getHighLightKeyWord(null, mContext.getString(R.string.owner_chat_manager), keyWords.getHanZi()));
                } else {
                    holder.setText(R.id.tv_name, StringUtils.getHighLightKeyWord(null, easeUserInfo.getFullName(), keyWords.getHanZi()));
                    getUserAvatar(easeUserInfo, (ImageView) holder.getView(R.id.iv_avatar));
                }

                // In radio mode the checkbox is removed from layout. In multi mode its checked
                // state is recomputed from selectUser on every bind, which is what lets
                // setUserUnChoosed refresh it.
                if (isRadio) {
                    holder.setGone(R.id.radio_select, false);
                } else {
                    holder.setGone(R.id.radio_select, true);
                    holder.setChecked(R.id.radio_select, selectUser.contains(easeUserInfo.getAccountId()));
                }
                // The real-name badge shows only when certification equals 1. In BaseViewHolder,
                // setGone with true makes a view visible and false removes it from layout, while
                // setVisible false only hides it and keeps its space.
                holder.setGone(R.id.img_shi_ming, easeUserInfo.getCertification() == 1);
                // A user counts as private only when isHide is non-null and exactly 1 and the row
                // is not the logged-in user. Private rows hide both phone views, and further down
                // they also hide the department labels.
                boolean setPrivate = easeUserInfo.getIsHide() != null && easeUserInfo.getIsHide().intValue() == 1 && !easeUserInfo.getAccountId().equals(accountId);

                if (setPrivate) {
                    holder.setVisible(R.id.layout_tel, false);
                    holder.setGone(R.id.layout_telephone, false);
                } else {
                    // Insiders see phone access for every non-private user. Other viewers see it
                    // only when the user belongs to their own company, is linked, or is in a
                    // company they serve or that serves them. The number line itself appears only
                    // when the search contains digits, with those digits highlighted. A name-only
                    // search therefore shows the phone area but not the number.
                    if (canShowXieHuiTelMsg) {
                        //是协会内部人员直接显示手机号（除去设置了隐私保护的）
                        holder.setVisible(R.id.layout_tel, true);
                        if (keyWords.getShuZi() != null && keyWords.getShuZi().size() != 0) {
                            holder.setGone(R.id.layout_telephone, true);
                            holder.setText(R.id.tv_search_tel, StringUtils.getHighLightKeyWord(null, easeUserInfo.getTelephone(), keyWords.getShuZi()));
                        } else {
                            holder.setGone(R.id.layout_telephone, false);
                        }
                    } else {
                        if (easeUserInfo.isUserDirectCorp() || easeUserInfo.isHuLianUser() || easeUserInfo.isServeMyCorp() || easeUserInfo.isMyServeCorp()) {
                            //是所属单位，互联人或服务、被服务单位直接显示手机号（除去设置了隐私保护的）
                            holder.setVisible(R.id.layout_tel, true);
                            if (keyWords.getShuZi() != null && keyWords.getShuZi().size() != 0) {
                                holder.setGone(R.id.layout_telephone, true);
                                holder.setText(R.id.tv_search_tel, StringUtils.getHighLightKeyWord(null, easeUserInfo.getTelephone(), keyWords.getShuZi()));
                            } else {
                                holder.setGone(R.id.layout_telephone, false);
                            }
                        } else {
                            holder.setVisible(R.id.layout_tel, false);
                            holder.setGone(R.id.layout_telephone, false);
                        }
                    }
                }
                // Flattens the user's company lists into one ordered list. Own-company entries
                // come first, flagged 0, followed by the linked, my-serve, serve-my and platform
                // lists, each flagged 1. The flag picks the icon drawn beside the company name.
                // The list is rebuilt on every bind, and the flag is written onto the entry
                // objects themselves.
                final List<UserInCompanyInfo> allCorpList = new ArrayList<>();
                if (easeUserInfo.getCompanyUsers() != null && easeUserInfo.getCompanyUsers().size() > 0) {
                    for (UserInCompanyInfo companyInfo : easeUserInfo.getCompanyUsers()) {
                        companyInfo.setZuZhiOrWaiBu(0);
                        allCorpList.add(companyInfo);
                    }
                }
                if (easeUserInfo.getHuLianCorpList() != null && easeUserInfo.getHuLianCorpList().size() > 0) {
                    for (UserInCompanyInfo companyInfo : easeUserInfo.getHuLianCorpList()) {
                        companyInfo.setZuZhiOrWaiBu(1);
                        allCorpList.add(companyInfo);
                    }
                }

                if (easeUserInfo.getMyServeCorpList() != null && easeUserInfo.getMyServeCorpList().size() > 0) {
                    for (UserInCompanyInfo companyInfo : easeUserInfo.getMyServeCorpList()) {
                        companyInfo.setZuZhiOrWaiBu(1);
                        allCorpList.add(companyInfo);
                    }
                }
                if (easeUserInfo.getServeMyCorpList() != null && easeUserInfo.getServeMyCorpList().size() > 0) {
                    for (UserInCompanyInfo companyInfo : easeUserInfo.getServeMyCorpList()) {
                        companyInfo.setZuZhiOrWaiBu(1);
                        allCorpList.add(companyInfo);
                    }
                }
                if (easeUserInfo.getMyPinTaiCorpList() != null && easeUserInfo.getMyPinTaiCorpList().size() > 0) {
                    for (UserInCompanyInfo companyInfo : easeUserInfo.getMyPinTaiCorpList()) {
                        companyInfo.setZuZhiOrWaiBu(1);
                        allCorpList.add(companyInfo);
                    }
                }
                // A user with no companies at all loses both the first-company block and the
                // expanded block.
                if (allCorpList.size() == 0) {
                    holder.setGone(R.id.layout_first_depart, false);
                    holder.setGone(R.id.layout_more_depart, false);
                } else {
                    // The first company always appears in the fixed row, with its first label as
                    // the department line unless the user is private.
                    UserInCompanyInfo first = allCorpList.get(0);
                    holder.setGone(R.id.layout_first_depart, true);
                    holder.setText(R.id.tv_first_corp_name, TextAndPictureUtil.getText(mContext, first.getCompanyName(), first.getZuZhiOrWaiBu() == 0 ? R.drawable.smart_search_zuzhi : R.drawable.smart_search_waibu));
                    if (!setPrivate) {
                        if (first.getCorpLabelName() != null && first.getCorpLabelName().size() > 0) {
                            holder.setGone(R.id.tv_first_depart, true);
                            holder.setText(R.id.tv_first_depart, first.getCorpLabelName().get(0));
                        } else {
                            holder.setGone(R.id.tv_first_depart, false);
                        }
                    } else {
                        holder.setGone(R.id.tv_first_depart, false);
                    }
                    // The expand button is hidden only when nothing more could be revealed:
                    // exactly one company and no second label to show (private users show no
                    // labels). For example, one company with labels [A, B] shows A here and keeps
                    // the button, because B appears only when expanded. Hiding the button also
                    // resets the stored expand flag.
                    if (allCorpList.size() == 1 && (setPrivate || first.getCorpLabelName() == null || first.getCorpLabelName().size() <= 1)) {
                        holder.setGone(R.id.btn_more_depart, false);
                        user.setExpandDepart(false);
                    } else {
                        holder.setGone(R.id.btn_more_depart, true);
                        holder.setImageResource(R.id.btn_more_depart, user.isExpandDepart() ? R.drawable.smart_search_depart_iszhankai : R.drawable.smart_search_depart_iszhedie);
                    }
                    // Expand state is stored on the item, not the holder, so it survives scrolling
                    // and view recycling.
                    if (user.isExpandDepart()) {
                        showMoreDepartView(holder, allCorpList);
                    } else {
                        holder.setGone(R.id.layout_more_depart, false);
                    }
                }
                // Tapping the phone area forwards the whole user record to the listener.
                holder.getView(R.id.layout_tel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userClickListener != null) {
                            userClickListener.toTelClick(easeUserInfo);
                        }
                    }
                });
                //显示底边分割线/底边分割线背景
                holder.setVisible(R.id.bottom_line, !user.isLastOne() && user.isShowItemBottomLine());
                holder.itemView.setBackgroundResource(user.isLastOne() ?
                        R.drawable.selector_ffffff_press_to_e7e7e7_bottom_radius_8dp :
                        R.drawable.selector_ffffff_press_to_e7e7e7
                );
                // In radio mode, both selectUser and chinaName are cleared before this user is
                // added, and then toSignalUserChoose fires. In multi mode, membership toggles and
                // toMoreUserChoose fires on both add and removal. An add refused by the cap
                // returns early and reports nothing.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isRadio) {
                            selectUser.clear();
                            selectUser.add(easeUserInfo.getAccountId());
                            chinaName.clear();
                            // The self row is recorded under a fixed display name instead of the
                            // full name. Nickname and avatar are stored as they are.
                            ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(false,
                                    easeUserInfo.getAccountId(),
                                    easeUserInfo.getAccountId().equals(accountId) ? "个人文件管理" : easeUserInfo.getFullName(),
                                    easeUserInfo.getNickName(),
                                    easeUserInfo.getAvatar());
                            chinaName.add(choosedInfoEntity);
                            if (userClickListener != null) {
                                userClickListener.toSignalUserChoose(easeUserInfo.getAccountId(), easeUserInfo.getFullName());
                            }
                        } else {
                            if (selectUser.contains(easeUserInfo.getAccountId())) {
                                selectUser.remove(easeUserInfo.getAccountId());
                                // List.remove matches with equals, so the stored entry is removed
                                // only if ChoosedInfoEntity equality treats this freshly built
                                // copy as equal to it.
                                ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(false,
                                        easeUserInfo.getAccountId(),
                                        easeUserInfo.getAccountId().equals(accountId) ? "个人文件管理" : easeUserInfo.getFullName(),
                                        easeUserInfo.getNickName(),
                                        easeUserInfo.getAvatar());
                                chinaName.remove(choosedInfoEntity);
                                holder.setChecked(R.id.radio_select, false);
                            } else {
                                // The cap counts users and groups together in chinaName. With nine
                                // already chosen (size 9, which is greater than 8), a tenth is
                                // refused with a toast and nothing changes.
                                if (chinaName.size() > 8) {
                                    ToastUtil.showToast("最多转发9个联系人或群");
                                    return;
                                }
                                selectUser.add(easeUserInfo.getAccountId());
                                ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(false,
                                        easeUserInfo.getAccountId(),
                                        easeUserInfo.getAccountId().equals(accountId) ? "个人文件管理" : easeUserInfo.getFullName(),
                                        easeUserInfo.getNickName(),
                                        easeUserInfo.getAvatar());
                                // The contains check stops a second display entry being added when
                                // chinaName already holds this target but selectUser did not.
                                if (!chinaName.contains(choosedInfoEntity)) {
                                    chinaName.add(choosedInfoEntity);
                                }
                                holder.setChecked(R.id.radio_select, true);
                            }
                            if (userClickListener != null) {
                                userClickListener.toMoreUserChoose(easeUserInfo.getAccountId());
                            }
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                // The detail icon has its own listener, so tapping it calls toUserDetailClick
                // instead of toggling the selection.
                holder.getView(R.id.img_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (userClickListener != null) {
                            userClickListener.toUserDetailClick(easeUserInfo);
                        }
                    }
                });
                // Toggles the item's expand flag. Collapsing empties and hides the extra block.
                // Expanding rebuilds it from the allCorpList captured at bind time. The arrow icon
                // is then set from the new flag.
                holder.getView(R.id.btn_more_depart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (user.isExpandDepart()) {
                            user.setExpandDepart(false);
                            ((LinearLayout) holder.getView(R.id.layout_more_depart)).removeAllViews();
                            holder.setGone(R.id.layout_more_depart, false);
                        } else {
                            user.setExpandDepart(true);
                            showMoreDepartView(holder, allCorpList);
                        }
                        holder.setImageResource(R.id.btn_more_depart, user.isExpandDepart() ? R.drawable.smart_search_depart_iszhankai : R.drawable.smart_search_depart_iszhedie);
                    }
                });

                break;
            case TYPE_LEVEL_GROUP:
                final GroupInfoAsMultiItemEntity groupEntity = (GroupInfoAsMultiItemEntity) item;
                // The whole group bind runs in a try block. Any exception shows its message as a
                // toast and leaves the remaining views of this row as the previous bind left them.
                try {
                    if (isRadio) {
                        holder.setGone(R.id.radio_select, false);
                    } else {
                        holder.setGone(R.id.radio_select, true);
                        // Checked state is taken from selectGroup on every bind, the same way user
                        // rows use selectUser.
                        holder.setChecked(R.id.radio_select, selectGroup.contains(groupEntity.getGroupInfo().getGroupId()));
                    }
                    
                    // Group name and member names are highlighted with all keywords, unlike user
                    // names, which use only the Han part.
                    holder.setText(R.id.tv_group_name, StringUtils.getHighLightKeyWord(null, groupEntity.getGroupInfo().getGroupName(), keyWords.getAllKeyWords()));
                    holder.setText(R.id.tv_group_num, "(" + groupEntity.getGroupInfo().getGroupMemberCount() + "人)");

                    // The member-name line appears only when names exist. It carries a prefix
                    // label, so a search hit on a member shows up in the row.
                    if (StringUtils.isEmpty(groupEntity.getGroupInfo().getGroupMemberNames())) {
                        holder.setGone(R.id.tv_content, false);
                    } else {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("包含：");
                        spannableStringBuilder.append(StringUtils.getHighLightKeyWord(null, groupEntity.getGroupInfo().getGroupMemberNames(), keyWords.getAllKeyWords()));
                        holder.setText(R.id.tv_content, spannableStringBuilder);
                        holder.setGone(R.id.tv_content, true);
                    }

                    getGroupAvatar(groupEntity.getGroupInfo().getGroupId(), groupEntity.getGroupInfo().getOwner(), (ImageView) holder.getView(R.id.group_avatar));
                    // A conversation time of zero or less means no conversation, and the time view
                    // is removed. Otherwise DateFormatUtil supplies the text and whether it falls
                    // on the current day; a current-day time gets the blue colour instead of the
                    // grey one.
                    if (groupEntity.getGroupConversationTime() > 0) {
                        DateFormatResultBean dateFormatResultBean = DateFormatUtil.getTimestampString(groupEntity.getGroupConversationTime(), false);
                        holder.setGone(R.id.tv_group_conversation_last_time, true);
                        holder.setText(R.id.tv_group_conversation_last_time, dateFormatResultBean.getTime());
                        holder.setTextColor(R.id.tv_group_conversation_last_time, mContext.getResources().getColor(dateFormatResultBean.isCurrentDay() ? R.color.color_4498f0 : R.color.color_8F959E));
                    } else {
                        holder.setGone(R.id.tv_group_conversation_last_time, false);
                    }

                    // The last-message preview is a prebuilt spannable held on the item. It is set
                    // with BufferType.SPANNABLE so its spans are kept.
                    if (groupEntity.getSpannableStringBuilder() != null && groupEntity.getSpannableStringBuilder().length() > 0) {
                        holder.setGone(R.id.tv_group_conversation_last_message, true);
                        ((TextView) holder.getView(R.id.tv_group_conversation_last_message)).setText(groupEntity.getSpannableStringBuilder(), TextView.BufferType.SPANNABLE);
                    } else {
                        holder.setGone(R.id.tv_group_conversation_last_message, false);
                    }

                    //显示底边分割线/底边分割线背景
                    holder.setVisible(R.id.bottom_line, !groupEntity.isLastOne() && groupEntity.isShowItemBottomLine());
                    holder.itemView.setBackgroundResource(groupEntity.isLastOne() ?
                            R.drawable.selector_ffffff_press_to_e7e7e7_bottom_radius_8dp :
                            R.drawable.selector_ffffff_press_to_e7e7e7
                    );


                    // Follows the same selection rules as user rows. Radio mode clears selectGroup
                    // and chinaName and reports toSignalGroupChoose. Multi mode toggles and
                    // reports toMoreGroupChoose. The nine-target cap counts everything in
                    // chinaName.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isRadio) {
                                selectGroup.clear();
                                selectGroup.add(groupEntity.getGroupInfo().getGroupId());
                                chinaName.clear();
                                ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(true, groupEntity.getGroupInfo().getGroupId(), groupEntity.getGroupInfo().getGroupName());
                                chinaName.add(choosedInfoEntity);
                                if (groupClickListener != null) {
                                    groupClickListener.toSignalGroupChoose(groupEntity.getGroupInfo().getGroupId(), groupEntity.getGroupInfo().getGroupName());
                                }
                            } else {
                                if (selectGroup.contains(groupEntity.getGroupInfo().getGroupId())) {
                                    selectGroup.remove(groupEntity.getGroupInfo().getGroupId());
                                    // Group entries are built with the group flag set to true and
                                    // only an id and a name. Removal therefore depends on
                                    // ChoosedInfoEntity equality holding for that form.
                                    ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(true, groupEntity.getGroupInfo().getGroupId(), groupEntity.getGroupInfo().getGroupName());
                                    chinaName.remove(choosedInfoEntity);
                                    holder.setChecked(R.id.radio_select, false);
                                } else {
                                    if (chinaName.size() > 8) {
                                        ToastUtil.showToast("最多转发9个联系人或群");
                                        return;
                                    }
                                    selectGroup.add(groupEntity.getGroupInfo().getGroupId());
                                    ChoosedInfoEntity choosedInfoEntity = new ChoosedInfoEntity(true, groupEntity.getGroupInfo().getGroupId(), groupEntity.getGroupInfo().getGroupName());
                                    if (!chinaName.contains(choosedInfoEntity)) {
                                        chinaName.add(choosedInfoEntity);
                                    }
                                    holder.setChecked(R.id.radio_select, true);
                                }
                                if (groupClickListener != null) {
                                    groupClickListener.toMoreGroupChoose(groupEntity.getGroupInfo().getGroupId());
                                }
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
                break;
        }
    }

    /**
     * 显示更多的单位列表
     *
     * @param holder
     * @param allCorpList
     */
    private void showMoreDepartView(BaseViewHolder holder, List<UserInCompanyInfo> allCorpList) {
        // Clears the block on every call, so repeated expands never stack views. Index 0 adds only
        // the first company's extra labels, since its name and first label already sit in the
        // fixed row. Indexes 1 and 2 each add a company name line followed by its labels. At index
        // 3 a summary line with the total company count is added and the loop stops.
        LinearLayout layout = (LinearLayout) holder.getView(R.id.layout_more_depart);
        layout.removeAllViews();
        holder.setGone(R.id.layout_more_depart, true);
        int i = 0;
        for (UserInCompanyInfo info : allCorpList) {
            if (i == 0) {
                if (info.getCorpLabelName() == null || info.getCorpLabelName().size() == 0) {
                } else {
                    // Label index 0 is skipped because the fixed row already shows it. Labels 1
                    // and 2 become lines; reaching index 3 adds an ellipsis line and stops, so the
                    // first company shows at most two extra labels here. Blank labels are skipped
                    // but still advance the index.
                    for (int j = 0; j < info.getCorpLabelName().size(); j++) {
                        if (j == 0) {
                        } else {
                            if (StringUtils.isEmpty(info.getCorpLabelName().get(j))) {
                                continue;
                            }
                            TextView textView = new TextView(mContext);
                            if (j == 3) {
                                textView.setText("...");
                                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_8F959E));
                                textView.setTextSize(12f);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.topMargin = WindowUtils.dp2px(2);
                                layout.addView(textView, layoutParams);
                                break;
                            } else {
                                textView.setText(info.getCorpLabelName().get(j));
                                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_8F959E));
                                textView.setTextSize(12f);
                                textView.setSingleLine(true);
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.topMargin = WindowUtils.dp2px(2);
                                layout.addView(textView, layoutParams);
                            }
                        }
                    }
                }
            } else {
                // Example: five companies give extra rows for companies 1 and 2, then at i == 3 a
                // summary line with the count 5, and the loop ends.
                if (i == 3) {
                    TextView textView = new TextView(mContext);
                    textView.setText("等" + allCorpList.size() + "家企业...");
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_1F2329));
                    textView.setTextSize(13f);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = WindowUtils.dp2px(12);
                    layout.addView(textView, layoutParams);
                    break;
                } else {
                    // The company name line carries the own-company or external icon, chosen by
                    // the flag convert set on the entry.
                    SpannableString info_name = TextAndPictureUtil.getText(mContext, info.getCompanyName(), info.getZuZhiOrWaiBu() == 0 ? R.drawable.smart_search_zuzhi : R.drawable.smart_search_waibu);
                    TextView textView = new TextView(mContext);
                    textView.setText(info_name);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_1F2329));
                    textView.setTextSize(13f);
                    textView.setSingleLine(true);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = WindowUtils.dp2px(12);
                    layout.addView(textView, layoutParams);

                    if (info.getCorpLabelName() == null || info.getCorpLabelName().size() == 0) {

                    } else {
                        // For later companies, labels start at index 0 and an ellipsis line
                        // replaces index 3, so each of these companies lists at most three labels.
                        for (int j = 0; j < info.getCorpLabelName().size(); j++) {
                            if (StringUtils.isEmpty(info.getCorpLabelName().get(j))) {
                                continue;
                            }
                            if (j == 3) {
                                TextView corpLabelTextView = new TextView(mContext);
                                corpLabelTextView.setText("...");
                                corpLabelTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_8F959E));
                                corpLabelTextView.setTextSize(12f);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.topMargin = WindowUtils.dp2px(2);
                                layout.addView(corpLabelTextView, lp);
                                break;
                            } else {
                                TextView corpLabelTextView = new TextView(mContext);
                                corpLabelTextView.setText(info.getCorpLabelName().get(j));
                                corpLabelTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_8F959E));
                                corpLabelTextView.setTextSize(12f);
                                corpLabelTextView.setSingleLine(true);
                                corpLabelTextView.setEllipsize(TextUtils.TruncateAt.END);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.topMargin = WindowUtils.dp2px(2);
                                layout.addView(corpLabelTextView, lp);

                            }
                        }
                    }
                }

            }
            i++;
        }
    }

    /**
     * Loads a user's avatar in priority order: a cached file on external storage, then the avatar
     * URL, then a key built from the account id. Every Glide load falls back to a generated name
     * image built from the id and nickname. A null user gets the default worker image directly.
     */
    private void getUserAvatar(EaseUserInfo user, ImageView imageView) {
        if (user == null) {
            imageView.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        } else {
            String userId = user.getAccountId();
            File userAvatarFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userId + "/user_" + userId);
            if (userAvatarFile.exists()) {
                // The signature comes from DataCenter's per-id update index. Whenever that index
                // changes, Glide treats the same file as a new image instead of reusing its cached
                // bitmap.
                String timestamp = DataCenter.instance().getUserAvatarUpDataIndex(userId);
                Glide.with(App.getContext()).load(userAvatarFile).signature(new StringSignature(timestamp)).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userId, user.getNickName(), 12))).into(imageView);
            } else {
                if (!StringUtils.isEmpty(user.getAvatar())) {
                    Glide.with(App.getContext()).load(user.getAvatar()).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userId, user.getNickName(), 12))).into(imageView);
                    // Besides displaying the URL, the account id and URL are also passed to
                    // TribeAvatarUtil.
                    TribeAvatarUtil.getInstance().loadUserAvatar(user.getAccountId(), user.getAvatar());
                } else {
                    // With neither a file nor a URL, the load is keyed on the account id, and the
                    // generated name image serves as the error fallback.
                    Glide.with(App.getContext()).load("zhixin_" + user.getAccountId()).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userId, user.getNickName(), 12))).into(imageView);
                }
            }
        }
    }

    /**
     * Uses the stored group avatar file when present. Otherwise the default avatar is shown and the
     * member list is passed to TribeAvatarUtil.
     */
    private void getGroupAvatar(String groupId, String owner, ImageView imageView) {
        // Group avatars use the same file-plus-update-index scheme as users, with the default
        // worker image as the error drawable.
        File groupAvatar = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/group1/" + groupId + "/group_" + groupId);
        if (groupAvatar.exists()) {
            String timestamp = DataCenter.instance().getUserAvatarUpDataIndex(groupId);
            Glide.with(App.getContext()).load(groupAvatar).signature(new StringSignature(timestamp)).error(R.drawable.worker_img).into(imageView);
        } else {
            // Clearing first cancels any pending load on a recycled view, so it cannot later
            // replace the default image set on the next line.
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.worker_img);
            // 从数据库读取群成员，生成群头像
            List<GroupAccount> accountList = DataCenter.instance().getGroupAccountList(groupId);
            List<String> accountStrList = new ArrayList<>();
            // Example: members A (type 1), B, C, D, E give [B, C, D], and inserting the owner
            // yields [owner, B, C, D]. The list therefore holds at most four ids. The loop keeps
            // scanning after three are taken but adds no more.
            for (GroupAccount account : accountList) {
                // 最多取3个非类型1的成员
                if (accountStrList.size() < 3 && account.getAccountType() != 1) {
                    accountStrList.add(account.getAccountId());
                }
            }
            // 群主头像默认显示在第一个
            accountStrList.add(0, owner);
            TribeAvatarUtil.getInstance().tribeAvatarUtil(groupId, accountStrList);
        }
    }

    /**
     * Must be called before any user or group row binds, since convert reads this field without a
     * null check. It does not refresh rows by itself.
     */
    public void setKeyWords(SplitWithAnyCharacterBean keyWords) {
        this.keyWords = keyWords;
    }

    /**
     * Switches between single and multi mode and rebinds every row so the checkboxes appear or
     * disappear. Existing selections are not cleared.
     */
    public void isRadio(boolean isRadio) {
        this.isRadio = isRadio;
        notifyDataSetChanged();
    }

    /**
     * Rebinds the first user row with this account id so its checkbox re-reads selectUser; the
     * caller must already have removed the id from selectUser. The position counts every data
     * item, including titles and spacers. If no row matches, nothing happens.
     */
    public void setUserUnChoosed(String accountId) {
        int position = 0;
        for (MultiItemEntity multiItemEntity : getData()) {
            if (multiItemEntity instanceof EaseUserAsMultiItemEntity) {
                EaseUserAsMultiItemEntity easeUserAsMultiItemEntity = (EaseUserAsMultiItemEntity) multiItemEntity;
                if (easeUserAsMultiItemEntity.getEaseUserInfo().getAccountId().equals(accountId)) {
                    notifyItemChanged(position);
                    return;
                }
            }
            position++;
        }
    }

    /**
     * The group counterpart of setUserUnChoosed. It rebinds the first group row with this id so
     * its checkbox re-reads selectGroup.
     */
    public void setGroupUnChoosed(String groupId) {
        int position = 0;
        for (MultiItemEntity multiItemEntity : getData()) {
            if (multiItemEntity instanceof GroupInfoAsMultiItemEntity) {
                GroupInfoAsMultiItemEntity groupInfoAsMultiItemEntity = (GroupInfoAsMultiItemEntity) multiItemEntity;
                if (groupInfoAsMultiItemEntity.getGroupInfo().getGroupId().equals(groupId)) {
                    notifyItemChanged(position);
                    return;
                }
            }
            position++;
        }
    }

    /**
     * Callbacks from user rows: a single choice in radio mode, a toggle report in multi mode on
     * both add and removal, a tap on the phone area and a tap on the detail icon.
     */
    public interface ViewUserClickListener {
        void toSignalUserChoose(String accountId, String displayName);

        void toMoreUserChoose(String accountId);

        void toTelClick(EaseUserInfo info);

        /**
         * 点击「查看详情」
         *
         * @param info
         */
        void toUserDetailClick(EaseUserInfo info);
    }

    /**
     * Callbacks from group rows, mirroring the user reports for single and multi selection.
     */
    public interface ViewGroupClickListener {
        void toSignalGroupChoose(String groupId, String groupName);

        void toMoreGroupChoose(String groupId);
    }

    /**
     * Receives the section key stored on a "more" row when that row is tapped.
     */
    public interface ViewElsePagerListener {
        void toMorePagerClick(String belong);
    }

    /**
     * A listener may be set or replaced at any time. The click handlers read the field when the
     * click happens, not at bind time, so rows already on screen use the new listener.
     */
    public void setUserClickListener(ViewUserClickListener userListener) {
        this.userClickListener = userListener;
    }

    public void setGroupClickListener(ViewGroupClickListener groupListener) {
        this.groupClickListener = groupListener;
    }

    public void setViewElsePagerListener(ViewElsePagerListener elsePagerListener) {
        this.elsePagerListener = elsePagerListener;
    }
}

/*
 * Binds a sticky-index member picker in which index rows show a section title and content rows
 * show one EaseUserInfo with a selection circle, an avatar, a name and, optionally, a stack of
 * company rows with their labels. Tapping a content row flips the user's selected flag, adds or
 * removes the account id in the selectMemberList the caller passed in, and then notifies the
 * ItemClick listener. setShowUserListType chooses which of the user's company lists feed the
 * company rows and sets an optional company-id filter. That mode is read on each bind, so rows
 * that are already bound keep their old company rows until they are bound again.
 * judgeDepartViewType caps company rows at three and appends a count row for the rest, while
 * addDepartView caps each company's labels at three; setItemUnChoosed lets the host clear one
 * user's flag from outside.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemDirecroryItemTitleBinding;
import com.cyviro.smart_message.databinding.ItemSelectMemberWithCorpanddepartlinkBinding;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.index_sticky_view.adapter.IndexStickyViewAdapter;
import com.zg.android_utils.index_sticky_view.entity.IndexStickyEntity;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.transferred.UserInCompanyInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import util.WindowUtils;

/**
 * Selection and in-group state live on the EaseUserInfo objects themselves, so they survive view
 * recycling and are re-read on every bind.
 */
public class DirectoryChooseAdapter extends IndexStickyViewAdapter<EaseUserInfo> {
    /**
     * Used to build the TextViews created for company, label and overflow rows and to resolve
     * their colours.
     */
    private Context context;
    /**
     * 已选择的成员账号id
     */
    private ArrayList<String> selectMemberList;
    /**
     * 是单选还是多选 true 单选  false 多选
     */
    private boolean signalChoose;
    /**
     * 从哪个模块进来的
     */
    private String module;
    /**
     * Optional listener; while it is null, clicks still update the flag and the shared list but
     * notify no one.
     */
    private ItemClick itemClick;

    /**
     * Mode for the company rows: -1, the default, shows none. 0, 1, 5, 6 and 7 pick the lists read
     * in judgeDepartViewType, and any other non-negative value shows the area empty.
     */
    private int showUserLinkType = -1;
    /**
     * Company-id filter read only by mode 0; null means every entry of the user's company list is
     * eligible.
     */
    private List<String> canShowZuZhiCorpIds;

    /**
     * The selected-ids list is stored by reference, so toggles in this adapter change the caller's
     * list directly.
     */
    public DirectoryChooseAdapter(Context mContext, List<EaseUserInfo> data, ArrayList<String> selectMemberList, boolean
            signalChoose, String module) {
        super(data);
        context = mContext;
        this.selectMemberList = selectMemberList;
        this.signalChoose = signalChoose;
        this.module = module;
    }

    /**
     * Copies the given ids into the adapter's own list, reusing that list when it already exists,
     * so later changes to the caller's list have no effect here. Passing null drops the filter.
     */
    public void setShowUserListType(int showUserLinkType, List<String> zuzhiCorpids) {
        this.showUserLinkType = showUserLinkType;
        if (zuzhiCorpids == null) {
            if (this.canShowZuZhiCorpIds!=null){
                this.canShowZuZhiCorpIds= null;
            }
        }else {
            if (this.canShowZuZhiCorpIds==null){
                this.canShowZuZhiCorpIds = new ArrayList<>();
            }else {
                this.canShowZuZhiCorpIds.clear();
            }
            this.canShowZuZhiCorpIds.addAll(zuzhiCorpids);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateIndexViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemDirecroryItemTitleBinding itemTitleBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_direcrory_item_title, parent, false);
        return new TitleViewHolder(itemTitleBinding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        ItemSelectMemberWithCorpanddepartlinkBinding itemSelectMemberWithCorpanddepartlinkBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_select_member_with_corpanddepartlink, parent, false);
        return new MemberViewHolder(itemSelectMemberWithCorpanddepartlinkBinding);
    }

    @Override
    public void onBindIndexViewHolder(RecyclerView.ViewHolder holder, int indexPosition, String indexData) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.itemBinding.tvTitleName.setText(indexData);
        // Only the header whose title equals the star_friend string resource shows the icon. Every
        // other header hides it, which also clears an icon left on a recycled header.
        if (indexData.equals(App.getContext().getResources().getString(R.string.star_friend))) {
            titleViewHolder.itemBinding.imgTitleLogo.setVisibility(View.VISIBLE);
        } else {
            titleViewHolder.itemBinding.imgTitleLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int contentPosition, EaseUserInfo contentData) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        // In single-choice mode the circle is hidden, though a tap still flips the selected flag
        // below. In multi-choice mode, users already in the group get the disabled circle and
        // everyone else reflects isSelected.
        if (signalChoose) {
            memberViewHolder.itemBinding.radioSelect.setVisibility(View.GONE);
        } else {
            if (contentData.isInGroup()) {
                memberViewHolder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_unchoose_able);
            } else {
                memberViewHolder.itemBinding.radioSelect.setBackgroundResource(contentData.isSelected() ?
                        R.drawable.circle_btn_choose : R.drawable.circle_btn_unchoose);
            }
        }
        // The bound user goes into the view tag so the click handler reads whichever user the row
        // holds at click time, even after the holder has been recycled and rebound.
        memberViewHolder.itemBinding.layoutItem.setTag(contentData);
        memberViewHolder.itemBinding.layoutItem.setOnClickListener(v -> {
            EaseUserInfo userInfo = (EaseUserInfo) v.getTag();
            // Members already in the group cannot be toggled, and the callback is not fired for
            // them.
            if (userInfo.isInGroup()) {
                return;
            }
            // Deselecting removes the id from the shared list; removing an id that is not there
            // leaves the list unchanged.
            if (userInfo.isSelected()) {
                selectMemberList.remove(userInfo.getAccountId());
                userInfo.setSelected(false);
                memberViewHolder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_unchoose);
            } else {
                // The contains check keeps an id from being added twice, for example when the
                // caller preloaded the list with ids whose rows were not yet marked selected.
                if (!selectMemberList.contains(userInfo.getAccountId())) {
                    selectMemberList.add(userInfo.getAccountId());
                }
                userInfo.setSelected(true);
                memberViewHolder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_choose);
            }
            // The listener runs after both the flag and the shared list are updated, so it sees
            // the new state.
            if (itemClick != null) {
                itemClick.itemClick(userInfo);
            }
        });
        // Avatar and name are set on every bind so a recycled row never shows the previous user.
        getUserAvatar(contentData.getAccountId(), memberViewHolder.itemBinding.ivAvatar);
        memberViewHolder.itemBinding.tvChinaName.setText(contentData.getFullName());

        // Company rows are views added at bind time, so the container is emptied first. Without
        // this, a recycled row would keep the previous user's companies stacked above the new
        // ones.
        memberViewHolder.itemBinding.layoutDepart.removeAllViews();
        // With no mode set, binding ends after the avatar and name, leaving the emptied container.
        if (showUserLinkType < 0) {
            return;
        }
        memberViewHolder.itemBinding.layoutDepart.setVisibility(View.VISIBLE);

        // getIsHide is a boxed number that may be null. Only an explicit 1 hides the labels, so
        // null counts as not hidden and the null check avoids unboxing null.
        boolean userHide = contentData.getIsHide() != null && contentData.getIsHide() == 1;
        judgeDepartViewType(contentData, memberViewHolder.itemBinding.layoutDepart, userHide, showUserLinkType, canShowZuZhiCorpIds);
    }

    /**
     * @param userInfo                人员信息
     * @param layout_depart           所属父类控件
     * @param userHide                用户是否隐藏标签
     * @param translateWayChooseUsers 显示方式
     * @param zuzhiCorpids            组织架构公司id
     */
    public void judgeDepartViewType(EaseUserInfo userInfo, LinearLayout layout_depart, boolean userHide, int
            translateWayChooseUsers,
                                    List<String> zuzhiCorpids) {
        //是否继续显示公司名字，显示满3个后为false
        boolean userOpenCorpNameSwitch = true;
        //未显示完时的公司数目
        int scrollTextNum = 0;

        //页面显示的个数
        int showNum = 0;
        // Each mode walks a fixed sequence of lists. Mode 0 reads only the company list (filtered
        // or not), and mode 1 reads HuLianCorpList, MyServeCorpList, ServeMyCorpList and
        // MyPinTaiCorpList. Mode 5 reads the company list followed by those four, mode 6 reads
        // HuLianCorpList, MyServeCorpList and ServeMyCorpList, and mode 7 reads the company list
        // followed by those same three.
        switch (translateWayChooseUsers) {
            case 0:
                //查看组织架构公司(对应的公司标签)
                if (zuzhiCorpids != null) {
                    // With a filter, only companies whose id is in the filter produce a row. The
                    // cap check sits inside the match, so only a fourth matching company ends the
                    // loop, and non-matching entries are passed over.
                    if (userInfo.getCompanyUsers() != null && userInfo.getCompanyUsers().size() > 0) {
                        for (UserInCompanyInfo userInCompanyInfo : userInfo.getCompanyUsers()) {
                            //可以显示的公司id集合包含匹配在公司列表的公司id
                            if (zuzhiCorpids.contains(userInCompanyInfo.getCompanyId())) {
                                //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                                if (showNum == 3) {
                                    // Reaching a fourth eligible entry stops further rows and adds
                                    // the full size of this list to the overflow count.
                                    userOpenCorpNameSwitch = false;
                                    scrollTextNum += userInfo.getCompanyUsers().size();
                                    break;
                                }
                                addDepartView(userInCompanyInfo.getCompanyName(), userInCompanyInfo.getCorpLabelName
                                        (), layout_depart, userHide);
                                showNum += 1;
                            }

                        }
                    }
                } else {
                    //查看组织架构公司(对应的公司标签)
                    if (userInfo.getCompanyUsers() != null && userInfo.getCompanyUsers().size() > 0) {
                        // Without a filter, every entry of the company list is eligible, in list
                        // order.
                        for (UserInCompanyInfo userInCompanyInfo : userInfo.getCompanyUsers()) {
                            //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                            if (showNum == 3) {
                                userOpenCorpNameSwitch = false;
                                scrollTextNum += userInfo.getCompanyUsers().size();
                                break;
                            }
                            addDepartView(userInCompanyInfo.getCompanyName(), userInCompanyInfo.getCorpLabelName(),
                                    layout_depart, userHide);
                            showNum += 1;
                        }
                    }
                }
                break;
            case 1:
                //查看户联公司名称 huLianCorpList
                if (userInfo.getHuLianCorpList() != null && userInfo.getHuLianCorpList().size() > 0) {
                    // showNum is shared across all lists of a mode, so the three-row cap applies
                    // to the whole stack, not to each list.
                    for (UserInCompanyInfo userInCompanyInfo : userInfo.getHuLianCorpList()) {
                        //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                        if (showNum == 3) {
                            userOpenCorpNameSwitch = false;
                            scrollTextNum += userInfo.getHuLianCorpList().size();
                            break;
                        }
                        addDepartView(userInCompanyInfo.getCompanyName(), userInCompanyInfo.getCorpLabelName(), layout_depart, userHide);
                        showNum += 1;
                    }
                }
                //查看获得服务的公司名称 myServeCorpList
                if (userOpenCorpNameSwitch) {
                    //查看我的服务公司情况 myServeCorpList
                    if (userInfo.getMyServeCorpList() != null && userInfo.getMyServeCorpList().size() > 0) {
                        // A later list is walked only while rows can still be added. Once the cap
                        // was hit in an earlier list, the else branch below only adds this list's
                        // size to the count.
                        for (UserInCompanyInfo userInCompanyInfo : userInfo.getMyServeCorpList()) {
                            //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                            if (showNum == 3) {
                                userOpenCorpNameSwitch = false;
                                scrollTextNum += userInfo.getMyServeCorpList().size();
                                break;
                            }
                            // Rows from MyServeCorpList carry a suffix on the company name, and
                            // rows from ServeMyCorpList carry a different one, so a reader can
                            // tell the lists apart in the mixed stack.
                            addDepartView(userInCompanyInfo.getCompanyName() + "(我的服务公司)", userInCompanyInfo
                                    .getCorpLabelName(), layout_depart, userHide);
                            showNum += 1;
                        }
                    }
                } else {
                    //已显示满3个，只累加公司数目
                    if (userInfo.getMyServeCorpList() != null && userInfo.getMyServeCorpList().size() > 0) {
                        // After the cap, later lists show no rows, but each non-empty one adds its
                        // whole size to the overflow count.
                        scrollTextNum += userInfo.getMyServeCorpList().size();
                    }
                }
                //查看提供服务的公司 serveMyCorpList
                if (userOpenCorpNameSwitch) {
                    if (userInfo.getServeMyCorpList() != null && userInfo.getServeMyCorpList().size() > 0) {
                        for (UserInCompanyInfo userInCompanyInfo : userInfo.getServeMyCorpList()) {
                            //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                            if (showNum == 3) {
                                userOpenCorpNameSwitch = false;
                                scrollTextNum += userInfo.getServeMyCorpList().size();
                                break;
                            }
                            addDepartView(userInCompanyInfo.getCompanyName() + " 的服务人员", userInCompanyInfo.getCorpLabelName(), layout_depart, userHide);
                            showNum += 1;
                        }
                    }
                } else {
                    //已显示满3个，只累加公司数目
                    if (userInfo.getServeMyCorpList() != null && userInfo.getServeMyCorpList().size() > 0) {
                        scrollTextNum += userInfo.getServeMyCorpList().size();
                    }
                }
                //查看平台公司名称 myPinTaiCorpList
                if (userOpenCorpNameSwitch) {
                    if (userInfo.getMyPinTaiCorpList() != null && userInfo.getMyPinTaiCorpList().size() > 0) {
                        for (UserInCompanyInfo userInCompanyInfo : userInfo.getMyPinTaiCorpList()) {
                            //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                            if (showNum == 3) {
                                userOpenCorpNameSwitch = false;
                                scrollTextNum += userInfo.getMyPinTaiCorpList().size();
                                break;
                            }
                            addDepartView(userInCompanyInfo.getCompanyName(), userInCompanyInfo
                                    .getCorpLabelName(), layout_depart, userHide);
                            showNum += 1;
                        }
                    }
                } else {
                    //已显示满3个，只累加公司数目
                    if (userInfo.getMyPinTaiCorpList() != null && userInfo.getMyPinTaiCorpList().size() > 0) {
                        scrollTextNum += userInfo.getMyPinTaiCorpList().size();
                    }
                }
                break;
            // Example: a user with 2 companies, 2 in HuLianCorpList and 1 in MyServeCorpList, and
            // nothing else. That user gets 2 company rows plus 1 hulian row (showNum 3). The
            // second hulian entry adds 2 and stops rows, MyServeCorpList adds 1, and the overflow
            // row reads a count of 3.
            case 5:
                //查看个人公司名字
                if (userInfo.getCompanyUsers() != null && userInfo.getCompanyUsers().size() > 0) {
                    for (UserInCompanyInfo userInCompanyInfo : userInfo.getCompanyUsers()) {
                        //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                        if (showNum == 3) {
                            userOpenCorpNameSwitch = false;
                            scrollTextNum += userInfo.getCompanyUsers().size();
                            break;
                        }
                        addDepartView(userInCompanyInfo.getCompanyName(), userInCompanyInfo.getCorpLabelName(),
                                layout_depart, userHide);
                        showNum += 1;
                    }
                }
                //查看户联公司名称
                if (userOpenCorpNameSwitch) {
                    //查看户联公司名称
                    if (userInfo.getHuLianCorpList() != null && userInfo.getHuLianCorpList().size() > 0) {
                        for (UserInCompanyInfo userInCompanyInfo : userInfo.getHuLianCorpList()) {
                            //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                            if (showNum == 3) {
                                userOpenCorpNameSwitch = false;
                                scrollTextNum += userInfo.getHuLianCorpList().size();
                                break;
                            }
                            addDepartView(userInCompanyInfo.getCompanyName(), userInCompanyInfo.getCorpLabelName(),
                                    layout_depart, userHide);
                            showNum += 1;
                        }
                    }
                } else {
                    //已显示满3个，只累加公司数目
                    if (userInfo.getHuLianCorpList() != null && userInfo.getHuLianCorpList().size() > 0) {
                        scrollTextNum += userInfo.getHuLianCorpList().size();
                    }
                }
                //查看获得服务的公司名称 myServeCorpList
                if (userOpenCorpNameSwitch) {
                    //查看我的服务公司情况 myServeCorpList
                    if (userInfo.getMyServeCorpList() != null && userInfo.getMyServeCorpList().size() > 0) {
                        for (UserInCompanyInfo userInCompanyInfo : userInfo.getMyServeCorpList()) {
                            //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                            if (showNum == 3) {
                                userOpenCorpNameSwitch = false;
                                scrollTextNum += userInfo.getMyServeCorpList().size();
                                break;
                            }
                            addDepartView(userInCompanyInfo.getCompanyName() + "(我的服务公司)", userInCompanyInfo
                                    .getCorpLabelName(), layout_depart, userHide);
                            showNum += 1;
                        }
                    }
                } else {
                    //已显示满3个，只累加公司数目
                    if (userInfo.getMyServeCorpList() != null && userInfo.getMyServeCorpList().size() > 0) {
                        scrollTextNum += userInfo.getMyServeCorpList().size();
                    }
                }
                //查看提供服务的公司 serveMyCorpList
                if (userOpenCorpNameSwitch) {
                    if (userInfo.getServeMyCorpList() != null && userInfo.getServeMyCorpList().size() > 0) {
                        for (UserInCompanyInfo userInCompanyInfo : userInfo.getServeMyCorpList()) {
                            //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                            if (showNum == 3) {
                                userOpenCorpNameSwitch = false;
                                scrollTextNum += userInfo.getServeMyCorpList().size();
                                break;
                            }
                            addDepartView(userInCompanyInfo.getCompanyName() + " 的服务人员", userInCompanyInfo.getCorpLabelName(), layout_depart, userHide);
                            showNum += 1;
                        }
                    }
                } else {
                    //已显示满3个，只累加公司数目
                    if (userInfo.getServeMyCorpList() != null && userInfo.getServeMyCorpList().size() > 0) {
                        scrollTextNum += userInfo.getServeMyCorpList().size();
                    }
                }
                //查看平台公司名称 myPinTaiCorpList
                if (userOpenCorpNameSwitch) {
                    if (userInfo.getMyPinTaiCorpList() != null && userInfo.getMyPinTaiCorpList().size() > 0) {
                        for (UserInCompanyInfo userInCompanyInfo : userInfo.getMyPinTaiCorpList()) {
                            //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                            if (showNum == 3) {
                                userOpenCorpNameSwitch = false;
                                scrollTextNum += userInfo.getMyPinTaiCorpList().size();
                                break;
                            }
                            addDepartView(userInCompanyInfo.getCompanyName(), userInCompanyInfo
                                    .getCorpLabelName(), layout_depart, userHide);
                            showNum += 1;
                        }
                    }
                } else {
                    //已显示满3个，只累加公司数目
                    if (userInfo.getMyPinTaiCorpList() != null && userInfo.getMyPinTaiCorpList().size() > 0) {
                        scrollTextNum += userInfo.getMyPinTaiCorpList().size();
                    }
                }
                break;
            // Mode 6 starts from the hulian list and never reads the company list or
            // MyPinTaiCorpList.
            case 6:
                //查看获得的的户联公司名称  huLianCorpList
                if (userInfo.getHuLianCorpList() != null && userInfo.getHuLianCorpList().size() > 0) {
                    for (UserInCompanyInfo userInCompanyInfo : userInfo.getHuLianCorpList()) {
                        //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                        if (showNum == 3) {
                            userOpenCorpNameSwitch = false;
                            scrollTextNum += userInfo.getHuLianCorpList().size();
                            break;
                        }
                        addDepartView(userInCompanyInfo.getCompanyName(), userInCompanyInfo.getCorpLabelName(), layout_depart, userHide);
                        showNum += 1;
                    }
                }
                //查看获得服务的公司名称 myServeCorpList
                if (userOpenCorpNameSwitch) {
                    //查看我的服务公司情况 myServeCorpList
                    if (userInfo.getMyServeCorpList() != null && userInfo.getMyServeCorpList().size() > 0) {
                        for (UserInCompanyInfo userInCompanyInfo : userInfo.getMyServeCorpList()) {
                            //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                            if (showNum == 3) {
                                userOpenCorpNameSwitch = false;
                                scrollTextNum += userInfo.getMyServeCorpList().size();
                                break;
                            }
                            addDepartView(userInCompanyInfo.getCompanyName() + "(我的服务公司)", userInCompanyInfo
                                    .getCorpLabelName(), layout_depart, userHide);
                            showNum += 1;
                        }
                    }
                } else {
                    //已显示满3个，只累加公司数目
                    if (userInfo.getMyServeCorpList() != null && userInfo.getMyServeCorpList().size() > 0) {
                        scrollTextNum += userInfo.getMyServeCorpList().size();
                    }
                }
                //查看提供服务的公司 serveMyCorpList
                if (userOpenCorpNameSwitch) {
                    if (userInfo.getServeMyCorpList() != null && userInfo.getServeMyCorpList().size() > 0) {
                        for (UserInCompanyInfo userInCompanyInfo : userInfo.getServeMyCorpList()) {
                            //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                            if (showNum == 3) {
                                userOpenCorpNameSwitch = false;
                                scrollTextNum += userInfo.getServeMyCorpList().size();
                                break;
                            }
                            addDepartView(userInCompanyInfo.getCompanyName() + " 的服务人员", userInCompanyInfo.getCorpLabelName(), layout_depart, userHide);
                            showNum += 1;
                        }
                    }
                } else {
                    //已显示满3个，只累加公司数目
                    if (userInfo.getServeMyCorpList() != null && userInfo.getServeMyCorpList().size() > 0) {
                        scrollTextNum += userInfo.getServeMyCorpList().size();
                    }
                }
                break;
            // Mode 7 is mode 5 without MyPinTaiCorpList.
            case 7:
                //查看个人公司名字
                if (userInfo.getCompanyUsers() != null && userInfo.getCompanyUsers().size() > 0) {
                    for (UserInCompanyInfo userInCompanyInfo : userInfo.getCompanyUsers()) {
                        //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                        if (showNum == 3) {
                            userOpenCorpNameSwitch = false;
                            scrollTextNum += userInfo.getCompanyUsers().size();
                            break;
                        }
                        addDepartView(userInCompanyInfo.getCompanyName(), userInCompanyInfo.getCorpLabelName(),
                                layout_depart, userHide);
                        showNum += 1;
                    }
                }
                //查看户联公司名称
                if (userOpenCorpNameSwitch) {
                    if (userInfo.getHuLianCorpList() != null && userInfo.getHuLianCorpList().size() > 0) {
                        for (UserInCompanyInfo userInCompanyInfo : userInfo.getHuLianCorpList()) {
                            //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                            if (showNum == 3) {
                                userOpenCorpNameSwitch = false;
                                scrollTextNum += userInfo.getHuLianCorpList().size();
                                break;
                            }
                            addDepartView(userInCompanyInfo.getCompanyName(), userInCompanyInfo.getCorpLabelName(),
                                    layout_depart, userHide);
                            showNum += 1;
                        }
                    }
                } else {
                    //已显示满3个，只累加公司数目
                    if (userInfo.getHuLianCorpList() != null && userInfo.getHuLianCorpList().size() > 0) {
                        scrollTextNum += userInfo.getHuLianCorpList().size();
                    }
                }
                //查看获得服务的公司名称 myServeCorpList
                if (userOpenCorpNameSwitch) {
                    //查看我的服务公司情况 myServeCorpList
                    if (userInfo.getMyServeCorpList() != null && userInfo.getMyServeCorpList().size() > 0) {
                        for (UserInCompanyInfo userInCompanyInfo : userInfo.getMyServeCorpList()) {
                            //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                            if (showNum == 3) {
                                userOpenCorpNameSwitch = false;
                                scrollTextNum += userInfo.getMyServeCorpList().size();
                                break;
                            }
                            addDepartView(userInCompanyInfo.getCompanyName() + "(我的服务公司)", userInCompanyInfo
                                    .getCorpLabelName(), layout_depart, userHide);
                            showNum += 1;
                        }
                    }
                } else {
                    //已显示满3个，只累加公司数目
                    if (userInfo.getMyServeCorpList() != null && userInfo.getMyServeCorpList().size() > 0) {
                        scrollTextNum += userInfo.getMyServeCorpList().size();
                    }
                }
                //查看提供服务的公司 serveMyCorpList
                if (userOpenCorpNameSwitch) {
                    if (userInfo.getServeMyCorpList() != null && userInfo.getServeMyCorpList().size() > 0) {
                        for (UserInCompanyInfo userInCompanyInfo : userInfo.getServeMyCorpList()) {
                            //用户已显示的个数等于3的时候 如果用户还有其他公司，数目需要增加
                            if (showNum == 3) {
                                userOpenCorpNameSwitch = false;
                                scrollTextNum += userInfo.getServeMyCorpList().size();
                                break;
                            }
                            addDepartView(userInCompanyInfo.getCompanyName() + " 的服务人员", userInCompanyInfo.getCorpLabelName(), layout_depart, userHide);
                            showNum += 1;
                        }
                    }
                } else {
                    //已显示满3个，只累加公司数目
                    if (userInfo.getServeMyCorpList() != null && userInfo.getServeMyCorpList().size() > 0) {
                        scrollTextNum += userInfo.getServeMyCorpList().size();
                    }
                }
                break;
            // Unknown modes add neither rows nor overflow text.
            default:
                break;
        }
        //显示不下的操作
        if (!userOpenCorpNameSwitch) {
            TextView scrollText = new TextView(context);
            scrollText.setText("等" + scrollTextNum + "家企业...");
            scrollText.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E));
            scrollText.setTextSize(13);
            LinearLayout.LayoutParams scrollText_ll = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // dp2px turns the 3dp top margin into pixels; company and label rows use the same
            // spacing.
            scrollText_ll.topMargin = WindowUtils.dp2px(3);
            //添加部分
            layout_depart.addView(scrollText, scrollText_ll);
        }
    }


    /**
     * 添加公司名称及其标签
     */
    private void addDepartView(String departName, List<String> lables, LinearLayout ll, boolean hideLabel) {
        //1.单个的公司名称
        TextView body = new TextView(context);
        body.setText(departName);
        body.setTextColor(ContextCompat.getColor(context, R.color.color_5D616B));
        body.setTextSize(14);
        // One line with a middle ellipsis keeps long company names to a single row while keeping
        // both ends visible.
        body.setSingleLine(true);
        body.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        LinearLayout.LayoutParams body_ll = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        body_ll.topMargin = WindowUtils.dp2px(3);
        //添加部分
        ll.addView(body, body_ll);
        //隐藏标签时只显示公司名称
        if (hideLabel) {
            // With labels hidden, each company contributes just its name row.
            return;
        }
        if (lables != null && lables.size() > 0) {
            int showNum = 0;
            for (int i = 0; i < lables.size(); i++) {
                //跳过空标签
                if (StringUtils.isEmpty(lables.get(i))) {
                    // Empty labels are skipped before counting, so they use up none of the three
                    // slots.
                    continue;
                }
                //不显示超出的标签 ，在标签最后加上一个省略号
                showNum += 1;
                // The fourth non-empty label becomes a dotted row instead and ends the loop.
                // Example: labels "a", "", "b", "c", "d" give rows a, b, c and then the dots, and
                // d is never shown.
                if (showNum == 4) {
                    TextView text = new TextView(context);
                    text.setText("......");
                    text.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E));
                    text.setTextSize(13);
                    LinearLayout.LayoutParams text_ll = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    text_ll.topMargin = WindowUtils.dp2px(3);
                    //添加部分
                    ll.addView(text, text_ll);
                    break;
                }

                TextView label_item = new TextView(context);
                label_item.setText(lables.get(i));
                label_item.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E));
                label_item.setTextSize(13);
                label_item.setSingleLine(true);
                label_item.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                LinearLayout.LayoutParams label_item_ll = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                label_item_ll.topMargin = WindowUtils.dp2px(3);
                //添加部分
                ll.addView(label_item, label_item_ll);
            }
        }
    }

    /**
     * 去掉指定成员的选中效果
     *
     * @param memberId 成员账号id
     */
    public void setItemUnChoosed(String memberId) {
        // Works on the base adapter's entry list, in which each entry may or may not carry a user.
        if (getData() != null && getData().size() > 0) {
            int position = 0;
            // position advances for every entry, including those whose original data is null, so
            // it stays the entry's index in getData.
            for (IndexStickyEntity<EaseUserInfo> indexStickyEntity : getData()) {
                EaseUserInfo userInfo = indexStickyEntity.getOriginalData();
                if (userInfo != null) {
                    if (userInfo.getAccountId().equals(memberId)) {
                        userInfo.setSelected(false);
                        // getMIndexHeaderSize is added to turn that index into an adapter
                        // position. The call only rebinds the row; the id is not removed from
                        // selectMemberList here.
                        notifyItemChanged(position + getMIndexHeaderSize());
                        // Only the first entry with a matching account id is updated.
                        break;
                    }
                }
                position++;
            }
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the title row's binding so binds reach its views without lookups.
         */
        ItemDirecroryItemTitleBinding itemBinding;

        private TitleViewHolder(ItemDirecroryItemTitleBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    private static class MemberViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the member row's binding, including the company container that is refilled on each
         * bind.
         */
        ItemSelectMemberWithCorpanddepartlinkBinding itemBinding;

        private MemberViewHolder(ItemSelectMemberWithCorpanddepartlinkBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * Picks the avatar source in order. A user missing from DataCenter gets the default worker
     * image. An avatar file on external storage in a per-account folder is loaded with the stored
     * update stamp as Glide signature, so a new stamp bypasses Glide's cached copy. Failing that,
     * the avatar URL is used, or, with no URL, a string key built from the account id; on error,
     * each Glide path shows an image generated from the account id and nickname.
     */
    private void getUserAvatar(String accountId, ImageView mImageView) {
        EaseUserInfo user = DataCenter.instance().getUserInfoByAccountId(accountId);
        if (user == null) {
            mImageView.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
            return;
        }
        String key = accountId;
        File file = new File(Environment.getExternalStorageDirectory()
                + "/ZhiXin/source/avatar/" + key + "/user_" + key);
        if (file.exists()) {
            String stamp = DataCenter.instance().getUserAvatarUpDataIndex(key);
            Glide.with(App.getContext()).load(file).signature(new StringSignature(stamp))
                    .error(new BitmapDrawable(App.getContext().getResources(),
                            ImageUtils.createNameImage(key, user.getNickName(), 12))).into(mImageView);
        } else {
            //是否设置了头像
            boolean is_set_avatar = !StringUtils.isEmpty(user.getAvatar());
            if (is_set_avatar) {
                Glide.with(App.getContext()).load(user.getAvatar())
                        .error(new BitmapDrawable(App.getContext().getResources(),
                                ImageUtils.createNameImage(key, user.getNickName(), 12))).into(mImageView);
                // The account id and URL are also passed to TribeAvatarUtil alongside the
                // on-screen load.
                TribeAvatarUtil.getInstance().loadUserAvatar(key, user.getAvatar());
            } else {
                Glide.with(App.getContext()).load("zhixin_" + key)
                        .error(new BitmapDrawable(App.getContext().getResources(),
                                ImageUtils.createNameImage(key, user.getNickName(), 12))).into(mImageView);
            }
        }
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setItemClick(ItemClick listener) {
        itemClick = listener;
    }

    /**
     * Called on each tap of a row whose user is not in the group, after the selected flag and the
     * shared list have changed.
     */
    public interface ItemClick {
        void itemClick(EaseUserInfo easeUserInfo);
    }
}

/*
 * Binds micro-app rows in the draggable list, showing each app's logo, its name and an unread
 * indicator. A count bubble takes priority over a coloured dot. For an app whose name contains
 * "同事", the unread values are first refreshed from the stored notice for the current account and
 * company.
 */
package com.im.version_office.right_micro_apps;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zg.IM.R;
import com.zg.android_utils.util_common.EaseImageView;

import greendao.bean_dao.MicroApp;
import greendao.bean_dao.MicroAppNotice;
import greendao.util.DataCenter;

import java.util.List;

import util.BaseUtil;
import util.StringUtils;

public class RightMicroAppAdapter extends BaseItemDraggableAdapter<MicroApp, BaseViewHolder> {
    /**
     * Stays null when there is no current company, and is then passed to the notice lookup as
     * null.
     */
    private String currentCorpId;
    private String myAccountId;

    /**
     * Reads the user and company once, so rows bound later keep using these ids even if the
     * current company changes.
     */
    public RightMicroAppAdapter(List<MicroApp> data) {
        super(R.layout.micro_app_view_in_office_module, data);
        myAccountId = PrefManager.getUserMessage().getId();
        CompanyUserMessage currentCompany = PrefManager.getCurrentCompany();
        if (currentCompany != null)
            currentCorpId = currentCompany.getCorpId();
    }

    @Override
    protected void convert(BaseViewHolder helper, MicroApp item) {
        Glide.with(BaseUtil.getContext()).load(item.getLogo()).asBitmap().placeholder(R.drawable.micro_app).error(R.drawable.micro_app).fitCenter().into((EaseImageView) helper.getView(R.id.im_micro_app_logo));
        helper.setText(R.id.module_name, StringUtils.isEmpty(item.getName()) ? "" : item.getName());
        // The refresh writes into the item itself, so the new counts also apply to later binds of
        // the same object.
        if (!StringUtils.isEmpty(item.getName()) && item.getName().contains("同事")) {
            MicroAppNotice microAppNoticeById = DataCenter.instance().getMicroAppNoticeById(myAccountId, currentCorpId, item.getMicroAppId());
            if (microAppNoticeById != null) {
                item.setUnReadCount(microAppNoticeById.getUnreadPot());
                item.setUnReadNumberCount(microAppNoticeById.getUnReadBubble());
            } else {
                item.setUnReadCount(0);
                item.setUnReadNumberCount(0);
            }
        }

        if (item.getUnReadNumberCount() > 0) {
            helper.setVisible(R.id.tv_un_read, true);
            helper.setVisible(R.id.iv_tips, false);
            // Numeric bubble capped at two digits: 150 shows "99+", 42 shows "42".
            helper.setText(R.id.tv_un_read, item.getUnReadNumberCount() > 99 ? "99+" : String.valueOf(item.getUnReadNumberCount()));
        } else {
            if (item.getUnReadCount() > 0) {
                helper.setVisible(R.id.tv_un_read, false);
                helper.setVisible(R.id.iv_tips, true);
                // Dot colour follows the count: 1 to 3 gives green, 4 to 10 gives yellow, and 11
                // or more gives red (for example, 2 is green, 7 is yellow, 12 is red).
                helper.setImageResource(R.id.iv_tips, item.getUnReadCount() < 4 ? R.drawable.un_read_green_pot : item.getUnReadCount() > 10 ? R.drawable.un_read_red_pot : R.drawable.un_read_yellow_pot);
            } else {
                helper.setVisible(R.id.tv_un_read, false);
                helper.setVisible(R.id.iv_tips, false);
            }
        }
    }
}

/*
 * Shows one of a user's companies in an inflated data-binding layout: company name, join time,
 * association membership level and a wrap-flowing set of colored tag chips. The constructor stores
 * its inputs and calls initView, which picks the first entry of corpList and renders it through
 * setViewData. setViewData hands the tag list to setTableView, which builds each chip with
 * createTextView. showUserCorp is the shared state: tapping the company name opens a
 * CompanyInfoDialog whose choice replaces it and redraws, while the complaint label only forwards
 * to the CorpChangeListener.
 */
package com.cyviro.smart_message.main_table.instant_message.user_detail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cache.bean.CompanyUserMessage;
import cache.bean.UserTablesBean;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ViewUserDetailWaiXieBinding;
import com.cyviro.smart_message.widget.CompanyInfoDialog;
import com.google.android.flexbox.FlexboxLayout;

import java.text.SimpleDateFormat;
import java.util.List;

import util.StringUtils;
import util.WindowUtils;

public class WaiXieUserDetailView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    public List<CompanyUserMessage> corpList;
    private CompanyUserMessage showUserCorp;
    private boolean isHide;
    private CompanyInfoDialog mDialog;
    private String currentCorpId;
    private ViewUserDetailWaiXieBinding binding;
    /**
     * Only read when the shown company's canJoin is 1; any value other than 1 replaces join time
     * and membership level with the no-permission text.
     */
    private int myInsider;

    /**
     * corps may be null, in which case showUserCorp stays null and setViewData returns early,
     * leaving the layout unfilled; a non-null list needs at least one entry because initView reads
     * index 0.
     */
    public WaiXieUserDetailView(Context context, List<CompanyUserMessage> corps, boolean isHide, String currentCorpId, int myInsider, CorpChangeListener corpChangeListener) {
        super(context);
        this.mContext = context;
        this.corpList = corps;
        this.isHide = isHide;
        this.currentCorpId = currentCorpId;
        this.myInsider = myInsider;
        this.corpChangeListener = corpChangeListener;
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_user_detail_wai_xie, null, false);
        addView(binding.getRoot());
        binding.tvTouSu.setOnClickListener(this);
        if (corpList != null) {
            showUserCorp = corpList.get(0);
            // The company chooser is wired only when there are two or more companies; with one,
            // the arrow is hidden and taps on the name do nothing.
            if (corpList.size() > 1) {
                binding.tvCompanyName.setOnClickListener(this);
                binding.imgCompanyRight.setVisibility(VISIBLE);
            } else {
                binding.imgCompanyRight.setVisibility(GONE);
            }

        } else {
            binding.imgCompanyRight.setVisibility(GONE);
        }

        setViewData();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_company_name:
                // The dialog and its listener are built once and reused; each tap refreshes its
                // list and passes the id of the company now shown, so the chooser opens on the
                // current selection.
                if (mDialog == null) {
                    mDialog = new CompanyInfoDialog(mContext, R.style.dialog);
                    mDialog.setChooseCompanyListener(new CompanyInfoDialog.ChooseCompanyListener() {
                        @Override
                        public void chooseCompanyId(String corpId, CompanyUserMessage user) {
                            showUserCorp = user;
                            setViewData();
                        }
                    });
                }
                mDialog.setDataList(corpList, showUserCorp.getCorpId());
                mDialog.show();
                break;
            case R.id.tv_tou_su:
                if (corpChangeListener != null) {
                    corpChangeListener.touSu();
                }
                break;
        }
    }

    private void setViewData() {

        if (showUserCorp == null) {
            return;
        }
        binding.tvCompanyName.setText(StringUtils.isEmpty(showUserCorp.getCorp().getName()) ? "" : showUserCorp.getCorp().getName());

        if (isHide) {
            binding.tvJoinTime.setText(mContext.getString(R.string.confidential));
        } else {
            binding.tvJoinTime.setText(showUserCorp.getCreateAt() == null ? "" : new SimpleDateFormat("yyyy年M月d日").format(showUserCorp.getCreateAt()));
        }

        if (showUserCorp.getCorp().getCanJoin() == 1) {
            binding.line2.setVisibility(VISIBLE);
            binding.layoutHuiyuanLeval.setVisibility(VISIBLE);
            // This runs after the join-time branch above, so for a company with canJoin 1 and a
            // viewer whose myInsider isn't 1, the no-permission text overwrites even the
            // confidential text.
            if (myInsider != 1) {
                binding.tvJoinTime.setText(mContext.getString(R.string.no_show_permission));
                binding.tvHuiyuandengji.setText(mContext.getString(R.string.no_show_permission));
            } else {
                // isVip 1 and 2 map to the two membership labels; any other value leaves the level
                // empty.
                binding.tvHuiyuandengji.setText(showUserCorp.getIsVip() == 1 ? "协会认证会员" : showUserCorp.getIsVip() == 2 ? "协会普通会员" : "");
            }

            // Companies with canJoin 1 show the membership row and never the tags card; all others
            // hide membership and show tags only when the list is non-empty.
            setTableView(false);
        } else {
            binding.line2.setVisibility(GONE);
            binding.layoutHuiyuanLeval.setVisibility(GONE);
            setTableView(true);
        }
    }


    private void setTableView(boolean isShow) {
        if (isShow) {
            List<UserTablesBean> data = showUserCorp.getTagsList();
            if (data == null || data.size() == 0) {
                binding.constraintBiaoqianCard.setVisibility(GONE);
            } else {
                binding.constraintBiaoqianCard.setVisibility(VISIBLE);
                // setViewData runs again after each dialog choice, so old chips are removed first;
                // otherwise chips of the previous company would stay next to the new ones.
                binding.layoutTable.removeAllViews();
                for (UserTablesBean tableBean : data) {
                    binding.layoutTable.addView(createTextView(tableBean));
                }
            }
        } else {
            binding.constraintBiaoqianCard.setVisibility(GONE);
        }
    }

    private TextView createTextView(UserTablesBean bean) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText(bean.getTagName());
        textView.setTextSize(12);
        ViewCompat.setPaddingRelative(textView, WindowUtils.dp2px(12),
                0, WindowUtils.dp2px(12), 0);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(1.0f * WindowUtils.dp2px(14));
        // getColor must be a string Color.parseColor accepts, or it throws
        // IllegalArgumentException; the raw value colors the stroke and text, and the fill uses
        // the tinted form.
        gradientDrawable.setStroke(1, Color.parseColor(bean.getColor()));
        gradientDrawable.setColor(Color.parseColor(get95Transparent(bean.getColor())));
        textView.setBackgroundDrawable(gradientDrawable);
        textView.setTextColor(Color.parseColor(bean.getColor()));
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = WindowUtils.dp2px(28);
        layoutParams.setMargins(WindowUtils.dp2px(8), 0, 0, WindowUtils.dp2px(8));
        textView.setLayoutParams(layoutParams);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine(true);
        return textView;
    }

    // Inserts a "0D" alpha after the leading '#' of the color
    private String get95Transparent(String color) {
        String c = color;
        String a = c.substring(0, 1);
        String b = c.substring(1);
        String tw = "0D";
        return a + tw + b;
    }

    private CorpChangeListener corpChangeListener;

    public interface CorpChangeListener {
        void touSu();
    }
}

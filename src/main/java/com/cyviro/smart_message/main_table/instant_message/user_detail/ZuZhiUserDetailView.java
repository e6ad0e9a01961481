/*
 * Shows a user's place in one company: company name, first department, join time and position,
 * plus an expandable list of all department names. The constructor stores its inputs and calls
 * initView, which picks the entry matching currentUserCompanyId, or else the first, and renders it
 * through setViewData. showUserCorp and departLinks are the shared state that the company-chooser
 * dialog replaces before rendering again. The department list's expansion lives in the tag of
 * btnShowMoreDepart: null means rows were never built, "open" built and shown, "close" built and
 * hidden, and both onClick and setViewData read and move it.
 */
package com.cyviro.smart_message.main_table.instant_message.user_detail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cache.bean.CompanyUserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ViewUserDetailZuZhiBinding;
import com.cyviro.smart_message.widget.CompanyInfoDialog;

import java.text.SimpleDateFormat;
import java.util.List;

import util.StringUtils;
import util.WindowUtils;

public class ZuZhiUserDetailView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private String currentUserCompanyId;
    private boolean isMyOwn;
    private boolean isHide;
    public List<CompanyUserMessage> corpList;

    private CompanyUserMessage showUserCorp;
    private CompanyInfoDialog mDialog;
    private List<String> departLinks;
    private ViewUserDetailZuZhiBinding binding;

    /**
     * corps must be non-null and non-empty, since initView calls size() on it and falls back to
     * index 0.
     */
    public ZuZhiUserDetailView(Context context, List<CompanyUserMessage> corps, String currentUserCompanyId, boolean isMyOwn, boolean isHide, CorpChangeListener corpChangeListener) {
        super(context);
        this.mContext = context;
        this.currentUserCompanyId = currentUserCompanyId;
        this.isMyOwn = isMyOwn;
        this.isHide = isHide;
        this.corpList = corps;
        this.corpChangeListener = corpChangeListener;
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_user_detail_zu_zhi, null, false);
        addView(binding.getRoot());
        binding.tvTouSu.setOnClickListener(this);
        binding.btnShowMoreDepart.setOnClickListener(this);
        if (corpList.size() > 1) {
            binding.btnShowMoreCorp.setOnClickListener(this);
            binding.imgCompanyRight.setVisibility(VISIBLE);
        } else {
            binding.imgCompanyRight.setVisibility(GONE);
        }

        // The loop doesn't stop at a match, so when several entries share the corp id the last one
        // is shown; each entry's getCorpId() must be non-null because equals is called on it.
        for (CompanyUserMessage u : corpList) {
            if (u.getCorpId().equals(currentUserCompanyId)) {
                showUserCorp = u;
                departLinks = u.getDeptNameList();
            }
        }

        if (showUserCorp == null) {
            showUserCorp = corpList.get(0);
            departLinks = showUserCorp.getDeptNameList();
        }

        setViewData();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tou_su:
                if (corpChangeListener != null) {
                    corpChangeListener.touSu();
                }
                break;
            case R.id.btn_show_more_depart:
                // With fewer than two department names nothing expands, in step with setViewData,
                // which shows the arrow only for two or more.
                if (departLinks == null || departLinks.size() < 2) {
                    break;
                }
                // The first tap builds one row per non-empty name and marks the tag "open"; later
                // taps only toggle visibility between "open" and "close" and keep the rows already
                // built.
                if (binding.btnShowMoreDepart.getTag() == null) {
                    binding.btnShowMoreDepart.setTag("open");
                    binding.lineDepart.setVisibility(VISIBLE);
                    binding.layoutCompanyMoreDepart.setVisibility(VISIBLE);
                    binding.imgDepartRight.setImageResource(R.drawable.xiajiantou_20_12px);
                    for (int i = 0; i < departLinks.size(); i++) {
                        if (StringUtils.isEmpty(departLinks.get(i))) {
                            continue;
                        }
                        // A separator goes above every row but index 0; the check uses the index,
                        // not whether a row was added before, so for names ["", "B"] a line still
                        // appears above B.
                        if (i > 0) {
                            View view2 = new View(getContext());
                            view2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_E7E7E7));
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                            binding.layoutCompanyMoreDepart.addView(view2, params2);
                        }

                        TextView textView = new TextView(getContext());
                        textView.setText(departLinks.get(i));
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8F959E));
                        textView.setTextSize(13);
                        textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        textView.setMaxLines(2);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setPadding(WindowUtils.dp2px(13), 0, WindowUtils.dp2px(30), 0);
                        textView.setMinHeight(WindowUtils.dp2px(44));
                        textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_95_3E7EFF));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        binding.layoutCompanyMoreDepart.addView(textView, params);
                    }
                } else {
                    // Any other tag, that is "close", reopens the rows kept from the earlier
                    // build.
                    if ("open".equals(binding.btnShowMoreDepart.getTag())) {
                        binding.btnShowMoreDepart.setTag("close");
                        binding.imgDepartRight.setImageResource(R.drawable.right_img);
                        binding.lineDepart.setVisibility(GONE);
                        binding.layoutCompanyMoreDepart.setVisibility(GONE);
                    } else {
                        binding.btnShowMoreDepart.setTag("open");
                        binding.imgDepartRight.setImageResource(R.drawable.xiajiantou_20_12px);
                        binding.lineDepart.setVisibility(VISIBLE);
                        binding.layoutCompanyMoreDepart.setVisibility(VISIBLE);
                    }
                }
                break;
            case R.id.btn_show_more_corp:
                // The chosen entry's department list replaces departLinks before the redraw, so
                // both the inline department and the expanded rows follow the new company.
                if (mDialog == null) {
                    mDialog = new CompanyInfoDialog(mContext, R.style.dialog);
                    mDialog.setChooseCompanyListener(new CompanyInfoDialog.ChooseCompanyListener() {
                        @Override
                        public void chooseCompanyId(String corpId, CompanyUserMessage user) {
                            showUserCorp = user;
                            departLinks = showUserCorp.getDeptNameList();
                            setViewData();
                        }
                    });
                }
                mDialog.setDataList(corpList, showUserCorp.getCorpId());
                mDialog.show();
                break;
        }
    }

    private void setViewData() {

        binding.tvCompanyName.setText(StringUtils.isEmpty(showUserCorp.getCorp().getName()) ? "" : showUserCorp.getCorp().getName());
        // When hidden, the arrow is removed and all three fields show the confidential text,
        // whatever departLinks holds.
        if (isHide) {
            binding.tvDepartName.setText(mContext.getString(R.string.confidential));
            binding.imgDepartRight.setVisibility(GONE);
            binding.tvJoinTime.setText(mContext.getString(R.string.confidential));
            binding.tvTarget.setText(mContext.getString(R.string.confidential));
        } else {
            if (departLinks != null && departLinks.size() > 0) {
                // Only the first department name is shown inline; the arrow appears when more
                // exist to expand, so three names show the first one with an arrow.
                binding.imgDepartRight.setVisibility(departLinks.size() > 1 ? VISIBLE : GONE);
                binding.tvDepartName.setText(StringUtils.isEmpty(departLinks.get(0)) ? "" : departLinks.get(0));
            } else {
                binding.tvDepartName.setText("");
                binding.imgDepartRight.setVisibility(GONE);
            }
            binding.tvJoinTime.setText(showUserCorp.getCreateAt() == null ? "" : new SimpleDateFormat("yyyy年M月d日").format(showUserCorp.getCreateAt()));
            // The position comes from the corp's first department. When the corp has no
            // departments, tvTarget shows an empty string.
            if (showUserCorp.getCorp() != null && showUserCorp.getCorp().getDepts() != null && showUserCorp.getCorp().getDepts().size() > 0
                    && showUserCorp.getCorp().getDepts().get(0) != null) {
                binding.tvTarget.setText(showUserCorp.getCorp().getDepts().get(0).getPosition());
            } else {
                binding.tvTarget.setText("");
            }
        }

        // Rows are cleared on every render because they belong to the company shown before; what
        // follows depends on the tag.
        binding.layoutCompanyMoreDepart.removeAllViews();
        // Tag null means the list was never expanded, so there is nothing to rebuild and the first
        // tap will build rows for the current company.
        if (binding.btnShowMoreDepart.getTag() == null) {
            return;
        }
        if ("close".equals(binding.btnShowMoreDepart.getTag())) {
            // The hidden rows were just removed, so the next tap builds them again.
            binding.btnShowMoreDepart.setTag(null);
            return;
        }
        if ("open".equals(binding.btnShowMoreDepart.getTag())) {
            // While "open", rows are rebuilt for the new company; with one department or none, or
            // with details hidden, the layout stays empty, and its visibility and arrow image are
            // left as they were.
            if (departLinks == null || departLinks.size() <= 1 || isHide) {
                return;
            }
            binding.lineDepart.setVisibility(VISIBLE);
            binding.layoutCompanyMoreDepart.setVisibility(VISIBLE);
            binding.imgDepartRight.setImageResource(R.drawable.xiajiantou_20_12px);
            // This repeats the row building in onClick; the two loops need to stay alike so a
            // rebuilt list looks the same as a freshly opened one.
            for (int i = 0; i < departLinks.size(); i++) {
                if (StringUtils.isEmpty(departLinks.get(i))) {
                    continue;
                }
                if (i > 0) {
                    View view2 = new View(getContext());
                    view2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_E7E7E7));
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    binding.layoutCompanyMoreDepart.addView(view2, params2);
                }

                TextView textView = new TextView(getContext());
                textView.setText(departLinks.get(i));
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8F959E));
                textView.setTextSize(13);
                textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setPadding(WindowUtils.dp2px(13), 0, WindowUtils.dp2px(30), 0);
                textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_95_3E7EFF));
                textView.setMinHeight(WindowUtils.dp2px(44));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                binding.layoutCompanyMoreDepart.addView(textView, params);
            }
        }
    }

    private CorpChangeListener corpChangeListener;

    public interface CorpChangeListener {
        void touSu();
    }
}

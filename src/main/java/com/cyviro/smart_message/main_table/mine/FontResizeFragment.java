/*
 * Lets the user preview and save a text size. initData reads the saved size, sets the slider's
 * grade from it, and applies the size in sp to three preview texts; the slider listener then keeps
 * the shared textSize field and the previews in step. The value is written to preferences only
 * when the finish button is tapped, which also closes the host activity, while back leaves without
 * saving. The preview's head image comes from the current user's avatar.
 */
package com.cyviro.smart_message.main_table.mine;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentFontSettingsBinding;
import com.cyviro.smart_message.widget.FontSettingView;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.util.DataCenter;

import java.io.File;

import util.StringUtils;

/**
 * 设置字体大小
 */
public class FontResizeFragment extends BaseFragment {
    private FragmentFontSettingsBinding mBinding;
    /**
     * 0 means nothing was saved; initData turns it into 16 after choosing the slider grade.
     */
    private float textSize = 0;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_font_settings, container, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        initView();
        getUserAvatar();
        textSize = PrefManager.getFloatTextSize();
        // Exact float matches pick the grade: 0 or 16 gives 1, 18 gives 2, and any other stored
        // value, such as 14 or 20, gives 3.
        if (textSize == 0 || textSize == 16) {
            mBinding.fvSet.setSliderGrade(1);
        } else if (textSize == 18) {
            mBinding.fvSet.setSliderGrade(2);
        } else {
            mBinding.fvSet.setSliderGrade(3);
        }
        // Done after the grade check, which needs to see the raw 0, so an unsaved size previews
        // and saves as 16.
        if (textSize == 0) {
            textSize = 16;
        }
        mBinding.tvOneContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.tvTwoContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.tvThreeContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.fvSet.setOnFontChangeListener(new FontSettingView.OnFontChangeListener() {
            @Override
            public void onFontChange(float size) {
                textSize = size;
                mBinding.tvOneContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                mBinding.tvTwoContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                mBinding.tvThreeContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        mBinding.layoutTitle.tvTitleName.setText("设置字体大小");
        mBinding.layoutTitle.tvTitleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        //退出
        mBinding.layoutTitle.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving, so slider moves made here are discarded.
                onBackPressed();
            }
        });

        //完成
        mBinding.layoutTitle.tvRight.setText(App.getContext().getResources().getString(R.string.finish));
        mBinding.layoutTitle.tvRight.setTextColor(App.getContext().getResources().getColor(R.color.color_4498f0));
        mBinding.layoutTitle.rlTvRight.setVisibility(View.VISIBLE);
        mBinding.layoutTitle.rlTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves whatever textSize holds now; if the slider was never moved that is the
                // loaded value, or 16 when none was stored.
                PrefManager.saveFloatTextSize(textSize);
                getParentActivity().finish();
            }
        });
    }

    /**
     * Picks the first available source for the preview head: the avatar file under external
     * storage for this user id, then the avatar URL from the cached user message, then a string
     * built from the user id; each load shows a generated name image on error.
     */
    private void getUserAvatar() {
        UserMessage userMessage = PrefManager.getUserMessage();
        String userId = userMessage.getId();
        File headFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userId + "/" + "user_" + userId);
        if (headFile.exists()) {
            // The update index is used as the Glide signature, so a changed index makes Glide load
            // the same file again instead of reusing its cached image.
            String tribeAvatarUpdataIndex = DataCenter.instance().getUserAvatarUpDataIndex(userId);
            Glide.with(App.getContext()).load(headFile)
                    .signature(new StringSignature(tribeAvatarUpdataIndex))
                    .error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(userId, userMessage.getNickName(), 12))).into(mBinding.ivOneHead);
        } else if (!StringUtils.isEmpty(userMessage.getAvatar())) {//优先显示后台传的头像
            Glide.with(getContext()).load(userMessage.getAvatar()).error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(userId, userMessage.getNickName(), 12))).into(mBinding.ivOneHead);
            // Besides being shown, the URL is handed to TribeAvatarUtil with this user id.
            TribeAvatarUtil.getInstance().loadUserAvatar(userId, userMessage.getAvatar());
        } else {
            Glide.with(getContext()).load("zhixin_" + userId).error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(userId, userMessage.getNickName(), 12))).into(mBinding.ivOneHead);
        }
    }
}

/*
 * Shows the settings menu and routes each row to its own screen. The binding is built once, and a
 * later initView returns it unchanged. Font, message, permission and auto-clock rows switch
 * fragments within the current host. The privacy row opens a new ContainerActivity instead, and
 * the back button finishes the host activity.
 */
package com.cyviro.smart_message.main_table.mine;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.auto_clock.AutoClockUtil;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentSettingBinding;

/**
 * 设置页面
 */

public class SettingFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Null until the first initView; the guard below uses it so click listeners are attached only
     * once.
     */
    FragmentSettingBinding mBinding;

    @Override
    protected void initData() {

    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if(mBinding == null){
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
            mBinding.llFontSetting.setOnClickListener(this);
            mBinding.llMsgSet.setOnClickListener(this);
            mBinding.llPrivacySetting.setOnClickListener(this);
            mBinding.llPermissionSetting.setOnClickListener(this);
            mBinding.autoClockPermissionSetting.setOnClickListener(this);

            mBinding.llTitle.tvTitleName.setText(getString(R.string.set));
            mBinding.llTitle.layoutBtnBack.setOnClickListener(this);
            // The auto-clock row appears only when AutoClockUtil.hasAutoClockLimit() returns true,
            // so its click case is reachable only then.
            mBinding.autoClockPermissionSetting.setVisibility(AutoClockUtil.hasAutoClockLimit()?View.VISIBLE:View.GONE);
        }
        return mBinding;
    }

    @Override
    public void onClick(View view) {
        // No default case, so clicks from other views are ignored.
        switch (view.getId()){
            case R.id.ll_font_setting:
                switchFragment(new FontResizeFragment(), true);
                break;
            case R.id.ll_permission_setting:
                ZhiXinPermissionSetFragment fragment = new ZhiXinPermissionSetFragment();
                switchFragment(fragment, true);
                break;
            case R.id.ll_privacy_setting:
                // Passes the fragment class in the FRAGMENT_NAME extra so ContainerActivity knows
                // which screen to host.
                Intent privacyIntent = new Intent(getActivity(), ContainerActivity.class);
                privacyIntent.putExtra("FRAGMENT_NAME", PrivacyListFragment.class);
                startActivity(privacyIntent);
                break;
            case R.id.layout_btn_back:
                // Closes the whole host activity rather than returning to a previous fragment.
                getParentActivity().finish();
                break;
            // 推送消息设置
            case R.id.ll_msg_set:
                switchFragment(new PushMessageSetFragment(), true);
                break;
            case R.id.auto_clock_permission_setting:
                switchFragment(new AutoClockPermissionSet(), true);
                break;
        }
    }
}

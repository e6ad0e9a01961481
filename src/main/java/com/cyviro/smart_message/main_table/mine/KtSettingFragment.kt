/*
 * Shows the settings menu and routes each row's tap to a sub-screen. initView inflates the layout,
 * makes this fragment the click listener for every row and for the back button, and sets the
 * title. onClick then dispatches on the tapped view's id. Most rows swap in a new fragment through
 * switchFragment(..., true), while privacy settings starts ContainerActivity instead. The back
 * button finishes the host activity.
 */
package com.cyviro.smart_message.main_table.mine

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyviro.smart_message.R
import com.cyviro.smart_message.activity.ContainerActivity
import com.cyviro.smart_message.auto_clock.AutoClockUtil
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentSettingBinding

/**
 * 设置的fragment
 */
class KtSettingFragment : BaseFragment(), View.OnClickListener {
    public override fun initView(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        val v = DataBindingUtil.inflate<FragmentSettingBinding>(inflater, R.layout.fragment_setting, container, false)
        v.llFontSetting.setOnClickListener(this)
        v.llMsgSet.setOnClickListener(this)
        v.llPrivacySetting.setOnClickListener(this)
        v.llPermissionSetting.setOnClickListener(this)
        v.autoClockPermissionSetting.setOnClickListener(this)
        v.llTitle.tvTitleName.text = getString(R.string.set)
        v.llTitle.layoutBtnBack.setOnClickListener(this)
        // The auto clock permission row is shown only when AutoClockUtil.hasAutoClockLimit()
        // returns true.
        v.autoClockPermissionSetting.visibility = if (!AutoClockUtil.hasAutoClockLimit()) View.GONE else View.VISIBLE
        return v
    }

    /**
     * Nothing to load; all setup happens in initView.
     */
    override fun initData() {

    }

    override fun onClick(v: View?) {
        // Ids with no matching branch are ignored. layout_btn_back belongs to the included title
        // layout, not a row.
        when (v!!.id) {
            R.id.layout_btn_back ->
                //返回的点击事件
                parentActivity.finish()
            R.id.ll_msg_set ->
                //切换到消息提醒的设置的fragment的界面中
                switchFragment(PushMessageSetFragment(), true)
            R.id.ll_permission_setting ->
                //切换到智信的权限设置fragment界面中
                switchFragment(ZhiXinPermissionSetFragment(), true)
            R.id.ll_privacy_setting -> {
                val intent = Intent(activity, ContainerActivity::class.java)
                // The Class object is Serializable, so the fragment class itself is sent as the
                // extra under the key "FRAGMENT_NAME".
                intent.putExtra("FRAGMENT_NAME", PrivacyListFragment::class.java)
                startActivity(intent)
            }
            R.id.ll_font_setting ->
                //切换到字体大小的设置fragment的界面中
                switchFragment(KtFontResizeFragment(), true)
            R.id.auto_clock_permission_setting ->
                //切换到自动打卡权限设置
                switchFragment(AutoClockPermissionSet(), true)
        }
    }
}

/*
 * Shows the add-team-members page. On first inflation it sets the title, wires the option rows and
 * asks the server for the current company's join state. A positive state shows the option list
 * (svList). A zero state, a failed request or no current company shows the empty view (llNo).
 * Every path then calls setDesc to fill the empty image and text, and the option rows and the link
 * in that text each open another fragment through switchFragment.
 */
package com.cyviro.smart_message.main_table.jointeam

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cache.PrefManager

import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentJoinTeamBinding
import com.cyviro.smart_message.server_interface.JoinTeamInterface
import com.cyviro.smart_message.user_register.RegisterJoinOrganizeChannelFragment
import com.im.util.SpannableStringBuilderAllVer
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.ProgressSubscriber

import java.util.concurrent.TimeUnit

import util.StringUtils

class JoinTeamFragment : BaseFragment() {
    /**
     * Stays null until the first initView call and is then kept, so later calls reuse the same
     * views.
     */
    private var binding: FragmentJoinTeamBinding? = null
    val TAG = JoinTeamFragment::class.java.simpleName

    override fun initData() {
    }

    /**
     * Only the first call inflates and runs setup, so click handlers and the state request are not
     * repeated when the view is rebuilt. The setup calls come after inflation because each of them
     * dereferences binding.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_join_team, container, false)
            initDataView()
            initEvent()
            getState()
        }
        return binding as FragmentJoinTeamBinding
    }

    private fun getState() {
        if (PrefManager.getCurrentCompany() != null) {
            RetrofitHandler.getService(JoinTeamInterface ::class.java)
                    .getJoinTeamState(PrefManager.getCurrentCompany().corpId)
                    .subscribe(object : ProgressSubscriber<JsonObjectResult<Int>>(context, true) {

                        // A null result or null data counts as 0: data 3 shows svList and hides
                        // llNo, while data 0 does the reverse.
                        override fun onSuccess(result: JsonObjectResult<Int>?) {
                            super.onSuccess(result)
                            if ((result?.data ?: 0) > 0) {
                                binding!!.llNo.visibility = View.GONE
                                binding!!.svList.visibility = View.VISIBLE
                            } else {
                                binding!!.llNo.visibility = View.VISIBLE
                                binding!!.svList.visibility = View.GONE
                            }
                            setDesc()
                        }

                        // A failed request falls back to the same empty view as a zero state.
                        override fun onFail(e: Throwable?) {
                            super.onFail(e)
                            binding!!.llNo.visibility = View.VISIBLE
                            binding!!.svList.visibility = View.GONE
                            setDesc()
                        }
                    })
        } else {
            // With no current company no request is made and the empty view is shown directly.
            binding!!.llNo.visibility = View.VISIBLE
            binding!!.svList.visibility = View.GONE
            setDesc()
        }
    }

    /**
     * Picks the empty-state content: a current company with a non-empty corpId gets the
     * no-permission image and text, otherwise the no-team image with a tappable join link.
     */
    private fun setDesc() {
        if (PrefManager.getCurrentCompany() != null && !StringUtils.isEmpty(PrefManager.getCurrentCompany().corpId)) {
            binding!!.ivEmptyBg.setBackgroundResource(R.drawable.img_team_join_no_permission)
            binding!!.tvDesc.text = "暂无邀请权限，可联系管理员开通"
        } else {
            binding!!.ivEmptyBg.setBackgroundResource(R.drawable.img_no_have_team)
            val builder = SpannableStringBuilderAllVer("您还没有任何团队，")
            // The span covers only the appended segment, so only that part of the text reacts to
            // taps.
            builder.append("去加入团队>", URLClick("去加入团队>"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding!!.tvDesc.setText(builder, TextView.BufferType.SPANNABLE)
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            binding!!.tvDesc.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Opens RegisterJoinOrganizeChannelFragment with FROM_REGISTER set to false, and draws itself
     * in a fixed link colour without underline.
     */
    inner class URLClick(private var text: String) : ClickableSpan() {
        override fun onClick(widget: View) {

            var mFragment = RegisterJoinOrganizeChannelFragment()
            var bundle = Bundle()
            bundle.putBoolean(RegisterJoinOrganizeChannelFragment.StaticParams.FROM_REGISTER, false)
            mFragment.bundle = bundle
            switchFragment(mFragment, true)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#3E7EFF")
            ds.isUnderlineText = false
        }
    }


    /**
     * throttleFirst passes the first tap and drops further taps for one second, so a quick double
     * tap does not push the same fragment twice.
     */
    private fun initEvent() {
        binding?.apply {
            //添加手机联系人
            RxView.clicks(rlContacts).throttleFirst(1, TimeUnit.SECONDS).subscribe { switchFragment(JoinContactsFragment(), true) }
            //邀请新成员
            RxView.clicks(rlMob).throttleFirst(1, TimeUnit.SECONDS).subscribe { switchFragment(InputMobJoinFragment(), true) }
            //输入团队验证码
            RxView.clicks(rlTeamCode).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // The code, link and QR code rows all open JoinLinkOrCodeFragment and differ only
                // in the EXTRA_INTENT_TYPE value they put in its bundle.
                var mFragment = JoinLinkOrCodeFragment()
                var bundle = Bundle()
                bundle.putString(mFragment.EXTRA_INTENT_TYPE, mFragment.TEAM_TYPE)
                mFragment.bundle = bundle
                switchFragment(mFragment, true)
            }
            //团队链接
            RxView.clicks(rlTeamLink).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                var mFragment = JoinLinkOrCodeFragment()
                var bundle = Bundle()
                bundle.putString(mFragment.EXTRA_INTENT_TYPE, mFragment.LINK_TYPE)
                mFragment.bundle = bundle
                switchFragment(mFragment, true)
            }
            //获取团队二维码
            RxView.clicks(rlTeamQrCode).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                var mFragment = JoinLinkOrCodeFragment()
                var bundle = Bundle()
                bundle.putString(mFragment.EXTRA_INTENT_TYPE, mFragment.QRCODE_TYPE)
                mFragment.bundle = bundle
                switchFragment(mFragment, true)
            }
            layoutAboutTile.layoutBtnBack.setOnClickListener() {
                onBackPressed()
            }
        }
    }

    private fun initDataView() {
        binding?.apply {
            layoutAboutTile.tvTitleName.text = "添加团队成员"
        }
    }
}

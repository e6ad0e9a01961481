/*
 * Shows the account cancellation notice fetched from the server and lets the user move on to the
 * cancellation step only after ticking the agreement box. The first initView call inflates and
 * caches the binding, wires the title bar and checkbox, and requests the notice text, which fills
 * tvContent when it arrives. The checkbox state sets Next's color and decides whether Next opens
 * CancellationOperationFragment or shakes the bottom view.
 */
package com.cyviro.smart_message.main_table.mine.cancellation

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentAccountCancellationInfoBinding
import com.cyviro.smart_message.server_interface.CancellationInterface
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.ProgressSubscriber

import util.StringUtils

class AccountCancellationInfoFragment : BaseFragment() {
    var binding: FragmentAccountCancellationInfoBinding? = null

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        // The binding outlives view recreation, so setup and the network request run only on the
        // first inflate and later calls return the already filled layout.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_account_cancellation_info, container, false)
            setDataView()
            getData()
        }
        return binding as FragmentAccountCancellationInfoBinding
    }

    override fun initData() {

    }

    private fun setDataView() {
        binding?.run {
            tvRight.text = "下一步"
            tvTitleName.text = "注销账号"
            // Next starts in the grey that the checkbox listener uses for the unchecked state.
            tvRight.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E))
            rlTvRight.visibility = View.VISIBLE
            // "Next" only proceeds once the agreement box is checked; otherwise the bottom view shakes
            rlTvRight.setOnClickListener {
                if (binding!!.cbAgree.isChecked) {
                    switchFragment(CancellationOperationFragment(), true)
                } else {
                    setBottomShake()
                }
            }
            // This listener only recolors Next; the click handler reads isChecked again itself.
            cbAgree.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding!!.tvRight.setTextColor(ContextCompat.getColor(context, R.color.color_3E7EFF))
                } else {
                    binding!!.tvRight.setTextColor(ContextCompat.getColor(context, R.color.color_8F959E))
                }
            }
            layoutBtnBack.setOnClickListener { onBackPressed() }
        }
    }


    private fun setBottomShake() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.shake)
        binding!!.llBottomView.startAnimation(animation)
    }

    private fun getData() {
        RetrofitHandler.getService(
                CancellationInterface::class.java
        ).getCancellationContent().subscribe(object : ProgressSubscriber<JsonObjectResult<String>>(context, true) {
            override fun onSuccess(t: JsonObjectResult<String>?) {
                super.onSuccess(t)
                // Empty data leaves tvContent as laid out, and a null result throws on t!!.
                if (!StringUtils.isEmpty(t!!.data)) {
                    binding!!.tvContent.text = t.data
                }
            }

            override fun onFail(e: Throwable?) {
                // On failure this only hands off to the base subscriber, so tvContent stays as
                // laid out.
                super.onFail(e)
            }
        })

    }
}

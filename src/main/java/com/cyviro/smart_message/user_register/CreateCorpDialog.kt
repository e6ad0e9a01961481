/*
 * A near full-screen dialog collects a corporation's name, number and description. The init block
 * inflates the layout and sizes the window, then binds views before wiring events. Taps on next
 * and on the phone label go to the CreateCorpListener held in o, and nothing happens while it is
 * unset. The close icon dismisses the dialog.
 */
package com.cyviro.smart_message.user_register

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.cyviro.smart_message.R
import com.zg.android_utils.util_common.PermissionUtil

import util.WindowUtils
import util.toast.ToastUtil

class CreateCorpDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    private var tvNext: TextView? = null
    private var ivClose: ImageView? = null
    private var tvPhone: TextView? = null
    /**
     * Receives the form values and phone requests; it is public and can also be set through
     * setCreateCorpListener.
     */
    var o: CreateCorpListener? = null
    private var etName: EditText? = null
    private var etDesc: EditText? = null
    private var etNum: EditText? = null
    private var tvNum: TextView? = null
    private var rlDesc: RelativeLayout? = null

    /**
     * Looks up every widget from the inflated root; an id missing from dialog_create_corp would
     * leave its field null.
     */
    private fun initView(linear: LinearLayout) {
        etName = linear.findViewById(R.id.et_corp_name)
        etDesc = linear.findViewById(R.id.et_desc)
        etNum = linear.findViewById(R.id.et_corp_num)
        tvNext = linear.findViewById(R.id.tv_next)
        ivClose = linear.findViewById(R.id.iv_close)
        tvPhone = linear.findViewById(R.id.tv_phone)
        tvNum = linear.findViewById(R.id.tv_num)
        rlDesc = linear.findViewById(R.id.rl_desc)
    }

    private fun initEvent() {
        // Swaps the description box background between a focused drawable and an unfocused
        // drawable.
        rlDesc!!.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                rlDesc!!.setBackgroundResource(R.drawable.shape_solid_3e7eff_trans95_slide_3e7eff_radius_4dp)
            } else {
                rlDesc!!.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp)
            }
        }
        ivClose!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@CreateCorpDialog.dismiss()
            }
        })
        tvNext!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Copied to a local so the null check and the call see the same listener.
                val listener = o
                if (listener != null) {
                    listener.createCorp((if ((etName!!.text.toString() == null)) "" else etName!!.text.toString()), (if ((etNum!!.text.toString() == null)) "" else etNum!!.text.toString()), (if ((etDesc!!.text.toString() == null)) "" else etDesc!!.text.toString()))
                }
            }
        })
        tvPhone!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val listener = o
                if (listener != null) {
                    listener.playPhone()
                }
            }
        })
        etDesc!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The counter counts trimmed characters, so "ab " shows (2/200); leading and
                // trailing spaces are not counted.
                tvNum!!.text = "(" + s!!.toString().trim().length + "/200)"
            }
        })
    }

    private fun applyPhonePer() {
        if (PermissionUtil.hasPermission(this.context, Manifest.permission.CALL_PHONE)) {
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"))
            this.context.startActivity(intent)
        } else {
            ToastUtil.showToast("暂无打电话权限，请开启")
        }
    }

    fun setCreateCorpListener(o: CreateCorpListener) {
        this.o = o
    }

    //绑定监听器
    interface CreateCorpListener {
        /**
         * The name, number and description arrive as raw field text, so any of them can be an
         * empty string.
         */
        fun createCorp(name: String, numInt: String, desc: String)
        fun playPhone()
    }

    init {
        val linear = LayoutInflater.from(context).inflate(R.layout.dialog_create_corp, null) as LinearLayout
        setContentView(linear)
        val dialogWindow = window
        //设置弹出动画
        dialogWindow!!.setWindowAnimations(R.style.dialog_animatoion_style)
        //设置对话框大小
        val lp = dialogWindow.attributes
        lp.width = WindowUtils.getScreenWidth()
        // Height is the screen height minus 20, e.g. 1920 gives 1900; the width spans the full
        // screen.
        lp.height = WindowUtils.getScreenHeight() - 20
        // A dimAmount of 0.2 dims what lies behind the dialog lightly, where 0 is no dimming and 1
        // is fully black.
        lp.dimAmount = 0.2f
        dialogWindow.attributes = lp
        // initView must run before initEvent, since initEvent force-unwraps the fields that
        // initView fills.
        initView(linear)
        initEvent()
    }
}

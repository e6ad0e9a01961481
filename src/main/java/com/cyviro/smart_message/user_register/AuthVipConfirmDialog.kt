/*
 * Shows a confirmation dialog for VIP authentication. The constructor inflates the layout, sizes
 * the window and wires the buttons. setDialogView then fills in the name, work status, company, ID
 * code and a certificate image loaded with Glide. Tapping the image opens ImagePreviewActivity on
 * the URL saved by setDialogView, close dismisses the dialog, and submit calls the
 * OnSubmitListener without dismissing it.
 */
package com.cyviro.smart_message.user_register

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cyviro.smart_message.R
import com.zg.android_utils.preview.ImagePreviewActivity
import util.StringUtils
import util.WindowUtils

class AuthVipConfirmDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    private var tvRealName: TextView? = null
    private var tvWorker: TextView? = null
    private var tvCorpName: TextView? = null
    private var ivCertificates: ImageView? = null
    private var tvClose: TextView? = null
    private var tvSubmit: TextView? = null
    private var tvIdCode: TextView? = null
    private var imageUrl:String?=null
    init {
        val inflater = LayoutInflater.from(context)

        val layout = inflater.inflate(R.layout.dialog_auth_vip_confirm, null) as LinearLayout
        setContentView(layout)

        //设置dialog的宽高
        val window = window
        window!!.setWindowAnimations(R.style.dialog_animatoion_style)
        val layoutParams = window.attributes
        // Width is the screen width minus 60 raw pixels, so a 1080 px screen gives 1020 px; height
        // wraps the content.
        val width = WindowUtils.getScreenWidth() - 60
        layoutParams.width = width
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams

        initView(layout)

        initEvent()
    }

    private fun initView(linear: LinearLayout) {
        tvRealName = linear.findViewById(R.id.tv_real_name)
        tvWorker = linear.findViewById(R.id.tv_worker)
        tvCorpName = linear.findViewById(R.id.tv_corp_name)
        ivCertificates = linear.findViewById(R.id.iv_certificates)
        tvClose = linear.findViewById(R.id.tv_close)
        tvSubmit = linear.findViewById(R.id.tv_dialog_submit)
        tvIdCode = linear.findViewById(R.id.tv_id_code)
    }

    /**
     * Works only after construction, since the views are looked up in init; an empty IdCode is
     * shown as blank text.
     */
    fun setDialogView(realName: String?, workStatus: String?, corpName: String?, url: String?, IdCode: String?) {
        tvRealName!!.text = realName
        tvWorker!!.text = workStatus
        tvCorpName!!.text = corpName
        // Stored so the image click previews the same URL; before this call the preview receives
        // null.
        imageUrl = url
        Glide.with(context).load(url).into(ivCertificates!!)
        if (StringUtils.isEmpty(IdCode)) tvIdCode!!.text = "" else tvIdCode!!.text = IdCode
    }

    private fun initEvent() {
        tvClose!!.setOnClickListener {
            dismiss()
        }

        ivCertificates!!.setOnClickListener {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putExtra(ImagePreviewActivity.IMAGE_REMOTE_PATH, imageUrl)
            intent.putExtra(ImagePreviewActivity.IMAGE_NAME, "IDPhoto")
            intent.putExtra(ImagePreviewActivity.IMAGE_PATH_NEED_TOKEN, false)
            context.startActivity(intent)
        }

        // Submit does not dismiss, so closing is left to the listener; with no listener set the
        // tap does nothing.
        tvSubmit!!.setOnClickListener {
            o?.onSubmit()
        }
    }

    interface OnSubmitListener {
        fun onSubmit()
    }

    fun setOnSubmitListener(o: OnSubmitListener) {
        this.o = o
    }

     /**
      * Declared after the init block, so its null initializer runs after initEvent; the submit
      * handler reads o only when clicked, so it sees the value set later.
      */
     var o: OnSubmitListener? = null


}

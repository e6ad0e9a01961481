/*
 * Shows a font size screen where the user picks a text size on a slider, previews it on three
 * sample texts beside their avatar, and saves it. initView(inflater, container) creates the
 * binding that every other method reads. initData then sets up the title bar, loads the avatar,
 * reads the stored size, sets the slider's grade and applies the size to the previews. Moving the
 * slider only updates the textSize field and the previews. Only the title bar's finish button
 * writes textSize back to PrefManager, so leaving with the back button keeps the stored size.
 */
package com.cyviro.smart_message.main_table.mine

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cache.PrefManager
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.StringSignature
import com.cyviro.smart_message.App
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentFontSettingsBinding
import com.im.widge.TribeAvatarUtil
import com.zg.android_utils.util_common.ImageUtils
import greendao.util.DataCenter
import java.io.File
import util.StringUtils

/**
 * 设置字体大小
 */
class KtFontResizeFragment : BaseFragment() {

    /**
     * Size in sp currently shown in the previews, and the value the finish button saves.
     */
    private var textSize: Float = 0.toFloat()

    /**
     * Assigned in initView(inflater, container); later methods dereference it with !!, so they
     * must run after inflation.
     */
    private var mBinding: FragmentFontSettingsBinding? = null

    public override fun initView(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_font_settings, container, false)
        return mBinding as FragmentFontSettingsBinding
    }

    override fun initData() {
        initView()
        getUserAvatar()
        textSize = PrefManager.getFloatTextSize()
        // Maps the stored size to a slider grade: 0 (nothing saved) or 16 gives grade 1, 18 gives
        // grade 2, and any other value, such as 20, gives grade 3.
        if (textSize == 0f || textSize == 16f) {
            mBinding!!.fvSet.setSliderGrade(1)
        } else if (textSize == 18f) {
            mBinding!!.fvSet.setSliderGrade(2)
        } else {
            mBinding!!.fvSet.setSliderGrade(3)
        }
        // Replacing 0 with 16 happens after the grade is chosen, so the previews get a readable
        // default instead of 0 sp.
        if (textSize == 0f) {
            textSize = 16f
        }
        mBinding!!.tvOneContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        mBinding!!.tvTwoContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        mBinding!!.tvThreeContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        // The lambda parameter shadows the field, so the qualified this is needed to keep the
        // chosen size for saving.
        mBinding!!.fvSet.setOnFontChangeListener { textSize ->
            this@KtFontResizeFragment.textSize = textSize
            mBinding!!.tvOneContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            mBinding!!.tvTwoContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            mBinding!!.tvThreeContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }
    }

    fun initView() {
        if (mBinding != null) {
            val layout_title = mBinding!!.layoutTitle
            layout_title.tvTitleName.text = "设置字体大小"
            layout_title.tvTitleName.textSize = 18f
            layout_title.layoutBtnBack.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onBackPressed()
                }
            })
            layout_title.tvRight.text = App.getContext().getResources().getString(R.string.finish)
            layout_title.tvRight.setTextColor(App.getContext().getResources().getColor(R.color.color_4498f0))
            layout_title.rlTvRight.visibility = View.VISIBLE
            layout_title.rlTvRight.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // This is the only place the chosen size is persisted.
                    PrefManager.saveFloatTextSize(textSize)
                    parentActivity.finish()
                }
            })
        }
    }

    /**
     * 获取用户头像
     */
    fun getUserAvatar() {
        // Picks the avatar source in order: a local file under external storage, then the
        // profile's avatar URL, then a string built from the id. Each load falls back to an image
        // generated from the id and nickname if it fails.
        val userMessage = PrefManager.getUserMessage()
        val id = userMessage.id
        val avatar = Environment.getExternalStorageDirectory().toString() + "/ZhiXin/source/" + "avatar/" + id + "/user_" + id
        val file = File(avatar)
        if (file.exists()) {
            val userAvatarUpDataIndex = DataCenter.instance().getUserAvatarUpDataIndex(id)
            // The StringSignature from the stored update index becomes part of Glide's cache key,
            // so the same file path reloads whenever that index changes.
            Glide.with(App.getContext()).load(file).signature(StringSignature(userAvatarUpDataIndex)).error(BitmapDrawable(resources, ImageUtils.createNameImage(id, userMessage.nickName, 12))).into(mBinding!!.ivOneHead)
        } else {
            if (!StringUtils.isEmpty(userMessage.avatar)) {
                Glide.with(context).load(userMessage.avatar).error(BitmapDrawable(resources, ImageUtils.createNameImage(id, userMessage.nickName, 12))).into(mBinding!!.ivOneHead)
                TribeAvatarUtil.getInstance().loadUserAvatar(id, userMessage.avatar)
            } else {
                Glide.with(context).load("zhixin_" + id).error(BitmapDrawable(resources, ImageUtils.createNameImage(id, userMessage.nickName, 12))).into(mBinding!!.ivOneHead)
            }
        }
    }

}

/*
 * Shows one image from a URL passed in the fragment arguments. Glide downloads it to a local file
 * while a progress listener keyed by that URL updates a percent label, and the file is then shown
 * in a tiled, zoomable view. initView runs the setup in order: initImageView reads the arguments
 * and starts the load, initEvent wires the save button, and a navigation bar callback sets the
 * bottom bar's margins. imageFile is set only when the download succeeds, and the save click reads
 * it to copy the image into a fixed folder on external storage. Tapping either image view finishes
 * the host activity.
 */
package com.cyviro.smart_message.main_table.actioncenter.preview

import android.content.res.Configuration
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentActionImagePreviewBinding
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_net.glide.ProgressInterceptor
import com.zg.android_net.glide.ProgressListener
import com.zg.android_utils.anim_close_viewpager.DragCloseHelper
import com.zg.android_utils.subsampling_scale_image_view.ImageSource

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

import rx.functions.Action1

import util.BaseUtil
import util.SDCardUtils
import util.StringUtils
import util.ThreadUtil
import util.WindowUtils
import util.system_bar.OnNavigationStateListener
import util.system_bar.SystemTitleBar
import util.toast.ToastUtil

class ImagePreviewFragment : BaseFragment() {

    /**
     * Inflated only once, so a second initView call reuses the same binding and views.
     */
    var binding: FragmentActionImagePreviewBinding? = null

    var imageUrl: String? = ""

    var actionId: String? = ""
    private var dragCloseHelper: DragCloseHelper? = null
    /**
     * The file Glide downloaded. It stays null until onResourceReady, and the save click checks it
     * before copying.
     */
    private var imageFile: File? = null

    /**
     * Written by the navigation bar callback in initView and read by setBottomMargin.
     */
    private var navigationBarHeight = 0
    private var statusBarHeight = 0
    private var orientation = 0

    protected override fun initData() {

    }
    override fun initView(inflater: LayoutInflater?,
                          container: ViewGroup?): ViewDataBinding {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater!!,
                    R.layout.fragment_action_image_preview, container, false)
        }
        initImageView()
        setDataView()
        initEvent()
        // The margins are set only inside this callback, after orientation is read again, because
        // the bar's height goes to a different margin in each orientation.
        SystemTitleBar.isNavigationBarExist(activity,  object : OnNavigationStateListener {
            override fun onNavigationState(existBar: Boolean, bottomBarHeight: Int) {
                navigationBarHeight = bottomBarHeight
                getConfiguration()
                setBottomMargin()
            }
        })
        return binding as ViewDataBinding
    }

    private fun getConfiguration() {
        orientation = resources.configuration.orientation
    }


    /**
     * Example with a bar height of 120px: portrait gives bottomMargin 120 + dp2px(5) and
     * rightMargin 0, while landscape gives bottomMargin dp2px(5) and rightMargin 120.
     */
    private fun setBottomMargin() {
        var params = binding!!.layoutBottom.layoutParams as FrameLayout.LayoutParams
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.bottomMargin = WindowUtils.dp2px(5)
            params.rightMargin = navigationBarHeight
        } else {
            params.bottomMargin = navigationBarHeight + WindowUtils.dp2px(5)
            params.rightMargin = 0
        }
        binding!!.layoutBottom.layoutParams = params
    }

    override fun onStart() {
        super.onStart()
    }

    private fun setDataView() {

    }

    private fun initImageView() {
        var bean = arguments
        // The arguments come from newInstance, and a missing bundle throws here. A missing action
        // id becomes "", so it adds nothing to the saved file name.
        imageUrl = bean!!.getString(ImagePreviewFragment.URL_KEY)
        actionId = bean.getString(ImagePreviewFragment.ACTION_ID_KEY) ?: ""
        binding!!.rcPhotoView.setMinimumTileDpi(240)

        //滚动图片关闭
        binding!!.rcPhotoView.setDragCloseHelper(dragCloseHelper)
        binding!!.rcGifImg.setFreezesAnimation(true)

        binding!!.rcPhotoView.setOnClickListener {
            activity!!.finish()
        }

        binding!!.rcGifImg.setOnClickListener {
            activity!!.finish()
        }

        // If the bundle has no URL, imageUrl is null and this line throws.
        loadImage(binding!!.rcPhotoView, imageUrl!!)
    }


    private fun loadImage(view: View, path: String) {
        // An empty path returns before any listener or request is made, so the progress bar never
        // appears.
        if (StringUtils.isEmpty(path)) {
            return
        }
        // The listener is keyed by the path and removed in both the failure and the success
        // callbacks. Progress is posted to the main thread before any view is touched.
        ProgressInterceptor.addListener(path, object : ProgressListener {
            override fun onProgress(imageUrl: String?, percent: Int) {

                ThreadUtil.executeMainThread(Runnable {
                    binding!!.loadProgressBar.visibility = View.VISIBLE
                    binding!!.tvPercent.text = "$percent%"
                })
            }
        })
        // downloadOnly gives a File rather than a decoded image. The save step copies that file,
        // and the tiled view loads it by its path.
        Glide.with(BaseUtil.getContext()).load(path).downloadOnly(object : SimpleTarget<File>() {

            // The download icon is hidden so there is nothing to save. A toast shows only when the
            // exception carries a message.
            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                super.onLoadFailed(e, errorDrawable)
                binding!!.loadProgressBar.visibility = View.GONE
                binding!!.ivDownload.visibility = View.GONE
                ProgressInterceptor.removeListener(path)
                if (e != null && e.message != null) {
                    ToastUtil.showToast(e.message)
                }
            }

            override fun onResourceReady(resource: File?, glideAnimation: GlideAnimation<in File?>?) {
                binding!!.loadProgressBar.visibility = View.GONE
                ProgressInterceptor.removeListener(path)
                imageFile = resource
                binding!!.ivDownload.visibility = View.VISIBLE
                binding!!.rcPhotoView.setImage(ImageSource.uri(resource.toString()))
            }
        })
    }

    private fun initEvent() {
        //保存图片事件
        RxView.clicks(binding!!.ivDownload).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Action1<Void?> {
            override fun call(v: Void?) {
                // The action id is put in front of the name taken from the URL, so the same image
                // saved under different action ids gets different files.
                val targetFileName = actionId+ StringUtils.getFileNameByPath(imageUrl, true)
                val zhixinImageFile = getZhiXinImageFilePath(targetFileName)
                // An existing file at the target path means the image was already saved, so only
                // its location is shown and nothing is copied.
                if (StringUtils.isEmpty(zhixinImageFile)) {
                    if (imageFile != null && imageFile!!.exists()) {
                        copyFile(imageFile!!, true, targetFileName)
                    } else {
                        ToastUtil.showToast("图片下载失败...")
                    }
                } else {
                    ToastUtil.showToast("图片已保存至:内部存储/ZhiXin/Download/智信相册/$targetFileName")
                }
            }
        })
    }

    /**
     * Creates the folder if needed and streams the file in 1024-byte chunks. On any exception a
     * partly written file is deleted and a failure toast is shown, but newFile is still returned.
     */
    private fun copyFile(oldPath: File, showToast: Boolean,
                         targetFileName: String): File {
        val dir = File(Environment.getExternalStorageDirectory().toString() + "/ZhiXin/Download/智信相册/")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val newFile = File(dir, targetFileName)
        try {
            FileInputStream(oldPath).use { `is` ->
                FileOutputStream(newFile).use { fos ->
                    val buffer = ByteArray(1024)
                    var byteread = -1
                    while (`is`.read(buffer).also { byteread = it } != -1) {
                        fos.write(buffer, 0, byteread)
                    }
                }
            }
            // 保存图片,提示,发广播告诉相册更新插入新图片
            if (showToast) {
                ToastUtil.showToast("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/$targetFileName")
                // The media broadcast is sent only when showToast is true, together with the
                // success toast.
                SDCardUtils.sendImageOrVideoBroadCastToSystem(context, newFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (newFile.exists()) {
                newFile.delete()
            }
            ToastUtil.showToast("图片保存失败...")
        }
        return newFile
    }

    /**
     * Returns the full path only when that file already exists. An empty name or a missing file
     * gives null.
     */
    private fun getZhiXinImageFilePath(targetFileName: String): String? {
        if (StringUtils.isEmpty(targetFileName)) {
            return null
        }
        val file = File(Environment.getExternalStorageDirectory().toString() + "/ZhiXin/Download/智信相册/" + targetFileName)
        return if (file.exists()) {
            val path = file.getPath()
            path
        } else null
    }


    companion object {

        /**
         * The same keys are written by newInstance and read back by initImageView.
         */
        private var URL_KEY:String = "url"
        private var ACTION_ID_KEY:String = "action_id"

        fun getACTION_ID_KEY(): String {
            return ACTION_ID_KEY
        }

        fun getURL_KEY(): String {
            return URL_KEY
        }
        /**
         * 创建实例
         */
        fun newInstance(preViewData: PreViewBean): ImagePreviewFragment {
            // The URL and action id are put into the arguments, which initImageView reads back
            // when the view is built.
            val imageDetailFragment = ImagePreviewFragment()
            val bundle = Bundle()
            bundle.putString(URL_KEY, preViewData.url)
            bundle.putString(ACTION_ID_KEY,preViewData.actionId)
            imageDetailFragment.setArguments(bundle)
            return imageDetailFragment
        }
    }
}

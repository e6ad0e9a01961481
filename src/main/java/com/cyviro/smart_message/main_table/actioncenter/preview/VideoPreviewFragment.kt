/*
 * Shows one video preview. It reads a URL and an action id from its arguments and builds two file
 * names from them. It then plays the first source it finds: a saved download copy, a preview cache
 * copy, or the remote URL. The player is configured from initView through initVideoView, so the
 * arguments must already be set, as newInstance does. Playback follows the user-visible hint and
 * pauses in onPause, while onDestroyView releases the player and the orientation listener. The
 * download button copies the cached file into the public download folder rather than fetching it
 * again.
 */
package com.cyviro.smart_message.main_table.actioncenter.preview

import android.content.pm.ActivityInfo
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentActionVideoPreviewBinding
import com.zg.android_utils.video_player.GSYVideoManager
import com.zg.android_utils.video_player.utils.OrientationUtils
import com.zg.proxy_cache_server.BaseStorageUtils
import com.zg.proxy_cache_server.CacheListener

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

import util.SDCardUtils
import util.StringUtils
import util.toast.ToastUtil

class VideoPreviewFragment : BaseFragment() {
    /**
     * Created once and kept; the later callbacks use !! and so expect initView to have run first.
     */
    private var binding: FragmentActionVideoPreviewBinding? = null
    private var onBacking = false
    private var orientationUtils: OrientationUtils? = null
    var videoUrl = ""
    var actionId = ""
    private var fileNameHasEnd = ""
    private var fileNameNoEnd = ""

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        // initVideoView still runs on every call, so the player is configured again even when the
        // binding is reused.
        if (binding == null)
            binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_action_video_preview, container, false)

        initVideoView()

        return binding as FragmentActionVideoPreviewBinding
    }

    override fun onStart() {
        super.onStart()
    }

    override fun initData() {}

    /**
     * Picks the source in a fixed order: the download folder under the name with the true flag,
     * then the cache under the name with the false flag, then videoUrl. Each file lookup is done
     * twice, once to test and once to return. If the arguments gave no URL, the result can be an
     * empty string.
     */
    private fun getPlayingUrl(fileNameHasEnd: String, fileNameNoEnd: String): String? {

        return if (!StringUtils.isEmpty(getZhiXinVideoFilePath(fileNameHasEnd)))
            getZhiXinVideoFilePath(fileNameHasEnd).toString()
        else if
                (!StringUtils.isEmpty(getPreViewVideoFilePath(fileNameNoEnd)))
            getPreViewVideoFilePath(fileNameNoEnd)
        else videoUrl
    }

    private fun initVideoView() {
        // Throws if the fragment was built without arguments; a missing key gives an empty string.
        videoUrl = arguments!!.getString(URL_KEY,"")
        actionId = arguments!!.getString(ACTION_ID_KEY,"")
        // Both names start with actionId, so two actions whose URLs share a file name get separate
        // local files.
        fileNameHasEnd = actionId+StringUtils.getFileNameByPath(videoUrl,true)
        fileNameNoEnd = actionId+ StringUtils.getFileNameByPath(videoUrl,false)

        //播放地址
        binding!!.videoPlayer.setUp(
            getPlayingUrl(fileNameHasEnd,fileNameNoEnd),
            true,
            File(BaseStorageUtils.getPreviewCacheDirectory().path),
            fileNameNoEnd,
            object : CacheListener {
                override fun onCacheAvailable(cacheFile: File?, url: String?, percentsAvailable: Int) {
                }
            }
        )
        binding!!.videoPlayer.setNeedLockFull(true)
        binding!!.videoPlayer.backButton.visibility = View.GONE
        binding!!.videoPlayer.titleTextView.visibility = View.GONE

        //设置旋转
        orientationUtils = OrientationUtils(activity, binding!!.videoPlayer)

        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        binding!!.videoPlayer.fullscreenButton.setOnClickListener {
            orientationUtils!!.resolveByClick()
        }

        //是否可以滑动调整
        binding!!.videoPlayer.setIsTouchWiget(true)

        //设置返回按键功能
        binding!!.videoPlayer.backButton.setOnClickListener { activity!!.finish() }
        binding!!.videoPlayer.closeButton.setOnClickListener { activity!!.finish() }
        // The player was set up with the preview cache directory and fileNameNoEnd, which is why
        // this handler looks for the cached copy under that name.
        binding!!.videoPlayer.downLoadButton.setOnClickListener {
            // 下载目录中还没有这个文件时，从缓存中复制一份过去
            if (StringUtils.isEmpty(getZhiXinVideoFilePath(fileNameHasEnd))) {
                val file = File(BaseStorageUtils.getPreviewCacheDirectory(),fileNameNoEnd)
                if (file.exists()) // 有缓存
                    copyFile(file,fileNameHasEnd)
                else  // 没有缓存
                    ToastUtil.showToast("文件下载中")
            }else {
                // A download copy already exists, so only the saved path is reported and no copy
                // is made.
                ToastUtil.showToast("视频已保存至:内部存储/ZhiXin/Download/智信视频/$fileNameHasEnd")
            }
        }

        // Only the page the user can see starts on creation; other pages start later from
        // setUserVisibleHint.
        if (userVisibleHint)
            binding!!.videoPlayer.startPlayLogic()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before the view exists; in that case nothing happens here and
        // initVideoView handles the start.
        if (binding != null) {
            if (isVisibleToUser) {
                // On becoming visible, playback restarts unless currentState is 5. On becoming
                // hidden, the player is paused only if it is in a playing state.
                if (binding!!.videoPlayer != null && binding!!.videoPlayer.currentState != 5) {
                    binding!!.videoPlayer.startPlayLogic()
                }
            } else {
                if (binding!!.videoPlayer != null && binding!!.videoPlayer.isInPlayingState)
                    binding!!.videoPlayer.onVideoPause()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (orientationUtils != null)
            orientationUtils!!.releaseListener()

        if (binding!!.videoPlayer != null) {
            binding!!.videoPlayer.clearFocus()
            binding!!.videoPlayer.release()
            binding!!.videoPlayer.removeAllViews()
        }
    }

    override fun onPause() {
        super.onPause()
        if (binding!!.videoPlayer != null) {
            if (binding!!.videoPlayer.isInPlayingState)
                binding!!.videoPlayer.onVideoPause()
        }
    }

    /**
     * While the screen is landscape, back clicks the fullscreen button and consumes the event.
     * Only a later back press releases playback and leaves.
     */
    override fun onBackPressed() {
        if (orientationUtils != null) {
            if (orientationUtils!!.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                binding!!.videoPlayer.fullscreenButton.performClick()
                return
            }
        }

        // The callback is cleared before releaseAllVideos runs, so the release does not report
        // back to this player's callback.
        binding!!.videoPlayer.setVideoAllCallBack(null)

        GSYVideoManager.releaseAllVideos()
        onBacking = true
        super.onBackPressed()
    }

    // 获取智信下载目录的视频文件
    private fun getZhiXinVideoFilePath(name: String): String? {
        // An empty name returns null without touching storage.
        if (StringUtils.isEmpty(name)) return null
        val file = File(
                Environment.getExternalStorageDirectory().toString() + "/ZhiXin/Download/智信视频/" + name
        )
        return if (file != null && file.exists()) {
            file.path
        } else null
    }

    // 获取预览缓存目录中的视频文件， 如果存在的话
    private fun getPreViewVideoFilePath(name: String): String? {
        // Same lookup as getZhiXinVideoFilePath, but in the preview cache directory.
        if (StringUtils.isEmpty(name)) return null
        val file = File(
            BaseStorageUtils.getPreviewCacheDirectory().toString(), name
        )
        return if (file != null && file.exists()) {
            file.path
        } else null
    }

    /**
     * This writes over any file with the same name in the download folder. If anything throws, the
     * partial copy is deleted, a failure toast is shown and the media library is not updated.
     */
    private fun copyFile(oldPath: File,fileName: String) {
        // Creates the target directory tree if it is missing.
        val dir = File(Environment.getExternalStorageDirectory().toString() + "/ZhiXin/Download/智信视频/")
        if (!dir.exists())
            dir.mkdirs()

        val newFile = File(dir.absolutePath + File.separator + fileName)
        try {
            FileInputStream(oldPath).use { inStream: InputStream ->
                FileOutputStream(newFile).use { fs ->
                    val buffer = ByteArray(1024*4)
                    var byteread = 0
                    // Copies in 4 KB chunks until read returns -1. Only byteread bytes are written
                    // each time, so a 10,000-byte file goes out as 4096, 4096 and 1808 bytes.
                    while (inStream.read(buffer).also { byteread = it } != -1) {
                        fs.write(buffer, 0, byteread)
                    }
                }
            }

            // 更新媒体库
            SDCardUtils.sendImageOrVideoBroadCastToSystem(context,newFile)
            // Reached only after both streams have closed, so the media scan and the toast see a
            // complete file.
            ToastUtil.showToast("视频已保存至:内部存储/ZhiXin/Download/智信视频/$fileName")

        } catch (e: Exception) {
            newFile.delete()
            ToastUtil.showToast("视频保存失败")
        }
    }

    companion object{
        /**
         * Keys shared by newInstance and initVideoView; changing one means updating both sides.
         */
        val URL_KEY: String = "url" // 视频播放链接
        val ACTION_ID_KEY: String = "action_id" // 此行动的唯一标记

        /**
         * Puts both values from previewData into the arguments bundle that initVideoView reads
         * later.
         */
        fun newInstance(previewData: PreViewBean): VideoPreviewFragment{
            val fragment = VideoPreviewFragment()
            val bundle = Bundle()
            bundle.putString(URL_KEY, previewData.url)
            bundle.putString(ACTION_ID_KEY, previewData.actionId)
            fragment.arguments = bundle
            return fragment
        }
    }

}

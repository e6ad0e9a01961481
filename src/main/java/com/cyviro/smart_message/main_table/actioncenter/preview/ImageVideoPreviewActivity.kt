/*
 * Shows a swipeable full-screen preview of image and video items passed in through the launching
 * Intent. onCreate inflates the data-bound layout, then initView reads the list and start index
 * from the extras named in the companion object and hands the list to the nested pager adapter.
 * The adapter builds a video or image fragment for each page from that item's flag. onResume shows
 * the status and navigation bars again each time the screen returns.
 */
package com.cyviro.smart_message.main_table.actioncenter.preview

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.databinding.DataBindingUtil
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseActivity
import com.cyviro.smart_message.databinding.ActivityImageVideoPreviewBinding
import com.zg.android_utils.video_player.utils.CommonUtil
import util.system_bar.SystemTitleBar

/**
 * desc   : 图片视频数据预览页
 */

class ImageVideoPreviewActivity : BaseActivity() {


    private var mAdapter: PreviewAdapter? = null
    private var binding: ActivityImageVideoPreviewBinding? = null



    companion object {
        val EXTRA_LIST = "listData"
        val EXTRA_POSITION = "position"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_video_preview)
        initView()
    }

    private fun initView() {

        CommonUtil.hideSupportActionBar(this, false, true)
        // The caller must put a list of PreViewBean under EXTRA_LIST, because a missing extra
        // fails this cast.
        var mPreviewDataPathList: MutableList<PreViewBean> = intent.getSerializableExtra(EXTRA_LIST) as MutableList<PreViewBean>
        var mCurrentPosition: Int = intent.getIntExtra(EXTRA_POSITION, 0)
        var mFragmentManager: FragmentManager = supportFragmentManager
        mAdapter = PreviewAdapter(mFragmentManager, mPreviewDataPathList)
        binding!!.vpPreview.adapter = mAdapter
        // This is set after the adapter so the pages exist, and a position of 2 opens on the third
        // item.
        binding!!.vpPreview.currentItem = mCurrentPosition
    }


    override fun onResume() {
        super.onResume()
        SystemTitleBar.showStatusBarAndNavigationBar(this)
    }



    class PreviewAdapter : FragmentStatePagerAdapter {
        private var mPreviewDataPathList: MutableList<PreViewBean> = ArrayList()

        constructor(fm: FragmentManager) : super(fm)

        constructor(fm: FragmentManager, dataList: List<PreViewBean>?) : this(fm) {
            // The elements are copied into the adapter's own list, so a null list leaves the pager
            // empty.
            dataList?.run { this@PreviewAdapter.mPreviewDataPathList.addAll(this) }
        }

        fun setDataList(mPreviewDataPathList: MutableList<PreViewBean>) {
            // This keeps the caller's list by reference, unlike the constructor, which copies it.
            this.mPreviewDataPathList = mPreviewDataPathList
        }

        override fun getItem(position: Int): Fragment {

            var context: PreViewBean = mPreviewDataPathList.get(position)
            // Each item's isVideo must be set, with true giving a video page and false an image
            // page.
            return if (context.isVideo!!) {
                VideoPreviewFragment.newInstance(context)
            } else if (!context.isVideo!!) {
                ImagePreviewFragment.newInstance(context)
            } else{
                Fragment()
            }
        }

        override fun getCount(): Int {
            return mPreviewDataPathList.size
        }
    }



}

/*
 * Hosts a two-page ViewPager of child fragments, with a tab strip of two icon and text pairs, a
 * search entry and a title bar above it. initView inflates the binding once and reads the
 * requested start page from the arguments. initDataView then applies padding, tab colors, the
 * adapter and the start page, and initEvent wires the clicks and the page listener. The tab
 * highlight is applied in three places: initial setup, tab clicks and onPageSelected. The search
 * entry forwards the current page index to the search activity.
 */
package com.cyviro.smart_message.main_table.directorygroup

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentDirectoryParentsBinding
import com.cyviro.smart_message.main_table.instant_message.message_search_view.SmartMessageSearchActivity
import com.gyf.immersionbar.ImmersionBar

import java.util.Collections

class DirectoryParentsFragment : BaseFragment() {
    var binding: FragmentDirectoryParentsBinding? = null
    /**
     * Collections.emptyList() cannot be added to, so initDataView replaces it with a fresh
     * ArrayList before filling it.
     */
    var viewList: MutableList<Fragment> = Collections.emptyList()
    var pageAdapter: ChildPageAdapter? = null
    /**
     * Index of the page to open; -1 means none was requested and is turned into 0 during setup.
     */
    var pagerPosition: Int? = 0

    companion object StaticParams {
        /**
         * Argument key callers use to pass the start page index; it is read with a default of -1.
         */
        val TO_ZUZHI_OR_WAIXIE: String = "pagerPosition"
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        // Setup and listener wiring run only while binding is null, so later calls return the
        // cached binding without adding the listeners again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater!!,
                R.layout.fragment_directory_parents,
                container,
                false
            )
            // Null arguments and a missing key both end up as -1: getInt returns the default, and
            // the elvis operator covers null arguments.
            pagerPosition = arguments?.getInt(TO_ZUZHI_OR_WAIXIE,-1) ?: -1
            initDataView()
            initEvent()
        }
        return binding as FragmentDirectoryParentsBinding
    }

    private fun initDataView(){
        binding?.let {
            // -1 means no page was requested: shown as a top-level page without a back button
            if(pagerPosition != null && pagerPosition == -1) {
                // Pushes the content below the status bar by that bar's height.
                binding!!.llRoot.setPadding(
                    0,
                    ImmersionBar.getStatusBarHeight(activity as Activity),
                    0,
                    0
                )

                binding!!.layoutAboutTile.layoutBtnBack.visibility = View.GONE
                // Normalising -1 to 0 makes the color branch below highlight the directory tab and
                // opens the first page.
                pagerPosition = 0
            }

            // Only 1 highlights the external tab in green; any other value, including 0,
            // highlights the directory tab in blue.
            if (pagerPosition ==1) {
                binding!!.ivDirectory.setImageResource(R.drawable.icon_directory_group_gray)
                binding!!.tvDirectory.setTextColor(ContextCompat.getColor(context!!,R.color.color_8F959E))
                binding!!.ivExternal.setImageResource(R.drawable.icon_green_external)
                binding!!.tvExternal.setTextColor(ContextCompat.getColor(context!!,R.color.color_36D18E))
            } else {
                binding!!.ivDirectory.setImageResource(R.drawable.icon_directory_group_blue)
                binding!!.tvDirectory.setTextColor(ContextCompat.getColor(context!!,R.color.color_397aff))
                binding!!.ivExternal.setImageResource(R.drawable.icon_gray_external)
                binding!!.tvExternal.setTextColor(ContextCompat.getColor(context!!,R.color.color_8F959E))
            }


            binding!!.layoutAboutTile.tvTitleName.text = "名录"
            binding!!.layoutAboutTile.layoutBtnSubHead.visibility = View.VISIBLE
            binding!!.layoutAboutTile.imgSubHead.setImageResource(R.drawable.icon_directory_desc)

            // The insertion order fixes the page indices: 0 is DirectoryGroupFragment and 1 is
            // DirectoryExternalFragment, matching the tab indices used in initEvent.
            viewList = arrayListOf()
            viewList.apply {
                add(DirectoryGroupFragment())
                add(DirectoryExternalFragment())
            }
            pageAdapter = ChildPageAdapter(childFragmentManager, viewList)
            binding!!.vpKinds.apply {
                adapter = pageAdapter
            }
            // The non-null assertion holds because pagerPosition was assigned from an elvis
            // expression in initView.
            binding!!.vpKinds.currentItem = pagerPosition!!
        }

    }

    private fun initEvent(){
        binding?.let {
            binding!!.layoutAboutTile.layoutBtnSubHead.setOnClickListener {
                // The sub-head button opens a description dialog styled with R.style.dialog.
                DirectoryDescDialog(context!!, R.style.dialog).show()
            }

            binding!!.layoutAboutTile.layoutBtnBack.setOnClickListener {
                onBackPressed()
            }

            binding!!.llDirectory.setOnClickListener {
                binding!!.ivDirectory.setImageResource(R.drawable.icon_directory_group_blue)
                binding!!.tvDirectory.setTextColor(ContextCompat.getColor(context!!,R.color.color_397aff))
                binding!!.ivExternal.setImageResource(R.drawable.icon_gray_external)
                binding!!.tvExternal.setTextColor(ContextCompat.getColor(context!!,R.color.color_8F959E))
                // When the page actually changes, onPageSelected fires as well and applies the
                // same colors again.
                binding!!.vpKinds.currentItem = 0
            }

            binding!!.llExternal.setOnClickListener {
                binding!!.ivDirectory.setImageResource(R.drawable.icon_directory_group_gray)
                binding!!.tvDirectory.setTextColor(ContextCompat.getColor(context!!,R.color.color_8F959E))
                binding!!.ivExternal.setImageResource(R.drawable.icon_green_external)
                binding!!.tvExternal.setTextColor(ContextCompat.getColor(context!!,R.color.color_36D18E))
                binding!!.vpKinds.currentItem = 1
            }

            binding!!.llQuery.setOnClickListener {
                val intent = Intent(activity,SmartMessageSearchActivity::class.java)
                // The search activity receives the current page index, 0 or 1, under this extra
                // key.
                intent.putExtra("SEARCH_ZUZHI_OR_WAILIAN",binding!!.vpKinds.currentItem)
                startActivity(intent)
            }

            binding!!.vpKinds.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Position 0 highlights the directory tab; every other position highlights the
                // external tab, which covers the two pages in viewList.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        binding!!.ivDirectory.setImageResource(R.drawable.icon_directory_group_blue)
                        binding!!.tvDirectory.setTextColor(ContextCompat.getColor(context!!,R.color.color_397aff))
                        binding!!.ivExternal.setImageResource(R.drawable.icon_gray_external)
                        binding!!.tvExternal.setTextColor(ContextCompat.getColor(context!!,R.color.color_8F959E))
                    } else {
                        binding!!.ivDirectory.setImageResource(R.drawable.icon_directory_group_gray)
                        binding!!.tvDirectory.setTextColor(ContextCompat.getColor(context!!,R.color.color_8F959E))
                        binding!!.ivExternal.setImageResource(R.drawable.icon_green_external)
                        binding!!.tvExternal.setTextColor(ContextCompat.getColor(context!!,R.color.color_36D18E))
                    }
                }
            })
        }

    }

    /**
     * Left empty; all setup happens in initView through initDataView and initEvent.
     */
    override fun initData() {

    }
}

/*
 * Shows the history of VIP applications fetched from JoinTeamInterface, grouped by month. initView
 * inflates and configures the view only once, then starts a refresh. The refresh listener calls
 * getData. On success, filterData flattens the monthly groups into title rows followed by record
 * rows for RecordHistoryAdapter, and switches between the list and the empty view. Load-more is
 * disabled, so each refresh reloads the whole list.
 */
package com.cyviro.smart_message.user_register

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentRecordHistoryBinding
import com.cyviro.smart_message.server_interface.JoinTeamInterface
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber

/**
 * vip申请历史记录
 */
class VipRecordHistoryFragment : BaseFragment() {
    var binding: FragmentRecordHistoryBinding? = null
    var mAdapter: RecordHistoryAdapter? = null
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        // The binding is cached, so when the view is recreated it is reused and the setup and
        // first refresh do not run again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_record_history, container, false)
            initDataView()
            initEvent()
            // This starts the first load through the loading listener that initEvent registered
            // just before.
            binding!!.rvList.refresh()
        }
        return binding as FragmentRecordHistoryBinding
    }

    private fun initDataView() {
        binding?.run {
            layoutAboutTile.tvTitleName.text = "申请记录"
            mAdapter = RecordHistoryAdapter(context)
            var layoutManager = LinearLayoutManager(context)
            rvList.layoutManager = layoutManager
            rvList.adapter = mAdapter
            rvList.setLoadingMoreEnabled(false)
        }
    }

    private fun initEvent() {
        binding?.run {
            layoutAboutTile.layoutBtnBack.setOnClickListener { onBackPressed() }
            layoutAboutTile.tvSubHeadButton.setOnClickListener { }
            rvList.setLoadingListener(object : XRecyclerView.LoadingListener {
                override fun onLoadMore() {
                }

                override fun onRefresh() {
                    getData()
                }

            })
        }
    }

    private fun getData() {
        var service = RetrofitHandler.getService(JoinTeamInterface::class.java)
        service.recordHistoryList().subscribe(object : DefaultSubscriber<JsonObjectResult<List<RecordHistoryResponse>>?>() {
            override fun onSuccess(result: JsonObjectResult<List<RecordHistoryResponse>>?) {
                super.onSuccess(result)
                // refreshComplete is called on both success and failure, so the refresh indicator
                // always stops.
                binding!!.rvList.refreshComplete()
                // A null result or null data makes filterData throw through its !! operator.
                filterData(result!!.data)
            }

            override fun onFail(e: Throwable?) {
                super.onFail(e)
                binding!!.rvList.refreshComplete()
            }
        })
    }

    fun filterData(dataList: List<RecordHistoryResponse>?) {
        val tempDataList = dataList
        //合并数据
        var list = arrayListOf<RecordHistoryResponse.RecordHistoryBean>()
        // Each month adds one title bean followed by that month's items. For example, months with
        // 3 and 2 records give 7 rows.
        for (type in tempDataList!!) {
            var bean = RecordHistoryResponse.RecordHistoryBean().apply {
                month = type.month
                isTitle = true
            }
            list.add(bean)
            list.addAll(type.list)
        }
        // Every group adds a title row, so the list is empty only when the server returns no
        // groups at all.
        if (list.size == 0) {
            binding!!.llNo.visibility = View.VISIBLE
            binding!!.rvList.visibility = View.GONE
        } else {
            binding!!.llNo.visibility = View.GONE
            binding!!.rvList.visibility = View.VISIBLE
        }
        mAdapter!!.setList(list)
    }

    override fun initData() {
    }
}

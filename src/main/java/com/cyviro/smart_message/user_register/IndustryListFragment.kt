/*
 * Lets the user pick one industry from a paged server list and hands the choice back through
 * OnSelectEntityListener. initView builds the view once, wires the title bar, the adapter and the
 * loading listener, then starts a refresh. Refresh and load-more both go through getData, which
 * requests a page and either replaces or extends the adapter's list. Row clicks store the chosen
 * entry in industry, and the confirm button passes it to the listener and leaves the screen.
 */
package com.cyviro.smart_message.user_register

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentIndustryListBinding
import com.cyviro.smart_message.server_interface.CompanyInterface
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber
import util.toast.ToastUtil

class IndustryListFragment : BaseFragment() {
    var binding: FragmentIndustryListBinding? = null
    var mAdapter: IndustryAdapter? = null
    /**
     * pageNum is the next page to request. onRefresh resets it to 1, and getData's success path
     * advances it only when a page returns records: page 1 with 20 records moves it to 2, while an
     * empty page 2 leaves it at 2, so the next load-more asks for page 2 again.
     */
    var pageSize = 20
    var pageNum = 1
    var o: OnSelectEntityListener? = null
    /**
     * The entry last clicked in the list; it is cleared when page 1 is reloaded, because the
     * adapter's list is then replaced.
     */
    var industry : IndustryResponse.IndustryDataResponse? = null

    interface OnSelectEntityListener {
        fun onSelectEntity(industry: IndustryResponse.IndustryDataResponse)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        // The binding is kept and never reset, so setup and the first refresh happen only once per
        // fragment instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_industry_list, container, false)
            initDataView()
            initEvent()
            // Runs after initEvent so the loading listener is already registered when this refresh
            // starts.
            binding!!.rvList.refresh()
        }
        return binding as FragmentIndustryListBinding
    }

    override fun initData() {
    }

    private fun initDataView() {
        binding?.run {
            binding?.layoutAboutTile?.apply {
                tvTitleName.text = "选择行业"
                tvSubHeadButton.visibility = View.VISIBLE
                tvSubHeadButton.setTextColor(ContextCompat.getColor(context, R.color.color_3E7EFF))
                tvSubHeadButton.text = "确定"
            }
            mAdapter = IndustryAdapter(context)
            val manager = LinearLayoutManager(context)
            rvList.layoutManager = manager
            rvList.adapter = mAdapter
        }
    }

    private fun initEvent() {
        binding?.run {
            binding?.layoutAboutTile?.apply {
                layoutBtnBack.setOnClickListener{
                    onBackPressed()
                }
                tvSubHeadButton.setOnClickListener{
                    // With no listener set the confirm button does nothing; without a clicked
                    // entry it shows a toast and stays on screen.
                    if (o != null) {
                        if (industry != null) {
                            o!!.onSelectEntity(industry!!)
                            onBackPressed()
                        } else {
                            ToastUtil.showToast("请选择行业")
                        }
                    }
                }
            }

            rvList.setLoadingListener(object : XRecyclerView.LoadingListener {
                override fun onLoadMore() {
                    getData(pageNum, pageSize)
                }

                override fun onRefresh() {
                    pageNum = 1
                    getData(pageNum, pageSize)
                }
            })
            mAdapter!!.apply {
                setOnItemClickListener(object : IndustryAdapter.OnItemClickListener {
                    override fun onItemClick(entity: IndustryResponse.IndustryDataResponse, position: Int) {
                        industry = entity
                        // Rebinds every row so check marks and colors follow the isSelect flags
                        // the adapter has just changed.
                        mAdapter!!.notifyDataSetChanged()
                    }
                })
            }
        }
    }

    private fun getData(num: Int, size: Int) {
        val map = HashMap<String, Int>()
        map.apply {
            put("pageNum", num)
            put("pageSize", size)
        }
        RetrofitHandler.getService(CompanyInterface::class.java)
                .getIndustryList(map)
                .subscribe(object : DefaultSubscriber<JsonObjectResult<IndustryResponse>>() {
                    override fun onSuccess(result: JsonObjectResult<IndustryResponse>) {
                        super.onSuccess(result)
                        if (result.data.records.size > 0) {
                            pageNum++
                        }
                        // Branches on the requested page num rather than pageNum, which this
                        // callback may already have advanced.
                        if (num == 1) {
                            binding!!.rvList.refreshComplete()
                            industry = null
                            mAdapter!!.setList(result.data.records.toMutableList())
                        } else {
                            // append the next page to the current list
                            binding!!.rvList.loadMoreComplete()
                            // The adapter's own list is extended in place and handed back to
                            // setList only so that notifyDataSetChanged runs.
                            val mutableList = mAdapter!!.getList()
                            mutableList!!.addAll(result.data.records)
                            mAdapter!!.setList(mutableList)
                        }
                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                        // pageNum is left unchanged, so the next attempt requests the same page;
                        // only the indicator matching the request is stopped.
                        if (num == 1) {
                            binding!!.rvList.refreshComplete()
                        } else {
                            binding!!.rvList.loadMoreComplete()
                        }
                    }
                })
    }

    fun setOnSelectEntityListener(o: OnSelectEntityListener) {
        this.o = o
    }

    override fun onDestroyView() {
        // Drops the caller's listener along with the view so the fragment keeps no reference to it
        // afterwards.
        if (this.o != null) {
            this.o = null
        }
        super.onDestroyView()
    }
}

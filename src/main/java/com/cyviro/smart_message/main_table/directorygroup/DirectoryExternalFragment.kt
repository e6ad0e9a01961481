/*
 * Lists the user's external organizations and contacts, loading them once when the fragment is
 * both visible and resumed. Row taps open detail or join screens. initView builds the binding and
 * adapter once, then attaches a click listener that reads rows back from the adapter's list by
 * position. getData fetches the contract list with type 1, fills the adapter and expands the first
 * entries. Returning from the join-platform screen reloads the list. Each screen is opened through
 * ContainerActivity, with the target fragment class passed as FRAGMENT_NAME.
 */
package com.cyviro.smart_message.main_table.directorygroup

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cache.PrefManager

import com.cyviro.smart_message.R
import com.cyviro.smart_message.activity.ContainerActivity
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentDirectoryExternalBinding
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment
import com.cyviro.smart_message.main_table.jointeam.JoinWaiXieLinkOrCodeFragment
import com.cyviro.smart_message.more_version.things.OrganizeMoreTypeAdapter
import com.cyviro.smart_message.server_interface.DirectoryGroupInterface
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber
import util.ConstantUtil

class DirectoryExternalFragment : BaseFragment() {

    val TAG = DirectoryGroupFragment::class.java.simpleName

    private var binding: FragmentDirectoryExternalBinding? = null
    private var mAdapter: OrganizeMoreTypeAdapter? = null

    /**
     * Set once a load has started, so the two visibility hooks below never trigger a second
     * automatic fetch; onActivityResult reloads without consulting it.
     */
    private var alreadyGetData: Boolean = false
    /**
     * Request code for the join-platform screen, compared in onActivityResult to decide whether to
     * refresh.
     */
    private var joinRequestCode: Int? = 1006 //进入平台的Intent记录

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        // The binding is kept across view recreation, so the adapter and listener are created only
        // on the first call; initDataView must run before initEvent because initEvent dereferences
        // mAdapter.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_directory_external, container, false)
            initDataView()
            initEvent()
        }
        return binding as FragmentDirectoryExternalBinding
    }

    private fun initDataView() {
        binding?.let {
            
            mAdapter = OrganizeMoreTypeAdapter(context, it.rvList)
            val manager = LinearLayoutManager(context)
            binding!!.rvList.layoutManager = manager
            binding!!.rvList.adapter = mAdapter

            mAdapter!!.setIsExternal(true)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Covers the fragment already being resumed when it becomes visible; onResume covers the
        // reverse order, and the flag stops both from loading.
        if (isVisibleToUser && !alreadyGetData && isResumed) {
            binding!!.progressChat.visibility = View.VISIBLE
            getData()

            alreadyGetData = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers the fragment resuming while already marked visible, as when it is the first page
        // shown.
        if (userVisibleHint && !alreadyGetData) {
            binding!!.progressChat.visibility = View.VISIBLE
            getData()

            alreadyGetData = true
        }
    }

    override fun initData() {
    }

    private fun getData() {
        // Sends a single-entry map with type = 1 to getContract; the response is a list of
        // DirectoryResponse rows.
        val map = HashMap<String, Int>()
        map["type"] = 1
        RetrofitHandler.getService(DirectoryGroupInterface::class.java)
                .getContract(map)
                .subscribe(object : DefaultSubscriber<JsonObjectResult<ArrayList<DirectoryResponse>>>() {
                    override fun onSuccess(t: JsonObjectResult<ArrayList<DirectoryResponse>>?) {
                        super.onSuccess(t)
                        // The spinner is hidden on both success and failure, so it never stays up
                        // after a response.
                        binding!!.progressChat.visibility = View.GONE
                        t!!.data?.let {
                            //设置数据列表
                            if (PrefManager.getCurrentCompany() == null) {
                                mAdapter!!.setList(it, false)
                            } else {
                                mAdapter!!.setList(it, true)
                            }
                            //展开第一条数据
                            if (it.size >= 1) {
                                mAdapter!!.openLabelItem()
                                mAdapter!!.openFirstCropItem()
                            }
                        }
                    }

                    override fun onFail(e: Throwable?) {
                        super.onFail(e)
                        // On failure the adapter keeps whatever list it already had.
                        binding!!.progressChat.visibility = View.GONE
                    }
                })
    }

    private fun initEvent() {
        binding?.let {
            
            mAdapter!!.setOnItemClickListener(object : OrganizeMoreTypeAdapter.OnItemClickListener {
                override fun toDepartDetail(i: Int) {
                    // Rows are looked up in the adapter's current list by the clicked index i, so
                    // i must match that list; a null list makes the tap do nothing.
                    val list = mAdapter!!.list
                    list?.let {
                        val intent = Intent(context, ContainerActivity::class.java)
                        intent.putExtra("FRAGMENT_NAME", DirectoryStructureDepartFragment::class.java)
                        intent.putExtra(DirectoryStructureDepartFragment.CORP_ID, list[i].corpId)
                        intent.putExtra(DirectoryStructureDepartFragment.CORP_NAME, list[i].corpName)

                        // Department extras are added only when the row has a dept, so the target
                        // screen can receive corp fields with no department id, name or root id.
                        if (list[i].dept != null) {
                            intent.putExtra(DirectoryStructureDepartFragment.CURRENT_DEPART_ID, list[i].dept!!.id)
                            intent.putExtra(DirectoryStructureDepartFragment.CURRENT_DEPART_NAME, list[i].dept!!.name)
                            intent.putExtra(DirectoryStructureDepartFragment.CORP_ROOT_ID, list[i].dept!!.rootDeptId)
                        }

                        intent.putExtra(DirectoryStructureDepartFragment.LabelType, list[i].labelType)
                        intent.putExtra(DirectoryStructureDepartFragment.UserBelongCorpType, list[i].corpType)
                        intent.putExtra(DirectoryStructureDepartFragment.CorpAndRelType, list[i].corpAndCorpRelType)
                        startActivity(intent)
                    }
                }

                override fun toChatUserDetail(i: Int) {
                    val list = mAdapter!!.list
                    list?.let {
                        val intent = Intent(context, ContainerActivity::class.java)
                        intent.putExtra("FRAGMENT_NAME", ChatUserDetailsFragment::class.java)
                        intent.putExtra("dialogueId", list[i].id)
                        intent.putExtra("to_user_detail", ConstantUtil.MING_LU)
                        startActivity(intent)
                    }
                }

                override fun joinTeam(i: Int) {
                }

                override fun joinPlatform(i: Int) {
                    val list = mAdapter!!.list
                    list?.let {
                        // The instance is created only to read its EXTRA_ID_KET and
                        // EXTRA_VIP_LEVEL key properties; it is not shown here.
                        val fragment = JoinPlatformFragment()
                        val vipLevel: Int = list[i].vipLevel ?: 0
                        val intent = Intent(context, ContainerActivity::class.java)
                        intent.putExtra("FRAGMENT_NAME", JoinPlatformFragment::class.java)
                        intent.putExtra(fragment.EXTRA_ID_KET, list[i].corpId)
                        intent.putExtra(fragment.EXTRA_VIP_LEVEL, vipLevel)
                        // Started for a result so onActivityResult can refresh the list once the
                        // join screen closes.
                        startActivityForResult(intent, joinRequestCode!!)
                    }
                }

                override fun invitationPlatform() {
                    val intent = Intent(context, ContainerActivity::class.java)
                    intent.putExtra("FRAGMENT_NAME", JoinWaiXieLinkOrCodeFragment::class.java)
                    startActivity(intent)
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads on any result code, including a cancel, whenever the request code matches;
        // alreadyGetData stays true, so the visibility hooks do not fetch again.
        if (requestCode == joinRequestCode) {
            getData()
        }
    }
}

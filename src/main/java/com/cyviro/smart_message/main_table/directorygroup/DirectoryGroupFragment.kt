/*
 * Shows the user's team directory as a list. When the fragment is first both visible and resumed,
 * it reads the stored current company. With no company, or an empty corp id, it shows an empty
 * panel with a tappable join-team link. Otherwise it shows a progress indicator and requests the
 * contract list, whose result fills the adapter or falls back to the same empty panel. Header
 * rows, adapter item callbacks and the link each start ContainerActivity, naming the target
 * fragment class in the "FRAGMENT_NAME" extra along with that fragment's arguments.
 */
package com.cyviro.smart_message.main_table.directorygroup

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cache.PrefManager
import com.cyviro.smart_message.R
import com.cyviro.smart_message.activity.ContainerActivity
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentGroupDirectoryBinding
import com.cyviro.smart_message.main_table.instant_message.group_message.group_list.GroupChatListFragment
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment
import com.cyviro.smart_message.main_table.jointeam.JoinTeamFragment
import com.cyviro.smart_message.more_version.things.OrganizeMoreTypeAdapter
import com.cyviro.smart_message.server_interface.DirectoryGroupInterface
import com.cyviro.smart_message.user_register.RegisterJoinOrganizeChannelFragment
import com.im.util.SpannableStringBuilderAllVer
import com.im.widge.TextViewClickMovementMethod
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber
import util.ConstantUtil
import util.StringUtils

class DirectoryGroupFragment : BaseFragment() {

    val TAG = DirectoryGroupFragment::class.java.simpleName

    private var binding: FragmentGroupDirectoryBinding? = null
    private var mAdapter: OrganizeMoreTypeAdapter? = null
    /**
     * Set to true after the first setDesc call and never reset here, so this fragment instance
     * loads the directory at most once.
     */
    private var alreadyGetData = false

    /**
     * The visibility hint and onResume can arrive in either order. This branch covers becoming
     * visible while already resumed, and onResume covers the reverse. Both check and set
     * alreadyGetData, so only one of them runs setDesc.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !alreadyGetData && isResumed) {
            setDesc()
            alreadyGetData = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint && !alreadyGetData) {
            setDesc()
            alreadyGetData = true
        }
    }


    private fun setDesc() {
        val company = PrefManager.getCurrentCompany()
        // A missing company or a blank corpId means the user belongs to no team, so no request is
        // made and the empty panel is shown instead.
        if (company == null || StringUtils.isEmpty(company.corpId)) {
            binding!!.llNo.visibility = View.VISIBLE
            binding!!.ivEmptyBg.setBackgroundResource(R.drawable.img_no_have_team)
            // The panel text is a plain prompt followed by the "去加入团队>" segment. That segment
            // carries a URLClick span, which gives it its colour and its tap action.
            val ssb = SpannableStringBuilderAllVer("您还没有任何团队，")
            ssb.append("去加入团队>", URLClick("去加入团队>"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding!!.tvDesc.setText(ssb, TextView.BufferType.SPANNABLE)
            binding!!.tvDesc.setOnTouchListener(TextViewClickMovementMethod.getInstance())
        } else {
            binding!!.llNo.visibility = View.GONE
            // The progress indicator stays visible until getData's subscriber reaches onSuccess or
            // onFail; both of them hide it.
            binding!!.progressChat.visibility = View.VISIBLE
            getData()
        }
    }

    /**
     * Builds the same panel as the no-company branch of setDesc. getData uses it when the server
     * returns null data or an empty list, after the progress indicator has already been hidden.
     */
    private fun setEmptyView() {
        binding!!.llNo.visibility = View.VISIBLE
        binding!!.ivEmptyBg.setBackgroundResource(R.drawable.img_no_have_team)
        val ssb = SpannableStringBuilderAllVer("您还没有任何团队，")
        ssb.append("去加入团队>", URLClick("去加入团队>"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.tvDesc.setText(ssb, TextView.BufferType.SPANNABLE)
        binding!!.tvDesc.setOnTouchListener(TextViewClickMovementMethod.getInstance())
    }


    /**
     * The binding is created only once and cached. A later call returns the same binding without
     * re-creating the adapter or re-attaching listeners. initDataView must run before initEvent,
     * because initEvent dereferences mAdapter with !!.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_group_directory, container, false)
            initDataView()
            initEvent()
        }
        return binding as FragmentGroupDirectoryBinding
    }

    override fun initData() {

    }

    private fun initDataView() {
        binding?.let {
            // The adapter receives the RecyclerView as well as the context, and is then set on
            // that same view with a vertical linear layout.
            mAdapter = OrganizeMoreTypeAdapter(context, it.rvList)
            val layoutManager = LinearLayoutManager(context)
            it.rvList.layoutManager = layoutManager
            it.rvList.adapter = mAdapter
        }
    }

    /**
     * 获取数据
     */
    private fun getData() {
        // The request body carries a single key, "type", set to 0.
        val map = HashMap<String, Int>()
        map["type"] = 0
        RetrofitHandler.getService(DirectoryGroupInterface::class.java)
            .getContract(map)
            .subscribe(object : DefaultSubscriber<JsonObjectResult<ArrayList<DirectoryResponse>>>() {
                override fun onSuccess(response: JsonObjectResult<ArrayList<DirectoryResponse>>?) {
                    super.onSuccess(response)
                    binding!!.progressChat.visibility = View.GONE
                    // Null data and an empty list both end in setEmptyView. Only a non-empty list
                    // hides the panel and replaces the adapter contents.
                    if (response!!.data != null) {
                        if (response.data.size > 0) {
                            binding!!.llNo.visibility = View.GONE
                            mAdapter!!.setList(response.data, true)
                            // The label item and first corp item are opened only when there are
                            // more than two entries. For example, three entries open them, while
                            // one or two leave the adapter's default state.
                            if (response.data.size > 2) {
                                mAdapter!!.openLabelItem()
                                mAdapter!!.openFirstCropItem()
                            }
                        } else {
                            setEmptyView()
                        }
                    } else {
                        setEmptyView()
                    }


                }

                // On failure only the progress indicator is hidden. setDesc already hid the empty
                // panel before the request, so the screen shows neither list rows nor the panel.
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    binding!!.progressChat.visibility = View.GONE
                }

            })

    }

    private fun initEvent() {
        binding?.let {
            // The add row opens JoinTeamFragment, the same target as the adapter's joinTeam
            // callback.
            it.rlAdd.setOnClickListener {
                var intent = Intent(context, ContainerActivity::class.java)
                intent.putExtra("FRAGMENT_NAME", JoinTeamFragment::class.java)
                startActivity(intent)
            }
            it.rlGroup.setOnClickListener {
                var intent = Intent(context, ContainerActivity::class.java)
                intent.putExtra("FRAGMENT_NAME", GroupChatListFragment::class.java)
                // The extra set to true is passed so GroupChatListFragment receives
                // SHOW_ZUZHI_PAGER.
                intent.putExtra(GroupChatListFragment.SHOW_ZUZHI_PAGER, true)
                context.startActivity(intent)
            }
            mAdapter!!.setOnItemClickListener(object : OrganizeMoreTypeAdapter.OnItemClickListener {
                // invitationPlatform and joinPlatform have empty bodies, so those adapter events
                // do nothing on this screen.
                override fun invitationPlatform() {

                }

                override fun joinPlatform(position: Int) {

                }

                override fun joinTeam(position: Int) {
                    var intent = Intent(context, ContainerActivity::class.java)
                    intent.putExtra("FRAGMENT_NAME", JoinTeamFragment::class.java)
                    startActivity(intent)
                }

                override fun toDepartDetail(position: Int) {
                    // Reads the adapter's current list by position. The three department extras
                    // are added only when the entry has a dept, so the target fragment may receive
                    // the corp id, name and type fields without them.
                    var list = mAdapter!!.list
                    if (list != null) {
                        val intent = Intent(context, ContainerActivity::class.java)
                        intent.putExtra("FRAGMENT_NAME", DirectoryStructureDepartFragment::class.java)
                        intent.putExtra(DirectoryStructureDepartFragment.CORP_ID, list[position].corpId)
                        intent.putExtra(DirectoryStructureDepartFragment.CORP_NAME, list[position].corpName)
                        if (list[position].dept != null) {
                            intent.putExtra(DirectoryStructureDepartFragment.CURRENT_DEPART_ID, list[position].dept!!.id)
                            intent.putExtra(DirectoryStructureDepartFragment.CURRENT_DEPART_NAME, list[position].dept!!.name)
                            intent.putExtra(DirectoryStructureDepartFragment.CORP_ROOT_ID, list[position].dept!!.rootDeptId)
                        }
                        intent.putExtra(DirectoryStructureDepartFragment.LabelType, list[position].labelType)
                        intent.putExtra(DirectoryStructureDepartFragment.UserBelongCorpType, list[position].corpType)//用户在团队内身份
                        intent.putExtra(DirectoryStructureDepartFragment.CorpAndRelType, list[position].corpAndCorpRelType)//团队是否是平台
                        startActivity(intent)
                    }
                }

                override fun toChatUserDetail(position: Int) {
                    var list = mAdapter!!.list
                    // Only entries with a non-null user open the detail page. The entry's id is
                    // passed as "dialogueId" and ConstantUtil.MING_LU as the "to_user_detail"
                    // value.
                    if (list != null && list[position].user != null) {
                        val intent = Intent(context, ContainerActivity::class.java)
                        intent.putExtra("FRAGMENT_NAME", ChatUserDetailsFragment::class.java)
                        intent.putExtra("dialogueId", list[position].id)
                        intent.putExtra("to_user_detail", ConstantUtil.MING_LU)
                        startActivity(intent)
                    }
                }

            })
        }
    }


    /**
     * 加入团队链接点击事件
     */
    inner class URLClick(private var text: String) : ClickableSpan() {

        /**
         * Opens RegisterJoinOrganizeChannelFragment with FROM_REGISTER set to false. This is the
         * same container-launch pattern the other click handlers use.
         */
        override fun onClick(widget: View) {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra("FRAGMENT_NAME", RegisterJoinOrganizeChannelFragment::class.java)
            intent.putExtra(RegisterJoinOrganizeChannelFragment.StaticParams.FROM_REGISTER, false)
            startActivity(intent)
        }

        /**
         * The default link paint is applied first, then overridden with a fixed hex colour and no
         * underline, so the link differs from the prompt text only by colour.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#3E7EFF")
            ds.isUnderlineText = false
        }
    }

}

/*
 * Shows the device's phone contacts in a list with a letter side bar, lets the user pick contacts
 * and a department, and sends mobile numbers to the server to join them to the current company.
 * initView builds both lists and wires the listeners. It then starts the department request and
 * loads the contacts, asking for READ_CONTACTS first when needed; after such a request,
 * onRequestPermissionsResult loads them instead. selectList is shared state: adapter callbacks and
 * the selected-contacts dialog change it, and setBotView redraws the bottom bar from it. defaultId
 * holds the chosen department, set from the first loaded department or from the picker, and must
 * be present before submitting.
 */
package com.cyviro.smart_message.main_table.jointeam

import android.Manifest
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cache.PrefManager
import cache.bean.CompanyDepartMessage

import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentJoinContactsBinding
import com.cyviro.smart_message.server_interface.JoinTeamInterface
import com.cyviro.smart_message.util.ContactsUtils
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber
import com.zg.android_net.subscriber.ProgressSubscriber
import com.zg.android_utils.util_common.PermissionUtil

import java.util.concurrent.TimeUnit

import rx.functions.Action1

import util.StringUtils
import util.toast.ToastUtil

class JoinContactsFragment : BaseFragment() {
    var binding: FragmentJoinContactsBinding? = null
    var mAdapter: JoinContactsAdapter? = null
    private var chooseNameAdapter : ChooseContactsAdapter? = null
    /**
     * Contacts picked so far, newest first; created in initViewData, so it is null only before
     * initView runs.
     */
    internal var selectList : ArrayList<ContactsBean>?= null

    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are ignored
     * there.
     */
    val pCode = 1001
    private val permissions = arrayOf(Manifest.permission.READ_CONTACTS)
    /**
     * Departments from getDeptList_2; starts empty and is set back to an empty list when that
     * request fails.
     */
    var deptList : ArrayList<CompanyDepartMessage>? = ArrayList()
    /**
     * Chosen department id; starts empty until a department loads or is picked, and
     * joinContactsToService checks it with StringUtils.isEmpty before sending.
     */
    var defaultId:String? = ""

    /**
     * Order matters: initViewData creates mAdapter, and initEvent then registers a listener on it
     * with mAdapter!!, so swapping the two calls would throw. The department request runs
     * asynchronously, while setData may fill the list at once if permission is already held.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_join_contacts, container,false)
        initViewData()
        initEvent()

        getDeptList_2()
        setData()

        return binding as FragmentJoinContactsBinding
    }

    /**
     * Sets up the vertical contacts list and the horizontal strip of chosen names, and puts the
     * bottom bar into the same zero-selected state that the else branch of setBotView restores.
     */
    private fun initViewData() {
        selectList = ArrayList<ContactsBean>()
        binding?.let {
            it.layoutAboutTile.tvTitleName.text = "选择成员"
            mAdapter = JoinContactsAdapter(context!!)
            val layoutManager = LinearLayoutManager(context)
            it.rvList.layoutManager = layoutManager
            it.rvList.adapter = mAdapter

            chooseNameAdapter = ChooseContactsAdapter(context!!)
            val chooseLayoutManager = LinearLayoutManager(context)
            chooseLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            it.rvChooseName.layoutManager = chooseLayoutManager
            it.rvChooseName.adapter = chooseNameAdapter

            it.btnOk.setBackgroundResource(R.drawable.shape_btn_color_4d3e7eff_radius_3dp)
            it.btnOk.text = "确定（0/49）"
            it.tvChooseName.text = "最多选择49人"
            it.tvChooseName.visibility = View.VISIBLE
            it.ivTopArrow.visibility = View.GONE
            it.tvSelectNum.text = "已选择:"

        }
    }

    fun setData(){
        // Without READ_CONTACTS the list stays empty until onRequestPermissionsResult loads it
        // under pCode.
        if (!PermissionUtil.checkPermissions(context, permissions)) {
            PermissionUtil.applyPermission(this,permissions, pCode)
        } else {
            binding?.let {
                mAdapter!!.setList(ContactsUtils.getAllContacts(context!!))
            }
        }
    }

    fun initEvent(){
        binding?.let {
            it.sbRight?.setOnTouchingLetterChangedListener(object : SideBar.OnChooseLetterChangedListener{
                override fun onChooseLetter(s: String) {
                    // Maps the side-bar letter to an adapter row; -1 is treated as no match and
                    // skips scrolling.
                    val position = mAdapter?.getPositionForSection(s) as Int
                    if (position == -1) {
                        return
                    }
                    binding?.let {
                        it.rvList?.scrollToPosition(position)
                    }
                }

                override fun onNoChooseLetter() {

                }
            })
        }

        binding?.let {
            it.btnOk.setOnClickListener {
                joinContactsToService()
            }

            it.layoutAboutTile.layoutBtnBack.setOnClickListener {
                // Leaves at once only when the adapter's nameList exists and is empty; otherwise,
                // including when it is null, backDialog asks for confirmation.
                if (mAdapter?.nameList != null && mAdapter?.nameList!!.size == 0){
                    onBackPressed()
                }else{
                    backDialog()
                }
            }

            // The arrow is visible only while setBotView counts at least one named selection; the
            // dialog shows selectList and reports deletions by contactId.
            it.ivTopArrow.setOnClickListener {
                if (selectList != null && mAdapter != null){
                    val dialog = SelectContactsDialog(context!!,R.style.dialog)
                    dialog.setDataList(selectList!!)
                    dialog.show()
                    dialog.setOnItemClickListener(object : SelectContactsDialog.OnItemClickListener{
                        override fun onItemDeleteClick(contactId: String) {
                            val listSelect = selectList
                            val listAll = mAdapter!!.list
                            listSelect?.let {
                                // Clears isSelect on every entry with that contactId, in both
                                // selectList and the adapter's full list, then refreshes the rows
                                // and the bottom bar.
                                for (bean in listSelect){
                                    if (bean.contactId == contactId){
                                        bean.isSelect = false
                                    }
                                }

                                for (bean in listAll!!){
                                    if (bean.contactId == contactId){
                                        bean.isSelect = false
                                    }
                                }
                                mAdapter?.notifyDataSetChanged()
                                setBotView()
                            }
                        }

                    })
                }
            }

            // throttleFirst keeps only the first tap in each one-second window, so quick repeated
            // taps open a single department dialog.
            RxView.clicks(it.ivSelect).throttleFirst(1, TimeUnit.SECONDS).subscribe(Action1<Void> {
               deptList?.let {listDept->
                   val selectNameDialog = SelectNameDialog(context!!,R.style.dialog)
                   selectNameDialog.setList(listDept)
                   selectNameDialog.show()
                   selectNameDialog.setOnItemClickListener(object : SelectNameAdapter.OnItemClickListener{
                       override fun onItemClick(position: Int) {
                           selectNameDialog.dismiss()
                           deptList?.let {list->
                               if (list[position].id != defaultId){
                                   binding!!.tvJoinName.text = list[position].name
                               }
                               defaultId = list[position].id
                           }
                       }

                   })
               }
            })

            // These callbacks keep selectList in step with the rows: adds go to index 0 so the
            // newest pick leads the name strip, and deletes remove the matching entry.
            mAdapter!!.setOnItemClickListener(object : JoinContactsAdapter.OnItemClickListener{
                override fun onItemAddClick(entity: ContactsBean,position: Int) {
                    selectList!!.add(0,entity)
                    setBotView()
                }

                override fun onItemDeleteClick(entity: ContactsBean,position: Int) {
                    selectList!!.remove(entity)
                    setBotView()
                }
            })
        }
    }

    /**
     * Redraws the bottom bar from selectList, counting only entries with a non-null name. For
     * example, three picks with one null name show 2 in the button label and the count text. With
     * zero counted names it restores the initial state: dim button, hint text shown, arrow hidden.
     */
    fun setBotView(){
        val nameList = ArrayList<String>()
        for (bean in selectList!!){
            if (bean.name != null){
                nameList.add(bean.name!!)
            }
        }

        if (nameList.size != 0){
            chooseNameAdapter!!.setData(nameList)
            binding?.btnOk?.let {
                it.setBackgroundResource(R.drawable.shape_btn_color_3e7eff_radius_3dp)
            }
            binding?.btnOk?.let {
                it.text = "确定（${nameList.size}/49）"
            }
            binding?.tvChooseName?.let {
                it.text = ""
            }
            binding?.tvChooseName?.let {
                it.visibility = View.GONE
            }

            binding?.ivTopArrow?.let {
                it.visibility = View.VISIBLE
            }

            binding?.tvSelectNum?.let {
                it.text = "已选择:"+nameList.size+"人"
            }

        }else{
            chooseNameAdapter!!.setData(emptyList())
            binding?.btnOk?.let {
                it.setBackgroundResource(R.drawable.shape_btn_color_4d3e7eff_radius_3dp)
            }
            binding?.btnOk?.let {
                it.text = "确定（0/49）"
            }
            binding?.tvChooseName?.let {
                it.text = "最多选择49人"
            }
            binding?.tvChooseName?.let {
                it.visibility = View.VISIBLE
            }

            binding?.ivTopArrow?.let {
                it.visibility = View.GONE
            }

            binding?.tvSelectNum?.let {
                it.text = "已选择:"
            }
        }
    }

    override fun initData() {
    }

    /**
     * Only the pCode request with a non-empty grantResults is handled. If nothing was denied,
     * contacts load. Otherwise the names of the denied permissions go into a single toast and the
     * screen closes.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == pCode) {
            if (grantResults.size != 0) {
                var tip: String = ""
                var deine = false
                for (i in grantResults.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        val name = PermissionUtil.getPermissionName(permissions[i])
                        // The first denied name starts the tip; later non-empty names are appended
                        // after a separator.
                        if (StringUtils.isEmpty(tip)) {
                            tip = name
                        } else {
                            tip += if (StringUtils.isEmpty(name)) "" else "、$name"
                        }
                        deine = true
                    }
                }
                if (!deine) {
                    //获取权限成功
                    mAdapter!!.setList(ContactsUtils.getAllContacts(context!!))
                } else {
                    ToastUtil.showToast("请开启$tip" + "权限，否则应用将无法使用")
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Sends the adapter's mobList; returns silently if that list is null or empty, and stops with
     * a toast when no department is set.
     */
    private fun joinContactsToService(){
        val hashMap = HashMap<String,Any?>()
        val numbers = mAdapter?.mobList
        if (numbers == null || numbers.size == 0){
            return
        }

        if (StringUtils.isEmpty(defaultId)){
            ToastUtil.showToast("部门信息不能为空")
            return
        }

        // Reads corpId straight from the current company; the body carries corpId, mobiles and
        // deptId.
        val company = PrefManager.getCurrentCompany()
        val corpId: String = company.corpId
        hashMap.put("corpId",corpId)
        hashMap.put("mobiles",numbers)
        hashMap.put("deptId",defaultId!!)

        val service = RetrofitHandler.getService(JoinTeamInterface::class.java!!)
        service.joinContacts(hashMap)
                .subscribe(object :ProgressSubscriber<JsonObjectResult<HashMap<String,String>>>(context,true){
                    // On success it shows a toast and leaves the screen; failures go to the
                    // ProgressSubscriber base handling, since onFail is not overridden here.
                    override fun onSuccess(result: JsonObjectResult<HashMap<String, String>>?) {
                        super.onSuccess(result)
                        ToastUtil.showToast("添加成功")
                        onBackPressed()
                    }

                })
    }

    /**
     * The positive button leaves the screen, and the negative one only closes the dialog.
     */
    private fun backDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("确认退出此操作吗？")
        builder.setPositiveButton("确定") { dialog, which ->
            onBackPressed()
            dialog.dismiss()
        }
        builder.setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Loads departments for the current company's corpId and does nothing when no company is set.
     * The first department becomes the default and its name is shown, so a user who never opens
     * the picker submits with the deptId at index 0.
     */
    private fun getDeptList_2(){
        var id = if (PrefManager.getCurrentCompany() == null) null else PrefManager.getCurrentCompany().corpId
        if (id != null){
            val service = RetrofitHandler.getService(JoinTeamInterface::class.java)
            service.getDeptList(id)
                    .subscribe(object :DefaultSubscriber<JsonObjectResult<ArrayList<CompanyDepartMessage>>>(){
                        override fun onSuccess(t: JsonObjectResult<ArrayList<CompanyDepartMessage>>?) {
                            super.onSuccess(t)
                            deptList = t!!.data
                            if (deptList!!.size > 0){
                                defaultId = deptList!![0].id
                                binding!!.tvJoinName.text = deptList!![0].name
                            }
                        }

                        override fun onFail(e: Throwable?) {
                            super.onFail(e)
                            // A failed load leaves an empty list, so the picker opens with no
                            // items.
                            deptList = ArrayList()
                        }
                    })
        }
    }
}

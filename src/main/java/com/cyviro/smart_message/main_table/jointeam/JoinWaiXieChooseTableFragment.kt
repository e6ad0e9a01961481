/*
 * Shows a server-supplied set of tag groups for a corp, lets the user pick child tags in each
 * group, and posts the picks back. initView builds the screen once, reads the preselected ids and
 * corp id from the arguments, sets up a wrapping flex RecyclerView and then fetches the groups.
 * getTables fills showDataList (the adapter's list) and the choosedId map from the preselected
 * ids. Each chip click goes through analysisChooseData, which updates the child's isChoosed flag
 * and choosedId together and restyles the chip in place. The confirm button runs judgeSureButton,
 * which checks the required groups before saveTables posts the ids and hands them to the
 * SureClickListener.
 */
package com.cyviro.smart_message.main_table.jointeam

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentJoinWaixieTableBinding
import com.cyviro.smart_message.main_table.jointeam.bean.WaiXieTablesResult
import com.cyviro.smart_message.server_interface.JoinTeamInterface
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.DefaultSubscriber
import com.zg.android_net.subscriber.ProgressSubscriber

import util.WindowUtils
import util.toast.ToastUtil

/**
 * Expects arguments holding URL_ID and optionally CHOOSE_ID; this.arguments is dereferenced
 * without a null check, so the fragment must be created with a Bundle.
 */
class JoinWaiXieChooseTableFragment : BaseFragment() {

    /**
     * The binding is kept across initView calls, so the view, list and request are set up only the
     * first time and later calls return the same binding.
     */
    private var binding: FragmentJoinWaixieTableBinding? = null

    /**
     * Backing list of the adapter, holding only groups that have at least one child; each child's
     * parentIndex is its group's position here, which is also its adapter position.
     */
    private val showDataList: ArrayList<WaiXieTablesResult> = ArrayList()
    private var adapter: TableAdapter? = null
    //选中的标签Id集合,key为父级id，value为子集合，需要判断
    private var choosedId: HashMap<String, ArrayList<String>> = HashMap()
    //服务器传递过来的
    private var choosedIdAsServer: ArrayList<String> = ArrayList()
    private var corpId: String? = null
    /**
     * Must be set through setSureClickListener before a save succeeds, otherwise reading it in
     * onSuccess throws UninitializedPropertyAccessException.
     */
    private lateinit var mSureClickListener: SureClickListener

    //必选标签集合
    private var mastChooseParentId: ArrayList<String> = ArrayList()

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_join_waixie_table, container, false)
            // The key is probed with getSerializable before it is read as a string list, so a
            // missing key leaves choosedIdAsServer as the empty list.
            if (this.arguments.getSerializable(CHOOSE_ID) != null) {
                choosedIdAsServer=this.arguments.getStringArrayList(CHOOSE_ID)
            }
            this.corpId=this.arguments.getString(URL_ID)
            binding!!.layoutTitle.tvTitleName.text = "选择标签"
            binding!!.layoutTitle.tvSubHeadButton.text = "确定"
            binding!!.layoutTitle.tvSubHeadButton.visibility = View.VISIBLE
            binding!!.layoutTitle.layoutBtnBack.setOnClickListener { onBackPressed() }
            binding!!.layoutTitle.tvSubHeadButton.setOnClickListener {
                judgeSureButton()
            }
            // initList must run before getTables because the fetch callback dereferences adapter
            // with !!.
            initList()
            getTables()
        }
        return binding as FragmentJoinWaixieTableBinding
    }

    override fun initData() {
    }

    /**
     * 获取标签
     */
    private fun getTables() {
        var params: HashMap<String, String?> = HashMap()
        params.put("corpId", corpId)
        RetrofitHandler.getService(JoinTeamInterface::class.java)
                .getWaiXieTables(params).subscribe(object :
                DefaultSubscriber<JsonObjectResult<List<WaiXieTablesResult>>>() {
            override fun onSuccess(t: JsonObjectResult<List<WaiXieTablesResult>>) {
                super.onSuccess(t)
                if (null != t.data && t.data.isNotEmpty()) {
                    for (parentItem in t.data) {
                        // Groups with null or empty children are dropped entirely, so they never
                        // appear, never count as required and never shift any parentIndex.
                        if (null != parentItem.children && parentItem.children.size > 0) {
                            if (parentItem.required == 1) {
                                mastChooseParentId.add(parentItem.id)
                            }
                            showDataList.add(parentItem)
                            for (chiildItem in parentItem.children) {
                                // Set after the add, so size - 1 is this group's index; for
                                // example, children of the third kept group get 2.
                                chiildItem.parentIndex = showDataList.size - 1
                                if (choosedIdAsServer.isNotEmpty()) {
                                    // Example: preselected ids [a, c] with group p holding a, b, c
                                    // gives choosedId {p: [a, c]} and marks a and c chosen; the
                                    // contains check below keeps a repeated server id from being
                                    // stored twice.
                                    if (choosedIdAsServer.contains(chiildItem.id)) {
                                        chiildItem.isChoosed = true
                                        val child = choosedId.get(parentItem.id)
                                        if (null == child || child!!.isEmpty()) {
                                            val child: ArrayList<String> = ArrayList()
                                            child.add(chiildItem.id)
                                            choosedId.put(parentItem.id, child)
                                        } else {
                                            if (!child.contains(chiildItem.id)) {
                                                child!!.add(chiildItem.id)
                                                choosedId.put(parentItem.id, child)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // One full refresh after all groups are added; later chip changes bypass the
                    // adapter.
                    adapter!!.notifyDataSetChanged()
                }
            }

            // Failure only reaches the base subscriber, and the list stays empty.
            override fun onFail(e: Throwable?) {
                super.onFail(e)
            }

        })
    }

    /**
     * 保存标签
     */
    private fun saveTables() {
        val tempChooseTableId: ArrayList<String> = ArrayList()
        val params: HashMap<String, String?> = HashMap()
        var tablesIds = StringBuilder()
        // Iterates in HashMap order, so ids stay grouped by parent but groups come in no fixed
        // order; {p1: [a, b], p2: [c]} gives "a,b,c," before trimming, or c first.
        for (item in choosedId.values) {
            if (!item.isEmpty()) {
                for (id in item) {
                    tempChooseTableId.add(id)
                    tablesIds.append(id + ",")
                }
            }
        }
        params.put("corpId", corpId)
        // 去掉末尾的逗号
        if (tablesIds.isNotEmpty()) {
            tablesIds.deleteCharAt(tablesIds.length - 1)
        }
        params.put("tages", tablesIds.toString())
        RetrofitHandler.getService(JoinTeamInterface::class.java)
                .setWaiXieTables(params).subscribe(object :
                ProgressSubscriber<JsonObjectResult<String>>(context) {
            override fun onSuccess(t: JsonObjectResult<String>) {
                super.onSuccess(t)
                // The listener gets the same ids that were sent, then the fragment closes; on
                // failure it stays open.
                mSureClickListener.poo(tempChooseTableId)
                onBackPressed()
            }

            override fun onFail(e: Throwable?) {
                super.onFail(e)
            }

        })
    }

    /**
     *初始化RecyclerView
     */
    private fun initList() {
        val flexboxLayoutManager=FlexboxLayoutManager(context)
        // Each group row is one flex item, and WRAP moves items that do not fit onto the next
        // line.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
        binding!!.rvList.layoutManager = flexboxLayoutManager
        // Without an item animator, the full refresh and the in-place chip restyles run with no
        // change animations.
        binding!!.rvList.itemAnimator=null
        binding!!.rvList.addItemDecoration(ItemDecoration())
        adapter = TableAdapter(showDataList)
        adapter!!.setHasStableIds(true)
        binding!!.rvList.adapter = adapter
    }


    /**
     * Inner, so chip click listeners built here can call the fragment's analysisChooseData.
     */
    inner class TableAdapter(data: List<WaiXieTablesResult>) : BaseQuickAdapter<WaiXieTablesResult, BaseViewHolder>(R.layout.item_waixie_parent, data) {
        override fun convert(helper: BaseViewHolder, item: WaiXieTablesResult) {
            var drawable: GradientDrawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            // item.color must be a string Color.parseColor accepts, or binding the row throws
            // IllegalArgumentException.
            drawable.setColor(Color.parseColor(item.color))
            helper.setGone(R.id.tv_choose_star, item.required == 1).setText(R.id.tv_parent_name, item.tagName)
                    .setText(R.id.tv_choose_type, if (item.choice == 0) "（单选）" else "（多选）")
                    .setImageDrawable(R.id.tv_pot, drawable)
            val llContainerFlex = helper.getView<View>(R.id.flex_box) as FlexboxLayout
            // Rows are recycled, so old chips are cleared before the children are rebuilt in
            // order, keeping child i at view index i as refreshChildItem expects.
            llContainerFlex.removeAllViews()
            for (childIndex in 0 until item.children.size) {
                val textView = createTextView(item.children[childIndex], childIndex)
                llContainerFlex.addView(textView)
            }
        }


        private fun createTextView(item: WaiXieTablesResult, childIndex: Int): TextView {
            val textView = TextView(context)
            textView.gravity = Gravity.CENTER
            textView.text = item.tagName
            textView.textSize = 14f
            ViewCompat.setPaddingRelative(textView, WindowUtils.dp2px(12), 0, WindowUtils.dp2px(12), 0)
            // Same two styles as refreshChildItem, so a change to one belongs in both.
            if (item.isChoosed) {
                val drawable = GradientDrawable()
                drawable.cornerRadius = WindowUtils.dp2px(15).toFloat() * 1f
                drawable.setStroke(1, Color.parseColor(item.color))
                drawable.setColor(Color.parseColor(get95Transparent(item.color)))
                textView.setBackgroundDrawable(drawable)
                textView.setTextColor(Color.parseColor(item.color))
            } else {
                textView.setBackgroundResource(R.drawable.shape_solid_ffffff_stroke_c9cfd8_radius_15dp)
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_c9cfd8))
            }
            val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.height = WindowUtils.dp2px(30)
            params.setMargins(WindowUtils.dp2px(12), 0, 0, WindowUtils.dp2px(12))
            textView.layoutParams = params
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.isSingleLine = true
            // The tag is set just below, before any click can fire, so the listener reads the
            // index given at creation.
            textView.setOnClickListener {
                analysisChooseData(item, textView.tag as Int)
            }
            textView.tag = childIndex
            // Returning true consumes long presses, so they do nothing else.
            textView.setOnLongClickListener {
                true
            }
            return textView
        }


    }

    /**
     * Inserts "0D" after the first character, turning #RRGGBB into #AARRGGBB with alpha 0x0D (13
     * of 255, about 5% opacity); "#336699" becomes "#0D336699". The input must have at least one
     * character.
     */
    private fun get95Transparent(colorValue: String): String {
        var returnValue = ""
        returnValue = colorValue.substring(0, 1) + "0D" + colorValue.substring(1)
        return returnValue
    }

    private fun judgeSureButton() {
        // A group whose list was emptied still has a key here, so this only catches a map that was
        // never filled; the required-group loop judges the rest.
        if (choosedId.size == 0) {
            ToastUtil.showToast("请选择标签")
            return
        }
        var isFullParent: Boolean = false
        if (mastChooseParentId.size > 0) {
            // Stops at the first required group that is missing or has an empty list, so the check
            // passes only if every required group has at least one id; with no required groups,
            // the else branch accepts.
            for (mastId in mastChooseParentId) {
                if (choosedId.keys.contains(mastId)) {
                    val childTableId = choosedId.get(mastId)
                    if (childTableId != null && !childTableId.isEmpty()) {
                        isFullParent = true
                    } else {
                        isFullParent = false
                        break
                    }
                } else {
                    isFullParent = false
                    break
                }

            }
        } else {
            isFullParent = true
        }
        if (isFullParent) {
            saveTables()
        } else {
            ToastUtil.showToast("请选择必选标签")
        }

    }

    /**
     * 分析选择的数据
     */
    fun analysisChooseData(item: WaiXieTablesResult, index: Int) {
        // parentIndex from getTables locates the owning group, whose choice picks the single or
        // multi branch.
        val parentItem = showDataList.get(item.parentIndex)
        // Selecting in a single-choice group first unmarks and restyles every listed child, then
        // leaves only the new id; clicking the chosen child empties the list. Example: with
        // children a, b, c and a chosen, clicking c unmarks a and leaves [c].
        if (parentItem.choice == 0) {
            //单选

            var childTableId = choosedId.get(parentItem.id)
            // With no list yet, clicking an already chosen child does nothing.
            if (childTableId == null) {
                //如果没有选择子集合的情况下
                if (!item.isChoosed) {
                    //直接添加
                    item.isChoosed = true
                    val child: ArrayList<String> = ArrayList()
                    child.add(item.id)
                    choosedId.put(parentItem.id, child)
                    refreshChildItem(item.parentIndex, index, item)
                }
            } else {
                //如果选择过子集合的情况下
                if (!item.isChoosed) {
                    //直接添加
                    if (childTableId!!.size > 0) {
                        //如果当前已选有移除
                        for (tag in 0 until parentItem.children.size) {
                            if (childTableId!!.contains(parentItem.children[tag].id)) {
                                parentItem.children[tag].isChoosed = false
                                refreshChildItem(item.parentIndex, tag, parentItem.children[tag])
                            }
                        }
                        childTableId!!.clear()
                        childTableId!!.add(item.id)
                        choosedId.put(parentItem.id, childTableId!!)
                        item.isChoosed = true
                        refreshChildItem(item.parentIndex, index, item)
                    } else {
                        //添加
                        childTableId!!.add(item.id)
                        choosedId.put(parentItem.id, childTableId!!)
                        item.isChoosed = true
                        refreshChildItem(item.parentIndex, index, item)
                    }

                } else {
                    //直接删除
                    childTableId!!.clear()
                    choosedId.put(parentItem.id, childTableId!!)
                    item.isChoosed = false
                    refreshChildItem(item.parentIndex, index, item)
                }

            }


        } else {
            //多选

            var childTableId = choosedId.get(parentItem.id)
            // Multi-choice toggles: the id is added on select and removed on deselect, and
            // removing the last one leaves an empty list under the key rather than removing the
            // key.
            if (childTableId == null) {
                //如果没有选择子集合的情况下
                if (!item.isChoosed) {
                    //直接添加
                    item.isChoosed = true
                    val child: ArrayList<String> = ArrayList()
                    child.add(item.id)
                    choosedId.put(parentItem.id, child)
                    refreshChildItem(item.parentIndex, index, item)
                }
            } else {
                //如果选择过子集合的情况下
                if (!item.isChoosed) {
                    //直接添加
                    item.isChoosed = true
                    childTableId!!.add(item.id)
                    choosedId.put(parentItem.id, childTableId!!)
                    refreshChildItem(item.parentIndex, index, item)
                } else {
                    //直接删除
                    item.isChoosed = false
                    childTableId!!.remove(item.id)
                    choosedId.put(parentItem.id, childTableId!!)
                    refreshChildItem(item.parentIndex, index, item)
                }

            }

        }
    }

    /**
     * Restyles the existing chip view in place instead of notifying the adapter, so the row is not
     * rebound. parentIndex is used as the adapter position and childIndex as the
     * position inside that row's flex_box. A row without a bound view is styled when it is bound.
     */
    private fun refreshChildItem(parentIndex: Int, childIndex: Int, item: WaiXieTablesResult) {
        val rowView = binding!!.rvList.findViewHolderForAdapterPosition(parentIndex)?.itemView ?: return
        // Casts child childIndex of flex_box, relying on convert having built one TextView per
        // child in index order.
        val tableItem = rowView.findViewById<FlexboxLayout>(R.id.flex_box).getChildAt(childIndex) as TextView
        if (item.isChoosed) {
            val drawable = GradientDrawable()
            drawable.cornerRadius = WindowUtils.dp2px(15).toFloat() * 1f
            drawable.setStroke(1, Color.parseColor(item.color))
            drawable.setColor(Color.parseColor(get95Transparent(item.color)))
            tableItem.setBackgroundDrawable(drawable)
            tableItem.setTextColor(Color.parseColor(item.color))
        } else {
            tableItem.setBackgroundResource(R.drawable.shape_solid_ffffff_stroke_c9cfd8_radius_15dp)
            tableItem.setTextColor(ContextCompat.getColor(context, R.color.color_c9cfd8))
        }
    }

    private inner class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
            // Adds a 12dp gap below every row, including the last.
            outRect.bottom = WindowUtils.dp2px(12)
        }
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    fun setSureClickListener(listen: SureClickListener) {
        this.mSureClickListener = listen
    }

    interface SureClickListener {
        /**
         * Receives the flattened child ids that were just saved.
         */
        fun poo(ids: ArrayList<String>)
    }

    /**
     * Argument keys: CHOOSE_ID holds a string list of preselected child ids, URL_ID holds the corp
     * id.
     */
    companion object StaticParams {
        val CHOOSE_ID = "choose_id"
        val URL_ID = "url_id"
    }
}

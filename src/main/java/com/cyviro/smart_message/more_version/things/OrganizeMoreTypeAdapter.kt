/*
 * Shows a directory tree as one flat RecyclerView list of label rows, holding/group/corp rows,
 * department rows, person rows and two optional header rows, all kept in the mutable dataList.
 * Expanding a node inserts its direct children right after it, and collapsing removes its visible
 * descendants, so a row's position in dataList is its depth-first place in the visible tree.
 * setList installs the list, getItemViewType maps each entity's type to a layout, and
 * onBindViewHolder fills the views and wires the clicks. A click either calls the
 * OnItemClickListener or goes through openItem, which flips isOpen and then calls openItemView or
 * closeItemView. The isExternal flag changes colors, header texts and the join rules throughout.
 */
package com.cyviro.smart_message.more_version.things

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.drawable.BitmapDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.cyviro.smart_message.App
import com.cyviro.smart_message.R
import com.cyviro.smart_message.activity.ContainerActivity
import com.cyviro.smart_message.databinding.ItemCorpGroupBinding
import com.cyviro.smart_message.databinding.ItemCorpNoDescBinding
import com.cyviro.smart_message.databinding.ItemDirectoryDeptBinding
import com.cyviro.smart_message.databinding.ItemDirectoryGroupHeaderBinding
import com.cyviro.smart_message.databinding.ItemDirectoryPersonBinding
import com.cyviro.smart_message.databinding.ItemFirstLevelSwitchBinding
import com.cyviro.smart_message.main_table.directorygroup.DirectoryResponse
import com.cyviro.smart_message.main_table.instant_message.group_message.group_list.GroupChatListFragment
import com.zg.android_utils.util_common.ImageUtils

import java.io.Serializable

import util.WindowUtils

class OrganizeMoreTypeAdapter(context: Context, recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list by reference, not a copy: setList, openItemView, removeItem and the
     * open helpers all change the same list the caller passed in.
     */
    var dataList: MutableList<DirectoryResponse>? = null
    var context: Context = context
    var recyclerView: RecyclerView = recyclerView
    var listView: RecyclerView = recyclerView
    /**
     * The number of rows removed by the latest collapse. closeItemView resets it, and removeItem
     * adds to it on each level of its recursion.
     */
    var allCount: Int = 0
    /**
     * A read-only view of dataList, for callers that look up the entity at a position passed to
     * the listener.
     */
    val list: List<DirectoryResponse>?
        get() = dataList
    /**
     * 条目类型「0：一级分组」
     */
    var LABLE_TYPE: Int = 0
        private set
    /**
     * The values 0 to 5 equal the DirectoryResponse.type codes and are returned unchanged as view
     * types. HEADER_TYPE has no data code of its own: rows with type -1 or -2 use it.
     */
    val HOLDING_GROUP_TYPE: Int = 1
    val GROUP_TYPE: Int = 2
    val CORP_TYPE: Int = 3
    val DEPT_TYPE: Int = 4
    val PERSON_TYPE: Int = 5
    val HEADER_TYPE: Int = 6
    /**
     * When true, the external variant is used: green lines, invite texts, join badges and
     * joinPlatform clicks in place of expanding.
     */
    private var isExternal: Boolean = false

    /**
     * 12dp converted to pixels once, at construction. Used as the vertical padding of top-level
     * rows.
     */
    var paddingSize: Int = WindowUtils.dp2px(12)

    /**
     * The click callback receiver. While it is null, the listener-driven clicks do nothing, but
     * expand and collapse clicks still work.
     */
    var o: OnItemClickListener? = null
    fun setIsExternal(state: Boolean) {
        isExternal = state
    }

    fun setOnItemClickListener(o: OnItemClickListener) {
        this.o = o
    }
    /**
     * Draws the depth guide lines: it colors all three line views, then shows 0 to 3 of them.
     * Callers pass entity.level - 1, so level 1 shows none, level 2 shows only tvThree, level 3
     * shows tvTwo and tvThree, and level 4 or deeper shows all three.
     */
    private fun getLevelMargin(level: Int, lineRoot: LinearLayout, tvOne: TextView, tvTwo: TextView, tvThree: TextView) {

        if (isExternal) {
            tvOne.setBackgroundColor(ContextCompat.getColor(context, R.color.color_36D18E))
            tvTwo.setBackgroundColor(ContextCompat.getColor(context, R.color.color_36D18E))
            tvThree.setBackgroundColor(ContextCompat.getColor(context, R.color.color_36D18E))
        } else {
            tvOne.setBackgroundColor(ContextCompat.getColor(context, R.color.color_3E7EFF))
            tvTwo.setBackgroundColor(ContextCompat.getColor(context, R.color.color_3E7EFF))
            tvThree.setBackgroundColor(ContextCompat.getColor(context, R.color.color_3E7EFF))
        }
        // At level 0 or below, only the container is hidden and the child views keep their last
        // visibility, which is harmless while the container is gone.
        if (level <= 0) {
            lineRoot.visibility = View.GONE
        } else if (level > 2) {
            lineRoot.visibility = View.VISIBLE
            tvOne.visibility = View.VISIBLE
            tvTwo.visibility = View.VISIBLE
            tvThree.visibility = View.VISIBLE
        } else if (level > 1) {
            lineRoot.visibility = View.VISIBLE
            tvOne.visibility = View.GONE
            tvTwo.visibility = View.VISIBLE
            tvThree.visibility = View.VISIBLE
        } else if (level > 0) {
            lineRoot.visibility = View.VISIBLE
            tvOne.visibility = View.GONE
            tvTwo.visibility = View.GONE
            tvThree.visibility = View.VISIBLE
        }
    }

    /**
     * Collapses the node at position. Its visible descendants sit in one contiguous run right
     * after it, so one range removal of allCount rows starting at position + 1 matches them.
     * removeItem must run first, because it is what sets allCount. Example: a node at 4 with two
     * children, one of them open with three children, removes 3 + 2 = 5 rows starting at 5.
     */
    fun closeItemView(position: Int, levelList: List<DirectoryResponse>) {
        allCount = 0
        removeItem(levelList)
        notifyItemChanged(position)
        notifyItemRangeRemoved(position + 1, allCount)
    }

    /**
     * 递归移除所有子集
     */
    fun removeItem(levelList: List<DirectoryResponse>) {
        // Each child is removed by equality from dataList. Any child that is open and has children
        // is marked closed and its own subtree is removed too, so a later expand shows it
        // collapsed, matching its arrow.
        for (s in levelList) {
            dataList!!.remove(s)
            if (s.isOpen) {
                if (s.children != null && s.children.size > 0) {
                    s.isOpen = false
                    removeItem(s.children)
                }
            }
        }
        // Adds the size of this level after its subtrees have been added, so the total counts
        // every visible descendant once.
        allCount += levelList.size
    }

    /**
     * Inserts only one level, the direct children, right after the clicked row. The clicked row is
     * also refreshed so its arrow matches.
     */
    fun openItemView(position: Int, levelList: List<DirectoryResponse>) {
        dataList!!.addAll(position + 1, levelList)
        notifyItemChanged(position)
        notifyItemRangeInserted(position + 1, levelList.size)
    }

    /**
     * Takes the list as dataList, so later changes affect the caller's list. With isAddTitle true
     * it also adds the two header entries before a full refresh.
     */
    fun setList(list: MutableList<DirectoryResponse>, isAddTitle: Boolean?) {
        dataList = list
        if (isAddTitle == true) {
            // The -2 entry (groups) is inserted at 0 first and the -1 entry (add or invite
            // members) after it, also at 0. The final order is therefore -1 at row 0 and -2 at row
            // 1.
            val headSalaryInfo = DirectoryResponse()
            headSalaryInfo.type = -2
            dataList!!.add(0, headSalaryInfo)

            val headVoluntriyInfo = DirectoryResponse()
            headVoluntriyInfo.type = -1
            dataList!!.add(0, headVoluntriyInfo)
        }

        notifyDataSetChanged()

    }

    /**
     * Holding, group and corp rows share the corp layout. The label layout is inflated both for
     * LABLE_TYPE and for any unmatched view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEADER_TYPE) {
            val binding: ItemDirectoryGroupHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_directory_group_header, parent, false)
            return HeaderViewHolder(binding)
        }
        if (viewType == LABLE_TYPE) {
            val binding: ItemFirstLevelSwitchBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_first_level_switch, parent, false)
            return SwitchViewHolder(binding)
        }
        if (viewType == HOLDING_GROUP_TYPE || viewType == CORP_TYPE || viewType == GROUP_TYPE) {
            val binding: ItemCorpNoDescBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_corp_no_desc, parent, false)
            return CorpNoDescViewHolder(binding)
        }

        if (viewType == PERSON_TYPE) {
            val binding: ItemDirectoryPersonBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_directory_person, parent, false)
            return PersonDirectoryViewHolder(binding)
        }

        if (viewType == DEPT_TYPE) {
            val binding: ItemDirectoryDeptBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_directory_dept, parent, false)
            return DeptDirectoryViewHolder(binding)
        }
        val binding: ItemFirstLevelSwitchBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_first_level_switch, parent, false)
        return SwitchViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // An empty list is shown until setList has been called.
        return dataList?.size ?: return 0
    }

    /**
     * Each branch checks the holder's class, so each holder runs exactly one branch. The entity is
     * read at the holder's current adapter position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // Header rows carry no data beyond their type: -1 is the add or invite row and any
            // other type is the groups row.
            val type = dataList!![position].type
            if (type == -1) {
                holder.itemBinding.ivLogo.setImageResource(R.drawable.icon_add_organize_person)
                if (isExternal) {
                    holder.itemBinding.tvName.text = "邀请外联人员"
                } else {
                    holder.itemBinding.tvName.text = "添加组织成员"
                }

            } else {
                holder.itemBinding.ivLogo.setImageResource(R.drawable.icon_chat_group)
                holder.itemBinding.tvName.text = "我的群组"
            }
            // The groups row opens the group chat list in ContainerActivity, passing !isExternal
            // as the organization flag. The -1 row calls invitationPlatform when external, or else
            // calls joinTeam with this row's position.
            holder.itemBinding.root.setOnClickListener {
                if (type != -1) {
                    val intent = Intent(context, ContainerActivity::class.java)
                    intent.putExtra("FRAGMENT_NAME", GroupChatListFragment::class.java as Serializable)
                    intent.putExtra(GroupChatListFragment.SHOW_ZUZHI_PAGER, !isExternal)
                    context.startActivity(intent)
                } else {
                    val listener = o
                    if (listener != null) {
                        if (isExternal) {
                            listener.invitationPlatform()
                        } else {
                            listener.joinTeam(holder.getAdapterPosition())
                        }

                    }
                }
            }
        }

        if (holder is CorpNoDescViewHolder) {
            val entity = dataList!![holder.getAdapterPosition()]
            // Lines are drawn for the level minus one, so top-level rows (level 1) have no guide
            // lines.
            val marginLevel = entity.level - 1
            getLevelMargin(marginLevel, holder.itemBinding.llLine, holder.itemBinding.tvLineOne, holder.itemBinding.tvLineTwo, holder.itemBinding.tvLineThree)
            // Not a team member: the expand arrow is INVISIBLE instead of GONE, so the row keeps
            // its layout width. When external, the join badge replaces the member count.
            if (!entity.inTeam) {
                if (isExternal) {
                    holder.itemBinding.tvNum.visibility = View.GONE
                    holder.itemBinding.ivJoin.visibility = View.VISIBLE
                    holder.itemBinding.ivJoin.setImageResource(R.drawable.icon_join_ordinary_bg)
                } else {
                    holder.itemBinding.tvNum.visibility = View.VISIBLE
                    holder.itemBinding.ivJoin.visibility = View.GONE
                }

                holder.itemBinding.ivArrow.setImageResource(R.drawable.icon_directory_crop_right)
                holder.itemBinding.ivArrow.visibility = View.INVISIBLE
            } else {
                holder.itemBinding.ivArrow.visibility = View.VISIBLE
                holder.itemBinding.tvNum.visibility = View.VISIBLE
                val vipLevel = entity.vipLevel
                // A member entry in external mode with vipLevel 2 shows the auth badge. Any other
                // member entry hides the badge.
                if (isExternal && vipLevel != null && vipLevel == 2) {
                    holder.itemBinding.ivJoin.visibility = View.VISIBLE
                    holder.itemBinding.ivJoin.setImageResource(R.drawable.icon_join_auth_bg)
                } else {
                    holder.itemBinding.ivJoin.visibility = View.GONE
                }
                if (entity.isOpen) {
                    holder.itemBinding.ivArrow.setImageResource(R.drawable.icon_directory_crop_up)
                } else {
                    holder.itemBinding.ivArrow.setImageResource(R.drawable.icon_directory_crop_down)
                }
            }

            val level = entity.level
            setItemPadding(level, holder.itemBinding.rlRoot)
            Glide.with(context)
                    .load(entity.logo)
                    .error(if (isExternal) R.drawable.icon_external_corp_logo else R.drawable.icon_dir_corp_logo)
                    .into(holder.itemBinding.ivLogo)
            // A count of 0 leaves the text blank; 12 shows as "12人".
            holder.itemBinding.tvNum.text = if (entity.num == 0) "" else entity.num.toString() + "人"
            holder.itemBinding.tvName.text = entity.label
            holder.itemBinding.rlRoot.setOnClickListener { v ->
                val vipLevel = entity.vipLevel
                // When external, rows that are not joined, or that are joined with vipLevel 2,
                // report joinPlatform and never expand. All other rows expand or collapse if they
                // have children.
                if (isExternal && (!entity.inTeam || vipLevel != null && vipLevel == 2)) {
                    val listener = o
                    if (listener != null) {
                        listener.joinPlatform(holder.adapterPosition)
                    }
                } else {
                    // The arrow is set from the state before openItem flips it: a closed row shows
                    // "up" because it is about to open.
                    if (entity.children != null && entity.children.size != 0) {
                        if (!entity.isOpen) {
                            holder.itemBinding.ivArrow.setImageResource(R.drawable.icon_directory_crop_up)

                        } else {
                            holder.itemBinding.ivArrow.setImageResource(R.drawable.icon_directory_crop_down)
                        }
                        val pos = holder.adapterPosition
                        // The position can be NO_POSITION when the row is being removed or the
                        // data is changing; the click is then ignored.
                        if (pos != RecyclerView.NO_POSITION) {
                            openItem(dataList!![pos], pos)
                        }
                    }
                }
            }
        }
        if (holder is DeptDirectoryViewHolder) {
            val entity = dataList!![holder.getAdapterPosition()]
            val marginLevel = entity.level - 1
            getLevelMargin(marginLevel, holder.itemBinding.llLine, holder.itemBinding.tvLineOne, holder.itemBinding.tvLineTwo, holder.itemBinding.tvLineThree)
            setItemPadding(entity.level, holder.itemBinding.rlRoot)
            // The count is always shown, with a 0 count giving "(0人)".
            holder.itemBinding.tvNum.text = "(" + entity.num + "人)"
            holder.itemBinding.tvDeptName.text = entity.label
            Glide.with(context).load(entity.logo)
                    .error(if (isExternal) R.drawable.icon_dept_green else R.drawable.icon_dept_blue)
                    .into(holder.itemBinding.ivLogo)

            // A department click always reports toDepartDetail, then also expands or collapses the
            // row when it has children. Both happen on the same tap.
            holder.itemBinding.llItem.setOnClickListener { v ->
                val listener = o
                if (listener != null) {
                    listener.toDepartDetail(holder.adapterPosition)
                }
                if (entity.children != null && entity.children.size != 0) {
                    holder.adapterPosition.let { if (it != RecyclerView.NO_POSITION) openItem(dataList!![it], it) }
                }
            }
        }
        if (holder is CorpGroupViewHolder) {
            val entity = dataList!![holder.getAdapterPosition()]
            // This branch uses the same line, padding and count rules as the corp rows above.
            val marginLevel = entity.level - 1
            getLevelMargin(marginLevel, holder.itemBinding.llLine, holder.itemBinding.tvLineOne, holder.itemBinding.tvLineTwo, holder.itemBinding.tvLineThree)
            if (entity.isOpen) {
                holder.itemBinding.ivArrow.setImageResource(R.drawable.icon_directory_crop_up)
            } else {
                holder.itemBinding.ivArrow.setImageResource(R.drawable.icon_directory_crop_down)
            }

            val level = entity.level
            setItemPadding(level, holder.itemBinding.rlRoot)
            Glide.with(context)
                    .load(entity.logo)
                    .error(if (isExternal) R.drawable.icon_external_corp_logo else R.drawable.icon_dir_corp_logo)
                    .into(holder.itemBinding.ivLogo)
            holder.itemBinding.tvNum.text = if (entity.num == 0) "" else entity.num.toString() + "人"
            holder.itemBinding.tvName.text = entity.label
            // Unlike the corp rows, only external rows that are not joined report joinPlatform
            // here; vipLevel is not checked.
            holder.itemBinding.rlRoot.setOnClickListener { v ->
                if (isExternal && !entity.inTeam) {
                    val listener = o
                    if (listener != null) {
                        listener.joinPlatform(holder.adapterPosition)
                    }
                } else {
                    if (entity.children != null && entity.children.size != 0) {
                        if (!entity.isOpen) {
                            holder.itemBinding.ivArrow.setImageResource(R.drawable.icon_directory_crop_up)

                        } else {
                            holder.itemBinding.ivArrow.setImageResource(R.drawable.icon_directory_crop_down)
                        }
                        holder.adapterPosition.let { if (it != RecyclerView.NO_POSITION) openItem(dataList!![it], it) }
                    }
                }
            }
        }
        if (holder is PersonDirectoryViewHolder) {
            val entity = dataList!![holder.getAdapterPosition()]
            // Person rows flagged line are indented by level like the other rows. Unflagged rows
            // get no guide lines and the top-level padding.
            if (entity.line) {
                val marginLevel = entity.level - 1
                getLevelMargin(marginLevel, holder.itemBinding.llLine, holder.itemBinding.tvLineOne, holder.itemBinding.tvLineTwo, holder.itemBinding.tvLineThree)
                setItemPadding(entity.level, holder.itemBinding.rlRoot)
            } else {
                holder.itemBinding.llLine.visibility = View.GONE
                holder.itemBinding.rlRoot.setPadding(0, paddingSize, 0, paddingSize)
            }

            // The worker image shows while loading. If loading fails, an image is drawn from the
            // user's account id and label at size 12.
            Glide.with(context)
                    .load(entity.logo)
                    .placeholder(R.drawable.worker_img)
                    .error(BitmapDrawable(App.getContext().resources, ImageUtils.createNameImage(entity.user?.accountId, entity.label, 12)))
                    .into(holder.itemBinding.ivLogo)
            holder.itemBinding.tvName.text = entity.label
            // Person rows never expand; a tap only reports toChatUserDetail with the row's current
            // position.
            holder.itemBinding.rlRoot.setOnClickListener {
                val listener = o
                if (listener != null) {
                    listener.toChatUserDetail(holder.adapterPosition)
                }
            }
        }
        if (holder is SwitchViewHolder) {
            val entity = dataList!![holder.getAdapterPosition()]
            // Label rows use their own arrow drawables, not the corp ones.
            if (entity.isOpen) {
                holder.itemBinding.ivArrow.setImageResource(R.drawable.icon_directory_up)
            } else {
                holder.itemBinding.ivArrow.setImageResource(R.drawable.icon_directory_down)
            }
            // Nested labels (level 1 or more) get a 10dp left inset, 8dp vertical padding and the
            // lighter background. Top-level labels get paddingSize vertical padding and no inset.
            if (entity.level >= 1) {
                holder.itemBinding.llLabel.setPadding(WindowUtils.dp2px(10), WindowUtils.dp2px(8), 0, WindowUtils.dp2px(8))
                holder.itemBinding.llLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F4F6F8))
            } else {
                holder.itemBinding.llLabel.setPadding(0, paddingSize, 0, paddingSize)
                holder.itemBinding.llLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.color_EDEFF1))
            }
            val marginLevel = entity.level - 1
            getLevelMargin(marginLevel, holder.itemBinding.llLine, holder.itemBinding.tvLineOne, holder.itemBinding.tvLineTwo, holder.itemBinding.tvLineThree)
            // 标签类型 "2" 按人数显示，其余按家数显示
            val labelStr = if ("2" == entity.labelType) entity.label + "（" + entity.num + "人）" else entity.label + "（" + entity.num + "家）"
            // For example, labelType "2", label "A" and num 5 give "A（5人）", while any other
            // labelType gives "A（5家）".
            holder.itemBinding.tvLabel.text = labelStr
            holder.itemBinding.llRoot.setOnClickListener { v ->
                if (entity.children != null && entity.children.size != 0) {
                    if (!entity.isOpen) {
                        holder.itemBinding.ivArrow.setImageResource(R.drawable.icon_directory_up)
                    } else {
                        holder.itemBinding.ivArrow.setImageResource(R.drawable.icon_directory_down)
                    }
                    holder.adapterPosition.let { if (it != RecyclerView.NO_POSITION) openItem(dataList!![it], it) }
                }
            }
        }
    }

    /**
     * Rows deeper than level 1 get a tighter 8dp vertical padding; levels 1 and below get
     * paddingSize.
     */
    fun setItemPadding(level: Int, viewStr: View) {
        if (level > 1) {
            viewStr.setPadding(0, WindowUtils.dp2px(8), 0, WindowUtils.dp2px(8))
        } else {
            viewStr.setPadding(0, paddingSize, 0, paddingSize)
        }
    }

    /**
     * Does nothing for leaf rows, so isOpen never flips on them. For other rows the flip happens
     * first, and the new state decides whether the children are inserted or removed.
     */
    fun openItem(entity: DirectoryResponse, pos: Int) {
        if (entity.children == null || entity.children.size == 0) {
            return
        }
        entity.isOpen = !entity.isOpen
        if (entity.isOpen) {
            openItemView(pos, entity.children)
        } else {
            closeItemView(pos, entity.children)
        }
    }

    /**
     * Expands the first closed label row that has children, then restarts the scan from the top.
     * Children that were just inserted and are labels themselves are therefore expanded too, all
     * the way down. The scan stops at the first closed label row even when it has no children. No
     * notify is sent, so the rows appear only after a later full refresh, such as the one in
     * setList.
     */
    fun openLabelItem() {
        if (dataList == null) {
            return
        }
        val len = dataList!!.size
        for (i in 0 until len) {
            if (LABLE_TYPE == dataList!![i].type && !dataList!![i].isOpen) {
                if (dataList!![i].children != null && dataList!![i].children.size != 0) {
                    dataList!![i].isOpen = !dataList!![i].isOpen
                    dataList!!.addAll(i + 1, dataList!![i].children)
                    openLabelItem()
                }
                // Breaking right after the change keeps the loop from going on with a len taken
                // before the insert.
                break
            }
        }
    }

    /**
     * Opens only the first closed corp row, one level deep, without recursion and without
     * notifying the adapter.
     */
    fun openFirstCropItem() {
        if (dataList == null) {
            return
        }
        val len = dataList!!.size
        for (i in 0 until len) {
            if (CORP_TYPE == dataList!![i].type && !dataList!![i].isOpen) {
                if (dataList!![i].children != null && dataList!![i].children.size != 0) {
                    dataList!![i].isOpen = !dataList!![i].isOpen
                    dataList!!.addAll(i + 1, dataList!![i].children)
                }
                break
            }
        }
    }

    /**
     * Types 0 to 5 pass through unchanged. Header codes -1 and -2, and any other value, fall
     * through to HEADER_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        val type = dataList!![position].type
        if (type == LABLE_TYPE) {
            return LABLE_TYPE
        } else if (type == HOLDING_GROUP_TYPE) {
            return HOLDING_GROUP_TYPE
        } else if (type == GROUP_TYPE) {
            return GROUP_TYPE
        } else if (type == CORP_TYPE) {
            return CORP_TYPE
        } else if (type == DEPT_TYPE) {
            return DEPT_TYPE
        } else if (type == PERSON_TYPE) {
            return PERSON_TYPE
        } else if (type == -1 || type == -2) {
            return HEADER_TYPE
        }
        return HEADER_TYPE
    }

    /**
     * Keeps the generated binding so that onBindViewHolder can reach the label row's views
     * directly.
     */
    class SwitchViewHolder(binding: ItemFirstLevelSwitchBinding) : RecyclerView.ViewHolder(binding.root) {
        var itemBinding: ItemFirstLevelSwitchBinding


        init {
            itemBinding = binding
        }
    }

    /**
     * holding 组
     * 集团
     */
    class CorpGroupViewHolder(binding: ItemCorpGroupBinding) : RecyclerView.ViewHolder(binding.root) {
        var itemBinding: ItemCorpGroupBinding


        init {
            itemBinding = binding
        }
    }

    /**
     * holding 组
     * 集团
     */
    class CorpNoDescViewHolder(binding: ItemCorpNoDescBinding) : RecyclerView.ViewHolder(binding.root) {
        var itemBinding: ItemCorpNoDescBinding


        init {
            itemBinding = binding
        }
    }


    /**
     * 联系人
     */
    class PersonDirectoryViewHolder(binding: ItemDirectoryPersonBinding) : RecyclerView.ViewHolder(binding.root) {
        var itemBinding: ItemDirectoryPersonBinding

        init {
            itemBinding = binding
        }
    }

    /**
     * 部门
     */
    class DeptDirectoryViewHolder(binding: ItemDirectoryDeptBinding) : RecyclerView.ViewHolder(binding.root) {
        var itemBinding: ItemDirectoryDeptBinding

        init {
            itemBinding = binding
        }
    }

    /**
     * 添加成员
     * 群组
     */
    class HeaderViewHolder(binding: ItemDirectoryGroupHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        var itemBinding: ItemDirectoryGroupHeaderBinding

        init {
            itemBinding = binding
        }
    }

    /**
     * Every position passed here is the row's adapter position in dataList, so it counts any
     * header rows added by setList.
     */
    interface OnItemClickListener {
        fun toChatUserDetail(position: Int)
        fun toDepartDetail(position: Int)

        fun joinPlatform(position: Int)

        fun joinTeam(position: Int)

        fun invitationPlatform()
    }

}

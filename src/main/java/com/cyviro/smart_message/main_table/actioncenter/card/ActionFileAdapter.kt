/*
 * Shows file entries in a RecyclerView, each row with a name, size text and type icon, and opens a
 * preview screen when a row is tapped. setList replaces the backing list and redraws. getItemCount
 * and onBindViewHolder then read that same list, and a null list shows as zero rows.
 */
package com.cyviro.smart_message.main_table.actioncenter.card

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemActionFileViewBinding
import com.cyviro.smart_message.main_table.actioncenter.model.ActionAllResponse
import com.zg.android_utils.util_common.FileTypeUtils
import util.file_preview.FileLoadActivity
import java.util.Collections

class ActionFileAdapter(context: Context) : RecyclerView.Adapter<ActionFileAdapter.FileHolder>() {
    private var dataList: List<ActionAllResponse.FileBean>? = Collections.emptyList()
    var context: Context = context

    fun setList(list: List<ActionAllResponse.FileBean>?) {
        dataList = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
        val binding = DataBindingUtil.inflate<ItemActionFileViewBinding>(LayoutInflater.from(context), R.layout.item_action_file_view, parent, false)
        return FileHolder(binding)
    }

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        holder!!.itemBinding.tvFileName.text = dataList!![position].name
        holder.itemBinding.tvFileValue.text = dataList!![position].size
        // The stored prefix has no dot, so one is added before the icon lookup; a prefix of pdf is
        // looked up as .pdf.
        holder.itemBinding.ivFilePic.setImageResource(FileTypeUtils.fileTypeImageId(".${dataList!![position].prefix}"))
        holder.itemBinding.root.setOnClickListener {
            val intent = Intent(context, FileLoadActivity::class.java)
            // The preview receives a file name rebuilt from name and prefix, so report and pdf
            // become report.pdf, along with the remote uri to load from.
            intent.putExtra(FileLoadActivity.FILE_NAME, "${dataList!![position].name}.${dataList!![position].prefix}")
            intent.putExtra(FileLoadActivity.FILE_REMOTE_PATH, dataList!![position].uri)
            context.startActivity(intent)
        }
    }


    class FileHolder(var itemBinding: ItemActionFileViewBinding) : RecyclerView.ViewHolder(itemBinding.root)
}

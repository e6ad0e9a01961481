package com.cyviro.smart_message.main_table.actioncenter.adapter

import android.support.v7.widget.RecyclerView
import com.cyviro.smart_message.databinding.ItemActionEmptyBinding
import com.cyviro.smart_message.databinding.ItemActionEndDataBinding
import com.cyviro.smart_message.databinding.ItemActionFileCardBinding
import com.cyviro.smart_message.databinding.ItemActionImageVideoCardBinding
import com.cyviro.smart_message.databinding.ItemActionSingleVideoBinding
import com.cyviro.smart_message.databinding.ItemInitiatedActionHeaderBinding

/**
 * Typed on the base ViewHolder so one list can mix every holder below; reaching a binding needs a
 * cast to the concrete holder.
 */
class InitiatedActionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Each view holder wraps one item layout's binding and passes its root view
    // to the RecyclerView holder base.
    class InitiatedHeaderHolder(var itemBinding: ItemInitiatedActionHeaderBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Shares the image/video card binding with ImageVideoCardHolder, so only the holder class
     * tells these two cards apart; test the holder type, not the binding.
     */
    class ProblemCardHolder(var itemBinding: ItemActionImageVideoCardBinding) : RecyclerView.ViewHolder(itemBinding.root)

    class ImageVideoCardHolder(var itemBinding: ItemActionImageVideoCardBinding) : RecyclerView.ViewHolder(itemBinding.root)

    class VideoCardHolder(var itemBinding: ItemActionSingleVideoBinding) : RecyclerView.ViewHolder(itemBinding.root)

    class FileCardHolder(var itemBinding: ItemActionFileCardBinding) : RecyclerView.ViewHolder(itemBinding.root)

    class ReceiveFootHolder(var itemBinding: ItemActionEndDataBinding) : RecyclerView.ViewHolder(itemBinding.root)

    class EmptyHolder(var itemBinding: ItemActionEmptyBinding) : RecyclerView.ViewHolder(itemBinding.root)
}

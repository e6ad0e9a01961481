/*
 * A RecyclerView adapter that shows one editable mobile-number row for each entry of a
 * LinkedHashMap keyed by Int, and writes every edit back into that map. setList stores the
 * caller's map itself, not a copy, so edits are visible through getList and getMobList. Each bind
 * looks up its value with the adapter position as the key, so the keys need to run from 0 to
 * size-1. A text watcher on each row updates the map and forwards the text to an optional
 * listener. When a row loses focus, it is marked as an error if it holds 1 to 10 characters.
 */
package com.cyviro.smart_message.main_table.jointeam

import android.annotation.SuppressLint
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyviro.smart_message.R
import com.cyviro.smart_message.databinding.ItemInputMobBinding

import java.util.ArrayList
import java.util.LinkedHashMap

import util.StringUtils

class InputMobAdapter(var context: Context): RecyclerView.Adapter<InputMobAdapter.InputMobHolder>() {
    private var dataMap: LinkedHashMap<Int, String>? = null
    /**
     * -1 means no row should take focus; the bind that focuses the chosen row resets it to -1, so
     * focus is requested only once.
     */
    private var focusPosition = -1
    private var textChangeListener: OnTextChangeListener?=null
    fun setList(list: LinkedHashMap<Int, String>, focusPosition:Int) {
        this.focusPosition = focusPosition
        dataMap = list
        notifyDataSetChanged()
    }

    /**
     * No notify call here, so the new index only applies when that row is next bound.
     */
    fun setFocusIndex(focusPosition: Int) {
        this.focusPosition = focusPosition
    }
    fun getList(): LinkedHashMap<Int,String>{
        // Throws if setList has not been called yet.
        return this.dataMap!!
    }

    /**
     * Values come out in map insertion order, and any value StringUtils.isEmpty accepts is
     * skipped.
     */
    fun getMobList(): List<String> {
        var mobList = ArrayList<String>()
        if(dataMap != null ){
            for (i in dataMap!!){
                if(!StringUtils.isEmpty(i.value))
                    mobList.add(i.value)
            }
        }
        return mobList
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): InputMobHolder {
        val inflate = DataBindingUtil.inflate<ItemInputMobBinding>(
            LayoutInflater.from(context),
            R.layout.item_input_mob, parent, false
        )
        return InputMobHolder(inflate);
    }

    override fun getItemCount(): Int {
        // The list shows zero rows until setList supplies a map.
        return if (dataMap != null) dataMap!!.size else 0
    }

    @SuppressLint("ClickableViewAccessibility", "NewApi")
    override fun onBindViewHolder(holder: InputMobHolder?, position: Int) {
        if (holder == null) return
        holder.itemBinding.etMob.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(hasFocus) {
                    holder.itemBinding.tvError.visibility = View.GONE
                    holder.itemBinding.rlEdit.setBackgroundResource(R.drawable.shape_solid_3e7eff_trans95_slide_3e7eff_radius_4dp)
                } else {
                    // The value is read from the map on blur, not from the EditText; for example,
                    // a 7-character entry shows the error, while an 11-character entry clears it.
                    val itemString = dataMap!![position]
                    itemString!!.let {
                        // 1 to 10 characters is an incomplete number; empty input shows no error
                        if(it.length in 1..10) {
                            holder.itemBinding.tvError.visibility = View.VISIBLE
                            holder.itemBinding.rlEdit.setBackgroundResource(R.drawable.shape_stroke_ea5858_solid_trans90_ea5858)
                        } else {
                            holder.itemBinding.tvError.visibility = View.GONE
                            holder.itemBinding.rlEdit.setBackgroundResource(R.drawable.shape_solid_eff2f6_radius_4dp)
                        }
                    }
                }
            }
        }
        // The tag holds the current position, so the watcher writes to the row that is bound now
        // rather than the one it was created for.
        holder.itemBinding.etMob.tag = position
        // A recycled holder drops the watcher of its previous bind, so one watcher serves each row.
        holder.watcher?.let { holder.itemBinding.etMob.removeTextChangedListener(it) }
        holder.watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int){

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dataMap!![holder.itemBinding.etMob.tag as Int] = s.toString()
                if(StringUtils.isEmpty(s.toString())){
                    holder.itemBinding.ivClean.visibility = View.GONE
                }else{
                    holder.itemBinding.ivClean.visibility = View.VISIBLE
                }
                textChangeListener?.onTextChange(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        // The watcher is added before the setText below, so every bind rewrites the row's map
        // entry with its own value and notifies textChangeListener.
        holder.itemBinding.etMob.addTextChangedListener(holder.watcher)
        holder.itemBinding.ivClean.setOnClickListener{
            // The map is cleared first; the setText that follows fires the watcher, which writes
            // the empty string again and hides ivClean.
            dataMap!![position] = ""
            holder.itemBinding.etMob.setText(dataMap!![position])
        }
        holder.itemBinding.etMob.setText(dataMap!![position])
        if(focusPosition == position){
            holder.itemBinding.etMob.requestFocus()
            // Puts the caret at the end of the text; the 0 covers a position with no entry in the
            // map.
            holder.itemBinding.etMob.setSelection(dataMap!![position]?.length ?: 0)
            focusPosition = -1
        }
    }

    public fun setOnTextChangeListener(listener: OnTextChangeListener){
        textChangeListener = listener
    }

    public interface OnTextChangeListener{
        fun onTextChange(str: String)
    }


    class InputMobHolder(itemBinding: ItemInputMobBinding) :
        RecyclerView.ViewHolder(itemBinding.root){
            var itemBinding = itemBinding
            /**
             * Kept so the next bind can detach it before adding a new watcher.
             */
            var watcher: TextWatcher? = null
        }
}

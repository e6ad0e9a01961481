/*
 * Concrete binding for the conversation layout. A static table maps sixteen view ids to slots in a
 * binding array, and the constructor walks the inflated tree with mapBindings to fill that array.
 * It then hands each slot to the parent's matching view field. The layout binds no variables or
 * observables, so the dirty-flag cycle is minimal: invalidateAll sets one flag and asks for a
 * rebind, executeBindings clears the flags, and hasPendingBindings reports whether any flag is
 * still set. Every read and write of the flags happens under the instance lock.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentSmartMessageConversationBindingImpl extends FragmentSmartMessageConversationBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so no slot holds a child binding.
        sIncludes = null;
        // Slot 0 is reserved for the root view, so the id slots start at 1. For example,
        // R.id.vp_message maps to slot 16, which becomes vpMessage.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyviro.smart_message.R.id.im_ming_lu, 1);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.view_middle, 2);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.layout_btn_zu_zhi_hui_hua, 3);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_name0, 4);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.img_bottom_line0, 5);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.img_unread_zu_zhi_hui_hua, 6);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_unread_zu_zhi_hui_hua, 7);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.layout_btn_wai_xie_hui_hua, 8);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_name1, 9);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.img_bottom_line1, 10);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.img_unread_wai_xie_hui_hua, 11);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_unread_wai_xie_hui_hua, 12);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.layout_show_more, 13);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.img_show_more, 14);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.net_work_state_bar, 15);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.vp_message, 16);
    }

    public FragmentSmartMessageConversationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the binding array: the root in slot 0 plus the sixteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSmartMessageConversationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Each cast takes a view from its
        // slot, and the root in slot 0 becomes layoutView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (com.zg.android_utils.widge.NetWorkErrorBar) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.im.widge.UnReadCountTextView) bindings[12]
            , (com.im.widge.UnReadCountTextView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[16]
            );
        // Clears the tag that mapBindings read from the root view, so the tag is free for other
        // use.
        this.layoutView.setTag(null);

        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag here, and the flag map ties it to no variable.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. The field starts as all ones, so a binding
            // that has never run reports pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change can ever mark this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

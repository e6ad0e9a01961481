/*
 * Binds the view_transmit_friends_search_all layout. A RelativeLayout root holds two LinearLayout
 * containers, each with its own copy of one included layout, plus five id-mapped views. No
 * variable drives any view. The constructor maps the tree into a ten-slot array, passes nine
 * entries to the base type, clears the tags of the root and both containers, and marks the binding
 * dirty. A three-bit dirty long, guarded by this object's monitor, tracks the two includes and a
 * bit with no variable. Invalidation, pending checks, lifecycle owner and binding passes are
 * forwarded to both includes, contact first.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.R;

public class ViewTransmitFriendsSearchAllBindingImpl extends ViewTransmitFriendsSearchAllBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: root 0, the containers 1 and 2, their includes' bindings 3 and 4, and five
        // id-mapped views at 5 to 9.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        // The first include sits inside slot 1, and its binding goes to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"include_item_search_more_view"},
            new int[] {3},
            new int[] {R.layout.include_item_search_more_view});
        // The same layout is included again inside slot 2, binding to slot 4. Separate entries
        // keep the two instances apart.
        sIncludes.setIncludes(2, 
            new String[] {"include_item_search_more_view"},
            new int[] {4},
            new int[] {R.layout.include_item_search_more_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slots are the source of the casts in the constructor. For example, rv_member_list
        // at 6 becomes rvMemberList.
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.rv_member_list, 6);
        sViewsWithIds.put(R.id.rv_group_list, 7);
        sViewsWithIds.put(R.id.layout_no_search_data, 8);
        sViewsWithIds.put(R.id.tv_no_search_data, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewTransmitFriendsSearchAllBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewTransmitFriendsSearchAllBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is layoutContactMore and field 1 is layoutGroupMore,
        // matching the cases in onFieldChange. Note that bindings[7] feeds rvGroupList and
        // bindings[6] feeds rvMemberList, as the table assigns.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (com.cyviro.smart_message.databinding.IncludeItemSearchMoreViewBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.cyviro.smart_message.databinding.IncludeItemSearchMoreViewBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.support.v4.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // The two containers have no entry in the id table, so their slots come from their tags.
        // Those tags are cleared after mapping, as the root's is.
        this.layoutContact.setTag(null);
        this.layoutGroup.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag with no variable. Assigned alone, it clears bits 0x1 and 0x2,
                // and both includes are then invalidated directly.
                mDirtyFlags = 0x4L;
        }
        layoutContactMore.invalidateAll();
        layoutGroupMore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either include having work keeps this binding pending, whichever is checked first.
        if (layoutContactMore.hasPendingBindings()) {
            return true;
        }
        if (layoutGroupMore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes use the same lifecycle owner as this binding.
        layoutContactMore.setLifecycleOwner(lifecycleOwner);
        layoutGroupMore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId chooses which include changed. Any id other than 0 or 1 falls through to
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutContactMore((com.cyviro.smart_message.databinding.IncludeItemSearchMoreViewBinding) object, fieldId);
            case 1 :
                return onChangeLayoutGroupMore((com.cyviro.smart_message.databinding.IncludeItemSearchMoreViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutContactMore(com.cyviro.smart_message.databinding.IncludeItemSearchMoreViewBinding LayoutContactMore, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts. For example, field 0 arriving from both includes leaves the
            // flags at 0x3.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutGroupMore(com.cyviro.smart_message.databinding.IncludeItemSearchMoreViewBinding LayoutGroupMore, int fieldId) {
        switch (fieldId) {
            // Same rule for the group include, setting bit 0x2 instead.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the includes bind, so changes that arrive during either
            // pass set bits for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutContactMore);
        // The group include binds after the contact include.
        executeBindingsOn(layoutGroupMore);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id reports success and the value is dropped, since no field stores a variable.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutContactMore
        flag 1 (0x2L): layoutGroupMore
        flag 2 (0x4L): null
    flag mapping end*/
}

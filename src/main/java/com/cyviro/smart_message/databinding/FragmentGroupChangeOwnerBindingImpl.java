/*
 * Connects the group-change-owner fragment layout to its typed fields and keeps it rebinding,
 * though the layout has no binding expressions of its own. The constructor hands the static
 * include and id tables to mapBindings, which fills a seven-slot array that the super constructor
 * casts into typed fields. Afterwards only dirty bits are tracked: bit 0 when the included title
 * binding reports a change, bit 1 for a full invalidation. invalidateAll, onChangeGroupTitle and
 * executeBindings share mDirtyFlags under the object lock, and executeBindings clears it and
 * forwards to the included binding.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentGroupChangeOwnerBindingImpl extends FragmentGroupChangeOwnerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: index 0 is the root LinearLayout, 1 the included title layout, 2 to 6 the
        // views found by id; the count must match the 7 passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include sits under the view in slot 0, and its binding lands in slot 1, which the
        // constructor casts to IncludeBackButtonAndTitleBinding.
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {com.cyviro.smart_message.R.layout.include_back_button_and_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot the constructor reads; for example query goes to slot 2, which
        // is cast to EditText, so a slot number changed here without the matching cast breaks
        // construction.
        sViewsWithIds.put(com.cyviro.smart_message.R.id.query, 2);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.search_clear, 3);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.index_sticky_view, 4);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.layout_no_search_data, 5);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_no_search_data_content, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGroupChangeOwnerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentGroupChangeOwnerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single localFieldId 0 case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            , (com.zg.android_utils.index_sticky_view.IndexStickyView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so the first pass also rebinds the included title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 1 alone marks a full rebind and replaces the
                // all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        groupTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock, but the include is asked after the lock is
            // released, so it is not held while calling into the child.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (groupTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        groupTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included title binding, the only observed field.
                return onChangeGroupTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding GroupTitle, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the include sets bit 0; any other id returns false and marks
            // nothing dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before forwarding, so a change reported during executeBindingsOn
            // sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(groupTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupTitle
        flag 1 (0x2L): null
    flag mapping end*/
}

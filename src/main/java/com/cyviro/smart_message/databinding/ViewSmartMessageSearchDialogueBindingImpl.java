/*
 * Binds a layout whose RelativeLayout root holds one included layout (dataError) and a
 * RecyclerView, with no variables of its own. Construction maps the view tree once into an
 * index-ordered array, hands the views to the base type and marks the binding dirty. After that,
 * invalidation, pending checks, lifecycle owner and binding passes are all forwarded to the
 * included binding. A single long of dirty bits, guarded by this object's monitor, records what
 * still needs binding.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.R;

public class ViewSmartMessageSearchDialogueBindingImpl extends ViewSmartMessageSearchDialogueBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 3 matches the binding count given to mapBindings: root at 0, the include's
        // binding at 1 and rv_list at 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the view at index 0, and its binding is placed at index 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_no_data_or_server_error_view"},
            new int[] {1},
            new int[] {R.layout.include_no_data_or_server_error_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_list, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewSmartMessageSearchDialogueBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewSmartMessageSearchDialogueBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and field 0 is the included binding. Index
        // 1 becomes dataError and index 2 the list.
        super(bindingComponent, root, 1
            , (com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the dirty bits at 0x2, so hasPendingBindings is true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no variable behind it. Assigning it clears any pending 0x1 as well,
                // since the include is invalidated directly below.
                mDirtyFlags = 0x2L;
        }
        dataError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This check runs outside the lock. Pending work in the include keeps this binding pending
        // even when its own bits are zero.
        if (dataError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dataError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataError((com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataError(com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding DataError, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1. Any other id returns false, so it does not count as a
            // change here.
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
            // The flags are cleared before the include binds, so a change that arrives during that
            // step sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(dataError);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No field stores a variable: every id gets true and the value is dropped.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataError
        flag 1 (0x2L): null
    flag mapping end*/
}

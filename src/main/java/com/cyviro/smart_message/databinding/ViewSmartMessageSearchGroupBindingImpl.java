/*
 * Binds the view_smart_message_search_group layout. Its LinearLayout root contains a
 * RelativeLayout holding one included layout, and the layout also has seven id-mapped views,
 * including a RecyclerView. No variable drives any of them. Construction turns the view tree into
 * a ten-slot array, passes eight entries to the base type in field order, keeps the two container
 * views in private fields and marks the binding dirty. Later calls keep one dirty-bit long,
 * guarded by this object's monitor, in step with the included binding. Invalidation, pending
 * checks, lifecycle owner and binding passes are all forwarded to it.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.R;

public class ViewSmartMessageSearchGroupBindingImpl extends ViewSmartMessageSearchGroupBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: root 0, the RelativeLayout 1, the include's binding 2, and seven id-mapped
        // views at 3 to 9.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        // The include lives inside the view at index 1, not the root, so its binding is placed at
        // index 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_no_data_or_server_error_view"},
            new int[] {2},
            new int[] {R.layout.include_no_data_or_server_error_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a fixed slot, and the constructor relies on these numbers when it casts
        // array entries.
        sViewsWithIds.put(R.id.layout_title_button, 3);
        sViewsWithIds.put(R.id.btn_choose_zu_zhi, 4);
        sViewsWithIds.put(R.id.btn_choose_wai_xie, 5);
        sViewsWithIds.put(R.id.layout_order_by, 6);
        sViewsWithIds.put(R.id.tv_order, 7);
        sViewsWithIds.put(R.id.layout_re_set, 8);
        sViewsWithIds.put(R.id.rv_list, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ViewSmartMessageSearchGroupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewSmartMessageSearchGroupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the field names. For example, btnChooseWaiXie takes slot 5 and
        // btnChooseZuZhi slot 4, so a new id needs a table entry and a matching position here.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Index 1 has no id in the table. It is kept in its own field, and its tag is cleared like
        // the root's.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Associates this binding with the root view after the tags are cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no variable behind it. Assigning it alone also drops bit 0x1,
                // because the include is invalidated directly below.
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
        // This check is outside the lock. Work pending in the include keeps this binding pending.
        if (dataError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include uses the same lifecycle owner as this binding.
        dataError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field, the included binding.
                return onChangeDataError((com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataError(com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding DataError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A notification with field id 0 from the include sets bit 0x1. Other ids
                        // return false.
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
            // The flags are cleared before the include binds, so notifications that arrive during
            // that step leave bits for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(dataError);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are stored. Every id reports success and the value is ignored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataError
        flag 1 (0x2L): null
    flag mapping end*/
}

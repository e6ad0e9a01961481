/*
 * Binds the search-contact layout: its root LinearLayout, seven views found by id and one included
 * error-view layout are mapped into the fields of ViewSmartMessageSearchContactBinding. The layout
 * has no variables of its own, so a binding pass only forwards work to the included dataError
 * binding. Change tracking uses one long of dirty bits: bit 0x1 marks a change reported by
 * dataError, and bit 0x2 marks a full invalidation. The constructor sets the flags to 0x2 through
 * invalidateAll, and executeBindings zeroes them before running the include.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class ViewSmartMessageSearchContactBindingImpl extends ViewSmartMessageSearchContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 9 matches the bindings array. Slot 0, the root, holds one include named
        // include_no_data_or_server_error_view, and its binding is stored at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_no_data_or_server_error_view"},
            new int[] {1},
            new int[] {R.layout.include_no_data_or_server_error_view});
        // Each id maps to its slot in the bindings array, and slots 2 to 8 go to the base
        // constructor in that order. A new id needs a new slot and a larger count in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_choose_wai_xie, 2);
        sViewsWithIds.put(R.id.btn_choose_zu_zhi, 3);
        sViewsWithIds.put(R.id.img_jian_tou, 4);
        sViewsWithIds.put(R.id.layout_choose_corp, 5);
        sViewsWithIds.put(R.id.layout_re_set, 6);
        sViewsWithIds.put(R.id.rv_list, 7);
        sViewsWithIds.put(R.id.tv_corp_all, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewSmartMessageSearchContactBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 for the root, 1 for the include, and 2 to 8 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewSmartMessageSearchContactBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Field 0 is the dataError include, which
        // onFieldChange routes to onChangeDataError.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for mapping, so it is not treated as an unbound layout
        // later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed, so a full invalidation absorbs any pending 0x1
                // bit.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, because its views belong to this layout.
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
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are zero.
        if (dataError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dataError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the include, exists, and any other id reports no change.
                return onChangeDataError((com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataError(com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding DataError, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which asks the base class to schedule a
        // rebind. Other field ids from the include are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before binding, so a change reported during the
            // pass sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings. This layout has no expressions of its own to
        // evaluate.
        executeBindingsOn(dataError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the view_xrecycler_view_with_data_result_page layout, which contains an
 * included layout with its own binding. The constructor maps three slots (root, included binding,
 * list) and watches the included binding as observed field 0. Dirty bit 0x1 marks a change
 * reported by that binding, and 0x2 marks a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the call on to the included binding, so both
 * stay in step.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.R;

public class ViewXrecyclerViewWithDataResultPageBindingImpl extends ViewXrecyclerViewWithDataResultPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for three slots. The include sits inside the root (slot 0), is matched by the
        // layout name given, and is stored in slot 1 as a binding for
        // include_no_data_or_server_error_view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_no_data_or_server_error_view"},
            new int[] {1},
            new int[] {R.layout.include_no_data_or_server_error_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.xrv_list, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewXrecyclerViewWithDataResultPageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewXrecyclerViewWithDataResultPageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observed field: the included binding, which
        // onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding) bindings[1]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well makes its own views rebind along with this
        // one.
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
        // The included binding can be pending even when this binding's own flags are clear.
        if (dataError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dataError.setLifecycleOwner(lifecycleOwner);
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
            return onChangeDataError((com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataError(com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding DataError, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the included binding sets bit 0x1 and returns true, so a rebind is
            // requested; other field ids are ignored.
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
            mDirtyFlags = 0;
        }
        // Flags are cleared before the included binding is executed, so any change it reports
        // during that call sets fresh bits.
        executeBindingsOn(dataError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataError
        flag 1 (0x2L): null
    flag mapping end*/
}

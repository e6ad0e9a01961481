/*
 * Fills in FragmentActionLeftBinding by collecting seventeen id-bearing views and tracks pending
 * rebinds with one dirty flag. mapBindings fills an eighteen-slot array: slot 0 is the root
 * LinearLayout, and slots 1 to 17 hold the views listed in sViewsWithIds in the order the parent
 * constructor expects. After storing and casting each slot, the constructor tags the root and
 * calls invalidateAll. The layout has no variables, includes or observed fields, so
 * executeBindings only clears the flag.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentActionLeftBindingImpl extends FragmentActionLeftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots follow the parameter order of the parent constructor; for example
        // R.id.tv_start gets slot 17, the last parameter, tvStart.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_view, 1);
        sViewsWithIds.put(R.id.iv_clean, 2);
        sViewsWithIds.put(R.id.layout_root_view, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.ll_empty, 5);
        sViewsWithIds.put(R.id.rv_micro, 6);
        sViewsWithIds.put(R.id.tv_action_num, 7);
        sViewsWithIds.put(R.id.tv_conduct_num, 8);
        sViewsWithIds.put(R.id.tv_corp, 9);
        sViewsWithIds.put(R.id.tv_handle_num, 10);
        sViewsWithIds.put(R.id.tv_know_num, 11);
        sViewsWithIds.put(R.id.tv_launch_handle_num, 12);
        sViewsWithIds.put(R.id.tv_manager, 13);
        sViewsWithIds.put(R.id.tv_mirco_name, 14);
        sViewsWithIds.put(R.id.tv_option_name, 15);
        sViewsWithIds.put(R.id.tv_point_num, 16);
        sViewsWithIds.put(R.id.tv_start, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentActionLeftBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots are the root plus seventeen views; this count must match the highest
        // index in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentActionLeftBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no field is observed, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.GridLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0 is the layout's root, which has no id entry of its own.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root, and setRootTag then stores this binding
        // on root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit and schedules a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Work is pending only while the flag is nonzero, that is, between invalidateAll
                // and the next executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist, so the value is ignored and true is returned for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll uses, so the two never
            // interleave.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

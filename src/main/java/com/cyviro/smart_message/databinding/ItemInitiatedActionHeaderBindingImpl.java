/*
 * Concrete binding for item_initiated_action_header: it finds the root and thirteen mapped views,
 * passes the views to the parent constructor, and keeps one dirty-flag word. The layout has no
 * included layouts and no watched fields, so the only flag is the 0x1 that invalidateAll sets.
 * executeBindings just clears that flag without touching any view. As a result, pending work
 * exists only between an invalidation and the next pass.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public class ItemInitiatedActionHeaderBindingImpl extends ItemInitiatedActionHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every slot after 0 comes from the id map below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids get slots 1 to 13 in the order listed; these numbers index the array read in the
        // constructor.
        sViewsWithIds.put(R.id.ll_progress, 1);
        sViewsWithIds.put(R.id.tv_progress_num, 2);
        sViewsWithIds.put(R.id.tv_progress_value, 3);
        sViewsWithIds.put(R.id.ll_handle, 4);
        sViewsWithIds.put(R.id.tv_handle_num, 5);
        sViewsWithIds.put(R.id.tv_handle_value, 6);
        sViewsWithIds.put(R.id.rv_micro, 7);
        sViewsWithIds.put(R.id.ll_corp, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_corp, 10);
        sViewsWithIds.put(R.id.tv_type, 11);
        sViewsWithIds.put(R.id.tv_reset, 12);
        sViewsWithIds.put(R.id.tv_all_read, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemInitiatedActionHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0 plus the thirteen ids mapped above at 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemInitiatedActionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order. For example, llCorp
        // takes slot 8, the slot R.id.ll_corp was mapped to, and tvType takes slot 11.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag sets this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Triggers the first pass by setting the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local fields are watched.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them, and always reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag, so the views keep whatever values callers set on
            // them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L; 
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for item_first_level_switch. It fills an eight-slot array from the view tree
 * and passes its entries to the parent, with the layout root itself becoming llRoot. Nothing is
 * bound to data, so rebinding only moves the dirty flag between 0x1 and 0.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.R;

public class ItemFirstLevelSwitchBindingImpl extends ItemFirstLevelSwitchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 7 to the layout's ids, and slot 0 is left for the root. For example,
        // R.id.iv_arrow gets 6, so bindings[6] is cast to ImageView and becomes ivArrow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_line, 1);
        sViewsWithIds.put(R.id.tv_line_one, 2);
        sViewsWithIds.put(R.id.tv_line_two, 3);
        sViewsWithIds.put(R.id.tv_line_three, 4);
        sViewsWithIds.put(R.id.ll_label, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
        sViewsWithIds.put(R.id.tv_label, 7);
    }

    /**
     * A nonzero value means a rebind is pending. The initial -1 is replaced by 0x1 before the
     * constructor returns.
     */
    private long mDirtyFlags = -1L;

    public ItemFirstLevelSwitchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover the root at index 0 and the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemFirstLevelSwitchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // llRoot is bindings[0], the root itself. Its tag is cleared before setRootTag stores this
        // binding on the root.
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized so that a concurrent executeBindings cannot lose this mark.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept, and every id is reported as handled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // No fields are observed, so there is never a change to react to.
                return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the pending state and updates no views.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
}

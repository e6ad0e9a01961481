/*
 * Concrete binding for item_group_list. It places the four id'd views and the root into a
 * five-slot array, then hands them to the parent with the root serving as layoutItem. No variables
 * or observed fields exist, so the dirty flag is only set by invalidateAll and cleared by
 * executeBindings.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.R;

public class ItemGroupListBindingImpl extends ItemGroupListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids use 1 to 4. For example, R.id.tv_group_num maps to 4, so
        // bindings[4] becomes tvGroupNum.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radio_select, 1);
        sViewsWithIds.put(R.id.group_avatar, 2);
        sViewsWithIds.put(R.id.tv_group_name, 3);
        sViewsWithIds.put(R.id.tv_group_num, 4);
    }

    /**
     * Nonzero means a rebind is pending. The constructor's invalidateAll replaces -1 with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemGroupListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGroupListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zg.android_utils.util_common.EaseImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // layoutItem is the root at bindings[0]. Its tag is cleared before setRootTag links this
        // binding to the view.
        this.layoutItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flag shared with hasPendingBindings and executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // The parent was given 0 local fields, so no change notice can arrive.
                return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag and writes nothing to the views.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
}

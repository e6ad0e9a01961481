/*
 * Concrete binding for item_directory_person. It maps seven view ids to fixed slots, collects the
 * views into an array once, and hands them to the parent constructor. No variables or observable
 * fields are bound, so the dirty-flag cycle only marks and clears state. invalidateAll sets the
 * flag and schedules a rebind, and executeBindings resets it without touching any view.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.R;

public class ItemDirectoryPersonBindingImpl extends ItemDirectoryPersonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_line, 1);
        sViewsWithIds.put(R.id.tv_line_one, 2);
        sViewsWithIds.put(R.id.tv_line_two, 3);
        sViewsWithIds.put(R.id.tv_line_three, 4);
        sViewsWithIds.put(R.id.rl_root, 5);
        sViewsWithIds.put(R.id.iv_logo, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set, and the constructor's invalidateAll then narrows it to the single
     * bit 0x1. A value of 0 means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public ItemDirectoryPersonBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the seven mapped ids, and it sets the size of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemDirectoryPersonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zg.android_utils.util_common.EaseImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // The root LinearLayout sits in slot 0 and is kept privately, since the parent exposes no
        // field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup on that view finds this
        // instance instead of creating a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the object lock because hasPendingBindings and executeBindings
        // read or clear it too.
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
        // Stores nothing and reports any id as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // The local field count passed to the parent is 0, so this never asks for a
                // rebind.
                return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag. The views keep whatever values callers set on them
        // directly.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
}

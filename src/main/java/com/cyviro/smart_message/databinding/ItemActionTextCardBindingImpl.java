/*
 * Binds an action-card item whose root holds four included layouts (card header, center label,
 * bottom operation, status) and the LinearLayout ll_card. The binding keeps one dirty bit for each
 * included binding plus one for itself. It passes invalidation, pending checks, the lifecycle
 * owner and rebinding on to the four included bindings, always in the same order: header, label,
 * operation, status. When an included binding reports field id 0, its bit is set. executeBindings
 * clears every bit and then runs each included binding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class ItemActionTextCardBindingImpl extends ItemActionTextCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized 6 to match the bindings array. setIncludes(0, ...) places the four
        // includes directly under the root (slot 0) and assigns their bindings to slots 1 to 4 in
        // the order of the names.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_action_card_header", "layout_action_center_label", "layout_action_bottom_operation", "layout_action_status"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.layout_action_card_header, R.layout.layout_action_center_label, R.layout.layout_action_bottom_operation, R.layout.layout_action_status});
        sViewsWithIds = new SparseIntArray();
        // ll_card takes slot 5, the first slot after the four include slots.
        sViewsWithIds.put(R.id.ll_card, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemActionTextCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root, four included bindings and ll_card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemActionTextCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 tracks the four included bindings. Their positions 0 to 3 are
        // the localFieldId values that onFieldChange switches on.
        super(bindingComponent, root, 4
            , (com.cyviro.smart_message.databinding.LayoutActionCardHeaderBinding) bindings[1]
            , (com.cyviro.smart_message.databinding.LayoutActionCenterLabelBinding) bindings[2]
            , (com.cyviro.smart_message.databinding.LayoutActionBottomOperationBinding) bindings[3]
            , (com.cyviro.smart_message.databinding.LayoutActionStatusBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag and stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit above the four child bits 0x1, 0x2, 0x4 and 0x8, and it marks
                // the card itself as dirty.
                mDirtyFlags = 0x10L;
        }
        // A full invalidate also resets each included binding, so all five layers are redone on
        // the next rebind.
        icHeader.invalidateAll();
        layoutLabel.invalidateAll();
        layoutOperation.invalidateAll();
        layoutStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings are checked only after this binding's own flags. The first one
        // with pending work returns true.
        if (icHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutLabel.hasPendingBindings()) {
            return true;
        }
        if (layoutOperation.hasPendingBindings()) {
            return true;
        }
        if (layoutStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding receives the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        icHeader.setLifecycleOwner(lifecycleOwner);
        layoutLabel.setLifecycleOwner(lifecycleOwner);
        layoutOperation.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which included binding changed, using the same order as in the
        // constructor. Any other id returns false and leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeIcHeader((com.cyviro.smart_message.databinding.LayoutActionCardHeaderBinding) object, fieldId);
            case 1 :
                return onChangeLayoutLabel((com.cyviro.smart_message.databinding.LayoutActionCenterLabelBinding) object, fieldId);
            case 2 :
                return onChangeLayoutOperation((com.cyviro.smart_message.databinding.LayoutActionBottomOperationBinding) object, fieldId);
            case 3 :
                return onChangeLayoutStatus((com.cyviro.smart_message.databinding.LayoutActionStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcHeader(com.cyviro.smart_message.databinding.LayoutActionCardHeaderBinding IcHeader, int fieldId) {
        // Only field id 0 sets bit 0x1. For example, a header report with fieldId 0 turns flags of
        // 0 into 0x1, so hasPendingBindings returns true. Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutLabel(com.cyviro.smart_message.databinding.LayoutActionCenterLabelBinding LayoutLabel, int fieldId) {
        // Same rule for the center label, which uses bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutOperation(com.cyviro.smart_message.databinding.LayoutActionBottomOperationBinding LayoutOperation, int fieldId) {
        // Same rule for the bottom operation binding, which uses bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutStatus(com.cyviro.smart_message.databinding.LayoutActionStatusBinding LayoutStatus, int fieldId) {
        // Same rule for the status binding, which uses bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the included bindings run. A change reported while they
            // execute therefore sets a fresh bit and is kept.
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work in include order.
        executeBindingsOn(icHeader);
        executeBindingsOn(layoutLabel);
        executeBindingsOn(layoutOperation);
        executeBindingsOn(layoutStatus);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

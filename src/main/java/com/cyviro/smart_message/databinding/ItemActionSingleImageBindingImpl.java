/*
 * Fills the single-image card binding from its inflated view tree and keeps four included layouts
 * in step with it. mapBindings places the root, the card container and an inner container in slots
 * 0 to 2. The header, label, operation and status bindings go in slots 3 to 6, and the image goes
 * in slot 7. mDirtyFlags holds one bit per include plus one full-refresh bit. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to all four includes, so
 * a rebind of the card also runs theirs.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.BR;
import com.cyviro.smart_message.R;

public class ItemActionSingleImageBindingImpl extends ItemActionSingleImageBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots. Each setIncludes call names the parent slot holding the include,
        // the slot its binding lands in and the layout to inflate. Slot 0 holds status, which
        // lands in 6; slot 1 holds header in 3; slot 2 holds label and operation in 4 and 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_action_status"},
            new int[] {6},
            new int[] {com.cyviro.smart_message.R.layout.layout_action_status});
        sIncludes.setIncludes(1, 
            new String[] {"layout_action_card_header"},
            new int[] {3},
            new int[] {com.cyviro.smart_message.R.layout.layout_action_card_header});
        sIncludes.setIncludes(2, 
            new String[] {"layout_action_center_label", "layout_action_bottom_operation"},
            new int[] {4, 5},
            new int[] {com.cyviro.smart_message.R.layout.layout_action_center_label,
                com.cyviro.smart_message.R.layout.layout_action_bottom_operation});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image view is looked up by id. The other slots come from the include table
        // above or are the containers read from bindings[0] to [2].
        sViewsWithIds.put(R.id.iv_image_pic, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ItemActionSingleImageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemActionSingleImageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, one for each included binding, matching cases 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (LayoutActionCardHeaderBinding) bindings[3]
            , (com.zg.android_utils.util_common.EaseImageView) bindings[7]
            , (LayoutActionCenterLabelBinding) bindings[4]
            , (LayoutActionBottomOperationBinding) bindings[5]
            , (LayoutActionStatusBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the tags on the three container views once their slots are taken.
        this.llCard.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, the full-refresh bit. Each include is invalidated separately
                // because its dirty bits live in its own binding.
                mDirtyFlags = 0x10L;
        }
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
        // The includes are checked only when this binding's own flags are clear; any pending
        // include makes the card pending too.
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to the base class first and then to each include, so all five bindings
        // share one owner.
        super.setLifecycleOwner(lifecycleOwner);
        icHeader.setLifecycleOwner(lifecycleOwner);
        layoutLabel.setLifecycleOwner(lifecycleOwner);
        layoutOperation.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which include reported a change. An id outside 0 to 3 falls through
        // and returns false, so no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutLabel((LayoutActionCenterLabelBinding) object, fieldId);
            case 1 :
                return onChangeLayoutStatus((LayoutActionStatusBinding) object, fieldId);
            case 2 :
                return onChangeLayoutOperation((LayoutActionBottomOperationBinding) object, fieldId);
            case 3 :
                return onChangeIcHeader((LayoutActionCardHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutLabel(LayoutActionCenterLabelBinding object, int fieldId) {
        // Only a fieldId equal to BR._all marks the label dirty and returns true; any other field
        // id leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutStatus(LayoutActionStatusBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps bits that are already set: if the label had set 0x1, a status
                    // change here leaves 0x3.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutOperation(LayoutActionBottomOperationBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcHeader(LayoutActionCardHeaderBinding object, int fieldId) {
        if (fieldId == BR._all) {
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
            // Flags are cleared under the lock before the includes run, so a change reported
            // during the pass sets a new bit rather than being wiped.
            mDirtyFlags = 0;
        }
        // No values are written to the card's own views; each include runs its own pending
        // bindings, in this fixed order.
        executeBindingsOn(icHeader);
        executeBindingsOn(layoutLabel);
        executeBindingsOn(layoutOperation);
        executeBindingsOn(layoutStatus);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutLabel
        flag 1 (0x2L): layoutStatus
        flag 2 (0x4L): layoutOperation
        flag 3 (0x8L): icHeader
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Binds the file-card list item layout. The constructor finds every view and the four included
 * sub-layouts (header, center label, bottom operation, status) in a single tree walk, passes them
 * to the superclass, and then forces a full rebind. The card holds no variables of its own. Its
 * binding work is a dirty-flag word plus forwarding to the included bindings. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each fan out to the same four
 * children, so any change to the set of includes must be made in all of them and in the flag
 * mapping at the end.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public class ItemActionFileCardBindingImpl extends ItemActionFileCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots, one per binding-array index: 0 is the root, 1 the card layout, 2 an inner
        // row, 3 to 6 the included bindings, and 7 to 9 the views with ids. This size must equal
        // the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Each entry names the slot of the parent that holds the include. Here slot 0, the root,
        // includes the status layout, whose binding fills slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"layout_action_status"},
            new int[] {6},
            new int[] {R.layout.layout_action_status});
        sIncludes.setIncludes(1, 
            new String[] {"layout_action_card_header"},
            new int[] {3},
            new int[] {R.layout.layout_action_card_header});
        // Slot 2 holds two includes, so the name, index and layout arrays run in parallel: the
        // label goes to slot 4 and the operation to slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"layout_action_center_label","layout_action_bottom_operation"},
            new int[] {4,5},
            new int[] {R.layout.layout_action_center_label,R.layout.layout_action_bottom_operation});
        // Views located by resource id rather than by a binding tag, each paired with the array
        // slot it fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_key, 7);
        sViewsWithIds.put(R.id.rv_key, 8);
        sViewsWithIds.put(R.id.tv_close, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;

    /**
     * mapBindings walks root once and returns the 10-slot array that the private constructor
     * reads. Its indices must agree with sIncludes and sViewsWithIds.
     */
    public ItemActionFileCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemActionFileCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, one per included binding that onFieldChange can report on.
        // The casts pick slots by the index scheme above, so a mismatched index fails at these
        // casts.
        super(bindingComponent, root, 4
            , (LayoutActionCardHeaderBinding) bindings[3]
            , (LayoutActionCenterLabelBinding) bindings[4]
            , (LayoutActionBottomOperationBinding) bindings[5]
            , (LayoutActionStatusBinding) bindings[6]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[7]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[9]
            );
        // The binding markers used during the tree walk are cleared on the captured container
        // views.
        this.llCard.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag attaches this binding to root so that a later lookup on that view finds it.
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It leaves only the invalidate-all bit 0x10,
                // replacing the all-ones start value and any per-include bits.
                mDirtyFlags = 0x10L;
        }
        // Each included binding is invalidated too, so the next pass redraws the whole card.
        icHeader.invalidateAll();
        layoutLabel.invalidateAll();
        layoutOperation.invalidateAll();
        layoutStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero own flags answer at once. Otherwise the includes are asked in order, and the
            // first pending one returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner goes to this binding and then to each include, so the sub-layouts observe
        // under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        icHeader.setLifecycleOwner(lifecycleOwner);
        layoutLabel.setLifecycleOwner(lifecycleOwner);
        layoutOperation.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids in this class are 0 label, 1 status, 2 operation and 3 header. Any other
        // id reports no change.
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
    private boolean onChangeLayoutLabel(LayoutActionCenterLabelBinding LayoutLabel, int fieldId) {
        // Only fieldId 0, the whole-object change id, sets a bit. For example, label with field 0
        // ORs in 0x1 and returns true, turning 0x10 into 0x11, while field 5 leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutStatus(LayoutActionStatusBinding LayoutStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutOperation(LayoutActionBottomOperationBinding LayoutOperation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcHeader(LayoutActionCardHeaderBinding IcHeader, int fieldId) {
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
            // Flags are cleared before the includes run, so a bit set during the pass is not wiped
            // by this reset.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each included binding's pending work immediately, in header,
        // label, operation, status order.
        executeBindingsOn(icHeader);
        executeBindingsOn(layoutLabel);
        executeBindingsOn(layoutOperation);
        executeBindingsOn(layoutStatus);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id and value are ignored, and true is returned.
        return true;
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

/*
 * Wires up the image-and-video card. One 22-slot tree walk collects the root, the card layout, an
 * inner row, the four included sub-layout bindings and fifteen id views. The constructor passes
 * these to the superclass in its field order. The card binds no variables. Its work is a
 * dirty-flag word, plus forwarding invalidation, pending checks, the lifecycle owner and execution
 * to the four includes in header, label, operation, status order. Field-change ids map to flag
 * bits in a different order from the file card, so the mapping at the end is the reference when
 * editing onFieldChange.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public class ItemActionImageVideoCardBindingImpl extends ItemActionImageVideoCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 22 slots: 0 is the root, 1 the card layout, 2 an inner row, 3 to 6 the includes, and 7
        // to 21 the id views. mapBindings below must receive the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Slot 0, the root, holds the status include, which lands in slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"layout_action_status"},
            new int[] {6},
            new int[] {R.layout.layout_action_status});
        // The card layout in slot 1 holds the header include, which goes to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_action_card_header"},
            new int[] {3},
            new int[] {R.layout.layout_action_card_header});
        // Slot 2 holds two includes, and the parallel arrays place the label in slot 4 and the
        // operation in slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"layout_action_center_label","layout_action_bottom_operation"},
            new int[] {4,5},
            new int[] {R.layout.layout_action_center_label,R.layout.layout_action_bottom_operation});
        // Views located by id, with their slots 7 to 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_video_image, 7);
        sViewsWithIds.put(R.id.fl_one, 8);
        sViewsWithIds.put(R.id.iv_one, 9);
        sViewsWithIds.put(R.id.iv_one_video_type, 10);
        sViewsWithIds.put(R.id.fl_two, 11);
        sViewsWithIds.put(R.id.iv_two, 12);
        sViewsWithIds.put(R.id.iv_two_video_type, 13);
        sViewsWithIds.put(R.id.fl_three, 14);
        sViewsWithIds.put(R.id.iv_three, 15);
        sViewsWithIds.put(R.id.iv_three_video_type, 16);
        sViewsWithIds.put(R.id.tv_file_surplus, 17);
        sViewsWithIds.put(R.id.rl_key, 18);
        sViewsWithIds.put(R.id.v_key_line, 19);
        sViewsWithIds.put(R.id.rv_key, 20);
        sViewsWithIds.put(R.id.tv_close, 21);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;

    public ItemActionImageVideoCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemActionImageVideoCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass's alphabetical parameters. For example,
        // flThree is slot 14 but is the second argument, and tvFileSurplus is slot 17 yet comes
        // before vKeyLine at slot 19.
        super(bindingComponent, root, 4
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[11]
            , (LayoutActionCardHeaderBinding) bindings[3]
            , (EaseImageView) bindings[9]
            , (ImageView) bindings[10]
            , (EaseImageView) bindings[15]
            , (ImageView) bindings[16]
            , (EaseImageView) bindings[12]
            , (ImageView) bindings[13]
            , (LayoutActionCenterLabelBinding) bindings[4]
            , (LayoutActionBottomOperationBinding) bindings[5]
            , (LayoutActionStatusBinding) bindings[6]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[18]
            , (RecyclerView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[17]
            , (View) bindings[19]
            );
        // llCard, the root and the inner row have their binding markers cleared once captured. The
        // root then takes this binding as its tag, and invalidateAll schedules the first pass.
        this.llCard.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to only bit 0x10, the invalidate-all flag, replacing the all-ones start
                // value.
                mDirtyFlags = 0x10L;
        }
        // Each include is invalidated as well, so its views are redrawn on the next pass.
        icHeader.invalidateAll();
        layoutLabel.invalidateAll();
        layoutOperation.invalidateAll();
        layoutStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock, then each include in turn. The first pending one
        // ends the search with true.
        synchronized(this) {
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
        // The same owner is handed to every include after this binding.
        super.setLifecycleOwner(lifecycleOwner);
        icHeader.setLifecycleOwner(lifecycleOwner);
        layoutLabel.setLifecycleOwner(lifecycleOwner);
        layoutOperation.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // In this class, local id 0 is status, 1 operation, 2 label and 3 header. In the file
        // card, id 0 is label, so the two classes' handlers are not interchangeable.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutStatus((LayoutActionStatusBinding) object, fieldId);
            case 1 :
                return onChangeLayoutOperation((LayoutActionBottomOperationBinding) object, fieldId);
            case 2 :
                return onChangeLayoutLabel((LayoutActionCenterLabelBinding) object, fieldId);
            case 3 :
                return onChangeIcHeader((LayoutActionCardHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStatus(LayoutActionStatusBinding LayoutStatus, int fieldId) {
        // Only fieldId 0 marks a bit. For example, status with field 0 sets 0x1, turning 0x10 into
        // 0x11, and returns true. Any other fieldId returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutOperation(LayoutActionBottomOperationBinding LayoutOperation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutLabel(LayoutActionCenterLabelBinding LayoutLabel, int fieldId) {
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
            // Flags are cleared first, so a bit set while the includes run survives until the next
            // pass.
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings immediately, in a fixed order.
        executeBindingsOn(icHeader);
        executeBindingsOn(layoutLabel);
        executeBindingsOn(layoutOperation);
        executeBindingsOn(layoutStatus);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and its value ignored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutStatus
        flag 1 (0x2L): layoutOperation
        flag 2 (0x4L): layoutLabel
        flag 3 (0x8L): icHeader
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Builds the member-row binding, which wraps an included item_user_name binding. mapBindings fills
 * ten slots, and the include entry makes slot 2 hold the nested binding instead of a view. Every
 * state operation is forwarded to the child: invalidation, the pending check, the lifecycle owner,
 * and execution. Two dirty bits separate "everything" (0x2) from "the included binding reported a
 * change" (0x1).
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public class ItemMoreStructureMemberBindingImpl extends ItemMoreStructureMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Registers the include inside the view at slot 1 (mboundView1). The item_user_name layout
        // found there becomes the binding stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_user_name"},
            new int[] {2},
            new int[] {R.layout.item_user_name});
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are taken by the root, mboundView1 and the include, so the id-tagged views
        // begin at 3 and end at 9, within the array size of 10.
        sViewsWithIds.put(R.id.layout_user_item, 3);
        sViewsWithIds.put(R.id.radio_select, 4);
        sViewsWithIds.put(R.id.tv_china_name, 5);
        sViewsWithIds.put(R.id.tv_corp_info, 6);
        sViewsWithIds.put(R.id.tv_position, 7);
        sViewsWithIds.put(R.id.tv_subscribe, 8);
        sViewsWithIds.put(R.id.bottom_line, 9);
    }
    @NonNull
    private final RelativeLayout mboundView1;

    public ItemMoreStructureMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemMoreStructureMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, leaving one observable slot, id 0, for the included binding
        // that onFieldChange listens to.
        super(bindingComponent, root, 1
            , (View) bindings[9]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[3]
            , (ItemUserNameBinding) bindings[2]
            , (CheckBox) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.layoutItem.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "all dirty" bit. 0x1 is kept for change notices from memberAvatar.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so both layouts are rebound together on the
        // next pass.
        memberAvatar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included binding counts as pending here, even when this
        // binding's own flags are clear.
        if (memberAvatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this call the included binding would not observe the same lifecycle as its
        // container.
        memberAvatar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, and no other id is observed, so every
                // other id returns false.
                return onChangeMemberAvatar((ItemUserNameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMemberAvatar(ItemUserNameBinding MemberAvatar, int fieldId) {
        switch (fieldId) {
            // field id 0 means all properties changed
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
        // This layout has no expressions of its own, so execution clears its flags and then runs
        // the included binding's pending work.
        executeBindingsOn(memberAvatar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

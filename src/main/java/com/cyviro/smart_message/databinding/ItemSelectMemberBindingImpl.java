/*
 * Concrete binding for the member row layout, which includes a separate user-name layout. It finds
 * nine slots in one walk, including the included layout's own binding, and passes them to the
 * parent binding. It also keeps that child binding in step with this one: invalidation, the
 * pending check, the lifecycle owner and each bind pass are all forwarded to memberAvatar. Its one
 * observed field is that child, and a change reported by it sets dirty flag 0x1. The flags are
 * read and written under the instance lock.
 */
package com.cyviro.smart_message.databinding;

import android.view.View;

import com.cyviro.smart_message.R;

public class ItemSelectMemberBindingImpl extends ItemSelectMemberBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots. Slot 1, the id-less LinearLayout that holds the include, has one included
        // layout, item_user_name, and its binding is placed in slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"item_user_name"},
            new int[] {2},
            new int[] {R.layout.item_user_name});
        sViewsWithIds = new android.util.SparseIntArray();
        // The remaining ids take slots 3 to 8. Slot 0 is the root, and slot 1 is the include's
        // container, which is why ids start at 3.
        sViewsWithIds.put(R.id.layout_user_item, 3);
        sViewsWithIds.put(R.id.radio_select, 4);
        sViewsWithIds.put(R.id.tv_china_name, 5);
        sViewsWithIds.put(R.id.tv_position, 6);
        sViewsWithIds.put(R.id.tv_subscribe, 7);
        sViewsWithIds.put(R.id.bottom_line, 8);
    }
    private final android.widget.LinearLayout mboundView1;

    public ItemSelectMemberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSelectMemberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved. Field 0 is the included avatar binding, which onFieldChange
        // routes to onChangeMemberAvatar.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (com.cyviro.smart_message.databinding.ItemUserNameBinding) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // layoutItem is the root from slot 0. It and the include's container (slot 1) have their
        // tags cleared before setRootTag stores this binding on root.
        this.layoutItem.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, the bit above the single mapped memberAvatar flag, so the pass counts
                // as pending. The child is then invalidated as well, so both levels rebind.
                mDirtyFlags = 0x2L;
        }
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
        // A pass is still pending while the included binding has unapplied changes, even when this
        // binding's own flags are zero.
        if (memberAvatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so any id is reported as accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child is given the same lifecycle owner, so both bindings follow one lifecycle.
        memberAvatar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the avatar binding, is tracked. Any other id returns false
                // and leaves the flags as they are.
                return onChangeMemberAvatar((com.cyviro.smart_message.databinding.ItemUserNameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMemberAvatar(com.cyviro.smart_message.databinding.ItemUserNameBinding MemberAvatar, int fieldId) {
        switch (fieldId) {
            // 0: every property of the included binding
            case 0: {
                synchronized(this) {
                        // Marks the avatar as changed. Returning true tells the caller a rebind is
                        // needed.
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
        // Flags are cleared before the child runs, so a change reported during the child's pass
        // sets a new bit rather than being wiped.
        executeBindingsOn(memberAvatar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): memberAvatar
    flag mapping end*/
}

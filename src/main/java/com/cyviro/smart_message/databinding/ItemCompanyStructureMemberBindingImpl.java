/*
 * Concrete binding for item_company_structure_member that locates its views and tracks pending
 * work for itself and the included item_user_name binding. The public constructor has mapBindings
 * fill a six-slot array from the static tables. The private constructor then hands those slots to
 * the parent and requests a first rebind. A change reported by memberAvatar sets a dirty bit.
 * executeBindings clears the bits and runs the include's pending work, because this binding sets
 * no view values of its own.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.cyviro.smart_message.R;

public class ItemCompanyStructureMemberBindingImpl extends ItemCompanyStructureMemberBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six matches the slot count given to mapBindings. The view in slot 1, a LinearLayout,
        // holds an include of item_user_name whose binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"item_user_name"},
            new int[] {2},
            new int[] {R.layout.item_user_name});
        // Views found by id fill slots 3 to 5; slots 0 and 1 are not listed in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_full_name, 3);
        sViewsWithIds.put(R.id.tv_position, 4);
        sViewsWithIds.put(R.id.bottom_line, 5);
    }
    private final android.widget.LinearLayout mboundView1;

    public ItemCompanyStructureMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCompanyStructureMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; memberAvatar is local field 0, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.cyviro.smart_message.databinding.ItemUserNameBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.layoutItem.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so looking up the binding from that view returns
        // this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 of the mapping below; the include is invalidated separately on the
                // next line.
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
        // Work pending in the include counts as pending here even when this binding's own flags
        // are zero.
        if (memberAvatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        memberAvatar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMemberAvatar((com.cyviro.smart_message.databinding.ItemUserNameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMemberAvatar(com.cyviro.smart_message.databinding.ItemUserNameBinding MemberAvatar, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the include runs, so a change reported
            // during that run sets a bit that survives.
            mDirtyFlags = 0;
        }
        executeBindingsOn(memberAvatar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): memberAvatar
        flag 1 (0x2L): null
    flag mapping end*/
}

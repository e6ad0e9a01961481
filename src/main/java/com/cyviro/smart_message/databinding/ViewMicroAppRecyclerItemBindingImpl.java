/*
 * Finds the root, the two row layouts and the eight included view_in_open_module bindings of
 * view_micro_app_recycler_item in one mapBindings pass, then keeps those bindings in step with
 * their container. A long of dirty bits tracks pending work: bits 0 to 7 each stand for one
 * included binding, and bit 8 stands for a full refresh. Invalidating, checking for pending work,
 * setting a lifecycle owner and running a binding pass each act on this binding first and then on
 * all eight included ones.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cyviro.smart_message.BR;
import com.cyviro.smart_message.R;

public class ViewMicroAppRecyclerItemBindingImpl extends ViewMicroAppRecyclerItemBinding  {

    /**
     * Tells mapBindings which included layouts sit in which parent view and which slots their
     * bindings fill; 11 is the total slot count.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 1 is row1: its four includes land in slots 3 to 6 and become row11 to row14.
        sIncludes.setIncludes(1
            , new String[] {"view_in_open_module", "view_in_open_module", "view_in_open_module", "view_in_open_module"}
            , new int[] {3, 4, 5, 6}
            , new int[] {R.layout.view_in_open_module, R.layout.view_in_open_module,
                R.layout.view_in_open_module, R.layout.view_in_open_module});
        // Slot 2 is row2, whose includes fill slots 7 to 10 and become row21 to row24.
        sIncludes.setIncludes(2
            , new String[] {"view_in_open_module", "view_in_open_module", "view_in_open_module", "view_in_open_module"}
            , new int[] {7, 8, 9, 10}
            , new int[] {R.layout.view_in_open_module, R.layout.view_in_open_module,
                R.layout.view_in_open_module, R.layout.view_in_open_module});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ViewMicroAppRecyclerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an 11-slot array; slot 0 is the root
        // LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewMicroAppRecyclerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observed fields, which are the eight included bindings,
        // numbered 0 to 7 as in onFieldChange. Slots 1 and 2 are the row layouts, and slots 3 to
        // 10 are the included bindings.
        super(bindingComponent, root, 8
            , (android.widget.LinearLayout) bindings[1]
            , (com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) bindings[3]
            , (com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) bindings[4]
            , (com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) bindings[5]
            , (com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) bindings[7]
            , (com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) bindings[8]
            , (com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) bindings[9]
            , (com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) bindings[10]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags used to find these views during mapping are cleared once the views are held in
        // fields.
        this.rootLayout.setTag(null);
        this.row1.setTag(null);
        this.row2.setTag(null);
        // Records this binding on the root view so a later bind on that view finds it;
        // invalidateAll then schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 8, the full-refresh flag, overwriting any child bits; the children
                // are invalidated separately below.
                mDirtyFlags = 0x100L;
        }
        row11.invalidateAll();
        row12.invalidateAll();
        row13.invalidateAll();
        row14.invalidateAll();
        row21.invalidateAll();
        row22.invalidateAll();
        row23.invalidateAll();
        row24.invalidateAll();
        // Called after the children are invalidated, so the single scheduled pass runs
        // executeBindings on all of them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock; after construction they hold 0x100, so this
        // returns true until executeBindings clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked in row order, and the first one with pending work ends the search;
        // the result is false only when none has any.
        if (row11.hasPendingBindings()) {
            return true;
        }
        if (row12.hasPendingBindings()) {
            return true;
        }
        if (row13.hasPendingBindings()) {
            return true;
        }
        if (row14.hasPendingBindings()) {
            return true;
        }
        if (row21.hasPendingBindings()) {
            return true;
        }
        if (row22.hasPendingBindings()) {
            return true;
        }
        if (row23.hasPendingBindings()) {
            return true;
        }
        if (row24.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is set on this binding and then passed to each included binding, so all nine
        // observe under the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        row11.setLifecycleOwner(lifecycleOwner);
        row12.setLifecycleOwner(lifecycleOwner);
        row13.setLifecycleOwner(lifecycleOwner);
        row14.setLifecycleOwner(lifecycleOwner);
        row21.setLifecycleOwner(lifecycleOwner);
        row22.setLifecycleOwner(lifecycleOwner);
        row23.setLifecycleOwner(lifecycleOwner);
        row24.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows registration order, not row order: 0 is row21, 3 is row11, and so
        // on; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRow21((com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) object, fieldId);
            case 1 :
                return onChangeRow12((com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) object, fieldId);
            case 2 :
                return onChangeRow23((com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) object, fieldId);
            case 3 :
                return onChangeRow11((com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) object, fieldId);
            case 4 :
                return onChangeRow22((com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) object, fieldId);
            case 5 :
                return onChangeRow14((com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) object, fieldId);
            case 6 :
                return onChangeRow13((com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) object, fieldId);
            case 7 :
                return onChangeRow24((com.cyviro.smart_message.databinding.ViewInOpenModuleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRow21(ViewInOpenModuleBinding ViewInOpenModule0, int fieldId) {
        // Only BR._all from the included binding marks it dirty; any other fieldId returns false
        // and sets nothing. Example: row21 reporting BR._all sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow12(ViewInOpenModuleBinding ViewInOpenModule1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow23(ViewInOpenModuleBinding ViewInOpenModule2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow11(ViewInOpenModuleBinding ViewInOpenModule3, int fieldId) {
        // row11 is local field 3, hence bit 0x8, which is 1 << 3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow22(ViewInOpenModuleBinding ViewInOpenModule4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow14(ViewInOpenModuleBinding ViewInOpenModule5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow13(ViewInOpenModuleBinding ViewInOpenModule6, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow24(ViewInOpenModuleBinding ViewInOpenModule7, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported while they rebind
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // This binding sets no values itself; it only runs each included binding's pending work,
        // row1's first, then row2's.
        executeBindingsOn(row11);
        executeBindingsOn(row12);
        executeBindingsOn(row13);
        executeBindingsOn(row14);
        executeBindingsOn(row21);
        executeBindingsOn(row22);
        executeBindingsOn(row23);
        executeBindingsOn(row24);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): row2.1
        flag 1 (0x2L): row1.2
        flag 2 (0x4L): row2.3
        flag 3 (0x8L): row1.1
        flag 4 (0x10L): row2.2
        flag 5 (0x20L): row1.4
        flag 6 (0x40L): row1.3
        flag 7 (0x80L): row2.4
        flag 8 (0x100L): null
    flag mapping end*/
}

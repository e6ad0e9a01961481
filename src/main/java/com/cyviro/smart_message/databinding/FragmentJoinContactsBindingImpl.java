/*
 * Wires the join-contacts layout into its parent binding: a RelativeLayout root with one included
 * back-button-and-title layout and twelve id views. mapBindings fills a fourteen-slot array once,
 * using the include table and id table built in the static block. The private constructor then
 * passes the slots to the parent in the parent's own order. After construction the included
 * binding is the only tracked input: onFieldChange sets a bit in mDirtyFlags for its whole-object
 * changes, and executeBindings clears the bits and runs the included binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner forward to it as well.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.BR;
import com.cyviro.smart_message.R;

public class FragmentJoinContactsBindingImpl extends FragmentJoinContactsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 is the include and 2 to 13 are the ids below, 14 in all; the count
        // given to mapBindings must match.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        // For example, R.id.sb_right goes to slot 6 and R.id.btn_ok to slot 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_dept, 2);
        sViewsWithIds.put(R.id.tv_join_name, 3);
        sViewsWithIds.put(R.id.iv_select, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
        sViewsWithIds.put(R.id.sb_right, 6);
        sViewsWithIds.put(R.id.layout_bottom, 7);
        sViewsWithIds.put(R.id.tv_choose_result, 8);
        sViewsWithIds.put(R.id.tv_select_num, 9);
        sViewsWithIds.put(R.id.iv_top_arrow, 10);
        sViewsWithIds.put(R.id.rv_choose_name, 11);
        sViewsWithIds.put(R.id.tv_choose_name, 12);
        sViewsWithIds.put(R.id.btn_ok, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentJoinContactsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentJoinContactsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument is btnOk from slot 13, then ivSelect from slot 4 and ivTopArrow
        // from slot 10; the SideBar comes from slot 6. The field count of 1 covers the included
        // binding, which is local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (com.cyviro.smart_message.main_table.jointeam.SideBar) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Here slot 0 must be a RelativeLayout, unlike the LinearLayout roots of the join-code and
        // invite bindings. Its tag is cleared and this binding is stored on the root before the
        // first invalidation.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags becomes 2, which replaces the all-ones value the field initializer
                // set before this constructor body ran.
                mDirtyFlags = 0x2L;
        }
        // Without this call the included layout would keep stale bindings, since executeBindings
        // only runs the work it already has pending.
        layoutAboutTile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are tested under the lock; the included binding is consulted
            // only if none are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutAboutTile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is given to the included layout, so both observe with one lifecycle.
        layoutAboutTile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0, the included binding, is the only registered field.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAboutTile((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAboutTile(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutAboutTile, int fieldId) {
        // Only a whole-object change counts: it sets bit 0 (0x1) and returns true, while
        // property-level ids return false.
        if (fieldId == BR._all) {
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
            // Clearing the bits first keeps any change reported during the included binding's run
            // for a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutAboutTile);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAboutTile
        flag 1 (0x2L): null
    flag mapping end*/
}

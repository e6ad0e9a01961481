/*
 * Concrete binding for the join-channel layout. It maps five view slots at construction and then
 * tracks changes only for the included title binding. mapBindings uses the static tables to place
 * each view, and the private constructor casts those slots into the parent's three LinearLayout
 * fields and the title field. A dirty-flag long, read and written under synchronized(this),
 * records pending work. invalidateAll and onFieldChange set bits, hasPendingBindings checks them
 * and the child, and executeBindings zeroes them and runs the child's bindings.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentRegisterJoinOrganizeChannelBindingImpl extends FragmentRegisterJoinOrganizeChannelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root in 0, the include in 1, and three views with ids in 2 to 4; slot 0
        // is declared as the parent of include_back_button_and_title, whose binding fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        sViewsWithIds = new SparseIntArray();
        // Constructor arguments are not in slot order: layout_search_add takes slot 2 but is
        // passed as the third LinearLayout, layoutSearchAdd, while the first,
        // layoutOrganizeCodeAdd, comes from slot 3.
        sViewsWithIds.put(R.id.layout_search_add, 2);
        sViewsWithIds.put(R.id.layout_organize_code_add, 3);
        sViewsWithIds.put(R.id.layout_sao_ma_add, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRegisterJoinOrganizeChannelBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root's tree once, matching ids to slots, so no view lookups are needed later.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterJoinOrganizeChannelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves local field 0 for the title binding, which onFieldChange recognises.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit 0x2 overwrites the all-ones starting value rather than
                // being OR-ed into it.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, because this binding's execution clears only its own
        // flags before running the child's pending work.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means pending work here; otherwise the child is asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the title binding.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any local field other than 0 returns false and leaves the flags untouched.
                return onChangeLayoutTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutTitle, int fieldId) {
        // Only BR._all notifications mark the child dirty. Flags change from 0x0 to 0x1, and the
        // true result asks the base class to rebind.
        if (fieldId == com.cyviro.smart_message.BR._all) {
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
            // Flags are zeroed before the child runs, so a change raised during the child's
            // execution stays recorded.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work right away.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout_title
        flag 1 (0x2L): null
    flag mapping end*/
}

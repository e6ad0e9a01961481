/*
 * Binds the organization search screen's layout to its views and forwards rebinding to the
 * included title bar. A four-slot array from mapBindings supplies the search bar, the title
 * binding and the RecyclerView to the parent constructor. Dirty bits are set by invalidateAll and
 * by whole-object changes in the title binding, and executeBindings clears them. With no layout
 * variables, each rebind only runs the title binding's own pass.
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

import com.cyviro.smart_message.R;

public class FragmentRegisterJoinOrganizeSearchBindingImpl extends FragmentRegisterJoinOrganizeSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slot 2 the included title, and slots 1 and 3 the views
        // with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include under root index 0 fills slot 2 from include_back_button_and_title, which
        // sits between the two id-mapped views.
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {2},
            new int[] {R.layout.include_back_button_and_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_search_bar, 1);
        sViewsWithIds.put(R.id.rv_list, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentRegisterJoinOrganizeSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 passed here must equal the IncludedLayouts size, or slot indexes would not fit the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterJoinOrganizeSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are slots 1, 2 and 3 in order, and the 1 is the single observed field, the
        // title binding.
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (IncludeBackButtonAndTitleBinding) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the lookup tag from the root child and then stores this binding on the root
        // through setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) requests a full rebind and replaces any earlier flag 0.
                mDirtyFlags = 0x2L;
        }
        // Both this mask and the child's are marked before requestRebind schedules the pass.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The child's state is checked only when this mask is clear.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner as this one.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets flag 0 only for a whole-object change (fieldId 0), and other fields of the child do not
     * touch this mask.
     */
    private boolean onChangeLayoutTitle(IncludeBackButtonAndTitleBinding LayoutTitle, int fieldId) {
        // 0 is the "all fields" id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id returns true without effect.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so a change during the pass is kept as a new dirty
            // bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}

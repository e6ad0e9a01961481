/*
 * Binds the robot list layout to its views and keeps the included page title binding in step.
 * mapBindings fills four slots, which the private constructor casts into the parent's page title,
 * list and synopsis fields. A dirty mask is marked by invalidateAll and by whole-object changes in
 * the page title, and executeBindings clears it and then runs the page title's pass. With no
 * layout variables, that pass is all the binding work.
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
import android.widget.TextView;

import com.cyviro.smart_message.R;

public class FragmentRobotListBindingImpl extends FragmentRobotListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, 1 the included page title, 2 tv_synopsis and 3
        // rv_robot_list.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        sViewsWithIds = new SparseIntArray();
        // The synopsis precedes the list in slot order, which the constructor's casts rely on.
        sViewsWithIds.put(R.id.tv_synopsis, 2);
        sViewsWithIds.put(R.id.rv_robot_list, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentRobotListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 here must match the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRobotListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are slots 1, 3 and 2, following the parent's parameter order, and the
        // field count of 1 is the page title.
        super(bindingComponent, root, 1
            , (IncludeBackButtonAndTitleBinding) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the mapping tag on the root child, and setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the first frame executes bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag, and the assignment replaces any pending 0x1.
                mDirtyFlags = 0x2L;
        }
        layoutPageTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The page title's pending work makes this binding report pending as well.
        if (layoutPageTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The page title binding follows the same lifecycle owner.
        layoutPageTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPageTitle((IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets flag 0 and returns true only for a whole-object change, and other page title fields are
     * left to it.
     */
    private boolean onChangeLayoutPageTitle(IncludeBackButtonAndTitleBinding LayoutPageTitle, int fieldId) {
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
        // No variables are declared, so every id returns true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child pass, so changes during it survive as new dirty bits.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutPageTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutPageTitle
        flag 1 (0x2L): null
    flag mapping end*/
}

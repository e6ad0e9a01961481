/*
 * Concrete binding for the permission-set fragment layout: it finds the views, treats the included
 * title header as a child binding and tracks pending work in a dirty-flag word. Construction maps
 * the view tree into ten slots (0 is the root, 1 the header, 2 to 9 the views found by id), passes
 * them to the base constructor and marks everything dirty. The layout has no variables or
 * expressions, so executeBindings only clears the flags and runs the header's pending bindings. A
 * whole-object change reported by the header sets flag 0x1, so this binding runs again.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.BR;

public class FragmentZhixinPersmissionSetBindingImpl extends FragmentZhixinPersmissionSetBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 10 matches the count passed to mapBindings; the header include found under slot 0
        // is placed in slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {com.cyviro.smart_message.R.layout.include_back_button_and_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyviro.smart_message.R.id.layout_battery, 2);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.btn_set_battery, 3);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_battery_open, 4);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_battery_tip, 5);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.layout_notice, 6);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.btn_set_notice, 7);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.btn_set_clean, 8);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.btn_set_start, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentZhixinPersmissionSetBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentZhixinPersmissionSetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field: id 0 is the header, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (IncludeBackButtonAndTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping has used it; setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The all-ones field initializer has already run before this constructor body, so this
        // call narrows the flags to 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated as well, so both bindings rerun on the next rebind.
        llTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llTitle.setLifecycleOwner(lifecycleOwner);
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
                return onChangeLlTitle((IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlTitle(IncludeBackButtonAndTitleBinding llTitle, int fieldId) {
        // Only a BR._all change from the header is acted on; any other field id returns false and
        // leaves the flags unchanged.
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
            // The flags are reset before the header executes, so a change that arrives meanwhile
            // sets a new bit instead of being wiped.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(llTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llTitle
        flag 1 (0x2L): null
    flag mapping end*/
}

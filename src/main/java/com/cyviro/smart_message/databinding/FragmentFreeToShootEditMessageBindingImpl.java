/*
 * Concrete binding for fragment_free_to_shoot_edit_message. The static tables give slot 1 to the
 * included title and slots 2 to 9 to id-bearing views, mapBindings fills a ten-slot array from the
 * inflated tree, and the private constructor casts each slot into the parent's fields. mDirtyFlags
 * starts with all bits set, invalidateAll resets it to bit 1, and a title change sets bit 0.
 * executeBindings clears it and only forwards to the title binding. Flag access sits under the
 * object lock.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.BR;
import com.cyviro.smart_message.R;

public class FragmentFreeToShootEditMessageBindingImpl extends FragmentFreeToShootEditMessageBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 the include placed inside the root, 2 to 9 the views listed
        // below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
            , new String[] {"include_back_button_and_title"}
            , new int[] {1}
            , new int[] {R.layout.include_back_button_and_title});
        // Slot numbers here must match the casts in the constructor, e.g. ed_put in slot 3 becomes
        // edPut and rlv_label in slot 9 becomes rlvLabel.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_bottom, 2);
        sViewsWithIds.put(R.id.ed_put, 3);
        sViewsWithIds.put(R.id.middle_line, 4);
        sViewsWithIds.put(R.id.ll_bot, 5);
        sViewsWithIds.put(R.id.tv_label, 6);
        sViewsWithIds.put(R.id.label_error, 7);
        sViewsWithIds.put(R.id.tv_get_label_tips, 8);
        sViewsWithIds.put(R.id.rlv_label, 9);
    }

    public FragmentFreeToShootEditMessageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the tree first because the parent constructor needs every view at once for its
        // final fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFreeToShootEditMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observed slot 0 for the page-title binding.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // The root is the layout field here, so its mapping tag is cleared through that field;
        // setRootTag then stores this binding on the root view.
        this.layout.setTag(null);
        setRootTag(root);
        // Called last so the first bind is scheduled only once every field is set.
        invalidateAll();
    }

    /**
     * Sets only flag 1, which maps to no variable and just forces a pass, invalidates the
     * page-title binding as well, then asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        layoutPageTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding's flags are non-zero or the page-title binding still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutPageTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Gives the page-title binding the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutPageTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the page-title binding; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPageTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to an all-fields notification by setting flag 0 and returning true; other field
     * ids change nothing.
     */
    private boolean onChangeLayoutPageTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutPageTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Zeroing the flags first means a change arriving while the title binding runs sets a bit that
     * survives for the next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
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

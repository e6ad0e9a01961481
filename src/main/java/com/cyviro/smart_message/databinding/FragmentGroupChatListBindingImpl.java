/*
 * Wires the group chat list layout to the fields declared by its parent class and keeps the
 * included title binding in step with it. The constructor runs mapBindings over a nine-slot array
 * built from the static include and id tables, casts the slots into the super constructor and
 * starts with a full invalidation. mDirtyFlags, guarded by the object lock, records bit 0 when the
 * title binding changes and bit 1 for a full invalidation. executeBindings clears it and only
 * forwards to the include, as the layout has no expressions of its own.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentGroupChatListBindingImpl extends FragmentGroupChatListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root RelativeLayout, 2 the included title, and the other six views
        // found by id; the count must match the 9 given to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        // The include sits under the root view, index 0, and fills slot 2, unlike the change-owner
        // layout where it fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {2},
            new int[] {com.cyviro.smart_message.R.layout.include_back_button_and_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers need not follow the super constructor's argument order: slot 7
        // (bottom_line) is passed first, slot 1 (layout_search_view) fifth.
        sViewsWithIds.put(com.cyviro.smart_message.R.id.layout_search_view, 1);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.layout_group_type, 3);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.btn_zu_zhi, 4);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.middle_line, 5);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.btn_wai_xie, 6);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.bottom_line, 7);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.view_pager, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentGroupChatListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentGroupChatListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the observed local fields; the title include is local field 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[2]
            , (android.view.View) bindings[5]
            , (android.support.v4.view.ViewPager) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation is bit 1 alone; whatever was set before, including the
                // all-ones start, is replaced.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own flags, so it must be invalidated separately or it would keep
        // stale values.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True while either this binding or the title binding still has work queued.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the title binding so both observe against one lifecycle.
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
                return onChangeLayoutTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks only the title as dirty; the lock is the same one executeBindings
                        // takes, so this OR and the reset to 0 cannot interleave.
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
            // Clearing before forwarding means a change reported while the title rebinds sets a
            // new bit for the next pass.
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

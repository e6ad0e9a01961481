/*
 * Completes the fragment_group_manage binding by locating its nine view slots once and tracking
 * whether a rebind is due. The static tables tell mapBindings where the included title layout sits
 * and which index each id-bearing view takes. The private constructor then casts the resulting
 * array into the parent's fields. One long, mDirtyFlags, is read and written under the object's
 * lock. invalidateAll and changes from the included binding set its bits, hasPendingBindings reads
 * them, and executeBindings clears them before rebinding the child.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentGroupManageBindingImpl extends FragmentGroupManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots. Index 0 is the root, which holds an include of include_back_button_and_title
        // whose binding goes to index 1. Indices 2 to 8 hold the views listed below by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_owner_manage, 2);
        sViewsWithIds.put(R.id.tb_owner_at, 3);
        sViewsWithIds.put(R.id.tb_owner_quality, 4);
        sViewsWithIds.put(R.id.tb_new_member_check_history, 5);
        sViewsWithIds.put(R.id.layout_change_owner, 6);
        sViewsWithIds.put(R.id.layout_limit, 7);
        sViewsWithIds.put(R.id.tv_group_member_size, 8);
    }
    /**
     * Starts with every bit set, so a binding is pending from the moment it exists; the
     * constructor's invalidateAll then narrows it to 0x2L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGroupManageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentGroupManageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the included title binding is field 0. For
        // example, bindings[6] becomes layoutChangeOwner because layout_change_owner was mapped to
        // index 6.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            , (android.widget.ToggleButton) bindings[5]
            , (android.widget.ToggleButton) bindings[3]
            , (android.widget.ToggleButton) bindings[2]
            , (android.widget.ToggleButton) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after every field is assigned, because it reaches layoutPageTitle and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with 0x2, so an earlier 0x1 from the title is dropped but the
                // value stays nonzero.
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
        if (layoutPageTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutPageTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPageTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPageTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutPageTitle, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; other ids leave the flags alone and
        // return false.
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
            // Flags are cleared before the child is bound, so a change that arrives during the
            // bind sets a bit again and still counts as pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutPageTitle);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}

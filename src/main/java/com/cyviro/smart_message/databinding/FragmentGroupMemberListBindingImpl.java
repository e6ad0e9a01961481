/*
 * Completes the fragment_group_member_list binding from six mapped slots and tracks pending
 * rebinds in one long guarded by the object's lock. mapBindings walks the root using the include
 * table and the id table. The private constructor casts each slot into the parent's fields. The
 * included groupTitle is the one observed field, local field 0. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on groupTitle, so the
 * title is invalidated, checked and rebound along with it.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentGroupMemberListBindingImpl extends FragmentGroupMemberListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots. Index 0 is the root, and the include inside it fills index 2. The id table
        // places page_search at 1 and the other views at 3 to 5, so the include sits between
        // id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {2},
            new int[] {R.layout.include_back_button_and_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_search, 1);
        sViewsWithIds.put(R.id.rcy_group_member, 3);
        sViewsWithIds.put(R.id.layout_no_search_data, 4);
        sViewsWithIds.put(R.id.tv_no_search_content, 5);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGroupMemberListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentGroupMemberListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot table; for example, bindings[3] was mapped from rcy_group_member
        // and becomes rcyGroupMember.
        super(bindingComponent, root, 1
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (com.zg.android_utils.index_sticky_view.IndexStickyView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and bit 0x1 a change reported by groupTitle.
                // Either keeps hasPendingBindings true until executeBindings resets the value to
                // 0.
                mDirtyFlags = 0x2L;
        }
        groupTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the title alone is enough to report pending work here.
        if (groupTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included title observes with the same lifecycle owner.
        groupTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGroupTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding GroupTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Set only when groupTitle reports field id 0; other ids return false and
                    // leave the flags unchanged.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(groupTitle);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}

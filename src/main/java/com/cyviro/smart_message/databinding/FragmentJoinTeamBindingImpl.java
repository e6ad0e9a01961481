/*
 * Builds the join-team binding, which pairs nine views with one included title-bar binding. The
 * static setup records that the root holds the include at slot 1, and mapBindings fills an
 * eleven-element array. Dirty bit 0x2 marks a full invalidation and bit 0x1 a change reported by
 * the include. Invalidation, pending checks, lifecycle owner and each binding pass are all
 * forwarded to the included binding, so the two layouts stay in step.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentJoinTeamBindingImpl extends FragmentJoinTeamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven matches the array length. setIncludes(0, ...) records that the root at slot 0
        // holds one include tagged include_back_button_and_title, whose binding goes to slot 1.
        // Slot 1 therefore holds a binding object rather than a View, and the id table starts at
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_empty_bg, 2);
        sViewsWithIds.put(R.id.ll_no, 3);
        sViewsWithIds.put(R.id.rl_contacts, 4);
        sViewsWithIds.put(R.id.rl_mob, 5);
        sViewsWithIds.put(R.id.rl_team_code, 6);
        sViewsWithIds.put(R.id.rl_team_link, 7);
        sViewsWithIds.put(R.id.rl_team_qr_code, 8);
        sViewsWithIds.put(R.id.sv_list, 9);
        sViewsWithIds.put(R.id.tv_desc, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentJoinTeamBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is root slot 0, include slot 1, and id slots 2 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentJoinTeamBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observed slot for the included binding, handled as
        // local id 0 in onFieldChange. bindings[2] is passed before bindings[1] because the
        // superclass takes ivEmptyBg first.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 overwrites any earlier 0x1, and executeBindings treats both bits
                // the same way.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so both layouts are rebound together.
        layoutAboutTile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included binding also counts, so this returns true even when only
        // the title bar is dirty.
        if (layoutAboutTile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included binding on the same lifecycle owner as this one.
        layoutAboutTile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAboutTile((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAboutTile(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutAboutTile, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other id is reported as unhandled.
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
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the include's pending pass after this binding's flags are
        // cleared, so one parent pass covers both layouts.
        executeBindingsOn(layoutAboutTile);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for fragment_auto_clock_permission_set: it finds all the views in one pass over
 * the tree and passes them to the abstract parent's constructor. With no expressions of its own,
 * mDirtyFlags only records a pending full rebind (0x2) or a change from the included title binding
 * (0x1). executeBindings clears the flags and runs the included binding's work, and invalidateAll,
 * hasPendingBindings and setLifecycleOwner each act on this binding and then on the included one.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentAutoClockPermissionSetBindingImpl extends FragmentAutoClockPermissionSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 is the root LinearLayout, 1 the included title binding, 2 to 12 the views
        // with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        // R.id.tb_on_off, for example, lands in slot 2, which the private constructor casts to
        // ToggleButton and passes as tbOnOff.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_on_off, 2);
        sViewsWithIds.put(R.id.tb_auto_alarm_on_off, 3);
        sViewsWithIds.put(R.id.on_work_front_time, 4);
        sViewsWithIds.put(R.id.tv_on_work_start, 5);
        sViewsWithIds.put(R.id.on_work_behind_time, 6);
        sViewsWithIds.put(R.id.tv_on_work_end, 7);
        sViewsWithIds.put(R.id.off_work_front_time, 8);
        sViewsWithIds.put(R.id.tv_off_work_start, 9);
        sViewsWithIds.put(R.id.off_work_behind_time, 10);
        sViewsWithIds.put(R.id.tv_off_work_end, 11);
        sViewsWithIds.put(R.id.tv_save_time_set, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAutoClockPermissionSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-element array from sIncludes and sViewsWithIds for the private
        // constructor to read by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAutoClockPermissionSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the first,
        // offWorkBehindTime, takes slot 10, and title takes slot 1.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ToggleButton) bindings[3]
            , (android.widget.ToggleButton) bindings[2]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything; assigning drops a pending 0x1, which the full
                // rebind covers.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding counts as pending here as well.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing; no field in this class holds a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, matching the field count of 1 passed to
                // the parent.
                return onChangeTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding Title, int fieldId) {
        switch (fieldId) {
            // any field of the included binding changed
            case 0: {
                synchronized(this) {
                        // OR keeps a pending 0x2; returning true reports that a rebind is needed.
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
            // Cleared under the lock before the work runs, so a change flagged meanwhile is
            // recorded again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    /**
     * All bits set, so the binding is dirty until the constructor's invalidateAll narrows it to
     * 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

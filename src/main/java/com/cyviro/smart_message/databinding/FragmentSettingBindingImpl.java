/*
 * Wires the settings screen to its views: the root LinearLayout, an included back-button-and-title
 * layout, and five setting rows found by ID. A 64-bit dirty mask records pending work.
 * invalidateAll and onChangeLlTitle set bits, hasPendingBindings also asks the included binding,
 * and executeBindings clears the mask and then runs the included binding. The mask is only touched
 * under the instance lock.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at 0, the included title layout at 1 (declared on layout index 0),
        // and the five rows at 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {com.cyviro.smart_message.R.layout.include_back_button_and_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyviro.smart_message.R.id.ll_msg_set, 2);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.ll_font_setting, 3);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.ll_privacy_setting, 4);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.ll_permission_setting, 5);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.auto_clock_permission_setting, 6);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 7-element array laid out as in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order: slot 6
        // (auto_clock_permission_setting) comes first and the title binding in slot 1 comes last.
        // The 1 is the number of observed fields, which is the included llTitle.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x2 and requests one rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included layout keeps its own dirty state, so it has to be invalidated separately.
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
        // Pending work in the included title layout counts even when this mask is clean.
        if (llTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so both observe one lifecycle.
        llTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LlTitle, int fieldId) {
        // fieldId 0 marks the whole included binding as changed and sets 0x1; other ids are
        // ignored.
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
            // Cleared before llTitle runs, so a change raised during that run leaves a bit set for
            // the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(llTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llTitle
        flag 1 (0x2L): null
    flag mapping end*/
}

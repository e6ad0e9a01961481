/*
 * Concrete binding for fragment_font_settings. A static table lists which view holds the include
 * and which view ids get binding slots, mapBindings walks the inflated tree to fill a nine-slot
 * array, and the private constructor passes those slots to the abstract parent. The long
 * mDirtyFlags records pending work. It starts with every bit set, invalidateAll resets it to bit
 * 1, and a change reported by the title binding sets bit 0. executeBindings clears it and does
 * nothing but run the title binding's pending work.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.BR;
import com.cyviro.smart_message.R;

public class FragmentFontSettingsBindingImpl extends FragmentFontSettingsBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: slot 0 is the root, slot 1 is the included title and slots 2 to 8 are
        // the id-bearing views; the include sits inside the view at index 0 and fills slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"include_back_button_and_title"}
            , new int[] {1}
            , new int[] {R.layout.include_back_button_and_title});
        // Maps each view id to its slot in the bindings array; the constructor reads the same slot
        // numbers, e.g. iv_one_head goes to slot 2 and becomes ivOneHead, so changes here must
        // match the casts there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_one_head, 2);
        sViewsWithIds.put(R.id.tv_one_content, 3);
        sViewsWithIds.put(R.id.iv_two_head, 4);
        sViewsWithIds.put(R.id.tv_two_content, 5);
        sViewsWithIds.put(R.id.iv_three_head, 6);
        sViewsWithIds.put(R.id.tv_three_content, 7);
        sViewsWithIds.put(R.id.fv_set, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Fills the array first because the parent constructor takes every view at once and stores
     * them in final fields.
     */
    public FragmentFontSettingsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFontSettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observed slot 0 for the title binding, whose changes
        // arrive through onFieldChange.
        super(bindingComponent, root, 1
            , (com.cyviro.smart_message.widget.FontSettingView) bindings[8]
            , (com.zg.android_utils.util_common.EaseImageView) bindings[2]
            , (com.zg.android_utils.util_common.EaseImageView) bindings[6]
            , (com.zg.android_utils.util_common.EaseImageView) bindings[4]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried for mapping; setRootTag then stores this binding on the
        // root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last so the first bind is scheduled only after every field is assigned.
        invalidateAll();
    }

    /**
     * Sets only flag 1, which maps to no variable and just forces a pass, then invalidates the
     * title binding too and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags under the lock first, then the title's, so a pending change in
     * either reports true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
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
     * Passes the owner to the title binding as well, so both follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the title binding, is observed; any other id yields false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only an all-fields notification sets flag 0 and returns true to request a rebind; specific
     * field ids are ignored.
     */
    private boolean onChangeLayoutTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutTitle, int fieldId) {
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
     * Flags are cleared before the child runs, so a change arriving during the pass sets a bit
     * that survives for the next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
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

/*
 * Finds the views of the join-code layout: a LinearLayout root that wraps one included
 * back-button-and-title layout and twelve views with ids. It passes them to the parent
 * constructor. Lookup happens once, through mapBindings and the two static tables. After that only
 * the included binding is tracked: onFieldChange records its whole-object changes in mDirtyFlags,
 * and executeBindings clears the flags and runs the included binding's pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to the included
 * binding.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.BR;
import com.cyviro.smart_message.R;

public class FragmentJoinCodeBindingImpl extends FragmentJoinCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has fourteen slots: 0 for the root, 1 for the include, and 2 to 13 for the
        // twelve id views. mapBindings below receives the same 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        // Gives the slot of each id view; R.id.iv_qr, for instance, is slot 9 and
        // R.id.tv_copy_code is slot 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_app_logo, 2);
        sViewsWithIds.put(R.id.tv_app_name, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.tv_join_name, 5);
        sViewsWithIds.put(R.id.iv_select, 6);
        sViewsWithIds.put(R.id.tv_team_code, 7);
        sViewsWithIds.put(R.id.tv_link, 8);
        sViewsWithIds.put(R.id.iv_qr, 9);
        sViewsWithIds.put(R.id.tv_invalid_time, 10);
        sViewsWithIds.put(R.id.tv_refresh, 11);
        sViewsWithIds.put(R.id.tv_share, 12);
        sViewsWithIds.put(R.id.tv_copy_code, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentJoinCodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentJoinCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order: ivAppLogo takes slot 2, ivQr slot
        // 9, ivSelect slot 6 and layoutAboutTile slot 1. The leading 1 means one observed local
        // field, numbered 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is cast to LinearLayout. Its tag is cleared and this binding is stored on the
        // root before the first invalidateAll, while mDirtyFlags still holds its all-ones start
        // value.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeps only bit 1 (0x2), so hasPendingBindings reports true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated separately, because executeBindings here does
        // nothing to it beyond running what it already has pending.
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
        // Checked outside the lock; a pending bind in the included layout is enough on its own to
        // report true.
        if (layoutAboutTile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout observes with the same lifecycle.
        layoutAboutTile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout; the id and value are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is layoutAboutTile; no other id is registered, so every other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAboutTile((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAboutTile(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutAboutTile, int fieldId) {
        // Only BR._all counts as a change and sets bit 0 (0x1); any other field id is ignored and
        // returns false.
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
            // Resetting the flags before running the included binding means a change reported in
            // the meantime sets a bit again and is kept for a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutAboutTile);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAboutTile
        flag 1 (0x2L): null
    flag mapping end*/
}

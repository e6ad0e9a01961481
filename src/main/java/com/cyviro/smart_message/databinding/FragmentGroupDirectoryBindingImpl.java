/*
 * Fills the directory binding from its layout: 13 view ids map to slots 1 to 13 of a 14-slot
 * array, slot 0 being the root FrameLayout, and the views are passed to the superclass. With no
 * include, variable or observed field, the dirty flag is the only state, and executeBindings just
 * clears it.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentGroupDirectoryBindingImpl extends FragmentGroupDirectoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings resolves only plain views by id.
        sIncludes = null;
        // Slots run 1 to 13 in the order of this table; the constructor casts each slot to the
        // type of the view it names.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_list, 1);
        sViewsWithIds.put(R.id.progress_chat, 2);
        sViewsWithIds.put(R.id.ll_no, 3);
        sViewsWithIds.put(R.id.rl_add, 4);
        sViewsWithIds.put(R.id.iv_add, 5);
        sViewsWithIds.put(R.id.tv_add_name, 6);
        sViewsWithIds.put(R.id.iv_add_arrow, 7);
        sViewsWithIds.put(R.id.rl_group, 8);
        sViewsWithIds.put(R.id.iv_group_logo, 9);
        sViewsWithIds.put(R.id.tv_group, 10);
        sViewsWithIds.put(R.id.iv_group_arrow, 11);
        sViewsWithIds.put(R.id.iv_empty_bg, 12);
        sViewsWithIds.put(R.id.tv_desc, 13);
    }
    private final android.widget.FrameLayout mboundView0;

    public FragmentGroupDirectoryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the highest slot in sViewsWithIds, 13, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentGroupDirectoryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zg.android_utils.util_common.noun_progress.ChrysanthemumProgressBar) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag so a first pass is scheduled, even though it has nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 (0x1) is the only bit used here; it is set again only by invalidateAll.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Nothing is stored because no variables exist; true is returned for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for the member row with corp and depart links. It finds seven slots in one walk
 * of the view tree and passes them to the parent binding in its parameter order. No variables or
 * observed fields exist, so a bind pass only clears the dirty flag. invalidateAll sets that flag
 * and executeBindings resets it, both under the instance lock.
 */
package com.cyviro.smart_message.databinding;

import android.view.View;

import com.cyviro.smart_message.R;

public class ItemSelectMemberWithCorpanddepartlinkBindingImpl extends ItemSelectMemberWithCorpanddepartlinkBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // These six ids take slots 1 to 6. Slot 0 is the root, which makes the array size 7.
        sViewsWithIds.put(R.id.layout_user_item, 1);
        sViewsWithIds.put(R.id.radio_select, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_china_name, 4);
        sViewsWithIds.put(R.id.layout_depart, 5);
        sViewsWithIds.put(R.id.bottom_line, 6);
    }

    public ItemSelectMemberWithCorpanddepartlinkBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSelectMemberWithCorpanddepartlinkBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields. The root in slot 0 becomes layoutItem, and the other views are
        // passed in parameter order, for example bottom_line from slot 6 first.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (com.zg.android_utils.util_common.EaseImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The root is layoutItem, so no separate root field is kept. Its tag is cleared before
        // setRootTag stores this binding on it.
        this.layoutItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only mapped flag. It replaces the all-ones start value so a pass
                // stays pending until executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so any id is reported as accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for the list fragment layout, which has no variables, expressions or included
 * layouts. The constructor maps the view tree into five slots (slot 0 is the ConstraintLayout
 * root, slots 1 to 4 are views matched by id) and passes them to the base class with zero observed
 * fields. Its dirty flag has a single bit, and executeBindings only clears it, so binding here
 * does no more than report and reset pending state.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentZhuTiaoListBindingImpl extends FragmentZhuTiaoListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so mapBindings gets a null include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyviro.smart_message.R.id.layout_btn_back, 1);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.img_btn_back, 2);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_title_name, 3);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.rv_list, 4);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public FragmentZhuTiaoListBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized by this 5: the root plus slots 1 to 4 from sViewsWithIds need five
        // entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentZhuTiaoListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x1, so hasPendingBindings stays true until the first executeBindings clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count is 0), so every change notification is
        // ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

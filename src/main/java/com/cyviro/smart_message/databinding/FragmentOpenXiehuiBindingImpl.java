/*
 * Binds a layout with a LinearLayout root to eleven views found by id, including a
 * SmartRefreshLayout with its ClassicsHeader and a NestedRecyclerView, and passes them to the
 * superclass as fields. The constructor fills a twelve-slot array from the view tree, casts each
 * slot to its view type, then marks everything dirty. Later binding passes only reset the dirty
 * flags under this object's lock, since the layout binds no values.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentOpenXiehuiBindingImpl extends FragmentOpenXiehuiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_perspective, 1);
        sViewsWithIds.put(R.id.cache_container, 2);
        sViewsWithIds.put(R.id.im_company, 3);
        sViewsWithIds.put(R.id.im_company_more, 4);
        sViewsWithIds.put(R.id.img_bg, 5);
        sViewsWithIds.put(R.id.layout_company, 6);
        sViewsWithIds.put(R.id.layout_view, 7);
        sViewsWithIds.put(R.id.refresh_parent_layout, 8);
        sViewsWithIds.put(R.id.refresh_view, 9);
        sViewsWithIds.put(R.id.rv_list, 10);
        // Slots follow the order of this list, from 1 to 11; slot 0 holds the root.
        sViewsWithIds.put(R.id.tv_company_name, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOpenXiehuiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root and the eleven ids; adding an id to the list needs this
        // count raised by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentOpenXiehuiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the views in the layout: if slot 8 held another type, construction
        // would throw a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[9]
            , (com.zg.android_utils.nested_recyclerView.NestedRecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flags to 1 and then requesting a rebind makes the base class run
                // executeBindings later.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zero is what hasPendingBindings tests for, so after this it reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

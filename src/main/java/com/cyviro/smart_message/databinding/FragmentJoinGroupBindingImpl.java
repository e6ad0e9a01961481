/*
 * Binds the join-group fragment's layout, which has fifteen id'd views: an EaseImageView, five
 * ImageViews, three LinearLayouts, one RelativeLayout and five TextViews. The static id table
 * gives each of them a slot from 1 to 15, and mapBindings fills a sixteen-element array whose slot
 * 0 is the root LinearLayout. The private constructor casts every slot in the superclass's
 * parameter order. No expressions or variables exist, so the dirty flag only marks a pending pass
 * that executeBindings clears.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentJoinGroupBindingImpl extends FragmentJoinGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots in the same order as the superclass constructor's parameters. Avatar at
        // slot 1 is cast to EaseImageView, and the remaining ids are cast to standard widgets.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.img_add_to_qi_ye, 2);
        sViewsWithIds.put(R.id.img_add_to_xie_hui, 3);
        sViewsWithIds.put(R.id.img_as_wai_xie, 4);
        sViewsWithIds.put(R.id.img_btn_back, 5);
        sViewsWithIds.put(R.id.iv_create_corp, 6);
        sViewsWithIds.put(R.id.layout_add_to_xiehui, 7);
        sViewsWithIds.put(R.id.layout_btn_back, 8);
        sViewsWithIds.put(R.id.ll_create_corp, 9);
        sViewsWithIds.put(R.id.ll_join_corp, 10);
        sViewsWithIds.put(R.id.tv_first_label, 11);
        sViewsWithIds.put(R.id.tv_name, 12);
        sViewsWithIds.put(R.id.tv_second_label, 13);
        sViewsWithIds.put(R.id.tv_three_label, 14);
        sViewsWithIds.put(R.id.tv_visitor, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentJoinGroupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is root slot 0 plus fifteen id slots. mapBindings sizes the array from this
        // count, so an id placed at slot 16 or higher would fall outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentJoinGroupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (com.zg.android_utils.util_common.EaseImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding sets, and any nonzero value makes
                // hasPendingBindings true.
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
            // With no expressions, the pass consists only of clearing the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

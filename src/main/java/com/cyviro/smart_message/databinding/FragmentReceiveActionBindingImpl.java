/*
 * Concrete binding for fragment_receive_action. It places the root FrameLayout in slot 0 and the
 * twenty-five id'd views in slots 1 to 25, has mapBindings fill a 26-element array, and hands
 * those views to the abstract class's constructor. The layout has no variables, includes or
 * observed fields, so binding comes down to one dirty bit, 0x1, which invalidateAll sets and
 * executeBindings clears. hasPendingBindings only reports whether that bit is set.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentReceiveActionBindingImpl extends FragmentReceiveActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there is no include table.
        sIncludes = null;
        // These slot numbers must agree with the casts in the private constructor, and adding an
        // id also means raising the 26 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.ll_abbreviation, 3);
        sViewsWithIds.put(R.id.tv_abb_left, 4);
        sViewsWithIds.put(R.id.tv_abb_desc, 5);
        sViewsWithIds.put(R.id.ll_abb_action, 6);
        sViewsWithIds.put(R.id.tv_abb_action_num, 7);
        sViewsWithIds.put(R.id.tv_abb_action_value, 8);
        sViewsWithIds.put(R.id.ll_abb_know, 9);
        sViewsWithIds.put(R.id.tv_abb_know_num, 10);
        sViewsWithIds.put(R.id.tv_abb_know_value, 11);
        sViewsWithIds.put(R.id.ll_abb_point, 12);
        sViewsWithIds.put(R.id.tv_abb_point_num, 13);
        sViewsWithIds.put(R.id.tv_abb_point_value, 14);
        sViewsWithIds.put(R.id.ll_abb_handle, 15);
        sViewsWithIds.put(R.id.tv_abb_handle_num, 16);
        sViewsWithIds.put(R.id.tv_abb_handle_value, 17);
        sViewsWithIds.put(R.id.rv_micro, 18);
        sViewsWithIds.put(R.id.ll_ceiling, 19);
        sViewsWithIds.put(R.id.tv_micro_name, 20);
        sViewsWithIds.put(R.id.tv_time, 21);
        sViewsWithIds.put(R.id.iv_pic, 22);
        sViewsWithIds.put(R.id.tv_content, 23);
        sViewsWithIds.put(R.id.tv_close, 24);
        sViewsWithIds.put(R.id.layout_to_top, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentReceiveActionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is root slot 0 plus the 25 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentReceiveActionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed. The casts follow the parameter list rather
        // than slot order: the first argument, ivPic, is slot 22, layoutToTop is slot 25, and
        // refreshLayout, slot 1, is the ninth argument.
        super(bindingComponent, root, 0
            , (com.zg.android_utils.util_common.EaseImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.cyviro.smart_message.main_table.actioncenter.widget.SwipeRecyclerView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // The root here is a FrameLayout, unlike the LinearLayout roots of the other two layouts,
        // and a different root type in the layout would fail this cast.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag that mapping consumed; setRootTag then stores this binding on root
        // so that bind can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and requests the first rebind, which only clears the flag again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag bit in the layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every id is accepted and ignored, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole execution, because no view here has a bound expression.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

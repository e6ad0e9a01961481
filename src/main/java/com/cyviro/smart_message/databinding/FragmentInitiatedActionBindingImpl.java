/*
 * Binds fragment_initiated_action by resolving all twenty view slots in a single pass at
 * construction. It has no expressions, variables or observed fields to update. The id table places
 * the root FrameLayout at slot 0 and the nineteen id-carrying views at slots 1 to 19. The private
 * constructor casts each slot and hands the views to the parent in the parent's parameter order.
 * The one-bit dirty mask is set by invalidateAll and cleared by executeBindings, which does no
 * other work.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.main_table.actioncenter.widget.SwipeRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zg.android_utils.util_common.EaseImageView;

public class FragmentInitiatedActionBindingImpl extends FragmentInitiatedActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings works from the id table alone.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index that the private constructor must read for the same view; for
        // example rv_list is slot 2 and is cast to SwipeRecyclerView.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.ll_abbreviation, 3);
        sViewsWithIds.put(R.id.tv_abb_left, 4);
        sViewsWithIds.put(R.id.tv_abb_desc, 5);
        sViewsWithIds.put(R.id.ll_abb_progress, 6);
        sViewsWithIds.put(R.id.tv_abb_progress_num, 7);
        sViewsWithIds.put(R.id.tv_abb_progress_value, 8);
        sViewsWithIds.put(R.id.ll_abb_handle, 9);
        sViewsWithIds.put(R.id.tv_abb_handle_num, 10);
        sViewsWithIds.put(R.id.tv_abb_handle_value, 11);
        sViewsWithIds.put(R.id.rv_micro, 12);
        sViewsWithIds.put(R.id.ll_ceiling, 13);
        sViewsWithIds.put(R.id.tv_micro_name, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
        sViewsWithIds.put(R.id.iv_pic, 16);
        sViewsWithIds.put(R.id.tv_content, 17);
        sViewsWithIds.put(R.id.tv_close, 18);
        sViewsWithIds.put(R.id.layout_to_top, 19);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentInitiatedActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots means the root at slot 0 plus the nineteen id views; the largest index used,
        // 19, has to fit inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentInitiatedActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (EaseImageView) bindings[16]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[13]
            , (SmartRefreshLayout) bindings[1]
            , (SwipeRecyclerView) bindings[2]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's lookup tag after the root has been placed in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it makes hasPendingBindings true until the next
                // executeBindings.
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
        // No observed fields exist, so no change notification can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, because no view values are bound from
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

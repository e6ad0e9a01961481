/*
 * Finds the twenty views of the header layout by resource id, hands them to
 * ItemReceiveActionHeaderBinding in that class's parameter order, and tracks whether a rebind is
 * pending. The public constructor runs mapBindings to fill slots 0 through 19. The private
 * constructor then casts and forwards them, tags the root and marks the binding dirty. Since no
 * variables or watched fields exist, executeBindings only clears mDirtyFlags.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class ItemReceiveActionHeaderBindingImpl extends ItemReceiveActionHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 19 in layout order, for example ll_action at 1 and iv_all_read
        // at 19. Slot 0 is not listed because the root layout fills it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_action, 1);
        sViewsWithIds.put(R.id.tv_action_num, 2);
        sViewsWithIds.put(R.id.tv_action_value, 3);
        sViewsWithIds.put(R.id.ll_know, 4);
        sViewsWithIds.put(R.id.tv_know_num, 5);
        sViewsWithIds.put(R.id.tv_know_value, 6);
        sViewsWithIds.put(R.id.ll_point, 7);
        sViewsWithIds.put(R.id.tv_point_num, 8);
        sViewsWithIds.put(R.id.tv_point_value, 9);
        sViewsWithIds.put(R.id.ll_handle, 10);
        sViewsWithIds.put(R.id.tv_handle_num, 11);
        sViewsWithIds.put(R.id.tv_handle_value, 12);
        sViewsWithIds.put(R.id.rv_micro, 13);
        sViewsWithIds.put(R.id.ll_corp, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
        sViewsWithIds.put(R.id.tv_corp, 16);
        sViewsWithIds.put(R.id.tv_type, 17);
        sViewsWithIds.put(R.id.tv_reset, 18);
        sViewsWithIds.put(R.id.iv_all_read, 19);
    }

    public ItemReceiveActionHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has twenty slots: the root at 0 plus the nineteen mapped ids. mapBindings must
        // run before any tag is cleared, which is why it is evaluated as a constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemReceiveActionHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are forwarded in the parent's alphabetical parameter order, so the sequence jumps
        // around: bindings[19] (ivAllRead), bindings[1] (llAction), bindings[0] (llCardContent),
        // bindings[14] (llCorp). Swapping two indices would hand a view to the wrong field, or
        // throw ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            );
        // The root is exposed as llCardContent rather than held in a separate field, so its tag is
        // cleared through that reference once mapBindings has read it. setRootTag then links this
        // binding to root.
        this.llCardContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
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
        // No variables are declared; nothing is stored and every variableId gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no field is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole binding pass; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

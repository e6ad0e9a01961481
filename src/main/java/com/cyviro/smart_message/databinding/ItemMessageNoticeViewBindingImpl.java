/*
 * Builds the notice binding from an inflated tree. The public constructor collects the views once
 * with mapBindings, and the private one casts them into the base-class fields. A dirty-flag word
 * records whether a rebind is still owed. The layout has no variables or expressions, so a rebind
 * only clears that flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.widget.WebEmptyView;
import com.im.widge.UnReadCountTextView;

public class ItemMessageNoticeViewBindingImpl extends ItemMessageNoticeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids use 1 to 11, which matches the array size of 12 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.layout_iot, 2);
        sViewsWithIds.put(R.id.iot, 3);
        sViewsWithIds.put(R.id.img_iot_unread_pot, 4);
        sViewsWithIds.put(R.id.iot_unread_count, 5);
        sViewsWithIds.put(R.id.layout_oa, 6);
        sViewsWithIds.put(R.id.oa, 7);
        sViewsWithIds.put(R.id.img_oa_unread_pot, 8);
        sViewsWithIds.put(R.id.oa_unread_count, 9);
        sViewsWithIds.put(R.id.notice_list, 10);
        sViewsWithIds.put(R.id.emptyView, 11);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ItemMessageNoticeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The tree walk has to finish before super can receive the views, and Java lets nothing
        // run ahead of this(...). That is why the work is split across two constructors.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemMessageNoticeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WebEmptyView) bindings[11]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (TextView) bindings[3]
            , (UnReadCountTextView) bindings[5]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[6]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[7]
            , (UnReadCountTextView) bindings[9]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's tag removes the layout marker, and setRootTag then stores this
        // binding on the root view instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer left every bit set. This call narrows the flags to the one bit
        // used and schedules the first executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // This layout declares no variables, so the value is dropped and true is returned for
            // any id.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into the views, so executing only resets the flag, and
        // hasPendingBindings turns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

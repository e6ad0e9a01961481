/*
 * Concrete binding for fragment_quan_zi_page. The layout has no variables, no includes and no
 * observed fields, so this class's only work is to locate the eleven id'd views once and keep the
 * dirty-flag bookkeeping the base class expects. mDirtyFlags uses a single bit, 0x1, which
 * invalidateAll sets and executeBindings clears without binding anything. hasPendingBindings
 * simply reports whether that bit is still set.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentQuanZiPageBindingImpl extends FragmentQuanZiPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there is no include table.
        sIncludes = null;
        // Slot 0 is the root LinearLayout and the ids fill slots 1 to 11, which gives the array
        // length of 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.layout_hang_ye, 2);
        sViewsWithIds.put(R.id.tv_hang_ye_name, 3);
        sViewsWithIds.put(R.id.img_hang_ye_unread, 4);
        sViewsWithIds.put(R.id.rc_unread_hang_ye_count, 5);
        sViewsWithIds.put(R.id.layout_tong_shi, 6);
        sViewsWithIds.put(R.id.tv_tong_shi_name, 7);
        sViewsWithIds.put(R.id.img_tong_shi_unread, 8);
        sViewsWithIds.put(R.id.rc_unread_tong_shi_count, 9);
        sViewsWithIds.put(R.id.tv_zi_xun_name, 10);
        sViewsWithIds.put(R.id.vp, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentQuanZiPageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentQuanZiPageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false. The casts follow parameter order, so imgHangYeUnread takes slot 4 even though it
        // is the first argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.im.widge.UnReadCountTextView) bindings[5]
            , (com.im.widge.UnReadCountTextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.cyviro.smart_message.util.NoSlideViewPager) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag that mapping consumed; setRootTag then stores this binding on root
        // so that bind can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag bit; once set, hasPendingBindings returns true until
                // executeBindings runs.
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
        // There is nothing to bind, so clearing the flag is the entire execution.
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

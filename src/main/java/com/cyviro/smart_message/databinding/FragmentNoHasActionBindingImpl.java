/*
 * Connects the views of a layout that has no variables or observed fields to the typed fields of
 * FragmentNoHasActionBinding. The public constructor has mapBindings fill an 18-slot array from
 * the id-to-slot table built once in the static block. The private constructor then hands those
 * slots to the superclass in its parameter order. The dirty-flag cycle only records that a first
 * pass is due: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentNoHasActionBindingImpl extends FragmentNoHasActionBinding  {

    /**
     * No layouts are included here, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 holds the root view, so these ids take slots 1 to 17. The highest slot plus one
        // gives the array size of 18 passed to mapBindings.
        sViewsWithIds.put(R.id.layout_subscribe_btn, 1);
        sViewsWithIds.put(R.id.img_subscribe_bottom_line, 2);
        sViewsWithIds.put(R.id.tv_subscribe, 3);
        sViewsWithIds.put(R.id.layout_notice_btn, 4);
        sViewsWithIds.put(R.id.img_notice_bottom_line, 5);
        sViewsWithIds.put(R.id.tv_notice, 6);
        sViewsWithIds.put(R.id.img_notice_unread, 7);
        sViewsWithIds.put(R.id.rc_unread_notice_count, 8);
        sViewsWithIds.put(R.id.layout_quanzi_btn, 9);
        sViewsWithIds.put(R.id.img_quanzi_bottom_line, 10);
        sViewsWithIds.put(R.id.tv_quanzi, 11);
        sViewsWithIds.put(R.id.img_quan_zi_unread, 12);
        sViewsWithIds.put(R.id.rc_unread_quan_zi_count, 13);
        sViewsWithIds.put(R.id.search, 14);
        sViewsWithIds.put(R.id.bottom_line, 15);
        sViewsWithIds.put(R.id.net_work_state_bar, 16);
        sViewsWithIds.put(R.id.vp_head_line, 17);
    }

    public FragmentNoHasActionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentNoHasActionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed. Slots are picked to match the
        // superclass parameter order, so slot 15 comes first and the root in slot 0 becomes
        // layoutView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.zg.android_utils.widge.NetWorkErrorBar) bindings[16]
            , (com.im.widge.UnReadCountTextView) bindings[8]
            , (com.im.widge.UnReadCountTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (com.cyviro.smart_message.util.NoSlideViewPager) bindings[17]
            );
        // The root view's tag is cleared before setRootTag records this binding on that view.
        this.layoutView.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR replaces the all-ones starting value with flag
                // 0, the only flag this binding defines.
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
        // Any variableId is reported as set, even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; there are no expressions to evaluate, so a pass changes no
            // view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

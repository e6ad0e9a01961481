/*
 * Finds the views of the smart-message layout by ID and hands them to the base binding in the
 * order its constructor expects. There are no included layouts and no observed fields (count 0),
 * so the binding state is one dirty bit. invalidateAll sets the bit and requests a rebind,
 * hasPendingBindings tests it, and executeBindings clears it without touching any view. All access
 * to the mask holds the instance lock.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentSmartMessageBindingImpl extends FragmentSmartMessageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags, so every slot but the root comes from the ID table below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so IDs start at 1. Each tab takes five consecutive slots: tab 0 uses
        // 4 to 8, tab 1 uses 9 to 13, and tab 2 uses 14 to 18.
        sViewsWithIds.put(R.id.layout_company, 1);
        sViewsWithIds.put(R.id.im_company, 2);
        sViewsWithIds.put(R.id.im_company_more, 3);
        sViewsWithIds.put(R.id.layout_btn0, 4);
        sViewsWithIds.put(R.id.tv_name0, 5);
        sViewsWithIds.put(R.id.img_bottom_line0, 6);
        sViewsWithIds.put(R.id.img_unread0, 7);
        sViewsWithIds.put(R.id.tv_unread0, 8);
        sViewsWithIds.put(R.id.layout_btn1, 9);
        sViewsWithIds.put(R.id.tv_name1, 10);
        sViewsWithIds.put(R.id.img_bottom_line1, 11);
        sViewsWithIds.put(R.id.img_unread1, 12);
        sViewsWithIds.put(R.id.tv_unread1, 13);
        sViewsWithIds.put(R.id.layout_btn2, 14);
        sViewsWithIds.put(R.id.tv_name2, 15);
        sViewsWithIds.put(R.id.img_bottom_line2, 16);
        sViewsWithIds.put(R.id.img_unread2, 17);
        sViewsWithIds.put(R.id.tv_unread2, 18);
        sViewsWithIds.put(R.id.layout_show_more, 19);
        sViewsWithIds.put(R.id.img_show_more, 20);
        sViewsWithIds.put(R.id.net_work_state_bar, 21);
        sViewsWithIds.put(R.id.vp_message, 22);
    }

    public FragmentSmartMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 slots: the root at index 0 plus the 22 IDs mapped above at indexes 1 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentSmartMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot registered for that ID. For example, tvUnread1 gets
        // bindings[13] because R.id.tv_unread1 was put at 13, and layoutView gets bindings[0], the
        // root. The leading 0 means no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[0]
            , (com.zg.android_utils.widge.NetWorkErrorBar) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (com.im.widge.UnReadCountTextView) bindings[8]
            , (com.im.widge.UnReadCountTextView) bindings[13]
            , (com.im.widge.UnReadCountTextView) bindings[18]
            , (android.support.v4.view.ViewPager) bindings[22]
            );
        // layoutView is the root; its tag is cleared, and setRootTag then ties this binding to it.
        this.layoutView.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting mask becomes 0x1 and one
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields nothing can change, so this always reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the entire pass; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

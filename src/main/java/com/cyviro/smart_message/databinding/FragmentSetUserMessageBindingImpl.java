/*
 * Finds the views of the set-user-message layout by ID and hands them to the base binding. It has
 * no included layouts and observes no fields (count 0), so its binding state is a single dirty
 * bit. invalidateAll sets that bit and requests a rebind, hasPendingBindings reports whether it is
 * set, and executeBindings only clears it. Every access to the mask holds the instance lock.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentSetUserMessageBindingImpl extends FragmentSetUserMessageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no include tags, mapBindings fills slots only from the root and from the ID table
        // below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is an index into the array mapBindings returns. Index 0 is taken by the
        // root, which is why numbering starts at 1.
        sViewsWithIds.put(R.id.layout_btn_back, 1);
        sViewsWithIds.put(R.id.img_btn_back, 2);
        sViewsWithIds.put(R.id.tv_first_label, 3);
        sViewsWithIds.put(R.id.tv_second_label, 4);
        sViewsWithIds.put(R.id.tv_three_label, 5);
        sViewsWithIds.put(R.id.ll_pic, 6);
        sViewsWithIds.put(R.id.iv_touxiang_logo, 7);
        sViewsWithIds.put(R.id.tv_1, 8);
        sViewsWithIds.put(R.id.et_set_name, 9);
        sViewsWithIds.put(R.id.layout_nan, 10);
        sViewsWithIds.put(R.id.tv_boy, 11);
        sViewsWithIds.put(R.id.layout_nv, 12);
        sViewsWithIds.put(R.id.iv_girl_logo, 13);
        sViewsWithIds.put(R.id.tv_girl, 14);
        sViewsWithIds.put(R.id.tv_choose_area, 15);
        sViewsWithIds.put(R.id.ll_industry, 16);
        sViewsWithIds.put(R.id.tv_choose_industry, 17);
        sViewsWithIds.put(R.id.tv_name, 18);
        sViewsWithIds.put(R.id.tv_desc, 19);
        sViewsWithIds.put(R.id.tv_next, 20);
    }

    public FragmentSetUserMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 slots: the root at index 0 plus the 20 IDs mapped above at indexes 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentSetUserMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot registered for that view's ID. For example, etSetName gets
        // bindings[9] because R.id.et_set_name was put at 9, and layoutView gets bindings[0], the
        // root. The leading 0 means no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (com.zg.android_utils.util_common.EaseImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // layoutView is the root (slot 0); its tag is cleared here, and setRootTag then ties this
        // binding to the root view.
        this.layoutView.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting mask becomes 0x1 and one
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class uses.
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
        // With a field count of 0 no field is observed, so this always reports no change and never
        // dirties the mask.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass: no view value is set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for register_input_password_fragment. Its static table numbers the twelve view
 * ids 1 to 12, and mapBindings fills a thirteen-slot array from the inflated tree with the root at
 * slot 0. The private constructor casts each slot into the matching base-class field, then tags
 * the root and requests a first pass. The layout has no variables or observed fields. The dirty
 * flag, guarded by the instance lock, is therefore the only state that invalidateAll,
 * hasPendingBindings and executeBindings share.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class RegisterInputPasswordFragmentBindingImpl extends RegisterInputPasswordFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the constructor's cast order, so et_pwd1 at slot 1 becomes etPwd1 and
        // tv_tips at slot 12 becomes tvTips.
        sViewsWithIds.put(R.id.et_pwd1, 1);
        sViewsWithIds.put(R.id.et_pwd2, 2);
        sViewsWithIds.put(R.id.img_clear1, 3);
        sViewsWithIds.put(R.id.img_clear2, 4);
        sViewsWithIds.put(R.id.img_eye1, 5);
        sViewsWithIds.put(R.id.img_eye2, 6);
        sViewsWithIds.put(R.id.layout_btn_back, 7);
        sViewsWithIds.put(R.id.layout_password1, 8);
        sViewsWithIds.put(R.id.layout_password2, 9);
        sViewsWithIds.put(R.id.tv_error_tip, 10);
        sViewsWithIds.put(R.id.tv_sure, 11);
        sViewsWithIds.put(R.id.tv_tips, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RegisterInputPasswordFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus twelve ids. Any id added to the table needs this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RegisterInputPasswordFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 holds the root view, cast to LinearLayout; a different root type in the layout
        // would throw ClassCastException here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Any non-zero flag counts as pending, including the initial all-ones value.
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
        // No field was registered for observation, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

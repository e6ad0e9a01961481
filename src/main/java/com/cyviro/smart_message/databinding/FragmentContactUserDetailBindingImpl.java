/*
 * Fills the contact user detail binding from an inflated view tree. The static table assigns the
 * 36 identified views slots 1 to 36, and the public constructor lets mapBindings collect them into
 * a 37-entry array. The private constructor casts each slot into the matching parent constructor
 * argument and keeps slot 0 as the root LinearLayout. Nothing in the layout is bound to data, so
 * the dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings just sets and
 * clears a bit without updating any view.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentContactUserDetailBindingImpl extends FragmentContactUserDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so no nested binding needs a slot or a contained-binding
        // link.
        sIncludes = null;
        // Slots follow the order of the parent's constructor parameters: frame_layout_corp_message
        // is slot 1 and the first argument, and tv_zuzhi is slot 36 and the last. Adding a view
        // means adding an id here, a parameter in the parent, and raising the array size below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout_corp_message, 1);
        sViewsWithIds.put(R.id.img_company_right, 2);
        sViewsWithIds.put(R.id.img_huiyuan, 3);
        sViewsWithIds.put(R.id.img_shiming, 4);
        sViewsWithIds.put(R.id.iv_tel, 5);
        sViewsWithIds.put(R.id.iv_user_avatar, 6);
        sViewsWithIds.put(R.id.layout_back_button, 7);
        sViewsWithIds.put(R.id.layout_big_avatar, 8);
        sViewsWithIds.put(R.id.layout_bottom_button, 9);
        sViewsWithIds.put(R.id.layout_btn_zuzhi_waixie, 10);
        sViewsWithIds.put(R.id.layout_company_depart, 11);
        sViewsWithIds.put(R.id.layout_company_name, 12);
        sViewsWithIds.put(R.id.layout_dialing, 13);
        sViewsWithIds.put(R.id.layout_his_colleague, 14);
        sViewsWithIds.put(R.id.layout_send_message, 15);
        sViewsWithIds.put(R.id.layout_top, 16);
        sViewsWithIds.put(R.id.ll_base_content, 17);
        sViewsWithIds.put(R.id.ll_unregister, 18);
        sViewsWithIds.put(R.id.rl_complaint, 19);
        sViewsWithIds.put(R.id.tv_birthday, 20);
        sViewsWithIds.put(R.id.tv_company_name, 21);
        sViewsWithIds.put(R.id.tv_company_name1, 22);
        sViewsWithIds.put(R.id.tv_depart_name, 23);
        sViewsWithIds.put(R.id.tv_email, 24);
        sViewsWithIds.put(R.id.tv_hang_ye, 25);
        sViewsWithIds.put(R.id.tv_hang_ye_remark, 26);
        sViewsWithIds.put(R.id.tv_sex, 27);
        sViewsWithIds.put(R.id.tv_target, 28);
        sViewsWithIds.put(R.id.tv_tel, 29);
        sViewsWithIds.put(R.id.tv_telephone, 30);
        sViewsWithIds.put(R.id.tv_user_name, 31);
        sViewsWithIds.put(R.id.tv_user_name_bg, 32);
        sViewsWithIds.put(R.id.tv_user_target, 33);
        sViewsWithIds.put(R.id.tv_waixie, 34);
        sViewsWithIds.put(R.id.tv_zuo_ji, 35);
        sViewsWithIds.put(R.id.tv_zuzhi, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentContactUserDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the root in slot 0 plus the 36 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentContactUserDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields. Slot 6 is cast to EaseImageView and slot 8 to
        // RelativeLayout, so the layout's view classes must match these casts or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.zg.android_utils.util_common.EaseImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag lets the root view map back to this binding. invalidateAll runs after every
        // field is assigned so the queued rebind sees a complete object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit this binding uses, meaning a full rebind is due; it
                // replaces the all-ones starting value held in mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock as the writers, so the 64-bit value is seen
            // whole and up to date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any variable id even though the layout declares no variables, and
        // stores nothing.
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
            // Clears the flags; with no expressions in the layout, no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

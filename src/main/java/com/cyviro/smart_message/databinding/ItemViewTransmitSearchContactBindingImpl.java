/*
 * Connects the transmit search contact row to the fields of its base binding, including a
 * selection CheckBox alongside the contact images, containers and texts. The layout has no
 * variables. After construction the binding only tracks a dirty flag, which invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears, each under this object's lock. The public
 * constructor walks the tree once into a 16-slot array. The private constructor casts slots 1 to
 * 15 to the types the superclass declares.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class ItemViewTransmitSearchContactBindingImpl extends ItemViewTransmitSearchContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are numbered 1 to 15 in listing order, and each number is both the array slot and
        // the position of that view among the superclass arguments. For example, radio_select is
        // slot 11 and becomes the eleventh view argument, cast to CheckBox.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_line, 1);
        sViewsWithIds.put(R.id.btn_more_depart, 2);
        sViewsWithIds.put(R.id.img_detail, 3);
        sViewsWithIds.put(R.id.img_shi_ming, 4);
        sViewsWithIds.put(R.id.item_contact, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.layout_first_depart, 7);
        sViewsWithIds.put(R.id.layout_more_depart, 8);
        sViewsWithIds.put(R.id.layout_tel, 9);
        sViewsWithIds.put(R.id.layout_telephone, 10);
        sViewsWithIds.put(R.id.radio_select, 11);
        sViewsWithIds.put(R.id.tv_first_corp_name, 12);
        sViewsWithIds.put(R.id.tv_first_depart, 13);
        sViewsWithIds.put(R.id.tv_name, 14);
        sViewsWithIds.put(R.id.tv_search_tel, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemViewTransmitSearchContactBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root slot plus 15 id'd views. Adding an id requires a new put above, a higher
        // count here and a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemViewTransmitSearchContactBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are passed up, so onFieldChange has nothing to watch. The casts run
        // in slot order, and any type mismatch with the layout throws at construction.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.zg.android_utils.util_common.EaseImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // The root LinearLayout in slot 0 is kept here only.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's tag, then setRootTag stores this binding on the root so it can be
        // found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 under the monitor that hasPendingBindings and executeBindings also
                // lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever invalidateAll has run since the last executeBindings, including right
            // after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every call returns true and the value is not stored, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view, so clearing the flag finishes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

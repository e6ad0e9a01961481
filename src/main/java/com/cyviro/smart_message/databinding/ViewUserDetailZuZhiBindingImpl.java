/*
 * Concrete binding for the view_user_detail_zu_zhi layout. Its constructor finds twenty-three
 * views in one pass over the tree using the id table below, hands twenty-two to the base class in
 * its parameter order, and keeps the root ConstraintLayout. There are no variables or expressions,
 * so the dirty-flag cycle only tracks whether a rebind is pending. invalidateAll sets a flag and
 * schedules a rebind, and executeBindings clears it without writing to any view. The flag is read
 * and written under the instance lock.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.R;

public class ViewUserDetailZuZhiBindingImpl extends ViewUserDetailZuZhiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root; the ids occupy slots 1 to 22,
        // such as btn_show_more_corp at slot 4.
        sViewsWithIds.put(R.id.layout_card1, 1);
        sViewsWithIds.put(R.id.tv_tip1, 2);
        sViewsWithIds.put(R.id.layout_corp, 3);
        sViewsWithIds.put(R.id.btn_show_more_corp, 4);
        sViewsWithIds.put(R.id.tv_company_name, 5);
        sViewsWithIds.put(R.id.img_company_right, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.layout_depart, 8);
        sViewsWithIds.put(R.id.tv_depart_tip, 9);
        sViewsWithIds.put(R.id.btn_show_more_depart, 10);
        sViewsWithIds.put(R.id.tv_depart_name, 11);
        sViewsWithIds.put(R.id.img_depart_right, 12);
        sViewsWithIds.put(R.id.line2, 13);
        sViewsWithIds.put(R.id.line_depart, 14);
        sViewsWithIds.put(R.id.layout_company_more_depart, 15);
        sViewsWithIds.put(R.id.line3, 16);
        sViewsWithIds.put(R.id.layout_zhiwei, 17);
        sViewsWithIds.put(R.id.tv_target, 18);
        sViewsWithIds.put(R.id.line4, 19);
        sViewsWithIds.put(R.id.layout_ruzhishijian, 20);
        sViewsWithIds.put(R.id.tv_join_time, 21);
        sViewsWithIds.put(R.id.tv_tou_su, 22);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ViewUserDetailZuZhiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length: 22 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ViewUserDetailZuZhiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The first argument is bindings[4] because btnShowMoreCorp heads
        // the base constructor's parameter list and its id was assigned slot 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            );
        // The root sits in slot 0. Its tag is cleared, and then setRootTag records this binding on
        // the root.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, so a binding that starts with the all-ones value holds just
                // this one flag before its first rebind.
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
        // Nothing is stored because there are no variables, and true is returned for any id.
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
            // Clearing the flags is the whole rebind here, since there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for fragment_auth_vip_upgrade: it finds all the views in one pass over the tree
 * and hands them to the abstract parent's constructor. The layout has no expressions of its own,
 * so mDirtyFlags only records a pending full rebind (bit 0x2) or a change reported by the included
 * title binding (bit 0x1). executeBindings clears both bits and forwards the work to the included
 * binding. invalidateAll, hasPendingBindings and setLifecycleOwner each act on this binding and
 * then on the included one, keeping the two in step.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentAuthVipUpgradeBindingImpl extends FragmentAuthVipUpgradeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 25 binding slots: slot 0 is the root LinearLayout, slot 1 the included title binding,
        // slots 2 to 24 the views with ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The include sits inside the view in slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        // Maps view ids to slots; R.id.et_corp_name, for example, lands in slot 20, which the
        // private constructor casts to EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_level_label, 2);
        sViewsWithIds.put(R.id.tv_auth_status, 3);
        sViewsWithIds.put(R.id.tv_vip_label, 4);
        sViewsWithIds.put(R.id.tv_reason, 5);
        sViewsWithIds.put(R.id.rl_upgrade, 6);
        sViewsWithIds.put(R.id.iv_status, 7);
        sViewsWithIds.put(R.id.tv_status, 8);
        sViewsWithIds.put(R.id.tv_name_label, 9);
        sViewsWithIds.put(R.id.ll_real_name, 10);
        sViewsWithIds.put(R.id.tv_real_name, 11);
        sViewsWithIds.put(R.id.iv_real_name, 12);
        sViewsWithIds.put(R.id.iv_real_status, 13);
        sViewsWithIds.put(R.id.tv_id_code, 14);
        sViewsWithIds.put(R.id.ll_work_status, 15);
        sViewsWithIds.put(R.id.tv_worker, 16);
        sViewsWithIds.put(R.id.tv_students, 17);
        sViewsWithIds.put(R.id.tv_other, 18);
        sViewsWithIds.put(R.id.ll_corp_name, 19);
        sViewsWithIds.put(R.id.et_corp_name, 20);
        sViewsWithIds.put(R.id.ll_card, 21);
        sViewsWithIds.put(R.id.iv_certificates, 22);
        sViewsWithIds.put(R.id.iv_delete, 23);
        sViewsWithIds.put(R.id.tv_submit, 24);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAuthVipUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 25-element array from sIncludes and sViewsWithIds; the private
        // constructor then reads it by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentAuthVipUpgradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each index
        // must match its parameter: etCorpName takes slot 20, layoutAboutTile slot 1.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initialiser, so it replaces the all-ones starting value of
        // mDirtyFlags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1, which the full rebind already
                // covers.
                mDirtyFlags = 0x2L;
        }
        layoutAboutTile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding also counts as pending here.
        if (layoutAboutTile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutAboutTile.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing; this class holds no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAboutTile((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAboutTile(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutAboutTile, int fieldId) {
        switch (fieldId) {
            // any field of the included binding changed
            case 0: {
                synchronized(this) {
                        // OR keeps any pending 0x2; returning true reports that a rebind is
                        // needed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before any work, so a change flagged meanwhile sets its bit
            // again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutAboutTile);
    }
    /**
     * All bits set, so the binding counts as dirty until the constructor's invalidateAll narrows
     * it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

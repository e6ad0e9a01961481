/*
 * Binds the join-by-code screen to its views and keeps its one included title-bar binding in step
 * with it. The static tables tell mapBindings which slot of a seven-entry array each view lands
 * in, and the private constructor casts those slots into the parent's fields. A 64-bit dirty mask
 * tracks changes: invalidateAll and title changes set bits, hasPendingBindings reads them, and
 * executeBindings clears them and then rebinds the included title. The layout declares no
 * variables, so no view values are written here.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public class FragmentRegisterJoinOrganizeCodeBindingImpl extends FragmentRegisterJoinOrganizeCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root LinearLayout, 1 the included title binding, and 2 to 6 the
        // views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sitting under root index 0 is named include_back_button_and_title, fills
        // slot 1 and is inflated from that layout.
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        // Maps each view id to its slot, so et_code is found in slot 3 and passed on as the
        // EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_code, 2);
        sViewsWithIds.put(R.id.et_code, 3);
        sViewsWithIds.put(R.id.img_clear_phone, 4);
        sViewsWithIds.put(R.id.tv_sao_ma, 5);
        sViewsWithIds.put(R.id.tv_sure, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentRegisterJoinOrganizeCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the array, and its size of 7 must match the
        // IncludedLayouts count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterJoinOrganizeCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the title binding, which is observed as field 0. The
        // arguments follow the parent constructor's order rather than slot order: slots 3, 4, 2,
        // 1, 5, 6.
        super(bindingComponent, root, 1
            , (EditText) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[2]
            , (IncludeBackButtonAndTitleBinding) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root child, then setRootTag records
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once every field is set, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-rebind marker. Plain assignment drops any pending 0x1,
                // because a full rebind already covers it.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, because it keeps its own dirty state.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding, even when its own mask is
        // 0.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes against the same lifecycle.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId 0) sets flag 0 and returns true, and other field ids
     * from the child are left to the child.
     */
    private boolean onChangeLayoutTitle(IncludeBackButtonAndTitleBinding LayoutTitle, int fieldId) {
        // 0 is the "all fields" id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock before the work means a change that arrives during the child
            // pass sets new bits and asks for another rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}

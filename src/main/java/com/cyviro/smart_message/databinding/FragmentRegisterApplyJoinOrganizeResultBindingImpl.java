/*
 * Concrete binding for the join-organization result layout. It resolves its seven views into slots
 * at construction and otherwise only watches the included title binding. The static tables give
 * each view its slot, and mapBindings fills the array the private constructor unpacks into the
 * parent's fields. After that, a dirty-flag long guarded by synchronized(this) holds pending work.
 * Invalidation and child notifications set bits, hasPendingBindings checks them and the child, and
 * executeBindings resets them and lets the child run its own bindings.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentRegisterApplyJoinOrganizeResultBindingImpl extends FragmentRegisterApplyJoinOrganizeResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 7 slots: root in 0, the include in 1, and five views with ids in 2 to 6;
        // the include entry states that slot 0 contains include_back_button_and_title, bound into
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        sViewsWithIds = new SparseIntArray();
        // Slot order follows these puts, not the field order: tv_join_type_tip takes slot 2 but is
        // passed as the fourth constructor argument, tvJoinTypeTip, while tvJoinInTip receives
        // slot 3.
        sViewsWithIds.put(R.id.tv_join_type_tip, 2);
        sViewsWithIds.put(R.id.tv_join_in_tip, 3);
        sViewsWithIds.put(R.id.img_result_icon, 4);
        sViewsWithIds.put(R.id.tv_re_join, 5);
        sViewsWithIds.put(R.id.tv_to_main, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRegisterApplyJoinOrganizeResultBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches root's tree once, matching each id to its slot, and returns the
        // filled array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterApplyJoinOrganizeResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count; its only field, id 0, is the title binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is reset, and setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state and asks for a rebind as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag; plain assignment drops the all-ones initial value the
                // field held until now.
                mDirtyFlags = 0x2L;
        }
        // The child gets its own invalidation, since this binding's pass only clears its own bits
        // and then runs the child's pending bindings.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag answers true at once; otherwise the child's state decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding is given the same lifecycle owner as this one.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field id 0 exists; for other ids the method returns false and nothing is
                // marked dirty.
                return onChangeLayoutTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutTitle, int fieldId) {
        // Reacts only to BR._all. With flags at 0x0, the OR gives 0x1, pending is reported, and
        // the true result makes the base class request a rebind.
        if (fieldId == com.cyviro.smart_message.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting first means a notification that arrives while the child runs leaves its
            // bit set for the next pass.
            mDirtyFlags = 0;
        }
        // Executes the included binding's pending work inside this pass.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout_title
        flag 1 (0x2L): null
    flag mapping end*/
}

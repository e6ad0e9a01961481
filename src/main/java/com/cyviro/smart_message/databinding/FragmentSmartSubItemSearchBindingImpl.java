/*
 * Concrete binding for the sub-item search layout. Static tables describe a 9-slot binding array,
 * with one slot holding the binding of an included layout. The constructor fills that array with
 * mapBindings and hands the slots to the parent fields. The included binding is the one watched
 * field. Its changes set flag 0, while invalidateAll sets flag 1 and also invalidates the child.
 * executeBindings clears the flags and then runs the child's pending pass, and hasPendingBindings
 * checks this binding first and the child second. Flag access happens under the instance lock.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentSmartSubItemSearchBindingImpl extends FragmentSmartSubItemSearchBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The IncludedLayouts table is sized to the 9 slots of the binding array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        // The view in slot 2 contains the include, whose binding goes into slot 4. mapBindings
        // then places an IncludeNoDataOrServerErrorViewBinding in bindings[4].
        sIncludes.setIncludes(2, 
            new String[] {"include_no_data_or_server_error_view"},
            new int[] {4},
            new int[] {com.cyviro.smart_message.R.layout.include_no_data_or_server_error_view});
        // These ids fill slots 3 and 5 to 8. Slot 4 is taken by the include, and slots 0 to 2 are
        // views without these ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyviro.smart_message.R.id.layout_search_bar, 3);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.layout_btn_back, 5);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.img_btn_back, 6);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.rv_list, 7);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.load_progressBar, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public FragmentSmartSubItemSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 matches the slot count: slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSmartSubItemSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for the single observed field, the included
        // binding.
        super(bindingComponent, root, 1
            , (com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[7]
            );
        // Slots 0 to 2 have no public field, so they are kept privately and their tags are cleared
        // after mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);

        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2L) is the flag with no variable tied to it. Flag 0 is reserved for
                // changes in dataError.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next pass refresh the included views too.
        dataError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child can still owe a pass even when this binding's own flags are zero.
        if (dataError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Forwards the lifecycle owner so the included binding follows the same lifecycle as this
     * parent.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dataError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, matching the count of 1 given to the superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeDataError((com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataError(com.cyviro.smart_message.databinding.IncludeNoDataOrServerErrorViewBinding DataError, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is a change to the child as a whole. It sets flag 0, and returning true
            // asks for a rebind.
            case 0 :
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
            // Flags are cleared under the lock before any work, so a change that arrives during
            // the pass marks the binding dirty again.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending pass after this binding's own, which has nothing to
        // evaluate.
        executeBindingsOn(dataError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataError
        flag 1 (0x2L): null
    flag mapping end*/
}

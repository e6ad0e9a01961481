/*
 * Binds the fragment_directory_parents layout. The constructor has mapBindings fill an 11-slot
 * array with the root, the included title binding and nine id-mapped views, then casts each slot
 * into the base-class fields and requests a first rebind. This binding drives the included one:
 * invalidation, pending checks, the lifecycle owner and execution are each passed on to
 * layoutAboutTile after this binding's own flags are handled.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentDirectoryParentsBindingImpl extends FragmentDirectoryParentsBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sets up 11 slots. Inside slot 0 (the root), the include tagged
        // include_back_button_and_title is bound into slot 1 with that layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {com.cyviro.smart_message.R.layout.include_back_button_and_title});
        // The remaining ids take slots 2 to 10, and the constructor's casts use the same numbers;
        // for example, vp_kinds is put at 10 and read back as bindings[10].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyviro.smart_message.R.id.ll_query, 2);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.query, 3);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.ll_directory, 4);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.iv_directory, 5);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_directory, 6);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.ll_external, 7);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.iv_external, 8);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_external, 9);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.vp_kinds, 10);
    }

    public FragmentDirectoryParentsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDirectoryParentsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, which onFieldChange sees as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.support.v4.view.ViewPager) bindings[10]
            );
        // llRoot is slot 0, the root view itself. Its tag is cleared, and setRootTag then stores
        // this binding on the root.
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the whole-binding flag. The included binding is invalidated too,
                // so both are dirty before the rebind request.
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (layoutAboutTile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner.
        layoutAboutTile.setLifecycleOwner(lifecycleOwner);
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
            // Field id 0 from the included binding sets flag 0x1 and returns true, so the base
            // class schedules a rebind. Any other field id returns false.
            case 0: {
                synchronized(this) {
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
            // The flags are cleared under the lock before the included binding runs its own
            // pending work, so a change reported during that run sets new flags instead of being
            // wiped.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(layoutAboutTile);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LayoutAboutTile
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Builds the concrete binding for fragment_zhi_wen_choose. mapBindings walks the inflated tree
 * once and fills a six-slot array: the root is at index 0, the included title binding at 1, and
 * the views found by id at 2 to 5. The constructor casts these slots and hands them to the
 * superclass. The layout binds no expressions of its own, so the dirty flags only track the
 * included title binding and forward invalidation, lifecycle and execution to it. Every read or
 * write of mDirtyFlags holds the instance lock.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentZhiWenChooseBindingImpl extends FragmentZhiWenChooseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the same six slots that the constructor passes to mapBindings: the root, one
        // include and four views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The view in slot 0 holds the include, and the include_back_button_and_title layout
        // becomes a nested binding stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot; for example, the view with id btn_sure lands in
        // bindings[2], which the constructor casts to TextView and passes as btnSure.
        sViewsWithIds.put(R.id.btn_sure, 2);
        sViewsWithIds.put(R.id.layout_no_file_data, 3);
        sViewsWithIds.put(R.id.layout_search, 4);
        sViewsWithIds.put(R.id.rv_file_list, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentZhiWenChooseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentZhiWenChooseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the title binding. Note that
        // bindings[1] is passed fourth, because the superclass parameter order differs from the
        // slot order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[5]
            );
        // The abstract class has no field for the root LinearLayout, so it is held here, and its
        // marker tag from the layout is cleared once mapping has found it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding as the root's tag, which is how DataBindingUtil looks the binding
        // up from the root view.
        setRootTag(root);
        // Comes last, so every field is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale, and bit 0x1 marks a change reported by
                // layoutTitle. Assigning here, rather than OR-ing, also replaces the all-ones
                // start value set by the field initializer.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it is invalidated separately before the
        // rebind is scheduled.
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
        // Checked outside the lock: pending work in the title binding counts as pending here,
        // because executeBindings flushes it.
        if (layoutTitle.hasPendingBindings()) {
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
        // Forwarded so the included title binding observes with the same lifecycle owner as this
        // binding.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title binding, so any other id reports no change.
                return onChangeLayoutTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutTitle, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which leads the library to schedule a
        // rebind; other field ids are ignored.
        if (fieldId == 0) {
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
            // Flags are cleared before the child runs, so a change reported while it executes sets
            // a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Running the included title binding's pending work is the whole binding pass for this
        // layout.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

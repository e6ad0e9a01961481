/*
 * Binds a layout with a LinearLayout root to six views found by id, among them a plain View, a
 * SearchHistoryView, a SlidingTabLayout and a ViewPager, and passes them to the superclass as
 * fields. Building the binding maps the tree into a seven-slot array, casts the slots in order and
 * queues one rebind. The only mutable state is the dirty-flag long, read and written under this
 * object's lock.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentSmartSearchBindingImpl extends FragmentSmartSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The search bar is bound as a plain View, so callers see only View methods on it.
        sViewsWithIds.put(R.id.layout_search_bar, 1);
        sViewsWithIds.put(R.id.layout_to_top, 2);
        sViewsWithIds.put(R.id.load_progress_bar, 3);
        sViewsWithIds.put(R.id.shv_history, 4);
        sViewsWithIds.put(R.id.tb_title, 5);
        sViewsWithIds.put(R.id.vp_content_pager, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSmartSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSmartSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is not passed up; it is kept here as the root field instead.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.cyviro.smart_message.main_table.instant_message.message_search_view.SearchHistoryView) bindings[4]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[5]
            , (android.support.v4.view.ViewPager) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bit rather than ORing it in, so the value is 1 however many
                // times this is called.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed change needs a rebind.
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

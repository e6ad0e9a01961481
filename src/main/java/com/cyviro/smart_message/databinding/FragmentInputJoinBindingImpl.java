/*
 * Binds fragment_input_join by filling eight view slots once at construction and tracking pending
 * work in a two-bit dirty mask. Slot 0 is the root LinearLayout, slot 1 the included title binding
 * and slots 2 to 7 the views with ids. invalidateAll sets bit 1 and also invalidates the child,
 * while a full change reported by the child sets bit 0. executeBindings clears the mask and runs
 * only the child's pending work.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public class FragmentInputJoinBindingImpl extends FragmentInputJoinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root at 0, the single include at 1 and six id views at 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        sViewsWithIds = new SparseIntArray();
        // The private constructor reads these same indexes; for example slot 2 becomes tvJoinName
        // and slot 5 becomes rlBot.
        sViewsWithIds.put(R.id.tv_join_name, 2);
        sViewsWithIds.put(R.id.iv_select, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
        sViewsWithIds.put(R.id.rl_bot, 5);
        sViewsWithIds.put(R.id.tv_add, 6);
        sViewsWithIds.put(R.id.tv_sub, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentInputJoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, so later access to views needs no id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentInputJoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one observed field is the included title binding, with local id 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (IncludeBackButtonAndTitleBinding) bindings[1]
            , (RelativeLayout) bindings[5]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops bit 0 but keeps the mask nonzero (0x2), so
                // the binding stays pending.
                mDirtyFlags = 0x2L;
        }
        // The child has its own flags, so it must be invalidated as well.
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
        // A child with pending work also counts as pending for this binding.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child so both bindings share a lifecycle.
        layoutAboutTile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAboutTile((IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAboutTile(IncludeBackButtonAndTitleBinding LayoutAboutTile, int fieldId) {
        switch (fieldId) {
            // Only a notification that all fields changed marks bit 0; other field ids are ignored
            // and return false.
            case com.cyviro.smart_message.BR._all: {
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
            // Cleared first, so a change that arrives during the pass schedules a new one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutAboutTile);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAboutTile
        flag 1 (0x2L): null
    flag mapping end*/
}

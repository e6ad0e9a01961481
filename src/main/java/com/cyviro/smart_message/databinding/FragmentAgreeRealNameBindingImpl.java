/*
 * Implements the agree-real-name binding for a layout with no binding variables and one included
 * title layout. The public constructor has mapBindings fill a 7-slot array, with slot 0 the root,
 * slot 1 the included binding and slots 2 to 6 views found by id, and hands them to the parent.
 * The included binding is observed as local field 0: its whole-binding change sets bit 0x1,
 * invalidateAll sets bit 0x2 and invalidates the child, and executeBindings clears the bits and
 * runs the child's pending bindings.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public class FragmentAgreeRealNameBindingImpl extends FragmentAgreeRealNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the title layout, whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_agree, 2);
        sViewsWithIds.put(R.id.tv_finish_agree, 3);
        sViewsWithIds.put(R.id.tv_agree, 4);
        sViewsWithIds.put(R.id.layout_bottom_view, 5);
        sViewsWithIds.put(R.id.tv_xie_yi, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentAgreeRealNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAgreeRealNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included title binding; slot numbers do not follow
        // parameter order, e.g. tvAgree is slot 4 and tvFinishAgree slot 3.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (IncludeBackButtonAndTitleBinding) bindings[1]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's binding tag was only needed by mapBindings, so it is cleared before
        // setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and overwrites earlier bits; the child is
                // invalidated as well since its bindings run from here.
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
        // A pending title binding makes this one pending even when its own flags are zero.
        if (layoutAboutTile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id and value, null included, is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding follows the same lifecycle owner as this one.
        layoutAboutTile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAboutTile((IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAboutTile(IncludeBackButtonAndTitleBinding LayoutAboutTile, int fieldId) {
        // 0 is the id that stands for all fields
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: right after invalidateAll the flags are 0x2; a whole title change
                    // ORs in 0x1, giving 0x3, and hasPendingBindings stays true until
                    // executeBindings clears it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so a change notified during that run sets a fresh bit
            // rather than being wiped here.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutAboutTile);
    }
    /**
     * Starts as all ones; the constructor's invalidateAll overwrites it with 0x2 before any
     * rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAboutTile
        flag 1 (0x2L): null
    flag mapping end*/
}

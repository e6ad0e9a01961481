/*
 * Fills the group list binding from its layout: 15 view ids and one included title layout map onto
 * 17 slots, slot 0 being the root RelativeLayout. The title include is the only observed field;
 * its changes set a dirty bit, and invalidation, pending checks, lifecycle owner and execution are
 * all forwarded to it. No variables are stored, and executeBindings only clears the flags and runs
 * the include. The constructor ends with a full invalidation, so a first pass is always scheduled.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentGroupListWithNoSearchBindingImpl extends FragmentGroupListWithNoSearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots: root at 0, search view at 1, include at 2 and plain views at 3 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Root slot 0 includes include_back_button_and_title into slot 2, which is why
        // sViewsWithIds skips 2 and the constructor casts bindings[2] to the title binding.
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {2},
            new int[] {R.layout.include_back_button_and_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_search_view, 1);
        sViewsWithIds.put(R.id.layout_group_type, 3);
        sViewsWithIds.put(R.id.btn_zu_zhi, 4);
        sViewsWithIds.put(R.id.middle_line, 5);
        sViewsWithIds.put(R.id.btn_wai_xie, 6);
        sViewsWithIds.put(R.id.bottom_line, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.layout_bottom, 9);
        sViewsWithIds.put(R.id.layout_choose_unit, 10);
        sViewsWithIds.put(R.id.tv_choose_result, 11);
        sViewsWithIds.put(R.id.tv_choosed_size, 12);
        sViewsWithIds.put(R.id.img_san_jiao, 13);
        sViewsWithIds.put(R.id.tv_can_choose_num, 14);
        sViewsWithIds.put(R.id.tv_choose_name, 15);
        sViewsWithIds.put(R.id.btn_ok, 16);
    }
    private final android.widget.RelativeLayout mboundView0;

    public FragmentGroupListWithNoSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns the 17-element array the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentGroupListWithNoSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed field count for the title include. Arguments follow the superclass
        // parameter order, each cast taking the slot from sViewsWithIds: bindings[16] is btn_ok
        // and bindings[8] is view_pager.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.support.v4.view.ViewPager) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's tag after mapping; setRootTag then stores this binding on the root so
        // it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and schedules the first bind,
        // including the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by flag 1, the
                // invalidate-everything bit.
                mDirtyFlags = 0x2L;
        }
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
        // Unbound changes in the include count as pending even when this binding's own flags are
        // 0.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include observes with the same lifecycle as this binding.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title include, the only observed field; other ids return false and
        // request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the all-properties id. Example: flags at 0 after a bind become 0x1
            // here, hasPendingBindings turns true, and returning true asks for a rebind.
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
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored because no variables exist; true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the work, so a change flagged during the include's
            // execution sets a fresh bit instead of being erased.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings within this pass rather than leaving it to schedule
        // its own.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LayoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}

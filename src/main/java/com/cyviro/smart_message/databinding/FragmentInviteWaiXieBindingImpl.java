/*
 * Binds the invite screen layout: a LinearLayout root that holds one included
 * back-button-and-title layout and fourteen views with ids. It hands each of those views to the
 * parent binding's constructor. Views are found once by mapBindings using the two static tables,
 * and after that the included title binding is the only input that can change. Its changes reach
 * onFieldChange and are recorded in mDirtyFlags. executeBindings clears the flags and runs the
 * included binding's pending work, and invalidateAll, hasPendingBindings and setLifecycleOwner
 * also forward to that included binding.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.BR;
import com.cyviro.smart_message.R;

public class FragmentInviteWaiXieBindingImpl extends FragmentInviteWaiXieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has sixteen slots: slot 0 is the root, slot 1 is the included title layout,
        // and slots 2 to 15 are the fourteen id views listed below. The same 16 is passed to
        // mapBindings, so the two counts must change together when a view is added.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Declares that the view in slot 0 contains an include of include_back_button_and_title,
        // whose binding is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        // Maps each view id to its slot in the bindings array; for example, R.id.img_qr_code lands
        // in slot 10 and R.id.tv_to_save in slot 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_no, 2);
        sViewsWithIds.put(R.id.iv_empty_bg, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.tv_join_organize, 5);
        sViewsWithIds.put(R.id.tv_title_tip, 6);
        sViewsWithIds.put(R.id.tv_company_name, 7);
        sViewsWithIds.put(R.id.iv_select, 8);
        sViewsWithIds.put(R.id.tv_link, 9);
        sViewsWithIds.put(R.id.img_qr_code, 10);
        sViewsWithIds.put(R.id.tv_refresh, 11);
        sViewsWithIds.put(R.id.layout_choose_table, 12);
        sViewsWithIds.put(R.id.tv_table_choose_style, 13);
        sViewsWithIds.put(R.id.tv_to_share, 14);
        sViewsWithIds.put(R.id.tv_to_save, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentInviteWaiXieBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentInviteWaiXieBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 1 is the number of observed local fields, which is just the included title
        // binding, known as id 0 in onFieldChange. The views follow the parent's parameter order,
        // not slot order: the first ImageView comes from slot 10 (img_qr_code) and the second from
        // slot 3 (iv_empty_bg).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Field initializers run after super returns, so mDirtyFlags already holds all ones at
        // this point. The root's tag is cleared and this binding is stored on the root before
        // invalidateAll schedules the first bind.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2) and discards any other bits, including the all-ones start
                // value, so mDirtyFlags is 2 right after construction.
                mDirtyFlags = 0x2L;
        }
        // The included binding must be invalidated on its own, because executeBindings only asks
        // it to run bindings it already has pending.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are read under the lock; the included binding is asked
        // afterwards, outside the lock, and only if no bit is set.
        synchronized(this) {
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so that observers in the included layout use the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables: the id and value are ignored and true is returned for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included title binding, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutTitle, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 (0x1), the bit for the included title
        // binding, and returns true. A change to a single property returns false and leaves the
        // bits alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared before the included binding runs, so a change reported during that
        // run sets a bit again and is kept for the next pass.
        synchronized(this) {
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

/*
 * Binds the fragment_directory_structure_depart layout. mapBindings fills a 14-slot array with the
 * root RelativeLayout, the search layout, the included title binding and eleven id-mapped views,
 * and the constructor casts each slot into the base-class fields. Invalidation, pending checks,
 * the lifecycle owner and execution are passed on to pageTitle after this binding's own flags are
 * handled. With no variables, executeBindings itself only resets the flags.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentDirectoryStructureDepartBindingImpl extends FragmentDirectoryStructureDepartBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Inside slot 0, the include tagged include_back_button_and_title goes to slot 3, between
        // page_search at 2 and layout_search_back at 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {3},
            new int[] {com.cyviro.smart_message.R.layout.include_back_button_and_title});
        // The casts below depend on these id-to-slot numbers; for example, rc_search_list is 11
        // and is read back as bindings[11] for rcSearchList.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyviro.smart_message.R.id.page_search, 2);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.layout_search_back, 4);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.img_btn_back, 5);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.layout_member_view, 6);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.rcy_title, 7);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.rcy_member_item, 8);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.layout_search_view, 9);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.search_data_view, 10);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.rc_search_list, 11);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.search_no_data_view, 12);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_no_search_date, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentDirectoryStructureDepartBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDirectoryStructureDepartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for pageTitle in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[2]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // layoutSearch sits in slot 1 but has no entry in sViewsWithIds, so mapBindings finds it
        // by its binding tag. That tag and the root's tag are cleared before setRootTag stores
        // this binding on the root view.
        this.layoutSearch.setTag(null);
        // The root is kept only in this class, because the base class has no field for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks the whole binding dirty. pageTitle is invalidated as well, so
                // the next pass rebinds both.
                mDirtyFlags = 0x2L;
        }
        pageTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included binding also counts as pending here.
        if (pageTitle.hasPendingBindings()) {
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
        // Passed on so the included binding uses the same lifecycle owner.
        pageTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding PageTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 from pageTitle sets flag 0x1 and returns true, so a rebind is scheduled.
            // Any other field id leaves the flags unchanged and returns false.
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
            // The flags are cleared before pageTitle's bindings run, so a change reported
            // meanwhile sets new flags instead of being wiped.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(pageTitle);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): PageTitle
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for fragment_structure_main, built on ViewDataBinding's machinery. A static
 * table places the included title layout and six id-tagged views into slots of an eight-slot
 * array. The constructor fills that array through mapBindings and passes the slots to the abstract
 * parent. A long of dirty flags, guarded by synchronized(this), tracks pending work. This layout
 * has no expressions of its own, so executing bindings only forwards to the included title
 * binding; invalidation and pending checks also consult that child.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentStructureMainBindingImpl extends FragmentStructureMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots, 0 to 7: slot 0 is the root, slot 2 the include, and slots 1 and 3 to 7 the
        // views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits inside slot 0, the root LinearLayout, and its binding goes into slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {2},
            new int[] {com.cyviro.smart_message.R.layout.include_back_button_and_title});
        // Maps view ids to slots: page_search to 1, structure_list to 3, and so on up to
        // tv_no_search_data at 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cyviro.smart_message.R.id.page_search, 1);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.structure_list, 3);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.recycler_company_list, 4);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.rc_search_list, 5);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.search_no_data_view, 6);
        sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_no_search_data, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStructureMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the private constructor with an eight-element array from mapBindings; the
        // size must match the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentStructureMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the included title binding, as id 0; the casts pick slots
        // such as bindings[5] for the search RecyclerView.
        super(bindingComponent, root, 1
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[2]
            , (android.view.View) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (com.zg.android_utils.index_sticky_view.IndexStickyView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.cyviro.smart_message.main_table.instant_message.CompanyStructureView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the mapping step used on the root, so it no longer refers to the
        // mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view finds it.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    /**
     * Only fieldId 0 counts: it ORs in flag 0x1 and reports the change; any other field id is
     * ignored.
     */
    private boolean onChangeLayoutAboutTile(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutAboutTile, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutAboutTile);
    }
    // dirty flag
    private  long mDirtyFlags = -1L; 
    /* flag mapping
        flag 0 (0x1L): layoutAboutTile
        flag 1 (0x2L): null
    flag mapping end*/
}

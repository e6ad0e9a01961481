/*
 * Connects the contact member search layout to typed view fields and runs an empty rebind cycle.
 * The static table gives each identified view a slot number. The public constructor has
 * mapBindings walk the inflated tree into an array of that size. The private constructor passes
 * slots 1 to 14 to the parent as typed views and keeps slot 0 as the root LinearLayout. The layout
 * has no variables or observed fields, so invalidateAll sets one dirty bit and requests a rebind,
 * and executeBindings only clears the bits again.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentContactMemberSearchBindingImpl extends FragmentContactMemberSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array, and that slot must match the cast at the
        // same position in the private constructor. For example, btn_ok is slot 1, the first view
        // argument, cast to SolidBlueCornersStateButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_ok, 1);
        sViewsWithIds.put(R.id.img_san_jiao, 2);
        sViewsWithIds.put(R.id.layout_bottom, 3);
        sViewsWithIds.put(R.id.layout_choose_unit, 4);
        sViewsWithIds.put(R.id.layout_no_search_data, 5);
        sViewsWithIds.put(R.id.layout_search_bar, 6);
        sViewsWithIds.put(R.id.layout_search_view, 7);
        sViewsWithIds.put(R.id.rv_choose_name, 8);
        sViewsWithIds.put(R.id.rv_search_list, 9);
        sViewsWithIds.put(R.id.tv_can_choose_num, 10);
        sViewsWithIds.put(R.id.tv_choose_name, 11);
        sViewsWithIds.put(R.id.tv_choose_result, 12);
        sViewsWithIds.put(R.id.tv_choosed_size, 13);
        sViewsWithIds.put(R.id.tv_no_search_data, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentContactMemberSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 counts the root in slot 0 plus the 14 ids listed above; sIncludes is null
        // because this layout has no included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentContactMemberSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cyviro.smart_message.widget.SolidBlueCornersStateButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag, then setRootTag ties this binding to the root view so a
        // later lookup on that view can find it. invalidateAll comes last so every field is set
        // before a rebind is queued.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Reports true for any variable id and stores nothing, since the layout declares no
        // variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the same lock invalidateAll writes them with; there are no
            // expressions, so no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

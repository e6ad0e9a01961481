/*
 * Implements the add-user binding for a layout with no binding variables but with two included
 * binding layouts. The public constructor has mapBindings fill a 23-slot array from view tags, the
 * id table and the include table, then passes the slots to the parent in its field order. The two
 * included bindings are observed as local fields 0 and 1: a change notified by either sets its own
 * dirty bit, invalidateAll sets bit 0x4 and invalidates both children, and executeBindings clears
 * the bits and then runs pending bindings on pageTitle before layoutZuZhiWaiXie.
 * hasPendingBindings and setLifecycleOwner likewise pass through to both children.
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

public class FragmentAddUserBindingImpl extends FragmentAddUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Include table sized for 23 slots: slot 0, the root, includes the title layout, whose
        // binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {4},
            new int[] {R.layout.include_back_button_and_title});
        // Slot 2 includes the choose layout, whose binding lands in slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"item_choose_zuzhi_or_waixie"},
            new int[] {5},
            new int[] {R.layout.item_choose_zuzhi_or_waixie});
        // Views found by id fill slots 3 and 6 to 22; slots 1 and 2 are not listed, so mapBindings
        // finds those two by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_search, 3);
        sViewsWithIds.put(R.id.layout_search_back, 6);
        sViewsWithIds.put(R.id.img_btn_back, 7);
        sViewsWithIds.put(R.id.rcy_title, 8);
        sViewsWithIds.put(R.id.rcy_member_item, 9);
        sViewsWithIds.put(R.id.layout_search_view, 10);
        sViewsWithIds.put(R.id.search_data_view, 11);
        sViewsWithIds.put(R.id.rc_search_list, 12);
        sViewsWithIds.put(R.id.search_no_data_view, 13);
        sViewsWithIds.put(R.id.tv_no_search_date, 14);
        sViewsWithIds.put(R.id.layout_bottom, 15);
        sViewsWithIds.put(R.id.layout_choose_unit, 16);
        sViewsWithIds.put(R.id.tv_choose_result, 17);
        sViewsWithIds.put(R.id.tv_choosed_size, 18);
        sViewsWithIds.put(R.id.img_san_jiao, 19);
        sViewsWithIds.put(R.id.tv_can_choose_num, 20);
        sViewsWithIds.put(R.id.tv_choose_name, 21);
        sViewsWithIds.put(R.id.btn_ok, 22);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentAddUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentAddUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per included binding; slots are picked
        // by index rather than in order, e.g. btnOk comes from slot 22 and layoutSearch from slot
        // 1.
        super(bindingComponent, root, 2
            , (TextView) bindings[22]
            , (ImageView) bindings[7]
            , (ImageView) bindings[19]
            , (RelativeLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[10]
            , (ItemChooseZuzhiOrWaixieBinding) bindings[5]
            , (View) bindings[3]
            , (IncludeBackButtonAndTitleBinding) bindings[4]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[8]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            );
        // Slots 1 and 2 were found through their binding tags, so those tags are cleared here like
        // the root's before setRootTag ties this binding to the root.
        this.layoutMemberView.setTag(null);
        this.layoutSearch.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full invalidation and replaces any bits set before,
                // including the all-ones start value.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so the next executeBindings, which runs theirs, has work
        // pending for both.
        pageTitle.invalidateAll();
        layoutZuZhiWaiXie.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; failing that, a pending child, title before the other,
        // still makes the whole binding pending.
        if (pageTitle.hasPendingBindings()) {
            return true;
        }
        if (layoutZuZhiWaiXie.hasPendingBindings()) {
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
        // The owner is forwarded to both children so their rebinds follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        pageTitle.setLifecycleOwner(lifecycleOwner);
        layoutZuZhiWaiXie.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is layoutZuZhiWaiXie and 1 is pageTitle; any other id is reported as no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutZuZhiWaiXie((ItemChooseZuzhiOrWaixieBinding) object, fieldId);
            case 1 :
                return onChangePageTitle((IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutZuZhiWaiXie(ItemChooseZuzhiOrWaixieBinding LayoutZuZhiWaiXie, int fieldId) {
        // 0 is the id that stands for all fields
        if (fieldId == 0) {
            // Example: right after invalidateAll the flags hold 0x4; a whole-binding change here
            // ORs in 0x1, giving 0x5, and a title change would then add 0x2 for 0x7.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any specific field id other than 0 leaves the flags alone and returns false.
        return false;
    }
    private boolean onChangePageTitle(IncludeBackButtonAndTitleBinding PageTitle, int fieldId) {
        // Same rule for the title binding, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change notified while they execute
            // sets a fresh bit instead of being wiped by this clear.
            mDirtyFlags = 0;
        }
        // With no expressions of its own, running the two children, title first, is the whole
        // rebind.
        executeBindingsOn(pageTitle);
        executeBindingsOn(layoutZuZhiWaiXie);
    }
    /**
     * Starts as all ones; the constructor's invalidateAll overwrites it with 0x4 before any
     * rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutZuZhiWaiXie
        flag 1 (0x2L): pageTitle
        flag 2 (0x4L): null
    flag mapping end*/
}

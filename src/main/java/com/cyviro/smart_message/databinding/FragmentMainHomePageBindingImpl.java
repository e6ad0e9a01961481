/*
 * Concrete binding for fragment_main_home_page: it finds the layout's views by id, hands them to
 * FragmentMainHomePageBinding and tracks rebinding in a single dirty-flag word. A static table
 * gives each view id a slot in the array that mapBindings fills. The private constructor then
 * casts each slot to its view type. No variables or observed fields are bound, so executeBindings
 * only clears the flag, while setVariable and onFieldChange change nothing.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentMainHomePageBindingImpl extends FragmentMainHomePageBinding  {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id a slot from 1 to 23, while slot 0 holds the root. This is why
        // mapBindings is asked for 24 slots. For example, R.id.vp_head_line maps to 23, and
        // bindings[23] becomes vpHeadLine.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_view, 1);
        sViewsWithIds.put(R.id.rl_header, 2);
        sViewsWithIds.put(R.id.ll_slide, 3);
        sViewsWithIds.put(R.id.iv_slide, 4);
        sViewsWithIds.put(R.id.layout_action, 5);
        sViewsWithIds.put(R.id.img_action_bottom_line, 6);
        sViewsWithIds.put(R.id.tv_action, 7);
        sViewsWithIds.put(R.id.img_action_unread, 8);
        sViewsWithIds.put(R.id.rc_unread_action_count, 9);
        sViewsWithIds.put(R.id.layout_notice_btn, 10);
        sViewsWithIds.put(R.id.img_notice_bottom_line, 11);
        sViewsWithIds.put(R.id.tv_notice, 12);
        sViewsWithIds.put(R.id.img_notice_unread, 13);
        sViewsWithIds.put(R.id.rc_unread_notice_count, 14);
        sViewsWithIds.put(R.id.layout_quanzi_btn, 15);
        sViewsWithIds.put(R.id.img_quanzi_bottom_line, 16);
        sViewsWithIds.put(R.id.tv_quanzi, 17);
        sViewsWithIds.put(R.id.img_quan_zi_unread, 18);
        sViewsWithIds.put(R.id.rc_unread_quan_zi_count, 19);
        sViewsWithIds.put(R.id.search, 20);
        sViewsWithIds.put(R.id.bottom_line, 21);
        sViewsWithIds.put(R.id.net_work_state_bar, 22);
        sViewsWithIds.put(R.id.vp_head_line, 23);
    }

    public FragmentMainHomePageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root once and fills a 24-slot array, which the
        // private constructor unpacks. The count must be the highest slot index, 23, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMainHomePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, which matches onFieldChange watching nothing. Slots are
        // cast in the superclass parameter order, not in slot order: bindings[21] goes to
        // bottomLine, and bindings[0], the root, goes to layoutView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zg.android_utils.widge.NetWorkErrorBar) bindings[22]
            , (com.im.widge.UnReadCountTextView) bindings[9]
            , (com.im.widge.UnReadCountTextView) bindings[14]
            , (com.im.widge.UnReadCountTextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (com.cyviro.smart_message.util.NoSlideViewPager) bindings[23]
        );
        // Clears the root's own tag before setRootTag records this binding on root, so later
        // lookups from that view return this binding.
        this.layoutView.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so it replaces the all-ones start value and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Held under the object's lock, the same lock that executeBindings and hasPendingBindings
        // use for this flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind schedules executeBindings instead of running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending: the flag is all ones once field initializers
            // run, 1 after invalidateAll and 0 only after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variableId is recognised and nothing is stored, yet true is returned for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since zero local fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag to 0 is the whole binding pass. Afterwards hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

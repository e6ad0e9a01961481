/*
 * Binds the group-details layout: a static table maps 57 view ids and one included title layout
 * onto 59 array slots, the constructor fills that array from the inflated tree and hands each slot
 * to the superclass fields, and a dirty-flag word records pending work. No variables are stored,
 * and executeBindings only clears the flags and runs the included title binding, which is also
 * invalidated, observed and given the lifecycle owner together with this one. The constructor ends
 * with a full invalidation, so a first pass of executeBindings is always scheduled.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentGroupDetailsInfoBindingImpl extends FragmentGroupDetailsInfoBinding  {

    /**
     * Describes included layouts per parent slot; it is sized 59 to match the slot count passed to
     * mapBindings, so every index used below, 0 to 58, fits.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of plain views to their slot in the bindings array; slots 0 and 1 are
     * absent because they hold the root and the include.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(59);
        // The root at slot 0 holds one include of include_back_button_and_title, and mapBindings
        // puts that include's binding, not a bare view, in slot 1, which is why the constructor
        // casts bindings[1] to IncludeBackButtonAndTitleBinding.
        sIncludes.setIncludes(0, 
            new String[] {"include_back_button_and_title"},
            new int[] {1},
            new int[] {R.layout.include_back_button_and_title});
        sViewsWithIds = new SparseIntArray();
        // Each id gets a distinct slot from 2 upward; adding a view here also needs the array size
        // raised in both places it appears and a matching cast in the constructor.
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_group_name, 3);
        sViewsWithIds.put(R.id.tv_company_name, 4);
        sViewsWithIds.put(R.id.margin1, 5);
        sViewsWithIds.put(R.id.tv_group_name_tip, 6);
        sViewsWithIds.put(R.id.tv_group_name2, 7);
        sViewsWithIds.put(R.id.img_change_group_name, 8);
        sViewsWithIds.put(R.id.line1, 9);
        sViewsWithIds.put(R.id.tv_group_member_tip, 10);
        sViewsWithIds.put(R.id.tv_group_member_size, 11);
        sViewsWithIds.put(R.id.img_group_member_size, 12);
        sViewsWithIds.put(R.id.layout_members, 13);
        sViewsWithIds.put(R.id.line11, 14);
        sViewsWithIds.put(R.id.layout_group_manager, 15);
        sViewsWithIds.put(R.id.tv_group_manager, 16);
        sViewsWithIds.put(R.id.img_group_manage, 17);
        sViewsWithIds.put(R.id.line2, 18);
        sViewsWithIds.put(R.id.tv_group_shuxing_tip, 19);
        sViewsWithIds.put(R.id.tv_group_shuxing_desc, 20);
        sViewsWithIds.put(R.id.img_shu_xing_jiantou, 21);
        sViewsWithIds.put(R.id.tv_group_shu_xing, 22);
        sViewsWithIds.put(R.id.img_shu_xing_icon, 23);
        sViewsWithIds.put(R.id.layout_group_belong, 24);
        sViewsWithIds.put(R.id.line3, 25);
        sViewsWithIds.put(R.id.tv_group_belong_tip, 26);
        sViewsWithIds.put(R.id.tv_group_belong_desc, 27);
        sViewsWithIds.put(R.id.tv_company_name2, 28);
        sViewsWithIds.put(R.id.margin2, 29);
        sViewsWithIds.put(R.id.layout_group_fan_wei, 30);
        sViewsWithIds.put(R.id.tv_group_fanwei_tip, 31);
        sViewsWithIds.put(R.id.tv_group_fanwei_desc, 32);
        sViewsWithIds.put(R.id.img_fan_wei_jiantou, 33);
        sViewsWithIds.put(R.id.tv_group_fan_wei, 34);
        sViewsWithIds.put(R.id.tv_group_fan_wei_manage, 35);
        sViewsWithIds.put(R.id.line4, 36);
        sViewsWithIds.put(R.id.layout_group_fan_wei_company_view, 37);
        sViewsWithIds.put(R.id.line_corp_fan_wei, 38);
        sViewsWithIds.put(R.id.layout_can_add_corp, 39);
        sViewsWithIds.put(R.id.line5, 40);
        sViewsWithIds.put(R.id.tv_group_zhu_shou, 41);
        sViewsWithIds.put(R.id.tv_group_zhu_shou_count, 42);
        sViewsWithIds.put(R.id.img_zhu_shou_jiantou, 43);
        sViewsWithIds.put(R.id.margin3, 44);
        sViewsWithIds.put(R.id.tv_group_chat_content, 45);
        sViewsWithIds.put(R.id.margin4, 46);
        sViewsWithIds.put(R.id.tv_top_tip, 47);
        sViewsWithIds.put(R.id.tb_set_top_dialog, 48);
        sViewsWithIds.put(R.id.line6, 49);
        sViewsWithIds.put(R.id.tv_disturb_tip, 50);
        sViewsWithIds.put(R.id.tb_disturb, 51);
        sViewsWithIds.put(R.id.margin5, 52);
        sViewsWithIds.put(R.id.tv_clear, 53);
        sViewsWithIds.put(R.id.margin6, 54);
        sViewsWithIds.put(R.id.tv_tou_su, 55);
        sViewsWithIds.put(R.id.margin7, 56);
        sViewsWithIds.put(R.id.btn_exit_group, 57);
        sViewsWithIds.put(R.id.margin8, 58);
    }
    /**
     * Root ConstraintLayout taken from slot 0; it is used only in the constructor to clear its
     * tag.
     */
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentGroupDetailsInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and returns the 59-element array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private FragmentGroupDetailsInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: field 0 is the included title binding,
        // watched through onFieldChange. Arguments must follow the superclass parameter order;
        // each cast picks the slot sViewsWithIds gave that view, so bindings[57] is btn_exit_group
        // and bindings[2] is iv_avatar.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[57]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[43]
            , (com.zg.android_utils.util_common.EaseImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[39]
            , (android.support.constraint.Group) bindings[24]
            , (android.support.constraint.Group) bindings[30]
            , (android.support.constraint.Group) bindings[37]
            , (android.support.constraint.Group) bindings[15]
            , (android.widget.GridLayout) bindings[13]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[58]
            , (android.widget.ToggleButton) bindings[51]
            , (android.widget.ToggleButton) bindings[48]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[55]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Drops the root's tag after mapping; setRootTag then stores this binding on the root so
        // it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and schedules the first bind; without
        // it the include would not be bound until something changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by flag 1, the
                // invalidate-everything bit.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well so both bind on the same coming pass.
        layoutPageTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock guards mDirtyFlags, which invalidateAll, onChangeLayoutPageTitle and
            // executeBindings also write under the same monitor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, even when this binding's own flags are 0.
        if (layoutPageTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include observes with the same lifecycle as this binding.
        layoutPageTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, matching the count of 1 in the constructor;
        // any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPageTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPageTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutPageTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the all-properties id; other field ids are ignored. Example: flags are
            // 0 after a bind, a change here makes them 0x1, hasPendingBindings turns true, and
            // returning true asks for a rebind.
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
        // Nothing is stored because no variables exist; the method returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the work, so a change flagged while the include is
            // executing sets a fresh bit and is bound next pass instead of being erased.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings within this pass rather than leaving it to schedule
        // its own.
        executeBindingsOn(layoutPageTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LayoutPageTitle
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for fragment_mine: it resolves the layout's views by id into a 34-slot array.
 * It passes 33 of them to FragmentMineBinding and keeps the ScrollView from slot 0 for itself. A
 * static table gives each view id its slot, and the private constructor unpacks the array by
 * casting each slot to its view type. Rebinding is tracked in one dirty-flag word, but with no
 * variables or observed fields, executeBindings only clears it.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.cyviro.smart_message.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * Null, so mapBindings looks for no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 33 are assigned here and slot 0 is left for the root ScrollView, which is why
        // mapBindings is asked for 34 slots. For example, R.id.tv_user_name maps to 1, so
        // bindings[1] becomes tvUserName, and R.id.layout_exit maps to 33 and becomes layoutExit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_name, 1);
        sViewsWithIds.put(R.id.iv_real_name_status, 2);
        sViewsWithIds.put(R.id.iv_vip_status, 3);
        sViewsWithIds.put(R.id.tv_company, 4);
        sViewsWithIds.put(R.id.rl_upgrade, 5);
        sViewsWithIds.put(R.id.iv_hight, 6);
        sViewsWithIds.put(R.id.ll_upgrade_content, 7);
        sViewsWithIds.put(R.id.tv_upgrade_now, 8);
        sViewsWithIds.put(R.id.iv_user_avatar, 9);
        sViewsWithIds.put(R.id.layout_person, 10);
        sViewsWithIds.put(R.id.iv_person, 11);
        sViewsWithIds.put(R.id.iv_person_right, 12);
        sViewsWithIds.put(R.id.tv_prompt_local, 13);
        sViewsWithIds.put(R.id.ll_industry_point, 14);
        sViewsWithIds.put(R.id.layout_join_organize, 15);
        sViewsWithIds.put(R.id.layout_join_xiehui, 16);
        sViewsWithIds.put(R.id.tv_vip_point, 17);
        sViewsWithIds.put(R.id.iv_join_xiehui, 18);
        sViewsWithIds.put(R.id.iv_waixie_right, 19);
        sViewsWithIds.put(R.id.ll_status_free, 20);
        sViewsWithIds.put(R.id.ll_vip_status, 21);
        sViewsWithIds.put(R.id.tv_vip_status, 22);
        sViewsWithIds.put(R.id.iv_free_label, 23);
        sViewsWithIds.put(R.id.tv_free_status_txt, 24);
        sViewsWithIds.put(R.id.layout_colleague, 25);
        sViewsWithIds.put(R.id.tv_colleague, 26);
        sViewsWithIds.put(R.id.colleague_unread_pot, 27);
        sViewsWithIds.put(R.id.rc_unread_count, 28);
        sViewsWithIds.put(R.id.layout_set_message, 29);
        sViewsWithIds.put(R.id.layout_security, 30);
        sViewsWithIds.put(R.id.layout_help, 31);
        sViewsWithIds.put(R.id.layout_about, 32);
        sViewsWithIds.put(R.id.layout_exit, 33);
    }
    // views
    private final ScrollView mboundView0;

    /**
     * Walks the tree under root once with mapBindings, then chains to the private constructor with
     * the filled array.
     */
    public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must hold a view of the type it is cast to. Arguments follow the superclass
        // parameter order, not slot order: bindings[27] becomes colleagueUnreadPot and bindings[9]
        // becomes the EaseImageView. The 0 for local fields matches onFieldChange watching
        // nothing.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (com.zg.android_utils.util_common.EaseImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (com.im.widge.UnReadCountTextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
        );
        // Slot 0, the root, has no field in FragmentMineBinding, so this subclass keeps it
        // privately.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's own tag before setRootTag records this binding on root, so later
        // lookups from that view return this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so it overwrites the all-ones start value with 1 and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the object's lock, which executeBindings and hasPendingBindings
                // also take before touching the flag.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It schedules a rebind instead of running executeBindings
        // directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending: the flag is all ones once field initializers run, 1 after
            // invalidateAll and 0 once executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variableId is recognised and nothing is stored, but true is returned for every call.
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
        synchronized(this) {
            // Clearing the flag to 0 is the whole binding pass. Afterwards hasPendingBindings
            // reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

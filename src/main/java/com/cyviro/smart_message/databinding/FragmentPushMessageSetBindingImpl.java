/*
 * Concrete binding for fragment_push_message_set. It tells the library which slot of a flat array
 * each view occupies, fills the abstract class's fields from that array, and forwards the
 * rebinding work to the included title binding, since this layout binds no variables of its own.
 * mDirtyFlags records pending work: bit 0x1 is set when title reports a change, and bit 0x2 is set
 * by invalidateAll. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * act on this binding first and then on title, which keeps the child in step with its parent.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentPushMessageSetBindingImpl extends FragmentPushMessageSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 is the total number of binding slots: the root at index 0, the include at 1, and ten
        // id'd views at 2 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Declares that the view in slot 0 contains a single include,
        // include_back_button_and_title, whose binding is stored in slot 1.
        sIncludes.setIncludes(0
            , new String[] {"include_back_button_and_title"}
            , new int[] {1}
            , new int[] {R.layout.include_back_button_and_title});
        // Maps each view id to its fixed slot in the array that mapBindings fills; these numbers
        // must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_chat_permit, 2);
        sViewsWithIds.put(R.id.progress_chat, 3);
        sViewsWithIds.put(R.id.tb_notice_permit, 4);
        sViewsWithIds.put(R.id.progress_notice, 5);
        sViewsWithIds.put(R.id.tb_notice_detail, 6);
        sViewsWithIds.put(R.id.progress_notice_detail, 7);
        sViewsWithIds.put(R.id.tb_sound, 8);
        sViewsWithIds.put(R.id.progress_sound, 9);
        sViewsWithIds.put(R.id.tb_shake, 10);
        sViewsWithIds.put(R.id.progress_shake, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPushMessageSetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root using sIncludes and sViewsWithIds and returns an Object[12]; the
        // private constructor then reads the views out of it by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPushMessageSetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers title, which is observed as local field 0. The casts
        // follow the abstract constructor's parameter order rather than slot order, so
        // progressShake takes slot 11 while progressSound takes slot 9.
        super(bindingComponent, root, 1
            , (com.zg.android_utils.util_common.noun_progress.ChrysanthemumProgressBar) bindings[3]
            , (com.zg.android_utils.util_common.noun_progress.ChrysanthemumProgressBar) bindings[5]
            , (com.zg.android_utils.util_common.noun_progress.ChrysanthemumProgressBar) bindings[7]
            , (com.zg.android_utils.util_common.noun_progress.ChrysanthemumProgressBar) bindings[11]
            , (com.zg.android_utils.util_common.noun_progress.ChrysanthemumProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root that mapping relied on; setRootTag then stores this binding
        // on root, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so 0x2 replaces any pending 0x1; title is
                // invalidated directly on the next line instead.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first and then title's; work pending in either one
            // counts as pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted, nothing is stored, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding uses the same lifecycle owner as this one.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(IncludeBackButtonAndTitleBinding Title, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) of title sets bit 0x1 and returns true to
            // request a rebind; other field ids return false.
            case com.cyviro.smart_message.BR._all: {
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
            // The flags are cleared under the lock before any work starts, so a change that
            // arrives during execution sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // execute the included title's bindings
        executeBindingsOn(title);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}

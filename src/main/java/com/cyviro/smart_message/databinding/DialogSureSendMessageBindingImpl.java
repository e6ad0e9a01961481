/*
 * Concrete binding for dialog_sure_send_message. A static table gives each of the 33 view ids a
 * slot, and mapBindings collects the matching views under the root into a 34-slot array. The
 * constructor forwards those views to the parent class's fields in its parameter order. No
 * variables or expressions exist, so rebinding only clears a dirty flag guarded by the instance
 * lock. That flag is what hasPendingBindings reports.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.R;

public class DialogSureSendMessageBindingImpl extends DialogSureSendMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the mapBindings array. Slot 0 is the root, so the ids
        // take slots 1 to 33, and the size passed below is 34. The numbers only need to be unique
        // and to match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_name, 1);
        sViewsWithIds.put(R.id.layout_show_detail_list, 2);
        sViewsWithIds.put(R.id.tv_message_size, 3);
        sViewsWithIds.put(R.id.tv_to_send_tip, 4);
        sViewsWithIds.put(R.id.rv_choose_conversations, 5);
        sViewsWithIds.put(R.id.tv_forward_list_message, 6);
        sViewsWithIds.put(R.id.tv_txt_message, 7);
        sViewsWithIds.put(R.id.img_image_message, 8);
        sViewsWithIds.put(R.id.layout_gif_message, 9);
        sViewsWithIds.put(R.id.img_gif, 10);
        sViewsWithIds.put(R.id.layout_video_message, 11);
        sViewsWithIds.put(R.id.img_video, 12);
        sViewsWithIds.put(R.id.layout_file, 13);
        sViewsWithIds.put(R.id.img_file, 14);
        sViewsWithIds.put(R.id.tv_file_name, 15);
        sViewsWithIds.put(R.id.layout_location, 16);
        sViewsWithIds.put(R.id.img_location, 17);
        sViewsWithIds.put(R.id.tv_location_name, 18);
        sViewsWithIds.put(R.id.layout_free_to_shoot, 19);
        sViewsWithIds.put(R.id.hand_clap_avatar, 20);
        sViewsWithIds.put(R.id.tv_hand_clap_info, 21);
        sViewsWithIds.put(R.id.tv_hand_clap_depict, 22);
        sViewsWithIds.put(R.id.img_hand_clap, 23);
        sViewsWithIds.put(R.id.img_hand_clap_unit, 24);
        sViewsWithIds.put(R.id.tv_hand_clap_location, 25);
        sViewsWithIds.put(R.id.tv_hand_clap_time, 26);
        sViewsWithIds.put(R.id.layout_app_link, 27);
        sViewsWithIds.put(R.id.app_link_top, 28);
        sViewsWithIds.put(R.id.app_link_logo, 29);
        sViewsWithIds.put(R.id.tv_app_link_warning, 30);
        sViewsWithIds.put(R.id.tv_app_link_title, 31);
        sViewsWithIds.put(R.id.tv_app_link_content, 32);
        sViewsWithIds.put(R.id.ed_words, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogSureSendMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds all views in one pass, then lets the private constructor read them from the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private DialogSureSendMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot set in sViewsWithIds, in the parent constructor's alphabetical
        // parameter order. For example, the first argument, appLinkLogo, is R.id.app_link_logo in
        // slot 29, and edWords is R.id.ed_words in slot 33. A wrong slot puts a view in the wrong
        // field or throws ClassCastException. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (com.zg.android_utils.util_common.EaseImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.EditText) bindings[33]
            , (com.zg.android_utils.util_common.EaseImageView) bindings[20]
            , (com.im.widge.provider.view.AsyncImageView) bindings[14]
            , (pl.droidsonroids.gif.GifImageView) bindings[10]
            , (com.zg.android_utils.util_common.EaseImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (com.zg.android_utils.util_common.EaseImageView) bindings[8]
            , (com.im.widge.provider.view.AsyncImageView) bindings[17]
            , (com.zg.android_utils.util_common.EaseImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.zg.android_utils.MaxHeightRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the root LinearLayout; its tag is cleared, and setRootTag then attaches this
        // binding to root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After super returned, field initializers set mDirtyFlags to all ones; this lowers it to
        // 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written and read only inside synchronized(this), so invalidateAll
                // and hasPendingBindings can be called from different threads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after any
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; any id is reported as set and the value is not
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is nothing observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply; a rebind only zeroes the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

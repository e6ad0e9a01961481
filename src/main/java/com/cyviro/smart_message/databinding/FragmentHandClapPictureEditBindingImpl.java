/*
 * Completes the fragment_hand_clap_picture_edit binding from thirteen mapped slots. It tracks
 * pending rebinds with one long, mDirtyFlags, read and written under the object's lock. The static
 * tables tell mapBindings that the included title layout lives inside the view at index 1 rather
 * than the root, and give the index of each id-bearing view. The private constructor casts the
 * array into the parent's fields. The included layoutTitle is observed as local field 0.
 * Invalidation, pending checks, the lifecycle owner and execution are all passed on to it.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentHandClapPictureEditBindingImpl extends FragmentHandClapPictureEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 1 is layoutTop, the parent of the include, so the title binding fills index 2. The
        // id table then runs from 3 (image_preview_pager) to 12 (list_images).
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"include_back_close_title_subtitle_transparent_bg"},
            new int[] {2},
            new int[] {R.layout.include_back_close_title_subtitle_transparent_bg});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_preview_pager, 3);
        sViewsWithIds.put(R.id.rl_video, 4);
        sViewsWithIds.put(R.id.iv_video_image, 5);
        sViewsWithIds.put(R.id.play_video, 6);
        sViewsWithIds.put(R.id.tv_images_num, 7);
        sViewsWithIds.put(R.id.btn_edit, 8);
        sViewsWithIds.put(R.id.layout_bottom, 9);
        sViewsWithIds.put(R.id.layout_add, 10);
        sViewsWithIds.put(R.id.btn_add_picture, 11);
        sViewsWithIds.put(R.id.list_images, 12);
    }
    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x2L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHandClapPictureEditBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHandClapPictureEditBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order; for example, btnAddPicture, the first view
        // parameter, reads bindings[11].
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (com.zg.android_utils.widge.HackyViewPager) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.cyviro.smart_message.databinding.IncludeBackCloseTitleSubtitleTransparentBgBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // layoutTop is not in the id table, so mapping reaches it by its tag, which is cleared
        // here as the root's is.
        this.layoutTop.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with 0x2, so an earlier 0x1 from layoutTitle is dropped but
                // the value stays nonzero.
                mDirtyFlags = 0x2L;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title alone keeps this binding pending.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the 1 passed as the field count.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.cyviro.smart_message.databinding.IncludeBackCloseTitleSubtitleTransparentBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.cyviro.smart_message.databinding.IncludeBackCloseTitleSubtitleTransparentBgBinding LayoutTitle, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true; any other id changes nothing and returns
        // false.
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
        synchronized(this) {
            // Cleared before the title is bound, so a change that arrives meanwhile sets a bit
            // that survives.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitle);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing; every variable id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }
}

/*
 * Concrete binding for activity_shi_lian_video_view. It maps the inflated view tree into a 35-slot
 * array, hands each slot to the parent constructor, and keeps one dirty bit per included
 * LayoutInformationValueBinding plus one extra bit. The six included bindings are its only bound
 * content. So invalidating, checking for pending work, setting the lifecycle owner and executing
 * bindings each update its own flags and then forward to those six children. A change reported by
 * a child through onFieldChange sets that child's bit, and every read or write of the flags is
 * guarded by synchronized(this).
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cyviro.smart_message.R;

public class ActivityShiLianVideoViewBindingImpl extends ActivityShiLianVideoViewBinding {

    /**
     * Tells mapBindings that the view in slot 1 holds six includes of layout_information_value,
     * whose bindings go into slots 2 through 7 in the order listed. The size 35 must equal the
     * count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(1, 
            new String[] {"layout_information_value", "layout_information_value", "layout_information_value", "layout_information_value", "layout_information_value", "layout_information_value"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {R.layout.layout_information_value, R.layout.layout_information_value,
                R.layout.layout_information_value, R.layout.layout_information_value,
                R.layout.layout_information_value, R.layout.layout_information_value});
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array, using slots 8 to 34 after the
        // include slots, with slot 0 left for the root. For example, R.id.gs_video_preview lands
        // in slot 20, which the constructor casts to GLFrameSurface as the first field.
        sViewsWithIds.put(R.id.layout_top_view, 8);
        sViewsWithIds.put(R.id.rl_title, 9);
        sViewsWithIds.put(R.id.layout_btn_back, 10);
        sViewsWithIds.put(R.id.img_btn_back, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.tv_play_back, 13);
        sViewsWithIds.put(R.id.rl_select_time, 14);
        sViewsWithIds.put(R.id.tv_start_time, 15);
        sViewsWithIds.put(R.id.tv_split, 16);
        sViewsWithIds.put(R.id.tv_end_time, 17);
        sViewsWithIds.put(R.id.tv_load, 18);
        sViewsWithIds.put(R.id.rl_video, 19);
        sViewsWithIds.put(R.id.gs_video_preview, 20);
        sViewsWithIds.put(R.id.tv_follow, 21);
        sViewsWithIds.put(R.id.iv_zoom, 22);
        sViewsWithIds.put(R.id.layout_error, 23);
        sViewsWithIds.put(R.id.tv_error_message, 24);
        sViewsWithIds.put(R.id.tv_restart, 25);
        sViewsWithIds.put(R.id.load_progressBar, 26);
        sViewsWithIds.put(R.id.sv_info, 27);
        sViewsWithIds.put(R.id.tv_name, 28);
        sViewsWithIds.put(R.id.tv_location, 29);
        sViewsWithIds.put(R.id.ll_tarpaulin_result, 30);
        sViewsWithIds.put(R.id.iv_tarpaulin, 31);
        sViewsWithIds.put(R.id.rl_empty, 32);
        sViewsWithIds.put(R.id.iv_empty_logo, 33);
        sViewsWithIds.put(R.id.tv_tarpaulin_result_value, 34);
    }
    // views
    private final LinearLayout mboundView1;

    /**
     * mapBindings walks root and fills a 35-element array using the include and id tables above,
     * then the private constructor unpacks it.
     */
    public ActivityShiLianVideoViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityShiLianVideoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the local field count, one observable slot per included binding, matching
        // the six cases in onFieldChange. Each cast index must match the tables above. For
        // example, layoutTime takes slot 2, the first include, and layoutCurrentVehicle takes slot
        // 3.
        super(bindingComponent, root, 6
            , (com.wholeally.yuv.GLFrameSurface) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.cyviro.smart_message.databinding.LayoutInformationValueBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (com.cyviro.smart_message.databinding.LayoutInformationValueBinding) bindings[4]
            , (com.cyviro.smart_message.databinding.LayoutInformationValueBinding) bindings[5]
            , (com.cyviro.smart_message.databinding.LayoutInformationValueBinding) bindings[6]
            , (com.cyviro.smart_message.databinding.LayoutInformationValueBinding) bindings[7]
            , (com.cyviro.smart_message.databinding.LayoutInformationValueBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ScrollView) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags on the root (slot 0, which becomes layoutView) and on the include
        // container. setRootTag then stores this binding on root so that a later bind on the same
        // view can find it.
        this.layoutView.setTag(null);
        // The include container in slot 1 has no id mapping and no public field; it is held only
        // so its tag can be cleared.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The flags start with every bit set, and this first invalidateAll replaces them with 0x40
        // while forcing a full first rebind of all six children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the extra bit 0x40, not the child bits, because the children are
                // invalidated directly below. Any non-zero value is enough for hasPendingBindings
                // to report work.
                mDirtyFlags = 0x40L;
        }
        layoutTime.invalidateAll();
        layoutCurrentVehicle.invalidateAll();
        layoutSprayResult.invalidateAll();
        layoutSprayTime.invalidateAll();
        layoutSprayWater.invalidateAll();
        layoutTarpaulinResult.invalidateAll();
        // Requested only after the flags and children are marked, so the scheduled pass sees all
        // of them as dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags before asking the children, and the first child with
            // pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTime.hasPendingBindings()) {
            return true;
        }
        if (layoutCurrentVehicle.hasPendingBindings()) {
            return true;
        }
        if (layoutSprayResult.hasPendingBindings()) {
            return true;
        }
        if (layoutSprayTime.hasPendingBindings()) {
            return true;
        }
        if (layoutSprayWater.hasPendingBindings()) {
            return true;
        }
        if (layoutTarpaulinResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Sets the owner here and then on every included binding, so all six children share one
        // lifecycle owner with this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutTime.setLifecycleOwner(lifecycleOwner);
        layoutCurrentVehicle.setLifecycleOwner(lifecycleOwner);
        layoutSprayResult.setLifecycleOwner(lifecycleOwner);
        layoutSprayTime.setLifecycleOwner(lifecycleOwner);
        layoutSprayWater.setLifecycleOwner(lifecycleOwner);
        layoutTarpaulinResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field slots 0 to 5 to the six included bindings, and an unknown slot returns
        // false, meaning nothing was marked dirty. The slot order (time, tarpaulin result, spray
        // water, spray result, current vehicle, spray time) differs from the field declaration
        // order.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTime((com.cyviro.smart_message.databinding.LayoutInformationValueBinding) object, fieldId);
            case 1 :
                return onChangeLayoutTarpaulinResult((com.cyviro.smart_message.databinding.LayoutInformationValueBinding) object, fieldId);
            case 2 :
                return onChangeLayoutSprayWater((com.cyviro.smart_message.databinding.LayoutInformationValueBinding) object, fieldId);
            case 3 :
                return onChangeLayoutSprayResult((com.cyviro.smart_message.databinding.LayoutInformationValueBinding) object, fieldId);
            case 4 :
                return onChangeLayoutCurrentVehicle((com.cyviro.smart_message.databinding.LayoutInformationValueBinding) object, fieldId);
            case 5 :
                return onChangeLayoutSprayTime((com.cyviro.smart_message.databinding.LayoutInformationValueBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTime(com.cyviro.smart_message.databinding.LayoutInformationValueBinding LayoutTime, int fieldId) {
        // Only fieldId 0 marks the child as changed. For example, a change on layoutTime with
        // fieldId 0 while the flags are 0x40 leaves them at 0x41 and returns true, so a rebind is
        // requested. Any other fieldId returns false, and the five handlers below work the same
        // way with bits 0x2 to 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutTarpaulinResult(com.cyviro.smart_message.databinding.LayoutInformationValueBinding LayoutTarpaulinResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSprayWater(com.cyviro.smart_message.databinding.LayoutInformationValueBinding LayoutSprayWater, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSprayResult(com.cyviro.smart_message.databinding.LayoutInformationValueBinding LayoutSprayResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCurrentVehicle(com.cyviro.smart_message.databinding.LayoutInformationValueBinding LayoutCurrentVehicle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSprayTime(com.cyviro.smart_message.databinding.LayoutInformationValueBinding LayoutSprayTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Every bit is cleared before the children run, so a change reported while they
            // execute sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings inside this pass; this method sets
        // no view values of its own.
        executeBindingsOn(layoutTime);
        executeBindingsOn(layoutCurrentVehicle);
        executeBindingsOn(layoutSprayResult);
        executeBindingsOn(layoutSprayTime);
        executeBindingsOn(layoutSprayWater);
        executeBindingsOn(layoutTarpaulinResult);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTime
        flag 1 (0x2L): layoutTarpaulinResult
        flag 2 (0x4L): layoutSprayWater
        flag 3 (0x8L): layoutSprayResult
        flag 4 (0x10L): layoutCurrentVehicle
        flag 5 (0x20L): layoutSprayTime
        flag 6 (0x40L): null
    flag mapping end*/
}

/*
 * Concrete binding for the web view fragment layout, which nests an include_back_button_and_title
 * layout as a child binding. A static table records that include and the id slots, and the
 * constructor casts the mapped array into the base class views. This binding forwards
 * invalidation, pending checks, the lifecycle owner and execution to the child binding. When the
 * child reports a change, its dirty bit is set here, so this binding schedules another pass.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.cyviro.smart_message.R;

public class FragmentWebViewBindingImpl extends FragmentWebViewBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots, matching the count passed to mapBindings. setIncludes says the view in slot
        // 1 holds one include, keyed by its layout name, whose binding fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"include_back_button_and_title"},
            new int[] {2},
            new int[] {R.layout.include_back_button_and_title});
        sViewsWithIds = new SparseIntArray();
        // webview_web maps to slot 3, so bindings[3] becomes the X5WebView. Slots 0 to 2 hold the
        // root, the include's parent and the include, which are found by tag or by the include
        // table rather than by id.
        sViewsWithIds.put(R.id.webview_web, 3);
        sViewsWithIds.put(R.id.web_load_progress, 4);
        sViewsWithIds.put(R.id.layout_download, 5);
        sViewsWithIds.put(R.id.tv_pe, 6);
        sViewsWithIds.put(R.id.tv_percent_number, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentWebViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentWebViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes the included title binding the single observed field; it
        // has local id 0, as handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.cyviro.smart_message.widget.X5WebViewProgress) bindings[4]
            , (com.cyviro.smart_message.widget.X5WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The include's parent has no id, so it is held privately here; its mapping tag is cleared
        // like the root's.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2), the self-invalidation bit, and cascades to the include so
                // both rebind on the next frame.
                mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding still counts as pending when only the include has work, even if its own
        // flags are clear.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include observes with the same lifecycle as this binding.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included title binding; no other ids are tracked, so they
                // return false.
                return onChangeIncludeTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        // Sets flag 0 (includeTitle) and returns true, which tells the framework a
                        // rebind is needed.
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
            mDirtyFlags = 0;
        }
        // Flags are cleared first. The include's pending bindings then run here, because the
        // include is the only part of this layout with anything to bind.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the view_sure_change_telephone layout: a LinearLayout root with an included layout and
 * three id-mapped views, and no variables. The constructor maps the tree into a five-slot array
 * and passes the include and views to the base type. It then ties the binding to the root and
 * marks it dirty. From then on, each method that tracks binding state also forwards to the
 * included binding and keeps a two-bit dirty long under this object's lock.
 */
package com.cyviro.smart_message.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cyviro.smart_message.R;

public class ViewSureChangeTelephoneBindingImpl extends ViewSureChangeTelephoneBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: root 0, the include's binding 1, then tv_telephone, btn_sure and tv_tips at 2 to
    // 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
      new String[] {"include_back_button_and_title"},
      new int[] {1},
      new int[] {R.layout.include_back_button_and_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_telephone, 2);
    sViewsWithIds.put(R.id.btn_sure, 3);
    sViewsWithIds.put(R.id.tv_tips, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ViewSureChangeTelephoneBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewSureChangeTelephoneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Entries are cast by slot: btnSure is slot 3, layoutTitle 1, tvTelephone 2 and tvTips 4. The
    // order follows the base constructor's parameters, not the slot numbers.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[3]
        , (com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Associates this binding with the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the flag with no variable. Assigning it clears bit 0x1 too, since the include is
        // invalidated directly afterwards.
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
    // Work pending in the include keeps this binding pending even when its own flags are zero.
    if (layoutTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include uses the same lifecycle owner as this binding.
    layoutTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutTitle((com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLayoutTitle(
      com.cyviro.smart_message.databinding.IncludeBackButtonAndTitleBinding LayoutTitle, int fieldId) {
    switch (fieldId) {
      // Only field id 0 from the include sets bit 0x1. Any other id returns false.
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
  protected void executeBindings() {
    synchronized(this) {
        // The flags are cleared before the include binds, so a change that arrives meanwhile sets
        // bits for another pass.
        mDirtyFlags = 0;
    }
    executeBindingsOn(layoutTitle);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id reports success. Nothing is stored.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutTitle
      flag 1 (0x2L): null
  flag mapping end*/
}

/*
 * Builds the empty-state item binding from an inflated view tree by mapping view ids to slots and
 * passing the text views up to ItemActionEmptyBinding. It observes no fields and stores no
 * variables. Its only state is mDirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyviro.smart_message.R;

public class ItemActionEmptyBindingImpl extends ItemActionEmptyBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // These ids map to slots 1 and 2 of the bindings array. Slot 0 holds the root, which needs no
    // entry here.
    sViewsWithIds.put(R.id.tv_content, 1);
    sViewsWithIds.put(R.id.tv_tips, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts nonzero, so hasPendingBindings is true before the first invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ItemActionEmptyBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 3 sizes the bindings array. For example, slot 0 holds the LinearLayout root,
    // slot 1 holds tv_content and slot 2 holds tv_tips.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemActionEmptyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root view's tag, which mapBindings has already read.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty, so the first rebind still runs even though nothing is bound.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write and the clear in executeBindings from interleaving.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Stores nothing and reports true for every variableId.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

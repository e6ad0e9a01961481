/*
 * Concrete binding for item_directory_dept that gathers its views with mapBindings and passes
 * them, cast to their widget types, to the abstract parent. sViewsWithIds gives each id a slot
 * from 1 to 9, and slot 0 is the root LinearLayout. No variables or observable fields are bound,
 * so the only state is the dirty flag: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemDirectoryDeptBindingImpl extends ItemDirectoryDeptBinding {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slots must agree with the constructor's reads. For example, R.id.ll_item goes to slot 5 and
	 * bindings[5] becomes llItem, while R.id.rl_root goes to slot 6 and is cast to LinearLayout.
	 */
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	static {
		sViewsWithIds.put(com.cyviro.smart_message.R.id.ll_line, 1);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_line_one, 2);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_line_two, 3);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_line_three, 4);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.ll_item, 5);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.rl_root, 6);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.iv_logo, 7);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_dept_name, 8);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_num, 9);
	}

	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;

	public ItemDirectoryDeptBindingImpl(
			@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Array length 10 covers slot 0 for the root plus the nine ids registered above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private ItemDirectoryDeptBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
				, (android.widget.ImageView) bindings[7]
				, (android.widget.LinearLayout) bindings[5]
				, (android.widget.LinearLayout) bindings[1]
				, (android.widget.LinearLayout) bindings[6]
				, (android.widget.TextView) bindings[8]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[4]
				, (android.widget.TextView) bindings[3]
				, (android.widget.TextView) bindings[9]
				);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Removes the layout tag that marked the root during mapping, then setRootTag stores this
		// binding on root so it can be looked up from the view.
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Called after every field is set, so the requested rebind never sees a half-built
		// binding.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only bit 0 is used, so invalidating means setting the flag to 0x1.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any non-zero flag means a rebind is still pending; the read is guarded by the same
			// lock as the writes.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// The layout declares no variables, so every id is accepted and the value is discarded.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed, because the parent was given a local field count of 0.
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Only resets the flag; no view is updated, because no expressions are bound.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}

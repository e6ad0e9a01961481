/*
 * Concrete binding for item_corp_no_desc that finds the layout's views in a single tree walk and
 * hands them to the abstract parent. The static sViewsWithIds table gives each view id a slot in
 * the array that mapBindings fills, and slot 0 holds the root LinearLayout. The layout binds no
 * variables, so the only state is the dirty flag. The constructor sets it through invalidateAll,
 * which requests a rebind, and executeBindings clears it.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemCorpNoDescBindingImpl extends ItemCorpNoDescBinding {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slot numbers must match the indices the private constructor reads. For example,
	 * R.id.iv_arrow goes to slot 9 and bindings[9] is passed as ivArrow, so renumbering only one
	 * side would cast the wrong view.
	 */
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	static {
		sViewsWithIds.put(com.cyviro.smart_message.R.id.ll_line, 1);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_line_one, 2);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_line_two, 3);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_line_three, 4);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.rl_root, 5);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.iv_logo, 6);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_name, 7);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.iv_join, 8);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.iv_arrow, 9);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_num, 10);
	}

	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;

	public ItemCorpNoDescBindingImpl(
			@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 11 is the array length: slot 0 for the root plus the ten ids registered above, in slots
		// 1 to 10.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private ItemCorpNoDescBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
				, (android.widget.ImageView) bindings[9]
				, (android.widget.ImageView) bindings[8]
				, (android.widget.ImageView) bindings[6]
				, (android.widget.LinearLayout) bindings[1]
				, (android.widget.RelativeLayout) bindings[5]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[4]
				, (android.widget.TextView) bindings[3]
				, (android.widget.TextView) bindings[7]
				, (android.widget.TextView) bindings[10]
				);
		// Clearing the root's tag removes the layout marker mapBindings used to find it, and
		// setRootTag then records this binding on root so it can be recovered from the view later.
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Runs last, so every field is assigned before a rebind is requested.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets only bit 0, the single flag this binding tracks, and replaces the all-ones
			// starting value.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Reads under the same lock the writers use, so a flag set on another thread is seen
			// here.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// No variables exist in this layout, so every id is reported as accepted and the value is
		// ignored.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered (the local field count passed up is 0), so no change
		// ever requests a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clearing the flag makes hasPendingBindings return false; no view values are written.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}

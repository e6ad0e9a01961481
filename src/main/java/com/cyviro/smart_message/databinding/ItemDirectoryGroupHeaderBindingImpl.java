/*
 * Concrete binding for item_directory_group_header that collects four views with mapBindings: the
 * root LinearLayout in slot 0 and three id-mapped views. It casts them into the parent's fields.
 * The layout binds no variables, so invalidateAll and executeBindings only set and clear the dirty
 * flag.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemDirectoryGroupHeaderBindingImpl extends ItemDirectoryGroupHeaderBinding {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slot order differs from parameter order. For example, iv_arrow is slot 3 but is the
	 * constructor's first view argument, so both sides must change together.
	 */
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	static {
		sViewsWithIds.put(com.cyviro.smart_message.R.id.iv_logo, 1);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.tv_name, 2);
		sViewsWithIds.put(com.cyviro.smart_message.R.id.iv_arrow, 3);
	}

	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;

	public ItemDirectoryGroupHeaderBindingImpl(
			@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 4 is the root slot plus the three ids above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ItemDirectoryGroupHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
				, (android.widget.ImageView) bindings[3]
				, (android.widget.ImageView) bindings[1]
				, (android.widget.TextView) bindings[2]
				);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Clears the root tag used for mapping; setRootTag then attaches this binding to root.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only bit 0 exists, so 0x1 marks everything dirty.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// A non-zero flag means a rebind is outstanding.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// No variables are declared, so every id is accepted and ignored.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Resets the flag without writing to any view.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for item_directory_external_person whose only mapped view is the root
 * LinearLayout. No ids are registered, so mapBindings fills a single-slot array with the tagged
 * root. The dirty flag is the only state: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.cyviro.smart_message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemDirectoryExternalPersonBindingImpl extends ItemDirectoryExternalPersonBinding {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Null because no view ids are mapped, and only the tagged root is collected.
	 */
	private static final android.util.SparseIntArray sViewsWithIds = null;

	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;

	public ItemDirectoryExternalPersonBindingImpl(
			@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// One slot is enough: index 0 for the root view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private ItemDirectoryExternalPersonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
				);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Drops the root's layout tag after mapping, then setRootTag records this binding on the
		// root.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0 is the only flag tracked.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Reports pending work while the flag is non-zero, read under the writers' lock.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// No variables exist, so any id is reported as accepted and the value is ignored.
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
			// Just clears the flag; this layout has nothing to bind.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Gives typed access to the arrow image, logo image and name text of the
 * item_directory_group_header layout, with factories that inflate the layout or bind an existing
 * view of it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id, and the concrete subclass hands the located views to the protected constructor.
 * Overloads without a component argument use DataBindingUtil's default component and delegate to
 * the deprecated overloads.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public abstract class ItemDirectoryGroupHeaderBinding extends ViewDataBinding {

	/**
	 * Stores each located view in a final field, so the references stay fixed after construction.
	 */
	protected ItemDirectoryGroupHeaderBinding(Object bindingComponent, View root_,
			int localFieldCount, android.widget.ImageView ivArrow, android.widget.ImageView ivLogo,
			android.widget.TextView tvName) {
		super(bindingComponent, root_, localFieldCount);
		this.ivArrow = ivArrow;
		this.ivLogo = ivLogo;
		this.tvName = tvName;
	}

	public final android.widget.ImageView ivArrow;

	public final android.widget.ImageView ivLogo;

	public final android.widget.TextView tvName;

	@NonNull
	public static ItemDirectoryGroupHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Delegates with the default binding component.
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemDirectoryGroupHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// Inflates item_directory_group_header into root, attaching it only when attachToRoot is
		// true, and returns the binding cast to this type.
		return ((ItemDirectoryGroupHeaderBinding) ViewDataBinding.inflateInternal(inflater,
				com.cyviro.smart_message.R.layout.item_directory_group_header, root, attachToRoot, bindingComponent));
	}

	@NonNull
	public static ItemDirectoryGroupHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemDirectoryGroupHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// Inflates detached; the caller must add the returned root view to a parent.
		return ((ItemDirectoryGroupHeaderBinding) ViewDataBinding.inflateInternal(inflater,
				com.cyviro.smart_message.R.layout.item_directory_group_header, null, false,
				bindingComponent));
	}

	public static ItemDirectoryGroupHeaderBinding bind(@NonNull View view) {
		// Default-component delegation, as the inflate overloads do.
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemDirectoryGroupHeaderBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// Returns the binding for a view already inflated from this layout; the cast depends on
		// that.
		return (ItemDirectoryGroupHeaderBinding) bind(bindingComponent, view,
				com.cyviro.smart_message.R.layout.item_directory_group_header);
	}
}

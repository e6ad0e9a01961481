/*
 * Gives typed access to the views of the item_directory_menu_item layout: two plain Views named
 * for bottom line and spacing, a logo image and a title text. Its factories inflate the layout or
 * bind an existing view through ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id. The overloads without a component argument add DataBindingUtil's default component
 * and delegate to the deprecated ones.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public abstract class ItemDirectoryMenuItemBinding extends ViewDataBinding {

	/**
	 * bottomLine and bottomSpace are typed as View, so callers can change their visibility or size
	 * but not widget-specific properties without a cast.
	 */
	protected ItemDirectoryMenuItemBinding(Object bindingComponent, View root_,
			int localFieldCount, android.view.View bottomLine, android.view.View bottomSpace,
			android.widget.ImageView imgLogo, android.widget.TextView tvTitle) {
		super(bindingComponent, root_, localFieldCount);
		this.bottomLine = bottomLine;
		this.bottomSpace = bottomSpace;
		this.imgLogo = imgLogo;
		this.tvTitle = tvTitle;
	}

	public final android.view.View bottomLine;

	public final android.view.View bottomSpace;

	public final android.widget.ImageView imgLogo;

	public final android.widget.TextView tvTitle;

	@NonNull
	public static ItemDirectoryMenuItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component, so the result matches the four-argument overload
		// called with that component.
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemDirectoryMenuItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// Inflates item_directory_menu_item into root, attaching it only when attachToRoot is
		// true, and returns the binding for the new root.
		return ((ItemDirectoryMenuItemBinding) ViewDataBinding.inflateInternal(inflater,
				com.cyviro.smart_message.R.layout.item_directory_menu_item, root, attachToRoot, bindingComponent));
	}

	@NonNull
	public static ItemDirectoryMenuItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemDirectoryMenuItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// Null parent and false produce a detached root that the caller must add to a container.
		return ((ItemDirectoryMenuItemBinding) ViewDataBinding.inflateInternal(inflater,
				com.cyviro.smart_message.R.layout.item_directory_menu_item, null, false,
				bindingComponent));
	}

	public static ItemDirectoryMenuItemBinding bind(@NonNull View view) {
		// Delegates with the default component.
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemDirectoryMenuItemBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// Binds a view already inflated from item_directory_menu_item; the cast assumes that
		// layout.
		return (ItemDirectoryMenuItemBinding) bind(bindingComponent, view,
				com.cyviro.smart_message.R.layout.item_directory_menu_item);
	}
}

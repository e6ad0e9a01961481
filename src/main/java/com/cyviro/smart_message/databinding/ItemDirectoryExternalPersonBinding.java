/*
 * Abstract binding for item_directory_external_person that exposes no individual views, only the
 * root reachable through the base class. Its static factories inflate the layout or bind an
 * existing view through ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id. Overloads without a component argument supply DataBindingUtil's default component and
 * delegate to the deprecated overloads.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public abstract class ItemDirectoryExternalPersonBinding extends ViewDataBinding {

	/**
	 * Takes no view arguments, because the layout has no views with ids to expose.
	 */
	protected ItemDirectoryExternalPersonBinding(Object bindingComponent, View root_,
			int localFieldCount) {
		super(bindingComponent, root_, localFieldCount);
	}

	@NonNull
	public static ItemDirectoryExternalPersonBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Delegates with the default binding component.
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemDirectoryExternalPersonBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// Inflates the layout into root, attaching it only when attachToRoot is true, and returns
		// the binding for it.
		return ((ItemDirectoryExternalPersonBinding) ViewDataBinding.inflateInternal(inflater,
				com.cyviro.smart_message.R.layout.item_directory_external_person, root, attachToRoot, bindingComponent));
	}

	@NonNull
	public static ItemDirectoryExternalPersonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemDirectoryExternalPersonBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// With a null parent and false, the result is detached and the caller must place its root
		// in a container.
		return ((ItemDirectoryExternalPersonBinding) ViewDataBinding.inflateInternal(inflater,
				com.cyviro.smart_message.R.layout.item_directory_external_person, null, false,
				bindingComponent));
	}

	public static ItemDirectoryExternalPersonBinding bind(@NonNull View view) {
		// Same default-component delegation as the inflate overloads.
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemDirectoryExternalPersonBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// Binds an already inflated view of item_directory_external_person; the cast assumes that
		// layout.
		return (ItemDirectoryExternalPersonBinding) bind(bindingComponent, view,
				com.cyviro.smart_message.R.layout.item_directory_external_person);
	}
}

/*
 * Gives typed access to the logo image and two text views of the item_direcrory_item_title layout,
 * with factories that inflate the layout or bind an existing view of it. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The concrete
 * subclass locates the three views and passes them to the protected constructor. The overloads
 * without a component argument supply DataBindingUtil's default component and delegate to the
 * deprecated ones.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public abstract class ItemDirecroryItemTitleBinding extends ViewDataBinding {

	/**
	 * Each view argument is kept in a final public field, so it is fixed for the life of the
	 * binding.
	 */
	protected ItemDirecroryItemTitleBinding(Object bindingComponent, View root_,
			int localFieldCount, android.widget.ImageView imgTitleLogo, android.widget.TextView tvChildNumber,
			android.widget.TextView tvTitleName) {
		super(bindingComponent, root_, localFieldCount);
		this.imgTitleLogo = imgTitleLogo;
		this.tvChildNumber = tvChildNumber;
		this.tvTitleName = tvTitleName;
	}

	public final android.widget.ImageView imgTitleLogo;

	public final android.widget.TextView tvChildNumber;

	public final android.widget.TextView tvTitleName;

	@NonNull
	public static ItemDirecroryItemTitleBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Delegates with the default binding component, so the result matches calling the
		// four-argument overload with that component.
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemDirecroryItemTitleBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// Inflates the layout into root, attaching it only if attachToRoot is true, and returns
		// the binding created for the inflated root.
		return ((ItemDirecroryItemTitleBinding) ViewDataBinding.inflateInternal(inflater,
				com.cyviro.smart_message.R.layout.item_direcrory_item_title, root, attachToRoot, bindingComponent));
	}

	@NonNull
	public static ItemDirecroryItemTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemDirecroryItemTitleBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// Null parent and false: the returned root view is detached and must be added to a
		// container by the caller.
		return ((ItemDirecroryItemTitleBinding) ViewDataBinding.inflateInternal(inflater,
				com.cyviro.smart_message.R.layout.item_direcrory_item_title, null, false,
				bindingComponent));
	}

	public static ItemDirecroryItemTitleBinding bind(@NonNull View view) {
		// Delegates with the default component, as the inflate overloads do.
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemDirecroryItemTitleBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// Returns the binding for a view already inflated from item_direcrory_item_title; the cast
		// relies on the view coming from that layout.
		return (ItemDirecroryItemTitleBinding) bind(bindingComponent, view,
				com.cyviro.smart_message.R.layout.item_direcrory_item_title);
	}
}

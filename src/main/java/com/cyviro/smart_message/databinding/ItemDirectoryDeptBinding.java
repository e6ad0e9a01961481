/*
 * Exposes the views of the item_directory_dept layout: a logo, three line text views, the
 * department name, a number and three LinearLayout containers. Static factories inflate the layout
 * or bind an existing view of it, always through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The concrete subclass passes in the views it found.
 * The overloads without a component argument add DataBindingUtil's default component and delegate
 * to the deprecated overloads.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public abstract class ItemDirectoryDeptBinding extends ViewDataBinding {

	/**
	 * rlRoot is typed as a LinearLayout here, so the cast a subclass makes for that slot must
	 * produce a LinearLayout.
	 */
	protected ItemDirectoryDeptBinding(Object bindingComponent, View root_,
			int localFieldCount, android.widget.ImageView ivLogo, android.widget.LinearLayout llItem,
			android.widget.LinearLayout llLine, android.widget.LinearLayout rlRoot,
			android.widget.TextView tvDeptName, android.widget.TextView tvLineOne,
			android.widget.TextView tvLineThree, android.widget.TextView tvLineTwo, android.widget.TextView tvNum) {
		// Nine views are stored in final fields, so the references cannot change after the binding
		// is built.
		super(bindingComponent, root_, localFieldCount);
		this.ivLogo = ivLogo;
		this.llItem = llItem;
		this.llLine = llLine;
		this.rlRoot = rlRoot;
		this.tvDeptName = tvDeptName;
		this.tvLineOne = tvLineOne;
		this.tvLineThree = tvLineThree;
		this.tvLineTwo = tvLineTwo;
		this.tvNum = tvNum;
	}

	public final android.widget.ImageView ivLogo;

	public final android.widget.LinearLayout llItem;

	public final android.widget.LinearLayout llLine;

	public final android.widget.LinearLayout rlRoot;

	public final android.widget.TextView tvDeptName;

	public final android.widget.TextView tvLineOne;

	public final android.widget.TextView tvLineThree;

	public final android.widget.TextView tvLineTwo;

	public final android.widget.TextView tvNum;

	@NonNull
	public static ItemDirectoryDeptBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component, so callers need no component of their own.
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemDirectoryDeptBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// Inflates item_directory_dept into root, attaching it only when attachToRoot is true, and
		// returns the binding cast to this type.
		return ((ItemDirectoryDeptBinding) ViewDataBinding.inflateInternal(inflater,
				com.cyviro.smart_message.R.layout.item_directory_dept, root, attachToRoot, bindingComponent));
	}

	@NonNull
	public static ItemDirectoryDeptBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemDirectoryDeptBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// Inflates without a parent, so the caller adds the returned root to a container, and no
		// parent layout params apply.
		return ((ItemDirectoryDeptBinding) ViewDataBinding.inflateInternal(inflater,
				com.cyviro.smart_message.R.layout.item_directory_dept, null, false,
				bindingComponent));
	}

	public static ItemDirectoryDeptBinding bind(@NonNull View view) {
		// Delegates with the default component.
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemDirectoryDeptBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// Binds a view that was already inflated from item_directory_dept; the cast assumes that
		// layout.
		return (ItemDirectoryDeptBinding) bind(bindingComponent, view,
				com.cyviro.smart_message.R.layout.item_directory_dept);
	}
}

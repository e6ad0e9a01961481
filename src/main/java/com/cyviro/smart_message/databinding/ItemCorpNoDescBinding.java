/*
 * Holds typed references to the views of the item_corp_no_desc layout, plus static factories that
 * either inflate that layout or attach to a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The concrete
 * subclass then finds the views and passes them to the protected constructor. The short overloads
 * add DataBindingUtil's default component and delegate to the deprecated overloads that take an
 * explicit component.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public abstract class ItemCorpNoDescBinding extends ViewDataBinding {

	/**
	 * Subclasses pass the views they located in the layout, and each one is stored in the matching
	 * final field, so a reference cannot be replaced after construction.
	 */
	protected ItemCorpNoDescBinding(Object bindingComponent, View root_,
			int localFieldCount, android.widget.ImageView ivArrow, android.widget.ImageView ivJoin,
			android.widget.ImageView ivLogo, android.widget.LinearLayout llLine, android.widget.RelativeLayout rlRoot,
			android.widget.TextView tvLineOne, android.widget.TextView tvLineThree,
			android.widget.TextView tvLineTwo, android.widget.TextView tvName, android.widget.TextView tvNum) {
		super(bindingComponent, root_, localFieldCount);
		this.ivArrow = ivArrow;
		this.ivJoin = ivJoin;
		this.ivLogo = ivLogo;
		this.llLine = llLine;
		this.rlRoot = rlRoot;
		this.tvLineOne = tvLineOne;
		this.tvLineThree = tvLineThree;
		this.tvLineTwo = tvLineTwo;
		this.tvName = tvName;
		this.tvNum = tvNum;
	}

	/**
	 * The view fields are public and final, so callers read widgets straight from the binding
	 * instead of looking them up by id.
	 */
	public final android.widget.ImageView ivArrow;

	public final android.widget.ImageView ivJoin;

	public final android.widget.ImageView ivLogo;

	public final android.widget.LinearLayout llLine;

	public final android.widget.RelativeLayout rlRoot;

	public final android.widget.TextView tvLineOne;

	public final android.widget.TextView tvLineThree;

	public final android.widget.TextView tvLineTwo;

	public final android.widget.TextView tvName;

	public final android.widget.TextView tvNum;

	@NonNull
	public static ItemCorpNoDescBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component, so a caller that never installed a custom component
		// gets the same result as the four-argument overload.
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemCorpNoDescBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup root, boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// inflateInternal inflates item_corp_no_desc into root and adds it only when attachToRoot
		// is true, then returns the binding for the new root, cast to this type.
		return ((ItemCorpNoDescBinding) ViewDataBinding.inflateInternal(inflater,
				com.cyviro.smart_message.R.layout.item_corp_no_desc, root, attachToRoot, bindingComponent));
	}

	@NonNull
	public static ItemCorpNoDescBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemCorpNoDescBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// A null parent and false inflate the layout detached, so the caller must add the returned
		// root view to a container itself, and parent layout params are not applied.
		return ((ItemCorpNoDescBinding) ViewDataBinding.inflateInternal(inflater,
				com.cyviro.smart_message.R.layout.item_corp_no_desc, null, false,
				bindingComponent));
	}

	public static ItemCorpNoDescBinding bind(@NonNull View view) {
		// Delegates with the default component, as the inflate overloads do.
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemCorpNoDescBinding bind(@NonNull View view,
			@Nullable Object bindingComponent) {
		// Finds or creates the binding for an already inflated view of item_corp_no_desc; the cast
		// assumes the view came from that layout.
		return (ItemCorpNoDescBinding) bind(bindingComponent, view,
				com.cyviro.smart_message.R.layout.item_corp_no_desc);
	}
}

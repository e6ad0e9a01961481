/*
 * Gives typed access to three views of the item_search_dialogue_to_do_content layout: a
 * RelativeLayout container and two TextViews, held in final fields set by the protected
 * constructor. Static factories either inflate that layout under an optional parent or bind a view
 * already built from it. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which make the
 * ViewDataBinding call and cast its result.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemSearchDialogueToDoContentBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout layoutItem;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvTime;

  /**
   * The two TextView parameters share a type, so a subclass must keep tvContent before tvTime, or
   * the text goes to the wrong view without any compile error.
   */
  protected ItemSearchDialogueToDoContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , RelativeLayout layoutItem, TextView tvContent, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem = layoutItem;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemSearchDialogueToDoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchDialogueToDoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The explicit type argument and the cast both narrow inflateInternal's result to this binding
    // class.
    return (ItemSearchDialogueToDoContentBinding) ViewDataBinding
        .<ItemSearchDialogueToDoContentBinding>inflateInternal(inflater,
            R.layout.item_search_dialogue_to_do_content, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSearchDialogueToDoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchDialogueToDoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates the same layout, but with no parent and no attach, so the root is returned
    // detached.
    return (ItemSearchDialogueToDoContentBinding) ViewDataBinding
        .<ItemSearchDialogueToDoContentBinding>inflateInternal(inflater,
            R.layout.item_search_dialogue_to_do_content, null, false, bindingComponent);
  }

  @NonNull
  public static ItemSearchDialogueToDoContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchDialogueToDoContentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemSearchDialogueToDoContentBinding) bind(bindingComponent, view,
        R.layout.item_search_dialogue_to_do_content);
  }
}

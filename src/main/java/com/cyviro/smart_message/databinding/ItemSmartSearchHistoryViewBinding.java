/*
 * Binds the item_smart_search_history_view layout, holding its avatar image, content text and item
 * layout as final fields filled once at construction. Each public inflate or bind supplies the
 * default binding component to a deprecated overload, and that overload inflates or binds this
 * layout and returns the typed binding.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.zg.android_utils.util_common.EaseImageView;

public abstract class ItemSmartSearchHistoryViewBinding extends ViewDataBinding {

    public final EaseImageView avatar;

    public final TextView content;

    public final LinearLayout layoutItem;

    /**
     * Receives the three views already found in the layout; the field count is forwarded unchanged
     * to the base binding.
     */
    protected ItemSmartSearchHistoryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EaseImageView avatar, TextView content, LinearLayout layoutItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.content = content;
        this.layoutItem = layoutItem;
    }

    public static ItemSmartSearchHistoryViewBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSmartSearchHistoryViewBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemSmartSearchHistoryViewBinding>inflateInternal(inflater, R.layout.item_smart_search_history_view, root, attachToRoot, component);
    }

    public static ItemSmartSearchHistoryViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSmartSearchHistoryViewBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the view and
        // give it layout parameters.
        return ViewDataBinding.<ItemSmartSearchHistoryViewBinding>inflateInternal(inflater, R.layout.item_smart_search_history_view, null, false, component);
    }

    public static ItemSmartSearchHistoryViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSmartSearchHistoryViewBinding bind(View view, Object component) {
        // Expects the root view of this layout and casts the base bind result to this binding
        // type.
        return (ItemSmartSearchHistoryViewBinding)bind(component, view, R.layout.item_smart_search_history_view);
    }
}

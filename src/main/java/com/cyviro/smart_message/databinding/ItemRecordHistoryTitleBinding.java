/*
 * Declares the view holder for the record-history title layout, exposing its single TextView and
 * static factories that either inflate the layout or wrap a view already inflated from it. Each
 * shorter factory fills in the default binding component from DataBindingUtil and forwards to its
 * deprecated overload. That overload does the actual inflateInternal or bind call against
 * R.layout.item_record_history_title.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class ItemRecordHistoryTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    /**
     * The concrete subclass passes the TextView it found by id; its local field count of 0 means
     * no observable fields are tracked.
     */
    protected ItemRecordHistoryTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ItemRecordHistoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecordHistoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemRecordHistoryTitleBinding)ViewDataBinding.<ItemRecordHistoryTitleBinding>inflateInternal(inflater, R.layout.item_record_history_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRecordHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecordHistoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the view comes back detached and the caller
        // must add it to a parent itself.
        return (ItemRecordHistoryTitleBinding)ViewDataBinding.<ItemRecordHistoryTitleBinding>inflateInternal(inflater, R.layout.item_record_history_title, null, false, bindingComponent);
    }
    @NonNull
    public static ItemRecordHistoryTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecordHistoryTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemRecordHistoryTitleBinding)bind(bindingComponent, view, R.layout.item_record_history_title);
    }
}

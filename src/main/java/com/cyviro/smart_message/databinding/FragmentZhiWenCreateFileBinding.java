/*
 * View holder for fragment_zhi_wen_create_file, exposing an EditText and the included title
 * binding as final fields. Each inflate and bind overload resolves to ViewDataBinding with
 * R.layout.fragment_zhi_wen_create_file, defaulting the component through
 * DataBindingUtil.getDefaultComponent(). The protected constructor receives the views from a
 * concrete subclass and links the title binding so that it rebinds with this one.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyviro.smart_message.R;

public abstract class FragmentZhiWenCreateFileBinding extends ViewDataBinding {

    public final EditText etName;

    public final IncludeBackButtonAndTitleBinding layoutTitle;

    protected FragmentZhiWenCreateFileBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etName, IncludeBackButtonAndTitleBinding layoutTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.layoutTitle = layoutTitle;
        // Must run after layoutTitle is assigned; this makes the title binding's rebinds part of
        // this binding's execution.
        setContainedBinding(this.layoutTitle);
    }

    public static FragmentZhiWenCreateFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZhiWenCreateFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<FragmentZhiWenCreateFileBinding>inflateInternal(inflater, R.layout.fragment_zhi_wen_create_file, root, attachToRoot, component);
    }

    public static FragmentZhiWenCreateFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZhiWenCreateFileBinding inflate(LayoutInflater inflater, Object component) {
        // Null parent and no attach: the caller gets a detached root and places it into a
        // container later.
        return ViewDataBinding.<FragmentZhiWenCreateFileBinding>inflateInternal(inflater, R.layout.fragment_zhi_wen_create_file, null, false, component);
    }

    public static FragmentZhiWenCreateFileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZhiWenCreateFileBinding bind(View view, Object component) {
        // The cast is valid only because the layout id given to the library is
        // fragment_zhi_wen_create_file.
        return (FragmentZhiWenCreateFileBinding)bind(component, view, R.layout.fragment_zhi_wen_create_file);
    }
}

/*
 * Base for every fragment shown in IMContainerActivity. The container sets itself as parent, and
 * the switch and back calls here forward to it. Subclasses build their view in initView, and
 * setBundle stores the launch extras as arguments.
 */
package com.im.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import util.toast.ToastUtil;

/**
 * @describe fragment基类
 */
public abstract class IMContainerBaseFragment extends DialogFragment {
    /**
     * Set by the container when it switches to this fragment or attaches a restored one. While it
     * is null, the switch calls do nothing.
     */
    private IMContainerActivity parentActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes wholly from the subclass's initView.
        return initView(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化Fragment
     *
     * @param inflater  给定的布局填充器
     * @param container 所属的容器
     * @return 所属的Fragment的View
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    public void setBundle(Bundle bundle) {
        // Arguments set here are kept by the framework when the fragment is recreated.
        setArguments(bundle);
    }

    public void switchFragment(IMContainerBaseFragment fragment, boolean addBackStrK) {
        // Adds to the back stack only when addBackStrK is true.
        if (parentActivity != null) {
            parentActivity.switchFragment(fragment, addBackStrK);
        }
    }

    public void switchFragmentInAndOutBottom(IMContainerBaseFragment fragment, boolean addBackStrK) {
        if (parentActivity != null) {
            parentActivity.switchInAndOutBottomFragment(fragment, addBackStrK);
        }
    }

    public IMContainerActivity getParentActivity() {
        return parentActivity;
    }

    public void setParentActivity(IMContainerActivity parentActivity) {
        this.parentActivity = parentActivity;
    }

    /**
     * Goes through the container's back handling, which pops an entry or closes the activity;
     * without a parent it shows a toast.
     */
    public void onBackPressed() {
        if (parentActivity != null) {
            parentActivity.onBackPressed();
        } else {
            ToastUtil.showToast("当前页面不可返回");
        }
    }
}

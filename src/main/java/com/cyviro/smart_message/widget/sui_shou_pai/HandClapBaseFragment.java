/*
 * Base for the fragments hosted by HandClapMainActivity. It casts the inflater's context to that
 * activity, so it must be hosted there. Subclasses build their binding in initView and load data
 * in initData. Fragment switches and back presses are forwarded to the host.
 */
package com.cyviro.smart_message.widget.sui_shou_pai;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import util.toast.ToastUtil;

/**
 * HandClapMainActivity 中Fragment的基类
 */
public abstract class HandClapBaseFragment extends DialogFragment {

    private HandClapMainActivity parentActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取context进一步操作
        parentActivity = (HandClapMainActivity) inflater.getContext();
        // The root of the subclass's binding becomes this fragment's view.
        ViewDataBinding viewDataBinding = initView(inflater, container);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Subclass data setup runs before the DialogFragment's own onActivityCreated handling.
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    public void setBundle(Bundle bundle) {
        this.setArguments(bundle);
    }

    /**
     * 供子类实现
     */
    public abstract ViewDataBinding initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initData();

    /**
     * Does nothing when no host has been captured or set.
     */
    public void switchFragment(HandClapBaseFragment nextFragment, boolean isAddStack) {
        if (parentActivity != null) {
            parentActivity.switchFragment(nextFragment, isAddStack);
        }
    }

    public HandClapMainActivity getParentActivity() {
        return parentActivity;
    }

    public void setParentActivity(HandClapMainActivity parentActivity) {
        this.parentActivity = parentActivity;
    }

    /**
     * Without a host, only a toast saying the page cannot go back is shown.
     */
    public void onBackPressed() {
        if (parentActivity != null) {
            parentActivity.onBackPressed();
        } else {
            ToastUtil.showToast("当前页面不可返回");
        }
    }
}

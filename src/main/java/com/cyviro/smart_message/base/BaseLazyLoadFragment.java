/*
 * Runs initData once, only after both the view exists (isPrepared) and the fragment has been
 * reported visible through setUserVisibleHint. Whichever of those two events comes second triggers
 * it. Later visibility changes go to fragmentHintVisible, and every visible hint also calls
 * reloadData. Unlike BaseFragment, onCreateView never captures the host, so parentActivity stays
 * null unless setParentActivity is called.
 */
package com.cyviro.smart_message.base;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.activity.ContainerActivity;

import util.toast.ToastUtil;

/**
 * 描述： fragment懒加载，比BaseFragment多一个懒加载数据的特性
 */

public abstract class BaseLazyLoadFragment extends DialogFragment {

    //持有父类引用
    private ContainerActivity parentActivity;

    /**
     * Mirrors the last user-visible hint and starts false.
     */
    protected boolean isVisible;
    /**
     * Set in onActivityCreated and never reset.
     */
    private boolean isPrepared;
    /**
     * Cleared once initData has run, and it guards against loading twice.
     */
    private boolean isFirst = true;

    public BaseLazyLoadFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewDataBinding rootView = initView(inflater, container);
        return rootView.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marked prepared before lazyLoad so that, if the visible hint came first, this call
        // performs the first load.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 初始化View
     *
     * @param inflater  LayoutInflater
     * @param container ViewGroup
     * @return ViewDataBinding
     */
    public abstract ViewDataBinding initView(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始数据
     */
    protected abstract void initData();

    /**
     * 重新加载数据
     */
    protected void reloadData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            // reloadData runs on every visible hint, even before the view exists or before the
            // first initData.
            reloadData();
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
            // onInvisible runs before the hook is told false.
            fragmentHintVisible(false);
        }

    }

    /**
     * 懒加载
     */
    protected void lazyLoad() {

        // Trace: a visible hint arrives before the view exists, so isPrepared is false and the
        // hook gets true; then onActivityCreated sets isPrepared, all three flags pass, and
        // initData runs; a later visible hint finds isFirst false and only notifies the hook. A
        // fragment that never receives a visible hint never loads.
        if (!isPrepared || !isVisible || !isFirst) {
            fragmentHintVisible(isVisible);
            return;
        }
        initData();
        // Cleared only after initData returns, so if initData throws the load is retried on the
        // next trigger.
        isFirst = false;
    }

    protected void onInvisible() {
        //选择的页卡变为不可见
    }

    /**
     * 页面可见状态变化时回调
     *
     * @param visible 是否显示
     */
    public void fragmentHintVisible(boolean visible) {
    }

    /**
     * 是否已经加载了数据
     */
    public boolean isInitDate() {
        // True only once initData has completed.
        return !isFirst;
    }

    /**
     * 是否尚未加载数据
     */
    public boolean isFirst() {
        return isFirst;
    }

    /**
     * 设置Bundle
     *
     * @param bundle Bundle
     */
    public void setBundle(Bundle bundle) {
        this.setArguments(bundle);
    }

    /**
     * 替换Fragment
     *
     * @param newFragment newFragment
     * @param isAdd       是否添加的到栈顶
     */
    public void switchFragment(BaseFragment newFragment, boolean isAdd) {

        // parentActivity is only set through setParentActivity, so without that call this does
        // nothing.
        if (parentActivity != null) {
            parentActivity.switchFragment(newFragment, isAdd);
        }
    }

    /**
     * 启动fragment 将fragment置入activity中
     *
     * @param fragmentClass fragment 名
     */
    public void switchFragmentByActivity(Class fragmentClass) {

        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("FRAGMENT_NAME", fragmentClass);
        startActivity(intent);
    }

    /**
     * 启动fragment 将fragment置入activity中
     *
     * @param fragmentClass fragmentClass
     * @param bundle        bundle
     */
    public void switchFragmentByActivity(Class fragmentClass, Bundle bundle) {

        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("FRAGMENT_NAME", fragmentClass);
        // Bundle entries are merged after FRAGMENT_NAME and can override it.
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 得到父类引用
     *
     * @return ContainerActivity
     */
    public ContainerActivity getParentActivity() {
        return parentActivity;
    }

    /**
     * 设置父类引用
     *
     * @param parentActivity parentActivity
     */
    public void setParentActivity(ContainerActivity parentActivity) {
        this.parentActivity = parentActivity;
    }


    /**
     * 模拟返回键
     */
    public void onBackPressed() {

        if (parentActivity != null) {

            parentActivity.onBackPressed();
        } else {
            // Without a bound host, the user only gets a toast.
            ToastUtil.showToast("当前页面不可返回");
        }
    }

    /**
     * 添加activity的监听事件
     */
    protected void getKeyDownEvent() {

        // Needs setParentActivity to have been called first, or this throws a
        // NullPointerException.
        parentActivity.setKeyDownListener(new ContainerActivity.KeyDownListener() {
            @Override
            public void keyDownToChild(boolean isCallChild) {

                onKeyDownListener(isCallChild);
            }
        });
    }

    /**
     * activity添加的监听事件回调
     *
     * @param isCallChild activity传来的按键标志
     */
    protected void onKeyDownListener(boolean isCallChild) {

    }

    /**
     * 移除activity的监听事件
     */
    protected void removeKeyDownEvent() {

        // Requires a bound host, like getKeyDownEvent.
        parentActivity.removeKeyDownListener();
    }
}

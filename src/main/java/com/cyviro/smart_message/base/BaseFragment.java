/*
 * Fragments get their host when onCreateView runs with a ContainerActivity as the inflater's
 * context. They then show the root of the binding that initView returns and call initData before
 * the superclass's onActivityCreated. The switch, padding and back methods forward to that host
 * and do nothing without one, except back, which shows a toast. The key-listener methods use the
 * host without a null check. switchFragmentByActivity starts a new ContainerActivity from the
 * fragment's own context.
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
 * Base for fragments hosted by ContainerActivity. It routes navigation, back and key events to the
 * host.
 */
public abstract class BaseFragment extends DialogFragment {

    //持有父类引用
    private ContainerActivity parentActivity;

    public BaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With any other context, parentActivity keeps whatever setParentActivity stored, possibly
        // null, and the forwarding methods then skip their work.
        if (inflater.getContext() instanceof ContainerActivity) {
            parentActivity = (ContainerActivity) inflater.getContext();
        }

        // initView must return a non-null binding, because its root becomes this fragment's view.
        ViewDataBinding rootView = initView(inflater, container);
        return rootView.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // initData runs after initView has built the view and before DialogFragment handles this
        // callback.
        initData();
        super.onActivityCreated(savedInstanceState);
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
     * 设置Bundle
     *
     * @param bundle Bundle
     */
    public void setBundle(Bundle bundle) {
        // Fragment.setArguments rejects calls made after the fragment's state is saved, so set the
        // bundle before adding the fragment.
        this.setArguments(bundle);
    }

    public Bundle getBundle() {
        return getArguments();
    }

    /**
     * 替换Fragment
     *
     * @param newFragment newFragment
     * @param isAdd       是否添加的到栈顶
     */
    public void switchFragment(BaseFragment newFragment, boolean isAdd) {

        // With no host, the switch is silently dropped.
        if (parentActivity != null) {
            parentActivity.switchFragment(newFragment, isAdd);
        }
    }

    /**
     * 替换Fragment
     *
     * @param newFragment       newFragment
     * @param isAdd             isAdd
     * @param deleteFrontCounts 删除前几页的Fragment
     */
    public void switchFragmentWithDeleteFrontFragment(BaseFragment newFragment, boolean isAdd, int deleteFrontCounts) {

        if (parentActivity != null) {
            // How the front pages counted by deleteFrontCounts are removed is up to the host's
            // implementation.
            parentActivity.switchFragmentWithDeleteFrontFragment(newFragment, isAdd, deleteFrontCounts);
        }
    }

    /**
     * 替换Fragment
     *
     * @param newFragment     newFragment
     * @param isAdd           是否添加的到栈顶
     * @param isScreenChanged 传给容器Activity的屏幕切换标志
     */
    public void switchFragment(BaseFragment newFragment, boolean isAdd, boolean isScreenChanged) {

        if (parentActivity != null) {
            parentActivity.switchFragment(newFragment, isAdd, isScreenChanged);
        }
    }


    /**
     * 启动fragment 将fragment置入activity中
     *
     * @param fragmentClass fragment 名
     */
    public void switchFragmentByActivity(Class fragmentClass) {

        // No NEW_TASK flag is needed because the fragment starts it within the current task, but
        // Fragment.startActivity throws if the fragment is not attached.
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
        // Bundle entries are merged after FRAGMENT_NAME, so a bundle with that key would override
        // the fragment class.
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
        // Lets a host be bound manually when the fragment was inflated with a
        // non-ContainerActivity context.
        this.parentActivity = parentActivity;
    }

    /**
     * 隐藏顶部padding
     *
     * @param isVisibility 传给容器Activity的顶部padding开关
     */
    public void hideTopPadding(boolean isVisibility) {
        if (parentActivity != null) {

            parentActivity.hideTopPadding(isVisibility);
        }
    }

    /**
     * 模拟返回键
     */
    public void onBackPressed() {

        if (parentActivity != null) {

            parentActivity.onBackPressed();
        } else {
            // Without a host there is no stack to pop, so the user only gets a toast.
            ToastUtil.showToast("当前页面不可返回");
        }
    }

    /**
     * 添加activity的监听事件
     */
    protected void getKeyDownEvent() {

        // parentActivity is not null-checked here, so a host must be bound before this is called.
        parentActivity.setKeyDownListener(new ContainerActivity.KeyDownListener() {
            @Override
            public void keyDownToChild(boolean isCallChild) {

                // Forwards the host's key flag to the overridable hook below.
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

        // Also requires a bound host, or it throws a NullPointerException.
        parentActivity.removeKeyDownListener();
    }
}

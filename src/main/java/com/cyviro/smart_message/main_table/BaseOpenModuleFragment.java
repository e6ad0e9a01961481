/*
 * Base class for dialog-capable fragments hosted by ModuleBaseContainerActivity. Subclasses
 * inflate a data-binding layout and load their data, while navigation, back and key events are
 * passed to the host stored by setParentActivity. The host sets that reference in switchFragment
 * before committing. Until then the navigation forwarders quietly do nothing, but the listener
 * methods need the host to be set. It also sends text into a WebView by running escaped JavaScript
 * calls.
 */
package com.cyviro.smart_message.main_table;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

import util.toast.ToastUtil;

public abstract class BaseOpenModuleFragment extends DialogFragment {

    /**
     * Host that receives navigation requests. It stays null until the host's switchFragment sets
     * it, which is why the forwarding methods check it.
     */
    private ModuleBaseContainerActivity parentActivity;

    public abstract ViewDataBinding initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass must return a non-null binding, and only its root view becomes the
        // fragment's view.
        return initView(inflater, container).getRoot();
    }

    //当系统调用次方法时，标志着Activity的onCreate方法已经执行完毕。剩下的工作就交给Fragment来做了，这时，你可以调用Fragment里面控件了
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Subclass data loading runs before the superclass callback, after onCreateView has built
        // the bound views.
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 设置Bundle
     *
     * @param bundle
     */
    public void setBundle(Bundle bundle) {
        // The host passes the whole Intent extras here, so subclasses read their keys through
        // getArguments().
        setArguments(bundle);
    }

    public ModuleBaseContainerActivity getParentActivity() {
        return parentActivity;
    }

    public void setParentActivity(ModuleBaseContainerActivity parentActivity) {
        this.parentActivity = parentActivity;
    }

    /**
     * 通知父Activity删除fragment
     *
     * @param index 删除Fragment的索引
     */
    public void deletePopDown(int index) {
        // Without a host the request is dropped silently.
        if (parentActivity != null) {
            parentActivity.deletePopDown(index);
        }
    }

    /**
     * 通知父Activity切换fragment
     *
     * @param fragment         fragment
     * @param backOff          true  加入返回栈
     *                         false 不加入返回栈
     */
    public void switchFragment(BaseOpenModuleFragment fragment, boolean backOff) {
        if (parentActivity != null) {
            parentActivity.switchFragment(fragment, backOff);
        }
    }

    /**
     * @param fragment         fragment
     * @param backOff          true  加入返回栈
     *                         false 不加入返回栈
     * @param isPopDownCurrent true  删除当前页面（到下一个页面点返回键会直接回到上上个页面）
     *                         false 不删除当前页面
     */
    public void switchFragment(BaseOpenModuleFragment fragment, boolean backOff, boolean isPopDownCurrent) {
        if (parentActivity != null) {
            parentActivity.switchFragment(fragment, backOff, isPopDownCurrent);
        }
    }

    /**
     * 初始化后退监听
     */
    public void initBackEventListener() {
        // Requires the host to be set. The host calls this listener only while
        // setSpecialBackEvent(true) is in effect; otherwise back presses go to its own back stack
        // handling.
        getParentActivity().setBackPressListener(new ModuleBaseContainerActivity.BackPressListener() {
            @Override
            public void onBackPress() {
                onBackPressed();
            }
        });
    }

    public void onBackPressed() {
        // With a host, back handling follows the host's order: special listener, then back stack,
        // then default. Without a host, a toast says the page cannot go back.
        if (parentActivity != null) {
            parentActivity.onBackPressed();
        } else {
            ToastUtil.showToast("当前页面不可返回");
        }
    }

    public void sendMessageToJs(WebView webView, String message) {
        // The message sits inside single quotes of a javascript: URL, so it is escaped first. A
        // null message becomes the literal text null in the call.
        String msg = "javascript:showInfoFromJava('" + escapeJs(message) + "')";
        webView.loadUrl(msg);
    }

    public void sendUserNameToJs(WebView webView, String userName) {
        String msg = "javascript:showUserNameFromJava('" + escapeJs(userName) + "')";
        webView.loadUrl(msg);
    }

    /**
     * 转义后放入JS单引号字符串
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again. For example, it's followed by a newline becomes it\'s\n, which
        // the JavaScript parser reads back as the original text.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 初始化键盘监听
     */
    protected void getKeyDownEvent() {
        // Requires the host to be set. The host keeps one listener, so registering replaces any
        // earlier one, and the back key then reaches onKeyDownListener with true.
        parentActivity.setKeyDownListener(new ModuleBaseContainerActivity.KeyDownListener() {
            @Override
            public void keyDownToChild(boolean backPress) {
                onKeyDownListener(backPress);
            }
        });
    }

    /**
     * 删除键盘监听
     */
    protected void removeKeyDownEvent() {
        // Clears the host's only key listener, even one another fragment registered, so the back
        // key returns to the default path.
        parentActivity.removeKeyDownListener();
    }

    /**
     * 供子类重写监听
     *
     * @param keyBack true 点击了返回键
     */
    protected void onKeyDownListener(boolean keyBack) {
    }
}

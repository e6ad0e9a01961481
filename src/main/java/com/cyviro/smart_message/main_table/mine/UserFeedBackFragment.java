/*
 * Shows a feedback page from the app's bundled assets in a web view, passing the cached user's IM
 * account, current company id and user id as query parameters. The page's script calls back into
 * the fragment through a bridge registered as "WebView", where a "back" message runs the host
 * activity's back handling on the main thread. The web view's own back button finishes the
 * activity instead.
 */
package com.cyviro.smart_message.main_table.mine;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentWebViewBinding;
import com.cyviro.smart_message.util.ThreadUtil;
import com.cyviro.smart_message.widget.X5WebView;

public class UserFeedBackFragment extends BaseFragment {
    private FragmentWebViewBinding binding;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false);
        return binding;

    }  @Override
    protected void initData() {
        UserMessage userMessage = PrefManager.getUserMessage();
        // The bridge is registered before loadUrl so the page's script can reach it from its first
        // load.
        binding.webviewWeb.addJavascriptInterface(new JsInterface(),"WebView");
        String url = "file:///android_asset/work/content/feedback/user_feedback.html?loginName=" + userMessage.getImAccount() + "&companyId=" + PrefManager.getCurrentCompany().getCorpId()+ "&userId=" +userMessage.getId();
        binding.webviewWeb.loadUrl(url);
        binding.webviewWeb.setButtonClick(new X5WebView.ButtonClick() {
            @Override
            public void backClick() {
                getParentActivity().finish();
            }
        });
    }
        /**
         * 定义js调用java的代码
         */
        private class JsInterface{
            /**
             * 在js中调用window.WebView.showInfoFromJs()，会触发此方法
             */
            @JavascriptInterface
            public void showInfoFromJs(final String name){
                // Methods marked @JavascriptInterface are called on a background thread, not the
                // UI thread, so the activity call is handed to ThreadUtil.executeMainThread.
                ThreadUtil.executeMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the name "back" is acted on; any other value is ignored.
                        if (name.equals("back")){
                            getParentActivity().onBackPressed();
                        }
                    }
                });

            }
        }
}

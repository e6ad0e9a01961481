/*
 * Displays a bundled local HTML instruction list and passes the stored token to it as a query
 * parameter. Loading happens in initData, which relies on the binding that initView has already
 * inflated. A JavaScript bridge named "WebView" lets the page trigger this fragment's back action.
 */
package com.cyviro.smart_message.main_table.mine.version;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentWebViewBinding;
import com.cyviro.smart_message.util.ThreadUtil;
import com.cyviro.smart_message.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 历史版本
 */
public class HistoryVersionFragment extends BaseFragment {
    private FragmentWebViewBinding binding = null;
    @Override
    protected void initData() {
        // The bridge is registered before the page loads so that it is present for that page.
        binding.webviewWeb.addJavascriptInterface(new JsInterface(), "WebView");
        X5WebView webView = binding.webviewWeb;
        // The token from preferences is sent in the query string so the local page can read it.
        String url = "file:///android_asset/work/content/function_instruction/instruction_list.html?token=" + PrefManager.getToken();
        webView.loadUrl(url);

        binding.webviewWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from following any link, so it stays on the
                // instruction page.
                return true;
            }
        });
    }

    @SuppressWarnings("deprecation")
    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        if (binding == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view,container,false);
        }
        return binding;
    }

    private class JsInterface {
        @JavascriptInterface
        public void showInfoFromJs(String name) {
            // Bridge calls do not run on the main thread, so the back action is posted there; the
            // name argument is not used.
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        }
    }
}

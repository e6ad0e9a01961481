/*
 * Shows a web page inside a fragment, loading the URL passed under "url" in the fragment
 * arguments. The binding is inflated once and reused, so click handlers and web clients are wired
 * up only on that first call. A close control appears after the page follows a link. Page titles
 * fill the title bar. Back steps through web history before finishing the host activity.
 */
package com.cyviro.smart_message.main_table.mine.find;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.WebViewWithBackBinding;
import com.cyviro.smart_message.widget.X5WebView;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import view.webview.APIWebChromeClient;

/**
 * 发现
 * 打开浏览器
 */
public class ShowWebViewFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Kept across view recreations so the layout and the loaded page survive; it stays null until
     * the first initView call.
     */
    private WebViewWithBackBinding binding = null;

    @Override
    protected void initData() {

    }

    @SuppressWarnings("deprecation")
    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container) {
        // Because of the null check, the layout is inflated and the page loaded only once per
        // fragment instance; later calls return the existing binding with whatever page it is
        // showing.
        if (binding == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.web_view_with_back,container,false);
            initView();
        }
        return binding;
    }

    @SuppressWarnings("ConstantConditions")
    private void initView(){
        binding.layoutBtnBack.setOnClickListener(this);
        binding.layoutClose.setOnClickListener(this);

        X5WebView webView = binding.webView;
        // Arguments must be set by the code that creates the fragment; the string under "url" is
        // loaded as given.
        String url = getArguments().getString("url");
        webView.loadUrl(url);

        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Once the page follows a link, the close control is shown so the user can leave
                // without stepping back through every page; the superclass result still decides
                // how the load is handled.
                binding.layoutClose.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            }

            @Override
            public void onPageFinished(WebView webView, String s) {

            }

        });
        binding.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Geolocation prompts go to the shared helper along with the host activity, the
                // origin and the callback.
                APIWebChromeClient.askGeolocation(getActivity(), origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title bar follows the title reported for each page.
                binding.tvTitleName.setText(title);
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_btn_back:
                // Back goes through web history first; only when there is no earlier page does it
                // finish the whole hosting activity.
                if (binding.webView.canGoBack()){
                    binding.webView.goBack();
                }else {
                    getParentActivity().finish();
                }
                break;
            // Close ignores history and finishes the activity at once.
            case R.id.layout_close:
                getParentActivity().finish();
                break;
            default:
                break;
        }
    }
}

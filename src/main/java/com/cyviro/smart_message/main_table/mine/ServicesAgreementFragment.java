/*
 * Shows a web page in an APIWebView. The URL and title come from the fragment arguments; when no
 * URL is given, a bundled HTML asset is shown under the default agreement title. All setup happens
 * once, when the binding is first inflated, and onDestroy blanks and destroys the web view.
 */
package com.cyviro.smart_message.main_table.mine;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.databinding.FragmentServicesAgreementBinding;

import util.StringUtils;

import view.webview.APIWebView;

/**
 * 服务协议
 *
 */
public class ServicesAgreementFragment extends BaseFragment {
    /**
     * Argument keys a caller uses to pass the page URL and the title shown with it.
     */
    public static final String EXTRA_URL_KEY = "link_url";
    public static final String EXTRA_TITLE = "title";
    private FragmentServicesAgreementBinding binding;
    /**
     * Overwritten in initView by the argument values; Bundle.getString returns null when a key is
     * absent.
     */
    String linkUrl = "";
    String title = "";

    @Override
    public ViewDataBinding initView(LayoutInflater inflate, ViewGroup container) {
        // Inflation and setup run only the first time; later calls return the same binding.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflate, R.layout.fragment_services_agreement, container, false);
            // Default title, replaced in initView when a URL argument is present.
            binding.title.tvTitleName.setText(R.string.services_agreement);
            initView();
        }
        return binding;
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化
     */
    private void initView() {
        // getArguments() must be non-null here.
        linkUrl = getArguments().getString(EXTRA_URL_KEY);
        title=getArguments().getString(EXTRA_TITLE);
        binding.title.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // When StringUtils.isEmpty reports the URL empty, the bundled asset is loaded under the
        // default title. Otherwise the passed title and URL are used.
        if (StringUtils.isEmpty(linkUrl)) {
            binding.title.tvTitleName.setText(R.string.services_agreement);
            APIWebView webView = binding.webView;
            webView.loadUrl("file:///android_asset/work/ServicesAgreement.html");
        } else {
            binding.title.tvTitleName.setText(title);
            APIWebView webView = binding.webView;
            webView.loadUrl(linkUrl);
        }
    }

    @Override
    public void onDestroy() {
        APIWebView webView = binding.webView;
        // The page is blanked and the history cleared before destroy, because the web view cannot
        // be used after destroy; super.onDestroy runs last.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8",null);
        binding.webView.clearHistory();
        binding.webView.destroy();
        super.onDestroy();
    }
}

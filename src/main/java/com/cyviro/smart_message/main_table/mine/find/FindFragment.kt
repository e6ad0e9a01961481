/*
 * Shows a discover page from a bundled HTML asset in a web view, with an optional title bar, and
 * lets the page open an item in X5WebViewActivity. The binding is inflated once and cached, so
 * later initView(inflater, container) calls return the same view and do not repeat the web view
 * setup. Page script calls showInfoFromJs through the "WebView" bridge. That call wraps the given
 * name in a QuickBean extra and starts the activity.
 */
package com.cyviro.smart_message.main_table.mine.find

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface

import com.cyviro.smart_message.R
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.FragmentWebViewBinding

import util.ThreadUtil

import bean.QuickBean

import view.X5WebViewActivity

/**
 * 发现页
 */
class FindFragment : BaseFragment() {

    /**
     * Cached binding. It stays null until the first initView(inflater, container), and is reused
     * after that.
     */
    private var webViewBinding: FragmentWebViewBinding? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding {
        // The null check lets the page load and the bridge registration run only for the first
        // inflation.
        if (webViewBinding == null) {
            webViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false)
            initView()
        }
        return webViewBinding as FragmentWebViewBinding
    }

    fun initView() {
        val arguments = arguments
        //仅仅当入参arguments为true的时候才显示标题
        if (arguments?.getBoolean("showTitle", false) == true) {
            webViewBinding!!.includeTitle.tvTitleName.setText(R.string.find)
            webViewBinding!!.includeTitle.root.visibility = View.VISIBLE
        }
        webViewBinding!!.webviewWeb.loadUrl("file:///android_asset/work/content/discover.html")

        // Page script reaches JsInterface under the global name "WebView". Only methods marked
        // @JavascriptInterface are callable.
        webViewBinding!!.webviewWeb.addJavascriptInterface(JsInterface(), "WebView")

        webViewBinding!!.includeTitle.layoutBtnBack.setOnClickListener {
            onBackPressed()
        }

    }

    override fun initData() {

    }


    inner class JsInterface {
        @JavascriptInterface
        fun showInfoFromJs(name: String) {
            // Bridge methods run off the UI thread, so starting the Activity is handed to
            // ThreadUtil.executeMainThread.
            ThreadUtil.executeMainThread(Runnable {
                val intent = Intent(context, X5WebViewActivity::class.java)
                intent.putExtra("quickBean", QuickBean(name, null, 2, false))
                context.startActivity(intent)
            })
        }
    }

}

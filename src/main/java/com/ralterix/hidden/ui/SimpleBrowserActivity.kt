package com.ralterix.hidden.ui

import app.util.ViewAndDeviceHelpers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.xnxzmkj.xhide.databinding.ActivitySimpleBrowserBinding

/** A web page (agreements, links) under a title bar with a back button. */
class SimpleBrowserActivity : BaseActivity() {
    lateinit var mDataBinding: ActivitySimpleBrowserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivitySimpleBrowserBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        mDataBinding.tvTitle.text = intent.getStringExtra("title") ?: ""
        ViewAndDeviceHelpers.onClick(mDataBinding.ivBack) { finish() }
        mDataBinding.webView.webViewClient = WebViewClient()
        // Opened without a title (openFull): the page's own title is shown.
        if (mDataBinding.tvTitle.text.isEmpty()) mDataBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                mDataBinding.tvTitle.text = title ?: ""
            }
        }
        mDataBinding.webView.settings.javaScriptEnabled = true
        mDataBinding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    companion object {
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, SimpleBrowserActivity::class.java)
                .putExtra("url", url)
                .putExtra("title", title)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Opens [url] under [title], or under the page's own title when [title] is null. */
        fun openFull(context: Context, url: String, title: String?) {
            start(context, url, title ?: "")
        }
    }
}

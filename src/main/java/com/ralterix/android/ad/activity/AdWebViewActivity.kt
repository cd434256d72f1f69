/*
 * Shows the web page given in the "url" extra, with the page's title in the top bar. onCreate sets
 * up the WebView that onBackPressed and onDestroy then use, so both depend on onCreate having run
 * first.
 */
package com.ralterix.android.ad.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.xnxzmkj.xhide.R

/** Shows an ad's web page (extra "url"); back steps back in the page first. */
class AdWebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_web_view)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        webView = findViewById(R.id.web_view)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // JavaScript and DOM storage are turned on so that script-driven ad pages work.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Setting a plain WebViewClient keeps link clicks inside this WebView instead of passing
        // them to a browser app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                tvTitle.text = title
            }
        }
        // If there is no "url" extra, nothing loads and the page stays blank.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back goes one page back while there is history, and leaves the screen only from the
        // first page.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Destroys the WebView before the activity finishes tearing down, which frees its
        // resources.
        webView.destroy()
        super.onDestroy()
    }
}

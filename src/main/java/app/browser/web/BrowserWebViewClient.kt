/*
 * Keeps all navigation inside the WebView and reports finished pages to the fragment. Both
 * URL-override callbacks load the target in the same view. doUpdateVisitedHistory loads a new,
 * non-reload URL only once, using lastUrl to tell. When a page finishes, onPageFinished either
 * sends the view on to the fragment's pendingUrl or hands the URL to onPageLoaded.
 */
package app.browser.web

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class BrowserWebViewClient(val browser: BrowserFragment) : WebViewClient() {
  /**
   * Holds the URL last loaded or finished; onPageFinished overwrites it with the view's current
   * URL.
   */
  var lastUrl = ""

  // disable for some websites
  override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
    if (url.contains("api.twitter.com/oauth")) return
    if (url.contains("instagram.com/fxcal/disclosure")) return
    if (url.contains("instagram.com/accounts")) return
    if (url.contains("tiktok.com/signup")) return
    if (url.startsWith("https://accounts.google.com")) return
    if (url.contains("facebook.com/login")) return
    if (isReload) {
      return
    }
    // Only a URL that differs from lastUrl is loaded, so this loadUrl cannot set off the same load
    // again and again.
    if (lastUrl != url) {
      lastUrl = url
      view.loadUrl(url)
    }
  }

  override fun onPageFinished(view: WebView, url: String) {
    super.onPageFinished(view, url)
    // Only a callback at full progress counts; finish events that come earlier are ignored.
    if (view.progress == 100) {
      lastUrl = view.url
      if (url.contains("facebook.com/home.php") && browser.pendingUrl.isNotEmpty()) {
        view.stopLoading()
        view.loadUrl(browser.pendingUrl)
        // pendingUrl is cleared, so the redirect happens once.
        browser.pendingUrl = ""
      } else {
        browser.onPageLoaded(url)
      }
    }
  }

  override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
    browser.setLoading(false)
    super.onPageStarted(view, url, favicon)
  }

  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    view.loadUrl(url)
    return true
  }

  @TargetApi(Build.VERSION_CODES.N)
  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    view.loadUrl(request.url.toString())
    return true
  }
}

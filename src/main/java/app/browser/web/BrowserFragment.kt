/*
 * Runs two WebViews. The visible one loads the address that was passed in or reloaded. The second
 * one loads the page served by the presenter's HttpServer and exposes JsLinkHandler to that page's
 * script. onPageLoaded sends each visible page's address to the presenter, with the page HTML for
 * facebook.com. The presenter answers through the BrowserView methods below, which move
 * browserState and show or hide the download button.
 */
package app.browser.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.browser.quality.ui.QualityDialog
import app.ui.binding.BrowserBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.browser.browser.BrowserPresenter
import com.example.savefromNew.browser.quality.QualityPresenter
import com.example.savefromNew.common.db.downloads.DownloadObject
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Shows a page and offers the files that the link API finds on it. The API's answer is served by
 * the presenter's HttpServer to the second WebView, whose page hands its result to JsLinkHandler.
 */
class BrowserFragment : MvpAppCompatFragment(R.layout.fragment_browser), BrowserView {

  /**
   * requireArguments throws unless the fragment was given arguments, as newInstance does. The
   * Bundle reaches the presenter as its Koin parameter.
   */
  val presenter by moxyPresenter { get<BrowserPresenter> { parametersOf(requireArguments()) } }

  /**
   * Looks the views up by id in the order BrowserBinding's constructor takes them. The root view
   * must be a ConstraintLayout, or the cast throws.
   */
  val binding by viewBinding { fragment: BrowserFragment ->
    val view = fragment.requireView()
    BrowserBinding(
      view as ConstraintLayout, view.findViewById(R.id.cl_content), view.findViewById(R.id.cl_toolbar),
      view.findViewById(R.id.et_url), view.findViewById(R.id.fab_download), view.findViewById(R.id.fl_video),
      view.findViewById(R.id.iv_back), view.findViewById(R.id.iv_more), view.findViewById(R.id.iv_refresh),
      view.findViewById(R.id.ll_banner), view.findViewById(R.id.progress_bar), view.findViewById(R.id.web_view),
      view.findViewById(R.id.second_web_view)
    )
  }

  /**
   * Changed only by setLoading, showError and hideDownloadOptions, and reached by the download
   * button's click handler through BrowserStateGetter.
   */
  var browserState = BrowserState.LOADING

  /** A page to open once a sign-in has landed on the home page. */
  var pendingUrl = ""

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Script is switched on here because showUrl, at the end of this method, starts the first
    // load, and onPageLoaded later runs evaluateJavascript on these pages.
    binding.webView.settings.javaScriptEnabled = true
    binding.webView.webViewClient = BrowserWebViewClient(this)
    binding.secondWebView.settings.javaScriptEnabled = true
    // The interface is added before showContent loads the served page, so that page's script finds
    // it under the name Android.
    binding.secondWebView.addJavascriptInterface(JsLinkHandler(this), "Android")
    binding.secondWebView.webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView, url: String) {
        // If isRunning is still set when the served page finishes, resultListener runs once. The
        // flag is cleared first, so another onPageFinished for the same content does not run the
        // listener again.
        with(presenter.httpServer) {
          if (isRunning) {
            isRunning = false
            resultListener()
          }
        }
      }
    }
    val stateGetter = BrowserStateGetter(this)
    // Taps open the options only when the state reads READY. The options are the groups the
    // presenter holds in pendingDownloads.
    binding.fab.setOnClickListener {
      if (stateGetter() == BrowserState.READY) showDownloadOptions(presenter.pendingDownloads)
    }
    binding.backIcon.setOnClickListener { activity?.onBackPressed() }
    binding.refreshIcon.setOnClickListener { binding.webView.reload() }
    // orEmpty turns a missing address argument into an empty string instead of null.
    showUrl(requireArguments().getString(ARGUMENT_URL).orEmpty())
  }

  fun onPageLoaded(url: String) {
    binding.urlInput.setText(url)
    // For facebook.com the presenter also gets the full page HTML. evaluateJavascript hands it
    // over as a JSON-encoded string, with quotes and escapes. Every other page sends an empty
    // body.
    if (url.contains("facebook.com")) {
      binding.webView.evaluateJavascript("document.documentElement.outerHTML") { presenter.handleUrl(url, it) }
    } else {
      presenter.handleUrl(url, "")
    }
  }

  override fun showMessage(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
  }

  override fun setLoading(loading: Boolean) {
    // true sets READY, shows the download button and hides the progress bar. false sets LOADING
    // and hides the button but leaves the progress bar as it is.
    browserState = if (loading) BrowserState.READY else BrowserState.LOADING
    binding.fab.visibility = if (loading) View.VISIBLE else View.GONE
    if (loading) hideProgress()
  }

  override fun showUrl(url: String) {
    binding.urlInput.setText(url)
    binding.webView.loadUrl(url)
  }

  override fun showContent() {
    // The progress bar stays up while the second WebView loads the served page, whose address
    // carries the server's listening port.
    binding.progressBar.visibility = View.VISIBLE
    binding.secondWebView.loadUrl(presenter.httpServer.url)
  }

  override fun hideProgress() {
    binding.progressBar.visibility = View.GONE
  }

  /**
   * The step text becomes the toast. The download button's visibility is not changed, but a tap
   * does nothing in any state other than READY.
   */
  override fun showError(step: String) {
    browserState = BrowserState.ERROR
    hideProgress()
    showMessage(step)
  }

  override fun hideDownloadOptions() {
    browserState = BrowserState.EMPTY
    binding.fab.visibility = View.GONE
    hideProgress()
  }

  override fun showDownloadOptions(options: List<List<DownloadObject>>) {
    // The groups reach QualityDialog as one Parcelable under argument_download_objects. App's Koin
    // module passes the dialog's arguments to its presenter. The dialog's class name is used as
    // its tag.
    QualityDialog().apply {
      arguments = Bundle().apply { putParcelable("argument_download_objects", QualityPresenter.DownloadsData(options)) }
    }.show(parentFragmentManager, QualityDialog::class.java.name)
  }

  override fun showEmptyState() {
    // Goes through hideDownloadOptions, so the state is EMPTY and the button and progress bar are
    // hidden before the toast appears.
    hideDownloadOptions()
    showMessage(getString(R.string.browser_no_files))
  }

  companion object {
    const val ARGUMENT_URL = "argument_url"

    /**
     * Sets ARGUMENT_URL, which both onViewCreated and the presenter's Koin parameters read through
     * requireArguments.
     */
    fun newInstance(url: String) = BrowserFragment().apply { arguments = Bundle().apply { putString(ARGUMENT_URL, url) } }
  }
}

/*
 * Receives JSON from page JavaScript and first parses it as a ParseError to decide the outcome. On
 * success it logs the processed-link event and starts a parse flow in the presenter scope, which
 * routes results to JsResultCoroutine and errors to JsParseErrorCoroutine. On failure it logs the
 * reported responseType together with the current host.
 */
package app.browser.web

import android.webkit.JavascriptInterface
import com.example.savefromNew.R
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope
import com.example.savefromNew.browser.browser.BrowserPresenter

internal class JsLinkHandler(
  private val browser: BrowserFragment
) : Function1<String, Unit> {
  @JavascriptInterface
  override fun invoke(data: String) {
    with(browser) {
      presenter.httpServer.isRunning = false
      // If the JSON is malformed, the code falls back to a ParseError marked as a success, so the
      // full parse flow still runs on the raw data.
      try {
        presenter.gson.fromJson(data, BrowserPresenter.ParseError::class.java)
      } catch (e: JsonSyntaxException) {
        BrowserPresenter.ParseError(true, null, null)
      }.run {
        // A null isSuccess also counts as success; only an explicit false takes the error branch.
        if (isSuccess != false) {
          presenter.logEvent(
            R.string.event_main_screen_link_processed,
            presenter.currentUrl
          )
          ParsedLinkFlow(
            flow(LinkSource(data)),
            presenter.gson,
            data
          )
            .onEach(JsResultCoroutine(presenter))
            .catch(JsParseErrorCoroutine(presenter))
            .launchIn(presenter.presenterScope)
        } else {
          // The failure event is logged only when a responseType is present.
          responseType?.let {
            presenter.analyticsManager.logEvent(
              R.string.event_main_screen_link_na,
              mapOf(
                "error_type" to it,
                "domain" to presenter.extractHost(presenter.currentUrl)
              )
            )
          }
        }
      }
    }
  }
}

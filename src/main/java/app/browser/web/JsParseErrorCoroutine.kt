/*
 * Serves as the flow's catch handler: any upstream error, whatever its type, shows a fixed
 * "Parsing error" message, and nothing is emitted in its place.
 */
package app.browser.web

import com.example.savefromNew.browser.browser.BrowserPresenter
import com.example.savefromNew.common.db.downloads.DownloadObject
import kotlinx.coroutines.flow.FlowCollector

internal class JsParseErrorCoroutine(
  private val presenter: BrowserPresenter
) : suspend (FlowCollector<List<List<DownloadObject>>>, Throwable) -> Unit {
  override suspend fun invoke(collector: FlowCollector<List<List<DownloadObject>>>, error: Throwable) {
    presenter.viewState.showError("Parsing error")
  }
}

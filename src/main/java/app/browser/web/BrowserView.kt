/*
 * Declares the UI commands a browser presenter sends to its view; with the OneExecution strategy
 * each command runs once and is not replayed to a view that attaches again.
 */
package app.browser.web

import com.example.savefromNew.common.db.downloads.DownloadObject
import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface BrowserView : MvpView {
  fun showMessage(message: String)
  fun setLoading(loading: Boolean)
  fun showUrl(url: String)
  fun showContent()
  fun hideProgress()
  fun showError(step: String)
  fun hideDownloadOptions()
  fun showDownloadOptions(options: List<List<DownloadObject>>)
  fun showEmptyState()
}

/*
 * Handles each parsed list of download groups. It stores the list as the presenter's
 * pendingDownloads before showing the options, then logs the result event with the current URL.
 */
package app.browser.web

import com.example.savefromNew.R
import com.example.savefromNew.browser.browser.BrowserPresenter
import com.example.savefromNew.common.db.downloads.DownloadObject

internal class JsResultCoroutine(
  private val presenter: BrowserPresenter
) : suspend (List<List<DownloadObject>>) -> Unit {
  override suspend fun invoke(downloads: List<List<DownloadObject>>) {
    with(presenter) {
      pendingDownloads = downloads
      BrowserPresenter.showDownloadOptions(this, downloads)
      logEvent(
        R.string.event_main_screen_link_vidacha,
        currentUrl
      )
    }
  }
}

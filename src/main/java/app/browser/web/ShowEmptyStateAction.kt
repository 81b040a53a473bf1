/*
 * Tells the presenter's view to show its empty state when invoked.
 */
package app.browser.web

import com.example.savefromNew.browser.browser.BrowserPresenter

internal class ShowEmptyStateAction(
  private val presenter: BrowserPresenter
) : Function0<Unit> {
  override fun invoke() = presenter.viewState.showEmptyState()
}

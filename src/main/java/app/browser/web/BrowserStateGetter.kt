/*
 * Supplies the fragment's current browserState, read fresh at each call.
 */
package app.browser.web

internal class BrowserStateGetter(private val browser: BrowserFragment) : Function0<BrowserState> {
  override fun invoke() = browser.browserState
}

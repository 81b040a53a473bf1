package app.browser.web

/**
 * What the browser screen shows for the current page's links.
 */
enum class BrowserState {
  LOADING,
  READY,
  EMPTY,
  ERROR
}

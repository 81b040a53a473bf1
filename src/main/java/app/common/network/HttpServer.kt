package app.common.network

import fi.iki.elonen.NanoHTTPD

/**
 * Serves the page that the link API answered to the browser's second WebView, on this machine.
 * [isRunning] holds from a new page until its result arrives; [resultListener] runs when the
 * page finished without one.
 */
class HttpServer : NanoHTTPD("127.0.0.1", 0) {
    var isRunning = false
    var resultListener: () -> Unit = {}
    var htmlContent = ""
        set(value) {
            field = value
            isRunning = true
        }

    val url get() = "http://127.0.0.1:$listeningPort/"

    override fun serve(session: IHTTPSession): Response =
        newFixedLengthResponse(Response.Status.OK, MIME_HTML, htmlContent)
}

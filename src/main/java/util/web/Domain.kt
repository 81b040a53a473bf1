package util.web

import java.net.MalformedURLException
import java.net.URL

/**
 * The host of a URL without "www.", also for a bare domain such as "youtube.com".
 */
fun String.toDomain(): String = try {
    URL(if (contains("://")) this else "http://$this").host.removePrefix("www.")
} catch (e: MalformedURLException) {
    this
}

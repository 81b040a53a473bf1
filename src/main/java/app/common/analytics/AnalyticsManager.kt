package app.common.analytics

import android.content.Context
import android.util.Log

/**
 * Records each event under the name its string resource holds, with its params, in the log.
 */
class AnalyticsManager(private val context: Context) {

    @JvmOverloads
    fun logEvent(eventId: Int, params: Map<String, String> = emptyMap()) {
        Log.i(TAG, "${context.getString(eventId)} $params")
    }

    companion object {
        const val TAG = "Analytics"
    }
}

package app.cache

import androidx.fragment.app.Fragment
import app.common.analytics.AnalyticsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Hands a screen the app's one AnalyticsManager from Koin.
 */
object AnalyticsFactory : KoinComponent {
    @JvmStatic
    fun create(fragment: Fragment): AnalyticsManager = get()
}

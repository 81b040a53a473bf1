/*
 * Reads and writes the hide-bookmarks flag in the SharedPreferences that Koin supplies, which App
 * registers as the default preferences. Until it is first set, the flag reads false.
 */
package app.core.main.common.settings

import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The user's settings, kept in the app's preferences.
 */
object SettingsUtils : KoinComponent {
    private const val HIDE_BOOKMARKS = "pref_hide_bookmarks"
    private val preferences: SharedPreferences by inject()

    fun shouldHideBookmarks() = preferences.getBoolean(HIDE_BOOKMARKS, false)

    fun setHideBookmarks(hide: Boolean) = preferences.edit().putBoolean(HIDE_BOOKMARKS, hide).apply()
}

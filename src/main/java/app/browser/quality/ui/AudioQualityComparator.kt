/*
 * Orders DownloadObject items by the value the presenter's parseQuality gives for their quality;
 * elements must be DownloadObject, and a null quality sorts before any parsed one.
 */
package app.browser.quality.ui

import com.example.savefromNew.browser.quality.QualityPresenter
import com.example.savefromNew.common.db.downloads.DownloadObject
import java.util.Comparator

class AudioQualityComparator<T>(private val presenter: QualityPresenter) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val a = (o1 as DownloadObject).quality?.let { with(presenter) { it.parseQuality() } }
        val b = (o2 as DownloadObject).quality?.let { with(presenter) { it.parseQuality() } }
        return compareValues(a, b)
    }
}

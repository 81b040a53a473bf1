/*
 * Moxy view contract: AddToEndSingle calls keep their latest invocation and replay it on reattach,
 * while OneExecution calls run once and are not replayed.
 */
package app.browser.quality.ui

import com.example.savefromNew.common.db.downloads.DownloadObject
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface QualityView : MvpView {
    @AddToEndSingle fun showAudioOnly()
    @AddToEndSingle fun resetQualitySelection()
    @AddToEndSingle fun selectQuality(id: Int)
    @OneExecution fun addDownloads(downloads: List<DownloadObject>)
    @OneExecution fun close()
}

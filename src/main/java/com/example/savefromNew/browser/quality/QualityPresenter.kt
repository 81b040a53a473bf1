/*
 * Holds the quality choice for a set of downloads passed in the arguments as parcelled
 * DownloadsData. On first attach it switches the view to audio-only when every download is an mp3.
 * selectQuality updates the view's radio selection and stores the matching QualityLevel in
 * quality, which is exposed as a JvmField. parseQuality ranks quality labels by name or by their
 * digits.
 */
package com.example.savefromNew.browser.quality

import android.os.Bundle
import android.os.Parcelable

import app.common.analytics.AnalyticsManager
import app.browser.quality.ui.QualityView

import com.example.savefromNew.R
import com.example.savefromNew.common.db.downloads.DownloadObject

import java.util.Locale

import kotlinx.parcelize.Parcelize

import moxy.MvpPresenter

class QualityPresenter(
    arguments: Bundle,
    @JvmField val analyticsManager: AnalyticsManager
) : MvpPresenter<QualityView>() {

    /**
     * The downloads come as nested lists, and construction throws IllegalArgumentException when
     * the parcelable is absent.
     */
    @JvmField val downloads: List<List<DownloadObject>> =
        arguments.getParcelable<DownloadsData>("argument_download_objects")?.downloadObjects
            ?: throw IllegalArgumentException()

    /**
     * Stays HIGH until selectQuality stores another level.
     */
    @JvmField var quality: QualityLevel = QualityLevel.HIGH

    override fun onFirstViewAttach() {
        // all() is true on an empty list, so having no downloads also shows audio-only; a null
        // extension counts as not mp3.
        val onlyMp3Formats =
            downloads.flatten().all { it.extension?.toLowerCase(Locale.ROOT) == "mp3" }

        if (onlyMp3Formats) {
            viewState.showAudioOnly()
        }
    }

    // A named level (ld, sd, hd, ...) is ranked by the table; any other label by its digits.
    fun String.parseQuality(): Int {
        // "4k" is in the table and gives 6; "720p" is not, so it falls through to its digits, 720.
        val digitsToRes: (String) -> Int = {
            Regex("[^0-9]").replace(it, "").toIntOrNull() ?: -1
        }
        val labelToRes: (String) -> Int = {
            when (it.toLowerCase(Locale.ROOT)) {
                "ld" -> 0
                "2d" -> 1
                "sd" -> 2
                "3d" -> 3
                "hd" -> 4
                "4d" -> 5
                "4k" -> 6
                else -> -1
            }
        }

        // A table result of -1 is dropped by takeIf, so the digits are tried; a label such as
        // "auto" has no digits and ends as -1.
        return labelToRes(this).takeIf { it != -1 } ?: digitsToRes(this)
    }

    fun selectQuality(layoutId: Int) {
        viewState.resetQualitySelection()
        viewState.selectQuality(layoutId)

        // An id outside the three buttons throws after the view has already changed, and quality
        // keeps its previous value.
        val quality = when (layoutId) {
            R.id.rb_quality_low -> QualityLevel.LOW
            R.id.rb_quality_high -> QualityLevel.HIGH
            R.id.rb_audio -> QualityLevel.AUDIO
            else -> throw IllegalArgumentException()
        }

        this.quality = quality
    }

    enum class QualityLevel {
        HIGH,
        LOW,
        AUDIO
    }

    @Parcelize
    data class DownloadsData(val downloadObjects: List<List<DownloadObject>>) : Parcelable
}

/*
 * Holds what is known about one download and is passed between screens as a Parcelable. The
 * constructor properties are written to the parcel. The three fields below are left out of it, so
 * an unparcelled copy starts with downloadId 0 and both flags false.
 */
package com.example.savefromNew.common.db.downloads

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One downloadable file: [id] is its direct link, [url] the site it was found on.
 */
@Parcelize
class DownloadObject(
    @JvmField val id: String?,
    @JvmField val url: String?,
    @JvmField val extension: String?,
    @JvmField val quality: String?,
    @JvmField val isHidden: Boolean?,
    @JvmField val isMp3: Boolean?,
    @JvmField val title: String?,
    @JvmField val thumbnailUrl: String?,
    @JvmField val fileSize: Long?,
    @JvmField var filePath: String?,
    @JvmField var isCompleted: Boolean?,
    @JvmField var progress: Int? = 0,
    @JvmField val isSelected: Boolean? = false
) : Parcelable {
    /**
     * Set by the runner when the download starts, and used as its key for cancellation.
     */
    @IgnoredOnParcel @JvmField var downloadId = 0
    @IgnoredOnParcel @JvmField var isStopped = false
    @IgnoredOnParcel @JvmField var isDeleted = false
}

/*
 * Turns the quality dialog's current level into one download per group in the presenter's
 * downloads, hands them to the view, logs one analytics event and closes the dialog. For the audio
 * level each group is sorted with AudioQualityComparator and its first visible entry is copied
 * with the audio flag set. For other levels, tiktok.com mp3 entries are dropped, the rest sorted
 * with VideoQualityComparator and reversed for HIGH, and the first visible entry taken, falling
 * back to a hidden one.
 */
package app.browser.quality.ui;

import android.view.View;

import com.example.savefromNew.R;
import com.example.savefromNew.browser.quality.QualityPresenter;
import com.example.savefromNew.common.db.downloads.DownloadObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.common.analytics.AnalyticsManager;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import util.web.DomainKt;

public final class DownloadButtonListener implements View.OnClickListener {
    public final QualityDialog fragment;

    public DownloadButtonListener(QualityDialog qualityDialog) {
        this.fragment = qualityDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QualityPresenter presenter = this.fragment.getPresenter();
        // Any level other than AUDIO takes the video branch below.
        boolean isAudio = presenter.quality == QualityPresenter.QualityLevel.AUDIO;
        ArrayList<DownloadObject> downloads = new ArrayList<>();
        if (isAudio) {
            for (List group : presenter.downloads) {
                // first entry of the sorted group that is not flagged as hidden
                Iterator iterator = CollectionsKt.sortedWith(group, new AudioQualityComparator<>(presenter)).iterator();
                DownloadObject object = null;
                while (iterator.hasNext()) {
                    DownloadObject candidate = (DownloadObject) iterator.next();
                    // A null isHidden counts as visible; in audio mode a group whose entries are
                    // all hidden adds nothing.
                    if (!Boolean.TRUE.equals(candidate.isHidden)) {
                        object = candidate;
                        break;
                    }
                }
                if (object != null) {
                    // copy of the chosen entry with the audio flag set
                    downloads.add(new DownloadObject(object.id, object.url, object.extension, object.quality,
                            object.isHidden, Boolean.TRUE, object.title, object.thumbnailUrl, object.fileSize,
                            object.filePath, object.isCompleted, object.progress, object.isSelected));
                }
            }
        } else {
            for (List group : presenter.downloads) {
                ArrayList<DownloadObject> filtered = new ArrayList<>();
                for (Object item : group) {
                    DownloadObject object = (DownloadObject) item;
                    String url = object.url;
                    boolean isTiktokAudio = false;
                    if (url != null && url.contains("tiktok.com")) {
                        String extension = object.extension;
                        // Lower-casing makes "MP3" match too; a null extension never matches.
                        String lowerExtension = extension == null ? null : extension.toLowerCase(Locale.ROOT);
                        isTiktokAudio = "mp3".equals(lowerExtension);
                    }
                    // mp3 entries from tiktok.com are not offered as video
                    if (!isTiktokAudio) {
                        filtered.add(object);
                    }
                }
                List<DownloadObject> sorted = CollectionsKt.sortedWith(filtered, new VideoQualityComparator<>(presenter));
                // Only HIGH reverses the comparator's order, so it picks from the opposite end to
                // the other levels; lists of zero or one entry are just copied.
                if (presenter.quality == QualityPresenter.QualityLevel.HIGH) {
                    if (sorted.size() <= 1) {
                        sorted = CollectionsKt.toList(sorted);
                    } else {
                        sorted = CollectionsKt.toMutableList(sorted);
                        Collections.reverse(sorted);
                    }
                }
                DownloadObject object = null;
                for (DownloadObject candidate : sorted) {
                    if (!Boolean.TRUE.equals(candidate.isHidden)) {
                        object = candidate;
                        break;
                    }
                }
                // Unlike the audio branch, a group with only hidden entries still contributes its
                // first sorted entry; only an empty group, such as one holding only tiktok.com
                // mp3s, adds nothing.
                if (object == null) {
                    object = CollectionsKt.firstOrNull(sorted);
                }
                if (object != null) {
                    downloads.add(object);
                }
            }
        }
        if (!downloads.isEmpty()) {
            // addDownloads is issued before close, so both one-shot commands reach the view in
            // that order.
            presenter.getViewState().addDownloads(downloads);
            // The event describes only the first chosen download, even when several groups
            // produced one.
            DownloadObject object = CollectionsKt.firstOrNull(downloads);
            if (object != null) {
                AnalyticsManager analytics = presenter.analyticsManager;
                int eventRes = isAudio ? R.string.event_browser_download_mp3_click
                        : R.string.event_browser_download_video_click;
                Pair[] params = new Pair[3];
                String url = object.url;
                String domain;
                if (url == null) {
                    domain = null;
                } else {
                    domain = DomainKt.toDomain(url);
                }
                // A null url or domain is logged as an empty string.
                params[0] = new Pair<>("domain", domain == null ? "" : domain);
                Long fileSize = object.fileSize;
                // Integer division by 1,000,000: a fileSize of 25,600,000 logs "25", anything
                // under 1,000,000 logs "0", and null also logs "0".
                String sizeInMegabytes = String.valueOf((fileSize == null ? 0L : fileSize.longValue()) / 1000000);
                params[1] = new Pair<>("file_size", sizeInMegabytes);
                String quality = object.quality;
                params[2] = new Pair<>("quality", quality != null ? quality : "");
                analytics.logEvent(eventRes, MapsKt.mapOf(params));
            }
        }
        // Runs even when nothing was chosen, so every click closes the dialog.
        presenter.getViewState().close();
    }
}

package app.cache.processing;

import com.example.savefromNew.common.db.downloads.DownloadObject;

/**
 * Told when a queued download is removed.
 */
public interface DownloadRemovedListener {
    void onDownloadRemoved(DownloadObject download);
}

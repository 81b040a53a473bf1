package app.cache.processing;

import com.example.savefromNew.common.db.downloads.DownloadObject;

/**
 * Told when a queued download is restarted; the code is 1 stop, 2 continue, 3 remove.
 */
public interface DownloadStatusListener {
    void onDownloadStatus(DownloadObject download, int mediaStatusMessage);
}

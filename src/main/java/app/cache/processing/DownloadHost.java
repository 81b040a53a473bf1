package app.cache.processing;

import com.example.savefromNew.common.db.downloads.DownloadObject;

/**
 * The screen that runs the downloads: told when the user stops the current one.
 */
public interface DownloadHost {
    void onDownloadStopped(DownloadObject download);
}

/*
 * Handles picks in the download popup menu for the fragment's current download. Cancel logs the
 * stop event and stops the download through the fragment, then runs the delete steps too. Delete
 * cancels the download by id, removes its temp file, marks it deleted, has MainActivity refresh
 * its downloads and logs the remove event. Both items return true; any other item returns false
 * and is left unhandled.
 */
package app.cache.processing;

import android.os.Environment;
import android.view.MenuItem;

import com.example.savefromNew.App;
import com.example.savefromNew.R;
import com.example.savefromNew.common.db.downloads.DownloadObject;
import com.example.savefromNew.main.MainActivity;

import androidx.appcompat.widget.PopupMenu;

import java.io.File;

@SuppressWarnings("ALL")
public final class KebabMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ProcessingFragment owner;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ProcessingFragment fragment = this.owner;
        switch (item.getItemId()) {
            case R.id.action_cancel: {
                DownloadObject download = fragment.currentDownload;
                if (download != null) {
                    fragment.reportDownloadEvent(download, 1);
                }

                fragment.stopDownload(fragment.getActivity());
            }

            // Cancelling falls through to deleting the download
            case R.id.action_delete: {
                DownloadObject current = fragment.currentDownload;
                if (current != null) {
                    MainActivity.cancelDownload(current.downloadId);
                    // The temp file path comes from App.downloadFileName inside the DownloadHelper
                    // folder of external storage, not from the download object.
                    File tempFile = new File(Environment.getExternalStorageDirectory() + "/DownloadHelper" + "/" + App.downloadFileName + ".temp");
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }

                    // isDeleted is set and the list refreshed only while the fragment is attached,
                    // and the host is cast to MainActivity for the refresh.
                    if (fragment.getActivity() != null) {
                        current = fragment.currentDownload;
                        if (current != null) {
                            current.isDeleted = true;
                            ((MainActivity) fragment.getActivity()).refreshDownloads();
                        }
                    }

                    current = fragment.currentDownload;
                    if (current != null) {
                        fragment.reportDownloadEvent(current, 3);
                    }
                }

                return true;
            }

            default: {
                return false;
            }
        }
    }

    public KebabMenuItemListener(ProcessingFragment owner) {
        this.owner = owner;
    }
}

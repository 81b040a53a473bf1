/*
 * Reads one video frame from the download's file off the main thread and posts it to a
 * ThumbnailSetter on the UI thread, which replaces the type icon.
 */
package app.cache.processing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import java.util.HashMap;

public class ThumbnailThread extends Thread {
    public final String filePath;
    public final ImageView thumbView;

    public final ProcessingFragment owner;

    public ThumbnailThread(ProcessingFragment owner, String filePath, ImageView thumbView){
        super();

        this.owner = owner;

        this.filePath = filePath;
        this.thumbView = thumbView;
    }
    @Override
    public void run() {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(filePath, new HashMap<String, String>());
                // Frame near the 10 second mark
                Bitmap frame = mmr.getFrameAtTime(10000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // requireActivity throws when the fragment is detached. Like a bad path or
                // unreadable media, that lands in the catch below, which only prints it, so the
                // type icon stays.
                Activity activity = owner.requireActivity();
                activity.runOnUiThread(new ThumbnailSetter(this, frame, thumbView));
            } finally {
                // Runs in finally, so the retriever is released even when reading fails.
                mmr.release();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}

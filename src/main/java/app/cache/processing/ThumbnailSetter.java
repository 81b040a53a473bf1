/*
 * Runs on the UI thread with a frame from ThumbnailThread and loads it into the image view through
 * Glide, center-cropped with disk caching off, so the one-off bitmap isn't written to disk.
 * requireActivity throws if the fragment is detached by then.
 */
package app.cache.processing;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings("ALL")
public final class ThumbnailSetter implements Runnable {
    public final ThumbnailThread thread;
    public final Bitmap frame;
    public final ImageView imageView;

    @Override
    public final void run() {
        Glide.with(thread.owner.requireActivity()).asBitmap().load(frame).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).centerCrop().into(imageView);
    }

    public ThumbnailSetter(final ThumbnailThread thread, final Bitmap frame, final ImageView imageView) {
        this.thread = thread;
        this.frame = frame;
        this.imageView = imageView;
    }
}

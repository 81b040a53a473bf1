package app.cache.processing;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

/**
 * Posted to the UI thread by ThumbnailThread, so the extracted frame is applied to the view on the
 * main thread instead of the worker thread.
 */
@SuppressWarnings("ALL")
public final class ThumbnailSetter implements Runnable {
    public final ThumbnailThread thread;
    public final Bitmap frame;
    public final ImageView imageView;

    @Override
    public final void run() {
        final ThumbnailThread thread = this.thread;
        final Bitmap frame = this.frame;
        final ImageView imageView = this.imageView;
        // requireActivity throws IllegalStateException once the fragment is detached, and run()
        // does not catch it.
        final FragmentActivity activity = thread.owner.requireActivity();
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        Glide.with(activity).asBitmap().load(frame).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).centerCrop().into(imageView);
    }

    public ThumbnailSetter(final ThumbnailThread thread, final Bitmap frame, final ImageView imageView) {
        this.thread = thread;
        this.frame = frame;
        this.imageView = imageView;
    }
}

package app.cache.processing;

import android.graphics.Bitmap;
import android.widget.ImageView;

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
        final g.n.c.l_2 activity = thread.owner.requireActivity();
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        ((c.e.a.g_2) c.e.a.b.b(activity).v_2.c(activity).k().C(frame).b(c.e.a.p.f_2.w(c.e.a.l.s.k_2.a_4)).c()).B(imageView);
    }

    public ThumbnailSetter(final ThumbnailThread thread, final Bitmap frame, final ImageView imageView) {
        this.thread = thread;
        this.frame = frame;
        this.imageView = imageView;
    }
}

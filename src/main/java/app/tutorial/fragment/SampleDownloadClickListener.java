/*
 * Handles the sample download click. It copies a video bundled in the app's assets into a
 * DownloadHelper folder at the external storage root and asks the media scanner to index it. It
 * then moves the presenter's view state on and logs an analytics event. The folder must already
 * exist or be created first; if mkdir fails, the click does nothing at all.
 */
package app.tutorial.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.example.savefromNew.R;
import com.example.savefromNew.browser.tutorial.TutorialPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;


public final class SampleDownloadClickListener implements View.OnClickListener {

    public final TutorialFragment fragment;

    public SampleDownloadClickListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        TutorialPresenter presenter = fragment.getPresenter();
        File directory = new File(Environment.getExternalStorageDirectory().toString() + "/DownloadHelper");
        if (directory.exists() || directory.mkdir()) {
            String path = directory + "/sample_video_to_download.mp4";
            // Copy the bundled sample video from the assets into the download folder
            try (InputStream input = presenter.context.getAssets().open("sample_video_to_download.mp4");
                 OutputStream output = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                // read returns -1 only at end of stream, which ends the loop; a 0-byte read writes
                // nothing and reads again. FileOutputStream truncates any earlier copy at the same
                // path.
                for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                    output.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // The IOException leaves onClick unchecked, so a failed copy skips the broadcast
                // and every view-state step below.
                throw sneakyThrow(e);
            }
            Context context = presenter.context;
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.parse("file://" + path));
            context.sendBroadcast(intent);
            presenter.getViewState().setFabState(false);
            presenter.getViewState().showSecondTooltip();
            presenter.getViewState().openMainActivity();
            presenter.analyticsManager.logEvent(R.string.event_browser_demo_finished);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, and at the call site T is inferred as
        // RuntimeException, so the compiler needs no throws clause; the return type only lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}

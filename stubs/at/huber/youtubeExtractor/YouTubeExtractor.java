// Stand-in for the YouTube extractor library (YouTube can't be reached here): it reads the stream
// list of a link from the address in the setting "pref_extractor_url" (GET <address>youtube/streams?url=…,
// JSON {title, streams: [{itag, url, ext, height, audioBitrate}]}) and hands the files it read to
// onExtractionComplete on the main thread, or nulls when the list can't be had.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public abstract class YouTubeExtractor {
    /** The library's flag for parsing DASH manifests; the stand-in has none to parse. */
    public boolean B = true;

    private final String baseUrl;
    private volatile boolean cancelled;

    public YouTubeExtractor(Context context) {
        baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_extractor_url", "http://127.0.0.1:8080/");
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    public void extract(String url) {
        execute(url);
    }

    public void execute(String url) {
        new Thread(() -> {
            SparseArray<YtFile> files = null;
            VideoMeta meta = null;
            try {
                JSONObject json = new JSONObject(read(baseUrl + "youtube/streams?url=" + URLEncoder.encode(url, "UTF-8")));
                JSONArray streams = json.getJSONArray("streams");
                files = new SparseArray<>();
                for (int i = 0; i < streams.length(); i++) {
                    JSONObject stream = streams.getJSONObject(i);
                    files.put(stream.getInt("itag"), new YtFile(stream.getString("url"), new Format(
                            stream.getString("ext"), stream.getInt("height"), stream.getInt("audioBitrate"))));
                }
                meta = new VideoMeta(json.getString("title"));
            } catch (Exception e) {
                files = null;
            }
            SparseArray<YtFile> result = files;
            VideoMeta resultMeta = meta;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!cancelled) onExtractionComplete(result, resultMeta);
            });
        }).start();
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return true;
    }

    private static String read(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream input = connection.getInputStream()) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) output.write(buffer, 0, n);
            return output.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}

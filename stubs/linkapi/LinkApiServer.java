// Stand-in for the web link API that ApiService.downloadHtml calls, and for the YouTube stream list
// that the extractor stand-in reads (both remote services). It runs on 127.0.0.1 and answers from
// the media files under its root folder, laid out as <site>/<id>/<group>/<quality>.<ext> for the
// API and youtube/<id>/<itag>_<height>_<audioBitrate>.<ext> for the stream list; it serves those
// files under /media/. A link whose <site>/<id> folder does not exist gets the "not supported" page.
package linkapi;

import com.example.savefromNew.browser.browser.BrowserPresenter;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public final class LinkApiServer extends NanoHTTPD {
    public static final String UNSUPPORTED = BrowserPresenter.UNSUPPORTED_MARKER;

    private final File root;
    private final Gson gson = new Gson();

    public LinkApiServer(File root) {
        super("127.0.0.1", 0);
        this.root = root;
    }

    /** The address the app's settings take, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            String path = session.getUri();
            if (path.startsWith("/media/")) {
                File file = new File(root, path.substring("/media/".length()));
                if (!file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath())) return notFound();
                return newFixedLengthResponse(Response.Status.OK, "application/octet-stream", new FileInputStream(file), file.length());
            }
            Map<String, String> form = new HashMap<>();
            if (session.getMethod() == Method.POST) session.parseBody(form);
            String link = session.getParms().get("url");
            if (link == null) return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "no url");
            URI uri = URI.create(link.contains("://") ? link : "http://" + link);
            String host = uri.getHost().replaceFirst("^(www|m)\\.", "");
            String site = host.substring(0, host.indexOf('.') < 0 ? host.length() : host.indexOf('.'));
            String id = videoId(uri);
            if (path.equals("/youtube/streams")) return streams(id);
            if (path.equals("/api/convert")) return page(host, site, id);
            return notFound();
        } catch (IOException | ResponseException | RuntimeException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e.getMessage()));
        }
    }

    private static String videoId(URI uri) {
        String query = uri.getQuery();
        if (query != null) {
            for (String pair : query.split("&")) if (pair.startsWith("v=")) return pair.substring(2);
        }
        String[] segments = uri.getPath() == null ? new String[0] : uri.getPath().split("/");
        return segments.length == 0 ? "" : segments[segments.length - 1];
    }

    private Response page(String host, String site, String id) {
        File folder = new File(new File(root, site), id);
        if (id.isEmpty() || !folder.isDirectory()) {
            return newFixedLengthResponse(Response.Status.OK, MIME_HTML, "<html><body>" + UNSUPPORTED + "</body></html>");
        }
        List<List<Map<String, Object>>> groups = new ArrayList<>();
        for (File group : sorted(folder)) {
            List<Map<String, Object>> files = new ArrayList<>();
            for (File file : sorted(group)) {
                String name = file.getName();
                String ext = name.substring(name.lastIndexOf('.') + 1);
                Map<String, Object> link = new LinkedHashMap<>();
                link.put("id", baseUrl() + "media/" + site + "/" + id + "/" + group.getName() + "/" + name);
                link.put("url", host);
                link.put("extension", ext);
                link.put("quality", name.substring(0, name.lastIndexOf('.')));
                link.put("isHidden", false);
                link.put("isMp3", ext.equalsIgnoreCase("mp3"));
                link.put("title", group.getName());
                link.put("fileSize", file.length());
                files.add(link);
            }
            groups.add(files);
        }
        String data = gson.toJson(groups).replace("</", "<\\/");
        return newFixedLengthResponse(Response.Status.OK, MIME_HTML, "<html><body>"
                + "<script id=\"links\" type=\"application/json\">" + data + "</script>"
                + "<script>Android.invoke(document.getElementById('links').textContent)</script>"
                + "</body></html>");
    }

    private Response streams(String id) {
        File folder = new File(new File(root, "youtube"), id);
        if (id.isEmpty() || !folder.isDirectory()) return notFound();
        List<Map<String, Object>> streams = new ArrayList<>();
        for (File file : sorted(folder)) {
            String[] parts = file.getName().split("[_.]");
            Map<String, Object> stream = new LinkedHashMap<>();
            stream.put("itag", Integer.parseInt(parts[0]));
            stream.put("url", baseUrl() + "media/youtube/" + id + "/" + file.getName());
            stream.put("ext", parts[3]);
            stream.put("height", Integer.parseInt(parts[1]));
            stream.put("audioBitrate", Integer.parseInt(parts[2]));
            streams.add(stream);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("title", id);
        answer.put("streams", streams);
        return newFixedLengthResponse(Response.Status.OK, "application/json", gson.toJson(answer));
    }

    private static List<File> sorted(File folder) {
        File[] files = folder.listFiles();
        List<File> list = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        list.sort((a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }

    private Response notFound() {
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
    }
}

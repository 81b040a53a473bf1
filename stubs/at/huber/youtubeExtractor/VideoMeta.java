// Stand-in for the YouTube extractor's VideoMeta: the video's title.
package at.huber.youtubeExtractor;

public final class VideoMeta {
    private final String title;

    public VideoMeta(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

// Stand-in for the YouTube extractor's Format: extension, video height and audio bitrate (-1: no audio).
package at.huber.youtubeExtractor;

public final class Format {
    private final String ext;
    private final int height;
    private final int audioBitrate;

    public Format(String ext, int height, int audioBitrate) {
        this.ext = ext;
        this.height = height;
        this.audioBitrate = audioBitrate;
    }

    public String getExt() {
        return ext;
    }

    public int getHeight() {
        return height;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }
}

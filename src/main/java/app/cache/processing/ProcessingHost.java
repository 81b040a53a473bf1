package app.cache.processing;

/**
 * Marks the screen that shows the downloads in progress and owns the queue rows.
 */
public interface ProcessingHost {
}

package app.images;

/**
 * Carries no data; posted on the event bus once a wine's reviews were refreshed, as a plain
 * notification to the screens that show them.
 */
public final class ImageUtils {

    public ImageUtils() {
    }
}

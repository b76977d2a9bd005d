package images;

import app.html.HtmlTag;

/**
 * The text that stands in the output for a tag with no content of its own: a line break for br,
 * the alternative text (or an object replacement character) for img, a space for iframe.
 */
public final class ImageUtils {

    public static final String IMAGE_REPLACEMENT = "\uFFFC";

    public ImageUtils() {
    }

    /** The content for the tag, or null when it gets none. */
    public static String contentFor(HtmlTag tag) {
        String name = tag.name();
        if ("br".equals(name)) {
            return "\n";
        }
        if ("img".equals(name)) {
            String alt = tag.getAttributes().get("alt");
            return alt == null || alt.length() == 0 ? IMAGE_REPLACEMENT : alt;
        }
        if ("iframe".equals(name)) {
            return " ";
        }
        return null;
    }
}

/*
 * Immutable Entity holding five strings for an image: url, width, height, format and caption, with
 * width and height kept as text. ArticleDetail stores two of these.
 */
package app.article;

import app.model.Entity;

public final class Reference2 implements Entity {

    public final String url;
    public final String width;
    public final String height;
    public final String format;
    public final String caption;

    public Reference2(String url, String width, String height, String format, String caption) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.format = format;
        this.caption = caption;
    }

}

package app.html;

/**
 * Appends text read from HTML to the output; the render state holds one (HtmlSpanner collapses
 * whitespace itself as it reads text).
 */
public interface EventRowMapper {

    /** The appender HtmlSpanner hands its render state. */
    final class Default implements EventRowMapper {
    }
}

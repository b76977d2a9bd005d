package api;

/**
 * Converts the content API's responses when no other converter is given.
 */
public final class DefaultConverter {
}

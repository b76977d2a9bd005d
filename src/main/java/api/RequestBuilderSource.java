package api;

/**
 * Builds an HTTP request.
 */
public interface RequestBuilderSource {
}

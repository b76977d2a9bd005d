package api;

/**
 * An HTTP request.
 */
public interface RequestSource {
}

package api;

/**
 * Executes HTTP requests and gives their responses.
 */
public interface ResponseSource {
}

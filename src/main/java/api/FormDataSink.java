package api;

/**
 * Collects the parts of a multipart form body.
 */
public interface FormDataSink {
}

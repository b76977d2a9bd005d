package api;

import okhttp3.MediaType;

/**
 * A content type of an HTTP body.
 */
public interface MediaTypeSource {
    MediaType getMediaType();

    String getSubtype();
}

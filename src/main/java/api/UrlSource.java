package api;

import okhttp3.HttpUrl;

/**
 * An HTTP URL.
 */
public interface UrlSource {
    HttpUrl getUrl();
}

/*
 * Wraps an OkHttp HttpUrl as a UrlSource with value equality on the URL. Its Builder's parse turns
 * a URL string into a new Builder by copying each part of the parsed URL, in order scheme,
 * credentials, host, port, path, query and fragment, into a fresh OkHttp builder.
 */
package app.http;

import api.UrlSource;

import okhttp3.HttpUrl;

public final class UrlWrapper implements UrlSource {

    public HttpUrl url;

    public UrlWrapper(HttpUrl url) {
        this.url = url;
    }

    @Override
    public final HttpUrl getUrl() {
        return url;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any UrlSource whose HttpUrl equals this one counts as equal; hashCode follows the same
        // URL, so equal objects hash alike.
        return (obj instanceof UrlSource) && url.equals(((UrlSource) obj).getUrl());
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return url.toString();
    }

    /* ********************************************************************************************
     * Builder
     */

    public static final class Builder {

        public HttpUrl.Builder builder;

        public Builder() {
            builder = new HttpUrl.Builder();
        }

        public Builder(HttpUrl.Builder builder) {
            this.builder = builder;
        }

        public final Builder parse(final String s) {
            // HttpUrl.parse returns null for a string it cannot parse, and the next use of url
            // then throws NullPointerException.
            final HttpUrl url = HttpUrl.parse(s);

            // The result is a new Builder, and the builder that parse is called on is left
            // unchanged.
            final Builder result = new Builder();
            // Scheme
            result.builder.scheme(url.scheme());
            // Username
            result.builder.encodedUsername(url.encodedUsername());
            // Password
            result.builder.encodedPassword(url.encodedPassword());
            // Host
            final String host = url.host();
            result.builder.host(host);
            // Port
            final int port = url.port();
            // port() gives the scheme's default when the string names none, for example 443 for
            // https, so the copy always carries a port.
            result.builder.port(port);
            // Path
            // Segments are already escaped.
            for (String segment : url.encodedPathSegments()) {
                // Adding the encoded form keeps escapes as they are, so %20 stays %20 rather than
                // becoming %2520.
                result.builder.addEncodedPathSegment(segment);
            }
            // Query
            final String query = url.encodedQuery();
            // encodedQuery is null when the string has no query, which leaves the copy without
            // one.
            result.builder.encodedQuery(query);
            // Fragment
            result.builder.encodedFragment(url.encodedFragment());
            return result;
        }
    }
}

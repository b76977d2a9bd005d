/*
 * Wraps an OkHttp MediaType behind MediaTypeSource and forwards the subtype and the string form to
 * it.
 */
package app.http;

import api.MediaTypeSource;

import okhttp3.MediaType;

public final class MediaTypeWrapper implements MediaTypeSource {

    public final MediaType mediaType;

    public MediaTypeWrapper(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /* ********************************************************************************************
     * MediaTypeSource
     */

    @Override
    public final MediaType getMediaType() {
        return this.mediaType;
    }

    @Override
    public final String getSubtype() {
        return mediaType.subtype();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any MediaTypeSource, not just this class, whose media type equals this one;
        // hashCode uses the same media type, so equal objects hash alike.
        return (obj instanceof MediaTypeSource) && mediaType.equals(((MediaTypeSource) obj).getMediaType());
    }

    @Override
    public final int hashCode() {
        return mediaType.hashCode();
    }

    @Override
    public final String toString() {
        return mediaType.toString();
    }
}

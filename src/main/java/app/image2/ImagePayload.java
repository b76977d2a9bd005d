/*
 * Holds image bytes as given, with the MIME type always image/jpg.
 */
package app.image2;

public final class ImagePayload {

    public final byte[] data;

    public final String mimeType;

    public ImagePayload(byte[] data) {
        this.data = data;
        this.mimeType = "image/jpg";
    }
}

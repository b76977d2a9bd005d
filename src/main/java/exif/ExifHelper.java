package exif;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads and writes the EXIF tags of a JPEG file through the framework's ExifInterface.
 */
public final class ExifHelper {
    private final ExifInterface exif;

    public ExifHelper(String path) throws IOException {
        exif = new ExifInterface(path);
    }

    public String readAttribute(String tag) {
        return exif.getAttribute(tag);
    }

    public void writeAttribute(String tag, String value) {
        exif.setAttribute(tag, value);
    }

    /** Writes the changed tags back to the file. */
    public void save() throws IOException {
        exif.saveAttributes();
    }

    /** The "Orientation" tag's value, or defaultValue when it is missing. */
    public int getOrientation(int defaultValue) {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, defaultValue);
    }
}

package com.soltator.restmanager.vivinomodels;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * The sizes an image is served in.
 */
public class ImageVariations implements Serializable {
    public Uri small;
    public Uri small_square;
    public Uri medium;
    public Uri medium_square;
    public Uri large;
    public Uri bottle_small;
    public Uri bottle_medium;
    public Uri bottle_large;
    public Uri label_medium;
    public Uri label_large;
    /**
     * A local file shown until the image is uploaded (a story posted from this device).
     */
    public Uri placeholder;

    // Uri is not serializable, so no field is written as such; the Uris are written as strings.
    private static final ObjectStreamField[] serialPersistentFields = {};

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        Uri[] uris = {small, small_square, medium, medium_square, large, bottle_small, bottle_medium,
                bottle_large, label_medium, label_large, placeholder};
        for (Uri uri : uris) {
            out.writeObject(uri != null ? uri.toString() : null);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        small = readUri(in);
        small_square = readUri(in);
        medium = readUri(in);
        medium_square = readUri(in);
        large = readUri(in);
        bottle_small = readUri(in);
        bottle_medium = readUri(in);
        bottle_large = readUri(in);
        label_medium = readUri(in);
        label_large = readUri(in);
        placeholder = readUri(in);
    }

    private static Uri readUri(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String value = (String) in.readObject();
        return value != null ? Uri.parse(value) : null;
    }
}

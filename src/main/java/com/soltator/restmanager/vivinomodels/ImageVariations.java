package com.soltator.restmanager.vivinomodels;

import android.net.Uri;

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
}

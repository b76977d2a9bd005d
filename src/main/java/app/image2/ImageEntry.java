/*
 * Pairs a bitmap with the RemoteCallHandler it came from and a random UUID string made at
 * construction, so entries built from the same inputs still get different ids.
 */
package app.image2;

import android.graphics.Bitmap;

import java.util.UUID;

import app.auth.RemoteCallHandler;

public final class ImageEntry {

    public final Bitmap bitmap;
    public final String id;
    public final RemoteCallHandler source;

    public ImageEntry(RemoteCallHandler callHandler, Bitmap bitmap) {
        this.id = UUID.randomUUID().toString();
        this.source = callHandler;
        this.bitmap = bitmap;
    }
}

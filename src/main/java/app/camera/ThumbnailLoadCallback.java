/*
 * Picasso callback for a quick-compare thumbnail. On success Picasso has already filled the view,
 * so nothing is done; on error the bitmap is decoded from the same URI and set on the holder's
 * image if decoding returns one.
 */
package app.camera;

import android.graphics.Bitmap;
import android.net.Uri;

import com.soltator.views.helpers.BitmapFromFile;

public final class ThumbnailLoadCallback implements com.squareup.picasso.Callback {
    public final Uri uri;
    public final QuickCompareAdapter.QuickCompareViewHolder holder;

    public ThumbnailLoadCallback(Uri uri, QuickCompareAdapter.QuickCompareViewHolder holder) {
        this.uri = uri;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        Bitmap bitmapFromUri = BitmapFromFile.getBitmapFromUri(uri);
        if (bitmapFromUri != null) {
            holder.image.setImageBitmap(bitmapFromUri);
        }
    }
}

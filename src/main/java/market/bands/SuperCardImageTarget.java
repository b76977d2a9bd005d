/*
 * Picasso target for a super card image that paints the view's background with the loaded bitmap's
 * dominant colour behind the image. A placeholder shows while the image loads; on failure a
 * placeholder image is set over a red placeholder background.
 */
package market.bands;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.soltator.marketsection.R;

import app.util2.ViewHelper;

/**
 * Picasso keeps only a weak reference to a Target, so whoever starts the load has to hold a strong
 * reference to this object, or its callbacks may never run.
 */
public final class SuperCardImageTarget implements com.squareup.picasso.Target {
    public final ImageView image;

    public SuperCardImageTarget(ImageView image2) {
        this.image = image2;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom) {
        ImageView imageView = this.image;
        // The background colour is set before the bitmap, so the colour is already in place when
        // the image appears.
        imageView.setBackgroundColor(ViewHelper.getDominantColor(bitmap, androidx.core.content.ContextCompat.getColor(imageView.getContext(), R.color.ruby_bold), 2));
        this.image.setImageBitmap(bitmap);
    }

    @Override
    public final void onPrepareLoad(Drawable drawable) {
        this.image.setImageResource(R.drawable.thumbnail_placeholder_square);
    }

    @Override
    public final void onBitmapFailed(Exception exc, Drawable drawable) {
        // Only the exception message is logged, not the stack trace.
        Log.e("i0", String.format("Exception while loading mood image:%s", exc.getMessage()));
        this.image.setBackgroundResource(R.drawable.winecard_red_placeholder);
        this.image.setImageResource(R.drawable.thumbnail_placeholder_square);
    }
}

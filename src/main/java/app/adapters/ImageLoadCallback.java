/*
 * Picasso callback that tints an ImageView's background once a load finishes. On success it uses
 * the dominant color of the loaded bitmap, with the ruby_bold color as the fallback. On failure it
 * sets a placeholder background drawable.
 */
package app.adapters;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.util2.ViewHelper;

import com.soltator.marketsection.R;

public final class ImageLoadCallback implements com.squareup.picasso.Callback {

    public final ImageView imageView;

    public ImageLoadCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess() {
        // Assumes Picasso has put a BitmapDrawable into the view by the time onSuccess runs. Any
        // other drawable type throws ClassCastException here.
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        int fallbackColor = androidx.core.content.ContextCompat.getColor(imageView.getContext(), R.color.ruby_bold);
        int color = ViewHelper.getDominantColor(drawable.getBitmap(), fallbackColor, 2);
        imageView.setBackgroundColor(color);
    }

    @Override
    public final void onError(Exception e) {
        imageView.setBackgroundResource(R.drawable.winecard_red_placeholder);
    }
}

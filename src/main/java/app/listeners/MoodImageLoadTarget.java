/*
 * Picasso target for a vintage mood image. While loading it shows a square placeholder; on success
 * it shows the bitmap over a background color taken from the bitmap; on failure it logs the error
 * and shows the red card background with the same placeholder.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import app.util2.ViewHelper;
import androidx.core.content.ContextCompat;
import soltator.web.app.R;

public final class MoodImageLoadTarget implements Target {
    public final ImageView imageView;

    public MoodImageLoadTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override // com.squareup.picasso.Target
    public final void onBitmapFailed(Exception e, Drawable drawable) {
        Log.e("VintageDetailsActivity", "Exception while loading moodimage:" + e.getMessage());
        imageView.setBackgroundResource(R.drawable.winecard_red_placeholder);
        imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
    }

    @Override // com.squareup.picasso.Target
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadResult) {
        // getDominantColor receives the bitmap, the ruby_bold color resolved with the image view's
        // own context, and 2. The result becomes the background behind the image.
        imageView.setBackgroundColor(ViewHelper.getDominantColor(bitmap, ContextCompat.getColor(imageView.getContext(), R.color.ruby_bold), 2));
        imageView.setImageBitmap(bitmap);
    }

    @Override // com.squareup.picasso.Target
    public final void onPrepareLoad(Drawable drawable) {
        imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
    }
}

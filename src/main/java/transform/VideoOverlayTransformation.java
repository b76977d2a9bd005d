/*
 * Picasso transformation that scales a bitmap to a fixed width, keeping its aspect ratio, and
 * draws a play icon in its center. key() includes the width, so each target size is cached
 * separately.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.soltator.views.PicassoHelper;
import com.soltator.views.R;

import com.squareup.picasso.Transformation;

public final class VideoOverlayTransformation implements Transformation {

    public float targetWidth;

    public VideoOverlayTransformation(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    @Override
    public final String key() {
        return "video_overlay" + targetWidth;
    }

    @Override
    public final Bitmap transform(Bitmap source) {
        float widthRatio = targetWidth / source.getWidth();

        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * widthRatio), Math.round(source.getHeight() * widthRatio), true);
        // A Canvas can only draw into a mutable bitmap, so the scaled result is copied as mutable.
        scaled = scaled.copy(scaled.getConfig(), true);

        Canvas canvas = new Canvas(scaled);

        // Draw the play icon centered on the image
        Bitmap overlay = PicassoHelper.getBitmap(R.drawable.ic_play_48dp);
        // Centers the icon. On a 400x200 image with a 96x96 icon, left is 152 and top is 52.
        int left = canvas.getWidth() / 2 - overlay.getWidth() / 2;
        int top = canvas.getHeight() / 2 - overlay.getHeight() / 2;

        canvas.drawBitmap(overlay, left, top, null);

        overlay.recycle();
        source.recycle();
        return scaled;
    }
}

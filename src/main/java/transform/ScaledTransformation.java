/*
 * Picasso transformation that scales a bitmap to a fixed width, keeps its aspect ratio and returns
 * a mutable copy.
 */
package transform;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public final class ScaledTransformation implements Transformation {

    public float targetWidth;

    public ScaledTransformation(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    @Override
    public final String key() {
        return "scaled" + targetWidth;
    }

    @Override
    public final Bitmap transform(Bitmap source) {
        // targetWidth is a float, so this is not integer division. A 1000x500 source with target
        // 400 gives ratio 0.4 and a 400x200 result.
        float widthRatio = targetWidth / source.getWidth();

        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * widthRatio), Math.round(source.getHeight() * widthRatio), true);
        scaled = scaled.copy(scaled.getConfig(), true);
        source.recycle();
        return scaled;
    }
}

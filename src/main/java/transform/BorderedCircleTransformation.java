/*
 * Picasso transformation that center-crops a bitmap into a circle and draws a colored ring around
 * it. The image is painted through a shader onto a new square bitmap, then a stroke circle is
 * drawn on top. key() encodes both parameters, so Picasso caches each width and color pair
 * separately.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public final class BorderedCircleTransformation implements Transformation {

    public int borderWidth;
    public int borderColor;

    public BorderedCircleTransformation(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    public final Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        // For a 300x200 source, size is 200, x is 50 and y is 0, so the shader shifts left by 50
        // to take the middle square.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        if (x != 0 || y != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }

        // The image radius is reduced by borderWidth so the picture sits inside the ring.
        canvas.drawCircle(size / 2f, size / 2f, (size / 2f) - borderWidth, paint);
        // Picasso expects the input to be recycled when a different bitmap is returned.
        if (source != output) {
            source.recycle();
        }

        Paint paint2 = new Paint();

        paint2.setColor(borderColor);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setAntiAlias(true);
        paint2.setStrokeWidth(borderWidth);

        // A stroke is centered on its path, so size/2 minus half the width puts the ring's outer
        // edge at the bitmap edge. borderWidth / 2 is integer division, so odd widths round down.
        canvas.drawCircle(size / 2f, size / 2f, (size / 2f) - (borderWidth / 2), paint2);
        return output;
    }

    @Override
    public final String key() {
        return "BorderedCircleTransformation(borderWidth=" + borderWidth + ", borderColor=" + borderColor + ")";
    }
}

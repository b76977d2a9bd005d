/*
 * Prepares an anti-aliased, round-capped Paint whose stroke width grows with screen density.
 */
package app.camera;

import android.content.Context;
import android.graphics.Paint;

import app.contracts.PhotoCaptureCallbacks;

public final class StrokePainter {
    public Paint paint;
    public Context context;
    public PhotoCaptureCallbacks theme;

    public StrokePainter(Context context, PhotoCaptureCallbacks theme) {
        this.paint = new Paint();
        this.context = context;
        this.theme = theme;

        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Half a dp plus half a pixel: density 2.0 gives 1.5 px, and density 3.0 gives 2.0 px.
        paint.setStrokeWidth((0.5f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }


}

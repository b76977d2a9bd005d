/*
 * Paints a translucent overlay across the whole view with a rounded hole where the card frame is.
 * Each draw rebuilds the path from the full-view rectangle plus a rounded rectangle whose bounds
 * come from the OverlayLayout. The even-odd fill leaves the inner shape unpainted.
 */
package com.torrator.android.dyscan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BGView extends View {
    public RectF bounds;
    public OverlayLayout clipProvider;
    public RectF cornerBounds;
    public Path path;
    public Paint paint;
    public int color = -7829368;
    public int alpha = 115;

    public BGView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Path path = new Path();
        this.path = path;
        path.setFillType(Path.FillType.EVEN_ODD);
        this.paint = new Paint();
        this.bounds = new RectF();
        this.cornerBounds = new RectF();
    }

    // Dims the whole view except for a rounded cutout around the card area.
    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Path path = new Path();
        this.path = path;
        path.setFillType(Path.FillType.EVEN_ODD);
        this.paint = new Paint(1);
        this.bounds = new RectF();
        this.cornerBounds = new RectF();
        this.bounds.set(0.0f, 0.0f, getWidth(), getHeight());
        this.path.addRect(this.bounds, Path.Direction.CW);
        // The corner radius scales with view width at 30 per 720 pixels, so a 1080-wide view uses
        // 45.
        float width = (getWidth() * 30.0f) / 720.0f;
        float[] radii = {width, width, width, width, width, width, width, width};
        // clipProvider must be set before the first draw. The cutout is whatever rectangle
        // setCardBounds leaves in cornerBounds.
        this.clipProvider.setCardBounds(this.cornerBounds);
        this.path.addRoundRect(this.cornerBounds, radii, Path.Direction.CCW);
        this.paint.setColor(this.color);
        this.paint.setAlpha(this.alpha);
        canvas.drawPath(this.path, this.paint);
    }
}

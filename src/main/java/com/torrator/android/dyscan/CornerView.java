/*
 * Draws the card frame as a rounded rectangle outlined in four quarter-length segments, coloring
 * each by which quadrants the given words fall in. setCorners turns scored words into a set of
 * quadrants and asks for a redraw. onDraw then strokes the same path four times with shifted
 * dashes. Once three or more quadrants are seen, the shared ScanMetrics records a capture start
 * time.
 */
package com.torrator.android.dyscan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public class CornerView extends View {
    public int activeColor;
    public boolean dashed;
    public int defaultColor;
    public OverlayLayout frameProvider;
    public boolean highlighted;
    public int highlightColor;
    public RectF bounds;
    public ScanMetrics cornerFormat = ScanMetrics.getInstance();
    public Paint paint;
    public Path path;
    public ArrayList<Integer> selectedCorners;
    public float strokeWidth;

    public CornerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.selectedCorners = new ArrayList<>();
        this.highlighted = false;
        this.dashed = false;
        this.defaultColor = Color.argb(255, 128, 128, 128);
        this.activeColor = Color.argb(255, 0, 255, 255);
        this.highlightColor = Color.argb(255, 0, 255, 0);
        this.strokeWidth = 15.0f;
        Paint paint = new Paint(1);
        this.paint = paint;
        paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(this.defaultColor);
        this.path = new Path();
        this.bounds = new RectF();
    }

    public final void setCorners(ArrayList<ScoredWord> words, boolean highlighted) {
        this.highlighted = highlighted;
        boolean[] quadrants = new boolean[4];
        for (int i = 0; i < words.size(); i++) {
            // bestQuadrant must return 0 to 3. Repeated quadrants collapse into one flag.
            quadrants[words.get(i).bestQuadrant()] = true;
        }
        ArrayList<Integer> corners = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            if (quadrants[i]) {
                corners.add(Integer.valueOf(i));
            }
        }
        // captureStartMs is set only the first time three quadrants are seen, and it is not
        // overwritten here.
        if (corners.size() >= 3) {
            ScanMetrics scanMetrics = this.cornerFormat;
            if (scanMetrics.captureStartMs == null) {
                scanMetrics.captureStartMs = scanMetrics.elapsedSinceStart();
            }
        }
        this.selectedCorners = corners;
        // postInvalidate queues the redraw, so this method can be called from a thread other than
        // the UI thread.
        postInvalidate();
    }

    // Draws the rounded frame as four dashed quarter segments, one per corner.
    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        this.path.rewind();
        float width = (getWidth() * 30.0f) / 720.0f;
        float[] radii = {width, width, width, width, width, width, width, width};
        this.frameProvider.setCardBounds(this.bounds);
        this.path.addRoundRect(this.bounds, radii, Path.Direction.CCW);
        // Dashes are sized from the whole perimeter: each pass shows one quarter and hides three.
        float length = new PathMeasure(this.path, false).getLength();
        for (int i = 0; i < 4; i++) {
            if (this.dashed) {
                // The phase shifts by a quarter perimeter per pass, so the four segments tile the
                // outline. For a 1000-long path, pass 1 starts at 350, or at 410 when not dashed.
                this.paint.setPathEffect(new DashPathEffect(new float[]{length / 4.0f, (length * 3.0f) / 4.0f}, (0.1f + (i * 0.25f)) * length));
            } else {
                this.paint.setPathEffect(new DashPathEffect(new float[]{length / 4.0f, (length * 3.0f) / 4.0f}, (0.16f + (i * 0.25f)) * length));
            }
            if (!this.highlighted) {
                this.paint.setColor(this.defaultColor);
                Iterator<Integer> it = this.selectedCorners.iterator();
                while (it.hasNext()) {
                    Integer next = it.next();
                    // A segment is active when its index is a selected quadrant. Once three are
                    // selected, every segment is active. For example, selected [0, 2] lights
                    // passes 0 and 2 only.
                    if (next.intValue() == i || this.selectedCorners.size() >= 3) {
                        this.paint.setColor(this.activeColor);
                        break;
                    }
                }
            } else {
                this.paint.setColor(this.highlightColor);
            }
            canvas.drawPath(this.path, this.paint);
        }
    }

    public void setStrokeWidth(float strokeWidth) {
        this.paint.setStrokeWidth(strokeWidth);
    }
}

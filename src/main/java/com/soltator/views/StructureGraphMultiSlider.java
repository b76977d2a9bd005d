/*
 * Extends a MultiSlider with a filled, smoothed area graph above its track, and redraws the span
 * between the first two thumbs in a highlight colour. Callers pass counts keyed 1.0, 1.25 … 5.0.
 * initializeDataPoints turns them into 17 points, Bézier control points and one closed path,
 * rebuilt on layout and when new data arrives. onMeasure adds height for the graph, and onDraw
 * shifts the slider down by half of it before the library draws.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import io.apptik.widget.MultiSlider;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class StructureGraphMultiSlider extends MultiSlider {
    private final static String TAG = StructureGraphMultiSlider.class.getSimpleName();

    private final static int GRAPH_HEIGHT_DP = 33;
    private final Paint inactive;
    private final Path path;
    private final static float interval = 0.25f;
    private final float graphHeight;
    private final float graphSpacing;
    private final PointF[] points;
    private final PointF[] pointsCon1, pointsCon2;
    private final Map<Float, Integer> graphData;
    private float dataPointSpacing;
    private final static int size = 16;
    /**
     * One point per slider step 0..16, hence size + 1.
     */
    private final static int dataPoints = size + 1;
    private Paint selected;
    private float requiredExtraHeight;

    public StructureGraphMultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inactive = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        points = new PointF[dataPoints];
        pointsCon1 = new PointF[dataPoints];
        pointsCon2 = new PointF[dataPoints];
        graphData = new HashMap<>();
        selected = new Paint();
        dataPointSpacing = 0;

        selected.setColor(getResources().getColor(R.color.ruby_bright));
        inactive.setColor(getResources().getColor(R.color.glass_backdrop));

        setMax(size);
        setMin(0);

        inactive.setPathEffect(new CornerPathEffect(5));
        selected.setPathEffect(new CornerPathEffect(5));

        for(int i = 0; i <= size; ++i) {
            points[i] = new PointF();
            pointsCon1[i] = new PointF();
            pointsCon2[i] = new PointF();
        }

        graphHeight = BaseTextureView.dipToPx(getContext(), GRAPH_HEIGHT_DP);
        graphSpacing = Math.max(getResources().getDimensionPixelSize(R.dimen.multislider_range_height_material), getResources().getDimensionPixelSize(R.dimen.multislider_track_height_material));
    }

    /**
     * Maps slider step to data key: 0 → 1.0, 6 → 2.5, 16 → 5.0, and back with round((2.5 −
     * 1)/0.25) = 6. Quarter steps are exact in binary floats, so these boxed Float keys equal
     * literals such as 2.5f.
     */
    public static float normalizeValue(int i) {
        return 1 + i * 0.25f;
    }

    public static int inverseNormalizeValue(float i) {
        return Math.round((i - 1) / 0.25f);
    }

    private void initializeDataPoints() {
        dataPointSpacing = (getWidth() - (getPaddingRight() + getPaddingLeft())) / (float) (size);

        // A raw value of 1000 fills the full graph height: y = graphHeight·(1 − raw/1000). For
        // example, graphHeight 99 and raw 500 give 49.5, rounded to 50. Missing keys count as 0
        // and sit on the baseline, and values above 1000 rise above the top.
        float yIntervalSizePx = 1000f / graphHeight;
        for (int i = 0; i <= size; i++) {
            Integer rawDatapoint = graphData.get(normalizeValue(i));
            if(rawDatapoint == null) {
                rawDatapoint = 0;
            }

            // y is inverted (0,0 is top left)
            float yNormalized = graphHeight - rawDatapoint * 1f / yIntervalSizePx;
            Integer y = Math.round(yNormalized);

            points[i].set(getPaddingLeft() + dataPointSpacing * i, y);
            Objects.toString(points[i]);
        }

        for(int i = 1; i <= size; ++i) {
            // Both control points share the midpoint x, the first at the previous y and the second
            // at the current y, so each segment leaves and enters its points flat.
            final float intervalWidth = (points[i].x+points[i-1].x)/2f;

            pointsCon1[i].set(
                    intervalWidth,
                    points[i-1].y
            );

            pointsCon2[i].set(
                    intervalWidth,
                    points[i].y
            );
        }

        path.reset();
        // Starting and ending on the baseline at both padded edges, then closing, makes a filled
        // area. The last point lands on width − paddingRight because 16 spacings span the content
        // width.
        path.moveTo(getPaddingLeft(), graphHeight);
        path.lineTo(getPaddingLeft(), points[0].y);
        for(int i = 1; i <= size; ++i) {
            path.cubicTo(pointsCon1[i].x, pointsCon1[i].y, pointsCon2[i].x, pointsCon2[i].y, points[i].x, points[i].y);
        }
        path.lineTo(getWidth() - getPaddingRight(), graphHeight);
        path.close();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {

        canvas.drawPath(path, inactive);
        canvas.save();
        // Thumb values 0..16 map to x the same way the data points do, so the clip covers exactly
        // the selected steps. At least two thumbs must exist.
        canvas.clipRect(getPaddingLeft() + getThumb(0).getValue() * dataPointSpacing, 0, getPaddingLeft() + getThumb(1).getValue() * dataPointSpacing, getHeight());
        canvas.drawPath(path, selected);
        canvas.restore();
        // Affects only super.onDraw; the graph has already been drawn untranslated at the top.
        canvas.translate(0, Math.round(requiredExtraHeight / 2f));
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        initializeDataPoints();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // For example, graphHeight 99, content height 48 and graphSpacing 6 give 99 − 24 + 3 = 78
        // extra px, and onDraw then shifts the slider by 39.
        requiredExtraHeight = graphHeight - contentHeight/2f + graphSpacing/2f;

        setMeasuredDimension(
                View.resolveSizeAndState(getMeasuredWidth(), widthMeasureSpec, getMeasuredWidth()),
                View.resolveSizeAndState((int)(getMeasuredHeight() + requiredExtraHeight), heightMeasureSpec, getMeasuredHeight()));
    }

    /**
     * Entries are copied, so later edits to the caller's map are not seen. Before the first layout
     * the width is 0, and onLayout builds the path instead.
     */
    public void setGraphData(Map<Float, Integer> data) {
        graphData.clear();
        graphData.putAll(data);

        if(getWidth() > 0) {
            initializeDataPoints();
            invalidate();
        }
    }
}

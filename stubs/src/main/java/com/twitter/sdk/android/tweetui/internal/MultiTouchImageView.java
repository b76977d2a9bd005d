// Stand-in for the Twitter Kit SDK's MultiTouchImageView (tweet-ui), which no registry serves.
// An image view drawn through a matrix that pinch gestures scale.
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class MultiTouchImageView extends ImageView {
    private static final float MINIMUM_SCALE_FACTOR = 1.0f;
    private static final float MAXIMUM_SCALE_FACTOR = 8.0f;

    /**
     * Nothing in this stub ever sets this matrix, so it stays the identity; the Twitter Kit view
     * sets it on layout so that the image fits the view.
     */
    protected final Matrix baseMatrix = new Matrix();
    public final Matrix updateMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;

    public MultiTouchImageView(Context context) {
        this(context, null);
    }

    public MultiTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(MINIMUM_SCALE_FACTOR, Math.min(MAXIMUM_SCALE_FACTOR, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                updateMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix();
                return true;
            }
        });
    }

    public float getScale() {
        updateMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Draws the image through the base and the gesture matrix. */
    public void setImageMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(updateMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pinch scaling is handled here; the Twitter Kit view also pans the image on drag and
        // toggles zoom on a double tap.
        return scaleDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

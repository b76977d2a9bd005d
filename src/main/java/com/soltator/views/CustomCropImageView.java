/*
 * Builds an image matrix that scales the drawable so it covers the padded area and pins its top
 * edge. The matrix is rebuilt whenever the frame or the drawable changes, because the scale
 * depends on both sizes. Each constructor switches to the MATRIX scale type so that the matrix is
 * used.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that scales its image to fill the view, like centerCrop, but keeps the top edge of
 * the image in view and crops only from the bottom (and equally from both sides).
 */
public class CustomCropImageView extends AppCompatImageView {

    public CustomCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public CustomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public CustomCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Super runs first so getWidth and getHeight already report the new frame.
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the first layout the size is zero; setFrame calls this again once the size is
        // known.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        // Example: a 400x200 area and a 100x100 image give max(4, 2) = 4, so the image becomes
        // 400x400 and its lower 200 pixels are cut off.
        float scale = Math.max((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Only x is shifted: a 200x400 area with that image gives scale 4, width 400 and offset
        // -100, which cuts 100 pixels from each side.
        matrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, 0f);
        setImageMatrix(matrix);
    }
}

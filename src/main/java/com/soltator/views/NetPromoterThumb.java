/*
 * Draws a seek-bar thumb, either as a pair of bitmaps or as a circle with a shadow, with a popup
 * bubble bitmap above it that holds a text value sized to fit the bubble. The owning view moves
 * the thumb with setX, toggles press and release, supplies the label with setXValue and calls draw
 * on each frame, while the vertical position stays fixed from construction. Screen-dependent sizes
 * such as the radius, the paddings and the density are converted once in the constructor and
 * reused by draw and calibrateTextSize.
 */
package com.soltator.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public class NetPromoterThumb {

    private static final int DEFAULT_THUMB_COLOR_PRESSED = 0xFFFFFFFF;
    private static final int DEFAULT_THUMB_COLOR_NORMAL = 0xFFFFFFFF;

    private static final float DEFAULT_THUMB_RADIUS_DP = 14;

    public static final float DEFAULT_MIN_PIN_FONT_SP = 8;
    public static final float DEFAULT_MAX_PIN_FONT_SP = 24;
    private Context ctx;

    private Paint mPaintNormal;
    private Paint mPaintPressed;
    private final Bitmap mImageNormal;
    private final Bitmap mImagePressed;

    /**
     * These half sizes always come from the bitmaps, even in circle mode, so both image resources
     * must decode; getHalfWidth reports the normal bitmap's half width.
     */
    private final float mHalfWidthNormal;
    private final float mHalfWidthPressed;
    private final float mHalfHeightNormal;
    private final float mHalfHeightPressed;

    private float mX;
    private final float mY;
    private boolean mIsPressed = false;
    private boolean mUseBitmap;
    private float mThumbRadiusPx;

    private final Bitmap bubble;
    private String mValue;
    private Paint mShadowPaint;
    private Typeface typeFace;
    /**
     * These are truncated to whole pixels in the constructor; at density 2, 15dp becomes 30 and
     * 3.5dp becomes 7.
     */
    private float mPinPadding;
    private float mTextYPadding;
    private float mDensity;

    public NetPromoterThumb(final Context context, final float y,
                            int thumbColorNormal, int thumbColorPressed, float thumbRadiusDp,
                            final int imageNormalResIf, final int imagePressedResId) {

        ctx = context;
        final Resources res = context.getResources();
        mImageNormal = BitmapFactory.decodeResource(res, imageNormalResIf);
        mImagePressed = BitmapFactory.decodeResource(res, imagePressedResId);

        // Bitmap mode is chosen only when the radius and both colors are all -1. In circle mode
        // the paints take fixed colors from resources, so the color arguments only take part in
        // this test.
        if ((thumbRadiusDp == -1)
                && (thumbColorNormal == -1) && (thumbColorPressed == -1)) {
            mUseBitmap = true;
        } else {
            mUseBitmap = false;
            if (thumbRadiusDp == -1) {
                thumbRadiusDp = DEFAULT_THUMB_RADIUS_DP;
            }
            mThumbRadiusPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, thumbRadiusDp,
                    res.getDisplayMetrics());
            mPaintNormal = new Paint();
            mPaintNormal.setColor(res.getColor(R.color.smoke_bright));
            mPaintNormal.setAntiAlias(true);
            mPaintPressed = new Paint();
            mPaintPressed.setColor(res.getColor(R.color.smoke_bright));
            mPaintPressed.setAntiAlias(true);
            mShadowPaint = new Paint();
            mShadowPaint.setColor(ContextCompat.getColor(context, R.color.smoke_bold));
            mShadowPaint.setAntiAlias(true);
            mShadowPaint.setAlpha(150);
        }

        mHalfWidthNormal = mImageNormal.getWidth() / 2f;
        mHalfHeightNormal = mImageNormal.getHeight() / 2f;
        mHalfWidthPressed = mImagePressed.getWidth() / 2f;
        mHalfHeightPressed = mImagePressed.getHeight() / 2f;

        // The thumb starts half a bitmap width from the left edge, so it lies fully inside the bar
        // until the first setX.
        mX = mHalfWidthNormal; // Make sure the thumb doesn't draw outside the seek bar
        mY = y;

        bubble = BitmapFactory.decodeResource(context.getResources(), R.drawable.rating_popup);
        typeFace = ResourcesCompat.getFont(context, R.font.graphik_medium);
        mPinPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, ctx.getResources().getDisplayMetrics());
        mTextYPadding= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, ctx.getResources().getDisplayMetrics());
        mDensity=ctx.getResources().getDisplayMetrics().density;

    }

    /**
     * The text is measured at a reference size of 10px, and that size is scaled so the text spans
     * 80% of maxSize, clamped to 8–24sp and set back in pixels. Example: maxSize 100px, text 40px
     * wide at 10px, density 2: 80 / 40 × 10 = 20px, which is 10sp, inside the range.
     */
    private void calibrateTextSize(Paint paintText, String text, float maxSize) {
        paintText.setTextSize(10.0f);
        float textWidth = paintText.measureText(text);
        float desiredTextWidth = maxSize * 0.8f;
        // Text width grows linearly with size, so the width ratio scales the reference size
        // directly. For an empty string the width is 0, the float division gives infinity, and the
        // clamp below turns that into 24sp.
        float desiredTextSizePixels = (desiredTextWidth / textWidth) * 10.0f;
        desiredTextSizePixels /= mDensity;


        if (desiredTextSizePixels < DEFAULT_MIN_PIN_FONT_SP) {
            // Make sure it never gets too small.
            desiredTextSizePixels = DEFAULT_MIN_PIN_FONT_SP;
        } else if (desiredTextSizePixels > DEFAULT_MAX_PIN_FONT_SP) {
            // Make sure it never gets too large.
            desiredTextSizePixels = DEFAULT_MAX_PIN_FONT_SP;
        }
        paintText.setTextSize(desiredTextSizePixels*mDensity);
    }


    /**
     * setXValue must run before the first call, because mValue is read without a null check. The
     * thumb is drawn first so that the bubble and label paint over it.
     */
    public void draw(final Canvas canvas) {
        if (mUseBitmap) {
            final Bitmap b = mIsPressed ? mImagePressed : mImageNormal;
            if (mIsPressed) {
                canvas.drawBitmap(b, mX - mHalfWidthPressed, mY
                        - mHalfHeightPressed, null);
            } else {
                canvas.drawBitmap(b, mX - mHalfWidthNormal, mY
                        - mHalfHeightNormal, null);
            }
        } else {
            if (mIsPressed) {
                // The shadow is the same circle shifted 2px down and drawn underneath, so only its
                // lower rim shows.
                canvas.drawCircle(mX, mY + 2, mThumbRadiusPx, mShadowPaint);
                canvas.drawCircle(mX, mY, mThumbRadiusPx, mPaintPressed);
            } else {
                canvas.drawCircle(mX, mY + 2, mThumbRadiusPx, mShadowPaint);
                canvas.drawCircle(mX, mY, mThumbRadiusPx, mPaintNormal);
            }
        }

        // This centers the bubble on the thumb with its bottom edge at mY, and the half width is
        // taken in integer pixels.
        canvas.drawBitmap(bubble, mX - bubble.getWidth() / 2, mY - bubble.getHeight(), null);
        Paint paint = new Paint();
        calibrateTextSize(paint,mValue,bubble.getWidth());
        paint.setColor(ContextCompat.getColor(ctx, R.color.glass_bright));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeFace);
        paint.setAntiAlias(true);

        // Labels longer than two characters are refitted against 7/10 of the bubble width, so they
        // span about 56% of it instead of 80%. Their baseline also moves up by mTextYPadding
        // rather than down.
        if (mValue.length() > 2) {
            calibrateTextSize(paint, mValue, bubble.getWidth()*7/10);
            canvas.drawText(mValue, mX, mY - bubble.getHeight()/3-mPinPadding-mTextYPadding, paint);

        } else {
            canvas.drawText(mValue, mX, mY - bubble.getHeight()/3-mPinPadding+mTextYPadding, paint);
        }

    }

    public float getHalfWidth() {
        return mHalfWidthNormal;
    }

    public float getX() {
        return mX;
    }

    public String getXValue() {
        return mValue;
    }

    public float getY() {
        return mY;
    }

    public boolean isPressed() {
        return mIsPressed;
    }

    public void press() {
        mIsPressed = true;
    }

    public void release() {
        mIsPressed = false;
    }

    public void setX(final float x) {
        mX = x;
    }

    public void setXValue(String xValue) {
        this.mValue = xValue;
    }


}

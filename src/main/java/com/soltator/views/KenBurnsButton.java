/*
 * A button that shows a slowly zooming and panning image cut to the shape of its own background
 * drawable, with the label drawn on top. onSizeChanged allocates the mask and result bitmaps and
 * marks the mask stale. The next onDraw builds an inverted mask once, and every draw composites
 * the moving image through it and schedules the next frame.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;

import app.browse.DispatchRunnable;

public class KenBurnsButton extends AppCompatButton {
    private static final String TAG = KenBurnsButton.class.getSimpleName();
    private static final float SPEED_FACTOR = 10000f;
    private long epocTimeStart = System.currentTimeMillis();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean maskReady;
    private int maxFrameTime = 16;
    private Bitmap result;
    private Bitmap maskInversed;
    private Bitmap mask;
    private Canvas canvasMaskInversed;
    private Canvas canvasMask;
    private Matrix matrix = new Matrix();
    private Bitmap kenBurnsBackground;
    private Canvas resultCanvas;

    public KenBurnsButton(Context context) {
        super(context);
        init();
    }

    public KenBurnsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KenBurnsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Bitmap option = BitmapFactory.decodeResource(getResources(), R.drawable.soltator_wine_club_background);
        // Scaled to 1.4 times the resource size, and the decoded original is freed right away.
        kenBurnsBackground = Bitmap.createScaledBitmap(option, (int) (option.getWidth() * 1.4f), (int) (option.getHeight() * 1.4f), true);
        option.recycle();

        // DST_OUT erases the destination wherever the drawn source has alpha; both mask steps rely
        // on this.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void onDraw(Canvas canvas) {
        long timeStart = System.currentTimeMillis();

        // factor = sin(elapsed ms / 10000), so one full cycle takes about 62.8 s, and factor
        // reaches 1 at about 15.7 s.
        float factor = (float) Math.sin((System.currentTimeMillis() - epocTimeStart) / SPEED_FACTOR);

        // Relies on onSizeChanged having allocated the canvases. The background drawable is
        // rendered as alpha into mask, the inverse canvas is filled opaque, and mask is punched
        // out, leaving maskInversed opaque exactly outside the background's shape.
        if (!maskReady) {
            getBackground().draw(canvasMask);
            canvasMaskInversed.drawColor(-1);
            canvasMaskInversed.drawBitmap(mask, 0, 0, paint);
            mask.recycle();
            mask = null;
            maskReady = true;
        }

        // abs(factor) lies in 0..1, giving a scale of 1..2 and a shift of 0..-250 px; factor 1
        // draws the image at twice its size, moved 250 px up and left.
        float scale = 1 + (Math.abs(factor));
        matrix.setScale(scale, scale);

        float v = -250f * (Math.abs(factor));
        // postTranslate keeps the scale set just above and adds the translation after it.
        matrix.postTranslate(v, -250f * Math.abs(factor));

        resultCanvas.drawBitmap(kenBurnsBackground, matrix, null);
        // Erases every pixel of the frame that lies outside the background shape.
        resultCanvas.drawBitmap(maskInversed, 0, 0, paint);

        canvas.drawBitmap(result, 0, 0, null);

        // Keep as close to 60 fps as possible.
        long dt = System.currentTimeMillis() - timeStart;
        super.onDraw(canvas);
        // The delay is 16 ms minus the time measured before super.onDraw, so drawing the label is
        // not counted.
        long remainder = maxFrameTime - dt;
        if (remainder > 0) {
            postDelayed(new DispatchRunnable(this, 4), remainder);
        } else {
            Log.w(TAG, "Unable to keep up with requested framerate!");
            post(new ViewActionRunnable(this, 2));
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Sized to the view; createBitmap throws for a zero width or height.
        mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ALPHA_8);
        canvasMask = new Canvas(mask);

        maskInversed = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ALPHA_8);
        canvasMaskInversed = new Canvas(maskInversed);

        result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        resultCanvas = new Canvas(result);

        // the new mask bitmaps have to be drawn again on the next frame
        maskReady = false;
    }
}

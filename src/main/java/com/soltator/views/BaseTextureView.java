/*
 * Base for views that draw on a TextureView from a dedicated render thread. When the surface
 * becomes available it is filled with backgroundColor and a RenderThread starts; each frame the
 * thread locks the canvas, waits out the rest of the maxFrameTime budget, calls the subclass's
 * onRenderThreadDraw, can overlay a once-per-second frame count, and posts the canvas. When the
 * surface is destroyed the thread is stopped and joined before onRenderThreadDestroyed runs. Touch
 * events go through a GestureDetector for double taps and flings, then are split into down, move,
 * moving, up and click hooks that default to doing nothing.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;

import com.soltator.views.helpers.BaseViewHelper;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Largest distance in pixels, per axis, between the last recorded position and the lift-off
     * point for a touch to still count as a click; the test is inclusive, so exactly 5 passes.
     */
    private static final float CLICK_ACTION_THRESHHOLD = 5;
    private static final String TAG = BaseTextureView.class.getSimpleName();

    private boolean enableFPSCounter;
    /**
     * Set when any single move event exceeds a threshold and cleared on every up; while set,
     * lift-off reports no click.
     */
    private boolean isMoving;
    private int desiredWidth;
    private int desiredHeight;
    /**
     * Pointer position from the latest down or move event, truncated to whole pixels; both move
     * deltas and the click test measure from here.
     */
    private int mPrevMoveX;
    private int mPrevMoveY;
    /**
     * Milliseconds each frame is padded up to; the default of 30 gives about 33 frames per second.
     */
    public int maxFrameTime = 30;
    private int horizontalThreshold = 5;
    private int verticalThreshold = 5;
    public int backgroundColor = Color.WHITE;
    private RenderThread renderThread;
    private final Paint FPSPaint = new Paint();
    private final GestureDetector gestureDetector;

    /**
     * Called on the render thread with the locked canvas, while holding the view's monitor, once
     * per frame; whatever it draws is posted when it returns.
     */
    public abstract void onRenderThreadDraw(Canvas canvas);

    public class RenderThread extends Thread {
        private boolean running = true;
        private long previousTime;
        private final TextureView textureView;
        public final Timer fpsTimer = new Timer();
        public TimerTask timerTask;
        public int frameCounter = 0;
        /**
         * Frames counted in the last full second, drawn at (50, 50); it shows "?" until the first
         * tick, one second after the thread is created, and frameCounter is reset by the timer
         * thread at each tick.
         */
        public String fpsString = "?";

        public RenderThread(TextureView textureView) {
            this.textureView = textureView;
            // The FPS paint and timer task are set up only here, so enableFPSCounter must be
            // called before the surface becomes available for real counts to show.
            if (enableFPSCounter) {
                FPSPaint.setColor(Color.CYAN);
                FPSPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
                fpsTimer.schedule(timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        fpsString = String.valueOf(frameCounter);
                        frameCounter = 0;
                    }
                }, 1000, 1000);
            }
        }

        /**
         * Clears the loop flag, stops the FPS task and interrupts the thread so a frame sleep ends
         * at once; the loop exits at its next check.
         */
        public void pause() {
            running = false;
            if (timerTask != null) {
                timerTask.cancel();
            }
            interrupt();
        }

        public void unpause() {
            running = true;
        }

        @Override
        public void run() {
            while (running && !Thread.interrupted()) {
                long deltaTime = System.currentTimeMillis() - previousTime;
                // Example: with maxFrameTime 30 and the previous frame begun 12 ms ago, sleepTime
                // is 18. On the first pass previousTime is 0, so sleepTime is negative, the
                // warning is logged and the frame is drawn at once.
                long sleepTime = maxFrameTime - deltaTime;
                Canvas canvas = null;
                try {
                    canvas = textureView.lockCanvas();
                    if (canvas != null) {
                        // The wait happens with the canvas already locked; when lockCanvas returns
                        // null the loop waits 1 ms and tries again.
                        if (sleepTime > 0) {
                            Thread.sleep(sleepTime);
                        } else {
                            Log.w(TAG, "Unable to keep up with requested framerate!");
                        }
                        // previousTime is taken as drawing starts, so the next frame's budget
                        // counts from here; drawing holds the view's monitor, so code synchronized
                        // on this view cannot run mid-frame.
                        synchronized (textureView) {
                            previousTime = System.currentTimeMillis();
                            onRenderThreadDraw(canvas);
                            if (enableFPSCounter) {
                                frameCounter++;
                                canvas.drawText(fpsString, 50, 50, BaseTextureView.this.FPSPaint);
                            }
                        }
                    } else {
                        Thread.sleep(1);
                    }
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "IllegalArgumentException: " + e);
                } catch (InterruptedException e) {
                    // interrupted by pause(); the loop condition decides whether to stop
                } finally {
                    if (canvas != null) {
                        textureView.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

    public BaseTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onActionDoubleTap(e);
                // Both hooks pass on the SimpleOnGestureListener result, false, so a double tap or
                // fling alone does not make onTouchEvent return early.
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                onActionFling(e1, e2, velocityX, velocityY);
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    /**
     * Example: 10 dp at density 2.0 gives 20 px; the float overload computes the same.
     */
    public static float dipToPx(Context ctx, int dipValue) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return dipValue * density;
    }

    public static float dipToPx(Context ctx, float dipValue) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return dipValue * density;
    }

    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);

        return !(differenceX > CLICK_ACTION_THRESHHOLD) && !(differenceY > CLICK_ACTION_THRESHHOLD);
    }

    public void onRenderThreadDestroyed() {
    }

    /**
     * CLEAR mode sets every pixel to transparent whatever the color argument is.
     */
    public void clearCanvas(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    public void drawBackground(Paint paint) {
        Canvas canvas = lockCanvas();
        try {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        } catch (IllegalArgumentException exception) {
            Log.e(TAG, "IllegalArgumentException: " + exception);
        } finally {
            if (canvas != null) {
                unlockCanvasAndPost(canvas);
            }
        }
    }

    public void drawBackgroundColor(int color) {
        Canvas canvas = lockCanvas(null);
        try {
            canvas.drawColor(color, PorterDuff.Mode.SRC_OVER);
        } catch (IllegalArgumentException exception) {
            Log.e(TAG, "IllegalArgumentException: " + exception);
        } finally {
            if (canvas != null) {
                unlockCanvasAndPost(canvas);
            }
        }
    }

    public void enableFPSCounter() {
        enableFPSCounter = true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // BaseViewHelper works from the values given to setDesiredSize, which are 0 until it is
        // called.
        BaseViewHelper.ViewMeasure viewMeasure = BaseViewHelper.onViewMeasure(widthMeasureSpec, heightMeasureSpec, desiredWidth, desiredHeight);
        setMeasuredDimension(viewMeasure.width, viewMeasure.height);
    }

    public void onActionClick(MotionEvent event) {
    }

    public void onActionDoubleTap(MotionEvent e) {
    }

    public void onActionDown(MotionEvent event) {
    }

    public void onActionFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    }

    public void onActionMove(MotionEvent event) {
    }

    public void onActionMoving(MotionEvent event) {
    }

    public void onActionUp(MotionEvent event) {
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
        // Paints the stored background before the first frame; a new RenderThread is created each
        // time a surface becomes available.
        drawBackgroundColor(backgroundColor);
        renderThread = new RenderThread(this);
        renderThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (renderThread == null) {
            return true;
        }
        // Stopping order: clear the flag and interrupt, cancel the FPS timer, then wait for run to
        // return before onRenderThreadDestroyed is called.
        renderThread.pause();
        renderThread.fpsTimer.cancel();
        boolean retry = true;
        // join is retried if this thread is interrupted while waiting, so the callback never runs
        // with the render thread still drawing.
        while (retry) {
            try {
                renderThread.join();
                retry = false;
                onRenderThreadDestroyed();
            } catch (InterruptedException e) {
                Log.e(TAG, "InterruptedException: " + e);
            }
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // getX and getY read pointer index 0, so a second finger going down or up still
            // records the first finger's position.
            case MotionEvent.ACTION_POINTER_DOWN:
                onActionDown(event);
                mPrevMoveX = (int)event.getX();
                mPrevMoveY = (int)event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_OUTSIDE:
                onActionMove(event);

                // Delta from the previous event, not from the down position. Example: previous x
                // 100 and new x 93 give 7, above the default 5, so onActionMoving fires; a slow
                // drag of 3 px per event never sets isMoving.
                int newMoveX = mPrevMoveX - (int)event.getX();
                int newMoveY = mPrevMoveY - (int)event.getY();

                if (Math.abs(newMoveX) > horizontalThreshold || Math.abs(newMoveY) > verticalThreshold) {
                    // Normal moving, no need of specific implementations
                    isMoving = true;
                    onActionMoving(event);
                }

                mPrevMoveX = (int)event.getX();
                mPrevMoveY = (int)event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                onActionUp(event);

                final float xLocation = event.getX();
                final float yLocation = event.getY();

                // Example: down at (200, 200) and up at (204, 203) with no move over the threshold
                // counts as a click.
                if (!isMoving && isAClick(mPrevMoveX, xLocation, mPrevMoveY, yLocation)) {
                    onActionClick(event);
                }

                isMoving = false;
                break;
            default:
                break;
        }
        // Returning true for every event keeps the rest of each gesture coming to this view.
        return true;
    }

    public void pauseRenderThread() {
        if (renderThread != null) {
            renderThread.pause();
        }
    }

    public void resumeRenderThread() {
        if (renderThread != null) {
            renderThread.unpause();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only stores the color, without passing it to View; it is painted when the next surface
        // becomes available.
        this.backgroundColor = color;
    }

    public void setDesiredSize(int width, int height) {
        this.desiredWidth = width;
        this.desiredHeight = height;
    }

    public void setFrameRate(int framerate) {
        if (framerate == 0) {
            maxFrameTime = 0;
        } else {
            // Example: 60 fps gives 1000/60 = 16.67, truncated to 16 ms. 0 sets no budget, so the
            // loop never sleeps and logs the framerate warning every frame.
            maxFrameTime = (int) (1000f / framerate);
        }
    }

    public void setHorizontalThreshold(int horizontalThreshold) {
        this.horizontalThreshold = horizontalThreshold;
    }

    public void setVerticalThreshold(int verticalThreshold) {
        this.verticalThreshold = verticalThreshold;
    }
}

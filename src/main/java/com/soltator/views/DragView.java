package com.soltator.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text label that floats in its own panel window over the screen, placed with raw screen
 * coordinates. The registration point is the offset inside the view that lands on the given
 * coordinates.
 */
public class DragView extends AppCompatTextView {

    private final WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private int registrationX;
    private int registrationY;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setRegistrationXY(int x, int y) {
        registrationX = x;
        registrationY = y;
    }

    /**
     * Adds the view as a panel window. A null token is replaced by the token of the window that
     * owns the context, so the context must be an activity.
     */
    public void show(IBinder windowToken, int x, int y) {
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                x - registrationX, y - registrationY,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.token = windowToken;
        lp.setTitle("DragView");
        layoutParams = lp;
        windowManager.addView(this, lp);
    }

    /**
     * Moves the shown window so the registration point lands on x and y; does nothing before
     * show.
     */
    public void move(int x, int y) {
        if (layoutParams == null || getParent() == null) {
            return;
        }
        layoutParams.x = x - registrationX;
        layoutParams.y = y - registrationY;
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void remove() {
        if (getParent() != null) {
            windowManager.removeView(this);
        }
        layoutParams = null;
    }
}

// Stand-in for the Salesforce Service SDK's SalesforceLoadingDots (service-common-ui), which no registry serves.
// Three dots whose opacity runs in turn while the view is shown.
package com.salesforce.android.service.common.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws three grey dots and lights one, chosen from uptime in 300 ms steps; each draw while the
 * view is visible posts the next redraw 300 ms later.
 */
public class SalesforceLoadingDots extends View {
    private static final int DOTS = 3;
    private static final long STEP_MS = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SalesforceLoadingDots(Context context) {
        this(context, null);
    }

    public SalesforceLoadingDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SalesforceLoadingDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF888888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) DOTS;
        float radius = Math.min(step, getHeight()) / 4f;
        int lit = (int) ((SystemClock.uptimeMillis() / STEP_MS) % DOTS);
        for (int i = 0; i < DOTS; i++) {
            paint.setAlpha(i == lit ? 255 : 96);
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, radius, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(STEP_MS);
        }
    }
}

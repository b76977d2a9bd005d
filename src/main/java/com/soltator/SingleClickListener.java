package com.soltator;

import android.view.View;

/**
 * Drops clicks that follow the previous click too closely. Each instance keeps its own timestamp,
 * so one listener shared across several views throttles all of them together.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private long mLastClickTime;

    private final long minClickInterval;

    /**
     * Instantiates a single click listener with a default 1 second minimum interval between clicks.
     */
    public SingleClickListener() {
        // With 1000 ms, a second click 800 ms after the first is dropped.
        this(1000);
    }

    /**
     * Instantiates a single click listener with a user defined minimum interval between clicks
     *
     * @param minClickInterval the desired interval from one click to the next, in milliseconds
     */
    public SingleClickListener(long minClickInterval) {
        this.minClickInterval = minClickInterval;
    }

    @Override
    public final void onClick(View view) {

        // Uses wall-clock time, so if the clock jumps backwards the elapsed time is negative, and
        // clicks are dropped until the clock passes the stored time again.
        long currentTime = System.currentTimeMillis();
        // On the first click mLastClickTime is 0, so the elapsed time is the full epoch time and
        // the click goes through.
        long elapsedTime = currentTime - mLastClickTime;
        // Updated even for dropped clicks, so steady tapping faster than the interval keeps every
        // tap after the first suppressed.
        mLastClickTime = currentTime;

        // Not longer than the accepted interval?
        if (elapsedTime <= minClickInterval) {
            return;
        }

        onSingleClick(view);
    }

    /**
     * Called for a click that comes more than the minimum interval after the previous one.
     *
     * @param view the view that was clicked
     */
    public abstract void onSingleClick(View view);
}

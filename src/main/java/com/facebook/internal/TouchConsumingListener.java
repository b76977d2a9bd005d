package com.facebook.internal;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of views that only show values; kind picks the branch.
 */
public final class TouchConsumingListener implements View.OnTouchListener {

    public final int kind;

    public TouchConsumingListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1:
                // The rank header keeps its touches, so they don't reach the list behind it.
                return true;
            case 2:
                // A taste structure bar shows the wine's value; dragging doesn't move it.
                return true;
            default:
                return false;
        }
    }
}

package jank;

import android.util.Log;
import android.view.View;
import android.view.Window;

import common.JankStatsHolder;
import metrics.PerformanceState;

/**
 * Tracks the frames of one screen's window and logs those that were janky, with the UI states (the screen's
 * name, the pager's scroll state) they spanned. The screen turns tracking on in onResume and off in onPause.
 */
public final class JankReporter {
    private static final String TAG = "JankReporter";

    public final PerformanceState.Holder metricsHolder;
    public final JankStatsHolder statsHolder;

    public JankReporter(View view, Window window, final String screenName) {
        this.statsHolder = JankStatsHolder.createAndTrack(window, new JankStatsHolder.OnFrameListener() {
            @Override
            public void onFrame(JankStatsHolder.FrameData frameData) {
                if (frameData.isJank) {
                    Log.v(TAG, screenName + " " + frameData);
                }
            }
        });
        this.metricsHolder = PerformanceState.getHolderForHierarchy(view);
        PerformanceState state = this.metricsHolder.state;
        if (state != null) {
            state.putState("Activity", screenName);
        }
    }
}

// Stand-in for androidx.metrics.performance's JankStats (metrics-performance), which no registry serves here.
// Times each frame of a window on this device (from the pre-draw pass to the end of that main-thread turn),
// marks it janky when it took more than twice the display's frame interval, and hands it with the UI states it
// spanned to the listener. Nothing is sent anywhere.
package common;

import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import java.util.List;

import metrics.PageScrollStateEntry;
import metrics.PerformanceState;

public final class JankStatsHolder {

    public interface OnFrameListener {
        void onFrame(FrameData frameData);
    }

    public static final class FrameData {
        public final long frameStartNanos;
        public final long frameDurationNanos;
        public final boolean isJank;
        public final List<PageScrollStateEntry> states;

        FrameData(long frameStartNanos, long frameDurationNanos, boolean isJank, List<PageScrollStateEntry> states) {
            this.frameStartNanos = frameStartNanos;
            this.frameDurationNanos = frameDurationNanos;
            this.isJank = isJank;
            this.states = states;
        }

        @Override
        public String toString() {
            return "FrameData(frameStartNanos=" + frameStartNanos + ", frameDurationNanos=" + frameDurationNanos
                    + ", isJank=" + isJank + ", states=" + states + ")";
        }
    }

    public final Stats stats;

    private JankStatsHolder(Window window, OnFrameListener listener) {
        View decorView = window.getDecorView();
        PerformanceState.Holder holder = PerformanceState.getHolderForHierarchy(decorView);
        if (holder.state == null) {
            holder.state = new PerformanceState();
        }
        this.stats = new Stats(new Tracker(decorView, holder, listener));
        this.stats.tracker.setTrackingEnabled(true);
    }

    public static JankStatsHolder createAndTrack(Window window, OnFrameListener listener) {
        return new JankStatsHolder(window, listener);
    }

    public static final class Stats {
        public final Tracker tracker;

        Stats(Tracker tracker) {
            this.tracker = tracker;
        }
    }

    public static final class Tracker implements ViewTreeObserver.OnPreDrawListener {
        private static final float JANK_MULTIPLIER = 2f;

        private final View decorView;
        private final PerformanceState.Holder holder;
        private final OnFrameListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean enabled;

        Tracker(View decorView, PerformanceState.Holder holder, OnFrameListener listener) {
            this.decorView = decorView;
            this.holder = holder;
            this.listener = listener;
        }

        public void setTrackingEnabled(boolean enable) {
            if (enable == enabled) {
                return;
            }
            enabled = enable;
            ViewTreeObserver observer = decorView.getViewTreeObserver();
            if (enable) {
                observer.addOnPreDrawListener(this);
            } else {
                observer.removeOnPreDrawListener(this);
            }
        }

        /**
         * Every API level is timed this pre-draw way in this stub, whereas androidx JankStats uses
         * the window's FrameMetrics from API 24 on.
         */
        @Override
        public boolean onPreDraw() {
            final long start = System.nanoTime();
            // Runs after the draw of this frame, first in the queue.
            handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    if (!enabled) {
                        return;
                    }
                    long end = System.nanoTime();
                    long duration = end - start;
                    PerformanceState state = holder.state;
                    List<PageScrollStateEntry> states = state != null
                            ? state.getIntervalStates(start, end) : java.util.Collections.<PageScrollStateEntry>emptyList();
                    listener.onFrame(new FrameData(start, duration, duration > expectedFrameNanos() * JANK_MULTIPLIER, states));
                }
            });
            return true;
        }

        private long expectedFrameNanos() {
            Display display = decorView.getDisplay();
            float refreshRate = display != null ? display.getRefreshRate() : 60f;
            if (refreshRate < 30f || refreshRate > 200f) {
                refreshRate = 60f;
            }
            return (long) (1_000_000_000L / refreshRate);
        }
    }
}

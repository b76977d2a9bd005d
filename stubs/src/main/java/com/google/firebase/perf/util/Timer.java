// Stand-in for Firebase Performance Monitoring's Timer (firebase-perf), which no registry serves.
// A point in time: wall clock and monotonic clock, in microseconds.
package com.google.firebase.perf.util;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class Timer {
    private final long wallClockMicros;
    private final long highResTime;

    public Timer() {
        this(TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()),
                TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()));
    }

    public Timer(long wallClockMicros, long highResTime) {
        this.wallClockMicros = wallClockMicros;
        this.highResTime = highResTime;
    }

    public long getMicros() {
        return wallClockMicros;
    }

    public long getHighResTime() {
        return highResTime;
    }

    public long getDurationMicros() {
        return TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()) - highResTime;
    }

    public long getDurationMicros(Timer end) {
        return end.highResTime - highResTime;
    }
}

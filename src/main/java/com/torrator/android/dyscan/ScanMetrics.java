/*
 * Holds timing statistics and the latest camera readings for one scan, with a lazily created
 * shared instance from getInstance. Times are relative to startMillis through elapsedSinceStart,
 * which TimedCounter also uses to stamp its first record. DurationStats instead measures from its
 * own startMs, which a caller must set before recordSample counts anything.
 */
package com.torrator.android.dyscan;

import android.os.SystemClock;

import java.util.ArrayList;

/** Holds timing and camera metrics of the scanning process. */
public final class ScanMetrics
{
	/**
	 * Boxed so they stay null until the camera controller picks a preview size.
	 */
	public Integer previewWidth, previewHeight;

	public static ScanMetrics		instance;
	public boolean					isRunning;
	public long						startMillis; //timestamp that elapsed times are measured from
	public ArrayList				samples;

	public boolean					scanActive;

	public TimeSpan					cameraTimes;
	public DurationStats			focusStats;
	public DurationStats			exposureStats;
	public DurationStats			previewStats;

	public TimedCounter				openCounter;
	public TimedCounter				errorCounter;
	public TimedCounter				disconnectCounter;
	public TimedCounter				sessionCounter;
	public TimedCounter				retryCounter;
	/**
	 * Null until recorded; the camera device callback fills errorTimeMs and disconnectTimeMs with
	 * elapsedSinceStart values.
	 */
	public Long captureStartMs, captureEndMs, cameraOpenMs, sessionConfiguredMs, errorTimeMs, disconnectTimeMs;

	/**
	 * Overwritten from every capture result, so null whenever a result lacks the key.
	 */
	public Float lastFocusDistance;
	public Integer lastSensitivity;

	public Float focusTarget;
	public String pendingLabel;

	public ScanMetrics()
	{
		isRunning = false;
		samples = new ArrayList<>();

		scanActive = false;

		cameraTimes = new TimeSpan();
		focusStats = new DurationStats();
		exposureStats = new DurationStats();
		previewStats = new DurationStats();

		openCounter = new TimedCounter();
		errorCounter = new TimedCounter();
		disconnectCounter = new TimedCounter();
		sessionCounter = new TimedCounter();
		retryCounter = new TimedCounter();
	}

	public final long elapsedSinceStart()
	{
		return SystemClock.elapsedRealtime() - startMillis;
	}

	public static ScanMetrics getInstance()
	{
		// The second null check inside the lock keeps two racing first callers from both creating
		// an instance.
		if (instance == null)
		{
			synchronized (ScanMetrics.class)
			{
				if (instance == null)
					instance = new ScanMetrics();
			}
		}

		return instance;
	}

	public static final class TimeSpan
	{
		public long startMs, endMs;
	};

	public static final class DurationStats
	{
		public long startMs;
		public long totalMs;
		public Long maxMs, minMs;
		public int sampleCount;

		public DurationStats()
		{
			startMs = 0;
			totalMs = 0;
			maxMs = null;
			minMs = null;
			sampleCount = 0;
		}

		public final void recordSample()
		{
			// A startMs of zero means no interval was started, so the call records nothing. With
			// startMs 1000 and now 1250, 250 is added, sampleCount becomes 1, and min and max both
			// become 250.
			if (startMs != 0)
			{
				//log the sample to the totals
				long durationMs = SystemClock.elapsedRealtime() - startMs;
				totalMs += durationMs;
				sampleCount += 1;

				//update aggregate variables
				if (maxMs == null || durationMs > maxMs)
					maxMs = durationMs;

				if (minMs == null || durationMs < minMs)
					minMs = durationMs;
			}
		}
	}

	/**
	 * Non-static so record can read the enclosing metrics' start time.
	 */
	public final class TimedCounter
	{
		public Long firstMs;
		public int count;

		public TimedCounter()
		{
			count = 0;
		}

		public final void record()
		{
			// Only the first call sets firstMs; later calls just count.
			if (firstMs == null)
				firstMs = elapsedSinceStart();

			count += 1;
		}

	}
}

/*
 * Detects a shake from motion sensor events. It keeps a time window of samples in a linked queue,
 * each marked as strongly accelerating or not. Each event drops old samples, appends the new one
 * and declares a shake when enough of the window accelerates. A shake empties the window, logs an
 * analytics event and starts the host activity's header animation. Removed nodes go onto a free
 * list for reuse, so a node is allocated only when that list is empty.
 */
package sensors.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import app.analytics.AnalyticsTracker;

import app.listeners.VintageDetailsBaseActivity;

public final class ShakeDetector implements SensorEventListener
{
	public Sensor sensor;
	public final SampleQueue samples = new SampleQueue();
	public final ShakeHost host;

	public ShakeDetector(VintageDetailsBaseActivity host)
	{
		this.host = host;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) { }

	@Override
	public final void onSensorChanged(SensorEvent event)
	{
		float[] values = event.values;
		float x = values[0];
		float y = values[1];
		float z = values[2];

		// 169 is 13 squared, so the squared magnitude is compared without a square root
		boolean isAccelerating = (double) (z * z + (y * y + x * x)) > 169;

		long timestamp = event.timestamp;

		SampleQueue queue = samples;

		// Samples older than half a second may be dropped
		long timestampThreshold = timestamp - 500000000L;

		int queueSize = queue.size;

		// Keep at least four samples in the window
		while (queueSize >= 4)
		{
			Sample oldest = queue.first;

			// Samples are in time order, so the first sample inside the window ends the scan.
			if (oldest == null || timestampThreshold - oldest.timestamp <= 0)
				break;

			if (oldest.shaking)
			{
				queue.shakeCount--;
			}

			queue.size = --queueSize;

			if ((queue.first = oldest.next) == null)
			{
				queue.last = null;
			}

			// The removed node is pushed onto the free list rather than discarded.
			NodePool pool = queue.pool;

			oldest.next = pool.head;

			pool.head = oldest;
		}

		NodePool pool = queue.pool;

		Sample newSample = pool.head;

		if (newSample == null)
		{
			newSample = new Sample();
		}
		else
		{
			pool.head = newSample.next;
		}

		newSample.timestamp = timestamp;
		newSample.shaking = isAccelerating;
		newSample.next = null;

		Sample previousLast = queue.last;

		if (previousLast != null)
		{
			previousLast.next = newSample;
		}

		queue.last = newSample;

		if (queue.first == null)
		{
			queue.first = newSample;
		}

		queue.size = queueSize + 1;

		if (isAccelerating)
		{
			queue.shakeCount++;
		}

		Sample last = queue.last;

		boolean isShaking;

		if (last != null)
		{
			Sample first = queue.first;

			// A shake needs a window of at least a quarter second in which three quarters of the samples accelerate
			if (first != null && last.timestamp - first.timestamp >= 250000000L)
			{
				int shakeCount = queue.shakeCount;
				int size = queue.size;
				// The shifts give floor(size/2)+floor(size/4); for 10 samples that is 5+2=7
				// accelerating samples needed.
				int dynamicThreshold = (size >> 1) + (size >> 2);

				isShaking = shakeCount >= dynamicThreshold;
			}
			else
			{
				isShaking = false;
			}
		}
		else
		{
			isShaking = false;
		}

		if (isShaking)
		{
			Sample node;

			// Returning every node to the pool clears the window, so the next shake needs a fresh
			// quarter second of samples.
			while ((node = queue.first) != null)
			{
				queue.first = node.next;
				NodePool pool1 = queue.pool;
				node.next = pool1.head;
				pool1.head = node;
			}

			queue.last = null;
			queue.size = 0;
			queue.shakeCount = 0;

			// The cast requires host to be a VintageDetailsBaseActivity. Any exception from
			// tracking or the animation ends the call quietly.
			VintageDetailsBaseActivity accountActivity = (VintageDetailsBaseActivity) host;

			try
			{
				accountActivity.analyticsTracker.track(AnalyticsTracker.AnalyticsEvent.STORE_HOME_PAGE_EASTER_EGG, "easter egg", "shake");
				accountActivity.binding.headerImage.startAnimation(accountActivity.easterEgg);
				return;
			}
			catch (Exception e)
			{
				return;
			}
		}
	}

	public static final class NodePool
	{
		public Sample head;
	}

	public static final class Sample
	{
		public long timestamp;
		public boolean shaking;
		public Sample next;
	}

	public static final class SampleQueue
	{
		public Sample first;
		public Sample last;
		public int size;
		public int shakeCount;
		public final NodePool pool = new NodePool();
	}

	public interface ShakeHost
	{
	}
}

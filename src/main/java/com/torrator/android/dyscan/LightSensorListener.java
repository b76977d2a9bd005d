/*
 * Collects ambient light readings delivered by SensorManager, keeping the latest value, running
 * minimum and maximum, and a sum and count from which an average can be taken, e.g. readings 10
 * and 30 give sum 40 over count 2. Events from other sensor types are ignored, and accuracy
 * changes are not tracked.
 */
package com.torrator.android.dyscan;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class LightSensorListener implements SensorEventListener {
    /**
     * Null until the first light event; min and max then start from that first reading.
     */
    public Float current = null;
    public Float max = null;
    public Float min = null;
    public float sum = 0;
    public int count = 0;

    public SensorManager sensorManager;

    public LightSensorListener(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            current = event.values[0];

            if (max == null || current > max) max = current;
            if (min == null || current < min) min = current;
            sum += current;
            count++;
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing.
    }

}

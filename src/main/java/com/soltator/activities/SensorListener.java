/*
 * Forwards readings from one chosen sensor to VintageDetailsBaseActivity.handleSensorValues,
 * ignoring events from any other sensor delivered to the same listener.
 */
package com.soltator.activities;

import app.listeners.VintageDetailsBaseActivity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class SensorListener implements SensorEventListener {

    public final VintageDetailsBaseActivity activity;
    public final Sensor sensor;

    public SensorListener(VintageDetailsBaseActivity activity, Sensor sensor) {

        super();

        this.activity = activity;
        this.sensor = sensor;
    }

    // Overrides -------------------------------------------------------------------------------------------------------

    @Override
    public final void onSensorChanged(SensorEvent event) {

        if (event.sensor == this.sensor) {
            // Value arrays longer than four, such as a five-element reading, are cut to their
            // first four entries before being passed on; arrays of four or fewer go through
            // unchanged.
            if (event.values.length > 4) {
                float[] orientation = new float[4];

                System.arraycopy(event.values, 0, orientation, 0, 4);

                VintageDetailsBaseActivity.handleSensorValues(this.activity, orientation);
            } else {
                VintageDetailsBaseActivity.handleSensorValues(this.activity, event.values);
            }
        }
    }

    /**
     * Accuracy changes do not affect the forwarded values.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

        // Do nothing.
    }
}

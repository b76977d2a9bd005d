/*
 * Listens for accelerometer and magnetic field sensor events and keeps the latest reading of each
 * in fixed three-element arrays. For magnetic events it also builds running statistics, so that
 * magnitudeSum divided by sampleCount gives the mean field strength.
 */
package com.torrator.android.dyscan;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

// Stores the latest accelerometer and magnetic field readings and tracks the maximum, minimum and sum of the magnetic field magnitudes.
public final class MagneticFieldTracker implements SensorEventListener{

	/**
	 * Each flag turns true on the first reading of its sensor type, and nothing in this class sets
	 * it back to false.
	 */
	public boolean accelerometerReady = false;
	public boolean magneticReady = false;
	public final float[] accelerometerValues = new float[3];
	public final float[] magneticValues = new float[3];
	public final float[] rotationMatrix = new float[9];
	public final float[] orientationValues = new float[3];

	public SensorManager sensorManager;
	/**
	 * These stay null until the first magnetic event arrives, so null means no sample has been
	 * seen yet.
	 */
	public Float maxMagnitude = null;
	public Float minMagnitude = null;
	public float magnitudeSum = 0f;
	public int sampleCount = 0;

	public MagneticFieldTracker(SensorManager sensorManager){
		this.sensorManager = sensorManager;
	}

	@Override public void onAccuracyChanged(Sensor sensor, int accuracy){}

	@Override
	public void onSensorChanged(SensorEvent evt){
		if(evt.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
			System.arraycopy(evt.values, 0, accelerometerValues, 0, accelerometerValues.length);
			accelerometerReady = true;
		}
		else if(evt.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){

			// The magnitude is the Euclidean length of the three axes, so a reading of (3, 4, 0)
			// gives 5.
			float magnitude = (float)Math.sqrt(evt.values[0] * evt.values[0] + evt.values[1] * evt.values[1] + evt.values[2] * evt.values[2]);

			// The null checks let the first sample set both the maximum and the minimum.
			if(this.maxMagnitude == null || magnitude > this.maxMagnitude) this.maxMagnitude = magnitude;
			if(this.minMagnitude == null || magnitude < this.minMagnitude) this.minMagnitude = magnitude;

			this.magnitudeSum += magnitude;
			this.sampleCount++;
			// Only three values are copied, so evt.values must hold at least three entries.
			System.arraycopy(evt.values, 0, magneticValues, 0, magneticValues.length);
			magneticReady = true;
		}
	}

}

package com.soltator.activities;

import android.os.Bundle;

import app.jobs.ScanLabelJob;

public class CameraBackdoorActivity extends BaseActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Hands the launch URI to a label scan job and closes right away
		jobManager.addJobInBackground(new ScanLabelJob(getIntent().getData()));
		finish();
	}
}

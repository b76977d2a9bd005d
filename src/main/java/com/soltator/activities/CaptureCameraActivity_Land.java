/*
 * Landscape variant that keeps all of CaptureCameraActivity's behaviour unchanged.
 */
package com.soltator.activities;

import android.os.Bundle;

public class CaptureCameraActivity_Land extends CaptureCameraActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

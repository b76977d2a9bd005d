/*
 * Activity type that adds nothing to ScanningWineListBaseActivity's behaviour.
 */
package com.soltator.activities;

import app.listeners.ScanningWineListBaseActivity;

public class ScanningWineListImageActivity extends ScanningWineListBaseActivity {
}

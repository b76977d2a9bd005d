/*
 * Exposes AverageRatingBaseActivity under this activity name, adding nothing of its own.
 */
package com.soltator.activities;

import app.listeners.AverageRatingBaseActivity;

public class AverageRatingActivity extends AverageRatingBaseActivity {
}

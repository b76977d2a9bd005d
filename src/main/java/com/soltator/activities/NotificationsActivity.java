package com.soltator.activities;

/**
 * The notifications screen; its work is in NotificationsActivityImpl and its injection in
 * Hilt_NotificationsActivity.
 */
public class NotificationsActivity extends Hilt_NotificationsActivity {
}

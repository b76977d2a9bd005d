/*
 * Wraps the caller's context in a themed context whose configuration carries the app's locale.
 * That context is handed to DatePickerDialog, so the picker's month and day names follow the app
 * rather than the device.
 */
package com.soltator.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import app.network3.UserSession;

/**
 * DatePickerDialog that shows month and day names in the language chosen in the app, not the
 * device's.
 */
public class AppLocaleDatePickerDialog extends DatePickerDialog {

    public AppLocaleDatePickerDialog(Context context, int themeResId, OnDateSetListener listener,
                                     int year, int monthOfYear, int dayOfMonth) {
        super(withAppLocale(context, themeResId), themeResId, listener, year, monthOfYear, dayOfMonth);
    }

    private static Context withAppLocale(Context context, int themeResId) {
        // Copying the configuration keeps the locale change inside the wrapper, so the caller's
        // own resources are untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(UserSession.getLocale());
        ContextThemeWrapper localized = new ContextThemeWrapper(context, themeResId);
        // The override has to be applied before the wrapper's resources are first used, which is
        // why it follows construction directly.
        localized.applyOverrideConfiguration(configuration);
        return localized;
    }
}

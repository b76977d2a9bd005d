package com.soltator.activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.birbit.android.jobqueue.JobManager;
import com.soltator.retrofit.SoltatorGoRestInterface;

import org.greenrobot.eventbus.EventBus;

import app.network3.UserSession;
import app.util2.AppConfig;
import app.util2.SettingsStore;
import net.ellazo.EventTracker;
import tracking.AnalyticsTracker;

/**
 * Root of the app's activities. The activity component fills the injected fields when a context
 * becomes available (InjectableActivity), which happens inside super.onCreate; the screens read
 * the same values under the names set in onCreate.
 */
public class DeepLinkActivity extends AppCompatActivity {

    // Set by the activity component.
    public SharedPreferences sharedPreferences;
    public JobManager jobManager;
    public AppConfig cartActions;
    public EventTracker tracker;
    public SettingsStore analysis;
    public SoltatorGoRestInterface repository;

    // The injected values under the names the screens and their listeners read.
    public SharedPreferences preferences;
    public AnalyticsTracker analytics;
    public AnalyticsTracker analyticsTracker;
    public SettingsStore settings;
    public SettingsStore session;
    public SoltatorGoRestInterface apiService;
    public SoltatorGoRestInterface restInterface;
    public SoltatorGoRestInterface api;
    public AppConfig remoteConfig;

    public final EventBus eventBus = EventBus.getDefault();
    public ProgressDialog progressDialog;
    public ViewGroup blurView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = sharedPreferences;
        // The tracker provider makes a tracking.AnalyticsTracker.
        analytics = (AnalyticsTracker) tracker;
        analyticsTracker = analytics;
        settings = analysis;
        session = analysis;
        // The same interface the component provides as repository, which not every inject method sets.
        apiService = UserSession.getRestInterface();
        restInterface = apiService;
        api = apiService;
        remoteConfig = cartActions;
    }

    /**
     * No screen names a parent: Up, where the screen's own menu code leaves it unhandled, goes back as
     * Back does, unless that code already closed the screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (!isFinishing()) {
            onBackPressed();
        }
        return true;
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the message in a dialog the user closes with OK. */
    public void showErrorMessage(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

/*
 * Shows a fullscreen progress bar while an ACTION_VIEW intent with a data string is handed to a
 * TaskRunnable on a new thread; any other intent, or none, finishes the activity.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.runnables.TaskRunnable;

import com.soltator.views.ViewUtils;

import soltator.web.app.R;

public class SendgridActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_bar_fullscreen);
        (findViewById(R.id.progressBarContainer)).setVisibility(View.VISIBLE);
        ViewUtils.setActionBarTypeface(this);

        // The launching intent takes the same path as intents delivered later to onNewIntent.
        onNewIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getDataString() != null) {
            new Thread(new TaskRunnable(12, this, intent)).start();
        } else {
            finish();
        }
    }
}

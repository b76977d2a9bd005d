/*
 * Shows an info screen whose "try it out" text starts a demo scan. A tap disables the text and
 * passes a JPEG file from the cache directory to ImageFileTask. The task's ScanAction callback
 * then opens ScanningWineListImageActivity with that file and closes this screen. A "from" marker
 * is put on both the outgoing intent and this screen's own intent, and finish() reads it back to
 * pick the exit animation. Home and back end with RESULT_OK, while the demo path ends with
 * RESULT_CANCELED.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import contracts.ScanAction;

import com.soltator.views.ViewUtils;

import java.io.File;

import org.json.JSONObject;

import tasks.ImageFileTask;

import soltator.web.app.R;

/**
 * About wine list scanner
 */
public class AboutWineListScannerActivity extends BaseFragmentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_winelist_scanner);

        TextView action = (TextView) findViewById(R.id.txtTryItOutNow);

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // Disabling the tapped view blocks repeat taps while the task runs; it is
                // re-enabled only inside the task's callback.
                view.setEnabled(false);

                final File demoFile = new File(getCacheDir(), "demoWinelistFull.jpg");

                ImageFileTask task = new ImageFileTask(AboutWineListScannerActivity.this, new ScanAction() {
                    @Override
                    public final void startScanActivity() {
                        view.setEnabled(true);
                        Intent intent = new Intent(AboutWineListScannerActivity.this, ScanningWineListImageActivity.class);
                        // Stamping this screen's own intent before finish() makes finish() take
                        // its zero-animation branch, so moving to the scanning screen plays no
                        // slide-out.
                        AboutWineListScannerActivity.this.getIntent().putExtra("from", "AboutWineListScannerActivity");
                        intent.putExtra("from", "AboutWineListScannerActivity");
                        intent.putExtra("high_res_image", demoFile);
                        startActivity(intent);
                        // The result is set before finishing so the caller sees RESULT_CANCELED
                        // for the demo path.
                        setResult(RESULT_CANCELED);
                        finish();
                        // finish() has already chosen zero animations for this path, and this call
                        // repeats that choice.
                        overridePendingTransition(0, 0);
                    }
                });
                task.execute(demoFile);
            }
        });

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        ViewUtils.setActionBarTypeface(this);
    }

    /**
     * No Facebook login runs from this screen, so the callback does nothing.
     */
    @Override
    public final void onFacebookLoginResult(JSONObject response, boolean success) {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                setResult(RESULT_OK);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void finish() {
        // The transition override must follow super.finish() to apply to this exit. Unless "from"
        // equals this class's marker, the screen slides out to the right.
        super.finish();

        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        if (TextUtils.isEmpty(from)
                || !from.equals("AboutWineListScannerActivity")) {
            overridePendingTransition(R.anim.in_from_left_animation,
                    R.anim.out_from_right_animation);
        }
        else {
            overridePendingTransition(0, 0);
        }
    }
}

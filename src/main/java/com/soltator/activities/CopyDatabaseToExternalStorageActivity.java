/*
 * Copies two named app databases to files once write access to external storage is granted, then
 * closes. Copying starts in onCreate when the permission is already held, or in the permission
 * callback after a grant.
 */
package com.soltator.activities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.core.DatabaseHelper;

import java.io.File;
import java.io.IOException;

public class CopyDatabaseToExternalStorageActivity extends Activity {

    /**
     * finish runs only when both copies end without an IOException, so a failed copy leaves the
     * screen open.
     */
    public final void copyDatabases() {
        try {
            File file = DatabaseHelper.copyDatabase(this, "soltator-db", "soltator.db");
            if (file != null) {
                file.getAbsolutePath();
            }

            file = DatabaseHelper.copyDatabase(this, "db_default_job_manager", "job_manager.db");
            if (file != null) {
                file.getAbsolutePath();
            }

            finish();
        } catch (IOException e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (androidx.core.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asks with request code 1 and waits; onRequestPermissionsResult decides whether to
            // copy.
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            copyDatabases();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. A denial, or a cancelled request with no results,
        // leaves the screen open without copying.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            copyDatabases();
        }
    }
}

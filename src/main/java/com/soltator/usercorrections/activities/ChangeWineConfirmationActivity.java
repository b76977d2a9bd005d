/*
 * Runs one network load for the screen. onCreate reads the ids from the intent and loads both
 * records from the local database. loadVintageDetails shows a progress dialog the user cannot
 * cancel and enqueues the request, passing this activity to the callback. onDestroy cancels any
 * request still held and removes the dialog.
 */
package com.soltator.usercorrections.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.usercorrections.R;

import app.core.DatabaseHelper;
import app.network3.ServiceClient;
import retrofit2.Call;

/**
 * Applies the wine the user picked for a user vintage: loads the picked wine's vintage for the picked year (or the
 * picked vintage's own year), and ChangeWineConfirmationCallback then points the user vintage at it and returns to
 * the edit screen. Only a progress dialog shows meanwhile.
 */
public class ChangeWineConfirmationActivity extends BaseActivity {
    public long localUserVintageId;
    public UserVintage userVintage;
    public Vintage vintage;
    public String year;
    public boolean fromSearch;
    public Call<VintageBackend> vintageCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localUserVintageId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L);
        fromSearch = getIntent().getBooleanExtra("FROM_SEARCH", false);
        year = getIntent().getStringExtra("arg_new_vintage_year");
        userVintage = DatabaseHelper.getUserVintageDao2().load(localUserVintageId);
        vintage = DatabaseHelper.getVintageDao2().load(getIntent().getLongExtra("arg_new_vintage_id", 0L));
        // If either record is missing locally, the screen closes and no request is made.
        if (userVintage == null || vintage == null) {
            supportFinishAfterTransition();
            return;
        }
        loadVintageDetails();
    }

    public final void loadVintageDetails() {
        // Cancelling the earlier request first means vintageCall only ever holds the newest one.
        if (vintageCall != null) {
            vintageCall.cancel();
        }
        // progressDialog comes from BaseActivity; it is created only once, and a repeated load
        // reuses the dialog already showing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        // The year from the intent wins, then the local vintage's year. For example, a null intent
        // year with a vintage year of "" sends "0".
        String vintageYear = !TextUtils.isEmpty(year) ? year : vintage.getYear();
        vintageCall = ServiceClient.getInstance().getRestInterface().getVintage(vintage.getWine_id(), TextUtils.isEmpty(vintageYear) ? "0" : vintageYear);
        vintageCall.enqueue(new ChangeWineConfirmationCallback(this));
    }

    /**
     * Clearing the field makes a second call harmless and lets the next load create a fresh
     * dialog.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // The request is cancelled and the dialog dismissed before super.onDestroy, so neither
        // outlives the screen.
        if (vintageCall != null) {
            vintageCall.cancel();
            vintageCall = null;
        }
        dismissProgress();
        super.onDestroy();
    }
}

/*
 * Handles a dialog button that sends the edited wine's label scan back to be matched again. It
 * works on the EditWineActivity it is given, reusing that activity's progressDialog and
 * rematchCall fields so the activity can dismiss and cancel them in onDestroy. When offline, it
 * shows a notice and stops. Otherwise it posts the rematch request. On a 204 it unlinks the
 * vintage, marks the label scan InProgress and finishes the activity with arg_rematched; any other
 * answer or a failure shows an error dialog.
 */
package com.soltator.usercorrections.activities;

import app.analytics.AnalyticsTracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.f_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.usercorrections.R;

import app.util.CompatUtils;

import app.core.DatabaseHelper;

import app.errors.ErrorParser;

import java.io.Serializable;

/**
 * OnClickListener that is responsible for sending a label scan to the experts dependent on
 * network-state.
 */
public final class SendToExpertsClickListener implements DialogInterface.OnClickListener
{
    /**
     * The activity whose user vintage, dialog and call fields this listener reads and replaces.
     */
    public final EditWineActivity wineActivity;

    public SendToExpertsClickListener(EditWineActivity wineActivity)
    {
        this.wineActivity = wineActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Any dialog left from an earlier action is closed before the network check, so none stays
        // on screen when offline.
        if ( wineActivity.progressDialog != null ) {
            wineActivity.progressDialog.dismiss();
            wineActivity.progressDialog = null;
        }
        if ( !CompatUtils.isNetworkConnected() ) {
            NotificationDialogFragment.newInstance(0, wineActivity.getString(R.string.not_online_title), wineActivity.getString(R.string.not_online_message)).show(wineActivity.getSupportFragmentManager(), "NotOnline");
            return;
        }

        wineActivity.progressDialog = new ProgressDialog(wineActivity);
        wineActivity.progressDialog.setMessage(wineActivity.getString(R.string.sending));
        wineActivity.progressDialog.show();

        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_SEND_TO_EXPERTS, new Serializable[] {"Vintage id", wineActivity.userVintage.getVintage_id()});

        // Uses the label scan id, which EditWineActivity requires before it starts. The call is
        // stored on the activity so that onDestroy can cancel it.
        wineActivity.rematchCall = f_2.restInterface().rematchLabel(wineActivity.userVintage.getLabelScan().getId(), new Object());
        wineActivity.rematchCall.enqueue(new Callback<Void>()
        {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response)
            {
                // Rematch endpoint returns 204
                if ( response.isSuccessful() && response.code() == 204 ) {
                    // On success the user vintage loses its vintage link, and below the label scan
                    // is cleared of its vintage and set to InProgress.
                    wineActivity.userVintage.setLocal_vintage(null);

                    if ( wineActivity.userVintage.getLabelScan() == null ) {
                        LabelScan labelScan = new LabelScan();
                            labelScan.setUserVintage(wineActivity.userVintage);
                            labelScan.setUpload_status(UploadStatus.Completed);
                            labelScan.setId(wineActivity.userVintage.getLabelScan().getId());
                            labelScan.setUser_id(CoreApplication.getUserId());
                        DatabaseHelper.getLabelScanDao().insertOrReplace(labelScan);

                        wineActivity.userVintage.setLocal_label_id(labelScan.getLocal_id());
                    }

                    wineActivity.userVintage.update();

                    wineActivity.userVintage.getLabelScan().setVintage(null);
                    wineActivity.userVintage.getLabelScan().setMatch_status(MatchStatus.InProgress);
                    DatabaseHelper.getLabelScanDao().update(wineActivity.userVintage.getLabelScan());


                    // Tells the caller that the scan was rematched; the activity is asked to
                    // finish before the dialog is dismissed.
                    Intent intent = new Intent();
                    intent.putExtra("arg_rematched", true);
                    wineActivity.setResult(Activity.RESULT_OK, intent);
                    wineActivity.supportFinishAfterTransition();

                    wineActivity.progressDialog.dismiss();
                    wineActivity.progressDialog = null;
                }
                else {
                    // A message parsed from the error body is preferred over the generic text when
                    // one is present.
                    String errorMessage = wineActivity.getString(R.string.could_not_send_wine_experts);
                    ErrorResponse error = ErrorParser.parseError(response);
                    if ( error != null && error.getError() != null && error.getError().getMessage() != null ) {
                        errorMessage = error.getError().getMessage();
                    }
                    showSendError(errorMessage);
                }
                wineActivity.rematchCall = null;
            }


            @Override
            public void onFailure(Call<Void> call, Throwable t)
            {
                showSendError(wineActivity.getString(R.string.could_not_send_wine_experts));
                wineActivity.rematchCall = null;
            }


            // Shows the error dialog only while a progress dialog is still up, and closes that
            // progress dialog first.
            public void showSendError(String errorMessage)
            {
                if ( wineActivity.progressDialog != null ) {
                    wineActivity.progressDialog.dismiss();
                    wineActivity.progressDialog = null;

                    NotificationDialogFragment.newInstance(0, wineActivity.getString(R.string.oops_error), errorMessage).show(wineActivity.getSupportFragmentManager(), "CouldntSendWine");
                    wineActivity.rematchCall = null;
                }
            }
        });
    }
}

/*
 * Imports a profile picture: on first creation it starts the inherited import flow once the camera
 * permission check or request is done, and when an OK result for request code 11 comes back it
 * shows a wait dialog and hands the returned intent to a DispatchRunnable on a background thread.
 * The screen then waits for a PhotoUpdatedEvent, which closes it, or a PhotoUpdateCancelledEvent,
 * which shows an upload-failed alert first. The progress dialog's dismiss listener is shared state
 * between these steps: it ends the screen as cancelled, and both event handlers detach it before
 * dismissing.
 */
package com.soltator.camera;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.dispatch3.DispatchRunnable;
import events.PhotoUpdatedEvent;
import events.PhotoUpdateCancelledEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

import org.greenrobot.eventbus.Subscribe;

public class ImportProfilePictureActivity extends ImportPictureActivity
{

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // A recreated screen keeps its running import. startImport runs immediately only when the
    // camera permission is already granted; otherwise the request result decides.
    if(savedInstanceState != null)
    {
      return;
    }
    if(androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
    {
      startImport();
    }
    else
    {
      androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
      // Request code 0 comes back to onRequestPermissionsResult, which starts the import after the
      // superclass has handled the result.
      androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
    }
  }

  @Override
  public final void init()
  {
  }

  @Override public final String getPictureInstructions()
  {
    // The two strings are joined with a newline, so the instructions show as two lines.
    return getString(R.string.select_or_take_picture) + "\n" + getString(R.string.choosePhotoNoteText);
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Runs after the permission prompt from onCreate has been answered, so startImport waits until
    // then.
    startImport();
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    // Three paths: OK with request 11 is handled here and returns early, OK with any other code
    // falls through to the superclass, and any other result code sets RESULT_CANCELED, finishes,
    // and still reaches the superclass call.
    if(resultCode == Activity.RESULT_OK)
    {
      if (requestCode == 11){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();

        // Dismissing the dialog, other than from the event handlers, ends the
        // screen with RESULT_CANCELED_CODE.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            setResult(RESULT_CANCELED_CODE);
            finish();
          }
        });
        // A fresh single-thread executor runs the one task; shutdown right after lets that queued
        // task finish but accepts no more, so the thread ends when the task does.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new DispatchRunnable(16, this, intent));
        executor.shutdown();
        return;
      }
    }
    else
    {
      setResult(RESULT_CANCELED);
      finish();
    }
    super.onActivityResult(requestCode, resultCode, intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PhotoUpdatedEvent importDoneEvent){
    if(progressDialog != null){
      // Detaching the listener first keeps this dismissal from setting RESULT_CANCELED_CODE, so
      // finish() keeps whatever result was set before.
      progressDialog.setOnDismissListener(null);
      progressDialog.dismiss();
    }
    finish();
  }
  /**
   * Has the same value, 0, as Activity.RESULT_CANCELED, so a user dismissal reads to the caller as
   * an ordinary cancel.
   */
  public static final int RESULT_CANCELED_CODE = 0;

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PhotoUpdateCancelledEvent uploadFailedEvent){

    if(progressDialog != null){
      progressDialog.setOnDismissListener(null);
      progressDialog.dismiss();
    }

    // The failure is shown before the screen closes; the alert's OK button is what calls finish().
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.error);
    builder.setMessage(R.string.upload_failed);
    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which)
      {
        finish();
      }
    });
    builder.show();

  }


}

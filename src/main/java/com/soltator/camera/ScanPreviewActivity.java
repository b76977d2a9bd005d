/*
 * Shows scan progress for a saved wine whose label image is on disk, hosting a
 * ScanProgressFragment and reacting to results that arrive over the default EventBus. onCreate
 * loads the record by the local_wine_id extra and finishes at once if the record, its image, the
 * resolved URI or the file is missing. Events are received only between onStart and onStop: an
 * IntentBundle reroutes to the unmatched preview, a VintageImageHolder opens the vintage details,
 * and an ErrorMessageEvent hides the fragment's progress views and shows an error. Retake requests
 * close this screen, in one case opening the picture importer first.
 */
package com.soltator.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.camera.DismissListener;
import app.camera.PageType;
import app.core.DatabaseHelper;
import app.events.IntentBundle;
import events.ErrorMessageEvent;
import app.events.VintageImageHolder;
import app.profile.ScanProgressFragment;
import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.fragments.ScanningFragment;

import java.io.File;

import soltator.web.app.R;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ScanPreviewActivity extends BaseActivity implements ScanProgressFragment.ScanHost
{

  @Override public final File getCapturedFile(){
    return null;
  }

  @Override public final void onRetakeRequested() {
    // Screens opened with the fromsendto extra just close; otherwise ImportPictureActivity in
    // SINGLE mode opens only when camera permission is not granted, and the screen closes in both
    // cases.
    if(getIntent().getBooleanExtra("fromsendto", false)) {
      finish();
      return;
    }
    if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
      Intent intent = new Intent(this, ImportPictureActivity.class);
      intent.putExtra("mode", PageType.SINGLE);
      startActivity(intent);
    }
    finish();
  }

  /**
   * Set in onCreate only on first creation; the error handler looks it up again when it is null.
   */
  public ScanningFragment scanningFragment;

  @Override public final void onImageLoaded(){}

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_importscan);

    if(savedInstanceState == null) {
      // A missing extra gives -1 as the id passed to load.
      final UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(getIntent().getLongExtra("local_wine_id", -1));

      Uri uri = VintageUtils.getImageUri(userVintage != null ? userVintage.getLabelScan().getWineImage() : null);
      // The order matters: each check runs only when the ones before it passed, so getLabelScan is
      // never called on a null record and getPath never on a null URI.
      if(userVintage == null || userVintage.getLabelScan().getWineImage() == null || uri == null || !new File(uri.getPath()).exists()) {
        finish();
        return;
      }

      scanningFragment = ScanProgressFragment.newInstance(userVintage, true, true, false);

      final FragmentManager supportFragmentManager2 = this.getSupportFragmentManager();
      final FragmentTransaction beginTransaction = supportFragmentManager2.beginTransaction();
      // Added only when savedInstanceState is null; on recreation the fragment manager restores
      // the earlier fragment into the same container.
      beginTransaction.add(R.id.scanning_fragment_container, scanningFragment, null);
      beginTransaction.commit();
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(IntentBundle intentBundle){
    // Whatever component the event's intent named, it is retargeted to UnmatchedPreviewActivity
    // and the bundle is passed as start options; this screen then finishes after any running
    // shared-element transition.
    intentBundle.intent.setClass(this, UnmatchedPreviewActivity.class);
    androidx.core.content.ContextCompat.startActivity(this, intentBundle.intent, intentBundle.bundle);
    supportFinishAfterTransition();
  }

  @Override public final void onStart()
  {
    super.onStart();
    // Registration is tied to the started state and pairs with the unregister in onStop, so events
    // posted while stopped do not reach this screen.
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
  }

  @Override public final void onStop()
  {
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(VintageImageHolder vintageImageHolder){

    // The details screen is started from the activity and shared image view carried in the event,
    // with the scan screen recorded as source and no transition name.
    VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(vintageImageHolder.activity);
    builder.setUserVintage(vintageImageHolder.vintage);
    builder.sharedView = vintageImageHolder.imageView;
    builder.transitionName = null;
    builder.fromScreen = AnalyticsSource.SCAN;
    builder.start();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ErrorMessageEvent scanErrorEvent){
    final String errorMessage = scanErrorEvent.message;
    // After recreation scanningFragment is not set in onCreate, so it is looked up from the
    // container.
    if (scanningFragment == null) {
      scanningFragment = (ScanningFragment) getSupportFragmentManager().findFragmentById(R.id.scanning_fragment_container);
    }
    // Hiding both views stops the fragment's progress display before the error appears.
    scanningFragment.previewTextFlipper.setVisibility(View.GONE);
    scanningFragment.uploadProgressBar.setVisibility(View.GONE);

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.error);
    builder.setMessage(errorMessage);
    builder.setPositiveButton(android.R.string.yes, new DismissListener(this));
    // Back presses and outside touches cannot close the alert, so the button handled by
    // DismissListener is the way out.
    builder.setCancelable(false);
    builder.show();
  }

}

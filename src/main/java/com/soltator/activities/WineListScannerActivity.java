/*
 * Shows a captured wine list photo, runs a timed progress display while the scan is processed,
 * offers nearby places, and then opens either the matched results or an unmatched preview. The
 * scan arrives over the default EventBus in two stages: a MenuScanIdEvent creates menuScan with
 * only an id (-1 when ML Kit runs on the device), and a MenuScanFullEvent replaces it with the
 * full scan. scanRequested links these events to the Use button: the user's tap or the first full
 * scan, whichever comes first, only marks the scan as requested, and the next one acts on it.
 * fetchMenuScanResults then loads matches from the server or, for id -1, from on-device text
 * recognition. Nearby places come from the REST service for the device location or the last saved
 * coordinates, and refreshPlacesView decides which list header and footers are shown.
 */
package com.soltator.activities;

import app.network3.UserSession;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import app.ui.NearbyPlacesAdapter;

import app.analytics.AnalyticsTracker.AnalyticsEvent;

import app.animation2.ViewAnimations;

import app.camera.PageType;

import com.soltator.camera.ImportPictureActivity;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.restmanager.jsonModels.MenuScanFull;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.views.helpers.BitmapFromFile;

import app.core.DatabaseHelper;

import app.dispatch.DispatchListener;

import app.events.MenuScanFullEvent;

import app.util.CompatUtils;
import app.util2.CameraImageFiles;
import app.util2.ImageTextRecognizer;
import app.util2.LocationHelper;
import app.util2.LocationListener;
import app.util2.PlaceHelper;
import app.util2.ThumbnailCache;
import app.util2.VintageUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.jobs.MenuScanIdEvent;

import app.listeners.ActivityDeferredRunnable;
import app.listeners.MenuScanResultListener;
import app.listeners.ScanCountdownTimer;
import app.listeners.ScrollToPositionThreeRunnable;
import app.listeners.ScrollToTopRunnable;
import listeners.TextRecognitionSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import app.navigation.ActivityNavigator;

import org.greenrobot.eventbus.ThreadMode;

import app.util4.FeatureFlags;

import app.tasks.TaskRunnable;

import app.analytics.AnalyticsTracker;

import soltator.web.app.R;

import retrofit2.Response;

public class WineListScannerActivity extends BaseActivity implements View.OnClickListener, LocationListener, View.OnTouchListener, AbsListView.OnScrollListener {
   public static final int DEFAULT_FLAG = 0;
   public RelativeLayout bottomBar;
   public RelativeLayout previewView;
   public LayoutInflater layoutInflater;
   public ViewFlipper scanningViewFlipper;
   public ViewFlipper previewTextFlipper;
   public ImageView scanFrameImage;

   public LinearLayout nearbyPlacesHeader;
   public LinearLayout poweredByFooter;
   public View notListedFooter;
   public View showMoreFooter;

   public ListView resultsListView;
   public ViewAnimator rightActionAnimator;
   public ViewAnimator cameraButtonFlipper;
   public ImageView retakeImage;
   public ImageView scanStepIndicator;
   public ProgressBar uploadProgressBar;

   public TextView topStatusBarText;
   public TextView previewText;
   public TextView chooseLocationText;
   public TextView noConnectionIndicatorText;
   public TextView noConnectionText;
   public SpannableTextView enableLocationText;
   public TextView atLocationNameText;

   public NearbyPlacesAdapter nearbyPlacesAdapter;

   public RelativeLayout topStatusBar;
   public RelativeLayout retakeButton;
   public ImageView useButton;

   /**
    * Thumbnail cache whose memoryThreshold is set to the screen width in onCreate; it and its
    * placeholder bitmap are recycled in onDestroy.
    */
   public ThumbnailCache imageProcessor;

   public File tempImageFile;
   /**
    * Photo from the high_res_image extra; onCreate finishes the activity when it is absent, so
    * later code uses it without a null check. It is displayed, optionally exported to the gallery,
    * and forwarded to the results or unmatched screens.
    */
   public File highResImageFile;
   /**
    * First set from a MenuScanIdEvent holding only an id, then replaced by a MenuScanFullEvent. An
    * id above 0 is a server scan that can be fetched or deleted; -1 marks the on-device path.
    */
   public MenuScanFull menuScan;
   public Place selectedPlace;

   public LocationHelper locationHelper;
   public LocationProvidersReceiver locationReceiver;
   public ScanCountdownTimer countdownTimer;

   public TranslateAnimation slideOutAnimation = null;
   public TranslateAnimation slideInAnimation = null;
   /**
    * Set by whichever comes first: a Use tap, a frame tap or the first MenuScanFullEvent. The next
    * of these then acts on the scan instead of starting it. Retake clears it.
    */
   public boolean scanRequested = false;
   /**
    * Cleared in showScanningUi and on Retake; while it is true, a MenuScanIdEvent does not restart
    * the scanning UI.
    */
   public boolean awaitingResult = false;
   /**
    * Becomes false in onDestroy, so fetchMenuScanResults stops before opening another screen.
    */
   public boolean isActive = true;
   /**
    * A position of 0.0,0.0 means no location is known; loadNearbyPlaces then falls back to the
    * saved lat and lng preferences.
    */
   public double latitude = 0.0d;
   public double longitude = 0.0d;

   public String sourceName;
   /**
    * Scale the photo animates to after its first layout; startScanning then shrinks it by a
    * further 0.15, so with the default it goes from 0.8 to 0.65.
    */
   public float scaleFactor = 0.8f;
   public ArrayList<Place> nearbyPlaces = new ArrayList<>();
   /**
    * Index into the timed steps of advanceProgress; it is incremented on every call while
    * progressActive is set and reset to 0 when a connected scan starts.
    */
   public int progressStep = 0;
   public boolean progressActive = false;
   /**
    * Asks the next successful places load to redraw the list. It is set when location access is
    * available or the providers change, and cleared once the redraw happens.
    */
   public boolean pendingLocationRefresh = false;
   /**
    * Set when updateScanProgressUi schedules the results to open by themselves, so the
    * MenuScanFullEvent handler does not also click Use.
    */
   public boolean autoOpenPending = false;

   /**
    * Runs after the preview frame has been measured, because the Picasso resize and the scale
    * pivot need real sizes. It removes itself first, so later layouts do not reload and re-animate
    * the photo.
    */
   public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public final void onGlobalLayout() {
         if (scanFrameImage.getViewTreeObserver().isAlive()) {
            scanFrameImage.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
         }

         int frameWidth = scanFrameImage.getMeasuredWidth();
         int frameHeight = scanFrameImage.getMeasuredHeight();

         // The photo is decoded at the frame's measured size and center-cropped; if Picasso fails,
         // the file is decoded directly as a fallback.
         com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(highResImageFile);
         request.resize(frameWidth, frameHeight);
         request.centerCrop();
         request.noPlaceholder();
         request.into(scanFrameImage, new com.squareup.picasso.Callback() {
            @Override public final void onSuccess() {}

            @Override public final void onError(Exception e) {
               scanFrameImage.setImageBitmap(BitmapFromFile.getBitmapFromPath(highResImageFile.getAbsolutePath(), 3));
            }
         });

         // Setting up image show animation.
         AlphaAnimation fadeIn = ViewAnimations.createFadeIn();
         int imageHeight = scanFrameImage.getMeasuredHeight();
         int imageWidth = getResources().getDisplayMetrics().widthPixels;

         // Make the image view match its parent in both directions so the scaled image fits.
         scanFrameImage.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
         scanFrameImage.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;

         // Setting up image scaling animation.
         ScaleAnimation scaleUp;
         // The pivot is the horizontal screen centre and a quarter of the frame height, so the
         // image shrinks toward the upper part of the frame. For a 1080 px wide screen and a 1600
         // px frame the pivot is (540, 400); fillAfter keeps the final scale after 350 ms.
         scaleUp = new ScaleAnimation(1.0f, scaleFactor, 1.0f, scaleFactor, (float) imageWidth / 2,
               (float) imageHeight / 4);
         scaleUp.setDuration(350);
         scaleUp.setFillAfter(true);

         // Performing both together.
         AnimationSet animations = new AnimationSet(true);
         animations.setDuration(350);
         animations.setFillAfter(true);
         animations.setFillEnabled(true);
         animations.addAnimation(fadeIn);
         animations.addAnimation(scaleUp);

         // Starting the animation
         scanFrameImage.startAnimation(animations);

         // Use only becomes clickable once the photo has been laid out and its animation started.
         useButton.setOnClickListener(WineListScannerActivity.this);

         // Posting defers this work until the current layout pass has finished.
         new Handler().post(new ActivityDeferredRunnable(WineListScannerActivity.this, 0));
      }
   };

   /**
    * Replaces countdownTimer with a ScanCountdownTimer whose total time and tick interval are both
    * timeout ms and which carries stepIndex. onPause cancels only the latest timer stored here.
    */
   public final void startCountdown(int timeout, final int stepIndex) {
      countdownTimer = new ScanCountdownTimer(this, (long) timeout, (long) timeout, stepIndex);
      countdownTimer.start();
   }

   public final void updateScanProgressUi() {
      // A null scan, or a scan time that is not above 0, leaves the preview text hidden and
      // changes nothing else.
      if (menuScan == null || !(menuScan.getScanTime() > 0.0f)) {
         previewText.setVisibility(View.INVISIBLE);
         return;
      }

      // With a match, the layout depends on the scroll position: if the list has moved from its
      // top, the user is looking at places, so Use is enabled with a continue prompt; at the very
      // top the results open on their own after one second.
      if (hasMatchedVintages()) {
         int index = resultsListView.getFirstVisiblePosition();
         scanStepIndicator.setVisibility(View.VISIBLE);
         scanStepIndicator.setImageResource(R.drawable.checkmark);
         noConnectionIndicatorText.setVisibility(View.VISIBLE);
         previewTextFlipper.setVisibility(View.GONE);
         uploadProgressBar.setVisibility(View.GONE);
         scanningViewFlipper.setDisplayedChild(1);

         View v = resultsListView.getChildAt(index);
         // A missing child counts as unscrolled because top defaults to 0.
         int top = (v == null) ? 0 : v.getTop();

         if (index != 0 || top != 0) {
            useButton.setEnabled(true);
            useButton.setOnClickListener(this);

            noConnectionIndicatorText.setText(getString(R.string.ready));
            noConnectionText.setText(getString(R.string.continue_to_the_results));
         } else {
            noConnectionIndicatorText.setText(getString(R.string.voila));
            noConnectionText.setText("");
            // This flag keeps onEventMainThread(MenuScanFullEvent) from clicking Use, which would
            // open the results a second time.
            autoOpenPending = true;
            new Handler().postDelayed(new Runnable() {
               @Override public void run() {
                  fetchMenuScanResults();
               }
            }, 1000L);
         }

      } else {
         scanStepIndicator.setVisibility(View.GONE);
         previewTextFlipper.setVisibility(View.GONE);
         uploadProgressBar.setVisibility(View.GONE);
         scanningViewFlipper.setDisplayedChild(1);

         noConnectionIndicatorText.setVisibility(View.VISIBLE);
         noConnectionIndicatorText.setText(getString(R.string.complete));
         noConnectionText.setVisibility(View.VISIBLE);
         noConnectionText.setText(getString(R.string.continue_for_more_info));

         useButton.setEnabled(true);
         useButton.setOnClickListener(this);

      }

      // The sample list from the about screen never offers Retake, even after the scan has
      // finished.
      if (isFromAboutScreen()) {
         setRetakeEnabled(false);
      }
   }

   /**
    * Only ids above 0 exist on the server, so the on-device id -1 and a missing scan send nothing.
    * The reply goes to MenuScanDeleteCallback, which ignores it.
    */
   public final void deleteMenuScan() {
      if (menuScan != null && menuScan.getId() > 0) {
         apiService.deleteMenuScan(menuScan.getId()).enqueue(new MenuScanDeleteCallback());
      }
   }

   /**
    * Fetches places around the current or saved coordinates. The reply redraws the list only when
    * force is set or a location refresh is pending; otherwise it just replaces nearbyPlaces for a
    * later refreshPlacesView call.
    */
   public final void loadNearbyPlaces(final boolean force) {
      if (isFromAboutScreen()) return;

      // Both zero counts as unknown; the saved preferences are parsed as doubles and stay 0.0 when
      // missing.
      if (latitude == 0.0d && longitude == 0.0d) {
         latitude = Double.parseDouble(preferences.getString("lat", "0.0"));
         longitude = Double.parseDouble(preferences.getString("lng", "0.0"));
      }

      if (latitude != 0.0d || longitude != 0.0d) {
         // The coordinates are sent as a single latitude,longitude string, such as 48.85,2.35.
         UserSession.getRestInterface().getNearByPlaces(String.format(Locale.US, "%s,%s", latitude, longitude),
               null).enqueue(new retrofit2.Callback<List<PlaceBackend>>() {
            @Override
            public void onResponse(retrofit2.Call<List<PlaceBackend>> call, Response<List<PlaceBackend>> response) {
               if (response.isSuccessful()) {
                  List<PlaceBackend> places = response.body();
                  // The old list is cleared before the loop, so nearbyPlaces reflects only the
                  // latest reply.
                  nearbyPlaces.clear();

                  // Every place is synced through PlaceHelper inside one transaction.
                  // setTransactionSuccessful is reached only after all of them are synced, and
                  // endTransaction runs in finally, so the transaction is closed even if a sync
                  // throws.
                  DatabaseHelper.beginNonExclusiveTransaction();
                  try {
                     for (PlaceBackend place : places) {
                        PlaceHelper.syncPlace(place, false);
                        nearbyPlaces.add(place);
                     }

                     DatabaseHelper.setTransactionSuccessful();
                  } finally {
                     DatabaseHelper.endTransaction();
                  }

                  if (pendingLocationRefresh || force) {
                     pendingLocationRefresh = false;
                     refreshPlacesView(WineListScannerActivity.this);
                  }
               }
            }

            // Failures are ignored, and nearbyPlaces keeps its earlier contents.
            @Override public void onFailure(retrofit2.Call<List<PlaceBackend>> call, Throwable t) {}
         });
      }
   }

   public final boolean hasMatchedVintages() {
      boolean matched = false;
      // A server scan counts as matched when its id is above 0 and at least one of its matches has
      // a vintage.
      if (menuScan != null && menuScan.getId() > 0 && !menuScan.getMatches().isEmpty()) {
         for (MenuScanMatch<VintageBackend> match : menuScan.getMatches()) {
            if (match.getVintage() != null) {
               matched = true;
               break;
            }
         }
      }
      // A scan with id -1 was recognized on the device and always counts as matched.
      if (menuScan != null && menuScan.getId() == -1) {
         return true;
      }
      return matched;
   }

   public final boolean isFromAboutScreen() {
      // True only when the from extra equals AboutWineListScannerActivity, ignoring case. That
      // mode hides the places list and Retake.
      return !TextUtils.isEmpty(sourceName) && "AboutWineListScannerActivity".equalsIgnoreCase(sourceName);
   }

   public final void setRetakeEnabled(boolean value) {
      // Disabling leaves the retake background as it was; only enabling resets it to the state
      // drawable.
      if (value) {
         retakeButton.setEnabled(true);
         retakeImage.setEnabled(true);
         retakeImage.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.tabbar_btn_retake_state));
      } else {
         retakeButton.setEnabled(false);
         retakeImage.setEnabled(false);
      }
   }

   public final void startScanning() {
      // Analytics failures are logged and do not stop the scan.
      Integer incrementOccurrences = analytics.incrementOccurrences(AnalyticsEvent.CAMERA_FLOW__BUTTON_CONTINUE);
      try {
         ArrayList<Object> list = new ArrayList<>();
         list.add("Event occurences");
         list.add(incrementOccurrences);
         analytics.track(AnalyticsEvent.CAMERA_FLOW__BUTTON_CONTINUE, new Serializable[] { list.toArray() });
      } catch (Exception e) {
         Log.e("ScanningWineListImageActivity", "error", e);
      }

      int imageHeight = scanFrameImage.getMeasuredHeight();
      int imageWidth = getResources().getDisplayMetrics().widthPixels;
      float pivotX = (float) imageWidth / 2;
      // The pivot's y value is truncated to whole pixels, so a 1601 px frame gives 400.
      float pivotY = (int) ((float) imageHeight / 4);
      Animation anim = new ScaleAnimation(scaleFactor, scaleFactor - 0.15f, scaleFactor, scaleFactor - 0.15f, pivotX,
            pivotY);
      anim.setDuration(350);
      anim.setFillAfter(true);
      scanFrameImage.startAnimation(anim);

      // Use and Retake stay locked from here until updateScanProgressUi or a later event enables
      // them again.
      useButton.setEnabled(false);
      setRetakeEnabled(false);

      // With a connection the step counter restarts at 0 and the first step starts at once.
      // advanceProgress must run after progressActive is set, or it does nothing.
      if (CompatUtils.isNetworkConnected()) {
         progressStep = 0;
         scanStepIndicator.setVisibility(View.GONE);
         // Has text at top which we hide.
         previewText.setVisibility(View.INVISIBLE);
         // Our progress bar gets displayed.
         previewTextFlipper.setVisibility(View.VISIBLE);
         uploadProgressBar.setVisibility(View.VISIBLE);
         useButton.setVisibility(View.VISIBLE);

         // Create the animation.
         if (slideInAnimation == null) {
            slideInAnimation = ViewAnimations.createSlideInRight(new LinearInterpolator());
            slideInAnimation.setFillAfter(true);
         }

         progressActive = true;
         advanceProgress();
         updateScanProgressUi();
      } else {
         // Offline, no progress runs; the flipper jumps straight to its second child with the
         // no-connection indicators visible.
         previewTextFlipper.setVisibility(View.GONE);
         uploadProgressBar.setVisibility(View.GONE);

         scanStepIndicator.setVisibility(View.VISIBLE);
         noConnectionIndicatorText.setVisibility(View.VISIBLE);
         noConnectionText.setVisibility(View.VISIBLE);

         scanningViewFlipper.setDisplayedChild(1);
      }

      // One second later the header and footers, created 1 px high in onCreate, get their natural
      // height and the places list is redrawn.
      new Handler().postDelayed(new Runnable() {
         @Override public void run() {
            AbsListView.LayoutParams params =
                  new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
            nearbyPlacesHeader.setLayoutParams(params);
            notListedFooter.setLayoutParams(params);
            showMoreFooter.setLayoutParams(params);
            poweredByFooter.setLayoutParams(params);
            refreshPlacesView(WineListScannerActivity.this);
         }
      }, 1000L);

      // With save_photo on, the photo is copied to the gallery only if write permission is already
      // granted; it is never requested here. The file name ends in the current Unix time in
      // seconds and .jpg.
      if (preferences.getBoolean("save_photo", false)) {
         File highResFile = highResImageFile;
         try {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this,
                  android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
               CameraImageFiles.exportImageToGallery(getBaseContext(), highResFile,
                     getString(R.string.winelist_hint) + "_" + (System.currentTimeMillis() / 1000L) + ".jpg");
            }
         } catch (IOException e) {
            Log.e("ScanningWineListImageActivity", "Exception: ", e);
         }
      }
   }

   public final void openUnmatchedPreview() {
      // Logs a mismatch, passes the photo, the scan id when there is one and the fromsendto flag,
      // and shares scanFrameImage in the scene transition under the name EXTRA_IMAGE before this
      // activity finishes.
      logScanResult("mismatch");
      Intent intent = new Intent(this, UnmatchedMenuPreviewActivity.class);
      intent.putExtra("image", highResImageFile);
      if (menuScan != null) {
         intent.putExtra("menu_id", menuScan.getId());
      }
      intent.putExtra("fromsendto", getIntent().getBooleanExtra("fromsendto", false));

      int imageWidth = scanFrameImage.getMeasuredWidth();

      ArrayList<androidx.core.util.Pair> pairs = new ArrayList<>();
      pairs.add(new androidx.core.util.Pair(scanFrameImage, "EXTRA_IMAGE"));

      // Use activity scene transition.
      androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs.toArray(new androidx.core.util.Pair[pairs.size()]));

      androidx.core.content.ContextCompat.startActivity(this, intent, options.toBundle());
      supportFinishAfterTransition();
   }

   public final void showScanningUi() {
      // Hide the step indicator and show the progress bar.
      scanStepIndicator.setVisibility(View.GONE);

      previewText.setVisibility(View.INVISIBLE);
      previewTextFlipper.setVisibility(View.VISIBLE);

      uploadProgressBar.setVisibility(View.VISIBLE);
      useButton.setVisibility(View.VISIBLE);

      awaitingResult = false;
      progressActive = true;
   }

   public final void advanceProgress() {
      // Steps take 1 s, then 3 s, then 5 s each for steps 2 to 10, about 49 s in all. From step 11
      // on no timer starts, but the counter still grows. Nothing happens while progressActive is
      // false.
      if (progressActive) {
         int step = progressStep;
         if (step == 0) {
            startCountdown(1000, 1);
         } else if (step == 1) {
            startCountdown(3000, 2);
         } else if (step == 2) {
            startCountdown(5000, 3);
         } else if (step == 3) {
            startCountdown(5000, 4);
         } else if (step == 4) {
            startCountdown(5000, 5);
         } else if (step == 5) {
            startCountdown(5000, 6);
         } else if (step == 6) {
            startCountdown(5000, 7);
         } else if (step == 7) {
            startCountdown(5000, 8);
         } else if (step == 8) {
            startCountdown(5000, 9);
         } else if (step == 9) {
            startCountdown(5000, 10);
         } else if (step == 10) {
            startCountdown(5000, 11);
         }

         progressStep++;
      }
   }

   public final void openResults(ArrayList<MenuScanMatch<VintageBackend>> matches) {
      boolean matched = false;
      // Any match with a vintage counts as success. Each such vintage is saved, and any pending
      // large image load for it is cancelled. A null list, an empty list or no vintage at all
      // falls through to openUnmatchedPreview.
      if (matches != null && !matches.isEmpty()) {

         for (MenuScanMatch<VintageBackend> match : matches) {
            if (match.getVintage() != null) {
               matched = true;
               VintageUtils.saveVintage(match.getVintage(), false);
            }

            VintageBackend vintageBackend = match.getVintage();

            if (vintageBackend != null) {
               WineImageBackend wineImageBackend = vintageBackend.image;
               if (wineImageBackend != null && VintageUtils.getLargeVariationUri(
                     wineImageBackend.variations) != null) {
                  CameraImageFiles.cancelImageLoad(
                        VintageUtils.getLargeVariationUri(vintageBackend.image.variations));
               }
            }
         }
      }

      if (!matched) {
         openUnmatchedPreview();
         return;
      }

      Intent intent = new Intent(this, WineListResultActivity.class);
      if (selectedPlace != null) {
         intent.putExtra("location", selectedPlace.getLocal_id());
      }

      if (menuScan != null) {
         intent.putExtra("MenuScanFull", menuScan.getId());
      }

      // The whole list is passed on, including matches without a vintage.
      intent.putParcelableArrayListExtra("MenuScanMatches", matches);
      intent.putExtra("high_res_image", highResImageFile);
      startActivity(intent);

      // RESULT_CANCELED is returned here even on success, the same as Cancel.
      setResult(RESULT_CANCELED);
      supportFinishAfterTransition();
   }

   public final void logScanResult(String result) {
      // The occurrence is counted before tracking, so the count rises even if tracking throws.
      Integer occurrences = analytics.incrementOccurrences(AnalyticsEvent.WLS_CAMERA_FLOW_RESPONSE_SCAN_RESULT);
      try {
         analytics.track(AnalyticsEvent.WLS_CAMERA_FLOW_RESPONSE_SCAN_RESULT, "Result", result, "Event occurences",
               occurrences);
      } catch (Exception e) {
         Log.e("ScanningWineListImageActivity", "error", e);
      }
   }

   @Override
   public final void onLocationReceived(Location location) {
      // The adapter's coordinates are kept in step with the activity. Places are reloaded without
      // forcing a redraw, so the pending flag decides whether the list updates.
      latitude = location.getLatitude();
      longitude = location.getLongitude();
      nearbyPlacesAdapter.latitude = latitude;
      nearbyPlacesAdapter.longitude = longitude;
      if ((latitude != 0.0d || longitude != 0.0d) && pendingLocationRefresh) {
         loadNearbyPlaces(false);
      }
   }

   /**
    * The remaining location callbacks are left empty.
    */
   @Override public final void showLocationDisagreed() {}

   @Override public final void enableSearch() {}

   @Override public final void onCoordinatesReceived(double latitude, double longitude) {}

   @Override public final void showLocationNotFound() {}

   @Override public final void showLocationUnsupported() {}

   @Override public final void showLocationPermissionRequired() {}

   @Override public final void disableSearch() {}

   @Override public final void showOfflineState() {}

   @Override
   public void onClick(View v) {
      boolean flash;
      switch (v.getId()) {
         // Tapping the photo starts the scan as Use does, but without showScanningUi; the frame
         // disables itself so it cannot start a second scan.
         case R.id.scanningframeImage:
            scanRequested = true;
            previewText.setText("");
            v.setEnabled(false);
            v.setClickable(false);
            startScanning();
            break;

         // Retake drops the server scan and returns RESULT_OK. It then either just closes (when
         // opened with fromsendto) or opens a new capture screen: the import screen without camera
         // permission, or the camera with the previous flash state otherwise.
         case R.id.cameraRetakeBtn:
            Integer retakes = analytics.incrementOccurrences(AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_RETAKE);
            try {
               analytics.track(AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_RETAKE, "Event occurences", retakes);
            } catch (Exception e) {
               Log.e("ScanningWineListImageActivity", "error", e);
            }

            retakeButton.setEnabled(false);
            retakeButton.setOnClickListener(null);
            scanRequested = false;
            deleteMenuScan();

            useButton.setEnabled(false);
            setRetakeEnabled(false);
            PageType pageType = PageType.WINE_LIST;

            awaitingResult = false;
            setResult(WineListScannerActivity.RESULT_OK);
            if (getIntent().getBooleanExtra("fromsendto", false)) {
               supportFinishAfterTransition();
            } else {
               if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                     != PackageManager.PERMISSION_GRANTED) {
                  Intent importPictureIntent = new Intent(this, ImportPictureActivity.class);
                  importPictureIntent.putExtra("mode", pageType);
                  startActivity(importPictureIntent);
               } else {
                  flash = false;
                  if (getIntent() != null && getIntent().getBooleanExtra("KeyFlashStatus", false)) {
                     flash = true;
                  }

                  int requestCode = ActivityNavigator.NO_REQUEST;

                  com.soltator.EventTracker.occurrences.put("Retake", "false");
                  Intent intent = new Intent(this, CaptureCameraActivity.class);
                  intent.putExtra("arg_mode", pageType);
                  intent.putExtra("KeyFlashStatus", flash);
                  startActivity(intent);
               }
               supportFinishAfterTransition();
            }
            break;

         // If no scan was requested yet, Use starts one. Otherwise, including the performClick
         // from the MenuScanFullEvent handler, it opens the results or the unmatched preview. The
         // frame is locked either way.
         case R.id.cameraUseButton:
            AnalyticsTracker analytics = this.analytics;
            AnalyticsEvent trackedEvent = AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_USE;
            analytics.track(trackedEvent, "Event occurences", this.analytics.incrementOccurrences(trackedEvent));

            v.setEnabled(false);
            previewText.setText("");
            if (scanFrameImage != null) {
               scanFrameImage.setEnabled(false);
               scanFrameImage.setClickable(false);
            }

            if (!scanRequested) {
               scanRequested = true;
               showScanningUi();
               startScanning();
            } else {
               if (hasMatchedVintages()) {
                  fetchMenuScanResults();
               } else {
                  openUnmatchedPreview();
               }
            }
            break;

         // Discard is counted only when no scan was requested, while Cancel is always tracked. The
         // scan is deleted and the activity closes without a transition animation.
         case R.id.cameraCancelButton:
            if (!scanRequested) {
               AnalyticsTracker ana = WineListScannerActivity.this.analytics;
               AnalyticsEvent event = AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_DISCARD;
               ana.track(event, "Event occurences", ana.incrementOccurrences(event));
            }

            AnalyticsTracker ana2 = WineListScannerActivity.this.analytics;
            AnalyticsEvent event2 = AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_CANCEL;
            ana2.track(event2);

            deleteMenuScan();
            setResult(RESULT_CANCELED);
            supportFinishAfterTransition();
            overridePendingTransition(0, 0);
            break;

         case R.id.atTheLocationName_txt:
            // Position 3 counts the header views added to the list in onCreate.
            resultsListView.post(new Runnable() {
               @Override public void run() {
                  resultsListView.smoothScrollToPosition(3);
               }
            });
            break;

         case R.id.txtSelectOneOfTheNearbyPlaces:
            // This acts only while the label shows the enable location text. If fine location is
            // denied it requests it with code 20; otherwise it opens the system location settings.
            String selectOneOfTheNearbyPlaces = enableLocationText.getText().toString();
            if (getString(R.string.enable_location_services).contains(selectOneOfTheNearbyPlaces)) {
               if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                     == PackageManager.PERMISSION_DENIED) {
                  androidx.core.app.ActivityCompat.requestPermissions(this,
                        new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION }, 20);
               } else {
                  Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                  startActivity(intent);
               }
            }
            break;
      }

   }

   @Override public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.scanning_winelist_image_activity);
      isActive = true;
      layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

      // Without the high_res_image extra the activity finishes at once, and everything after this
      // point assumes the photo file is set.
      Bundle extras = getIntent().getExtras();
      if (extras != null && extras.containsKey("high_res_image")) {
         highResImageFile = (File) extras.getSerializable("high_res_image");
      }

      if (highResImageFile == null) {
         supportFinishAfterTransition();
         return;
      }

      String from = getIntent().getStringExtra("from");
      sourceName = from;

      resultsListView = (ListView) findViewById(R.id.listView);
      resultsListView.setOnScrollListener(this);

      rightActionAnimator = (ViewAnimator) findViewById(R.id.right_action_animator);
      previewView = (RelativeLayout) layoutInflater.inflate(R.layout.scanning_activity_preview_scan_winelist, null);
      previewView.setOnTouchListener(null);

      nearbyPlacesHeader = (LinearLayout) layoutInflater.inflate(R.layout.scanning_activity_nearbyplaces_headerview,
            resultsListView, false);
      nearbyPlacesHeader.setVisibility(View.GONE);

      notListedFooter = layoutInflater.inflate(R.layout.scanning_activity_nearby_places_not_listed_footerview,
            resultsListView, false);
      showMoreFooter = layoutInflater.inflate(R.layout.scanning_activity_nearby_places_showmore_footerview,
            resultsListView, false);

      poweredByFooter = (LinearLayout) layoutInflater.inflate(R.layout.powered_by_four_square_footer, resultsListView,
            false);
      poweredByFooter.setVisibility(View.GONE);
      notListedFooter.setVisibility(View.GONE);
      notListedFooter.setTag(R.layout.scanning_activity_nearby_places_not_listed_footerview, "notListFooterView");
      showMoreFooter.setVisibility(View.GONE);
      scanFrameImage = (ImageView) previewView.findViewById(R.id.scanningframeImage);
      scanningViewFlipper = (ViewFlipper) previewView.findViewById(R.id.scanningview_flipper);
      previewText = (TextView) previewView.findViewById(R.id.preview_txt);
      previewTextFlipper = (ViewFlipper) previewView.findViewById(R.id.previewtxt_viewFlipper);
      scanStepIndicator = (ImageView) previewView.findViewById(R.id.scanStep_img_indicator);
      uploadProgressBar = (ProgressBar) previewView.findViewById(R.id.imageUploadingBar);
      bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
      cameraButtonFlipper = (ViewAnimator) findViewById(R.id.camerabtn_view_flipper);
      retakeButton = (RelativeLayout) cameraButtonFlipper.findViewById(R.id.cameraRetakeBtn);
      retakeButton.setOnClickListener(this);

      useButton = (ImageView) findViewById(R.id.cameraUseButton);
      if (getIntent().getBooleanExtra("arg_use", false)) {
         useButton.setEnabled(false);
      }
      ImageView cameraCancelButton = (ImageView) findViewById(R.id.cameraCancelButton);
      cameraCancelButton.setOnClickListener(this);

      retakeImage = (ImageView) cameraButtonFlipper.findViewById(R.id.cameraRetakeImg);

      long time = new Date().getTime() / 1000;
      ArrayList<Place> arrayList = new ArrayList<>();
      nearbyPlacesAdapter = new NearbyPlacesAdapter(this, arrayList);

      topStatusBar = (RelativeLayout) findViewById(R.id.topStatusBarLayout);
      topStatusBar.setVisibility(View.GONE);
      topStatusBarText = (TextView) findViewById(R.id.txtTopStatusBar);
      resultsListView.setOnItemClickListener(new NearbyPlacesItemClickListener(this));

      atLocationNameText = (TextView) previewView.findViewById(R.id.atTheLocationName_txt);
      atLocationNameText.setOnClickListener(this);
      atLocationNameText.setVisibility(View.INVISIBLE);

      noConnectionIndicatorText = (TextView) previewView.findViewById(R.id.noconnection_indicator_txt);
      noConnectionText = (TextView) previewView.findViewById(R.id.noconnection_txt);

      enableLocationText = (SpannableTextView) nearbyPlacesHeader.findViewById(R.id.txtSelectOneOfTheNearbyPlaces);
      enableLocationText.setOnClickListener(this);

      locationReceiver = new LocationProvidersReceiver();
      // Registered here and unregistered in onDestroy; each change of location providers reaches
      // LocationProvidersReceiver.
      registerReceiver(locationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));

      chooseLocationText = (TextView) previewTextFlipper.findViewById(R.id.choose_a_location_txt);
      // The about screen shows a sample list label and removes the choose location page from the
      // flipper.
      if (isFromAboutScreen()) {
         previewText.setText(getString(R.string.sample_wine_list));
         previewTextFlipper.removeView(chooseLocationText);
      } else {
         previewText.setText(getString(R.string.preview));
      }
      File largeImageCache = new File(CameraImageFiles.getLargeImageCacheDir());
      Context applicationContext = getApplicationContext();
      imageProcessor = new ThumbnailCache(applicationContext);
      imageProcessor.memoryThreshold = getResources().getDisplayMetrics().widthPixels;

      // The layout listener loads and animates the photo once the frame has a size.
      ViewTreeObserver viewTreeObserver = scanFrameImage.getViewTreeObserver();
      if (viewTreeObserver.isAlive()) {
         viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
      }

      if (isFromAboutScreen()) {
         setRetakeEnabled(false);
      } else {
         setRetakeEnabled(true);
      }

      previewText.setVisibility(View.INVISIBLE);
      previewText.setVisibility(View.GONE);
      previewText.setTextColor(getResources().getColor(R.color.smoke_light));

      if (slideInAnimation == null) {
         slideInAnimation = ViewAnimations.createSlideInRight(new LinearInterpolator());
         slideInAnimation.setFillAfter(true);
      }

      if (slideOutAnimation == null) {
         slideOutAnimation = ViewAnimations.createSlideOutLeft(new LinearInterpolator());
         slideOutAnimation.setInterpolator(new LinearInterpolator());
         slideOutAnimation.setDuration(350);
      }

      previewTextFlipper.setInAnimation(slideInAnimation);
      previewTextFlipper.setOutAnimation(slideOutAnimation);

      // Without ML Kit, a background task handles the photo. With it, the scan gets id -1 right
      // away by calling the MenuScanIdEvent handler directly, and text is recognized on the
      // device.
      if (!preferences.getBoolean("use_mlkit", false)) {
         new Thread(new TaskRunnable(this, 14)).start();
      } else {
         onEventMainThread(new MenuScanIdEvent(-1));
         ImageTextRecognizer.recognizeText(getBaseContext(), Uri.fromFile(highResImageFile),
               new MenuScanResultListener(this));
      }

      // The bottom bar takes the screen height minus the status bar and a 4:3 camera area. A
      // 1080x2340 screen with a 72 px status bar gives 2268 - 1440 = 828 px.
      int imageWidth = getResources().getDisplayMetrics().widthPixels;
      int height = getResources().getDisplayMetrics().heightPixels;
      Resources resources = getResources();
      int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
      if (resId > 0) {
         height -= resources.getDimensionPixelSize(resId);
      }

      int cameraViewHeight = (int) (imageWidth * 1.3333333);
      int menuOptionsHeight = height - cameraViewHeight;

      ((RelativeLayout.LayoutParams) bottomBar.getLayoutParams()).height = menuOptionsHeight;
      bottomBar.invalidate();

      // The preview is the first header, so it scrolls with the list; the places header and
      // footers are only added outside the about screen.
      resultsListView.addHeaderView(previewView);

      if (!isFromAboutScreen()) {
         resultsListView.addHeaderView(nearbyPlacesHeader);
         resultsListView.addFooterView(notListedFooter);
         resultsListView.addFooterView(showMoreFooter);
         resultsListView.addFooterView(poweredByFooter);
      }

      int dipTopBarHeight = (int) ViewUtils.dipToPixelNew(this, 25.0f);
      // Because height - menuOptionsHeight equals cameraViewHeight, the preview fills the camera
      // area less 25 dp.
      int previewHeight = height - menuOptionsHeight - dipTopBarHeight;

      previewView.setLayoutParams(
            new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, previewHeight));

      previewView.invalidate();
      resultsListView.setAdapter(nearbyPlacesAdapter);

      // Header and footers start 1 px high so they take no space until a scan begins.
      AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);
      nearbyPlacesHeader.setLayoutParams(params);
      notListedFooter.setLayoutParams(params);
      showMoreFooter.setLayoutParams(params);
      poweredByFooter.setLayoutParams(params);

      // Places are fetched early without a redraw, so nearbyPlaces is filled before the scan is
      // requested.
      loadNearbyPlaces(false);

      // With fine location already granted, the helper starts and the next places load redraws the
      // list.
      if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
         pendingLocationRefresh = true;
         locationHelper = new LocationHelper(this, this);
      }

      // These display indexes must match the child order of the two animators in the layout.
      rightActionAnimator.setDisplayedChild(2);
      cameraButtonFlipper.setDisplayedChild(1);

      FeatureFlags.putBooleanPref(preferences, "WINE_LIST_SCANNER_USED", true);
   }

   @Override public final void onDestroy() {
      isActive = false;

      // Errors from recycling the placeholder or unregistering the receiver are logged, so the
      // activity still reaches super.onDestroy.
      if (imageProcessor != null) {
         imageProcessor.recycleAll();

         ThumbnailCache imageProcessor = this.imageProcessor;

         try {
            imageProcessor.placeholder.recycle();
         } catch (Exception e) {
            Log.e("k1", "Exception: ", e);
         }
      }

      try {
         LocationProvidersReceiver receiver = locationReceiver;
         if (receiver != null) {
            unregisterReceiver(receiver);
         }
      } catch (Exception e) {
         Log.e("ScanningWineListImageActivity", "Exception", e);
      }

      super.onDestroy();
   }

   /**
    * Saves the scan sent with the event. The first event only marks the scan as requested; a later
    * one updates the UI and, unless the results already open on their own, clicks Use on behalf of
    * the user.
    */
   @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventMainThread(MenuScanFullEvent event) {
      menuScan = event.menuScanFull;

      if (scanRequested) {
         updateScanProgressUi();
         if (!autoOpenPending) {
            useButton.performClick();
         }
      } else {
         scanRequested = true;
      }
   }

   @Override public final boolean onKeyUp(int keyCode, KeyEvent event) {
      // Back acts like Cancel without analytics: it deletes the server scan, returns
      // RESULT_CANCELED and consumes the key.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         deleteMenuScan();
         setResult(RESULT_CANCELED);
         supportFinishAfterTransition();
         return true;
      }

      return super.onKeyUp(keyCode, event);
   }

   @Override public final void onPause() {
      // The latest countdown is cancelled so it cannot fire while the activity is paused.
      CountDownTimer timer = countdownTimer;
      if (timer != null) {
         timer.cancel();
      }
      super.onPause();
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions,
         int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);

      // Code 20 matches the request made from the enable location label.
      if (requestCode == 20
            && androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
         pendingLocationRefresh = true;
         locationHelper = new LocationHelper(this, this);
      }
   }

   @Override
   @SuppressLint("NewApi")
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
         int totalItemCount) {
      // Fades the top status bar in as the preview scrolls away, in steps set by the header's
      // offset against the frame height. The bar stays hidden while the progress flipper is not
      // showing.
      if (topStatusBar == null) return;

      float opaqueness = 0.0f;
      if (previewTextFlipper == null || previewTextFlipper.getVisibility() != View.VISIBLE) {
         topStatusBar.setAlpha(0.0f);
         return;
      }

      RelativeLayout relativeLayout = topStatusBar;

      if (firstVisibleItem == 0) {
         int height = scanFrameImage.getHeight();

         if (height > 0) {
            int index = resultsListView.getFirstVisiblePosition();
            View v = resultsListView.getChildAt(index);
            int top = (v == null) ? 0 : v.getTop();

            // With a frame height of 1000 and a top of -650, 650 reaches 0.6 × 1000 but not 0.7,
            // so alpha is 0.6. Offsets from 20% up to 40% all give 0.3, and offsets under 10% give
            // 0.
            if (Math.abs(top) >= (float) height * 0.75f) {
               opaqueness = 1f;
            } else if (Math.abs(top) >= (float) height * 0.7f) {
               opaqueness = 0.7f;
            } else if (Math.abs(top) >= (float) height * 0.6f) {
               opaqueness = 0.6f;
            } else if (Math.abs(top) >= (float) height * 0.5f) {
               opaqueness = 0.5f;
            } else if (Math.abs(top) >= (float) height * 0.4f) {
               opaqueness = 0.4f;
            } else if (Math.abs(top) >= (float) height * 0.3f
                  || Math.abs(top) >= 0.2f * height) {
               opaqueness = 0.3f;
            } else if (Math.abs(top) >= (float) height * 0.1f) {
               opaqueness = 0.1f;
            }
         }
      } else {
         // Once the preview header has scrolled off the screen, the bar is fully opaque.
         opaqueness = 1f;
      }

      relativeLayout.setAlpha(opaqueness);
   }

   @Override public final void onScrollStateChanged(AbsListView view, int scrollState) {}

   @Override public final boolean onTouch(View v, MotionEvent event) {
      // Consumes every touch it receives.
      return true;
   }

   @Override public final void onStart() {
      super.onStart();
      // The subscriber methods here receive events only while registered, between onStart and
      // onStop.
      org.greenrobot.eventbus.EventBus.getDefault().register(this);
   }

   @Override public final void onStop() {
      org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
      super.onStop();
   }

   public final void fetchMenuScanResults() {
      // Success is logged before isActive is checked.
      logScanResult("success");
      if (!isActive) return;
      if (menuScan == null || menuScan.getId() == -1) {
         // For id -1 with ML Kit on, recognition runs again on the photo. The success listener
         // gets the rects and texts lists to fill, and the recognizer is closed when the task
         // completes, whether it succeeds or fails. With no scan, or id -1 and ML Kit off, the
         // unmatched path is taken straight away.
         if (menuScan != null && menuScan.getId() == -1 && preferences.getBoolean("use_mlkit", false)) {
            try {
               final ArrayList<Rect> rects = new ArrayList<>(10);
               final ArrayList<String> texts = new ArrayList<>(10);
               final InputImage imageScale = InputImage.fromFilePath(getBaseContext(), Uri.fromFile(highResImageFile));
               final com.google.mlkit.vision.text.TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
               com.google.android.gms.tasks.Task task = recognizer.process(imageScale);
               task.addOnCompleteListener(t -> recognizer.close());
               task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new TextRecognitionSuccessListener(this, rects, texts, imageScale));
               task.addOnFailureListener(new DispatchListener(this, 17));
            } catch (IOException e) {
               Log.e("ScanningWineListImageActivity", "IOException", e);
            }
         } else {
            openResults(null);
         }
      } else {
         // For a server scan, the full scan is fetched again and its matches passed on. A
         // finishing activity ignores the reply, so no screen opens after it closes.
         apiService.getMenuScan(menuScan.getId()).enqueue(new retrofit2.Callback<MenuScanFull>() {
            @Override
            public void onResponse(retrofit2.Call<MenuScanFull> call, Response<MenuScanFull> response) {
               if (isFinishing()) return;
               if (response.isSuccessful()) {
                  MenuScanFull full = response.body();
                  openResults(full.getMatches());
               } else {
                  openResults(null);
               }
            }

            @Override public void onFailure(retrofit2.Call<MenuScanFull> call, Throwable t) {
               if (isFinishing()) return;
               openResults(null);
            }
         });
      }
   }

   @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
   public void onEventMainThread(MenuScanIdEvent event) {
      // The id arrives before the full scan. The scanning UI and a forced places load run only if
      // the scan was already requested and no result is awaited.
      menuScan = new MenuScanFull();
      menuScan.setId(event.id);

      if (scanRequested && !awaitingResult) {
         showScanningUi();
         loadNearbyPlaces(true);
      }
   }

   public static void refreshPlacesView(WineListScannerActivity scannerActivity) {
      // Rebuilds the places part of the list. Without a location provider it asks the user to
      // enable location and scrolls to the top. Before a scan is requested it shows only the
      // header. After that it shows up to 10 places with the matching footers, or a no-locations
      // text.
      if (scannerActivity.isFromAboutScreen()) return;
      scannerActivity.nearbyPlacesHeader.setVisibility(View.VISIBLE);
      scannerActivity.showMoreFooter.setVisibility(View.GONE);
      scannerActivity.notListedFooter.setVisibility(View.GONE);
      scannerActivity.poweredByFooter.setVisibility(View.GONE);

      if (scannerActivity.locationHelper == null || (!scannerActivity.locationHelper.isGpsEnabled()
            && !scannerActivity.locationHelper.isNetworkEnabled())) {
         scannerActivity.enableLocationText.setText(scannerActivity.getString(R.string.enable_location_services));
         scannerActivity.resultsListView.post(new ScrollToTopRunnable(scannerActivity));
         return;
      }

      if (!scannerActivity.scanRequested) return;

      if (scannerActivity.nearbyPlaces != null && !scannerActivity.nearbyPlaces.isEmpty()) {
         scannerActivity.poweredByFooter.setVisibility(View.VISIBLE);
         // With 14 places, the adapter gets a copy of the first 10 and Show more appears; 10 or
         // fewer are shown directly from nearbyPlaces.
         if (scannerActivity.nearbyPlaces.size() > 10) {
            try {
               List<Place> placesSublist = scannerActivity.nearbyPlaces.subList(0, 10);
               ArrayList<Place> arrayList = new ArrayList<>();
               arrayList.addAll(placesSublist);
               scannerActivity.nearbyPlacesAdapter.places = arrayList;
               scannerActivity.showMoreFooter.setVisibility(View.VISIBLE);
            } catch (Exception e) {
               Log.e("ScanningWineListImageActivity", "Exception", e);
            }
         } else {
            scannerActivity.nearbyPlacesAdapter.places = scannerActivity.nearbyPlaces;
            scannerActivity.showMoreFooter.setVisibility(View.GONE);
         }

         scannerActivity.notListedFooter.setVisibility(View.VISIBLE);
         scannerActivity.nearbyPlacesAdapter.notifyDataSetChanged();
         scannerActivity.enableLocationText.setText(scannerActivity.getString(R.string.select_one_of_the_nearby_places_below));

         // The scroll, together with the header and footers grown to their natural height, brings
         // the places into view below the preview.
         scannerActivity.resultsListView.post(new ScrollToPositionThreeRunnable(scannerActivity));

         AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
               AbsListView.LayoutParams.WRAP_CONTENT);
         scannerActivity.nearbyPlacesHeader.setLayoutParams(params);

         scannerActivity.notListedFooter.setLayoutParams(params);
         scannerActivity.showMoreFooter.setLayoutParams(params);
         scannerActivity.poweredByFooter.setLayoutParams(params);

      } else {
         // A null list leaves the label text unchanged.
         if (scannerActivity.nearbyPlaces != null && scannerActivity.nearbyPlaces.isEmpty()) {
            scannerActivity.enableLocationText.setText(scannerActivity.getString(R.string.no_known_locations_nearby));
         }
      }
   }

   public final class LocationProvidersReceiver extends BroadcastReceiver {
      /**
       * When any provider changes and GPS or network is on, this asks the helper to recheck
       * settings and marks the next places load to redraw; with both off it does nothing.
       */
      @Override public final void onReceive(Context context, Intent intent) {
         if (locationHelper == null || (!locationHelper.isGpsEnabled()
               && !locationHelper.isNetworkEnabled())) {
            return;
         }

         pendingLocationRefresh = true;
         locationHelper.checkLocationSettings();
      }
   }
}

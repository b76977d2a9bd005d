/*
 * Runs one of nineteen small jobs, chosen by taskId, against an object that the caller must pass
 * with the matching runtime type. run() reads both fields once and switches on the id. Every case
 * casts target to its own activity, fragment or helper type, does its work and returns. Cases 14
 * and 15 block the calling thread with Picasso's synchronous get() and Retrofit's execute(), then
 * post their result back with runOnUiThread. The other cases mostly change views directly, show a
 * loader, start a call or schedule follow-up work.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.media.LogHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.g_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.v0_2;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.login.DeviceAuthDialog;
import com.soltator.CoreApplication;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.MainTabActivity;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.activities.WineListScannerActivity;
import com.soltator.activities.WinerySponsorshipActivity;
import com.soltator.activityfeed.R;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.fragments.sisu.CreatePasswordFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.restmanager.jsonModels.BingTranslate;
import com.soltator.retrofit.SoltatorTranslateRestInterface;
import com.soltator.retrofit.SoltatorTranslateTokenRestInterface;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;


import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import app.profile.SearchAllSoltatorFragment2;
import app.profile.HomeFeedFragment2;
import app.profile.ProfileFragment2;
import app.profile.ReviewActionsFragment2;
import app.profile.FindFriendsFragment2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util2.LocaleUtils;
import app.util2.TranslationList;
import app.util2.UploadHolder;
import app.util2.UrlUtils;
import app.util2.UserUtils;
import app.util2.VintageHighlights;
import app.util2.ImageUploadTask;

import app.listeners.ActivityDeferredRunnable;
import app.listeners.FriendsSyncActivity;
import app.listeners.StyleMedianPriceCallback;
import app.listeners.TranslationActivity2;

import app.navigation.FileDownloader;
import app.core.DatabaseHelper;
import app.databinding.ListItemBinding;
import app.browse.AutoScrollTask;
import adventure2.VintageExploreLoader;
import app.errors.ErrorParser;
import retrofit2.Response;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import analytics.Analytics;

/**
 * Runs one of several small UI and background tasks, chosen by the task id given at construction.
 */
public final class TaskRunnable implements Runnable {

  /**
   * Selects which branch of run() executes; ids 10 to 28 have their own case and any other value
   * falls to the default branch, which casts target to UserPreferenceActivity.
   */
  public final int taskId;
  /**
   * Object that the selected case casts to its own type. A target whose type does not match taskId
   * fails with ClassCastException only when run() executes, not at construction.
   */
  public final Object target;

  /**
   * Stores the pair unchecked, so nothing is validated until run() casts target.
   */
  public TaskRunnable(Object target, int taskId) {
    this.taskId = taskId;
    this.target = target;
  }

  @Override
  public final void run() {
    int task = this.taskId;
    Object obj = this.target;
    // Passed as the argument to ActivityDeferredRunnable in the fallback path of case 14.
    int i = 1;
    // Loop counter, used only by case 24 to walk the ids referenced by the bottle warning group.
    int index = 0;
    switch (task) {
      case 10:
        // Case 10 waits five seconds before touching the database. An interrupt ends the wait
        // early, the exception is swallowed, and the database steps still run.
        FriendsSyncActivity friendsSyncActivity = (FriendsSyncActivity) obj;
        UsersFbFriends friends = FriendsSyncActivity.usersFbFriends;
        friendsSyncActivity.getClass();
        try {
          Thread.sleep(5000L);
        } catch (InterruptedException ignored) {
        }
        // The three database calls run in this order on the same database handle.
        // restoreFromTempTables comes after deleteAllData, so whatever it writes back is not
        // removed by the wipe.
        DatabaseHelper.createTempTables(DatabaseHelper.getInstance().database);
        DatabaseHelper.deleteAllData();
        DatabaseHelper.restoreFromTempTables(DatabaseHelper.getInstance().database);
        // The splash screen is opened before this activity finishes, so the app keeps a screen to
        // show.
        UserUtils.openSplash(friendsSyncActivity);
        friendsSyncActivity.finish();
        return;
      case 11:
        ((ExploreResultsActivity) obj).resultsAdapter.notifyDataSetChanged();
        return;
      case 12:
        ((FrameLayout) ((MainTabActivity) obj).binding.fabContainer).setAlpha(1.0f);
        return;
      case 13:
        PostUserStoryActivity postUserStoryActivity = (PostUserStoryActivity) obj;
        // Fails fast with a named-parameter exception if target is null, before getBinderView is
        // reached.
        Intrinsics.checkNotNullParameter(postUserStoryActivity, "this$0");
        Toolbar toolbar = postUserStoryActivity.getBinderView().toolbar;
        // setElevation takes pixels, so the toolbar gets a one-pixel shadow.
        ViewCompat.setElevation(toolbar, 1.0f);
        postUserStoryActivity.getWindow().setStatusBarColor(ContextCompat.getColor(postUserStoryActivity.getBaseContext(), R.color.ruby_bold_247));
        return;
      case 14:
        WineListScannerActivity wineListScannerActivity = (WineListScannerActivity) obj;
        int scannerFlag = WineListScannerActivity.DEFAULT_FLAG;
        wineListScannerActivity.getClass();
        try {
          // Picasso's RequestCreator.get() loads synchronously and refuses to run on the main
          // thread, so this case must run on a background thread. With resize(1000, 1333) and
          // centerCrop, the image is scaled to cover the box and then cropped. For example, a
          // 3000x3000 scan becomes 1333x1333 and is then cut to 1000 wide. NO_STORE keeps the
          // large result out of Picasso's memory cache.
          RequestCreator request = Picasso.get().load(wineListScannerActivity.highResImageFile);
          request.resize(1000, 1333);
          request.centerCrop();
          request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
          request.noPlaceholder();
          Bitmap bitmap = request.get();
          // Fixed name under the cache directory, so every scan writes to the same path.
          wineListScannerActivity.tempImageFile = new File(wineListScannerActivity.getCacheDir(), "scaledWineListScan");
          UserUtils.saveBitmapAsWebp(bitmap, wineListScannerActivity.tempImageFile);
          // The bitmap is recycled only after it has been saved, and must not be used after this
          // line.
          bitmap.recycle();
          wineListScannerActivity.runOnUiThread(new v0_2(wineListScannerActivity, 11));
        } catch (Exception exception) {
          // Fall back to decoding the full-size image directly
          Analytics.getInstance().setCustomKey("highResWineListImageFile", wineListScannerActivity.highResImageFile.getAbsolutePath());
          // Full-size decode with no scaling. decodeFile returns null when the file cannot be
          // decoded, and then nothing is written. The UI runnable below is still posted, with
          // tempImageFile already set.
          Bitmap decodeFile = BitmapFactory.decodeFile(wineListScannerActivity.highResImageFile.getAbsolutePath());
          wineListScannerActivity.tempImageFile = new File(wineListScannerActivity.getCacheDir(), "scaledWineListScan");
          Analytics.getInstance().setCustomKey("scaledImage", wineListScannerActivity.tempImageFile.getAbsolutePath());
          if (decodeFile != null) {
            UserUtils.saveBitmapAsWebp(decodeFile, wineListScannerActivity.tempImageFile);
            decodeFile.recycle();
          }
          wineListScannerActivity.runOnUiThread(new ActivityDeferredRunnable(wineListScannerActivity, i));
          Log.e("ScanningWineListImageActivity", "Exception: ", exception);
        }
        return;
      case 15:
        final TranslationActivity2 translationActivity2 = (TranslationActivity2) obj;
        SoltatorTranslateTokenRestInterface soltatorTranslateTokenRestInterface = translationActivity2.translateTokenRestInterface;
        SoltatorTranslateRestInterface soltatorTranslateRestInterface = translationActivity2.translateRestInterface;
        // Either extra is null when the launching intent did not supply it, and that null is
        // carried into languageHolder.
        String stringExtra = translationActivity2.getIntent().getStringExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE");
        String stringExtra2 = translationActivity2.getIntent().getStringExtra("BUNDLE_KEY_FROM");
        int languageIndex = LocaleUtils.NONE;
        // The stored language set may be absent, in which case null is passed to
        // pickLocaleLanguage.
        String pickLocaleLanguage = LocaleUtils.pickLocaleLanguage(CoreApplication.instance.getWineListPreferences().getStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", null));
        LocaleUtils.LanguageHolder languageHolder = new LocaleUtils.LanguageHolder();
        languageHolder.text = stringExtra;
        languageHolder.from = stringExtra2;
        languageHolder.languages = pickLocaleLanguage;
        String string = CoreApplication.instance.getWineListPreferences().getString("PREF_KEY_BING_ACCESS_TOKEN", null);
        // A value of 0 means no token time has ever been recorded, which forces a refresh below.
        long lastTokenCall = CoreApplication.instance.getWineListPreferences().getLong("PREF_KEY_BING_TIME_SINCE_LAST_TOKEN_CALL", 0L);
        // Request a new access token when none is cached or the cached one is older than 8 minutes
        if (string == null || lastTokenCall == 0 || System.currentTimeMillis() - lastTokenCall > TimeUnit.MINUTES.toMillis(8)) {
          try {
            // A synchronous Retrofit call on the current thread, which throws IOException on
            // network failure.
            Response tokenResponse = soltatorTranslateTokenRestInterface.issueToken().execute();
            if (tokenResponse.isSuccessful()) {
              String token = (String) tokenResponse.body();
              // Only a non-empty token replaces the cached one. Both preferences are committed
              // synchronously, token first and then the time. If the refresh fails or returns
              // nothing, string keeps its previous value, stale or null, and the translate call
              // below still goes ahead with it.
              if (token != null && !TextUtils.isEmpty(token)) {
                CoreApplication.instance.getWineListPreferences().edit().putString("PREF_KEY_BING_ACCESS_TOKEN", token).commit();
                CoreApplication.instance.getWineListPreferences().edit().putLong("PREF_KEY_BING_TIME_SINCE_LAST_TOKEN_CALL", System.currentTimeMillis()).commit();
                string = token;
              }
            }
          } catch (IOException tokenException) {
            LogHelper.logError("IOException: ", tokenException, "n");
          }
        }
        // str stays null on every failure path, and null is what the UI step receives.
        String str = null;
        try {
          Response translateResponse = soltatorTranslateRestInterface.translate("Bearer " + string, new TranslationList(languageHolder), languageHolder.from, languageHolder.languages).execute();
          if (translateResponse.isSuccessful()) {
            BingTranslate[] translations = (BingTranslate[]) translateResponse.body();
            if (translations != null && translations.length > 0) {
              // Only the first translation of the first result is used, even when several target
              // languages were requested.
              str = translations[0].translations.get(0).text;
            }
          } else {
            try {
              // A non-2xx response is logged with the parsed error message. If parsing itself
              // throws, the HTTP status message is logged instead.
              ErrorResponse errorResponse = ErrorParser.parseError(translateResponse);
              Log.e("n", "Error message: " + ((errorResponse == null || errorResponse.getError() == null) ? "" : errorResponse.getError().getMessage()));
            } catch (Exception parseException) {
              Log.e("n", "Error: " + translateResponse.message());
            }
          }
        } catch (IOException translateException) {
          LogHelper.logError("IOException: ", translateException, "n");
        }
        // Hands the result to the UI thread through the TaskRunnable in app.runnables with id 13.
        // This is posted whether or not a translation was obtained.
        translationActivity2.runOnUiThread(new app.runnables.TaskRunnable(13, translationActivity2, str));
        return;
      case 16:
        StyleMedianPriceCallback styleMedianPriceCallback = (StyleMedianPriceCallback) obj;
        VintageDetailsBaseActivity accountActivity = styleMedianPriceCallback.activity;
        // Rebuilds the highlights from the current vintage and median price before both refresh
        // calls, so those calls read the new highlights.
        accountActivity.vintageHighlights = VintageHighlights.buildVintageHighlights(accountActivity.getResources(), styleMedianPriceCallback.activity.vintage, styleMedianPriceCallback.activity.medianPrice);
        styleMedianPriceCallback.activity.refreshHighlights();
        styleMedianPriceCallback.activity.refreshPrices();
        return;
      case 17:
        WineListResultActivity wineListResultActivity = (WineListResultActivity) obj;
        wineListResultActivity.wineListView.setVisibility(View.VISIBLE);
        wineListResultActivity.setNextEnabled(true);
        // The follow-up runnable goes onto nextButton's queue 500 ms after the list has been made
        // visible and the button enabled.
        wineListResultActivity.nextButton.postDelayed(new v0_2(wineListResultActivity, 14), 500L);
        return;
      case 18:
        WinerySponsorshipActivity winerySponsorshipActivity = (WinerySponsorshipActivity) obj;
        // Both loaders fill the same adapter with the same selection state, top lists first and
        // then explore bands.
        VintageExploreLoader.loadTopListBands(winerySponsorshipActivity, winerySponsorshipActivity.sponsorshipAdapter, winerySponsorshipActivity.selectionState);
        VintageExploreLoader.loadExploreBands(winerySponsorshipActivity, winerySponsorshipActivity.sponsorshipAdapter, winerySponsorshipActivity.selectionState);
        return;
      case 19:
        ((AddressFinderActivity) obj).binding.locationGroup.setVisibility(View.GONE);
        return;
      case 20:
        WineClubOrderSummaryActivity wineClubOrderSummaryActivity = (WineClubOrderSummaryActivity) obj;
        int summaryValue = WineClubOrderSummaryActivity.DEFAULT_RESULT_CODE;
        // Only the activity's init() runs; no other state is changed here.
        wineClubOrderSummaryActivity.init();
        return;
      case 21:
        ((FindFriendsFragment2.ScanAdapterListener) obj).fragment.friendsRecycler.enableOnScrollListener();
        return;
      case 22:
        ((HomeFeedFragment2) obj).feedView.smoothScrollToPosition(0);
        return;
      case 23:
        ProfileFragment2 profileFragment2 = (ProfileFragment2) obj;
        boolean onboarding = ProfileFragment2.onboardingEnabled;
        profileFragment2.updateOnboardingProgress();
        return;
      case 24:
        QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment = (QuantityPickerBottomSheetFragment) obj;
        // The group is made visible before its members are animated, so they start from the hidden
        // values set below.
        quantityPickerBottomSheetFragment.binding.bottleWarningGroup.setVisibility(View.VISIBLE);
        int[] referencedIds = quantityPickerBottomSheetFragment.binding.bottleWarningGroup.getReferencedIds();
        int length = referencedIds.length;
        // Slide and fade in every view of the warning group
        while (index < length) {
          int viewId = referencedIds[index];
          View findViewById = quantityPickerBottomSheetFragment.binding.getRoot().findViewById(viewId);
          // Each referenced view starts 20 px above its place and fully transparent, then animates
          // down to its place at full opacity.
          findViewById.setTranslationY(-20.0f);
          findViewById.setAlpha(0.0f);
          findViewById.animate().translationY(0.0f).alpha(1.0f).start();
          index++;
        }
        Volume volume = quantityPickerBottomSheetFragment.volume;
        // A missing volume clears the label instead of leaving stale text.
        if (volume != null) {
          quantityPickerBottomSheetFragment.binding.bottleVolume.setText(volume.getName());
          return;
        } else {
          quantityPickerBottomSheetFragment.binding.bottleVolume.setText(null);
          return;
        }
      case 25:
        ReviewActionsFragment2 reviewActionsFragment2 = (ReviewActionsFragment2) obj;
        int reviewIndex = ReviewActionsFragment2.DEFAULT_VALUE;
        reviewActionsFragment2.getClass();
        try {
          // The leading slash still resolves as a child, giving cacheDir/tmp. If mkdir fails,
          // createTempFile throws and the catch below handles it.
          File file = new File(CoreApplication.instance.getCacheDir(), "/tmp");
          if (!file.exists()) {
            file.mkdir();
          }
          // createTempFile picks a unique name of the form image_<random>.jpg, so repeated runs do
          // not collide.
          reviewActionsFragment2.photoFile = File.createTempFile("image_", ".jpg", file);
          // The review's label scan takes priority over the standalone label scan; if both are
          // null, nothing is downloaded and the temp file is removed again.
          if (reviewActionsFragment2.viewModel.userVintage.getValue() != null) {
            FileDownloader.downloadFile(reviewActionsFragment2.photoFile, UrlUtils.httpsUrl(reviewActionsFragment2.viewModel.userVintage.getValue().getLabelScan().getImage_id()));
            return;
          } else if (reviewActionsFragment2.viewModel.labelScan.getValue() != null) {
            FileDownloader.downloadFile(reviewActionsFragment2.photoFile, UrlUtils.httpsUrl(reviewActionsFragment2.viewModel.labelScan.getValue().getImage_id()));
            return;
          } else {
            reviewActionsFragment2.photoFile.delete();
            reviewActionsFragment2.photoFile = null;
            return;
          }
        } catch (Exception exception) {
          Log.e("ReviewActionsFragment", "Exception: ", exception);
          if (reviewActionsFragment2.photoFile != null) {
            reviewActionsFragment2.photoFile.delete();
            reviewActionsFragment2.photoFile = null;
          }
          return;
        }
      case 26:
        SearchAllSoltatorFragment2.runSearch((SearchAllSoltatorFragment2) obj);
        return;
      case 27:
        CreatePasswordFragment createPasswordFragment = (CreatePasswordFragment) obj;
        int passwordIndex = CreatePasswordFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(createPasswordFragment, "this$0");
        // A missing binding throws UninitializedPropertyAccessException. The following throw null
        // is never reached.
        soltator.web.app.databinding.FragmentCreatePasswordBinding listItemBinding = createPasswordFragment.binding;
        if (listItemBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        EditText editText = ((CustomTextInputFieldWithError) listItemBinding.customViewPassword).getBinding().editText;
        // getActivity() is null when the fragment is detached, and then no keyboard is requested.
        Context activity = createPasswordFragment.getActivity();
        SimpleDateFormat simpleDateFormat = UserUtils.dateFormat;
        if (activity != null) {
          // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
          InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
          if (inputMethodManager != null) {
            // A flags value of 2 is InputMethodManager.SHOW_FORCED, which asks for the keyboard
            // even when the user has not explicitly focused the field.
            inputMethodManager.showSoftInput(editText, 2);
            return;
          }
          return;
        }
        return;
      case 28:
        UploadHolder uploadHolder = (UploadHolder) obj;
        // The search answers arrive on the socket's stream, observed from this thread.
        uploadHolder.socket.createCall().start(new ImageUploadTask(uploadHolder));
        return;
      default:
        final UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) obj;
        // The default branch covers every taskId outside 10 to 28 and expects a
        // UserPreferenceActivity.
        userPreferenceActivity.binding.loadingIndicator.show();
        try {
          // Timer.schedule runs AutoScrollTask first after 4 seconds and then every 4 seconds. It
          // throws IllegalStateException when the timer was cancelled or the task was already
          // scheduled. That exception is swallowed here so the rest of the setup still runs.
          userPreferenceActivity.timer.schedule(new AutoScrollTask(userPreferenceActivity), 4000L, 4000L);
        } catch (IllegalStateException ignored) {
        }
        userPreferenceActivity.showPreferences();
        userPreferenceActivity.binding.actionButton.shrink();
        // Moves the indicator onto the first chip. getChildAt(0) returns null when the group has
        // no children.
        userPreferenceActivity.binding.chipIndicator.moveTo(userPreferenceActivity.chipGroup.getChildAt(0));
        // The follow-up runs one second later on the indicator's message queue.
        userPreferenceActivity.binding.chipIndicator.postDelayed(new g_2(userPreferenceActivity, 29), 1000L);
        userPreferenceActivity.binding.introView.setVisibility(View.GONE);
        userPreferenceActivity.updateButtons();
        // Syncs the screen to the chip that is currently checked. When no chip is checked,
        // getCheckedChipId returns View.NO_ID, which is -1.
        userPreferenceActivity.onChipChecked(userPreferenceActivity.chipGroup.getCheckedChipId());
        return;
    }
  }
}

/*
 * Runs one deferred action chosen by an integer kind code, using two untyped payload objects
 * supplied at construction. Each branch of run() casts first and second to the types it expects,
 * so a caller must pair each kind with matching objects or the cast throws ClassCastException when
 * the task runs. The actions cover event delivery, task completion, Twitter callbacks, activity
 * and fragment UI updates, profile picture import and upload, wine club subscription after a
 * Stripe setup, push notification display, user mention suggestions, list diffing and vintage
 * detail loading. Any kind without its own case runs the vintage detail branch.
 */
package app.dispatch3;

import app.analytics.AnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.z0_2;
import androidx.fragment.app.FragmentActivity;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.f_2;
import androidx.recyclerview.widget.DiffUtil;

import market.adapters.FeaturedTopListsAdapter;



import app.dispatch.DispatchListener;


import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.facebook.login.LoginLogger;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.util.Timer;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;
import com.soltator.CoreApplication;
import com.soltator.MyApplication;
import com.soltator.activities.TalleLiaActivity;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.camera.ImportProfilePictureActivity;
import com.soltator.checkout.activities.WineClubOrderCallback;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.firebase.FcmListenerService;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.MentionsFragment;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.BoxPreview;
import com.soltator.jsonModels.WebSocketSearchResponse;
import com.soltator.jsonModels.WebSocketSearchResponsePayload;
import com.soltator.jsonModels.WineClubBody;
import com.soltator.jsonModels.WineClubItem;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.marketsection.activities.StyleBrowserActivity;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.fragments.BaseUPPFragment;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.CustomHorizontalScroll;
import com.soltator.views.PicassoHelper;
import com.soltator.views.Util;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.UpdateUserPhotoWorker;

import com.google.android.gms.tasks.TaskCompletionSource;

import analytics.Analytics;

import app.core.DatabaseHelper;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import exif.ExifHelper;

import app.feed.ActivityFeedAdapter;

import app.profile.FindFriendsFragment2;
import app.profile.UsersResponseCallback;


import app.util2.CameraImageFiles;
import app.util2.GoogleSignInManager;
import app.util2.UserMentionHelper;
import app.util2.UserSearchObserver;
import app.util2.UserUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;


import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.RejectedExecutionException;

import app.listeners.ProfileImageLoaderThread;

import locationpicker.LocationPickerFragmentBase;


import app.ui.UserMentionAdapter;
import app.ui.MentionUserAdapter;


import com.twitter.sdk.android.core.models.Tweet;

import app.util.CompatUtils;

import androidx.core.content.ContextCompat;



import kotlin.jvm.internal.Intrinsics;

import app.adapters.TasteProfileAdapter;


import androidx.work.ExistingWorkPolicy;

import soltator.web.app.R;

import java.util.concurrent.Callable;
import app.network3.UserSession;

/**
 * Instances are immutable once built, so one object describes exactly one action and can be posted
 * to any executor or handler.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Usually the receiver of the action (an activity, fragment, helper or callback), cast per
     * kind inside run().
     */
    public final Object first;
    /**
     * The argument for the action, cast per kind; some branches accept null here and others
     * dereference it directly.
     */
    public final Object second;
    /**
     * Selects the switch branch; values with no case of their own (including 8, 15, 26 and 27)
     * fall to the default branch.
     */
    public final int kind;

    /**
     * No validation happens here; a wrong kind or payload type only shows up as an exception when
     * run() executes.
     */
    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // first is a map entry whose key is the handler; the entry's value is not used, and
            // second is the event handed to it.
            case 6:
                ((EventHandler) ((Map.Entry) this.first).getKey()).handle((Event) this.second);
                return;
            case 7:
                Callable resultTask = (Callable) this.first;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.second;
                // Any Exception from call() is routed to the completion source rather than
                // thrown, so waiters always receive either a result or an error.
                try {
                    completionSource.setResult(resultTask.call());
                } catch (Exception e) {
                    completionSource.setException(e);
                }
                return;
            case 9:
                ((com.twitter.sdk.android.core.Callback) this.first).success(new com.twitter.sdk.android.core.Result((Tweet) this.second, null));
                return;
            case 10:
                ((TalleLiaActivity) this.first).availableVintagesRecycler.smoothScrollToPosition(((Integer) this.second).intValue());
                return;
            case 11:
                CreateNewAccountActivity createNewAccountActivity = (CreateNewAccountActivity) this.first;
                EmailValidityCheckModel emailValidityCheckModel = (EmailValidityCheckModel) this.second;
                int accountDefault = CreateNewAccountActivity.DEFAULT_INT;
                // Shows the server's warning and then re-enables the sign-up button so the form
                // can be submitted again.
                createNewAccountActivity.showErrorMessage(emailValidityCheckModel.warning);
                createNewAccountActivity.signUpButton.setEnabled(true);
                return;
            case 12:
                FindFriendsActivity findFriendsActivity = (FindFriendsActivity) this.first;
                String query = (String) this.second;
                // Forwards the text to the fragment as if the user had typed it into its search
                // field.
                findFriendsActivity.findFriendsFragment.onQueryTextChange(query);
                return;
            case 13:
                ProfileImageLoaderThread profileImageCallback = (ProfileImageLoaderThread) this.first;
                com.twitter.sdk.android.core.models.User profileInfo = (com.twitter.sdk.android.core.models.User) this.second;
                int callbackDefault = ProfileImageLoaderThread.FLAG_NONE;
                profileImageCallback.getClass();
                // With no HTTPS image URL, the image view and the add-photo prompt are left as
                // they are.
                if (!TextUtils.isEmpty(profileInfo.profileImageUrlHttps)) {
                    // Loads asynchronously, fits to the view, applies the placeholder and the
                    // shared profile transformation, and delivers into the image view with no
                    // completion callback.
                    RequestCreator imageRequest = Picasso.get().load(profileInfo.profileImageUrlHttps);
                    imageRequest.fit();
                    f_2.useUserPlaceholder(imageRequest);
                    imageRequest.transform(PicassoHelper.profileImageTransformation);
                    imageRequest.into(profileImageCallback.activity.userImageView, null);
                    // The add-photo prompt is hidden only when a remote image request was started.
                    profileImageCallback.activity.addPhotoText.setVisibility(View.GONE);
                    return;
                }
                return;
            case 14:
                SearchWineActivity searchWineActivity = (SearchWineActivity) this.first;
                View view = (View) this.second;
                // Resets every tracked view except the newly pressed one; nulls are skipped.
                Iterator<View> it = searchWineActivity.longPressedViews.iterator();
                while (it.hasNext()) {
                    View next = it.next();
                    if (!(next == null || next == view)) {
                        ((CustomHorizontalScroll) next).fullScroll(17);
                        ((CustomHorizontalScroll) next).setDisableStatus(true);
                    }
                }
                // After clearing, the list holds at most the new view, so only one row stays open;
                // e.g. list [A, B] with view B resets A and leaves [B], while a null view resets
                // both and leaves [].
                searchWineActivity.longPressedViews.clear();
                if (view != null) {
                    searchWineActivity.longPressedViews.add(view);
                    return;
                }
                return;
            case 16:
                ImportProfilePictureActivity importProfilePictureActivity = (ImportProfilePictureActivity) this.first;
                Intent intent = (Intent) this.second;
                int importDefault = ImportProfilePictureActivity.DEFAULT_INT;
                importProfilePictureActivity.getClass();
                Bitmap bitmap;
                try {
                    // The cached copy is expected at cacheDir/tmp/ plus the last path segment of
                    // imageUri.
                    File cachedFile = new File(importProfilePictureActivity.getCacheDir() + "/tmp/" + importProfilePictureActivity.imageUri.getLastPathSegment());
                    RequestCreator fileRequest = Picasso.get().load(cachedFile);
                    // NO_STORE keeps the decoded bitmap out of Picasso's memory cache, since the
                    // source file is deleted right after.
                    fileRequest.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
                    fileRequest.noPlaceholder();
                    // get() decodes synchronously and throws on any failure, such as a missing
                    // file, which sends control to the fallback below.
                    bitmap = fileRequest.get();
                    // The temporary copy is deleted only after a successful decode.
                    cachedFile.delete();
                } catch (Exception loadError) {
                    // the cached copy failed, fall back to the picked content uri
                    if (intent == null) {
                        Analytics.getInstance().logException(loadError);
                        importProfilePictureActivity.setResult(0);
                        importProfilePictureActivity.finish();
                        return;
                    }
                    try {
                        try {
                            // Decodes straight from the content URI that was picked.
                            bitmap = MediaStore.Images.Media.getBitmap(importProfilePictureActivity.getContentResolver(), intent.getData());
                        } catch (SecurityException securityError) {
                            Analytics.getInstance().logException(securityError);
                            // A permission failure finishes the activity without setting a result
                            // in this branch.
                            importProfilePictureActivity.finish();
                            return;
                        }
                        if (bitmap == null) {
                            Analytics.getInstance().logException(new Throwable("Imported file resulted in a null bitmap using uri: " + intent.getData()));
                            importProfilePictureActivity.setResult(0);
                            importProfilePictureActivity.finish();
                            return;
                        }
                        // Document URIs are read through the document rotation helper only when
                        // READ_EXTERNAL_STORAGE is granted (0 is PERMISSION_GRANTED); every other
                        // case uses the media rotation helper.
                        int rotation = (!DocumentsContract.isDocumentUri(importProfilePictureActivity, intent.getData()) || ContextCompat.checkSelfPermission(importProfilePictureActivity, "android.permission.READ_EXTERNAL_STORAGE") != 0) ? ImportPictureActivity.getMediaRotation(importProfilePictureActivity, intent.getData()) : ImportPictureActivity.getDocumentRotation(importProfilePictureActivity, intent.getData());
                        int exifRotation = 0;
                        // EXIF data is read only when the provider reports no rotation, and only
                        // if the URI can be resolved to a file.
                        if (rotation == 0) {
                            File sourceFile = ImportPictureActivity.getFileFromUri(importProfilePictureActivity, importProfilePictureActivity.getContentResolver(), intent.getData());
                            if (sourceFile != null) {
                                int orientation = new ExifHelper(sourceFile.getAbsolutePath()).getOrientation(0);
                                // EXIF orientation 3, 6 and 8 map to 180, 90 and 270 degrees; any
                                // other value leaves exifRotation at 0.
                                if (orientation == 3) {
                                    exifRotation = 180;
                                } else if (orientation == 6) {
                                    exifRotation = 90;
                                } else if (orientation == 8) {
                                    exifRotation = 270;
                                }
                            }
                        }
                        Matrix matrix = new Matrix();
                        // The provider rotation takes precedence over EXIF; when both are 0 the
                        // matrix stays identity.
                        if (rotation != 0) {
                            matrix.preRotate((float) rotation);
                        } else if (exifRotation != 0) {
                            matrix.preRotate((float) exifRotation);
                        }
                        // createBitmap may return the same instance when nothing changes, so the
                        // source is recycled only if a new bitmap came back.
                        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        if (bitmap != createBitmap) {
                            bitmap.recycle();
                            bitmap = createBitmap;
                        }
                    } catch (IOException readError) {
                        importProfilePictureActivity.setResult(0);
                        importProfilePictureActivity.finish();
                        return;
                    }
                }
                try {
                    if (bitmap == null) {
                        Analytics.getInstance().logException(new Throwable("ImportProfilePictureActivity: Imported file resulted in a null bitmap"));
                        importProfilePictureActivity.setResult(0);
                        importProfilePictureActivity.finish();
                        return;
                    }
                    // Only the scaled copy (bounded by 400 by 400) is used from here on, so the
                    // full-size bitmap is recycled at once.
                    Bitmap scaledBitmap = ImportPictureActivity.scaleBitmap(bitmap, 400, 400);
                    bitmap.recycle();
                    // A non-zero user id means a signed-in user: the photo is stored as WebP in
                    // the cache and uploaded by a worker, rather than returned to the caller.
                    if (CoreApplication.getUserId() != 0) {
                        UserUtils.saveBitmapAsWebp(scaledBitmap, new File(importProfilePictureActivity.getBaseContext().getCacheDir(), "user_profile_image"));
                        // REPLACE means a newer photo supersedes any upload job still queued under
                        // the same unique name.
                        ConnectedWorker.enqueueWithoutData("queue_user_photo", UpdateUserPhotoWorker.class, ExistingWorkPolicy.REPLACE);
                        // Offline, the activity closes at once; online, it is left open by this
                        // branch.
                        if (!CompatUtils.isNetworkConnected()) {
                            importProfilePictureActivity.finish();
                            return;
                        }
                        return;
                    }
                    // With no user id, the JPEG path is returned to the caller under RESULT_IMAGE
                    // with RESULT_OK (-1).
                    Intent resultIntent = new Intent();
                    File createCameraImageFile = CameraImageFiles.createCameraImageFile();
                    CameraImageFiles.saveBitmapAsJpeg(scaledBitmap, createCameraImageFile);
                    resultIntent.putExtra("RESULT_IMAGE", createCameraImageFile.toString());
                    importProfilePictureActivity.setResult(-1, resultIntent);
                    importProfilePictureActivity.finish();
                    return;
                } catch (IOException saveError) {
                    importProfilePictureActivity.setResult(0);
                    importProfilePictureActivity.finish();
                    return;
                }
            case 17:
                WineClubOrderSummaryActivity.SetupCallback setupCallback = (WineClubOrderSummaryActivity.SetupCallback) this.first;
                SetupIntentResult setupIntentResult = (SetupIntentResult) this.second;
                setupCallback.getClass();
                int summaryDefault = WineClubOrderSummaryActivity.DEFAULT_RESULT_CODE;
                Log.e("WineClubOrderSummaryActivity", "onSuccess");
                SetupIntent setupIntent = setupIntentResult.getIntent();
                StripeIntent.Status status = setupIntent.getStatus();
                // Only a succeeded setup creates the subscription; it combines the payment id, the
                // setup intent id, and the shipping and billing address maps from the address
                // prefill.
                if (status == StripeIntent.Status.Succeeded) {
                    long paymentId = setupCallback.outer.wineClubPayment.paymentId;
                    String setupIntentId = setupIntent.getId();
                    HashMap<String, String> hashMap = setupCallback.outer.addressFormat.prefill.getShipping().address;
                    HashMap<String, String> hashMap2 = setupCallback.outer.addressFormat.prefill.getBilling().address;
                    WineClubOrderSummaryActivity wineClubOrderSummaryActivity = setupCallback.outer;
                    WineClubOptions wineClubOptions = wineClubOrderSummaryActivity.wineClubOptions;
                    MixedCase mixedCase = wineClubOrderSummaryActivity.mixedCase;
                    // boxPreview stays null unless a mixed case with contents exists; each content
                    // becomes one item of price id and quantity, e.g. two contents with quantities
                    // 3 and 1 give two items.
                    BoxPreview boxPreview = null;
                    if (mixedCase != null && mixedCase.contents != null) {
                        boxPreview = new BoxPreview();
                        boxPreview.items = new ArrayList<>(mixedCase.contents.size());
                        boxPreview.merchantId = mixedCase.merchantId;
                        for (MixedContent content : mixedCase.contents) {
                            boxPreview.items.add(new WineClubItem(content.item.price.id, content.quantity));
                        }
                    }
                    WineClubBody wineClubBody = new WineClubBody(paymentId, setupIntentId, hashMap, hashMap2, wineClubOptions, boxPreview);
                    // The subscription request is sent asynchronously, and WineClubOrderCallback
                    // handles its response.
                    UserSession.getRestInterface().subscribeToWineClub(setupCallback.outer.wineClub.id, wineClubBody).enqueue(new WineClubOrderCallback(setupCallback));
                    return;
                } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                    Log.w("WineClubOrderSummaryActivity", "Setup failed – allow retrying");
                    setupCallback.outer.onFinish();
                    try {
                        CoreApplication.showToastMessage(setupIntent.getLastSetupError().getMessage());
                        return;
                    } catch (Exception e) {
                        CoreApplication.showToast(com.soltator.checkout.R.string.error);
                        return;
                    }
                } else {
                    return;
                }
            case 18:
                LocationPickerFragmentBase locationPicker = (LocationPickerFragmentBase) this.first;
                ((SupportMapFragment) this.second).getMapAsync(locationPicker.mapReadyCallback);
                return;
            case 19:
                FcmListenerService fcmListenerService = (FcmListenerService) this.first;
                RemoteMessage remoteMessage = (RemoteMessage) this.second;
                int serviceDefault = FcmListenerService.defaultCount;
                fcmListenerService.getClass();
                // The data map keeps only the app's own string entries.
                Map<String, String> data = remoteMessage.getData();
                String message = null;
                // A "message" data entry takes priority over the notification body, even when the
                // notification also carries one.
                if (data.containsKey("message")) {
                    message = (String) data.getOrDefault("message", null);
                } else if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
                    message = remoteMessage.getNotification().getBody();
                }
                // Nothing is shown when neither source yields text; the data map is passed along
                // with the message.
                if (message != null) {
                    FcmListenerService.showNotification(fcmListenerService.getBaseContext(), message, data);
                    return;
                }
                return;
            case 20:
                MentionsFragment mentionsFragment = (MentionsFragment) this.first;
                List<BasicUser> list = (List) this.second;
                UserMentionAdapter userMentionAdapter = mentionsFragment.adapter;
                // Without an adapter only the loading state is cleared; otherwise an empty or null
                // list swaps the recycler for the no-users view.
                if (userMentionAdapter != null) {
                    userMentionAdapter.setMentions(list);
                    if (list == null || list.isEmpty()) {
                        mentionsFragment.binding.mentionsRecyclerView.setVisibility(View.GONE);
                        mentionsFragment.binding.noUsersFound.setVisibility(View.VISIBLE);
                    } else {
                        mentionsFragment.binding.mentionsRecyclerView.setVisibility(View.VISIBLE);
                        mentionsFragment.binding.noUsersFound.setVisibility(View.GONE);
                    }
                }
                // Loading is cleared in both paths, so the spinner never stays on after results
                // arrive.
                mentionsFragment.setLoading(false);
                return;
            case 21:
                GoogleSignInManager smartLockSignIn = (GoogleSignInManager) this.first;
                String authToken = (String) this.second;
                // The pending listener is assumed to be a FindFriendsFragment2; the token is used
                // to import Gmail contacts, and the response goes to UsersResponseCallback.
                FindFriendsFragment2 findFriendsFragment = (FindFriendsFragment2) smartLockSignIn.pendingListener;
                findFriendsFragment.restApi.importGmailContacts(authToken).enqueue(new UsersResponseCallback(findFriendsFragment));
                return;
            case 22:
                UserSearchObserver userSearchObserver = (UserSearchObserver) this.first;
                WebSocketSearchResponse webSocketSearchResponse = (WebSocketSearchResponse) this.second;
                // Only a non-empty user list continues here; a null response, payload or users
                // list, or an empty list, ends up in the empty-result handling below.
                if (webSocketSearchResponse != null) {
                    WebSocketSearchResponsePayload payload = webSocketSearchResponse.payload;
                    if (payload != null) {
                        List<BasicUser> users = payload.users;
                        if (users != null && !users.isEmpty()) {
                            UserMentionHelper userMentionHelper = userSearchObserver.helper;
                            UserMentionHelper.MentionListener mentionListener = userMentionHelper.listener;
                            // Without a mention listener, results appear in a popup under the text
                            // field; with one, they go to the hosting fragment.
                            if (mentionListener == null) {
                                List<BasicUser> foundUsers = webSocketSearchResponse.payload.users;
                                // The popup is created once and reused; its width base comes from
                                // a dimension resource, falling back to the screen width.
                                if (userMentionHelper.popup == null) {
                                    userMentionHelper.popup = new ListPopupWindow(userMentionHelper.activity);
                                    try {
                                        userMentionHelper.anchorIndex = (int) userMentionHelper.activity.getResources().getDimension(com.soltator.views.R.dimen.scrollview_width);
                                    } catch (Resources.NotFoundException notFound) {
                                        userMentionHelper.anchorIndex = userMentionHelper.activity.getResources().getDisplayMetrics().widthPixels;
                                    }
                                }
                                if (foundUsers != null) {
                                    int selectionStart = userMentionHelper.editText.getSelectionStart();
                                    Layout layout = userMentionHelper.editText.getLayout();
                                    // Before the text field has a layout, no popup is shown and
                                    // the adapter is not replaced.
                                    if (layout != null) {
                                        int lineForOffset = layout.getLineForOffset(selectionStart);
                                        int lineBaseline = layout.getLineBaseline(lineForOffset);
                                        int lineAscent = layout.getLineAscent(lineForOffset);
                                        // (re)position the popup unless it is showing and the 3-row size class is unchanged
                                        if (!userMentionHelper.popup.isShowing() || (userMentionHelper.adapter != null && userMentionHelper.adapter.getCount() < 3 && foundUsers.size() >= 3) || (userMentionHelper.adapter != null && userMentionHelper.adapter.getCount() >= 3 && foundUsers.size() < 3)) {
                                            ListPopupWindow listPopupWindow = userMentionHelper.popup;
                                            listPopupWindow.setAnchorView(userMentionHelper.anchorView);
                                            // Layout ascent is negative, so ascent plus baseline
                                            // gives the top of the caret line, e.g. baseline 120
                                            // and ascent -30 give 90; a dismissed popup uses
                                            // offset 0.
                                            int verticalOffset = 0;
                                            if (!userMentionHelper.dismissed) {
                                                verticalOffset = lineAscent + lineBaseline;
                                            }
                                            listPopupWindow.setVerticalOffset(verticalOffset);
                                            // The popup is 30dp narrower than the stored width.
                                            userMentionHelper.popup.setWidth(userMentionHelper.anchorIndex - Util.dpToPx(userMentionHelper.activity, 30.0f));
                                            ListPopupWindow listPopupWindow2 = userMentionHelper.popup;
                                            // Height is 50dp per row with at most 3 rows, e.g. 1
                                            // user gives 50dp and 5 users give 150dp.
                                            int dpToPx = Util.dpToPx(userMentionHelper.activity, Math.min(Math.min(foundUsers.size(), 3), 3) * 50);
                                            // Accepts the same heights ListPopupWindow does:
                                            // non-negative, MATCH_PARENT (-1) or WRAP_CONTENT
                                            // (-2).
                                            if (dpToPx >= 0 || -2 == dpToPx || -1 == dpToPx) {
                                                listPopupWindow2.setHeight(dpToPx);
                                                // A BadTokenException, raised when the activity's
                                                // window is gone, is swallowed and the popup just
                                                // stays hidden.
                                                try {
                                                    userMentionHelper.popup.show();
                                                } catch (WindowManager.BadTokenException badToken) {
                                                }
                                            } else {
                                                throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
                                            }
                                        }
                                        // The adapter is replaced on every non-empty result, even
                                        // when the popup is not repositioned; its count is what
                                        // the next result compares against the 3-row threshold.
                                        FragmentActivity fragmentActivity = userMentionHelper.activity;
                                        DispatchListener dispatchListener = new DispatchListener(userMentionHelper, 26);
                                        MentionUserAdapter suggestionAdapter = new MentionUserAdapter(fragmentActivity, dispatchListener, foundUsers);
                                        userMentionHelper.adapter = suggestionAdapter;
                                        userMentionHelper.popup.setAdapter(suggestionAdapter);
                                        return;
                                    }
                                }
                                return;
                            }
                            List<BasicUser> listenerUsers = webSocketSearchResponse.payload.users;
                            DecimalReviewFragment.MentionCallback mentionCallback = (DecimalReviewFragment.MentionCallback) mentionListener;
                            // Results are dropped unless both the review fragment and its mentions
                            // fragment are still attached.
                            if (!mentionCallback.outer.isAdded() || !mentionCallback.outer.mentionsFragment.isAdded()) {
                                return;
                            }
                            mentionCallback.outer.mentionsFragment.setUsers(listenerUsers);
                            return;
                        }
                    }
                }
                UserMentionHelper emptyResultHelper = userSearchObserver.helper;
                UserMentionHelper.MentionListener emptyResultListener = emptyResultHelper.listener;
                // For empty results, popup mode dismisses the popup; fragment mode clears the list
                // and, when the last query is a bare "@", shows loading again.
                if (emptyResultListener == null) {
                    emptyResultHelper.dismissPopup();
                } else {
                    DecimalReviewFragment.MentionCallback emptyResultCallback = (DecimalReviewFragment.MentionCallback) emptyResultListener;
                    if (emptyResultCallback.outer.isAdded()) {
                        emptyResultCallback.outer.mentionsFragment.setUsers(null);
                        if ("@".equals(emptyResultCallback.outer.mentionHelper.lastQuery)) {
                            emptyResultCallback.outer.mentionsFragment.setLoading(true);
                        }
                    }
                }
                return;
            case 23:
                ((ActivityFeedAdapter) this.first).dataSource.notifyDataSetChanged();
                ((CompoundButton) this.second).setEnabled(true);
                return;
            case 24:
                StyleBrowserActivity styleBrowserActivity = (StyleBrowserActivity) this.first;
                Intent browserIntent = (Intent) this.second;
                int browserDefault = StyleBrowserActivity.DEFAULT_INT;
                // Starts the intent prepared by the caller, with this activity as the context.
                styleBrowserActivity.startActivity(browserIntent);
                return;
            case 25:
                PageDetailBaseActivity pageDetailBaseActivity = (PageDetailBaseActivity) this.first;
                List topLists = (List) this.second;
                FeaturedTopListsAdapter featuredTopListsAdapter = pageDetailBaseActivity.footerDelegate;
                // The adapter takes the activity as its context and this list as its data before
                // it refreshes.
                featuredTopListsAdapter.context = pageDetailBaseActivity;
                featuredTopListsAdapter.topLists = topLists;
                featuredTopListsAdapter.refresh();
                return;
            case 28:
                BaseUPPFragment baseUPPFragment = (BaseUPPFragment) this.first;
                List newItems = (List) this.second;
                TasteProfileAdapter uppItemsAdapter = baseUPPFragment.adapter;
                // All nested blocks lock the same adapter monitor, which Java allows because the
                // lock is reentrant.
                synchronized (uppItemsAdapter) {
                    ArrayList oldItems;
                    synchronized (uppItemsAdapter) {
                        oldItems = uppItemsAdapter.items;
                    }
                    // oldItems is the adapter's own list and not a copy, so the diff must be
                    // calculated before that list is cleared and refilled.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TasteProfileAdapter.ItemDiffCallback(newItems, oldItems));
                    synchronized (uppItemsAdapter) {
                        uppItemsAdapter.items.clear();
                        uppItemsAdapter.items.addAll(newItems);
                    }
                    // Updates are sent after the items are replaced, so the adapter already holds
                    // the new data when it is notified of the changes.
                    diffResult.dispatchUpdatesTo(uppItemsAdapter);
                }
                // The fragment is told the data is loaded only after the adapter has been updated.
                baseUPPFragment.onDataLoaded();
                return;
            default:
                VintageDetailsViewModel vintageDetailsViewModel = (VintageDetailsViewModel) this.first;
                Long vintageId = (Long) this.second;
                // A null view model makes this check throw NullPointerException before any work
                // starts.
                Intrinsics.checkNotNullParameter(vintageDetailsViewModel, "this$0");
                // A remote fetch is started first; the locally stored vintage is then loaded and
                // posted when it exists.
                vintageDetailsViewModel.fetchVintageDetails(vintageId);
                vintageDetailsViewModel.vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                // The page shows the fetched vintage as it shows a stored one.
                if (vintageDetailsViewModel.vintage != null) {
                    // postValue hands the value to LiveData observers from any thread, on the main
                    // thread.
                    vintageDetailsViewModel.vintageData.postValue(vintageDetailsViewModel.vintage);
                }
                try {
                    Resources resources = MyApplication.instance.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "getInstance().resources");
                    // loadAll receives the possibly null stored vintage; an executor that rejects
                    // the work is logged as a warning and ignored.
                    vintageDetailsViewModel.loadAll(resources, vintageDetailsViewModel.vintage, true);
                    return;
                } catch (RejectedExecutionException e) {
                    Log.w("VintageDetailsViewModel", "RejectedExecutionException", e);
                    return;
                }
        }
    }
}

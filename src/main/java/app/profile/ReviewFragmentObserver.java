/*
 * Observer for ReviewActionsFragment2 with two modes, chosen by the int given at construction.
 * Mode 0 receives a Place, puts it into the review adapter, redraws adapter row 0 and calls
 * loadOfflinePlaces. Any other mode receives a ReviewViewModel.Completion and starts sharing the
 * local review. It records the three share toggles in preferences and queues a background post for
 * TWITTER. For FACEBOOK it opens a share dialog, and otherwise it completes at once. For INSTAGRAM
 * it starts an external image share when a label photo file exists.
 */
package app.profile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.work.Data;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.PostReviewOnTwitterWorker;

import java.io.File;
import java.util.HashMap;

import app.social.UserUtils;
import app.util2.UserVintageHelper;
import app.util2.WineSharingUtils;

import soltator.web.app.R;

public final class ReviewFragmentObserver implements Observer {
    public final int type;
    public final ReviewActionsFragment2 fragment;

    public ReviewFragmentObserver(ReviewActionsFragment2 fragment, int id) {
        this.type = id;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                ReviewActionsFragment2 fragment = this.fragment;
                Place place = (Place) obj;
                app.ui.ReviewAdapter adapter = fragment.adapter;
                adapter.place = place;
                adapter.notifyItemChanged(0);
                fragment.loadOfflinePlaces();
                return;
            }
            default: {
                ReviewActionsFragment2 fragment = this.fragment;
                ReviewViewModel.Completion completion = (ReviewViewModel.Completion) obj;
                // A null completion does nothing. A missing user vintage or local review returns
                // before any preference is written and without calling the completion.
                if (completion != null) {
                    UserVintage value = fragment.viewModel.userVintage.getValue();
                    if (value == null || value.getLocal_review() == null) {
                        return;
                    }
                    Review local_review = value.getLocal_review();
                    String str;
                    // Each key gets its own edit and apply. The three keys are rewritten with the
                    // fragment's current switches every time the checks above pass.
                    CoreApplication.instance.getWineListPreferences().edit().putBoolean("fb_sharing_button", fragment.isShareEnabled(app.ui.ReviewAdapter.ShareNetwork.FACEBOOK)).apply();
                    CoreApplication.instance.getWineListPreferences().edit().putBoolean("instagram_sharing_button", fragment.isShareEnabled(app.ui.ReviewAdapter.ShareNetwork.INSTAGRAM)).apply();
                    CoreApplication.instance.getWineListPreferences().edit().putBoolean("twitter_sharing_button", fragment.isShareEnabled(app.ui.ReviewAdapter.ShareNetwork.TWITTER)).apply();
                    // The worker input holds only the local review id and is handed to
                    // ConnectedWorker under the queue name queue_review.
                    if (fragment.isShareEnabled(app.ui.ReviewAdapter.ShareNetwork.TWITTER)) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("local_review_id", local_review.getLocal_id().longValue());
                        Data data = new Data(map);
                        Data.toByteArrayInternal(data);
                        ConnectedWorker.enqueueAppend(data, PostReviewOnTwitterWorker.class, "queue_review");
                    }
                    if (fragment.isShareEnabled(app.ui.ReviewAdapter.ShareNetwork.FACEBOOK)) {
                        String str2 = CoreApplication.instance.getWineListPreferences().getString("user_seo", "");
                        // The review's own page is shared only when the stored user seo name is
                        // non-empty, a current user exists and that user's visibility equals
                        // UserVisibility.none. Otherwise the vintage's wine page is used; for
                        // example, an empty user_seo always leads to the wine page.
                        if (!TextUtils.isEmpty(str2) && UserUtils.getCurrentUser() != null && UserVisibility.none.equals(UserUtils.getCurrentUser().getVisibility())) {
                            str = "http://www.wineapp.example/users/".concat(String.valueOf(str2)).concat("/reviews/").concat(String.valueOf(local_review.getId()));
                        } else {
                            String stringConcat = "http://www.wineapp.example/wines/".concat(String.valueOf(local_review.getVintageId()));
                            str = stringConcat;
                        }
                        // On this path the completion is stored on the fragment and passed to
                        // ShareCallback instead of being completed here. onComplete is called
                        // directly only when FACEBOOK is off.
                        fragment.feedDialogCallback = completion;
                        ShareLinkContent shareLinkContentBuild = new ShareLinkContent.Builder().setContentUrl(Uri.parse(str)).setQuote(local_review.getNote()).build();
                        ShareDialog shareDialog = new ShareDialog(fragment);
                        // One CallbackManager is created lazily and reused by later share dialogs
                        // on the same fragment.
                        if (fragment.callbackManager == null) {
                            fragment.callbackManager = CallbackManager.Factory.create();
                        }
                        shareDialog.registerCallback(fragment.callbackManager, new ShareCallback(completion));
                        shareDialog.show(shareLinkContentBuild);
                    } else {
                        completion.onComplete();
                    }
                    // Instagram sharing runs after the Facebook branch, so both can be started
                    // from the same save. It needs the downloaded label photo.
                    if (fragment.isShareEnabled(app.ui.ReviewAdapter.ShareNetwork.INSTAGRAM) && fragment.viewModel.userVintage.getValue() != null && fragment.photoFile != null) {
                        String country22 = UserVintageHelper.getCountryName(fragment.viewModel.userVintage.getValue());
                        Vintage local_vintage = fragment.viewModel.userVintage.getValue().getLocal_vintage();
                        // The winery is read only when a local vintage exists; otherwise the
                        // winery name passed on is null.
                        Winery localWinery = local_vintage != null ? local_vintage.getLocal_wine().getLocal_winery() : null;
                        Place place1 = fragment.viewModel.userVintage.getValue().getPlace();
                        // The two calls differ only in the last argument: a null or empty note
                        // becomes an empty string, and any other note is passed as it is.
                        String wineShareText = TextUtils.isEmpty(local_review.getNote()) ? WineSharingUtils.buildWineShareText(FacebookSdk.getApplicationContext(), MatchStatus.Matched, ReviewActionsFragment2.buildWineTitle(fragment.viewModel.userVintage.getValue(), local_vintage), localWinery != null ? localWinery.getName() : null, local_review.getRating(), place1 != null ? place1.getName() : null, country22, "") : WineSharingUtils.buildWineShareText(FacebookSdk.getApplicationContext(), MatchStatus.Matched, ReviewActionsFragment2.buildWineTitle(fragment.viewModel.userVintage.getValue(), local_vintage), localWinery != null ? localWinery.getName() : null, local_review.getRating(), place1 != null ? place1.getName() : null, country22, local_review.getNote());
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        intent.addFlags(1);
                        intent.setPackage("com.instagram.android");
                        intent.putExtra("android.intent.extra.TEXT", wineShareText);
                        Context context = fragment.getContext();
                        File file = fragment.photoFile;
                        // getUriForFile throws IllegalArgumentException if photoFile lies outside
                        // the paths configured for that FileProvider authority.
                        intent.putExtra("android.intent.extra.STREAM",
                                FileProvider.getUriForFile(context, "soltator.web.app.files", file));
                        intent.addFlags(268435456);
                        // If no activity handles the intent, for example when the target package
                        // is not installed, an error toast replaces the crash.
                        try {
                            fragment.startActivityForResult(intent, 388);
                            return;
                        } catch (ActivityNotFoundException unused) {
                            CoreApplication.showToast(R.string.error);
                            return;
                        }
                    }
                }
                return;
            }
        }
    }
}

/*
 * Drives a list of review share actions. It fills a RecyclerView with a ReviewAdapter, feeds it
 * from an activity-level ReviewViewModel through LiveData observers, and keeps per-network share
 * flags in that view model. For Facebook, connectFacebook refreshes a cached token or starts a
 * login, and the result comes back in onActivityResult. Twitter and Instagram are enabled from
 * preferences when logged in or installed. When no place is set, the user's offline places are
 * fetched, saved in one transaction, and their first two ids are posted back to the view model.
 */
package app.profile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.databinding.FragmentReviewActionsBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.tallelia.PackageUtils;
import app.callbacks.CallbackDispatcher;
import app.tasks.TaskRunnable;
import app.ui.ReviewAdapter;
import app.util2.PlaceHelper;
import app.util2.TwitterSessionHelper;
import app.util2.UserUtils;
import app.util2.ViewModelHelper;
import app.util2.WineSharingUtils;
import app.core.DatabaseHelper;
import itemdecor.DividerDecoration;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import androidx.core.content.ContextCompat;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * The host activity must implement ReviewActionsCallbacks. That listener and this fragment are
 * both handed to the adapter.
 */
public class ReviewActionsFragment2 extends Fragment implements ReviewAdapter.ReviewListener {
    public static final int DEFAULT_VALUE;
    public ReviewAdapter adapter;
    public AccessToken accessToken;
    public FragmentReviewActionsBinding binding;
    public CallbackManager callbackManager;
    public ReviewViewModel.Completion feedDialogCallback;
    public ReviewActionsCallbacks listener;
    public File photoFile;
    /**
     * Set from the argument on every connectFacebook call, before any token refresh or login
     * begins.
     */
    public boolean pendingProfileRefresh;
    public TwitterAuthClient resultDispatcher;
    public final WineSharingUtils requestCache = new WineSharingUtils();
    public SoltatorGoRestInterface api;
    public ReviewViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * With a cached token, refreshes it asynchronously and, on success, runs a Graph "me" request
     * for the listed profile fields. Without a token, starts a Facebook read-permission login from
     * this fragment; that login completes in onActivityResult.
     */
    public final void connectFacebook(boolean shouldFacebookShare) {
        this.pendingProfileRefresh = shouldFacebookShare;
        if (this.accessToken != null) {
            AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
                @Override
                public final void OnTokenRefreshFailed(FacebookException exception) {
                    // On refresh failure posting is allowed again and the Facebook row is redrawn.
                    ReviewActionsFragment2.this.adapter.canPost = true;
                    ReviewActionsFragment2.this.adapter.notifyItemChanged(ReviewActionsFragment2.this.adapter.positionOf(ReviewAdapter.ShareNetwork.FACEBOOK));
                }

                @Override
                public final void OnTokenRefreshed(AccessToken accessToken) {
                    ReviewActionsFragment2 fragment = ReviewActionsFragment2.this;
                    fragment.accessToken = accessToken;
                    // The Graph response goes to CallbackDispatcher, which is given this fragment
                    // and the refreshed token.
                    GraphRequest request = GraphRequest.newMeRequest(accessToken, new CallbackDispatcher(10, fragment, accessToken));
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "email, id, name, link, first_name, last_name, locale");
                    request.setParameters(parameters);
                    request.executeAsync();
                }
            });
            return;
        }
        // Login start errors are logged and sent to Crashlytics instead of thrown, so
        // onViewCreated still finishes its setup.
        try {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(UserUtils.FACEBOOK_PERMISSIONS));
        } catch (Exception e) {
            Log.e("ReviewActionsFragment", "Exception", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * When a corrected wine name exists, the title is the corrected winery name, optionally
     * followed by a year. Otherwise it is vintage2's wine name plus its year: name "N" and year
     * "Y" give "N Y". With no year only the name is used, and a null name becomes an empty string.
     * With no usable corrections and a null vintage2, the result is null.
     */
    public static String buildWineTitle(UserVintage vintage, Vintage vintage2) {
        String vintageYear;
        String wineName;
        String title;
        if (vintage == null || vintage.getLocal_corrections() == null || TextUtils.isEmpty(vintage.getLocal_corrections().getWine_name())) {
            if (vintage2 != null) {
                if (TextUtils.isEmpty(vintage2.getYear())) {
                    if (vintage2.getLocal_wine().getName() != null) {
                        wineName = vintage2.getLocal_wine().getName();
                    } else {
                        wineName = "";
                    }
                    title = wineName;
                } else {
                    StringBuilder builder = new StringBuilder();
                    if (vintage2.getLocal_wine().getName() != null) {
                        wineName = vintage2.getLocal_wine().getName();
                    } else {
                        wineName = "";
                    }
                    builder.append(wineName);
                    builder.append(" ");
                    builder.append(vintage2.getYear());
                    title = builder.toString();
                }
            } else {
                title = null;
            }
        } else {
            title = vintage.getLocal_corrections().getWinery_name();
            if (!TextUtils.isEmpty(vintage.getLocal_corrections().getVintage_year())) {
                vintageYear = vintage.getLocal_corrections().getVintage_year();
            } else {
                vintageYear = vintage2.getYear();
            }
            // A year is appended only when vintage2 itself has one. The corrected year is
            // preferred over vintage2's year, and a null chosen year leaves just a trailing space.
            if (!TextUtils.isEmpty(vintage2.getYear())) {
                StringBuilder yearBuilder = new StringBuilder().append(title).append(" ");
                if (vintageYear == null) {
                    vintageYear = "";
                }
                yearBuilder.append(vintageYear);
                title = yearBuilder.toString();
            }
        }
        return title;
    }

    public final boolean isShareEnabled(ReviewAdapter.ShareNetwork socialnetwork) {
        return this.viewModel.isFlagSet(socialnetwork);
    }

    /**
     * Fetches only while the view model has no place. A failed or unsuccessful response changes
     * nothing.
     */
    public final void loadOfflinePlaces() {
        if (this.viewModel.place.getValue() == null) {
            this.api.getUserOfflinePlaces(CoreApplication.getUserId()).enqueue(new Callback<List<PlaceBackend>>() {
                @Override
                public final void onResponse(Call<List<PlaceBackend>> call, Response<List<PlaceBackend>> response) {
                    if (response.isSuccessful()) {
                        List<PlaceBackend> list = response.body();
                        ArrayList<Long> arrayList = new ArrayList<>();
                        // All places are synced inside one non-exclusive transaction. It is marked
                        // successful only after every sync completes, and the finally block ends
                        // it even if a sync throws.
                        DatabaseHelper.beginNonExclusiveTransaction();
                        try {
                            for (PlaceBackend placeBackend : list) {
                                PlaceHelper.syncPlace(placeBackend, false);
                                // Only the first two place ids are passed on
                                if (arrayList.size() < 2) {
                                    arrayList.add(placeBackend.getLocal_id());
                                }
                            }
                            DatabaseHelper.setTransactionSuccessful();
                        } finally {
                            DatabaseHelper.endTransaction();
                        }
                        // Posts at most two local ids. A response with no places posts an empty
                        // list.
                        ReviewActionsFragment2.this.viewModel.wineIds.postValue(arrayList);
                    }
                }

                @Override
                public final void onFailure(Call<List<PlaceBackend>> call, Throwable th) {
                }
            });
        }
    }

    public final void setShareEnabled(ReviewAdapter.ShareNetwork socialnetwork, boolean enabled) {
        this.viewModel.setFlag(socialnetwork, enabled);
    }

    public final void openAppStore(String appName) {
        try {
            // Tries the Play Store app's market URI first. If no activity can handle it, falls
            // back to the web store page.
            String url = "market://details?id=" + appName;
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException unused) {
            String url2 = "https://play.google.com/store/apps/details?id=" + appName;
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url2)));
        }
    }

    /**
     * Acts only on Facebook request codes that carry extras. A feed-dialog result runs the stored
     * completion. A login result re-enables posting and redraws the Facebook row, and then the
     * callback manager gets the result.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle;
        super.onActivityResult(requestCode, resultCode, data);
        if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            if (data != null) {
                bundle = data.getExtras();
            } else {
                bundle = null;
            }
            if (bundle != null) {
                if ("com.facebook.platform.action.request.FEED_DIALOG".equals(bundle.getString("com.facebook.platform.protocol.PROTOCOL_ACTION"))) {
                    ReviewViewModel.Completion completion = this.feedDialogCallback;
                    if (completion != null) {
                        completion.onComplete();
                    }
                }
                if (bundle.containsKey("com.facebook.LoginFragment:Result")) {
                    ReviewAdapter.ShareNetwork socialnetwork = ReviewAdapter.ShareNetwork.FACEBOOK;
                    ReviewAdapter reviewAdapter = this.adapter;
                    reviewAdapter.canPost = true;
                    reviewAdapter.notifyItemChanged(reviewAdapter.positionOf(socialnetwork));
                    // A login result other than RESULT_OK (-1) turns Facebook sharing off, shows
                    // an error toast and returns, so the callback manager never receives it.
                    if (resultCode != -1) {
                        setShareEnabled(socialnetwork, false);
                        CoreApplication.showToast(R.string.error);
                        return;
                    }
                }
                CallbackManager callbackManager2 = this.callbackManager;
                if (callbackManager2 != null) {
                    callbackManager2.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach when the host lacks ReviewActionsCallbacks, since the adapter created in
        // onViewCreated needs this listener.
        if (context instanceof ReviewActionsCallbacks) {
            this.listener = (ReviewActionsCallbacks) context;
            return;
        }
        throw new ClassCastException("activity must implement Callback");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentReviewActionsBinding.inflate(inflater, container, false);
        // With no item animator, notifyItemChanged redraws rows in place without change
        // animations.
        this.binding.reviewActions.setItemAnimator(null);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter must exist before the observers below are registered, because LiveData may
        // deliver values into it right away.
        this.adapter = new ReviewAdapter(this.listener, this);
        ViewModelHelper viewModelHelper = ViewModelHelper.getInstance();
        // The view model is requested for the host activity, not for this fragment.
        this.viewModel = (ReviewViewModel) viewModelHelper.getViewModel(requireActivity(), ReviewViewModel.class);
        // Each observer is bound to the view lifecycle. It stops with the view and is registered
        // again on the next onViewCreated.
        this.viewModel.place.observe(getViewLifecycleOwner(), new ReviewFragmentObserver(this, 0));
        // Runs after the place observer is attached, and fetches only if no place has been chosen.
        loadOfflinePlaces();
        this.viewModel.price.observe(getViewLifecycleOwner(), new ReviewObserver(this, 0));
        this.viewModel.wineIds.observe(getViewLifecycleOwner(), new com.stripe.android.a_2(this, 17));
        this.viewModel.newRatingFlag.observe(getViewLifecycleOwner(), new com.stripe.android.b_2(this, 20));
        this.viewModel.ratingFlags.observe(getViewLifecycleOwner(), new androidx.lifecycle.LiveDataObserver(this, 22));
        this.viewModel.completion.observe(getViewLifecycleOwner(), new ReviewFragmentObserver(this, 1));
        DividerDecoration dividerItemDecoration = new DividerDecoration(getContext());
        dividerItemDecoration.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.smoke_bright_backdrop_divider));
        this.binding.reviewActions.addItemDecoration(dividerItemDecoration);
        this.binding.reviewActions.setAdapter(this.adapter);
        // Created before the share-intent observer below, which passes intents to this client.
        this.resultDispatcher = new TwitterAuthClient();
        this.viewModel.shareIntent.observe(getViewLifecycleOwner(), new ReviewObserver(this, 1));
        // Instagram sharing is switched on only when its preference is set and the Instagram app
        // is installed.
        if (CoreApplication.instance.getWineListPreferences().getBoolean("instagram_sharing_button", false) && PackageUtils.isAppInstalled(getActivity(), "com.instagram.android")) {
            setShareEnabled(ReviewAdapter.ShareNetwork.INSTAGRAM, true);
        }
        // Facebook is connected only when the current token is non-empty and the sharing
        // preference is set. The profile_modified preference becomes connectFacebook's flag.
        if (AccessToken.getCurrentAccessToken() != null && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken()) && CoreApplication.instance.getWineListPreferences().getBoolean("fb_sharing_button", false)) {
            connectFacebook(CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", false));
        }
        if (TwitterSessionHelper.isTwitterLoggedIn() && CoreApplication.instance.getWineListPreferences().getBoolean("twitter_sharing_button", false)) {
            setShareEnabled(ReviewAdapter.ShareNetwork.TWITTER, true);
        }
        // Starts a TaskRunnable bound to this fragment on a new thread, as the last step of view
        // setup.
        new Thread(new TaskRunnable(this, 25)).start();
    }
}

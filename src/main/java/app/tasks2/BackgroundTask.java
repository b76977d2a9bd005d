/*
 * Runs one of several unrelated jobs chosen by an integer kind, using two untyped slots, target
 * and argument, which each case casts to the types it expects. The creator must pair each kind
 * with matching objects, since a mismatch only fails with ClassCastException when run executes.
 * Any kind not listed falls to the default case, which treats the pair as a vintage view model and
 * its saved state. Cases that change views or fragments act on them directly. Cases that query the
 * local database or the network pass their results on through runOnUiThread, a handler post, an
 * EventBus event or an executor.
 */
package app.tasks2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.material.chip.Chip;
import com.google.firebase.perf.util.Timer;
import com.soltator.CoreApplication;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.soltator.databasemanager.vivinomodels.HelpfulReview;
import com.soltator.databasemanager.vivinomodels.HelpfulReviewDao;
import com.soltator.databasemanager.vivinomodels.LatestReview;
import com.soltator.databasemanager.vivinomodels.LatestReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserDao;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.ShoppingCartEmptyFragment;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.FriendsView;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.views.databinding.CustomTabFriendsBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.profile.SearchAllSoltatorFragment2;

import app.runnables.TaskRunnable;

import app.util2.FeatureFlag;
import app.util2.PriceAvailabilityHelper;
import app.util2.CartManager;
import app.util2.AppConfig;

import app.reviews.ReviewTabsAdapter;

import app.browse.RegionSearchActivity;
import app.browse.CartOverviewActivity.ShoppingCartListener;
import app.browse.DispatchRunnable;

import app.search2.ResultsAdapter;

import app.dispatch2.TaskRunnable2;

import app.social.ReviewUtils;

import app.core.DatabaseHelper;

import app.network3.UserSession;

import app.events.GoogleLoginFailedEvent;

import auth2.AuthRefresher;


import androidx.core.content.res.ResourcesCompat;
import analytics.Analytics;

public final class BackgroundTask implements Runnable {
    /**
     * Receiver of the work; its runtime type must match what the case selected by kind casts it
     * to.
     */
    public final Object target;
    /**
     * Second operand, cast per case to a Typeface, popup, sensor, view holder, list, string,
     * intent, info object or saved state; case 20 accepts null here.
     */
    public final Object argument;
    /**
     * Selects the case in run: 0 and 10 through 21 are handled explicitly, and every other value
     * reaches the default case.
     */
    public final int kind;

    /**
     * Stores the values unchecked; type errors surface only when run executes the chosen case.
     */
    public BackgroundTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every case ends in its own return, so no case falls through into the next one.
        switch (kind) {
            case 0: {
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            }
            case 10: {
                SearchWineActivity searchActivity = (SearchWineActivity) this.target;
                PopupWindow popupWindow = (PopupWindow) this.argument;
                // getLocationOnScreen writes x into index 0 and y into index 1; only y is used
                // below.
                int[] location = new int[2];
                searchActivity.basicPresentationButton.getLocationOnScreen(location);
                // Places the popup one button height above the button's top edge, with a
                // horizontal offset of 0. For example, a button at screen y 800 that is 120 pixels
                // high gives a popup y of 680.
                popupWindow.showAtLocation(searchActivity.basicPresentationButton, 8388661, 0,
                                  location[1] - searchActivity.basicPresentationButton.getHeight());
                return;
            }
            case 11: {
                VintageDetailsBaseActivity accountActivity = (VintageDetailsBaseActivity) this.target;
                Sensor sensor = (Sensor) this.argument;
                // Registers the activity's own listener for the sensor carried in argument,
                // through the activity's sensor manager.
                accountActivity.sensorManager.registerListener(accountActivity.sensorListener, sensor, 3);
                return;
            }
            case 12: {
                ReviewTabsAdapter tabsAdapter = (ReviewTabsAdapter) this.target;
                ReviewTabsAdapter.ReviewTabsViewHolder holder = (ReviewTabsAdapter.ReviewTabsViewHolder) this.argument;
                ReviewTabsAdapter adapter = tabsAdapter;

                // Helpful tab: up to five stored HelpfulReview rows for this wine are mapped to
                // their Review, and rows with a null review are skipped, so the list can hold
                // fewer than five.
                ArrayList<Review> reviews = new ArrayList<>();

                org.greenrobot.greendao.query.QueryBuilder helpfulQb =
                        DatabaseHelper.getDaoSession().getHelpfulReviewDao().queryBuilder();
                // The empty WhereCondition array fills greenDAO's varargs slot for further
                // conditions.
                helpfulQb.where(HelpfulReviewDao.Properties.WineId.eq(adapter.args.wineId), new org.greenrobot.greendao.query.WhereCondition[0]);
                helpfulQb.limit(5);
                for (HelpfulReview helpfulReview : (List<HelpfulReview>) helpfulQb.list()) {
                    Review review = helpfulReview.getReview();
                    if (review != null) {
                        reviews.add(review);
                    }
                }
                // The helpful tab is always filled, even with an empty list. Its footer chip is
                // hidden when there are no reviews, and that chip's visibility later decides the
                // default tab.
                adapter.helpfulTab.wine = adapter.args.wine;
                adapter.helpfulTab.userReview = null;
                adapter.helpfulTab.vintageId = adapter.args.vintageId;
                adapter.helpfulTab.reviews = reviews;
                adapter.helpfulTab.highlightedVintageId = adapter.userVintage == null ? null : adapter.userVintage.getLocal_id();
                adapter.helpfulTab.headerVisible = true;
                ((Chip) holder.binding.footerText).setVisibility(reviews.isEmpty() ? View.GONE : View.VISIBLE);

                // The recent tab is built the same way from LatestReview rows. When it is empty,
                // its data is left as it was, and its header and action chip are hidden instead.
                ArrayList<Review> reviews2 = new ArrayList<>();

                org.greenrobot.greendao.query.QueryBuilder reviewsQb =
                        DatabaseHelper.getDaoSession().getLatestReviewDao().queryBuilder();
                reviewsQb.where(LatestReviewDao.Properties.WineId.eq(adapter.args.wineId), new org.greenrobot.greendao.query.WhereCondition[0]);
                reviewsQb.limit(5);
                for (LatestReview latestReview : (List<LatestReview>) reviewsQb.list()) {
                    Review review = latestReview.getReview();
                    if (review != null) {
                        reviews2.add(review);
                    }
                }

                if (!reviews2.isEmpty()) {
                    adapter.recentTab.wine = adapter.args.wine;
                    adapter.recentTab.userReview = null;
                    adapter.recentTab.vintageId = adapter.args.vintageId;
                    adapter.recentTab.reviews = reviews2;
                    adapter.recentTab.highlightedVintageId = adapter.userVintage == null ? null : adapter.userVintage.getLocal_id();
                    adapter.recentTab.headerVisible = true;
                } else {
                    ((Chip) holder.binding.actionButton).setVisibility(View.GONE);
                    adapter.recentTab.headerVisible = false;
                }

                // Friends tab: reviews from followed users for this wine, requested with a limit
                // of five.
                List<Review> reviews3 = ReviewUtils.getFollowingReviews(adapter.args.wineId, 5);
                if (!reviews3.isEmpty()) {
                    adapter.friendsTab.wine = adapter.args.wine;
                    adapter.friendsTab.secondId = adapter.args.vintageId;
                    adapter.friendsTab.reviews = reviews3;
                    adapter.friendsTab.firstId = adapter.userVintage == null ? null : adapter.userVintage.getLocal_id();
                    adapter.friendsTab.headerVisible = true;

                    // The avatar strip is cleared first, so binding the holder again does not
                    // stack images.
                    FriendsView friends = ((CustomTabFriendsBinding) holder.binding.scrollContent).friends;
                    friends.clear();
                    // At most four users are fetched for avatars; the remaining followers are
                    // counted below.
                    List<User> users = ReviewUtils.getFollowingUsers(adapter.args.wineId, 4);

                    // follower-ek száma
                    org.greenrobot.greendao.query.QueryBuilder followersQb = DatabaseHelper.getUserDao().queryBuilder();
                    // Counts distinct users through the chain User.Id to Review.UserId, then
                    // Review.Local_id to FollowingReview.ReviewId, restricted to this wine;
                    // distinct keeps a user with several reviews from being counted twice.
                    followersQb.join(followersQb.join(UserDao.Properties.Id, Review.class, ReviewDao.Properties.UserId),
                            ReviewDao.Properties.Local_id, FollowingReview.class,
                            FollowingReviewDao.Properties.ReviewId)
                            .where(FollowingReviewDao.Properties.WineId.eq(adapter.args.wineId));
                    followersQb.distinct();
                    // Followers beyond those fetched become the "more" count. For example, 9
                    // distinct users with 4 fetched gives 5, while a difference of 0 or less sets
                    // no count.
                    final int size = followersQb.list().size() - users.size();
                    if (size > 0)
                        friends.setMoreCount(size);

                    // Users without a small square image are skipped, so the strip can show fewer
                    // avatars than users.size() and is hidden when none remain.
                    for (User user : users) {
                        if (user.getWineImage() != null && user.getWineImage().getVariation_small_square() != null) {
                            Objects.toString(user.getWineImage().getVariation_small_square());
                            friends.addFriendImage(user.getWineImage().getVariation_small_square());
                        }
                    }
                    friends.setVisibility(friends.getFriendsCount() == 0 ? View.GONE: View.VISIBLE);
                } else {
                    ((CustomTabFriendsBinding) holder.binding.scrollContent).customTabFriendsParent.setVisibility(View.GONE);
                    adapter.friendsTab.headerVisible = false;
                }

                // Unless a tab was already chosen, the first tab whose chip is visible is
                // selected, in the order helpful, recent, friends; friends is the fallback even
                // when its section is hidden.
                if (!adapter.tabSelected) {
                    if (((Chip) holder.binding.footerText).getVisibility() == View.VISIBLE) {
                        adapter.selectHelpfulTab(holder);
                    } else if (((Chip) holder.binding.actionButton).getVisibility() == View.VISIBLE) {
                        adapter.selectRecentTab(holder);
                    } else {
                        adapter.selectFriendsTab(holder);
                    }
                }

                // The title is hidden when the user already has a local review for this vintage.
                if (adapter.userVintage != null && adapter.userVintage.getLocal_review() != null) {
                    holder.binding.titleText.setVisibility(View.GONE);
                }

                // After all three tabs are set, the tab group is notified on the UI thread.
                adapter.activity.runOnUiThread(adapter.tabGroup::notifyDataSetChanged);
                return;
            }
            case 13: {
                SearchAllSoltatorFragment2 searchFragment = (SearchAllSoltatorFragment2) this.target;
                ResultsAdapter.PresentationType presentationType = (ResultsAdapter.PresentationType) this.argument;
                // set presentation type while holding the adapter's lock
                ResultsAdapter resultsAdapter = searchFragment.resultsAdapter;
                // A fragment whose adapter has not been created yet is left unchanged.
                if (resultsAdapter != null) {
                    synchronized (resultsAdapter) {
                        resultsAdapter.setPresentationType(presentationType, false);
                    }
                }
                return;
            }
            case 14: {
                WinePromoFragment promoFragment = (WinePromoFragment) this.target;
                SpannableTextView textView = (SpannableTextView) this.argument;
                WinePromoFragment fragment = promoFragment;
                // Country defaults to an empty string and state to null; with an empty country, no
                // request is made at all.
                String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
                String state = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
                // The stored state name is converted to a code using the fragment's resources
                // before the request.
                String stateCode = Address.getStateCode(state, fragment.getResources());
                if (!TextUtils.isEmpty(country)) {
                    try {
                        UserSession.getInstance();
                        // execute() runs the Retrofit call synchronously, blocking this thread
                        // until the response arrives. An IOException is caught and ignored, which
                        // leaves the text view untouched.
                        retrofit2.Response response = UserSession.getRestInterface().getCountryManager(country, country, stateCode).execute();

                        if (response != null && response.isSuccessful()) {
                            CountryManager countryManager = (CountryManager) response.body();
                            // The text is updated only when the response carries a user alias and
                            // the fragment is still added, because getActivity is null once it is
                            // detached; the update runs on the UI thread as a TaskRunnable2 of
                            // kind 8.
                            if (countryManager != null && countryManager.user != null && countryManager.user.getAlias() != null && fragment.isAdded()) {
                                fragment.getActivity().runOnUiThread(new TaskRunnable2(8, fragment, textView,
                                                                                countryManager));
                            }
                        }
                    } catch (IOException e) {
                        /* Ignore */
                    }
                }
                return;
            }
            case 15: {
                AppConfig appConfig = (AppConfig) this.target;
                Context context = (Context) this.argument;
                AppConfig config = appConfig;
                System.currentTimeMillis();
                // Copies each tier 1 flag's value into settings under "Firebase: " followed by the
                // flag's string form. For example, a flag whose string is X is stored under
                // "Firebase: X".
                for (final FeatureFlag flag : FeatureFlag.values()) {
                    if (flag.tier == 1) {
                        final String key = "Firebase: " + flag;
                        config.settings.put(key, config.getString(flag.toString()));
                    }
                }
                final long userId = CoreApplication.getUserId();
                // Settings are sent with the user id only when the id is positive, so an id of 0
                // or below skips the update.
                if (userId > 0L) {
                    config.settings.update(config.preferences, context, userId);
                }
                System.currentTimeMillis();
                return;
            }
            case 16: {
                List items = (List) this.target;
                PriceAvailabilityHelper.PriceAvailabilityCallback callback =
                        (PriceAvailabilityHelper.PriceAvailabilityCallback) this.argument;
                List requestItems = items;
                PriceAvailabilityHelper.PriceAvailabilityCallback resultCallback = callback;
                // Fetches synchronously on this thread, then posts the response through the
                // helper's handler, where a TaskRunnable of kind 16 hands it to the callback.
                PriceAvailabilityResponse response = PriceAvailabilityHelper.fetchPriceAvailability(requestItems);
                PriceAvailabilityHelper.mainHandler.post(new TaskRunnable(16, resultCallback, response));
                return;
            }
            case 17: {
                CartManager.ValidationCallback validationCallback = (CartManager.ValidationCallback) this.target;
                String message = (String) this.argument;
                CartManager.ValidationCallback callback = validationCallback;
                String error = "update user failed";
                // The callback always receives the fixed error text first and the carried message
                // second.
                callback.onResult(error, message);
                return;
            }
            case 18: {
                RegionSearchActivity regionActivity = (RegionSearchActivity) this.target;
                Intent intent = (Intent) this.argument;
                RegionSearchActivity activity = regionActivity;
                final int noValue = RegionSearchActivity.NO_VALUE;
                // Starts the intent carried in argument from the region activity.
                activity.startActivity(intent);
                return;
            }
            case 19:
                ShoppingCartListener shoppingCartListener = (ShoppingCartListener) this.target;
                ArrayList<CartBackend> carts = (ArrayList<CartBackend>) this.argument;
                // Loading ends before the branching, so it clears for any cart count, including
                // zero.
                shoppingCartListener.activity.setLoading(false);
                String title;
                // Exactly one cart: it is looked up again by id through CartManager before the
                // shipping details are checked, and the title uses the singular string.
                if (carts.size() == 1) {
                    final CartBackend cart = CartManager.findCartById(carts.get(0).id);
                    title = shoppingCartListener.activity.getString(R.string.shopping_cart);
                    shoppingCartListener.activity.checkShippingDetails(cart, false);
                } else if (carts.size() > 1) {
                    // Multiple shopping carts
                    if (shoppingCartListener.activity.actionBar != null) {
                        // For several carts, the up indicator becomes a close icon, the overview
                        // fragment replaces the container's content, and only this branch shows
                        // the loader's reminder.
                        shoppingCartListener.activity.actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
                    }

                    title = shoppingCartListener.activity.getString(R.string.shopping_carts);

                    final FragmentManager supportFragmentManager = shoppingCartListener.activity.getSupportFragmentManager();
                    final androidx.fragment.app.FragmentTransaction beginTransaction =
                            supportFragmentManager.beginTransaction();
                    beginTransaction.replace(R.id.fragment_container, new ShoppingCartsOverviewFragment(), null);
                    beginTransaction.commit();
                    shoppingCartListener.activity.loader.showReminder(shoppingCartListener.activity);
                } else {
                    // No shopping carts
                    if (shoppingCartListener.activity.actionBar != null) {
                        // An empty list gets the same close icon and plural title as several
                        // carts, but shows the empty-cart fragment and no reminder.
                        shoppingCartListener.activity.actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
                    }

                    title = shoppingCartListener.activity.getString(R.string.shopping_carts);

                    final FragmentManager supportFragmentManager2 = shoppingCartListener.activity.getSupportFragmentManager();
                    final androidx.fragment.app.FragmentTransaction beginTransaction2 =
                            supportFragmentManager2.beginTransaction();
                    beginTransaction2.replace(R.id.fragment_container, new ShoppingCartEmptyFragment(),
                                        null);
                    beginTransaction2.commit();
                }

                // Every branch above sets title, but it is applied, together with the typeface,
                // only when the action bar exists.
                if (shoppingCartListener.activity.actionBar != null) {
                    shoppingCartListener.activity.actionBar.setTitle(title);
                    ViewUtils.setActionBarTypeface(shoppingCartListener.activity);
                }
                return;
            case 20: {
                WineClubSubscriptionManagementActivity2 subscriptionActivity =
                        (WineClubSubscriptionManagementActivity2) this.target;
                WineClubSubscriptionInfo info = (WineClubSubscriptionInfo) this.argument;
                WineClubSubscriptionManagementActivity2 activity = subscriptionActivity;
                // With non-null info, the activity stores it and refreshes its adapter; null info
                // finishes the activity through its exit transition.
                if (info != null) {
                    activity.subscriptionInfo = info;
                    activity.adapter.updateSubscription(info);
                } else {
                    final int adapter = WineClubSubscriptionManagementActivity2.NONE;
                    activity.supportFinishAfterTransition();
                }
                return;
            }
            case 21: {
                String path = (String) this.target;
                String locale = (String) this.argument;
                try {
                    // Uses the stored refresh token. An unsuccessful response posts a
                    // GoogleLoginFailedEvent carrying that response, an IOException posts one with
                    // null, and success continues the Google login with the path, locale and new
                    // access token.
                    retrofit2.Response token =
                            UserSession.refreshToken(UserSession.credentials.getRefreshToken());

                    if (!token.isSuccessful()) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new GoogleLoginFailedEvent(token));
                    } else {
                        AuthRefresher.loginWithGoogle(path, locale, ((OAuth) token.body()).getAccessToken());
                    }
                } catch (IOException e) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new GoogleLoginFailedEvent(null));
                }
                return;
            }
            default: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) this.target;
                SavedStateHandle savedStateHandle = (SavedStateHandle) this.argument;
                VintageDetailsViewModel model = viewModel;
                System.currentTimeMillis();

                // LOCAL_USER_VINTAGE_ID is checked before VINTAGE_ID; when neither key is present,
                // nothing is loaded.
                if (savedStateHandle.contains("LOCAL_USER_VINTAGE_ID")) {
                    final Long localId = (Long) savedStateHandle.get("LOCAL_USER_VINTAGE_ID");
                    if (localId != null) {
                        // The local id is posted to wineryIdData before the row is read from the
                        // database.
                        model.wineryIdData.postValue(localId.longValue());
                        model.userVintage = DatabaseHelper.getUserVintageDao2().load(localId);
                        // A missing row is reported to Analytics instead of being thrown, and
                        // model.userVintage stays null.
                        if (model.userVintage == null) {
                            Analytics.getInstance().recordException(new Exception("User Vintage is gone from local DB..."));
                        } else {
                            model.vintage = model.userVintage.getLocal_vintage();
                            model.userVintageData.postValue(model.userVintage);
                            // Once the user vintage is published, further loading is queued on the
                            // model's executor.
                            model.executor.execute(new androidx.appcompat.widget.v0_2(model, 28));
                        }
                    }
                } else if (savedStateHandle.contains("VINTAGE_ID")) {
                    final Long vintageId = (Long) savedStateHandle.get("VINTAGE_ID");

                    // The vintage is read from the local database first.
                    model.vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                    // When the vintage is not stored locally and an id is present, a kind 29
                    // runnable is queued with that id. When it is stored, it is published at once,
                    // and a separate runnable is queued.
                    if (model.vintage == null) {
                        if (vintageId != null) {
                            model.executor.execute(new app.dispatch3.DispatchRunnable(29, model, vintageId));
                        }
                    } else {
                        model.vintageData.postValue(model.vintage);
                        model.executor.execute(new DispatchRunnable(model, 2));
                    }
                }
                return;
            }
        }
    }
}

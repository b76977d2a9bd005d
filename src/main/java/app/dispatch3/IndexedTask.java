/*
 * Runs one of many unrelated deferred actions, chosen by the integer kind, on whatever thread
 * executes it. Each case casts arg1 and arg2 to the types it needs, so a caller must pair a kind
 * with matching arguments or run() throws ClassCastException. Several cases block on Retrofit
 * execute() or on database work and then hand UI updates back through runOnUiThread, a handler or
 * an executor. Other cases touch views directly, and Android views expect the main thread. Kinds
 * outside 6 to 23 reach the default branch, which loads similar vintages and then counts down a
 * latch.
 */
package app.dispatch3;

import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import adventure2.FlurpHelper;

import app.callbacks.ActionHandler;

import androidx.appcompat.widget.z0_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;

import jp.wasabeef.blurry.Blurry;

import app.browse.ExploreResultCallback;
import app.browse.RegistrationCallback;

import app.cards.HomeCardType;

import checkout.AddressCartCallback;

import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.google.firebase.perf.util.Timer;
import com.google.gson.Gson;
import com.soltator.CoreApplication;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.MerchantViewModel;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.SignalType;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.viewModels.VintageDetailsViewModel;

import app.core.DatabaseHelper;


import app.adapters.ExploreAdapter;


import app.util2.CartManager;
import app.util2.MerchantUtils;
import app.util2.MessageDialogs;
import app.util2.PriceAvailabilityHelper;
import app.util2.RegionRepository;
import app.util2.VintageUtils;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.jobs.CacheUserSyncJob;
import app.jobs.SimilarVintagesJob;

import converters.JsonUtil;

import app.listeners.IdExtractor;

import analytics.Analytics;

import me.relex.circleindicator.CircleIndicator3;

import app.callbacks3.MerchandizingListFragment;

import app.navigation.ActivityNavigator;

import app.feedback.OrderHistoryHelper;

import app.profile.FilterPredicate;
import app.profile.ProfileFragment2;

import app.reviews.ReviewTabsAdapter;
import app.reviews.TasteSummaryAdapter;


import app.network3.UserSession;

import app.events.SignalHolder;

import app.tasks2.BackgroundTask;



import app.analytics.AnalyticsTracker;

import app.social.UserUtils;

import soltator.web.app.R;

public final class IndexedTask implements Runnable {
    /**
     * Selects the branch in run(). Values 6 through 23 have their own case, and every other value,
     * including 0 to 5, goes to the default branch.
     */
    public final int kind;
    /**
     * What these hold depends on kind. Usually arg1 is the receiver (an activity, adapter or
     * callback) and arg2 the payload, but kind 8 expects the email String in arg1 and the activity
     * in arg2, and kind 15 reads only arg2.
     */
    public final Object arg1, arg2;

    public IndexedTask(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Sets the same three fields as the other constructor, with the parameter order changed so
     * that a String comes first.
     */
    public IndexedTask(String arg1, int kind, Object arg2) {
        this.kind = kind;
        this.arg2 = arg2;
        this.arg1 = arg1;

    }

    @Override
    public void run() {
        switch(kind) {
            case 6: {
                CreateNewAccountActivity activity = (CreateNewAccountActivity) arg1;
                EmailValidityCheckModel model = (EmailValidityCheckModel) arg2;
                int DEFAULT_FLAGS = CreateNewAccountActivity.DEFAULT_FLAGS;
                // Kind 6 shows the error text carried by the validity-check model on the
                // account-creation screen.
                activity.showErrorMessage(model.error);
                break;
            }
            case 7: {
                // MoodImageDetailsActivity
                MoodImageDetailsActivity activity = (MoodImageDetailsActivity) arg1;
                MoodImageDetailsActivity.ImageType entry = (MoodImageDetailsActivity.ImageType) arg2;
                // Kind 7 attaches the adapter before its item count is read and before the
                // indicator is bound, so both use this adapter.
                activity.viewPager.setAdapter(activity.imageAdapter);
                // The indicator is bound and made visible only for two or more images. With one
                // image it keeps whatever visibility the layout gives it.
                if (activity.imageAdapter.getItemCount() > 1) {
                    CircleIndicator3 indicator = (CircleIndicator3) activity.findViewById(R.id.indicator);
                    indicator.setViewPager(activity.viewPager);
                    indicator.setVisibility(View.VISIBLE);
                }
                // countForType(entry) gives the start page for the chosen image type, and false
                // jumps there without a smooth-scroll animation.
                activity.viewPager.setCurrentItem(activity.imageAdapter.countForType(entry), false);
                break;
            }
            case 8: {
                // SplashActivity
                String email = (String) arg1;
                SplashActivity activity = (SplashActivity) arg2;
                int i = SplashActivity.DEFAULT_STATE;
                try {
                    Analytics.getInstance().log("Identify unregistered logged out user and try to auto login");
                    Gson gson = JsonUtil.gson;
                    // Kind 8 asks for a token with the password grant, the given email and an
                    // empty password. execute() blocks this thread until the server answers, so
                    // this case must not run on the main thread.
                    Response<OAuth> response = activity.restInterface.requestOAuthTokenLogin("password", email, "", "CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER").execute();
                    if (response.isSuccessful()) {
                        // On success the steps run in this order: store the token, run the user
                        // sync job inline on this thread, record the auto-login event with the
                        // email, then post the follow-up UI step with runOnUiThread.
                        UserSession.storeOAuth(response.body());

                        new CacheUserSyncJob().onRun();

                        AnalyticsTracker tracker = activity.analytics;
                        AnalyticsTracker.AnalyticsEvent EVENT_1 = AnalyticsTracker.AnalyticsEvent.START_SCREEN_LOGIN_AUTOLOGIN;
                        tracker.track(EVENT_1, "email", email);
                        activity.runOnUiThread(new z0_2(activity, 17));
                    } else {
                        // A rejected login and an IOException leave the same way: the pending
                        // auto-login flag is cleared before onLoginFailed is called.
                        activity.autoLoginPending = false;
                        activity.onLoginFailed();
                    }
                } catch (IOException e) {
                    Log.e("SplashActivity", "IOException");
                    activity.autoLoginPending = false;
                    activity.onLoginFailed();
                }
                break;
            }
            case 9: {
                // VintageDetailsBaseActivity
                VintageDetailsBaseActivity activity = (VintageDetailsBaseActivity) arg1;
                RecyclerView.OnScrollListener scrollListener = (RecyclerView.OnScrollListener) arg2;

                // Kind 9 is a scroll-driven check that starts the taste summary animation once.
                // Nothing happens while the adapter is missing or the summary container is not
                // found in the recycler view.
                if (activity.tasteAdapter != null) {
                    View summaryContainer = activity.binding.recyclerView
                            .findViewById(R.id.taste_characteristics_summary_container);
                    if (summaryContainer != null) {
                        int[] location = new int[2];
                        summaryContainer.getLocationOnScreen(location);

                        int containerTop = summaryContainer.getTop();
                        int recyclerViewHeight = activity.binding.recyclerView.getHeight();
                        // Converts 150 dp to pixels for this screen. At a density of 2.0 the
                        // threshold is 300 px.
                        float thresholdPx = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                150f,
                                activity.getResources().getDisplayMetrics()
                        );
                        // Height minus the container's top is how far the container reaches into
                        // the visible list. With a 300 px threshold, height 1800 and top 1400 give
                        // 400, so the animation starts; top 1600 gives 200, so the check waits for
                        // more scrolling.
                        if (recyclerViewHeight - containerTop >= thresholdPx) {
                            // Removing the listener stops this check from running on later scroll
                            // events once the threshold is met.
                            if (scrollListener != null) {
                                activity.binding.recyclerView
                                        .removeOnScrollListener(scrollListener);
                            }
                            TasteSummaryAdapter.TasteSummaryState summaryState =
                                    activity.tasteAdapter.state;
                            // animationStarted keeps the animation from restarting. The animated
                            // indices and structure pairs are reset before animateTasteSummary, so
                            // it begins with no indices marked.
                            if (!summaryState.animationStarted) {
                                summaryState.animationStarted = true;
                                summaryState.animatedIndices.clear();
                                activity.tasteAdapter.state.structurePairs = null;
                                activity.animateTasteSummary(activity.animationConfig);
                            }
                        }
                    }
                }
                break;
            }
            case 10: {
                // ReviewTabsAdapter
                ReviewTabsAdapter adapter = (ReviewTabsAdapter) arg1;
                ReviewTabsAdapter.ReviewTabsViewHolder holder = (ReviewTabsAdapter.ReviewTabsViewHolder) arg2;
                int initialTab = ReviewTabsAdapter.INITIAL_TAB;
                // Kind 10 posts a BackgroundTask of kind 12 to the main thread while holding the
                // adapter's lock. runOnUiThread runs the task at once when already on the main
                // thread and otherwise only queues it, so off the main thread the lock covers just
                // the posting.
                synchronized(adapter) {
                    adapter.activity.runOnUiThread(new BackgroundTask(12, adapter, holder));
                }
                break;
            }
            case 11: {
                // AddressFinderActivity
                AddressFinderActivity activity = (AddressFinderActivity) arg1;
                Map fields = (Map) arg2;
                int ZERO_INDEX = AddressFinderActivity.ZERO_INDEX;
                // Kind 11 forwards the collected address fields to the next step, with true as the
                // second argument.
                activity.launchNextStep(fields, true);
                break;
            }
            case 12: {
                // WineClubOrderSummaryActivity
                WineClubOrderSummaryActivity.SetupCallback callback = (WineClubOrderSummaryActivity.SetupCallback) arg1;
                Exception error = (Exception) arg2;
                // Kind 12 calls the outer activity's onFinish first, then logs the error with its
                // stack trace, then shows the error's message as a toast.
                callback.outer.onFinish();
                int defaultValue = WineClubOrderSummaryActivity.DEFAULT_RESULT_CODE;
                Log.e("WineClubOrderSummaryActivity", "onError", error);
                CoreApplication.getUserId();
                String message = error.getMessage();
                CoreApplication.showToastMessage(message);
                break;
            }
            case 13: {
                // MerchantViewModel
                MerchantViewModel model = (MerchantViewModel) arg1;
                List ids = (List) arg2;

                // Kind 13 maps each element to an id with IdExtractor(1), and
                // FilterPredicate(model, 0) then decides which ids are requested. When none pass,
                // no request is made and loadingIds is left unchanged.
                List allIds = (List) ids.stream()
                        .map(new IdExtractor(1))
                        .collect(Collectors.toList());
                List filteredIds = (List) allIds.stream()
                        .filter(new FilterPredicate(model, 0))
                        .collect(Collectors.toList());
                if (!filteredIds.isEmpty()) {
                    Response<List<MerchantBackend>> response;
                    // The ids are added to loadingIds before the blocking request, so they stay
                    // there for the whole request.
                    model.loadingIds.addAll(filteredIds);
                    try {
                        UserSession.getServiceClient();
                        response = UserSession.getRestInterface().getMerchants(filteredIds).execute();
                    } catch (IOException expected) {
                        response = null;
                    }
                    if (response == null || !response.isSuccessful()) {
                        // allIds contains every filtered id, so removing it takes out everything
                        // added above. Ids in allIds that were never added are simply not found.
                        model.loadingIds.removeAll(allIds);
                    } else {
                        List<MerchantBackend> savedMerchants = response.body();
                        // A null or empty body saves nothing and schedules no follow-up.
                        if (savedMerchants != null && !savedMerchants.isEmpty()) {
                            for (MerchantBackend merchant : savedMerchants) {
                                MerchantUtils.saveMerchant(merchant);
                            }
                            // After every merchant is saved, the follow-up for the requested ids
                            // runs on the model's executor rather than on this thread.
                            model.executor.execute(new androidx.emoji2.text.g_2(6, model, filteredIds, null));
                        }
                    }
                }
                break;
            }
            case 14: {
                ProfileFragment2 fragment = (ProfileFragment2) arg1;
                ArrayList notifications = (ArrayList) arg2;

                boolean onboarding = ProfileFragment2.onboardingEnabled;
                // Kind 14 constructs FlurpHelper with the activity, its root view, the main
                // content view and the notification list. The instance is not kept here.
                ViewGroup rootView = (ViewGroup)fragment.getActivity().findViewById(android.R.id.content).getRootView();
                new FlurpHelper(fragment.getActivity(), rootView,
                        fragment.getActivity().findViewById(R.id.tabanim_maincontent), notifications);
                // With at least one notification, a DispatchRunnable of kind 4 is posted to the
                // fragment's handler after 1500 ms, with the same root view and list.
                if (!notifications.isEmpty())
                    fragment.uiHandler.postDelayed(new com.facebook.bolts.DispatchRunnable(4, fragment, rootView, notifications), 1500L);
                break;
            }
            case 15: {
                // CartManager
                CartManager.CartObserver observer = (CartManager.CartObserver) arg2;
                ArrayList<CartBackend> carts = CartManager.carts;
                AddressCartCallback callback = (AddressCartCallback) observer;
                int ZERO_INDEX = AddressFinderActivity.ZERO_INDEX;
                callback.activity.setLoading(false);
                String message = TextUtils.isEmpty("update cart failed") ?
                        callback.activity.getString(com.soltator.checkout.R.string.error) : "update cart failed";
                MessageDialogs.showSnackbarMessage(callback.activity, message);
                break;
            }
            case 16: {
                // MerchandizingListFragment
                MerchandizingListFragment fragment = (MerchandizingListFragment) arg1;
                SignalHolder signal = (SignalHolder) arg2;
                int defaultValue = MerchandizingListFragment.DEFAULT_ITEM_INDEX;
                fragment.getClass();
                // Kind 16: a UWP_WINE_POS signal rebinds every card present on the explore list.
                // Any other signal replaces the item keyed by the signal text with a thank-you
                // card.
                if (SignalType.Name.UWP_WINE_POS.equals(signal.name)) {
                    ExploreAdapter adapter = fragment.adapter;
                    synchronized (adapter) {
                        DataBinder binder;
                        // Each of the seven card binders is null when that card is absent, and
                        // only the non-null ones are notified.
                        if ((binder = adapter.wishListBestCard) != null)
                            binder.notifyAllChanged();
                        if ((binder = adapter.worthTastingAgainSupercard) != null)
                            binder.notifyAllChanged();
                        if ((binder = adapter.favoriteRegionalStyleBand) != null)
                            binder.notifyAllChanged();
                        if ((binder = adapter.mlRecommendationSupercard) != null)
                            binder.notifyAllChanged();
                        if ((binder = adapter.bestSoltatorDealCard) != null)
                            binder.notifyAllChanged();
                        if ((binder = adapter.toplistSupercard) != null)
                            binder.notifyAllChanged();
                        if ((binder = adapter.numberOneWineSupercard) != null)
                            binder.notifyAllChanged();
                    }
                } else {
                    ExploreAdapter adapter = fragment.adapter;
                    String text = signal.text;
                    synchronized (adapter) {
                        synchronized (adapter) {
                            // findPositionOfKey returns -1 when no item has that key, and in that
                            // case the list is left as it is.
                            int pos = adapter.findPositionOfKey(text);
                            if (pos != -1) {
                                synchronized (adapter) {
                                    try {
                                        // An exception from remove is swallowed, and the section
                                        // is still added at the same position.
                                        adapter.items.remove(pos);
                                    } catch (Exception ignored) {}
                                }
                                HomeCardType card = HomeCardType.THANKS_FOR_YOUR_FEEDBACK;
                                adapter.addSection(pos, card, null);
                                // One item removed and one added at pos leaves the count
                                // unchanged, so notifyItemChanged(pos) rebinds that row. For pos
                                // 3, row 3 is redrawn as the thank-you card.
                                adapter.notifyItemChanged(pos);
                            }
                        }
                    }
                }
                break;
            }
            case 17: {
                // ExploreResultCallback
                ExploreResultCallback callback = (ExploreResultCallback) arg1;
                ExploreResult result = (ExploreResult) arg2;
                callback.getClass();
                ArrayList<Vintage> array = new ArrayList<>();
                // Kind 17 saves every match's vintage and reads it back through the DAO by id, all
                // inside one transaction. The transaction is marked successful only after the
                // whole loop, and endTransaction in finally closes it even when a save throws.
                DatabaseHelper.beginNonExclusiveTransaction();
                try {
                    Iterator<MatchBackend> iter = result.matches.iterator();
                    while (iter.hasNext()) {
                        MatchBackend match = iter.next();
                        VintageUtils.saveVintage(match.vintage, false);
                        long id = match.vintage.getId();
                        array.add((Vintage) DatabaseHelper.getVintageDao2().load(id));
                    }
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }
                // Price availability is built after the transaction. The loaded vintages then go
                // to the main thread in the posted l_2 task of kind 20.
                PriceAvailabilityHelper.buildExploreResults(result, true);
                callback.activity.runOnUiThread(new androidx.lifecycle.l_2(20, callback, array));
                break;
            }
            case 18: {
                // RegionPageDetailActivity
                RegionPageDetailActivity.RegionCallback callback = (RegionPageDetailActivity.RegionCallback) arg1;
                Response<RegionBackend> response = (Response<RegionBackend>) arg2;
                callback.getClass();
                // Kind 18 saves the response body as a region first, then passes it with the
                // callback to the main thread.
                RegionBackend region = response.body();
                RegionRepository.saveRegion(region, null, null);
                callback.activity.runOnUiThread(new androidx.lifecycle.l_2(21, callback, region));
                break;
            }
            case 19: {
                // RegistrationCallback
                RegistrationCallback callback = (RegistrationCallback) arg1;
                WineClubSubscriptionInfo info = (WineClubSubscriptionInfo) arg2;
                // Kind 19 hides the progress bar in both outcomes. Null info closes the screen;
                // otherwise the info is stored on the activity and pushed into its adapter.
                callback.activity.progressBar.setVisibility(View.GONE);
                if (info == null) {
                    callback.activity.supportFinishAfterTransition();
                } else {
                    WineClubSubscriptionManagementActivity2 activity = callback.activity;
                    activity.subscriptionInfo = info;
                    activity.adapter.updateSubscription(info);
                }
                break;
            }
            case 20: {
                // Kind 20 is handled in removeSuperCardCampaigns, which reads arg1 and arg2
                // itself.
                removeSuperCardCampaigns();
                break;
            }
            case 21: {
                PurchaseOrder order = (PurchaseOrder) arg1;
                OrderHistoryHelper.Listener callback = (OrderHistoryHelper.Listener) arg2;
                // Kind 21 saves the order's vintages before the listener is told. A null listener
                // skips the notice, and a non-null one must also be an ActionHandler.
                VintageUtils.saveVintages(OrderHistoryHelper.getVintages(order));
                if (callback != null)
                    ((ActionHandler) callback).publishSelection();
                break;
            }
            case 22: {
                // UserUtils
                UserUtils.UserLiveData liveData = (UserUtils.UserLiveData) arg1;
                UserBackend user = (UserBackend) arg2;
                int initialState = UserUtils.UserLiveData.STATE_INITIAL;
                liveData.getClass();
                // Kind 22 runs saveUser on the calling thread and hands its result to postValue,
                // which LiveData delivers to observers on the main thread.
                liveData.postValue(UserUtils.saveUser(user));
                break;
            }
            case 23: {
                FragmentActivity activity = (FragmentActivity) arg1;
                ViewGroup rootView = (ViewGroup) arg2;
                int NO_REQUEST = ActivityNavigator.NO_REQUEST;
                try {
                    // Kind 23 blurs an overlay onto rootView with radius 10 and sampling 2, which
                    // scales the image down by 2 before blurring. The blur is computed
                    // asynchronously and animated. Any exception is swallowed, and the view is
                    // then left unblurred.
                    Blurry.Composer builder = Blurry.with(activity);
                    builder.animate();
                    builder.radius(10);
                    builder.sampling(2);
                    builder.async();
                    builder.onto(rootView);
                } catch (Exception ignored) {}
                break;
            }
            default: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) arg1;
                Vintage vintage = (Vintage) arg2;
                // In the default branch, checkNotNullParameter throws a NullPointerException when
                // the view model is null, before the vintage is touched.
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                long id = vintage.getId();
                // The similar-vintages job runs on this thread. Any Throwable is logged and
                // swallowed, so the latch below is counted down whether or not the job fails.
                try {
                    new SimilarVintagesJob(id).onRun();
                } catch (Throwable e) {
                    Log.e("VintageDetailsViewModel", "Throwable", e);
                }
                viewModel.loadLatch.countDown();
                break;
            }
        }
    }

    /**
     * Used by kind 20, with arg1 as the sync callback and arg2 as the card type. For the
     * number-one-wine super card, each pending campaign whose location section is IN_SUPERCARDS or
     * BELOW_SUPERCARDS is inserted at the adapter's loading index and dropped from the pending
     * list. Campaigns with another section or no location stay pending.
     */
    private void removeSuperCardCampaigns() {
        ExploreAdapter.SyncCallback fragment = (ExploreAdapter.SyncCallback) arg1;
        HomeCardType card = (HomeCardType) arg2;
        fragment.getClass();
        if (HomeCardType.SUPER_CARD_NUMBER_ONE_WINE.equals(card)) {
            ExploreAdapter adapter = fragment.adapter;
            ArrayList<MerchandizingCampaign> campaigns = adapter.pendingCampaigns;
            synchronized (adapter) {
                if (!campaigns.isEmpty()) {
                    // Iterator.remove lets entries leave the list during the loop without a
                    // ConcurrentModificationException.
                    Iterator<MerchandizingCampaign> iter = campaigns.iterator();
                    while (iter.hasNext()) {
                        MerchandizingCampaign campaign = iter.next();
                        MerchandizingConfig.Location location = campaign.config.location;
                        if (location != null && (MerchandizingConfig.Section.IN_SUPERCARDS.equals(location.getSection()) ||
                                    MerchandizingConfig.Section.BELOW_SUPERCARDS.equals(campaign.config.location.getSection()))) {
                            adapter.insertCampaign(adapter.findLoadingIndex(), campaign);
                            iter.remove();
                        }
                    }
                }
            }
        }
        // Runs for every card type, not only the super card, and outside the adapter lock.
        fragment.adapter.removeLastItem();
    }
}

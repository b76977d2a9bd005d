/*
 * Bundles a task id with two untyped inputs and, when run, casts both to the types that id expects
 * and performs one short UI or data step, such as filling a ranking card, checking a shipping
 * country, paging friend search results or loading a wine image. The three fields are final and
 * set once by the constructor, so an instance can be posted to a handler or view and run later.
 * Several cases hand further work to other runnables, and case 24 builds a new instance for case
 * 25 and posts it through a view. Any id without its own case runs the default, which downloads a
 * photo.
 */
package androidx.lifecycle;

import android.accounts.Account;
import android.location.Address;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.WidgetDispatchRunnable;
import kotlinx.coroutines.CoroutineStart;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.paymentsheet.IndexedObserver;
import com.soltator.CoreApplication;
import com.soltator.activities.EditorNoteActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.checkout.activities.WineClubSubscriptionSuccessActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.WineClubPayment;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.viewmodels.CapturePostPhotoViewModel;
import com.soltator.views.PicassoHelper;
import com.soltator.views.WineRankingStatsCard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.ActionHandler;
import checkout.AddressFinderBinding;
import app.checkout2.AddressLocator;
import address.AddressFinderViewModel;
import address.CountryCheckBlock;
import adventure2.AdventureManager;
import app.profile.FindFriendsFragment2;
import app.profile.ProfileFragment2;
import app.views.binding.ReviewListBinding;
import ui.binding.CardSheetBinding;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import app.core.DatabaseHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.auth.GoogleAuthUtil;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.util2.CameraImageFiles;
import app.util2.GoogleSignInManager;
import app.util2.ParticleAnimationFactory;
import app.util2.CellarState;
import app.util2.VintageUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import kotlin.jvm.internal.Intrinsics;
import marketadapters.ToggleListAdapter;
import app.browse.CheckoutCallback;
import app.browse.ExploreResultCallback;
import app.feedback.OrderHistoryHelper;
import market.adapters.GrapesSection;
import market.adapters.RegionTreeSectionAdapter;
import market.adapters.WineryStatisticsAdapter;
import market.adapters.WineBandAdapter;
import app.tasks.TaskRunnable;
import app.dispatch3.IndexedTask;
import app.reviews.ReviewTabsAdapter;
import app.reviews.WineRankingSection;
import app.ui.BasicUserAdapter;
import app.ui.FeedSectionsAdapter;
import app.ui.VintageListAdapter;
import videopages.VideoListPage;
import app.market.holders.WineCardViewHolder;

import soltator.web.app.R;

// Runs one of several small deferred tasks, selected by taskId, on the given target and argument.
public class DispatchRunnable implements Runnable {

    /**
     * The object the task acts on; its real type depends on taskId, for example a Uri for 26 and a
     * List of orders for 27.
     */
    public final Object target;
    /**
     * Second input, cast per case like target; some cases accept null here and skip work, others
     * dereference it at once.
     */
    public final Object argument;
    /**
     * Chooses the case in run(); 8 and 10 through 27 have their own branch, and every other value
     * goes to the default branch.
     */
    public final int taskId;

    /**
     * Nothing is checked here; a target or argument of the wrong type for the id fails only when
     * run() casts it, with a ClassCastException.
     */
    public DispatchRunnable(final int taskId, final Object target, final Object argument) {
        super();
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case returns straight after its work, so no case falls through into the next.
        switch (taskId) {
            // Lifts the bottom toolbar to elevation 1 and paints the status bar with a fixed color
            // resource; the two null checks throw before any view is touched.
            case 8: {
                final ReviewListBinding this_run = (ReviewListBinding) target;
                final EditorNoteActivity editorNoteActivity = (EditorNoteActivity) argument;
                Intrinsics.checkNotNullParameter(this_run, "$this_run");
                Intrinsics.checkNotNullParameter(editorNoteActivity, "this$0");
                ViewCompat.setElevation((Toolbar) this_run.bottomView, 1.0f);
                final int color2 = ContextCompat.getColor(editorNoteActivity, R.color.ruby_bold_247);
                editorNoteActivity.getWindow().setStatusBarColor(color2);
                return;
            }
            // Each rank is written only when its RankingItem is present, so a missing world or
            // region ranking leaves that field of the card as it was.
            case 10: {
                final WineRankingSection this$0 = (WineRankingSection) target;
                final WineRankingSection.WineRankingHolder holder = (WineRankingSection.WineRankingHolder) argument;
                final WineRankingStatsCard statsCard = holder.statsCard;
                final RankingItem worldRanking = this$0.worldRanking;
                if (worldRanking != null) {
                    final float worldRankText = WineRankingSection.rankingPercentile(worldRanking);
                    statsCard.setValueWorldRank(worldRankText);
                }
                final RankingItem regionRanking = this$0.regionRanking;
                if (regionRanking != null) {
                    final float regionRankText = WineRankingSection.rankingPercentile(regionRanking);
                    statsCard.setValueRegionRank(regionRankText);
                }
                return;
            }
            // The flag is set before the post, so the queued adapter task (id 15) sees
            // scrollPending already true when the list's view queue runs it later on the UI
            // thread.
            case 11: {
                final ReviewTabsAdapter tabsAdapter = (ReviewTabsAdapter) target;
                final ReviewTabsAdapter.ReviewTabsViewHolder holder2 = (ReviewTabsAdapter.ReviewTabsViewHolder) argument;
                tabsAdapter.scrollPending = true;
                ((RecyclerView) holder2.binding.contentList).post(new WidgetDispatchRunnable(tabsAdapter, 15));
                return;
            }
            // Confirms the card setup with the client secret of the stored club payment; if that
            // payment has not been loaded yet the call is skipped without any error.
            case 12: {
                final WineClubOrderSummaryActivity this$0 = (WineClubOrderSummaryActivity) target;
                final PaymentMethodCreateParams paymentMethodCreateParams = (PaymentMethodCreateParams) argument;
                final WineClubPayment clubPayment = this$0.wineClubPayment;
                if (clubPayment != null) {
                    this$0.stripeHelper.confirmSetup(paymentMethodCreateParams, clubPayment.clientSecret);
                }
                return;
            }
            case 13: {
                final WineClubSubscriptionSuccessActivity this$0 = (WineClubSubscriptionSuccessActivity) target;
                final CardSheetBinding cardSheetBinding = (CardSheetBinding) argument;
                new ParticleAnimationFactory().createSparkleAnimation(this$0, cardSheetBinding.rootView, false).animate();
                return;
            }
            // Hands the whole list to the page adapter, which replaces what the video page shows.
            case 14: {
                final VideoListPage this$0 = (VideoListPage) target;
                final List video = (List) argument;
                this$0.pageAdapter.submitList(video);
                return;
            }
            // Checks a found address against the country the cart ships to, then applies it at
            // once or first asks whether the merchant serves that country.
            case 15: {
                final AddressLocator lookupCallback = (AddressLocator) target;
                final Address userAddressToConfirm = (Address) argument;
                final AddressFinderBinding finderListener = (AddressFinderBinding) lookupCallback.host;
                // The address is applied directly when there is no cart, the address has no
                // country code, or the codes match ignoring case; with shipping_country "US", "us"
                // is applied at once while "CA" goes to the lookup.
                if (finderListener.activity.cartBackend == null || TextUtils.isEmpty(userAddressToConfirm.getCountryCode()) || userAddressToConfirm.getCountryCode()
                        .equalsIgnoreCase(finderListener.activity.cartBackend.shipping_country)) {
                    AddressFinderActivity.applyFoundAddress(finderListener.activity, userAddressToConfirm);
                    ((AddressFinderBinding) lookupCallback.host).activity.setLoading(false);
                } else {
                    // Loading stays shown on this path until the observer registered below handles
                    // the lookup result.
                    finderListener.activity.setLoading(true);

                    final AddressFinderActivity finderActivity = finderListener.activity;
                    final AddressFinderViewModel viewModel = finderActivity.addressViewModel;
                    // cartBackend is known to be non-null on this branch, because the condition
                    // above short-circuits on null.
                    final long merchantId = finderActivity.cartBackend.merchant_id;
                    final String countryCode = userAddressToConfirm.getCountryCode();
                    // Throws NullPointerException here if addressViewModel is null, before any
                    // lookup is launched.
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(countryCode, "queryCode");
                    // The lookup runs on the IO dispatcher inside the view model's scope, so it is
                    // cancelled when that view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            new CountryCheckBlock(merchantId, countryCode, viewModel, userAddressToConfirm));
                    // The lookup result arrives later through countrySupportResult, observed for the
                    // activity's lifecycle.
                    viewModel.getCountrySupportResult().removeObservers(finderListener.activity);
                    // Clearing observers first leaves only this one, bound to this address, so
                    // repeated lookups do not stack handlers on the activity.
                    viewModel.getCountrySupportResult().observe(finderListener.activity, new IndexedObserver(finderListener, userAddressToConfirm, 2));
                }
                return;
            }
            // Handles one page of friend search results: releases the throttle, lowers the pending
            // request count, shows the users and either schedules the next page or marks the end.
            case 16: {
                final FindFriendsFragment2.ScanAdapterListener listener = (FindFriendsFragment2.ScanAdapterListener) target;
                final List<BasicUser> users = (List<BasicUser>) argument;
                listener.fragment.searchThrottle.arm();
                FindFriendsFragment2.decrementPendingRequests(listener.fragment);
                // Read before searchOffset is advanced below, so it tells whether the page just
                // received was the first one.
                final boolean firstPage = listener.fragment.searchOffset == 0;
                final FeedSectionsAdapter adapter = listener.fragment.friendsAdapter;
                if (adapter != null) {
                    final ArrayList list2 = new ArrayList();
                    // A null or empty page still reaches setItems as an empty list.
                    if (users != null && !users.isEmpty()) {
                        for (final BasicUser basicUser : users) {
                            list2.add(new BasicUserAdapter(basicUser));
                        }
                    }
                    adapter.setItems(list2, firstPage);
                }
                // An empty or null page ends paging by setting loadingMore; on the first page it
                // also shows the ratings group in place of results.
                if (users == null || users.isEmpty()) {
                    listener.fragment.loadingMore = true;
                    if (listener.fragment.searchOffset == 0) {
                        listener.fragment.friendsAdapter.setRatingsGroupVisible(true);
                    }
                } else {
                    // The offset always advances by 20, whatever the page size; from offset 40 a
                    // page of 5 users still moves it to 60.
                    listener.fragment.searchOffset += 20;
                    listener.fragment.friendsRecycler.post(new TaskRunnable(listener, 21));
                }
                return;
            }
            // Copies the fragment root's current height into the view's layout params; a root not
            // yet laid out gives 0.
            case 17: {
                final ProfileFragment2 rateFragment = (ProfileFragment2) target;
                final View view = (View) argument;
                view.getLayoutParams().height = rateFragment.rootView.getHeight();
                return;
            }
            // Fires the RATE challenges for the rated vintage and hands the resulting adventure
            // pairs to IndexedTask 14; runOnUiThread runs it at once if already on the UI thread,
            // otherwise queues it there.
            case 18: {
                final ProfileFragment2 rateFragment = (ProfileFragment2) target;
                final UserVintage userVintage = (UserVintage) argument;
                final ArrayList<Pair<UserAdventure, Challenge>> adventures = AdventureManager.getInstance().triggerChallenges(userVintage, Challenge.Action.RATE);
                final FragmentActivity activity = rateFragment.getActivity();
                final Runnable runnable2 = new IndexedTask(14, rateFragment, adventures);
                activity.runOnUiThread(runnable2);
                return;
            }
            // Turns a finished sign-in task into an access token and reports the outcome to the
            // manager's main handler, with one runnable each for success, empty token and failure.
            case 19: {
                final GoogleSignInManager smartLockSignIn = (GoogleSignInManager) target;
                final com.google.android.gms.tasks.Task<?> signInTask = (com.google.android.gms.tasks.Task) argument;
                try {
                    // getResult throws ApiException when sign-in failed, which reaches the catch
                    // below like any other failure.
                    final GoogleSignInAccount result = (GoogleSignInAccount) signInTask.getResult(ApiException.class);

                    // Without an email no Account is built, and null is passed instead.
                    // The token is for the contacts scope that the friend search's sign-in asked for.
                    final String token = GoogleAuthUtil.getToken(CoreApplication.instance, (result.getEmail() != null) ? new Account(result.getEmail(), "com.google") : null, "oauth2:https://www.googleapis.com/auth/contacts.readonly");
                    // TextUtils.isEmpty treats both null and "" as no token.
                    if (TextUtils.isEmpty(token)) {
                        smartLockSignIn.mainHandler.post(new CellarState(smartLockSignIn, 0));
                    } else {
                        smartLockSignIn.mainHandler.post(new app.dispatch3.DispatchRunnable(21, smartLockSignIn, token));
                    }
                } catch (final Exception ex) {
                    // Any failure, from the sign-in result or the token call, is logged and
                    // reported through the failure runnable.
                    Log.e("w0", "Exception", ex);
                    smartLockSignIn.mainHandler.post(new androidx.activity.b_2(smartLockSignIn, 20));
                }
                return;
            }
            case 20: {
                final ExploreResultCallback videosCallback = (ExploreResultCallback) target;
                final List video2 = (List) argument;
                // A null or empty list leaves the wine band untouched.
                if (video2 != null && !video2.isEmpty()) {
                    final PageDetailBaseActivity pageActivity = videosCallback.activity;
                    final WineBandAdapter section = pageActivity.mainDelegate;
                    section.title = pageActivity.getObjectName();
                    final FragmentActivity hostActivity = section.activity;
                    // A fresh VintageListAdapter replaces the previous one on every call, so the
                    // band never mixes vintages from two responses.
                    section.bandAdapter = new VintageListAdapter(hostActivity, null, null, hostActivity.getSupportFragmentManager(), null);
                    section.bandAdapter.addVintages(video2);
                    // The section refreshes only with at least 3 items. With 2 wines the adapter
                    // is set but the section is not refreshed.
                    if (section.bandAdapter.getVintages().size() >= 3) {
                        section.refresh();
                    }
                }
                return;
            }
            // Fills the region page's breadcrumb, statistics and grape sections from one backend
            // region, each part only when its data is present.
            case 21: {
                final RegionPageDetailActivity.RegionCallback regionCallback = (RegionPageDetailActivity.RegionCallback) target;
                final RegionBackend regionBackend = (RegionBackend) argument;
                final List<RegionBackend> parentRegions = regionBackend.parentRegions;
                // The breadcrumb is refreshed when the region has parents, or has no parents but
                // has sub-regions; a region with neither leaves the breadcrumb as it was.
                if (parentRegions == null || parentRegions.isEmpty()) {
                    final List<RegionBackend> subRegions = regionBackend.subRegions;
                    if (subRegions != null && !subRegions.isEmpty()) {
                        final RegionTreeSectionAdapter regionBread = regionCallback.activity.breadcrumbSection;
                        regionBread.region = regionBackend;
                        regionBread.refresh();
                    }
                } else {
                    final RegionTreeSectionAdapter regionBread2 = regionCallback.activity.breadcrumbSection;
                    regionBread2.region = regionBackend;
                    regionBread2.refresh();
                }
                // Missing statistics leave the counts section untouched rather than zeroed.
                final RegionBackend.Statistics statistics = regionBackend.statistics;
                if (statistics != null) {
                    final WineryStatisticsAdapter statsSection = regionCallback.activity.statisticsSection;
                    statsSection.wineriesCount = statistics.wineriesCount;
                    statsSection.winesCount = statistics.winesCount;
                    statsSection.refresh();
                }

                final List<Long> grapes = regionBackend.grapes;
                if (grapes != null && !grapes.isEmpty()) {
                    // Grapes are looked up in the local database with an IN query on their ids, so
                    // only ids stored locally come back; for ids [3, 7] with only 7 stored, the
                    // section lists one grape.
                    final QueryBuilder queryBuilder = DatabaseHelper.getGrapeDao().queryBuilder();
                    final WhereCondition condition = GrapeDao.Properties.Id.in(regionBackend.grapes);
                    // The empty array fills the extra-conditions parameter, so the query has the
                    // single IN condition.
                    final WhereCondition[] moreConditions = new WhereCondition[0];
                    queryBuilder.where(condition, moreConditions);
                    final List grapeList = queryBuilder.list();
                    // If none of the ids are stored locally the grape section is not refreshed.
                    if (grapeList != null && !grapeList.isEmpty()) {
                        final PageDetailBaseActivity activity = regionCallback.activity;
                        final GrapesSection grapeAdapter = activity.grapeSection;
                        grapeAdapter.context = activity;
                        grapeAdapter.titleRes = com.soltator.marketsection.R.string.grapes;
                        grapeAdapter.grapes = grapeList;
                        grapeAdapter.refresh();
                    }
                }
                return;
            }
            case 22: {
                final CheckoutCallback infoCallback = (CheckoutCallback) target;
                final WineClubSubscriptionInfo wineClubSubscriptionInfo = (WineClubSubscriptionInfo) argument;
                // The progress bar is hidden on both paths. Null info closes the screen.
                infoCallback.activity.progressBar.hide();
                // A non-null result is kept on the activity before the adapter is told, so both
                // hold the same subscription.
                if (wineClubSubscriptionInfo != null) {
                    final WineClubSubscriptionManagementActivity2 activity2 = infoCallback.activity;
                    activity2.subscriptionInfo = wineClubSubscriptionInfo;
                    activity2.adapter.updateSubscription(activity2.subscriptionInfo);
                } else {
                    infoCallback.activity.supportFinishAfterTransition();
                }
                return;
            }
            // Rebinds the title to the item that belongs to whichever adapter the holder's list
            // shows now.
            case 23: {
                final ToggleListAdapter this$0 = (ToggleListAdapter) target;
                final ToggleListAdapter.ToggleViewHolder viewHolder = (ToggleListAdapter.ToggleViewHolder) argument;
                // The adapters are compared by reference: primaryItem is used only when the list
                // holds this very primaryAdapter, and any other adapter selects secondaryItem.
                this$0.bindSelection(viewHolder.title, (viewHolder.recyclerView.getAdapter() == this$0.primaryAdapter) ? viewHolder.primaryItem : viewHolder.secondaryItem);
                return;
            }
            // Loads the stored vintage by id, derives its statistics, then posts case 25 through
            // the star rating view, which runs it on the UI thread once the view is attached.
            case 24: {
                final VintageBackend vintageBackend = (VintageBackend) target;
                final WineCardViewHolder viewHolder2 = (WineCardViewHolder) argument;
                final Vintage load = DatabaseHelper.getVintageDao().load(vintageBackend.getId());
                final Statistics statistics2 = VintageUtils.getStatistics(load);
                viewHolder2.starRating.post(new DispatchRunnable(25, statistics2, viewHolder2));
                return;
            }
            // Ratings appear only when the average is above zero; a null or zero average leaves
            // the views as they were, without hiding them.
            case 25: {
                final Statistics statistics3 = (Statistics) target;
                final WineCardViewHolder viewHolder3 = (WineCardViewHolder) argument;
                if (statistics3.ratingsAverage != null && statistics3.ratingsAverage > 0.0f) {
                    viewHolder3.starRating.setVisibility(View.VISIBLE);
                    viewHolder3.vintageRating.setVisibility(View.VISIBLE);
                    viewHolder3.starRating.setRating(statistics3.ratingsAverage);
                    // The text is the raw float, so an average of 4.2 shows as "4.2".
                    viewHolder3.vintageRating.setText(String.valueOf(statistics3.ratingsAverage));
                    // Below the status threshold the count line shows the all-vintages label
                    // instead of a number.
                    if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics3.status)) {
                        viewHolder3.ratingCount.setVisibility(View.VISIBLE);
                        viewHolder3.ratingCount.setText(com.soltator.marketsection.R.string.all_vintages);
                    } else if (statistics3.ratingsCount != null && statistics3.ratingsCount > 0) {
                        viewHolder3.ratingCount.setVisibility(View.VISIBLE);
                        final TextView countText = viewHolder3.ratingCount;
                        countText.setText(countText.getResources()
                                .getQuantityString(com.soltator.marketsection.R.plurals.ratings_plural, statistics3.ratingsCount, new Object[]{Integer.toString(statistics3.ratingsCount)}));
                    }
                }
                return;
            }
            // Loads the image without fade, with the bottle placeholder and the shared wine
            // transformation, then resizes it to the ImageView's bounds.
            case 26: {
                final Uri uri5 = (Uri) target;
                final ImageView imageView = (ImageView) argument;
                final RequestCreator request = Picasso.get().load(uri5);
                request.noFade();
                request.placeholder(com.soltator.marketsection.R.drawable.bottle_placeholder);
                final Transformation wineImageTransformation = PicassoHelper.wineImageTransformation;
                request.transform(wineImageTransformation);
                // fit() waits for the ImageView to be laid out when it has no size yet, then loads
                // at that size.
                request.fit();
                request.into(imageView, null);
                return;
            }
            // Stores the loaded orders, then notifies the listener if one was given.
            case 27: {
                final List list3 = (List) target;
                final OrderHistoryHelper.Listener hadLoadedOnce = (OrderHistoryHelper.Listener) argument;
                OrderHistoryHelper.storeOrders(list3);
                if (hadLoadedOnce != null) {
                    ((ActionHandler) hadLoadedOnce).publishSelection();
                }
                return;
            }
            // Downloads the photo into a file and publishes that file through photoFile.
            default: {
                final CapturePostPhotoViewModel capturePostPhotoViewModel = (CapturePostPhotoViewModel) target;
                final Uri imageUri = (Uri) argument;
                Intrinsics.checkNotNullParameter(capturePostPhotoViewModel, "this$0");
                Intrinsics.checkNotNullParameter(imageUri, "$imageUri");
                try {
                    // postValue delivers the value on the main thread, so this branch may run on a
                    // background thread; on IOException nothing is posted and observers keep the
                    // old value.
                    capturePostPhotoViewModel.getPhotoFile().postValue(CameraImageFiles.downloadImageToFile(imageUri));
                } catch (final IOException ex2) {
                }
            }
        }
    }
}

/*
 * Shows one user's profile as a single RecyclerView whose StableIdAdapter stacks "bands"
 * (binders): the header first, then adventure cards, recently scanned wines, taste profile and
 * shop bands. The view and adapters are built in onCreateView and onViewCreated. The user then
 * comes from the local database or from the REST API through loadUser, and updateUserHeader draws
 * the header and adds the remaining bands once. loadData counts wines on an AsyncTask and
 * refreshes the header and the scan band on the main thread. EventBus events, registered from
 * onCreate to onDestroy, rerun loadData, loadUser or the onboarding logic. Most of this work runs
 * only for the signed-in user's own profile, found by comparing CoreApplication.getUserId() with
 * userId.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.soltator.CoreApplication;
import com.soltator.VintageQueries;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.fragments.ProfileOnboardingFragment;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.profile.UserProfileActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.ProfileViewModel;
import com.soltator.views.ViewUtils;
import com.soltator.workers.CheckQueuedPositionWorker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import adventure2.AdventureManager;
import events.AdventureUpdatedEvent;
import app.adventures.AdventureCardsHolder;
import app.analytics.AnalyticsTracker;
import app.base.WishlistBand;
import app.base.WorthTastingAgainBand;
import app.callbacks.SurveyFragmentHolder;
import app.core.DatabaseHelper;
import app.dialog.listeners.ClickListener;
import app.dispatch.DispatchListener;
import app.events.MyWinesUpdatedEvent;
import app.events.CollectionRefreshEvent;
import app.events.LabelScanSelection;
import app.events.OnboardingRefreshEvent;
import app.events.ProfileUpdateEvent;
import app.events.StartMainPreference;
import app.events.UserSettingsUpdatedEvent;
import app.events.WineStyleList;
import app.events.WineStyleSyncEvent;
import app.handler.ActionQueue;
import app.jobs.CacheUserSyncJob;
import app.jobs.WineStyleSyncJob;
import app.network3.UserSession;
import app.util4.FeatureFlags;
import com.birbit.android.jobqueue.JobManager;
import app.social.UserUtils;
import app.tasks.TaskRunnable;
import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.ui.LoadingItemAdapter;
import app.ui.RecentlyScannedBand;
import app.ui.StableIdAdapter;
import app.ui.TasteProfileAdapter;
import app.ui.UserProfileAdapter;
import app.util2.AnalyticsSource;
import app.util2.CountryQueries;
import app.util2.OnboardingFlow;
import app.util2.UrlUtils;
import app.util2.SettingsStore;
import app.util2.UserVintageHelper;
import app.util2.ViewModelHelper;
import app.work.BackgroundImageQueue;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import itemdecor.BackgroundDividerDecoration;
import rx.Observable;
import org.greenrobot.greendao.rx.RxQuery;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import soltator.web.app.R;

public class ProfileFragment2 extends Fragment implements ProfileHeaderAdapter.ProfileHost, Observer {

    /**
     * Created in onCreate and scoped to this fragment; supplies the delete result, wine club and
     * subscription LiveData observed below.
     */
    public ProfileViewModel profileViewModel;
    /**
     * Read from the ARG_USER_PRIVATE argument; on another user's profile it makes the header start
     * in its loading state.
     */
    public boolean privateProfile;
    /**
     * Id of the profile being shown, from ARG_USER_ID, or the signed-in user when there are no
     * arguments. Every "own profile" check compares it with CoreApplication.getUserId().
     */
    public long userId;
    /**
     * When non-null, loadUser looks the user up by this name instead of by userId.
     */
    public String userSeoName;

    public View noWinesView;
    public View progressBarContainer;

    /**
     * Non-null while a load is running, which makes loadData ignore new calls. It is cleared in
     * onPostExecute and in onDestroy.
     */
    public AsyncTask<Void, Void, Integer[]> loadDataTask;

    public ProfileHeaderAdapter profileHeaderAdapter;
    public ImageView backgroundImage;
    /**
     * Once set, these flags are never cleared here, so each band-show event below is tracked at
     * most once per fragment instance.
     */
    public boolean bandTypeTracked;
    public boolean bottomBandTracked;

    public Integer levelOneCount;
    /**
     * Filled in onPostExecute of loadData from counts[0] to counts[3], in this order: bandCount,
     * tasteCount, entryCount, avatarCount.
     */
    public Integer bandCount;
    public Integer tasteCount;
    public Integer entryCount;
    public Integer avatarCount;

    public RecyclerView profileCards;

    /**
     * The host activity, when it implements OnItemTouchListener. It is set in onAttach and added
     * to profileCards in onViewCreated.
     */
    public RecyclerView.OnItemTouchListener touchListener;
    /**
     * The recently scanned vintages last handed to the scan band. loadData compares each new query
     * result against it to decide whether the band must be rebuilt.
     */
    public List<UserVintage> userVintages;

    /**
     * One adapter for the whole screen; each band is a binder, and bands appear in the order
     * addBinder is called.
     */
    public StableIdAdapter cardAdapter;

    /**
     * Created only for the own profile, so the code that uses it checks for null first.
     */
    public RecentlyScannedBand vintageAdapter;

    /**
     * Created in loadProfileSections and reloaded by the WineStyleList and WineStyleSyncEvent
     * handlers.
     */
    public TasteProfileAdapter feedAdapter;

    /**
     * Built once per cardAdapter in updateUserHeader; updateAdventureCards does nothing while it
     * is null.
     */
    public AdventureCardsHolder adventureCardsHolder;

    public View rootView;

    public static boolean onboardingEnabled = false;

    public static final String ARG_USER_PRIVATE = "ARG_USER_PRIVATE";

    public static final String ARG_USER_ID = "arg_user_id";
    public static final String ARG_USER_SEO = "arg_user_seo";

    /**
     * Runs its posts on the main looper, so header refreshes and onboarding updates can be posted
     * from background threads.
     */
    public final ActionQueue uiHandler = new ActionQueue(Looper.getMainLooper());
    /**
     * The single instance that scheduleHeaderRefresh removes and posts again, so it must stay the
     * same object for the fragment's life.
     */
    public final androidx.appcompat.widget.z0_2 refreshRunnable = new androidx.appcompat.widget.z0_2(this, 25);
    public User user;
    public View shadowView;
    /**
     * Obtained in onCreateView for every profile, but its callbacks and the onboarding views are
     * only set up for the own profile.
     */
    public BottomSheetBehavior<?> bottomSheet;
    public ImageView chevronView;
    /**
     * Angle in degrees, 0 or 180, that the chevron was last animated to; rotateChevron uses it to
     * skip repeated animations.
     */
    public int chevronRotation;

    /**
     * True while an onboarding card (basic progress or level up) belongs on the sheet;
     * collapseOnboardingSheet shows the card only then.
     */
    public boolean onboardingShown;

    public Group dragHandleGroup;
    public Group onboardingGroup;
    public View onboardingProgressBackground;
    public TextView onboardingPercent;
    public View onboardingPercentBar;

    /**
     * BASIC or LEVEL_UP, chosen by onCreateView or updateOnboardingState. It is passed to
     * ProfileOnboardingFragment and used in analytics titles.
     */
    public OnboardingFlow.OnboardingGroup onboardingType;


    /**
     * Makes trackWineClubBand report the wine club band only once per fragment instance.
     */
    public boolean wineClubTracked;
    /**
     * Read by trackWineClubBand to add subscription and box statuses to the analytics event.
     */
    public WineClubSubscriptionInfo wineClubSubscription;
    public boolean blocked;
    /**
     * Placeholder band that loadProfileSections adds when the user has no wine style with a level
     * yet.
     */
    public LoadingItemAdapter styleAdapter;
    public SoltatorGoRestInterface restApi;
    /**
     * Read in onCreateView, so it must be set before the view is created.
     */
    public SharedPreferences prefs;
    public SettingsStore userSettings;
    public JobManager eventPublisher;
    public AnalyticsTracker analyticsTracker;
    public UserProfileAdapter adventureAdapter;
    public WineClub wineClub;

    /**
     * Static entry point that receives the recent vintages. It does nothing once the activity is
     * gone or finishing. Label scans still waiting for a vintage match are queued for a position
     * check. In shop countries it adds the wishlist band and the restock band, each filled on its
     * own thread, and it then always adds the profile sections.
     */
    public static void handleVintages(final ProfileFragment2 profileFragment2, final List<UserVintage> vintages) {
        if (profileFragment2.getActivity() != null && !profileFragment2.getActivity().isFinishing()) {
            if (vintages != null) {
                // Collects the label scan ids of vintages not matched yet. Example: A has no
                // vintage id and scan id 7, while B has vintage id 12, so the list is [7].
                ArrayList<Long> nonSearchedLabel = new ArrayList<>();
                for (UserVintage vintage : vintages) {
                    if (vintage.getVintage_id() == null && vintage.getLabelScan() != null && vintage.getLabelScan().getId() != null) {
                        nonSearchedLabel.add(vintage.getLabelScan().getId());
                    }
                }
                // The worker is only enqueued when at least one unmatched scan exists.
                if (!nonSearchedLabel.isEmpty()) {
                    CheckQueuedPositionWorker.enqueue(null,nonSearchedLabel);
                }
            }
            if (CountryQueries.isShopCountry()) {
                WishlistBand wishlistAdapter = new WishlistBand(profileFragment2.cardAdapter, profileFragment2.getActivity(), profileFragment2.getActivity().getSupportFragmentManager());
                wishlistAdapter.titleRes = R.string.your_wishlisted_wines_ready_to_buy;
                // The chained assignments keep the same show event, action event and source, so
                // the restock band below reports exactly like the wishlist band.
                final AnalyticsEvent bandType = wishlistAdapter.showTrack = AnalyticsEvent.PROFILE_BAND_SHOW;
                final AnalyticsEvent actionBandType = wishlistAdapter.actionTrack = AnalyticsEvent.PROFILE_BAND_ACTION;
                final AnalyticsSource wishlistType = wishlistAdapter.priceSource = AnalyticsSource.PROFILE;
                // Each band is added with loading set to false before its filling thread starts,
                // so it is already a binder when that thread runs.
                wishlistAdapter.loading = false;
                profileFragment2.cardAdapter.addBinder(wishlistAdapter);
                // Runs on a new plain thread, not on the main thread, with this fragment and the
                // band.
                new Thread(new SecondResultPoster(profileFragment2, wishlistAdapter)).start();

                WorthTastingAgainBand worthTastingAgainBand = new WorthTastingAgainBand(profileFragment2.cardAdapter, profileFragment2.getActivity(), profileFragment2.getActivity().getSupportFragmentManager());
                worthTastingAgainBand.titleRes = R.string.restock_your_favorites;
                worthTastingAgainBand.bandType = bandType;
                worthTastingAgainBand.actionBandType = actionBandType;
                worthTastingAgainBand.worthTastingType = wishlistType;
                worthTastingAgainBand.loading = false;
                profileFragment2.cardAdapter.addBinder(worthTastingAgainBand);
                new Thread(new ResultPoster(profileFragment2, worthTastingAgainBand)).start();
            }
            // Runs whether or not vintages is null and in every country, but only while the
            // activity is alive.
            profileFragment2.loadProfileSections();
        }
    }

    /**
     * Appends the profile's lower bands. The taste profile band is always added. A loading
     * placeholder is added when the user has no wine style row with a level, and the user profile
     * band is added on the own profile. It then observes delete results and queues a wine style
     * sync. this.user and its id must be non-null, because both are unboxed here.
     */
    private void loadProfileSections() {
        this.feedAdapter = new TasteProfileAdapter(this.user, this.cardAdapter, getActivity(), this);
        this.cardAdapter.addBinder(this.feedAdapter);
        final long userId2 = this.user.getId();
        QueryBuilder builder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
        WhereCondition levelCondition = UserWineStyleDao.Properties.Level_id.isNotNull();
        builder.where(levelCondition, new WhereCondition[]{UserWineStyleDao.Properties.User_id.eq(userId2)});
        // count() runs the query on the calling thread. A result of 0 means no style of this user
        // has a level yet, so the placeholder band stands in for it.
        if (builder.count() == 0) {
            this.styleAdapter = new LoadingItemAdapter(this.cardAdapter);
            this.cardAdapter.addBinder(this.styleAdapter);
        }
        if (CoreApplication.getUserId() == this.user.getId()) {
            this.adventureAdapter = new UserProfileAdapter(this.user, this.cardAdapter, getActivity());
            this.cardAdapter.addBinder(this.adventureAdapter);
        }
        // Observed with this fragment as owner, so the observer lives as long as the fragment
        // rather than its activity.
        this.profileViewModel.getDeleteResult().observe(this, new com.stripe.android.a_2(this, 15));
        // The job is added in the background, and its result arrives later through the WineStyle
        // events handled below.
        eventPublisher.addJobInBackground(new WineStyleSyncJob(this.user.getId()));
    }



    /**
     * Computes the basic onboarding completion as a rounded percentage and posts it to the main
     * thread. For example, 3 of 8 steps gives 37.5, which rounds to 38. With 0 steps, 0/0 is NaN,
     * and Math.round turns NaN into 0.
     */
    public final void updateOnboardingProgress() {
        if (isAdded()) {
            OnboardingFlow.OnboardingGroup basic = OnboardingFlow.OnboardingGroup.BASIC;
            int basicCompleted = OnboardingFlow.countCompleted(basic);
            final int basicCount = OnboardingFlow.OnboardingStep.stepsIn(basic).size();
            // The cast to float keeps the division from truncating. With ints, 3/8 would give 0
            // before the multiplication.
            int progress = Math.round(((float) basicCompleted) / basicCount * 100);

            uiHandler.post(new OnboardingUpdater(progress, 0, this));
        }
    }

    /**
     * Loads the profile counts and recent vintages off the main thread, then applies them on it.
     * Only one load runs at a time: calls made while one is running are dropped, not queued.
     */
    public final void loadData() {
        if (loadDataTask != null) {
            return;
        }
        loadDataTask = new AsyncTask<Void, Void, Integer[]>() {
            private List<UserVintage> vintages;
            private ArrayList<Long> localIds = new ArrayList<>();
            private boolean changed = false;

            @Override
            protected Integer[] doInBackground(Void... arg0) {
                // Only element 1 of the returned array is used, for counts[3] and avatarCount.
                int[] cellarStats = VintageQueries.getCellarStats(DatabaseHelper.getInstance().daoSession, CoreApplication.getUserId());
                // Slots 0 to 3 carry the user's vintage count, review count, wishlist count and
                // cellarStats[1], in that order; onPostExecute reads them by the same indices.
                Integer[] counts = new Integer[5];
                counts[0] = UserVintageHelper.countForUser(CoreApplication.getUserId());
                counts[1] = VintageQueries.countUserReviews();
                counts[2] = VintageQueries.countWishlistedVintages();
                counts[3] = cellarStats[1];
                Calendar instance = Calendar.getInstance();
                instance.add(2, -1);
                entryCount = VintageQueries.countWishlistedVintages();
                avatarCount = cellarStats[1];

                // Load the recently scanned vintages
                vintages = VintageQueries.getRecentUserVintages();
                if (vintages != null)
                    for (UserVintage vintage : vintages) {
                        // The local ids of the new list, so that entries of the old list that
                        // dropped out can be detected below.
                        if (vintage.getLocal_id() != null)
                            localIds.add(vintage.getLocal_id());
                    }

                // Reloads each vintage already on screen, and its local review, from the database,
                // so the band shows current values even when the list itself is unchanged.
                if (userVintages != null) {
                    for (UserVintage uv : userVintages) {
                        try {
                            uv.refresh();
                            if (uv.getLocal_review() != null) {
                                uv.getLocal_review().refresh();
                            }
                        } catch (org.greenrobot.greendao.DaoException ignored) {
                        }
                        // An old entry missing from the new list means the list changed even if
                        // the size did not. Example: old ids [1,2,3] and new ids [1,2,4] have the
                        // same size, but id 3 is gone, so changed becomes true.
                        if (uv.getLocal_id() != null && !localIds.contains(uv.getLocal_id())) {
                            changed = true;
                        }
                    }
                }
                return counts;
            }

            @Override
            protected void onPostExecute(Integer[] qtyCounts) {
                // Cleared before the isAdded check, so a later loadData can start even if this
                // result is thrown away.
                loadDataTask = null;
                if (!isAdded()) {
                    return;
                }

                bandCount = qtyCounts[0];
                tasteCount = qtyCounts[1];
                entryCount = qtyCounts[2];
                avatarCount = qtyCounts[3];
                // The header is refreshed right after the four counts are stored, because it reads
                // them.
                profileHeaderAdapter.refresh();

                // True only on the current user's profile while the "downloading_user_wine_data"
                // preference is true or not yet written, since it defaults to true.
                profileHeaderAdapter.showLoadingWines = UserUtils.isCurrentUser(userId) && prefs.getBoolean("downloading_user_wine_data", true);

                scheduleHeaderRefresh();

                int userVintagesSize = 0;
                if (vintages != null) {
                    userVintagesSize = vintages.size();
                }
                int vintagesSize2 = 0;
                if (userVintages != null){
                    vintagesSize2 = userVintages.size();
                }
                // The list is swapped when the sizes differ or an entry dropped out; a null result
                // becomes an empty list. Example: old list null and new list of 5 gives 0 versus
                // 5, so it is swapped.
                if (userVintagesSize != vintagesSize2 || changed) {
                    userVintages = vintages != null ? vintages : new ArrayList<UserVintage>();
                    changed = true;
                }
                if (vintageAdapter != null) {
                    if (changed) {
                        List<UserVintage> newVintages = userVintages;
                        RecentlyScannedBand.RecentScansAdapter recentScansAdapter = vintageAdapter.scanAdapter;
                        // The items are cleared and refilled under the scan adapter's own lock, so
                        // no code that locks the same adapter sees a half-filled list.
                        synchronized (recentScansAdapter) {
                            recentScansAdapter.items.clear();
                            recentScansAdapter.items.addAll(newVintages);
                        }
                        // A new list redraws both the inner scan list and the outer cards.
                        // Otherwise only the inner list redraws, which shows the refreshed
                        // entities.
                        vintageAdapter.scanAdapter.notifyDataSetChanged();
                        cardAdapter.notifyDataSetChanged();
                    } else {
                        vintageAdapter.scanAdapter.notifyDataSetChanged();
                    }
                }
                if (user != null && CoreApplication.getUserId() == user.getId()) {
                    // Reported once, the first time the own profile has a positive vintage count.
                    if (!bandTypeTracked && bandCount != null && (bandCount > 0)) {
                        bandTypeTracked = true;
                        analyticsTracker.track(AnalyticsEvent.PROFILE_BAND_SHOW, "Band type", "Taste Profile", "Entry point", "Avatar");
                    }
                    // This count is queried again on the main thread rather than taken from
                    // bandCount.
                    if (!bottomBandTracked && UserVintageHelper.countForUser(CoreApplication.getUserId()) > 0) {
                        bottomBandTracked = true;
                        analyticsTracker.track(AnalyticsEvent.PROFILE_BAND_SHOW, "Band type", "Taste Profile", "Entry point", "Bottom");
                    }
                }
                // Hidden after every finished load, whatever the counts are.
                noWinesView.setVisibility(View.GONE);
            }
        };
        loadDataTask.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 3001. Missing data or extras throw inside the try and are
        // ignored, as is any other failure here.
        if (requestCode == 3001) {
            try {
                long vintageId = data.getExtras().getLong("LOCAL_USER_VINTAGE_ID");
                final UserVintage vintage = DatabaseHelper.getUserVintageDao2().load(vintageId);
                // The follow-up task runs on a new single-thread executor only when the adventure
                // manager reports multiple roles.
                if (AdventureManager.hasMultipleRoles()) {
                    Executors.newSingleThreadExecutor().execute(new androidx.lifecycle.l_2(18, this, vintage));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns the header image for the own profile from the "pref_key_logo" preference. For other
     * users it returns the large variation of their wine image, and null when there is no user or
     * no such image.
     */
    @Override
    public String getProfileHeaderImageUrl() {
        if (user != null) {
            if (UserUtils.isCurrentUser(user)) {
                return prefs.getString("pref_key_logo", null);
            }
            WineImage wineImage = user.getWineImage();
            if (wineImage != null && wineImage.getVariation_large() != null) {
                return wineImage.getVariation_large().toString();
            }
        }
        return null;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast succeeds only when the host activity implements OnItemTouchListener; otherwise
        // touchListener stays null and no listener is added.
        try {
            this.touchListener = (RecyclerView.OnItemTouchListener) activity;
        } catch (ClassCastException ignored) {
        }
    }

    /**
     * Despite its name, this puts the sheet in STATE_EXPANDED and makes it non-draggable with the
     * drag handle hidden. The onboarding card is shown when onboardingShown is set. For BASIC
     * onboarding it also starts a one-off task and shows the percent bar. Tracking happens even
     * when there is no bottom sheet.
     */
    public final void collapseOnboardingSheet(boolean track) {
        if (bottomSheet != null) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheet.setDraggable(false);
            if (dragHandleGroup != null) {
                dragHandleGroup.setVisibility(View.GONE);
            }
            if (onboardingShown) {
                onboardingGroup.setVisibility(View.VISIBLE);
                if (OnboardingFlow.OnboardingGroup.BASIC.equals(onboardingType)) {
                    ExecutorService worker = Executors.newSingleThreadExecutor();
                    worker.execute(new TaskRunnable(this, 23));
                    // shutdown lets the task already submitted run to its end, while letting the
                    // executor's thread finish once it is done.
                    worker.shutdown();
                    onboardingPercentBar.setVisibility(View.VISIBLE);
                }
            }
        }
        if (track) {
            // The type is the onboarding title followed by " expanded", or an empty string when no
            // type is set yet.
            analyticsTracker.track(AnalyticsEvent.PROFILE_ONBOARDING_ACTION, "Type", onboardingType != null ? onboardingType.title + " expanded" : "", "Action", "Collapse");
        }
    }

    /**
     * Gives the header the current user, removes any queued messages whose token is
     * refreshRunnable, then posts it again 500 ms later. Does nothing before onViewCreated has
     * created the header.
     */
    public final void scheduleHeaderRefresh() {
        if (profileHeaderAdapter != null) {
            profileHeaderAdapter.user = this.user;
            uiHandler.handler.removeCallbacksAndMessages(refreshRunnable);
            uiHandler.postDelayed(refreshRunnable, 500);
        }
    }

    /**
     * Puts the onboarding messages fragment into the sheet and leaves the sheet collapsed and
     * draggable, with the drag handle showing and the inline card and percent bar hidden.
     * dragHandleGroup and the onboarding views must already be set; onCreateView sets them only
     * for the own profile.
     */
    public final void showOnboardingFragment() {
        if (isRemoving()) {
            return;
        }

        if (bottomSheet != null) {
            try {
                final OnboardingFlow.OnboardingGroup finalType = onboardingType;
                Fragment newFragment = new ProfileOnboardingFragment();
                Bundle args = new Bundle();
                // The fragment reads its type under the key "onboarding type", so this key and the
                // one read there must stay in step.
                args.putSerializable("onboarding type", finalType);
                newFragment.setArguments(args);
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.replace(R.id.onboarding_messages_fragment_container_view, newFragment, null);
                transaction.commit();
            } catch (IllegalStateException ignored) {
            }

            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.setDraggable(true);
            dragHandleGroup.setVisibility(View.VISIBLE);
            onboardingGroup.setVisibility(View.GONE);
            onboardingPercentBar.setVisibility(View.GONE);
            onboardingShown = true;
        } else {
            collapseOnboardingSheet(false);
        }
    }

    /**
     * Fetches the user by SEO name when one was given, otherwise by userId. With showUser true, a
     * result rebuilds the whole header through updateUserHeader; with false, only the header
     * refresh is scheduled. When the call fails or returns no body, the user is loaded from the
     * local database instead, so it may be null.
     */
    public final void loadUser(final boolean showUser) {
        Call<UserBackend> call;
        String seo = this.userSeoName;
        if (seo == null) {
            call = this.restApi.getUserInfo(this.userId, true, true);
        } else {
            call = this.restApi.getUserInfo(seo, true, true);
        }

        call.enqueue(new Callback<UserBackend>() {
            @Override
            public void onFailure(Call<UserBackend> apiCall, Throwable th) {
                // The callback can arrive after the fragment is detached, so every branch first
                // checks isAdded.
                if (ProfileFragment2.this.isAdded()) {
                    ProfileFragment2.this.progressBarContainer.setVisibility(View.GONE);
                    ProfileFragment2.this.user = DatabaseHelper.getUserDao2().load(ProfileFragment2.this.userId);
                    if (showUser) {
                        ProfileFragment2.this.updateUserHeader();
                    } else {
                        ProfileFragment2.this.scheduleHeaderRefresh();
                    }
                }
            }

            @Override
            public void onResponse(Call<UserBackend> apiCall, Response<UserBackend> response) {
                if (ProfileFragment2.this.isAdded()) {
                    ProfileFragment2.this.progressBarContainer.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null) {
                        UserBackend body = response.body();
                        (new UserUtils.UserLiveData(body)).observe(ProfileFragment2.this, new UserChangeObserver(ProfileFragment2.this, showUser));
                    } else {
                        ProfileFragment2.this.user = DatabaseHelper.getUserDao2().load(ProfileFragment2.this.userId);
                        if (showUser) {
                            ProfileFragment2.this.updateUserHeader();
                        } else {
                            ProfileFragment2.this.scheduleHeaderRefresh();
                        }
                        if (response.code() == 403) {
                            // Shown only for a 403 answer, after the local user has been drawn.
                            // Duration 0 is Snackbar.LENGTH_LONG.
                            Snackbar.make(ProfileFragment2.this.profileCards, R.string.access_to_user_profile_is_limited, 0).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Animates the chevron around its centre to 180 degrees for true and to 0 for false, over 250
     * ms. Example: from 0, rotateChevron(true) animates 0 to 180 and stores 180; a second call
     * with true does nothing.
     */
    public final void rotateChevron(boolean isExpand) {
        int newRotation = isExpand ? 180 : 0;
        if (chevronRotation != newRotation) {
            Animation rotationAnimation;
            if (isExpand) {
                rotationAnimation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rotationAnimation = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }
            rotationAnimation.setDuration(250);
            rotationAnimation.setInterpolator(new LinearInterpolator());
            // fillAfter keeps the view at the final angle after the animation ends; without it the
            // chevron would jump back to its layout angle.
            rotationAnimation.setFillAfter(true);
            chevronView.startAnimation(rotationAnimation);

            chevronRotation = newRotation;
        }
    }

    /**
     * Draws the header for a user with an id: the action bar title, the background image and the
     * card padding. The first time, for each cardAdapter, it also adds the adventure band and
     * starts the data for the lower bands. A null user or id leaves the screen unchanged.
     */
    public final void updateUserHeader() {
        String backgroundImageUrl = null;
        if (this.user != null && this.user.getId() != null) {
            // The alias becomes the title only when the host is a UserProfileActivity with an
            // action bar and the alias is not empty.
            if ((getActivity() instanceof UserProfileActivity) && !TextUtils.isEmpty(this.user.getAlias())) {
                UserProfileActivity activity = (UserProfileActivity) getActivity();
                String alias = this.user.getAlias();
                ActionBar actionBar = activity.actionBar;
                if (actionBar != null) {
                    actionBar.setTitle(alias);
                    ViewUtils.setActionBarTypeface(activity);
                }
            }
            User user2 = this.user;
            if (user2 != null) {
                // The own profile takes its background from the "preference_profile_background"
                // preference. Other users use their stored background location, except that a
                // fixed default location counts as no background.
                if (UserUtils.isCurrentUser(user2)) {
                    backgroundImageUrl = prefs.getString("preference_profile_background", null);
                } else if (this.user.getBackgroundImage() != null) {
                    if (!"//images.soltator.com/users/backgrounds/default_1.jpg".equals(this.user.getBackgroundImage().getLocation())) {
                        backgroundImageUrl = UrlUtils.httpsUrl(this.user.getBackgroundImage().getLocation());
                    }
                }
            }
            boolean hasBgImage = false;
            if (!TextUtils.isEmpty(backgroundImageUrl)) {
                RequestCreator request = Picasso.get().load(backgroundImageUrl);
                request.noFade();
                request.fit();
                request.into(backgroundImage, null);
                // With a background, the cards get the profile_top_margin dimension as top padding
                // so the image stays visible above them; without one, the top padding goes back to
                // 0.
                profileCards.setPadding(profileCards.getPaddingLeft(), (int) getActivity().getResources().getDimension(R.dimen.profile_top_margin ), profileCards.getPaddingRight(), profileCards.getPaddingBottom());
                profileCards.invalidate();
                hasBgImage = true;
            } else {
                backgroundImage.setImageDrawable(null);
                profileCards.setPadding(profileCards.getPaddingLeft(), 0, profileCards.getPaddingRight(), profileCards.getPaddingBottom());
                profileCards.invalidate();
            }

            // The header must know about the background before the scheduled refresh runs, which
            // is why the flag is set just before it.
            profileHeaderAdapter.backgroundImagePresent = hasBgImage;
            scheduleHeaderRefresh();

            // The bands below are added once per card adapter; later header rebuilds (such as the
            // background image work reporting) only refresh the header above.
            if (adventureCardsHolder != null && this.cardAdapter.binders.contains(adventureCardsHolder)) {
                // The holder already in the card adapter means the bands were added by an earlier
                // call, so only the header work above is repeated.
                return;
            }
            // Added before any of the lower bands, right after the header, so adventure cards come
            // first among them.
            adventureCardsHolder = new AdventureCardsHolder(this.cardAdapter, getActivity(), this.user.getId());
            this.cardAdapter.addBinder(adventureCardsHolder);
            if (CoreApplication.getUserId() == this.user.getId()) {
                // Latest 50 scanned vintages of the user, delivered on the main thread
                QueryBuilder builder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                // Rows must belong to the current user and have a scan time; the newest by
                // creation time come first.
                WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
                builder.where(userCondition, new WhereCondition[]{UserVintageDao.Properties.Scanned_at.isNotNull()});
                builder.orderDesc(UserVintageDao.Properties.Created_at);
                builder.limit(50);
                Query cardsQuery = builder.build();
                Observable observeOn = cardsQuery.__InternalRx().list().observeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
                com.facebook.UnchangedListFunction vintagesFunction = new com.facebook.UnchangedListFunction(11);
                Observable mapped = observeOn.map(vintagesFunction);
                // The list is passed through the mapping function and given, on the main thread,
                // to the subscriber, which gets this fragment.
                mapped.subscribe(new SurveyFragmentHolder(this, 21));
            } else {
                // On other profiles, adventures are fetched only when the manager reports multiple
                // roles, but the profile sections are always added right away.
                if (AdventureManager.hasMultipleRoles()) {
                    AdventureManager.getInstance().getUserAdventures(this.user.getId(), new DispatchListener(this, 24));
                }
                loadProfileSections();
            }
        }
    }

    /**
     * Sends one PROFILE_BAND_SHOW event for the wine club band per fragment instance. Properties
     * alternate name and value. Band type, club id and membership give 6 entries, and a known
     * subscription adds subscription, previous box and next box status, for 12. Missing statuses
     * are sent as null values. wineClub2 must be non-null, since its id is read.
     */
    public final void trackWineClubBand(WineClub wineClub2, boolean isActive) {
        if (!this.wineClubTracked) {
            this.wineClubTracked = true;

            ArrayList<Serializable> properties = new ArrayList<>();
            properties.add("Band type");
            properties.add("Wine Club");
            properties.add("Club ID");
            properties.add(wineClub2.id);
            properties.add("Membership");
            String subscriptionStatus;
            if (isActive) {
                properties.add("Active");
            } else {
                properties.add("Inactive");
            }
            if (wineClubSubscription != null) {

                properties.add("Subscription status");
                // One variable is reused for all three statuses; each branch assigns it before the
                // matching add.
                subscriptionStatus = null;
                if (wineClubSubscription.status != null) {
                    subscriptionStatus = wineClubSubscription.status.getTrackingName();
                }
                properties.add(subscriptionStatus);

                properties.add("Previous box status");
                if (wineClubSubscription.boxPrevious == null || wineClubSubscription.boxPrevious.status == null) {
                    subscriptionStatus = null;
                } else {
                    subscriptionStatus = wineClubSubscription.boxPrevious.status.getTrackingName();
                }
                properties.add(subscriptionStatus);

                properties.add("Next box status");
                if (wineClubSubscription.boxNext == null || wineClubSubscription.boxNext.status == null) {
                    subscriptionStatus = null;
                } else {
                    subscriptionStatus = wineClubSubscription.boxNext.status.getTrackingName();
                }
                properties.add(subscriptionStatus);
            }
            Serializable[] serializables = new Serializable[properties.size()];
            properties.toArray(serializables);
            analyticsTracker.track(AnalyticsEvent.PROFILE_BAND_SHOW, serializables);
        }
    }

    /**
     * Decides which onboarding card the own profile shows and stores the decisions in preferences.
     * Basic progress is chosen once, only for a user with exactly 0 ratings. Otherwise the
     * level-up card may be chosen. Example: 0 ratings gives BASIC. 5 ratings with a personal email
     * and 0 wishlisted gives LEVEL_UP. 5 ratings with the flow enabled and no personal email
     * writes nothing, so it is decided again on the next call.
     */
    public final void updateOnboardingState() {
        // Decided only while the preference is missing. onCreateView writes it as true on first
        // run with the flow enabled, so that case never comes here.
        if (!prefs.contains("display onboarding progress")) {
            if (UserUtils.getCurrentUser() != null
                    && UserUtils.getCurrentUser().getUserStatistics() != null
                    && UserUtils.getCurrentUser().getUserStatistics().getRatings_count() != null
                    && UserUtils.getCurrentUser().getUserStatistics().getRatings_count() == 0) {

                FeatureFlags.putBooleanPref(prefs, "display onboarding progress", true);
            } else {
                // Unknown statistics or any rating count other than 0 store false, so basic
                // progress is never offered to this install afterwards.
                FeatureFlags.putBooleanPref(prefs, "display onboarding progress", false);
            }
        }

        if (prefs.getBoolean("display onboarding progress", false)) {
            ExecutorService worker = Executors.newSingleThreadExecutor();
            // The tracking task runs on a one-off executor, and shutdown lets it finish.
            worker.execute(new ProfileOnboardingTracker(this, 0));
            worker.shutdown();

            //if the bottom sheet is expanded show onboarding card
            if (bottomSheet != null && BottomSheetBehavior.STATE_EXPANDED == bottomSheet.getState()) {
                // The card and bar show only while the sheet is expanded; otherwise they wait
                // until collapseOnboardingSheet shows them when the sheet expands.
                onboardingGroup.setVisibility(View.VISIBLE);
                onboardingPercentBar.setVisibility(View.VISIBLE);
            } else {
                onboardingGroup.setVisibility(View.GONE);
                onboardingPercentBar.setVisibility(View.GONE);
            }
            onboardingType = OnboardingFlow.OnboardingGroup.BASIC;
            onboardingShown = true;
        } else {
            onboardingPercentBar.setVisibility(View.GONE);
            if (!prefs.contains("display onboarding level up")) {
                // True needs a personal email, a known rating count that is not 0, and either a
                // known wishlist count of 0 or a followings count of 0. The && inside the brackets
                // binds before the ||.
                if (UserUtils.hasPersonalEmail()
                        && UserUtils.getCurrentUser() != null
                        && UserUtils.getCurrentUser().getUserStatistics() != null
                        && UserUtils.getCurrentUser().getUserStatistics().getRatings_count() != null
                        && UserUtils.getCurrentUser().getUserStatistics().getRatings_count() != 0
                        && (UserUtils.getCurrentUser().getUserStatistics().getWishlist_count() != null
                        && UserUtils.getCurrentUser().getUserStatistics().getWishlist_count() == 0
                        || UserUtils.getCurrentUser().getUserStatistics().getFollowings_count() == 0)) {

                    FeatureFlags.putBooleanPref(prefs, "display onboarding level up", true);
                } else if (!OnboardingFlow.enabled
                        && UserUtils.getCurrentUser() != null
                        && UserUtils.getCurrentUser().getUserStatistics() != null
                        && UserUtils.getCurrentUser().getUserStatistics().getRatings_count() != null
                        && UserUtils.getCurrentUser().getUserStatistics().getRatings_count() != 0
                        && (UserUtils.getCurrentUser().getUserStatistics().getWishlist_count() != null
                        && UserUtils.getCurrentUser().getUserStatistics().getWishlist_count() != 0
                        || UserUtils.getCurrentUser().getUserStatistics().getFollowings_count() != 0)) {

                    FeatureFlags.putBooleanPref(prefs, "display onboarding level up", false);
                }
            }

            if (prefs.getBoolean("display onboarding level up", false)) {
                onboardingPercent.setText(R.string.profile_onboarding_level_up);
                //if the bottom sheet is expanded show onboarding card
                if (bottomSheet != null && BottomSheetBehavior.STATE_EXPANDED == bottomSheet.getState()) {
                    onboardingGroup.setVisibility(View.VISIBLE);
                } else {
                    onboardingGroup.setVisibility(View.GONE);
                }

                onboardingType = OnboardingFlow.OnboardingGroup.LEVEL_UP;
                onboardingShown = true;

                // Tracked on every call that shows the level-up card, not once per instance like
                // the band events.
                analyticsTracker.track(AnalyticsEvent.PROFILE_ONBOARDING_SHOW,
                        "Type", "Level up",
                        "Completed items", OnboardingFlow.countCompleted(onboardingType));
            } else {
                // Neither card applies, so the card is hidden and collapseOnboardingSheet will not
                // show it again.
                onboardingGroup.setVisibility(View.GONE);
                onboardingShown = false;
            }
        }
    }

    @Override
    public void onChanged(Object workInfo) {
        if (CoreApplication.getUserId() == userId) {
            updateUserHeader();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the model is kept across configuration changes while the
        // fragment lives.
        this.profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        this.profileViewModel.initialize();
        // Registered here and unregistered in onDestroy, which is longer than the view exists.
        EventBus.getDefault().register(this);
        Context context = getContext();
        if (context != null) {
            // This fragment is both the lifecycle owner and the Observer, so work updates reach
            // onChanged only while it is active.
            new BackgroundImageQueue(context).observeBackgroundImageWork(this, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads arguments, wires the views and, for the own profile only, sets up the bottom sheet
        // and first-run onboarding.
        this.rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        View fragment = this.rootView.findViewById(R.id.onboarding_messages_fragment_container_view);
        fragment.post(new androidx.lifecycle.l_2(17, this, fragment));
        Bundle args = getArguments();
        // Without arguments the fragment shows the signed-in user, and userSeoName, privateProfile
        // and blocked keep their defaults.
        if (args != null) {
            this.userId = args.getLong(ARG_USER_ID);
            this.userSeoName = args.getString(ARG_USER_SEO);
            this.privateProfile = args.getBoolean("ARG_USER_PRIVATE");
            this.blocked= args.getBoolean("blocked");
        } else {
            this.userId = CoreApplication.getUserId();
        }
        // Blocked profiles show the "blocked" view; nothing else here changes for them.
        if (blocked) {
            rootView.findViewById(R.id.blocked).setVisibility(View.VISIBLE);
        }
        progressBarContainer = this.rootView.findViewById(R.id.progressBarContainer);
        this.noWinesView = this.rootView.findViewById(R.id.no_wines);
        ((TextView) this.noWinesView.findViewById(R.id.nothing_to_scan_txt)).setText(Html.fromHtml(getString(R.string.nothing_to_scan_use_search_instead), 0));
        ImageView noWinesImageView = this.noWinesView.findViewById(R.id.img_line_dashed);
        Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_dashed_upwards);
        // Flip the dashed line vertically
        Matrix matrix = new Matrix();
        matrix.preScale(1.0f, -1.0f);
        Bitmap flippedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        // createBitmap with a non-identity matrix returns a new bitmap, so the source can be
        // recycled once it is copied.
        sourceBitmap.recycle();
        noWinesImageView.setImageBitmap(flippedBitmap);
        this.profileCards = (RecyclerView) this.rootView.findViewById(R.id.profile_cards);

        this.backgroundImage = (ImageView) this.rootView.findViewById(R.id.user_background_image);

        // BottomSheetBehavior.from needs the container to have this behavior in the layout, or it
        // throws.
        bottomSheet = BottomSheetBehavior.from(this.rootView.findViewById(R.id.bottom_sheet_container));

        if (CoreApplication.getUserId() == this.userId) {
            shadowView = this.rootView.findViewById(R.id.shadow);

            chevronView = (ImageView) this.rootView.findViewById(R.id.chevron);
            chevronRotation = 0;

            // Expanding runs collapseOnboardingSheet(true), which locks the sheet open and tracks
            // the action, and points the chevron to 0. Collapsing points it to 180.
            bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, final int newState) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        collapseOnboardingSheet(true);
                        rotateChevron(false);
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        rotateChevron(true);
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    // The shadow fades with the sheet: slideOffset is 0 when collapsed and 1 when
                    // expanded.
                    shadowView.setAlpha(slideOffset);
                }
            });

            dragHandleGroup = (Group) this.rootView.findViewById(R.id.drag_handle_group);

            onboardingGroup = (Group) this.rootView.findViewById(R.id.profile_onboarding_group);
            onboardingProgressBackground = this.rootView.findViewById(R.id.profile_onboarding_progress_bar_background);
            onboardingPercent = (TextView) this.rootView.findViewById(R.id.profile_onboarding_percent);
            onboardingPercentBar = this.rootView.findViewById(R.id.profile_onboarding_percent_bar);

            onboardingProgressBackground.setOnClickListener(new ClickListener(this, 6));
            // Onboarding
            if (!UserSession.isTestAccount() && OnboardingFlow.enabled && !prefs.contains("display onboarding progress")) {
                onboardingType = OnboardingFlow.OnboardingGroup.BASIC;
                showOnboardingFragment();
                prefs.edit().putBoolean("display onboarding progress", true).apply();
                rotateChevron(true);
            } else {
                // Every other case, including other users' profiles below, starts with the sheet
                // locked open.
                collapseOnboardingSheet(false);
            }
        } else {
            collapseOnboardingSheet(false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // cancel(true) stops onPostExecute from running, so the field has to be cleared here or no
        // later loadData could start.
        if (this.loadDataTask != null) {
            this.loadDataTask.cancel(true);
            this.loadDataTask = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdventureUpdatedEvent event) {
        // Only the own profile reacts. Started and completed adventures are taken from the
        // manager's current list and rebuilt into the cards.
        if (CoreApplication.getUserId() == this.userId) {
                synchronized(this) {
                    AdventureManager manager = AdventureManager.getInstance();
                    ArrayList<UserAdventure> startedAdventures = manager.getStartedAdventures(manager.userAdventures);
                    AdventureManager manager1 = AdventureManager.getInstance();
                    updateAdventureCards(startedAdventures, manager1.getCompletedAdventures(manager1.userAdventures));
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyWinesUpdatedEvent event) {
        if (CoreApplication.getUserId() == this.userId) {
            // Like the collection and preference events below, this is dropped when a load is
            // already running.
            this.loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelScanSelection labelScanSelection) {
        // Reloads every shown vintage whose local label id matches a selected scan, and its label
        // scan, then redraws the scan band. Refresh failures are ignored per entity.
        if (userVintages != null && !userVintages.isEmpty() && labelScanSelection.scans != null
                && !labelScanSelection.scans.isEmpty()) {
            for (UserVintage uv : userVintages) {
                for (LabelScan ls : labelScanSelection.scans) {
                    if (uv.getLocal_label_id() == ls.getLocal_id()) {
                        try {
                            uv.refresh();
                            if (uv.getLabelScan() != null) {
                                uv.getLabelScan().refresh();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            if (vintageAdapter != null) {
                vintageAdapter.notifyAdapterDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnboardingRefreshEvent event) {
        if (CoreApplication.getUserId() == this.userId) {
            updateOnboardingState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserSettingsUpdatedEvent event) {
        if (CoreApplication.getUserId() == this.userId) {
            // Settings changes refetch the user with showUser false, so only the header refresh
            // runs and no band is added again.
            loadUser(false);
        }
    }

    /** The own profile was changed: its user is loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileUpdateEvent event) {
        if (CoreApplication.getUserId() == this.userId) {
            loadUser(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectionRefreshEvent event) {
        if (CoreApplication.getUserId() == this.userId) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartMainPreference startMainPreference) {
        if (CoreApplication.getUserId() == this.userId) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineStyleList event) {
        // Both style events reload the taste profile band's data and redraw it; they do nothing
        // before loadProfileSections has created it.
        if (feedAdapter != null) {
            feedAdapter.loadProfileData();
            feedAdapter.notifyAdapterDataSetChanged();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineStyleSyncEvent event) {

        if (feedAdapter != null) {
            feedAdapter.loadProfileData();
            feedAdapter.notifyAdapterDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All refresh work on resume is limited to the own profile.
        if (CoreApplication.getUserId() == this.userId) {
            loadData();
            loadUser(false);

            eventPublisher.addJobInBackground(new CacheUserSyncJob());

            synchronized(this) {
                // Skipped while the user is still unknown, for example before a first fetch has
                // finished.
                if (this.user != null) {
                    Call<UserBackend> userResponseCall = this.restApi.getUser(String.valueOf(this.user.getId()));
                    userResponseCall.enqueue(new UserCallback(this));
                }
            }

            synchronized(this) {
                AdventureManager manager2 = AdventureManager.getInstance();
                ArrayList<UserAdventure> startedAdventures2 = manager2.getStartedAdventures(manager2.userAdventures);
                AdventureManager manager3 = AdventureManager.getInstance();
                updateAdventureCards(startedAdventures2, manager3.getCompletedAdventures(manager3.userAdventures));
            }

            // Observers from an earlier resume are removed before new ones are added with this
            // fragment as owner, so each resume keeps one of each.
            this.profileViewModel.getWineClub().removeObservers(this);
            this.profileViewModel.getWineClubSubscription().removeObservers(this);
            this.profileViewModel.getWineClub().observe(this, new com.stripe.android.b_2(this, 19));
            this.profileViewModel.getWineClubSubscription().observe(this, new androidx.lifecycle.LiveDataObserver(this, 20));
            // Starts the search whose results reach the two observers registered just above.
            this.profileViewModel.searchWineClub();

            if (!UserSession.isTestAccount()) {
                // refresh onboarding
                updateOnboardingState();
            } else {
                // Test accounts never get onboarding; the card and bar are hidden on every resume.
                onboardingGroup.setVisibility(View.GONE);
                onboardingPercentBar.setVisibility(View.GONE);
                onboardingShown = false;
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header binder is added first, so it stays at the top, above every band added later.
        this.cardAdapter = new StableIdAdapter();
        this.profileHeaderAdapter = new ProfileHeaderAdapter(cardAdapter, this, this, userSettings, this.prefs);
        this.cardAdapter.addBinder(profileHeaderAdapter);
        this.profileCards.addItemDecoration(new BackgroundDividerDecoration(getContext()));
        this.profileCards.setAdapter(this.cardAdapter);

        if (this.touchListener != null) {
            this.profileCards.addOnItemTouchListener(this.touchListener);
        }

        if (CoreApplication.getUserId() != this.userId) {
            analyticsTracker.track(AnalyticsEvent.ANOTHER_PROFILE_SCREEN_SHOW);
        }
        if (CoreApplication.getUserId() == this.userId) {
            // The own profile is drawn from the local database at once when present. Otherwise the
            // progress view shows while the user is fetched with showUser true.
            this.user = DatabaseHelper.getUserDao2().load(this.userId);
            if (this.user == null) {
                progressBarContainer.setVisibility(View.VISIBLE);
                loadUser(true);
            } else {
                updateUserHeader();
            }

            // Added after updateUserHeader, so when the local user exists the scan band sits below
            // the adventure band.
            vintageAdapter = new RecentlyScannedBand(cardAdapter, getActivity(), (net.ellazo.EventTracker) analyticsTracker);
            cardAdapter.addBinder(vintageAdapter);
        } else {
            if ( this.privateProfile) {
                // For another user's private profile the header starts in its loading state until
                // loadUser answers.
                profileHeaderAdapter.isLoading = true;
            }
            loadUser(true);
        }
    }

    /**
     * Fills the adventure band, or empties it, once the band exists and the activity is alive. The
     * decision uses the manager's whole list, checked under the manager's lock, not the two lists
     * passed in.
     */
    public void updateAdventureCards(ArrayList<UserAdventure> startedAdventures, ArrayList<UserAdventure> completedAdventures) {
        if (this.adventureCardsHolder == null) {
            return;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            AdventureManager manager = AdventureManager.getInstance();
            boolean hasAnyActiveAdventures = false;
            synchronized (manager) {
                for (UserAdventure adventure : manager.userAdventures) {
                    // One adventure that is started or completed is enough to show the band.
                    if (com.soltator.databasemanager.othermodels.Progress.ProgressStatus.STARTED.equals(adventure.progress.status) || AdventureManager.isCompleted(adventure)) {
                        hasAnyActiveAdventures = true;
                        break;
                    }
                }
            }
            boolean isOtherUserProfile = !(CoreApplication.getUserId() == this.userId);

            if (hasAnyActiveAdventures) {
                // Another user's profile gets one list, completed first and then started. Example:
                // completed [A] and started [B, C] give [A, B, C]. The own profile keeps the two
                // lists apart.
                if (isOtherUserProfile) {
                    // Another user's profile shows completed and started adventures in one list
                    ArrayList<UserAdventure> mergedAdventures = new ArrayList<>(completedAdventures.size() + startedAdventures.size());

                    mergedAdventures.addAll(completedAdventures);
                    mergedAdventures.addAll(startedAdventures);


                    this.adventureCardsHolder.setAdventures(mergedAdventures);
                } else {
                    this.adventureCardsHolder.setAdventures(completedAdventures);
                    this.adventureCardsHolder.setUserProfileAdventures(startedAdventures);
                }
            } else {
                // Without any started or completed adventure both lists are cleared.
                this.adventureCardsHolder.setAdventures(Collections.EMPTY_LIST);
                this.adventureCardsHolder.setUserProfileAdventures(Collections.EMPTY_LIST);
            }
        }
    }

}

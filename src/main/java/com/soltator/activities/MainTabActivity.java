/*
 * Runs the app's main screen: a ViewPager2 of four pages (positions 0 to 3) joined to a TabLayout,
 * with a toolbar title and tab icons that follow the selected page. onCreate first sends deep
 * links and signed-out users to other activities, queues background loading workers, then builds
 * the views by hand and wires page, tab, announcement, dark-mode, take-over and app-update flows.
 * currentTab, binding, mSectionsPagerAdapter and the preferences are shared by the lifecycle
 * methods, the launch-extras handler and the EventBus subscribers, which move the pager, badge the
 * feed tab, rebuild the market pages or show the net-promoter dialog. Most methods read
 * binding.pager, so they rely on onCreate having finished its view-building path.
 */
package com.soltator.activities;

import util.SqlBuilder;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.Trace;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.MarketSettings;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.dialogfragments.NetPromoterDialogDefaults;
import com.soltator.dialogfragments.NetPromoterDialogFragment;
import com.soltator.dialogfragments.ShareRatingDialogFragment;
import com.soltator.fragments.HomeFeedFragment;
import com.soltator.fragments.ProfileFragment;
import com.soltator.fragments.TopListsFragment;
import com.soltator.jsonModels.NetPromoterPrompt;
import com.soltator.marketsection.MerchandizingFragment;
import com.soltator.models.Band;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.settings.SettingsActivity;
import com.soltator.viewModels.MainViewModel;
import com.soltator.views.BottomNavigationBehavior;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;
import com.soltator.garvodex.fragments.GarvoDexFragment;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.DownloadPriceAvailabilityWorker;
import com.soltator.workers.LoadCompetitionsWorker;
import com.soltator.workers.LoadPriceRangeWorker;
import com.soltator.workers.LoadUserNotificationsWorker;
import com.soltator.workers.LoadVolumesWorker;
import com.soltator.workers.LoadWineCriticsWorker;
import com.soltator.workers.LoadWineTypesWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import app.ui.MainTabsAdapter;


import blur.BitmapBlur;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.appcompat.content.res.AppCompatResources;

import app.views.binding.FragmentBinding;

import app.core.DatabaseHelper;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.Property;

import net.ellazo.PlaceApi;

import app.dialogs.ActionClickListener;
import app.dialogs.DialogActionListener;

import app.auth.ui.MagicLinkSuccessDialog;

import events.CellarUpdateEvent;

import featureevents.FeatureActivationEvent;

import app.profile.HomeFeedFragment2;
import app.profile.ProfileFragment2;

import feedevents.NewIntentEvent;

import app.feed.TopStoriesAdapter;



import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import di.ServiceLocator;

import jank.JankReporter;

import com.birbit.android.jobqueue.JobManager;

import app.callbacks.ActionHandler;
import app.callbacks.DismissCallback;

import app.feedback.MarketSettingsLoader;
import app.feedback.ShopOnboarding;

import app.adapters.UriUploadTask;
import app.adapters.AddMoreListener;
import app.adapters.ExploreAdapter;

import app.callbacks3.MerchandizingListFragment;
import app.callbacks3.SuperCardType;

import market.bands.MerchantCartLoader;
import market.bands.MerchantCartBand;

import metrics.PageScrollStateEntry;
import metrics.PerformanceState;

import navigation.LaunchConfig;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.util2.AnalyticsSource;
import app.util2.AppConfig;
import app.util2.BadgeViews;
import app.util2.CartManager;
import app.util2.ExploreFilters;
import common.JankStatsHolder;
import app.util2.PushTokenListener;
import app.util2.TakeOverTracker;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.ViewModelHelper;

import com.google.firebase.perf.FirebasePerformance;

import app.prefs.LocaleChangeListener;

import app.util4.FeatureFlags;

import app.tasks.TaskRunnable;

import app.handler.ActionQueue;

import app.cards.HomeCardType;

import app.social.UserUtils;

import app.listeners.ActivityStatusListener;
import app.listeners.AppUpdateSuccessListener;
import app.listeners.CurrencyListCallback;
import app.listeners.LogoLongClickListener;
import app.listeners.RestoreDataCallback;
import app.listeners.ViewPagerSetupCallback;
import app.listeners.ViewPagerTouchListener;

import tasks.ImageFileTask;


import app.analytics.AnalyticsTracker;

import app.jobs.ActivityFeedTask;
import app.jobs.UpdateMyWinesJob;
import app.jobs.NetPromoterPromptJob;
import app.jobs.PromoterScoreJob;

import app.events.FeedItems;
import app.events.PromoterScoreUpdated;
import app.events.NetPromoterHolder;
import app.events.UserSettingsUpdatedEvent;
import events.TopStoriesCountEvent;
import events.UpdateMessageEvent;

import app.network3.UserSession;

import androidx.work.ExistingWorkPolicy;

import soltator.web.app.R;

/**
 * Besides hosting the pages, the activity serves as the net-promoter dialog's listener
 * (onShareAccepted starts the in-app review) and as a RecyclerView item-touch listener whose
 * intercept hook attaches touch handling to lists nested in a page.
 */
public class MainTabActivity extends BaseShoppingCartIconFragmentActivity
        implements PicassoHelper.BlurCallback, ShareRatingDialogFragment.ShareRatingListener, RecyclerView.OnItemTouchListener {

    /**
     * Static, so shared by every instance. onStop sets it true once the take-over request and
     * observer are in place, and while it stays true later stops skip that step; onBackPressed
     * resets it to false.
     */
    public static boolean announcementsObserved;
    // Cleared on each resume.
    public static boolean inBackground;
    // Set when the market must be rebuilt; the next UserSettingsUpdatedEvent does it.
    public boolean marketRefreshPending;

    // Used to keep track of which tab is selected
    public int currentTab;
    /**
     * Built once in onCreate and never rebuilt. Each UpdateMessageEvent replaces its message and
     * shows it only if it is not already showing, so repeated events reuse one dialog.
     */
    public androidx.appcompat.app.AlertDialog updateDialog;
    /**
     * Delayed work posted through this queue, such as the one from refreshWhenAppBarExpanded, is
     * wiped in onPause, where every callback and message of its inner handler is removed.
     */
    public final ActionQueue handler = new ActionQueue(Looper.getMainLooper());
    /**
     * The tab view at position 2, captured after the tab strip is built; it carries the badge that
     * the FeedItems subscriber fills and onPageSelected hides. Null when the strip has fewer than
     * three children.
     */
    public View feedTabView;
    /**
     * Last count from a TopStoriesCountEvent; onActivityResult uses it plus one as the adapter
     * position for inserted merchant recommendations.
     */
    public int feedTopStoriesCount;
    /**
     * Set with netPromoterShown by checkNetPromoterPrompt when it queues the prompt job; only
     * while it is true does the NetPromoterHolder subscriber act, and that subscriber clears it
     * again.
     */
    public boolean netPromoterPending;
    /**
     * Blocks checkNetPromoterPrompt from queuing a second job until the NetPromoterHolder
     * subscriber resets it to false.
     */
    public boolean netPromoterShown;
    /**
     * Assigned only after every required view is found in onCreate; if any is missing onCreate
     * throws instead, so later methods dereference it without null checks.
     */
    public FragmentBinding binding;
    public com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
    public ViewGroup rootView;

    /**
     * Created early in onCreate so launch extras can hand it a top shop item before it is
     * attached. onDestroy and onDetachedFromWindow set it to null, which is why selectTab checks
     * it before moving the pager.
     */
    public MainTabsAdapter mSectionsPagerAdapter;

    public MainViewModel mainViewModel;

    /**
     * Null unless the remote config value "jank_reporting" is 1; every use checks for null first.
     */
    public JankReporter jankReporter;

    /**
     * The order below matters: deep-link routing and the logout check may leave before any view
     * exists, workers and the currency request are queued next, the adapter is made before launch
     * extras touch it, and only then are the views bound and wired. Any missing view ends in the
     * throw at the end of the method.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The one REPLACE policy is used for every named worker queued here, so a queued run of
        // the same name is dropped in favour of the new one.
        ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
        super.onCreate(savedInstanceState);
        // Checked for updates in onCreate and onResume; its install listener is registered from
        // onStart to onStop.
        this.appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this);

        // A link with no signed-in user object is handed to a start-up or sign-in screen and this
        // activity finishes; with a user, RedirectActivity gets the link while this screen keeps
        // building underneath.
        Uri data = getIntent().getData();
        if (data != null) {
            if (UserUtils.getCurrentUser() == null) {
                // A stored non-zero user id without a loaded user object sends the link to
                // SplashActivity.
                if (CoreApplication.getUserId() != 0L) {
                    int launchFlags = LaunchConfig.launchFlags;
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.setData(data);
                    intent.addFlags(268533760);
                    startActivity(intent);
                } else if (!"no_unverified_users".equals(AppConfig.getInstance().getString("new_app_sisu"))
                        && !"with_unverified_users".equals(AppConfig.getInstance().getString("new_app_sisu"))) {
                    // Reached with no stored user id when "new_app_sisu" is neither of the two
                    // named values, including when it is unset; the link goes to OOTB with
                    // start_sign_in set.
                    int launchFlags = LaunchConfig.launchFlags;
                    Intent intent = new Intent(this, OOTB.class);
                    intent.putExtra("start_sign_in", true);
                    intent.setData(data);
                    intent.addFlags(268533760);
                    startActivity(intent);
                } else {
                    // Either named "new_app_sisu" value sends the link to SiSuActivity, also
                    // asking it to start at sign-in.
                    int launchFlags = LaunchConfig.launchFlags;
                    Intent intent = new Intent(this, SiSuActivity.class);
                    intent.putExtra("start_sign_in", true);
                    intent.setData(data);
                    intent.addFlags(268533760);
                    startActivity(intent);
                }
                // Returning here leaves the layout unbuilt, so nothing else in onCreate runs for a
                // signed-out deep link.
                supportFinishAfterTransition();
                return;
            }
            Intent intent = new Intent(this, RedirectActivity.class);
            intent.setData(data);
            startActivity(intent);
        }

        // A logout extra ends this screen through openSignIn before any worker is queued or any
        // view is built.
        if (getIntent().getBooleanExtra("logout", false)) {
            openSignIn();
            return;
        }

        // Only for a stored user id above zero: a push token kept in preferences is sent again,
        // otherwise one is fetched from Firebase Messaging and passed to PushTokenListener when
        // the task completes.
        if (CoreApplication.getUserId() > 0L) {
            if (preferences.getString("push_token", null) != null) {
                UserSession.sendPushToken2(preferences.getString("push_token", null));
            } else {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushTokenListener());
            }

            // Notifications load only for a signed-in user, while the workers below run for
            // everyone; REPLACE drops any queued run of the same name.
            ConnectedWorker.enqueueWithoutData("LoadUserNotificationsWorker", LoadUserNotificationsWorker.class, policy);
        }

        // Called with false here; after a market rebuild the UserSettingsUpdatedEvent subscriber
        // calls it with true.
        LoadPriceRangeWorker.scheduleWork(false);
        ConnectedWorker.enqueueWithoutData("LoadWineCriticsWorker", LoadWineCriticsWorker.class, policy);
        ConnectedWorker.enqueueWithoutData("LoadCompetitionsWorker", LoadCompetitionsWorker.class, policy);
        ConnectedWorker.enqueueWithoutData("LoadVolumesWorker", LoadVolumesWorker.class, policy);
        ConnectedWorker.enqueueWithoutData("LoadWineTypesWorker", LoadWineTypesWorker.class, policy);
        // The currencies that prices may be shown in; a country's own currency is used only once it is among them.
        UserSession.getRestInterface().getDbCurrencies().enqueue(new CurrencyListCallback(null));

        // The dialog is only created now; it is shown later by the UpdateMessageEvent subscriber.
        // The neutral OK button has no listener of its own.
        androidx.appcompat.app.AlertDialog.Builder updateDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        updateDialogBuilder.setNeutralButton(android.R.string.ok, null);
        updateDialogBuilder.setPositiveButton(R.string.update_now, new ActionClickListener(this, 1));
        this.updateDialog = updateDialogBuilder.create();

        // Made before launch extras are read, because a top_shop_item extra is stored on this
        // adapter.
        this.mSectionsPagerAdapter = new MainTabsAdapter(this, this.preferences);

        // scan_mode opens the camera on top while this screen keeps building; top_shop_item is
        // passed to the adapter as the serialized SuperCardType.
        Bundle launchExtras = getIntent().getExtras();
        if (launchExtras != null) {
            if (launchExtras.getBoolean("logout", false)) {
                Intent signInIntent = new Intent(this, SignInActivity.class);
                signInIntent.putExtra("showSplash", false);
                startActivity(signInIntent);
                finish();
                return;
            }
            if (launchExtras.containsKey("scan_mode")) {
                final Intent scanIntent = new Intent(this, CaptureCameraActivity.class);
                scanIntent.putExtra("scan_mode", launchExtras.getString("scan_mode"));
                startActivity(scanIntent);
            }
            if (launchExtras.containsKey("top_shop_item")) {
                MainTabsAdapter adapter = this.mSectionsPagerAdapter;
                SuperCardType topShopItem = (SuperCardType) launchExtras.getSerializable("top_shop_item");
                adapter.setTopShopItem(topShopItem);
            }
        }

        ViewModelHelper.getInstance();
        // Scoped to this activity, so the same MainViewModel survives configuration changes and is
        // read by onStop, the announcement observer and the dark-mode dialog.
        this.mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // Views are looked up one by one in a fixed order. missingId always holds the id being
        // checked, so when a lookup returns null control drops to the end and the exception names
        // that view; for example, with no pager in the layout the message ends with the pager's
        // resource name.
        View inflate = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int missingId = R.id.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.appBar);
        if (appBarLayout != null) {
            missingId = R.id.fab_add_friends;
            FloatingActionButton floatingActionButton = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.fab_add_friends);
            if (floatingActionButton != null) {
                missingId = R.id.fab_container;
                FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.fab_container);
                if (frameLayout != null) {
                    missingId = R.id.pager;
                    ViewPager2 viewPager2 = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.pager);
                    if (viewPager2 != null) {
                        // The inflated root is itself the CoordinatorLayout and is passed twice to
                        // FragmentBinding, once as the root and once as the coordinator layout.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                        missingId = R.id.tabanim_toolbar;
                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tabanim_toolbar);
                        if (toolbar != null) {
                            missingId = R.id.tabs;
                            TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tabs);
                            if (tabLayout != null) {
                                this.binding = new FragmentBinding(coordinatorLayout, appBarLayout, floatingActionButton, frameLayout, viewPager2, coordinatorLayout, toolbar, tabLayout);
                                setContentView(coordinatorLayout);
                                if (AppConfig.getInstance().getLong("jank_reporting") == 1) {
                                    this.jankReporter = new JankReporter((CoordinatorLayout) this.binding.coordinatorLayout, getWindow(), "MainActivity");
                                }

                                // Kept for BitmapBlur.refresh in onResume.
                                this.rootView = (ViewGroup) findViewById(android.R.id.content).getRootView();

                                ((FloatingActionButton) this.binding.fabAddFriends).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View v) {
                                        openFriendsScreen();
                                    }
                                });

                                ((CoordinatorLayout.LayoutParams) ((FrameLayout) this.binding.fabContainer).getLayoutParams()).setBehavior(new BottomNavigationBehavior<>());

                                // init resets currentTab to 0 and writes the tab preferences
                                // before the first selectTab call below.
                                init();
                                setSupportActionBar((Toolbar) this.binding.toolbar);

                                final ActionBar supportActionBar = getSupportActionBar();
                                if (supportActionBar != null) {
                                    supportActionBar.setTitle("");
                                    supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_USE_LOGO);
                                    supportActionBar.setDisplayShowCustomEnabled(false);
                                    supportActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                                }

                                // The logo view is found through a temporary content description
                                final Toolbar setLogoLongClickListListener = (Toolbar) this.binding.toolbar;
                                // A toolbar with no logo description gets a temporary one so
                                // findViewsWithText can match the logo by that text; afterwards
                                // the description is set back to null, while an existing
                                // description is reused and left as it was.
                                final boolean emptyDescription = TextUtils.isEmpty(setLogoLongClickListListener.getLogoDescription());

                                CharSequence text;
                                if (!emptyDescription) {
                                    text = setLogoLongClickListListener.getLogoDescription();
                                } else {
                                    text = "soltatorLogoContentDescription";
                                }

                                final String setLogoLongClickListViewContentDescription = String.valueOf(text);
                                setLogoLongClickListListener.setLogoDescription(setLogoLongClickListViewContentDescription);

                                final ArrayList<View> list = new ArrayList<>();
                                setLogoLongClickListListener.findViewsWithText(list, setLogoLongClickListViewContentDescription, 2);
                                View logoTextView;
                                // Only the first match is used; with no match no long-click
                                // listener is attached.
                                if (list.size() > 0) {
                                    logoTextView = list.get(0);
                                } else {
                                    logoTextView = null;
                                }
                                if (emptyDescription) {
                                    setLogoLongClickListListener.setLogoDescription(null);
                                }
                                if (logoTextView != null) {
                                    logoTextView.setLongClickable(true);
                                    logoTextView.setOnLongClickListener(new LogoLongClickListener(this));
                                }
                                ((ViewPager2) this.binding.pager).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                    @Override
                                    public final void onPageScrollStateChanged(int state) {
                                        // At state 0 the positions already checked by
                                        // onInterceptTouchEvent are forgotten, so nested lists are
                                        // checked again on the next touch.
                                        if (state == 0) {
                                            MainTabActivity.this.touchDisabledPositions.clear();
                                            // With jank reporting on, every still-open
                                            // "onPageScrollStateChanged" entry is stamped with the
                                            // current time as removed, then one new entry with
                                            // this state is added. After each call at most one
                                            // such entry is open; the nested lock on the same
                                            // object is reentrant in Java.
                                            JankReporter jank = MainTabActivity.this.jankReporter;
                                            if (jank != null) {
                                                String stateValue = String.valueOf(state);
                                                PerformanceState reporter = ((PerformanceState.Holder) jank.metricsHolder).state;
                                                if (reporter != null) {
                                                    synchronized (reporter.lock) {
                                                        long nanoTime = System.nanoTime();
                                                        ArrayList stateList = reporter.states;
                                                        synchronized (reporter.lock) {
                                                            int size = stateList.size();
                                                            for (int i = 0; i < size; i++) {
                                                                PerformanceState.StateData event = (PerformanceState.StateData) stateList.get(i);
                                                                if (Objects.equals(event.entry.name, "onPageScrollStateChanged")
                                                                        && event.timeRemoved < 0L) {
                                                                    event.timeRemoved = nanoTime;
                                                                }
                                                            }
                                                        }
                                                        reporter.states.add(new PerformanceState.StateData(nanoTime, new PageScrollStateEntry(stateValue)));
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public final void onPageSelected(int pageNumber) {
                                        boolean observed = MainTabActivity.announcementsObserved;
                                        MainTabActivity.this.setFabVisible(false);
                                        if (pageNumber == 0) {
                                            refreshWhenAppBarExpanded(MainTabActivity.this);
                                        } else if (pageNumber == 1) {
                                            MainTabActivity.this.tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.TAB_BAR_BUTTON_EXPLORE);
                                        } else if (pageNumber == 2) {
                                            MainTabActivity.this.checkNetPromoterPrompt();
                                            MainTabActivity.this.tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.TAB_BAR_BUTTON_HOME);
                                            MainTabActivity.this.setFabVisible(true);
                                            final View feedTabView = MainTabActivity.this.feedTabView;
                                            if (feedTabView != null) {
                                                // Opening the feed page hides its tab's badge.
                                                View viewById = feedTabView.findViewById(R.id.badge);
                                                if (viewById != null) {
                                                    viewById.setVisibility(View.GONE);
                                                }
                                            }
                                        } else if (pageNumber == 3) {
                                            MainTabActivity.this.checkNetPromoterPrompt();
                                            String s11;
                                            // "profile_modified" decides the user type label sent
                                            // with the event; the same rule is used in selectTab.
                                            if (MainTabActivity.this.preferences.getBoolean("profile_modified", false)) {
                                                s11 = "Registered";
                                            } else {
                                                s11 = "Unregistered";
                                            }
                                            MainTabActivity.this.tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.TAB_BAR_BUTTON_MY_WINES, "User type", s11);
                                            refreshWhenAppBarExpanded(MainTabActivity.this);
                                        }
                                        MainTabActivity.this.updateActionBarTitle(pageNumber);
                                        MainTabActivity.this.currentTab = pageNumber;
                                        MainTabActivity.this.selectTab(true);
                                    }
                                });
                                ((ViewPager2) this.binding.pager).setAdapter(this.mSectionsPagerAdapter);

                                // Added to MarketSettingsLoader's static listener list, which
                                // onDestroy and the UserSettingsUpdatedEvent subscriber clear in
                                // full.
                                ViewPagerSetupCallback setCallbackListener = new ViewPagerSetupCallback(this);
                                MarketSettingsLoader.listeners.add(setCallbackListener);

                                // currentTab is 0 from init and forceReset is true, so this only
                                // hides the floating button and does not move the pager.
                                selectTab(true);

                                // A local "goto_home_screen" broadcast finishes this activity;
                                // onDestroy unregisters the receiver.
                                LocalBroadcastManager.getInstance(this).registerReceiver(homeScreenReceiver, new IntentFilter("goto_home_screen"));

                                Bundle extras = getIntent().getExtras();
                                // Runs after the adapter is attached, so the setCurrentItem calls
                                // made for launch extras reach real pages.
                                handleLaunchExtras(extras);

                                preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

                                // The mediator makes one tab per adapter item. It must attach
                                // before updateTabIcons and the tab-strip id loop below, since
                                // getTabAt and the strip's children do not exist earlier.
                                new com.google.android.material.tabs.TabLayoutMediator((TabLayout) (this.binding).tabs, (ViewPager2) (this.binding).pager, new com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy() {
                                    // Icons and custom tab views are set by updateTabIcons below.
                                    @Override
                                    public final void onConfigureTab(TabLayout.Tab tab, int position) {
                                    }
                                }).attach();
                                updateTabIcons();
                                ((TabLayout) this.binding.tabs).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    // A tab tap moves the pager to that tab's position; only
                                    // position 2 reacts to a reselect.
                                    @Override
                                    public final void onTabSelected(TabLayout.Tab tab) {
                                        ((ViewPager2) MainTabActivity.this.binding.pager).setCurrentItem(tab.getPosition());
                                    }

                                    @Override
                                    public final void onTabReselected(TabLayout.Tab tab) {
                                        // Reselecting the feed tab while a HomeFeedFragment is
                                        // current posts TaskRunnable with 22 to the feed view
                                        // after 200 ms; nothing happens when the feed view is
                                        // null.
                                        if (tab.getPosition() == 2) {
                                            Fragment fragment = MainTabActivity.this.getSupportFragmentManager()
                                                    .findFragmentByTag(SqlBuilder.startWith("f").append(((ViewPager2) MainTabActivity.this.binding.pager).getCurrentItem()).toString());
                                            if (fragment instanceof HomeFeedFragment) {
                                                HomeFeedFragment2 feedFragment = (HomeFeedFragment) fragment;
                                                View feedView = feedFragment.feedView;
                                                if (feedView != null) {
                                                    feedView.postDelayed(new TaskRunnable(feedFragment, 22), 200L);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public final void onTabUnselected(TabLayout.Tab tab) {
                                    }
                                });

                                // The TabLayout's first child is the strip holding one view per
                                // tab. Each tab view gets a fixed id by position, and position 2
                                // is kept as feedTabView; the first child is assumed to exist, the
                                // others are checked for null.
                                final ViewGroup viewGroup = (LinearLayout) ((TabLayout) this.binding.tabs).getChildAt(0);
                                viewGroup.getChildAt(0).setId(R.id.top_list_tab);
                                final View childAt1 = viewGroup.getChildAt(1);
                                if (childAt1 != null) {
                                    childAt1.setId(R.id.wine_explorer_tab);
                                }
                                final View childAt2 = viewGroup.getChildAt(2);
                                this.feedTabView = childAt2;
                                if (childAt2 != null) {
                                    childAt2.setId(R.id.feed_tab);
                                }
                                final View childAt3 = viewGroup.getChildAt(3);
                                if (childAt3 != null) {
                                    childAt3.setId(R.id.my_profile_tab);
                                }
                                // Each non-null announcement opens AnnouncementActivity with it as
                                // an extra; the request that feeds this LiveData is queued right
                                // after the observer is added.
                                this.mainViewModel.announcement.observe(this, new androidx.lifecycle.Observer<com.soltator.jsonModels.Announcement>() {
                                    @Override
                                    public final void onChanged(com.soltator.jsonModels.Announcement announcement) {
                                        if (announcement != null) {
                                            Intent announcementIntent = new Intent(MainTabActivity.this, AnnouncementActivity.class);
                                            announcementIntent.putExtra("ANNOUNCEMENT", announcement);
                                            startActivity(announcementIntent);
                                        }
                                    }
                                });
                                MainViewModel announcementViewModel = this.mainViewModel;
                                announcementViewModel.restInterface.getAnnouncements().enqueue(new app.viewmodel.tasks.AnnouncementCallback(announcementViewModel));

                                // The "kill_switch_2022.42.0" preference defaults to true; while
                                // it stays true a Firebase Performance trace named "kill_switch"
                                // is started and handed to RestoreDataCallback with the instruct
                                // request.
                                if (this.preferences.getBoolean("kill_switch_2022.42.0", true)) {
                                    FirebasePerformance.getInstance();
                                    final Trace trace = Trace.create("kill_switch");
                                    trace.start();
                                    this.restInterface.instruct().enqueue(new RestoreDataCallback(this, trace));
                                }
                                MainViewModel darkModeViewModel = this.mainViewModel;
                                Resources resources = getResources();
                                // The popup needs both the night bits of the current configuration
                                // to match the tested value and "dark_mode_alert" to still be
                                // true, its default.
                                boolean showDarkModeAlert = (resources.getConfiguration().uiMode & 0x30) == 32
                                        && darkModeViewModel.preferences.getBoolean("dark_mode_alert", true);
                                if (showDarkModeAlert) {
                                    tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.App_Banner_Show, "Banner", "Dark mode popup");
                                    // The flag is cleared before the dialog shows, so the popup
                                    // appears at most once for these preferences even if it is
                                    // never answered.
                                    this.preferences.edit().putBoolean("dark_mode_alert", false).apply();
                                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                                    builder.setTitle(R.string.soltator_in_dark_mode);
                                    MainViewModel mainViewModel2 = this.mainViewModel;
                                    // Maps the app's default night mode to the position in pref_dark_mode_entries
                                    int nightMode = androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode();
                                    // Default night mode 1 maps to entry 2, mode 2 to entry 1, and
                                    // any other value to entry 0; the result becomes the
                                    // preselected row.
                                    if (nightMode != 1) {
                                        if (nightMode != 2) {
                                            nightMode = 0;
                                        } else {
                                            nightMode = 1;
                                        }
                                    } else {
                                        nightMode = 2;
                                    }
                                    mainViewModel2.darkModeIndex = nightMode;
                                    final int selectedMode = this.mainViewModel.darkModeIndex;

                                    final android.content.DialogInterface.OnClickListener itemListener = new android.content.DialogInterface.OnClickListener() {
                                        // The picked entry is applied by the OK button.
                                        @Override
                                        public final void onClick(android.content.DialogInterface dialogInterface, int which) {
                                            MainTabActivity.this.mainViewModel.darkModeIndex = which;
                                        }
                                    };
                                    builder.setSingleChoiceItems(builder.getContext().getResources().getTextArray(R.array.pref_dark_mode_entries), selectedMode, itemListener);
                                    // The dialog cannot be cancelled by back or an outside tap, so
                                    // it closes only through the OK button, whose
                                    // DialogActionListener is created with 4.
                                    builder.setPositiveButton(android.R.string.ok, new DialogActionListener(this, 4));
                                    final Dialog dialog = builder.create();
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                }
                                ((PlaceApi) ServiceLocator.get(this, PlaceApi.class)).getJobManager().addJobInBackground(new ActivityFeedTask());

                                // ShopOnboarding's static listener list gets a callback that
                                // refreshes tab icons and the title; onDestroy clears that list.
                                ShopOnboarding.ReadyListener readyListener = this::refreshTabsAndTitle;
                                ShopOnboarding.getInstance();
                                ShopOnboarding.listeners.add(readyListener);

                                // The app update check runs here with AppUpdateSuccessListener
                                // built with 1, while onResume repeats it with 0.
                                appUpdateManager
                                        .getAppUpdateInfo()
                                        .addOnSuccessListener(new AppUpdateSuccessListener(this, 1));

                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; missingId names the view whose lookup
        // failed.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * An offset of 0 means the app bar is fully expanded, and then nothing is posted. Otherwise,
     * or when the behavior is not an AppBarLayout.Behavior, g_2 built with 14 is posted after one
     * second through the activity's queue, where onPause can drop it.
     */
    public static void refreshWhenAppBarExpanded(MainTabActivity mainTabActivity) {
        final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((AppBarLayout) mainTabActivity.binding.appBar).getLayoutParams()).getBehavior();
        boolean b = false;
        if (behavior instanceof AppBarLayout.Behavior) {
            if (((AppBarLayout.Behavior) behavior).getTopAndBottomOffset() == 0) {
                b = true;
            }
        }
        if (!b) {
            mainTabActivity.handler.postDelayed(new androidx.activity.g_2(mainTabActivity, 14), 1000L);
        }
    }

    /**
     * Starts the Play in-app review flow; the application context is used when present, else the
     * activity. Finishing is checked again when the request completes, since the activity may
     * close while it runs.
     */
    @Override
    public final void onShareAccepted() {
        if (!isFinishing()) {
            Context applicationContext = getApplicationContext();
            Context context = applicationContext == null ? this : applicationContext;
            final com.google.android.play.core.review.ReviewManager reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(context);
            reviewManager
                    .requestReviewFlow()
                    .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<com.google.android.play.core.review.ReviewInfo>() {
                        @Override
                        public final void onComplete(com.google.android.gms.tasks.Task<com.google.android.play.core.review.ReviewInfo> task) {
                            if (task.isSuccessful() && !isFinishing()) {
                                reviewManager.launchReviewFlow(MainTabActivity.this, task.getResult());
                            }
                        }
                    });
        }
    }

    /**
     * Maps the page now in the pager to a cart source code: 11 for HomeFeedFragment, 6 for
     * MerchandizingFragment, 7 for TopListsFragment, 17 for GarvoDexFragment, 14 for
     * ProfileFragment, and 27 when none match or no fragment is found.
     */
    @Override
    public final int getCartSource() {
        // ViewPager2 tags its fragments with "f" followed by the position
        final Fragment currentFragment = this.getSupportFragmentManager()
                .findFragmentByTag(SqlBuilder.startWith("f").append(((ViewPager2) this.binding.pager).getCurrentItem()).toString());
        if (currentFragment instanceof HomeFeedFragment) {
            return 11;
        }
        if (currentFragment instanceof MerchandizingFragment) {
            return 6;
        }
        if (currentFragment instanceof TopListsFragment) {
            return 7;
        }
        if (currentFragment instanceof GarvoDexFragment) {
            return 17;
        }
        if (currentFragment instanceof ProfileFragment) {
            return 14;
        }
        return 27;
    }

    /**
     * Handles four request codes; every result, handled or not, is still passed to super at the
     * end.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1008: {
                // -1 marks a missing merchant id, so the branch runs only for a successful result
                // carrying a real id.
                if (resultCode == RESULT_OK && data != null && data.getLongExtra("ARG_WINE_ADDED_CART_MERCHANT", -1L) != -1L) {
                    final long longExtra = data.getLongExtra("ARG_WINE_ADDED_CART_MERCHANT", -1L);
                    final CartBackend cartByMerchant = CartManager.findCartByMerchant(longExtra);
                    // The cart must exist and ship to the user's country, and either name no
                    // shipping state or match the user's state code ignoring case; for example,
                    // user state "CA" matches cart state "ca", while a cart state with no user
                    // state code fails.
                    if (cartByMerchant != null && UserSession.getCountry().equals(cartByMerchant.shipping_country)
                            && (TextUtils.isEmpty(cartByMerchant.shipping_state) || !TextUtils.isEmpty(UserSession.getStateCode())
                            && TextUtils.equals(UserSession.getStateCode().toLowerCase(), cartByMerchant.shipping_state.toLowerCase()))) {
                        Fragment fragment = this.getSupportFragmentManager()
                                .findFragmentByTag(SqlBuilder.startWith("f").append(((ViewPager2) this.binding.pager).getCurrentItem()).toString());
                        if (fragment instanceof MerchandizingFragment) {
                            MerchandizingListFragment merchFragment = (MerchandizingFragment) fragment;
                            // Recommendations go just after the top stories: with
                            // feedTopStoriesCount 3 the position is 4.
                            int position = this.feedTopStoriesCount + 1;
                            ExploreAdapter adapter = merchFragment.adapter;
                            // The binder lookup runs under the adapter's lock; MerchantCartLoader
                            // then runs on a new single-thread executor and hands its result to
                            // AddMoreListener.
                            synchronized (adapter) {
                                MerchantCartBand recommendations = (MerchantCartBand) adapter.getBinderForType(HomeCardType.ADD_MORE_FROM_MERCHANT);
                                if (recommendations != null) {
                                    AddMoreListener callback = new AddMoreListener(adapter, position, recommendations);
                                    Executors.newSingleThreadExecutor().execute(new MerchantCartLoader(recommendations, longExtra, callback));
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Refreshes the merchandizing page only when it is the page currently shown.
            case 7653: {
                Fragment fragment = this.getSupportFragmentManager()
                        .findFragmentByTag(SqlBuilder.startWith("f").append(((ViewPager2) this.binding.pager).getCurrentItem()).toString());
                if (fragment instanceof MerchandizingFragment) {
                    ((MerchandizingFragment) fragment).scheduleRefresh();
                }
                break;
            }
            case 6000: {
                // A successful result with "ARG_USER_STATE_UPDATED" feeds the settings subscriber
                // directly, labelled with the FROM_SCREEN source if present; that subscriber does
                // nothing unless marketRefreshPending is set.
                if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("ARG_USER_STATE_UPDATED", false)) {
                    AnalyticsSource fromScreen;
                    if (data.hasExtra("FROM_SCREEN")) {
                        fromScreen = (AnalyticsSource) data.getSerializableExtra("FROM_SCREEN");
                    } else {
                        fromScreen = null;
                    }
                    onEventMainThread(new UserSettingsUpdatedEvent(fromScreen != null ? fromScreen.label : null));
                }
                break;
            }
            case 9010: {
                // The feed's post photo: the cropped photo (its uri the data) opens the story editor.
                if (resultCode == RESULT_OK && data != null) {
                    startActivity(new Intent(this, PostUserStoryActivity.class).setData(data.getData()));
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on each return to the screen: re-enables jank tracking, refreshes remote config and the
     * menu, follows a pending comment redirect, applies one-shot tab requests, refreshes icons and
     * the blur, and checks for an app update again.
     */
    @Override
    public final void onResume() {
        super.onResume();
        JankReporter jank = this.jankReporter;
        if (jank != null) {
            ((JankStatsHolder) jank.statsHolder).stats.tracker.setTrackingEnabled(true);
        }
        AppConfig.getInstance().fetchRemoteConfig(getBaseContext());
        invalidateOptionsMenu();

        // "registration_step" is set to 4 on every resume.
        preferences.edit().putInt("registration_step", 4).apply();

        inBackground = false;

        // A pending redirect is followed once: the two comment types open CommentFeedActivity with
        // the stored id, a non-numeric id is skipped, and both keys are emptied whatever the type
        // was.
        String redirectType = preferences.getString("REDIRECT_TYPE", "");
        if (!TextUtils.isEmpty(redirectType)) {
            String redirectValue = preferences.getString("REDIRECT_VAL", "");
            if ("REDIRECT_TYPE_COMMENT_LIKE".equals(redirectType) || "deeplinked_stream".equals(redirectType)) {
                try {
                    long activityId = Long.parseLong(redirectValue);
                    Intent intent = new Intent(this, CommentFeedActivity.class);
                    intent.putExtra("activity_id", activityId);
                    intent.setFlags(335544320);
                    startActivity(intent);
                } catch (Exception ignored) {
                }
            }
            preferences.edit().putString("REDIRECT_TYPE", "").apply();
            preferences.edit().putString("REDIRECT_VAL", "").apply();
        }

        long userId = CoreApplication.getUserId();
        // The key holds the user id, e.g. "new_user_my_wines42" for user 42; it moves the pager to
        // page 3 once, then is cleared.
        if (preferences.getBoolean("new_user_my_wines" + userId, false)) {
            ((ViewPager2) binding.pager).setCurrentItem(3);
            preferences.edit().putBoolean("new_user_my_wines" + userId, false).apply();
        }
        if (preferences.getBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", false) && currentTab == 0) {
            FeatureFlags.putBooleanPref(preferences, "IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", false);
        }
        updateActionBarTitle(((ViewPager2) binding.pager).getCurrentItem());
        // Setting the adapter again rebuilds the pages; selectTab(false) then moves the pager back
        // to currentTab without animation.
        if (ProfileFragment2.onboardingEnabled) {
            ((ViewPager2) binding.pager).setAdapter(mSectionsPagerAdapter);
            ProfileFragment2.onboardingEnabled = false;
            selectTab(false);
        }
        updateTabIcons();
        // A "selected_tab" extra is applied once: -1 is written back, so a later resume with the
        // same intent leaves the tab alone. For example, 3 sets currentTab to 3 and moves the
        // pager to page 3.
        if (getIntent().getIntExtra("selected_tab", -1) != -1) {
            currentTab = getIntent().getIntExtra("selected_tab", 0);
            selectTab(false);
            getIntent().putExtra("selected_tab", -1);
        }
        ViewGroup group = rootView;
        if (group != null) {
            BitmapBlur.refresh(group);
        }

        // The update check is repeated on every resume with AppUpdateSuccessListener built with 0.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(new AppUpdateSuccessListener(this, 0));
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // An empty bundle stands in for missing extras, so every key check below works and a
        // market link can add "show_tab".
        Bundle extras = intent.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // restart_activity closes this screen and starts MainActivity instead.
        if (extras.getBoolean("restart_activity", false)) {
            supportFinishAfterTransition();
            startActivity(new Intent(this, MainActivity.class));
            return;
        }
        if (extras.getBoolean("logout", false)) {
            openSignIn();
            return;
        }

        // A take-over band first moves to page 0, then acts only if that page's fragment is a
        // MerchandizingFragment. A band with an explore query loads it through the adapter's
        // background executor, with a state parameter added only when a state code exists.
        if (extras.containsKey("takeover band")) {
            Band band = (Band) extras.getSerializable("takeover band");
            ((ViewPager2) binding.pager).setCurrentItem(0, true);
            Fragment frag = getSupportFragmentManager()
                    .findFragmentByTag(SqlBuilder.startWith("f").append(((ViewPager2) binding.pager).getCurrentItem()).toString());
            if (frag instanceof MerchandizingFragment) {
                if (band.explore_query != null) {
                    final String stateCode = UserSession.getStateCode();
                    String stateParam = stateCode != null ? SqlBuilder.d("&state=", stateCode) : "";
                    MerchandizingListFragment merchFragment = (MerchandizingFragment) frag;
                    Uri query = Uri.parse(ExploreFilters.buildExploreUrl(band.explore_query + stateParam));
                    String image = band.image;
                    String description = band.description;
                    ExploreAdapter adapter = merchFragment.adapter;
                    adapter.backgroundExecutor.execute(new UriUploadTask(adapter, query, image, description));
                } else {
                    MerchandizingFragment merchFragment = (MerchandizingFragment) frag;
                    Band.Type type = band.type;
                    FragmentActivity activity = merchFragment.getActivity();
                    HomeCardType sectionType;
                    switch (type) {
                        case computational:
                            sectionType = HomeCardType.COMPUTATIONAL_TOP_LISTS;
                            break;
                        case offers:
                            sectionType = HomeCardType.HANDPICKED_SOLTATOR_OFFERS;
                            break;
                        case price_agent:
                            sectionType = HomeCardType.PRICE_AGENT_TOP_LIST;
                            break;
                        case MIXED_CASES:
                            sectionType = HomeCardType.MIXED_CASES;
                            break;
                        default:
                            sectionType = null;
                            break;
                    }
                    ExploreAdapter adapter = merchFragment.adapter = new ExploreAdapter(activity, sectionType);
                    merchFragment.recyclerView.setAdapter(adapter);
                    merchFragment.loadContentWidgets();
                }
            }
        }

        // A top shop item restarts the main screen with show_tab 1 and the item, and returns so
        // nothing after this runs.
        if (extras.containsKey("top_shop_item")) {
            finish();
            Intent toplistActivity = new Intent(this, MainActivity.class);
            toplistActivity.putExtra("show_tab", 1);
            toplistActivity.putExtra("top_shop_item", extras.getSerializable("top_shop_item"));
            startActivity(toplistActivity);
            return;
        }

        // This reads the new intent given to this method.
        final Uri uri = intent.getData();
        if (uri != null) {
            // The substring checks are independent, so one link can match several. "market" adds
            // show_tab 1, which handleLaunchExtras maps to page 0.
            if (uri.toString().contains("market")) {
                extras.putInt("show_tab", 1);
            }
            if (uri.toString().contains("wine-news")) {
                Intent webViewIntent = new Intent(this, WebViewActivity.class);
                webViewIntent.putExtra("web_url", uri.toString());
                startActivity(webViewIntent);
            }
            // The magic-link dialog is stored in signUpDialog so onPause and onMenuOpened can
            // dismiss it.
            if (uri.toString().contains("sisu_create_password")) {
                DismissCallback dismissCallback = new DismissCallback(this, 16);
                (signUpDialog = new MagicLinkSuccessDialog(this, dismissCallback)).show();
                tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.SISU_MAGIC_POST_LOGIN_POPUP);
            }
        }

        // Runs after the link checks so a show_tab added for a market link is applied;
        // NewIntentEvent is posted last.
        handleLaunchExtras(extras);
        EventBus.getDefault().post(new NewIntentEvent());
    }

    /**
     * Under either "new_app_sisu" value an open sign-up dialog is dismissed; jank tracking stops
     * and all pending queued actions are dropped.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if ("no_unverified_users".equals(AppConfig.getInstance().getString("new_app_sisu")) || "with_unverified_users".equals(AppConfig.getInstance().getString("new_app_sisu"))) {
            Dialog dialog = this.signUpDialog;
            if (dialog != null && dialog.isShowing()) {
                this.signUpDialog.dismiss();
            }
        }
        JankReporter jank = this.jankReporter;
        if (jank != null) {
            ((JankStatsHolder) jank.statsHolder).stats.tracker.setTrackingEnabled(false);
        }
        handler.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Position 0 shows for_you when the market settings have vc or deals, else top_lists; titleRes
     * briefly holds 1 as a flag for that. Positions 1, 2 and 3 show search, friends and
     * my_profile.
     */
    public final void updateActionBarTitle(final int position) {
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            int titleRes = 0;
            if (position != 0) {
                if (position != 1) {
                    if (position != 2) {
                        if (position == 3) {
                            titleRes = R.string.my_profile;
                        }
                    } else {
                        titleRes = R.string.friends;
                    }
                } else {
                    titleRes = R.string.search;
                }
            } else {
                final MarketSettings loadMarketSettings = MarketSettingsLoader.loadMarketSettings();
                if (loadMarketSettings.getHas_vc() || loadMarketSettings.getHas_deals()) {
                    titleRes = 1;
                }
                if (titleRes != 0) {
                    titleRes = R.string.for_you;
                } else {
                    titleRes = R.string.top_lists;
                }
            }
            supportActionBar.setTitle(titleRes);
        }
        // The action bar typeface is reapplied after each title change.
        ViewUtils.setActionBarTypeface(this);
    }

    /**
     * Showing sets the button visible before fading in; hiding starts the fade and sets it gone.
     */
    public final void setFabVisible(boolean visible) {
        if (visible) {
            ((FloatingActionButton) binding.fabAddFriends).setVisibility(View.VISIBLE);
            ((FloatingActionButton) binding.fabAddFriends).animate().alpha(1.0F);
        } else {
            ((FloatingActionButton) binding.fabAddFriends).animate().alpha(0.0F);
            ((FloatingActionButton) binding.fabAddFriends).setVisibility(View.GONE);
        }
    }

    /**
     * With forceReset true the pager is never moved, so only the button and analytics change; with
     * false the pager jumps to currentTab without animation, provided the adapter exists. Page 0
     * sends no event, and page 2 shows the button either way.
     */
    public final void selectTab(final boolean forceReset) {
        setFabVisible(false);

        int tab = currentTab;
        if (tab == 0) {
            if (!forceReset && mSectionsPagerAdapter != null) {
                ((ViewPager2) binding.pager).setCurrentItem(0, false);
            }
        } else if (tab == 1) {
            tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.TAB_BAR_BUTTON_RECOMMENDATIONS);
            if (!forceReset && mSectionsPagerAdapter != null) {
                ((ViewPager2) binding.pager).setCurrentItem(1, false);
                setFabVisible(false);
            }
        } else if (tab == 2) {
            tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.TAB_BAR_BUTTON_HOME);
            if (!forceReset && mSectionsPagerAdapter != null) {
                ((ViewPager2) binding.pager).setCurrentItem(2, false);
            }
            setFabVisible(true);
        } else if (tab == 3) {
            String userType = preferences.getBoolean("profile_modified", false) ? "Registered" : "Unregistered";
            tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.TAB_BAR_BUTTON_MY_WINES, "User type", userType);
            if (!forceReset && mSectionsPagerAdapter != null) {
                ((ViewPager2) binding.pager).setCurrentItem(3, false);
            }
        }
    }

    /**
     * Resets the selection to page 0 and writes "isTabChanged" false and "my_home" true in one
     * batched edit.
     */
    public final void init() {
        this.currentTab = 0;
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isTabChanged", false);
        editor.putBoolean("my_home", true);
        editor.apply();
    }

    /**
     * Runs over positions 0 to 3 and skips tabs not built yet. Custom views for positions 2 and 3
     * are inflated once and reused; position 0 follows the same market settings rule as the title.
     */
    public final void updateTabIcons() {
        for (int position = 0; position < 4; position++) {
            MainTabsAdapter adapter = this.mSectionsPagerAdapter;
            TabLayout.Tab tab = ((TabLayout) this.binding.tabs).getTabAt(position);
            if (tab == null) {
                continue;
            }
            if (position == 0) {
                MarketSettings settings = MarketSettingsLoader.loadMarketSettings();
                boolean showsForYou = settings.getHas_vc() || settings.getHas_deals();
                if (showsForYou) {
                    tab.setIcon(R.drawable.ic_foryou_24dp);
                } else {
                    tab.setIcon(R.drawable.tab_icon_toplists_new);
                }
            } else if (position == 1) {
                tab.setIcon(R.drawable.tab_icon_wine_explorer_new);
            } else if (position == 2) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.friends_tab_with_badge);
                }
            } else if (position == 3) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_user_image);
                }
                View customView = tab.getCustomView();
                ImageView userImage = (ImageView) customView.findViewById(R.id.user_image);
                // With a stored logo URL Picasso loads it as a fitted, center-cropped, bordered
                // profile image with no tint; otherwise the default profile icon is tinted with
                // the main_tab colour list.
                String logo = preferences.getString("pref_key_logo", null);
                if (!TextUtils.isEmpty(logo)) {
                    RequestCreator request = Picasso.get().load(logo);
                    request.transform(PicassoHelper.profileImageTransformation);
                    request.fit();
                    request.centerCrop();
                    request.transform(PicassoHelper.borderedProfileImageTransformation);
                    request.into(userImage, null);
                    androidx.core.widget.ImageViewCompat.setImageTintList(userImage, null);
                } else {
                    userImage.setImageResource(R.drawable.ic_profile_icon);
                    androidx.core.widget.ImageViewCompat.setImageTintList(userImage,
                            AppCompatResources.getColorStateList(userImage.getContext(), R.color.main_tab));
                }
            }
        }
    }

    public final void checkNetPromoterPrompt() {
        // An unset "ask_again_at" reads as 0, so it is always in the past; the job is queued only
        // when that time has passed and no prompt is in progress.
        if (preferences.getLong("ask_again_at", 0L) < new Date().getTime() && !this.netPromoterShown) {
            this.netPromoterPending = true;
            this.netPromoterShown = true;
            ((PlaceApi) ServiceLocator.get(this, PlaceApi.class)).getJobManager().addJobInBackground(new NetPromoterPromptJob());
        }
    }

    /**
     * Handles the redirection from push notifications and launch extras.
     */
    public final void handleLaunchExtras(final Bundle bundle) {
        // Null extras change nothing.
        if (bundle == null) {
            return;
        }
        // Keys are checked in order and only the first match acts. show_tab 1 to 4 maps to pages 0
        // to 3, though 1 moves only when page 0 is not already shown; other values change nothing.
        if (bundle.containsKey("show_tab")) {
            bundle.getInt("show_tab");
            final int showTab = bundle.getInt("show_tab");
            if (showTab == 1 && ((ViewPager2) binding.pager).getCurrentItem() != 0) {
                ((ViewPager2) binding.pager).setCurrentItem(0, true);
            } else if (showTab == 2) {
                ((ViewPager2) binding.pager).setCurrentItem(1, false);
                setFabVisible(false);
            } else if (showTab == 3) {
                ((ViewPager2) binding.pager).setCurrentItem(2, true);
            } else if (showTab == 4) {
                ((ViewPager2) binding.pager).setCurrentItem(3, true);
            }
        } else if (bundle.containsKey("show_my_wines")) {
            // Opens MyWinesActivity and queues UpdateMyWinesJob in the background.
            startActivity(new Intent(this, MyWinesActivity.class));
            ((PlaceApi) ServiceLocator.get(this, PlaceApi.class)).getJobManager().addJobInBackground(new UpdateMyWinesJob());
        } else if (bundle.containsKey("show_friends")) {
            ((ViewPager2) binding.pager).setCurrentItem(2, true);
        } else if (bundle.containsKey("show_add_friends")) {
            openFriendsScreen();
        } else if (bundle.containsKey("show_settings")) {
            Intent settingsIntent = new Intent(this, SettingsActivity.class);
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(settingsIntent);
        } else if (bundle.containsKey("winelist_showcase")) {
            // The cache file "demoWinelistFull.jpg" is handed to ImageFileTask, with an
            // ActionHandler built with 3, this activity and that file.
            File file = new File(getCacheDir(), "demoWinelistFull.jpg");
            new ImageFileTask(this, new ActionHandler(3, this, file)).execute(new File[]{file});
        } else if (bundle.containsKey("last_scanned_vintage") || bundle.containsKey("last_rated_wine")) {
            ((ViewPager2) binding.pager).setCurrentItem(1, false);
            // Both keys first move to page 1 and hide the button. The query takes the current
            // user's vintages sorted on Created_at with " DESC" and a limit of 1;
            // "last_rated_wine" also needs a non-null Review_id.
            setFabVisible(false);
            UserVintage vintage;
            if (bundle.containsKey("last_scanned_vintage")) {
                final QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
                final WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
                queryBuilder.where(userCondition, new WhereCondition[0]);
                vintage = (UserVintage) android.support.v4.media.a_2.runQuery(queryBuilder, " DESC",
                        new Property[]{UserVintageDao.Properties.Created_at}, 1);
            } else {
                final QueryBuilder queryBuilder2 = DatabaseHelper.getUserVintageDao().queryBuilder();
                final WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
                final WhereCondition[] array2 = {UserVintageDao.Properties.Review_id.isNotNull()};
                queryBuilder2.where(userCondition, array2);
                vintage = (UserVintage) android.support.v4.media.a_2.runQuery(queryBuilder2, " DESC",
                        new Property[]{UserVintageDao.Properties.Created_at}, 1);
            }
            // With no matching vintage nothing opens; otherwise the details screen starts, marked
            // as coming from a deep link.
            if (vintage != null) {
                final VintageDetailsIntentBuilder vintageDetailsIntentBuilder = new VintageDetailsIntentBuilder(this);
                vintageDetailsIntentBuilder.setUserVintage(vintage);
                vintageDetailsIntentBuilder.fromScreen = AnalyticsSource.DEEP_LINK;
                vintageDetailsIntentBuilder.start();
            }
        } else if (bundle.containsKey("offer_subscription")) {
            ((ViewPager2) binding.pager).setCurrentItem(0, true);
            // Moves to page 0 and sets "SHOW_OFFER_SUBSCRIPTION" true for whichever page reads it.
            FeatureFlags.putBooleanPref(preferences, "SHOW_OFFER_SUBSCRIPTION", true);
        }
    }

    // Adapter positions whose nested lists have already been checked
    public final HashSet<Integer> touchDisabledPositions = new HashSet<>(10);

    /**
     * Resets the download flag and stored coordinates, unregisters the broadcast receiver and
     * preference listener, and clears both static listener lists, which removes every listener in
     * them, not only this activity's.
     */
    @Override
    public final void onDestroy() {
        preferences.edit().putString("file_downloaded", "N").apply();
        preferences.edit().putString("lat", "0.0").apply();
        preferences.edit().putString("lng", "0.0").apply();
        if (mSectionsPagerAdapter != null) {
            mSectionsPagerAdapter = null;
        }
        if (homeScreenReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(homeScreenReceiver);
        }
        homeScreenReceiver = null;
        LocaleChangeListener listener = preferenceListener;
        if (listener != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(listener);
            preferenceListener = null;
        }
        MarketSettingsLoader.listeners.clear();
        ShopOnboarding.getInstance();
        ShopOnboarding.listeners.clear();
        super.onDestroy();
    }

    /**
     * Registered in onCreate and unregistered and nulled in onDestroy.
     */
    public LocaleChangeListener preferenceListener = new LocaleChangeListener(this);
    /**
     * Registered with the update manager in onStart and removed in onStop, so install updates are
     * heard only while visible.
     */
    public ActivityStatusListener installStateListener = new ActivityStatusListener(this);
    public BroadcastReceiver homeScreenReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            MainTabActivity.this.finish();
        }
    };

    /**
     * Set when a magic-link link arrives in onNewIntent.
     */
    public MagicLinkSuccessDialog signUpDialog;

    /**
     * Never intercepts; every path returns false. On the first touch over an adapter position, a
     * RecyclerView under the finger, or one among a ViewGroup's direct children, gets a
     * ViewPagerTouchListener. The position is recorded so it is not handled again until scrolling
     * goes idle; a ViewGroup with no such child also re-enables swiping on the pager.
     */
    @Override
    public final boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
        final View childViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        final int childAdapterPosition = recyclerView.getChildAdapterPosition(childViewUnder);
        if (this.touchDisabledPositions.contains(childAdapterPosition)) {
            return false;
        }
        if (childViewUnder instanceof RecyclerView) {
            ((RecyclerView) childViewUnder).addOnItemTouchListener(new ViewPagerTouchListener(this));
            this.touchDisabledPositions.add(childAdapterPosition);
        } else if (childViewUnder instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) childViewUnder;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                final View child = viewGroup.getChildAt(i);
                if (child instanceof RecyclerView) {
                    ((RecyclerView) child).addOnItemTouchListener(new ViewPagerTouchListener(this));
                    this.touchDisabledPositions.add(childAdapterPosition);
                    return false;
                }
            }
            this.touchDisabledPositions.add(childAdapterPosition);
            ((ViewPager2) this.binding.pager).setUserInputEnabled(true);
        }
        return false;
    }

    /**
     * Users without "profile_modified" go to registration, others to friend search; each path
     * sends its own event label.
     */
    public final void openFriendsScreen() {
        if (!preferences.getBoolean("profile_modified", false)) {
            tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.ADD_FRIENDS_SCREEN_SHOW, "Type", "Unregistered User");
            startActivity(new Intent(this, RegisterActivity.class));
        } else {
            tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.ADD_FRIENDS_SCREEN_SHOW, "Type", "Registered User");
            startActivity(new Intent(this, FindFriendsActivity.class));
        }
    }

    /**
     * Shown only while the activity is not finishing; the restart button installs the downloaded
     * update.
     */
    public final void showRestartPrompt() {
        if (!isFinishing()) {
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.restart_app);
            builder.setMessage(R.string.update_has_been_downloaded);
            builder.setPositiveButton(R.string.restart_button_text, new android.content.DialogInterface.OnClickListener() {
                // Installs the downloaded update, which restarts the app.
                @Override
                public final void onClick(android.content.DialogInterface dialogInterface, int which) {
                    appUpdateManager.completeUpdate();
                }
            });
            builder.create().show();
            tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.App_Banner_Show, "Restart app");
        }
    }

    /**
     * "Update now" in the update dialog: opens this app's store page, or its web page when no
     * activity handles the market link.
     */
    public final void prepareView() {
        // Store URLs are built from the package name; the web URL is used only when no activity
        // handles the market link.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (android.content.ActivityNotFoundException unused) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public final void onBackPressed() {
        // Clearing the flag means the next onStop of any instance loads the take-over again.
        announcementsObserved = false;
        super.onBackPressed();
    }

    @Override
    public final void onStart() {
        super.onStart();
        appUpdateManager.registerListener(installStateListener);
    }

    /**
     * The take-over tracker is created lazily, only once its three dependencies are all non-null.
     * While the static flag is false, take-overs for "app_launch" are requested and an observer is
     * added; the flag is then set so later stops skip both.
     */
    @Override
    public final void onStop() {
        super.onStop();
        appUpdateManager.unregisterListener(installStateListener);
        MainViewModel viewModel = this.mainViewModel;
        if (viewModel.takeOverTracker == null && viewModel.restInterface != null && viewModel.preferences != null && viewModel.session != null) {
            viewModel.takeOverTracker = new TakeOverTracker(viewModel.restInterface, viewModel.preferences, viewModel.session);
        }
        if (!announcementsObserved) {
            MainViewModel takeoverViewModel = this.mainViewModel;
            List list = Collections.singletonList(ContentWidget.CampaignType.editorial_card_take_over);
            TakeOverTracker takeOverTracker = takeoverViewModel.takeOverTracker;
            if (takeOverTracker != null) {
                takeOverTracker.loadTakeovers("app_launch", list, null, new app.viewmodel.tasks.ContentWidgetCallback(takeoverViewModel));
            }
            takeoverViewModel.contentWidgets.observe(this, new androidx.lifecycle.Observer<app.util2.ApiResult<ContentWidget>>() {
                // Only a successful take-over result opens its screen; it is tracked when a tracker exists.
                @Override
                public final void onChanged(app.util2.ApiResult<ContentWidget> result) {
                    if (result instanceof app.util2.ApiResult.Success) {
                        ContentWidget contentWidget = (ContentWidget) ((app.util2.ApiResult.Success) result).getBody();
                        if (contentWidget != null && contentWidget.type == ContentWidget.CampaignType.editorial_card_take_over) {
                            Intent intent = new Intent(MainTabActivity.this, EditorialTakeOverActivity.class);
                            intent.putExtra("content_widget", contentWidget);
                            startActivity(intent);
                            TakeOverTracker takeOverTracker = MainTabActivity.this.mainViewModel.takeOverTracker;
                            if (takeOverTracker != null) {
                                takeOverTracker.track(ContentWidget.CampaignType.editorial_card_take_over, contentWidget);
                            }
                        }
                    }
                }
            });
            announcementsObserved = true;
        }
    }

    /**
     * The tracking event is sent for any count while the feed tab is not selected, but the badge
     * needs more than 2 stories: 3 shows it, 2 does not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedItems feedItems) {
        // Only badge the feed tab while it is not the selected one
        if (this.feedTabView != null && 2 != this.currentTab) {
            int topStoriesCount = TopStoriesAdapter.countNewStories(feedItems.topStories);
            tracker.trackEvent(AnalyticsTracker.AnalyticsEvent.FEED_TOP_STORIES_CALCULATED, "count", topStoriesCount);
            if (topStoriesCount > 2) {
                BadgeViews.showBadgeCount(topStoriesCount, this.feedTabView, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopStoriesCountEvent numTopStoriesEvent) {
        this.feedTopStoriesCount = numTopStoriesEvent.count;
    }

    /**
     * Does nothing unless marketRefreshPending is set. Then it reloads price availability, clears
     * the market listeners, rebuilds pages by resetting the adapter, moves to page 0 or 1 for
     * "Market" or "Wine-Explorer" (other labels keep the page), refreshes icons and title, and
     * clears the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserSettingsUpdatedEvent customMessage) {
        if (marketRefreshPending) {
            ConnectedWorker.enqueueWithoutData("DownloadPriceAvailabilityWorker", DownloadPriceAvailabilityWorker.class, ExistingWorkPolicy.REPLACE);
            MarketSettingsLoader.listeners.clear();
            ((ViewPager2) binding.pager).setAdapter(mSectionsPagerAdapter);
            if ("Market".equals(customMessage.text)) {
                ((ViewPager2) binding.pager).setCurrentItem(0, false);
            } else if ("Wine-Explorer".equals(customMessage.text)) {
                ((ViewPager2) binding.pager).setCurrentItem(1, false);
            }
            refreshTabsAndTitle();
            LoadPriceRangeWorker.scheduleWork(true);
            marketRefreshPending = false;
        }
    }

    /**
     * Used by the ShopOnboarding callback and the feature and settings subscribers to redraw the
     * icons and title for the current page.
     */
    public final void refreshTabsAndTitle() {
        updateTabIcons();
        updateActionBarTitle(((ViewPager2) binding.pager).getCurrentItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateMessageEvent messageEvent) {
        androidx.appcompat.app.AlertDialog dialog = updateDialog;
        String message = messageEvent.message;
        dialog.setMessage(message);
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    /**
     * A cellar update moves the pager to page 1 with animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CellarUpdateEvent cellarUpdateEvent) {
        ((ViewPager2) binding.pager).setCurrentItem(1, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeatureActivationEvent featureActivationEvent) {
        refreshTabsAndTitle();
    }

    @Override
    public final void onFacebookLoginResult(final JSONObject jsonObject, final boolean b) {
    }

    /**
     * Left empty; all item-touch work happens in onInterceptTouchEvent.
     */
    @Override
    public final void onRequestDisallowInterceptTouchEvent(final boolean b) {
    }

    @Override
    public final void onTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
    }

    /**
     * The dialog shows when a prompt exists and either can_rate is true or no ask_again_at is set;
     * otherwise that time is stored in the app's wine-list preferences. Test accounts and an
     * already added "NetPromoterDialog" also stop it; the dialog cannot be cancelled and reports
     * back to this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PromoterScoreUpdated netPromoterEvent) {
        boolean testAccount = UserSession.isTestAccount();
        NetPromoterPrompt netPromoterPrompt = NetPromoterPromptJob.netPromoterPrompt;
        boolean b;
        if (netPromoterPrompt != null) {
            if (netPromoterPrompt.can_rate || netPromoterPrompt.ask_again_at == null) {
                b = true;
            } else {
                CoreApplication.instance.getWineListPreferences().edit()
                        .putLong("ask_again_at", NetPromoterPromptJob.netPromoterPrompt.ask_again_at.getTime()).apply();
                b = false;
            }
        } else {
            b = false;
        }
        if (b && !testAccount && getSupportFragmentManager().findFragmentByTag("NetPromoterDialog") == null) {
            final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            int dialogFlags = NetPromoterDialogDefaults.flags;
            Bundle bundle = new Bundle();
            NetPromoterDialogFragment fragment = new NetPromoterDialogFragment();
            fragment.setArguments(bundle);
            fragment.setCancelable(false);
            fragment.listener = this;
            fragment.show(transaction, "NetPromoterDialog");
        }
    }

    /**
     * Acts only after checkNetPromoterPrompt set netPromoterPending. can_rate queues
     * PromoterScoreJob at once; otherwise a non-null ask_again_at is stored and the job is queued
     * only if that time has already passed. Both flags end false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NetPromoterHolder netPromoterStats) {
        if (this.netPromoterPending) {
            this.netPromoterShown = false;
            final SharedPreferences sp = this.preferences;
            final NetPromoterPrompt netPromoterPrompt = NetPromoterPromptJob.netPromoterPrompt;
            final JobManager jobRunner = ((PlaceApi) ServiceLocator.lookup(getApplicationContext(), PlaceApi.class)).getJobManager();
            final NetPromoterPrompt currentPrompt = NetPromoterPromptJob.netPromoterPrompt;
            if (currentPrompt.can_rate) {
                jobRunner.addJobInBackground(new PromoterScoreJob());
            } else if (currentPrompt.ask_again_at != null) {
                sp.edit().putLong("ask_again_at", currentPrompt.ask_again_at.getTime()).apply();
                if (new Date().after(NetPromoterPromptJob.netPromoterPrompt.ask_again_at)) {
                    jobRunner.addJobInBackground(new PromoterScoreJob());
                }
            }
            this.netPromoterPending = false;
        }
    }

    /**
     * Reapplies the title and typeface after a configuration change, such as a new locale, without
     * rebuilding the screen.
     */
    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateActionBarTitle(((ViewPager2) binding.pager).getCurrentItem());
        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSectionsPagerAdapter != null) {
            mSectionsPagerAdapter = null;
        }
    }

    /**
     * start_sign_in is added only when "account_deleted" is false; this screen always finishes.
     */
    public final void openSignIn() {
        final Intent intent = new Intent(this, SiSuActivity.class);
        if (!preferences.getBoolean("account_deleted", false)) {
            intent.putExtra("start_sign_in", true);
        }
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Same sign-up dialog dismissal as onPause, done before the menu opens.
     */
    @Override
    public final boolean onMenuOpened(final int n, final Menu menu) {
        if ("no_unverified_users".equals(AppConfig.getInstance().getString("new_app_sisu")) || "with_unverified_users".equals(AppConfig.getInstance().getString("new_app_sisu"))) {
            Dialog dialog = this.signUpDialog;
            if (dialog != null && dialog.isShowing()) {
                this.signUpDialog.dismiss();
            }
        }
        return super.onMenuOpened(n, menu);
    }
}

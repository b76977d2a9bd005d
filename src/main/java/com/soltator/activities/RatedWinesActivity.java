/*
 * Shows one user's rated wines in swipeable tabs with a tab strip, for a user given by a numeric
 * id or an SEO string from the launching intent. If neither is given, the screen closes at once.
 * Selecting a page sends an analytics event naming the tab and the user's rating count from the
 * local database. Between onStart and onStop it listens on EventBus for error results, shows their
 * message and redraws both tab lists, which onResume also redraws.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.profile.LatestFragment;
import com.soltator.views.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.DatabaseHelper;
import app.events.ErrorResult;
import app.util2.MessageDialogs;
import app.analytics.AnalyticsTracker.AnalyticsEvent;
import profile.ProfilePagerAdapter;

import soltator.web.app.R;

public class RatedWinesActivity extends BaseActivity {

    public ProfilePagerAdapter adapter;
    public long userId;
    public String userSeo;
    public String tab;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rated_wines);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }

        if (getIntent() != null) {
            // A missing extra yields 0, which the check below treats as "no id".
            userId = getIntent().getLongExtra("arg_user_id", 0);
            userSeo = getIntent().getStringExtra("arg_user_seo");
            tab = getIntent().getStringExtra("TAB");
        }

        // At least one identifier is needed; with id 0 and a null or empty SEO string the activity
        // finishes and returns before any adapter or listener is set up.
        if (userId == 0 && TextUtils.isEmpty(userSeo)) {
            supportFinishAfterTransition();
            return;
        }

        adapter = new ProfilePagerAdapter(this.getResources(), getSupportFragmentManager(), userId, userSeo);

        viewPager.setAdapter(adapter);

        // Loaded once here, so the rating count sent in analytics is a snapshot from creation
        // time; when the user is not stored locally or has no statistics, an empty string is sent
        // instead.
        final User currentUser = DatabaseHelper.getUserDao2().load(userId);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(final int position) {
                // Any page whose fragment is not a LatestFragment is reported as "Top rated".
                final Fragment fragment = adapter.getItem(position);

                analytics.track(AnalyticsEvent.WINE_LIST_SCREEN_SHOW, "List",
                        fragment instanceof LatestFragment ?
                        "User reviews - Latest" : "User reviews - Top rated", "Number of wines",
                        (currentUser != null && currentUser.getUserStatistics() != null) ?
                                currentUser.getUserStatistics().getRatings_count() : "");
            }
        });
        // setupWithViewPager builds the tabs from the adapter's pages, so the custom tab views can
        // only be applied after it; the loop gives every tab the rating_tab_view layout.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.rating_tab_view);
        }

        // Only the exact value "top" opens on page index 1, with a smooth scroll; any other or
        // missing value stays on the first page.
        if (!TextUtils.isEmpty(tab) && "top".equals(tab)) {
            viewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Delivered on the main thread, and only while the activity is registered between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorResult errorResult) {
        // The snackbar appears only for an error with a non-empty message, but both lists below
        // are redrawn for every error result.
        if (errorResult.error != null && !TextUtils.isEmpty(errorResult.error.getMessage())) {
            MessageDialogs.showSnackbarMessage(this, errorResult.error.message);
        }
        // The tab fragments and their list adapters may not exist yet, so each is null-checked
        // before its list is redrawn.
        if (adapter.latestFragment != null && adapter.latestFragment.adapter != null) {
            adapter.latestFragment.adapter.notifyDataSetChanged();
        }
        if (adapter.topRatedFragment != null && adapter.topRatedFragment.adapter != null) {
            adapter.topRatedFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adapter.latestFragment != null && adapter.latestFragment.adapter != null) {
            adapter.latestFragment.adapter.notifyDataSetChanged();
        }

        if (adapter.topRatedFragment != null && adapter.topRatedFragment.adapter != null) {
            adapter.topRatedFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        // Unregistering before super.onStop keeps each onStart registration matched, so no events
        // reach a stopped activity.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}

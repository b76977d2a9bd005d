/*
 * Shows profile onboarding pages in a ViewPager with a circle indicator, reading the start page
 * and onboarding group from the intent extras. An OnboardingRunnable is queued for the start page
 * and for every page selected later. The executor has one thread, so these runs happen one at a
 * time in selection order. The activity closes at once when there are no extras and shuts the
 * executor down when destroyed.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.ProfileOnboardingPagerAdapter;
import app.listeners.OnboardingRunnable;
import app.util2.OnboardingFlow;

import soltator.web.app.R;

/**
 * Onboarding pages for the profile screen
 */

public class ProfileOnboardingActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ViewPager pager;
    public CirclePageIndicator indicator;

    public ProfileOnboardingPagerAdapter pagerAdapter;
    public OnboardingFlow.OnboardingGroup onboardingType;

    /**
     * One worker thread, so queued onboarding tasks run in the order pages were selected.
     */
    private final ExecutorService onboardingExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_onboarding);

        Bundle b = getIntent().getExtras();

        // Without extras the activity closes before any view is set up, leaving pager and adapter
        // null.
        if (b == null) {
            supportFinishAfterTransition();
            return;
        }

        int initialPage = b.getInt("initial page", DEFAULT_VALUE);
        // Null when the extra is absent; it is passed to the adapter unchanged.
        onboardingType = (OnboardingFlow.OnboardingGroup) b.getSerializable("onboarding type");

        pager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.indicator);
        pagerAdapter = new ProfileOnboardingPagerAdapter(getSupportFragmentManager(), onboardingType);

        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
        pager.setCurrentItem(initialPage);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change runs on the activity's single-thread executor.
                onboardingExecutor.execute(new OnboardingRunnable(ProfileOnboardingActivity.this, position, 0));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        onboardingExecutor.execute(new OnboardingRunnable(ProfileOnboardingActivity.this, initialPage, 0));

        findViewById(R.id.close).setOnClickListener(view -> supportFinishAfterTransition());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets queued tasks finish but rejects new ones after the activity is destroyed.
        onboardingExecutor.shutdown();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("initial page", pager.getCurrentItem());
    }
}

/*
 * Hosts the onboarding pages in a ViewPager2 and acts as their PageActionListener. onCreateView
 * picks the campaign variant, records once whether any shopping cart exists, builds the adapter
 * and tracks a show event for each selected page. next moves ahead one page or, on the last page,
 * tracks the call to action and opens the taste profile questionnaire. onSkip tracks the skip and
 * hides the campaign for 15 days. uspVersion, set in onCreateView, decides the tracking arguments
 * in all three paths.
 */
package com.soltator.marketsection.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.media.WineFactsHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.AnalyticsTracker;
import codes.FieldTypeCodes;
import events.OnboardingShoppingCartEvent;
import app.feedback.OnboardingCampaign;
import app.feedback.ShopOnboarding;
import app.onboarding.OnboardingPagerAdapter;
import app.util2.CartManager;

import com.soltator.CoreApplication;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;
import java.util.Calendar;

public class OnboardingMessagesFragment extends Fragment implements OnboardingMessageFragment.PageActionListener {
    /**
     * Set in onCreateView and read by next, so next depends on the view having been created.
     */
    public ViewPager2 pager;
    public static final int defaultPage = 0;
    public OnboardingPagerAdapter adapter;
    public int uspVersion;

    @Override
    public void next() {
        // Without an adapter there are no pages to move through.
        if (pager.getAdapter() == null) {
            return;
        }
        // For example, with three pages lastPage is 2: on page 2 the flow finishes, while on page
        // 0 the pager moves to page 1.
        int lastPage = pager.getAdapter().getItemCount() - 1;
        if (lastPage == pager.getCurrentItem()) {
            // Variant code 1 is tracked as "Short USP", and any other variant as "Extended USP"
            // together with its variant name.
            if (FieldTypeCodes.sameCode(1, uspVersion)) {
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_ACTION, "Type", "Short USP", "Action", "CTA");
            } else {
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_ACTION, "Type", "Extended USP", "Version", WineFactsHelper.variantName(uspVersion), "Action", "CTA");
            }
            startActivity(new Intent(getActivity(), TasteProfileQuestionnaireActivity.class));
            // A task is posted on the pager to run 1000 ms after the questionnaire activity is
            // started.
            pager.postDelayed(new com.facebook.appevents.ShopOnboardingReadyTask(3), 1000L);
        } else {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_messages, container, false);

        pager = view.findViewById(R.id.pager);
        // For code 1, the variant read here builds the adapter directly.
        uspVersion = OnboardingCampaign.getOnboardingVariant();
        if (FieldTypeCodes.sameCode(1, uspVersion)) {
            adapter = new OnboardingPagerAdapter(this, uspVersion);
        } else {
            SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
            // The cart flag is written only while it is absent. It becomes true, and an event is
            // posted, if any cart exists; otherwise it becomes false.
            if (!preferences.contains("onboarding shopping cart")) {
                ArrayList<CartBackend> carts = CartManager.carts;
                int size;
                // The shared cart list is read under its own lock, so its size is taken while no
                // other holder of that lock changes it.
                synchronized (carts) {
                    size = carts.size();
                }
                if (size > 0) {
                    CoreApplication.instance.getWineListPreferences().edit().putBoolean("onboarding shopping cart", true).apply();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new OnboardingShoppingCartEvent());
                } else {
                    android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "onboarding shopping cart", false);
                }
            }
            // The variant is read again after the flag is written, and this second value builds
            // the adapter and drives the tracking.
            uspVersion = OnboardingCampaign.getOnboardingVariant();
            adapter = new OnboardingPagerAdapter(this, uspVersion);
        }

        // Every page selection tracks a show event with the same variant-dependent arguments.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (FieldTypeCodes.sameCode(1, uspVersion)) {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_SHOW, "Type", "Short USP");
                } else {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_SHOW, "Type", "Extended USP", "Version", WineFactsHelper.variantName(uspVersion));
                }
            }
        });

        pager.setAdapter(adapter);

        return view;
    }

    @Override
    public void onSkip() {
        if (FieldTypeCodes.sameCode(1, uspVersion)) {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_ACTION, "Type", "Short USP", "Action", "Skip");
        } else {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_ACTION, "Type", "Extended USP", "Version", WineFactsHelper.variantName(uspVersion), "Action", "Skip");
        }

        android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "hide onboarding campaign", true);
        Calendar calendar = Calendar.getInstance();
        // Calendar field 5 is DATE, so this moves the time 15 days ahead. That time is stored as
        // the end of the hidden period, next to the hide flag.
        calendar.add(5, 15);
        CoreApplication.instance.getWineListPreferences().edit().putLong("hide onboarding campaign until", calendar.getTimeInMillis()).apply();

        // Skipping ends by notifying the shop onboarding that it is ready.
        ShopOnboarding.getInstance().notifyReady();
    }
}

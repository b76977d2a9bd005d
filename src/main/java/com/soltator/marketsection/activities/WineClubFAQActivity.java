/*
 * Shows a swipeable pager of wine club FAQ entries with a dot indicator, opened on the entry the
 * caller selected. onCreate checks the three required child views and builds the binding. It then
 * reads the club id, the FAQ list and the selected entry from the intent extras, and closes the
 * screen if the list or the selection is missing. trackFaqShow sends an analytics show event for
 * the first entry and again for each page the user moves to. The home button closes the screen
 * with its exit transition.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.WineClubFaqPagerAdapter;
import app.analytics.AnalyticsTracker;
import app.views.binding.CardHeaderBinding;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;

import java.util.List;

import me.relex.circleindicator.CircleIndicator3;

import faq.FaqItem;

public class WineClubFAQActivity extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;

    public CardHeaderBinding binding;

    /**
     * Tags the show event with the club id and a page name built from the FAQ's title, e.g. a
     * title of Shipping gives "FAQ - Shipping"; faq must not be null.
     */
    public static void trackFaqShow(long wineClubId, FaqItem faq) {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_SHOW, "Club ID",
                wineClubId, "Type", "Signup", "Page", "FAQ - " + faq.title);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_wine_club_faq, null, false);
        // missingId always holds the id being looked up, so when a lookup returns null, control
        // falls out of the nested ifs and the exception below names that view.
        int missingId = R.id.indicator;
        CircleIndicator3 indicator = (CircleIndicator3) ViewBindings.findChildViewById(view, missingId);
        if (indicator != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, missingId);
            if (toolbar != null) {
                missingId = R.id.view_pager;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, missingId);
                if (viewPager != null) {
                    // The code below reads the pager through the binding's showcase field and the
                    // indicator through its card field, as the casts show.
                    binding = new CardHeaderBinding((ConstraintLayout) view, indicator, toolbar, viewPager, 0);
                    setContentView(binding.asConstraintLayout());
                    setSupportActionBar((Toolbar) binding.toolbar);
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setHomeButtonEnabled(true);
                        actionBar.setDisplayHomeAsUpEnabled(true);
                        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_smoke_24dp);
                    }
                    // A missing club id defaults to 0 and is passed on unchanged.
                    long wineClubId = getIntent().getLongExtra("wine_club_id", 0L);
                    List<FaqItem> items = (List<FaqItem>) getIntent().getSerializableExtra("WINE_CLUB_FAQS");
                    FaqItem selectedFaq = (FaqItem) getIntent().getSerializableExtra("SELECTED_WINE_CLUB_FAQ");
                    // Both the list and the selected entry are required; without them the screen
                    // closes right away, yet onCreate still returns normally.
                    if (items == null || selectedFaq == null) {
                        supportFinishAfterTransition();
                    } else {
                        // indexOf depends on FaqItem equality and searches the adapter's list; if
                        // the selected entry is absent it returns -1, which ViewPager2 clamps to
                        // the first page.
                        WineClubFaqPagerAdapter adapter = new WineClubFaqPagerAdapter(wineClubId, this, items);
                        ((ViewPager2) binding.showcase).setAdapter(adapter);
                        ((ViewPager2) binding.showcase).setCurrentItem(adapter.faqItems.indexOf(selectedFaq));
                        ((CircleIndicator3) binding.card).setViewPager((ViewPager2) binding.showcase);
                        // The show event for the opening entry is sent here, and the page callback
                        // below covers later page changes.
                        trackFaqShow(wineClubId, selectedFaq);
                        ((ViewPager2) binding.showcase).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public final void onPageSelected(int position) {
                                // position indexes the adapter's list, so each page change logs
                                // the entry now on screen.
                                trackFaqShow(wineClubId, adapter.faqItems.get(position));
                            }
                        });
                    }
                    // Returning here skips the missing-view exception below, including on the
                    // early close path.
                    return;
                }
            }
        }
        // Reached only when a required view lookup failed; getResourceName turns the id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Other menu items go to the base class.
        if (android.R.id.home == item.getItemId()) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

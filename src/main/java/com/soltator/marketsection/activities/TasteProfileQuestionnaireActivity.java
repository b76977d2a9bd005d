/*
 * Runs a paged taste profile questionnaire whose fragments report back through listener callbacks;
 * the answer callbacks record the answer and call showPage with currentPage + 1. Page 0 asks for
 * the preferred wine color, pages 1 to 5 each ask about the first color not yet in answers, page 6
 * asks for a price range, and any later page is the completion screen. answers and currentPage are
 * the shared state: the alternative-style handler uses both to compute color percentages when the
 * page-5 answer arrives, and showPage updates currentPage after each commit. The price range goes
 * out as a signal through SendSignalWorker, and pages and answers are reported to
 * AnalyticsTracker.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.AnalyticsTracker;
import app.dialog.listeners.ClickListener;
import app.feedback.RegionSignalsCallback;
import app.feedback.ShopOnboarding;
import app.browse.TasteProfileQuestionnaireInjectingActivity;
import app.network3.UserSession;
import app.runnables.TaskRunnable;
import transitions.EaseTransition;
import app.wine.attributes.PreferenceLevel;
import app.wine.attributes.WineColor;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.R;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireCompleteFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePriceRangeFragment;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.ViewUtils;
import com.soltator.workers.SendSignalWorker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TasteProfileQuestionnaireActivity extends TasteProfileQuestionnaireInjectingActivity
        implements TasteProfileQuestionnairePreferredStyleFragment.PreferredStyleListener,
        TasteProfileQuestionnaireAlternativeStyleFragment.AlternativeStyleListener,
        TasteProfileQuestionnairePriceRangeFragment.PriceRangeListener,
        TasteProfileQuestionnaireCompleteFragment.TasteProfileCompleteListener {

    public static final int NO_VALUE = 0;

    public SoltatorGoRestInterface soltatorGoRestInterface;

    public FragmentManager fragmentManager;
    /**
     * Index of the page last shown; every answer callback advances from it.
     */
    public int currentPage;

    /**
     * Keyed by color, so a second answer for the same color overwrites the first; pages 1 to 5
     * take their color from the keys still missing here.
     */
    public final HashMap<WineColor, PreferenceLevel> answers = new HashMap<>();
    /**
     * Read from the launching intent with a default of true and passed on to the completion page.
     */
    public boolean tasteProfileFlag = true;

    /**
     * Records the answer, and only for the answer given on page 5 turns all answers into shares of
     * a total weight before moving on.
     */
    @Override
    public final void onAlternativeStyleChosen(WineColor wineColor, PreferenceLevel preferenceLevel) {
        answers.put(wineColor, preferenceLevel);

        trackAnswers();

        if (currentPage == 5) {
            // Calculate percentages
            HashMap<WineColor, Integer> betterAnswers = new HashMap<>();
            int total = 0;
            for (Map.Entry<WineColor, PreferenceLevel> entry : answers.entrySet()) {
                // A null level counts as weight 2, the same weight given to colors never answered.
                int value = entry.getValue() != null ? entry.getValue().weight : 2;
                total += value;
                betterAnswers.put(entry.getKey(), value);
            }

            // With fewer than three answers, each color missing from the map is added with weight
            // 2 and the total grows to match.
            if (betterAnswers.size() < 3) {
                ArrayList<WineColor> answeredStyles = new ArrayList<>();
                for (Map.Entry<WineColor, Integer> entry : betterAnswers.entrySet()) {
                    answeredStyles.add(entry.getKey());
                }
                for (WineColor unansweredStyle : WineColor.values()) {
                    if (answeredStyles.contains(unansweredStyle)) continue;
                    betterAnswers.put(unansweredStyle, 2);
                    total += 2;
                }
            }

            HashMap<WineColor, Float> percentages = new HashMap<>();
            WineColor preferredStyle = null;
            float otherPercentageTotal = 0;
            for (Map.Entry<WineColor, Integer> entry : betterAnswers.entrySet()) {
                // A weight-7 entry becomes the preferred style and is left out of the division;
                // its share is set afterwards as what remains of 1. For example, weights 7, 3 and
                // 2 give a total of 12, shares 0.25 and about 0.167, and about 0.583 for the
                // preferred style.
                if (entry.getValue() == 7) {
                    preferredStyle = entry.getKey();
                    continue;
                }
                float percentage = entry.getValue() / (float) total;
                percentages.put(entry.getKey(), percentage);
                otherPercentageTotal += percentage;
            }

            // With no weight-7 entry the task receives null instead of a map.
            if (preferredStyle == null) {
                percentages = null;
            } else {
                percentages.put(preferredStyle, 1.0f - otherPercentageTotal);
            }

            // Runs on a new single-thread executor so the work stays off the UI thread. The
            // executor is shut down once the task is queued, so its thread ends after the task.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new TaskRunnable(19, this, percentages));
            executor.shutdown();
        }

        // Runs for every answer, so the page-5 answer moves on to the price range page once the
        // task is queued.
        showPage(currentPage + 1);
    }

    /**
     * Builds the fragment for the given page, animates the swap and records the page;
     * fragmentManager must already be set.
     */
    public final void showPage(int page) {
        Fragment fragment;
        if (page == 0) {
            fragment = new TasteProfileQuestionnairePreferredStyleFragment();

        } else if (page > 0 && page < 6) {
            // Takes the first color in enum order that has no answer yet; if every color is
            // answered, the fragment gets a null style.
            WineColor alternativeStyle = null;
            for (WineColor wineColor : WineColor.values()) {
                if (!answers.containsKey(wineColor)) {
                    alternativeStyle = wineColor;
                    break;
                }
            }
            fragment = new TasteProfileQuestionnaireAlternativeStyleFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("alternative style", alternativeStyle);
            arguments.putInt("position", page);
            fragment.setArguments(arguments);
        } else if (page == 6) {
            fragment = new TasteProfileQuestionnairePriceRangeFragment();
        } else {
            fragment = new TasteProfileQuestionnaireCompleteFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("taste profile", tasteProfileFlag);
            fragment.setArguments(arguments);
        }

        Fragment oldFragment = fragmentManager.findFragmentById(R.id.fragment_container);
        TransitionSet exitTransitionSet = new TransitionSet();

        // The exit eases every view except the message and the four price range views; those price
        // range views fade out through the parallel Fade instead, and the message is in neither
        // transition.
        EaseTransition removeIntro = new EaseTransition(0);
        removeIntro.excludeTarget(R.id.message, true);
        removeIntro.excludeTarget(R.id.price_range_min_value, true);
        removeIntro.excludeTarget(R.id.price_range_dash, true);
        removeIntro.excludeTarget(R.id.price_range_max_value, true);
        removeIntro.excludeTarget(R.id.price_range_seek_bar, true);
        removeIntro.setInterpolator(new AccelerateInterpolator());
        removeIntro.setDuration(250);
        exitTransitionSet.addTransition(removeIntro);

        Fade priceRangeAlpha0 = new Fade();
        priceRangeAlpha0.addTarget(R.id.price_range_min_value);
        priceRangeAlpha0.addTarget(R.id.price_range_dash);
        priceRangeAlpha0.addTarget(R.id.price_range_max_value);
        priceRangeAlpha0.addTarget(R.id.price_range_seek_bar);
        priceRangeAlpha0.setDuration(250);
        exitTransitionSet.addTransition(priceRangeAlpha0);

        if (oldFragment != null) {
            oldFragment.setExitTransition(exitTransitionSet);
        }

        TransitionSet enterTransitionSet = new TransitionSet();

        EaseTransition circleScale0 = new EaseTransition();
        circleScale0.addTarget(R.id.footer_circle);
        circleScale0.setDuration(250);
        enterTransitionSet.addTransition(circleScale0);

        // The four answer views ease in one after another, starting 0, 100, 200 and 300 ms into
        // the transition.
        EaseTransition often = new EaseTransition();
        often.addTarget(R.id.often);
        often.setInterpolator(new AnticipateOvershootInterpolator());
        enterTransitionSet.addTransition(often);

        EaseTransition sometimes = new EaseTransition();
        sometimes.addTarget(R.id.sometimes);
        sometimes.setInterpolator(new AnticipateOvershootInterpolator());
        sometimes.setStartDelay(100);
        enterTransitionSet.addTransition(sometimes);

        EaseTransition rarely = new EaseTransition();
        rarely.addTarget(R.id.rarely);
        rarely.setInterpolator(new AnticipateOvershootInterpolator());
        rarely.setStartDelay(200);
        enterTransitionSet.addTransition(rarely);

        EaseTransition never = new EaseTransition();
        never.addTarget(R.id.never);
        never.setInterpolator(new AnticipateOvershootInterpolator());
        never.setStartDelay(300);
        enterTransitionSet.addTransition(never);

        Fade intro1 = new Fade();
        // Pages below 4 fade in the message and later pages the headline; on page 4 a second fade
        // starts at 250 ms, as the first 250 ms fade ends, and brings in the message and search
        // views.
        if (page < 4) intro1.addTarget(R.id.message);
        else intro1.addTarget(R.id.headline);
        intro1.setDuration(250);
        enterTransitionSet.addTransition(intro1);

        if (page == 4) {
            Fade intro2 = new Fade();
            intro2.addTarget(R.id.message);
            intro2.addTarget(R.id.search_headline);
            intro2.addTarget(R.id.search_message);
            intro2.addTarget(R.id.search_soltator);
            intro2.setDuration(250);
            intro2.setStartDelay(250);
            enterTransitionSet.addTransition(intro2);
        }

        fragment.setEnterTransition(enterTransitionSet);

        fragment.setReturnTransition(removeIntro);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, null);
        transaction.commit();

        // Updated after the commit is requested, so the next callback advances from this page.
        currentPage = page;

        // Questionnaire pages are reported 1-based, so page 0 is sent as page 1; any page past 6
        // also stores the onboarding-completed flag in the wine list preferences.
        if (page < 6) {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_SHOW, "Type", "Questionnaire", "Page", page + 1);
        } else if (page == 6) {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_SHOW, "Type", "Price range");
        } else {
            CoreApplication.instance.getWineListPreferences().edit().putBoolean("onboarding campaign completed", true).apply();
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_SHOW, "Type", "Success page");
        }
    }

    public final void trackAnswers() {
        // Four fixed entries plus a name and key pair per WineColor fill the 16 slots, which fits
        // six colors; an unanswered color sends an empty key.
        Serializable[] params = new Serializable[16];
        params[0] = "Type";
        params[1] = "Questionnaire";
        params[2] = "Action";
        params[3] = "Respond";

        int i = 0;
        WineColor[] wineColors = WineColor.values();
        for (WineColor wineColor : wineColors) {
            params[4 + i] = wineColor.name;
            PreferenceLevel preferenceLevel = answers.get(wineColor);
            params[5 + i] = preferenceLevel != null ? preferenceLevel.key : "";
            i += 2;
        }

        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_ACTION, params);
    }

    @Override
    public final void onSearchSoltatorRequested() {
        // Reports the search choice, then opens the search screen without finishing this activity.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_ACTION, "Type", "Success page", "Action", "Search");
        startActivity(new Intent(this, TasteProfileSearchActivity.class));
    }

    @Override
    public final void onPriceRangeChanged(int min, int max, Currency currency) {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_ACTION, "Type", "Price range", "Action", "Respond", "Min", min, "Max", max);
        // Only the two limits and, when a currency is given, its currency code go into the signal
        // input; a null currency just omits currency_code.
        HashMap<String, Object> inputMap = new HashMap<>();
        inputMap.put("lower_limit", min);
        inputMap.put("upper_limit", max);
        if (currency != null) {
            inputMap.put("currency_code", currency.getCurrencyCode());
        }
        SendSignalWorker.enqueue(new SignalInput(SignalType.Name.UWP_WINE_PRICE, CoreApplication.getUserId(), inputMap));
        showPage(currentPage + 1);
    }

    @Override
    public final void onStyleSelected(WineColor wineColor) {
        // Stored at the PREFERRED level, which keeps this color out of the ones pages 1 to 5 ask
        // about.
        answers.put(wineColor, PreferenceLevel.PREFERRED);
        trackAnswers();
        showPage(currentPage + 1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.setContentView(R.layout.activity_taste_profile_questionnaire);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }
        Intent intent = getIntent();
        if (intent != null) {
            tasteProfileFlag = intent.getBooleanExtra("taste profile", true);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView closeButton = (ImageView) toolbar.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new ClickListener(this, 18));
        ViewUtils.setActionBarTypeface(this, toolbar);

        // Must be assigned before the first showPage call, which reads it.
        fragmentManager = this.getSupportFragmentManager();
        this.showPage(0);

        ShopOnboarding shopOnboarding = ShopOnboarding.getInstance();
        UserSession.getInstance();
        // The Retrofit call is enqueued, and its result goes to a RegionSignalsCallback built
        // around the shared ShopOnboarding instance.
        UserSession.getRestInterface().getSignalTypes().enqueue(new RegionSignalsCallback(shopOnboarding));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Home finishes the activity through its finishing transition, and the item still goes
            // on to the superclass afterwards.
            case android.R.id.home:
                supportFinishAfterTransition();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

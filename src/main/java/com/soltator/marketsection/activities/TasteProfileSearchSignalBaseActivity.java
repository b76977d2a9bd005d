/*
 * Shows one region, grape or wine style named by the launching intent and lets the user mark it as
 * liked or disliked. onCreate reads the search type and id from the extras and finishes early when
 * either is absent or the id is negative. Otherwise it loads the record through DatabaseHelper,
 * fills the header with bindHeader, and sets the positive and negative signal names that
 * subclasses use in onLike and onDislike. Subclasses supply the analytics events, page name and
 * preference type, and the tracking helpers switch keys and values on whether the action event is
 * the market onboarding one. The explainer opens when the info ripple is tapped, and once
 * automatically on first display, guarded by a stored preference flag.
 */
package com.soltator.marketsection.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.R;
import com.soltator.views.ViewUtils;

import app.handler.ActionQueue;
import app.analytics.AnalyticsTracker;
import app.wine.attributes.WineAttribute;
import app.util2.CountryQueries;
import app.core.DatabaseHelper;
import app.browse.GrapePageClickListener;
import app.browse.StylePageClickListener;
import transitions.EaseTransition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses decide what a like or dislike does and which analytics events and labels are sent.
 * Every other step of the screen is fixed here, because the shared methods are final.
 */
public abstract class TasteProfileSearchSignalBaseActivity extends BaseActivity {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Runs the delayed explainer launch posted by showExplainer.
     */
    public final ActionQueue handler = new ActionQueue();

    public TextView readMoreView;
    public TextView descriptionView;
    public TextView nameView;
    public ImageView flagView;
    public TextView positiveView;
    public TextView negativeView;
    public TextView infoRippleView;
    public View centerCircleView;
    /**
     * Both values are set in onCreate from the extras, and bindHeader and the tracking helpers
     * read them. The id defaults to -1, and any negative id finishes the screen before the views
     * are bound.
     */
    public WineAttribute searchType;
    public long searchTypeId;

    public abstract void onLike();
    public abstract void onDislike();

    /**
     * Chosen in onCreate by the search type. onCreate finishes on an unhandled type, so these stay
     * null only in that case.
     */
    public SignalType.Name positiveSignal;
    public SignalType.Name negativeSignal;
    /**
     * Null when the intent carries no "signal" key, and then neither button is preselected. True
     * preselects the positive button and false the negative one.
     */
    public Boolean signalExtra = null;
    /**
     * -1 means no club. trackReadMore and trackSignalView then leave out the "Club ID" pair, but
     * the show event at the end of onCreate sends it regardless.
     */
    public long wineClubId = -1L;

    public abstract String getPageName();
    public abstract AnalyticsTracker.AnalyticsEvent getActionEvent();
    public abstract AnalyticsTracker.AnalyticsEvent getShowEvent();

    public abstract String getPreferenceType();

    /**
     * Returns the key that getTrackingValue pairs with: "Category" on the onboarding flow and
     * "Tab" everywhere else.
     */
    public final String getTrackingTabKey() {
        if (AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_ACTION.equals(getActionEvent())) {
            return "Category";
        } else {
            return "Tab";
        }
    }

    /**
     * The onboarding flow reports the singular attribute name and every other flow the plural one.
     * A null searchType would throw here, so this must only be called after onCreate has validated
     * it.
     */
    public final String getTrackingValue() {
        if (AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_ACTION.equals(getActionEvent())) {
            return searchType.singularName;
        } else {
            return searchType.pluralName;
        }
    }

    /**
     * The onboarding flow reports a fixed type label, and every other flow reports the subclass's
     * preference type.
     */
    public final String getTrackingType() {
        if (AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_ACTION.equals(getActionEvent())) {
            return "Search, signal";
        } else {
            return getPreferenceType();
        }
    }

    /**
     * Set to the loaded record's name in each branch of the onCreate switch.
     */
    public String searchName;

    /**
     * The launch waits 500 ms, but the analytics event is sent at once. The explainer receives
     * both events, the search type and the tracking type, so it can report under the same events
     * as this screen.
     */
    public final void showExplainer() {
        // open the explainer after a short delay
        handler.postDelayed(() -> {
            Intent intent = new Intent(this, TasteProfileSearchSignalExplainerActivity.class);
            intent.putExtra("TRACKING_EVENT_SHOW", getShowEvent());
            intent.putExtra("TRACKING_EVENT_ACTION", getActionEvent());
            intent.putExtra("SEARCH_TYPE", searchType);
            intent.putExtra("TRACKING_TYPE_NAME", getTrackingType());
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
            startActivity(intent, options.toBundle());
        }, 500L);
        // The two calls differ only in the trailing "Page" = "Search" pair, which the onboarding
        // flow leaves out.
        if (AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_ACTION.equals(getActionEvent())) {
            AnalyticsTracker.getInstance().track(
                    getActionEvent(),
                    "Type", getTrackingType() + " explainer",
                    getTrackingTabKey(), getTrackingValue(),
                    "Action", "Button");
        } else {
            AnalyticsTracker.getInstance().track(
                    getActionEvent(),
                    "Type", getTrackingType() + " explainer",
                    getTrackingTabKey(), getTrackingValue(),
                    "Action", "Button",
                    "Page", "Search");
        }
        refresh2();
    }

    /**
     * The flag is shown only when a country code is given, and the icon is set only when the
     * resource id is nonzero. An explicit description wins over the wine-type template. The
     * read-more view and the circle click handler are only touched when informatonId is nonzero,
     * so a zero id leaves both untouched.
     */
    public final void bindHeader(String countryCode, String name, int iconResId, String description, long informatonId, WineType wineType) {
        if (countryCode != null) {
            final Drawable countryFlagDrawable = ViewUtils.getCountryFlagDrawable(this, countryCode);
            flagView.setImageDrawable(countryFlagDrawable);
            flagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(name);
        if (iconResId != 0) {
            descriptionView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        if (description != null) {
            descriptionView.setText(description);
        } else if (wineType != null) {
            switch (wineType) {
                case ROSE:
                    descriptionView.setText(getString(R.string.rose_wine_from_country, CountryQueries.getCountryNameByCode(countryCode)));
                    break;
                case RED:
                    descriptionView.setText(getString(R.string.red_wine_from_country, CountryQueries.getCountryNameByCode(countryCode)));
                    break;
                case DESSERT:
                    descriptionView.setText(getString(R.string.dessert_wine_from_country, CountryQueries.getCountryNameByCode(countryCode)));
                    break;
                case WHITE:
                    descriptionView.setText(getString(R.string.white_wine_from_country, CountryQueries.getCountryNameByCode(countryCode)));
                    break;
                case FORTIFIED:
                    descriptionView.setText(getString(R.string.fortified_wine_from_country, CountryQueries.getCountryNameByCode(countryCode)));
                    break;
                case SPARKLING:
                    descriptionView.setText(getString(R.string.sparkling_wine_from_country, CountryQueries.getCountryNameByCode(countryCode)));
                    break;
                default:
                    descriptionView.setText(getString(R.string.wine_from_country, CountryQueries.getCountryNameByCode(countryCode)));
                    break;
            }
        }

        // onCreate passes 0 for regions, the grape id only when the grape has detailed info, and
        // the style's own id for styles.
        if (informatonId != 0) {
            readMoreView.setVisibility(View.VISIBLE);

            View.OnClickListener clickListener = null;
            // searchType must already be set, which onCreate ensures before calling. REGION leaves
            // the listener null, so the circle gets no page-opening handler.
            switch (searchType) {
                case REGION:
                    break;
                case GRAPE:
                    clickListener = new GrapePageClickListener(this, informatonId, name);
                    break;
                case WINE_STYLE:
                    clickListener = new StylePageClickListener(this, informatonId, name);
                    break;
            }
            centerCircleView.setOnClickListener(clickListener);
        }
    }

    /**
     * Builds the event properties as alternating key and value entries, so each add of a key must
     * be followed by its value. The onboarding action event drops the club and page pairs but
     * keeps the preference pair.
     */
    public final void trackReadMore(String actionType, String name) {
        List<Serializable> properties =
                new ArrayList<>();
        properties.add("Type");
        properties.add(actionType);
        properties.add("Action");
        properties.add("Read more");
        properties.add(getTrackingTabKey());
        properties.add(getTrackingValue());
        properties.add("Name");
        properties.add(name);
        if (!AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_ACTION.equals(getActionEvent())) {
            if (wineClubId != -1) {
                properties.add("Club ID");
                properties.add(wineClubId);
            }
            properties.add("Page");
            properties.add(getPageName());
        }
        properties.add("Preference");
        properties.add(searchType.singularName);
        // Turns the list into the array form the tracker's varargs expects.
        final Serializable[] params = properties.toArray(new Serializable[]{});

        AnalyticsTracker.getInstance().track(
                getActionEvent(),
                params);
    }

    /**
     * Unlike trackReadMore, this checks the show event rather than the action event. The
     * onboarding show event gets no club, page or preference pair, so the preference argument is
     * ignored there.
     */
    public final void trackSignalView(String name, String preference) {
        List<Serializable> properties =
                new ArrayList<>();
        properties.add("Type");
        properties.add(getTrackingType());
        properties.add(getTrackingTabKey());
        properties.add(getTrackingValue());
        properties.add("Name");
        properties.add(name);
        if (!AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_SHOW.equals(getShowEvent())) {
            if (wineClubId != -1) {
                properties.add("Club ID");
                properties.add(wineClubId);
            }
            properties.add("Page");
            properties.add(getPageName());
            properties.add("Preference");
            properties.add(preference);
        }
        final Serializable[] params = properties.toArray(new Serializable[]{});

        AnalyticsTracker.getInstance().track(
                getShowEvent(),
                params);

    }

    /**
     * Only delegates to the superclass. Because it is final, subclasses cannot handle results
     * here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The layout and toolbar are set up before the extras are checked. Every early return
     * therefore happens with the layout already in place but before any view field is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_taste_profile_search_signal);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_smoke_24dp);
        }
        // Each missing-input path finishes and returns immediately, so the switch below never sees
        // an unset searchType.
        if (getIntent() == null) {
            supportFinishAfterTransition();
            return;
        } else {
            final Bundle extras = getIntent().getExtras();
            if (extras == null) {
                supportFinishAfterTransition();
                return;
            } else {
                // The id defaults to -1 when absent, which the check below rejects.
                searchType = (WineAttribute) extras.getSerializable("taste profile search type");
                searchTypeId = extras.getLong("taste profile search type id", -1);
                wineClubId = extras.getLong("wine_club_id", -1);
                // The key is checked first because getBoolean would default to false, and that
                // default would preselect the negative button.
                if (extras.containsKey("signal")) {
                    signalExtra = extras.getBoolean("signal");
                }
            }
        }

        if (searchType == null || searchTypeId < 0) {
            supportFinishAfterTransition();
            return;
        }

        flagView = (ImageView) findViewById(R.id.flag);
        infoRippleView = (TextView) findViewById(R.id.info_ripple);
        nameView = (TextView) findViewById(R.id.name);
        descriptionView = (TextView) findViewById(R.id.description);
        readMoreView = (TextView) findViewById(R.id.read_more);
        positiveView = (TextView) findViewById(R.id.positive);
        negativeView = (TextView) findViewById(R.id.negative);
        centerCircleView = findViewById(R.id.center_circle);

        infoRippleView.setOnClickListener(new SingleClickListener() {
            @Override
            public final void onSingleClick(View v) {
                showExplainer();
            }
        });

        // The button handlers delegate straight to the subclass.
        positiveView.setOnClickListener(view -> onLike());

        negativeView.setOnClickListener(view -> onDislike());


        // Each branch loads the record by id, binds the header, sets both signal names, tracks the
        // view and stores the name. A region shows its country name as the description and never
        // shows read-more. A grape shows read-more only when it has detailed info. A style uses
        // its blurb and its wine type for the fallback description.
        switch (searchType) {
            case REGION:
                final Region region = DatabaseHelper.getRegionDao2().load(searchTypeId);
                bindHeader(region.getCountry(), region.getName(), 0, CountryQueries.getCountryNameByCode(region.getCountry()), 0, null);
                positiveSignal = SignalType.Name.UWP_WINE_REGION_POS;
                negativeSignal = SignalType.Name.UWP_WINE_REGION_NEG;
                trackSignalView(region.getName(), "Region");
                searchName = region.getName();
                break;
            case GRAPE:
                final Grape grape = DatabaseHelper.getGrapeDao2().load(searchTypeId);
                bindHeader(null, grape.getName(), R.drawable.filter_grape, getString(R.string.filter_grape), grape.getHas_detailed_info() ? grape.getId() : 0, null);
                positiveSignal = SignalType.Name.UWP_GRAPE_TYPE_POS;
                negativeSignal = SignalType.Name.UWP_GRAPE_TYPE_NEG;
                trackSignalView(grape.getName(), "Grape");
                searchName = grape.getName();
                break;
            case WINE_STYLE:
                final WineStyle wineStyle = DatabaseHelper.getWineStyleDao2().load(searchTypeId);
                bindHeader(wineStyle.getCountry(), wineStyle.getName(), 0, wineStyle.getBlurb(), searchTypeId, wineStyle.getWine_type_id());
                positiveSignal = SignalType.Name.UWP_REGIONAL_STYLE_POS;
                negativeSignal = SignalType.Name.UWP_REGIONAL_STYLE_NEG;
                trackSignalView(wineStyle.getName(), "Style");
                searchName = wineStyle.getName();
                break;
            // Any other attribute type finishes the screen before the transitions are set up or
            // the show event is tracked.
            default:
                supportFinishAfterTransition();
                return;
        }

        // see if we are showing the first time

        if (!CoreApplication.instance.getWineListPreferences().getBoolean("educational hint displayed", false)) {
            showExplainer();
            CoreApplication.instance.getWineListPreferences().edit().putBoolean("educational hint displayed", true).apply();
        }

        // preselect the signal passed in by the caller

        if (signalExtra != null) {
            if (signalExtra) {
                positiveView.setSelected(true);
            } else {
                negativeView.setSelected(true);
            }
        }

        // transitions
        android.transition.TransitionSet enterTransitionSet = new android.transition.TransitionSet();
        enterTransitionSet.setDuration(400);

        Transition circleTransition;
        circleTransition = new EaseTransition();
        circleTransition.addTarget(R.id.center_circle);
        circleTransition.addTarget(R.id.name);
        circleTransition.addTarget(R.id.description);
        circleTransition.addTarget(R.id.read_more);
        circleTransition.addTarget(R.id.flag);
        circleTransition.setInterpolator(new AnticipateOvershootInterpolator());
        enterTransitionSet.addTransition(circleTransition);

        Transition negativeTransition = new EaseTransition();
        negativeTransition.addTarget(R.id.negative);
        negativeTransition.setStartDelay(200);
        negativeTransition.setInterpolator(new OvershootInterpolator());
        enterTransitionSet.addTransition(negativeTransition);

        Transition positiveTransition = new EaseTransition();
        positiveTransition.addTarget(R.id.positive);
        positiveTransition.setStartDelay(400);
        positiveTransition.setInterpolator(new OvershootInterpolator());
        enterTransitionSet.addTransition(positiveTransition);

        // Fades in the view with id message, which this class does not bind.
        Fade textFade = new Fade();
        textFade.addTarget(R.id.message);
        enterTransitionSet.addTransition(textFade);

        getWindow().setEnterTransition(enterTransitionSet);

        // Return animation: the header group eases out with an accelerating curve, the message
        // fades out, and the two buttons fly apart with Explode. Unlike the enter set, this set
        // has no explicit duration.
        android.transition.TransitionSet exitTransitionSet = new android.transition.TransitionSet();
        Transition circleTransitionReturn = new EaseTransition(0);
        circleTransitionReturn.addTarget(R.id.center_circle);
        circleTransitionReturn.addTarget(R.id.name);
        circleTransitionReturn.addTarget(R.id.description);
        circleTransitionReturn.addTarget(R.id.read_more);
        circleTransitionReturn.addTarget(R.id.flag);
        circleTransitionReturn.setInterpolator(new AccelerateInterpolator());
        exitTransitionSet.addTransition(circleTransitionReturn);

        Fade textFadeOut = new Fade(Fade.OUT);
        textFadeOut.addTarget(R.id.message);
        exitTransitionSet.addTransition(textFadeOut);

        Explode explode = new Explode();
        explode.addTarget(R.id.positive);
        explode.addTarget(R.id.negative);
        exitTransitionSet.addTransition(explode);

        getWindow().setReturnTransition(exitTransitionSet);

        // The "Name" value comes from nameView, which bindHeader filled in the switch above.
        AnalyticsTracker.getInstance().track(
                getShowEvent(),
                "Club ID", wineClubId,
                "Page", getPageName(),
                "Type", getPreferenceType(),
                "Preference", searchType.singularName,
                "Name", nameView.getText().toString());
    }

    /**
     * The up button finishes with the return transition and still passes the item to the
     * superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            supportFinishAfterTransition();
        }

        return super.onOptionsItemSelected(item);
    }
}

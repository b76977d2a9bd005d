/*
 * Abstract detail screen shown as a bottom sheet. onCreate reads the object_id extra and closes
 * the screen when it is missing. Otherwise it binds the views, fills the country flag and
 * local-rank label from the stored country, and styles the preference button from the user's
 * stored preferences for this object type. Subclasses supply the texts, the object type and the
 * data loading. refreshData runs on every resume and on each PreferenceChangedEvent received
 * between onStart and onStop. Subclasses call the show* helpers to fill ratings, rankings, the
 * rating grid and the explore image, and hiding the sheet or pressing up ends the activity with
 * its exit transition.
 */
package app.browse;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PicassoHelper;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import app.adapters.UserVintageAdapter;
import app.cards.FilterKey;
import app.checkout.ui.ActionClickListener;
import app.dialog.listeners.ClickDispatcher;
import app.events.PreferenceChangedEvent;
import app.feedback.WinePreferenceQueries;
import app.callbacks3.SearchFilter;
import app.locale2.LocaleProvider;
import app.profile.SharedClickListener;
import app.search3.FilterBuilder;
import app.util2.Factorial;
import app.util2.UrlUtils;
import app.util2.WineGridSpanLookup;
import app.wine.attributes.WineAttribute;

public abstract class BaseDetailActivity extends BaseActivity {
    /**
     * Static, so every detail screen shares it; its factorial field becomes the grid's span count
     * and is also handed to WineGridSpanLookup in showRatings.
     */
    public static final Factorial gridSpanConfig = new Factorial(3);
    /**
     * -1 marks that no object_id extra was given; onCreate closes the screen while it keeps this
     * value.
     */
    public long objectId = -1L;
    public TextView ratingsAmountText;
    public RecyclerView ratingsRecyclerView;
    public TextView xRatedText;
    public Chip ratingChip;
    public TextView inLocalText;
    public TextView seeAllRatingsButton;
    public SearchFilter.SearchSelection preferenceSource;
    public ImageView flagImage;
    public ImageView regionFlagImage;
    public TextView regionCountryText;
    public TextView preferenceButton;
    public TextView titleText;
    public TextView subtitleView;
    public TextView localRankText;
    public TextView networkRankText;
    public Group rankingGroup;
    public TextView exploreTitleText;
    public TextView notYetRatedText;
    public TextView exploreDescriptionText;
    public ImageView exploreImage;
    public Button searchButton;
    public TypeOf objectType;
    /**
     * Taken from the user session once, when the activity instance is created.
     */
    public SoltatorGoRestInterface restInterface = app.network3.UserSession.getRestInterface();
    /**
     * Raw map from object id to the user's UserWinePreference for getObjectTypeId();
     * loadPreferences fills it and updatePreferenceButton reads it using a boxed Long key.
     */
    public HashMap preferencesByObjectId = new HashMap<>();

    public final void hideSeeAllRatings() {
        seeAllRatingsButton.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the map from scratch for the current user, so preferences removed since the last
     * load disappear; if two preferences share an object id, the later one in the list replaces
     * the earlier.
     */
    public final void loadPreferences() {
        preferencesByObjectId.clear();
        long userId = CoreApplication.getUserId();
        for (UserWinePreference preference : (ArrayList<UserWinePreference>) WinePreferenceQueries.listAllPreferences(getObjectTypeId(), userId)) {
            preferencesByObjectId.put(preference.getObjectId(), preference);
        }
    }

    /**
     * Builds androidx.core.util.Pair from the stored price range defaults as floats. Without a stored range or
     * defaults, both ends are null.
     */
    public static androidx.core.util.Pair buildPriceRangeFilter() {
        PriceRange storedPriceRange = FilterBuilder.getStoredPriceRange(false);
        if (storedPriceRange != null) {
            Range defaults = storedPriceRange.defaults;
            if (defaults != null) {
                // Both ends come from the same defaults object, e.g. defaults with minimum 10 and
                // maximum 50 give Pair(10.0f, 50.0f).
                return new androidx.core.util.Pair<>((float) defaults.minimum, (float) storedPriceRange.defaults.maximum);
            }
        }
        return new androidx.core.util.Pair<>(null, null);
    }

    /**
     * true gives cash styling with you_like_this, false gives cork styling with not_for_you;
     * background, left icon, text and text color are all set so the button switches state
     * completely.
     */
    public final void showPreferenceResponse(boolean response) {
        preferenceButton.setBackgroundResource(response ? R.drawable.cash_bright_background : R.drawable.cork_bright_background);
        preferenceButton.setCompoundDrawablesWithIntrinsicBounds(response ? R.drawable.super_card_positive_response
                : R.drawable.super_card_negative_response, 0, 0, 0);
        preferenceButton.setText(response ? R.string.you_like_this : R.string.not_for_you);
        preferenceButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, response ? R.color.cash_bold : R.color.cork_bold));
    }

    /**
     * The plural form is picked from count, e.g. 1 selects the "one" quantity and 12 the "other"
     * in English; nothing here hides the chip or re-shows notYetRatedText later.
     */
    public final void showRating(float rating, int count) {
        ratingChip.setText(TextUtils.getRatingString(rating));
        ratingChip.setVisibility(View.VISIBLE);
        ratingsAmountText.setText(getResources().getQuantityString(R.plurals.ratings_plural, count, Integer.valueOf(count)));
        notYetRatedText.setVisibility(View.GONE);
    }

    /**
     * Needs both rankings: ranking fills the local text and ranking1 the network text; if either
     * is null, texts and group visibility stay as they were.
     */
    public final void showRankings(Ranking ranking, Ranking ranking1) {
        if (ranking != null && ranking1 != null) {
            // Grouping in threes with English symbols fixes the separator to a comma on any device
            // locale, so 1234567 prints as 1,234,567.
            DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###");
            decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
            int current_rank = ranking.getCurrent_rank();
            localRankText.setText(getString(R.string.number_x_rank, decimalFormat.format(current_rank)));
            int current_rank1 = ranking1.getCurrent_rank();
            networkRankText.setText(getString(R.string.number_x_rank, decimalFormat.format(current_rank1)));
            rankingGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call installs a new adapter and a new GridLayoutManager; the span lookup receives the
     * list size so it can size spans for exactly these items.
     */
    public final void showRatings(List<UserVintage> list) {
        UserVintageAdapter vintageAdapter = new UserVintageAdapter(list, this);
        ratingsRecyclerView.setAdapter(vintageAdapter);
        Factorial factorial = gridSpanConfig;
        RecyclerView recyclerView = ratingsRecyclerView;
        int size = list.size();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, factorial.factorial);
        gridLayoutManager.setSpanSizeLookup(new WineGridSpanLookup(factorial, size));
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public final void showSeeAllRatings(int count) {
        seeAllRatingsButton.setText(getString(R.string.see_all_x_ratings, Integer.valueOf(count)));
        seeAllRatingsButton.setOnClickListener(new RatingClickListener(this, 1));
        seeAllRatingsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only a positive count shows xRatedText, with text from getSeeAllRatingsText; zero or a
     * negative count leaves the view as it was.
     */
    public final void showXRatedCount(int count) {
        if (count > 0) {
            xRatedText.setVisibility(View.VISIBLE);
            xRatedText.setText(getSeeAllRatingsText(count));
        }
    }

    /**
     * The view is made visible and clickable at once, before the image arrives; the null callback
     * means load failures are not reported here.
     */
    public final void showExploreImage(String imageUrl) {
        com.squareup.picasso.RequestCreator imageLoadRequest = com.squareup.picasso.Picasso.get().load(UrlUtils.httpsUrl(imageUrl));
        // fit() makes Picasso wait until exploreImage has been measured, then scale the image to
        // its bounds before centerCrop.
        imageLoadRequest.fit();
        imageLoadRequest.centerCrop();
        imageLoadRequest.transform(PicassoHelper.transformationCornerRadiusFourteen);
        imageLoadRequest.into(exploreImage, null);
        exploreImage.setVisibility(View.VISIBLE);
        exploreImage.setOnClickListener(new ProfileClickListener(this, 1));
    }

    public final void updatePreferenceButton() {
        if (preferencesByObjectId.containsKey(Long.valueOf(objectId))) {
            WinePreferenceGroup winePreferenceGroup = ((UserWinePreference) preferencesByObjectId.get(Long.valueOf(objectId))).getWinePreferenceGroup();
            // A null group, or any group other than INTERESTED and UNINTERESTED, leaves the button
            // styling unchanged.
            if (winePreferenceGroup != null) {
                switch (winePreferenceGroup) {
                    case INTERESTED:
                        showPreferenceResponse(true);
                        break;
                    case UNINTERESTED:
                        showPreferenceResponse(false);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // No stored preference for this object: neutral icon, ruby text and the
            // upp_set_preference prompt.
            preferenceButton.setBackgroundResource(R.drawable.fancy_price_button_shape);
            preferenceButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.neutral_response_20dp, 0, 0, 0);
            preferenceButton.setText(R.string.upp_set_preference);
            preferenceButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.ruby_bold));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; only a successful result for request 9005 rereads the type and
        // preferences so the button shows what the launched screen saved.
        if (resultCode == -1 && requestCode == 9005) {
            CoreApplication.getUserId();
            objectType = WinePreferenceQueries.getPreferenceTypeOf(getObjectTypeId(), objectId);
            loadPreferences();
            updatePreferenceButton();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_upp_part4_detail_base);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ViewUtils.setActionBarTypeface(this, toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayUseLogoEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            ViewUtils.setActionBarTypeface(this, toolbar);
        }
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), android.R.color.transparent));
        BottomSheetBehavior.from((NestedScrollView) findViewById(R.id.bottom_sheet)).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float offset) {
            }

            @Override
            public void onStateChanged(View view, int newState) {
                // 5 is BottomSheetBehavior.STATE_HIDDEN, so swiping the sheet away closes the
                // activity with its exit transition.
                if (newState == 5) {
                    BaseDetailActivity.this.supportFinishAfterTransition();
                }
            }
        });
        // Missing extras or a missing key leave objectId at -1.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("object_id")) {
            objectId = extras.getLong("object_id");
        }
        CoreApplication.getUserId();
        // Runs before the -1 check, so without an id the query is made with -1.
        objectType = WinePreferenceQueries.getPreferenceTypeOf(getObjectTypeId(), objectId);
        // Returns before any view lookup, so the view fields stay null for this instance and the
        // show* helpers would throw NullPointerException if called.
        if (objectId == -1L) {
            supportFinishAfterTransition();
            return;
        }
        preferenceButton = (TextView) findViewById(R.id.preference);
        preferenceButton.setOnClickListener(new ProfileClickListener(this, 0));
        titleText = (TextView) findViewById(R.id.title);
        titleText.setOnClickListener(new RatingClickListener(this, 0));
        subtitleView = (TextView) findViewById(R.id.subtitle);
        regionFlagImage = (ImageView) findViewById(R.id.region_flag);
        regionCountryText = (TextView) findViewById(R.id.region_country);
        xRatedText = (TextView) findViewById(R.id.x_rated);
        ratingChip = (Chip) findViewById(R.id.rating);
        ratingsAmountText = (TextView) findViewById(R.id.ratings_amount);
        ratingsRecyclerView = (RecyclerView) findViewById(R.id.ratings_recycler_view);
        seeAllRatingsButton = (TextView) findViewById(R.id.see_all_ratings);
        flagImage = (ImageView) findViewById(R.id.flag);
        localRankText = (TextView) findViewById(R.id.local_rank);
        inLocalText = (TextView) findViewById(R.id.in_local);
        networkRankText = (TextView) findViewById(R.id.network_rank);
        rankingGroup = (Group) findViewById(R.id.ranking_group);
        exploreTitleText = (TextView) findViewById(R.id.explore_title);
        notYetRatedText = (TextView) findViewById(R.id.not_yet_rated);
        exploreDescriptionText = (TextView) findViewById(R.id.explore_description);
        findViewById(R.id.read_more).setOnClickListener(new ClickDispatcher(this, 18));
        exploreImage = (ImageView) findViewById(R.id.explore_image);
        searchButton = (Button) findViewById(R.id.search);
        // Stored country code, "us" when unset; it drives both the flag and the local-rank label.
        String string = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");
        flagImage.setImageDrawable(ViewUtils.getCountryFlagDrawable(this, string));
        // Pairs the app's language with the stored country so getDisplayCountry names the country
        // in that language, e.g. "fr" with "us" yields "États-Unis".
        Locale locale = new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), string);
        inLocalText.setText(getString(R.string.upp_in_local_rank, locale.getDisplayCountry()));
        // Subclass getters are read here, so they must work during onCreate, before refreshData
        // has run.
        notYetRatedText.setText(getNotYetRatedText());
        exploreTitleText.setText(getExploreTitle());
        exploreTitleText.setOnClickListener(new SharedClickListener(this, 15));
        searchButton.setText(getSearchButtonText());
        searchButton.setOnClickListener(new ProfileClickListener(this, 2));
        // Comes after preferenceButton is found, because updatePreferenceButton styles that view.
        loadPreferences();
        updatePreferenceButton();
    }

    /**
     * Delivered on the main thread, and only while registered between onStart and onStop; each
     * event triggers a full refreshData.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PreferenceChangedEvent event) {
        refreshData();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every resume, including the first one after onCreate, so subclasses load their data
     * in refreshData.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; EventBus throws if the same subscriber registers
        // twice.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        // Unregistered before super.onStop so no event reaches a stopped screen.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public abstract String getExploreTitle();

    public abstract String getNotYetRatedText();

    /**
     * Object type used for every preference query on this screen.
     */
    public abstract ObjectTypeId getObjectTypeId();

    /**
     * Supplies the xRatedText string in showXRatedCount, called only with a positive count.
     */
    public abstract String getSeeAllRatingsText(int count);

    /**
     * Returns a string resource id, passed to Button.setText(int).
     */
    public abstract int getSearchButtonText();

    public abstract HashMap<FilterKey, ArrayList<String>> getSearchFilters();

    public abstract WineAttribute getWineAttribute();

    public abstract void updateState(boolean value);

    /**
     * Called from onResume and on each PreferenceChangedEvent.
     */
    public abstract void refreshData();

    public abstract void reloadContent();
}

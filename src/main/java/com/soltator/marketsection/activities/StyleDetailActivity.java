/*
 * Shows the current user's view of one wine style, whose id is the inherited objectId. The screen
 * holds the style's name, where it sits among the user's highest-rated styles, country and friends
 * rankings, the three latest rated vintages, an image and a description. The overridden getters
 * supply strings, the object type, the attribute and the search filter to the base activity.
 * onCreate fills the fixed parts of the screen and refreshData fills the ratings. Rankings come
 * from the local UserWineStyle row when both are stored; otherwise they are fetched over the
 * network, saved and then shown.
 */
package com.soltator.marketsection.activities;

import app.analytics.AnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.browse.BaseDetailActivity;
import app.ui.clicks.ClickDispatcher;
import app.core.DatabaseHelper;
import app.cards.FilterKey;
import app.dialog.listeners.ClickListener;
import app.feedback.WinePreferenceQueries;
import app.callbacks3.SearchFilter;
import app.util2.ExploreResultsLauncher;
import app.util2.UserWineStyleSync;
import app.wine.attributes.WineAttribute;

import com.stripe.android.view.RowClickListener;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StyleDetailActivity extends PreferenceProfileDetailBaseActivity {

    public static final int DEFAULT_INT = 0;
    /**
     * The current user's UserWineStyle row for this style, found in onCreate. It stays null when
     * the style is not among the user's styles with a positive average, and then no rankings are
     * shown or fetched.
     */
    public UserWineStyle userRanking;

    @Override public final String getExploreTitle() {
        return getString(R.string.explore_this_style);
    }

    @Override public final String getNotYetRatedText() {
        return getString(R.string.you_have_not_rated_this_style);
    }

    @Override public final ObjectTypeId getObjectTypeId() {
        return ObjectTypeId.STYLE;
    }

    @Override public final String getSeeAllRatingsText(int ranking) {
        return getString(R.string.this_is_your_x_top_rated_style, ranking);
    }

    @Override public final int getSearchButtonText() {
        return R.string.upp_search_type_style;
    }

    /**
     * Maps the STYLE key to a one-element list holding the style id as text; for objectId 42 the
     * result is {STYLE: ["42"]}.
     */
    @Override public final HashMap<FilterKey, ArrayList<String>> getSearchFilters() {
        HashMap<FilterKey, ArrayList<String>> rankingsMap = new HashMap<>();
        FilterKey styleName = FilterKey.STYLE;

        ArrayList<String> styleIds = new ArrayList<>(Collections.singletonList(String.valueOf(objectId)));

        rankingsMap.put(styleName, styleIds);

        return rankingsMap;
    }

    @Override public final WineAttribute getWineAttribute() {
        return WineAttribute.WINE_STYLE;
    }

    /**
     * Opens the style page for the same id and passes on whether the description was expanded.
     */
    @Override public final void updateState(boolean isDescriptionExpanded) {
        final Intent intent = new Intent(StyleDetailActivity.this, StylePageDetailActivity.class);
        intent.putExtra("object_id", objectId);
        intent.putExtra("IS_DESCRIPTION_EXPANDED", isDescriptionExpanded);

        startActivity(intent);
    }

    @Override public final void refreshData() {
        long styleId = objectId;
        QueryBuilder userVintagesQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
        // Joins are added in the order vintage, review, wine, and greenDAO names their aliases in
        // that order. The raw ordering below relies on the review join's alias, so reordering
        // these calls would point it at another table.
        Join vintageJoin = userVintagesQuery.join(UserVintageDao.Properties.Vintage_id, Vintage.class);
        userVintagesQuery.join(UserVintageDao.Properties.Review_id, Review.class);
        // The wine is joined through the vintage join, so only vintages of wines in this style are
        // kept.
        userVintagesQuery.join(vintageJoin, VintageDao.Properties.Wine_id, Wine.class, WineDao.Properties.Id)
                .where(WineDao.Properties.Style_id.eq(styleId));
        // J2 is the alias of the joined review table
        userVintagesQuery.orderRaw("J2." + ReviewDao.Properties.Created_at.columnName + " DESC");
        userVintagesQuery.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id));
        // Only the three most recent are shown; the see-all link below appears only when the user
        // has more ratings than that.
        userVintagesQuery.limit(3);
        List userVintages = userVintagesQuery.list();

        showRatings(userVintages);

        SearchFilter.SearchSelection selection = WinePreferenceQueries.getRatedStyle(CoreApplication.getUserId(), objectId);
        preferenceSource = selection;
        if (selection != null) {
            // For example, a ratingsCount of 5 shows the rating plus a see-all link for 5, while a
            // count of 3 or fewer hides the link.
            showRating(selection.rating, selection.ratingsCount);

            if (preferenceSource.ratingsCount > 3) {
                showSeeAllRatings(preferenceSource.ratingsCount);
            } else {
                hideSeeAllRatings();
            }
        } else {
            hideSeeAllRatings();
        }
    }

    /**
     * Starts an explore search limited to this one style and to the price range from
     * BaseDetailActivity; both ends of the range pair are cast to Float.
     */
    @Override public final void reloadContent() {
        ArrayList<Long> idList = new ArrayList<>();
        idList.add(objectId);
        androidx.core.util.Pair priceRange = BaseDetailActivity.buildPriceRangeFilter();

        ExploreResultsLauncher conn = new ExploreResultsLauncher(this);
        conn.styleIds = idList;
        conn.priceMin = (Float) priceRange.first;
        conn.priceMax = (Float) priceRange.second;
        conn.launch();
    }

    /**
     * Opens the rank screen by class name and passes the style id along with the given count, name
     * and source as extras.
     */
    public final void openRankActivity(int ratingCount, String ratingRequested, String source) {
        Intent rankIntent = new Intent();
        rankIntent.setClassName(this, "com.soltator.activities.WineStyleRankActivity");

        rankIntent.putExtra("style_id", this.objectId);
        rankIntent.putExtra("from", source);
        rankIntent.putExtra("name", ratingRequested);
        rankIntent.putExtra("rating_count", ratingCount);

        startActivity(rankIntent);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final WineStyle wineStyle = DatabaseHelper.getWineStyleDao2().load(objectId);

        boolean canBeShown = wineStyle != null;

        if (canBeShown) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            tracker.track(AnalyticsTracker.AnalyticsEvent.PROFILE_TASTE_SHOW,
                    "Page", "Your Style",
                    "Name", wineStyle.getName()
            );

            String title = wineStyle.getName();
            String imageLocation = null;

            titleText.setText(title);

            // The user's styles with a positive rating average, highest average first, give the
            // rank that showXRatedCount displays.
            QueryBuilder<UserWineStyle> builder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
            List<UserWineStyle> userWineStyles = builder
                    .where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserWineStyleDao.Properties.User_id),
                            UserWineStyleDao.Properties.Ratings_average.gt(0))
                    .orderDesc(UserWineStyleDao.Properties.Ratings_average)
                    .list();

            // order is the 1-based position of this style in that list, so the third entry gives
            // 3; it stays 0 when the style is absent.
            int order = 0;
            for (int i = 0; i < userWineStyles.size(); i++) {
                UserWineStyle userWineStyle = userWineStyles.get(i);
                if (userWineStyle.getStyle_id() == objectId) {
                    // We found the object
                    userRanking = userWineStyle;
                    order = i + 1;
                    break;
                }
            }

            showXRatedCount(order);
            preferenceSource = WinePreferenceQueries.getRatedStyle(CoreApplication.getUserId(), objectId);

            if (userRanking != null) {
                // Both rankings must be stored locally to skip the request; if either one is
                // missing, both are fetched again.
                if (userRanking.getCountryRanking() != null && userRanking.getFriendsRanking() != null) {
                    showRankings(userRanking.getCountryRanking(), userRanking.getFriendsRanking());
                } else {
                    restInterface.getUserWineStyles(CoreApplication.getUserId(), objectId)
                            .enqueue(new Callback<UserWineStyleBackend>() {
                                @Override public void onResponse(Call<UserWineStyleBackend> call, Response<UserWineStyleBackend> response) {
                                    if (response.isSuccessful()) {
                                        UserWineStyleBackend userWineStyle = response.body();
                                        if (userWineStyle != null) {
                                            // The response is stored through UserWineStyleSync
                                            // before its rankings are shown.
                                            UserWineStyleSync.saveStyle(CoreApplication.getUserId(), userWineStyle, false);
                                            final UserWineStyleBackend.MyRankings rankings = userWineStyle.rankings;
                                            StyleDetailActivity.this.showRankings(rankings.country, rankings.friends);
                                        }
                                    }
                                }

                                // A failed request leaves the rankings unshown.
                                @Override
                                public void onFailure(Call<UserWineStyleBackend> call, Throwable t) { }
                            });
                }
            }

            // The style's own background image is preferred and the local region's wine image is
            // the fallback; with neither, no explore image is shown.
            if (wineStyle.getBackgroundImage() != null && wineStyle.getBackgroundImage().getLocation() != null) {
                imageLocation = wineStyle.getBackgroundImage().getLocation();
            } else if (wineStyle.getLocal_region() != null && wineStyle.getLocal_region().getWineImage() != null) {
                imageLocation = wineStyle.getLocal_region().getWineImage().getLocation();
            }

            if (imageLocation != null) {
                showExploreImage(imageLocation);
            }

            // The description view is made visible only when there is text; otherwise it keeps
            // whatever visibility the layout gave it.
            if (!TextUtils.isEmpty(wineStyle.getDescription())) {
                String blurb = wineStyle.getDescription();

                exploreDescriptionText.setText(blurb);
                exploreDescriptionText.setVisibility(View.VISIBLE);
            }

            // Click listeners
            findViewById(R.id.rank_left_box).setOnClickListener(new RowClickListener(18, this, wineStyle));
            findViewById(R.id.rank_right_box).setOnClickListener(new ClickDispatcher(17, this, wineStyle));
            exploreDescriptionText.setOnClickListener(new ClickListener(this, 17));

        } else {
            // Without a local record for objectId there is nothing to show, so the screen closes.
            supportFinishAfterTransition();
        }
    }
}

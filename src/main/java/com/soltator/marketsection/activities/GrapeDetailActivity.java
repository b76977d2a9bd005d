/*
 * Supplies the grape-specific pieces of a preference profile detail screen: its strings, object
 * type, a search filter keyed on the grape id, and the database queries behind the ratings area.
 * onCreate loads the grape locally and closes the screen if it is absent. It then ranks the grape
 * among the user's rated grapes and, for grapes flagged with detailed info, fetches a description
 * over the REST interface. refreshData joins several tables to list up to three of the user's
 * latest reviews of wines containing this grape, and shows the rating summary kept in the shared
 * preferenceSource field. updateState and reloadContent pass the same objectId on to the full
 * grape page and to explore results.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import app.network3.UserSession;
import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.wine.attributes.WineAttribute;
import app.feedback.WinePreferenceQueries;
import app.core.DatabaseHelper;
import app.cards.FilterKey;
import app.util2.ExploreResultsLauncher;
import app.dialog.listeners.ClickDispatcher;
import app.browse.BaseDetailActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.GrapeToWine;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserRatedGrape;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GrapeDetailActivity extends PreferenceProfileDetailBaseActivity {

    /**
     * Rank used when the grape is not among the user's positively rated grapes; onCreate starts
     * from this value and replaces it only on a match.
     */
    public static final int defaultRank = 0;

    @Override public final String getExploreTitle() {
        return getString(R.string.explore_this_grape);
    }

    @Override public final String getNotYetRatedText() {
        return getString(R.string.you_have_not_rated_this_grape);
    }

    @Override public final ObjectTypeId getObjectTypeId() {
        return ObjectTypeId.GRAPE;
    }

    @Override public final String getSeeAllRatingsText(int top_rank) {
        return getString(R.string.this_is_your_x_top_rated_grape, top_rank);
    }

    @Override public final int getSearchButtonText() {
        return R.string.upp_search_type_grape;
    }

    @Override public final HashMap<FilterKey, ArrayList<String>> getSearchFilters() {
        HashMap<FilterKey, ArrayList<String>> filterMap = new HashMap<>();
        // Single filter entry holding the grape id as a string under the GRAPE key, copied into an
        // ArrayList because the singletonList itself cannot be modified.
        filterMap.put(FilterKey.GRAPE, new ArrayList<>(Collections.singletonList(String.valueOf(objectId))));
        return filterMap;
    }

    @Override public final WineAttribute getWineAttribute() {
        return WineAttribute.GRAPE;
    }

    @Override public final void updateState(boolean isDescriptionExpanded) {
        // Opens the full grape page for the same objectId, carrying whether the description was
        // expanded; the extra keys object_id and IS_DESCRIPTION_EXPANDED must match what the
        // receiving screen looks up.
        Intent intent = new Intent(this, GrapePageDetailActivity.class);
        intent.putExtra("object_id", objectId);
        intent.putExtra("IS_DESCRIPTION_EXPANDED", isDescriptionExpanded);
        startActivity(intent);
    }

    @Override public final void refreshData() {
        // The join chain runs user vintage to vintage to wine to the grape-to-wine link to grape,
        // so only vintages whose wine is linked to this grape pass the final where on the grape
        // id.
        QueryBuilder userVintageQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
        Join vintageJoin = userVintageQueryBuilder.join(UserVintageDao.Properties.Vintage_id, Vintage.class);
        // Joined only so the review's created_at column can drive the raw ordering below.
        userVintageQueryBuilder.join(UserVintageDao.Properties.Review_id, Review.class);
        Join grapeToWineJoin = userVintageQueryBuilder.join(
                userVintageQueryBuilder.join(vintageJoin, VintageDao.Properties.Wine_id, Wine.class, WineDao.Properties.Id),
                WineDao.Properties.Id, GrapeToWine.class, GrapeToWineDao.Properties.WineId);
        userVintageQueryBuilder.join(grapeToWineJoin, GrapeToWineDao.Properties.GrapeId, Grape.class, GrapeDao.Properties.Id)
                .where(GrapeDao.Properties.Id.eq(objectId));
        // "J2" is the alias of the review join
        String orderClause = "J2." + ReviewDao.Properties.Created_at.columnName + " DESC";
        userVintageQueryBuilder.orderRaw(orderClause);
        userVintageQueryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id));
        // Three rows are listed; the See all link below appears only when the stored count exceeds
        // that many.
        userVintageQueryBuilder.limit(3);
        showRatings(userVintageQueryBuilder.list());

        // Queried again here, so the summary reflects the database at refresh time rather than the
        // value read in onCreate.
        preferenceSource = WinePreferenceQueries.getRatedGrape(CoreApplication.getUserId(), objectId);
        // Null when the user has no rated-grape row for this grape; both branches then hide the
        // See all link.
        if (preferenceSource != null) {
            showRating(preferenceSource.rating, preferenceSource.ratingsCount);
            // Example: a ratingsCount of 5 shows See all for 5, while 3 or fewer hides it.
            if (preferenceSource.ratingsCount > 3) {
                showSeeAllRatings(preferenceSource.ratingsCount);
            } else {
                hideSeeAllRatings();
            }
        } else {
            hideSeeAllRatings();
        }
    }

    @Override public final void reloadContent() {
        // Launches explore results narrowed to this single grape id and to the price range from
        // buildPriceRangeFilter; the pair's parts are cast to Float, so that builder has to put
        // Float values or null there.
        ArrayList<Long> grapeIDs = new ArrayList<>();
        grapeIDs.add(objectId);

        androidx.core.util.Pair priceRange = BaseDetailActivity.buildPriceRangeFilter();
        ExploreResultsLauncher exploreResultsLauncher =
                new ExploreResultsLauncher(this);
        exploreResultsLauncher.grapeIds = grapeIDs;
        exploreResultsLauncher.priceMin = (Float) priceRange.first;
        exploreResultsLauncher.priceMax = (Float) priceRange.second;
        exploreResultsLauncher.launch();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Grape grape = DatabaseHelper.getGrapeDao2().load(objectId);
        // A missing grape ends the screen before any view is filled, so the code below can rely on
        // grape being non-null.
        if (grape == null) {
            supportFinishAfterTransition();
            return;
        }
        {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_TASTE_SHOW,
                    "Page", "Your Grape",
                    "Name", grape.getName());
        }
        String name = grape.getName();
        titleText.setText(name);

        // Rank is the 1-based position of this grape among the user's grapes with a positive
        // average, sorted highest first; e.g. averages 4.5, 4.1, 3.8 with this grape third give
        // rank 3, and no match leaves defaultRank 0.
        int rank = defaultRank;
        QueryBuilder userRatedGrapeQueryBuilder = DatabaseHelper.getUserRatedGrapeDao().queryBuilder();
        userRatedGrapeQueryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserRatedGrapeDao.Properties.UserId),
                new WhereCondition[]{UserRatedGrapeDao.Properties.RatingsAverage.gt(0)});
        userRatedGrapeQueryBuilder.orderDesc(UserRatedGrapeDao.Properties.RatingsAverage);

        List<UserRatedGrape> userRatedGrapes = userRatedGrapeQueryBuilder.list();
        for (int i = 0; i < userRatedGrapes.size(); i++) {
            if (userRatedGrapes.get(i).grapeId == objectId) {
                rank = i + 1;
                // Stops at the first match, so a repeated id keeps the better position.
                break;
            }
        }

        showXRatedCount(rank);
        preferenceSource = WinePreferenceQueries.getRatedGrape(CoreApplication.getUserId(), objectId);

        // Only grapes flagged with detailed info trigger the network call; otherwise the
        // description view keeps whatever state the layout gave it.
        if (grape.getHas_detailed_info()) {
            UserSession.getRestInterface().getGrape(objectId).enqueue(new Callback<GrapeDeepdive>() {
                @Override public final void onResponse(Call<GrapeDeepdive> call, Response<GrapeDeepdive> response) {
                    // Both a success code and a non-null body are needed before the text is shown;
                    // failures and empty bodies leave the view untouched, as does the empty
                    // onFailure.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            exploreDescriptionText.setText(response.body().description);
                            exploreDescriptionText.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override public final void onFailure(Call<GrapeDeepdive> call, Throwable t) {
                }
            });
        }
        exploreDescriptionText.setOnClickListener(new ClickDispatcher(this, 17));
    }
}

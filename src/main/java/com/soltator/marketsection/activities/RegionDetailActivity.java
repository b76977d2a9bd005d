/*
 * Shows a user's taste profile for one region, chosen by the inherited objectId. onCreate loads
 * the region from the local database and finishes if it is absent. Otherwise it tracks the view
 * and shows the region's rank among the user's rated regions, its country and an explore image. It
 * also fetches the region's parent regions from the server to build a breadcrumb subtitle.
 * refreshData lists the user's three latest ratings of wines from the region, and reloadContent
 * opens explore results for the region and the chosen price range.
 */
package com.soltator.marketsection.activities;

import util.SqlBuilder;
import app.network3.UserSession;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.wine.attributes.WineAttribute;
import app.core.DatabaseHelper;
import app.dialog.listeners.ClickDispatcher;
import app.feedback.WinePreferenceQueries;
import app.cards.FilterKey;
import app.util2.CountryQueries;
import app.util2.ExploreResultsLauncher;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.views.ViewUtils;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class RegionDetailActivity extends PreferenceProfileDetailBaseActivity {

    /**
     * Loaded in onCreate, which returns before the server request when the load fails, so
     * showRegionCountry always finds it non-null.
     */
    public Region region;

    @Override
    public final String getNotYetRatedText() {
        return getString(R.string.you_have_not_rated_this_region);
    }

    @Override
    public final String getExploreTitle() {
        return getString(R.string.explore_this_region);
    }

    @Override
    public final ObjectTypeId getObjectTypeId() {
        return ObjectTypeId.REGION;
    }

    @Override
    public final String getSeeAllRatingsText(int n) {
        return getString(R.string.this_is_your_x_top_rated_region, n);
    }

    @Override
    public final int getSearchButtonText() {
        return R.string.upp_search_type_region;
    }

    @Override
    public final HashMap<FilterKey, ArrayList<String>> getSearchFilters() {
        HashMap<FilterKey, ArrayList<String>> map = new HashMap<>();
        // Exactly one filter value, the region id as a string; it is copied into an ArrayList
        // because the map's value type cannot hold the fixed-size singletonList.
        map.put(FilterKey.REGION, new ArrayList<>(Collections.singletonList(String.valueOf(objectId))));
        return map;
    }

    @Override
    public final WineAttribute getWineAttribute() {
        return WineAttribute.REGION;
    }

    @Override
    public final void updateState(boolean descriptionExpanded) {
        // Hands the same region id and the received flag to the page-detail screen.
        Intent intent = new Intent(this, RegionPageDetailActivity.class);
        intent.putExtra("object_id", this.objectId);
        intent.putExtra("IS_DESCRIPTION_EXPANDED", descriptionExpanded);
        startActivity(intent);
    }

    @Override
    public final void refreshData() {
        final long regionId = this.objectId;

        QueryBuilder qbUserVintage = DatabaseHelper.getUserVintageDao2().queryBuilder();
        // The vintage join is kept because the wine join hangs off it: wines are reached through
        // the vintage's Wine_id, and only rows whose wine has this Region_id pass.
        Join qualGithub = qbUserVintage.join(UserVintageDao.Properties.Vintage_id, Vintage.class);
        // greenDAO names joins J1, J2 and so on in creation order, so this review join is J2; the
        // raw ORDER BY below depends on it staying the second join.
        qbUserVintage.join(UserVintageDao.Properties.Review_id, Review.class);
        qbUserVintage.join(qualGithub, VintageDao.Properties.Wine_id, Wine.class, WineDao.Properties.Id)
                .where(WineDao.Properties.Region_id.eq(regionId));
        String ge = "J2.";
        // Builds "J2.<created_at column> DESC", which puts the newest review first.
        String orderBy = android.support.v4.media.WineFactsHelper.appendAndBuild(SqlBuilder.newBuilder(ge), ReviewDao.Properties.Created_at.columnName, " DESC");
        qbUserVintage.orderRaw(orderBy);
        qbUserVintage.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id));
        // At most three rows, matching the ratingsCount > 3 test below that decides whether the
        // see-all link is needed.
        qbUserVintage.limit(3);
        showRatings(qbUserVintage.list());

        preferenceSource = WinePreferenceQueries.getRatedRegion(CoreApplication.getUserId(), this.objectId);
        // With no rated-region record, no rating summary is shown and the link stays hidden.
        // Example: ratingsCount 5 shows the link because only three of the five fit in the list,
        // while ratingsCount 3 hides it.
        if (preferenceSource != null) {
            showRating(preferenceSource.rating, preferenceSource.ratingsCount);
            if (preferenceSource.ratingsCount > 3) {
                showSeeAllRatings(preferenceSource.ratingsCount);
            } else {
                hideSeeAllRatings();
            }
        } else {
            hideSeeAllRatings();
        }
    }

    @Override
    public final void reloadContent() {
        ArrayList<Long> regionIds = new ArrayList<>();
        regionIds.add(objectId);
        // The pair's first and second are cast to Float and become the lower and upper price
        // bounds of the explore query.
        androidx.core.util.Pair priceRange = buildPriceRangeFilter();
        ExploreResultsLauncher launcher = new ExploreResultsLauncher(this);
        launcher.regionIds = regionIds;
        launcher.priceMin = (Float) priceRange.first;
        launcher.priceMax = (Float) priceRange.second;
        launcher.launch();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // objectId is read after super.onCreate, so the base class must have set it by then; an
        // unknown id closes the screen before any view is filled or any request is made.
        region = DatabaseHelper.getRegionDao2().load(objectId);
        if (region == null) {
            supportFinishAfterTransition();
            return;
        }
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_TASTE_SHOW, new Serializable[]{"Page", "Your Region", "Name", region.getName()});
        titleText.setText(region.getName());

        QueryBuilder builder = DatabaseHelper.getUserRatedRegionDao2().queryBuilder();
        // The rank counts only regions whose RatingsAverage passes the gt(0) condition, sorted by
        // average descending.
        builder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserRatedRegionDao.Properties.UserId), new WhereCondition[]{UserRatedRegionDao.Properties.RatingsAverage.gt(0)});
        builder.orderDesc(UserRatedRegionDao.Properties.RatingsAverage);
        List<UserRatedRegion> list = builder.list();
        // Rank is 1-based, and 0 means the region is not in the list, for example when its average
        // is 0. Example: averages [4.5, 4.1, 3.9] with this region second give position 2.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).regionId == objectId) {
                position = i + 1;
                break;
            }
        }
        showXRatedCount(position);

        preferenceSource = WinePreferenceQueries.getRatedRegion(CoreApplication.getUserId(), objectId);

        // Without a country code, the flag and the country name keep their default visibility.
        String country = region.getCountry();
        if (country != null) {
            regionFlagImage.setImageDrawable(ViewUtils.getCountryFlagDrawable(this, country));
            regionCountryText.setText(CountryQueries.getCountryNameByCode(country));
            regionFlagImage.setVisibility(View.VISIBLE);
            regionCountryText.setVisibility(View.VISIBLE);
        }
        String imageUrl = region.getWineImage() != null && region.getWineImage().getLocation() != null ?
                region.getWineImage().getLocation() : null;
        if (imageUrl != null) {
            showExploreImage(imageUrl);
        }

        // The response only decides the subtitle: a non-empty parent list becomes a breadcrumb,
        // and every other outcome, including a failed call, falls back to the region's country.
        UserSession.getRestInterface().getRegion(objectId).enqueue(new retrofit2.Callback<RegionBackend>() {

            @Override
            public void onResponse(retrofit2.Call<RegionBackend> call, Response<RegionBackend> response) {
                if (response.isSuccessful()) {
                    RegionBackend regionBackend = response.body();
                    if (regionBackend != null) {
                        List<RegionBackend> parentRegions = regionBackend.parentRegions;
                        if (parentRegions != null && !parentRegions.isEmpty()) {
                            // Reverses the response's own list in place before joining, so parents
                            // [A, B, C] read "C -> B -> A".
                            Collections.reverse(regionBackend.parentRegions);
                            List<String> parents = new ArrayList<>();
                            for (RegionBackend parentRegion : regionBackend.parentRegions) {
                                parents.add(parentRegion.getName());
                            }
                            String breadcrumbText = TextUtils.join(" -> ", parents);
                            subtitleView.setText(breadcrumbText);
                            subtitleView.setVisibility(View.VISIBLE);
                            // Returning here skips the country fallback, which would otherwise
                            // overwrite the breadcrumb.
                            return;
                        }
                    }
                }
                showRegionCountry(RegionDetailActivity.this);
            }

            @Override
            public void onFailure(retrofit2.Call<RegionBackend> call, Throwable throwable) {
                showRegionCountry(RegionDetailActivity.this);
            }
        });

        subtitleView.setOnClickListener(new ClickDispatcher(this, 20));
    }

    /**
     * Called from the anonymous callback; with no country code it changes nothing, so the subtitle
     * keeps its earlier text and visibility.
     */
    public static void showRegionCountry(RegionDetailActivity regionDetailActivity) {
        if (regionDetailActivity.region.getCountry() != null) {
            String countryName = CountryQueries.getCountryNameByCode(regionDetailActivity.region.getCountry());
            String regionInCountry = regionDetailActivity.getString(R.string.region_in_x, countryName);
            regionDetailActivity.subtitleView.setText(regionInCountry);
            regionDetailActivity.subtitleView.setVisibility(View.VISIBLE);
        }
    }
}

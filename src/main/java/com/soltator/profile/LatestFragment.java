/*
 * Profile tab that pages through a user's latest activities, keeps only the user-vintage items,
 * saves each one locally and attaches price availability. loadNextPage runs one AsyncTask at a
 * time. Its background step calls the API with the page cursor, builds unified rows, fetches
 * prices, and passes the kept-row count and the last activity id to the IdPagingScrollHelper. Its
 * main-thread step either shows an empty state for a blank first page or appends the rows to the
 * adapter. pagingHelper is assigned in createPagingScrollHelper and must exist before any load
 * runs.
 */
package com.soltator.profile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.views.IdPagingScrollHelper;
import com.soltator.views.PagingScrollHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util2.AnalyticsSource;
import app.util2.PriceAvailabilityHelper;
import app.util2.UserVintageHelper;

import soltator.web.app.R;

import app.core.DatabaseHelper;

/**
 * The Latest fragment on the profile screen.
 */
public class LatestFragment extends TopRatedFragment {

    @Override
    public final PagingScrollHelper createPagingScrollHelper(Bundle savedInstanceState) {
        // Stores the helper in pagingHelper as well as returning it, because the background load
        // reports to that field.
        return pagingHelper = new IdPagingScrollHelper(this, savedInstanceState);
    }

    @Override
    public final AnalyticsSource getAnalyticsSource() {
        // Returns MYPROFILE_LATEST when the shown profile belongs to the signed-in user, and
        // PROFILE_LATEST otherwise.
        return CoreApplication.getUserId() == userId ? AnalyticsSource.MYPROFILE_LATEST : AnalyticsSource.PROFILE_LATEST;
    }

    // -----------------------------------
    // Load Data
    // -----------------------------------

    public static final int FIRST_PAGE_CURSOR = 0;
    /**
     * Written on the background thread during each load; it is 0 when a page had no activities.
     */
    public long lastActivityId;
    public IdPagingScrollHelper pagingHelper;


    @Override
    public final void loadNextPage(final long pageCursor) {
        // Drops the call while an earlier load is still running.
        if(loadTask != null) return;

        loadTask = new AsyncTask<Void, Void, List<UserVintageUnifiedBackend>>() {

            @Override
            public final List<UserVintageUnifiedBackend> doInBackground(Void... voids) {
                // The request names the user by the seo string when one is set, else by the
                // numeric id, and asks for 50 items from pageCursor. execute runs it synchronously
                // on this background thread, and an IOException ends in a null result.
                try {

                    // Fetch the latest activities
                    List<ActivityItem> activities = (List<ActivityItem>) apiService.getUserLatestActivities((TextUtils.isEmpty(userSeo)) ? Long.toString(userId) : userSeo, pageCursor, 50).execute().body();
                    List<UserVintageUnifiedBackend> activityObjectList = new ArrayList<>();
                    // Reset before parsing, so an empty page reports 0 to the paging helper.
                    lastActivityId = 0L;
                    List<Long> userVintages = new ArrayList<>();
                    if(activities != null && !activities.isEmpty()) {

                        // Map activities to user vintages
                        for (ActivityItem item: activities) {
                            // Other object types are skipped, so a page can give fewer rows than
                            // activities, or none.
                            if (item.object_type == ActivityObjectType.user_vintage) {
                                UserVintageBackend uv = (UserVintageBackend) item.getObject();
                                UserVintageHelper.saveBackendWithFlags(uv, item.subject_id, false, false);                                  // Save locally

                                // The unified row also copies the activity id, the acting user,
                                // the statistics and the user context from the activity.
                                UserVintageUnifiedBackend unifiedBackend = UserVintageHelper.toUnifiedBackend(uv);
                                unifiedBackend.activityId = item.id;
                                unifiedBackend.userBackend = item.subject;
                                unifiedBackend.statistics = item.statistics;
                                unifiedBackend.userContext = item.user_context;

                                // Add
                                activityObjectList.add(unifiedBackend);
                                // Collects ids for the single batched price request below.
                                userVintages.add(unifiedBackend.getId());
                            }
                        }

                        // Taken from the last raw activity, not the last kept row, so skipped
                        // types still move it forward.
                        lastActivityId = activities.get(activities.size()-1).id;
                    }

                    // Runs even for an empty list. A null response, or one without a market
                    // currency or a vintages map, leaves every row without price data.
                    PriceAvailabilityResponse priceAvailabilityResponse = PriceAvailabilityHelper.fetchPriceAvailability(userVintages);
                    if (priceAvailabilityResponse != null) {
                        if (priceAvailabilityResponse.market != null && priceAvailabilityResponse.market.currency != null) {
                            if (priceAvailabilityResponse.vintages != null) {
                                // Only rows whose vintage id has a price entry get the price and
                                // currency.
                                for (UserVintageUnifiedBackend userVintageBackend : activityObjectList) {
                                    Vintage vintage = userVintageBackend.vintage;
                                    if (priceAvailabilityResponse.vintages.containsKey(vintage.getId())) {
                                        userVintageBackend.priceAvailabilityBackend = priceAvailabilityResponse.vintages.get(vintage.getId());
                                        userVintageBackend.currency = priceAvailabilityResponse.market.currency;
                                    }
                                }
                            }
                        }
                    }

                    // Reports kept rows, not raw activities. For example, 50 activities of which
                    // 30 are user vintages report 30, along with the 50th activity's id.
                    pagingHelper.setAdded(activityObjectList.size(), lastActivityId);
                    return activityObjectList;

                } catch (IOException e) {
                    // a failed request yields no page
                }

                return null;
            }

            @Override
            public final void onPostExecute(List<UserVintageUnifiedBackend> newData) {
                // The empty state applies only to the first page. A null or empty later page
                // leaves the list unchanged.
                if (pageCursor == FIRST_PAGE_CURSOR && (newData == null || newData.isEmpty())) {
                    // Reads the user id from the fragment arguments and compares it with the
                    // signed-in user to choose the message.
                    long userId = getArguments().getLong("arg_user_id");
                    recyclerView.setVisibility(View.GONE);

                    emptyLayout.setVisibility(View.VISIBLE);
                    // Starts fully transparent so that animate fades it in.
                    emptyLayout.setAlpha(0.0f);
                    emptyLayout.animate().alpha(1.0f);
                    if (CoreApplication.getUserId() == userId) {
                        emptyText.setText(R.string.latest_no_recent_wine_scanned);

                    } else {
                        // Falls back to an empty alias when the user is not in the local database.
                        User client = DatabaseHelper.getUserDao2().load(userId);
                        emptyText.setText(getResources().getString(R.string.profile_screen_hasnt_rated_any_wines_yet, client != null ? client.getAlias() : ""));
                    }

                } else if (newData != null) {
                    adapter.items.addAll(newData);
                    adapter.notifyDataSetChanged();
                }

                // Clearing loadTask here, on the main thread, lets loadNextPage start the next
                // request.
                progressBar.setVisibility(View.GONE);
                loadTask = null;
            }
        };

        loadTask.execute();
        // The spinner shows only for the first page; later pages load without it.
        if (pageCursor == FIRST_PAGE_CURSOR) progressBar.setVisibility(View.VISIBLE);
    }
}

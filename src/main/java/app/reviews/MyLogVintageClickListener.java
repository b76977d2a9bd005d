/*
 * Handles a click on a logged vintage by querying the local greenDAO store for the current user's
 * user vintages, then opening either a detail screen or a list screen depending on how many match.
 * action 0 looks for other wines from the same winery; any other action looks for the user's other
 * entries of this same vintage. One match starts VintageDetailsIntentBuilder with MYLOG as the
 * source. Several matches open MyLogRelatedWines for result with request code 2010. No match does
 * nothing.
 */
package app.reviews;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import vintage.VintageDetailType;
import com.soltator.activities.MyLogRelatedWines;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.core.DatabaseHelper;
import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;

/**
 * Vintage click listener
 */

public final class MyLogVintageClickListener implements View.OnClickListener {

    /**
     * 0 selects the same-winery lookup; every other value selects the same-vintage lookup.
     */
    public final int action;
    public final LogEntryAdapter mAdapter;
    public final Vintage vintage;

    public MyLogVintageClickListener(LogEntryAdapter adapter, Vintage vintage, int action) {
        this.action = action;
        this.mAdapter = adapter;
        this.vintage = vintage;
    }
    @Override
    public final void onClick(View v) {
        AnalyticsSource source = AnalyticsSource.MYLOG;
        switch (action) {
            case 0:
                {
                    // The query selects the current user's user vintages, joins each to its
                    // vintage whose wine differs from the clicked one, then joins that to the wine
                    // whose winery matches the clicked wine's winery.
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    queryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id));
                    org.greenrobot.greendao.query.Join vintageJoin = queryBuilder.join(UserVintageDao.Properties.Vintage_id, Vintage.class);
                    org.greenrobot.greendao.Property wineIdProperty = VintageDao.Properties.Wine_id;
                    org.greenrobot.greendao.query.WhereCondition wineCondition = wineIdProperty.notEq(vintage.getLocal_wine().getId());
                    // The varargs array is empty because only one condition is added to the join.
                    org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
                    vintageJoin.where(wineCondition, moreConditions);
                    queryBuilder.join(vintageJoin, wineIdProperty, Wine.class, WineDao.Properties.Id)
                            .where(WineDao.Properties.Winery_id.eq(vintage.getLocal_wine().getWinery_id()));
                    // Each row is a UserVintage, so a vintage logged twice appears twice here.
                    List usl = queryBuilder.list();

                    // Keep only the first user vintage of each vintage
                    List distinctUsl;
                    if (usl.isEmpty()) {
                        distinctUsl = Collections.emptyList();
                    } else {
                        // Example: rows with vintage ids 7, 7 and 9 give two entries, the first
                        // id-7 row and the id-9 row, so the list screen opens rather than the
                        // detail screen.
                        HashSet<Object> seenVintageIds = new HashSet<>();
                        ArrayList<UserVintage> unique = new ArrayList<>();
                        for (UserVintage userVintage : (List<UserVintage>) usl) {
                            if (!seenVintageIds.contains(userVintage.getVintage_id())) {
                                seenVintageIds.add(userVintage.getVintage_id());
                                unique.add(userVintage);
                            }
                        }
                        distinctUsl = unique;
                    }

                    // Exactly one distinct vintage goes straight to its detail screen. The context
                    // of v must be an AppCompatActivity for this cast.
                    if (distinctUsl.size() == 1) {
                        VintageDetailsIntentBuilder vintageIntent = new VintageDetailsIntentBuilder((AppCompatActivity) v.getContext());
                        vintageIntent.setUserVintage((UserVintage) distinctUsl.get(0));
                        vintageIntent.fromScreen = source;
                        vintageIntent.start();
                    } else if (distinctUsl.size() > 1) {
                        // The list is titled with the winery name and carries the clicked vintage,
                        // wine and winery ids.
                        Intent logRelatedIntent = new Intent(v.getContext(), MyLogRelatedWines.class);
                        logRelatedIntent.putExtra("title", vintage.getLocal_wine().getLocal_winery().getName());
                        logRelatedIntent.putExtra("arg_vintage_detail_type", VintageDetailType.TYPE_LOG_OTHER_WINES_SAME_WINERY);
                        logRelatedIntent.putExtra("VINTAGE_ID", vintage.getId());
                        logRelatedIntent.putExtra("wine_id", vintage.getLocal_wine().getId());
                        logRelatedIntent.putExtra("winery_id", vintage.getLocal_wine().getWinery_id());
                        // Launched through the adapter's activity with request code 2010, the same
                        // code the same-vintage branch uses.
                        mAdapter.activity.startActivityForResult(logRelatedIntent, 2010);
                    }
                    return;
                }
            default:
                {
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    // Matches the current user's user vintages whose vintage is the clicked one.
                    // Nothing is de-duplicated here, so the count is a count of log entries.
                    org.greenrobot.greendao.query.WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
                    org.greenrobot.greendao.query.WhereCondition[] moreConditions = {androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, UserVintageDao.Properties.Vintage_id)};
                    queryBuilder.where(userCondition, moreConditions);
                    List usl = queryBuilder.list();
                    if (usl.size() != 0) {
                        // The first entry supplies the title, and it alone feeds the detail screen
                        // when it is the only one.
                        UserVintage userVintage = (UserVintage) usl.get(0);
                        if (usl.size() == 1) {
                            VintageDetailsIntentBuilder vintageIntent = new VintageDetailsIntentBuilder((AppCompatActivity) v.getContext());
                            vintageIntent.setUserVintage(userVintage);
                            vintageIntent.fromScreen = source;
                            vintageIntent.start();
                        } else {
                            Intent logRelatedIntent = new Intent(v.getContext(), MyLogRelatedWines.class);
                            String vintageYear;
                            // Local corrections, when present and non-empty, take precedence over
                            // the stored vintage year and wine name.
                            if (userVintage.getLocal_corrections() != null
                                    && !TextUtils.isEmpty(userVintage.getLocal_corrections().getVintage_year())) {
                                vintageYear = userVintage.getLocal_corrections().getVintage_year();
                            } else {
                                vintageYear = userVintage.getLocal_vintage().getYear();
                            }
                            String wineName = null;
                            if (userVintage.getLocal_corrections() != null
                                    && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWine_name())) {
                                wineName = userVintage.getLocal_corrections().getWine_name();
                            } else if (userVintage.getLocal_vintage().getLocal_wine() != null) {
                                wineName = userVintage.getLocal_vintage().getLocal_wine().getName();
                            }
                            // The title is the name, a space and the year when a year exists,
                            // otherwise just the name; name N and year Y give "N Y".
                            logRelatedIntent.putExtra("title",
                                    !TextUtils.isEmpty(vintageYear)
                                    ? android.support.v4.media.ViewHelper.concat(wineName, " ", vintageYear) : wineName);
                            logRelatedIntent.putExtra("arg_vintage_detail_type", VintageDetailType.TYPE_LOG_OTHER_USER_VINTAGES);
                            // Only the vintage id is sent here, unlike the same-winery branch.
                            logRelatedIntent.putExtra("VINTAGE_ID", vintage.getId());
                            mAdapter.activity.startActivityForResult(logRelatedIntent, 2010);
                        }
                    }
                    return;
                }
        }

    }

}

/*
 * Style version of the preference tabs. The base class is set up with the style object type, tab
 * titles and subtitles come from string resources, and a static query decides whether the
 * Achievements tab exists. TabPagerAdapter.rebuildTabs calls hasStylePreferences for every tab
 * adapter, so this query also shapes the tab list of the region adapter.
 */
package app.adapters;

import android.content.Context;
import android.database.DatabaseUtils;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import app.core.DatabaseHelper;
import app.feedback.WinePreferenceQueries;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;

public final class StyleTabAdapter extends TabPagerAdapter {

    public final Context context;

    public StyleTabAdapter(FragmentActivity activity) {
        super(activity, ObjectTypeId.STYLE);
        this.context = activity.getBaseContext();
    }

    // True when the user has a style ranked in the top 10 or at level 4
    public static boolean hasStylePreferences() {
        long userId = CoreApplication.getUserId();
        // Counts the joined user-style rows for the user. The LEFT JOIN keeps styles that have no
        // ranking row; for those, R.CURRENT_RANK is null and fails the rank test, but they can
        // still match through LEVEL_ID.
        String sql = "SELECT count(*) FROM USER_WINE_STYLE UWS JOIN WINE_STYLE WS ON WS.ID = UWS.STYLE_ID LEFT JOIN RANKING R ON UWS.RANKING_COUNTRY_ID = R._id WHERE (R.CURRENT_RANK <= 10 OR UWS.LEVEL_ID = 4) AND UWS.USER_ID = " + userId;
        // The query runs synchronously on the calling thread, against the shared database handle.
        return DatabaseUtils.longForQuery(DatabaseHelper.getInstance().database, sql, null) > 0;
    }

    @Override
    public final String tabTitle(TabType tabType) {
        switch (tabType) {
            case LIKE: {
                return context.getString(R.string.styles_you_like);
            }
            case DISLIKE: {
                return context.getString(R.string.not_for_you);
            }
            case ACHIEVEMENTS: {
                return context.getString(R.string.your_achievements);
            }
            default: {
                return context.getString(R.string.styles_you_tried);
            }
        }
    }

    @Override
    public final String tabSubtitle(TabType tabType) {
        switch (tabType) {
            case LIKE: {
                return context.getString(R.string.you_like_sub);
            }
            case DISLIKE: {
                return context.getString(R.string.styles_not_for_you_sub);
            }
            case TRIED: {
                // Queried anew each time this subtitle is requested.
                Pair<Long, Long> counts = WinePreferenceQueries.getRatedStyleCounts(CoreApplication.getUserId());
                return context.getString(R.string.styles_you_tried_sub, counts.first, counts.second);
            }
            default: {
                // Only ACHIEVEMENTS reaches this branch, since the other three tab kinds are
                // listed above.
                return context.getString(R.string.your_achievements_sub);
            }
        }
    }
}

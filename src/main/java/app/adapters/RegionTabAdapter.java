/*
 * Supplies region wording for the shared preference tabs. The base class is set up with the region
 * object type, and each tab title and subtitle comes from string resources resolved through the
 * activity's base context.
 */
package app.adapters;

import android.content.Context;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import app.feedback.WinePreferenceQueries;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;

public final class RegionTabAdapter extends TabPagerAdapter {

    public final Context context;

    public RegionTabAdapter(FragmentActivity activity) {
        super(activity, ObjectTypeId.REGION);
        context = activity.getBaseContext();
    }

    @Override
    public final String tabTitle(TabType tabType) {
        switch (tabType) {
            case LIKE:
                return context.getString(R.string.regions_you_like);
            case DISLIKE:
                return context.getString(R.string.not_for_you);
            default:
                // The default branch covers TRIED and also ACHIEVEMENTS, so an Achievements tab
                // here gets the tried-regions title.
                return context.getString(R.string.regions_you_tried);
        }
    }

    @Override
    public final String tabSubtitle(TabType tabType) {
        switch (tabType) {
            case LIKE: {
                return context.getString(R.string.you_like_sub);
            }
            case DISLIKE: {
                return context.getString(R.string.regions_not_for_you_sub);
            }
            default: {
                // Reads the two rated-region counts for the current user on every call and formats
                // them into the subtitle. The same path serves ACHIEVEMENTS.
                Pair<Long, Long> counts = WinePreferenceQueries.getRatedRegionCounts(CoreApplication.getUserId());
                return context.getString(R.string.regions_you_tried_sub, counts.first, counts.second);
            }
        }
    }
}

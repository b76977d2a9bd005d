/*
 * Supplies the title and subtitle text for each tab of a grape-focused tab pager, choosing by the
 * ordinal of the TabType passed in. Ordinals 2 and 3 get fixed "like" and "not for you" strings.
 * Every other ordinal falls to the "tried" strings, whose subtitle is filled with two counts
 * fetched for the current user. The base context captured at construction is the only state the
 * two methods share.
 */
package app.adapters;

import android.content.Context;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;

import app.feedback.WinePreferenceQueries;

public final class GrapeTasteAdapter extends TabPagerAdapter {
    public final Context context;

    public GrapeTasteAdapter(FragmentActivity activity) {
        super(activity, ObjectTypeId.GRAPE);
        this.context = activity.getBaseContext();
    }

    @Override
    public final String tabTitle(TabPagerAdapter.TabType tabType) {
        String title;
        // Switching on ordinal ties each string to the enum's declaration order, so reordering
        // TabType constants would shift which tab gets which text.
        switch(tabType.ordinal()) {
            case 2:
                title = this.context.getString(R.string.grapes_you_like);
                break;
            case 3:
                title = this.context.getString(R.string.not_for_you);
                break;
            default:
                title = this.context.getString(R.string.grapes_you_tried);
        }

        return title;
    }

    @Override
    public final String tabSubtitle(TabPagerAdapter.TabType tabType) {
        String subtitle;
        switch(tabType.ordinal()) {
            case 2:
                subtitle = this.context.getString(R.string.you_like_sub);
                break;
            case 3:
                subtitle = this.context.getString(R.string.grapes_not_for_you_sub);
                break;
            default:
                // The pair's first and second values become the first and second format arguments,
                // in that order, so they must match the placeholders of grapes_you_tried_sub.
                Pair counts = WinePreferenceQueries.getRatedGrapeCounts(CoreApplication.getUserId());
                subtitle = this.context.getString(R.string.grapes_you_tried_sub, counts.first, counts.second);
        }

        return subtitle;
    }
}

/*
 * Sends an analytics event each time the user moves to another page of the wine style facts pager.
 * The event carries how many ratings the current user has for the wine style of the owner's
 * vintage, looked up in the local database, along with the event tracker's occurrence count for
 * this event.
 */
package app.reviews;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import di.ServiceLocator;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import net.ellazo.AnalyticsComponent;
import net.ellazo.EventTracker;

public final class WineStylePageListener implements ViewPager.OnPageChangeListener {
    public final WineStyleAdapter owner;

    public WineStylePageListener(WineStyleAdapter wineStyleAdapter) {
        this.owner = wineStyleAdapter;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Zero when the vintage has no local wine, when its style id is null, or when the user has
        // no stored row for that style.
        int ratingsCount;
        long userId = CoreApplication.getUserId();
        Long style_id = this.owner.vintage.getLocal_wine() != null ? this.owner.vintage.getLocal_wine().getStyle_id() : null;
        if (style_id != null) {
            QueryBuilder queryBuilder = DatabaseHelper.getUserWineStyleDao().queryBuilder();
            // Rows must match both the user and the style; limit(1) makes unique return at most
            // the first match.
            queryBuilder.where(UserWineStyleDao.Properties.User_id.eq(userId), new WhereCondition[]{UserWineStyleDao.Properties.Style_id.eq(style_id)});
            queryBuilder.limit(1);
            UserWineStyle userWineStyle = (UserWineStyle) queryBuilder.unique();
            ratingsCount = userWineStyle != null ? userWineStyle.getRatings_count() : 0;
        } else {
            ratingsCount = 0;
        }
        EventTracker eventTracker = ServiceLocator.get(CoreApplication.instance, AnalyticsComponent.class).getEventTracker();
        AnalyticsTracker.AnalyticsEvent analyticsEvent = AnalyticsTracker.AnalyticsEvent.WINE_STYLE_SWITCH_INTERESTING_FACTS;
        Integer occurrences = eventTracker.getOccurrences(analyticsEvent);
        try {
            // The page position is not sent, so every page switch reports the same fields.
            AnalyticsTracker.getInstance().track(analyticsEvent, "winestyle", "", "winestyle_ratings", ratingsCount, "parent", "winepage", "Event occurences", occurrences);
        } catch (Exception e) {
            // Any tracking failure is logged and dropped, so paging goes on.
            Log.e("e1", "error", e);
        }
    }
}

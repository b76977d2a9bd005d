/*
 * Applies LiveData updates to a vintage details screen, with kind choosing the data: 0 stores the
 * user's vintage, 1 fills the grapes section, and any higher value fills the winery sponsorship
 * section. For grapes, the adapter gets the list plus each grape's percentage, read from the
 * GrapeToVintage table for the adapter's vintage, and is then shown. The sponsorship branch loads
 * the winery, shows the section and logs an analytics event. Each branch casts obj to its own
 * type, so each observer must be attached to the source that matches its kind.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.reviews.GrapesAdapter;
import app.reviews.SponsorshipAdapter;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.databasemanager.vivinomodels.GrapeToVintage;
import com.soltator.databasemanager.vivinomodels.GrapeToVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;

import java.util.Iterator;
import java.util.List;

public final class VintageDataObserver implements Observer
{
    public final int kind;
    public final VintageDetailsBaseActivity activity;

    public VintageDataObserver(VintageDetailsBaseActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj)
    {
        switch (kind)
        {
            case 0:
                this.activity.userVintage = (UserVintage)obj;
                break;
                case 1:
                    VintageDetailsBaseActivity activity = this.activity;
                    List grapes = (List) obj;
                    activity.grapes = grapes;
                    // An empty list only turns the header off; the refresh after this branch runs
                    // in both cases.
                    if (grapes.isEmpty())
                        activity.grapesAdapter.headerShown = false;
                    else
                    {
                        GrapesAdapter adapter = activity.grapesAdapter;
                        adapter.headerShown = true;
                        adapter.grapes = grapes;
                        org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getDaoSession().getGrapeToVintageDao().queryBuilder();
                        org.greenrobot.greendao.query.WhereCondition condition = GrapeToVintageDao.Properties.VintageId.eq(adapter.vintageId);
                        // The empty array fills the varargs of further conditions, so only the
                        // vintage id filter applies.
                        org.greenrobot.greendao.query.WhereCondition conditions[] = new org.greenrobot.greendao.query.WhereCondition[0];
                        queryBuilder.where(condition, conditions);
                        List results = queryBuilder.list();
                        if (results != null && !results.isEmpty())
                        {
                            Iterator iterator = results.iterator();

                            while (iterator.hasNext())
                            {
                                GrapeToVintage grapeToVintage = (GrapeToVintage) iterator.next();
                                // Percentages are keyed by grape id, so a later row for the same
                                // grape replaces an earlier one; entries already in the map are
                                // never removed here.
                                adapter.selections.put(grapeToVintage.getGrapeId(), grapeToVintage.getPercentage());
                            }
                        }

                        adapter.isExpanded = activity.grapesConfig;

                        activity.showSection(adapter);
                    }

                    activity.refreshSection(activity.grapesAdapter);
                    break;
            default:
                VintageDetailsBaseActivity activity2 = this.activity;
                WinerySponsorshipBackend sponsorship = (WinerySponsorshipBackend) obj;
                SponsorshipAdapter adapter1 = activity2.sponsorshipAdapter;
                long mapVintageId = activity2.vintageId;
                adapter1.getClass();
                // Any exception while filling the adapter, for example from the winery load, is
                // swallowed; the section is still shown with whatever fields were set before the
                // failure.
                try
                {
                    adapter1.sponsorship = sponsorship;
                    adapter1.winery = DatabaseHelper.getWineryDao2().load(sponsorship.wineryId);
                    adapter1.vintageId = mapVintageId;
                }
                catch (Exception unused)
                {
                }

                activity2.showSection(activity2.sponsorshipAdapter);
                AnalyticsTracker analyticsTracker = activity2.analytics;
                AnalyticsTracker.AnalyticsEvent analyticsEvent = AnalyticsTracker.AnalyticsEvent.WINE_MEET_WINERY_SHOW;
                // The event carries the winery and vintage ids as alternating key and value
                // entries.
                analyticsTracker.track(analyticsEvent, new Object[]{"winery_id", sponsorship.wineryId ,"vintage_id", activity2.vintageId});
                break;
        }
    }
}

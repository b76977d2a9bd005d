/*
 * Runnable with two jobs, picked by the constructor used. Mode 1 saves downloaded user vintages in
 * one database transaction, requests price availability for their vintage ids and, unless count is
 * 100, signals that the download finished. Mode 0 asks WineClubs to animate a list to a position.
 * The fields are untyped and shared between modes, so each constructor fixes the types that run
 * casts them to.
 */
package app.checkout2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHelper;
import app.events.UserWineDataDownloadedEvent;
import app.util2.PriceAvailabilityHelper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.workers.DownloadUserWineDataWorker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.ellazo.EventTracker;

public final class WineDataTask implements Runnable
{
    public final Object primary;
    public final int count;
    public final Object secondary;
    public final Object extra;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 1: {
                final List list = (List)this.primary;
                final int count = this.count;
                final EventTracker tracker = (EventTracker)this.secondary;
                final Context context = (Context)this.extra;
                // Store the downloaded vintages in a single transaction
                DatabaseHelper.beginNonExclusiveTransaction();
                // endTransaction in finally runs even if saving throws; the transaction is marked
                // successful only after saving returns.
                try {
                    System.currentTimeMillis();
                    DownloadUserWineDataWorker.saveUserVintages(list);
                    System.currentTimeMillis();
                    DatabaseHelper.setTransactionSuccessful();
                }
                finally {
                    DatabaseHelper.endTransaction();
                }
                // Ids are collected from the same list after saving; elements must be
                // UserVintageBackend for the cast, and entries with a null vintage id are skipped.
                final ArrayList<Long> vintageIds = new ArrayList<Long>(list.size());
                final Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    final UserVintage vintage = (UserVintageBackend)iterator.next();
                    if (vintage.getVintage_id() != null) {
                        vintageIds.add(vintage.getVintage_id());
                    }
                }
                PriceAvailabilityHelper.fetchPriceAvailability(vintageIds);
                // Example: a count of 100 skips the completion steps. Any other count, such as 37,
                // notifies the tracker, posts UserWineDataDownloadedEvent and sets the downloading
                // flag to false.
                if (count != 100) {
                    tracker.onUserWineDataDownloaded(CoreApplication.instance.getWineListPreferences(), context, CoreApplication.getUserId());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UserWineDataDownloadedEvent());
                    android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "downloading_user_wine_data", false);
                }
                return;
            }
            case 0: {
                // The counter's value is read when the task runs, not when it is built, so updates
                // made in between are seen.
                WineClubs.animateToPosition((RecyclerView)this.primary, (View)this.secondary, this.count, ((AtomicInteger)this.extra).get());
                return;
            }
        }
    }

    /**
     * Selects mode 1: the list to save, the count compared against 100, the tracker and the
     * context.
     */
    public WineDataTask(final List primary, final int count, final EventTracker secondary, final Context extra) {
        this.mode = 1;
        this.primary = primary;
        this.count = count;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * Selects mode 0: the recycler, the view, the position count and the shared counter.
     */
    public WineDataTask(final RecyclerView primary, final View secondary, final int count, final AtomicInteger extra) {
        this.mode = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.count = count;
        this.extra = extra;
    }
}

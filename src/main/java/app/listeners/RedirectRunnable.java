/*
 * Finishes a redirect. It first syncs wine styles, then opens vintage details, either through the
 * activity or, when a vintage object is present, through an intent builder that carries deep-link
 * data. Finally it closes the redirect activity.
 */
package app.listeners;

import com.soltator.activities.RedirectActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;

import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;
import app.jobs.WineStyleSyncJob;

public final class RedirectRunnable implements Runnable {
    public final RedirectActivity activity;
    public final Vintage vintage;
    public final long wineId;
    public final Long priceId;
    public final String source;
    public final Long userId;
    public final Long dealId;

    @Override // java.lang.Runnable
    public final void run() {
        RedirectActivity redirectActivity = this.activity;
        Vintage vintage = this.vintage;
        long wineId = this.wineId;
        Long userId = this.userId;
        String source = this.source;
        Long priceId = this.priceId;
        Long dealId = this.dealId;
        int i = RedirectActivity.DEFAULT_ID;
        redirectActivity.getClass();
        try {
            // Runs the sync job on the current thread; any Throwable is swallowed so the redirect
            // still goes ahead.
            new WineStyleSyncJob().onRun();
        } catch (Throwable unused) {
        }
        if (vintage == null) {
            redirectActivity.openVintageInfo(wineId, userId, source, priceId, dealId);
        } else {
            // The builder gets wineId as the vintage id, userId as the exclusive merchant, source
            // as the SKU, priceId as the price id and dealId as the pid.
            VintageDetailsIntentBuilder intentBuilder = new VintageDetailsIntentBuilder(redirectActivity);
            intentBuilder.setVintageId(wineId);
            // Tags the analytics source as the notification centre when the activity came from
            // notifications, otherwise as a deep link.
            intentBuilder.fromScreen = redirectActivity.fromNotifications ? AnalyticsSource.NOTIFICATION_CENTER : AnalyticsSource.DEEP_LINK;
            intentBuilder.exclusiveMerchantId = userId;
            intentBuilder.deepLinkSku = source;
            intentBuilder.deepLinkPriceId = priceId;
            intentBuilder.deepLinkPid = dealId;
            intentBuilder.start();
        }
        redirectActivity.finish();
    }

    public RedirectRunnable(RedirectActivity redirectActivity, Vintage vintage, long wineId, Long userId, String source, Long priceId, Long dealId) {
        this.activity = redirectActivity;
        this.vintage = vintage;
        this.wineId = wineId;
        this.userId = userId;
        this.source = source;
        this.priceId = priceId;
        this.dealId = dealId;
    }
}

/*
 * Handles the reply to the create-vintage request sent by AddVintageHelper. A successful body is
 * stored, and the wine id is filled in when the reply carries no wine. With a user vintage, it
 * links that vintage to the new vintage and a label scan, creating one if none was given. It then
 * sends a change-vintage request handled by ChangeVintageCallback, which reads this object's
 * fields. Without a user vintage, it marks the given scan as matched, opens details and finishes
 * the activity. Failures only hide the progress bar.
 */
package app.navigation;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import app.network3.UserSession;

import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;

import com.google.android.play.core.appupdate.ScanAndWineryStore;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.ChangeVintageUserVintageBody;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import dagger.hilt.EntryPoints;

import net.ellazo.PlaceApi;

import com.birbit.android.jobqueue.JobManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VintageSaveCallback implements Callback<VintageBackend> {
    /**
     * May be null; every use checks it first.
     */
    public final ContentLoadingProgressBar bar;
    /**
     * Written onto the stored vintage when the reply has no wine.
     */
    public final long wineId;
    public final UserVintage vintage;
    /**
     * Must be non-null whenever vintage is null, because the scan branch below dereferences it.
     */
    public final LabelScan scan;
    public final FragmentActivity activity;

    public VintageSaveCallback(ContentLoadingProgressBar bar, long wineId, UserVintage vintage, LabelScan scan, FragmentActivity activity) {
        this.bar = bar;
        this.wineId = wineId;
        this.vintage = vintage;
        this.scan = scan;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<VintageBackend> apiCall, Response<VintageBackend> apiResponse) {
        ContentLoadingProgressBar contentLoadingProgressBar = this.bar;
        if (contentLoadingProgressBar != null) {
            contentLoadingProgressBar.setVisibility(View.GONE);
        }
        // An error status only hides the bar and leaves the activity open.
        if (apiResponse.isSuccessful()) {
            VintageBackend vintageBackend = apiResponse.body();
            // A successful reply with an empty body does nothing further.
            if (vintageBackend != null) {
                VintageUtils.saveVintage(vintageBackend, false);
                // The vintage is stored first. When the reply has no wine, the id from the request
                // is set and written with update().
                if (vintageBackend.wine == null) {
                    vintageBackend.setWine_id(this.wineId);
                    vintageBackend.update();
                }
                if (this.vintage != null) {
                    LabelScan labelScan;
                    this.vintage.setLocal_vintage(vintageBackend);
                    if (this.scan == null) {
                        // With no scan given, a new scan is created from the vintage for the
                        // current user, and its local id is linked.
                        labelScan = ScanAndWineryStore.newLabelScanForCurrentUser(vintageBackend);
                        this.vintage.setLocal_label_id(labelScan.getLocal_id());
                    } else {
                        this.vintage.setLocal_label_id(this.scan.getLocal_id());
                    }
                    // Local links are saved before the network request, so they persist whatever
                    // the reply.
                    this.vintage.update();
                    JobManager jobManager = ((PlaceApi) EntryPoints.get(this.activity.getApplicationContext(), PlaceApi.class)).getJobManager();
                    // Without both server ids the method stops here. The bar stays hidden and the
                    // activity stays open.
                    if (this.vintage.getId() == null || this.vintage.getVintage_id() == null) {
                        return;
                    }
                    if (this.bar != null) {
                        // Shown again for the second request; ChangeVintageCallback hides it.
                        this.bar.setVisibility(View.VISIBLE);
                    }
                    UserSession.getApi().changeVintageUserVintage(this.vintage.getId(), new ChangeVintageUserVintageBody(this.vintage.getVintage_id())).enqueue(new ChangeVintageCallback(this, jobManager));
                    return;
                }
                // Reached only when vintage is null, so scan is used here.
                this.scan.setVintage(vintageBackend);
                this.scan.setMatch_status(MatchStatus.Matched);
                // Clearing the message keeps an old status text from showing for a scan that is
                // now matched.
                this.scan.setMatch_message(null);
                this.scan.update();
                VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(this.activity);
                builder.setVintageId(this.scan.getVintage_id());
                builder.setLabelScan(this.scan);
                builder.fromScreen = AnalyticsSource.NON_MATCHED_SEARCH;
                builder.start();
                // Finishes after details has been started.
                this.activity.supportFinishAfterTransition();
            }
            return;
        }
        String str = apiResponse.message();
    }

    @Override
    public void onFailure(Call<VintageBackend> apiCall, Throwable th) {
        // A network failure only hides the bar; the activity stays open.
        ContentLoadingProgressBar contentLoadingProgressBar = this.bar;
        if (contentLoadingProgressBar != null) {
            contentLoadingProgressBar.setVisibility(View.GONE);
        }
    }
}

/*
 * Creates a user-entered wine on the server and moves a local user vintage onto it. onRun loads
 * the local UserVintage first and stops if it is gone. It then creates the light wine and a
 * vintage under it, marks any label scan as matched to that vintage, switches the user vintage to
 * it, and re-reads the user vintage to store the server copy locally. Success posts WineSavedEvent
 * and then WineIdHolder; a failed wine or vintage creation logs a warning and throws.
 */
package app.jobs;

import android.util.Log;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.LightVintage;
import com.soltator.jsonModels.LightWine;
import com.soltator.requestbodies.ChangeVintageUserVintageBody;
import com.soltator.requestbodies.CreateNewLightWineBody;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.util.ArrayList;
import java.util.List;

import app.core.DatabaseHelper;
import app.events.WineIdHolder;
import app.events.WineSavedEvent;
import app.util2.UserVintageHelper;

public final class CreateLightWineJob extends QueueJob {
    public static final String LOG_TAG;
    public final long localVintageId;
    public final String producer;
    public final String regionName;
    public final String wineName;
    public final List<Long> grapeIds;
    public final WineType wineType;
    public final String vintageYear;
    public final String description;
    public String imageUrl;
    
    public CreateLightWineJob(final long localVintageId, final String wineName, final String vintageYear, final String producer, final WineType wineType, final String regionName, final ArrayList<Long> grapeIds, final String description, final String imageUrl) {
        super(CreateLightWineJob.class.getSimpleName(), 2);
        this.localVintageId = localVintageId;
        this.wineName = wineName;
        this.vintageYear = vintageYear;
        this.producer = producer;
        this.wineType = wineType;
        this.regionName = regionName;
        this.grapeIds = grapeIds;
        this.description = description;
        this.imageUrl = imageUrl;
    }
    
    @Override
    public final void onRun() throws Throwable {
        // A null wine type is sent as the number of WineType.UNKNOWN.
        final int n = (this.wineType != null) ? this.wineType.number() : WineType.UNKNOWN.number();
        final UserVintage load = DatabaseHelper.getUserVintageDao2().load(this.localVintageId);
        // A row deleted before the job runs ends it quietly, with no request sent.
        if (load == null) {
            return;
        }
        final retrofit2.Response wineResponse = api().createNewLightWine(new CreateNewLightWineBody(this.wineName, this.producer, this.regionName, this.imageUrl, this.description, n, this.grapeIds)).execute();
        if (wineResponse.isSuccessful()) {
            final LightWine lightWine = (LightWine) wineResponse.body();
            final long lightWineId = lightWine.id;
            // An empty year is sent as "0"; a null year passes through unchanged, since
            // "".equals(null) is false.
            final retrofit2.Response vintageResponse = api().createNewLightWineVintage(lightWine.id, "".equals(this.vintageYear) ? "0" : this.vintageYear).execute();
            if (vintageResponse.isSuccessful()) {
                final LightVintage lightVintage = (LightVintage) vintageResponse.body();
                final long lightVintageId = lightVintage.id;
                final LabelScan labelScan = load.getLabelScan();
                if (labelScan != null) {
                    labelScan.setMatch_status(MatchStatus.Matched);
                    labelScan.setVintage_id(lightVintage.id);
                    // The scan is saved locally before the calls that follow, so it stays matched
                    // even if they fail.
                    labelScan.update();
                }
                // The response of this change call is not inspected; the fetch below runs either
                // way.
                api().changeVintageUserVintage(load.getId(), new ChangeVintageUserVintageBody(lightVintage.id)).execute();
                final retrofit2.Response userVintageResponse = api().getUserVintage(load.getId()).execute();
                if (userVintageResponse.isSuccessful()) {
                    final UserVintageBackend backend = (UserVintageBackend) userVintageResponse.body();
                    // Set before saveBackend so the saved server copy carries the local row's id.
                    backend.setLocal_id(load.getLocal_id());
                    UserVintageHelper.saveBackend(backend);
                    // Only when the server reports no review id and a local review exists is the
                    // local review's local id taken as the review id.
                    if (backend.getReview_id() == null && load.getLocal_review() != null) {
                        backend.setReview_id(load.getLocal_review().getLocal_id());
                    }
                    backend.setDrinkingWindow(load.getDrinkingWindow());
                    // The review id and drinking window are set after saveBackend, so this update
                    // writes them as a second step.
                    backend.update();
                    // Reloads the local entity before the events go out, so their listeners read
                    // the new state.
                    load.refresh();
                    postEvent(new WineSavedEvent());
                    postEvent(new WineIdHolder(load.getLocal_id()));
                }
            }
            else {
                // At this point the wine already exists on the server; only the vintage step
                // failed.
                Log.w(CreateLightWineJob.LOG_TAG, "Unable to add a light wine vintage - server problem!");
                throw new RuntimeException("Unable to add a light wine vintage - server problem!");
            }
        }
        else {
            Log.w(CreateLightWineJob.LOG_TAG, "Unable to add a light wine - server problem!");
            throw new RuntimeException("Unable to add a light wine - server problem!");
        }
    }
    
    static {
        LOG_TAG = CreateLightWineJob.class.getSimpleName();
    }
}

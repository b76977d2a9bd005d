/*
 * Keeps a user's wine entry's drinking window in line with the server. applyBackendDrinkingWindow
 * compares a backend copy with the local window and queues this job when a window arrives for the
 * first time or the years differ. The constructor snapshots the start and end years and notifies
 * listeners at once. onRun throws while photo matching is still pending. It then either adds the
 * wine on the server and sets its window, or updates the window of an existing entry and stores
 * the returned years locally.
 */
package app.jobs;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.EditDrinkingWindowBody;
import com.soltator.requestbodies.Price;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.util.Collections;

import app.core.DatabaseHelper;
import app.events.VintageIdHolder;
import app.events.VintageUpdatedEvent;
import app.network3.UserSession;
import app.util2.UserVintageHelper;
import net.ellazo.PlaceApi;
import dagger.hilt.android.EntryPointAccessors;

public final class UpdateDrinkingWindowJob extends QueueJob {
    public final long vintageLocalId;
    public int startYear;
    public int endYear;

    /**
     * Acts only when the backend copy has a vintage id. If there is no local window, the backend
     * window is inserted and attached. If both exist and the years differ, the local window is
     * kept and its years are sent. For example, local 2020–2030 against backend 2021–2030 queues a
     * job that sends 2020–2030.
     */
    public static void applyBackendDrinkingWindow(UserVintage userVintage, UserVintageBackend userVintageBackend) {
        if (userVintageBackend.getVintage_id() != null) {
            DrinkingWindow localDrinkingWindow = userVintage.getDrinkingWindow();
            DrinkingWindow backendDrinkingWindow = userVintageBackend.drinking_window;
            if (localDrinkingWindow == null) {
                if (backendDrinkingWindow != null) {
                    DatabaseHelper.getDaoSession().getDrinkingWindowDao().insert(backendDrinkingWindow);
                    // The window must be attached before the job is created, because the
                    // constructor reads the years from it.
                    userVintage.setDrinkingWindow(backendDrinkingWindow);
                    userVintage.update();
                    PlaceApi placeApi = (PlaceApi) EntryPointAccessors.fromApplication(CoreApplication.instance, PlaceApi.class);
                    placeApi.getJobManager().addJobInBackground(new UpdateDrinkingWindowJob(userVintage));
                }
            } else if (backendDrinkingWindow != null && (localDrinkingWindow.getStart_year() != backendDrinkingWindow.getStart_year() || localDrinkingWindow.getEnd_year() != backendDrinkingWindow.getEnd_year())) {
                userVintage.update();
                PlaceApi placeApi = (PlaceApi) EntryPointAccessors.fromApplication(CoreApplication.instance, PlaceApi.class);
                placeApi.getJobManager().addJobInBackground(new UpdateDrinkingWindowJob(userVintage));
            }
        }
    }

    /**
     * The entry must already have a drinking window, or reading its years throws. Entries with a
     * server id trigger VintageUpdatedEvent; entries without one trigger VintageIdHolder with the
     * local id. Both are posted when the job is created, before it runs.
     */
    public UpdateDrinkingWindowJob(UserVintage userVintage) {
        super("queue1", 5);
        this.vintageLocalId = userVintage.getLocal_id();
        this.startYear = userVintage.getDrinkingWindow().getStart_year();
        this.endYear = userVintage.getDrinkingWindow().getEnd_year();
        if (userVintage.getId() != null) {
            postEvent(new VintageUpdatedEvent(Collections.singletonList(userVintage)));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
        }
    }

    @Override
    public final void onRun() throws Throwable {
        UserVintage vintage = DatabaseHelper.getUserVintageDao2().load(vintageLocalId);
        if (vintage == null) {
            return;
        }
        LabelScan labelScan = vintage.getLabelScan();
        // Analyzing, Offline, Created and RetryFailedUpload count as pending. Throwing hands the
        // job back to the queue's retry handling, so no request is sent while the label is in one
        // of these states.
        boolean hasPendingLabel = labelScan != null && (MatchStatus.Analyzing.equals(labelScan.getMatch_status()) || MatchStatus.Offline.equals(labelScan.getMatch_status()) || MatchStatus.Created.equals(labelScan.getMatch_status()) || MatchStatus.RetryFailedUpload.equals(labelScan.getMatch_status()));
        if (hasPendingLabel) {
            throw new Throwable("Photo matching is still pending...");
        }
        Price price = null;
        // With no server id, the wine is first added with its place, label id, price and note. The
        // window is then set on the returned id, and both calls must succeed before the local row
        // is saved.
        if (vintage.getId() == null) {
            if (vintage.getLocal_price() != null) {
                price = new Price(vintage.getLocal_price());
            }
            Long labelId = (vintage.getLabelScan() == null) ? null : vintage.getLabelScan().getId();
            retrofit2.Response apiResponse = api().addWine(UserSession.getServiceClient().getUserId(), vintage.getVintage_id(), new AddWineBody(vintage.getPlace(), labelId, price, vintage.getPersonal_note())).execute();
            if (apiResponse.isSuccessful()) {
                UserVintageBackend userVintageBackend = (UserVintageBackend) apiResponse.body();
                apiResponse = api().drinkingWindowUserVintage(userVintageBackend.getId(), new EditDrinkingWindowBody(new EditDrinkingWindowBody.DrikingWindow(startYear,endYear))).execute();
                if (apiResponse.isSuccessful()) {
                    userVintageBackend = (UserVintageBackend) apiResponse.body();
                    // Links the response to the existing local row. The local review is copied
                    // back after saving, and the entry is then refreshed from the database.
                    userVintageBackend.setLocal_id(vintage.getLocal_id());
                    UserVintageHelper.saveBackend(userVintageBackend);
                    userVintageBackend.setLocal_review(vintage.getLocal_review());
                    userVintageBackend.update();
                    vintage.refresh();
                    postEvent(new VintageUpdatedEvent(Collections.singletonList(vintage)));
                }
                // Posted whenever the add call succeeded, even if setting the window afterwards
                // failed.
                org.greenrobot.eventbus.EventBus.getDefault().post(new VintageIdHolder(vintage.getLocal_id()));
            }
        } else {
            retrofit2.Response apiResponse = api().drinkingWindowUserVintage(vintage.getId(), new EditDrinkingWindowBody(new EditDrinkingWindowBody.DrikingWindow(startYear,endYear))).execute();
            if (apiResponse.isSuccessful()) {
                UserVintageBackend userVintageBackend = (UserVintageBackend) apiResponse.body();
                if (userVintageBackend != null && userVintageBackend.drinking_window != null) {
                    // Reuses the entry's existing window id, so insertOrReplace overwrites that
                    // row rather than adding another. The years come from the server response, not
                    // from the job's fields.
                    DrinkingWindow drinkingWindow = new DrinkingWindow(vintage.getDrinking_window_id());
                    drinkingWindow.setStart_year(userVintageBackend.drinking_window.getStart_year());
                    drinkingWindow.setEnd_year(userVintageBackend.drinking_window.getEnd_year());
                    DatabaseHelper.getDaoSession().getDrinkingWindowDao().insertOrReplace(drinkingWindow);
                    vintage.setDrinkingWindow(drinkingWindow);
                    vintage.update();
                    postEvent(new VintageUpdatedEvent(Collections.singletonList(vintage)));
                }
            }
        }
    }
}

/*
 * Works from the local id alone: onRun reloads the row and returns quietly when the row is gone or
 * has no place. It throws while the linked label scan is still pending or the place has no server
 * id, so the job does not finish until those are settled. After a successful add, the server copy
 * is saved under the same local id, the local review and drinking window are copied back onto it,
 * and VintageIdHolder is posted.
 */
package app.jobs;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.LocationUserVintageBody;
import com.soltator.requestbodies.Price;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.util.Collections;

import app.core.DatabaseHelper;
import app.events.UserVintagesUpdatedEvent;
import app.events.VintageIdHolder;
import app.network3.UserSession;
import app.util2.UserVintageHelper;

/**
 * Syncs a user vintage with the server: adds the wine when it has no server id yet,
 * otherwise updates its location.
 */
public final class UserVintageSyncJob2 extends QueueJob {

    public final long localId;

    public UserVintageSyncJob2(final UserVintage userVintage) {
        // The group name passed to QueueJob depends on the row when the job is built: the class
        // name if it already has a server id, queue1 if not.
        super(userVintage.getId() != null ? UserVintageSyncJob2.class.getSimpleName() : "queue1", 2);

        localId = userVintage.getLocal_id();
    }

    /**
     * Run the actual job here.
     */
    @Override
    public final void onRun() throws Throwable {
        UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(localId);
        if (userVintage == null) {
            return;
        }
        if (userVintage.getPlace() == null) {
            return;
        }

        LabelScan labelScan = userVintage.getLabelScan();
        // These four statuses make the job throw; Failed and other statuses fall through to the
        // sync.
        if (labelScan != null &&
                (MatchStatus.Analyzing.equals(labelScan.getMatch_status())
                        || MatchStatus.Offline.equals(labelScan.getMatch_status())
                        || MatchStatus.Created.equals(labelScan.getMatch_status())
                        || MatchStatus.RetryFailedUpload.equals(labelScan.getMatch_status()))) {
            throw new Throwable("Photo matching is still pending...");
        }

        if (userVintage.getPlace().getId() == null) {
            throw new Throwable("No place id, wait for AddPlaceJob to finish!");
        }

        if (userVintage.getId() == null) {
            AddWineBody body = new AddWineBody(userVintage.getPlace(),
                    userVintage.getLabelScan().getId(),
                    userVintage.getLocal_price() != null ? new Price(userVintage.getLocal_price()) : null,
                    userVintage.getPersonal_note());

            UserSession.getInstance();
            retrofit2.Response<UserVintageBackend> response =
                    UserSession.getRestInterface().addWine(UserSession.getUserId(), userVintage.getVintage_id(),
                            body).execute();

            if (response.isSuccessful()) {
                UserVintageBackend backend = response.body();
                backend.setLocal_id(localId);

                UserVintageHelper.saveBackend(backend);

                // Restore
                backend.setLocal_review(userVintage.getLocal_review());
                // Review and drinking window come from userVintage, which was loaded before the
                // save, so the pre-response values survive. update() writes them, and refresh()
                // then reloads userVintage.
                backend.setDrinkingWindow(userVintage.getDrinkingWindow());
                backend.update();
                userVintage.refresh();

                org.greenrobot.eventbus.EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
            }
        } else {
            LocationUserVintageBody body = new LocationUserVintageBody(userVintage.getPlace());
            // The response is not checked, so the update event is posted whenever execute() does
            // not throw.
            UserSession.getRestInterface().locationUserVintage(userVintage.getId(), body).execute();

            org.greenrobot.eventbus.EventBus.getDefault().post(new UserVintagesUpdatedEvent(Collections.singletonList(userVintage)));
        }
    }
}

/*
 * Pushes a locally stored user vintage to the server. A record without a server id is created
 * through addWine. The reply is saved, given the local review id and drinking window, and its
 * server id is copied to the local row before a VintageIdHolder event is posted. A record that
 * already has a server id only sends its local price, followed by a UserVintagesUpdatedEvent.
 * While the attached label scan is still being matched, the run ends with a Throwable.
 */
package app.jobs;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.AddPriceUserVintageBody;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.Price;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;
import app.core.DatabaseHelper;
import app.events.UserVintagesUpdatedEvent;
import app.events.VintageIdHolder;
import app.network3.UserSession;
import app.util2.UserVintageHelper;

import java.util.Collections;

public final class UserVintageSyncJob extends QueueJob {
    public final long localId;

    public UserVintageSyncJob(UserVintage userVintage) {
        // Records not yet on the server use the "queue1" value, which AddPlaceJob also uses;
        // records with a server id use this class's simple name.
        super(userVintage.getId() != null ? UserVintageSyncJob.class.getSimpleName() : "queue1", 2, 0L);
        this.localId = userVintage.getLocal_id();
    }

    @Override
    public final void onRun() throws Throwable {
        UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(this.localId);
        if (userVintage != null) {
            LabelScan labelScan = userVintage.getLabelScan();
            // Analyzing, Offline, Created and RetryFailedUpload count as pending; any other
            // status, or no label scan at all, lets the sync go on.
            if (labelScan != null && (MatchStatus.Analyzing.equals(labelScan.getMatch_status()) || MatchStatus.Offline.equals(labelScan.getMatch_status()) || MatchStatus.Created.equals(labelScan.getMatch_status()) || MatchStatus.RetryFailedUpload.equals(labelScan.getMatch_status()))) {
                throw new Throwable("Photo matching is still pending...");
            }
            Response r = null;
            if (userVintage.getId() == null) {
                Long labelScanId = userVintage.getLabelScan().getId();
                SoltatorGoRestInterface restInterface = UserSession.getRestInterface();
                UserSession.getServiceClient().getClass();
                r = restInterface.addWine(UserSession.getUserId(), userVintage.getVintage_id(), new AddWineBody(userVintage.getPlace(), labelScanId, new Price(userVintage.getLocal_price()), userVintage.getPersonal_note())).execute();
                if (r.isSuccessful()) {
                    UserVintageBackend backend = (UserVintageBackend) r.body();
                    backend.setLocal_id(this.localId);
                    UserVintageHelper.saveBackend(backend);
                    // When the reply has no review id, the local review's local id is put in its
                    // place before the backend row is updated.
                    if (backend.getReview_id() == null && userVintage.getLocal_review() != null) {
                        backend.setReview_id(userVintage.getLocal_review().getLocal_id());
                    }
                    backend.setDrinkingWindow(userVintage.getDrinkingWindow());
                    backend.update();
                    userVintage.refresh();
                    // With the server id on the local row, a later run takes the price path below
                    // and does not create the wine again.
                    userVintage.setId(backend.getId());
                    userVintage.update();
                    EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
                    return;
                }
                return;
            }
            // A null local price sends a body with a null Price; the event below follows this
            // request whatever its response.
            UserSession.getRestInterface().addPriceUserVintage(userVintage.getId(), new AddPriceUserVintageBody(userVintage.getLocal_price() != null ? new Price(userVintage.getLocal_price()) : null)).execute();
            EventBus.getDefault().post(new UserVintagesUpdatedEvent(Collections.singletonList(userVintage)));
        }
    }
}
